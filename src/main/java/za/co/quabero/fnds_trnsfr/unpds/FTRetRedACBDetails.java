/*
 * Lists the returned or redirected ACB transactions for the criteria held by the owning
 * FTRetRedACBMagtape, and lets the user display, search, print or export them. The owner calls
 * getRecords, which sends a POPULATE request and loads the reply into tdsDataDetails, shown in
 * grdDetails; componentShown then sets the heading and, after setRefresh(true), re-enables the
 * buttons. Display hands the selected rows back to the owner. Print fills one of two hidden
 * datasets with subtotal rows and renders it through printFrame and pFrame. Export sends a second
 * request and writes the returned lines, CRLF-terminated, to a file the user picks.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.Variant;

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
import javax.swing.SwingConstants;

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
 * Nearly every handler reads the selection criteria and the redirect flag from owner, so this
 * panel is meant to be built with the owner constructor. The totals and export fields are shared
 * between the print and export steps that fill them and the steps that read them.
 */
public class FTRetRedACBDetails extends SBPanel {
    /**
     * Supplies the dates, account, ACB codes, redirect flag and card switching; it stays null
     * after the no-argument constructor, and getRecords, componentShown and the handlers
     * dereference it.
     */
    private FTRetRedACBMagtape owner = null;
    /**
     * Set through setRefresh; the next componentShown re-enables the buttons and widens a column
     * once, then clears the flag again.
     */
    private boolean bRefresh = false;
    boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");
    /**
     * Holds the export lines between parsing the server reply and writing the file; it starts with
     * room for 1000 entries, grows by 100, and is emptied at the start of each export.
     */
    Vector vExpRec = new Vector(1000,100);
    /**
     * Request parameters from the last getRecords call; the export methods build their own local
     * SBParams with the same name instead.
     */
    SBParams sbp;
    /**
     * Holds the rows from the POPULATE reply and is the source for the on-screen grid, the
     * selection passed to Display, and both print copies.
     */
    SBTableDataSet tdsDataDetails = new SBTableDataSet();
    SBDisplayGrid grdDetails = new SBDisplayGrid();
    SBXYLayout xylThis = new SBXYLayout();
    SBLabel lblHeading = new SBLabel();
    SBButton btnHelp = new SBButton();
    SBButton btnDisplay = new SBButton();
    SBButton btnPrint = new SBButton ();
    SBButton btnExport = new SBButton ();
    SBButton btnSearch = new SBButton();
    SBButton btnBack = new SBButton();
    /**
     * Never added to the layout; it and tdsDummyData exist only to feed the "I" print layout with
     * per-date total rows.
     */
    SBDisplayGrid grcDummy = new SBDisplayGrid();
    SBTableDataSet tdsDummyData = new SBTableDataSet();
    /**
     * Never added to the layout; it and tdsACBData hold the sorted copy, with group total rows,
     * that the "T" print layout prints.
     */
    SBDisplayGrid grcACB = new SBDisplayGrid();
    SBTableDataSet tdsACBData = new SBTableDataSet();
    Column colACBUserCode = new Column();
    Column colReturnDate = new Column();
    Column colamount = new Column();
    Column colAccountName = new Column();
    Column colStatementRef = new Column();
    Column colReason = new Column();
    Column colActionDate = new Column();
    Column colReasonDetail = new Column();
    Column colDrCr = new Column();
    Column colClntAcc = new Column();
    Column colClntBrch = new Column();
    Column colTrace = new Column();
    Column colUnpCode = new Column();
    Column colTransAcc = new Column();
    Column colBranch = new Column();
    Column colBankCode = new Column();
    Column colISN = new Column();
    /**
     * Counts and sums of non-redirect and redirect rows, reset and rebuilt by each
     * populateDummyGrid call and read only by printSBSAFormat's totals block.
     */
    private int unpaidsTotal = 0;
    private int redirectsTotal = 0;
    private BigDecimal unpaidsAmount = new BigDecimal(0);
    private BigDecimal redirectsAmount = new BigDecimal(0);
    /**
     * Matched case-insensitively against the Reason column to tell redirect rows from unpaid rows.
     */
    private final String CONSTANT_REDIRECT = "REDIRECT";
    /**
     * Full path returned by getFileName, read by WriteToFile and WriteToFileACB; formatType keeps
     * whatever the last print or export dialog returned.
     */
    private String strFileName;
    private String formatType;
    FTRetRedACBExp1 ExportFormat;
    FTRetRedACBPrt1 PrintFormat;

    /**
     * Builds all components through jbInit; an exception is only printed, so the panel can be left
     * partly built.
     */
    public FTRetRedACBDetails() {
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Chains to the no-argument constructor, so the components already exist by the time owner is
     * stored.
     */
    public FTRetRedACBDetails(FTRetRedACBMagtape owner) {
        this();
        this.owner = owner;
    }
    /**
     * Defines the columns of the three datasets, wires the button listeners, and lays out heading,
     * grid and button bar in a BorderLayout. The dataset column arrays fix the column indices that
     * both print methods use.
     */
    public void jbInit() throws Exception {
        // The component listener drives this_componentShown each time the card becomes visible.
        this.addComponentListener(new FTRetRedACBDetails_this_componentAdapter(this));
        this.setLayout(new BorderLayout());
        lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
        lblHeading.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
        btnBack.setText("Back");
        btnBack.addActionListener(new FTRetRedACBDetails_btnBack_actionAdapter(this));
        // The details grid is read-only: no append, insert or in-place edit, and whole-row
        // selection so getGridSelection returns complete rows.
        grdDetails.setDefaultColumnWidth(15);
        grdDetails.setAutoAppend(false);
        grdDetails.setAutoInsert(false);
        grdDetails.setAutoEdit(false);
        grdDetails.setResizableRows(false);
        grdDetails.setSelectRow(true);
        colACBUserCode.setColumnName("ACB User Code");
        colACBUserCode.setDataType(com.borland.dx.dataset.Variant.INT);
        colACBUserCode.setRequired(true);
        colACBUserCode.setCaption("ACB User Code");
        colACBUserCode.setWidth(1);
        colReturnDate.setColumnName("Return Date");
        colReturnDate.setDataType(com.borland.dx.dataset.Variant.INT);
        colReturnDate.setRequired(true);
        colReturnDate.setCaption("Return Date");
        colReturnDate.setWidth(1);
        colamount.setColumnName("Amount");
        colamount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colamount.setDisplayMask("#,###,###,###,##0.00");
        colamount.setRequired(true);
        colamount.setCaption("Amount");
        colamount.setWidth(15);
        colAccountName.setColumnName("Account Name");
        colAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colAccountName.setRequired(true);
        colAccountName.setCaption("Account Name");
        colAccountName.setWidth(25);
        colStatementRef.setColumnName("Statement Ref");
        colStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
        colStatementRef.setRequired(true);
        colStatementRef.setCaption("Statement Reference");
        colStatementRef.setWidth(30);
        colReason.setColumnName("Reason");
        colReason.setDataType(com.borland.dx.dataset.Variant.STRING);
        colReason.setRequired(true);
        colReason.setCaption("Reason");
        colReason.setWidth(1);
        // Reason is loaded but hidden; populateDummyGrid reads it to split redirects from unpaids.
        colReason.setHidden(true);
        colActionDate.setColumnName("Action Date");
        colActionDate.setDataType(com.borland.dx.dataset.Variant.INT);
        colActionDate.setRequired(true);
        colActionDate.setCaption("Action Date");
        colActionDate.setWidth(15);
        // The visible reason text uses the column name "Unpaid Reason" with the caption "Reason",
        // while the hidden "Reason" column is the one tested for REDIRECT.
        colReasonDetail.setColumnName("Unpaid Reason");
        colReasonDetail.setDataType(com.borland.dx.dataset.Variant.STRING);
        colReasonDetail.setRequired(true);
        colReasonDetail.setCaption("Reason");
        colReasonDetail.setWidth(20);

        colDrCr.setColumnName("Dr/Cr");
        colDrCr.setDataType(com.borland.dx.dataset.Variant.STRING);
        colDrCr.setRequired(true);
        colDrCr.setCaption("Dr/Cr");
        colDrCr.setWidth(1);

        colTransAcc.setColumnName("Trans Acc");
        colTransAcc.setDataType(com.borland.dx.dataset.Variant.LONG);
        // The 13-zero mask pads account numbers on display, so 12345 shows as 0000000012345.
        colTransAcc.setDisplayMask("0000000000000");
        colTransAcc.setCaption("Account No");
        colTransAcc.setRequired(true);
        colTransAcc.setWidth(15);

        colBranch.setColumnName("Branch");
        colBranch.setDataType(com.borland.dx.dataset.Variant.INT);
        // Branches display padded to six digits, so 123 shows as 000123.
        colBranch.setDisplayMask("000000");
        colBranch.setCaption("Branch");
        colBranch.setRequired(true);
        colBranch.setWidth(10);

        colTrace.setColumnName("Trace");
        colTrace.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTrace.setCaption("Trace Number");
        colTrace.setRequired(true);
        colTrace.setWidth(40);

        colClntAcc.setColumnName("Client Acc");
        colClntAcc.setDataType(com.borland.dx.dataset.Variant.LONG);
        colClntAcc.setDisplayMask("0000000000000");
        colClntAcc.setCaption("Account No");
        colClntAcc.setRequired(true);
        colClntAcc.setWidth(15);

        colUnpCode.setHidden(true);

        colClntBrch.setColumnName("Client Branch");
        colClntBrch.setDataType(com.borland.dx.dataset.Variant.INT);
        colClntBrch.setDisplayMask("000000");
        colClntBrch.setCaption("Branch");
        colClntBrch.setRequired(true);
        colClntBrch.setWidth(10);
        // Client Branch is hidden on screen but keys the bank lookup in populateACBGrid, and in
        // the ACB copy it sorts rows and marks total rows with 999998 and 999999.
        colClntBrch.setHidden(true);

        colISN.setColumnName("ISN");
        colISN.setDataType(com.borland.dx.dataset.Variant.STRING);
        colISN.setRequired(true);
        colISN.setWidth(10);
        colISN.setHidden(true);

        colUnpCode.setColumnName("Unpaid Code");
        colUnpCode.setDataType(com.borland.dx.dataset.Variant.INT);
        colUnpCode.setRequired(true);
        colUnpCode.setCaption("Unpaid Code");
        colUnpCode.setWidth(2);
        colUnpCode.setHidden(true);

        // Bank Code is not part of tdsDataDetails; it appears only in tdsACBData, where
        // populateACBGrid fills it from the bank lookup.
        colBankCode.setColumnName("Bank Code");
        colBankCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colBankCode.setRequired(true);
        colBankCode.setCaption("Bank Code");
        colBankCode.setWidth(4);
        colBankCode.setHidden(true);

        btnHelp.setText("Help");
        btnHelp.addActionListener(new FTRetRedACBDetails_btnHelp_actionAdapter(this));
        btnDisplay.setText("Display");
        btnDisplay.addActionListener(new FTRetRedACBDetails_btnDisplay_actionAdapter(this));
        btnPrint.setText("Print");
        btnPrint.addActionListener(new FTRetRedACBDetails_btnPrint_actionAdapter(this));
        btnExport.setText("Export");
        btnExport.addActionListener(new FTRetRedACBDetails_btnExport_actionAdapter(this));
        btnSearch.setText("Search");
        btnSearch.addActionListener(new FTRetRedACBDetails_btnSearch_actionAdapter(this));

        //
        //tdsDataDetails
        //
        tdsDataDetails.setColumns(new Column[] {colACBUserCode,colReturnDate,colDrCr,colamount,colAccountName,colBranch,colTransAcc,colStatementRef,colReason,colReasonDetail,colActionDate,colISN,colUnpCode,colClntAcc,colClntBrch});
        // Opening fixes this column order, which printSBSAFormat's indices rely on: 0 ACB User
        // Code, 1 Return Date, 2 Dr/Cr, 3 Amount, 4 Account Name, 5 Branch, 6 Trans Acc, 7
        // Statement Ref, 8 Reason, 9 Unpaid Reason, 10 Action Date, 11 ISN, 12 Unpaid Code, 13
        // Client Acc, 14 Client Branch.
        tdsDataDetails.open();
        //
        //grdDetails
        //
        grdDetails.setDataSet(tdsDataDetails);
        tdsDataDetails.setDisplayErrors(false);
        bRefresh = false;

        //
        // grcDummy and associated dataset
        //
        grcDummy.setAutoInsert(false);

        // Clones give this dataset its own column objects with the same names, types and masks, so
        // DataRow.copyTo can move whole rows across from tdsDataDetails in the same order.
        tdsDummyData.setColumns(new Column[] {
            (Column)colACBUserCode.clone(),
            (Column)colReturnDate.clone(),
            (Column)colDrCr.clone(),
            (Column)colamount.clone(),
            (Column)colAccountName.clone(),
            (Column)colBranch.clone(),
            (Column)colTransAcc.clone(),
            (Column)colStatementRef.clone(),
            (Column)colReason.clone(),
            (Column)colReasonDetail.clone(),
            (Column)colActionDate.clone(),
            (Column)colISN.clone(),
            (Column)colUnpCode.clone(),
            (Column)colClntAcc.clone(),
            (Column)colClntBrch.clone()
        });

        grcDummy.setDataSet(tdsDummyData);
        tdsDummyData.setDisplayErrors(false);
        tdsDummyData.open();

        //
        // grcACB and associated dataset
        //
        grcACB.setAutoInsert(false);
        // Order here is 0 Trace, 1 Statement Ref, 2 Amount, 3 Account Name, 4 Client Acc, 5 Unpaid
        // Code, 6 Client Branch, 7 Bank Code, 8 ACB User Code; printACBFormat's indices refer to
        // it. colTrace is used directly because no other dataset has it.
        tdsACBData.setColumns(new Column[]{
            colTrace,
            (Column)colStatementRef.clone(),
            (Column)colamount.clone(),
            (Column)colAccountName.clone(),
            (Column)colClntAcc.clone(),
            (Column)colUnpCode.clone(),
            (Column)colClntBrch.clone(),
            (Column)colBankCode.clone(),
            (Column)colACBUserCode.clone()
        });

        grcACB.setDataSet(tdsACBData);
        tdsACBData.setDisplayErrors(false);
        tdsACBData.open();

        // Only grdDetails is placed on screen; grcDummy and grcACB stay out of the layout.
        JPanel topPanel = new JPanel();
        topPanel.add(lblHeading);

        JPanel centralPanel = new JPanel();
        centralPanel.setLayout(new BoxLayout(centralPanel,BoxLayout.LINE_AXIS));
        centralPanel.add(grdDetails);


        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel,BoxLayout.LINE_AXIS));
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(5,10, 10, 10));
        bottomPanel.add(Box.createHorizontalGlue());
        bottomPanel.add(btnSearch);
        bottomPanel.add(Box.createRigidArea(new Dimension(10,0)));
        bottomPanel.add(btnExport);
        bottomPanel.add(Box.createRigidArea(new Dimension(10,0)));
        bottomPanel.add(btnPrint);
        bottomPanel.add(Box.createRigidArea(new Dimension(10,0)));
        bottomPanel.add(btnDisplay);
        bottomPanel.add(Box.createRigidArea(new Dimension(10,0)));
        bottomPanel.add(btnBack);
        bottomPanel.add(Box.createRigidArea(new Dimension(10,0)));
        bottomPanel.add(btnHelp);

        this.add(topPanel,BorderLayout.NORTH);
        this.add(centralPanel,BorderLayout.CENTER);
        this.add(bottomPanel,BorderLayout.SOUTH);
        // Runs last so that every nested panel added above is already in the tree when the white
        // background is applied.
        setAllComponentsToWhiteBg(this);
    }
    /**
     * Recurses into every child that is a Container before colouring it, so nested panels at any
     * depth are reached. Only JPanel, SBRadioButton and SBCheckBox instances turn white; buttons,
     * labels and grids keep their own backgrounds.
     */
    public void setAllComponentsToWhiteBg(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }

            if (component instanceof JPanel || component instanceof SBRadioButton
                  || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }


    /**
     * Called by the owner before showing this card, so that the next componentShown restores the
     * buttons.
     */
    public void setRefresh (boolean bRefresh) {
    this.bRefresh = bRefresh;
    }
  //---------------------------------------------------------------------------------
  //This function is called when the display button is pressed. This function call
  //sets the correct values for the ACB selected to be passed to the viewer screen for
  //displays of details.
  //---------------------------------------------------------------------------------
    void btnDisplay_actionPerformed(ActionEvent e) {
        // An empty vector means no row is selected; the method then returns without switching
        // cards.
        Vector vSelectedRec = grdDetails.getGridSelection(grdDetails, tdsDataDetails);
        // check if the vector is empty
        if (vSelectedRec.isEmpty()) {
            return;
        }

        // The selection is stored on the owner before the card switch so that the display card can
        // read it when shown.
        owner.setVectorSelection(vSelectedRec);
        owner.showDisplayCard();
    }
    /**
     * Sends the POPULATE request built from the owner's criteria and loads the reply into
     * tdsDataDetails. It returns true only when the load left at least one row. A "no data" reply
     * returns false without a dialog, and any other error shows a dialog and returns false.
     */
    public boolean getRecords() {
        boolean bHasRows = false;
        // Inserts are enabled for the load and switched off again only after a successful load.
        tdsDataDetails.setEnableInsert(true);

        try {
            Session.showStatusMsg("Processing request for...");

            // Generate request
            sbp = new SBParams();
            // The user and operator codes go through formatString with length 5, the ACB code 4,
            // the dates 8, the account 13 and the amount 15; the export requests use the same
            // lengths for the fields they share.
            sbp.setMessageId("N LIST OF ACB UNPAIDS FOR ALL TRANSACTIONS");
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
            sbp.addParam("EOF", SBUtils.formatString("N",0,1));
            sbp.addParam("CALL-TYPE", SBUtils.formatString(owner.getDateType(),0,1));
            sbp.addParam("REDIRECT", SBUtils.formatString(owner.getRedirect(),0,1));

            // A "Y" redirect flag selects the redirect ACB code, otherwise the ordinary ACB code.
            // The same rule picks the heading, the print titles and the export request code.
            if (owner.getRedirect().equalsIgnoreCase("Y"))
                sbp.addParam("ACB-CODE", SBUtils.formatString(owner.getAcbRed(),1,4));//use ACB user code redirect
            else
                sbp.addParam("ACB-CODE", SBUtils.formatString(owner.getAcbCode(),1,4));

            sbp.addParam("FROM-DATE", SBUtils.formatString(owner.allFromDate,1,8));

            sbp.addParam("TO-DATE", SBUtils.formatString(owner.allToDate,1,8));

            sbp.addParam("NOM-ACCOUNT",SBUtils.formatString(owner.strAccountNo,1,13));

            // Amount is always sent as "0" and FUNCTION as POPULATE; the account comes from
            // owner.strAccountNo.
            sbp.addParam("AMOUNT", SBUtils.formatString("0",1,15));
            sbp.addParam("FUNCTION", SBUtils.formatString("POPULATE",0,15));

            try {
                // Dataset events are off while the request runs and are turned back on only on the
                // success path, just before the rows are loaded.
                tdsDataDetails.enableDataSetEvents(false);
            } catch (DataSetException e) {
                SBException.showError(e);
            }

            // Send request
            SBData inputData = BebSession.getSBOrbClient(sbp).getData(sbp);

            // On an error reply, SBException.isAppNoDataMsg separates an empty result, which stays
            // silent, from real errors, which are shown.
            if (!inputData.hasError()) {
                try {
                    tdsDataDetails.enableDataSetEvents(true);

                    tdsDataDetails.setSBData(inputData, true);
                    if (tdsDataDetails.getRowCount() > 0) {
                        bHasRows = true;
                    }
                    // The grid's edit options are applied again after the reload, leaving the
                    // loaded rows read-only.
                    grdDetails.setEditInPlace(false);
                    grdDetails.setAutoAppend(false);
                    grdDetails.setShowPopup(false);
                    grdDetails.setAutoInsert(false);
                    grdDetails.setAutoEdit(false);
                    tdsDataDetails.setEnableInsert(false);

                } catch (DataSetException dse) {
                    SBException.showError(dse);
                }
            } else {
                // Check if error is a 'No data' message, if not show error
                if (!SBException.isAppNoDataMsg(inputData.getError()))
                    SBException.showError(inputData.getError());
            }

        } finally {
            // Clearing the status line in finally also covers a request that throws.
            Session.showStatusMsg("");
        }
        return bHasRows;
    }
    /**
     * On each show it updates the heading for the current redirect flag. Only when a refresh was
     * requested does it also re-enable the buttons and set the Statement Ref column width to 250.
     */
    void this_componentShown(ComponentEvent e) {
        //After a refresh was requested, re-enable the buttons once.
        if (bRefresh) {
            // Clearing the flag first makes the button and width reset happen once per refresh
            // request.
            bRefresh = false;

            Session.showStatusMsg("");
            btnSearch.setEnabled(true);
            btnExport.setEnabled(true);
            btnDisplay.setEnabled(true);
            btnPrint.setEnabled(true);
            btnBack.setEnabled(true);
            btnHelp.setEnabled(true);
            grdDetails.setColumnWidth(grdDetails.indexOfColumn("Statement Ref"), 250);
        }

        if (owner.getRedirect().equalsIgnoreCase("Y"))
            lblHeading.setText("Redirected Transactions - " + owner.getAcbRed());
        else
            lblHeading.setText("Returned Transactions - " + owner.getAcbCode());
    }
    /**
     * Returns to the owner's selection card; the loaded rows stay in tdsDataDetails.
     */
    void btnBack_actionPerformed(ActionEvent e) {
        owner.showSelectionCard();
    }
    /**
     * Asks the user for a print layout in a dialog, then builds and previews the chosen report.
     * The status message is cleared in finally even when report building throws.
     */
    void btnPrint_actionPerformed(ActionEvent e) {
        try {
            Session.showStatusMsg("Processing request...");
            PrintFormat = new FTRetRedACBPrt1(getParentFrame(), "ACB Magtape - Print", true);
            Dimension d0 = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension d = PrintFormat.getSize();
            // Centres the dialog on the screen: with a 1024x768 screen and a 400x300 dialog the
            // top-left corner goes to (312, 234).
            PrintFormat.setLocation((d0.width - d.width)/2,(d0.height - d.height)/2);
            PrintFormat.setVisible(true);
            // The choice is read once setVisible returns.
            formatType = PrintFormat.getFormat();
            // "I" prints the layout grouped by return date with totals, and "T" prints the ACB
            // layout grouped by bank; any other value prints nothing.
            if(formatType == "I") {
                printSBSAFormat();
            }
            if (formatType == "T") {
                printACBFormat();
            }
        } finally {
            Session.showStatusMsg("");
        }
    }

    /**
     * Header with title, user details, date range and account, then the details copied into
     * tdsDummyData with per-date total rows, then the overall count and amount for either
     * redirects or unpaids, then the end-of-report text.
     */
    private void printSBSAFormat () {
        Integer[] colNo = new Integer[grdDetails.getModel().getColumnCount()];
        SBPrintParams sbParams = new SBPrintParams();
        sbParams.setOrientation(0);

      //Send the search criteria to the report
        if (owner.getRedirect().equalsIgnoreCase("Y"))
            sbParams.setTITLE("REDIRECTED ACB TRANSACTIONS - USER CODE: "+ owner.getAcbRed());
        else
            sbParams.setTITLE("RETURNED ACB TRANSACTIONS - USER CODE: " + owner.getAcbCode());
          // The header group holds the customer, user and user name on one line, the date range on
          // the next, and the account masked to 13 digits.
          sbParams.startGroup();
          sbParams.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(),0,8));
          sbParams.addParam("User ID :", SBUtils.formatString(SBUser.getUser(),0,8));
          sbParams.addParam("User Name :", SBUtils.formatString(SBUser.getUserName(),0,8));
          sbParams.newLine();
          sbParams.addParam("From Date :", owner.allFromDate);
          sbParams.addParam("To Date :", owner.allToDate);
          sbParams.newLine();
          sbParams.addParam("Account :", SBUtils.displayStringMask(owner.strAccount, "0000000000000"));
        sbParams.endGroup();
        sbParams.newLine();
        sbParams.addBlankLine(1);
        sbParams.drawLine();
        sbParams.addBlankLine(1);

      //Put values in the report
        populateDummyGrid();
        // populateDummyGrid has just refilled tdsDummyData and recomputed the totals fields, so
        // both the grid and the totals block below read current values.
        GridInfo gridInfo = new GridInfo(grcDummy);
        gridInfo.setBlankWhenZero(true);
        // Ten widths for the ten printed columns, in the order of the index list below.
        gridInfo.addColWidth(4);
        gridInfo.addColWidth(4);
        gridInfo.addColWidth(1);
        gridInfo.addColWidth(15);
        gridInfo.addColWidth(20);
        gridInfo.addColWidth(1);
        gridInfo.addColWidth(15);
        gridInfo.addColWidth(25);
        gridInfo.addColWidth(18);
        gridInfo.addColWidth(4);
        // Indices into tdsDummyData: user code, return date, Dr/Cr, amount, account name, client
        // branch, client account, statement reference, unpaid reason and action date. Branch,
        // Trans Acc, Reason, ISN and Unpaid Code are left out.
        gridInfo.printColumns(new Integer [] {
            new Integer(0),new Integer(1),new Integer(2),new Integer(3),
            new Integer(4),new Integer(14),new Integer(13),new Integer(7),
            new Integer(9),new Integer(10)
        });
        sbParams.addGRID(gridInfo);

        sbParams.addBlankLine(1);

        sbParams.startGroup();
        // Only the totals for the current redirect mode are printed, with the amount masked like
        // the Amount column.
        if (owner.getRedirect().equalsIgnoreCase("Y")) {
            sbParams.addParam("Total Redirects:", Integer.toString(redirectsTotal).trim());
            sbParams.addParam("Amount:", SBUtils.displayStringMask(redirectsAmount.toString(), "#,###,###,###,##0.00"));
        } else {
            sbParams.addParam("Total Unpaids:", Integer.toString(unpaidsTotal).trim());
            sbParams.addParam("Amount:", SBUtils.displayStringMask(unpaidsAmount.toString(), "#,###,###,###,##0.00"));
        }
        sbParams.endGroup();
        sbParams.addBlankLine(1);
        sbParams.setTEXT(" ** END OF REPORT **", 1);

        // printFrame lays the parameters out as canvases; pFrame takes an array of canvas sets, so
        // this single report is wrapped as a one-element outer array.
        printFrame printframe = new printFrame(sbParams, false);

        PrintCanvas[]   canvas = (PrintCanvas[])printframe.getCanvas();
        PrintCanvas[][] canvass = new PrintCanvas[1][];
        canvass[0] = canvas;
        pFrame printViewer = new pFrame(this, canvass, printframe.getOrientation(), false);
        printViewer.setVisible(true);
    }

    /**
     * Prints the sorted, bank-grouped copy built by populateACBGrid, headed by the title and the
     * unpaid date range; it prints no grand total.
     */
    private void printACBFormat () {
        Integer[] colNo = new Integer[grdDetails.getModel().getColumnCount()];
        SBPrintParams sbParams = new SBPrintParams();
        sbParams.setOrientation(0);

      //Send the search criteria to the report
        if (owner.getRedirect().equalsIgnoreCase("Y"))
            sbParams.setTITLE("REDIRECTED ACB TRANSACTIONS - USER CODE: " + owner.getAcbRed());
        else
            sbParams.setTITLE("RETURNED ACB TRANSACTIONS - USER CODE: " + owner.getAcbCode());
        sbParams.startGroup();
            sbParams.addParam("Unpaid From Date: ", owner.allFromDate);
            sbParams.addParam("Unpaid To Date: ", owner.allToDate);
        sbParams.newLine();
        sbParams.addBlankLine(1);
        sbParams.endGroup();
        sbParams.newLine();
        sbParams.addBlankLine(1);
        sbParams.drawLine();
        sbParams.addBlankLine(1);

      //Put values in the report
        populateACBGrid();
        GridInfo gridInfo = new GridInfo(grcACB);
        gridInfo.setBlankWhenZero(true);
        // Eight widths for the eight printed columns.
        gridInfo.addColWidth(4);
        gridInfo.addColWidth(20);
        gridInfo.addColWidth(25);
        gridInfo.addColWidth(15);
        gridInfo.addColWidth(20);
        gridInfo.addColWidth(15);
        gridInfo.addColWidth(18);
        gridInfo.addColWidth(6);
        // Indices into tdsACBData: ACB user code, trace, statement reference, amount, account
        // name, client account, unpaid code and client branch. Bank Code (index 7) is used for
        // sorting and grouping but is not printed.
        gridInfo.printColumns(new Integer [] {
            new Integer(8),new Integer(0),new Integer(1),new Integer(2),
            new Integer(3),new Integer(4),new Integer(5),new Integer(6)});
        sbParams.addGRID(gridInfo);

        sbParams.addBlankLine(1);
        sbParams.addBlankLine(1);
        sbParams.setTEXT(" ** END OF REPORT **", 1);

        printFrame printframe = new printFrame(sbParams, false);

        PrintCanvas[]   canvas = (PrintCanvas[])printframe.getCanvas();
        PrintCanvas[][] canvass = new PrintCanvas[1][];
        canvass[0] = canvas;
        pFrame printViewer = new pFrame(this, canvass, printframe.getOrientation(), false);
        printViewer.setVisible(true);
    }

    /**
     * Copies every details row into tdsACBData with a built Trace and a looked-up bank code, then
     * sorts by user code, bank code and client branch. It then walks the sorted rows and, at each
     * group change and after the last row, inserts a total row (Client Branch 999998) and a
     * returning-bank row (Client Branch 999999).
     */
    void populateACBGrid () {
        FTRetRedBankCode bankCodeTranslator = new FTRetRedBankCode();
        String currentGroup = " ";
        String currentBankCode = " ";
        int currentUserCode = 0;
        String previousGroup = " ";
        // Sum of the real rows in the current group, restarted at each group change.
        BigDecimal groupTotal = new BigDecimal("0.00");
        DataRow changeRow = null;
        BankDetails bankData;
        String redirect = owner.getRedirect();

        // Both the grid and its dataset are emptied, so repeated prints do not stack old rows.
        grcACB.removeAllRows();
        try {
            tdsACBData.deleteAllRows();
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }

      //Put records into DataSet from grid for sorting purposes
        for (int count1 = 0; count1 < grdDetails.getRowCount(); count1++) {
          //Create row objects. There are two needed because the row is first read from
          //the details dataset, and then once the value of certain fields of the getRow
          //are read, values are placed into a seperate row of another grid(grcACB)for
          //sorting purposes.
            try {
                // The source row is read by position from tdsDataDetails into a DataRow and the
                // target row is built separately, because the two datasets have different columns.
                DataRow getRow = new DataRow(tdsDataDetails);
                tdsDataDetails.getDataRow(count1, getRow);
                DataRow setRow = new DataRow(tdsACBData);

                int bankCode = getRow.getInt("Client Branch");
                bankData = bankCodeTranslator.returnBankData(getRow.getInt("Client Branch"));

                // When no bank data is found, a placeholder with bank code " " keeps the row in
                // the copy, where it sorts and groups under that blank code.
                if (bankData == null)
                    bankData = new BankDetails(0, 0, " ", " ");
                // Trace is built as the user code formatted to length 4, a slash, characters 3 to
                // 8 of the action date's digits, a slash, and the ISN formatted to length 6.
                // Action date 12345678 contributes "345678". The action date needs at least 8
                // digits for substring(2, 8).
                setRow.setString("Trace", SBUtils.formatString(new Integer(getRow.getInt("ACB User Code")).toString(), 1, 4) + "/" +
                        new Integer(getRow.getInt("Action Date")).toString().substring(2, 8) + "/" +SBUtils.formatString(getRow.getString("ISN"), 1, 6));
                setRow.setInt("ACB User Code", getRow.getInt("ACB User Code"));
                setRow.setString("Statement Ref", getRow.getString("Statement Ref"));
                setRow.setString("Account Name", getRow.getString("Account Name"));
                setRow.setBigDecimal("Amount", getRow.getBigDecimal("Amount"));
                setRow.setLong("Client Acc", getRow.getLong("Client Acc"));
                setRow.setInt("Client Branch", getRow.getInt("Client Branch"));
                setRow.setInt("Unpaid Code", getRow.getInt("Unpaid Code"));
                setRow.setString("Bank Code", bankData.bankCode);
                tdsACBData.addRow(setRow);
            } catch (DataSetException ex) {
                SBException.showError(ex);
            }
        }

//      Sort on the acbcode and nominated bank code.
        try{
            // Sorting by user code, then bank code, then client branch puts the rows in group
            // order for the pass below. The marker branch values 999998 and 999999 place the
            // inserted total rows after the real rows of their group.
            tdsACBData.setSort(new SortDescriptor(new String[] {"ACB User Code", "Bank Code", "Client Branch"}));
        } catch (Exception ex) {
            SBException.showError(ex);
        }

//******************************************************************************************
//          Populate the total and subtotal
//******************************************************************************************
      //At this point, the values needed for total and subtotals have been populated.
      //This point has to be after the population of the ACB Details grid because at this
      //point, the data has already been seperated into groups.
        for (int pos = 0; pos < grcACB.getRowCount(); pos++) {
            // The loop bound is read again on each pass, so rows inserted during the walk are
            // counted.
            try {
                changeRow = new DataRow(tdsACBData);
                tdsACBData.getDataRow(pos, changeRow);

              //The first three characters of the Bank Code identify the group
                String changeString = (changeRow.getString("Bank Code") + "   ").substring(0,3);
                // A group is the first three characters of Bank Code, padded with spaces, so "A1"
                // gives "A1 ", within one ACB user code.
                int userCode = changeRow.getInt("ACB User Code");

                // A new group starts when the prefix differs from both the current and the
                // previous group prefix, or when the user code changes.
                if ((!changeString.equals(currentGroup) && (!changeString.equals(previousGroup))) || (userCode != currentUserCode)) {
                    // Totals are written for the group just closed, unless no group has started
                    // yet (currentGroup still " ") or the user code has gone down.
                    if (!currentGroup.equals(" ") && (currentUserCode <= userCode)) {
                        previousGroup = new String(currentGroup);
                      //create a new row - 1
                        DataRow newRow1 = new DataRow(tdsACBData);
                        // The total row's Trace text depends on the redirect flag; the amount is
                        // the closed group's sum.
                        if(redirect.equalsIgnoreCase("Y"))
                            newRow1.setString("Trace","Total value transactions redirected");
                        else
                            newRow1.setString("Trace","Total value appearing on your statement");

                        newRow1.setString("Statement Ref","");
                        newRow1.setString("Account Name","");
                        newRow1.setBigDecimal("Amount",groupTotal);
                        newRow1.setLong("Client Acc", 0);
                        // Client Branch 999998 marks the total row. It sorts after the real rows
                        // of its group and is excluded from groupTotal by the check further down.
                        newRow1.setInt("Client Branch", 999998);
                        newRow1.setInt("Unpaid Code", 0);
                        newRow1.setString("Bank Code", currentBankCode);
                        newRow1.setInt("ACB User Code", currentUserCode);

                        // insertRow followed by updateRow adds the row to the sorted dataset,
                        // where it lands in the group just closed, before the current position.
                        tdsACBData.insertRow(true);
                        tdsACBData.updateRow(newRow1);
                        // The two inserted rows sit before the row being processed, so pos moves
                        // forward twice to keep the walk on the rows that follow.
                        ++pos;

                      //create a new row - 2
                        DataRow newRow2 = new DataRow(tdsACBData);
                        newRow2.setString("Trace","These Entries were returned by");
                        newRow2.setString("Statement Ref",bankCodeTranslator.returnBankName(currentBankCode));
                        newRow2.setString("Account Name","");
                        newRow2.setBigDecimal("Amount",new BigDecimal("0.00"));
                        newRow2.setLong("Client Acc", 0);
                        // Client Branch 999999 puts the bank-name row after the total row, and the
                        // name is looked up from the closed group's bank code.
                        newRow2.setInt("Client Branch", 999999);
                        newRow2.setInt("Unpaid Code", 0);
                        newRow2.setString("Bank Code", currentBankCode);
                        newRow2.setInt("ACB User Code", currentUserCode);

                        tdsACBData.insertRow(true);
                        tdsACBData.updateRow(newRow2);
                        ++pos;
                    }

                    // The closed group's prefix becomes the current one and the running sum
                    // restarts at zero.
                    currentGroup = new String(changeString);
                    groupTotal = new BigDecimal("0.00");

                  //A higher user code starts a new group for that user code.
                    if (currentUserCode < userCode) {
                        // When the user code rises, current, previous and bank code are all reset
                        // to this row's prefix, so the comparison above starts fresh for the new
                        // user code.
                        currentUserCode = userCode;
                        currentGroup = changeString;
                        currentBankCode = changeString;
                        previousGroup = changeString;
                    }
                }

                // The full bank code of the latest row in the current group is kept for the
                // closing total and bank-name rows.
                if (changeString.equals(currentGroup))
                    currentBankCode = changeRow.getString("Bank Code");

                // Marker rows (999998 and up) are skipped, so totals count only real transactions.
                if (changeRow.getInt("Client Branch") < 999998)
                    groupTotal = groupTotal.add(changeRow.getBigDecimal("Amount"));

            } catch (DataSetException ex) {
                SBException.showError(ex);
            }
        }//Move to next record in AcbDetails

        try {
            // The last group's total and bank rows are added after the loop; with no rows at all,
            // changeRow stays null and nothing is added.
            if (changeRow != null) {
                //create a new row - 1
                DataRow newRow1 = new DataRow(tdsACBData);
                if (redirect.equalsIgnoreCase("Y"))
                    newRow1.setString("Trace", "Total value transactions redirected");
                else
                    newRow1.setString("Trace", "Total value appearing on your statement");
                newRow1.setString("Statement Ref", "");
                newRow1.setString("Account Name", "");
                newRow1.setBigDecimal("Amount", groupTotal);
                newRow1.setLong("Client Acc", 0);
                newRow1.setInt("Client Branch", 999998);
                newRow1.setInt("Unpaid Code", 0);
                newRow1.setString("Bank Code", currentBankCode);
                newRow1.setInt("ACB User Code", currentUserCode);
                tdsACBData.insertRow(true);
                tdsACBData.updateRow(newRow1);

                //create a new row - 2
                DataRow newRow2 = new DataRow(tdsACBData);
                newRow2.setString("Trace", "These Entries were returned by");
                newRow2.setString("Statement Ref", bankCodeTranslator.returnBankName(currentBankCode));
                newRow2.setString("Account Name", "");
                newRow2.setBigDecimal("Amount", new BigDecimal("0.00"));
                newRow2.setLong("Client Acc", 0);
                newRow2.setInt("Client Branch", 999999);
                newRow2.setInt("Unpaid Code", 0);
                newRow2.setString("Bank Code", currentBankCode);
                newRow2.setInt("ACB User Code", currentUserCode);
                tdsACBData.insertRow(true);
                tdsACBData.updateRow(newRow2);
            }
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }
    }

    //Populate dummy table with correct data and put subtotals in
    void populateDummyGrid(){
        // Copies the details rows into tdsDummyData and appends a total block each time the Return
        // Date text changes and once more at the end. Rows are compared as displayed, with no
        // sorting, so rows with the same date must already be adjacent: dates A, A, B give A, A,
        // block A, B, block B. With no rows, one block with an empty date and a zero amount is
        // still added.
        String oldDate = "";
        String testDate = "";
        int control = 1;
        BigDecimal totalAmount = new BigDecimal(0);
        BigDecimal subtotal = new BigDecimal(0);

        // The overall counts and amounts are reset on each call, so they always describe the
        // current details rows.
        unpaidsTotal = 0;
        redirectsTotal = 0;
        unpaidsAmount = BigDecimal.valueOf(0);
        redirectsAmount = BigDecimal.valueOf(0);

        // Emptying the grid and dataset first prevents repeated prints from duplicating rows.
        grcDummy.removeAllRows();
        try {
            tdsDummyData.deleteAllRows();
        } catch(DataSetException ex) {
            SBException.showError(ex);
        }

        for (int pos=0; pos<grdDetails.getRowCount(); pos++) {
            try {
                DataRow row = new DataRow(tdsDataDetails);
                tdsDataDetails.getDataRow(pos, row);

                DataRow dr = new DataRow(tdsDummyData);

                // Dates are compared as the grid's displayed strings, not as integers.
                testDate = grdDetails.getDataColumn("Return Date", pos);
                // control is 1 only on the first row, so that row's date seeds oldDate and no
                // block is written before it.
                if (control>0) {
                    oldDate = testDate;
                    control = 0;
                }
                // A date change closes the previous date with its totals before the current row is
                // copied, so the block follows that date's rows.
                if (!testDate.equals(oldDate)) {
                    addDateChangeEntry(oldDate, totalAmount, subtotal);
                    totalAmount = BigDecimal.valueOf(0);
                    subtotal = BigDecimal.valueOf(0);
                    oldDate = testDate;
                }

                String s = grdDetails.getDataColumn("Reason", pos);

                // Redirect rows add to the per-date subtotal and the redirect totals; all other
                // rows add to the per-date unpaid amount and the unpaid totals. Each row adds to
                // exactly one side.
                if (s.equalsIgnoreCase(CONSTANT_REDIRECT)) {
                    Variant var = new Variant();
                    tdsDataDetails.getVariant("Amount", pos, var);
                    BigDecimal value = var.getBigDecimal();
                    subtotal = subtotal.add(value);
                    redirectsAmount = redirectsAmount.add(value);
                    redirectsTotal++;
                } else {
                    Variant tempVariant = new Variant();
                    tdsDataDetails.getVariant("Amount", pos, tempVariant);
                    BigDecimal oldValue = tempVariant.getBigDecimal();
                    totalAmount = totalAmount.add(oldValue);
                    unpaidsAmount = unpaidsAmount.add(oldValue);
                    unpaidsTotal++;
                }

              //Copy data from details grid to dummy grid
                row.copyTo(dr);
                // The copy happens after the totals check, so each row lands after any block that
                // closes the previous date.
                tdsDummyData.addRow(dr);
            } catch(DataSetException ex) {
                  SBException.showError(ex);
            }
        }
        // The final block closes the last date using testDate, which is "" when there were no
        // rows.
        addDateChangeEntry(testDate, totalAmount, subtotal);
    }

    //This method adds the total entries for when the date changes
    private void addDateChangeEntry(String addDate, BigDecimal totalAmount, BigDecimal subtotal) {
        // Adds three rows: a blank row, a total row labelled with the date, and the same blank row
        // again. Only the amount for the current redirect mode is shown: the redirect subtotal
        // when the flag is "Y", otherwise the unpaid total.
        try{
            DataRow changeRow = new DataRow(tdsDummyData);
            resetRow(changeRow);
            tdsDummyData.addRow(changeRow);
            DataRow row = new DataRow(tdsDummyData);
            changeRow.copyTo(row);

            if (owner.getRedirect().equalsIgnoreCase("Y")) {
                row.setString("Account Name", "Total Redirects For " + addDate.trim());
                row.setBigDecimal("Amount", subtotal);
                tdsDummyData.addRow(row);
            } else {
                row.setString("Account Name", "Total Unpaids   For " + addDate.trim());
                row.setBigDecimal("Amount", totalAmount);
                tdsDummyData.addRow(row);
            }
            tdsDummyData.addRow(changeRow);
        } catch(DataSetException ex) {
            SBException.showError(ex);
        }
    }

    //Resets all data fields in a row to zero values
    private void resetRow(DataRow row) {
        // Blanks every column of tdsDummyData: text columns to "" and numeric columns to 0. The
        // blank separator and total rows in addDateChangeEntry start from this.
        try {
            row.setString("Account Name", "");
            row.setString("Statement Ref", "");
            row.setString("Reason", "");
            row.setInt("ACB User Code", 0);
            row.setBigDecimal("Amount", new BigDecimal(0));
            row.setInt("Return Date", 0);
            row.setInt("Action Date", 0);
            row.setString("Unpaid Reason","");
            row.setString("Dr/Cr", "");
            row.setInt("Branch", 0);
            row.setLong("Trans Acc", 0);
            row.setString("ISN", "");
            row.setLong("Client Acc", 0);
            row.setInt("Client Branch", 0);
            row.setInt("Unpaid Code", 0);
        } catch (Exception ex) {
            SBException.showError(ex);
        }
    }

    /**
     * Opens SBSearchGrid over grdDetails, centred on the screen the same way as the print dialog.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        Dimension d0 = Toolkit.getDefaultToolkit().getScreenSize();
        SBSearchGrid searchDetailsGrid = new SBSearchGrid(getParentFrame(), grdDetails);
        Dimension d = searchDetailsGrid.getSize();
        searchDetailsGrid.setLocation((d0.width - d.width)/2,(d0.height - d.height)/2);
        searchDetailsGrid.setVisible(true);
    }

    void btnExport_actionPerformed(ActionEvent e) {
        // Lets the user pick an export layout; "SBSA" and "ACB" start the matching export, and any
        // other value writes nothing.
        ExportFormat = new FTRetRedACBExp1(getParentFrame(), "ACB Magtape - Export", true);
        Dimension d0 = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d = ExportFormat.getSize();

        ExportFormat.setLocation((d0.width - d.width)/2,(d0.height - d.height)/2);
        ExportFormat.setVisible(true);
        formatType = ExportFormat.getFormat();
        if(formatType == "SBSA") {
            exportSBSAFormat();
        }
        if (formatType == "ACB") {
            exportACBFormat();
        }
    }

    /**
     * Sends the SBSA export request and hands a successful reply to StartWriting. Buttons are
     * disabled while the request runs and re-enabled in finally, Display included.
     */
    void exportSBSAFormat() {
        vExpRec.removeAllElements();
        SBParams sbp = new SBParams();

        btnSearch.setEnabled(false);
        btnExport.setEnabled(false);
        btnPrint.setEnabled(false);
        btnBack.setEnabled(false);
        btnHelp.setEnabled(false);

        try {
            Session.showStatusMsg("Processing request...");
            sbp.setMessageId("N EXPORT UNPAIDS");
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
            sbp.addParam("FROM-STRIP-DATE", SBUtils.formatString(owner.allFromDate,1,8));
            sbp.addParam("TO-STRIP-DATE", SBUtils.formatString(owner.allToDate,1,8));
            sbp.addParam("DATE-TYPE", SBUtils.formatString(owner.getDateType(),0,1));
            sbp.addParam("REDIRECT", SBUtils.formatString(owner.getRedirect(),0,1));

            if (owner.getRedirect().equalsIgnoreCase("Y"))
                sbp.addParam("ACB-CODE", SBUtils.formatString(owner.getAcbRed(),1,4));//use ACB user code redirect
            else
                sbp.addParam("ACB-CODE", SBUtils.formatString(owner.getAcbCode(),1,4));

            sbp.addParam("EOF", "N");
            sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(),0,5));
            // SUB-SYSTEM comes from the first cell of grdDetails' first row, so the grid must hold
            // at least one row.
            sbp.addParam("SUB-SYSTEM", SBUtils.formatString(grdDetails.get(0,0).toString(),1,4));

            // Send request
            SBData sbd  = BebSession.getSBOrbClient(sbp).getData(sbp);
            // Error replies are shown and no file is written; here a "no data" reply also counts
            // as an error.
            if (!sbd.hasError())
                StartWriting(sbd);
            else
                SBException.showError(sbd.getError());
        } finally {
            btnBack.setEnabled(true);
            btnHelp.setEnabled(true);
            btnSearch.setEnabled(true);
            btnExport.setEnabled(true);
            btnPrint.setEnabled(true);
            btnDisplay.setEnabled(true);
            Session.showStatusMsg("");
            this.validate();
        }
    }
    /**
     * Same flow as exportSBSAFormat, but with a different message and the nominated account, and
     * the reply goes to StartWritingACB.
     */
    void exportACBFormat() {
        vExpRec.removeAllElements();
        SBParams sbp = new SBParams();

        btnSearch.setEnabled(false);
        btnExport.setEnabled(false);
        btnPrint.setEnabled(false);
        btnBack.setEnabled(false);
        btnHelp.setEnabled(false);

        try {
            Session.showStatusMsg("Processing request...");

            // Date field names differ from the SBSA request: FROM-DATE and TO-DATE here, against
            // FROM-STRIP-DATE and TO-STRIP-DATE there.
            sbp.setMessageId("N EXPORT ACB UNPAIDS");
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
            sbp.addParam("FROM-DATE", SBUtils.formatString(owner.allFromDate,1,8));
            sbp.addParam("TO-DATE", SBUtils.formatString(owner.allToDate,1,8));
            sbp.addParam("DATE-TYPE", SBUtils.formatString(owner.getDateType(),0,1));
            sbp.addParam("REDIRECT", SBUtils.formatString(owner.getRedirect(),0,1));

            if (owner.getRedirect().equalsIgnoreCase("Y"))
                sbp.addParam("ACB-CODE",SBUtils.formatString( owner.getAcbRed(),1,4));//use ACB user code redirect
            else
                sbp.addParam("ACB-CODE",SBUtils.formatString( owner.getAcbCode(),1,4));

            sbp.addParam("NOMINATE-ACNT",SBUtils.formatString( owner.strAccountNo,1,13));
            sbp.addParam("EOF", "N");

            // Send request
            SBData sbd  = BebSession.getSBOrbClient(sbp).getData(sbp);
            if (!sbd.hasError())
                StartWritingACB(sbd);
            else
                SBException.showError(sbd.getError());
        } finally {
            btnBack.setEnabled(true);
            btnHelp.setEnabled(true);
            btnSearch.setEnabled(true);
            btnExport.setEnabled(true);
            btnPrint.setEnabled(true);
            btnDisplay.setEnabled(true);
            Session.showStatusMsg("");
            this.validate();
        }
    }

    /**
     * Turns the reply into export lines, then asks for a file name and writes the lines,
     * confirming first when the file exists. Cancelling the file dialog or declining the overwrite
     * writes nothing, and the lines stay in vExpRec until the next export clears it.
     */
    public void StartWriting(SBData sbd) {
        for (Enumeration e = sbd.elements();e.hasMoreElements();) {
            // Every reply line is trimmed before it is tested or stored.
            String str = ((String)e.nextElement()).trim();
            // Lines starting with "SH" or "ST" are kept only when the marker character appears
            // after position 0, and its first occurrence is then replaced by a space. Any other
            // line is kept as trimmed.
            if (str.startsWith("SH") || str.startsWith("ST")) {
                int ii = 0;
                if ((ii = str.indexOf("\u00c4"))>0) {
                    StringBuffer sb = new StringBuffer(str);
                    sb.setCharAt(ii, ' ');
                    vExpRec.addElement(new String(sb));
                }
            } else {
                vExpRec.addElement(new String(str));
            }
        }

        vExpRec.trimToSize();

        strFileName = getFileName();

        if (strFileName != null) {
            java.io.File file = new File(strFileName);
            if (file.exists()) {
                Session.showStatusMsg(strFileName);
                if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite?")) {
                    Session.showStatusMsg("Exporting to " + strFileName);
                    WriteToFile();
                }
            } else {
                Session.showStatusMsg("Exporting to " + strFileName);
                WriteToFile();
            }
        }
    }
  //---------------------------------------------------------------------------------
  //This function formats the data into the ACB export layout and writes it to a
  //file chosen by the user.
  //---------------------------------------------------------------------------------
    public void StartWritingACB(SBData sbd) {
        // Builds the ACB layout lines, then picks the file and writes it through WriteToFileACB,
        // with the same overwrite confirmation as StartWriting.
        for (Enumeration e = sbd.elements(); e.hasMoreElements();) {
            // Empty lines are dropped. Non-"SD" lines lose their first two characters and their
            // last character, so a 10-character line yields 7.
            String str = ((String)e.nextElement()).trim();
            if (str.equals("")) {
                continue;
            } else if (str.startsWith("SD")) {
              //placing the string in a string buffer to allow the insertion of fields
                StringBuffer temp = new StringBuffer(str.substring(2,str.length()));
                // Each offset counts the characters already inserted. After "000" at 64, the
                // original character at 64 sits at 67, so the space at 69 falls two original
                // characters later. All five inserts need at least 152 characters after the
                // prefix.
                temp.insert(64,"000");
                temp.insert(69," ");
                temp.insert(130," ");
                temp.insert(151,"00000000");
                temp.insert(165," 89            ");
                vExpRec.addElement(new String(temp));
            } else
                vExpRec.addElement(new String(str.substring(2,str.length()-1)));
        }

        // Trimming drops the spare capacity before writing; vExpRec keeps the lines.
        vExpRec.trimToSize();
        strFileName = getFileName();

        if (strFileName != null) {
            java.io.File file = new File(strFileName);
            if (file.exists()) {
                Session.showStatusMsg(strFileName);
                if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite?")) {
                    Session.showStatusMsg("Exporting to " + strFileName);
                    WriteToFileACB();
                }
            } else {
                Session.showStatusMsg("Exporting to " + strFileName);
                WriteToFileACB();
            }
        }
    }

    void WriteToFile() {
        try {
            // FileWriter uses the platform default encoding and replaces any existing file.
            PrintWriter out = new PrintWriter(new FileWriter(strFileName));
            for (int i = 0; i < vExpRec.size(); i++) {
                Session.showStatusMsg("Exporting to " + strFileName + ". Writing record " + (i + 1) + " of " + vExpRec.size());
                out.print((String)vExpRec.elementAt(i));
                // Every record ends in CRLF whatever the host platform, and one more CRLF is
                // written after the last record.
                out.print("\r\n");
            }
            out.print("\r\n");
            out.close();
            // PrintWriter does not throw on write failures, so checkError after close is what
            // turns a failed write into the error dialog rather than the success message.
            if (out.checkError())
                throw new IOException("Error writing " + strFileName);
            Session.showStatusMsg("Exported successfully");
            MessageBox.information(this, "Successfully Exported");
            Session.showStatusMsg("");
        } catch (IOException ie) {
            SBException.showError(ie);
        }
    }
  //---------------------------------------------------------------------------------
  //This function writes the file to disk and displays a success message.
  //---------------------------------------------------------------------------------
    void WriteToFileACB() {
        try {
            // Writes the ACB lines the same way as WriteToFile: CRLF after each record, a trailing
            // CRLF, and failures caught through checkError.
            PrintWriter out = new PrintWriter(new FileWriter(strFileName));
            for (int i = 0; i < vExpRec.size(); i++) {
                Session.showStatusMsg("Exporting to " + strFileName + ". Writing record " + (i + 1) + " of " + vExpRec.size());
                out.print((String)vExpRec.elementAt(i));
                out.print("\r\n");
            }
            out.print("\r\n");
            out.close();
            if (out.checkError())
                throw new IOException("Error writing " + strFileName);
            Session.showStatusMsg("Exported successfully");
            MessageBox.information(this, "Successfully Exported");
            Session.showStatusMsg("");
        } catch (IOException ie) {
            SBException.showError(ie);
        }
    }
  //---------------------------------------------------------------------------------
  //This function shows a file dialog and returns the full path of the selected
  //file, or null if no file was selected.
  //---------------------------------------------------------------------------------
    private String getFileName() {
        // Opens a save dialog starting at the "\\" directory. It returns the chosen directory
        // joined to the file name, or null when the dialog is cancelled.
        FileDialog fd = new FileDialog(getParentFrame(), "Select file", FileDialog.SAVE);
        fd.setDirectory("\\");
        fd.setVisible(true);
        return((fd.getFile()!=null) ? fd.getDirectory()+fd.getFile() : null);
    }
  //---------------------------------------------------------------------------------
  //This function is called when the help button is pressed. This opens the html file
  //which is in the help directory. The name of the file is rrt_acb_dis.html.
  //---------------------------------------------------------------------------------
    void btnHelp_actionPerformed(ActionEvent e) {
        // The help page path is built with the host file separator, so the same code works on
        // hosts with different separators.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "rrt_acb_dis.html");
    }
}
