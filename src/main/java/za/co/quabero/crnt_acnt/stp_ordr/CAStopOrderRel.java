/*
 * Shows the stop orders of one current account with their status, and lets the user choose the
 * account, then list, search, print, release or cancel the entries. Picking an account through the
 * lookup dialog writes the account and branch details into the owning CAStopOrder.
 * getStopOrderStatus then sends a list request to the host and loads the reply into
 * tdsDataEnquiry, which grdEnquiry displays. Release and cancel send one host request per selected
 * row, keyed by the hidden ISN column, and then reload the list the same way. Button states are
 * reset before each reload and set again from its result and row count.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBTextControl;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.lookups.SBDlgAccountLookup;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * One card of the stop-order screen; the owner holds the shared account fields and switches
 * between this card and its add and enquiry cards.
 */
public class CAStopOrderRel extends SBPanel {

	//  Definition of the Object varables
	private CAStopOrder owner    = null;
	SBData              HostResult;
	/**
	 * Shared request object, replaced with a new SBParams by each list or cancel request before
	 * its parameters are added.
	 */
	SBParams            sbp;

	/**
	 * Holds the result of the most recent account lookup dialog; stays null until the lookup
	 * button is first used.
	 */
	SBDlgAccountLookup accountLookup;
	/**
	 * Client-side dataset behind the grid; its columns are fixed in jbInit, and the other methods
	 * read rows by the column names "Status" and "ISN".
	 */
	SBTableDataSet tdsDataEnquiry = new SBTableDataSet();

	private String strAccountNo = new String();
	private String strBranch    = new String();

	SBButton btnSearch = new SBButton();
	SBTextField tfcAccountNo = new SBTextField();
	SBGroupBox sbgAccount = new SBGroupBox();
	SBXYLayout xylEnquiryAccount = new SBXYLayout();
	SBTextControl lblAccount = new SBTextControl();
	SBXYLayout xylThis = new SBXYLayout();
	SBButton btnHelp = new SBButton();
	BasicArrowButton btnLookup = new BasicArrowButton(BasicArrowButton.SOUTH);
	SBDisplayGrid grdEnquiry = new SBDisplayGrid();
	SBTextControl lblHeading = new SBTextControl();
	SBButton btnPrint = new SBButton();
	SBGroupBox grbEnquiryStopOrder = new SBGroupBox();
	SBXYLayout xylEnquiryStopOrder = new SBXYLayout();
	SBAccessButton btnAdd = new SBAccessButton();
	SBButton btnEnquiry = new SBButton();
	com.borland.dx.dataset.Column colBenefName = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colBenefAccountNo = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colBranchName = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colAmount = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colFrequency = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colStatus = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colType = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colStartDate = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colEndDate = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colReference = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colBankName = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colContectPerson = new com.borland.dx.dataset.Column();
	com.borland.dx.dataset.Column colContactTel = new com.borland.dx.dataset.Column();
	/**
	 * Internal reference of each stop order; release and cancel send this value to the host to
	 * identify a row.
	 */
	com.borland.dx.dataset.Column colISN = new com.borland.dx.dataset.Column();
	SBAccessButton btnRelease = new SBAccessButton();
	SBAccessButton btnCancel = new SBAccessButton();

	//  The constructors
	private CAStopOrderRel() {
		// Any exception from jbInit is only printed, so construction always completes, even if the
		// panel is only partly built.
		try { jbInit(); } catch (Exception e) { e.printStackTrace(); }
	}
	//  *******************************
	public CAStopOrderRel(CAStopOrder o) {
		// this() runs first so every component exists before the owner is stored; the handlers
		// dereference owner, so panels must be built through this constructor.
		this();
		owner = o;
	}
	//  *******************************
	public void jbInit() throws Exception {

		lblHeading.setAlignment(34);
		lblHeading.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblHeading.setText("Stop Order - Status");
		btnCancel.setText("Cancel");
		// Cancel starts disabled and uses the same access token as Add; it is only enabled once a
		// list returns rows.
		btnCancel.setEnabled(false);
		btnCancel.setAccessToken(new AccessToken("ACCMCURRSTPSADD"));
		btnCancel.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) { btnCancel_actionPerformed(e); }});
		grbEnquiryStopOrder.setLabel("Stop Order ");
		colBenefName.setColumnName("Name");
		colBenefName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colBenefName.setWidth(25);
		colBenefAccountNo.setColumnName("Account No");
		// The mask shows the beneficiary account as thirteen digits with leading zeros.
		colBenefAccountNo.setDisplayMask("0000000000000");
		colBenefAccountNo.setDataType(5);
		colBranchName.setColumnName("Branch Name");
		colBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colBranchName.setWidth(20);
		colBranchName.setAlignment(33);
		colAmount.setColumnName("Amount");
		// Display mask groups thousands and always shows two decimals, so 1234.5 is shown as
		// 1,234.50.
		colAmount.setDisplayMask("#,###,###,###,##0.00");
		colAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colAmount.setEditMask("");
		colAmount.setWidth(16);
		colAmount.setAlignment(19);
		colFrequency.setColumnName("Frequency");
		colFrequency.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFrequency.setWidth(3);
		colFrequency.setAlignment(33);
		colStatus.setAlignment(35);
		colStatus.setColumnName("Status");
		colStatus.setDisplayMask("");
		colStatus.setWidth(20);
		colStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colType.setAlignment(35);
		colType.setColumnName("Type");
		colType.setDataType(com.borland.dx.dataset.Variant.STRING);
		colType.setWidth(8);
		colStartDate.setAlignment(35);
		colStartDate.setColumnName("Start Date");
		colStartDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStartDate.setWidth(10);
		colEndDate.setColumnName("End Date");
		colEndDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colEndDate.setWidth(10);
		colReference.setColumnName("Reference");
		colReference.setDataType(com.borland.dx.dataset.Variant.STRING);
		colReference.setRequired(true);
		colBankName.setColumnName("Bank Name");
		colBankName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colBankName.setRequired(true);
		colBankName.setWidth(25);
		colContectPerson.setColumnName("Contact Person");
		colContectPerson.setDataType(com.borland.dx.dataset.Variant.STRING);
		colContectPerson.setRequired(true);
		colContectPerson.setWidth(20);
		colContactTel.setAlignment(19);
		colContactTel.setCaption("Contact No");
		colContactTel.setColumnName("Contact Tel");
		colContactTel.setDataType(com.borland.dx.dataset.Variant.STRING);
		colContactTel.setRequired(true);
		colContactTel.setWidth(15);
		colISN.setColumnName("ISN");
		colISN.setDataType(com.borland.dx.dataset.Variant.STRING);
		colISN.setRequired(true);
		// Hidden in the grid but kept in the dataset, so release and cancel can still read each
		// row's ISN.
		colISN.setVisible(0);
		colISN.setWidth(10);
		lblAccount.setText("Account number");
		sbgAccount.setLayout(xylEnquiryAccount);
		btnHelp.setText("Help");
		tfcAccountNo.setFont(new java.awt.Font("Helvetica", 0, 12));
		tfcAccountNo.setBackground(Color.lightGray);
		// Read-only, so the account can only be changed through the lookup dialog.
		tfcAccountNo.setEditable(false);
		grdEnquiry.setDefaultColumnWidth(20);
		grdEnquiry.setSortOnHeaderClick(true);
		grdEnquiry.addComponentListener(new CAStopOrderRel_grdEnquiry_componentAdapter(this));
		// The grid is display-only: no appending, editing or inserting rows from the user
		// interface.
		grdEnquiry.setAutoAppend(false);
		grdEnquiry.setAutoEdit(false);
		grdEnquiry.setAutoInsert(false);
		btnPrint.setText("Print");
		btnPrint.addActionListener(new CAStopOrderRel_btnPrint_actionAdapter(this));
		btnHelp.addActionListener(new CAStopOrderRel_btnHelp_actionAdapter(this));
		btnAdd.addActionListener(new CAStopOrderRel_btnAdd_actionAdapter(this));
		btnEnquiry.addActionListener(new CAStopOrderRel_btnEnquiry_actionAdapter(this));
		btnLookup.addActionListener(new CAStopOrderRel_btnLookup_actionAdapter(this));
		btnLookup.setText("");
		btnAdd.setText("Add");
		btnAdd.setAccessToken(new AccessToken("ACCMCURRSTPSADD"));
		btnEnquiry.setText("Enquiry");
		// Release starts disabled and uses its own access token; checkReleaseButton enables it
		// only when a listed row is not yet released.
		btnRelease.setEnabled(false);
		btnRelease.setText("Release");
		btnRelease.setAccessToken(new AccessToken("ACCMCURRSTPSREL"));
		btnRelease.addActionListener(new CAStopOrderRel_btnRelease_actionAdapter(this));
		btnSearch.setText("Search");
		btnSearch.addActionListener(new CAStopOrderRel_btnSearch_actionAdapter(this));
		Session.showStatusMsg("");

		//  MAIN LAYOUT code
		setBackground(Color.white);
		setLayout(new BorderLayout());
		JPanel pnlHeader = new JPanel();
		pnlHeader.setLayout(new BoxLayout(pnlHeader, BoxLayout.Y_AXIS));
		//  Screen Title code
		JPanel pnlHeading = new JPanel();
		pnlHeading.add(lblHeading);
		//  Screen Account code
		JPanel pnlAccount = new JPanel();
		pnlAccount.setLayout(new FlowLayout(FlowLayout.LEADING));
		// Replaces the xylEnquiryAccount layout set earlier, so the SBXYConstraints below are
		// applied by an XYLayout.
		sbgAccount.setLayout(new XYLayout());
		pnlAccount.add(sbgAccount);
		sbgAccount.add(lblAccount, new SBXYConstraints(10, 5, 100, 20));
		sbgAccount.add(tfcAccountNo, new SBXYConstraints(120, 5, 111, 20));
		// The arrow button starts at x 231, where the text field ends (120 + 111), so the two look
		// like one control.
		sbgAccount.add(btnLookup, new SBXYConstraints(231, 5, 22, 20));
		sbgAccount.setPreferredSize(new Dimension(280, 40));
		pnlHeader.add(pnlHeading);
		pnlHeader.add(pnlAccount);
		JPanel pnlEnquiry = new JPanel();
		pnlEnquiry.setLayout(new BoxLayout(pnlEnquiry, BoxLayout.Y_AXIS));
		grdEnquiry.setPreferredSize(new Dimension(getSize().width, getSize().height));
		pnlEnquiry.add(grdEnquiry);
		JPanel pnlFooter = new JPanel();
		pnlFooter.setLayout(new BoxLayout(pnlFooter, BoxLayout.X_AXIS));
		//  Screen Buttons code
		JPanel pnlButtons = new JPanel();
		pnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		JPanel pnlLeftButton = new JPanel();
		pnlButtons.add(pnlLeftButton);
		pnlLeftButton.setLayout(new XYLayout());
		pnlLeftButton.add(btnSearch, new SBXYConstraints(71, 5, 90, 20));
		pnlLeftButton.add(btnPrint, new SBXYConstraints(171, 5, 90, 20));
		pnlButtons.add(grbEnquiryStopOrder);
		grbEnquiryStopOrder.setLayout(xylEnquiryStopOrder);
		// The four buttons run right to left at x 298, 198, 101 and 3, each 90 wide; the last ends
		// at 388, inside the 400-wide group box.
		grbEnquiryStopOrder.add(btnCancel, new SBXYConstraints(298, 0, 90, 20));
		grbEnquiryStopOrder.add(btnEnquiry, new SBXYConstraints(198, 0, 90, 20));
		grbEnquiryStopOrder.add(btnAdd, new SBXYConstraints(101, 0, 90, 20));
		grbEnquiryStopOrder.add(btnRelease, new SBXYConstraints(3, 0, 90, 20));
		grbEnquiryStopOrder.setPreferredSize(new Dimension(400, 50));
		JPanel pnlRightButton = new JPanel();
		pnlButtons.add(pnlRightButton);
		pnlRightButton.setLayout(new XYLayout());
		pnlRightButton.add(btnHelp, new SBXYConstraints(15, 5, 90, 20));
		pnlFooter.add(pnlButtons);
		add(pnlHeader, BorderLayout.PAGE_START);
		add(pnlEnquiry, BorderLayout.CENTER);
		add(pnlFooter, BorderLayout.PAGE_END);

		//  Set the initial button status per buttons
		btnPrint.setEnabled(false);
		btnSearch.setEnabled(false);
		//  END of Set the initial button status per buttons

		//  Initialize and set the DataSet object in the DisplayGrid
		grdEnquiry.setDoubleBuffer(true);
		grdEnquiry.setEditInPlace(false);
		// Multi-select lets release and cancel act on several rows in one action.
		grdEnquiry.setMultiSelect(true);
		// This order fixes the column indexes: 0 to 10 are the printed columns in
		// btnPrint_actionPerformed, and ISN is index 13.
		tdsDataEnquiry.setColumns(new com.borland.dx.dataset.Column[] {
			colBenefName, 
			colBenefAccountNo, 
			colBranchName, 
			colAmount, 
			colFrequency, 
			colStatus, 
			colType, 
			colStartDate, 
			colEndDate, 
			colReference, 
			colBankName, 
			colContectPerson, 
			colContactTel, 
			colISN});
		grdEnquiry.setDataSet(tdsDataEnquiry);
		//  END of Initialize and set the DataSet object in the DisplayGrid

		//  Call the recursive method which sets all components to a White background.
		setAllComponentsToWhiteBg(this);
		//  END of Call the recursive method which sets all components to a White background.
	}
	//  ***************************

	//  ***************************
	//  It gets a container as a parameter.
	//  For each component, if it is a Container, then call it again [recursive],
	//  as well as regardless if it is a container, check if it is a JPanel,
	//  group box, radio button or check box.
	//  If it is, then set the background color to white.
	private void setAllComponentsToWhiteBg( Container cont ) {

		for (Component comp : cont.getComponents()) {
			if ( comp instanceof Container ) {
				setAllComponentsToWhiteBg((Container) comp);
			}

			if ( comp instanceof JPanel ||
					comp instanceof SBGroupBox  ||
					comp instanceof SBRadioButton  ||
					comp instanceof SBCheckBox ) {
				comp.setBackground(Color.white);
			}
		}
	}        

	//  ******************************
	void btnAdd_actionPerformed(ActionEvent e) {
		owner.setStatus();
		owner.showAddCard();
	}
	//  *******************************
	void btnEnquiry_actionPerformed(ActionEvent e) {
		owner.showEnquiryCard();
	}
	//  *******************************
	void btnLookup_actionPerformed(ActionEvent e) {

		// Lookup, Print and Search are disabled while the modal lookup dialog is open; "STOPO" is
		// passed as the lookup's third argument.
		btnLookup.setEnabled(false);
		btnPrint.setEnabled(false);
		btnSearch.setEnabled(false);
		accountLookup = SBDlgAccountLookup.invoke(getParentFrame(), "Account Selection", "STOPO");

		if (accountLookup != null) {
			if (accountLookup.isDataAvailable()) {
				// The selection is stored on the owner so that the other cards and later reloads
				// use the same account and branch.
				owner.strAccountNo   =  SBUtils.formatString(accountLookup.getData(),1,9);
				owner.strBranchId    =  accountLookup.getDataColumn("Branch No");
				owner.strBranchName  =  accountLookup.getDataColumn("Branch Name");
				owner.strAccountName =  accountLookup.getDataColumn("Account Name");
				// If the formatted account is nine characters, for example 123456789, the
				// displayed value is 0000123456789, thirteen characters.
				owner.strDispAccount = "0000"+owner.strAccountNo;
				tfcAccountNo.setText(owner.strDispAccount );
				// The wait cursor is reset in the finally block, so it is restored even if the
				// listing throws.
				SBWaitCursor waitCursor = new SBWaitCursor(this);
				try {
					// getStopOrderStatus returns 0 on success and -1 on a host error; after an
					// error the rows are cleared and the buttons it disabled stay off.
					if (getStopOrderStatus() == 0) {
						btnEnquiry.setEnabled(true);
						// Re-checks the grid's row count after the reload; with no rows, Print,
						// Search and Cancel stay disabled.
						if (grdEnquiry.getModel().getRowCount() > 0) {
							btnPrint.setEnabled(true);
							btnSearch.setEnabled(true);
							btnCancel.setEnabled(true);
						}
						grdEnquiry.setAutoAppend(false);
						grdEnquiry.setAutoEdit(false);
						grdEnquiry.setAutoInsert(false);
						validate();
					}
				} finally {
					waitCursor.reset();
					btnLookup.setEnabled(true);
					validate();
				}
			} else {
				// The dialog returned no selection, so only the lookup button is re-enabled and
				// the screen otherwise stays as it was.
				btnLookup.setEnabled(true);
				btnLookup.requestFocus();
			}
		} else {
			btnLookup.setEnabled(true);
			btnLookup.requestFocus();
		}
	}
	//  *******************************

	//  *******************************
	int getStopOrderStatus() {

		// The action buttons are cleared before the request, so a failed request leaves them off.
		btnPrint.setEnabled(false);
		btnRelease.setEnabled(false);
		btnCancel.setEnabled(false);
		btnSearch.setEnabled(false);

		int retValue = 0;
		sbp = new SBParams();
		try {
			Session.showStatusMsg("Retrieving details...");
			sbp.setMessageId("N STOP ORDER STATUS LIST");

			// User and operator IDs are formatted to width 5, branch to 4, account to 13, and
			// LAST-REF is a zero padded to 10, whereas the release request puts a row's ISN in
			// that slot.
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("BRANCH", SBUtils.formatString(owner.strBranchId, 1, 4));
			sbp.addParam("ACCOUNT-NO", SBUtils.formatString(owner.strAccountNo,1,13));
			sbp.addParam("LAST-REF", SBUtils.formatString("0", 1, 10));
			// The request is sent and answered synchronously on the calling thread.
			SBData aHostResult = BebSession.getSBOrbClient(sbp).getData(sbp);
			if (aHostResult.hasError()) {
				retValue = -1;
				String result = aHostResult.getError();
				try {
					// Rows from a previous account are removed so they are not shown with the
					// error; a failure to delete them is ignored.
					tdsDataEnquiry.deleteAllRows();
				} catch (DataSetException dataexception) {
				//ignore
				}
				SBException.showError(aHostResult.getError());
			} else {
				try {
					// On success the reply replaces the dataset contents; the buttons are enabled
					// below only when at least one row came back.
					tdsDataEnquiry.setSBData(aHostResult, true);
					if (tdsDataEnquiry.getRowCount() > 0){
						btnPrint.setEnabled(true);
						btnSearch.setEnabled(true);
						btnCancel.setEnabled(true);
						// Called after the other buttons are enabled, so it decides Release's
						// state and where focus goes.
						checkReleaseButton();
						grdEnquiry.requestFocus();
					}
					grdEnquiry.setAutoAppend(false);
					grdEnquiry.setAutoEdit(false);
					grdEnquiry.setAutoInsert(false);
					grdEnquiry.setEditInPlace(false);
					grdEnquiry.setShowPopup(false);
				} catch (DataSetException dataexception) {
					SBException.showError(dataexception);
				}
			}
		} finally {
			// The status bar is cleared in finally, both after an error reply and after an
			// exception.
			Session.showStatusMsg("");
		}
		validate();
		return retValue;
	}

	//  *******************************
	void btnSearch_actionPerformed(ActionEvent e) {
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		SBSearchGrid sbdsearch = new SBSearchGrid(getParentFrame(), grdEnquiry);
		Dimension dimension2 = sbdsearch.getSize();
		// Centers the search dialog on the screen, for example a 400×300 dialog on a 1024×768
		// screen is placed at (312, 234).
		sbdsearch.setLocation((dimension.width - dimension2.width) / 2, (dimension.height - dimension2.height) / 2);
		sbdsearch.setVisible(true);
	}
	//  *******************************
	public void initializeScreen() {

		// Starts with every action button off, then re-enables them only from the result of a
		// reload.
		btnPrint.setEnabled(false);
		btnSearch.setEnabled(false);
		btnRelease.setEnabled(false);
		btnCancel.setEnabled(false);

		// With no account chosen yet, only the lookup button is usable and it takes focus.
		if (owner.strAccountNo.length() == 0){
			btnLookup.setEnabled(true);
			btnPrint.setEnabled(false);
			btnSearch.setEnabled(false);
			btnCancel.setEnabled(false);
			btnLookup.requestFocus();
		} else {
			tfcAccountNo.setText(owner.strDispAccount);
			try {
				if (getStopOrderStatus() == 0){
					btnEnquiry.setEnabled(true);
					if (grdEnquiry.getModel().getRowCount() > 0) {
						btnPrint.setEnabled(true);
						btnSearch.setEnabled(true);
						btnCancel.setEnabled(true);
					}
				}else{
					// When the list request fails, the owner switches to its enquiry card instead
					// of showing this card empty.
					owner.showEnquiryCard();
				}
			}finally {
				btnLookup.setEnabled(true);
			}
		}

		grdEnquiry.setAutoAppend(false);
		validate();
	}

	//  *******************************
	void btnHelp_actionPerformed(ActionEvent e) {
		// The help path is built with the host's file separator between folder and page.
		SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "ca_so_stat.html");
	}
	//  *******************************

	//  *******************************
	void btnPrint_actionPerformed(ActionEvent e) {

		Integer intArray[] = new Integer[grdEnquiry.getModel().getColumnCount()];

		SBPrintParams sbparams = new SBPrintParams();
		sbparams.setOrientation(0);
		sbparams.setFontSize(7);  
		sbparams.setTITLE("CURRENT ACCOUNT - STOP ORDER STATUS");
		sbparams.startGroup();
		// The account is printed with the same thirteen-digit mask as the grid, and the branch is
		// left-padded with zeros to six characters, so 123 prints as 000123.
		sbparams.addParam("Account", SBUtils.displayStringMask(owner.strAccountNo,"0000000000000"));
		sbparams.addParam("", owner.strAccountName);
		sbparams.addBlankLine(1);
		sbparams.addParam("Branch", SBUtils.LPAD(owner.strBranchId, 6, '0'));
		sbparams.addParam("", owner.strBranchName);
		sbparams.endGroup();
		sbparams.addBlankLine(2);
		sbparams.addParam("Beneficiary Details", "");
		sbparams.addBlankLine(2);
		// The widths are added in the same column order as the dataset.
		GridInfo gridinfo = new GridInfo(grdEnquiry);
		gridinfo.addColWidth(11);
		gridinfo.addColWidth(13);
		gridinfo.addColWidth(12);
		gridinfo.addColWidth(15);
		gridinfo.addColWidth(9);
		gridinfo.addColWidth(12);
		gridinfo.addColWidth(5);
		gridinfo.addColWidth(8);
		gridinfo.addColWidth(8);
		gridinfo.addColWidth(12);
		gridinfo.addColWidth(13);
		gridinfo.addColWidth(1);
		gridinfo.addColWidth(1);
		// Only grid columns 0 to 10 are printed, so the contact person, contact telephone and ISN
		// columns are left out of the report.
		gridinfo.printColumns(new Integer[]{
				new Integer(0), /* BENEFICIARY NAME */ 
				new Integer(1), /* BENEFICIARY ACCOUNT NO */
				new Integer(2), /* BRANCH NAME */
				new Integer(3), /* AMOUNT */
				new Integer(4), /* FREQUENCY */
				new Integer(5), /* STATUS */
				new Integer(6), /* TYPE */
				new Integer(7), /* START DATE */
				new Integer(8), /* END DATE */
				new Integer(9), /* REFERENCE */
				new Integer(10) /* BANK NAME */
		});

		sbparams.addGRID(gridinfo);
		sbparams.addBlankLine(1);
		sbparams.setTEXT(" ** END OF REPORT **", 1);

		// The report is rendered into pages, wrapped as a single report in a one-element array,
		// and shown in a preview frame.
		printFrame pf = new printFrame(sbparams, false);
		PrintCanvas[] canvas = (PrintCanvas[]) pf.getCanvas();
		PrintCanvas[][] canvases = new PrintCanvas[1][];
		canvases[0] = canvas;
		pFrame mf = new pFrame(this, canvases, pf.getOrientation(), false);
		mf.setVisible(true);
	}

	//  *******************************
	void btnRelease_actionPerformed(ActionEvent e) {

		// fError records any host or data failure; errAlreadyReleased records that a row was
		// skipped; errAllAlreadyReleased stays true until a selected row with another status is
		// found.
		boolean fError = false;
		boolean errAlreadyReleased = false;
		boolean errAllAlreadyReleased = true;

		//  Checks if all the selected rows are already Released.
		Vector vecSelected = SBDisplayGrid.getGridSelection(grdEnquiry, tdsDataEnquiry);
		for(int p=0;p<vecSelected.size();p++){
			try {
				// Both RELEASED and REQUEST PROCESSED count as done here, but the loop below skips
				// only RELEASED rows.
				if (!((DataRow)vecSelected.elementAt(p)).getString("Status").trim().equalsIgnoreCase("RELEASED")  && 
						!((DataRow)vecSelected.elementAt(p)).getString("Status").trim().equalsIgnoreCase("REQUEST PROCESSED")) {
					errAllAlreadyReleased = false;
				}
			} catch (DataSetException dataexception) {
				SBException.showError(dataexception);
			}
		}
		// This also catches an empty selection, since the flag starts true: the message is shown
		// and no request is sent.
		if (errAllAlreadyReleased) {
			MessageBox.information(getParentFrame(),
				"Entries already released" );
			return;
		}
		//  
		if (MessageBox.confirm(getParentFrame(),    
			"Release?"))
		{
			// Add, Release, Cancel, Search and Help are disabled while the requests are being
			// sent.
			btnAdd.setEnabled(false);
			btnRelease.setEnabled(false);
			btnCancel.setEnabled(false);
			btnSearch.setEnabled(false);
			btnHelp.setEnabled(false);

			//  Loops through the list of all the selected rows
			for(int i = 0; i<vecSelected.size();i++){

				// A new local request is built for each row, so this loop does not touch the
				// shared sbp field.
				SBParams sbp = new SBParams();
				sbp.setMessageId("N STOP ORDER STATUS UPDATE");

				sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
				sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
				try {
					//  updates the status line with the number of entries that
					//  has been processed out of the total number of selected rows
					Session.showStatusMsg("Processing request " + ( i + 1 ) + " of "+ vecSelected.size());
					DataRow tmpRow= (DataRow)vecSelected.elementAt(i);
					sbp.addParam("BRANCH", SBUtils.formatString(owner.strBranchId, 1, 4));
					sbp.addParam("ACCOUNT-NO", SBUtils.formatString(owner.strAccountNo,1,13));
					// The row's ISN goes in LAST-REF to identify which stop order to release.
					sbp.addParam("LAST-REF", SBUtils.formatString(tmpRow.getString("ISN"),1,10));
					if (tmpRow.getString("Status").trim().equalsIgnoreCase("RELEASED")) {
						errAlreadyReleased = true;
					}else{                                
						SBData aHostResult = BebSession.getSBOrbClient(sbp).getData(sbp);
						if (aHostResult.hasError()) {
							String result = aHostResult.getError();
							// For an application message, the text after the "@MF GEN" prefix is
							// checked; "Message sent to branch" counts as success and any other
							// message counts as an error.
							if (SBException.isAppMsg(result) ){
								String strMsg=result.substring("@MF GEN".length());
								if(strMsg.startsWith("Message sent to branch")){ 
									//do nothing in case of branch return                          
								}else{
									fError = true; 
								}
							} else {
								fError = true;
							}
						}
					}
				} catch (DataSetException dataexception) {
					// A row that cannot be read is counted as an error, and its request is not
					// sent.
					fError = true;
					SBException.showError(dataexception);
				}
				finally{
					Session.showStatusMsg("");
				}
			}
			// Both summaries can appear: first the already-released notice, then the success or
			// partial-error message.
			if (errAlreadyReleased) {
				MessageBox.information(this, "Some entries were already released" );
			}
			if (fError) {
				MessageBox.information(this, "Entries released with some errors" );
			} else {
				MessageBox.information(this, "Entries successfully released" );
			}
			try {
				// The list is reloaded so that the new statuses and the button states match the
				// host; on failure the owner shows its enquiry card.
				if (getStopOrderStatus() == 0) {
					btnEnquiry.setEnabled(true);
					if (grdEnquiry.getModel().getRowCount() > 0) {
						btnPrint.setEnabled(true);
						btnSearch.setEnabled(true);
						btnCancel.setEnabled(true);
					}
					validate();
				} else {
					owner.showEnquiryCard();
				}
			} finally {
				// Lookup and Add are re-enabled in finally, even if the reload throws.
				btnLookup.setEnabled(true);
				btnAdd.setEnabled(true);
				btnAdd.requestFocus();
				this.validate();
			}
			btnAdd.setEnabled(true);
			btnHelp.setEnabled(true);

		}
	}

	//  *******************************
	void grdEnquiry_componentShown(ComponentEvent e) {
	}
	//  *******************************

	//  *******************************
	void checkReleaseButton(){                

		// Release is enabled if any row's status, trimmed and compared without regard to case, is
		// not RELEASED; for example, rows RELEASED and PENDING enable it, and so does a REQUEST
		// PROCESSED row.
		boolean flag = false;
		btnRelease.setEnabled(false);

		try{                        
			int rowCount = tdsDataEnquiry.getRowCount();
			DataRow tmpRow = null;
			for(int i=0;i<rowCount;i++){
				// A new DataRow is created for each row and filled from the dataset by row index.
				tmpRow = new DataRow(tdsDataEnquiry);
				tdsDataEnquiry.getDataRow(i,tmpRow);
				if  (!tmpRow.getString("Status").trim().equalsIgnoreCase("RELEASED"))
					flag = true;
			}
		}catch(DataSetException dataSetException){
			SBException.showError(dataSetException);
		}
		// Focus goes to Release when it is usable, and to Add otherwise.
		if (flag) {
			btnRelease.setEnabled(true);
			btnRelease.requestFocus();
		} else {
			btnRelease.setEnabled(false);
			btnAdd.requestFocus();
		}
	}                
	//  *******************************

	/**
	Returns the named data column of the current row
	* @param columnName java.lang.String
	*/
	//  *******************************
	public String getDataColumn(String columnName) {
		// Reads the named column of the dataset's current row; an unknown column or a
		// DataSetException is printed to standard error, and the string form of the still-empty
		// Variant is returned.
		Variant columnData = new Variant();
		try {
			int colNum = tdsDataEnquiry.indexOfColumn(columnName);
			if (colNum == -1)
				System.err.println("Column " + columnName + " not found");
			else
				tdsDataEnquiry.getVariant(colNum, tdsDataEnquiry.getRow(), columnData);
		} catch (DataSetException e) {
			System.err.println(e);
		}
		return columnData.toString();
	} //getDataColumn(String)
	//  *******************************

	//  *******************************
	void btnCancel_actionPerformed(ActionEvent e) {
		if (MessageBox.confirm(this, "Delete entries?") ) 
		{
			String internalref = "";
			// The selected grid row indexes are copied into a new vector before any request is
			// sent.
			Vector vecSelected = new Vector();
			vecSelected.removeAllElements();
			boolean fError = true;
			int j = 0;
			Vector vGStep = grdEnquiry.getSelectedRowIndexes();
			int i = vGStep.size();
			for(j=0;j<i;j++)
			{
				vecSelected.addElement(vGStep.elementAt(j));
			}
			vecSelected.trimToSize();
			for(j=0; j < vecSelected.size(); j++)
			{
				try {
					// The row index is parsed from the element's string form and used as a dataset
					// row number.
					int gridRow = Integer.parseInt(vecSelected.elementAt(j).toString());
					DataRow dr = new DataRow(tdsDataEnquiry);
					tdsDataEnquiry.getDataRow(gridRow,dr);
					// If the row cannot be read, internalref keeps its previous value ("" for the
					// first row), and the request below is still sent.
					internalref = dr.getString("ISN");
				} catch (DataSetException dataexception) {
					SBException.showError(dataexception);
				}

				// Each row gets its own cancel request, sent synchronously, which reuses the
				// shared sbp field.
				sbp = new SBParams();
				Session.showStatusMsg("Retrieving details...");
				sbp.setMessageId("N STOP ORDER CANCEL");

				sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
				sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
				sbp.addParam("INTERNAL-REF", SBUtils.formatString(internalref,1,10));
				// A successful delete is reported through the error channel, so the check below
				// shows one message per row deleted.
				SBData aHostResult = BebSession.getSBOrbClient(sbp).getData(sbp);
				if (aHostResult.hasError()) {
					String result = aHostResult.getError();

					// A reply beginning with this "@MF GEN" text is shown as a message. Other
					// error replies are shown as errors.
					if (result.startsWith("@MF GENRecord deleted successfully")) {
						SBException.showMsg(result);

					}
					else {
						SBException.showError(result);
					}
				}
			}                
			// Clears the "Retrieving details..." message once, after all rows have been handled.
			Session.showStatusMsg("");

			try {
				// As after release, the list is reloaded; on failure the owner shows its enquiry
				// card.
				if (getStopOrderStatus() == 0) {
					btnEnquiry.setEnabled(true);
					if (grdEnquiry.getModel().getRowCount() > 0) {
						btnPrint.setEnabled(true);
						btnSearch.setEnabled(true);
						btnCancel.setEnabled(true);
					}
					grdEnquiry.setAutoAppend(false);
					grdEnquiry.setAutoEdit(false);
					grdEnquiry.setAutoInsert(false);
					this.validate();
				} else {
					owner.showEnquiryCard();
				}
			} finally {
				// Lookup is re-enabled in finally, even if the reload throws.
				btnLookup.setEnabled(true);
				this.validate();
			}                        
		}
	}        
}
