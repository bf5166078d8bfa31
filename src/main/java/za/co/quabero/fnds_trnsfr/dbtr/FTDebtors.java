package za.co.quabero.fnds_trnsfr.dbtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.util.Vector;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.fnds_trnsfr.FTDrCrProcessingOptions;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;

/**
 * Debtor Maintenance : Main Screen
 * Description:  Functionality for the Debtor Detail Maintenance Screen
 */
public class FTDebtors extends SBPanel {

	/**
	 * Holds whatever selection the caller last stored; this class only stores and returns it.
	 */
	private Vector vSelection = new Vector();
	private Vector vDebtorCodes = new Vector();

	/**
	 * Option label handed back by getOptionSelected until setOptionSelected replaces it.
	 */
	private String sSelection = "Create Debtor";
	/**
	 * True means the debtor codes were picked by hand, false means a range selection was used.
	 */
	private boolean selectedCodes;
	private String toDate;
	private String fromDate;
	private String rangeFrom;
	private String rangeTo;
	private String creditorCode;
	/**
	 * Stays null until setDataSet is called, so getDataSet can return null.
	 */
	private DataSet dsAllRows;

	/**
	 * The "D" flag builds the shared processing options in debtor mode.
	 */
	FTDrCrProcessingOptions procOptions = new FTDrCrProcessingOptions("D");
	SBXYLayout xyLayoutThis = new SBXYLayout();
	SBBevelPanel bvpFTDebtorsCards = new SBBevelPanel();
	CardLayout cardLayoutBvpFTDebtorsCards = new CardLayout();

	/**
	 * Each card gets this panel so it can switch to the other cards through the display methods.
	 */
	FTDebtorsSelection bvpFTDebtorsSelection = new FTDebtorsSelection(this);
	FTDebtorsCreate bvpDebtorCreate = new FTDebtorsCreate(this);
	FTDebtorsDelete bvpDebtorDelete = new FTDebtorsDelete(this);
	FTDebtorsHistory bvpDebtorHistory = new FTDebtorsHistory(this);
	FTDebtorsModify bvpDebtorModify = new FTDebtorsModify(this);
	FTDebtorsDetails bvpMaintDebtorDetails = new FTDebtorsDetails(this);

	/**
	 * Selection table whose columns jbInit defines and then opens.
	 */
	SBTableDataSet tdsSelection = new SBTableDataSet();

	Column colMDDDebtCode = new Column();
	Column colMDDAccNo = new Column();
	Column colMDDAccName = new Column();
	Column colMDDBranchNo = new Column();
	Column colMDDBankBrName = new Column();
	Column colMDDStatRef = new Column();
	Column colMDDItemLimit = new Column();
	Column colMDDStatus = new Column();
	Column colMDDStatInd = new Column();
	Column colMDDDate = new Column();

	/**
	 * Replaced by the vector passed to the AVS constructor; is_avs records which constructor ran.
	 */
	Vector avs_data = new Vector();
	boolean is_avs = false;

	/**
	 * Default constructor for the application
	 */
	public FTDebtors() {
		// Any failure while building the screen is only printed, so the panel can exist half
		// built.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * AVS entry point: the fields must be set before jbInit, because jbInit reads is_avs to choose
	 * the first card.
	 */
	public FTDebtors(Vector avs_data) {
		try {
			this.avs_data = avs_data;
			is_avs = true;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}
	/**
	 * Builds the debtor cards and the selection table columns
	 */
	public void jbInit() throws Exception {

		// borderLayout1 is declared at the bottom of the class but is set when the object is
		// created, so it is ready here.
		this.setLayout(borderLayout1);
		bvpFTDebtorsCards.setLayout(cardLayoutBvpFTDebtorsCards);
		bvpFTDebtorsCards.setPreferredSize(this.getSize());
		add(bvpFTDebtorsCards );

		// Add the Debtor's Cards to the DebtorsCards Panel and assign it a layout name
		bvpFTDebtorsCards.add(bvpFTDebtorsSelection, "bvpFTDebtorsSelection");
		// These layout names are the keys the display methods pass to show; renaming one here
		// breaks that method.
		bvpFTDebtorsCards.add(bvpDebtorCreate, "bvpDebtorCreate");
		bvpFTDebtorsCards.add(bvpDebtorDelete, "bvpDebtorDelete");
		bvpFTDebtorsCards.add(bvpDebtorModify, "bvpDebtorModify");
		bvpFTDebtorsCards.add(bvpDebtorHistory, "bvpDebtorHistory");
		bvpFTDebtorsCards.add(bvpMaintDebtorDetails, "bvpMaintDebtorDetails");

		//Debtor's Code definition
		colMDDDebtCode.setColumnName("Debtor Code");
		colMDDDebtCode.setCaption("Debtor Code");
		colMDDDebtCode.setDataType(Variant.STRING);
		colMDDDebtCode.setWidth(16);
		colMDDDebtCode.setAlignment(1);

		//Debtor's account number definition
		colMDDAccNo.setColumnName("Bank Account No");
		colMDDAccNo.setCaption("Bank Account No");
		// Held as a long, and the 13-digit mask pads it with leading zeros, so 12345 shows as
		// 0000000012345.
		colMDDAccNo.setDataType(Variant.LONG);
		colMDDAccNo.setDisplayMask("0000000000000");
		colMDDAccNo.setWidth(13);
		colMDDAccNo.setAlignment(3);

		//Debtor's account name definition
		colMDDAccName.setColumnName("Debtor Description");
		colMDDAccName.setCaption("Bank Account Name");
		colMDDAccName.setDataType(Variant.STRING);
		colMDDAccName.setWidth(30);
		colMDDAccName.setAlignment(1);

		//Debtor's branch number definition
		colMDDBranchNo.setColumnName("Branch No");
		colMDDBranchNo.setCaption("Branch No");
		colMDDBranchNo.setDataType(Variant.INT);
		// The six-digit mask pads with zeros, so branch 51001 shows as 051001.
		colMDDBranchNo.setDisplayMask("000000");
		colMDDBranchNo.setWidth(6);
		colMDDBranchNo.setAlignment(3);

		//Debtor's bank / branch name definition
		colMDDBankBrName.setColumnName("Bank / Branch Name");
		colMDDBankBrName.setCaption("Bank / Branch Name");
		colMDDBankBrName.setDataType(Variant.STRING);
		colMDDBankBrName.setWidth(30);
		colMDDBankBrName.setAlignment(1);

		//Debtor's statement reference definition
		colMDDStatRef.setColumnName("Statement Reference");
		colMDDStatRef.setCaption("Statement Reference");
		colMDDStatRef.setDataType(Variant.STRING);
		colMDDStatRef.setWidth(30);
		colMDDStatRef.setAlignment(1);

		//Debtor's limit definition
		colMDDItemLimit.setColumnName("Item Limit");
		colMDDItemLimit.setCaption("Item Limit");
		// Stored as a string, not a number, so it is not checked or formatted as an amount.
		colMDDItemLimit.setDataType(Variant.STRING);
		colMDDItemLimit.setWidth(15);
		colMDDItemLimit.setAlignment(3);

		//Debtor's status definition
		colMDDStatus.setColumnName("Status");
		colMDDStatus.setCaption("Status");
		colMDDStatus.setDataType(Variant.STRING);
		colMDDStatus.setWidth(30);
		colMDDStatus.setAlignment(1);

		//Debtor's status indicator definition
		colMDDStatInd.setColumnName("Status Indicator");
		colMDDStatInd.setCaption("Status Indicator");
		colMDDStatInd.setDataType(Variant.STRING);
		colMDDStatInd.setWidth(2);
		colMDDStatInd.setAlignment(1);

		//Debtor's actioned date definition
		colMDDDate.setColumnName("Date");
		colMDDDate.setCaption("Date");
		// Held as an eight-character string, not a date type, so dates are not checked.
		colMDDDate.setDataType(Variant.STRING);
		colMDDDate.setWidth(8);
		colMDDDate.setAlignment(3);

		//Add the columns above to the table and open it
		tdsSelection.setColumns(new Column[] { colMDDDebtCode,
		colMDDAccNo,
		colMDDAccName,
		colMDDBranchNo,
		colMDDBankBrName,
		colMDDStatRef,
		colMDDItemLimit,
		colMDDStatus,
		colMDDStatInd,
		colMDDDate });
		// The columns must be set before open; the table is opened with no rows.
		tdsSelection.open();

		// Test the action and call the correct screen
		if (is_avs) {

			// The range and date fields are still null at this point, so the create card gets
			// nulls for them along with the AVS data.
			displayDebtorsCreate("C", rangeFrom, rangeTo, fromDate, toDate, "Selection", avs_data,true);
		} else {
			displayDebtorsSelection();
		}
	}

	/**
	 * Displays the create screen for the debtors application
	 */
	public void displayDebtorsCreate(String tranType, String rangeFrom,
	String rangeTo, String fromDate, String toDate, String previousScreen, Vector avsData, boolean isAVS) {
		// Called on the create card's fields first; the card is shown only once they are all set.
		bvpDebtorCreate.setTranType(tranType);
		bvpDebtorCreate.setRangeFrom(rangeFrom);
		bvpDebtorCreate.setRangeTo(rangeTo);
		bvpDebtorCreate.setFromDate(fromDate);
		bvpDebtorCreate.setToDate(toDate);
		bvpDebtorCreate.setPreviousScreen(previousScreen);
		bvpDebtorCreate.setIsAVS(isAVS);
		bvpDebtorCreate.setAVSData(avsData);
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorCreate");
	}

	/**
	 * Displays the create screen for the debtors application
	 */
	public void displayDebtorsCreate(String tranType, String rangeFrom,
	String rangeTo, String fromDate, String toDate, String previousScreen) {
		// Leaves the AVS flag and data on the create card as they were from any earlier call.
		bvpDebtorCreate.setTranType(tranType);
		bvpDebtorCreate.setRangeFrom(rangeFrom);
		bvpDebtorCreate.setRangeTo(rangeTo);
		bvpDebtorCreate.setFromDate(fromDate);
		bvpDebtorCreate.setToDate(toDate);
		bvpDebtorCreate.setPreviousScreen(previousScreen);
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorCreate");
	}

	/**
	 * Displays the delete screen for the debtors application
	 */
	public void displayDebtorsDelete() {
		// Shows the delete card with whatever settings it already holds.
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorDelete");
	}

	/**
	 * Displays the delete screen for the debtors application by passing the
	 * selection type and the selection parameters
	 */
	public void displayDebtorsDelete(boolean selectedCodes, String tranType,
	String rangeFrom, String rangeTo, String fromDate, String toDate) {
		// Every setting is passed on before the card is shown, so it opens with this selection.
		bvpDebtorDelete.setSelectedCodes(selectedCodes);
		bvpDebtorDelete.setTranType(tranType);
		bvpDebtorDelete.setRangeFrom(rangeFrom);
		bvpDebtorDelete.setRangeTo(rangeTo);
		bvpDebtorDelete.setFromDate(fromDate);
		bvpDebtorDelete.setToDate(toDate);
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorDelete");
	}

	/**
	 * Displays the delete screen for the debtors application by passing the
	 * debtor code
	 */
	public void displayDebtorsDelete(String debtorCode, String tranType,
	String rangeFrom, String rangeTo, String fromDate, String toDate) {
		// An empty code means all debtors; a null code throws a NullPointerException.
		if (debtorCode.equals("")) {
			debtorCode = "all";
		}
		bvpDebtorDelete.setTranType(tranType);
		bvpDebtorDelete.setRangeFrom(rangeFrom);
		bvpDebtorDelete.setRangeTo(rangeTo);
		bvpDebtorDelete.setFromDate(fromDate);
		bvpDebtorDelete.setToDate(toDate);
		bvpDebtorDelete.setDebtorCode(debtorCode);
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorDelete");
	}
	/**
	 * Displays the history screen for the debtors application
	 */
	public void displayDebtorsHistory(String tranType, String rangeFrom,
	String rangeTo, String fromDate, String toDate, String debtorCode, boolean selectedCodes) {
		// Sets both the debtor code and the selection mode, so the history card knows which one to
		// use.
		bvpDebtorHistory.setTranType(tranType);
		bvpDebtorHistory.setRangeFrom(rangeFrom);
		bvpDebtorHistory.setRangeTo(rangeTo);
		bvpDebtorHistory.setFromDate(fromDate);
		bvpDebtorHistory.setToDate(toDate);
		bvpDebtorHistory.setDebtorCode(debtorCode);
		bvpDebtorHistory.setSelectedCodes(selectedCodes);
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorHistory");
	}

	/**
	 * Displays the debtor history screen by passing in the debtor selection and
	 * some parameters to be used...
	 */
	public void displayDebtorsHistory(Vector debtorSelection, boolean selectedCodes, String tranType,
	String rangeFrom, String rangeTo, String fromDate, String toDate) {
		// The debtor code is not reset here, so the history card keeps any code from an earlier
		// call.
		bvpDebtorHistory.setDebtorSelection(debtorSelection);
		bvpDebtorHistory.setTranType(tranType);
		bvpDebtorHistory.setRangeFrom(rangeFrom);
		bvpDebtorHistory.setRangeTo(rangeTo);
		bvpDebtorHistory.setFromDate(fromDate);
		bvpDebtorHistory.setToDate(toDate);
		bvpDebtorHistory.setSelectedCodes(selectedCodes);
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorHistory");
	}
	/**
	 * Displays the debtor history screen by passing in the debtor code
	 */
	public void displayDebtorsHistory(String debtorCode) {
		// An empty code becomes "all". The range and date settings from earlier calls stay on the
		// card.
		if (debtorCode.equals("")) {
			debtorCode = "all";
		}
		bvpDebtorHistory.setDebtorCode(debtorCode);
		// A single code is never a hand-picked selection, so the flag is cleared.
		bvpDebtorHistory.setSelectedCodes(false);
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorHistory");
	}
	/**
	 * Keeps a reference to the caller's vector rather than a copy.
	 */
	public void setDebtorSelection(Vector vDebtorCodes) {
		this.vDebtorCodes = vDebtorCodes;
	}
	public Vector getDebtorSelection() {
		return vDebtorCodes;
	}
	/**
	 * Sets the selection type, the user decides which type, True indicates that
	 * the debtorCodes are manually selected and false indicates that the range
	 * selection was chosen
	 */
	public void setSelectedCodes(boolean selectedCodes) {
		this.selectedCodes = selectedCodes;
	}
	public boolean getSelectedCodes() {
		return selectedCodes;
	}
	/**
	 * Displays the modify screen for the debtors application
	 */
	public void displayDebtorsModify() {
		// Shows the modify card with whatever settings it already holds.
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorModify");
	}
	/**
	 * Displays the modify screen for the debtors application by passing the
	 * selection type and the selection parameters
	 */
	public void displayDebtorsModify(boolean selectedCodes, String tranType,
	String rangeFrom, String rangeTo, String fromDate, String toDate) {
		// Every setting is passed on before the card is shown, so it opens with this selection.
		bvpDebtorModify.setSelectedCodes(selectedCodes);
		bvpDebtorModify.setTranType(tranType);
		bvpDebtorModify.setRangeFrom(rangeFrom);
		bvpDebtorModify.setRangeTo(rangeTo);
		bvpDebtorModify.setFromDate(fromDate);
		bvpDebtorModify.setToDate(toDate);
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorModify");
	}

	/**
	 * Displays the modify screen for the debtors application by passing the
	 * debtor code
	 */
	public void displayDebtorsModify(String debtorCode, String tranType,
	String rangeFrom, String rangeTo, String fromDate, String toDate) {
		// An empty code means all debtors; a null code throws a NullPointerException.
		if (debtorCode.equals("")) {
			debtorCode = "all";
		}
		bvpDebtorModify.setTranType(tranType);
		bvpDebtorModify.setRangeFrom(rangeFrom);
		bvpDebtorModify.setRangeTo(rangeTo);
		bvpDebtorModify.setFromDate(fromDate);
		bvpDebtorModify.setToDate(toDate);
		bvpDebtorModify.setDebtorCode(debtorCode);
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpDebtorModify");
	}

	/**
	 * Displays the Debtors Main screen for the debtors application
	 */
	public void displayDebtorsSelection() {
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpFTDebtorsSelection");
	}

	/**
	 * Displays the Debtors Details screen for the debtors application
	 */
	public void displayDebtorsDetails() {
		// This overload always shows every debtor.
		bvpMaintDebtorDetails.setDebtorCode("all");
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpMaintDebtorDetails");

	}
	/**
	 * Displays the Debtors Details screen for the debtors application by
	 * passing in the debtor code
	 */
	public void displayDebtorsDetails(String debtorCode) {
		if (debtorCode.equals("")) {
			debtorCode = "all";
		}
		bvpMaintDebtorDetails.setDebtorCode(debtorCode);
		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpMaintDebtorDetails");
	}

	/**
	 * Displays the Debtors Details screen for the debtors application by
	 * passing in the selection parameters as well as the debtor code. It is
	 * important to pass back the debtor code which was loaded and the cursor
	 * needs to be placed on the correct code when populating the screen with
	 * data
	 */
	public void displayDebtorsDetails(String tranType, String rangeFrom,
	String rangeTo, String fromDate, String toDate, String focusCode) {
		// The focus code is also used as the debtor code, so the details card loads that debtor
		// and places the cursor on it.
		bvpMaintDebtorDetails.setTranType(tranType);
		bvpMaintDebtorDetails.setRangeFrom(rangeFrom);
		bvpMaintDebtorDetails.setRangeTo(rangeTo);
		bvpMaintDebtorDetails.setFromDate(fromDate);
		bvpMaintDebtorDetails.setToDate(toDate);
		bvpMaintDebtorDetails.setFocusOnCode(focusCode);

		// Pass the debtor code to the details screen
		bvpMaintDebtorDetails.setDebtorCode(focusCode);

		cardLayoutBvpFTDebtorsCards.show(bvpFTDebtorsCards, "bvpMaintDebtorDetails");

	}
	/**
	 * Keeps a reference to the caller's vector rather than a copy.
	 */
	public void setVectorSelection(Vector vSelection) {
		this.vSelection = vSelection;
	}
	/**
	 * Set and Get the all rows data set
	 */
	public DataSet getDataSet() {
		return dsAllRows;
	}
	public void setDataSet(DataSet dsAllRows) {
		this.dsAllRows = dsAllRows;
	}
	public Vector getVectorSelection() {
		return vSelection;
	}
	public String getOptionSelected() {
		return sSelection;
	}
	public void setOptionSelected(String sSelection) {
		this.sSelection = sSelection;
	}

	//Declare Variables necessary for Panel
	BorderLayout borderLayout1 = new BorderLayout();

	}
