/*
 * Shows returned and redirected partial-payment transactions for the date range and company code
 * held by the owning FTRetRedirectPartialPayment screen, and lets the user search, print or export
 * them. getRecords asks the host for the list and loads it into tdsDataDetails, which backs the
 * visible grid. Printing first rebuilds a hidden copy of those rows in tdsDummyData, with a blank,
 * total and blank row after each run of equal return dates, and prints that copy. Export asks the
 * host for text lines, buffers them in vExpRec and writes them to a file the user picks. The owner
 * sets the refresh flag before showing the panel, and the panel calls back to the owner when Back
 * is pressed.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.Filer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/** 
 * <p>
 *   <code>FTRetRedPartialPaymentDetails.java</code>
 * </p>
 * <p>
 *   returned/redirected partial payments details panel
 * </p>
 */

public class FTRetRedPartialPaymentDetails extends SBPanel
{

    //fields

    private boolean  fileOpen = false;

    /**
     * Set only by the one-argument constructor; getRecords, printing, export and Back all read or
     * call it, so those actions need that constructor.
     */
    private FTRetRedirectPartialPayment owner = null;

    private boolean appendFlag = true;

    private boolean bRefresh = false;

    String fromDate = " ";

    String toDate = " ";

    String eftsCompCode = " ";

    /**
     * Holds the export lines between getExportRecords and WriteToFile; it starts with room for
     * 1000 lines and grows by 100 at a time.
     */
    Vector vExpRec = new Vector(1000,100);


    /**
     * Rows shown in grcEnquiry; filled by getRecords and emptied by Back.
     */
    SBTableDataSet tdsDataDetails = new SBTableDataSet();

    SBDisplayGrid  grcEnquiry     = new SBDisplayGrid();

    SBData HostResult;

    SBParams sbp;

    SBXYLayout xylThis = new SBXYLayout();

    SBLabel lblHeading = new SBLabel();

    SBButton btnHelp = new SBButton();

    SBButton btnPrint = new SBButton();

    SBButton btnExport = new SBButton();

    SBButton btnSearch = new SBButton();

    SBButton btnBack = new SBButton();

    /**
     * Never added to any panel; it exists only so GridInfo can print tdsDummyData, which has the
     * detail rows plus the per-date total rows.
     */
    SBDisplayGrid grcDummy = new SBDisplayGrid();

    SBTableDataSet tdsDummyData = new SBTableDataSet();

    Column colUserCode = new Column();

    Column colReturnDate = new Column();

    Column colAmount = new Column();

    Column colAccountName = new Column();

    Column colStatementReference = new Column();

    Column colActionDate = new Column(); 

    Column colTotal = new Column();

    Column colReasonDetail = new Column();

    Column colDrCr = new Column();

    Column colBatchRef = new Column();

    Column colTransAcc = new Column();

    Column colBranch = new Column();

    Column colISN = new Column();

    /**
     * Cleared when a refresh is shown and returned by getResult.
     */
    String  sErrorMsg = new String(); 

    private String strFileName;

    /**
     * Running totals are rebuilt from zero by each populateDummyGrid call, so they match the last
     * printout, not the live grid.
     */
    private int unpaidsTotal = 0;

    private int redirectsTotal = 0;

    private BigDecimal unpaidsAmount = new BigDecimal(0);

    private BigDecimal redirectsAmount = new BigDecimal(0);

    // Unpaid reason that marks a redirected transaction

    private final String CONSTANT_REDIRECT = "REDIRECT";

    /**
     * Exceptions from building the UI are printed and swallowed, so a failed jbInit still yields
     * an object, possibly with missing controls.
     */
    public FTRetRedPartialPaymentDetails()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public FTRetRedPartialPaymentDetails(FTRetRedirectPartialPayment owner){
        // The UI is built before owner is assigned, so owner is still null while jbInit runs.
        this();
        this.owner = owner;
    }

    //JBuilder Methods

    public void jbInit() throws Exception
    {

        // The listener calls this_componentShown each time the panel becomes visible, which is
        // where a pending refresh is applied.
        addComponentListener(new FTRetRedPartialPaymentDetails_this_componentAdapter(this));

        setLayout(new BorderLayout());


        lblHeading.setFont(new java.awt.Font("Helvetica", 1, 14));
        lblHeading.setText("Returned/Redirected Transactions - Details");
        lblHeading.setAlignmentX((float) 0.5);

        btnHelp.setLabel("Help");

        btnHelp.addActionListener(new FTRetRedPartialPaymentDetails_btnHelp_actionAdapter(this));

        btnPrint.setLabel("Print");

        btnPrint.addActionListener(new FTRetRedPartialPaymentDetails_btnPrint_actionAdapter(this));

        btnExport.setLabel("Export");

        btnExport.addActionListener(new FTRetRedPartialPaymentDetails_btnExport_actionAdapter(this));

        btnSearch.setLabel("Search");

        btnSearch.addActionListener(new FTRetRedPartialPaymentDetails_btnSearch_actionAdapter(this));

        btnBack.setLabel("Back");

        btnBack.addActionListener(new FTRetRedPartialPaymentDetails_btnBack_actionAdapter(this));

        //grcEnquiry table
        grcEnquiry.setAutoInsert(false);
        grcEnquiry.setAutoEdit(false);
        grcEnquiry.setDefaultColumnWidth(20);
        grcEnquiry.setEditInPlace(false);
        grcEnquiry.setResizableRows(false);
        grcEnquiry.setSelectRow(true);
        grcEnquiry.setSortOnHeaderClick(true);

        colUserCode.setAlignment(34);

        colUserCode.setColumnName("User Code");

        colUserCode.setDataType(16);

        colUserCode.setRequired(true);

        colUserCode.setCaption("User Code");

        colUserCode.setWidth(1);

        colReturnDate.setAlignment(35);

        colReturnDate.setColumnName("Return Date");

        colReturnDate.setDataType(4);

        colReturnDate.setRequired(true);

        colReturnDate.setCaption("Return Date");

        colReturnDate.setWidth(1);

        colAmount.setColumnName("Amount");

        colAmount.setDataType(10);

        colAmount.setRequired(true);

        colAmount.setCaption("Amount");

        colAmount.setDisplayMask("#,###,###,###,##0.00#");

        colAmount.setWidth(15);

        colAccountName.setColumnName("Beneficiary Acct Name");

        colAccountName.setDataType(16);

        colAccountName.setRequired(true);

        colAccountName.setCaption("Beneficiary Acct Name");

        colAccountName.setWidth(25);

        colISN.setColumnName("ISN");

        colISN.setDataType(16);

        colISN.setRequired(true);

        colISN.setWidth(10);

        colISN.setHidden(true);

        colStatementReference.setColumnName("Statement Reference");

        colStatementReference.setDataType(16);

        colStatementReference.setRequired(true);

        colStatementReference.setCaption("Statement Reference");

        colStatementReference.setWidth(30);

        colActionDate.setColumnName("Action Date");

        colActionDate.setDataType(4);

        colActionDate.setRequired(true);

        colActionDate.setWidth(15);

        colActionDate.setCaption("Action Date");

        colReasonDetail.setColumnName("Unpaid Reason");

        colReasonDetail.setDataType(16);

        colReasonDetail.setRequired(true);

        colReasonDetail.setCaption("Reason");

        colReasonDetail.setWidth(25);

        colReasonDetail.setHidden(true);

        colDrCr.setColumnName("Dr/Cr");

        colDrCr.setDataType(16);

        colDrCr.setRequired(true);

        colDrCr.setCaption("Dr/Cr");

        colDrCr.setWidth(1);

        colTransAcc.setColumnName("Trans Acc");

        colTransAcc.setDataType(5);

        colTransAcc.setDisplayMask("0000000000000");

        colTransAcc.setCaption("Account No");

        colTransAcc.setRequired(true);

        colTransAcc.setWidth(15);

        colBranch.setColumnName("Branch");

        colBranch.setDataType(4);

        colBranch.setDisplayMask("000000");

        colBranch.setCaption("Branch");

        colBranch.setRequired(true);

        colBranch.setWidth(10);

        colBatchRef.setColumnName("Batch Reference");

        colBatchRef.setDataType(16);

        colBatchRef.setRequired(true);

        colBatchRef.setCaption("Batch Ref");

        colBatchRef.setWidth(15);

        // This order fixes the column indexes that btnPrint_actionPerformed passes to
        // printColumns: 9 is Unpaid Reason and 11 is ISN, the two it leaves out.
        tdsDataDetails.setColumns(new Column[]
                {colUserCode, colBatchRef, colReturnDate, colDrCr, colAmount, colAccountName, colBranch, colTransAcc,
                colStatementReference, colReasonDetail, colActionDate, colISN});

        grcEnquiry.setDataSet(tdsDataDetails);

        tdsDataDetails.setDisplayErrors(false);

        // The dataset is opened only after its columns are set, so the structure is fixed before
        // any rows are loaded.
        tdsDataDetails.open();

        bRefresh = false;


        //grcDummy grid
        grcDummy.setAutoInsert(false);

        colTotal.setColumnName("Totals");

        colTotal.setDataType(10);

        colTotal.setRequired(true);


        // Clones give the dummy dataset its own column objects with the same names, order and
        // types; populateDummyGrid copies detail rows into it and resetRow writes by these names.
        // resetRow uses setInt for Return Date, Action Date and Branch and setLong for Trans Acc,
        // so the data types set above must stay in line with those setters.
        tdsDummyData.setColumns(new Column[]
                {(Column) colUserCode.clone(), (Column) colBatchRef.clone(), (Column) colReturnDate.clone(),
                (Column) colDrCr.clone(), (Column) colAmount.clone(), (Column) colAccountName.clone(),
                (Column) colBranch.clone(), (Column) colTransAcc.clone(), (Column) colStatementReference.clone(),
                (Column) colReasonDetail.clone(), (Column) colActionDate.clone(), (Column) colISN.clone()});

        grcDummy.setDataSet(tdsDummyData);

        tdsDummyData.setDisplayErrors(false);

        tdsDummyData.open();

        // compose header panel
        JPanel panHeading = new JPanel();

        panHeading.add(lblHeading);

        // compose content panel
        JPanel panContent = new JPanel();

        panContent.setLayout(new BoxLayout(panContent,BoxLayout.LINE_AXIS));

        panContent.add(grcEnquiry);


        // compose bottom panel
        JPanel panBtns = new JPanel();

        panBtns.setLayout(new BoxLayout(panBtns,BoxLayout.LINE_AXIS));

        panBtns.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));


        panBtns.add(Box.createHorizontalGlue());
        panBtns.add(btnSearch);
        panBtns.add(Box.createRigidArea(new Dimension(10,0)));
        panBtns.add(btnExport);
        panBtns.add(Box.createRigidArea(new Dimension(10,0)));
        panBtns.add(btnPrint);
        panBtns.add(Box.createRigidArea(new Dimension(10,0)));
        panBtns.add(btnBack);
        panBtns.add(Box.createRigidArea(new Dimension(10,0)));
        panBtns.add(btnHelp);

        // add panels
        this.add(panHeading,BorderLayout.NORTH);

        this.add(panContent,BorderLayout.CENTER);

        this.add(panBtns,BorderLayout.SOUTH);

        // Runs last so every nested panel added above is reached by the recursion.
        setAllComponentsToWhiteBg(this);

    }

    /**
     * Walks the component tree depth first: children are handled before the component itself. Only
     * JPanels, SBRadioButtons and SBCheckBoxes are recoloured, and any of them nested at any depth
     * are included.
     */
    public void setAllComponentsToWhiteBg(Container container) {
        // Loop through all components in the container
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                // Recursively handle nested containers
                setAllComponentsToWhiteBg((Container) component);
            }
            // Check if the component is a JPanel, SBRadioButton, or SBCheckBox
            if (component instanceof JPanel || component instanceof SBRadioButton || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE); // Set background to white
            }
        }
    }

    //public properties

    public void setRefresh(boolean bRefresh){
        // The owner sets this before showing the panel; this_componentShown reads it and clears
        // it.
        this.bRefresh = bRefresh;
    }



    public String getResult()
    {
        return sErrorMsg;
    }


    //Event handlers

    void btnHelp_actionPerformed(ActionEvent e)
    {
        // The help page path is built with the host's file separator rather than a fixed slash.
        SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+"rrt_elect_details.html");
    }


    void btnSearch_actionPerformed(ActionEvent e)
    {
        // The dialog is centred using its current size, so it opens in the middle of the screen
        // whatever the frame's position.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        SBSearchGrid sdSearch = new SBSearchGrid(getParentFrame(), grcEnquiry);
        Dimension preferredSize = sdSearch.getSize();
        sdSearch.setLocation((screenSize.width - preferredSize.width) / 2, (screenSize.height - preferredSize.height) / 2);
        sdSearch.setVisible(true);
    }


    public boolean getRecords()
    {
        // Returns true only when the host replies without an error and at least one row is loaded.
        // A no-data reply is not shown to the user and returns false. A DataSetException is shown
        // and also leaves the result false.
        boolean valid = false;

        SBParams sbpParams = new SBParams();

        try
        {

            // Inserts are allowed only while setSBData loads the reply and are turned off again
            // once it is done.
            tdsDataDetails.setEnableInsert(true);

            Session.showStatusMsg("Processing request for...");



            sbpParams.setMessageId("N LIST ALL PARTIAL PAYMENTS");

            sbpParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));

            sbpParams.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));

            // The request always asks for the first page: FIRST-TIME Y, SEQUENCE 0 and EOF N are
            // sent as fixed values.
            sbpParams.addParam("FIRST-TIME",SBUtils.formatString("Y",0,1));

            sbpParams.addParam("FROM-DATE", SBUtils.formatString(owner.fromDate,1,8));

            sbpParams.addParam("TO-DATE", SBUtils.formatString(owner.toDate,1,8));

            sbpParams.addParam("SEQUENCE", SBUtils.formatString("0",1,8));

            sbpParams.addParam("COMP-CODE",SBUtils.formatString(owner.eftsCompCode,1,4));

            sbpParams.addParam("EOF",SBUtils.formatString("N",0,1));

            SBData DataResult = BebSession.getSBOrbClient(sbpParams).getData(sbpParams);

            Session.showStatusMsg("");

            if(!DataResult.hasError())
            {
                try
                {
                    // The reply replaces the grid contents; Back clears them again with
                    // deleteAllRows.
                    tdsDataDetails.setSBData(DataResult, true);

                    grcEnquiry.setAutoAppend(false);

                    grcEnquiry.setAutoInsert(false);

                    grcEnquiry.setAutoEdit(false);

                    grcEnquiry.setEditInPlace(false);

                    grcEnquiry.setShowPopup(false);

                    tdsDataDetails.setEnableInsert(false);

                    if(tdsDataDetails.getRowCount()>0)

                    {
                        valid = true;

                    }


                }
                catch (DataSetException se)
                {
                    SBException.showError(se);
                }

            }
            else
            {
                if(!SBException.isAppNoDataMsg(DataResult.getError()))
                {
                    SBException.showError(DataResult.getError());
                }

            }

        }
        finally
        {
            // Runs even if the request throws, so the status line never keeps showing the
            // processing message.
            Session.showStatusMsg("");
        }

        return valid;

    }

    //Event handlers

    void this_componentShown(ComponentEvent e)
    {
        // Acts only once per setRefresh(true): the flag is cleared at once, so later shows of the
        // panel keep the current state.
        if(bRefresh == true){
            bRefresh = false;
            sErrorMsg = "";
            Session.showStatusMsg("");

            btnBack.setEnabled(true);
            btnHelp.setEnabled(true);
            btnSearch.setEnabled(true);
            btnExport.setEnabled(true);
            btnPrint.setEnabled(true);

            // The width is looked up by column name, so it still applies if the grid's column
            // order changes.
            grcEnquiry.setColumnWidth(grcEnquiry.indexOfColumn("Statement Reference"), 250);


        }
    }


    void btnBack_actionPerformed(ActionEvent e)
    {
        // A failed delete is reported, but the owner still switches back to the selection card.
        try
        {
            tdsDataDetails.deleteAllRows();
        }
        catch(DataSetException err)
        {
            SBException.showError(err);
        }
        owner.showSelectionCard();
    }

    void btnPrint_actionPerformed(ActionEvent e)
    {
        // Reads the column count of the visible grid; the print itself comes from the dummy grid
        // below.
        int  iColCount   = grcEnquiry.getModel().getColumnCount();

        Integer[] ia = new Integer[iColCount];

        SBPrintParams prParams = new SBPrintParams();

        prParams.setOrientation(0);

        prParams.setTITLE("RETURNED/REDIRECTED PARTIAL PAYMENTS TRANSACTIONS - DETAILS");

        // Header lines show the logged-in user and the owner's search values, not values stored in
        // this panel.
        prParams.startGroup();
        prParams.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(), 0 , 8));
        prParams.addParam("User ID :", SBUtils.formatString(SBUser.getUser(), 0 , 8));
        prParams.addParam("User Name :", SBUtils.formatString(SBUser.getUserName(), 0 , 8));
        prParams.newLine();
        prParams.addParam("From Date :",owner.fromDate);
        prParams.addParam("To Date :", owner.toDate);
        prParams.addParam("EFTS Company Code :",owner.eftsCompCode);
        prParams.endGroup();
        prParams.newLine();
        prParams.addBlankLine(1);
        prParams.drawLine();
        prParams.addBlankLine(1);

        // Print from the dummy grid, which carries the per-date totals

        populateDummyGrid();

        GridInfo   grdInfo = new GridInfo(grcDummy);

        // Blank-when-zero is set so the zero values that resetRow writes into separator and total
        // rows are printed blank rather than as 0.
        grdInfo.setBlankWhenZero(true);

        // Ten widths, one for each index passed to printColumns, in the same order.
        grdInfo.addColWidth(4);
        grdInfo.addColWidth(6);
        grdInfo.addColWidth(4);
        grdInfo.addColWidth(1);     //Drcr
        grdInfo.addColWidth(15);    //Amount
        grdInfo.addColWidth(18);    //accname
        grdInfo.addColWidth(1);     //Branch
        grdInfo.addColWidth(15);    //Transaccnum
        grdInfo.addColWidth(20);    //Statement ref
        grdInfo.addColWidth(1);     //Action date

        //Print columns
        grdInfo.printColumns(new Integer[] {new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(10)});

        prParams.addGRID(grdInfo);

        prParams.addBlankLine(1);

        Double redirects = Double.valueOf(redirectsAmount.toString());
        Double unpaids = Double.valueOf(unpaidsAmount.toString());

        // Unpaids
        prParams.startGroup();
        // Totals cover every row that is not a REDIRECT, taken from the populateDummyGrid call
        // above.
        prParams.addParam("Total Unpaids:", Integer.toString(unpaidsTotal).trim());
        prParams.addParam("Amount:", SBUtils.displayDecimalMask(unpaids, "#,###,###,###,##0.00"));
        prParams.addBlankLine(1);
        prParams.endGroup();
        prParams.addBlankLine(1);


        prParams.setTEXT(" ** END OF REPORT **",1);

        // printFrame lays the report out into page canvases, and pFrame shows them in a preview
        // window owned by this panel.
        printFrame prFrame = new printFrame(prParams, false);

        PrintCanvas[] canvasPages = (PrintCanvas[])prFrame.getCanvas();

        int iOrient = prFrame.getOrientation();

        pFrame pPrintFrame =  new pFrame(this, new PrintCanvas[][] {canvasPages}, iOrient, false);

        pPrintFrame.setVisible(true);
    }

    void populateDummyGrid(){
        // Copies every detail row into tdsDummyData and inserts a total entry each time the return
        // date changes from one row to the next. Only neighbouring rows are compared, so equal
        // dates form one group only while they are adjacent. For dates A, A, B, rows 0 and 1 add
        // to A's sums; at row 2 the A total is written before row 2 is copied; B's total is
        // written after the loop.
        String current = "";
        String next = "";
        boolean first = true;

        BigDecimal day_unpaids = new BigDecimal(0);
        BigDecimal day_redirects = new BigDecimal(0);

        // Totals are reset so that a repeated print does not add to the previous one.
        unpaidsTotal = 0;
        redirectsTotal = 0;
        unpaidsAmount = BigDecimal.valueOf(0);
        redirectsAmount = BigDecimal.valueOf(0);

        // Both the grid and its dataset are cleared before rebuilding, so each print starts from
        // an empty dummy set.
        grcDummy.removeAllRows();
        try {
            tdsDummyData.deleteAllRows();
        } catch (DataSetException e) {
            SBException.showError(e);
        }

        // Reads by index i from both the grid and tdsDataDetails, so both must list the rows in
        // the same order.
        for (int i = 0; i < grcEnquiry.getRowCount(); i++) {
            try {
                DataRow allRow = new DataRow(tdsDataDetails);

                tdsDataDetails.getDataRow(i, allRow);

                DataRow dumRow = new DataRow(tdsDummyData);

                // The date is compared as the grid's display string, so two rows count as the same
                // date only when that text matches exactly.
                current = grcEnquiry.getDataColumn("Return Date", i);

                // On the first row the previous date is seeded with the current one, so no empty
                // total entry is written before the first group.
                if (first) {
                    // Initialize previous date
                    next = current;
                    first = false;
                }

                if (!current.equals(next)) {
                    // Change date detected
                    addDateChangeEntry(next, day_unpaids, day_redirects);

                    // Reset totals
                    day_unpaids = BigDecimal.valueOf(0);
                    day_redirects = BigDecimal.valueOf(0);

                    // Update previous date
                    next = current;
                }

                String reason_text = "";
                reason_text = grcEnquiry.getDataColumn("Unpaid Reason", i);
                // Case-insensitive match: a reason of "redirect" counts as a redirect too. Every
                // other reason, including an empty one, counts as unpaid.
                if (reason_text.equalsIgnoreCase(CONSTANT_REDIRECT))
                {
                    Variant tempV = new Variant();

                    tdsDataDetails.getVariant("Amount",i,tempV);

                    BigDecimal amount = tempV.getBigDecimal();

                    // redirects
                    day_redirects = day_redirects.add(amount);
                    redirectsAmount = redirectsAmount.add(amount);
                    redirectsTotal++;
                }
                else
                {
                    Variant tempV = new Variant();

                    tdsDataDetails.getVariant("Amount",i,tempV);

                    BigDecimal amount = tempV.getBigDecimal();

                    // unpaids
                    day_unpaids = day_unpaids.add(amount);
                    unpaidsAmount = unpaidsAmount.add(amount);
                    unpaidsTotal++;
                }

                // The detail row is copied in after the date check, so a date's total entry always
                // comes before the first row of the next date.
                allRow.copyTo(dumRow);
                tdsDummyData.addRow(dumRow);

            } catch (DataSetException e) {
                SBException.showError(e);
            }
        }
        // Add totals for last date
        addDateChangeEntry(current, day_unpaids, day_redirects);
    }


    /**
     * Adds three rows: a blank one, a total row, and a blank one again. The total row is a copy of
     * the blank row with the label and the day's unpaid amount filled in. For date D and unpaid
     * sum 150.00 the label reads "Total Unpaids   For D", with three spaces before For.
     */
    private void addDateChangeEntry(String date, BigDecimal unpaids, BigDecimal redirects) {
        try {

            DataRow dumRow = new DataRow(tdsDummyData);

            // Every column is set first because all the copied columns are required.
            resetRow(dumRow);

            tdsDummyData.addRow(dumRow);

            DataRow tempRow = new DataRow(tdsDummyData);

            dumRow.copyTo(tempRow);

            tempRow.setString("Beneficiary Acct Name", "Total Unpaids " + "  " + "For" + " " + date.trim());
            tempRow.setBigDecimal("Amount", unpaids);
            tdsDummyData.addRow(tempRow);
            tdsDummyData.addRow(dumRow);
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Sets all twelve columns to an empty string or zero. If a setter fails, the error is shown
     * and the row stays partly set.
     */
    private void resetRow(DataRow row)
    {
        try
        {
            row.setString("User Code", "");
            row.setString("Beneficiary Acct Name", "");
            row.setString("Statement Reference","");
            row.setString("ISN", "");
            row.setBigDecimal("Amount", new BigDecimal(0));
            row.setInt("Return Date", 0);
            row.setInt("Action Date", 0);
            row.setString("Batch Reference", "");
            row.setString("Unpaid Reason", "");
            row.setString("Dr/Cr", "");
            row.setInt("Branch",0);
            row.setLong("Trans Acc",0);
        }catch(Exception e){
            SBException.showError(e);
        }
    }

    //Export Records
    boolean getExportRecords(boolean append)
    {
        // Returns true when the host replies without error, even if no line is kept. A no-data
        // reply is not shown and returns false. Lines are appended to vExpRec, which the caller
        // clears first.
        boolean valid = false;

        SBParams sbpParams = new SBParams();

        try
        {

            Session.showStatusMsg("Processing request...");

            sbpParams.setMessageId("N EXPORT PARTIAL PAYMENTS");

            sbpParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));

            sbpParams.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));

            sbpParams.addParam("FIRST-TIME",SBUtils.formatString("Y",0,1));

            sbpParams.addParam("FROM-DATE", SBUtils.formatString(owner.fromDate,1,8));

            sbpParams.addParam("TO-DATE", SBUtils.formatString(owner.toDate,1,8));

            sbpParams.addParam("SEQUENCE", SBUtils.formatString("0",1,8));

            // Quantity and amount fields are sent as zero in this request.
            sbpParams.addParam("TRANS-Q", SBUtils.formatString("0",1,6));

            sbpParams.addParam("UNPAID-Q", SBUtils.formatString("0",1,6));

            sbpParams.addParam("REDIRECT-Q", SBUtils.formatString("0",1,6));

            sbpParams.addParam("UNPAID-A", SBUtils.formatString("0",1,15));

            sbpParams.addParam("REDIRECT-A", SBUtils.formatString("0",1,15));

            sbpParams.addParam("COMP CODE", SBUtils.formatString(owner.eftsCompCode, 0, 4));

            sbpParams.addParam("EOF",SBUtils.formatString("N",0,1));

            SBData DataResult = BebSession.getSBOrbClient(sbpParams).getData(sbpParams);

            if(!DataResult.hasError())
            {               
                valid = true;

                Enumeration e = DataResult.elements();

                while(e.hasMoreElements())
                {

                    // Each reply element is trimmed. Only elements with a '.' after the first
                    // character are kept, with their first '.' turned into a space. For example
                    // "AB.12.3" becomes "AB 12.3", while "ABC" or ".X" are dropped.
                    String strClass = ((String)e.nextElement()).trim();

                    int intStrClass = 0;

                    if((intStrClass = strClass.indexOf(".")) >  0)
                    {
                        //replace character

                        StringBuffer sbChar =   new StringBuffer(strClass);

                        sbChar.setCharAt(intStrClass,' ');

                        vExpRec.addElement(new String(sbChar));

                    }

                }

            }
            else
            {
                if(!SBException.isAppNoDataMsg(DataResult.getError()))
                {
                    SBException.showError(DataResult.getError());

                }

            }

        }
        finally
        {
            Session.showStatusMsg("");

            // Re-lays out the panel after the request, whether it succeeded or threw.
            validate();
        }

        return valid;

    }

    void btnExport_actionPerformed(ActionEvent e)
    {
        //Request exported records
        vExpRec.removeAllElements();

        appendFlag = false;

        int iLine = 0;

        //get export items
        if(getExportRecords(appendFlag))
        {

            appendFlag = true;

        }

        // Asks for a file only when at least one line was kept, so an empty or failed request
        // shows no file dialog.
        if(!vExpRec.isEmpty())
        {
            StartWriting();
        }


    }

    //Start Writing
    void StartWriting()
    {

        // Returns null from getFileName when the dialog is cancelled, and then nothing is written.
        // If the user declines to overwrite an existing file, nothing is written and the status
        // line is left showing the file name.
        vExpRec.trimToSize();

        strFileName = getFileName();
        if(strFileName != null)
        {
            if(new File(strFileName).exists())
            {
                Session.showStatusMsg(strFileName);
                if(MessageBox.confirm(this, "File Exists !! Ok to Overwrite?"))
                {
                    Session.showStatusMsg("Exporting to " + strFileName);
                    WriteToFile();
                }

            }
            else
            {
                Session.showStatusMsg("Exporting to " + strFileName);
                WriteToFile();
            }

        }

    }

    //Write to File
    void WriteToFile()
    {
        // Writes each line followed by CR and LF, then one more CR LF pair. For example two lines
        // give "L1\r\nL2\r\n\r\n". An existing file is replaced, not appended to.
        try
        {
            PrintWriter pw  =  new PrintWriter(new FileWriter(strFileName));

            for(int   i  =0; i<vExpRec.size(); i++)
            {
                Session.showStatusMsg("Exporting to " + strFileName + ". Writing record " + (i + 1) + " of " + vExpRec.size());
                pw.print((String)vExpRec.elementAt(i));
                pw.print("\r");
                pw.print("\n");
            }
            pw.print("\r");
            pw.print("\n");
            pw.close();
            // PrintWriter does not throw on write errors, so checkError after close is what turns
            // a failed write into the IOException shown below.
            if (pw.checkError())
                throw new IOException("Error writing " + strFileName);
            Session.showStatusMsg("Exported successfully to " + strFileName);
            MessageBox.information(this, "Successfully Exported");
            Session.showStatusMsg("");
        }
        catch(IOException e)
        {
            SBException.showError(e);
        }

    }


    /**
     * Opens a save dialog starting at the root directory and joins the chosen directory and file
     * name. It returns null when the user cancels.
     */
    private  String getFileName()
    {
        Filer fCIRoutput = new Filer(getParentFrame(),"Select file",  FileDialog.SAVE);
        fCIRoutput.setDirectory("\\");
        fCIRoutput.setVisible(true);
        if(fCIRoutput.getFile() != null)
        {
            return ( fCIRoutput.getDirectory() + fCIRoutput.getFile() );
        }
        else
        {
            return null;
        }
    }

}
