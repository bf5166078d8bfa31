/*
 * Shows savings account balances for the last working day in a multi-select grid, with totals and
 * a printable report of the selected rows. Building the panel in jbInit first asks the server for
 * the last working day, then requests that date's balance rows into tdsBalances and sums both
 * balance columns into the visible total fields. Grid selection and the Select All box recompute
 * selected totals into two hidden fields, and the bSelectionChanged guard stops selection changes
 * made by the code from being handled a second time. Printing copies the selected rows into
 * tdsPrint, reads the hidden totals and opens a preview frame.
 */
package za.co.quabero.svngs_acnt.blncs;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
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

public class SABalances extends SBPanel {
    /**
     * Guard shared by the selection and checkbox handlers: while it is false, those handlers skip
     * their work, so code that changes the grid selection or the Select All box itself does not
     * set off a second round of handling. Each place that clears it sets it back to true once its
     * own step is done.
     */
    private boolean bSelectionChanged = true;

    //-------------------------------------------------------------------------
    // Visual component declarations

    //-------------------------------------------------------------------------
    // *** Screen Layout Managers ***

    SBXYLayout xYLayout1 = new SBXYLayout();

    //-------------------------------------------------------------------------
    // **** Buttons ****
    SBButton btnSABalPrint = new SBButton();
    SBButton btnSABalHelp = new SBButton();

    //-------------------------------------------------------------------------
    // *** Column Definitions ****
    Column colBrch = new Column();
    Column colAcntNo = new Column();
    Column colAcntNme = new Column();
    Column colAvBal = new Column();
    Column colFinBal = new Column();
    Column colFinBalAst = new Column();
    Column colBrnchNme = new Column();
    /**
     * Print columns repeat the display columns' names, captions, masks and order, with their own
     * alignment and currency settings; they are attached to tdsPrint only when Print is pressed.
     */
    Column colBrchPrint = new Column();
    Column colAcntNoPrint = new Column();
    Column colAcntNmePrint = new Column();
    Column colBal1Print = new Column();
    Column colBal2Print = new Column();
    Column colBal2PrintAst = new Column();
    Column colBrchNmePrint = new Column();

    //-------------------------------------------------------------------------
    // *** Table and display grid declarations ****
    SBTableDataSet tdsBalances = new SBTableDataSet();
    SBTableDataSet tdsPrint = new SBTableDataSet();
    SBDisplayGrid grcSABalances = new SBDisplayGrid();
    /**
     * Report grid: it is never placed in a panel and only serves as the source that GridInfo reads
     * when the report is built.
     */
    SBDisplayGrid grcPrint = new SBDisplayGrid();


    //-------------------------------------------------------------------------
    // *** Header labels ****
    SBLabel lblHeaderBal = new SBLabel();
    SBButton btnSABalSearch = new SBButton();
    SBGroupBox grbTotSavings = new SBGroupBox();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBFieldControl txfSABalTotal = new SBFieldControl();
    SBLabel lblTotAvBal = new SBLabel();
    SBLabel lblTotFinBal = new SBLabel();
    SBFieldControl txfTotFinBal = new SBFieldControl();
    SBGroupBox sBGroupBox1 = new SBGroupBox();
    SBXYLayout xYLayout3 = new SBXYLayout();
    /**
     * Row indexes of the grid selection, refilled by getSelectedTotals and getSelectedRowsIndices;
     * dataRowManip reads them as row positions in tdsBalances.
     */
    Vector vSelectedRows = new Vector();
    /**
     * Count of rows selected when Print was last pressed, set by getSelectedRowsIndices.
     */
    int numberOfAccsSelected;
    SBCheckBox chkSelectAll = new SBCheckBox();
    /**
     * Static, so its value is shared by every instance of this panel; the Select All box sets it.
     */
    private static boolean allAccounts = false;
    /**
     * Hidden fields holding the masked totals of the current selection (txfTemp1 available,
     * txfTemp2 final); the report prints their text, so they must be current before Print runs.
     */
    SBFieldControl txfTemp1 = new SBFieldControl();
    SBFieldControl txfTemp2 = new SBFieldControl();
    SBLabel lblHeaderBal1 = new SBLabel();
    SBXYLayout xYLayout4 = new SBXYLayout();

    /**
     * Any exception from building the panel is only printed, so a failure part-way leaves a partly
     * built panel in place.
     */
    public SABalances() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the grid and columns, lays out the panel, then loads data; the load comes last
     * because it fills tdsBalances through the columns set here and writes into the total fields
     * set up above.
     */
    public void jbInit() throws Exception {
        //----------------------------------------------------------------------
        // *** Button properties ****
        btnSABalHelp.setText("Help");
        btnSABalHelp.addActionListener(new SABalances_btnSABalHelp_actionAdapter(this));
        //----------------------------------------------------------------------
        // *** Table Display Grid properties ****
        grcSABalances.invalidate();
        grcSABalances.setDataSet(tdsBalances);
        grcSABalances.setFont(new Font("Helvetica", Font.PLAIN, 12));        
        grcSABalances.setMultiSelect(true);
        grcSABalances.setReadOnly(true);
        grcSABalances.setShowPopup(true);
        // Item and range selection changes both recompute the selected totals through their
        // handlers below, unless the guard is cleared.
        grcSABalances.addSelectionListener(new MatrixSelectionAdapter() {
            public void selectionItemChanged(MatrixSelectionEvent event) {
                grcSABalances_selectionItemChanged(event);
            }

            public void selectionRangeChanged(MatrixSelectionEvent event) {
                grcSABalances_selectionRangeChanged(event);
            }
        });
        grcSABalances.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                grcSABalances_actionPerformed(event);
            }
        });
        grcSABalances.setColumnHeaderHeight(20);
        grcSABalances.validate();
        grcSABalances.setShowPopup(false);
        grcSABalances.setSortOnHeaderClick(true);

        //----------------------------------------------------------------------
        // *** Column properties ****
        colBrch.setDataType(5);
        colBrch.setColumnName("Branch");
        colBrch.setCaption("Branch");
        // A mask of zeros pads the number with leading zeros, so branch 42 shows as 000042.
        colBrch.setDisplayMask("000000");
        colBrch.setWidth(6);
        colBrch.setRequired(true);

        colAcntNo.setDataType(5);
        colAcntNo.setColumnName("Account No");
        colAcntNo.setCaption("Account No");
        colAcntNo.setDisplayMask("0000000000000");
        colAcntNo.setWidth(17);
        colAcntNo.setRequired(true);

        colAcntNme.setDataType(16);
        colAcntNme.setColumnName("Account Name");
        colAcntNme.setCaption("Account Name");
        colAcntNme.setWidth(30);
        colAcntNme.setAlignment(1);
        colAcntNme.setRequired(true);


        colAvBal.setColumnName("Available_Balance");
        colAvBal.setDataType(10);
        colAvBal.setCaption("Available Balance");
        colAvBal.setDisplayMask("#,###,###,###,##0.00");
        colAvBal.setWidth(35);

        colFinBal.setColumnName("Final_Balance");
        colFinBal.setDataType(10);
        colFinBal.setCaption("Final Balance");
        colFinBal.setDisplayMask("#,###,###,###,##0.00");

        // Single-character column shown beside the final balance; its contents come from the
        // server data and are explained by the footnote label lblHeaderBal1.
        colFinBalAst.setColumnName("BalanceAst");
        colFinBalAst.setDataType(16);
        colFinBalAst.setCaption("");
        colFinBalAst.setWidth(1);
        colFinBalAst.setAlignment(3);
        colFinBalAst.setRequired(true);

        colBrnchNme.setDataType(16);
        colBrnchNme.setColumnName("Branch_Name");
        colBrnchNme.setCaption("Branch Name");
        colBrnchNme.setWidth(30);
        colBrnchNme.setAlignment(1);
        colBrnchNme.setRequired(true);


        colBrchPrint.setDataType(5);
        colBrchPrint.setColumnName("Branch");
        colBrchPrint.setCaption("Branch");
        colBrchPrint.setDisplayMask("000000");
        colBrchPrint.setWidth(6);
        colBrchPrint.setAlignment(3);
        colBrchPrint.setRequired(true);

        colAcntNoPrint.setDataType(5);
        colAcntNoPrint.setColumnName("Account No");
        colAcntNoPrint.setCaption("Account No");
        colAcntNoPrint.setWidth(17);
        colAcntNoPrint.setAlignment(3);
        colAcntNoPrint.setDisplayMask("0000000000000");
        colAcntNoPrint.setRequired(true);


        colAcntNmePrint.setDataType(16);
        colAcntNmePrint.setColumnName("Account Name");
        colAcntNmePrint.setCaption("Account Name");
        colAcntNmePrint.setWidth(30);
        colAcntNmePrint.setAlignment(1);
        colAcntNmePrint.setRequired(true);


        colBal1Print.setCurrency(true);
        colBal1Print.setColumnName("Available_Balance");
        colBal1Print.setDataType(10);
        colBal1Print.setCaption("Available Balance");
        colBal1Print.setDisplayMask("#,###,###,###,##0.00");
        colBal1Print.setAlignment(3);
        colBal1Print.setRequired(true);

        colBal2Print.setCurrency(true);
        colBal2Print.setColumnName("Final_Balance");
        colBal2Print.setDataType(10);
        colBal2Print.setCaption("Final Balance");
        colBal2Print.setDisplayMask("#,###,###,###,##0.00");
        colBal2Print.setWidth(24);
        colBal2Print.setAlignment(3);
        colBal2Print.setRequired(true);

        colBal2PrintAst.setColumnName("BalanceAst");
        colBal2PrintAst.setDataType(16);
        colBal2PrintAst.setCaption("");
        colBal2PrintAst.setWidth(1);
        colBal2PrintAst.setAlignment(3);
        colBal2PrintAst.setRequired(true);

        colBrchNmePrint.setDataType(16);
        colBrchNmePrint.setColumnName("Branch_Name");
        colBrchNmePrint.setCaption("Branch Name ");
        colBrchNmePrint.setWidth(30);
        colBrchNmePrint.setAlignment(1);
        colBrchNmePrint.setRequired(true);


        grcPrint.setDataSet(tdsPrint);

        // This order fixes the positions the total methods read: counting from 0,
        // Available_Balance is column 3 and Final_Balance is column 4.
        tdsBalances.setColumns(new Column[]{colBrch, colAcntNo, colAcntNme, colAvBal, colFinBal, colFinBalAst, colBrnchNme});
        //----------------------------------------------------------------------
        // ***Label properties ****
        lblHeaderBal.setHorizontalAlignment(2);
        lblHeaderBal.setFont(new java.awt.Font("Helvetica", java.awt.Font.BOLD, 14));
        lblHeaderBal.setText("Savings Account - Balances");
        btnSABalSearch.setText("Search");
        btnSABalSearch.addActionListener(new SABalances_btnSABalSearch_actionAdapter(this));
        //----------------------------------------------------------------------
        // ***Field-Control properties ****
        txfSABalTotal.setBackground(Color.white);
        txfSABalTotal.setEditable(false);
        txfSABalTotal.setFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN, 12));
        txfSABalTotal.setAlignment(0);
        //----------------------------------------------------------------------
        // ***Label properties ****
        lblTotAvBal.setText("Total Available Balance");
        lblTotFinBal.setText("Total Final Balance");
        //----------------------------------------------------------------------
        // ***Field-Control properties ****
        txfTotFinBal.setAlignment(0);
        txfTotFinBal.setBackground(Color.white);
        txfTotFinBal.setEditable(false);
        txfTotFinBal.setFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN, 12));

        //----------------------------------------------------------------------
        // ***CheckBox properties***
        chkSelectAll.setText("Select All");

        //----------------------------------------------------------------------
        // ***SBFieldControl properties***
        txfTemp1.setBackground(Color.white);
        txfTemp1.setEditable(false);
        txfTemp1.setFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN, 12));
        txfTemp1.setVisible(false);

        txfTemp2.setBackground(Color.white);
        txfTemp2.setEditable(false);
        txfTemp2.setFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN, 12));
        txfTemp2.setVisible(false);
        lblHeaderBal1.setHorizontalAlignment(2);
        lblHeaderBal1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
        lblHeaderBal1.setText("* - Balances temporary unavailable");
        txfTemp2.setAlignment(0);
        txfTemp1.setAlignment(0);

        //----------------------------------------------------------------------
        // ***SBCheckBox properties***

        chkSelectAll.addItemListener(new SABalances_chkSelectAll_itemAdapter(this));
        txfTotFinBal.setEditable(false);
        btnSABalPrint.setText("Print");
        btnSABalPrint.addActionListener(new SABalances_btnSABalPrint_actionAdapter(this));

        //----------------------------------------------------------------------
        // ***Panel properties***
        //'this' properties
        this.setLayout(new BorderLayout());
        // Three stacked regions: the title at the top, the balances grid in the centre, and the
        // footnote, total boxes, Select All box and buttons at the bottom.
        JPanel jpnl1 = new JPanel();
        jpnl1.setLayout(new BoxLayout(jpnl1, BoxLayout.Y_AXIS));
        JPanel jpnl2 = new JPanel();

        // ***ADD THE LABELS TO PANEL ***
        jpnl2.add(lblHeaderBal);
        jpnl1.add(jpnl2);

        // ***ADD THE GRID TO PANEL **
        jpnl2 = new JPanel();
        jpnl2.setLayout(new BoxLayout(jpnl2, BoxLayout.PAGE_AXIS));
        jpnl2.add(grcSABalances);

        // ***ADD TOTALS AND BUTTONS TO PANEL
        JPanel jpnl3 = new JPanel();
        jpnl3.setLayout(new BoxLayout(jpnl3, BoxLayout.Y_AXIS));

        JPanel jpnl1_2 = new JPanel();
        jpnl1_2.setLayout(new FlowLayout(FlowLayout.LEFT));
        jpnl1_2.add(lblHeaderBal1);
        jpnl3.add(jpnl1_2);


        JPanel jpnl1_1 = new JPanel();
        jpnl1_1.setLayout(new FlowLayout(FlowLayout.LEADING));

        grbTotSavings.setLayout(xYLayout2);
        jpnl1_1.add(grbTotSavings);
        // Fixed x, y, width and height positions inside each group box place the label to the left
        // of its read-only total field.
        grbTotSavings.add(txfSABalTotal, new SBXYConstraints(155, 3, 108, 20));
        grbTotSavings.add(lblTotAvBal, new SBXYConstraints(10, 5, 135, 20));
        grbTotSavings.setPreferredSize(new Dimension(280, 35));

        sBGroupBox1.setLayout(xYLayout3);
        jpnl1_1.add(sBGroupBox1);
        sBGroupBox1.add(lblTotFinBal, new SBXYConstraints(10, 5, 133, 17));
        sBGroupBox1.add(txfTotFinBal, new SBXYConstraints(149, 3, 108, 20));
        sBGroupBox1.setPreferredSize(new Dimension(280, 35));

        jpnl3.add(jpnl1_1);

        // *** ADD THE 'SEARCH' BUTTON TO PANEL **
        JPanel jpnl11 = new JPanel();
        jpnl11.setLayout(new BoxLayout(jpnl11, BoxLayout.X_AXIS));


        jpnl11.add(chkSelectAll);
        jpnl11.add(Box.createHorizontalGlue());
        JPanel jpnl1_0 = new JPanel();
        jpnl1_0.setLayout(new FlowLayout(FlowLayout.TRAILING));

        jpnl1_0.add(btnSABalSearch);

        jpnl1_0.add(btnSABalPrint);
        jpnl1_0.add(btnSABalHelp);
        // The selected-total fields are added to the button row but were made invisible above, so
        // they hold values for the report without being shown.
        jpnl1_0.add(txfTemp1);
        jpnl1_0.add(txfTemp2);
        jpnl11.add(jpnl1_0);

        jpnl3.add(jpnl11);
        this.add(jpnl1, BorderLayout.PAGE_START);
        this.add(jpnl2, BorderLayout.CENTER);
        this.add(jpnl3, BorderLayout.PAGE_END);

        // Runs after every component has been added, since it walks the component tree as it
        // stands at the moment of the call.
        setAllComponentsToWhiteBg(this);

        // getSABalances returns true on failure, so the grand totals are computed only after a
        // load that did not fail.
        if (!getSABalances())
            getTotals();
    }

    /**
     * Recurses into each nested container before colouring it, so panels inside panels are
     * reached. Only panels, group boxes, radio buttons and check boxes turn white; other
     * components keep their own background, which is why the total fields set white themselves.
     */
    private void setAllComponentsToWhiteBg(Container c) {
        for (Component component : c.getComponents()) {
            if (component instanceof java.awt.Container) {
                setAllComponentsToWhiteBg((Container) component);
            }

            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Requests the balance rows for the last working day and loads them into tdsBalances,
     * returning true when the date could not be fetched or the server reply carries an error. A
     * DataSetException while loading is shown to the user but still returns false, so getTotals
     * then runs over whatever rows the grid holds.
     */
    boolean getSABalances() {
        boolean bCompServFailure = false;
        String lastWorkDayResults = getLastWorkingDay();
        // getLastWorkingDay returns the literal "Error" after it has already shown a message, so
        // here the failure is only recorded.
        if (!lastWorkDayResults.equals("Error")) {
            SBParams paramObj = new SBParams();
            //Display status message
            Session.showStatusMsg(" Processing request...");
            //Build parm object
            paramObj.setMessageId("N SAVINGS ACC BALANCES ENQ");
            // The request carries the current user and operator, an account range and the balance
            // date; the date string is passed on exactly as the server returned it.
            paramObj.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
            paramObj.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            paramObj.addParam("START-ACCOUNT", "00000000000000000");
            paramObj.addParam("END-ACCOUNT", "00000000000000000");
            paramObj.addParam("BALANCE-DATE", lastWorkDayResults);

            // Get records list
            SBData dataObj = BebSession.getSBOrbClient(paramObj).getData(paramObj);
            // The reply reports failure through hasError rather than by throwing. On success the
            // processing status message is cleared after the load; on a server error it stays
            // shown.
            if (!dataObj.hasError()) {
                try {
                    tdsBalances.open();
                    tdsBalances.setSBData(dataObj, true);
                }

                catch (DataSetException e) {
                    SBException.showError(e);
                }
                // remove loading message
                Session.showStatusMsg("");
            } else {
                if (dataObj.hasError())
                    SBException.showError(dataObj.getError());
                else
                    MessageBox.error(this, "No Data Available");
                bCompServFailure = true;
            }
        } else
            bCompServFailure = true;
        return bCompServFailure;
    }

    /**
     * Sums the two balance columns over the selected rows into the hidden fields txfTemp1 and
     * txfTemp2, which the report reads, and refreshes vSelectedRows from the grid selection on the
     * way.
     */
    public void getSelectedTotals() {
        vSelectedRows.removeAllElements();
        int j, k;


        // Selected indexes come back as objects; each one is turned into an int through its string
        // form.
        Vector vRows = grcSABalances.getSelectedRowIndexes();
        j = vRows.size();


        for (k = 0; k < j; k++) {

            vSelectedRows.addElement(vRows.elementAt(k));
        }

        vSelectedRows.trimToSize();


        //Calculate total balances
        int colIdx = 3;
        // Column 3 is Available_Balance in the column order set on tdsBalances.
        BigDecimal bdTotal = new BigDecimal(0);
        int dblValue2 = 0;
        // The guard is cleared while cells are read, so any selection handler reached meanwhile
        // does nothing.
        bSelectionChanged = false;
        for (int i1 = 0; i1 < j; i1++) {
            dblValue2 = Integer.parseInt((vSelectedRows.elementAt(i1)).toString());

            ColumnVariant cv = (ColumnVariant) grcSABalances.get(dblValue2, colIdx);
            // A null cell adds nothing. Example: selected rows with available balances 100.50,
            // null and 20.25 give a total of 120.75.
            if (cv != null) {
                bdTotal = bdTotal.add(cv.getBigDecimal());
            }
        }
        bSelectionChanged = true;
        // The exact BigDecimal sum goes to a String and then to a Double before masking, so the
        // shown value is the double nearest that sum.
        String sAvBal = bdTotal.toString();


        txfTemp1.setText(SBUtils.displayDecimalMask(new Double(sAvBal), "#,###,###,###,##0.00"));


        // The same loop over column 4, Final_Balance, writing the hidden final total.
        int colIdx1 = 4;
        BigDecimal bdTotal1 = new BigDecimal(0);
        int dblValue1 = 0;
        bSelectionChanged = false;
        for (int i11 = 0; i11 < j; i11++) {
            dblValue1 = Integer.parseInt((vSelectedRows.elementAt(i11)).toString());

            ColumnVariant cv = (ColumnVariant) grcSABalances.get(dblValue1, colIdx1);
            if (cv != null) {
                bdTotal1 = bdTotal1.add(cv.getBigDecimal());
            }
        }
        bSelectionChanged = true;
        String sFinBal = bdTotal1.toString();


        txfTemp2.setText(SBUtils.displayDecimalMask(new Double(sFinBal), "#,###,###,###,##0.00"));

    }

    /**
     * Sums both balance columns over every grid row into the visible total fields. As with the
     * selected totals, a null cell is skipped.
     */
    public void getTotals() {
        // With an empty grid both loops run zero times and each field shows the mask applied to 0.
        int i = grcSABalances.getRowCount();

        int colIdx = 3;
        BigDecimal bdTotal = new BigDecimal(0);
        // Cleared around the read loop for the same reason as in getSelectedTotals.
        bSelectionChanged = false;
        for (int i1 = 0; i1 < i; i1++) {
            ColumnVariant cv = (ColumnVariant) grcSABalances.get(i1, colIdx);
            if (cv != null) {
                bdTotal = bdTotal.add(cv.getBigDecimal());
            }
        }
        bSelectionChanged = true;
        String sAvBal = bdTotal.toString();
        txfSABalTotal.setText(SBUtils.displayDecimalMask(new Double(sAvBal), "#,###,###,###,##0.00"));
        int colIdx1 = 4;
        BigDecimal bdTotal1 = new BigDecimal(0);
        bSelectionChanged = false;
        for (int i11 = 0; i11 < i; i11++) {
            ColumnVariant cv = (ColumnVariant) grcSABalances.get(i11, colIdx1);
            if (cv != null) {
                bdTotal1 = bdTotal1.add(cv.getBigDecimal());
            }
        }
        bSelectionChanged = true;
        String sFinBal = bdTotal1.toString();
        txfTotFinBal.setText(SBUtils.displayDecimalMask(new Double(sFinBal), "#,###,###,###,##0.00"));
    }

    /*METHOD - RETURNS LAST WORKING DAY*/

    String getLastWorkingDay() {
        // Asks the server for the last working day and returns the first field of the reply. On a
        // reply error or any exception it shows the message and returns the string "Error", the
        // only value getSABalances tests for.
        String sReturnDate = null;
        try {

            SBParams objSbParms = new SBParams();
            objSbParms.setMessageId("N BALANCE1");

            SBData objData = BebSession.getSBOrbClient(objSbParms).getData(objSbParms);
            if (!objData.hasError()) {
                sReturnDate = objData.nextField();

            } else {
                if (objData.hasError()) {
                    MessageBox.error(this, objData.getError());
                    sReturnDate = "Error";
                } else {
                    MessageBox.error(this, "No Data Available");
                    sReturnDate = "Error";
                }
            }
        } catch (Exception e) {
            // Any exception, including one from building or sending the request, ends in the same
            // "Error" result.
            SBException.showError(e);
            sReturnDate = "Error";
        }

        return sReturnDate;
    }

    /**
     * Opens a search dialog over the balances grid, owned by this panel's parent frame.
     */
    void btnSABalSearch_actionPerformed(ActionEvent e) {
        JFrame parent = this.getParentFrame();
        new SBSearchGrid(parent, grcSABalances).setVisible(true);
    }

    void btnSABalHelp_actionPerformed(ActionEvent e) {
        // The help page path is joined with the host's file separator.
        SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "sa_balances.html");
    }

    /**
     * Copies the grid's selected row indexes into vSelectedRows and records their count; the print
     * path calls it so the report matches the selection at the moment Print is pressed.
     */
    void getSelectedRowsIndices() {

        vSelectedRows.removeAllElements();
        int i, j, k;
        i = grcSABalances.getColumnCount();
        Vector vRows = grcSABalances.getSelectedRowIndexes();
        j = vRows.size();
        numberOfAccsSelected = j;
        double dblValue = 0;
        // ***************** loop through selected rows *****************
        for (k = 0; k < j; k++) {
            dblValue = Integer.parseInt((vRows.elementAt(k)).toString());
            vSelectedRows.addElement(vRows.elementAt(k));
        }

        vSelectedRows.trimToSize();
    }

    /**
     * Appends each row listed in vSelectedRows from tdsBalances to tdsPrint, so tdsPrint must be
     * emptied first, as the print handler does. A failing row is reported and the loop moves on to
     * the next one.
     */
    void dataRowManip() {

        for (Enumeration v = vSelectedRows.elements(); v.hasMoreElements(); ) {
            try {
                // The grid index is used directly as the row position in tdsBalances.
                int i = Integer.parseInt((v.nextElement()).toString());
                DataRow dt = new DataRow(tdsBalances);
                tdsBalances.getDataRow(i, dt);
                DataRow dt1 = new DataRow(tdsPrint);
                dt.copyTo(dt1);
                tdsPrint.addRow(dt1);
            } catch (DataSetException ex) {
                // ***ERROR PROCESSING DATA***
                SBException.showError(ex);
            }
        }
    }

    /**
     * Rebuilds tdsPrint from the current selection, builds a report of the print grid and the
     * selected totals, and shows it in a preview frame. The totals come from the hidden fields
     * last filled by getSelectedTotals, not from the rows copied here.
     */
    void btnSABalPrint_actionPerformed(ActionEvent e) {
        try {
            // The dataset is closed before its columns are replaced, reopened, then emptied along
            // with the print grid so rows from an earlier print do not remain; a DataSetException
            // in these steps is ignored and printing goes on.
            tdsPrint.close();

            tdsPrint.setColumns(new Column[]{colBrchPrint, colAcntNoPrint, colAcntNmePrint, colBal1Print, colBal2Print, colBal2PrintAst, colBrchNmePrint});
            tdsPrint.open();


            this.tdsPrint.open();
            this.tdsPrint.deleteAllRows();
            grcPrint.removeAllRows();
        } catch (DataSetException ex) {
        }
        // The selection is read again here and then copied row by row into tdsPrint.
        vSelectedRows.removeAllElements();
        getSelectedRowsIndices();
        dataRowManip();

        // print grid
        // print labels
        SBPrintParams rpt = new SBPrintParams();
        rpt.setOrientation(0);
        rpt.setTITLE("SAVINGS ACCOUNT - BALANCES");
        rpt.addBlankLine(2);
        // Seven widths, one for each print column in the order given to tdsPrint.
        GridInfo gridPrint = new GridInfo(grcPrint);
        gridPrint.addColWidth(8);
        gridPrint.addColWidth(20);
        gridPrint.addColWidth(30);
        gridPrint.addColWidth(20);
        gridPrint.addColWidth(20);
        gridPrint.addColWidth(1);
        gridPrint.addColWidth(30);

        //add to report object
        rpt.addGRID(gridPrint);
        rpt.addBlankLine(1);

        // The totals printed are the hidden fields' text, which is already masked.
        rpt.startGroup();
        rpt.addParam("Total Available Balance", txfTemp1.getText());
        rpt.addBlankLine(0);
        rpt.addParam("Total Final Balance", txfTemp2.getText());
        rpt.endGroup();
        rpt.setTEXT("* - Balances temporary unavailable", 1);
        rpt.addBlankLine(1);
        rpt.setTEXT("** END OF REPORT **", 1);
        // printFrame lays the report out as page canvases, which are wrapped as a single group for
        // the pFrame preview.
        printFrame prtFrame = new printFrame(rpt, false);
        PrintCanvas[] pages = (PrintCanvas[]) prtFrame.getCanvas();
        PrintCanvas[][] canvases = new PrintCanvas[1][];
        canvases[0] = pages;
        pFrame pf = new pFrame(this, canvases, prtFrame.getOrientation(), false);
        pf.setVisible(true);

    }

    /**
     * The branch runs only for a user click. Select All and deselect are wrapped in the guard, so
     * their selection events do not uncheck the box again. Select All recomputes the selected
     * totals itself.
     */
    void chkSelectAll_itemStateChanged(ItemEvent e) {
        if (bSelectionChanged) {
            if (chkSelectAll.isSelected()) {
                allAccounts = true;
                bSelectionChanged = false;
                grcSABalances.selectAll();
                bSelectionChanged = true;
                getSelectedTotals();
                enableButtons();
            } else {
                allAccounts = false;
                bSelectionChanged = false;
                grcSABalances.deselectAll();
                bSelectionChanged = true;
                disableButtons();
            }
        }
    }

    /**
     * Grid action: unchecks Select All under the guard, so the checkbox handler does not deselect
     * the grid, and enables Print.
     */
    void grcSABalances_actionPerformed(ActionEvent e) {
        if (chkSelectAll.isSelected()) {
            bSelectionChanged = false;
            chkSelectAll.setSelected(false);
            bSelectionChanged = true;
        }

        enableButtons();
    }

    /**
     * Single-item selection: when not guarded, a change unchecks Select All and recomputes the
     * selected totals; Print is enabled even when the change is guarded.
     */
    void grcSABalances_selectionItemChanged(MatrixSelectionEvent e) {
        if (bSelectionChanged) {
            if (chkSelectAll.isSelected()) {
                bSelectionChanged = false;
                chkSelectAll.setSelected(false);
                bSelectionChanged = true;
            }
            getSelectedTotals();
        }

        enableButtons();
    }

    /**
     * Print is the only button tied to the selection; it is disabled when Select All is unchecked.
     */
    private void disableButtons() {
        btnSABalPrint.setEnabled(false);
    }

    private void enableButtons() {
        btnSABalPrint.setEnabled(true);
    }

    /**
     * Handles a range selection the same way as a single-item change.
     */
    void grcSABalances_selectionRangeChanged(MatrixSelectionEvent e) {
        if (bSelectionChanged) {
            if (chkSelectAll.isSelected()) {
                bSelectionChanged = false;
                chkSelectAll.setSelected(false);
                bSelectionChanged = true;
            }
            getSelectedTotals();
        }
        enableButtons();
    }
}
