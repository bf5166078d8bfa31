/*
 * Shows rand payment deals in a status grid and runs per-deal actions from two rows of buttons.
 * setData fills the grid model and can start a background DataLoader thread that keeps adding
 * rows. Selecting a grid row moves the model's current row to it and re-evaluates the
 * status-dependent buttons, so every handler reads the selected deal from tdsPayments. Most
 * handlers fetch the full deal with buildParmsSingle and pass it to the owning ICMPaymentsZAR or
 * to a dialog. Status changes are written back into the row and refresh the buttons. The owner
 * must be set before jbInit runs, and jbInit must run before setData.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.melnovan.icm_fnds_trnsfr.business.dto.DTOAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.EntityAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.ZARDealDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_dialogs.ICMDlgValueRelease;
import za.co.quabero.icm_dialogs.ICMSwiftConfirmationDialog;
import za.co.quabero.icm_export.ICMExport;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.icm_util.DataLoader;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.table.TableRow;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

/**
 * Implements AuditController and passes itself to ICMPaymentsZARAudit. Reads the owner's
 * release-level override, user info and two Y/N indicators, and asks the owner to switch views for
 * create, modify, display and back.
 */
public class ICMPaymentsZARDetails extends SBPanel implements AuditController{
	/**
	 * Length of columns and the upper bound checked by getColumnName; it must stay one more than
	 * the highest index constant below.
	 */
	private static final int NUMBER_OF_COLUMNS = 15;
	/**
	 * Each constant is both a slot in columns and a model column position, because the model is
	 * built straight from that array. For example, PAYMENT_NO 1 names the 'Deal No' column. The
	 * values 0 to 14 are all distinct.
	 */
	public final static int STATEMENT_REF = 2;
	public final static int BENEFICIARY_NAME = 9;
	public final static int BENEFICIARY_ACC_NO = 10;
	public final static int VALUE_DATE = 0;
	public final static int PAYMENT_NO = 1;
	public final static int ACCOUNT_NO = 6;
	public final static int PAYMENT_CURRENCY= 7;
	public final static int PAYMENT_AMOUNT = 8;
	public final static int STATUS = 4;
	public final static int STATUS_CODE = 3;
	public final static int RELEASE = 11;
	public final static int CURRENCY = 12;
	public final static int AMOUNT = 13;
	public final static int BRANCH = 5;
	public final static int TRN = 14;
	
	/**
	 * Set together with dataLoader by setData; setData and btnBack_actionPerformed use them to
	 * stop a loader that is still filling the grid.
	 */
	private Thread dataLoaderThread;
	private DataLoader dataLoader;
	private SBPanel fromPanel;
	private ICMPaymentsZAR owner;
	Object value;
// Components - buttons, scroll pane.
	SBLabel lblAllPayments = new SBLabel();
	SBButton btnSearch = new SBButton("Search");
	SBButton btnBack = new SBButton("Back");
	SBButton btnHelp = new SBButton("Help");
	SBAccessButton btnDisplay = new SBAccessButton("Display");
	SBStatusButton btnCreate = new SBStatusButton("Create");
	SBStatusButton btnModify = new SBStatusButton("Modify");
	SBStatusButton btnDelete = new SBStatusButton("Delete");
	SBStatusButton btnAudit = new SBStatusButton("Audit");
	SBStatusButton btnExport = new SBStatusButton("Export");
	SBStatusButton btnVerify = new SBStatusButton("Verify");
	SBStatusButton btnRelease = new SBStatusButton("Release");
	SBStatusButton btnAuthoriseC = new SBStatusButton("Authorise Change");
	SBStatusButton btnSwiftConfirmation = new SBStatusButton("Swift Confirmation");
	/**
	 * Grid that shows tdsPayments; its selection decides which model row each button handler
	 * reads.
	 */
	protected JSBDisplayGridColumn grcStatus = new JSBDisplayGridColumn();
	
	/**
	 * Grid model whose current row getStatusOfRowInFocus moves to the selected grid row; the
	 * single-value getString and setString calls in the handlers act on that row.
	 */
	protected JGridTableModelColumn tdsPayments;
	protected ColumnInfo[] columns = new ColumnInfo[NUMBER_OF_COLUMNS];
	protected SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();

	/**
	 * owner is assigned before jbInit because setButtonAllowedStates, called from jbInit, reads
	 * the owner's indicators. Any exception during build or load is only printed.
	 */
	public ICMPaymentsZARDetails(ICMPaymentsZAR owner, SBData data, boolean startLoader, String[][] colStatCol) {
		try {
			this.owner = owner;
			jbInit();
			setData(data, startLoader, colStatCol);
			// based on the state of the rows, initially set the buttons disabled.
			enableAllButtons(getStatusOfRowInFocus());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the empty panel only; setData must be called later to fill the grid and, if wanted,
	 * start loading.
	 */
	public ICMPaymentsZARDetails(ICMPaymentsZAR owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

//**********************************************************
// Define all of the columns
//**********************************************************	
	
	public void initColumns() {

		// Every slot is filled at its constant's index. The titles also serve as lookup keys,
		// since 'Deal No', 'Status code' and 'Release' are passed to getString and findColumn
		// directly. Both amount columns get the same display pattern, one through a setter and one
		// through a constructor argument.
		columns[VALUE_DATE] = new ColumnInfo("Value Date", 4, String.class,
				true, 2, false, true);

		columns[PAYMENT_NO] = new ColumnInfo("Deal No", 4, String.class,
				true, 2, false, true);
		columns[STATEMENT_REF] = new ColumnInfo("Statement Reference", 17,
				String.class, false, 4, false, false);
		
		columns[STATUS_CODE] = new ColumnInfo("Status code", 2, String.class,
				false, 2, false, false);
		
		columns[STATUS] = new ColumnInfo("Status", 15,
				String.class, true, 2, false, true);
		columns[BRANCH] = new ColumnInfo("Branch", 6, String.class,
				true, 2, false, true);
		columns[ACCOUNT_NO] = new ColumnInfo("Account No", 10,
				String.class, true, 4, false, true);
		columns[BENEFICIARY_NAME] = new ColumnInfo("Beneficiary Name", 17, String.class,
				true, 2, false, true);
		columns[BENEFICIARY_ACC_NO] = new ColumnInfo("Beneficiary Acc No.", 3, String.class,
				true, 2, false, true);
		
		columns[PAYMENT_CURRENCY] = new ColumnInfo("Finance Currency", 3, String.class,
				false, 2, false, false);
		columns[PAYMENT_AMOUNT] = new ColumnInfo("Finance Amount", 12, BigDecimal.class,
				false, 4, false, false);
		columns[PAYMENT_AMOUNT].setDisplayFormat("#,###,###,###,##0.00#");
		
		columns[CURRENCY] = new ColumnInfo("Payaway Currency", 3, String.class,
			true, 2, false, true);
		columns[AMOUNT] = new ColumnInfo("Amount", 12, BigDecimal.class,
			true, 4, false, true, "#,###,###,###,##0.00#");
		columns[RELEASE] = new ColumnInfo("Release", 2, String.class,
			false, 2, false, false);
		columns[TRN] = new ColumnInfo("Transaction Reference Number", 17, String.class,
			true, 2, false, true);

		
	}

	
	/*
	 * jbInit() 
	 *  Sets up the look of this object with all of the components.
	 */
	public void jbInit() throws Exception {

		// initColumns must run before the model is built from columns, and the grid needs its
		// model before addListeners attaches to its selection model. The white background is
		// applied last so it reaches every component added above.
		this.setLayout(new BorderLayout());        

		// Set up the table model.
		initColumns();
		tdsPayments = new JGridTableModelColumn(new Vector(), columns);
		// Keeps the grid's popup and printing but removes its add-row and delete-row menu items.
		grcStatus.setShowPopup(true);
		grcStatus.removeAddRowMenuItem();
		grcStatus.removeDeleteRowMenuItem();
		grcStatus.setEnablePrint(true);
		// Set up the grid to display the data.
		grcStatus.setModel(tdsPayments);
		
		// Add the grid to the scroll pane.
		JSBScrollPane jSBScrollPane1 = new JSBScrollPane();
		jSBScrollPane1.setBounds(new Rectangle(10, 38, 764, 366));
		jSBScrollPane1.setViewportView(grcStatus);

		lblAllPayments.setText("Rand Payments - Status");
		lblAllPayments.setBounds(new Rectangle(307, 10, 168, 24));
		lblAllPayments.setFont(new Font("Arial", Font.BOLD, 14));
		lblAllPayments.setForeground(new Color(0, 0, 127));
		btnAudit.setFont(new Font("Arial", Font.BOLD, 12));
		btnAudit.setForeground(new Color(0, 0, 127));
		
		btnExport.setFont(new Font("Arial", Font.BOLD, 12));
		btnExport.setForeground(new Color(0, 0, 127));	
		
		btnAuthoriseC.setFont(new Font("Arial", Font.BOLD, 12));
		btnAuthoriseC.setForeground(new Color(0, 0, 127));
		
		btnSwiftConfirmation.setFont(new Font("Arial", Font.BOLD, 12));
		btnSwiftConfirmation.setForeground(new Color(0, 0, 127));
		
		btnCreate.setFont(new Font("Arial", Font.BOLD, 12));
		btnCreate.setForeground(new Color(0, 0, 127));
		
		btnDelete.setFont(new Font("Arial", Font.BOLD, 12));
		btnDelete.setForeground(new Color(0, 0, 127));
		
		btnModify.setFont(new Font("Arial", Font.BOLD, 12));
		btnModify.setForeground(new Color(0, 0, 127));
		
		btnRelease.setFont(new Font("Arial", Font.BOLD, 12));
		btnRelease.setForeground(new Color(0, 0, 127));
		
		btnVerify.setFont(new Font("Arial", Font.BOLD, 12));
		btnVerify.setForeground(new Color(0, 0, 127));
		JPanel jpnlMainPanel = new JPanel(); // needed so we can use the box layout panel for centering components.
		jpnlMainPanel.setLayout(new BoxLayout(jpnlMainPanel,BoxLayout.Y_AXIS));
		// title 
		JPanel jpnlTitle = new JPanel();
		jpnlTitle.add(this.lblAllPayments);
		jpnlMainPanel.add(jpnlTitle); // add to panel
		
		// the scroll pane
		JPanel jpnlGrid = new JPanel();
		jpnlGrid.setLayout(new BoxLayout(jpnlGrid,BoxLayout.Y_AXIS));
		jpnlGrid.add(jSBScrollPane1);
		// Title above and grid in the centre; addToGroupBoxBatch later puts the buttons at the
		// bottom.
		this.add(jpnlMainPanel,BorderLayout.PAGE_START);
		this.add(jpnlGrid,BorderLayout.CENTER);

		// Layout the panel.
		
		setPreferredSize();
		// create a group box to hold all of the buttons.
		addToGroupBoxBatch();

		// set up all of the listeners for the panel.
		addListeners();
		
		// set button state
		setButtonAllowedStates();
		SbUiUtil.setAllComponentsToWhiteBg(this);
	}

	protected void setPreferredSize() {
		// Most buttons share 90 by 20; the two longer captions get wider sizes.
		Dimension dim = new Dimension(90,20);
		btnAuthoriseC.setPreferredSize(new Dimension(140,20));
		btnSwiftConfirmation.setPreferredSize(new Dimension(120,20));
		btnAudit.setPreferredSize(dim);
		btnExport.setPreferredSize(dim);

		btnBack.setPreferredSize(dim);
		btnCreate.setPreferredSize(dim);
		btnDelete.setPreferredSize(dim);
		btnDisplay.setPreferredSize(dim);
		btnHelp.setPreferredSize(dim);
		btnModify.setPreferredSize(dim);
		btnRelease.setPreferredSize(dim);
		btnSearch.setPreferredSize(dim);
		btnVerify.setPreferredSize(dim);
	}
	
	
	/**
	 * Stacks two right-aligned button rows: record actions on top, workflow and navigation below.
	 */
	protected void addToGroupBoxBatch() {
		JPanel jpnlMainButtons = new JPanel();
		jpnlMainButtons.setLayout(new BoxLayout(jpnlMainButtons,BoxLayout.Y_AXIS));
		JPanel jpnlTopButtons = new JPanel();
		jpnlTopButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		jpnlTopButtons.add(btnSwiftConfirmation);
		jpnlTopButtons.add(btnSearch);
		jpnlTopButtons.add(btnExport);
		jpnlTopButtons.add(btnCreate);
		jpnlTopButtons.add(btnModify);
		jpnlTopButtons.add(btnDelete);
		jpnlTopButtons.add(btnDisplay);
		JPanel jpnlBottomButtons = new JPanel();
		jpnlBottomButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		jpnlBottomButtons.add(btnAuthoriseC);
		jpnlBottomButtons.add(btnAudit);
		jpnlBottomButtons.add(btnVerify);
		jpnlBottomButtons.add(btnRelease);
		jpnlBottomButtons.add(btnBack);
		jpnlBottomButtons.add(btnHelp);
		jpnlMainButtons.add(jpnlTopButtons);
		jpnlMainButtons.add(jpnlBottomButtons);
		this.add(jpnlMainButtons,BorderLayout.PAGE_END);
	}
	
	protected void addListeners() {
		// Each listener forwards to a handler method; the selection listener keeps the button
		// states in step with the focused row.
		btnSwiftConfirmation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
			btnSwiftConfirmation_actionPerformed(e);
			}
			});
		grcStatus.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				grcStatus_selectionChanged(e);
			}
		});
				
		btnBack.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnBack_actionPerformed(e);
			}
		});
				
		btnCreate.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnCreate_actionPerformed(e);
			}
		});
				
		btnAudit.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnAudit_actionPerformed(e);
			}
		});
		
		btnExport.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnExport_actionPerformed(e);
			}
		});
		
		btnRelease.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnRelease_actionPerformed(e);
			}
		});
		
		btnModify.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnModify_actionPerformed(e);
			}
		});
				
		btnDisplay.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnDisplay_actionPerformed(e);
			}
		});
		
		btnSearch.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Search opens a JSBSearchGrid over the grid itself instead of calling a handler
				// method.
				JSBSearchGrid searchGrid = new JSBSearchGrid(getParentFrame(), grcStatus);
				searchGrid.setVisible(true);
			}
		});

		btnDelete.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnDelete_actionPerformed(e);
			}
		});
		
		btnVerify.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnVerify_actionPerformed(e);
			}
		});
		btnAuthoriseC.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnAuthoriseC_actionPerformed(e);
			}
		});
		btnHelp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnHelp_actionPerformed(e);
			}
		});

	}
	/*
	 * Swift Confirmations panel
	 */
void btnSwiftConfirmation_actionPerformed(ActionEvent e) {
	// Opens the confirmation dialog with the currency code 'ZAR' and the current row's deal
	// number, read by column title; the dialog object is not kept.
	ICMSwiftConfirmationDialog swiftConfirmation;
	swiftConfirmation = new ICMSwiftConfirmationDialog(getParentFrame(), "ZAR", 
			tdsPayments.getString("Deal No"));
	} 
	
	/**
	 * Fetches the full deal for the selected row and hands it to the owner with 1;
	 * btnDisplay_actionPerformed does the same with 2. A failed fetch arrives as
	 * MainframeConnectionException and is shown, with no view change.
	 */
	void btnModify_actionPerformed(ActionEvent e) {
		
		try {
			int i = tdsPayments.findColumn(getColumnName(PAYMENT_NO));
			String sDealNo = tdsPayments.getString(i);
			MBOP_ZARDeal mbopZarDeal = buildParmsSingle(sDealNo);
			owner.displayICMPaymentsZARCreate(this, 1, mbopZarDeal);
		} catch (MainframeConnectionException ex) {
			SBException.showError(ex);
		} catch (DataSetException ex) {
			SBException.showError(ex);
		} catch (InstantiationException ex) {
			SBException.showError(ex);
		}
	}

	/**
	 * A null argument is ignored, keeping any panel set earlier.
	 */
	public void setFromPanel(SBPanel fromPanel) {
		 if (fromPanel != null)
		 	this.fromPanel = fromPanel;
	}
	
	/**
	 * Stops a running loader, without waiting for it, before the owner switches to the selection
	 * view.
	 */
	void btnBack_actionPerformed(ActionEvent e) {
		if (dataLoader != null)
			dataLoader.stopLoad();
		owner.displayICMPaymentsZARSelection();
	}
	
	/**
	 * Sets the column data for a particular column passed in from the runner.
	 * @param col The column from which to set the data.
	 * @param value The data to place in the column.
	 */
	public void setColumnData(int col, Object value, TableRow row) {
		// Writes into the detached row that addRow is building, not into the model's current row.
		String colName = getColumnName(col);
		
		if (value instanceof String) {
			String val = (String) value;
			// Leading zeros are stripped but one character is kept: '00123' becomes '123', '000'
			// becomes '0', and '0' or '' stays unchanged. Values of any other type, including
			// null, are not written.
			if (val.length() > 1) {
				while (val.length() > 1 && val.charAt(0) == '0') {
					val = val.substring(1);
				}
			}
			row.setString(tdsPayments.findColumn(colName), val);
		} else if (value instanceof Double) {
			row.setDouble(tdsPayments.findColumn(colName), ((Double) value).doubleValue());
		} else if (value instanceof Integer) {
			row.setInt(tdsPayments.findColumn(colName), ((Integer) value).intValue());
		} else if (value instanceof BigDecimal) {
			row.setBigDecimal(tdsPayments.findColumn(colName), (BigDecimal) value);
		}
	}

	/**
	 * Writes into the model's current row, the one selection last moved to, with no zero
	 * stripping. Other types are ignored, as in the row variant.
	 */
	public void setColumnData(int col, Object value) {
		String colName = getColumnName(col);
		
		if (value instanceof String) {
			tdsPayments.setString(colName, (String) value);
		} else if (value instanceof Double) {
			tdsPayments.setDouble(colName, ((Double) value).doubleValue());
		} else if (value instanceof Integer) {
			tdsPayments.setInt(colName, ((Integer) value).intValue());
		} else if (value instanceof BigDecimal) {
			tdsPayments.setBigDecimal(colName, (BigDecimal) value);
		}
	}
	
	/**
	 * Maps a column constant to the model's column title; any index outside 0 to 14 yields ''.
	 */
	protected String getColumnName(int index) {
		String colName = "";
		if (index > -1 && index < NUMBER_OF_COLUMNS)
			colName = tdsPayments.getColumnName(index);
		return colName;
	}
	
	/**
	 * A null or empty map adds nothing. Keys are column constants. Keys and values are read by two
	 * iterators advanced together, so each key gets its value only because both views of the same
	 * HashMap iterate in the same order. The row is filled completely before it is appended.
	 */
	public void addRow(HashMap values) {
		if(values != null && values.size()>0) {
			TableRow row = new TableRow(tdsPayments.getColumnInfo());
			Iterator itr = values.values().iterator();		
			for(Iterator<Integer> it = values.keySet().iterator(); it.hasNext();) {
				Integer j = (Integer)it.next();
				setColumnData(j.intValue(), itr.next(), row);
			}
			tdsPayments.addRow(row);
		}
	}
	
	/**
	 * Asks the owner for a blank create view; no row data is read.
	 */
	void btnCreate_actionPerformed(ActionEvent e) {
	try {
		owner.displayICMPaymentsZARCreate(this);

	} catch (MainframeConnectionException ex) {
		SBException.showError(ex);
	} catch (DataSetException ex) {
		SBException.showError(ex);
	} catch (InstantiationException ex) {
		SBException.showError(ex);
	}
}

	/**
	 * Constructing the audit view is the whole action. It receives this panel as its
	 * AuditController plus the selected row's account number, deal number and status code.
	 */
	void btnAudit_actionPerformed(ActionEvent e) {
		ICMPaymentsZARAudit pymtZARAudit = new ICMPaymentsZARAudit(owner.getParentFrame(), this,
				tdsPayments.getString(tdsPayments.findColumn(getColumnName(ACCOUNT_NO))),
				tdsPayments.getString(tdsPayments.findColumn(getColumnName(PAYMENT_NO))),
				tdsPayments.getString(tdsPayments.findColumn(getColumnName(STATUS_CODE))));
	}

	/**
	 * The deal is fetched only to count its BOP transaction details. That count, the deal number
	 * and the status code go to exportZARPayments. If the fetch fails, the error is shown and
	 * nothing is exported.
	 */
	void btnExport_actionPerformed(ActionEvent e) {
		ICMExport exprt = new ICMExport();
		int i = tdsPayments.findColumn(getColumnName(PAYMENT_NO));
		String sDealNo = tdsPayments.getString(i);
		MBOP_ZARDeal mbopZarDeal;
		try {
			mbopZarDeal = buildParmsSingle(sDealNo);
			exprt.exportZARPayments(mbopZarDeal.getTransactionBOPDetails().size(),
					tdsPayments.getString(tdsPayments.findColumn(getColumnName(PAYMENT_NO))),
					tdsPayments.getString(tdsPayments.findColumn(getColumnName(STATUS_CODE))));
		} catch (MainframeConnectionException ex) {
			SBException.showError(ex);
		}
	}
	
	/**
	 * Updates both status cells of the current row, the description from SBConstantsAccess and the
	 * raw code. It then re-evaluates the status-dependent buttons for that code.
	 */
	public void changeStatus(String status){
		tdsPayments.setString(tdsPayments.findColumn(getColumnName(STATUS)), sbConstantsAccess.getStatusDescription(status));
		tdsPayments.setString(tdsPayments.findColumn(getColumnName(STATUS_CODE)), status);

		enableAllButtons(status);
	}
	/**
	 * Passes the status code to each status-dependent button, which sets its own state against the
	 * status token from setButtonAllowedStates. Create, Display, Search, Back and Help are not
	 * touched.
	 */
	void enableAllButtons(String status) {
		this.btnDelete.setButton(status);
		this.btnModify.setButton(status);
		this.btnVerify.setButton(status);
		this.btnAuthoriseC.setButton(status);
		this.btnAudit.setButton(status);
		this.btnExport.setButton(status);
		this.btnRelease.setButton(status);		
		this.btnSwiftConfirmation.setButton(status);		
	}
	
	/**
	 * Fetches the deal first because the beneficiary code and destination SWIFT are not grid
	 * columns. The rest of the dialog input comes from the current row and from the owner's
	 * override level and user info.
	 */
	void btnRelease_actionPerformed(ActionEvent e) {
	try {
		MBOP_ZARDeal mbopZarDeal = buildParmsSingle(tdsPayments.getString(tdsPayments.findColumn(getColumnName(PAYMENT_NO))));
		String sBeneficiaryCode = mbopZarDeal.getBeneficiaryDetails().getBeneficiaryCode();
		String sDestinationSwift = mbopZarDeal.getBeneficiaryDetails().getDestinationSwift();
		JFrame jframe = owner.getParentFrame();
		ICMDlgValueRelease dlgValueRelease = new ICMDlgValueRelease(jframe,
			"Release",
			true,
			"Exchange Control Declaration",
			"I/We declare that:\n\n" +
			"- the information furnished is in all respects complete, true and correct;\n" +
			"- the currency applied for, will only be used for the specific purpose stated herein;\n" +
			"- the documentation presented, if any, in support of this transaction is in all respects authentic;\n" +
			"- I have been informed of the limit applicable to the transaction and confirm that this limit will not be " +
			"exceeded as a result of the conclusion of this transaction; and\n" +
			"- I consent to this information being provided to the South African Revenue Service and/or the Financial Intelligence Centre.\n", 2);

		dlgValueRelease.doInfo(tdsPayments.getString(tdsPayments.findColumn(getColumnName(PAYMENT_NO))),
			tdsPayments.getString(tdsPayments.findColumn(getColumnName(RELEASE))),
			tdsPayments.getString(tdsPayments.findColumn(getColumnName(STATUS))),
			tdsPayments.getString(tdsPayments.findColumn(getColumnName(VALUE_DATE))),
			tdsPayments.getString(tdsPayments.findColumn(getColumnName(ACCOUNT_NO))),	
			tdsPayments.getBigDecimal(tdsPayments.findColumn(getColumnName(AMOUNT))).toString(),
			tdsPayments.getString(tdsPayments.findColumn(getColumnName(CURRENCY))),
			owner.strReleaseLevelOverride, sBeneficiaryCode, tdsPayments.getString(tdsPayments.findColumn(getColumnName(BENEFICIARY_ACC_NO))),
			sDestinationSwift,
			tdsPayments.getString(tdsPayments.findColumn(getColumnName(BRANCH))),			
			owner.userInfo);
		
			// Only when the dialog reports data does the row take the new status and Release
			// value; otherwise the row is left unchanged.
			if (dlgValueRelease.isDataAvailable()) {
			String status = dlgValueRelease.getStatus();
			changeStatus(status);
			tdsPayments.setString(
				tdsPayments.findColumn("Release"),
				dlgValueRelease.getRelease());
			}
	} catch (MainframeConnectionException ex){
		// Unlike the other handlers, this one shows only the message text of the exception.
		SBException.showError(ex.getMessage());
	}
	}
	
	/**
	 * Fetches one deal from the middle tier. paymentNo must be a decimal number because it is
	 * parsed as a BigInteger. Any exception inside, including a bad number, an error code of 1 or
	 * a failed conversion, is printed and passed on as a MainframeConnectionException for the
	 * caller to show, so no unfetched deal is returned.
	 */
	public MBOP_ZARDeal buildParmsSingle(String paymentNo) throws MainframeConnectionException
    {
        MBOP_ZARDeal mbopZarDealData = new MBOP_ZARDeal();
        ZARDealDTO ar = null;
        int iResponse = 1;
        
        SBHTTPDataWrapper data = new SBHTTPDataWrapper();
        try
        {
            mbopZarDealData.setMessageId("O ICM ZAR GET SINGLE PAYMENT");

                mbopZarDealData.setRetrieve(true);
                // new BigInteger throws NumberFormatException for an empty or non-numeric deal
                // number, and the outer catch turns it into MainframeConnectionException.
                mbopZarDealData.setDealNumber(new BigInteger(paymentNo));
                
    			ar = DTOAssembler.convertToDTO(mbopZarDealData);                
    			data.setOper(SBUser.getOperID());
    			data.setUser(SBUser.getUser());
    			data.setProcessObject(ar);
    			// data is replaced by the middle tier's reply, so the error code and the returned
    			// object checked below come from the response.
    			data = CommsUtil.callMiddleTier(data, CommsUtil.getRetrieveDealMessageClass());
    			if (data.getErrorCode()==1){
    				throw new SinglePaymentFetchException( data.getErrorMessage());
    			}
            // If the returned object cannot be cast, the failure is passed on like any other.
            try {
    			ar=(ZARDealDTO)data.getProcessObjectObject();
            }catch (Exception ex){
                ex.printStackTrace();
                throw ex;
            }
    			// The reply DTO is converted back to an entity, which replaces the request object
    			// as the return value.
    			mbopZarDealData = EntityAssembler.convertToEntity(ar);
        } 
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw new MainframeConnectionException(ex.getMessage());
        }
        return mbopZarDealData;
    }
	
	public void setData(SBData data, boolean startLoader, String[][] colStatCol) {
	    
	    // A loader still running from a previous call is stopped and waited for first, so two
	    // loaders never write into tdsPayments at the same time, and rows from an earlier call
	    // are discarded when the grid model is replaced.
	    if (dataLoaderThread != null && dataLoaderThread.isAlive()){
			dataLoader.stopLoad();
			try {
				dataLoaderThread.join();
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			}
		}
		// The model is rebuilt from data with columns.length, which is 15, passed as the row
		// width.
		tdsPayments.setModelData(data.getVectorOfValues(columns.length, false));

		if (startLoader) {
			// The last row is made current only to read its deal number, through column index
			// PAYMENT_NO. That number goes to the DataLoader with 1 and colStatCol. Row 0 is made
			// current and selected before the thread starts.
			tdsPayments.setSelectedRow(tdsPayments.getRowCount()-1);
			
			String lastKey = tdsPayments.getString(PAYMENT_NO);
			tdsPayments.setSelectedRow(0);
			setRowAsSelected();
			dataLoader = new DataLoader(tdsPayments,  // the tds to load into
				lastKey, 
				1,
				colStatCol);
			dataLoaderThread = new Thread(dataLoader);
			dataLoaderThread.start();
		} 

		// With at least one row, row 0 is selected and the selection event syncs the model row and
		// buttons. An empty grid gets no selection.
		if (tdsPayments.getRowCount() > 0) 
			setRowAsSelected();
	}
	
	// set the first row of the grid as selected.
	private void setRowAsSelected() {
		// select the first row into focus.
		((JTable)this.grcStatus).getSelectionModel().setSelectionInterval(0, 0);
	}
	
	/**
	 * An empty status means no row is selected, so the status-dependent buttons are disabled
	 * instead of being set from a status.
	 */
	private void grcStatus_selectionChanged(ListSelectionEvent e) {
		String statusOfRowInFocus = getStatusOfRowInFocus();
		if (statusOfRowInFocus.equals(""))
			disableButtonsOnNoData();
		else
			enableAllButtons(statusOfRowInFocus);
	}
	
	private String getStatusOfRowInFocus() {
		String rowStatus = "";
		// get selected rows returns an array with a the size of the number of selected rows.
		// we're only interested in the first one at the moment.
		int[] selectedRows = grcStatus.getSelectedRows();
		if (selectedRows.length > 0) {
			// This moves the model's current row to the first selected row, which is how each
			// handler's getString reads the selected deal. 'Status code' is the title of the
			// STATUS_CODE column.
			tdsPayments.setSelectedRow(selectedRows[0]);
			rowStatus = tdsPayments.getString(tdsPayments.findColumn("Status code"));
		}
		return rowStatus;
	}
	// set all buttons to false when there is no data in the grid.
	void disableButtonsOnNoData() {
		btnModify.setEnabled(false);
		btnDelete.setEnabled(false);
		btnAudit.setEnabled(false);
		btnExport.setEnabled(false);
		btnVerify.setEnabled(false);
		btnRelease.setEnabled(false);
		btnAuthoriseC.setEnabled(false);
		btnSwiftConfirmation.setEnabled(false);
	}

	/**
	 * Access tokens are set first, then status tokens. Release and Swift Confirmation always get
	 * the same tokens. The other six follow the owner's audit and unlock indicators: audit 'Y'
	 * with unlock 'N', for example, gives Delete and Modify ICMPaymentModifyAudPOYUnlPON. A value
	 * other than 'Y' or 'N' leaves those six without a token from here.
	 */
	void setButtonAllowedStates() throws InstantiationException {
		setAccessPaths();
		// the states of these buttons is NOT dependent on the state of the table row so set them here.
		btnRelease.setStatusToken(SBAccessConstants.ICMPaymentRelease);
		btnSwiftConfirmation.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPON);
		
		if (owner.strAuditPaymentInd.equals("Y") && owner.strUnlockPaymentInd.equals("Y")) {
			this.btnDelete.setStatusToken(SBAccessConstants.ICMPaymentModifyUnlPOY);
			this.btnModify.setStatusToken(SBAccessConstants.ICMPaymentModifyUnlPOY);
			this.btnVerify.setStatusToken(SBAccessConstants.ICMPaymentVerifyAudPOY);
			this.btnAuthoriseC.setStatusToken(SBAccessConstants.ICMPaymentAuthoriseUnlPOY);
			this.btnAudit.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPOY);
			this.btnExport.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPOY);
		} else if (owner.strAuditPaymentInd.equals("Y") && owner.strUnlockPaymentInd.equals("N")) {
			this.btnDelete.setStatusToken(SBAccessConstants.ICMPaymentModifyAudPOYUnlPON);
			this.btnModify.setStatusToken(SBAccessConstants.ICMPaymentModifyAudPOYUnlPON);
			this.btnVerify.setStatusToken(SBAccessConstants.ICMPaymentVerifyAudPOY);
			this.btnAuthoriseC.setStatusToken(SBAccessConstants.ICMPaymentAuthoriseUnlPON);
			this.btnAudit.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPOY);
			this.btnExport.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPOY);
		} else if (owner.strAuditPaymentInd.equals("N") && owner.strUnlockPaymentInd.equals("N")) {
			this.btnDelete.setStatusToken(SBAccessConstants.ICMPaymentModifyAudPONUnlPON);
			this.btnModify.setStatusToken(SBAccessConstants.ICMPaymentModifyAudPONUnlPON);
			this.btnVerify.setStatusToken(SBAccessConstants.ICMPaymentVerifyAudPON);
			this.btnAuthoriseC.setStatusToken(SBAccessConstants.ICMPaymentAuthoriseUnlPON);
			this.btnAudit.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPON);
			this.btnExport.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPON);
		} else if (owner.strAuditPaymentInd.equals("N") && owner.strUnlockPaymentInd.equals("Y")) {
			this.btnDelete.setStatusToken(SBAccessConstants.ICMPaymentModifyUnlPOY);
			this.btnModify.setStatusToken(SBAccessConstants.ICMPaymentModifyUnlPOY);
			this.btnVerify.setStatusToken(SBAccessConstants.ICMPaymentVerifyAudPON);
			this.btnAuthoriseC.setStatusToken(SBAccessConstants.ICMPaymentAuthoriseUnlPOY);
			this.btnAudit.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPON);
			this.btnExport.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPON);
		}
		
	}
	
	/**
	 * Export reuses the audit access path and Swift Confirmation the display path, so they share
	 * the access rights of Audit and Display. The declared InstantiationException passes out
	 * through setButtonAllowedStates and jbInit to the constructors.
	 */
	private void setAccessPaths() throws InstantiationException {
		AccessPathKeeper accessPathKeeper = ZARAccessPathFactory.getInstance().getAccessPathKeeper();
		btnDelete.setAccessToken(new AccessToken(accessPathKeeper.getDeleteAccessPath()));
		btnCreate.setAccessToken(new AccessToken(accessPathKeeper.getCreateAccessPath()));
		btnModify.setAccessToken(new AccessToken(accessPathKeeper.getModifyAccessPath()));
		btnVerify.setAccessToken(new AccessToken(accessPathKeeper.getVerifyAccessPath()));
		btnAuthoriseC.setAccessToken(new AccessToken(accessPathKeeper.getAuthChangeAccessPath()));
		btnAudit.setAccessToken(new AccessToken(accessPathKeeper.getAuditAccessPath()));
		btnExport.setAccessToken(new AccessToken(accessPathKeeper.getAuditAccessPath()));
		btnRelease.setAccessToken(new AccessToken(accessPathKeeper.getReleaseAccessPath()));
		btnDisplay.setAccessToken(new AccessToken(accessPathKeeper.getDisplayAccessPath()));
		btnSwiftConfirmation.setAccessToken(new AccessToken(accessPathKeeper.getDisplayAccessPath()));
	}
	
	 void btnDelete_actionPerformed(ActionEvent e) {
		// The finally block clears this message whether the user declines, the request fails or an
		// exception escapes.
		Session.showStatusMsg("Processing request...");
		try {
			String payNbr = tdsPayments.getString(tdsPayments.findColumn(getColumnName(PAYMENT_NO)));

			if (MessageBox.confirmYN(this, "Are you sure you want to delete Payment " + payNbr + "?")) {
				SBParams parms = new SBParams();
				parms.setMessageId("O ICM ZAR DELETE PAYMENT");
				parms.addParam("USER-C", SBUser.getUser());
				parms.addParam("operator_id", SBUser.getOperID());
				parms.addParam("deal_number", tdsPayments.getString(tdsPayments.findColumn(getColumnName(PAYMENT_NO))));
				SBData data = IcmSession.getSBOrbClient().getData(parms);
				// On error the row stays. On success the current row is removed, and the buttons
				// are recomputed from the status of whichever row is selected afterwards.
				if (data.hasError()) {
					SBException.showError(data.getError());
				} else {
					tdsPayments.deleteRow();
					enableAllButtons(getStatusOfRowInFocus());
					MessageBox.information(this, "Deal deleted successfully." );
				}
			}
		} finally {
			Session.showStatusMsg("");
		}
	}
	 
	void btnDisplay_actionPerformed(ActionEvent e) {
		try {
			String sDealNo = 
				tdsPayments.getString(tdsPayments.findColumn(getColumnName(PAYMENT_NO)));
			MBOP_ZARDeal mbopZarDeal = buildParmsSingle(sDealNo);
			owner.displayICMPaymentsZARCreate(this, 2, mbopZarDeal);
		} catch (MainframeConnectionException ex) {
			SBException.showError(ex);
		} catch (DataSetException ex) {
			SBException.showError(ex);
		} catch (InstantiationException ex) {
			SBException.showError(ex);
		}
	}
	void btnVerify_actionPerformed(ActionEvent e) {
		// Verify applies status 'LO' through changeStatusCall.
		changeStatusCall("LO", "Deal verified successfully.");
	}

	/**
	 * Only the ICMPaymentsZARLockUnlock constructor is called, with the current row's deal number,
	 * the new status and its account number. If it returns, the message is shown and the row takes
	 * the new status. If it throws MainframeConnectionException, the error is shown and the row
	 * keeps its old status. The status line is cleared on both paths.
	 */
	protected void changeStatusCall(String status, String msgShow) {
		Session.showStatusMsg("Processing request...");
		try {
			ICMPaymentsZARLockUnlock pymtZARLockUnlock = new ICMPaymentsZARLockUnlock(
					tdsPayments.getString(tdsPayments.findColumn(getColumnName(PAYMENT_NO))), status,
					tdsPayments.getString(tdsPayments.findColumn(getColumnName(ACCOUNT_NO))));
			Session.showStatusMsg("");
			MessageBox.information(this, msgShow);
			changeStatus(status);
		} catch (MainframeConnectionException ex) {
			Session.showStatusMsg("");
			SBException.showError(ex);
		}

	}

	/**
	 * "VC" is applied through the same path as Verify's "LO". When the status change succeeds,
	 * the Release column of the current row is then reset to "0".
	 */
	void btnAuthoriseC_actionPerformed(ActionEvent e) {
		changeStatusCall("VC", "Authorise Change completed successfully.");
		// changeStatusCall reports failure only through a dialog, so the status code is read back
		// from the row to see whether 'VC' was applied.
		if ("VC".equals(tdsPayments.getString(tdsPayments.findColumn(getColumnName(STATUS_CODE)))))
			setColumnData(RELEASE,"0");
	}
	
	void btnHelp_actionPerformed(ActionEvent e) {
		// Hands SBHelp the page name for this screen together with 'icmhelp'.
		SBHelp.openHelpURL("rand_payments_status.html", "icmhelp");
	}

	/**
	 * Builds a beneficiary info request for the given code. The currency and beneficiary account
	 * come from the current row and pass through SBUtils.formatString with widths 3 and 35. The
	 * reply SBData is returned without an error check.
	 */
	private SBData getAdditionalMessInfo(String strBeneCode){
	
		SBParams params = new SBParams();
		// TO get other info from beneficiary given the beneficiary code
		params.setMessageId("N ICM GET RAND ACCOUNT PAYMENT INFO");
		params.addParam("USER-C", SBUser.getUser());
		params.addParam("OPER-ID", SBUser.getOperID());
		params.addParam("BENEFICIARY-NO", strBeneCode);

		params.addParam("BENEFICIARY_CURRENCY", SBUtils.formatString(tdsPayments.						
				getString(tdsPayments.findColumn(getColumnName(PAYMENT_CURRENCY))), 0, 3));
		params.addParam("BENEFICIARY_account", SBUtils.formatString(tdsPayments.
			getString(tdsPayments.findColumn(getColumnName(BENEFICIARY_ACC_NO))), 0, 35));
		return IcmSession.getSBOrbClient().getData(params);
	}
	
	/* This method is to retrieve the Transaction reference number and the beneficiary code */
	private String[] getTrnRefBenCode(String dealNumber){
		// Slot 0 holds the transaction reference and slot 1 the beneficiary code. If the fetch
		// fails, the error is shown and both slots stay null.
		String[] trnRefNo = new String[2];
		try {
			MBOP_ZARDeal mbopZarDeal = buildParmsSingle(dealNumber);
			trnRefNo[0] = mbopZarDeal.getTranRefNo();
			trnRefNo[1] = mbopZarDeal.getBeneficiaryDetails().getBeneficiaryCode();
		} catch (MainframeConnectionException me) {
			SBException.showError(me);
		}
		return trnRefNo;
	}
	
	
	}
