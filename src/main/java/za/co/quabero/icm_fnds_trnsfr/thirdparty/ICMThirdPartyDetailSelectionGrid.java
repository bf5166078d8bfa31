/*
 * Shows beneficiary records in a display grid backed by one SBTableDataSet that every load method
 * refills. The getListOfBeneficiary overloads, validBeneficiary and getBeneficiary build an "N ICM
 * GET BENEFICIARY LIST" request in getBeneficiaryResult and send it through the ICM session's ORB
 * client. When no error comes back, they load the reply into the data set and replace status codes
 * with names via setStringNames. The load* methods instead store a PaymentBeneficiaryModeller and
 * fetch through it in loadBeneficiaries, so one of them must run before loadBeneficiaries is
 * called directly. Errors are shown to the user rather than thrown.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_gen_models.PaymentBeneficiaryModeller;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMThirdPartyDetailSelectionGrid extends SBDisplayGrid
{
    /**
     * Assigned only by loadAllBeneficiaries, loadABeneficiary and loadRangeOfBeneficiaries; if
     * loadBeneficiaries runs while it is null, the resulting exception is caught there and shown.
     */
    PaymentBeneficiaryModeller modeller;
    SBTableDataSet tdsMaintBeneficiaryDetls = new SBTableDataSet();
    public ICMThirdPartyDetailSelectionGrid() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

	}

	public void jbInit() throws Exception
	{
		// Popups are turned off and whole rows are selected; the data set is opened before it is
		// bound to the grid.
		setShowPopup(false);
		setAllColumnProperties();
		addColumnsToGrid();
		tdsMaintBeneficiaryDetls.open();
		setDataSet(tdsMaintBeneficiaryDetls);
		setSelectRow(true);

	}

	/* Setting all properties of the columns */

	public void setAllColumnProperties() throws Exception
	{

	}

	/* Adding the columns to the Grid */
	public void addColumnsToGrid() throws Exception
	{

	}

/* Setting the properties of a column */
	public void setColumnProperties (Column col, String days, String caption, int datatype, int width, int align,String mask, boolean vis )
        throws Exception
	{
		// The second argument becomes the column name and the last one is passed to setHidden, so
		// true hides the column.
		col.setColumnName(days);
		col.setCaption(caption);
		col.setDataType(datatype);
		col.setWidth(width);
		col.setAlignment(align);
		col.setDisplayMask(mask);
		col.setHidden(vis);
	}

	/*
	*  get list of beneficiaries and load them into the grid.
	*/
	public boolean getListOfBeneficiary(String getListHere, String benCodeIndex,
										String beneficiaryCode, String fromIntBenCode,
										String toIntBenCode, String statusCode, String numberOfRec,
										 String partnerCode, String endOfListInd)
	{
		// Pass parameters to session
		// Get array of Beneificaries
		SBData beneficiaries = getBeneficiaryResult(getListHere,
			benCodeIndex, beneficiaryCode, fromIntBenCode, toIntBenCode ,
			statusCode, numberOfRec, partnerCode, endOfListInd);
		/* Add rows to Table Data set */
		boolean loadedOk = true;
		// On a server error the message is shown and false is returned; a DataSetException while
		// loading is shown, but the method still returns true.
		if(beneficiaries.hasError())
		{
			loadedOk = false;
			SBException.showError(beneficiaries.getError());
		}else
		{
			try
			{
				tdsMaintBeneficiaryDetls.open();
				tdsMaintBeneficiaryDetls.setSBData(beneficiaries,true);
                // Runs after the rows are loaded, so each status code in them is turned into its
                // name.
                setStringNames();
			}catch(DataSetException dse)
			{
				SBException.showError(dse);
			}
		}
		return loadedOk;
	}
	public boolean getListOfBeneficiary(){
		try{
			// Clears existing rows first, then asks for every beneficiary with indicator "A",
			// zero-filled from and to codes and "N" as the end-of-list flag.
			tdsMaintBeneficiaryDetls.deleteAllRows();
		}catch(DataSetException ex){
			SBException.showError(ex);
		}
		return getListOfBeneficiary("A", "", "", "000000", "000000", "", "0000", "", "N");
	}
	public boolean getListOfBeneficiary(String intBenCodeLow, String intBenCodeUpp){

		// Range request: indicator "R" with the two codes as from and to beneficiary, and "0" for
		// both internal codes.
		return getListOfBeneficiary("R", intBenCodeLow, intBenCodeUpp, "0", "0", "", "0000", "","N");
	}
	public boolean getListOfBeneficiary(String listOption, String intBenCodeLow, String intBenCodeUpp){

		// Lets the caller pick the indicator and repeats the two codes in both the beneficiary and
		// internal code positions.
		return getListOfBeneficiary(listOption, intBenCodeLow, intBenCodeUpp, intBenCodeLow, intBenCodeUpp, "", "0000", "","N");
	}
	public boolean getListOfBeneficiary(String statusCode)
	{
		Session.showStatusMsg("Processing request...");
		// Status request: indicator "T" with only the status code filled in.
		return getListOfBeneficiary("T","","","","",statusCode,"0000","","N");
	}

   	/**
	* Checks that a particular beneficiary code is found */
	public boolean validBeneficiary(String beneficiaryCode)
	{
		// Single-code request with indicator "S"; true means the reply had no error, and the reply
		// is loaded into the grid as well.
		return getListOfBeneficiary("S",beneficiaryCode,"","","",
			"","000000","","N");
	}

   /**
	*  get list of beneficiaries between a specified from and to beneficiary code
	*  with the given status. */

	public boolean getListOfBeneficiaryRangeWithStatus(String fromBen, String toBen,
		String status)
	{
		Session.showStatusMsg("Processing request...");
		// Indicator "C" combines the from and to codes with a status.
		return getListOfBeneficiary("C", fromBen, toBen, "", "",
				status, "0000", "","N");
	}

/////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Controller method for populating grid with data
     */
    public boolean loadBeneficiaries(String getListHere, String benCodeIndex,
                                        String beneficiaryCode, String statusCode, String numberOfRec,
                                         String endOfListInd){
        // Stays false on any server error or modeller exception; it is set true before the data
        // set is filled, so a DataSetException still returns true.
        boolean loadedOk = false;
        try {
            SBData beneficiaries = modeller.getBeneficiary(getListHere,
                    benCodeIndex, beneficiaryCode);
            if (beneficiaries.hasError()) {
                SBException.showError(beneficiaries.getError());
            } else {
                try {
                    loadedOk = true;
                    tdsMaintBeneficiaryDetls.open();
                    tdsMaintBeneficiaryDetls.setSBData(beneficiaries, true);
                    // Moves the cursor to the first loaded row; unlike getListOfBeneficiary, this
                    // path leaves status codes as they arrived.
                    tdsMaintBeneficiaryDetls.first();
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                }
            }
        }catch (Exception ex){
            SBException.showError(ex);
        }
        return loadedOk;
    }
    /**
     * utility method for fetching all beneficiaries
     */
    public boolean loadAllBeneficiaries(PaymentBeneficiaryModeller modeller){
        this.modeller = modeller;
        Session.showStatusMsg("Processing request...");
        // All beneficiaries: indicator "A" with empty codes.
        return loadBeneficiaries("A", "", "", "0000", "", "N");
    }
    /**
     * utility method for fetching a single beneficiary
     */
    public boolean loadABeneficiary(PaymentBeneficiaryModeller modeller, String beneficiaryCode){
        this.modeller = modeller;
        // The single code is passed as the index argument, e.g. loadABeneficiary(m, "B001") asks
        // the modeller for "S", "B001" and "".
        return loadBeneficiaries("S", beneficiaryCode, "", "000000", beneficiaryCode, "N");
    }
    /**
     * utility method for fetching a range of beneficiaries
     */
    public boolean loadRangeOfBeneficiaries(PaymentBeneficiaryModeller modeller, String fromBenCode, String toBenCode){
        this.modeller = modeller;
        // The from and to codes travel as the index and code arguments with indicator "R".
        return loadBeneficiaries("R", fromBenCode, toBenCode, "0000", "", "N");
    }

    public String getBeneficiaryCode(DataRow dataRow){
        String value  =  new String();
        try{
            // Reads the "Beneficiary Code" column; if that fails, the error is shown and an empty
            // string is returned, and getStatus does the same for "Status Code".
            value = dataRow.getString("Beneficiary Code");
        }catch(DataSetException dse){
            SBException.showError(dse);
        }
        return value;
    }

    public String getStatus(DataRow dataRow){
        String value  =  new String();
        try{
            value = dataRow.getString("Status Code");
        }catch(DataSetException dse){
            SBException.showError(dse);
        }
        return value;
    }

    public boolean isEmpty(){
        // Reports empty when the check itself throws.
        boolean empty = true;
        try{
            empty = tdsMaintBeneficiaryDetls.isEmpty();
        } catch(Exception e) {
            e.printStackTrace();
        }
        return empty;
    }

    public void setStringNames() {
        int index = 0;
        ICMThirdPartyDetailStatus tpds = new ICMThirdPartyDetailStatus();
        try {
            // Visits each row by index, replacing the "Beneficiary Status" code with the name from
            // ICMThirdPartyDetailStatus; with three rows it visits rows 0, 1 and 2, then posts
            // once after the loop.
            while(index<tdsMaintBeneficiaryDetls.rowCount()) {
                tdsMaintBeneficiaryDetls.goToRow(index);
                index++;
                tdsMaintBeneficiaryDetls.setString("Beneficiary Status", tpds.getStatusName(tdsMaintBeneficiaryDetls.getString("Beneficiary Status")));
            }
            tdsMaintBeneficiaryDetls.post();
        } catch(DataSetException e) {
            SBException.showError(e);
        }
    }

    public SBTableDataSet getBeneficiaryDetails(){
        return tdsMaintBeneficiaryDetls;
    }

    /**
	* Retrieves a single beneficiary and returns the SBData received
	*/
	public SBData getBeneficiary(String beneficiaryCode)
	{
		try {
			// Clears the grid before the single-code request; the raw reply is returned even on
			// error, so the caller can test hasError itself.
			tdsMaintBeneficiaryDetls.deleteAllRows();
		} catch(DataSetException dse) {
			SBException.showError(dse);
		}
		/* selection indicator, from beneficiary, to beneficiary, from date,
		to date, status, noOfRecordsToReturn, lastBeneficiary, endOfListInd */
				SBData fnmodels = getBeneficiaryResult("S", beneficiaryCode, "",
			"0","0", "","0000", "","N");
		if (fnmodels.hasError())
		{
			SBException.showError(fnmodels.getError());
		} else {
			try {
				tdsMaintBeneficiaryDetls.open();
				tdsMaintBeneficiaryDetls.setSBData(fnmodels,true);
                setStringNames();
			} catch(DataSetException dse) {
				SBException.showError(dse);
			}
		}
		return fnmodels;
	}


	public SBData getBeneficiaryResult(
			String listOption, // R=between from/to Beneficiary Codes,S=unique Code
			String fromBeneCode, String toBeneCode, String fromIntBenCode, String toIntBenCode,
			String statusCode, String numberOfRec, String partnerCode, String endOfListInd)
	{
		SBParams params = new SBParams();
	    // Every value passes through SBUtils.formatString with its own size argument, such as 5
	    // for user and operator, 1 for the indicators and 16 for beneficiary codes.
	    params.setMessageId("N ICM GET BENEFICIARY LIST");
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("SELECTION-IND", SBUtils.formatString(listOption, 0, 1));
		params.addParam("FROM-BENEFICIARY", SBUtils.formatString(fromBeneCode, 0, 16));
		params.addParam("TO-BENEFICIARY", SBUtils.formatString(toBeneCode, 0, 16));
		// Account and currency are always sent blank.
		params.addParam("BENEFICIARY_ACCOUNT", SBUtils.formatString("", 0, 30));
		params.addParam("BENEFICIARY_CURR", SBUtils.formatString("", 0, 3));
		// The internal beneficiary codes travel in the FROM-FROM and TO-DATE parameters.
		params.addParam("FROM-FROM", SBUtils.formatString(fromIntBenCode, 0, 8));
		params.addParam("TO-DATE", SBUtils.formatString(toIntBenCode, 0, 8));
		params.addParam("SELECT-STATUS", SBUtils.formatString(statusCode, 0, 2));
		params.addParam("NUMBER-RETURN2", SBUtils.formatString(numberOfRec, 1, 6));
		params.addParam("LAST-BENEFICIARY", SBUtils.formatString(partnerCode,0, 16));
		params.addParam("EOF", SBUtils.formatString(endOfListInd, 0, 1));

		// The reply carries its own error flag, which callers check with hasError before loading
		// rows.
		return IcmSession.getSBOrbClient().getData(params);
	}

}
