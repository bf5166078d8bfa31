/*
 * Shows the history of one payment batch and can print it. populateScreen reads the batch chosen
 * on the owning FTPayments screen, asks the host for that batch's sub batches and fills the FROM
 * grid. Selecting a different sub batch opens a filter dialog, then loads that sub batch's
 * transactions into the on-screen TO grid and into an off-screen print copy. Printing walks every
 * FROM row, reloads each sub batch's transactions without a filter and adds one report section per
 * sub batch. The instance fields carry shared state between these steps: the batch reference, the
 * shown sub batch and the Back listener.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgFilterTrans;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Panel placed on an FTPayments screen. The owner supplies the selected batch header and the
 * parent frame, and takes control back when Back is pressed.
 */
public class FTPaymentsDisplayHistory extends SBPanel {

	/**
	 * Assigned in the constructor only after jbInit returns, so it stays null if jbInit throws.
	 * Every handler that calls owner needs it set.
	 */
	private FTPayments				owner;
	/**
	 * Copied from the header's Reference column in populateScreen. It is sent as the 10-wide
	 * numeric INTERNAL-REF in all three host requests, so populateScreen must run before any of
	 * them.
	 */
	private String					sInternalRef;
	/**
	 * Holds the sub batch number as plain decimal text with no leading zeros, so sub batch 7
	 * becomes "7", not "007".
	 */
	private String					sSubBatchNum;
	/**
	 * populateScreen only ever sets this to SUB_SSVS. getSubBatchHistoryList calls equals on it,
	 * so it must be set before that call.
	 */
	private String					sSubSystem;
	/**
	 * Sub batch whose transactions were last requested from a selection. populateScreen resets it
	 * to "" so the first selection after a load always differs and triggers a fetch.
	 */
	private String					sStoreSubBatchNo = "";
	private static final String		SUB_SSVS = "SSVS";
	/**
	 * Type flags passed to SBUtils.formatString together with a field width when building host
	 * parameters.
	 */
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	SBXYLayout xylThis = new SBXYLayout();
	SBXYLayout SBXYLayoutGrbDetails = new SBXYLayout();
	SBGroupBox grbDetails = new SBGroupBox();
	/**
	 * On-screen TO grid, filled with the transactions of the selected sub batch, possibly
	 * filtered.
	 */
	SBDisplayGrid grcTo = new SBDisplayGrid();
	SBTableDataSet tdsPaymentTo = new SBTableDataSet();
	/**
	 * Print copy of the TO grid. It is never added to a panel; it only holds rows for
	 * SSVSSubPrint, which may rewrite its Account No values.
	 */
	SBDisplayGrid grcToPrint = new SBDisplayGrid();
	SBTableDataSet tdsPaymentToPrint = new SBTableDataSet();
	/**
	 * Print columns follow the TO columns in the same order. Transaction No is named "Trans No"
	 * here, and Account No is captioned "Acc No / CDI" because the print code can write the CDI
	 * number into it.
	 */
	Column colToTxnNoPrint = new Column();
	Column colToCreditorCodePrint = new Column();
	Column colToAccountNoPrint = new Column();
	Column colToAccountNamePrint = new Column();
	Column colToAmountPrint = new Column();
	Column colToStatementRefPrint = new Column();
	Column colToCDINoPrint = new Column();
	Column colToBranchNoPrint = new Column();
	Column colToBranchNamePrint = new Column();
	Column colToStatusPrint = new Column();
	Column colToRTGSIndPrint = new Column();
	Column colToMTFRNoPrint = new Column();
	Column colToISNPrint = new Column();
	Column colToTxnNo = new Column();
	Column colToCreditorCode = new Column();
	Column colToAccountNo = new Column();
	Column colToAccountName = new Column();
	Column colToAmount = new Column();
	Column colToStatementRef = new Column();
	Column colToCDINo = new Column();
	Column colToBranchNo = new Column();
	Column colToBranchName = new Column();
	Column colToStatus = new Column();
	Column colToRTGSInd = new Column();
	Column colToMTFRNo = new Column();
	Column colToISN = new Column();
	/**
	 * FROM grid listing the batch's sub batches. Its selection listener is what drives loading the
	 * TO grid.
	 */
	SBDisplayGrid grcFrom = new SBDisplayGrid();
	SBTableDataSet tdsPaymentFrom = new SBTableDataSet();
	Column colFromBranchNo = new Column();
	Column colFromBranchName = new Column();
	Column colFromAccountNo = new Column();
	Column colFromAccountName = new Column();
	Column colFromAmount = new Column();
	Column colFromStatementRef = new Column();
	Column colFromSubDesc = new Column();
	Column colFromSubNo = new Column();
	Column colFromStatCode = new Column();
	/**
	 * Off-screen one-row grid. btnPrint_actionPerformed refills it with each FROM row in turn, so
	 * that each report section prints only its own sub batch.
	 */
	SBDisplayGrid grcTempFrom = new SBDisplayGrid();
	SBTableDataSet tdsTempFrom = new SBTableDataSet();
	Column colTempFromBranchNo = new Column();
	Column colTempFromBranchName = new Column();
	Column colTempFromAccountNo = new Column();
	Column colTempFromAccountName = new Column();
	Column colTempFromAmount = new Column();
	Column colTempFromStatementRef = new Column();
	Column colTempFromDescription = new Column();
	Column colTempFromSubBatchNo = new Column();
	Column colTempFromStatusCode = new Column();
	SBLabel lblDisplay = new SBLabel();
	SBLabel lblTo = new SBLabel();
	SBLabel lblFrom = new SBLabel();
	SBLabel lblActionDate = new SBLabel();
	SBLabel lblReference = new SBLabel();
	SBLabel lblDescription = new SBLabel();
	SBFieldControl txfDescription = new SBFieldControl();
	SBFieldControl txfActionDate = new SBFieldControl();
	SBFieldControl txfReference = new SBFieldControl();
	SBButton btnBack = new SBButton();
	SBButton btnHelp = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnSearch = new SBButton();

	/**
	 * Kept in a field so getTransactionHistoryDetails can fire the same Back handler when the
	 * filter dialog ends with result 4.
	 */
	FTPaymentsDisplayHistory_btnBack_actionAdapter	backListerner;

	/**
	 * Builds the layout first and then stores the owner. An exception from jbInit is only printed,
	 * which leaves the panel partly built.
	 */
	public FTPaymentsDisplayHistory(FTPayments owner) {
		try {
			jbInit();
			this.owner = owner;
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the grids, their datasets and columns, the detail fields and the layout, and wires
	 * the button and selection listeners. It makes no host calls; data arrives later through
	 * getHostInformation.
	 */
	public void jbInit() throws Exception {

		setLayout(new BorderLayout());

		// "TO" grid
		grcTo.setAutoEdit(false);
		// The TO grid is read-only: no editing, appending or inserting, and a click selects the
		// whole row.
		grcTo.setAutoAppend(false);
		grcTo.setAutoInsert(false);
		grcTo.setDataSet(this.tdsPaymentTo);
		grcTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
		grcTo.setShowPopup(false);
		grcTo.setSelectRow(true);
		grcTo.setRowHeaderVisible(false);
		grcTo.setEditInPlace(false);

		// "to" print grid
		grcToPrint.setAutoEdit(false);
		grcToPrint.setAutoAppend(false);
		grcToPrint.setAutoInsert(false);
		grcToPrint.setDataSet(this.tdsPaymentToPrint);
		grcToPrint.setFont(new Font("Helvetica", Font.PLAIN, 12));
		grcToPrint.setShowPopup(false);
		grcToPrint.setSelectRow(true);
		grcToPrint.setRowHeaderVisible(false);
		grcToPrint.setEditInPlace(false);

		// "TO" Column definitions
		colToTxnNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colToTxnNo.setColumnName("Transaction No");
		colToTxnNo.setCaption("Transaction No");
		// The mask zero-pads for display, so transaction 42 shows as 00042.
		colToTxnNo.setDisplayMask("00000");
		colToTxnNo.setWidth(6);

		colToCreditorCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToCreditorCode.setColumnName("Creditor Code");
		colToCreditorCode.setCaption("Creditor");
		colToCreditorCode.setWidth(20);

		colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
		colToAccountNo.setColumnName("Account No");
		colToAccountNo.setCaption("Account No");
		colToAccountNo.setDisplayMask("0000000000000");
		colToAccountNo.setWidth(20);

		colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToAccountName.setColumnName("Account Name");
		colToAccountName.setCaption("Account Name");
		colToAccountName.setWidth(30);

		colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colToAmount.setColumnName("Amount");
		colToAmount.setCaption("Amount");
		colToAmount.setScale(2);
		// With scale 2, this mask shows 1234.5 as 1,234.50. The trailing # allows a third decimal
		// only if one is present.
		colToAmount.setDisplayMask("#,###,###,###,##0.00#");
		colToAmount.setWidth(20);

		colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToStatementRef.setColumnName("Statement Reference");
		colToStatementRef.setCaption("Statement Reference");
		colToStatementRef.setWidth(20);

		colToCDINo.setDataType(com.borland.dx.dataset.Variant.LONG);
		colToCDINo.setColumnName("CDI No");
		colToCDINo.setCaption("CDI No");
		colToCDINo.setDisplayMask("0000000000000");
		colToCDINo.setWidth(15);

		colToBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colToBranchNo.setColumnName("Branch No");
		colToBranchNo.setCaption("Branch No");
		colToBranchNo.setDisplayMask("000000");
		colToBranchNo.setWidth(6);

		colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBranchName.setColumnName("Branch Name");
		colToBranchName.setCaption("Branch Name");
		colToBranchName.setWidth(20);

		colToStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToStatus.setColumnName("Status");
		colToStatus.setCaption("Status");
		colToStatus.setWidth(20);

		colToRTGSInd.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToRTGSInd.setColumnName("RTGS/RTC");
		colToRTGSInd.setCaption("RTGS/RTC");
		colToRTGSInd.setWidth(1);

		colToMTFRNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colToMTFRNo.setColumnName("MTFR No");
		colToMTFRNo.setCaption("MTFR No");
		// MTFR No is kept in the dataset but not shown in the grid.
		colToMTFRNo.setHidden(true);
		colToMTFRNo.setWidth(4);

		colToISN.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToISN.setColumnName("ISN/Bus Ref");
		colToISN.setCaption("ISN/Bus Ref");
		colToISN.setWidth(10);

		// "to" print grid columns
		colToTxnNoPrint.setDataType(com.borland.dx.dataset.Variant.INT);
		colToTxnNoPrint.setColumnName("Trans No");
		colToTxnNoPrint.setCaption("Transaction No");
		colToTxnNoPrint.setDisplayMask("00000");
		colToTxnNoPrint.setWidth(6);

		colToCreditorCodePrint.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToCreditorCodePrint.setColumnName("Creditor Code");
		colToCreditorCodePrint.setCaption("Creditor");
		colToCreditorCodePrint.setWidth(20);

		colToAccountNoPrint.setDataType(com.borland.dx.dataset.Variant.LONG);
		colToAccountNoPrint.setColumnName("Account No");
		colToAccountNoPrint.setCaption("Acc No / CDI");
		colToAccountNoPrint.setDisplayMask("0000000000000");
		colToAccountNoPrint.setWidth(20);

		colToAccountNamePrint.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToAccountNamePrint.setColumnName("Account Name");
		colToAccountNamePrint.setCaption("Account Name");
		colToAccountNamePrint.setWidth(30);

		colToAmountPrint.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colToAmountPrint.setColumnName("Amount");
		colToAmountPrint.setCaption("Amount");
		colToAmountPrint.setScale(2);
		colToAmountPrint.setDisplayMask("#,###,###,###,##0.00#");
		colToAmountPrint.setWidth(20);

		colToStatementRefPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToStatementRefPrint.setColumnName("Statement Reference");
		colToStatementRefPrint.setCaption("Statement Reference");
		colToStatementRefPrint.setWidth(20);

		colToCDINoPrint.setDataType(com.borland.dx.dataset.Variant.LONG);
		colToCDINoPrint.setColumnName("CDI No");
		colToCDINoPrint.setCaption("CDI No");
		colToCDINoPrint.setDisplayMask("0000000000000");
		colToCDINoPrint.setWidth(15);

		colToBranchNoPrint.setDataType(com.borland.dx.dataset.Variant.INT);
		colToBranchNoPrint.setColumnName("Branch No");
		colToBranchNoPrint.setCaption("Branch No");
		colToBranchNoPrint.setDisplayMask("000000");
		colToBranchNoPrint.setWidth(6);

		colToBranchNamePrint.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBranchNamePrint.setColumnName("Branch Name");
		colToBranchNamePrint.setCaption("Branch Name");
		colToBranchNamePrint.setWidth(20);

		colToStatusPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToStatusPrint.setColumnName("Status");
		colToStatusPrint.setCaption("Status");
		colToStatusPrint.setWidth(20);

		colToRTGSIndPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToRTGSIndPrint.setColumnName("RTGS/RTC");
		colToRTGSIndPrint.setCaption("RTGS/RTC");
		colToRTGSIndPrint.setWidth(1);

		colToMTFRNoPrint.setDataType(com.borland.dx.dataset.Variant.INT);
		colToMTFRNoPrint.setColumnName("MTFR No");
		colToMTFRNoPrint.setCaption("MTFR No");
		colToMTFRNoPrint.setHidden(true);
		colToMTFRNoPrint.setWidth(4);

		colToISNPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToISNPrint.setColumnName("ISN/Bus Ref");
		colToISNPrint.setCaption("ISN/Bus Ref");
		colToISNPrint.setWidth(10);

		// "TO" grid column assignments
		this.tdsPaymentTo.setColumns(new Column[] { colToTxnNo, colToCreditorCode, colToAccountNo, colToAccountName,
				colToAmount, colToStatementRef, colToRTGSInd, colToMTFRNo, colToISN, colToCDINo, colToBranchNo,
				colToBranchName, colToStatus });

		// "to" print grid column assignments
		tdsPaymentToPrint.setColumns(new Column[] { colToTxnNoPrint, colToCreditorCodePrint, colToAccountNoPrint,
				colToAccountNamePrint, colToAmountPrint, colToStatementRefPrint, colToRTGSIndPrint, colToMTFRNoPrint,
				colToISNPrint, colToCDINoPrint, colToBranchNoPrint, colToBranchNamePrint, colToStatusPrint });

// "FROM"
// Grid
		grcFrom.setAutoEdit(false);
		grcFrom.setAutoAppend(false);
		grcFrom.setAutoInsert(false);
		grcFrom.setDataSet(this.tdsPaymentFrom);
		grcFrom.setShowPopup(false);
		// Only the FROM grid gets a selection listener. A selection change calls
		// grcFrom_selectionChanged, which may request transactions from the host.
		grcFrom.addSelectionListener(new FTPaymentsDisplayHistory_grcFrom_selectionAdapter(this));
		grcFrom.setSelectRow(true);
		grcFrom.setRowHeaderVisible(false);
		grcFrom.setEditInPlace(false);

		// "FROM" Column definitions
		colFromBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colFromBranchNo.setColumnName("Branch No");
		colFromBranchNo.setCaption("Branch No");
		colFromBranchNo.setDisplayMask("000000");
		colFromBranchNo.setWidth(6);

		colFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromBranchName.setColumnName("Branch Name");
		colFromBranchName.setCaption("Branch Name");
		colFromBranchName.setWidth(20);

		colFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
		colFromAccountNo.setColumnName("Account No");
		colFromAccountNo.setCaption("Account No");
		colFromAccountNo.setDisplayMask("0000000000000");
		colFromAccountNo.setWidth(20);

		colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromAccountName.setColumnName("Account Name");
		colFromAccountName.setCaption("Account Name");
		colFromAccountName.setWidth(30);

		colFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colFromAmount.setColumnName("Amount");
		colFromAmount.setCaption("Amount");
		colFromAmount.setScale(2);
		colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
		colFromAmount.setWidth(20);

		colFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromStatementRef.setColumnName("Statement Reference");
		colFromStatementRef.setCaption("Statement Reference");
		colFromStatementRef.setWidth(20);

		colFromSubDesc.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromSubDesc.setColumnName("Sub Batch Description");
		colFromSubDesc.setCaption("Sub Batch Description");
		colFromSubDesc.setWidth(20);

		colFromSubNo.setCaption("Sub Batch No");
		colFromSubNo.setColumnName("Sub Batch No");
		colFromSubNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colFromSubNo.setWidth(12);
		colFromSubNo.setDisplayMask("000");

		colFromStatCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		// Status Code travels with each sub batch row but is kept out of view.
		colFromStatCode.setVisible(0);
		colFromStatCode.setColumnName("Status Code");
		colFromStatCode.setCaption("Status Code");
		colFromStatCode.setWidth(2);
		colFromStatCode.setHidden(true);

		tdsPaymentFrom.setColumns(new Column[] { colFromBranchNo, colFromBranchName, colFromAccountNo,
				colFromAccountName, colFromAmount, colFromStatementRef, colFromSubDesc, colFromSubNo, colFromStatCode });

// temp FROM Grid
		grcTempFrom.setDataSet(tdsTempFrom);
		grcTempFrom.setEditInPlace(false);

		// "TEMP FROM" Column definitions
		colTempFromBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colTempFromBranchNo.setColumnName("Branch No");
		colTempFromBranchNo.setCaption("Branch No");
		colTempFromBranchNo.setDisplayMask("000000");
		colTempFromBranchNo.setWidth(6);

		colTempFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromBranchName.setColumnName("Branch Name");
		colTempFromBranchName.setCaption("Branch Name");
		colTempFromBranchName.setWidth(20);

		colTempFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
		colTempFromAccountNo.setColumnName("Account No");
		colTempFromAccountNo.setCaption("Account No");
		colTempFromAccountNo.setDisplayMask("0000000000000");
		colTempFromAccountNo.setWidth(20);

		colTempFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromAccountName.setColumnName("Account Name");
		colTempFromAccountName.setCaption("Account Name");
		colTempFromAccountName.setWidth(30);

		colTempFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colTempFromAmount.setColumnName("Amount");
		colTempFromAmount.setCaption("Amount");
		colTempFromAmount.setScale(2);
		colTempFromAmount.setDisplayMask("#,###,###,###,##0.00#");
		colTempFromAmount.setWidth(20);

		colTempFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromStatementRef.setColumnName("Statement Reference");
		colTempFromStatementRef.setCaption("Statement Reference");
		colTempFromStatementRef.setWidth(20);

		colTempFromDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromDescription.setColumnName("Sub Batch Description");
		colTempFromDescription.setCaption("Sub Batch Description");
		colTempFromDescription.setWidth(20);

		colTempFromSubBatchNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colTempFromSubBatchNo.setColumnName("Sub Batch No");
		colTempFromSubBatchNo.setCaption("Sub Batch No");
		colTempFromSubBatchNo.setDisplayMask("000");
		colTempFromSubBatchNo.setWidth(12);

		colTempFromStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromStatusCode.setVisible(0);
		colTempFromStatusCode.setColumnName("Status Code");
		colTempFromStatusCode.setCaption("Status Code");
		colTempFromStatusCode.setWidth(2);

		tdsTempFrom.setColumns(new Column[] { colTempFromBranchNo, colTempFromBranchName, colTempFromAccountNo,
				colTempFromAccountName, colTempFromAmount, colTempFromStatementRef, colTempFromDescription,
				colTempFromSubBatchNo, colTempFromStatusCode });

		// The group box uses absolute placement. Three label-and-field pairs share one 20-pixel
		// row at y 8; for example, the description field spans x 440 to 648.
		grbDetails.setLayout(SBXYLayoutGrbDetails);
		grbDetails.setLabel("Payment Details");

		grbDetails.add(lblActionDate, new SBXYConstraints(2, 8, 67, 20));
		grbDetails.add(txfActionDate, new SBXYConstraints(83, 8, 75, 20));
		grbDetails.add(lblReference, new SBXYConstraints(174, 8, 63, 20));
		grbDetails.add(txfReference, new SBXYConstraints(250, 8, 90, 20));
		grbDetails.add(lblDescription, new SBXYConstraints(355, 8, 68, 20));
		grbDetails.add(txfDescription, new SBXYConstraints(440, 8, 208, 20));

		lblDescription.setText("Description");
		// The three detail fields are grey and not editable, because they only echo the selected
		// batch header.
		txfDescription.setBackground(Color.lightGray);
		txfDescription.setEditable(false);
		txfDescription.setFont(new Font("Helvetica", Font.PLAIN, 12));
		lblReference.setText("Reference");
		lblActionDate.setText("Action Date");
		txfActionDate.setBackground(Color.lightGray);
		txfActionDate.setEditable(false);
		txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfReference.setBackground(Color.lightGray);
		txfReference.setEditable(false);
		txfReference.setFont(new Font("Helvetica", Font.PLAIN, 12));

		lblDisplay.setForeground(new Color(0, 0, 127));
		lblDisplay.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblDisplay.setText("All Payments - History Display");

		lblTo.setForeground(new Color(0, 0, 127));
		lblTo.setText("TO");
		lblFrom.setForeground(new Color(0, 0, 127));
		lblFrom.setText("FROM");

		btnBack.setText("Back");

		btnHelp.setText("Help");

		btnPrint.setText("Print");
		btnPrint.addActionListener(new FTPaymentsDisplayHistory_btnPrint_actionAdapter(this));
		btnSearch.setText("Search");
		btnSearch.addActionListener(new FTPaymentsDisplayHistory_btnSearch_actionAdapter(this));

		// kept in a field so the filter dialog can trigger "Back" as well
		backListerner = new FTPaymentsDisplayHistory_btnBack_actionAdapter(this);
		btnBack.addActionListener(backListerner);
		btnHelp.addActionListener(new FTPaymentsDisplayHistory_btnHelp_actionAdapter(this));

		// North Panel(Header)
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
		add(northPanel, BorderLayout.NORTH);

		// Header of the north panel
		JPanel headerPanel = new JPanel();
		headerPanel.add(lblDisplay);
		northPanel.add(headerPanel);

		// Details group box
		northPanel.add(grbDetails);

		// Create a JPanel for the label and grid
		JPanel fromPanel = new JPanel();
		fromPanel.setLayout(new BoxLayout(fromPanel, BoxLayout.LINE_AXIS));
		fromPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
		fromPanel.add(lblFrom);
		fromPanel.add(Box.createHorizontalGlue()); // This pushes the label to
													// the left

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		topPanel.add(fromPanel);
		topPanel.add(grcFrom);

		// Create a JPanel for the label and grid
		JPanel toPanel = new JPanel();
		toPanel.setLayout(new BoxLayout(toPanel, BoxLayout.LINE_AXIS));
		toPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
		toPanel.add(lblTo);
		toPanel.add(Box.createHorizontalGlue()); // This pushes the label to the left

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
		bottomPanel.add(toPanel);
		bottomPanel.add(grcTo);

		// Add the top and bottom panels to a center panel
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// BOTH lets each grid panel stretch into its cell in both directions.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		// Extra height is split by weight across both rows (0.2 and 0.9, total 1.1). For 110 spare
		// pixels, FROM gets 20 and TO gets 90.
		gbc.weighty = 0.2; // Adjust these values to control resizing behavior
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		centerPanel.add(topPanel, gbc);

		gbc.gridy = 1;
		gbc.weighty = 0.9;
		centerPanel.add(bottomPanel, gbc);

		// Add the center panel to this panel
		add(centerPanel, BorderLayout.CENTER);

		// Button panel (bottom)
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
		buttonPanel.add(Box.createHorizontalGlue()); // Push buttons to the right

		buttonPanel.add(btnSearch);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Add horizontal space between buttons
		buttonPanel.add(btnPrint);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Add horizontal space between buttons
		buttonPanel.add(btnBack);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0))); // Add horizontal space between buttons
		buttonPanel.add(btnHelp);

		// PAGE_END is the bottom edge in a left-to-right layout, the same place as SOUTH.
		add(buttonPanel, BorderLayout.PAGE_END);

		// Set all components to white background
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Walks the component tree depth first, handling a container's children before checking the
	 * container itself. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances turn
	 * white; every other component keeps the background it was given.
	 */
	public void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();
		for(Component comp : components) {
			// Recursively set the background color for inner components
			if(comp instanceof Container) {
				setAllComponentsToWhiteBg((Container) comp);
			}
			if(comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton
					|| comp instanceof SBCheckBox) {
				comp.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Hands control back to the owner. getTransactionHistoryDetails also reaches this through
	 * backListerner.
	 */
	void btnBack_actionPerformed(ActionEvent e) {
		owner.showFTPaymentsHistory(false);
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		// The help page path is joined with the host's file separator, so it resolves on the host
		// platform.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_hist_display.html");
	}

	/**
	 * Public entry used to load the screen. It only delegates to populateScreen.
	 */
	public void getHostInformation() {
		populateScreen();
	}

	/**
	 * Reads the batch the owner has selected, fills the three detail fields and loads the sub
	 * batch list. When that load reports no error, it goes straight on to
	 * getTransactionHistoryDetails, which shows the filter dialog at once. DataSetException from
	 * reading the header is shown to the user rather than thrown.
	 */
	private void populateScreen() {
		try {
			DataRow drSelected = owner.getBatchHeaderSelected();

			// Action Date is read as an int column and shown as its decimal text, with no date
			// formatting.
			txfActionDate.setText(Integer.toString(drSelected.getInt("Action Date")));
			this.sInternalRef = drSelected.getString("Reference");
			txfReference.setText(this.sInternalRef);

			// Must be set before getSubBatchHistoryList, which tests it.
			this.sSubSystem = SUB_SSVS;
			txfDescription.setText(drSelected.getString("Description"));

			// Clearing this ensures the next FROM selection always fetches, even if it has the
			// same number as the sub batch from an earlier batch.
			sStoreSubBatchNo = "";
			// The call returns true on error, so transactions are fetched only when the sub batch
			// list loaded.
			if(!getSubBatchHistoryList())
				getTransactionHistoryDetails();
		} catch(DataSetException ex) {
			SBException.showError(ex);
		}
	}

	/**
	 * Returns true on error. For any sub system other than SSVS it sends nothing and returns
	 * false, which callers read as success.
	 */
	boolean getSubBatchHistoryList() {
		boolean bError = false;

		if(this.sSubSystem.equals(SUB_SSVS))
			bError = getSubBatchHistoryListSSVS();

		return bError;
	}

	/**
	 * Sends the sub batch history request for the current batch reference and fills tdsPaymentFrom
	 * from the reply. Returns true if the host reports an error or the dataset rejects the data;
	 * either error is also shown to the user.
	 */
	boolean getSubBatchHistoryListSSVS() {

		boolean bError = false;
		SBData incomingData;

		// The status text is cleared in finally, so it does not stay up even if the request
		// throws.
		Session.showStatusMsg(" Processing request....");
		try {
			// request the sub batch history from host ...
			SBParams send = new SBParams();
			send.setMessageId("N SUB BATCH HISTORY LIST OF SSVS SUB BATCHES");
			// Each value goes through formatString with a type flag and the field width the host
			// message uses. The user is sent twice, as USER-C and USER-C2.
			send.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			send.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			send.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
			send.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

			send.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			send.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			// Fixed value for this request, not the selected sub batch.
			send.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));

			// Blocking host call. The reply carries either data or an error, checked just below.
			incomingData = BebSession.getSBOrbClient(send).getData(send);

			if(!incomingData.hasError()) {

				try {
					// The dataset is opened before setSBData loads the reply into it.
					tdsPaymentFrom.open();
					tdsPaymentFrom.setSBData(incomingData, true);

				} catch(DataSetException ex) {
					SBException.showError(ex);
					bError = true;
				}
			} else {
				SBException.showError(incomingData.getError());
				bError = true;
			}

		} finally {
			Session.showStatusMsg(" ");
		}
		return bError;

	}

	// FROM INTERACTION
	void grcFrom_selectionChanged(MatrixSelectionEvent e) {
		try {
			sSubBatchNum = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
			if(!sStoreSubBatchNo.trim().equalsIgnoreCase(sSubBatchNum.trim())) {
				getTransactionHistoryDetails();
				// Stored after the fetch call returns, including when the dialog chose Back and no
				// request was sent.
				sStoreSubBatchNo = sSubBatchNum;
			}
		} catch(DataSetException ex) {
			SBException.showError(ex);
		}
	}

	/**
	 * Shows the filter dialog, then requests the selected sub batch's transactions and loads them
	 * into both TO datasets. Errors are shown to the user, not returned, so callers cannot tell
	 * whether the load succeeded.
	 */
	void getTransactionHistoryDetails() {
		// Defaults are used when the dialog does not end with result 1. They match the values
		// getPrintTransHistoryDetails sends.
		String sReturnType = "A";
		String sSelectField = "";
		String sRangeFrom = "";
		String sRangeTo = "";

		DlgFilterTrans dlg = new DlgFilterTrans(parentFrame, "Acme Treasury Portal", true, "SSVS");
		// getResult is read only after show() returns.
		dlg.show();

		// Result 1 takes the filter choices, result 4 means Back, and any other result goes on
		// with the defaults.
		if(dlg.getResult() == 1) {
			// return the result for filtering
			sReturnType = dlg.getReturnType();
			sSelectField = dlg.getSelectField();
			sRangeFrom = dlg.getRangeFrom();
			sRangeTo = dlg.getRangeTo();
		}

		if(dlg.getResult() == 4) {
			// Builds a click event with btnBack as its source, so the Back handler runs as if the
			// button were pressed. The dialog is disposed before returning, and no host request is
			// made.
			ActionEvent oEvent = new ActionEvent(btnBack, ActionEvent.ACTION_PERFORMED, "Back");
			backListerner.actionPerformed(oEvent);
			dlg.dispose();
			return;
		}

		dlg.dispose();

		// Uses the grid's selected rows rather than the dataset cursor, and only the first of
		// them. With no selection, nothing is requested and the TO grid keeps its earlier rows.
		Vector vRows = grcFrom.getSelectedRows();
		if(!vRows.isEmpty()) {
			try {
				sSubBatchNum = Integer.toString(((DataRow) vRows.elementAt(0)).getInt("Sub Batch No"));

				SBData incomingData;
				Session.showStatusMsg(" Processing request....");
				try {
					// request the transaction history of the sub batch from host ...
					SBParams send = new SBParams();
					send.setMessageId("N TRANSACTION HISTORY LIST FOR A SUB-BATCH");
					send.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
					send.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
					send.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
					// The sub batch is sent as a 3-wide numeric field built from text such as "7".
					send.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNum, isNumeric, 3));
					send.addParam("TRANSACTION", SBUtils.formatString("0", isNumeric, 5));

					// Filter values are sized to the host fields: one character for the type, 30
					// for each range bound and 8 for the field name.
					send.addParam("TRANSACTION-SEL", SBUtils.formatString(sReturnType, isAlphaNumeric, 1));
					send.addParam("RANGE-FROM", SBUtils.formatString(sRangeFrom, isAlphaNumeric, 30));
					send.addParam("RANGE-TO", SBUtils.formatString(sRangeTo, isAlphaNumeric, 30));
					send.addParam("FIELD-SELECT", SBUtils.formatString(sSelectField, isAlphaNumeric, 8));

					send.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

					incomingData = BebSession.getSBOrbClient(send).getData(send);

					if(!incomingData.hasError()) {
						try {
							// Both datasets are filled from the same reply, so the print copy
							// matches the screen until printing reloads it.
							tdsPaymentTo.open();
							tdsPaymentTo.setSBData(incomingData, true);
							tdsPaymentToPrint.open();
							tdsPaymentToPrint.setSBData(incomingData, true);
						} catch(DataSetException ex) {
							SBException.showError(ex);
						}
					} else {
						SBException.showError(incomingData.getError());
					}

				} finally {
					Session.showStatusMsg(" ");
				}

			} catch(DataSetException ex) {
				SBException.showError(ex);
			}
		}

	}

	// SEARCH
	void btnSearch_actionPerformed(ActionEvent e) {
		JFrame pf = owner.getParentFrame();
		new SBSearchGrid(pf, this.grcTo).setVisible(true);
	}

	void grcFrom_mouseClicked(MouseEvent e) {
	}

	// PRINT
	void btnPrint_actionPerformed(ActionEvent e) {

		try {

			// The row count comes from the FROM grid, and each index is then used on its dataset
			// with goToRow.
			int iFromRows = this.grcFrom.getRowCount();

			tdsTempFrom.open();

			HtmlPrintParams hPrint = new HtmlPrintParams();
			hPrint.setOrientation(0);
			hPrint.setTITLE("CUSTOMER PAYMENTS HISTORY PRINT REPORT");

			for(int i = 0; i < iFromRows; i++) {
				// Cleared on every pass, so the temp grid holds only the current sub batch row
				// when its section prints.
				tdsTempFrom.deleteAllRows();
				DataRow drow = new DataRow(tdsTempFrom);
				tdsPaymentFrom.goToRow(i);
				// Copies the current FROM row's values into a row shaped to the temp dataset
				// before adding it.
				tdsPaymentFrom.copyTo(drow);

				tdsTempFrom.addRow(drow);
				// Reads Sub Batch No from the row just moved to, so each section is reloaded for
				// its own sub batch.
				getPrintTransHistoryDetails(Integer.toString(tdsPaymentFrom.getInt("Sub Batch No")));
				if(i > 0)
					hPrint.addPageBreak();
				SSVSSubPrint(hPrint, i);
			}

			hPrint.setTEXT("** END OF REPORT **", 1);
			new DcmPrint(hPrint);

			// Closed once the report has been handed off. It is reopened at the start of each
			// print.
			tdsTempFrom.close();

		} catch(DataSetException exc) {
			SBException.showError(exc);
		}

	}

	// loads the print To grid with all the transactions of the sub batch, without the filter dialog
	void getPrintTransHistoryDetails(String sSubBatch) {
		Session.showStatusMsg(" Processing request....");
		try {
			SBParams send = new SBParams();
			send.setMessageId("N TRANSACTION HISTORY LIST FOR A SUB-BATCH");
			send.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			send.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			send.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			send.addParam("SUB-BATCH", SBUtils.formatString(sSubBatch, isNumeric, 3));
			send.addParam("TRANSACTION", SBUtils.formatString("0", isNumeric, 5));

			send.addParam("TRANSACTION-SEL", SBUtils.formatString("A", isAlphaNumeric, 1));
			send.addParam("RANGE-FROM", SBUtils.formatString("", isAlphaNumeric, 30));
			send.addParam("RANGE-TO", SBUtils.formatString("", isAlphaNumeric, 30));
			send.addParam("FIELD-SELECT", SBUtils.formatString("", isAlphaNumeric, 8));

			send.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

			SBData incomingData = BebSession.getSBOrbClient(send).getData(send);

			if(!incomingData.hasError()) {
				try {
					tdsPaymentToPrint.open();
					tdsPaymentToPrint.setSBData(incomingData, true);
				} catch(DataSetException ex) {
					SBException.showError(ex);
				}
			} else {
				SBException.showError(incomingData.getError());
			}
		} finally {
			Session.showStatusMsg(" ");
		}
	}

	/**
	 * Appends one section to the report: a header group with user and batch details, a rule, a
	 * "From :" label, the one-row temp FROM grid, then the print TO grid. The row index argument
	 * does not affect the output.
	 */
	void SSVSSubPrint(HtmlPrintParams hPrint, int i) {
		hPrint.startGroup();
		hPrint.addParam("Customer no :", SBUser.getCustomerID());
		hPrint.addParam("User ID :", SBUser.getUser());
		hPrint.addParam("User Name :", SBUser.getUserName());
		hPrint.newLine();
		hPrint.addParam("Action Date :", txfActionDate.getText());
		hPrint.addParam("Description :", txfDescription.getText());
		hPrint.addParam("Reference :", txfReference.getText());
		hPrint.endGroup();
		hPrint.newLine();
		hPrint.addBlankLine(1);
		hPrint.drawLine();

		hPrint.startGroup();
		hPrint.addParam("From :", "");
		hPrint.endGroup();

		hPrint.addBlankLine(1);

		// Eight widths pair with positions 0 to 7. Status Code, the ninth column set on
		// tdsTempFrom, is left out.
		GridInfo gridInfo_1 = new GridInfo(grcTempFrom);
		gridInfo_1.addColWidth(6);
		gridInfo_1.addColWidth(15);
		gridInfo_1.addColWidth(14);
		gridInfo_1.addColWidth(15);
		gridInfo_1.addColWidth(15);
		gridInfo_1.addColWidth(15);
		gridInfo_1.addColWidth(15);
		gridInfo_1.addColWidth(3);
		gridInfo_1.printColumns(new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3),
				new Integer(4), new Integer(5), new Integer(6), new Integer(7) });
		hPrint.addGRID(gridInfo_1);
		hPrint.addBlankLine(1);

//Where the account no is zero and the CDI No. is not, print the CDI No. in place of the account no.
		GridInfo gridInfo_2 = new GridInfo(grcToPrint);
		// Reads each row by index. It moves the cursor only when a value must change, because
		// setDataColumn writes to the current row. Example: a row with Account No "0" and CDI No
		// "4471" gets "4471" in Account No. This change stays in the print dataset until the next
		// reload.
		int gridToCount = grcToPrint.getRowCount();
		grcToPrint.getDataSet().goToRow(0);
		for(int y = 0; y < gridToCount; y++) {
			String sAccount = grcToPrint.getDataColumn("Account No", y);
			String sCDI = grcToPrint.getDataColumn("CDI No", y);
			if("0".equals(sAccount) && !"0".equals(sCDI)) {
				grcToPrint.getDataSet().goToRow(y);
				grcToPrint.setDataColumn("Account No", sCDI);
			}
		}

		// Ten widths pair in order with the ten positions below. Against the column order set in
		// jbInit, positions 7, 8 and 12 (MTFR No, ISN/Bus Ref and Status) are not printed.
		gridInfo_2.addColWidth(5);
		gridInfo_2.addColWidth(13);
		gridInfo_2.addColWidth(14);
		gridInfo_2.addColWidth(15);
		gridInfo_2.addColWidth(15);
		gridInfo_2.addColWidth(15);
		gridInfo_2.addColWidth(4);
		gridInfo_2.addColWidth(6);
		gridInfo_2.addColWidth(10);
		gridInfo_2.addColWidth(15);
		gridInfo_2.printColumns(new Integer[] { new Integer(0), new Integer(1), new Integer(2), new Integer(3),
				new Integer(4), new Integer(5), new Integer(6), new Integer(9), new Integer(10), new Integer(11) });
		hPrint.addGRID(gridInfo_2);
		hPrint.addBlankLine(1);

	}

}
