package za.co.melnovan.main.selfserv.acctlim;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest;
import za.co.melnovan.main.selfserv.acctlim.data.SubsystemType;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class BeftNaedMenuView extends SBPanel implements View {

	private static final long serialVersionUID = 1L;

	private JSBScrollPane scrollPane = new JSBScrollPane();

	private JTable grid = new JTable();

	private SBButton btnSelect = new SBButton();
	private SBButton btnHelp = new SBButton();

	private BeftNaedMenu owner;

	private JGridTableModelColumn tModel;

	private Vector fieldNamesList = null;
	private String subSystem;

	public BeftNaedMenuView(BeftNaedMenu owner, String subSystem) {
		this.owner = owner;
		// The parent frame is copied from the owner before jbInit builds the components.
		super.parentFrame = owner.getParentFrame();
		this.subSystem = subSystem;
		try {
			jbInit();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public JFrame getParentFrame() {
		return parentFrame;
	}

	protected class HelpActionsListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			String htmlFileName = "self_service_help/AccLim_beftmain.html";
			// Any subsystem other than SUBNAED, including SUBBEFT, opens the BEFT help page.
			if (subSystem.equals("SUBNAED"))
				htmlFileName = "self_service_help/AccLim_naedmain.html";
			SBHelp.openHelpURL(htmlFileName);
		}
	}

	/**
	 * Initialize the GUI components.
	 */
	private void jbInit() throws Exception {
		/**
		 * lblBEFT nord
		 */
		SBLabel lblBEFT = new SBLabel();

		// Only SUBBEFT shows the BEFT title; every other subsystem value shows NAEDO.
		if (subSystem.equals("SUBBEFT")) {
			lblBEFT.setText((String) "BEFT");
		} else {
			lblBEFT.setText((String) "NAEDO");
		}
		lblBEFT.setBounds(new Rectangle(333, 0, 150, 26));
		lblBEFT.setForeground(new Color(0, 0, 127));

		setLayout(new BorderLayout());
		JPanel nord = new JPanel();
		nord.setLayout(new BoxLayout(nord, BoxLayout.Y_AXIS));
		JPanel nord2 = new JPanel();
		nord2.add(lblBEFT);
		nord.add(nord2);

		/**
		 * grid center
		 */
		JPanel center = new JPanel();
		center.setLayout(new BoxLayout(center, BoxLayout.Y_AXIS));
		center.add(scrollPane);

		/**
		 * actions sud
		 */
		JPanel sud = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		/**
		 * Button select
		 */
		btnSelect.setText("Select");
		// Select stays disabled until a grid row selection event occurs, because the selected-row
		// getters need a row.
		btnSelect.setEnabled(false);
		btnSelect.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnSelect_actionPerformed(e);
			}
		});
		sud.add(btnSelect);
		/**
		 * Button help
		 */
		btnHelp.setText("Help");
		btnHelp.addActionListener(new HelpActionsListener());
		sud.add(btnHelp);
		/**
		 * add panels to main panel
		 */
		add(nord, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
		add(sud, BorderLayout.SOUTH);

		// This runs after all panels are added, so every nested panel, group box, radio button and
		// check box is reached; the viewport is coloured separately below.
		setAllComponentsToWhiteBg(this);
		scrollPane.getViewport().setBackground(Color.white);
	}

	/**
	 * Recursively iterate through all child components and set the background
	 * to White
	 *
	 * @param target
	 *            The container
	 */
	private void setAllComponentsToWhiteBg(Container target) {
		// Containers are visited depth first, and each component is recoloured after its own
		// children.
		for (Component component : target.getComponents()) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if ((component instanceof JPanel) || (component instanceof SBGroupBox) || (component instanceof SBRadioButton) || (component instanceof SBCheckBox))
				component.setBackground(Color.WHITE);
		}
	}

	public Vector getFieldNames() {
		// The name list is built once and then shared, so any change to the returned Vector
		// affects later table models.
		if (fieldNamesList == null) {
			fieldNamesList = new Vector();
			fieldNamesList.add("User Code");
			fieldNamesList.add("Effective Date");
			fieldNamesList.add("Status");
		}
		return fieldNamesList;
	}

	/*
	 * click on select button
	 */
	void btnSelect_actionPerformed(ActionEvent e) {
		String bUserCode = this.getBEFTUserCode();
		String effectiveDate = this.getEffectiveDate();
		String effectiveStatus = this.getStatus();

		// The request lookup is done with OPEN-REQ sent as "N".
		ChangeRequest changeRequest = getChangeRequest(subSystem, bUserCode, false);

		owner.displayBeftMaintCode(bUserCode, subSystem, changeRequest, effectiveDate, effectiveStatus);
	}

	/**
	 * Get change request details for a particular subsystem
	 *
	 * @param subSystem
	 *            The name of the subsystem being used
	 * @param beftUserCode
	 *            The BEFT user code associated with the request
	 * @param openReq
	 *            Sent as the OPEN-REQ flag
	 * @return The change request
	 */
	protected static ChangeRequest getChangeRequest(String subSystem, String beftUserCode, boolean openReq) {
		ChangeRequest changeRequest = null;

		// Find out if we have a change request for this BEFT user code
		SBData sbdata = getChangeRequestData(subSystem, beftUserCode, openReq);
		// When the reply reports an error, no change request is built and null is returned, so
		// callers must handle null.
		if (!sbdata.hasError()) {
			try {
				String requesterUserCode = sbdata.nextField();
				String requestDate = sbdata.nextField();
				// The service reply is read field by field in a fixed order: requester user code,
				// request date, then two fields combined into the status; a short reply raises
				// IndexOutOfBoundsException and leaves the result null.
				ChangeRequest.ChangeRequestStatus changeReqStatus = ChangeRequest.ChangeRequestStatus.parse(sbdata.nextField(), sbdata.nextField());
				String requester = SBUser.getOperID();

				SubsystemType type;
				// The type stored matches the subsystem passed in: SUBBEFT yields BEFT
				// and any other value yields NAED.
				if (subSystem.equals("SUBBEFT")) {
					type = SubsystemType.BEFT;
				} else {
					type = SubsystemType.NAED;
				}

				changeRequest = new ChangeRequest(requester, requesterUserCode, type, beftUserCode, requestDate, changeReqStatus);
			} catch (IndexOutOfBoundsException e) {
				// If we have an IndexOutOfBounds then we have not found a
				// change request, so just ignore it, its not an error condition
			}
		}

		return changeRequest;
	}

	/**
	 * Retrieve the change-request data from the SIGNONP service
	 *
	 * @param subSystem
	 *            The subsystem (BEFT or NAED)
	 * @param beftUserCode
	 *            The BEFT or NAED user code
	 * @param openReq
	 *            Sent as the OPEN-REQ flag
	 *
	 * @return The SBData returned for the request
	 */
	protected static SBData getChangeRequestData(String subSystem, String beftUserCode, boolean openReq) {
		SBParams requestParams = new SBParams();
		requestParams.setMessageId("N SELFSERV RETRIEVE SUB_SYSTEM SELF-SERVICE REQUEST");

		// Each code is cut to its first five characters and right-padded with spaces to exactly
		// five, so a three-character user "ABC" is sent as "ABC  ".
		String adminUserCode = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' '); 															// ADMIN-USER-C
		String adminID = SBUtils.RPAD(SBUtils.formatString(SBUser.getOperID(), 0, 5), 5, ' '); 																	// ADMIN-C
		String userC = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' '); 																		// USER-C
		String requesterOperID = SBUser.getOperID();
		String reqType = SBUtils.formatString(subSystem, 0, 10);
		requestParams.addParam("ADMIN-USER-C", adminUserCode);
		requestParams.addParam("ADMIN-C", adminID);
		requestParams.addParam("USER-C", userC);
		// The operator id is limited to eight characters; the subsystem name sent as REQ-TYPE is
		// limited to ten.
		requestParams.addParam("OPER-N", SBUtils.formatString(requesterOperID, 0, 8)); 															// OPER-N
		requestParams.addParam("REQ-TYPE", reqType);																											// REQ-TYPE
		requestParams.addParam("BEFT-CODE", beftUserCode);
		requestParams.addParam("OPEN-REQ", openReq ? "Y" : "N");

		String reqHost = "SIGNONP";

		SBOrbClient gate = new SBHTTPClient(reqHost);
		SBData checkChangeRequest = (SBData) gate.getData(requestParams);

		return checkChangeRequest;
	}

	public void dataChanged() {
	}

	public void setTableValues(Vector data) {

		JGridTableModelColumn tm = getTableModel(data);

		// A new grid replaces the old one on every call, so the selection listener below is
		// attached to the new grid only and earlier listeners go with the discarded table.
		scrollPane.remove(grid);
		grid = new JSBDisplayGridColumn();
		grid.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		grid.setLayout(new BorderLayout());
		grid.setModel(tm);
		grid.setForeground(Color.black);

		// column sizes
		TableColumnModel columns = grid.getColumnModel();

		// Column indexes 0, 1 and 2 depend on the order of names in getFieldNames; the table model
		// must define at least three columns.
		TableColumn title = columns.getColumn(0);
		title.setPreferredWidth(220);
		title.setResizable(false);

		TableColumn firstName = columns.getColumn(1);
		firstName.setPreferredWidth(220);
		firstName.setResizable(false);

		TableColumn surname = columns.getColumn(2);
		surname.setPreferredWidth(299);
		surname.setResizable(false);

		// Rows are sorted after the model is attached, so row indexes from the data vector need
		// not match the displayed rows.
		tm.setOrder(false);
		tm.sort();
		scrollPane.setViewportView(grid);
		scrollPane.validate();
		tModel = tm;

		grid.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				grid_selectionChanged(e);
			}
		});
	}

	/**
	 * Called whenever the Grid Selection Changed
	 *
	 * @param e
	 *            ListSelectionEvent
	 */
	public void grid_selectionChanged(ListSelectionEvent e) {
		// Select is enabled only while a row is selected.
		btnSelect.setEnabled(grid.getSelectedRow() != -1);
	}

	public JGridTableModelColumn getTableModel(Vector data) {
		Vector columnNames = getFieldNames();
		Enumeration fields = columnNames.elements();

		// The array is sized from the name list, but exactly three entries are filled, so the list
		// must hold at least three names in this order.
		ColumnInfo[] ci = new ColumnInfo[columnNames.size()];
		ci[0] = new ColumnInfo((String) fields.nextElement(), 4, 6, true, JLabel.LEFT, false, false, null, null);
		ci[1] = new ColumnInfo((String) fields.nextElement(), 8, 6, true, JLabel.LEFT, false, false, null, null);
		ci[2] = new ColumnInfo((String) fields.nextElement(), 30, 6, true, JLabel.LEFT, false, false, null, null);

		return new JGridTableModelColumn(data, ci);
	}

	public JTable getTable() {
		return grid;
	}

	/**
	 * Set the selected row in the table
	 *
	 * @param rowNumber
	 *            The row number to be selected
	 */
	public void selectRow(int rowNumber) {
		// The interval adds to the current selection; with single selection mode the table keeps
		// one selected row.
		grid.addRowSelectionInterval(rowNumber, rowNumber);
		scrollPane.validate();
	}

	/**
	 * Unselect the selected row in the table
	 *
	 * @param rowNumber
	 *            The row number to be unselected
	 */
	public void unSelectRow(int rowNumber) {
		grid.removeRowSelectionInterval(rowNumber, rowNumber);
		scrollPane.validate();
	}

	public JTable getDisplayGrid() {
		return grid;
	}

	public void displayMessage(String message) {
		MessageBox.information(Session.getMainFrame(), message);
	}

	public void setScrollPane(boolean visible) {
		scrollPane.setVisible(visible);
	}

	/**
	 * These getters read the currently selected row; with no selection getSelectedRow returns -1,
	 * and they also require setTableValues to have set tModel.
	 */
	public String getBEFTUserCode() {
		return (String) tModel.getValueAt(grid.getSelectedRow(), tModel.findColumn("User Code"));
	}

	public String getEffectiveDate() {
		return (String) tModel.getValueAt(grid.getSelectedRow(), tModel.findColumn("Effective Date"));
	}

	public String getStatus() {
		return (String) tModel.getValueAt(grid.getSelectedRow(), tModel.findColumn("Status"));
	}

	public BeftNaedMenu getOwner() {
		return owner;
	}

	@Override
	public void setController(Controller controller) {
	}
}
