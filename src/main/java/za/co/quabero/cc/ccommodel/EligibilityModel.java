/*
 * Backs the "Current Eligibility" query screen. It supplies the filter widgets, the request
 * parameters sent under message id CCEligibility, the result grid's columns and a printable
 * report. getComponents builds the inputs under the inherited field-name keys. getSBParams reads
 * the current filter values back through inherited getters and adds the fixed indicator "C" and
 * operation "RMB5". getColumns builds the column array once and caches it in the inherited
 * gridColumns field. print combines the title, the date range and the visible grid into one
 * PParams and opens a PrintFrame.
 */
package za.co.quabero.cc.ccommodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.Classification;
import za.co.quabero.cc.common.DateType;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;

public class EligibilityModel extends ClientInformationModel
{
    /**
     * Method to get the name of the model.
     * 
     * @return the name of the model
     */
    public String getModelName()
    {
        // Same text as getTitle, so changing one without the other gives the screen and the
        // printout different names.
        return "Current Eligibility";
    }

    /**
     * Method to clear the model.
     */
    public void clear()
    {
        // This class declares no fields of its own, so there is nothing extra to reset and all
        // clearing is left to the parent.
        super.clear();
    }

    /**
     * Method to get the message id.
     * 
     * @return the message id
     */
    public String getMessageId()
    {
        // A new String object comes back on every call, so callers must compare it with equals(),
        // never with ==.
        return new String("CCEligibility");
    }

    /**
     * Method to get the indicator.
     * 
     * @return the indicator
     */
    public String getIndicator()
    {
        // The value is sent as the IND parameter in getSBParams, so changing it changes every
        // eligibility request.
        return new String("C");
    }

    /**
     * Build the SB Params object
     * 
     * @param accountNumber the account number
     * @return the SB Params object
     */
    protected SBParams getSBParams(String accountNumber)
    {
        // Apart from the user and the caller's accountNumber, every value comes from this model's
        // getters, so the filters must be populated before this is called.
        SBParams params = new SBParams();
        params.addParam("IND", getIndicator());
        params.addParam("OPER", "RMB5");
        params.addParam("USER", SBUser.getUser());
        params.addParam("DATETYPE", getDateType());
        params.addParam("ACCNT", accountNumber);
        params.addParam("DATEF", getDateFrom());
        params.addParam("DATET", getDateTo());
        params.addParam("CA", getCaID());
        params.addParam("SCA", getStrateCaID());
        params.addParam("JSE", getJseCode());
        params.addParam("ISIN_NO", getISINNumber());
        // If getClassification returns null, this line throws a NullPointerException instead of
        // adding an empty CLASS parameter.
        params.addParam("CLASS", getClassification().toString());

        return params;
    }

    /**
     * Build the components
     * 
     * @return the map of components
     */
    @SuppressWarnings("unchecked")
    public HashMap getComponents()
    {
        // A raw map from each field-name constant to its CCComponent, so callers look components
        // up with the same constants used as keys here.
        HashMap components = new HashMap();
        // The components in the first group take this value (96); it is reassigned below, so the
        // second group gets 117.
        int y = 96;

        // Only ACCOUNT_NUMBER and DATE_FROM pass true as the final constructor argument; every
        // other component passes false.
        components.put(ACCOUNT_NUMBER, new CCComponent("Account Number", y, ACCOUNT_NUMBER, new Vector(), 0, true, 150, 0, new CCAccountNo(), 1, true));
        components.put(JSE_CODE, new CCComponent("Instrument Code", y, JSE_CODE, new Vector(), 0, true, 80, 0, new SBTextField(true), 2, false));
        components.put(CA_ID, new CCComponent("Event Number", y, CA_ID, new Vector(), 0, true, 150, 0, new SBTextField(true), 3, false));


        // Although created with capacity 3, the Vector grows to hold all five DateType
        // descriptions, kept in the order they are added.
        Vector dateTypeOptions = new Vector(3);
        dateTypeOptions.add(DateType.RECD.getDescription());
        dateTypeOptions.add(DateType.LSTD.getDescription());
        dateTypeOptions.add(DateType.PAYD.getDescription());
        dateTypeOptions.add(DateType.MODD.getDescription());
        dateTypeOptions.add(DateType.FXDD.getDescription());
        // DATETYPE is used both as the map key and as the label text, unlike the text fields,
        // which have readable labels.
        components.put(DATETYPE,
                new CCComponent(DATETYPE, y, DATETYPE, dateTypeOptions, 0, true, 150, 1, new JSBComboBox(), 3, false));
        // DATE_FROM and DATE_TO both use VerifyDateField, and print later strips the time from
        // whatever getDateFrom and getDateTo return.
        components.put(DATE_FROM, new CCComponent("Date From", y, DATE_FROM, new Vector(), 0, true, 100, 2, new VerifyDateField(), 3, true));

        // Starts the second group. ISIN_NO, STRATE_CA_ID, CLASSIFICATION and DATE_TO are created
        // after this assignment and so all get 117.
        y = 117;
        components.put(ISIN_NO, new CCComponent("ISIN Number", y, ISIN_NO, new Vector(), 0, true, 120, 0, new SBTextField(true), 6, false));
        components.put(STRATE_CA_ID, new CCComponent("Strate Event No.", y, STRATE_CA_ID, new Vector(), 0, true, 150, 0, new SBTextField(true), 7, false));
        
        // Holds the four Classification descriptions in add order. getSBParams sends
        // getClassification().toString(), not these description strings.
        Vector classificationOptions = new Vector(3);
        classificationOptions.add(Classification.ALL.getDescription());
        classificationOptions.add(Classification.MAND.getDescription());
        classificationOptions.add(Classification.VOLU.getDescription());
        classificationOptions.add(Classification.CHOS.getDescription());
        // This combo is created with 225, the largest of the values passed in that position in
        // this method.
        components.put(CLASSIFICATION, new CCComponent(CLASSIFICATION, y, CLASSIFICATION, classificationOptions, 0, true, 225, 0, new JSBComboBox(), 8, false));
        components.put(DATE_TO, new CCComponent("Date To", y, DATE_TO, new Vector(), 0, true, 100, 0, new VerifyDateField(), 9, false));
        return components;
    }

    /**
     * Build the Columns of the table.
     * 
     * @return the array of Columns
     */
    public Column[] getColumns()
    {
        // Builds the array lazily on first use. Later calls return the same array and the same
        // Column objects, so changes a caller makes to them persist.
        if(gridColumns == null)
            gridColumns = initialiseColumns();
        return gridColumns;
    }

    /**
     * The raw ArrayList makes each add an unchecked call, which is why warnings are suppressed
     * here.
     */
    @SuppressWarnings("unchecked")
    public Column[] initialiseColumns()
    {
    	// Columns are appended in grid order, so inserting or removing one shifts the array index
    	// of every column after it.
    	ArrayList columnList = new ArrayList();
        Column tmp;

        tmp = new Column("Account Number");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Account Number");
        columnList.add(tmp);

        tmp = new Column("Account Name");
        tmp.setDataType(0);
        tmp.setWidth(200);
        tmp.setColLen(30);
        tmp.setCaption("Account Name");
        columnList.add(tmp);

        // The column name and the caption carry the same embedded newline, so the heading shows on
        // two lines.
        tmp = new Column("Strate\nEvent Number");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Strate\nEvent Number");
        columnList.add(tmp);
        
        tmp = new Column("Event Number");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Event Number");
        columnList.add(tmp);
        
        // Here the column name and the caption differ: the name stays "CA Name" while the heading
        // reads "Event Name".
        tmp = new Column("CA Name");
        tmp.setDataType(0);
        tmp.setWidth(200);
        tmp.setColLen(18);
        tmp.setCaption("Event Name");
        columnList.add(tmp);
        
        tmp = new Column("Type");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(6);
        tmp.setCaption("Type");
        columnList.add(tmp);
        
        tmp = new Column("Classification");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(6);
        tmp.setCaption("Classification");
        columnList.add(tmp);
        
        tmp = new Column("Instrument\nCode");
        tmp.setDataType(0);
        tmp.setWidth(70);
        tmp.setColLen(6);
        tmp.setCaption("Instrument\nCode");
        columnList.add(tmp);
        
        tmp = new Column("ISIN Number");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(6);
        tmp.setCaption("ISIN Number");
        columnList.add(tmp);
        
        tmp = new Column("Default");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(6);
        tmp.setCaption("Default");
        columnList.add(tmp);
        
        tmp = new Column("Cash Rate");
        // Numeric columns with a NumberRenderer set data type 6. Cash Rate also sets scale 6,
        // while the tax and STC columns below set a renderer but no scale.
        tmp.setRenderer(new NumberRenderer(6, 6));
        tmp.setDataType(6);
        tmp.setScale(6);
        tmp.setWidth(80);
        tmp.setColLen(4);
        tmp.setCaption("Cash Rate");
        columnList.add(tmp);
        
        tmp = new Column("Taxable");
        tmp.setDataType(0);
        tmp.setWidth(50);
        tmp.setColLen(3);
        tmp.setCaption("Taxable");
        columnList.add(tmp);
        
        // The column name and the caption carry the same embedded newline, so the heading shows on
        // two lines.
        tmp = new Column("STC Credit\nRate");
        tmp.setDataType(6);
        tmp.setRenderer(new NumberRenderer(6, 2));
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("STC Credit\nRate");
        columnList.add(tmp);
        
        tmp = new Column("Tax Rate");
        tmp.setDataType(6);
        tmp.setRenderer(new NumberRenderer(6, 2));
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Tax Rate");
        columnList.add(tmp);
        
        tmp = new Column("Tax Breakdown\nDate");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Tax Breakdown\nDate");
        columnList.add(tmp);
        
        tmp = new Column("Tax Amount\nWithheld");
        tmp.setDataType(6);
        tmp.setRenderer(new NumberRenderer(6, 2));
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Tax Amount\nWithheld");
        columnList.add(tmp);
        
        tmp = new Column("STC Credit\nEntitlement");
        tmp.setDataType(6);
        tmp.setRenderer(new NumberRenderer(6, 2));
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("STC Credit\nEntitlement");
        columnList.add(tmp);
        
        tmp = new Column("Gross Entitlement");
        tmp.setDataType(6);
        tmp.setRenderer(new NumberRenderer(6, 2));
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Gross Entitlement");
        columnList.add(tmp);
        
        // The caption adds a middle line of expansion text that the column name does not contain.
        tmp = new Column("Fractional CINL\nPrice");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Fractional CINL\n(Cash in Lieu of Shares)\nPrice");
        columnList.add(tmp);
        
        // The name has no line break, but the caption splits the heading over two lines.
        tmp = new Column("Cash Base Quantity");
        tmp.setRenderer(new NumberRenderer(6, 6));
        tmp.setDataType(6);
        tmp.setScale(6);
        tmp.setWidth(80);
        tmp.setColLen(4);
        tmp.setCaption("Cash Base\nQuantity");
        columnList.add(tmp);
        
        tmp = new Column("Exchange Rate");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Exchange Rate");
        columnList.add(tmp);
        
        tmp = new Column("Share Ratio");
        tmp.setRenderer(new NumberRenderer(6, 6));
        tmp.setDataType(6);
        tmp.setScale(6);
        tmp.setWidth(80);
        tmp.setColLen(4);
        tmp.setCaption("Share Ratio");
        columnList.add(tmp);
        
        tmp = new Column("Share Base Quantity");
        tmp.setRenderer(new NumberRenderer(6, 6));
        tmp.setDataType(6);
        tmp.setScale(6);
        tmp.setWidth(80);
        tmp.setColLen(4);
        tmp.setCaption("Share Base\nQuantity");
        columnList.add(tmp);
        
        tmp = new Column("Minimum\nQuantity\nto Instruct");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Minimum\nQuantity\nto Instruct");
        columnList.add(tmp);
        
        tmp = new Column("Maximum\nQuantity\nto Instruct");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Maximum\nQuantity\nto Instruct");
        columnList.add(tmp);
        
        // Settled Position and Adjusted Position use data type 3, while the pending receive and
        // delivery columns between them use 6.
        tmp = new Column("Settled Position");
        tmp.setDataType(3);
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Settled Position");
        columnList.add(tmp);
        
        tmp = new Column("Pending Receives");
        tmp.setDataType(6);
        tmp.setWidth(120);
        tmp.setColLen(8);
        tmp.setCaption("Pending Receives");
        columnList.add(tmp);
        
        tmp = new Column("Pending Deliveries");
        tmp.setDataType(6);
        tmp.setWidth(120);
        tmp.setColLen(8);
        tmp.setCaption("Pending Deliveries");
        columnList.add(tmp);
        
        tmp = new Column("Adjusted Position");
        tmp.setDataType(3);
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Adjusted Position");
        columnList.add(tmp);
        
        // Data type 6 with a column length of 20 but no renderer, unlike the earlier rate and
        // entitlement columns.
        tmp = new Column("Eligibility");
        tmp.setDataType(6);
        tmp.setWidth(100);
        tmp.setColLen(20);
        tmp.setCaption("Eligibility");
        columnList.add(tmp);
        
        tmp = new Column("Create Date");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Create Date");
        columnList.add(tmp);
        
        tmp = new Column("Announcement Date");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Announcement Date");
        columnList.add(tmp);
        
        tmp = new Column("Trading Suspended \nDate");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Trading Suspended \nDate");
        columnList.add(tmp);
        
        // Only the caption has the line break. The name stays on one line, as in the Payable and
        // Withdrawal date columns below.
        tmp = new Column("Modification Date");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Modification\n Date");
        columnList.add(tmp);
        
        tmp = new Column("Trading Start\nDate");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Trading Start\nDate");
        columnList.add(tmp);
        
        tmp = new Column("Trading End\nDate");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Trading End\nDate");
        columnList.add(tmp);
        
        tmp = new Column("Offer Opening\nDate");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Offer Opening\nDate");
        columnList.add(tmp);
        
        tmp = new Column("Offer Closing\nDate");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Offer Closing\nDate");
        columnList.add(tmp);
        
        tmp = new Column("FX Rate Fixing\n Date");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("FX Rate Fixing\n Date");
        columnList.add(tmp);
        
        tmp = new Column("Last Day\nto Trade");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Last Day\nto Trade");
        columnList.add(tmp);
        
        tmp = new Column("Ex/Effective\nDate");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Ex/Effective\nDate");
        columnList.add(tmp);
        
        tmp = new Column("Available Date\nFor Trading");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(5);
        tmp.setCaption("Available Date\nFor Trading");
        columnList.add(tmp);
        
        tmp = new Column("Record\nDate");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(5);
        tmp.setCaption("Record\nDate");
        columnList.add(tmp);
        
        tmp = new Column("Payable Date Cash");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(8);
        tmp.setCaption("Payable\nDate Cash");
        columnList.add(tmp);
        
        tmp = new Column("Expiry Date");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(8);
        tmp.setCaption("Expiry Date");
        columnList.add(tmp);
        
        tmp = new Column("Withdrawal Date");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(8);
        tmp.setCaption("Withdrawal\nDate");
        columnList.add(tmp);
        
        tmp = new Column("Payable Date Scrip");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(8);
        tmp.setCaption("Payable\nDate Scrip");
        columnList.add(tmp);
        
        // The two entitlement columns here set data type 6 but no NumberRenderer, unlike Gross
        // Entitlement above.
        tmp = new Column("Cash/Nett\nEntitlement");
        
        tmp.setDataType(6);
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Cash/Nett\nEntitlement");
        columnList.add(tmp);
        
        tmp = new Column("Security\nEntitlement");
        
        tmp.setDataType(6);
        tmp.setWidth(100);
        tmp.setColLen(8);
        tmp.setCaption("Security\nEntitlement");
        columnList.add(tmp);   
        
        tmp = new Column("Meeting Date");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Meeting Date");
        columnList.add(tmp);
        
        // A text column with a column length of 60, far longer than the other date-like columns.
        tmp = new Column("Meeting Time");
        tmp.setDataType(0);
        tmp.setWidth(100);
        tmp.setColLen(60);
        tmp.setCaption("Meeting Time");
        columnList.add(tmp);
        
        tmp = new Column("Result publication\ndate");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Result publication\ndate");
        columnList.add(tmp);
        
        tmp = new Column("Response deadline");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Response deadline");
        columnList.add(tmp);
        
        tmp = new Column("Market deadline");
        tmp.setDataType(0);
        tmp.setWidth(80);
        tmp.setColLen(5);
        tmp.setCaption("Market deadline");
        columnList.add(tmp);
        
        // The ArrayList is raw, so the generic toArray is erased to return Object[]. The explicit
        // cast is therefore required to produce Column[].
        return (Column[]) columnList.toArray(new Column[columnList.size()]);
    }

    public String getTitle()
    {
        return "Current Eligibility";
    }

    /**
     * @see za.co.quabero.cc.ccommodel.ClientInformationModel#print(za.co.quabero.common.util.JGrid.JTablePane)
     */
    public boolean print(JTablePane table)
    {
        // valid is never reassigned, so the method returns true whenever no exception is thrown.
        boolean valid = true;
        // The three brace blocks keep each SBPrintParams local. The elements are added to params
        // in the order title, date range, grid.
        PParams params = new PParams();
        {
            SBPrintParams title = new SBPrintParams();
            title.setOrientation(0);
            title.setFontSize(11);
            title.setTITLE(getTitle());
            params.addElement(title);
        }
        {
            SBPrintParams tmp = new SBPrintParams();
            // nvl's result is cast to String, so it must return a String for both dates. stripTime
            // is then applied before the value goes on the report.
            tmp.addParam("Date From", CComUtils.stripTime((String) SBUtils.nvl(getDateFrom())));
            tmp.addParam("Date To", CComUtils.stripTime((String) SBUtils.nvl(getDateTo())));
            tmp.addBlankLine(1);
            params.addElement(tmp);
        }
        {
            SBPrintParams body = new SBPrintParams();
            GridInfo grd = new GridInfo(table);
            // Only the columns named by getPrintCols are printed from the table, not necessarily
            // every column on screen.
            grd.printColumns(getPrintCols());
            body.addGRID(grd);
            params.addElement(body);
        }
        new PrintFrame(params).setVisible(true);

        return valid;
    }
}
