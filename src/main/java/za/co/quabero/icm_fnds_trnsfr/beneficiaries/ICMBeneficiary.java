/*
 * Hosts the beneficiary screens as named cards in one CardLayout container and switches between
 * them. The selection card is added once in jbInit. Create, modify, lock, unlock, delete and
 * display cards are built fresh on each call and swapped in through addCard, with previousScreen
 * recorded both here and on the new card. The details card is built on first use and kept, and
 * grid and status updates go to it only once it exists. Address, passport and SWIFT lookups open
 * dialogs whose editability depends on displayFunction; values read back in edit mode are stored
 * in fields served by getters.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_dialogs.ICMDlgBeneficiaryAddr;
import za.co.quabero.icm_dialogs.ICMDlgBeneficiaryPassport;
import za.co.quabero.icm_fnds_trnsfr.bic_enquiry.ICMBICFilter;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

public class ICMBeneficiary extends SBPanel
{
	/**
	 * Returned as the same object by getICMBeneficiarySelection; nothing in this class adds to it.
	 */
	private java.util.Vector vBeneficiaryCodes = new Vector();
	/**
	 * Returned by getOptionSelected until setOptionSelected replaces it.
	 */
	private String sSelection = "Create Beneficiary";
	private boolean selectedCodes;
	private String toDate;
	private String fromDate;
	private String rangeFrom;
	private String rangeTo;
	private String tranType;
	private String creditorCode;
	private String beneficiaryStatus;
	private WritableMatrixSelection selection;
	private ICMBeneficiarySelectionGrid selectionGrid;
	private String beneficiaryCode;
	private String previousScreen;
	private int selectedRowIndex;
	/**
	 * Set by displayICMBIC (four arguments), displayBenAddress and displayBenPassport. Any value
	 * other than the three Display/Authorise Change/Verify labels opens the dialogs in editable
	 * mode, including the initial value.
	 */
	private String displayFunction = new String();
	/**
	 * Address and passport values hold whatever was last passed in, or, in editable mode, what the
	 * dialog returned.
	 */
	String sBenAddr1;
	String sBenAddr2;
	String sBenAddr3;
	String sBenCity;
	String sBenZipCode;
	String sBenState;
	String sBenCountry;
	String sPassportCountry;
	String sPassportID;
	String sBenType;
	String sBenResStatus;

	XYLayout xYLayout1 = new XYLayout();
	SBBevelPanel bvpICMBeneficiaryCards = new SBBevelPanel();
	CardLayout cardLayout1 = new CardLayout();
	SBPanel currentPanel;
	/**
	 * Maps each card name to the component currently added under it, so addCard can find and
	 * remove the one it replaces.
	 */
	private java.util.Map cardsByName = new java.util.HashMap();

	private DataSet dsAllRows;
	ICMBeneficiaryDetails bvpICMBeneficiaryDetails;
 	/**
 	 * Built with this panel as owner during field initialisation, before the constructor calls
 	 * jbInit.
 	 */
 	ICMBeneficiarySelection bvpICMBeneficiarySelection = new ICMBeneficiarySelection(this);
 	ICMDlgBeneficiaryAddr ICMBenaddr;
 	ICMDlgBeneficiaryPassport ICMBenPassport;

	SBTableDataSet tdsSelection = new SBTableDataSet();
	/**
	 * Handed out by getCurrencyTable; this class itself does not load it.
	 */
	SBTableDataSet currencyTable = new SBTableDataSet();   
	/**
	 * Last SWIFT number read from an editable BIC dialog; kept across calls, so a read-only lookup
	 * returns this earlier value.
	 */
	String swft;
	
 
	/**
	 * Exceptions from jbInit are only printed, so the panel can come back without its cards in
	 * place.
	 */
	public ICMBeneficiary() {
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the selection card is added here, and directly rather than through addCard, so it never
	 * appears in cardsByName and is never replaced. The other cards are added on demand.
	 */
	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		bvpICMBeneficiaryCards.setLayout(cardLayout1);
		this.add(bvpICMBeneficiaryCards);

		bvpICMBeneficiaryCards.add(bvpICMBeneficiarySelection, "bvpICMBeneficiarySelection");
		displayICMBeneficiarySelection();
	}

	/**
	 * Map.put returns the component previously stored under the name. Removing it from the
	 * container stops replaced panels from piling up. For example, a second modify request drops
	 * the first modify panel before the new one is added under the same name.
	 */
	private void addCard(java.awt.Component card, String name) {
		java.awt.Component old = (java.awt.Component) cardsByName.put(name, card);
		if (old != null) {
			bvpICMBeneficiaryCards.remove(old);
		}
		bvpICMBeneficiaryCards.add(card, name);
	}

	/**
	 * Records previousScreen both here and on the new panel so the panel knows which screen to
	 * return to. Each call replaces the create card under the same name with a new one.
	 */
	public void displayICMBeneficiaryCreate(DataRow row, String previousScreen) {
		ICMBeneficiaryCreate create = new ICMBeneficiaryCreate(this);
		this.previousScreen = previousScreen;
		create.setPreviousScreen(previousScreen);
		// The card is added before its data row is set and before it is shown, so setDataRow runs
		// on a panel already in the container.
		addCard(create, "bvpICMBeneficiaryCreate");
		create.setDataRow(row);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryCreate");
		// Focus is requested after show so it lands on the now-visible OK button.
		create.btnBeneficiaryDetOK.requestFocus();
	}

	/**
	 * Passes the selection criteria to the new create card only. This panel's own tranType, range
	 * and date fields are left unchanged.
	 */
	public void displayICMBeneficiaryCreate(String tranType, String rangeFrom, String rangeTo, String dateFrom, String dateTo, String beneficiaryStatus, String previousScreen) {
		ICMBeneficiaryCreate create = new ICMBeneficiaryCreate(this);
		addCard(create, "bvpICMBeneficiaryCreate");
		this.previousScreen = previousScreen;
		create.setTranType(tranType);
		create.setPreviousScreen(previousScreen);
		create.setRangeFrom(rangeFrom);
		create.setRangeTo(rangeTo);
		create.setDateFrom(dateFrom);
		create.setDateTo(dateTo);
		create.setBeneficiaryStatus(beneficiaryStatus);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryCreate");
		create.btnBeneficiaryDetOK.requestFocus();
	}

	public void setSelectedRow(WritableMatrixSelection selection) {
		this.selection = selection;
	}

	/**
	 * Turns the row into the 22-entry vector form via createRowVector. Does nothing until a
	 * details card exists.
	 */
	public void updateGrid(boolean refresh, boolean keepSelection, DataRow row) {
		if (bvpICMBeneficiaryDetails != null) {
			bvpICMBeneficiaryDetails.updateGrid(refresh, keepSelection, createRowVector(row));
		}
	}

	public void updateGrid(boolean refresh, boolean keepSelection, Vector vector) {
		if (bvpICMBeneficiaryDetails != null) {
			bvpICMBeneficiaryDetails.updateGrid(refresh, keepSelection, vector);
		}
	}

	public void updateStatus(String status, String message) {
		if (bvpICMBeneficiaryDetails != null) {
			bvpICMBeneficiaryDetails.updateStatus(status, message);
		}
	}

	/**
	 * Builds 22 entries: columns 0 to 14 as strings, column 15 read as a BigDecimal and converted
	 * to text, then columns 16 to 21 as strings. A DataSetException is swallowed and the entries
	 * gathered so far are returned; a failure at column 16 yields 16 entries. Only
	 * DataSetException is caught, so a null in column 15 raises NullPointerException to the
	 * caller.
	 */
	public Vector createRowVector(DataRow row) {
		Vector vector = new Vector();
		try {
			for (int i=0; i<15; i++) {
				vector.add(row.getString(i));
			}
			vector.add(row.getBigDecimal(15).toString());
			for (int i=16; i<22; i++) {
				vector.add(row.getString(i));
			}
		} catch (DataSetException e) {
		}
		return vector;
	}

	public Vector getICMBeneficiarySelection() {
		return vBeneficiaryCodes;
	}

	public void setSelectedCodes(boolean selectedCodes) {
		this.selectedCodes = selectedCodes;
	}

	public boolean getSelectedCodes() {
		return selectedCodes;
	}

	public String getRangeFrom() {
		return rangeFrom;
	}

	public String getRangeTo() {
		return rangeTo;
	}

	public String getFromDate() {
		return fromDate;
	}

	public String getToDate() {
		return toDate;
	}

	public ICMBeneficiarySelectionGrid getSelectionGrid() {
		return selectionGrid;
	}

	/**
	 * Despite its name, stores the details panel used by updateGrid, updateStatus and
	 * displayICMBeneficiaryDetails. Passing a non-null panel makes displayICMBeneficiaryDetails
	 * show it instead of building its own.
	 */
	public void setSelectionGrid(ICMBeneficiaryDetails bvpICMBeneficiaryDetails) {
		this.bvpICMBeneficiaryDetails = bvpICMBeneficiaryDetails ;
	}

	public WritableMatrixSelection getSelectedRow() {
		return selection;
	}

	public void displayICMBeneficiaryModify(SBData data, String previousScreen) {
		ICMBeneficiaryModify modify = new ICMBeneficiaryModify(this);
		addCard(modify, "bvpICMBeneficiaryModify");
		this.previousScreen = previousScreen;
		modify.setPreviousScreen(previousScreen);
		modify.setData(data);
		// The "Details" origin hides a button on the modify card. previousScreen must not be null
		// here, since equals is called on it.
		if (previousScreen.equals("Details")) {
			modify.setButtonVisible(false);
		}
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryModify");
	}

	public void displayICMBeneficiaryModify(Vector vector, String previousScreen) {
		ICMBeneficiaryModify modify = new ICMBeneficiaryModify(this);
		addCard(modify, "bvpICMBeneficiaryModify");
		this.previousScreen = previousScreen;
		modify.setPreviousScreen(previousScreen);
		modify.setData(vector);
		if (previousScreen.equals("Details")) {
			modify.setButtonVisible(false);
		}
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryModify");
	}

	public void displayICMBeneficiaryModify(DataRow row, String previousScreen) {
		ICMBeneficiaryModify modify = new ICMBeneficiaryModify(this);
		addCard(modify, "bvpICMBeneficiaryModify");
		this.previousScreen = previousScreen;
		modify.setPreviousScreen(previousScreen);
		modify.setData(row);
		if (previousScreen.equals("Details")) {
			modify.setButtonVisible(false);
		}
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryModify");
	}

	/**
	 * Same flow as the plain modify overloads, but the card is constructed with its second
	 * argument true. It shares the card name "bvpICMBeneficiaryModify", so it replaces any plain
	 * modify card and vice versa.
	 */
	public void displayICMBeneficiaryModifyLimit(DataRow row, String previousScreen) {
		ICMBeneficiaryModify modify = new ICMBeneficiaryModify(this, true);
		addCard(modify, "bvpICMBeneficiaryModify");
		this.previousScreen = previousScreen;
		modify.setPreviousScreen(previousScreen);
		modify.setData(row);
		if (previousScreen.equals("Details")) {
			modify.setButtonVisible(false);
		}
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryModify");
	}

	public void displayICMBeneficiaryModifyLimit(Vector vector, String previousScreen) {
		ICMBeneficiaryModify modify = new ICMBeneficiaryModify(this, true);
		addCard(modify, "bvpICMBeneficiaryModify");
		this.previousScreen = previousScreen;
		modify.setPreviousScreen(previousScreen);
		modify.setData(vector);
		if (previousScreen.equals("Details")) {
			modify.setButtonVisible(false);
		}
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryModify");
	}

	/**
	 * Lock cards take a DataRow or a Vector. Either way, the previous lock card is replaced and
	 * focus goes to its OK button.
	 */
	public void displayICMBeneficiaryLock(DataRow row, String previousScreen) {
		ICMBeneficiaryLock lock = new ICMBeneficiaryLock(this);
		addCard(lock, "bvpICMBeneficiaryLock");
		this.previousScreen = previousScreen;
		lock.setPreviousScreen(previousScreen);
		lock.setData(row);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryLock");
		lock.btnBeneficiaryDetOK.requestFocus();
	}

	public void displayICMBeneficiaryLock(Vector vector, String previousScreen) {
		ICMBeneficiaryLock lock = new ICMBeneficiaryLock(this);
		addCard(lock, "bvpICMBeneficiaryLock");
		this.previousScreen = previousScreen;
		lock.setPreviousScreen(previousScreen);
		lock.setData(vector);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryLock");
		lock.btnBeneficiaryDetOK.requestFocus();
	}

	/**
	 * Focus goes to the Cancel button here, unlike the other card types, which focus OK.
	 */
	public void displayICMBeneficiaryDisplay(DataRow row, String previousScreen) {
		ICMBeneficiaryDisplay display = new ICMBeneficiaryDisplay(this);
		addCard(display, "bvpICMBeneficiaryDisplay");
		this.previousScreen = previousScreen;
		display.setPreviousScreen(previousScreen);
		display.setData(row);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryDisplay");
		display.btnBeneficiaryDetCancel.requestFocus();
	}

	public void displayICMBeneficiaryDisplay(SBData data, String previousScreen) {
		ICMBeneficiaryDisplay display = new ICMBeneficiaryDisplay(this);
		addCard(display, "bvpICMBeneficiaryDisplay");
		this.previousScreen = previousScreen;
		display.setPreviousScreen(previousScreen);
		display.setData(data);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryDisplay");
		display.btnBeneficiaryDetCancel.requestFocus();
	}

	public void displayICMBeneficiaryDisplay(Vector vector, String previousScreen) {
		ICMBeneficiaryDisplay display = new ICMBeneficiaryDisplay(this);
		addCard(display, "bvpICMBeneficiaryDisplay");
		this.previousScreen = previousScreen;
		display.setPreviousScreen(previousScreen);
		display.setData(vector);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryDisplay");
		display.btnBeneficiaryDetCancel.requestFocus();
	}

	/**
	 * Mirrors the lock flow, using a fresh unlock card under its own name.
	 */
	public void displayICMBeneficiaryUnlock(DataRow row, String previousScreen) {
		ICMBeneficiaryUnlock unlock = new ICMBeneficiaryUnlock(this);
		addCard(unlock, "bvpICMBeneficiaryUnlock");
		this.previousScreen = previousScreen;
		unlock.setPreviousScreen(previousScreen);
		unlock.setData(row);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryUnlock");
		unlock.btnBeneficiaryDetOK.requestFocus();
	}

	public void displayICMBeneficiaryUnlock(Vector vector, String previousScreen) {
		ICMBeneficiaryUnlock unlock = new ICMBeneficiaryUnlock(this);
		addCard(unlock, "bvpICMBeneficiaryUnlock");
		this.previousScreen = previousScreen;
		unlock.setPreviousScreen(previousScreen);
		unlock.setData(vector);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryUnlock");
		unlock.btnBeneficiaryDetOK.requestFocus();
	}
	
	/**
	 * The three read-only labels open the BIC filter with first argument false and leave swft
	 * untouched. The return value is then whatever the last editable lookup stored, or null if
	 * none has run. In any other mode, the dialog's SWIFT number replaces swft.
	 */
	public String displayICMBIC(String bicCode, String bankName, String bankCity)
	{
		String swiftCode = bicCode;
		String swiftName = bankName;
		String swiftCity = bankCity;
		
		if(displayFunction.equals("Beneficiary Details - Display") || displayFunction.equals("Beneficiary Details - Authorise Change")
				|| displayFunction.equals("Beneficiary Details - Verify"))
		{
			ICMBICFilter DlgBIC = new ICMBICFilter(false, getParentFrame(), "Swift Query", true, swiftCode, swiftName, swiftCity);
			
		}
		
		else
		{
			 ICMBICFilter DlgBIC = new ICMBICFilter(true, getParentFrame(), "Swift Query", true, swiftCode, swiftName, swiftCity);
			swft = DlgBIC.getSwiftNo();
			
		}
		
		return swft;
	}
	
	/**
	 * Stores displayFunction first so the three-argument overload picks the right mode. It then
	 * returns the swft that call set or left.
	 */
	public String displayICMBIC(String displayFunction, String bicCode, String bankName, String bankCity )
	{
		this.displayFunction = displayFunction;
		displayICMBIC(bicCode,bankName,bankCity);
		return swft;
	}

	/**
	 * Inputs are stored before the dialog opens, so in read-only mode the getters return exactly
	 * what was passed in. For example, with "Beneficiary Details - Verify", getBenCity returns the
	 * passed city.
	 */
	public void displayBenAddress(String displayFunction, String sBenAddr1, String sBenAddr2, String sBenAddr3, String sBenCity, String sBenZipCode, String sBenState, String sBenCountry)
	{
		this.displayFunction = displayFunction;
		this.sBenAddr1 = sBenAddr1;
		this.sBenAddr2 = sBenAddr2;
		this.sBenAddr3 = sBenAddr3;
		this.sBenCity = sBenCity;
		this.sBenZipCode = sBenZipCode;
		this.sBenState = sBenState;
		this.sBenCountry = sBenCountry;

		if(displayFunction.equals("Beneficiary Details - Display") || displayFunction.equals("Beneficiary Details - Authorise Change") || displayFunction.equals("Beneficiary Details - Verify"))
		{			
			ICMBenaddr = new ICMDlgBeneficiaryAddr(false, getParentFrame(), "Address Details", true, 
																				this.sBenAddr1, this.sBenAddr2, this.sBenAddr3,
																				this.sBenCity, this.sBenZipCode, this.sBenState, this.sBenCountry);
			displayICMBeneficiaryAddr();
		}

		else
		{
			ICMBenaddr = new ICMDlgBeneficiaryAddr(true, getParentFrame(), "Address Details", true,
																				this.sBenAddr1, this.sBenAddr2, this.sBenAddr3,
																				this.sBenCity, this.sBenZipCode, this.sBenState, this.sBenCountry);
			displayICMBeneficiaryAddr();
			// Read back only after displayICMBeneficiaryAddr has made the dialog visible and
			// returned. The edited values then overwrite the stored inputs.
			this.sBenAddr1 = ICMBenaddr.getBenAddr1();
			this.sBenAddr2 = ICMBenaddr.getBenAddr2();
			this.sBenAddr3 = ICMBenaddr.getBenAddr3();
			this.sBenCity = ICMBenaddr.getBenCity();
			this.sBenZipCode = ICMBenaddr.getBenZipCode();
			this.sBenState = ICMBenaddr.getBenState();
			this.sBenCountry = ICMBenaddr.getBenCountry();
		}
	}

	/**
	 * Follows the same read-only versus editable rule as displayBenAddress.
	 */
	public void displayBenPassport(String displayFunction, String sPassportID, String sPassportCountry, String sBenType, String sBenResStatus)
	{
		this.displayFunction = displayFunction;
		this.sPassportID = sPassportID;
		this.sPassportCountry = sPassportCountry;
		this.sBenType = sBenType;
		this.sBenResStatus = sBenResStatus;

		if(displayFunction.equals("Beneficiary Details - Display") || displayFunction.equals("Beneficiary Details - Authorise Change") || displayFunction.equals("Beneficiary Details - Verify"))
		{	
			ICMBenPassport = new ICMDlgBeneficiaryPassport(false, getParentFrame(), "Passport Details", true, this.sPassportID, this.sPassportCountry,
																											this.sBenType, this.sBenResStatus);
			displayICMBeneficiaryPassport();
		}

		else
		{
			ICMBenPassport = new ICMDlgBeneficiaryPassport(true, getParentFrame(), "Passport Details", true,  this.sPassportID, this.sPassportCountry,
																											this.sBenType, this.sBenResStatus);
			displayICMBeneficiaryPassport();
			// Only the passport ID and country are read back. Beneficiary type and residence
			// status keep the values passed in and have no getters here.
			this.sPassportID = ICMBenPassport.getPassportID();
			this.sPassportCountry = ICMBenPassport.getPassportCountry();
		}
	}
	
	/**
	 * The address getters return the last stored values, which displayBenAddress sets.
	 */
	public String getBenAddr1()
	{
		return sBenAddr1;
	}

	public String getBenAddr2()
	{
		return sBenAddr2;
	}


	public String getBenAddr3()
	{
		return sBenAddr3;
	}
	
	public String getBenCity()
	{
		return sBenCity;
	}

	public String getBenZipCode()
	{
		return sBenZipCode;
	}
	
	public String getBenState()
	{
		return sBenState;
	}

	public String getBenCountry()
	{
		return sBenCountry;
	}
	
	/**
	 * Updated in editable mode from the passport dialog; otherwise the value last passed to
	 * displayBenPassport.
	 */
	public String getPassportID()
	{
		return sPassportID;
	}

	public String getPassportCountry()
	{
		return sPassportCountry;
	}

	/**
	 * Each delete request replaces the earlier delete card under the same name and focuses its OK
	 * button.
	 */
	public void displayICMBeneficiaryDelete(DataRow row, String previousScreen) {
		ICMBeneficiaryDelete delete = new ICMBeneficiaryDelete(this);
		addCard(delete, "bvpICMBeneficiaryDelete");
		this.previousScreen = previousScreen;
		delete.setPreviousScreen(previousScreen);
		delete.setData(row);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryDelete");
		delete.btnBeneficiaryDetOK.requestFocus();
	}

	public void displayICMBeneficiaryDelete(Vector vector, String previousScreen) {
		ICMBeneficiaryDelete delete = new ICMBeneficiaryDelete(this);
		addCard(delete, "bvpICMBeneficiaryDelete");
		this.previousScreen = previousScreen;
		delete.setPreviousScreen(previousScreen);
		delete.setData(vector);
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryDelete");
		delete.btnBeneficiaryDetOK.requestFocus();
	}

	/**
	 * Shows the card added in jbInit. Unlike the others, it keeps its state between visits because
	 * it is never rebuilt.
	 */
	public void displayICMBeneficiarySelection()
	{
		cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiarySelection");
		bvpICMBeneficiarySelection.btnBeneficiaryDetSelOK.requestFocus();
	}

	/**
	 * Builds the details card once, using the tranType, range, date and status fields as they
	 * stand at that moment. The setters must therefore run before the first call; later changes
	 * have no effect while the cached panel exists. Each call only updates the selected row index
	 * and shows the card.
	 */
	public void displayICMBeneficiaryDetails(int rowIndex)
	{
		try{
			if(bvpICMBeneficiaryDetails == null)
			{
				bvpICMBeneficiaryDetails = new ICMBeneficiaryDetails(this);
				bvpICMBeneficiaryDetails.setTableModel(	tranType,
				                                       	rangeFrom,
				                                       	rangeTo,
				                                       	fromDate,
				                                       	toDate,
				                                       	beneficiaryStatus,
				                                       	"",
				                                       	"",
				                                       	"");

				addCard(bvpICMBeneficiaryDetails, "bvpICMBeneficiaryDetails");
			}
			bvpICMBeneficiaryDetails.setSelectedRowIndex(rowIndex);
			cardLayout1.show(bvpICMBeneficiaryCards, "bvpICMBeneficiaryDetails");
		}
		catch(MainframeConnectionException e)
		{
			// The error is shown and the reference cleared, so the next call tries to build the
			// panel again.
			SBException.showError(e.getMessage());
			bvpICMBeneficiaryDetails = null;
		}
		//  if the bvpICMBeneficiaryDetails is null
		catch(NullPointerException e)
		{
			System.out.println(e.getMessage());
			// The panel is kept only if it already sits in the cards container. Otherwise it is
			// dropped so the next call rebuilds and adds it.
			if (bvpICMBeneficiaryDetails != null && bvpICMBeneficiaryDetails.getParent() != bvpICMBeneficiaryCards) {
				bvpICMBeneficiaryDetails = null;
			}
		}
	}

	public void displayICMBeneficiaryDetails()
	{
		// Defaults to the first row.
		displayICMBeneficiaryDetails(0);
	}

	/**
	 * Centres the dialog on screen. A 1920x1080 screen and a 400x300 dialog give location (760,
	 * 390). ICMBenaddr must already be assigned, as displayBenAddress does.
	 */
	public void displayICMBeneficiaryAddr()
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = ICMBenaddr.getSize();
		ICMBenaddr.setLocation((screenSize.width - size.width)/2, (screenSize.height - size.height)/2);
		ICMBenaddr.setVisible(true);
	}

	/**
	 * Same centring as the address dialog. ICMBenPassport must already be assigned, as
	 * displayBenPassport does.
	 */
	public void displayICMBeneficiaryPassport()
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = ICMBenPassport.getSize();
		ICMBenPassport.setLocation((screenSize.width - size.width)/2, (screenSize.height - size.height)/2);
		ICMBenPassport.setVisible(true);
	}

	/**
	 * Read-only accessors and plain setters for the option label, previous screen and currency
	 * table.
	 */
	public String getOptionSelected() 	{return sSelection;}

	public String getPreviousScreen() 	{return previousScreen;}
	
	public SBTableDataSet getCurrencyTable() {return currencyTable;}

	public void setOptionSelected(String sSelection) {this.sSelection = sSelection;}

	/**
	 * The range, date, transaction type and status setters feed the details card only if they run
	 * before it is first built.
	 */
	public void setRangeFrom(String rangeFrom) 	{this.rangeFrom = rangeFrom;}

	public void setRangeTo(String rangeTo)		{this.rangeTo = rangeTo;}

	public void setDateFrom(String fromDate) 	{this.fromDate = fromDate;}

	public void setDateTo(String toDate) 		{this.toDate = toDate;}

	public void setTranType(String tranType) 	{this.tranType = tranType;}

	public void setBeneficiaryStatus(String beneficiaryStatus) 	{this.beneficiaryStatus = beneficiaryStatus;}

	public void setBeneficiaryCode(String beneficiaryCode) {this.beneficiaryCode = beneficiaryCode;}
	
	public String getBeneficiaryCode() {return beneficiaryCode;}

	/**
	 * Stored here only. displayICMBeneficiaryDetails takes its row index as a parameter and does
	 * not read this field.
	 */
	public void setSelectedRowIndex(int selectedRowIndex)
	{
		this.selectedRowIndex = selectedRowIndex;
	}

	public int getSelectedRowIndex()
	{
		return selectedRowIndex;
	}
}
