/*
 * Swing panel that deletes funds-transfer payment data for the batch header chosen on the owning
 * FTPayments panel: the whole batch, selected sub batches, or selected transactions. populatePanel
 * reads the header from the owner, loads the sub batch rows into the upper FROM grid and then the
 * transactions of the first sub batch into the lower TO grid. The OK handler uses the Delete All
 * box and the two grid selections to pick a delete routine; each routine sends an SBParams request
 * of fixed-width fields through BebSession and reads the SBData reply. The field sSubSystem, set
 * from the header, steers nearly every branch. The flag bSelectionChanged is cleared around grid
 * changes made by the code, so the selection listeners ignore them.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixSelectionAdapter;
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
import java.awt.event.ItemEvent;
import java.math.BigDecimal;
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
import za.co.quabero.SBComponents.SBLabelControl;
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
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Holds per-batch state in fields rather than passing it along: sInternalRef, sSubSystem and
 * sSubBatchNo must be set by populatePanel before any list or delete request is built, because
 * every request reads them directly.
 */
public class FTPaymentsDelete extends SBPanel
{
	/**
	 * Source of the selected batch header, the reject-on-hash-errors flag and the parent frame; it
	 * also takes control back through showFTPaymentsStatus when the user leaves the panel.
	 */
	private FTPayments owner;
	/**
	 * Batch reference read from the header's "Reference" column; every host request sends it as
	 * the 10-digit numeric INTERNAL-REF field.
	 */
	private String sInternalRef = "";
	/**
	 * Sub batch whose transactions the SSVS requests refer to. It is read from the current FROM
	 * row by getAllTransDetails and handleSelectionChange, and delete replies for SSVS and DATED
	 * sub batches can overwrite it.
	 */
	private String sSubBatchNo = "";
	/**
	 * Sub batch last loaded into the TO grid for SSVS; handleSelectionChange compares the newly
	 * selected sub batch with it and reloads the transactions only when they differ.
	 */
	private String sStoreSubBatchNo  = "";
	/**
	 * Copied from the header's "Sub System" column and compared with SUB_SSVS, SUB_DATED and
	 * SUB_SDPS. For any other value the dispatch methods send no request, and deleteBatch returns
	 * SUCCESSFUL.
	 */
	private String sSubSystem = "";
	/**
	 * These five values are taken from the first five fields of the DATED and SDPS sub batch list
	 * replies, before the remaining fields are loaded into the FROM grid.
	 */
	private String   strTestLiveInd         = "";
	private String   strCompanyCode         = "";
	private String   strCompanyName         = "";
	private String   strTaxCode             = "";
	private String   strClassOfEntry        = "";
	private String   transErrorMsg          = "";
	/**
	 * When true, the transaction list reload skips the filter dialog and asks for all
	 * transactions. btnOk sets it before the reload that follows a transaction delete;
	 * getAllTransDetails clears it only on the DATED/SDPS path.
	 */
	private boolean  filterTrans            = false;
	/**
	 * Copied from the owner on each populatePanel; while true the TO grid and the Delete All box
	 * are disabled, so only sub batches can be chosen.
	 */
	private boolean  bRejOnHashErr;
	/**
	 * Set once any transaction, or an SSVS sub batch while others remain, has been deleted; Cancel
	 * then passes true to the owner instead of false.
	 */
	private boolean  deleteDone             = false;
	/**
	 * While false, all four grid selection handlers return at once. The code clears it around
	 * setSBData, selectAll and deselectAll calls, so loading or reselecting rows does not run the
	 * selection logic again.
	 */
	private boolean bSelectionChanged = true;
	/**
	 * Status codes returned by the delete routines; only SUCCESSFUL and STATUS_ERROR are produced
	 * by the methods here.
	 */
	static final int NO_DATA                = 1;
	static final int STATUS_ERROR           = -1;
	static final int SUCCESSFUL             = 0;
	/**
	 * Sub system codes compared with sSubSystem; they pick the message IDs, the field widths and
	 * the data set behind the TO grid.
	 */
	private static final String SUB_SSVS              = "SSVS";
	private static final String SUB_DATED             = "DATE";
	private static final String SUB_SDPS              = "SDPS";
	/**
	 * Message IDs for the transaction list requests, one per sub system, passed into
	 * getTransactionDetailsSSVS or getTransactionDetailsSDPSDATED.
	 */
	private static final String MSG_TRANS_LIST_SSVS   = "N TRANSACTION LIST FOR A SUB-BATCH";
	private static final String MSG_TRANS_LIST_DATED  = "N TRANSACTION LIST FOR A DATED BATCH";
	private static final String MSG_TRANS_LIST_SDPS   = "N TRANSACTION LIST FOR A SDPS BATCH";
	/**
	 * Message IDs for the sub batch, batch and transaction delete requests; the DATED and SDPS
	 * batch IDs are also used when their sub batches are deleted one by one.
	 */
	private static final String MSG_SUBBATCH_DELETE_SSVS = "N SUB BATCH MAINTENANCE FOR SSVS";
	private static final String MSG_DELETE_DATED_BATCH = "N BATCH MAINTENANCE FOR DATED";
	private static final String MSG_DELETE_SDPS_BATCH = "N BATCH MAINTENANCE FOR SDPS";
	private static final String MSG_TRANS_DELETE_SDPS = "N TRANSACTION MAINTENANCE FOR SDPS";
	private static final String MSG_TRANS_DELETE_DATED = "N TRANSACTION MAINTENANCE FOR DATED";
	/**
	 * Format kinds passed as the second argument of SBUtils.formatString, choosing alphanumeric or
	 * numeric formatting for each fixed-width request field.
	 */
	static final  int isAlphaNumeric = 0;
	static final  int isNumeric = 1;

	SBXYLayout xylThis = new SBXYLayout();

	SBXYLayout SBXYLayoutGrbDetails = new SBXYLayout();
	SBGroupBox grbDetails = new SBGroupBox();

	/**
	 * Lower transaction grid. getSubBatchList points it at tdsPaymentTo for SSVS or at tdsOtherTo
	 * for DATED and SDPS, so the same grid shows either column set.
	 */
	SBDisplayGrid grcTo = new SBDisplayGrid();
	/**
	 * Transactions of one SSVS sub batch; unlike tdsOtherTo it has an "Invoice Nr" column and a
	 * visible CDI No.
	 */
	SBTableDataSet tdsPaymentTo = new SBTableDataSet();
	/**
	 * Transactions of a DATED or SDPS batch, built from the O-suffixed columns below;
	 * deleteTransaction moves its cursor to write error text into the Status cell.
	 */
	SBTableDataSet tdsOtherTo = new SBTableDataSet();
	/**
	 * Column objects with the same names and captions as the non-suffixed set further down, used
	 * only by tdsOtherTo; the delete methods read rows by these column names, so names must stay
	 * the same in both sets.
	 */
	Column colToCreditorCodeO = new Column();
	Column colToAccountNoO = new Column();
	Column colToAccountNameO = new Column();
	Column colToAmountO = new Column();
	Column colToStatementRefO = new Column();
	Column colToStatusO = new Column();
	Column colToBranchNoO = new Column();
	Column colToBranchNameO = new Column();
	Column colToTransNoO = new Column();
	Column colToCDINoO = new Column();
	Column colToMethodOfPaymentO = new Column();
	Column colToMaintenanceIndO = new Column();
	Column colToAccountTypeO = new Column();
	Column colToRTGSIndO = new Column();
	Column colToMTFRNoO = new Column();
	Column colToISNO = new Column();

	Column colToCreditorCode = new Column();
	Column colToAccountNo = new Column();
	Column colToAccountName = new Column();
	Column colToAmount = new Column();
	Column colToStatementRef = new Column();
	Column colToStatus = new Column();
	Column colToBranchNo = new Column();
	Column colToBranchName = new Column();
	Column colToTransNo = new Column();
	Column colToCDINo = new Column();
	Column colToMethodOfPayment = new Column();
	Column colToMaintenanceInd = new Column();
	Column colToAccountType = new Column();
	Column colToInvoiceNo = new Column();
	Column colToRTGSInd = new Column();
	Column colToMTFRNo = new Column();
	Column colToISN = new Column();
	Column colToPayAlertType = new Column();
	Column colToPayAlertDest = new Column();
	Column colToPayAlertTypeO = new Column();
	Column colToPayAlertDestO = new Column();

	/**
	 * Upper sub batch grid; its selection decides whether OK deletes sub batches, and for SSVS
	 * selecting a row reloads the TO grid.
	 */
	SBDisplayGrid grcFrom = new SBDisplayGrid();
	SBTableDataSet tdsPaymentFrom = new SBTableDataSet();
	Column colFromBranchNo = new Column();
	Column colFromBranchName = new Column();
	Column colFromAccountNo = new Column();
	Column colFromAccountName = new Column();
	Column colFromStatus = new Column();
	Column colFromAmount = new Column();
	Column colFromStatementRef = new Column();
	Column colFromDescription = new Column();

	/**
	 * The "Sub Batch No" value of the current FROM row is what getAllTransDetails,
	 * handleSelectionChange and btnOk read to know which sub batch is meant.
	 */
	Column colFromSubBatchNo = new Column();
	Column colFromStatusCode = new Column();
	Column colFromAccountType = new Column();
	Column colFromMaintenanceInd = new Column();

	SBLabelControl lblDelete         = new SBLabelControl();
	SBLabelControl lblTo             = new SBLabelControl();
	SBLabelControl lblFrom           = new SBLabelControl();
	SBLabel lblActionDate   = new SBLabel();
	SBLabel lblReference    = new SBLabel();
	SBLabel lblDescription  = new SBLabel();
	SBFieldControl txfDescription = new SBFieldControl();
	SBFieldControl txfActionDate  = new SBFieldControl();
	SBFieldControl txfReference   = new SBFieldControl();

	/**
	 * The request-building methods declare their own local sbp1, which hides this field inside
	 * them.
	 */
	SBParams sbp1;

	SBButton btnCancel    = new SBButton();
	SBButton btnOk        = new SBButton();
	SBButton btnHelp      = new SBButton();

	/**
	 * When checked, OK deletes the whole batch and ignores both grid selections; selecting TO rows
	 * clears it again.
	 */
	SBCheckBox chbDeleteAll = new SBCheckBox();
	SBButton btnSearch    = new SBButton();

	/**
	 * Kept in a field so the filter dialog's cancel result can fire the Cancel handler directly,
	 * as if the button were pressed.
	 */
	private FTPaymentsDelete_btnCancel_actionAdapter cancelListerner;
	/**
	 * Chooses whether the TO data sets get the two Pay Alert columns; jbInit reads it, so it must
	 * be set before jbInit runs.
	 */
	boolean isPayAlert;

	/**
	 * Leaves isPayAlert false, so the data sets are built without the Pay Alert columns. The owner
	 * is stored only after jbInit returns, and an exception is printed and not rethrown, leaving
	 * the panel partly built with owner unset.
	 */
	public FTPaymentsDelete(FTPayments owner)
	{
		try
		{
			jbInit();
			this.owner = owner;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * isPayAlert is assigned before jbInit because jbInit uses it to pick the column arrays of
	 * both TO data sets.
	 */
	public FTPaymentsDelete(FTPayments owner, boolean isPayAlert)
	{
		try
		{
			this.isPayAlert = isPayAlert;
			jbInit();
			this.owner = owner;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sets up the columns and data sets, wires the listeners and lays out the panel: title and
	 * details box on top, FROM and TO grids in the middle, check box and buttons at the bottom.
	 */
	public void jbInit() throws Exception
	{
		this.setLayout(new BorderLayout());

		// grcTo's Settings
		grcTo.setAutoEdit(false);
		grcTo.setAutoAppend(false);
		grcTo.setAutoInsert(false);
		grcTo.setDataSet(tdsPaymentTo);
		grcTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
		grcTo.setShowPopup(false);
		// Both range and single-item selection changes go to the same TO handling, so a drag
		// selection and a click act the same way.
		grcTo.addSelectionListener(new MatrixSelectionAdapter() {
			public void selectionRangeChanged(MatrixSelectionEvent event)
			{
				grcTo_selectionRangeChanged(event);
			}
			public void selectionItemChanged(MatrixSelectionEvent event)
			{
				grcTo_selectionItemChanged(event);
			}
		});
		grcTo.setSelectRow(false);
		grcTo.setMultiSelect(true);
		grcTo.setRowHeaderVisible(false);
		grcTo.setEditInPlace(false);

		colToCreditorCodeO.setDataType(Variant.STRING);
		colToCreditorCodeO.setColumnName("Creditor Code");
		colToCreditorCodeO.setCaption("Creditor Code/EFT Seq No");
		// Creditor Code is 22 wide in both sets; for DATED and SDPS its value is later sent as the
		// 7-character SEQ-NO field, for SSVS as the 16-character DR-CR-CODE.
		colToCreditorCodeO.setWidth(22);

		colToAccountNoO.setDataType(Variant.LONG);
		colToAccountNoO.setColumnName("Account No");
		colToAccountNoO.setCaption("Account No");
		// The all-zero display mask pads the account number to 13 digits, so a stored 12345 is
		// shown as 0000000012345, matching the 13-digit ACCOUNT-NO field in the delete requests.
		colToAccountNoO.setDisplayMask("0000000000000");
		colToAccountNoO.setWidth(15);

		colToAccountNameO.setDataType(Variant.STRING);
		colToAccountNameO.setColumnName("Account Name");
		colToAccountNameO.setCaption("Account Name");
		colToAccountNameO.setWidth(30);

		colToAmountO.setDataType(Variant.BIGDECIMAL);
		colToAmountO.setColumnName("Amount");
		colToAmountO.setCaption("Amount");
		// Scale 2 with this mask shows two decimals and group separators, so an amount of
		// 1234567.5 is displayed as 1,234,567.50.
		colToAmountO.setScale(2);
		colToAmountO.setDisplayMask("#,###,###,###,##0.00#");
		colToAmountO.setWidth(20);

		colToStatementRefO.setDataType(Variant.STRING);
		colToStatementRefO.setColumnName("Statement Reference");
		colToStatementRefO.setCaption("Statement Reference");
		colToStatementRefO.setWidth(20);

		colToStatusO.setDataType(Variant.STRING);
		colToStatusO.setColumnName("Status");
		colToStatusO.setCaption("Status");
		colToStatusO.setWidth(30);

		colToRTGSIndO.setDataType(Variant.STRING);
		colToRTGSIndO.setColumnName("RTGS/RTC");
		colToRTGSIndO.setCaption("RTGS/RTC");
		colToRTGSIndO.setWidth(1);

		colToMTFRNoO.setDataType(Variant.INT);
		colToMTFRNoO.setColumnName("MTFR No");
		colToMTFRNoO.setCaption("MTFR No");
		// MTFR No is kept in the data set but hidden in the grid in both column sets.
		colToMTFRNoO.setHidden(true);
		colToMTFRNoO.setWidth(4);

		colToISNO.setDataType(Variant.STRING);
		colToISNO.setColumnName("ISN/Bus Ref");
		colToISNO.setCaption("ISN/Bus Ref");
		colToISNO.setWidth(10);

		colToBranchNoO.setDataType(Variant.INT);
		colToBranchNoO.setColumnName("Branch No");
		colToBranchNoO.setCaption("Branch No");
		colToBranchNoO.setDisplayMask("000000");
		colToBranchNoO.setWidth(6);

		colToBranchNameO.setDataType(Variant.STRING);
		colToBranchNameO.setColumnName("Branch Name");
		colToBranchNameO.setCaption("Branch Name");
		colToBranchNameO.setWidth(20);

		colToTransNoO.setDataType(Variant.INT);
		colToTransNoO.setColumnName("Transaction No");
		colToTransNoO.setCaption("Transaction No");
		colToTransNoO.setDisplayMask("00000");
		colToTransNoO.setWidth(5);

		colToCDINoO.setDataType(Variant.LONG);
		colToCDINoO.setColumnName("CDI No");
		colToCDINoO.setCaption("CDI No");
		colToCDINoO.setWidth(15);
		colToCDINoO.setDisplayMask("0000000000000");
		// CDI No is hidden only in the DATED/SDPS set; the SSVS column colToCDINo further down
		// stays visible.
		colToCDINoO.setHidden(true);

		colToMethodOfPaymentO.setDataType(Variant.INT);
		colToMethodOfPaymentO.setColumnName("Method of Payment");
		colToMethodOfPaymentO.setCaption("Method of Payment");
		colToMethodOfPaymentO.setWidth(1);
		colToMethodOfPaymentO.setVisible(0);

		colToMaintenanceIndO.setColumnName("Maintenance Indicator");
		colToMaintenanceIndO.setCaption("M");
		colToMaintenanceIndO.setDataType(Variant.STRING);
		colToMaintenanceIndO.setWidth(1);
		colToMaintenanceIndO.setVisible(0);

		colToAccountTypeO.setColumnName("Account Type");
		colToAccountTypeO.setCaption("Account Type");
		colToAccountTypeO.setDataType(Variant.INT);
		colToAccountTypeO.setWidth(1);
		colToAccountTypeO.setDisplayMask("000");
		colToAccountTypeO.setVisible(0);

		colToCreditorCode.setDataType(Variant.STRING);
		colToCreditorCode.setColumnName("Creditor Code");
		colToCreditorCode.setCaption("Creditor Code/EFT Seq No");
		colToCreditorCode.setWidth(22);

		colToAccountNo.setDataType(Variant.LONG);
		colToAccountNo.setColumnName("Account No");
		colToAccountNo.setCaption("Account No");
		colToAccountNo.setDisplayMask("0000000000000");
		colToAccountNo.setWidth(15);

		colToAccountName.setDataType(Variant.STRING);
		colToAccountName.setColumnName("Account Name");
		colToAccountName.setCaption("Account Name");
		colToAccountName.setWidth(30);

		colToAmount.setDataType(Variant.BIGDECIMAL);
		colToAmount.setColumnName("Amount");
		colToAmount.setCaption("Amount");
		colToAmount.setScale(2);
		colToAmount.setDisplayMask("#,###,###,###,##0.00#");
		colToAmount.setWidth(20);

		colToStatementRef.setDataType(Variant.STRING);
		colToStatementRef.setColumnName("Statement Reference");
		colToStatementRef.setCaption("Statement Reference");
		colToStatementRef.setWidth(20);

		colToStatus.setDataType(Variant.STRING);
		colToStatus.setColumnName("Status");
		colToStatus.setCaption("Status");
		colToStatus.setWidth(30);

		colToBranchNo.setDataType(Variant.INT);
		colToBranchNo.setColumnName("Branch No");
		colToBranchNo.setCaption("Branch No");
		colToBranchNo.setDisplayMask("000000");
		colToBranchNo.setWidth(6);

		colToBranchName.setDataType(Variant.STRING);
		colToBranchName.setColumnName("Branch Name");
		colToBranchName.setCaption("Branch Name");
		colToBranchName.setWidth(20);

		colToTransNo.setDataType(Variant.INT);
		colToTransNo.setColumnName("Transaction No");
		colToTransNo.setCaption("Transaction No");
		colToTransNo.setDisplayMask("00000");
		colToTransNo.setWidth(5);

		colToCDINo.setDataType(Variant.LONG);
		colToCDINo.setColumnName("CDI No");
		colToCDINo.setCaption("CDI No");
		colToCDINo.setWidth(15);
		colToCDINo.setDisplayMask("0000000000000");

		colToMethodOfPayment.setDataType(Variant.INT);
		colToMethodOfPayment.setColumnName("Method of Payment");
		colToMethodOfPayment.setCaption("Method of Payment");
		colToMethodOfPayment.setWidth(1);
		colToMethodOfPayment.setVisible(0);

		colToMaintenanceInd.setColumnName("Maintenance Indicator");
		colToMaintenanceInd.setCaption("M");
		colToMaintenanceInd.setDataType(Variant.STRING);
		colToMaintenanceInd.setWidth(1);
		colToMaintenanceInd.setVisible(0);

		colToAccountType.setColumnName("Account Type");
		colToAccountType.setCaption("Account Type");
		colToAccountType.setDataType(Variant.INT);
		colToAccountType.setWidth(1);
		colToAccountType.setDisplayMask("000");
		colToAccountType.setVisible(0);

		colToInvoiceNo.setDataType(Variant.LONG);
		colToInvoiceNo.setColumnName("Invoice Nr");
		colToInvoiceNo.setCaption("Invoice Nr");
		colToInvoiceNo.setWidth(9);
		colToInvoiceNo.setVisible(1);

		colToRTGSInd.setDataType(Variant.STRING);
		colToRTGSInd.setColumnName("RTGS/RTC");
		colToRTGSInd.setCaption("RTGS/RTC");
		colToRTGSInd.setWidth(1);

		colToMTFRNo.setDataType(Variant.INT);
		colToMTFRNo.setColumnName("MTFR No");
		colToMTFRNo.setCaption("MTFR No");
		colToMTFRNo.setHidden(true);
		colToMTFRNo.setWidth(4);

		colToISN.setDataType(Variant.STRING);
		colToISN.setColumnName("ISN/Bus Ref");
		colToISN.setCaption("ISN/Bus Ref");
		colToISN.setWidth(10);

		colToPayAlertType.setDataType(Variant.STRING);
		colToPayAlertType.setColumnName("Pay Alert Type");
		colToPayAlertType.setCaption("Pay Alert Type");
		colToPayAlertType.setWidth(5);

		colToPayAlertDest.setDataType(Variant.STRING);
		colToPayAlertDest.setColumnName("Pay Alert Destination");
		colToPayAlertDest.setCaption("Pay Alert Destination");
		colToPayAlertDest.setWidth(15);

		colToPayAlertTypeO.setDataType(Variant.STRING);
		colToPayAlertTypeO.setColumnName("Pay Alert Type");
		colToPayAlertTypeO.setCaption("Pay Alert Type");
		colToPayAlertTypeO.setWidth(5);

		colToPayAlertDestO.setDataType(Variant.STRING);
		colToPayAlertDestO.setColumnName("Pay Alert Destination");
		colToPayAlertDestO.setCaption("Pay Alert Destination");
		colToPayAlertDestO.setWidth(15);

		// With Pay Alert on, the two Pay Alert columns are appended after all the others, so the
		// existing columns keep their positions in the array.
		if(isPayAlert)
		{
			// SSVS column set, including Invoice Nr; deleteTransSSVS reads these rows by column
			// name, not by position.
			tdsPaymentTo.setColumns(new Column[] {colToTransNo, colToCreditorCode,
													   colToAccountNo,
													   colToAccountName, colToStatus, colToAmount,
													   colToStatementRef, colToRTGSInd, colToMTFRNo,
													   colToISN, colToBranchNo,
													   colToBranchName, colToCDINo,
													   colToMethodOfPayment, colToMaintenanceInd,
													   colToAccountType, colToInvoiceNo, colToPayAlertType, colToPayAlertDest});
		}
		else
		{
			tdsPaymentTo.setColumns(new Column[] {colToTransNo, colToCreditorCode,
													   colToAccountNo,
													   colToAccountName, colToStatus, colToAmount,
													   colToStatementRef, colToRTGSInd, colToMTFRNo,
													   colToISN, colToBranchNo,
													   colToBranchName, colToCDINo,
													   colToMethodOfPayment, colToMaintenanceInd,
													   colToAccountType, colToInvoiceNo});
		}

		if(isPayAlert)
		{
			// DATED/SDPS column set; it has no Invoice Nr column, and deleteTransaction reads
			// Creditor Code, Account No, Account Name, Branch No, Statement Reference, Transaction
			// No and Amount from it.
			tdsOtherTo.setColumns(new Column[] {colToTransNoO, colToCreditorCodeO,
													colToAccountNoO,
													colToAccountNameO, colToStatusO, colToAmountO,
													colToStatementRefO, colToRTGSIndO, colToMTFRNoO,
													colToISNO, colToBranchNoO,
													colToBranchNameO, colToCDINoO,
													colToMethodOfPaymentO, colToMaintenanceIndO,
													colToAccountTypeO, colToPayAlertTypeO, colToPayAlertDestO});
		}
		else
		{
			tdsOtherTo.setColumns(new Column[] {colToTransNoO, colToCreditorCodeO,
													colToAccountNoO,
													colToAccountNameO, colToStatusO, colToAmountO,
													colToStatementRefO, colToRTGSIndO, colToMTFRNoO,
													colToISNO, colToBranchNoO,
													colToBranchNameO, colToCDINoO,
													colToMethodOfPaymentO, colToMaintenanceIndO,
													colToAccountTypeO});
		}

		// grcFrom's settings
		grcFrom.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		grcFrom.setSelectRow(false);
		grcFrom.setMultiSelect(true);
		grcFrom.setAutoEdit(false);
		grcFrom.setAutoAppend(false);
		grcFrom.setAutoInsert(false);
		grcFrom.setDataSet(tdsPaymentFrom);
		// The FROM grid shows its popup, while the TO grid has it turned off.
		grcFrom.setShowPopup(true);
		// FROM selection events go through handleSelectionChange, which can reload the TO grid for
		// SSVS.
		grcFrom.addSelectionListener(new MatrixSelectionAdapter() {
			public void selectionRangeChanged(MatrixSelectionEvent event)
			{
				grcFrom_selectionRangeChanged(event);
			}
			public void selectionItemChanged(MatrixSelectionEvent event)
			{
				grcFrom_selectionItemChanged(event);
			}
		});
		grcFrom.setEditInPlace(false);

		colFromBranchNo.setDataType(Variant.INT);
		colFromBranchNo.setColumnName("Branch No");
		colFromBranchNo.setCaption("Branch No");
		colFromBranchNo.setDisplayMask("000000");
		colFromBranchNo.setWidth(6);

		colFromBranchName.setDataType(Variant.STRING);
		colFromBranchName.setColumnName("Branch Name");
		colFromBranchName.setCaption("Branch Name");
		colFromBranchName.setWidth(20);

		colFromAccountNo.setDataType(Variant.LONG);
		colFromAccountNo.setColumnName("Account No");
		colFromAccountNo.setCaption("Account No");
		colFromAccountNo.setDisplayMask("0000000000000");
		colFromAccountNo.setWidth(15);

		colFromAccountName.setDataType(Variant.STRING);
		colFromAccountName.setColumnName("Account Name");
		colFromAccountName.setCaption("Account Name");
		colFromAccountName.setWidth(30);

		colFromStatus.setDataType(Variant.STRING);
		colFromStatus.setColumnName("Status");
		colFromStatus.setCaption("Status");
		colFromStatus.setWidth(30);

		colFromAmount.setDataType(Variant.BIGDECIMAL);
		colFromAmount.setColumnName("Amount");
		colFromAmount.setCaption("Amount");
		colFromAmount.setScale(2);
		colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
		colFromAmount.setWidth(20);

		colFromStatementRef.setDataType(Variant.STRING);
		colFromStatementRef.setColumnName("Statement Reference");
		colFromStatementRef.setCaption("Statement Reference");
		colFromStatementRef.setWidth(20);

		colFromDescription.setDataType(Variant.STRING);
		colFromDescription.setColumnName("Description");
		colFromDescription.setCaption("Description");
		colFromDescription.setWidth(20);

		colFromSubBatchNo.setDataType(Variant.INT);
		colFromSubBatchNo.setColumnName("Sub Batch No");
		colFromSubBatchNo.setCaption("Sub Batch No");
		colFromSubBatchNo.setWidth(20);

		colFromStatusCode.setDataType(Variant.STRING);
		colFromStatusCode.setColumnName("Status Code");
		colFromStatusCode.setCaption("Status Code");
		colFromStatusCode.setWidth(2);
		// Status Code, Account Type and Maintenance Indicator are set with setVisible(0) here;
		// refreshSubBatchSSVS still writes Status Code from the host reply.
		colFromStatusCode.setVisible(0);

		colFromAccountType.setColumnName("Account Type");
		colFromAccountType.setCaption("Account Type");
		colFromAccountType.setDataType(Variant.INT);
		colFromAccountType.setWidth(3);
		colFromAccountType.setDisplayMask("000");
		colFromAccountType.setVisible(0);

		colFromMaintenanceInd.setColumnName("Maintenance Indicator");
		colFromMaintenanceInd.setCaption("M");
		colFromMaintenanceInd.setDataType(Variant.STRING);
		colFromMaintenanceInd.setWidth(1);
		colFromMaintenanceInd.setVisible(0);

		// FROM columns read by name elsewhere: Account No, Account Name, Statement Reference,
		// Description, Sub Batch No, Amount, Status and Status Code.
		tdsPaymentFrom.setColumns(new Column[] {colFromBranchNo,
												colFromBranchName,
												colFromAccountNo,
												colFromAccountName, colFromStatus, colFromAmount,
												colFromStatementRef, colFromDescription,
												colFromSubBatchNo, colFromStatusCode, colFromAccountType,
												colFromMaintenanceInd});

		grbDetails.setLayout(SBXYLayoutGrbDetails);
		grbDetails.setLabel("Payment Details");

		grbDetails.add(lblActionDate, new SBXYConstraints(2, 8, 67, 20));
		grbDetails.add(txfActionDate, new SBXYConstraints(83, 8, 75, 20));
		grbDetails.add(lblReference, new SBXYConstraints(174, 8, 63, 20));
		grbDetails.add(txfReference, new SBXYConstraints(240, 8, 90, 20));
		grbDetails.add(lblDescription, new SBXYConstraints(355, 8, 68, 20));
		grbDetails.add(txfDescription, new SBXYConstraints(430, 8, 300, 20));
		btnOk.setText("OK");
		btnCancel.setText("Cancel");
		btnHelp.setText("Help");
		chbDeleteAll.setText("Delete All");
		// The check box listener only enables OK when checked; unchecking it does not disable OK.
		chbDeleteAll.addItemListener(new FTPaymentsDelete_chbDeleteAll_itemAdapter(this));

		btnSearch.setText("Search");
		lblDescription.setText("Description");
		lblReference.setText("Reference");
		lblActionDate.setText("Action Date");
		lblDelete.setForeground(new java.awt.Color(0,0,127));
		lblDelete.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblDelete.setText("All Payments  - Delete");
		lblTo.setForeground(new java.awt.Color(0,0,127));
		lblTo.setFont(new Font("Helvetica", Font.BOLD, 12));
		lblTo.setText("TO");
		lblFrom.setForeground(new java.awt.Color(0,0,127));
		lblFrom.setFont(new Font("Helvetica", Font.BOLD, 12));
		lblFrom.setText("FROM");
		// The three header fields are read-only and filled by populatePanel; deleteBatchSSVS and
		// deleteSubBatchDated read the description and action date back from them.
		txfDescription.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfDescription.setBackground(java.awt.Color.lightGray);
		txfDescription.setEditable(false);
		txfActionDate.setBackground(java.awt.Color.lightGray);
		txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfActionDate.setEditable(false);
		txfReference.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfReference.setBackground(java.awt.Color.lightGray);
		txfReference.setEditable(false);
		btnSearch.addActionListener(new FTPaymentsDelete_btnSearch_actionAdapter(this));
		btnOk.addActionListener(new FTPaymentsDelete_btnOk_actionAdapter(this));
		// The Cancel adapter is kept so the filter dialog path can call it directly.
		cancelListerner = new FTPaymentsDelete_btnCancel_actionAdapter(this);
		btnCancel.addActionListener(cancelListerner);
		btnHelp.addActionListener(new FTPaymentsDelete_btnHelp_actionAdapter(this));

		// The title label sits in its own FlowLayout panel above the details box, inside a
		// vertical BoxLayout.
		JPanel pnlNorth = new JPanel();
		pnlNorth.setLayout(new BoxLayout(pnlNorth, BoxLayout.Y_AXIS));
		{
			JPanel pnlNorth1 = new JPanel();
			pnlNorth1.add(lblDelete);
			pnlNorth.add(pnlNorth1);
		}
		pnlNorth.add(grbDetails);
		add(pnlNorth, BorderLayout.NORTH);

		JPanel pnlLabelFrom = new JPanel();
		pnlLabelFrom.setLayout(new BoxLayout(pnlLabelFrom, BoxLayout.LINE_AXIS));
		pnlLabelFrom.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
		pnlLabelFrom.add(lblFrom);
		pnlLabelFrom.add(Box.createHorizontalGlue());

		JPanel pnlFrom = new JPanel();
		pnlFrom.setLayout(new BoxLayout(pnlFrom, BoxLayout.Y_AXIS));
		pnlFrom.add(pnlLabelFrom);
		pnlFrom.add(grcFrom);

		JPanel pnlLabelTo = new JPanel();
		pnlLabelTo.setLayout(new BoxLayout(pnlLabelTo, BoxLayout.LINE_AXIS));
		pnlLabelTo.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
		pnlLabelTo.add(lblTo);
		pnlLabelTo.add(Box.createHorizontalGlue());

		JPanel pnlTo = new JPanel();
		pnlTo.setLayout(new BoxLayout(pnlTo, BoxLayout.Y_AXIS));
		pnlTo.add(pnlLabelTo);
		pnlTo.add(grcTo);

		JPanel pnlMiddle = new JPanel();
		pnlMiddle.setLayout(new GridBagLayout());
		// Both grids fill their cells; extra height is shared by weighty 0.2 for FROM and 0.9 for
		// TO, so TO gets about 0.9/1.1, roughly 82 percent of it.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.2;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		pnlMiddle.add(pnlFrom, gbc);
		gbc.gridy = 1;
		gbc.weighty = 0.9;
		pnlMiddle.add(pnlTo, gbc);
		add(pnlMiddle, BorderLayout.CENTER);

		JPanel pnlSouth = new JPanel();
		pnlSouth.setLayout(new BoxLayout(pnlSouth, BoxLayout.LINE_AXIS));
		pnlSouth.setBorder(BorderFactory.createEmptyBorder(5, 0, 10, 2));
		pnlSouth.add(chbDeleteAll);
		pnlSouth.add(Box.createHorizontalGlue());
		pnlSouth.add(btnSearch);
		pnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlSouth.add(btnOk);
		pnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlSouth.add(btnCancel);
		pnlSouth.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlSouth.add(btnHelp);
		add(pnlSouth, BorderLayout.PAGE_END);

		// Run last, once every component has been added, so the recursive walk reaches all of
		// them.
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Walks the component tree depth first, recursing into every Container before looking at its
	 * type. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances get a white
	 * background; everything else keeps its own colour. Components added after the call are not
	 * changed.
	 */
	public void setAllComponentsToWhiteBg(Container container)
	{
		Component[] components = container.getComponents();
		for (Component component : components)
		{
			if (component instanceof Container)
				setAllComponentsToWhiteBg((Container) component);

			if (component instanceof javax.swing.JPanel
				|| component instanceof za.co.quabero.SBComponents.SBGroupBox
				|| component instanceof za.co.quabero.SBComponents.SBRadioButton
				|| component instanceof za.co.quabero.SBComponents.SBCheckBox)
				component.setBackground(Color.WHITE);
		}
	}


	// methods for the buttons
	void btnOk_actionPerformed(ActionEvent e)
	{
		// Picks one of three paths: whole batch when Delete All is checked or nothing is selected,
		// sub batches when FROM rows are selected, otherwise the selected transactions. Each path
		// asks for confirmation first, and declining leaves the data as it was.
		int status = SUCCESSFUL;
		Session.showStatusMsg("Processing request ...");
		try
		{
			// delete the whole batch
			if(chbDeleteAll.isSelected() == true)
			{
				boolean btOk = MessageBox.confirm(owner.getParentFrame(),
												  "Are you sure you want to delete the whole batch?");
				if (btOk)
				{
					if (deleteBatch() == SUCCESSFUL)
					{
						MessageBox.information(this, "Batch deleted successfully.");
						// Passing true hands control back to the owner, the same flag Cancel
						// passes once deleteDone is set.
						owner.showFTPaymentsStatus(true, sInternalRef);
					}
				}
			}
			// delete selective subbatch or transactions
			else
			{
				Vector vSelectedSubbatch = grcFrom.getSelectedRows();
				Vector vSelectedTransactions = grcTo.getSelectedRows();
				boolean btOk = true;
				boolean deleteTrans = true;

				// With no selection in either grid, OK is treated as a whole batch delete, behind
				// the same confirmation as Delete All.
				if(vSelectedSubbatch.isEmpty() && vSelectedTransactions.isEmpty())
				{
					btOk = MessageBox.confirm(owner.getParentFrame(),
											  "Are you sure you want to delete the whole batch?");
					if (btOk)
					{
						if (deleteBatch() == SUCCESSFUL)
						{
							MessageBox.information(this, "Batch deleted successfully.");
							owner.showFTPaymentsStatus(true, sInternalRef);
						}
					}
				}
				else
				{
					boolean deleteAll = false;
					if(!vSelectedSubbatch.isEmpty())
					{
						// A FROM selection takes precedence: deleteTrans is cleared, so any TO
						// selection is not deleted in the same click.
						deleteTrans = false;
						// delete the whole subbatch
						if(sSubSystem.equals(SUB_SSVS))
						{
							// For SSVS with one sub batch row or none, deleting the selected sub
							// batch empties the batch, so the user is asked about the whole batch
							// and deleteAll routes to deleteBatch.
							if (tdsPaymentFrom.getRowCount() <= 1)
							{
								btOk = MessageBox.confirm(owner.getParentFrame(),
														  "Are you sure you want to delete the whole batch?");
								if(btOk)
								{
									deleteAll = true;
								}
								else
								{
									deleteAll = false;
								}
							}
							else
							{
								btOk = MessageBox.confirm(owner.getParentFrame(),
														  "Are you sure you want to delete the whole sub batch?");
							}
						}
						else
						{
							// For DATED and SDPS the user is always asked about the whole batch,
							// but the work is still done row by row through deleteSubBatches with
							// the batch delete message.
							btOk = MessageBox.confirm(owner.getParentFrame(),
													  "Are you sure you want to delete the whole batch?");
						}
						if(btOk)
						{
							if (deleteAll)
							{
								if (deleteBatch() == SUCCESSFUL)
								{
									MessageBox.information(this, "Batch deleted successfully.");
									owner.showFTPaymentsStatus(true, sInternalRef);
									deleteTrans = false;
								}
							}
							else
							{
								// The selected rows and their grid indexes are passed together;
								// deleteSubBatches relies on both vectors being in the same order.
								status = deleteSubBatches(vSelectedSubbatch, grcFrom.getSelectedRowIndexes());
								// For SSVS, deleteSubBatches removes each deleted row from the
								// FROM grid, so an empty data set means every sub batch has gone;
								// DATED and SDPS rows are never removed, so those reach the next
								// branch.
								if(status == SUCCESSFUL && tdsPaymentFrom.isEmpty())
								{
									if(sSubSystem.equals(SUB_SSVS))
									{
										MessageBox.information(this, "Sub batch deleted successfully");
									}
									else
									{
										MessageBox.information(this, "Batch deleted successfully.");
									}
									owner.showFTPaymentsStatus(true, sInternalRef);
									deleteTrans = false;
								}
								else if (status == SUCCESSFUL)
								{
									if(!sSubSystem.equals(SUB_SSVS))
									{
										MessageBox.information(this, "Batch deleted successfully.");
										owner.showFTPaymentsStatus(true, sInternalRef);
										deleteTrans = false;
									}
									else
									{
										// Some SSVS sub batches remain: the panel is reloaded in
										// place, and deleteDone makes a later Cancel report a
										// change to the owner.
										MessageBox.information(this, "Sub batch deleted successfully");
										deleteDone = true;
										deleteTrans = false;
										populatePanel();
									}
								}
							}
						}
					}
					// Transactions are deleted only when no FROM row was selected, or when a sub
					// batch path left deleteTrans set, which it does not do once FROM rows are
					// selected.
					if(! vSelectedTransactions.isEmpty() && deleteTrans)
					{
						btOk = MessageBox.confirm(owner.getParentFrame(),
												  "Are you sure you want to delete the selected transactions?");
						if(btOk)
						{
							status = deleteTransactions(vSelectedTransactions, grcTo.getSelectedRowIndexes());
							// Set before the reload so getAllTransDetails lists the remaining
							// transactions without showing the filter dialog again.
							filterTrans = true;
							if (status == SUCCESSFUL)
							{
								// The list is reloaded only when every delete succeeded; after a
								// failure the grid keeps the rows, with error text written into
								// their Status cells.
								getAllTransDetails();
							}
							// The FROM totals change after a transaction delete: SSVS refreshes
							// only the current sub batch row from the host, while DATED and SDPS
							// reload the whole sub batch list.
							if(sSubSystem.equals(SUB_SSVS))
							{
								refreshSubBatchSSVS(Integer.toString( tdsPaymentFrom.getInt("Sub Batch No")));
							}
							else if (sSubSystem.equals(SUB_DATED))
							{
								getSubBatchListDated();
							}
							else
							{
								getSubBatchListSDPS();
							}

							// Clearing the TO selection runs the selection handler, which disables
							// OK when the FROM grid also has no selection.
							grcTo.deselectAll();
							if (status == SUCCESSFUL)
								MessageBox.information(this, "Transaction(s) deleted successfully");
							else
								MessageBox.information(this, "Some errors detected. Please see the 'Status' column.");
						}
					}
				}
			}
		}
		catch(DataSetException dse)
		{
			// DataSetException from reading selections or data set values ends the click with an
			// error box; the status bar is reset either way.
			SBException.showError(dse);
		}
		finally
		{
			Session.showStatusMsg("Done.");
		}
	}

	/**
	 * Dispatches on sSubSystem. With a value other than the three known codes no request is sent
	 * and SUCCESSFUL is returned.
	 */
	int deleteBatch()
	{
		int status = SUCCESSFUL;
		if (sSubSystem.equals(SUB_SSVS))
		{
			status = deleteBatchSSVS();
		}
		else if (sSubSystem.equals(SUB_DATED))
		{
			status = deleteBatchDated();
		}
		else if (sSubSystem.equals(SUB_SDPS))
		{
			status = deleteBatchSDPS();
		}
		return status;
	}

	/**
	 * The host answers with an error flag plus info data. That is read as success unless the first
	 * returned field is blank or zero. An error without info data fails too.
	 */
	int deleteBatchSSVS()
	{
		int status = SUCCESSFUL;
		SBParams sbp1 = new SBParams();
		// The batch description is taken from the read-only field, formatted as a 30-character
		// alphanumeric value and upper-cased.
		String batchDesc = SBUtils.formatString(txfDescription.getText(), isAlphaNumeric, 30).toUpperCase();
		sbp1.setMessageId("N BATCH HEADER MAINTANCE FOR SSVS");
		sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
		sbp1.addParam("BATCH-DESC", batchDesc);
		// The action date is the integer copied from the header into the text field, sent as an
		// 8-character numeric field.
		sbp1.addParam("ACTION-DATE", SBUtils.formatString(txfActionDate.getText(), isNumeric, 8));
	   	sbp1.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
		SBData sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
		// A reply with no error flag is taken as success without reading any fields.
		if (sbd.hasError())
		{
			if (sbd.isInfoData())
			{
				String recordsMatch = sbd.nextField();
				// A blank field is taken as zero, so it is reported as an error below.
				long final_recordsMatch = recordsMatch.trim().equals("") ? 0 : Long.parseLong(recordsMatch);
				if ( (recordsMatch.trim().equals("")) || (final_recordsMatch == 0) )
				{
					status = STATUS_ERROR;
					SBException.showError(sbd.getError());
				}
			}
			else
			{
				status = STATUS_ERROR;
				SBException.showError(sbd.getError());
			}
		}
		return status;
	}

	int deleteBatchDated()
	{
		// Starts as STATUS_ERROR so that a DataSetException while reading row 0 returns failure.
		int status = STATUS_ERROR;
		try
		{
			// the batch is deleted through its first sub batch row
			DataRow dr = new DataRow(tdsPaymentFrom);
			// Row 0 of the FROM data set is used, whatever row the user is on.
			tdsPaymentFrom.getDataRow(0, dr);
			// deleteSubBatchDated builds its request from sInternalRef and the action date field,
			// not from the row passed in.
			status = deleteSubBatchDated(MSG_DELETE_DATED_BATCH, dr);
		}
		catch(DataSetException dse)
		{
			SBException.showError(dse);
		}
		return status;
	}

	int deleteBatchSDPS()
	{
		// Starts as STATUS_ERROR so that a DataSetException while reading row 0 returns failure.
		int status = STATUS_ERROR;
		try
		{
			// the batch is deleted through its first sub batch row
			DataRow dr = new DataRow(tdsPaymentFrom);
			tdsPaymentFrom.getDataRow(0, dr);
			// deleteSubBatchSDPS does read the row, taking its Statement Reference and Description
			// for the request.
			status = deleteSubBatchSDPS(MSG_DELETE_SDPS_BATCH, dr);
		}
		catch(DataSetException dse)
		{
			SBException.showError(dse);
		}
		return status;
	}

	void btnCancel_actionPerformed(ActionEvent e)
	{
		// true tells the owner that something was deleted while this panel was open; false that
		// nothing changed.
		if(deleteDone)
		{
			owner.showFTPaymentsStatus(true, sInternalRef);
		}
		else
		{
			owner.showFTPaymentsStatus(false, sInternalRef);
		}
	}

	void btnHelp_actionPerformed(ActionEvent e)
	{
		// The help page path is joined with the host's file separator.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_delete.html");
	}

	/**
	 * Resets the panel for the currently selected batch header: it clears both grids and the three
	 * fields, reloads from the host, then unchecks Delete All and disables OK. OK stays disabled
	 * until the user checks Delete All or selects rows.
	 */
	public void getHostInformation()
	{
		// clear the tables first
		grcTo.removeAllRows();
		grcFrom.removeAllRows();
		txfActionDate.setText("");
		txfReference.setText("");
		txfDescription.setText("");
		// get the host data
		populatePanel();
		chbDeleteAll.setSelected(false);
		btnOk.setEnabled(false);

	}

	/**
	 * Reads the owner's selected header, sets sInternalRef and sSubSystem, applies the
	 * reject-on-hash setting, then loads the sub batch list and the transactions of its first row.
	 * Later list and delete calls depend on the fields set here. A DataSetException, such as a
	 * missing header column, is shown and stops the load.
	 */
	private void populatePanel()
	{
		try
		{
			String payDate = "";
			// get the batches from the previous panel
			DataRow batchHeaderSelected = owner.getBatchHeaderSelected();
			// fill the textfields
			payDate = Integer.toString(batchHeaderSelected.getInt("Action Date"));
			txfActionDate.setText(payDate);
			// internal Reference
			sInternalRef = batchHeaderSelected.getString("Reference");
			// sub system
			sSubSystem = batchHeaderSelected.getString("Sub System");
			// reference
			txfReference.setText(sInternalRef);
			// description
			txfDescription.setText(batchHeaderSelected.getString("Description"));
			// set the properties of grcTo according to bRejOnHashErr
			bRejOnHashErr = owner.getRejOnHashErrs();
			// With reject-on-hash-errors, the transaction grid and Delete All are disabled, so
			// only sub batch deletion is possible. Otherwise both are enabled again.
			if(bRejOnHashErr)
			{
				grcTo.setEditInPlace(false);
				grcTo.setSelectRow(false);
				grcTo.setEnabled(false);
				chbDeleteAll.setEnabled(false);
			}
			else
			{
				grcTo.setEnabled(true);
				chbDeleteAll.setEnabled(true);
			}
			// get subbatch list
			boolean sbList = getSubBatchList();
			// skip the rest if loading the sub batch list failed
			if (sbList == false)
			{
				// get the first subbatch
				tdsPaymentFrom.first();
				String firstSubBatch = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
				sSubBatchNo = firstSubBatch;
				// Storing the same number in sStoreSubBatchNo makes a later SSVS selection of this
				// first row skip the reload.
				sStoreSubBatchNo = sSubBatchNo;

				// get the transactions of the first subbatch
				getAllTransDetails();
				// These deselects run with bSelectionChanged set, so the handlers run and, with
				// nothing selected, disable OK.
				grcTo.deselectAll();
				grcFrom.deselectAll();
			}
		}
		catch (DataSetException dse)
		{
			SBException.showError(dse);
		}
	}


	/**
	 * Returns true on failure. It switches the TO grid to the matching data set before loading, so
	 * the transactions loaded next appear in the right columns. For any other sub system nothing
	 * is loaded and false is returned.
	 */
	boolean getSubBatchList()
	{
		boolean errorOccured = false;
		if(sSubSystem.equals(SUB_SSVS))
		{
			grcTo.setDataSet(tdsPaymentTo);
			errorOccured = getSubBatchListSSVS();
		}
		else if (sSubSystem.equals(SUB_DATED))
		{
			grcTo.setDataSet(tdsOtherTo);
			errorOccured = getSubBatchListDated();
		}
		else if (sSubSystem.equals(SUB_SDPS))
		{
			grcTo.setDataSet(tdsOtherTo);
			errorOccured = getSubBatchListSDPS();
		}
		return errorOccured;
	}

	/**
	 * Loads all SSVS sub batches of the batch into the FROM grid; returns true on a host error or
	 * a DataSetException, after showing it.
	 */
	boolean getSubBatchListSSVS()
	{
		boolean errorOccured = false;
		SBData sbd;
		Session.showStatusMsg(" Processing request....");
		try{
			// open the ParamObj and add details
			SBParams sbp1 = new SBParams();
			sbp1.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
			sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp1.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
			sbp1.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
			sbp1.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			// Sub batch number 000 is sent here; refreshSubBatchSSVS sends the same request with
			// one real sub batch number.
			sbp1.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));
			sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
			if( !sbd.hasError())
			{
				try{
					tdsPaymentFrom.open();
					bSelectionChanged = false;
					// setSBData fills the data set from the reply with the selection handlers
					// muted, so the rows arriving do not trigger TO reloads.
					tdsPaymentFrom.setSBData(sbd, true);
					bSelectionChanged = true;
				}
				catch(DataSetException dse){
					SBException.showError(dse);
					errorOccured = true;
				}
			}
			else
			{
				SBException.showError(sbd.getError());
				errorOccured = true;
			}
		}
		finally
		{
			Session.showStatusMsg(" ");
		}
		return errorOccured;
	}

	/**
	 * Re-reads one SSVS sub batch after transactions were deleted and copies its new Status,
	 * Amount and Status Code into the current FROM row. Returns true on failure, after showing the
	 * error.
	 */
	boolean refreshSubBatchSSVS(String subBatchNo)
	{
		boolean errorOccured = false;
		SBData sbd;
		Session.showStatusMsg(" Processing request....");
		try{
			// open the ParamObj and add details
			SBParams sbp1 = new SBParams();
			sbp1.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
			sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp1.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
			sbp1.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
			sbp1.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			sbp1.addParam("SUB-BATCH-NO", SBUtils.formatString(subBatchNo, isNumeric, 3));
			sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
			if( !sbd.hasError())
			{
				try{
					// only fields 5, 6 and 10 of the sub batch record are used
					sbd.nextField();
					sbd.nextField();
					sbd.nextField();
					sbd.nextField();
					String status = sbd.nextField();
					// The amount field is trimmed because new BigDecimal rejects surrounding
					// spaces with NumberFormatException, which is not caught here.
					String amount = sbd.nextField().trim();
					sbd.nextField();
					sbd.nextField();
					sbd.nextField();
					String statusCode = sbd.nextField();
					sbd.nextField();
					sbd.nextField();

					// The values go into whichever FROM row is current; btnOk took the sub batch
					// number from that same row, so the cursor must not move in between.
					tdsPaymentFrom.setBigDecimal("Amount", new BigDecimal(amount));
					tdsPaymentFrom.setString("Status",     status);
					tdsPaymentFrom.setString("Status Code", statusCode);
				}
				catch(DataSetException dse){
					SBException.showError(dse);
					errorOccured = true;
				}
			}
			else
			{
				SBException.showError(sbd.getError());
				errorOccured = true;
			}
		}
		finally
		{
			Session.showStatusMsg(" ");
		}
		return errorOccured;
	}

	/**
	 * Loads the DATED batch's sub batch list into the FROM grid; unlike SSVS, the request has no
	 * USER-C2 field and the reply starts with batch-level fields. Returns true on failure.
	 */
	boolean getSubBatchListDated()
	{
		boolean errorOccured = false;
		SBData sbd;
		Session.showStatusMsg(" Processing request....");
		try{
			// open the ParamObj and add details
			SBParams sbp1 = new SBParams();
			sbp1.setMessageId("N BATCH HEADER LIST OF DATED BATCHES");
			sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp1.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
			sbp1.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
			sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			sbp1.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));
 			sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
			if( !sbd.hasError())
			{
				try
				{
					// extract some batch data
					strTaxCode          = sbd.nextField();
					strTestLiveInd      = sbd.nextField();
					strClassOfEntry     = sbd.nextField();
					strCompanyCode      = sbd.nextField();
					strCompanyName      = sbd.nextField();

					tdsPaymentFrom.open();
					bSelectionChanged = false;
					tdsPaymentFrom.setSBData(sbd, true);
					bSelectionChanged = true;
				}
				catch(DataSetException dse){
					SBException.showError(dse);
					errorOccured = true;
				}
			}
			else
			{
				SBException.showError(sbd.getError());
				errorOccured = true;
			}
		}
		finally
		{
			// The status bar shows "End of Data" after this list call whether or not it succeeded.
			Session.showStatusMsg("End of Data");
		}
		return errorOccured;
	}

	/**
	 * Same as the DATED list with the SDPS message ID: five leading batch fields are read off,
	 * then the rest fills the FROM grid. Returns true on failure.
	 */
	boolean getSubBatchListSDPS()
	{
		boolean errorOccured = false;
		SBData sbd;
		Session.showStatusMsg(" Processing request....");
		try{
			// open the ParamObj and add details
			SBParams sbp1 = new SBParams();
			sbp1.setMessageId("N BATCH HEADER LIST OF SDPS BATCHES");
			sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp1.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
			sbp1.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
			sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			sbp1.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));
 			sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
			if( !sbd.hasError())
			{
				try
				{
					// extract some batch data
					strTaxCode          = sbd.nextField();
					strTestLiveInd      = sbd.nextField();
					strClassOfEntry     = sbd.nextField();
					strCompanyCode      = sbd.nextField();
					strCompanyName      = sbd.nextField();

					tdsPaymentFrom.open();
					bSelectionChanged = false;
					tdsPaymentFrom.setSBData(sbd, true);
					bSelectionChanged = true;
				}
				catch(DataSetException dse){
					SBException.showError(dse);
					errorOccured = true;
				}
			}
			else
			{
				SBException.showError(sbd.getError());
				errorOccured = true;
			}
		}
		finally
		{
			Session.showStatusMsg("End of Data");
		}
		return errorOccured;
	}

	/**
	 * Sets sSubBatchNo from the current FROM row and loads that sub batch's transactions into the
	 * TO grid. The DATED and SDPS requests do not carry the sub batch number, so for them the
	 * whole batch's transactions are listed. filterTrans is cleared afterwards only on that path.
	 */
	void getAllTransDetails()
	{
		try
		{
			sSubBatchNo =  Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));

			// get the transactions of the selected subbatch
			if (sSubSystem.equals(SUB_SSVS))
			{
				getTransactionDetailsSSVS(MSG_TRANS_LIST_SSVS);
			}
			else
			{
				if(sSubSystem.equals(SUB_SDPS))
				{
					getTransactionDetailsSDPSDATED(MSG_TRANS_LIST_SDPS);
				}
				else if(sSubSystem.equals(SUB_DATED))
				{
					getTransactionDetailsSDPSDATED(MSG_TRANS_LIST_DATED);
				}
				filterTrans = false;
			}
		}
		catch(DataSetException dse)
		{
			SBException.showError(dse);
		}
	}

	/**
	 * Unless filterTrans is set, asks the user for a filter first. Result 1 applies the chosen
	 * filter, 4 acts as Cancel, and any other result lists all transactions ("A" with empty
	 * ranges). No list request is sent after Cancel.
	 */
	void getTransactionDetailsSSVS(String transMsg)
	{
		SBData sbd;
		// Defaults ask for all transactions with empty ranges; they are replaced only when the
		// dialog returns 1.
		String transactionsSelected = "A";
		String selectField = "";
		String RangeFrom = "";
		String RangeTo = "";

		if(! filterTrans)
		{
			// The dialog is given the "SSVS" code directly; the DATED/SDPS variant passes
			// sSubSystem.
			DlgFilterTrans dlgFilter = new DlgFilterTrans(this.parentFrame,
					"Standard Bank - Business Online",
					true,
					"SSVS");
			dlgFilter.show();
			if(dlgFilter.getResult() == 1)
			{
				transactionsSelected = dlgFilter.getReturnType();
				selectField = dlgFilter.getSelectField();
				RangeFrom = dlgFilter.getRangeFrom();
				RangeTo = dlgFilter.getRangeTo();
			}
			if (dlgFilter.getResult() == 4) // 4 implies cancel
			{
				// Cancel leaves the panel through the owner, as the Cancel button does, and no
				// list request is sent.
				cancelListerner.actionPerformed(new ActionEvent( btnCancel, ActionEvent.ACTION_PERFORMED, "Cancel") );
				dlgFilter.dispose();
				return;
			}
		    dlgFilter.dispose();
		}
		Session.showStatusMsg(" Processing request....");
		try{
			// open the ParamObj and add details
			SBParams sbp1 = new SBParams();
			sbp1.setMessageId(transMsg);
			sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			// Uses sSubBatchNo, so callers must set it from the chosen FROM row before calling.
			sbp1.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNo, isNumeric, 3));
			sbp1.addParam("TRANSACTION", SBUtils.formatString("", isNumeric, 5));
			sbp1.addParam("TRANSACTION-SEL",   SBUtils.formatString(transactionsSelected, isAlphaNumeric, 1));
			sbp1.addParam("RANGE-FROM",   SBUtils.formatString(RangeFrom, isAlphaNumeric, 30));
			sbp1.addParam("RANGE-TO",   SBUtils.formatString(RangeTo, isAlphaNumeric, 30));
			sbp1.addParam("FIELD-SELECT",   SBUtils.formatString(selectField, isAlphaNumeric, 8));
			sbp1.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
			sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
			if( !sbd.hasError())
			{
				try{
					// Errors are shown but not returned; on failure the TO grid keeps its earlier
					// rows.
					tdsPaymentTo.open();
					bSelectionChanged = false;
					tdsPaymentTo.setSBData(sbd, true);
					bSelectionChanged =  true;
				}
				catch(DataSetException dse){
					SBException.showError(dse);
				}
			}
			else
			{
				SBException.showError(sbd.getError());
			}
		}
		finally
		{
			Session.showStatusMsg("End of Data");
		}
	}

	/**
	 * Same flow as the SSVS version: optional filter dialog, then a list request whose reply fills
	 * tdsOtherTo. The sub system code chooses the dialog's options and the width of the
	 * TRANSACTION field.
	 */
	void getTransactionDetailsSDPSDATED(String tActionID)
	{
		SBData sbd;
		String transactionsSelected = "A";
		String selectField = "";
		String RangeFrom = "";
		String RangeTo = "";

		if(! filterTrans)
		{
			DlgFilterTrans dlgFilter = new DlgFilterTrans(this.parentFrame,
					"Standard Bank - Business Online",
					true,
					sSubSystem);
			dlgFilter.show();
			if(dlgFilter.getResult() == 1)
			{
				transactionsSelected = dlgFilter.getReturnType();
				selectField = dlgFilter.getSelectField();
				RangeFrom = dlgFilter.getRangeFrom();
				RangeTo = dlgFilter.getRangeTo();
			}
			if (dlgFilter.getResult() == 4) // 4 implies cancel
			{
				cancelListerner.actionPerformed(new ActionEvent( btnCancel, ActionEvent.ACTION_PERFORMED, "Cancel") );
				dlgFilter.dispose();
				return;
			}
		    dlgFilter.dispose();
		}
		Session.showStatusMsg(" Processing request....");
		try{
			// open the ParamObj and add details
			SBParams sbp1 = new SBParams();
			sbp1.setMessageId(tActionID);
			sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			// EFT-SEQ-NO is sent blank; no sub batch number is sent, unlike the SSVS list.
			sbp1.addParam("EFT-SEQ-NO", SBUtils.formatString("", isAlphaNumeric, 7));
			// DATED uses an 8-digit transaction field and SDPS a 5-digit one, the same widths
			// deleteTransaction uses for TRANS-N.
			if (sSubSystem.equals(SUB_DATED))
			{
				sbp1.addParam("TRANSACTION", SBUtils.formatString("0", isNumeric, 8));
			}
			else
			{
				sbp1.addParam("TRANSACTION", SBUtils.formatString("0", isNumeric, 5));
			}
			sbp1.addParam("TRANSACTION-SEL",   SBUtils.formatString(transactionsSelected, isAlphaNumeric, 1));
			sbp1.addParam("RANGE-FROM",   SBUtils.formatString(RangeFrom, isAlphaNumeric, 30));
			sbp1.addParam("RANGE-TO",   SBUtils.formatString(RangeTo, isAlphaNumeric, 30));
			sbp1.addParam("FIELD-SELECT",   SBUtils.formatString(selectField, isAlphaNumeric, 8));
			sbp1.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
			sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
			if( !sbd.hasError())
			{
				try{
					tdsOtherTo.open();
					bSelectionChanged = false;
					// Loads with the selection handlers muted; a DataSetException is shown and
					// leaves the grid as it was.
					tdsOtherTo.setSBData(sbd, true);
					bSelectionChanged = true;
				}
				catch(DataSetException dse){
					SBException.showError(dse);
				}
			}
			else
			{
				SBException.showError(sbd.getError());
			}
		}
		finally
		{
			Session.showStatusMsg("End of Data");
		}
	}


	/**
	 * Deletes each selected sub batch in turn. iCount makes the SSVS row removals line up: with
	 * selected indexes 2 and 5, row 2 is removed first, old row 5 moves to 4, and iRow becomes 5 -
	 * 1 = 4. The indexes must be in the same order as the rows and ascending. Only the last row's
	 * status is returned.
	 */
	int deleteSubBatches(Vector vSelectedSubbatch, Vector vRows)
	{
		int status = SUCCESSFUL;
		int iCount = 0;
		int iRow = 0;
		// loop through the selected subbatches and delete them
		for(int i = 0; i < vSelectedSubbatch.size(); i++)
		{
			DataRow subBatchRow = (DataRow)vSelectedSubbatch.elementAt(i);
			// delete each subbatch
			iRow = ((Integer)vRows.elementAt(i)).intValue() - iCount;
			if (sSubSystem.equals(SUB_SSVS))
			{
				status = deleteSubBatch(MSG_SUBBATCH_DELETE_SSVS, subBatchRow);
			}
			else if (sSubSystem.equals(SUB_DATED))
			{
				status = deleteSubBatchDated(MSG_DELETE_DATED_BATCH, subBatchRow);
			}
			else if (sSubSystem.equals(SUB_SDPS))
			{
				status = deleteSubBatchSDPS(MSG_DELETE_SDPS_BATCH, subBatchRow);
			}
			if(status == SUCCESSFUL)
			{
				// Only SSVS removes deleted rows from the FROM grid; btnOk relies on this to
				// detect that all sub batches are gone.
				if(sSubSystem.equals(SUB_SSVS))
					grcFrom.removeRow(iRow);   // remove the deleted row; later indexes shift by one
				iCount++;
			}
		}
		return status;
	}

	/**
	 * Deletes one SSVS sub batch. An error reply with info data counts as success unless the
	 * returned sub batch number is blank or zero. An error without info data fails too.
	 */
	int deleteSubBatch(String tDelSubBatch, DataRow dr)
	{
		int status = SUCCESSFUL;
		try{
			String accountNo = Long.toString(dr.getLong("Account No"));
			String accountName = dr.getString("Account Name");
			String accountType = "";
			String reference = dr.getString("Statement Reference");
			String description = dr.getString("Description");
			// The sub batch number is sent as a 3-digit numeric field, so numbers above 999 do not
			// fit.
			String subBatchNo = Integer.toString(dr.getInt("Sub Batch No"));
			String amount = dr.getBigDecimal("Amount").toString();
			amount = SBUtils.displayDecimalMask(new Double(amount), "############0.00");
			amount = SBUtils.removeDecimalPoint(amount);

			SBParams sbp1 = new SBParams();
			sbp1.setMessageId(tDelSubBatch);
			sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			sbp1.addParam("SUB-BATCH-NO", SBUtils.formatString(subBatchNo, isNumeric, 3));
  			sbp1.addParam("DESC-X", SBUtils.formatString(description, isAlphaNumeric, 30));
			sbp1.addParam("TYPE-C", SBUtils.formatString("C", isAlphaNumeric, 1));
			sbp1.addParam("CENTRE-N", SBUtils.formatString("", isNumeric, 6));
			sbp1.addParam("ACCOUNT-NO", SBUtils.formatString(accountNo, isNumeric, 13));
			sbp1.addParam("ACCOUNT-TYPE", SBUtils.formatString(accountType, isNumeric, 3));
			sbp1.addParam("REFERENCE-X", SBUtils.formatString(reference, isAlphaNumeric, 30));
		   	sbp1.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
			// open a SBData
			SBData sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
			if (sbd.hasError())
			{
				if (sbd.isInfoData())
				{
					// the batch database has been updated at this point
					// continue normally, get the subbatchno (a blank one leaves sSubBatchNo as it was)
					String strSubBatchNo = sbd.nextField();
					if (!strSubBatchNo.trim().equals(""))
						sSubBatchNo = strSubBatchNo;
					// Integer.parseInt throws NumberFormatException on a non-digit field, and this
					// method does not catch it.
					int intSubBatchNo = strSubBatchNo.trim().equals("") ? 0 : Integer.parseInt(strSubBatchNo);
					if( (strSubBatchNo.trim().equals("")) || (intSubBatchNo == 0) )
					{
						status = STATUS_ERROR;
						SBException.showError(sbd.getError());
					}
				}
				else
				{
					status = STATUS_ERROR;
					SBException.showError(sbd.getError());
				}
			}
			// Reached on every reply path; a DataSetException while reading the row skips it and
			// leaves status SUCCESSFUL, with only the error box shown.
			Session.showStatusMsg("");
		}
		catch(DataSetException dse)
		{
			SBException.showError(dse);
		}
		return status;
	}

	/**
	 * Sends one DATED batch delete keyed by sInternalRef and the action date field, with blank
	 * description and reference and DO-MSG-RETURN set to Y. An error reply with info data counts
	 * as success and stores its first field in sSubBatchNo without checking it; an error without
	 * info data fails.
	 */
	int deleteSubBatchDated(String tDelSubBatch, DataRow dr)
	{
		int status = SUCCESSFUL;

		SBParams sbp1 = new SBParams();
		sbp1.setMessageId(tDelSubBatch);
		sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
	   	sbp1.addParam("DESC-X", SBUtils.formatString("", isAlphaNumeric, 30));
		sbp1.addParam("REFERENCE-X", SBUtils.formatString("", isAlphaNumeric, 30));
		sbp1.addParam("ACTION-DATE", SBUtils.formatString(txfActionDate.getText(), isNumeric, 8));
   	    sbp1.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
	    sbp1.addParam("DO-MSG-RETURN", SBUtils.formatString("Y", isAlphaNumeric, 1));
		// open a SBData
		SBData sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
		if (sbd.hasError())
	    {
	   	    if(sbd.isInfoData())
			{
   	            // the batch database has been updated at this point
                // continue normally, get the subbatchno
				sSubBatchNo = sbd.nextField();
			}
			else
			{
				status = STATUS_ERROR;
				SBException.showError(sbd.getError());
			}
		}
		Session.showStatusMsg("");
		return status;
	}

	/**
	 * Sends an SDPS delete with the row's statement reference and description, both upper-cased.
	 * An error reply with info data passes only when its first field is a non-zero number; the
	 * number is not stored.
	 */
	int deleteSubBatchSDPS(String tDelSubBatch, DataRow dr)
	{
		int status = SUCCESSFUL;
		try
		{
			String reference = dr.getString("Statement Reference").toUpperCase();
			String description = dr.getString("Description").toUpperCase();
			String function = "D";

			SBParams sbp1 = new SBParams();
			sbp1.setMessageId(tDelSubBatch);
			sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			sbp1.addParam("DESC-X", SBUtils.formatString(description, isAlphaNumeric, 30));
			sbp1.addParam("REFERENCE-X", SBUtils.formatString(reference, isAlphaNumeric, 30));
			sbp1.addParam("FUNCTION", SBUtils.formatString(function, isAlphaNumeric, 1));
			// open a SBData
		   	SBData sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
			if (sbd.hasError())
			{
		   	    if(sbd.isInfoData())
				{
	   	            // the batch database has been updated at this point
	                // continue normally, get the subbatchno
					String strSBBatchNo = sbd.nextField();
					// A blank field counts as zero; Integer.parseInt throws NumberFormatException
					// on non-digits, and this method does not catch it.
					int intSBBatchNo =  strSBBatchNo.trim().equals("") ? 0 : Integer.parseInt(strSBBatchNo);
					if( (strSBBatchNo.trim().equals("")) || (intSBBatchNo == 0) )
					{
						status = STATUS_ERROR;
						SBException.showError(sbd.getError());
					}
				}
				else
				{
					status = STATUS_ERROR;
					SBException.showError(sbd.getError());
				}
			}
			Session.showStatusMsg("");
		}
		catch(DataSetException dse)
		{
			SBException.showError(dse);
		}
		return status;
	}

	/**
	 * Deletes each selected transaction and returns the status of the last failure, so one failure
	 * anywhere makes the result non-SUCCESSFUL even if later rows succeed. Any success sets
	 * deleteDone. Rows are not removed here, so the grid indexes stay valid for writing error text
	 * into the Status cells.
	 */
	int deleteTransactions(Vector vSelectedTransactions, Vector vRows)
	{
		int status = SUCCESSFUL;
		int iRow = 0;
		int iErr = 0;
		// loop through the selected transactions and delete them
		for(int i = 0; i < vSelectedTransactions.size(); i++)
		{
			// get the current row number
			iRow = ((Integer)vRows.elementAt(i)).intValue();
			// get the datarow
			DataRow transactionRow = (DataRow)vSelectedTransactions.elementAt(i);
			if (sSubSystem.equals(SUB_SSVS))
			{
				iErr = deleteTransSSVS(transactionRow, iRow);
			}
			else if (sSubSystem.equals(SUB_DATED))
			{
				iErr = deleteTransaction(MSG_TRANS_DELETE_DATED, transactionRow, iRow);
			}
			else if (sSubSystem.equals(SUB_SDPS))
			{
				iErr = deleteTransaction(MSG_TRANS_DELETE_SDPS, transactionRow, iRow);
			}
			if(iErr == SUCCESSFUL)
			{
				deleteDone = true;
			}
			else
			{
				status = iErr;
			}
		}
		return status;
	}

	/**
	 * Deletes one DATED or SDPS transaction. On a host error the message goes into the row's
	 * Status cell; on a reply without error the third field must read DE, or the row is marked as
	 * not deleted. Both cases return STATUS_ERROR.
	 */
	int deleteTransaction(String tDelTrans, DataRow dr, int iRow)
	{
		int status = SUCCESSFUL;
		try
		{
			String creditorCode = dr.getString("Creditor Code");
			String accountNo = Long.toString( dr.getLong("Account No"));
			String accountName = dr.getString("Account Name");
			String branchNo = Integer.toString(dr.getInt("Branch No"));
			String reference = dr.getString("Statement Reference");
			String transactionNo = Integer.toString(dr.getInt("Transaction No"));
			// The amount is turned into a Double, formatted with a two-decimal mask, then passed
			// through removeDecimalPoint before going into the 15-character numeric TRANS-A field.
			String amount = dr.getBigDecimal("Amount").toString();
			amount = SBUtils.displayDecimalMask(new Double(amount), "############0.00");
			amount = SBUtils.removeDecimalPoint(amount);

			SBParams sbp1 = new SBParams();
			sbp1.setMessageId(tDelTrans);
			sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
	   		sbp1.addParam("STATUS", SBUtils.formatString("", isAlphaNumeric, 2));
			sbp1.addParam("ACCOUNT-NO", SBUtils.formatString(accountNo, isNumeric, 13));
			sbp1.addParam("ACCOUNT-NAME", SBUtils.formatString(accountName, isAlphaNumeric, 30));
			sbp1.addParam("ACCOUNT-TYPE", SBUtils.formatString("", isNumeric, 1));
			sbp1.addParam("BRANCH-C", SBUtils.formatString(branchNo, isNumeric, 6));
  	        sbp1.addParam("COY-CODE", SBUtils.formatString("", isAlphaNumeric, 4));
 	        sbp1.addParam("PAYMT-METHOD-C", SBUtils.formatString("", isNumeric, 1));
			sbp1.addParam("STATEMENT-REF-X", SBUtils.formatString(reference, isAlphaNumeric, 30));
			sbp1.addParam("TRANS-A", SBUtils.formatString(amount, isNumeric, 15));
 			// The Creditor Code column value goes out as the 7-character SEQ-NO.
 			sbp1.addParam("SEQ-NO", SBUtils.formatString(creditorCode, isAlphaNumeric, 7));
  	        sbp1.addParam("COMPRSD-IND", SBUtils.formatString("", isAlphaNumeric, 1));
   			sbp1.addParam("BRANCH-NAME", SBUtils.formatString("", isAlphaNumeric, 30));
			sbp1.addParam("BANK-NAME", SBUtils.formatString("", isAlphaNumeric, 30));
			// TRANS-N is 8 digits for DATED and 5 for SDPS.
			if (tDelTrans.equals(MSG_TRANS_DELETE_DATED))
			{
          	  	sbp1.addParam("TRANS-N", SBUtils.formatString(transactionNo, isNumeric, 8));
			}
			else
			{
               	sbp1.addParam("TRANS-N", SBUtils.formatString(transactionNo, isNumeric, 5));
			}
			// DATED requests add DO-MSG-RTN, while SDPS requests add RTGS-IND set to N.
			if (sSubSystem.equals(SUB_DATED))
			{
   		        sbp1.addParam("DO-MSG-RTN", SBUtils.formatString("Y", isAlphaNumeric, 1));
	            sbp1.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
			}
			else
			{
                sbp1.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
			    sbp1.addParam("RTGS-IND", SBUtils.formatString("N", isAlphaNumeric, 1));
			}
			// open a SBData
			SBData sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
			if (sbd.hasError())
			{
				String errorMsg = sbd.getError();
				// A leading "@MF GEN" tag is cut off before the text is shown, so "@MF GEN ACCOUNT
				// CLOSED" would appear as " ACCOUNT CLOSED".
				if (errorMsg.trim().startsWith("@MF GEN"))
				{
					errorMsg = errorMsg.substring("@MF GEN".length());
				}
				// setDataColumn writes into the TO grid's current row, so the cursor of
				// tdsOtherTo, the data set behind the grid for DATED and SDPS, is moved to the
				// failing row first.
				tdsOtherTo.goToRow(iRow);
				grcTo.setDataColumn("Status", errorMsg);
				status = STATUS_ERROR;
			}
			else
			{
				// skip the first two fields; the third holds the transaction status
				sbd.nextField();
				sbd.nextField();
				if(! sbd.nextField().trim().equals("DE"))
				{
					status = STATUS_ERROR;
					tdsOtherTo.goToRow(iRow);
					grcTo.setDataColumn("Status", "Transaction could not be deleted.");
				}
			}
		}
		catch(DataSetException dse)
		{
			SBException.showError(dse);
		}
		return status;
	}

	/**
	 * Deletes one SSVS transaction of sub batch sSubBatchNo, sending the row's values and an
	 * all-zero invoice number. An error reply without info data writes the message into the row's
	 * Status cell and returns STATUS_ERROR.
	 */
	int deleteTransSSVS(DataRow dr, int iRow)
	{
		int status = SUCCESSFUL;
		try
		{
			String creditorCode = dr.getString("Creditor Code");
			String accountNo = Long.toString( dr.getLong("Account No"));
			String accountName = dr.getString("Account Name");
			String branchNo = Integer.toString(dr.getInt("Branch No"));
			String reference = dr.getString("Statement Reference");
			String transactionNo = Integer.toString(dr.getInt("Transaction No"));
			String amount = dr.getBigDecimal("Amount").toString();
			amount = SBUtils.displayDecimalMask(new Double(amount), "############0.00");
			amount = SBUtils.removeDecimalPoint(amount);
			String invoiceNo = "000000000";

			SBParams sbp1 = new SBParams();
			sbp1.setMessageId("N TRANSACTION MAINTENANCE FOR A SSVS SUB-BATCH");
			sbp1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp1.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			// sSubBatchNo must still name the sub batch the TO grid was loaded for;
			// getAllTransDetails and handleSelectionChange keep it in step.
			sbp1.addParam("SUB-BATCH-NO", SBUtils.formatString(sSubBatchNo, isNumeric, 3));
	   		sbp1.addParam("STATUS-CODE", SBUtils.formatString("", isAlphaNumeric, 2));
			sbp1.addParam("SUB-BATCH-TRANS-N-STATUS-C", SBUtils.formatString("", isAlphaNumeric, 7));
			sbp1.addParam("SUB-BATCH-TRANS-N", SBUtils.formatString(transactionNo, isNumeric, 5));
			sbp1.addParam("ACCOUNT-NO", SBUtils.formatString(accountNo, isNumeric, 13));
			sbp1.addParam("ACCOUNT-TYPE", SBUtils.formatString("", isNumeric, 3));
			sbp1.addParam("ACCOUNT-NAME", SBUtils.formatString(accountName, isAlphaNumeric, 30));
			sbp1.addParam("CDI-N", SBUtils.formatString("", isNumeric, 13));
			sbp1.addParam("REFERENCE-X", SBUtils.formatString(reference, isAlphaNumeric, 30));
			sbp1.addParam("TRANS-AMOUNT", SBUtils.formatString(amount, isNumeric, 15));
  	        sbp1.addParam("DEST-C", SBUtils.formatString("", isAlphaNumeric, 4));
   			sbp1.addParam("DR-CR-IND", SBUtils.formatString("C", isAlphaNumeric, 1));
			sbp1.addParam("NOMINATED-ACCOUNT-NO", SBUtils.formatString("", isNumeric, 13));
		 	sbp1.addParam("NOMINATED-CENTRE-N", SBUtils.formatString("", isNumeric, 6));
            // Here the Creditor Code goes out as the 16-character DR-CR-CODE, not as SEQ-NO as for
            // DATED and SDPS.
            sbp1.addParam("DR-CR-CODE", SBUtils.formatString(creditorCode, isAlphaNumeric, 16));
 			sbp1.addParam("TRANS-REF-NO", SBUtils.formatString("", isNumeric, 10));
   			sbp1.addParam("TRANSFR-CENTRE", SBUtils.formatString(branchNo, isNumeric, 6));
            sbp1.addParam("FUNCTION", SBUtils.formatString("D", isAlphaNumeric, 1));
			sbp1.addParam("INVOICE", SBUtils.formatString(invoiceNo, isNumeric, 9));
			sbp1.addParam("RTGS-IND", SBUtils.formatString("N", isAlphaNumeric, 1));
			// open a SBData
			SBData sbd = BebSession.getSBOrbClient(sbp1).getData(sbp1);
			if (sbd.hasError())
			{
				if(sbd.isInfoData())
				{
					// An error reply with info data and a blank first field writes "Transaction
					// could not be deleted." into the row but leaves status SUCCESSFUL, so
					// deleteTransactions counts the row as deleted.
					if(sbd.nextField().trim().equals(""))
					{
						tdsPaymentTo.goToRow(iRow);
						grcTo.setDataColumn("Status", "Transaction could not be deleted.");
					}
				}
				else
				{
					tdsPaymentTo.goToRow(iRow);
					grcTo.setDataColumn("Status", sbd.getError());
					status = STATUS_ERROR;
				}
			}
		}
		catch(DataSetException dse)
		{
			SBException.showError(dse);
		}
		return status;
	}


	/**
	 * Opens the shared search dialog over the TO grid, with the owner's frame as its parent.
	 */
	void btnSearch_actionPerformed(ActionEvent e)
	{
		JFrame f = owner.getParentFrame();
		SBSearchGrid sbSearch = new SBSearchGrid(f, grcTo);
		sbSearch.setVisible(true);
	}

	/**
	 * Adds up the Amount column of tdsPaymentTo for row indexes 0 up to the TO grid's row count
	 * minus one; an empty grid gives 0. A row whose value cannot be read is reported and left out,
	 * and the loop goes on.
	 */
	BigDecimal getTotal()
	{
		BigDecimal dTotal = new BigDecimal(0);
		int iRows = grcTo.getRowCount();
		for(int i = 0; i < iRows; i++)
		{
			try
			{
				Variant var = new Variant();
				tdsPaymentTo.getVariant("Amount", i, var);
				dTotal = dTotal.add(var.getBigDecimal());
			}
			catch(DataSetException dse)
			{
				 SBException.showError(dse);
			}
			catch (Exception e)
			{
				SBException.showError(e);
			}
		}
		return dTotal;
	}

	void chbDeleteAll_itemStateChanged(ItemEvent e)
	{
		// Checking the box enables OK even with no grid selection; btnOk then deletes the whole
		// batch after confirmation.
		if(chbDeleteAll.isSelected() == true)
		{
			btnOk.setEnabled(true);
		}
	}

	void grcFrom_selectionRangeChanged(MatrixSelectionEvent e)
	{
		// Skipped while the code itself is changing selections or loading data.
		if ( bSelectionChanged )
		{
		    handleSelectionChange();
		}
	}

	/**
	 * A FROM selection enables OK and selects every TO row. For SSVS, choosing a different sub
	 * batch first reloads its transactions: with sub batch 1 loaded and sub batch 3 picked, the
	 * list for 3 is fetched and sStoreSubBatchNo becomes 3. With nothing selected in either grid,
	 * OK is disabled.
	 */
	private void handleSelectionChange()
	{
		Vector vSelectedFromCurrent = grcFrom.getSelectedRowIndexes();
		Vector vSelectedToCurrent = grcTo.getSelectedRowIndexes();
		if(vSelectedFromCurrent.size() > 0)
		{
			btnOk.setEnabled(true);
			// refresh the To grid
			if (sSubSystem.equals(SUB_SSVS))
				{
					try
					{
						// Reads the FROM cursor's row, which the grid is taken to have moved to
						// the row just selected.
						sSubBatchNo =  Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
						if (!sStoreSubBatchNo.equalsIgnoreCase(sSubBatchNo) )
						{
							getTransactionDetailsSSVS(MSG_TRANS_LIST_SSVS);
							bSelectionChanged = false;
							// selectAll runs with the handlers muted so the TO handler does not
							// clear the FROM selection it was triggered from.
							grcTo.selectAll();
							bSelectionChanged = true;
							sStoreSubBatchNo = sSubBatchNo;
						}
					}
					catch(DataSetException dse)
					{
						SBException.showError(dse);
					}

				}
				else
				{
				    // DATED and SDPS list the whole batch's transactions, so every TO row is
				    // selected without any reload.
				    bSelectionChanged = false;
					grcTo.selectAll();
					bSelectionChanged = true;
				}
		}
		else if(vSelectedToCurrent.size() == 0)
		{
			btnOk.setEnabled(false);
		}
	}

	void grcFrom_selectionItemChanged(MatrixSelectionEvent e)
	{
		if ( bSelectionChanged )
		{
			handleSelectionChange();
		}
	}

	void grcTo_selectionRangeChanged(MatrixSelectionEvent e)
	{
		if ( bSelectionChanged )
		{
    		grcTo_handleSelectionChange();
		}

	}

	/**
	 * A TO selection enables OK, unchecks Delete All and clears the FROM selection with the
	 * handlers muted, so OK takes the transaction path. With nothing selected in either grid, OK
	 * is disabled.
	 */
	private void grcTo_handleSelectionChange()
	{
		Vector vSelectedToCurrent = grcTo.getSelectedRowIndexes();
		Vector vSelectedFromCurrent = grcFrom.getSelectedRowIndexes();
		if(vSelectedToCurrent.size() > 0)
		{
			btnOk.setEnabled(true);
			if(chbDeleteAll.isSelected() == true)
				chbDeleteAll.setSelected(false);
			// deselect grcFrom
			bSelectionChanged = false;
			// Clearing the FROM selection here is what keeps btnOk from treating a TO selection as
			// a sub batch delete.
			grcFrom.deselectAll();
			bSelectionChanged = true;
		}
		else if(vSelectedFromCurrent.size() == 0)
		{
			btnOk.setEnabled(false);
		}
	}

	void grcTo_selectionItemChanged(MatrixSelectionEvent e)
	{
		if ( bSelectionChanged )
		{
			grcTo_handleSelectionChange();
		}
	}
}
