/*
 * Fetches a beneficiary list from the mainframe and turns it into a Swing table model for the
 * selection grid. getBeneficiariesModel drives the flow. getBeneficiarySBResult sends the nine
 * search values plus the signed-in user and operator as one request. convertToVector reshapes the
 * flat reply into 32-value rows, and setColumnHeaders supplies the 32 matching column definitions.
 * Row layout and header array must stay in step, because each row value is read by its column
 * index. Status and type codes are turned into display text through ICMBeneficiaryStatus as rows
 * are built.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/*
 * Class to get a model for the Beneficiary Selection Screen
 */
public class ICMBeneficiarySelectionGridModel extends Model implements ICMBeneficiarySelectionGridModeller {

    /**
     * Holds the array most recently built by setColumnHeaders; it stays null until that method has
     * run.
     */
    private ColumnInfo[] colInfo;

    public void init() {
    }

    /**
     * Returns a grid model for one search. The reply's error flag is checked before any
     * conversion, so a failed request surfaces as MainframeConnectionException and never as a
     * partial table. Each call builds a fresh header array.
     */
    public TableModel getBeneficiariesModel(String aSELECTION_IND, String aFROM_BENEFICIARY, String aTO_BENEFICIARY,
            String aFROM_FROM, String aTO_DATE, String aSELECT_STATUS, String aNUMBER_RETURN2, String aLAST_BENEFICIARY,
            String aEOF) throws MainframeConnectionException {

        SBData sbData = getBeneficiarySBResult(aSELECTION_IND, aFROM_BENEFICIARY, aTO_BENEFICIARY, aFROM_FROM, aTO_DATE,
                aSELECT_STATUS, aNUMBER_RETURN2, aLAST_BENEFICIARY, aEOF);

        TableModel model = null;
        if (sbData.hasError()) {
            throw new MainframeConnectionException(sbData.getError());
        } else {
            Vector v = convertToVector(sbData);
            // Rows and headers both have 32 entries; changing one without the other shifts every
            // later column out of line.
            model = new JGridTableModelColumn(v, setColumnHeaders());
        }

        return model;
    }

    /**
     * Builds and sends the beneficiary list request and returns the reply as is, without checking
     * it for errors; getBeneficiariesModel does that check. Each search value is passed through
     * SBUtils.formatString with its own width before it is added.
     */
    public SBData getBeneficiarySBResult(String aSELECTION_IND, String aFROM_BENEFICIARY, String aTO_BENEFICIARY,
            String aFROM_FROM, String aTO_DATE, String aSELECT_STATUS, String aNUMBER_RETURN2, String aLAST_BENEFICIARY,
            String aEOF) {

        SBParams params = new SBParams();
        SBData result;

        params.setMessageId("N ICM GET BENEFICIARY LIST");

        // User and operator come from SBUser, not from the caller's arguments.
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("SELECTION-IND", SBUtils.formatString(aSELECTION_IND, 0, 1));
        params.addParam("FROM-BENEFICIARY", SBUtils.formatString(aFROM_BENEFICIARY, 0, 16));
        params.addParam("TO-BENEFICIARY", SBUtils.formatString(aTO_BENEFICIARY, 0, 16));
        params.addParam("FROM-FROM", SBUtils.formatString(aFROM_FROM, 0, 8));
        params.addParam("TO-DATE", SBUtils.formatString(aTO_DATE, 0, 8));
        params.addParam("SELECT-STATUS", SBUtils.formatString(aSELECT_STATUS, 0, 2));
        // Unlike the other values, this count is formatted with 1 rather than 0 as the second
        // argument to formatString.
        params.addParam("NUMBER-RETURN2", SBUtils.formatString(aNUMBER_RETURN2, 1, 6));
        params.addParam("LAST-BENEFICIARY", SBUtils.formatString(aLAST_BENEFICIARY, 0, 16));
        params.addParam("EOF", SBUtils.formatString(aEOF, 0, 1));

        // The request goes out through the client obtained from IcmSession, and the reply is
        // handed back unchanged.
        result = IcmSession.getSBOrbClient().getData(params);
        return result;
    }

    /**
     * Reads the reply's elements in sequence, 31 per beneficiary, and emits 32 values per row
     * because the first address line is stored twice. The reply is expected to hold whole records:
     * the loop checks for more elements only before the first field of a row, and every later
     * field in the row is read unconditionally.
     */
    public Vector convertToVector(SBData data) {
        Vector vData = new Vector();
        Enumeration e = data.elements();
        // One lookup instance serves every row, since it only maps codes to text.
        ICMBeneficiaryStatus statusCodes = new ICMBeneficiaryStatus();

        /*
         * Each row is built from the returned fields, in the order of the
         * grid columns defined in setColumnHeaders (32 columns per row)
         */

        while (e.hasMoreElements()) {
            Vector vRow = new Vector();
            vRow.add(((String) e.nextElement()).trim()); //0 - SELECT_BENEFICIARY

            vRow.add(((String) e.nextElement()).trim()); //1 - SELECT_NAME

            // The field is read once because nextElement consumes it, then added twice so both
            // columns hold the same trimmed text.
            String address = ((String) e.nextElement());
            vRow.add(address.trim()); //2 - SELECT_ADDR1 => shown in the grid
            vRow.add(address.trim()); //3 - SELECT_ADDR1 => loaded for the panel

            vRow.add(((String) e.nextElement()).trim()); //4 - SELECT_ADDR_2
            vRow.add(((String) e.nextElement()).trim()); //5 - SELECT_ADDR_3
            vRow.add(((String) e.nextElement()).trim()); //6 - SELECT_RTN_ADDR_SS

            // The status code is mapped to its name: "1" gives "Non Resident" and "2" gives
            // "Resident". Any other code yields the single-space default, which trim turns into an
            // empty cell, and a null field makes the lookup throw NullPointerException.
            vRow.add(statusCodes.getStatusName((String) e.nextElement()).trim()); //7 - SELECT_STATUS

            vRow.add(((String) e.nextElement()).trim()); //8 - SELECT_FAX_NO
            vRow.add(((String) e.nextElement()).trim()); //9 - SELECT_BENFC_BNK_ACCT
            vRow.add(((String) e.nextElement()).trim()); //10 - SELECT_BNK_ADDR_1
            vRow.add(((String) e.nextElement()).trim()); //11 - SELECT_BNK_ADDR_2
            vRow.add(((String) e.nextElement()).trim()); //12 - SELECT_BNK_ADDR_3
            vRow.add(((String) e.nextElement()).trim()); //13 - SELECT_BNK_NAME

            vRow.add(((String) e.nextElement()).trim()); //14 - SELECT_STATUS_CODE
            vRow.add(((String) e.nextElement()).trim()); //15 - SELECT_STATUS_DECRB
            // For example, a field of " 1500.50 " becomes 1500.50, while "" or "N/A" becomes 0.00.
            // The value stays a BigDecimal to match the BigDecimal class declared for column 16.
            BigDecimal limit;
            try {
                // This value is trimmed before parsing, so an empty or non-numeric field falls
                // into the 0.00 default below.
                limit = new BigDecimal(((String) e.nextElement()).trim());
            } catch (NumberFormatException nfe) {
                limit = new BigDecimal("0.00");
            }
            vRow.add(limit); //16 - SELECT_ITEM_LIMIT
            vRow.add(((String) e.nextElement()).trim()); //17 - SELECT_LIMIT_TYPE
            vRow.add(((String) e.nextElement()).trim()); //18 - SELECT_LIMIT_CURRENCY
            vRow.add(((String) e.nextElement()).trim()); //19 - SELECT_SCR_CODE
            vRow.add(((String) e.nextElement()).trim()); //20 - SELECT_SWIFT

            vRow.add(((String) e.nextElement()).trim()); //21 - SELECT_ COUNTRY CODE = ISO
            vRow.add(((String) e.nextElement()).trim()); //22 - SELECT_RECERS_CORSPDNT_ADDR
            vRow.add(((String) e.nextElement()).trim()); //23 - SELECT_SBSA_IND
            vRow.add(((String) e.nextElement()).trim()); //24 - SELECT_BEN_CITY
            vRow.add(((String) e.nextElement()).trim()); //25 - SELECT_BEN_GENDER
            vRow.add(((String) e.nextElement()).trim()); //26 - SELECT_BEN_STATE
            vRow.add(((String) e.nextElement()).trim()); //27 - SELECT_BEN_SURNAME
            // Type code "I" shows as "Individual" and "E" as "Entity"; anything else becomes an
            // empty cell after trim.
            vRow.add(statusCodes.getTypeDescr((String) e.nextElement()).trim()); //28 - SELECT_BEN_TYPE
            vRow.add(((String) e.nextElement()).trim()); //29 - SELECT_BEN_ZIP_CDE
            vRow.add(((String) e.nextElement()).trim()); //30 - SELECT_BEN_PASSPRT_ID
            vRow.add(((String) e.nextElement()).trim()); //31 - SELECT_BEN_PASS_CNTRY

            vData.add(vRow);
        }
        return vData;
    }

    /**
     * Builds the 32 column definitions in the order convertToVector fills each row, caches them in
     * colInfo and returns them. Each call creates a new array and replaces the cached one.
     */
    public ColumnInfo[] setColumnHeaders() {
        ColumnInfo[] columnInfo = new ColumnInfo[32];

        columnInfo[0] = new ColumnInfo("Beneficiary Code", 10, String.class, true, 2,
                false, true);
        columnInfo[1] = new ColumnInfo("Beneficiary Name", 15, String.class, true, 2,
                false, true);
        // Columns 2 and 3 both carry the first address line and are declared with Object.class,
        // unlike the String columns around them.
        columnInfo[2] = new ColumnInfo("Beneficiary Address", 30, Object.class, true, 0, true,
                false);
        columnInfo[3] = new ColumnInfo("Beneficiary Address 1", 35, Object.class, false,
                2, false, false);
        columnInfo[4] = new ColumnInfo("Beneficiary Address 2", 35, String.class, false,
                2, false, false);
        columnInfo[5] = new ColumnInfo("Beneficiary Address 3", 35, String.class, false,
                2, false, false);
        columnInfo[6] = new ColumnInfo("Swift Address", 3, String.class, true, 2,
                false, true);
        columnInfo[7] = new ColumnInfo("Beneficiary Status", 18, String.class, true, 2,
                false, false);
        columnInfo[8] = new ColumnInfo("Beneficiary Fax No", 16, String.class, false, 2,
                false, false);
        columnInfo[9] = new ColumnInfo("Beneficiary Bankers Account", 20, String.class, true,
                2, false, true);
        columnInfo[10] = new ColumnInfo("Beneficiary Bankers Address 1", 30, String.class, false,
                2, false, false);
        columnInfo[11] = new ColumnInfo("Beneficiary Bankers Address 2", 30, String.class, false,
                2, false, false);
        columnInfo[12] = new ColumnInfo("Beneficiary Bankers Address 3", 30, String.class, false,
                2, false, false);
        columnInfo[13] = new ColumnInfo("Beneficiary Bankers Name", 20, String.class, true,
                2, false, false);
        columnInfo[14] = new ColumnInfo("Status Code", 2, String.class, false, 2,
                false, false);
        columnInfo[15] = new ColumnInfo("Status", 20, String.class, true, 2,
                false, true);
        // This is the only BigDecimal column, matching the parsed limit stored at index 16 of each
        // row.
        columnInfo[16] = new ColumnInfo("Beneficiary Limit", 16, BigDecimal.class, true, 4,
                false, true);
        columnInfo[17] = new ColumnInfo("Beneficiary Charges", 3, String.class, false, 2,
                false, false);
        columnInfo[18] = new ColumnInfo("Limit Currency", 3, String.class, true, 2,
                false, true);
        columnInfo[19] = new ColumnInfo("Sort Code", 3, String.class, false, 2,
                false, false);
        columnInfo[20] = new ColumnInfo("Destination Swift", 3, String.class, false, 2,
                false, false);
        columnInfo[21] = new ColumnInfo("Country Code", 2, String.class, false, 2,
                false, false);
        columnInfo[22] = new ColumnInfo("Receivers Correspondent Address", 11, String.class, false,
                2, false, false);
        columnInfo[23] = new ColumnInfo("SBSA Ind", 1, String.class, false, 2,
                false, false);
        columnInfo[24] = new ColumnInfo("Beneficiary City", 35, String.class, false, 2,
                false, false);
        columnInfo[25] = new ColumnInfo("Beneficiary Gender", 1, String.class, false, 2,
                false, false);
        columnInfo[26] = new ColumnInfo("Beneficiary State", 35, String.class, false, 2,
                false, false);
        columnInfo[27] = new ColumnInfo("Beneficiary Surname", 35, String.class, false, 2,
                false, false);
        columnInfo[28] = new ColumnInfo("Beneficiary Type", 1, String.class, true, 2,
                false, false);
        columnInfo[29] = new ColumnInfo("Beneficiary Zip Code", 10, String.class, false, 2,
                false, false);
        columnInfo[30] = new ColumnInfo("Passport ID", 20, String.class, false, 2,
                false, false);
        columnInfo[31] = new ColumnInfo("Passport Country", 2, String.class, false, 2,
                false, false);

        colInfo = columnInfo;
        return columnInfo;
    }
}
