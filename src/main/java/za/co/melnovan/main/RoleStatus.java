/*
 * Shows the role change requests returned by a backend message in a check-box table and lets the
 * user create, display, delete, audit, verify, release or cancel them. Most action handlers scan
 * the check boxes, copy each checked row into the shared sel* fields through getSelectedRow, test
 * the row's status code against the ButtonActivationTable, and then call a backend method
 * (maintainRole, verifyRole or releaseRole) that reads those fields and writes the returned change
 * number and status back into them. refreshStatus then copies the fields into the row at
 * selectedIndex, so getSelectedRow, the backend call and refreshStatus must run in that order for
 * the same row. Replacing the table model discards the column layout, so every setModel is
 * followed by formatTable. The public getters and setters expose the same fields to the role
 * maintenance panel, which is given this object when it is created.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import za.co.melnovan.main.selfserv.role.audits.AuditReport;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchDisplayGrid;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

/**
 * The layout is built once in jbInit; later refreshes replace only the table model of globalTable,
 * never the JTable itself.
 */
public class RoleStatus extends SBPanel {
	/**
	 * Replaced by a new dialog on every processRole call; btnCreate_actionPerformed reads its
	 * result and entered values after the dialog closes.
	 */
	private DlgRoleSubmit roleSubmit;
	/**
	 * Shared by every CustomTableHeaderRenderer, so all header cells use the same font object.
	 */
	private static final Font labelFont = new Font("Arial", Font.BOLD, 12);

	private JTable globalTable;
	/**
	 * UIManager listeners are global, and formatTable runs again after every refresh, so this flag
	 * keeps the look-and-feel listener from being registered more than once.
	 */
	private boolean lafListenerAdded = false;
	SBXYLayoutG xYLayout1 = new SBXYLayoutG();
	/**
	 * Each access button receives an AccessToken in jbInit; the same token strings are passed to
	 * UserProfileManager.testAccess when deciding which follow-up prompts to offer.
	 */
	SBAccessButton btnCreate = new SBAccessButton();
	SBAccessButton btnDelete = new SBAccessButton();
	SBAccessButton btnDisplay = new SBAccessButton();
	SBAccessButton btnAudit = new SBAccessButton();
	SBAccessButton btnVerify = new SBAccessButton();
	SBAccessButton btnRelease = new SBAccessButton();
	SBAccessButton btnCancel = new SBAccessButton();
	SBButton btnRefresh = new SBButton();
	SBButton btnHistory = new SBButton();

	/**
	 * Toggling this copies its state into the check box of every current row; it is cleared again
	 * on Refresh.
	 */
	private SBCheckBox selectAll = new SBCheckBox();
	/* Messages */
	private static final String MSG_ROWS_SELECTED_NOT_IN_CORRECT_STATUS = "Row(s) selected not in correct status.";
	private static final String MSG_USE_CHECKBOXES_TO_MAKE_SELECTION = "Please use check boxes to make a selection";
	private static final String MSG_SELECT_ONE_CHECKBOX_ONLY = "Please select only one role";

	/** global variables and table model
	 */
	private static final String COL_LABEL_CHANGE_NUMBER = "Change NR";
	private static final String COL_LABEL_SELECT = "";
	private static final String COL_LABEL_ROLE_ID = "Role";
	private static final String COL_LABEL_ROLE_NAME = "Role Name";
	private static final String COL_LABEL_ROLE_DESC = "Role Description";
	private static final String COL_LABEL_ROLE_STATUS_DESC = "Status";
	private static final String COL_LABEL_ROLE_STATUS_CODE = "Request Status Code";
	private static final String COL_LABEL_REQ_DATE = "Request Date";
	private static final String COL_LABEL_AUDIT_OPER = "Audit Oper";
	private static final String COL_LABEL_AUDIT_NAME = "Audit Oper Name";
	/**
	 * These indexes must match the label order in getTableColumns and the field order read in
	 * getRoleDetails, where response fields 1 to 9 fill columns 1 to 9.
	 */
	private static final int COL_INDEX_SELECT = 0;
	private static final int COL_INDEX_ROLE_ID = 1;
	private static final int COL_INDEX_ROLE_NAME = 2;
	private static final int COL_INDEX_ROLE_DESC = 3;
	private static final int COL_INDEX_CHANGE_NUMBER = 4;
	private static final int COL_INDEX_ROLE_STATUS_DESC = 5;
	private static final int COL_INDEX_ROLE_STATUS_CODE = 6;
	private static final int COL_INDEX_REQ_DATE = 7;
	private static final int COL_INDEX_AUDIT_OPER = 8;
	private static final int COL_INDEX_AUDIT_NAME = 9;

	/**
	 * A new array is built on each call and passed to setDataVector as the header identifiers.
	 */
	private static Object[] getTableColumns() {
		Object[] columns = {COL_LABEL_SELECT, COL_LABEL_ROLE_ID, COL_LABEL_ROLE_NAME, COL_LABEL_ROLE_DESC,
				COL_LABEL_CHANGE_NUMBER, COL_LABEL_ROLE_STATUS_DESC, COL_LABEL_ROLE_STATUS_CODE, COL_LABEL_REQ_DATE,
				COL_LABEL_AUDIT_OPER, COL_LABEL_AUDIT_NAME };
		return columns;
	}

	/**
	 * The column is found by its header name, so each label must be unique; the selection column
	 * is found through its empty label. Equal min, max and preferred values fix the width, and
	 * resizing is switched off so the user cannot widen a collapsed column.
	 */
	private void setColumnWidth(JTable table, int columnIndex, int minWidth, int maxWidth, int preferredWidth) {
		// The minimum is set before the maximum so that the maximum is applied against the new
		// minimum.
		table.getColumn(table.getColumnName(columnIndex)).setMinWidth(minWidth);
		table.getColumn(table.getColumnName(columnIndex)).setMaxWidth(maxWidth);
		table.getColumn(table.getColumnName(columnIndex)).setPreferredWidth(preferredWidth);
		table.getColumn(table.getColumnName(columnIndex)).setWidth(preferredWidth);
		table.getColumn(table.getColumnName(columnIndex)).setResizable(false);
	}

	/**
	 * Adds editability and column typing to the default model; rows are still held as Object
	 * arrays added by getRoleDetails.
	 */
	class CustomTableModel extends DefaultTableModel {

		// only the selection column is editable
		@Override
		public boolean isCellEditable(int row, int column) {
			boolean val = false;
			// Only the check-box column can be edited, so getSelectedIndexList reads the user's
			// choices from that column alone.
			if (COL_INDEX_SELECT == column) {
				val = true;
			}
			return val;
		}

		@Override
		public Class getColumnClass(int columnIndex) {
			Class clazz;
			if (columnIndex == COL_INDEX_SELECT) {
				// Returning Boolean here lets the table use its check-box renderer and editor for
				// column 0.
				clazz = Boolean.class;
			} else {
				// Other columns take their class from the value in row 0, so each column is
				// expected to hold one type in every row; getRoleDetails stores trimmed strings
				// there.
				clazz = getValueAt(0, columnIndex).getClass();
			}
			return clazz;
		}
	}

	MainFrame parent;
	ColumnInfo columns[] = new ColumnInfo[10];
	/**
	 * Holds globalTable as its viewport view; the viewport background is set to white at the end
	 * of jbInit.
	 */
	JSBScrollPane scrollPane = new JSBScrollPane();

	/**
	 * The sel* fields hold the working copy of one role row. getSelectedRow fills them from the
	 * table, the backend methods send them and overwrite some with the reply, and refreshStatus
	 * writes them back to row selectedIndex.
	 */
	String selAuditOper = " ";
	String selAuditOperName = " ";
	String selRole = " ";
	String selRoleName = " ";
	String selRoleDesc = " ";
	String selActionCode = " ";
	String selOperID = " ";
	String selOperName = " ";
	String selReqStatus = " ";
	String selReqStatusCode = " ";
	String selReqDate = " ";
	String selFromDate = " ";
	String selToDate = " ";
	String selChangeNr = " ";
	String selMode = " ";
	/**
	 * Filled from the first element of the retrieve response in getRoleDetails and exposed through
	 * getAccountAccess.
	 */
	String sAccountAccess = " ";
	/**
	 * The model row that refreshStatus writes to; each action loop sets it before calling
	 * getSelectedRow.
	 */
	int selectedIndex = 0;
    /**
     * Reused for prompt texts and for the error text of the last failed backend call.
     */
    String sCustMsg = " ";
    String sNextStep = " ";
    String sNextAccess = " ";
	/**
	 * Set as a side effect of every getSelectedIndexList call and true only when exactly one box
	 * was checked; auditRole offers the verify prompt only in that case.
	 */
	private boolean singleSelect = false;

	/**
	 * Return codes of the backend methods; callers compare the result with 0, which equals
	 * SUCCESSFUL.
	 */
	static final int NO_DATA = 1;
	static final int STATUS_ERROR = -1;
	static final int SUCCESSFUL = 0;
	SSUserRoleMaintenancePanel bvpRoleMaintenance;
	SBLabel lblHeader = new SBLabel();
	SBButton btnRoleSearch = new SBButton();
	SBButton btnRoleHelp = new SBButton();
	SBXYLayoutG xYLayout2 = new SBXYLayoutG();
	Vector vSelectedRows = new Vector();
	int numberOfRolesSelected;
	/**
	 * Looked up by status code in each is...Allowed method to decide whether an action may run on
	 * a row.
	 */
	private  ButtonActivationTable buttonActivationTable = new ButtonActivationTable();

	/**
	 * Any exception raised while building the panel is only printed, so the panel may be left
	 * partly built.
	 */
	public RoleStatus(MainFrame parent) {
		try {
			this.parent = parent;
			// jbInit fetches the role list from the backend, so constructing this panel makes a
			// server call.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());

		// The model is fetched before globalTable exists, so the formatTable call inside
		// getRoleDetails sees null and does nothing on this first load.
		TableModel model = getRoleDetails();
		globalTable = new JTable(model);
		scrollPane.setViewportView(globalTable);
		// Must follow the JTable construction, because formatTable works on the column objects the
		// table created from the model.
		formatTable(globalTable);

		/* Header bar formatting */
		globalTable.getTableHeader().setForeground(new Color(0, 0, 127));
		// Equal to labelFont; the header renderer installed by formatTable sets labelFont on each
		// header label anyway.
		Font newLabelFont = new Font("Arial", Font.BOLD, 12);
		globalTable.getTableHeader().setFont(newLabelFont);

		/* create panel for select all button */
		selectAll.setLabel("Select All Roles");
		selectAll.addActionListener(new RoleStatus_selectAll_actionAdapter(this));

		btnRoleHelp.setText("Help");
		btnRoleHelp.addActionListener(new RoleStatus_btnRoleHelp_actionAdapter(this));

		btnCreate.setText("Create Role");
		btnCreate.addActionListener(new RoleStatus_btnCreate_actionAdapter(this));
		// The token string ties the button to a named access right.
		btnCreate.setAccessToken(new AccessToken("ADMNOPERROLEADD"));

		btnAudit.setText("Audit");
		btnAudit.addActionListener(new RoleStatus_btnAudit_actionAdapter(this));
		btnAudit.setAccessToken(new AccessToken("ADMNOPERROLEAUD"));

		btnVerify.setText("Verify");
		btnVerify.addActionListener(new RoleStatus_btnVerify_actionAdapter(this));
		btnVerify.setAccessToken(new AccessToken("ADMNOPERROLEVER"));

		btnRelease.setText("Release");
		btnRelease.addActionListener(new RoleStatus_btnRelease_actionAdapter(this));
		btnRelease.setAccessToken(new AccessToken("ADMNOPERROLEREL"));

		btnCancel.setText("Cancel Request");
		btnCancel.addActionListener(new RoleStatus_btnCancel_actionAdapter(this));
		btnCancel.setAccessToken(new AccessToken("ADMNOPERROLECAN"));

		btnDelete.setText("Delete");
		btnDelete.addActionListener(new RoleStatus_btnDelete_actionAdapter(this));
		btnDelete.setAccessToken(new AccessToken("ADMNOPERROLEDEL"));

		btnDisplay.setText("Display Role");
		btnDisplay.addActionListener(new RoleStatus_btnDisplay_actionAdapter(this));
		btnDisplay.setAccessToken(new AccessToken("ADMNOPERROLEDIS"));

		btnHistory.setText("History");
		btnHistory.addActionListener(new RoleStatus_btnHistory_actionAdapter(this));

		btnRefresh.setText("Refresh");
		btnRefresh.addActionListener(new RoleStatus_btnRefresh_actionAdapter(this));

		btnRoleSearch.setText("Search");
		btnRoleSearch.addActionListener(new RoleStatus_btnRoleSearch_actionAdapter(this));

		/* header title */
		lblHeader.setHorizontalAlignment(SwingConstants.LEFT);
		lblHeader.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblHeader.setText("Roles List");

		/* add header title to main panel */
		JPanel mainPanel = new JPanel();
		mainPanel.add(lblHeader);
		add(mainPanel, BorderLayout.NORTH);

        /* add scrollpane to main panel */
        mainPanel = new JPanel();
        mainPanel.setLayout( new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        mainPanel.add(scrollPane);
        add(mainPanel, BorderLayout.CENTER);

        /* create first row */
        JPanel actionButtonPanel = new JPanel( new FlowLayout(FlowLayout.TRAILING));
        actionButtonPanel.add(btnCreate); 
        actionButtonPanel.add(Box.createRigidArea(new Dimension(10,0))); 
        actionButtonPanel.add(btnDisplay);
		// Display and Cancel get a fixed preferred size of 190 by 20.
		btnDisplay.setPreferredSize(new Dimension(190,20));              
        actionButtonPanel.add(Box.createRigidArea(new Dimension(10,0))); 
		actionButtonPanel.add(btnDelete);
        actionButtonPanel.add(Box.createRigidArea(new Dimension(10,0))); 
		actionButtonPanel.add(btnRefresh);
        actionButtonPanel.add(Box.createRigidArea(new Dimension(10,0))); 
		actionButtonPanel.add(btnRoleHelp);   

        /* create second row */
        JPanel actionButtonPanel2 = new JPanel( new FlowLayout(FlowLayout.TRAILING));
		actionButtonPanel2.add(btnAudit);
        actionButtonPanel2.add(Box.createRigidArea(new Dimension(10,0))); 
		actionButtonPanel2.add(btnVerify);
        actionButtonPanel2.add(Box.createRigidArea(new Dimension(10,0))); 
		actionButtonPanel2.add(btnRelease);
        actionButtonPanel2.add(Box.createRigidArea(new Dimension(10,0))); 
		actionButtonPanel2.add(btnCancel);
        actionButtonPanel2.add(Box.createRigidArea(new Dimension(10,0))); 
		actionButtonPanel2.add(btnRoleSearch);
        actionButtonPanel2.add(Box.createRigidArea(new Dimension(10,0))); 
		actionButtonPanel2.add(btnHistory);
		btnCancel.setPreferredSize(new Dimension(190,20));              

        /* create panel for rows 1 & 2 */
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout( new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        buttonPanel.add(actionButtonPanel);
        buttonPanel.add(actionButtonPanel2);

        /* create third row with select all button */
        JPanel selectAllButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        selectAllButtonPanel.add(selectAll);

        /* form: select all / button panel */
        JPanel actionPanel = new JPanel();
        // The select-all box sits on the left and the two button rows stack on the right, along
        // one horizontal line.
        actionPanel.setLayout( new BoxLayout(actionPanel, BoxLayout.LINE_AXIS));
        actionPanel.add(selectAllButtonPanel);
        actionPanel.add(buttonPanel);       
        add(actionPanel, BorderLayout.PAGE_END);

		/* set white background */
		scrollPane.getViewport().setBackground(Color.white);
		selectAll.setBackground(Color.white);
		// Applied last so that every child created above receives the white background.
		SbUiUtil.setAllComponentsToWhiteBg(this);

	}

	private void formatTable(JTable table) {
		final JTable t = table;
		// The null check lets getRoleDetails call this method before globalTable has been created.
		if( null != t ) {
			// This limits only the highlighted row; the action buttons act on check boxes, not on
			// the highlighted row.
			t.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
			setColumnWidth(t, COL_INDEX_SELECT, 40, 40, 40);
			// Zero widths collapse columns whose values must stay in the model, because
			// getSelectedRow reads the change number, request date and audit columns from it.
			setColumnWidth(t, COL_INDEX_CHANGE_NUMBER, 0, 0, 0);
			setColumnWidth(t, COL_INDEX_ROLE_ID, -1, -1, -1);
			setColumnWidth(t, COL_INDEX_ROLE_NAME, 180, 180, 180);
			setColumnWidth(t, COL_INDEX_ROLE_DESC, 350, 350, 350);
			setColumnWidth(t, COL_INDEX_ROLE_STATUS_DESC, 180, 180, 180);
			setColumnWidth(t, COL_INDEX_ROLE_STATUS_CODE, -1, -1, -1);
			setColumnWidth(t, COL_INDEX_REQ_DATE, 0, 0, 0);
			setColumnWidth(t, COL_INDEX_AUDIT_OPER, 0, 0, 0);
			setColumnWidth(t, COL_INDEX_AUDIT_NAME, 0, 0, 0);

			/* set check boxes for selection column */
			TableColumn column = t.getColumnModel().getColumn(COL_INDEX_SELECT);
			// The column class already points to Boolean, but the editor and renderer are set on
			// the column so the check box holds even if the class lookup differs.
			column.setCellEditor( t.getDefaultEditor( Boolean.class ) );
			column.setCellRenderer( t.getDefaultRenderer( Boolean.class ) );

			/* create table font and grid */
			Font newFont = new Font("Arial", Font.PLAIN, 12);
			t.setFont(newFont);
			t.setGridColor(Color.gray);

			/*
			 * Centre the header text for this table only. The custom renderer
			 * is re-applied whenever the look and feel changes.
			 */
			TableCellRenderer r = t.getTableHeader().getDefaultRenderer();
			// The existing header renderer is wrapped rather than replaced, so the look and feel
			// still draws the header and the wrapper only adjusts font, alignment and border.
			t.getTableHeader().setDefaultRenderer(new CustomTableHeaderRenderer(r));
			if (!lafListenerAdded) {
			lafListenerAdded = true;
			// The listener keeps the table captured as t on the first call; this stays valid
			// because later refreshes replace only the model of the same globalTable.
			UIManager.addPropertyChangeListener(new PropertyChangeListener() {

				public void propertyChange(PropertyChangeEvent evt) {
					// use unwrapped renderer
					if (t.getTableHeader()
							.getDefaultRenderer() instanceof CustomTableHeaderRenderer) {
						CustomTableHeaderRenderer tmpR = (CustomTableHeaderRenderer) t
								.getTableHeader().getDefaultRenderer();
						// Restoring the plain renderer before the look and feel updates lets the
						// header install its new renderer instead of keeping the wrapper around an
						// old one.
						t.getTableHeader().setDefaultRenderer(tmpR.delegate);
					}
					// Deferred to the event queue so that it runs after the new look and feel has
					// installed its header renderer, which is then wrapped again.
					SwingUtilities.invokeLater(new Runnable() {

						public void run() {
							TableCellRenderer tmpR = t.getTableHeader()
									.getDefaultRenderer();
							// The instanceof check keeps the wrapper from being wrapped a second
							// time if it is already in place.
							if (!(tmpR instanceof CustomTableHeaderRenderer)) {
								t.getTableHeader()
										.setDefaultRenderer(new CustomTableHeaderRenderer(tmpR));
								t.getTableHeader().repaint();
							}
						}
					});
				}
			});
			}
		}
	}

	/**
	 * header renderer that sets the font, centring and border of table headings.
	 */
	public class CustomTableHeaderRenderer implements UIResource, TableCellRenderer {
		private TableCellRenderer delegate;

		public CustomTableHeaderRenderer(TableCellRenderer delegate2) {
			delegate = delegate2;
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {

			// All painting comes from the wrapped renderer; only JLabel results are restyled, and
			// any other component is returned unchanged.
			Component c = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (c instanceof JLabel) {
				JLabel l = (JLabel) c;
				l.setFont(labelFont);
				l.setHorizontalAlignment(SwingConstants.CENTER);
				l.setBorder(BorderFactory.createEtchedBorder());
			}
			return c;
		}
	}

	/**
	 *  retrieve table model to be displayed in main scroll frame
	 */
	private TableModel getRoleDetails() {
		Object[][] rowData;
		CustomTableModel tableModel;
		int row = 0;
		// Starting from zero rows means an error or an empty reply still yields a model with all
		// ten headings, so callers can always call setModel with the result.
		rowData = new Object[row][];
		tableModel = new CustomTableModel();
		tableModel.setDataVector(rowData, getTableColumns());

		/* retrieve role details */
		SBParams params = new SBParams();
		Session.showStatusMsg(" Processing request...");
		// The request identifies the logged-on user and operator twice, once as administrator and
		// once as subject.
		params.setMessageId("N SELF ROLE RETRIEVE USER PROFILE DEFINITIONS");
		params.addParam("ADMIN-USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("EOF", SBUtils.formatString("N", 0, 1));
		params.addParam("ROLE-RESTART", SBUtils.formatString(" ", 0, 1));
		// The backend call blocks until the reply arrives; the status bar shows the processing
		// text meanwhile and is cleared below.
		SBData sbData = Session.getSBOrbClient(params).getData(params);
		// On an error reply the message is shown and the empty model is returned.
		if (sbData.hasError()) {
			MessageBox.error(parent, sbData.getError());

		} else {
			Enumeration e = sbData.elements();
			if (!e.hasMoreElements()) {
				MessageBox.error(parent, "No Role details available");
			} else {
				if (e.hasMoreElements()) {
					// The first element of the reply is not a role but the account access value
					// stored in sAccountAccess.
					sAccountAccess = (String) e.nextElement();
				}
				while (e.hasMoreElements()) {
					// Every later group of nine fields forms one row, for example role ID, name,
					// description, change number, status text, status code, request date, audit
					// operator and audit name, so the reply is expected to hold a multiple of nine
					// fields after the first.
					Object[] temp = new Object[10];
					// New rows always start unchecked, so any reload clears every check box.
					temp[COL_INDEX_SELECT] = new Boolean(false);
					// x runs from 0 to 8, filling columns 1 to 9 while column 0 keeps the check
					// box value.
					for (int x = 0; x <= 8; x++) {
						temp[1 + x] = ((String) e.nextElement()).trim();
					}
					tableModel.addRow(temp);
				}
				// This formats whatever model globalTable holds at this moment, not the model
				// being built here, so callers format again after setModel.
				formatTable(globalTable);
			}
		}
		Session.showStatusMsg(" ");
		return tableModel;
	}

	/**
	 * search for role/s
	 *
	 * @param e
	 */
	void btnRoleSearch_actionPerformed(ActionEvent e) {
		// The wait cursor is reset only after the search dialog returns from setVisible.
		SBWaitCursor w = new SBWaitCursor(e);
		// The search grid works directly on globalTable.
		new JSBSearchDisplayGrid(getParentFrame(), globalTable).setVisible(true);
		w.reset();
	}

	/**
	 * display Help screen
	 *
	 * @param e
	 */
	void btnRoleHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("self_service_help/Ss_role.html");
	}

	/**
	 * create role
	 *
	 * @param e
	 */
	void btnCreate_actionPerformed(ActionEvent e) {
		try {
			// A with empty role fields makes maintainRole send a creation request; the change
			// number is a single space because no change exists yet.
			selActionCode = "A";
			selMode = "A";
			selRole = "";
			selRoleName = "";
			selRoleDesc = "";
			selChangeNr = " ";
			// processRole replaces roleSubmit with a fresh dialog, so the result read next belongs
			// to this creation attempt.
			processRole();
			// This reads the result right after setVisible returns, so it relies on the dialog
			// blocking until it is closed; only a result of 1 continues.
			if (roleSubmit.getResult() == 1) {
				selRoleName = roleSubmit.getRoleName();
				selRoleDesc = roleSubmit.getRoleDesc();
				// The maintenance panel opens only when the backend accepts the new role; on
				// failure maintainRole has already shown the error.
				if (maintainRole() == 0) {
					launchRoleMaintenance();
				}
			}
		} finally {
		}
	}

	void processRole() {

		JFrame frame = getParentFrame();
		// The third argument is passed as true; the dialog's result is read by the caller straight
		// after it is shown.
		roleSubmit = new DlgRoleSubmit(frame, "Role Creation", true);

		// Centre the DlgRoleSubmit box on the screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension labelSize = roleSubmit.getSize();
		// The dialog is centred by halving the spare space, for example a 1920 by 1080 screen and
		// a 400 by 300 dialog give position 760, 390.
		roleSubmit.setLocation((screenSize.width - labelSize.width) / 2,
				(screenSize.height - labelSize.height) / 2);
		roleSubmit.setVisible(true);
	}

	/**
	 * Return the indexes of the rows whose check box is selected
	 *
	 * @param table
	 * @return
	 */
	List<Integer> getSelectedIndexList(JTable table) {
		// The returned indexes are model rows in ascending order.
		List<Integer> selectedIndexList = new ArrayList();
		// Reset first so that an empty or null table leaves singleSelect false.
		singleSelect = false;

		if (null != table) {
			TableModel model = table.getModel();
			for (int index = 0; index < model.getRowCount(); index++) {
				Boolean bSel = (Boolean) model.getValueAt(index, COL_INDEX_SELECT);
				// Null cells are treated as unchecked rather than causing an unboxing error.
				if (null != bSel) {
					if (bSel) { // if selected add index to list
						selectedIndexList.add(new Integer(index));
					}
				}
			}
		}

		// For example, checked rows 0 and 3 return the list 0, 3 and set singleSelect to false.
		singleSelect = selectedIndexList.size() == 1;
		return selectedIndexList;
	}

	/**
	 * launch Role Maintenance screen
	 */
	public void launchRoleMaintenance() {
		try {
			SSUserRoleMaintenancePanel bvpSSUserRoleMaintenance = null;
			String tabTitle = "Role Maintenance";
			/* check if tab already opened */
			Vector panels = parent.findAllSimilarSBPanel(tabTitle);
			// Only the first matching tab is considered when deciding whether one is already open.
			if( null != panels && panels.size() > 0 ) bvpSSUserRoleMaintenance = (SSUserRoleMaintenancePanel)panels.elementAt( 0 );
			if (null != bvpSSUserRoleMaintenance) {
				String msg = "Existing '" + tabTitle + "' tab will be closed and replaced. "
						+ "Are you sure you want to proceed?";
				// If the user declines, nothing changes and the existing tab stays open.
				if (MessageBox.confirm(null, msg)) {
					parent.removeSBPanel(tabTitle);
					// The new panel receives this object, through which it can reach the getters
					// and setters below.
					bvpRoleMaintenance = new SSUserRoleMaintenancePanel(parent, this);
					showPanel(bvpRoleMaintenance, tabTitle);
				}
			} else {
				bvpRoleMaintenance = new SSUserRoleMaintenancePanel(parent, this);
				showPanel(bvpRoleMaintenance, tabTitle);
			}
		} catch (Throwable t) {
			t.printStackTrace();
			SBException.showError(t);
		}
	}

	/**
	 * display role attributes
	 *
	 * @param e
	 */
	void btnDisplay_actionPerformed(ActionEvent e) {
		// Display needs exactly one checked row, because the maintenance panel shows a single
		// role.
		int numberOfCheckBoxesSelected = getNumberOfCheckBoxesSelected(globalTable);
		if (numberOfCheckBoxesSelected == 0) {
			MessageBox.error(parent, MSG_USE_CHECKBOXES_TO_MAKE_SELECTION);
			return;
		} else if (numberOfCheckBoxesSelected > 1) {
			MessageBox.error(parent, MSG_SELECT_ONE_CHECKBOX_ONLY);
			return;
		}

		try {
			List selectedIndexList = getSelectedIndexList(globalTable);
			if( null != selectedIndexList ) {
				// The check above guarantees a list of exactly one entry here.
				selectedIndex = ((Integer) selectedIndexList.get(0)).intValue();
				getSelectedRow(globalTable, selectedIndex);
			}
			selActionCode = "I";
			// This mode value, with its leading quote, is returned unchanged by getMode.
			selMode = "\'I";
			launchRoleMaintenance();
		} finally {
		}
	}

	/**
	 * audit role
	 *
	 * @param e
	 */
	void btnAudit_actionPerformed(ActionEvent e) {
		auditRoles();
	}

	void auditRoles() {
		int numberOfCheckBoxesSelected = getNumberOfCheckBoxesSelected(globalTable);
		if (numberOfCheckBoxesSelected == 0) {
			MessageBox.error(parent, MSG_USE_CHECKBOXES_TO_MAKE_SELECTION);
			return;
		}

		try {
			List selectedIndexList = getSelectedIndexList(globalTable);
			int invalidCount = 0;
			// Each pass loads the row into the sel* fields first, because the status check and
			// AuditRequest both read them.
			for (int index = 0; index < selectedIndexList.size(); index++) {
				selectedIndex = ((Integer) selectedIndexList.get(index)).intValue();
				getSelectedRow(globalTable, selectedIndex);
				// Both arguments receive the row's status code, so the row passes only when the
				// activation entry for that code lists it as both operator and user status and has
				// the audit flag set.
				if (isAuditButtonAllowed(selReqStatusCode, selReqStatusCode)) {
					AuditRequest();
				}
				else {
					invalidCount++;
				}
			}

			// Rows in the wrong status are counted rather than stopping the loop; one message
			// covers them all.
			if( invalidCount > 0 ) MessageBox.information( this, MSG_ROWS_SELECTED_NOT_IN_CORRECT_STATUS );
		} catch (Exception e2) {
			// do nothing. exception will have been shown
		}
	}

	/**
	 * show the audit report for the selected change and reload the table on audit error
	 */
	void AuditRequest() {
		// The report is built for the change number of the row just loaded; a successful print
		// returns through processResult, which runs auditRole.
		AuditReport ar = new AuditReport(selChangeNr, this);
		// After an audit error the table is reloaded, which also clears every check box.
		if (ar.getAuditError()) {
			globalTable.setModel(getRoleDetails());
			formatTable(globalTable);
		}
	}

	void btnVerify_actionPerformed(ActionEvent e) {
		verifyRoles();
	}

	void verifyRoles() {
		int numberOfCheckBoxesSelected = getNumberOfCheckBoxesSelected(globalTable);
		if (numberOfCheckBoxesSelected == 0) {
			MessageBox.error(parent, MSG_USE_CHECKBOXES_TO_MAKE_SELECTION);
			return;
		}

		try {
			boolean releaseRequested = false;
			List selectedIndexList = getSelectedIndexList(globalTable);
			int invalidCount = 0;
			int verifiedCount = 0;
			for (int index = 0; index < selectedIndexList.size(); index++) {
				selectedIndex = ((Integer) selectedIndexList.get(index)).intValue();
				getSelectedRow(globalTable, selectedIndex);
				// As in auditRoles, both arguments are the row's own status code.
				if ( isVerifyButtonAllowed(selReqStatusCode, selReqStatusCode) ) {
					try {
						if ((verifyRole()) == 0) {
							verifiedCount++;
							// Writing the new status into the row lets a following releaseRoles,
							// which rereads rows from the table, see the verified status.
							refreshStatus();
							// Without release access the row is unchecked; with it the row stays
							// checked so releaseRoles picks it up if the user chooses to release.
							if (!UserProfileManager.testAccess("ADMNOPERROLEREL")) {
								globalTable.setValueAt(false, selectedIndex, COL_INDEX_SELECT);
							}
						} else {
							// On the first failure the table is reloaded and the loop stops, so
							// later checked rows are not sent.
							globalTable.setModel(getRoleDetails());
							formatTable(globalTable);
							break;
						}
					} finally {
					}
				}
				else {
					invalidCount++;
				}
			}

			if (verifiedCount > 0) {
				if (UserProfileManager.testAccess("ADMNOPERROLEREL")) {
					sCustMsg = "The request(s) has been verified. Would you like to release the request(s)?";
					releaseRequested = MessageBox.confirmYN(this, sCustMsg);
				}

				// Clearing invalidCount leaves the wrong-status message to releaseRoles, which
				// rescans the same check boxes.
				if (releaseRequested) {
					invalidCount = 0;
					releaseRoles();
				} else {
					MessageBox.information(this, "Request(s) Verified Successfully.");
				}
			}

			if( invalidCount > 0 ) MessageBox.information( this, MSG_ROWS_SELECTED_NOT_IN_CORRECT_STATUS );
		} catch (Exception e2) {
			// do nothing. exception will have been shown
		}
	}

	void btnRelease_actionPerformed(ActionEvent e) {
		releaseRoles();
	}

	void releaseRoles() {
		int numberOfCheckBoxesSelected = getNumberOfCheckBoxesSelected(globalTable);
		if (numberOfCheckBoxesSelected == 0) {
			MessageBox.error(parent, MSG_USE_CHECKBOXES_TO_MAKE_SELECTION);
			return;
		}

		try {
			List selectedIndexList = getSelectedIndexList(globalTable);
			int invalidCount = 0;
			int releasedCount = 0;
			for (int index = 0; index < selectedIndexList.size(); index++) {
				selectedIndex = ((Integer) selectedIndexList.get(index)).intValue();
				getSelectedRow(globalTable, selectedIndex);
				if( isReleaseButtonAllowed(selReqStatusCode, selReqStatusCode) ) {
					try {
						// releaseRole sends selChangeNr, which getSelectedRow has just set for
						// this row.
						if ((releaseRole()) == 0) {
							releasedCount++;
							refreshStatus();
							// Released rows are unchecked so a repeated release does not resend
							// them.
							globalTable.setValueAt(false, selectedIndex, COL_INDEX_SELECT);
						} else {
							globalTable.setModel(getRoleDetails());
							formatTable(globalTable);
							break;
						}
					} finally {
					}
				}
				else {
					invalidCount++;
				}
			}

			if (releasedCount > 0) {
				MessageBox.information(this, "Request(s) Released Successfully.");
			}

			if( invalidCount > 0 ) MessageBox.information( this, MSG_ROWS_SELECTED_NOT_IN_CORRECT_STATUS );
			// The table is reloaded after every release run, successful or not, which also clears
			// all check boxes.
			globalTable.setModel(getRoleDetails());
			formatTable(globalTable);
		} catch (Exception e2) {
			// do nothing. exception will have been shown
		}
	}

	void btnCancel_actionPerformed(ActionEvent e)	{
		int numberOfCheckBoxesSelected = getNumberOfCheckBoxesSelected(globalTable);
		if (numberOfCheckBoxesSelected == 0) {
			MessageBox.error(parent, MSG_USE_CHECKBOXES_TO_MAKE_SELECTION);
			return;
		}

		try {
			boolean bRc = false;
			boolean bCancel = false;
			List selectedIndexList = getSelectedIndexList(globalTable);
			int invalidCount = 0;
			int cancelledCount = 0;
			boolean cancelDone = false;
			for (int index = 0; index < selectedIndexList.size(); index++) {
				selectedIndex = ((Integer) selectedIndexList.get(index)).intValue();
				getSelectedRow(globalTable, selectedIndex);
				if( isCancelRequestButtonAllowed(selReqStatusCode, selReqStatusCode) ) {
					// The confirmation is asked once, on the first eligible row; the answer then
					// applies to every later eligible row.
					if (!cancelDone) {
						sCustMsg = "Do you want to continue with cancelling the role(s) request?";
						bCancel = MessageBox.confirmYN(this, sCustMsg);
						cancelDone = true;
					}

					// When the user declines, the remaining eligible rows are skipped without
					// being counted as wrong status.
					if (bCancel) {
						// C is sent through maintainRole, which also writes the reply's change
						// number and status into the sel* fields.
						selActionCode = "C";
						selMode = "\'C";
						bRc = (maintainRole()) == 0;
						if( bRc ) {
							cancelledCount++;
							refreshStatus();
							globalTable.setValueAt(false, selectedIndex, COL_INDEX_SELECT);
						}
						else {
							// The first failed cancel stops the loop; maintainRole has already
							// shown the error.
							break;
						}
					}
				}
				else {
					invalidCount++;
				}
			}

			if( cancelledCount > 0) MessageBox.information( this, "Request(s) cancelled. ");
			if( invalidCount > 0 ) MessageBox.information( this, MSG_ROWS_SELECTED_NOT_IN_CORRECT_STATUS );
			// The reload happens whatever the outcome, replacing the in-place updates made by
			// refreshStatus.
			globalTable.setModel(getRoleDetails());
			formatTable(globalTable);
		} catch (Exception e2) {
			// do nothing. exception will have been shown
		}
	}

	void btnDelete_actionPerformed(ActionEvent e) {
		int numberOfCheckBoxesSelected = getNumberOfCheckBoxesSelected(globalTable);
		if (numberOfCheckBoxesSelected == 0) {
			MessageBox.error(parent, MSG_USE_CHECKBOXES_TO_MAKE_SELECTION);
			return;
		}

		try {
			boolean bRc = false;
			boolean bDel = false;
			boolean bAuditRequested = false;
			List selectedIndexList = getSelectedIndexList(globalTable);
			int invalidCount = 0;
			int deletedCount = 0;
			boolean deleteDone = false;
			for (int index = 0; index < selectedIndexList.size(); index++) {
				selectedIndex = ((Integer) selectedIndexList.get(index)).intValue();
				getSelectedRow(globalTable, selectedIndex);
				if( isDeleteButtonAllowed(selReqStatusCode, selReqStatusCode) ) {
					selActionCode = "D";
			    	// The delete prompt is shown once, on the first eligible row, and its answer
			    	// covers the rest.
			    	if( !deleteDone ) {
						sCustMsg = "Are you sure you want to delete the selected role(s)?                           "
								+"The selected role(s) will be deleted from all the operators that it is linked to. "
								+"Click <OK> to delete the selected role(s). If you wish to remove the selected"
								+" role(s) from specific operators only, click <Cancel> and select specific operator(s)"
								+" from which this role(s) needs to be deleted.";
			    	    bDel = MessageBox.confirm(this, sCustMsg);
	                	deleteDone = true;
			    	}
			    	if( bDel ) {
						bRc = (maintainRole()) == 0;
						if( bRc ) {
							deletedCount++;
							refreshStatus();
							// With audit access the row stays checked so the auditRoles call below
							// can pick it up; otherwise it is unchecked.
							if( !UserProfileManager.testAccess("ADMNOPERROLEAUD")) {
								globalTable.setValueAt(false, selectedIndex, COL_INDEX_SELECT);
							}
						}
						else {
							break;
						}
			    	}
			    	else {
			    		// Declining stops the whole run and clears invalidCount, so no status
			    		// message follows.
			    		invalidCount = 0;
			    		break;
			    	}
				}
				else {
					invalidCount++;
				}
			}

			if( deletedCount > 0) {
	         	if( UserProfileManager.testAccess("ADMNOPERROLEAUD")) {
	         		sCustMsg = "Delete Request(s) saved successfully. Would you like to Audit the request(s)?";
                	bAuditRequested = MessageBox.confirmYN(this, sCustMsg);
	         	}

            	if( bAuditRequested) {
            		// Clearing invalidCount leaves any wrong-status message to auditRoles, which
            		// rescans the check boxes.
            		invalidCount = 0;
            		auditRoles();
	            }
	            else {
	            	MessageBox.information(this, "Delete Request(s) saved successfully");
	            }
		   }
		   if( invalidCount > 0 ) MessageBox.information( this, MSG_ROWS_SELECTED_NOT_IN_CORRECT_STATUS );
		} catch (Exception e2) {
			// do nothing. exception will have been shown
		}
	}

	void btnRefresh_actionPerformed(ActionEvent e) {
		try {
			// Reloading builds new unchecked rows, so the select-all box is cleared to match.
			globalTable.setModel(getRoleDetails());
			formatTable(globalTable);
			selectAll.setSelected(false);
		} finally {
		}
	}

	/**
	 * write the selected role's change number and status back into its table row
	 */
	void refreshStatus() {
		// Writes to model row selectedIndex; callers must have set it and received a backend reply
		// for that same row first.
		globalTable.setValueAt(selChangeNr, selectedIndex, COL_INDEX_CHANGE_NUMBER);
		globalTable.setValueAt(selReqStatusCode, selectedIndex, COL_INDEX_ROLE_STATUS_CODE);
		globalTable.setValueAt(selReqStatus, selectedIndex, COL_INDEX_ROLE_STATUS_DESC);
	}

	/**
	 * display History report
	 *
	 * @param e
	 */
	void btnHistory_actionPerformed(ActionEvent e) {
		int numberOfCheckBoxesSelected = getNumberOfCheckBoxesSelected(globalTable);
		if (numberOfCheckBoxesSelected == 0) {
			MessageBox.error(parent, MSG_USE_CHECKBOXES_TO_MAKE_SELECTION);
			return;
		} else if (numberOfCheckBoxesSelected > 1) {
			MessageBox.error(parent, MSG_SELECT_ONE_CHECKBOX_ONLY);
			return;
		}

		try {
			List selectedIndexList = getSelectedIndexList(globalTable);
			int index = 0;
			if (selectedIndexList.size() > 0) {
				// Exactly one box is checked at this point, so the first list entry is the only
				// one.
				int localSelectedIndex = ((Integer) selectedIndexList.get(index)).intValue();
				getSelectedRow(globalTable, localSelectedIndex);
				DlgHistoryReportParams historyParamsDlg = new DlgHistoryReportParams(parent);
				// The dialog is given the module name, the role ID just loaded and this panel.
				historyParamsDlg.setInvokingModule("ROLE", selRole, this);
				historyParamsDlg.show();
			}
		} catch (Exception e2) {
			// do nothing. exception will have been shown
		}
	}

	/**
	 * Select all capability
	 *
	 * @param e
	 */
	void selectAll_actionPerformed(ActionEvent e) {
		for (int index = 0; index < globalTable.getRowCount(); index++) {
			// Uses the check box's current state, so one click checks or unchecks every row,
			// including rows hidden by no filter.
			globalTable.setValueAt(selectAll.isSelected(), index, COL_INDEX_SELECT);
		}
	}

	/**
	 * check for duplication
	 *
	 * @param sRoleId
	 * @param sRoleName
	 *
	 * @return true if no other role has the same name
	 */
	boolean validateName(String sRoleId, String sRoleName) {
		boolean bValue = true;
		for (int x = 0; x < globalTable.getRowCount(); x++) {
			// Rows with the same role ID, compared ignoring case, are skipped so a role never
			// clashes with itself.
			if (!sRoleId.equalsIgnoreCase(globalTable.getValueAt(x,COL_INDEX_ROLE_ID).toString())) {
				// Column 2 is the role name column. For example, with rows R1 Clerk and R2 Teller,
				// checking R1 with name teller returns false, while R2 with Teller returns true.
				if (sRoleName.equalsIgnoreCase(globalTable.getValueAt(x, 2).toString())) {
					bValue = false;
					return bValue;
				}
			}
		}
		return bValue;
	}

	/**
	 * update role actions
	 */
	int maintainRole() {
		int iRc = 0;
		// The wait cursor is tied to the Create button whatever action called this method, and the
		// finally block always resets it.
		SBWaitCursor w = new SBWaitCursor(btnCreate);
		try {
			SBParams params = new SBParams();
			params.setMessageId( "N SELF ROLE MAINTAIN USER PROFILE DEFINITIONS" );
			params.addParam( "ADMIN-USER-C", SBUtils.formatString( SBUser.getUser(), 0, 5 ) );
			params.addParam( "ADMIN-OPER-ID", SBUtils.formatString( SBUser.getOperID(), 0, 5 ) );
			params.addParam( "USER-C", SBUtils.formatString( SBUser.getUser(), 0, 5 ) );
			params.addParam( "CHANGE-NR", SBUtils.formatString( selChangeNr, 0, 11 ) );
			params.addParam( "ROLE-ID", SBUtils.formatString( selRole, 1, 8 ) );
			// The action code chooses the operation: A for create, C for cancel and D for delete
			// in this class.
			params.addParam( "ACTION-CODE", SBUtils.formatString( selActionCode, 0, 1 ) );
			params.addParam( "ROLL-DESC", SBUtils.formatString( selRoleDesc, 0, 60 ) );
			params.addParam( "ROLL-NAME", SBUtils.formatString( selRoleName, 0, 20 ) );
			params.addParam( "EOF", "N" );

			SBData sbData = Session.getSBOrbClient(params).getData(params);
			if( sbData.hasError() ) {
				sCustMsg = sbData.getError();
				// A leading @MF GEN marker is removed so only the remaining text is shown to the
				// user.
				if (sCustMsg.startsWith("@MF GEN")) {
					sCustMsg = sCustMsg.substring("@MF GEN".length());
				}

				SBException.showError(sCustMsg);
			    // STATUS_ERROR is -1, which the callers treat as any non-zero result.
			    iRc = STATUS_ERROR;
			}
			else {
				// The reply gives the change number, role ID, status code and status text in that
				// order, replacing the sel* values so refreshStatus can store them.
				selChangeNr = sbData.nextField();
				selRole = sbData.nextField();
				selReqStatusCode = sbData.nextField();
				selReqStatus = sbData.nextField();
			}
		} finally {
			w.reset();
		}

		return iRc;
	}

	/**
	 * Audit Role
	 */
	int auditRole(String sChangeNr) {
		// Reached only through processResult after a successful print of the audit report.
		int iRc = SUCCESSFUL;
        boolean bVerify = false;
		SBWaitCursor w = new SBWaitCursor(btnAudit);
		try {
			SBParams params = new SBParams();
			params.setMessageId("N SELF ROLE AUDIT UPDATE STATUS AFTER PRINT");
			params.addParam( "ADMIN-USER-C", SBUtils.formatString( SBUser.getUser(), 0, 5 ) );
			params.addParam( "ADMIN-OPER-ID", SBUtils.formatString( SBUser.getOperID(), 0, 5 ) );
			params.addParam( "CHANGE-NR", SBUtils.formatString( sChangeNr, 0, 11 ) );
			params.addParam( "EOF", "N" );

			SBData sbData = Session.getSBOrbClient(params).getData(params);
			if( sbData.hasError() ) {
				sCustMsg = sbData.getError();
				if (sCustMsg.startsWith("@MF GEN")) {
					sCustMsg = sCustMsg.substring("@MF GEN".length());
				}

				SBException.showError(sCustMsg);
			    iRc = STATUS_ERROR;
			}
			else {
				// Only the status fields are returned here; the change number sent in is not
				// written to selChangeNr.
				selReqStatusCode = sbData.nextField();
				selReqStatus = sbData.nextField();
		        bVerify = false;
		        // singleSelect comes from the last check-box scan, so the verify prompt appears
		        // only when exactly one row was checked.
		        if( singleSelect && UserProfileManager.testAccess("ADMNOPERROLEVER") ) {
		        	sCustMsg = "The request has been Audited. Would you like to Verify the request?";
		        	bVerify = MessageBox.confirmYN(this, sCustMsg);
		        }

		        if( bVerify) {
		        	// The row must hold the audited status before verifyRoles rereads rows from
		        	// the table, or the verify check would see the old status.
		        	refreshStatus();
		        	verifyRoles();
		        }
		        else {
		        	MessageBox.information( this, "Request(s) Audited Successfully");
		        }
			 }
	     } finally {
			w.reset();
		}

        // When verify was chosen, verifyRoles handles its own reloads, so the table is reloaded
        // here only in the other cases.
        if( !bVerify ) {
			globalTable.setModel(getRoleDetails());
			formatTable(globalTable);
       }

	   return iRc;
	}

	/**
	 *Verify role
	 * @return
	 */
	int verifyRole() {
		int iRc = SUCCESSFUL;
		SBWaitCursor w = new SBWaitCursor(btnVerify);
		try {
			SBParams params = new SBParams();
			params.setMessageId( "N SELF ROLE VERIFY USER PROFILE DEFINITIONS");
			params.addParam( "ADMIN-USER-C",SBUtils.formatString( SBUser.getUser(), 0, 5 ) );
			params.addParam("ADMIN-OPER-ID",SBUtils.formatString( SBUser.getOperID(), 0, 5 ) );
			// The change number comes from the row loaded last by getSelectedRow.
			params.addParam( "CHANGE-NR", SBUtils.formatString( selChangeNr, 0, 11 ) );
			params.addParam( "USER-C", SBUtils.formatString( SBUser.getUser(), 0, 5 ) );

			SBData sbData = Session.getSBOrbClient(params).getData(params);
			if( sbData.hasError() ) {
				sCustMsg = sbData.getError();
				if (sCustMsg.startsWith("@MF GEN")) {
					sCustMsg = sCustMsg.substring("@MF GEN".length());
		        }
				SBException.showError(sCustMsg);
			    iRc = STATUS_ERROR;
			}
			else {
			     // Only the status code and text are returned; the caller copies them into the row
			     // through refreshStatus.
			     selReqStatusCode = sbData.nextField();
			     selReqStatus = sbData.nextField();
			}
		} finally {
			w.reset();
		}

		return iRc;
     }

	/**
	 * Release role
	 */
	int releaseRole() {
		int iRc = SUCCESSFUL;
        int iData = 0;
		SBWaitCursor w = new SBWaitCursor(btnRelease);
		try {
			SBParams params = new SBParams();
			params.setMessageId( "N SELF ROLE RELEASE USER PROFILE DEFINITIONS");
			params.addParam( "ADMIN-USER-C",SBUtils.formatString( SBUser.getUser(), 0, 5 ) );
			params.addParam("ADMIN-OPER-ID",SBUtils.formatString( SBUser.getOperID(), 0, 5 ) );
			// As in verifyRole, the change number of the row loaded last is sent.
			params.addParam( "CHANGE-NR", SBUtils.formatString( selChangeNr, 0, 11 ) );
			params.addParam( "USER-C", SBUtils.formatString( SBUser.getUser(), 0, 5 ) );

			SBData sbData = Session.getSBOrbClient(params).getData(params);
			if( sbData.hasError() ) {
				sCustMsg = sbData.getError();
				if (sCustMsg.startsWith("@MF GEN")) {
					sCustMsg = sCustMsg.substring("@MF GEN".length());
		        }
				SBException.showError(sCustMsg);
			    iRc = STATUS_ERROR;
			}
			else {
			     // The returned status replaces the sel* status values for refreshStatus to store.
			     selReqStatusCode = sbData.nextField();
			     selReqStatus = sbData.nextField();
		    }
	      } finally {
			w.reset();
		}

		return iRc;
	}

	/**
	 * callback from the print frame; on a successful print the change is audited
	 * and the table reloaded
	 *
	 * @param source
	 * @param option
	 * @param sChangeNr
	 */
	public void processResult(Object source, Object option, String sChangeNr) {
	       // Only sources whose class name contains printFrame are handled, and the option is read
	       // as an Integer.
	       if( source.getClass().getName().indexOf("printFrame") > -1 ) {
	            switch ( ((Integer)option).intValue() ) {
	                // SUCCESSFUL is 0; any other option is ignored.
	                case  SUCCESSFUL :
	                     // The action code is set for the audit, though auditRole itself does not
	                     // send it.
	                     selActionCode = "U";
	                     // auditRole may itself reload the table or start verification before this
	                     // point returns.
	                     int iRc = auditRole(sChangeNr);
	                     if( iRc == SUCCESSFUL ) {
	             			 globalTable.setModel(getRoleDetails());
	             			 formatTable(globalTable);
	                         this.repaint();
	                     }
	                break;
	           }
	       }
	}

	/**
	 * get a selected row based on check boxes
	 */
	private void getSelectedRow(JTable table, int localSelectedIndex) {
		// Precondition: localSelectedIndex must be a valid model row. Values are converted with
		// toString, so every one of the nine cells must be non-null.
		try {
			TableModel model = table.getModel();
			selRole = model.getValueAt(localSelectedIndex, COL_INDEX_ROLE_ID).toString();
			selRoleName = model.getValueAt(localSelectedIndex, COL_INDEX_ROLE_NAME).toString();
			selRoleDesc = model.getValueAt(localSelectedIndex, COL_INDEX_ROLE_DESC).toString();
			selChangeNr = model.getValueAt(localSelectedIndex, COL_INDEX_CHANGE_NUMBER).toString();
			selReqStatus = model.getValueAt(localSelectedIndex, COL_INDEX_ROLE_STATUS_DESC).toString();
			selReqStatusCode = model.getValueAt(localSelectedIndex, COL_INDEX_ROLE_STATUS_CODE).toString();
			selReqDate = model.getValueAt(localSelectedIndex, COL_INDEX_REQ_DATE).toString();
			selAuditOper = model.getValueAt(localSelectedIndex, COL_INDEX_AUDIT_OPER).toString();
			selAuditOperName = model.getValueAt(localSelectedIndex, COL_INDEX_AUDIT_NAME).toString();
		} catch (Exception e2) {
			// On failure the error is shown and the sel* fields already assigned keep their new
			// values while the rest keep the old ones.
			SBException.showError(e2);
		}
	}

    /**
     * Get number of check boxes selected
     *
     * @param table
     *
     * @return
     */
    private int getNumberOfCheckBoxesSelected(JTable table) {
		int size = 0;
		// Calling getSelectedIndexList also updates singleSelect as a side effect.
		List selectedIndexList = getSelectedIndexList(table);
		if( null != selectedIndexList && selectedIndexList.size() > 0 ) {
			size =selectedIndexList.size();
        }

		return size;
	}

	/**
	 *
	 * @param newPanel
	 * @param tabTitle
	 */
	void showPanel(SBPanel newPanel, String tabTitle) {
		parent.addSBPanel(newPanel, tabTitle);
	}

	/**
	 * save activation mode
	 *
	 * @param selActionCode
	 */
	public void setRoleAction(String selActionCode) {
		// A null argument is ignored, so the stored value is never set to null through this
		// setter; the other setters below follow the same rule.
		if (null != selActionCode) {
			this.selActionCode = selActionCode;
		}
	}

	/**
	 * save roleName
	 *
	 * @param roleName
	 */
	public void setRoleName(String roleName) {
		if (null != roleName) {
			this.selRoleName = roleName;
		}
	}

	/**
	 * save role description
	 *
	 * @param roleDesc
	 */
	public void setRoleDesc(String roleDesc) {
		if (null != roleDesc) {
			this.selRoleDesc = roleDesc;
		}
	}

	/**
	 * save roleID
	 *
	 * @param roleID
	 */
	public void setRoleID(String roleID) {
		if (null != roleID) {
			this.selRole = roleID;
		}
	}

	/**
	 * save change number
	 *
	 * @param changeNr
	 */
	public void setChangeNr(String changeNr) {
		if (null != changeNr) {
			this.selChangeNr = changeNr;
		}
	}

	/**
	 * save access account
	 *
	 * @param accountAccess
	 */
	public void setAccountAccess(String accountAccess) {
		if (null != accountAccess) {
			this.sAccountAccess = accountAccess;
		}
	}

	/**
	 * returns role name
	 *
	 * @return role name
	 */
	public String getRoleName() {
		return this.selRoleName;
	}

	/**
	 * returns role desc
	 *
	 * @return role desc
	 */
	public String getRoleDesc() {
		return this.selRoleDesc;
	}

	/**
	 * returns role ID
	 *
	 * @return role ID
	 */
	public String getRoleID() {
		return this.selRole;
	}

   /**
	 * returns change Nr
	 *
	 * @return change Nr
	 */
	public String getChangeNr() {
		return this.selChangeNr;
	}

	/**
	 * returns status description
	 *
	 * @return status description
	 */
	public String getRoleStatus() {
		return this.selReqStatus;
	}

	/**
	 * returns status code
	 *
	 * @return status code
	 */
	public String getRoleStatusCode() {
		return this.selReqStatusCode;
	}

	/**
	 * returns selected mode
	 *
	 * @return role mode
	 */
	public String getMode() {
		return this.selMode;
	}

	/**
	 * returns account access details
	 *
	 * @return account access
	 */
	public String getAccountAccess() {
		// Holds the first field of the last retrieve reply.
		return this.sAccountAccess;
	}

    /**
     * Get button decision
     *
     * @param reqStatusCode
     * @param userReqStatusCode
     *
     * @return
     */
    private boolean isDeleteButtonAllowed( String reqStatusCode, String userReqStatusCode ) {
    	boolean enable = false;
    	if( null != buttonActivationTable ) {
	    	// The entry is found by the request status code; its own operator and user statuses
	    	// must then equal both arguments, ignoring case.
	    	ButtonActivation activation = buttonActivationTable.getButtonDecison( reqStatusCode );
    		String actReqStatusCode = activation.getOperatorStatus();
    		String actUserReqStatusCode = activation.getUserOperatorStatus();
    		// If either status differs, enable stays false and the row is reported as not in the
    		// correct status.
    		if( actReqStatusCode.equalsIgnoreCase(reqStatusCode) && actUserReqStatusCode.equalsIgnoreCase(userReqStatusCode) ) {
    			enable = activation.isBtnDelete();
    		}
    	}
    	return enable;
    }

    /**
     * Get button decision
     *
     * @param reqStatusCode
     * @param userReqStatusCode
     *
     * @return
     */
    private boolean isAuditButtonAllowed( String reqStatusCode, String userReqStatusCode ) {
    	boolean enable = false;
    	if( null != buttonActivationTable ) {
	    	// Same lookup and matching as for Delete, returning the entry's audit flag.
	    	ButtonActivation activation = buttonActivationTable.getButtonDecison( reqStatusCode );
    		String actReqStatusCode = activation.getOperatorStatus();
    		String actUserReqStatusCode = activation.getUserOperatorStatus();
    		if( actReqStatusCode.equalsIgnoreCase(reqStatusCode) && actUserReqStatusCode.equalsIgnoreCase(userReqStatusCode) ) {
    			enable = activation.isBtnAudit();
    		}
    	}
    	return enable;
    }

    /**
     * Get button decision
     *
     * @param reqStatusCode
     * @param userReqStatusCode
     *
     * @return
     */
    private boolean isVerifyButtonAllowed( String reqStatusCode, String userReqStatusCode ) {
    	boolean enable = false;
    	if( null != buttonActivationTable ) {
	    	// Same lookup and matching as for Delete, returning the entry's verify flag.
	    	ButtonActivation activation = buttonActivationTable.getButtonDecison( reqStatusCode );
    		String actReqStatusCode = activation.getOperatorStatus();
    		String actUserReqStatusCode = activation.getUserOperatorStatus();
    		if( actReqStatusCode.equalsIgnoreCase(reqStatusCode) && actUserReqStatusCode.equalsIgnoreCase(userReqStatusCode) ) {
    			enable = activation.isBtnVerify();
    		}
    	}
    	return enable;
    }

    /**
     * Get button decision
     *
     * @param reqStatusCode
     * @param userReqStatusCode
     *
     * @return
     */
    private boolean isReleaseButtonAllowed( String reqStatusCode, String userReqStatusCode ) {
    	boolean enable = false;
    	if( null != buttonActivationTable ) {
	    	// Same lookup and matching as for Delete, returning the entry's release flag.
	    	ButtonActivation activation = buttonActivationTable.getButtonDecison( reqStatusCode );
    		String actReqStatusCode = activation.getOperatorStatus();
    		String actUserReqStatusCode = activation.getUserOperatorStatus();
    		if( actReqStatusCode.equalsIgnoreCase(reqStatusCode) && actUserReqStatusCode.equalsIgnoreCase(userReqStatusCode) ) {
    			enable = activation.isBtnRelease();
    		}
    	}
    	return enable;
    }

    /**
     * Get button decision
     *
     * @param reqStatusCode
     * @param userReqStatusCode
     *
     * @return
     */
    private boolean isCancelRequestButtonAllowed( String reqStatusCode, String userReqStatusCode ) {
    	boolean enable = false;
    	if( null != buttonActivationTable ) {
	    	// Same lookup and matching as for Delete, returning the entry's cancel flag.
	    	ButtonActivation activation = buttonActivationTable.getButtonDecison( reqStatusCode );
    		String actReqStatusCode = activation.getOperatorStatus();
    		String actUserReqStatusCode = activation.getUserOperatorStatus();
    		if( actReqStatusCode.equalsIgnoreCase(reqStatusCode) && actUserReqStatusCode.equalsIgnoreCase(userReqStatusCode) ) {
    			enable = activation.isBtnCancel();
    		}
    	}
    	return enable;
    }
}
