/*
 * Defines the payment advice query for the client information screens. It supplies the parameters
 * sent with a query for one account, the filter panel components, the result grid columns and a
 * printed report of the grid. Filter values are read at call time from getters that this class
 * does not declare, so getSBParams reflects whatever the filter holds when it is called.
 * getColumns builds the 40 column definitions once and caches them in gridColumns. print stacks
 * page settings, a date-range heading and the grid, in that order, and then shows them in a
 * PrintFrame.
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
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.NumberRenderer;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * Adds no fields of its own; gridColumns and every filter value come from the
 * ClientInformationModel side, and this class only overrides hooks to specialise them for payment
 * advices.
 */
public class PaymentAdvicesModel extends ClientInformationModel
{

    @Override
	public String getModelName()
    {
        // Same text as getTitle, which heads the printed page.
        return "Payment Advice";
    }

    @Override
	public void clear()
    {
        // There is no extra state here, so clearing is left wholly to the superclass.
        super.clear();
    }

    @Override
	public String getMessageId()
    {
        // new String yields a distinct instance on every call, so callers must compare the id with
        // equals rather than ==.
        return new String("CCPaymentAdvice");    //$NON-NLS-1$
    }


    //••••    Model functionality    ••••//    
    // Parameters sent with the query for the given account.
    @Override
	protected SBParams getSBParams(String accountNumber)
    {
        // A fresh parameter set is built on each call. The filter getters are read now, so it must
        // be called after the filter panel has filled them; only the account number comes from the
        // argument.
        SBParams sbparams = new SBParams();
        sbparams.addParam("OPER", SBUser.getOperID());          //$NON-NLS-1$
        sbparams.addParam("USER", SBUser.getUser());            //$NON-NLS-1$
        sbparams.addParam("DATETYPE", getDateType()); //$NON-NLS-1$
        sbparams.addParam("ACCNT", accountNumber);              //$NON-NLS-1$
        sbparams.addParam("DATEF", getDateFrom());            //$NON-NLS-1$
        sbparams.addParam("DATET", getDateTo());              //$NON-NLS-1$
        sbparams.addParam("CA", getCaID());                     //$NON-NLS-1$
        sbparams.addParam("SCA", getStrateCaID());              //$NON-NLS-1$
        sbparams.addParam("JSE", getJseCode());                 //$NON-NLS-1$
        sbparams.addParam("ISIN", getISINNumber());             //$NON-NLS-1$
        // Unlike the other values, classification is turned into text with toString, so a null
        // classification throws NullPointerException here instead of being sent.
        sbparams.addParam("CLASS", getClassification().toString());   //$NON-NLS-1$

        return sbparams;
    }

    //  Defines the component which appear on the filter panel
    @Override
	public HashMap getComponents()
    {
        // A new raw map is returned on each call, keyed by the component constants; HashMap keeps
        // no insertion order, so anything that lays out the components in sequence cannot rely on
        // the order of the put calls.
        HashMap hashmap = new HashMap();

        hashmap.put(ACCOUNT_NUMBER, new CCComponent("Account Number", 110, ACCOUNT_NUMBER, new Vector(), 0, true, 150, 0, new CCAccountNo(), 1, true));
        hashmap.put(JSE_CODE, new CCComponent("Instrument Code", 120, JSE_CODE, new Vector(), 0, true, 80, 0, new SBTextField(true), 2, false));
        hashmap.put(CA_ID, new CCComponent("Event Number", 110, CA_ID, new Vector(), 0, true, 150, 0, new SBTextField(true), 3, false));
        // The initial capacity of 1 is exceeded by the second add, which Vector absorbs by
        // growing; the combo lists the payment date description first and the transaction date
        // description second.
        Vector datetype = new Vector(1);
        datetype.add(DateType.PAYD.getDescription());
        datetype.add(DateType.TXBD.getDescription());
        // The DATETYPE constant serves both as the label text and as the map key.
        hashmap.put(DATETYPE, new CCComponent(DATETYPE, 95, DATETYPE, datetype, 0, true, 150, 1, new JSBComboBox(), 3, false));
        hashmap.put(DATE_FROM, new CCComponent("Date From", 110, DATE_FROM, new Vector(), 0, true, 100, 2, new VerifyDateField(), 3, true));

        hashmap.put(ISIN_NO, new CCComponent("ISIN Number", 120, ISIN_NO, new Vector(), 0, true, 120, 0, new SBTextField(true), 5, false));
        hashmap.put(STRATE_CA_ID, new CCComponent("Strate Event No.", 120, STRATE_CA_ID, new Vector(), 0, true, 150, 0, new SBTextField(true), 6, false));

        // Four classification choices, with ALL listed first.
        Vector classif = new Vector(4);
        classif.add(Classification.ALL.getDescription());
        classif.add(Classification.MAND.getDescription());
        classif.add(Classification.VOLU.getDescription());
        classif.add(Classification.CHOS.getDescription());
        hashmap.put(CLASSIFICATION, new CCComponent(CLASSIFICATION, 90, CLASSIFICATION, classif, 0, true, 225, 0, new JSBComboBox(), 7, false));
        hashmap.put(DATE_TO, new CCComponent("Date To", 120, DATE_TO, new Vector(), 0, true, 100, 0, new VerifyDateField(), 8, false));
		  
        return hashmap;
    }

    @Override
	public int getMaxNoRows()
    {
        return 3;    //can be shown as a result of this model
    }

    @Override
	public Column[] getColumns()
    {
        // Lazy cache: the first call builds the array and later calls return the same array and
        // Column objects, so changes made to a returned column persist for later callers.
        if (gridColumns == null)
            gridColumns = initialiseColumns();
        return gridColumns;
    }

    /**
     * Builds 40 columns, numbered 0 to 39 by the index comments, which give each column's position
     * in the returned array. A new array is built on every call, so direct callers bypass the
     * cache in getColumns.
     */
    public Column[] initialiseColumns()
    {
        ArrayList columns = new ArrayList();

        //••••    Define Columns    ••••/
        Column col;

        //    0
        col = new Column("Account Number");    //$NON-NLS-1$
        col.setDataType(0);
        col.setWidth(100);
        col.setColLen(8);
        col.setCaption("Account Number");    //$NON-NLS-1$
        columns.add(col);

        //    1
        col = new Column("Account Name");    //$NON-NLS-1$
        col.setDataType(0);
        col.setWidth(200);
        col.setColLen(13);
        col.setCaption("Account Name");      //$NON-NLS-1$
        columns.add(col);


        //    2
        col = new Column("Strate\nEvent Number");    //$NON-NLS-1$
        col.setDataType(0);
        col.setWidth(100);
        col.setColLen(8);
        col.setCaption("Strate\nEvent Number");    //$NON-NLS-1$
        columns.add(col);

        //    3
        col = new Column("Event Number");    //$NON-NLS-1$
        col.setDataType(0);
        col.setWidth(100);
        col.setColLen(8);
        col.setCaption("Event Number");     //$NON-NLS-1$
        columns.add(col);

        //    4
        col = new Column("CA Name");    //$NON-NLS-1$
        // The column name and the caption differ here: the grid heading reads Event Name while the
        // column is constructed as CA Name.
        col.setDataType(0);
        col.setWidth(200);
        col.setColLen(18);
        col.setCaption("Event Name");      //$NON-NLS-1$
        columns.add(col);

        //    5
        col = new Column("Classification");    //$NON-NLS-1$
        col.setDataType(0);
        col.setWidth(100);
        col.setColLen(12);
        col.setCaption("Classification");   //$NON-NLS-1$
        columns.add(col);

        //    6
        col = new Column("Disbursed\nQuantity");    //$NON-NLS-1$
        col.setDataType(6);
        col.setWidth(100);
        col.setColLen(16);
        col.setCaption("Disbursed\nQuantity");   //$NON-NLS-1$
        columns.add(col);

        //    7
        col = new Column("Minimum\nQuantity\nto Instruct");    //$NON-NLS-1$
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Minimum\nQuantity\nto Instruct");   //$NON-NLS-1$
        columns.add(col);

        //    8
        col = new Column("Maximum\nQuantity\nto Instruct");    //$NON-NLS-1$
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Maximum\nQuantity\nto Instruct");   //$NON-NLS-1$
        columns.add(col);

        //    9
        col = new Column("Last Day\nto Trade");
        // Columns 9 to 15 all pair data type 8 with a yyyyMMdd DateRenderer and a DateCellEditor;
        // columns 16 to 22 are named as dates but keep data type 0 with no renderer, so their
        // values appear as supplied.
        col.setDataType(8);
        col.setRenderer(new DateRenderer("yyyyMMdd"));
        col.setCellEditor(new DateCellEditor(8, 0));
        col.setWidth(80);
        col.setColLen(8);
        col.setCaption("Last Day\nto Trade");
        columns.add(col);

        // 10
        col = new Column("Ex/Effective\nDate");
        col.setDataType(8);
        col.setRenderer(new DateRenderer("yyyyMMdd"));
        col.setCellEditor(new DateCellEditor(8, 0));
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Ex/Effective\nDate");
        columns.add(col);

        // 11
        col = new Column("Available Date\nFor Trading");
        col.setDataType(8);
        col.setRenderer(new DateRenderer("yyyyMMdd"));
        col.setCellEditor(new DateCellEditor(8, 0));
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Available Date\nFor Trading");
        columns.add(col);

        // 12
        col = new Column("Record Date");
        col.setDataType(8);
        col.setRenderer(new DateRenderer("yyyyMMdd"));
        col.setCellEditor(new DateCellEditor(8, 0));
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Record Date");
        columns.add(col);

        // 13
        col = new Column("Credit Date");
        col.setDataType(8);
        col.setRenderer(new DateRenderer("yyyyMMdd"));
        col.setCellEditor(new DateCellEditor(8, 0));
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Credit Date");
        columns.add(col);

        // 14
        col = new Column("Payable Date\nCash");
        col.setDataType(8);
        col.setRenderer(new DateRenderer("yyyyMMdd"));
        col.setCellEditor(new DateCellEditor(8, 0));
        col.setWidth(100);
        col.setColLen(5);
        col.setCaption("Payable Date\nCash");
        columns.add(col);

        // 15
        col = new Column("Payable Date\nScrip");
        col.setDataType(8);
        col.setRenderer(new DateRenderer("yyyyMMdd"));
        col.setCellEditor(new DateCellEditor(8, 0));
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Payable Date\nScrip");
        columns.add(col);

        // 16
        col = new Column("Expiry Date");
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(8);
        col.setCaption("Expiry Date");
        columns.add(col);

        // 17
        col = new Column("Trading Suspended \nDate");
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Trading Suspended \nDate");
        columns.add(col);

        // 18
        col = new Column("Announcement Date");
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Announcement Date");
        columns.add(col);

        // 19
        col = new Column("Trading Start\nDate");
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Trading Start\nDate");
        columns.add(col);

        // 20
        col = new Column("Trading End\nDate");
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Trading End\nDate");
        columns.add(col);

        // 21
        col = new Column("Offer Opening\nDate");
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Offer Opening\nDate");
        columns.add(col);

        // 22
        col = new Column("Offer Closing\nDate");
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Offer Closing\nDate");
        columns.add(col);

        // 23
        col = new Column("Taxable");
        col.setDataType(0);
        col.setWidth(50);
        col.setColLen(3);
        col.setCaption("Taxable");
        columns.add(col);

        // 24
        col = new Column("STC Credit\nRate");
        // Columns 24 to 28 use data type 6 with a NumberRenderer, whereas the other type 6 columns
        // (6 and 33 to 36) set no renderer.
        col.setDataType(6);
        col.setRenderer(new NumberRenderer(6, 2));
        col.setWidth(100);
        col.setColLen(8);
        col.setCaption("STC Credit\nRate");
        columns.add(col);

        // 25
        col = new Column("Tax Rate");
        col.setDataType(6);
        col.setRenderer(new NumberRenderer(6, 2));
        col.setWidth(100);
        col.setColLen(8);
        col.setCaption("Tax Rate");
        columns.add(col);

        // 26
        col = new Column("Tax Amount\nWithheld");
        col.setDataType(6);
        col.setRenderer(new NumberRenderer(6, 2));
        col.setWidth(100);
        col.setColLen(8);
        col.setCaption("Tax Amount\nWithheld");
        columns.add(col);

        // 27
        col = new Column("STC Credit\nEntitlement");
        col.setDataType(6);
        col.setRenderer(new NumberRenderer(6, 2));
        col.setWidth(100);
        col.setColLen(8);
        col.setCaption("STC Credit\nEntitlement");
        columns.add(col);

        // 28
        col = new Column("Gross Entitlement");
        col.setDataType(6);
        col.setRenderer(new NumberRenderer(6, 2));
        col.setWidth(100);
        col.setColLen(8);
        col.setCaption("Gross Entitlement");
        columns.add(col);

        // 29
        col = new Column("Disbursed\nSecurity");
        col.setDataType(0);
        col.setWidth(100);
        col.setColLen(3);
        col.setCaption("Disbursed\nSecurity");
        columns.add(col);

        // 30
        col = new Column("Disbursed ISIN\nNumber");
        col.setDataType(0);
        col.setWidth(100);
        col.setColLen(3);
        col.setCaption("Disbursed ISIN\nNumber");
        columns.add(col);

        // 31
        col = new Column("Base\nSecurity");
        col.setDataType(0);
        col.setWidth(100);
        col.setColLen(10);
        col.setCaption("Base\nSecurity");
        columns.add(col);

        // 32
        col = new Column("Base ISIN");
        col.setDataType(0);
        col.setWidth(100);
        col.setColLen(3);
        col.setCaption("Base ISIN");
        columns.add(col);

        // 33
        col = new Column("Disbursed\nAmount");    //$NON-NLS-1$
        col.setDataType(6);
        col.setWidth(100);
        col.setColLen(16);
        col.setCaption("Disbursed\nAmount");    //$NON-NLS-1$
        columns.add(col);

        // 34
        col = new Column("Exercised\nQuantity");    //$NON-NLS-1$
        col.setDataType(6);
        col.setWidth(100);
        col.setColLen(16);
        col.setCaption("Exercised\nQuantity");    //$NON-NLS-1$
        columns.add(col);

        // 35
        col = new Column("Current Account");    //$NON-NLS-1$
        col.setDataType(6);
        col.setWidth(120);
        col.setColLen(14);
        col.setCaption("Current Account");    //$NON-NLS-1$
        columns.add(col);

        // 36
        col = new Column("Net Amount");    //$NON-NLS-1$
        col.setDataType(6);
        col.setWidth(100);
        col.setColLen(8);
        col.setCaption("Net Amount");    //$NON-NLS-1$
        columns.add(col);

        // 37
        col = new Column("Exchange Rate");
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(5);
        col.setCaption("Exchange Rate");
        columns.add(col);

        // 38
        col = new Column("Fractional CINL\nPrice");
        col.setDataType(0);
        col.setWidth(80);
        col.setColLen(5);
        // The caption spans three lines and adds an expansion that the column name lacks, so name
        // and caption must not be treated as interchangeable.
        col.setCaption("Fractional CINL\n(Cash in Lieu of Shares)\nPrice");
        columns.add(col);

        // 39
        col = new Column("Taxation Conditions");
        col.setDataType(0);
        col.setWidth(100);
        col.setColLen(100);
        col.setCaption("Taxation Conditions");
        // Hidden, so the column stays in the model at index 39 but is not shown in the grid.
        col.setHidden(true);
        columns.add(col);

        // Copying into a Column array sized to the list gives a typed array in insertion order,
        // which keeps the positions in the index comments.
        return (Column[]) columns.toArray((Column[]) new Column[columns.size()]);
    }

    @Override
	public boolean print(JTablePane jtableToBePrinted)
    {
        // result is never changed, so the method returns true once the print frame has been shown.
        boolean result = true;
        // Sections are added in order: page settings, then headings, then the grid; reordering the
        // addElement calls changes what is added first.
        PParams sbpp = new PParams();

        // page settings and title
        SBPrintParams ps = new SBPrintParams();
        ps.setOrientation(0);
        ps.setFontSize(11);
        // getTitle gives the printed report the same heading as the model name.
        ps.setTITLE(getTitle());
        sbpp.addElement(ps);

        // headings
        SBPrintParams psHead = new SBPrintParams();
        // The cast assumes SBUtils.nvl hands back a String for the date value; any other type
        // would throw ClassCastException before the heading is built.
        psHead.addParam("Date From", CComUtils.stripTime((String) SBUtils.nvl(getDateFrom())));
        psHead.addParam("Date To", CComUtils.stripTime((String) SBUtils.nvl(getDateTo())));
        // The blank line separates the date-range heading from the grid that follows.
        psHead.addBlankLine(1);
            sbpp.addElement(psHead);

        // the grid
        SBPrintParams psTable = new SBPrintParams();
        // The grid section is built from the on-screen table passed in, and printColumns narrows
        // it to the columns chosen by getPrintCols, so column 39 appears only if that selection
        // includes it.
        GridInfo gi = new GridInfo(jtableToBePrinted);
        gi.printColumns(getPrintCols());

        psTable.addGRID(gi);
        sbpp.addElement(psTable);

        //and print.
        PrintFrame pf = new PrintFrame(sbpp);
        // Showing the frame is the last step; printing proceeds from the PrintFrame, and this
        // method returns as soon as setVisible returns.
        pf.setVisible(true);

        return result;
    }

    @Override
    public String getTitle()
    {
        // Used for the page title in print and matches getModelName.
        return "Payment Advice";    //$NON-NLS-1$
    }
}
