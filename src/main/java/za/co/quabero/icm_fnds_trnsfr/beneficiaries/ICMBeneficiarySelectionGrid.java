/*
 * Keeps a read-only grid of beneficiaries backed by one table dataset whose twenty-two columns are
 * defined in the constructor and must exist before any load. Rows arrive by two routes that share
 * that dataset: the getListOfBeneficiary family and getBeneficiary send a fixed-width ORB request
 * through getBeneficiaryResult and then swap status codes for names, while the load methods first
 * store a PaymentBeneficiaryModeller and ask it for the data. Each load replaces what the grid
 * shows, and getBeneficiaryCode, getStatus and getBeneficiaryDetails read back from the same
 * dataset.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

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

/**
 * A read-only grid of beneficiaries, filled either by the ORB message request or through a
 * PaymentBeneficiaryModeller.
 */
public class ICMBeneficiarySelectionGrid extends SBDisplayGrid {
    private String focusOnCode = "";
    /**
     * Set only by the three public load methods and read by loadBeneficiaries, so it stays null
     * until one of them has run.
     */
    PaymentBeneficiaryModeller modeller;

    /**
     * The one dataset every load writes into; getBeneficiaryDetails hands out this same instance,
     * so callers see later reloads.
     */
    SBTableDataSet tdsMaintBeneficiaryDetls = new SBTableDataSet();

    /**
     * Each column's name doubles as the key for reads by name, such as "Beneficiary Code", "Status
     * Code" and "Beneficiary Status" further down.
     */
    Column colMBDBeneficiaryCode = new Column();
    Column colMBDBeneficiaryName = new Column();
    Column colMBDBeneficiaryAddr1 = new Column();
    Column colMBDBeneficiaryAddr2 = new Column();
    Column colMBDBeneficiaryAddr3 = new Column();
    Column colMBDSWIFTAddress = new Column();
    /**
     * Named "Receivers Correspondent Address" and placed last in the column array, although it is
     * declared beside the other SWIFT column.
     */
    Column colMBDSWIFTAddress2 = new Column();
    Column colMBDBeneficiaryStatus = new Column();
    Column colMBDBeneficiaryFaxNo = new Column();
    Column colMBDBeneficiaryBankerAccount = new Column();
    Column colMBDBeneficiaryBankerAddr1 = new Column();
    Column colMBDBeneficiaryBankerAddr2 = new Column();
    Column colMBDBeneficiaryBankerAddr3 = new Column();
    Column colMBDBeneficiaryBankerName = new Column();
    Column colMBDStatusCode = new Column();
    Column colMBDStatus = new Column();
    Column colMBDBeneficiaryLimit = new Column();
    Column colMBDBeneficiaryChargeInd = new Column();
    Column colMBDBeneficiaryLimitCurrency = new Column();
    Column colMBDSortCode = new Column();
    /**
     * Named "SWIFT Address", while colMBDSWIFTAddress carries "Destination SWIFT Address"; the two
     * are distinct columns.
     */
    Column colMBDClientSWIFT = new Column();
    Column colMBDCountryCode = new Column();

    /**
     * A failure during setup is only printed, so the grid can be left with some columns configured
     * and no dataset attached.
     */
    public ICMBeneficiarySelectionGrid() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        setShowPopup(false);
        // Properties are applied before the columns are handed to the dataset, so the dataset
        // receives fully configured columns.
        setAllColumnProperties();
        addColumnsToGrid();
        // The dataset is opened before it is attached so that the grid binds to the columns
        // already defined.
        tdsMaintBeneficiaryDetls.open();
        this.setDataSet(tdsMaintBeneficiaryDetls);
        this.setSelectRow(true);
        // The Status column starts hidden and stays so until setStatusVisible is called.
        setStatusInvisible();
    }

    // Data type 16 is a string column, 10 a decimal column
    public void setAllColumnProperties() throws Exception {
        // Alignment 1 is used for every text column and 3 only for the limit; columns passed true
        // here (fax, bankers addresses, status code, charges, sort code, SWIFT, country,
        // correspondent) are hidden but still hold data.
        setColumnProperties(colMBDBeneficiaryCode, "Beneficiary Code", "Beneficiary Code", 16, 16, 1, "",
                false);
        setColumnProperties(colMBDBeneficiaryName, "Beneficiary Name", "Beneficiary Name", 16, 35, 1, "",
                false);
        setColumnProperties(colMBDBeneficiaryAddr1, "Beneficiary Address 1", "Beneficiary Address 1", 16,
                35, 1, "", false);
        setColumnProperties(colMBDBeneficiaryAddr2, "Beneficiary Address 2", "Beneficiary Address 2", 16,
                35, 1, "", false);
        setColumnProperties(colMBDBeneficiaryAddr3, "Beneficiary Address 3", "Beneficiary Address 3", 16,
                35, 1, "", false);
        setColumnProperties(colMBDSWIFTAddress, "Destination SWIFT Address", "Destination SWIFT Address",
                16, 11, 1, "", false);
        setColumnProperties(colMBDBeneficiaryStatus, "Beneficiary Status", "Beneficiary Status", 16, 1, 1,
                "", false);
        setColumnProperties(colMBDBeneficiaryFaxNo, "Beneficiary Fax No", "Beneficiary Fax No", 16, 16, 1,
                "", true);
        setColumnProperties(colMBDBeneficiaryBankerAccount, "Beneficiary Bankers Account", "Beneficiary Bankers Account",
                16, 35, 1, "", false);
        setColumnProperties(colMBDBeneficiaryBankerAddr1, "Beneficiary Bankers Address 1",
                "Beneficiary Bankers Address 1", 16, 30, 1, "", true);
        setColumnProperties(colMBDBeneficiaryBankerAddr2, "Beneficiary Bankers Address 2",
                "Beneficiary Bankers Address 2", 16, 30, 1, "", true);
        setColumnProperties(colMBDBeneficiaryBankerAddr3, "Beneficiary Bankers Address 3",
                "Beneficiary Bankers Address 3", 16, 30, 1, "", true);
        setColumnProperties(colMBDBeneficiaryBankerName, "Beneficiary Bankers Name", "Beneficiary Bankers Name",
                16, 30, 1, "", false);
        setColumnProperties(colMBDStatusCode, "Status Code", "Status Code", 16, 2, 1, "", true);
        setColumnProperties(colMBDStatus, "Status", "Status", 16, 30, 1, "", false);
        // The limit is the only decimal column, and its mask allows an optional third decimal
        // place.
        setColumnProperties(colMBDBeneficiaryLimit, "Beneficiary Limit", "Beneficiary Limit", 10, 16, 3,
                "#,###,###,###,##0.00#", false);
        setColumnProperties(colMBDBeneficiaryChargeInd, "Beneficiary Charges", "Beneficiary Charges", 16, 3,
                1, "", true);
        setColumnProperties(colMBDBeneficiaryLimitCurrency, "Beneficiary Limit Currency", "Beneficiary Limit Currency",
                16, 3, 1, "", false);
        setColumnProperties(colMBDSortCode, "Sort Code", "Sort Code", 16, 35, 1, "", true);
        setColumnProperties(colMBDClientSWIFT, "SWIFT Address", "SWIFT Address", 16, 11, 1, "", true);
        setColumnProperties(colMBDCountryCode, "Country Code", "Country Code", 16, 2, 1, "", true);
        setColumnProperties(colMBDSWIFTAddress2, "Receivers Correspondent Address", "Receivers Correspondent Address",
                16, 11, 1, "", true);

        // The scale is set after setColumnProperties, so the limit column holds two decimal
        // places.
        colMBDBeneficiaryLimit.setScale(2);
    }

    /**
     * The order of this array sets the column index, which ICMBeneficiaryPrint.createRowHashMap
     * relies on.
     */
    public void addColumnsToGrid() throws Exception {
        tdsMaintBeneficiaryDetls.setColumns(new Column[] { colMBDBeneficiaryCode, colMBDBeneficiaryName,
                colMBDBeneficiaryAddr1, colMBDBeneficiaryAddr2, colMBDBeneficiaryAddr3, colMBDSWIFTAddress,
                colMBDBeneficiaryStatus, colMBDBeneficiaryFaxNo, colMBDBeneficiaryBankerAccount,
                colMBDBeneficiaryBankerAddr1, colMBDBeneficiaryBankerAddr2, colMBDBeneficiaryBankerAddr3,
                colMBDBeneficiaryBankerName, colMBDStatusCode, colMBDStatus, colMBDBeneficiaryLimit,
                colMBDBeneficiaryChargeInd, colMBDBeneficiaryLimitCurrency, colMBDSortCode, colMBDClientSWIFT,
                colMBDCountryCode, colMBDSWIFTAddress2 });
    }

    /**
     * Applies all seven settings to whichever column is passed; a failing setter throws up through
     * setAllColumnProperties to jbInit, where the constructor catches it.
     */
    public void setColumnProperties(Column colAccountDetails, String columnName, String caption, int dataType, int width,
            int alignment, String mask, boolean hidden) throws Exception {
        colAccountDetails.setColumnName(columnName);
        colAccountDetails.setCaption(caption);
        colAccountDetails.setDataType(dataType);
        colAccountDetails.setWidth(width);
        colAccountDetails.setAlignment(alignment);
        colAccountDetails.setDisplayMask(mask);
        colAccountDetails.setHidden(hidden);
    }

    /**
     * All the public list methods route through here, and they differ only by the selection
     * indicator and the parameters they fill in. The method returns false only when the server
     * reports an error, and a local dataset failure is shown to the user but still returns true.
     */
    public boolean getListOfBeneficiary(String ind, String rangeFrom, String rangeTo, String dateFrom, String dateTo,
            String status, String numberToReturn, String lastBeneficiary, String eof) {
        // Starts true so that only a server error turns the result false.
        boolean success = true;
        SBData data = getBeneficiaryResult(ind, rangeFrom, rangeTo, dateFrom, dateTo, status, numberToReturn,
                lastBeneficiary, eof);

        if (data.hasError()) {
            success = false;
            SBException.showError(data.getError());
        } else {
            try {
                tdsMaintBeneficiaryDetls.open();
                tdsMaintBeneficiaryDetls.setSBData(data, true);
                // Status names are filled in only after a successful load, so the grid never
                // renames a stale or empty result.
                setStringNames();
            } catch (DataSetException e) {
                SBException.showError(e);
            }
        }

        return success;
    }

    /**
     * Clears the current rows first, so that a failed request leaves the grid empty instead of
     * showing stale data.
     */
    public boolean getListOfBeneficiary() {
        // A failed clear is shown but the request is still sent.
        try {
            tdsMaintBeneficiaryDetls.deleteAllRows();
        } catch (DataSetException e) {
            SBException.showError(e);
        }

        // Indicator "A" lists all beneficiaries, with zero-filled dates, no range and a count of
        // "0000".
        return getListOfBeneficiary("A", "", "", "000000", "000000", "", "0000", "", "N");
    }

    public boolean getListOfBeneficiary(String rangeFrom, String rangeTo) {
        // Indicator "R" lists a code range; the dates are sent as "0" rather than six zeros.
        return getListOfBeneficiary("R", rangeFrom, rangeTo, "0", "0", "", "0000", "", "N");
    }

    /**
     * The range bounds are also sent as the date bounds, so the same two values serve both fields.
     */
    public boolean getListOfBeneficiary(String ind, String rangeFrom, String rangeTo) {
        return getListOfBeneficiary(ind, rangeFrom, rangeTo, rangeFrom, rangeTo, "", "0000", "", "N");
    }

    public boolean getListOfBeneficiary(String status) {
        // Display status message
        // -----------------------
        Session.showStatusMsg("Processing request...");

        // Indicator "T" selects by status alone.
        return getListOfBeneficiary("T", "", "", "", "", status, "0000", "", "N");
    }

    /**
     * A request counts as valid when the server returns no error, which is not the same as
     * confirming that a matching row came back.
     */
    public boolean validBeneficiary(String beneficiary) {
        boolean valid;

        // Indicator "S" asks for one beneficiary, with the count given as six zeros instead of
        // four.
        valid = getListOfBeneficiary("S", beneficiary, "", "", "", "", "000000", "", "N");

        return valid;
    }

    public boolean getListOfBeneficiaryRangeWithStatus(String rangeFrom, String rangeTo, String status) {
        // Display status message
        // ------------------------
        Session.showStatusMsg("Processing request...");

        // Indicator "C" combines a code range with a status.
        return getListOfBeneficiary("C", rangeFrom, rangeTo, "", "", status, "0000", "", "N");
    }

    /**
     * Only the selection indicator and the two bounds reach the modeller, and the status, count
     * and last-ID arguments are ignored. The modeller field must already be set, because otherwise
     * the exception is caught and the method returns false.
     */
    public boolean loadBeneficiaries(String selectionIndicator, String fromBeneficiary, String toBeneficiary,
            String status, String numberToReturn, String lastId) {
        SBData data;
        // Starts false, so a null modeller or a server error returns false.
        boolean bool = false;

        try {
            data = modeller.getBeneficiary(selectionIndicator, fromBeneficiary, toBeneficiary);
            if (data.hasError()) {
                SBException.showError(data.getError());
            } else {
                try {
                    // Set before the dataset is touched, so a local dataset failure still returns
                    // true, matching getListOfBeneficiary.
                    bool = true;
                    tdsMaintBeneficiaryDetls.open();
                    // Unlike the ORB path, no setStringNames follows here, so Beneficiary Status
                    // keeps the codes the modeller returned.
                    tdsMaintBeneficiaryDetls.setSBData(data, true);
                    // Moves the cursor to the first row so that a following getSelectedRow sees a
                    // defined row.
                    tdsMaintBeneficiaryDetls.first();
                } catch (DataSetException e) {
                    SBException.showError(e);
                }
            }
        } catch (Exception e) {
            SBException.showError(e);
        }
        return bool;
    }

    public boolean loadAllBeneficiaries(PaymentBeneficiaryModeller modeller) {
        boolean bool;
        this.modeller = modeller;

        Session.showStatusMsg("Processing request...");
        // The later arguments fill parameters loadBeneficiaries ignores, so only "A" and the blank
        // bounds reach the modeller.
        bool = loadBeneficiaries("A", "", "", "0000", "", "N");
        return bool;
    }

    public boolean loadABeneficiary(PaymentBeneficiaryModeller modeller, String beneficiaryCode) {
        this.modeller = modeller;
        // The code is passed as both the lower bound and the ignored last-ID argument; only the
        // lower bound reaches the modeller.
        return loadBeneficiaries("S", beneficiaryCode, "", "000000", beneficiaryCode, "N");
    }

    public boolean loadRangeOfBeneficiaries(PaymentBeneficiaryModeller modeller, String beneficiaryCodeFrom,
            String beneficiaryCodeTo) {
        this.modeller = modeller;
        // The modeller receives "R" with both bounds.
        return loadBeneficiaries("R", beneficiaryCodeFrom, beneficiaryCodeTo, "0000", "", "N");
    }

    /**
     * Reads by column name, and returns an empty string if the read fails.
     */
    public String getBeneficiaryCode(DataRow dataRow) {
        String beneficiaryCode = new String();
        try {
            beneficiaryCode = dataRow.getString("Beneficiary Code");
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return beneficiaryCode;
    }

    public String getStatus(DataRow dataRow) {
        String Status = new String();
        try {
            // Reads the raw two-character code column, not the display column "Status".
            Status = dataRow.getString("Status Code");
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return Status;
    }
    
    /**
     * If the check throws, the method reports the grid as empty.
     */
    public boolean isEmpty() {

      // Defaults to true so that a failed check reads as empty.
      boolean isempty = true;
      
      try {
        isempty = tdsMaintBeneficiaryDetls.isEmpty();
      }
      catch (Exception e2) {
        e2.printStackTrace();
      }
      
      return isempty;
    }

    public void setStatusInvisible() {
        try {
            // Visibility 0 hides the column; setStatusVisible passes 1 to show it.
            colMBDStatus.setVisible(0);
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    public void setStatusVisible() {
        try {
            colMBDStatus.setVisible(1);
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Replaces each status code with its display name from ICMBeneficiaryStatus.
     */
    public void setStringNames() {
        DataRow row;
        ICMBeneficiaryStatus beneficiaryStatus = new ICMBeneficiaryStatus();

        try {
            // Each pass moves the cursor with goToRow and then edits that row, so the cursor ends
            // on the last row.
            for (int i = 0; i < tdsMaintBeneficiaryDetls.rowCount(); i++) {
                tdsMaintBeneficiaryDetls.goToRow(i);
                // The value read is replaced in place, so a row whose code has already become a
                // name is passed to getStatusName again on a second run.
                tdsMaintBeneficiaryDetls.setString("Beneficiary Status", beneficiaryStatus.getStatusName(tdsMaintBeneficiaryDetls.getString("Beneficiary Status")));
            }
            // Called once after the loop for the edit still pending on the row the cursor ended
            // on.
            tdsMaintBeneficiaryDetls.post();
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    public SBTableDataSet getBeneficiaryDetails() {
        return tdsMaintBeneficiaryDetls;
    }

    /**
     * Unlike getListOfBeneficiary, this returns the raw server data even on error, so callers must
     * check hasError themselves.
     */
    public SBData getBeneficiary(String beneficiaryCode) {
        try {
            // Cleared first, so an error response leaves the grid empty.
            tdsMaintBeneficiaryDetls.deleteAllRows();

        }
        catch (DataSetException e) {
            SBException.showError(e);
        }
        // The same "S" request as validBeneficiary but with dates "0" and a count of "0000".
        SBData data = getBeneficiaryResult("S", beneficiaryCode, "", "0", "0", "", "0000", "", "N");
        if (data.hasError()) {
            SBException.showError(data.getError());
        }
        else {
            try {
                tdsMaintBeneficiaryDetls.open();
                tdsMaintBeneficiaryDetls.setSBData(data, true);
                setStringNames();
            }
            catch (DataSetException e) {
                SBException.showError(e);
            }
        }
        return data;
    }

    // formatString type 0 pads as a string, 1 as a number
    public SBData getBeneficiaryResult(String ind, String rangeFrom, String rangeTo, String dateFrom, String dateTo,
            String status, String numberToReturn, String lastBeneficiary, String eof) {
        // Every value is padded to a fixed width by formatString; for example ind "A" is sent in
        // one character, each code bound in sixteen, and numberToReturn "0000" as a six-character
        // number.
        SBParams paramsSent = new SBParams();
        paramsSent.setMessageId("N ICM GET BENEFICIARY LIST");
        paramsSent.addParam("USER-C", (SBUtils.formatString(SBUser.getUser(), 0, 5)));
        paramsSent.addParam("OPER-ID", (SBUtils.formatString(SBUser.getOperID(), 0, 5)));
        paramsSent.addParam("SELECTION-IND", (SBUtils.formatString(ind, 0, 1)));
        paramsSent.addParam("FROM-BENEFICIARY", (SBUtils.formatString(rangeFrom, 0, 16)));
        paramsSent.addParam("TO-BENEFICIARY", (SBUtils.formatString(rangeTo, 0, 16)));
        // The account and currency fields are always sent blank, at widths 30 and 3.
        paramsSent.addParam("BENEFICIARY_ACCOUNT", (SBUtils.formatString("", 0, 30)));
        paramsSent.addParam("BENEFICIARY_CURR", (SBUtils.formatString("", 0, 3)));
        // The dateFrom value travels under the key "FROM-FROM".
        paramsSent.addParam("FROM-FROM", (SBUtils.formatString(dateFrom, 0, 8)));
        paramsSent.addParam("TO-DATE", (SBUtils.formatString(dateTo, 0, 8)));
        paramsSent.addParam("SELECT-STATUS", (SBUtils.formatString(status, 0, 2)));
        paramsSent.addParam("NUMBER-RETURN2", (SBUtils.formatString(numberToReturn, 1, 6)));
        paramsSent.addParam("LAST-BENEFICIARY", (SBUtils.formatString(lastBeneficiary, 0, 16)));
        paramsSent.addParam("EOF", (SBUtils.formatString(eof, 0, 1)));

        // The shared ORB client returns the reply as SBData, errors included, so every caller
        // checks hasError.
        return IcmSession.getSBOrbClient().getData(paramsSent);
    }
}
