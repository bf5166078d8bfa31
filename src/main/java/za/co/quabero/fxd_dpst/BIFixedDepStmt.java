/*
 * Shows a screen that lists fixed deposit accounts from the server and shows, prints or exports
 * either a provisional statement or a dated history statement for the accounts the user selects.
 * jbInit builds two cards on pnlParentCard, the account list and the statement detail, then calls
 * getStmntList, which fills tdsStmnt and sets the date picker limits from the previous business
 * date and the system date. Display, Print, Previous and Next read branch, account and serial from
 * the account grid and fetch statement lines into tdsStmntDtl through getDetailData or
 * getDetailHistData. Print turns the detail grid into preview pages through WrapGrid and
 * SBPrintParams. Export fetches into tdsExport and builds ExpRecType records in expRec through the
 * store* fields that obtainGridSelection and iterateExport share. The Provisional/History radio
 * pair decides which server message each action sends, and history actions must first pass
 * validate_dates.
 */
package za.co.quabero.fxd_dpst;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.pGridInfo;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.dialogs.DlgDateFormat;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WrapGrid;

/**
 * One instance holds all screen state: both data sets, the selection cursor used by Previous/Next,
 * the shared request and reply objects, and the export buffers. Handlers run one after another on
 * the UI thread and read one another's leftovers, so the order in which fields are written
 * matters.
 */
public class BIFixedDepStmt extends SBPanel
{
    static final boolean SYSTEMS_ERROR = false;
    private Canvas[][] cVas;
    private String strUser;
    private String strGroupBoxHdr;
    /**
     * Fields for the account being exported. obtainGridSelection writes them for each selected
     * account and iterateExport reads them. The display, navigation and print handlers declare
     * locals with the same names, so those handlers leave these fields untouched.
     */
    String storeBrchNo;
    String storeAcntNo;
    String storeSerNo;
    String storeAcntName;
    /**
     * Branch name taken from the first field of an export reply. getExportDetailData or
     * getExportHistDetailData sets it, obtainGridSelection sets it again from the detail branch
     * field, and iterateExport writes it into the first record of each account.
     */
    String storeBrchName;

    /**
     * Export output, filled by obtainGridSelection and iterateExport. Each account that fetches
     * without error adds exactly three records, in the order branch header, account header, grid
     * rows.
     */
    ExpRecType[] expRec;
    /**
     * Index of the next free slot in expRec. obtainGridSelection resets it to 0 before each
     * export, and each of the three writes in iterateExport advances it by one.
     */
    int currentRecType;

    /**
     * Request and reply shared by every server call in this panel. Each request replaces both, so
     * a method must finish reading result before it or anything it calls sends another request.
     */
    SBParams sbp;
    SBData result;
    String strMainFrameSysDate;
    String strLastStmntNo;
    String strLastStmntDate;
    String strStmntNo;
    String strPageNo;
    int iTotPage;
    int iCurrPage;

    SBXYLayout xYLayout1 = new SBXYLayout();
    SBBevelPanel pnlParentCard = new SBBevelPanel();
    CardLayout cardLayout1 = new CardLayout();
    SBBevelPanel pnlStmnt = new SBBevelPanel();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBButtonGroup chgStmtType = new SBButtonGroup();
    SBDisplayGrid grcStmnt = new SBDisplayGrid();
    SBBevelPanel pnlStmntDtl = new SBBevelPanel();
    SBXYLayout xYLayout5 = new SBXYLayout();
    SBDisplayGrid grcStmntDtl = new SBDisplayGrid();
    com.borland.jbcl.control.GridControl grcExport = new com.borland.jbcl.control.GridControl();
    SBButton btnHELP = new SBButton();
    SBButton btnHELPinSD = new SBButton();
    com.borland.dx.dataset.Column colBranchCd = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colAccntNo = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colSerial = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colAccountName = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colPageNo = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colAmt = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colDays = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colFixDate = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colRate = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colVATRgstnNo = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colDate = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colDesc = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colAmount = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colIntRate = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colBalance = new com.borland.dx.dataset.Column();
    Vector vSelectedRow = new Vector();
    com.borland.dx.dataset.Column colDetailFirstLine = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column colDetailSecondLine = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column expDate = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column expDesc = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column expAmount = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column expIntRate = new com.borland.dx.dataset.Column();
    com.borland.dx.dataset.Column expBalance = new com.borland.dx.dataset.Column();

    /**
     * Three data sets: the account list behind grcStmnt, the statement lines behind grcStmntDtl,
     * and the export lines behind grcExport. Their column order, set in jbInit, is what the
     * positional reads elsewhere depend on.
     */
    SBTableDataSet tdsStmnt = new SBTableDataSet();
    SBTableDataSet tdsStmntDtl = new SBTableDataSet();
    SBTableDataSet tdsExport = new SBTableDataSet();

    SBButton btnPrint = new SBButton();
    SBButton btnNextAcc = new SBButton();
    SBButton btnStmntDisplay = new SBButton();
    SBButton btnSelNewAcc = new SBButton();
    SBLabel lblAccount = new SBLabel();
    SBFieldControl txfAccountNoInSD = new SBFieldControl();
    SBLabel lblBrnch = new SBLabel();
    SBFieldControl txfAccountNameInSD = new SBFieldControl();
    SBFieldControl txfSerialNoInSD = new SBFieldControl();
    SBFieldControl txfBranchCdInSD = new SBFieldControl();
    SBFieldControl txfBranchNameInSD = new SBFieldControl();
    SBLabel lblVATNo = new SBLabel();
    SBFieldControl txfVATRgstnNoInSD = new SBFieldControl();
    SBButton btnPreviousAcc = new SBButton();
    SBLabel lblProvHeader = new SBLabel();
    SBButton btnExpStmt = new SBButton();
    SBButton btnSearch = new SBButton();
    SBLabel lblStmtHeader = new SBLabel();
    SBButton btnSearchDtl = new SBButton();
    SBGroupBox grbSelection = new SBGroupBox();
    SBXYLayout xYLayout3 = new SBXYLayout();
    SBButton btnStmntDtlPrt = new SBButton();
    SBCheckBox chbSelectAll = new SBCheckBox();
    SBLabel lblSerial = new SBLabel();
    SBButton btnExpDtl = new SBButton();

    /**
     * Reset by btnSelNewAcc. Every handler that acts on a selection declares a local Vector of
     * this name filled from grcStmnt, so none of them reads this field.
     */
    Vector vSelectedRows = new Vector();
    
    /**
     * Position within the list of selected rows, not a grid row number. Display sets it to 0 and
     * Previous/Next move it. btnPrint resets it to 0, and obtainGridSelection leaves it equal to
     * the number of selected accounts, which is the case btnNextAcc wraps back to 0.
     */
    int iStmtDisplayedAccIndex;
    /**
     * Recounted from the grid selection in each handler before use, so a stale value from an
     * earlier action is never relied on.
     */
    int numberOfAccsSelected;
    /**
     * Set to "N" or "Y" by btnExpStmt from the date format dialog. It is sent to the server as
     * EXPAND-DATE or DATE-IND and chooses the date column widths in iterateExport. It is null
     * after the dialog is cancelled, and then no export runs.
     */
    private String y2kCompliant = "N";

    // 180 days history functionality
    SBButtonGroup chgSelStmtType = new SBButtonGroup();

    /**
     * Every action reads this pair through chgSelStmtType.isSelected to pick the provisional or
     * the history server message. jbInit selects Provisional at start.
     */
    SBRadioButton rbnProv = new SBRadioButton();
    SBRadioButton rbnHist = new SBRadioButton();

    SBGroupBox groupBoxStat = new SBGroupBox();
    SBGroupBox groupDateStat = new SBGroupBox();
    SBLabel lblStatDate = new SBLabel();
    SBLabel lblFromDate = new SBLabel();
    SBLabel lblToDate = new SBLabel();
    SBLabel lblAvailDate = new SBLabel();

    SBXYLayout xYLayoutStat = new SBXYLayout();
    /**
     * txfAvailDate shows the earliest allowed date. txfFmDate holds a single statement date.
     * txfFromDate and txfToDate hold a range. jbInit makes all four non-editable, so values arrive
     * only through the picker or through code.
     */
    SBFieldControl txfAvailDate = new SBFieldControl();
    SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
    SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
    SBEasyDatePicker txfToDate = new SBEasyDatePicker();

    /**
     * Display format of the three pickers. getStmntList, validate_dates and the history fetches
     * parse or send the picker text as yyyyMMdd, so changing this pattern breaks those parses.
     */
    java.text.SimpleDateFormat
        PATTERN_YEAR_FIRST = new java.text.SimpleDateFormat("yyyyMMdd");

    /**
     * First field of the N COMMON DATA reply, read as yyyyMMdd. getStmntList derives the picker
     * maximum from it and validate_dates uses it as its upper bound. If that request fails it is
     * never set, and validate_dates then reports an invalid system date.
     */
    String prevBussdate;

    /**
     * Any exception from jbInit, including one from the initial server calls, is only printed. The
     * user sees no message and the panel may be partly built.
     */
    public BIFixedDepStmt()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Wires listeners, defines columns, opens the data sets, lays out both cards and whitens the
     * backgrounds. getStmntList runs last, so the account data set is already open and bound to
     * its grid when data arrives.
     */
    public void jbInit() throws Exception
    {
        this.setForeground(new Color(0, 0, 122));
        lblProvHeader.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
        lblProvHeader.setText("Fixed Deposit - Statements");
        btnExpStmt.setText("Export");
        // btnExpDtl on the detail card gets the same adapter class below, so both Export buttons
        // run btnExpStmt_actionPerformed and export the accounts selected on the list grid.
        btnExpStmt.addActionListener(new
                                     BIFixedDepStmt_btnExpStmt_actionAdapter(this));
        lblStmtHeader.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
        lblStmtHeader.setText("Fixed Deposit - Statement Details");
        btnSearchDtl.setText("Search");
        btnSearchDtl.addActionListener(new
                                       BIFixedDepStmt_btnSearchDtl_actionAdapter(this));
        btnStmntDtlPrt.setText("Print");
        btnStmntDtlPrt.addActionListener(new
                                       BIFixedDepStmt_btnStmntDtlPrt_actionAdapter(this));
        chbSelectAll.setText("Select All");
        chbSelectAll.addItemListener(new
                                     BIFixedDepStmt_chbSelectAll_itemAdapter(this));
        grbSelection.setLabel("Account");
        btnSearch.setText("Search");
        btnSearch.addActionListener(new
                                    BIFixedDepStmt_btnSearch_actionAdapter(this));
        btnPreviousAcc.setText("Previous");
        btnPreviousAcc.addActionListener(new
            BIFixedDepStmt_btnPreviousAcc_actionAdapter(this));

        // 180 days history functionality

        lblStatDate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblStatDate.setText("Statement Date");
        lblFromDate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblFromDate.setText("From Date");
        lblAvailDate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblAvailDate.setText("Statements available from");
        lblToDate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblToDate.setText("to");
        rbnProv.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        rbnProv.setText("Provisional");
        rbnProv.addItemListener(new BIFixedDepStmt_rbnProv_itemAdapter(this));
        rbnHist.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        rbnHist.setText("Specific statement date");
        rbnHist.addItemListener(new
                                BIFixedDepStmt_rbnHist_itemAdapter(this));
        // Two rows stack the two radio buttons inside groupBoxStat.
        GridLayout grdLayout = new GridLayout();
        grdLayout.setRows(2);
        groupBoxStat.setLabel("Statement Type");
        txfFmDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfFromDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfToDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfAvailDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        // Disabling typing keeps the text in the picker's yyyyMMdd form, which the later parses
        // depend on.
        txfFmDate.setEditable(false);
        txfFromDate.setEditable(false);
        txfToDate.setEditable(false);
        txfAvailDate.setEditable(false);

        txfAvailDate.setAlignment(0);

        // SBEasyDatePicker specifics
        txfFmDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
        txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
        txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

        // Each date field's mouse and focus events go to the handlers near the end of this class.
        // Those handlers show a status bar hint, and focusing a field clears the competing date
        // fields.
        txfFromDate.addMouseListener(new
                                     MouseAdapter()
        {

            public void mouseEntered(MouseEvent e)
            {
                txfFromDate_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e)
            {
                txfFromDate_mouseExited(e);
            }

        });
        txfFromDate.addFocusListener(new FocusAdapter()
                                     {
            public void focusGained(FocusEvent e)
            {
                txfFromDate_focusGained(e);
            }

            public void focusLost(FocusEvent e)
            {
                txfFromDate_focusLost(e);
            }

        });
        txfFromDate.getDocument().addDocumentListener(new
            BIFixedDepStmt_txfFromDate_textAdapter(this));
        txfFmDate.addMouseListener(new
                                   MouseAdapter()
        {

            public void mouseEntered(MouseEvent e)
            {
                txfFmDate_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e)
            {
                txfFmDate_mouseExited(e);
            }

        });
        txfFmDate.addFocusListener(new FocusAdapter()
                                   {
            public void focusGained(FocusEvent e)
            {
                txfFmDate_focusGained(e);
            }

            public void focusLost(FocusEvent e)
            {
                txfFmDate_focusLost(e);
            }

        });
        txfFmDate.getDocument().addDocumentListener(new
            BIFixedDepStmt_txfFmDate_textAdapter(this));
        txfToDate.addMouseListener(new MouseAdapter()
                                   {

            public void mouseEntered(MouseEvent e)
            {
                txfToDate_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e)
            {
                txfToDate_mouseExited(e);
            }

        });
        txfToDate.addFocusListener(new FocusAdapter()
                                     {
            public void focusGained(FocusEvent e)
            {
                txfToDate_focusGained(e);
            }

            public void focusLost(FocusEvent e)
            {
                txfToDate_focusLost(e);
            }

        });
        txfToDate.getDocument().addDocumentListener(new
            BIFixedDepStmt_txfToDate_textAdapter(this));

        this.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        xYLayout1.setWidth(784);
        xYLayout1.setHeight(474);
        // Multi-select lets Display, Print and Export act on several accounts at once. Their
        // selection comes from getSelectedRowIndexes or getSelectedRows on this grid.
        grcStmnt.setAutoInsert(false);
        grcStmnt.setShowPopup(false);
        // Focusing the grid unticks Select All and enables the action buttons. Clicking does the
        // same through the mouse adapter below.
        grcStmnt.addFocusListener(new FocusAdapter()
        {
            public void focusGained(FocusEvent e)
            {
                grcStmnt_focusGained(e);
            }
        });
        grcStmnt.setDataSet(tdsStmnt);
        grcStmnt.setEditInPlace(false);
        grcStmnt.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        grcStmnt.setMultiSelect(true);
        grcStmnt.setSelectRow(false);
        grcStmnt.setShowRollover(true);
        grcStmnt.setResizableRows(false);

        grcStmnt.setAutoEdit(false);
        grcStmnt.addMouseListener(new
                                  BIFixedDepStmt_grcStmnt_mouseAdapter(this));
        // The detail grid is read-only and single-select. It is only a view of tdsStmntDtl, and
        // printing and navigation never read its selection.
        grcStmntDtl.setColumnCaptions(new String[]
                                      {"Date", "Description", "Amount",
                                      "Int. Rate", "Balance"});
        grcStmntDtl.setEditInPlace(false);
        grcStmntDtl.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        grcStmntDtl.setShowRollover(true);
        grcStmntDtl.setShowPopup(false);
        grcStmntDtl.setReadOnly(true);
        grcStmntDtl.setMultiSelect(false);
        grcStmntDtl.setSelectRow(true);

        // grcExport is not placed on any panel. iterateExport uses it, bound to tdsExport, as the
        // source grid for the export's row record.
        grcExport.setColumnCaptions(new String[]
                                    {"Date", "Description", "Amount",
                                    "Int. Rate", "Balance"});
        grcExport.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        grcExport.setShowRollover(true);
        btnHELP.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        btnHELP.setText("Help");
        btnHELP.addActionListener(new
                                  BIFixedDepStmt_btnHELP_actionAdapter(this));
        btnHELPinSD.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        btnHELPinSD.setText("Help");
        btnHELPinSD.addActionListener(new
                                      BIFixedDepStmt_btnHELPinSD_actionAdapter(this));
        // Position in tdsStmnt (set further down) matters more than the column name here. The
        // display, navigation and export handlers read grcStmnt.get(row, n) by position: 0 branch,
        // 1 account, 2 serial, 3 name.
        colBranchCd.setCaption("Branch");
        colBranchCd.setColumnName("colBranchCd");
        // The type codes have to match how btnPrint reads a row: getLong for branch and account,
        // getInt for serial, getString for name and VAT number. Changing a code here breaks those
        // reads.
        colBranchCd.setDataType(5);
        colBranchCd.setDisplayMask("000000");
        colBranchCd.setWidth(6);
        colAccntNo.setCaption("Account No");
        colAccntNo.setColumnName("colAccntNo");
        colAccntNo.setDataType(5);
        colAccntNo.setDisplayMask("0000000000000");
        colAccntNo.setWidth(17);
        colSerial.setCaption("Serial No");
        colSerial.setColumnName("colSerial");
        colSerial.setDataType(4);
        colSerial.setWidth(3);
        colSerial.setDisplayMask("000");
        colAccountName.setCaption("Account Name");
        colAccountName.setColumnName("colAccountName");
        colAccountName.setDataType(16);
        colAccountName.setWidth(30);
        colAmt.setCaption("Balance");
        colAmt.setColumnName("colAmt");
        colAmt.setDataType(10);
        colAmt.setDisplayMask("#,###,###,###,##0.00");
        colAmt.setWidth(18);
        colDays.setCaption("Days");
        colDays.setColumnName("colDays");
        colDays.setDataType(4);
        colDays.setWidth(4);
        colDays.setHidden(true);
        colFixDate.setCaption("Fixed Date");
        colFixDate.setColumnName("Fixed Date");
        colFixDate.setDataType(4);
        colFixDate.setWidth(10);
        colFixDate.setHidden(true);
        colRate.setCaption("Rate");
        colRate.setColumnName("colRate");
        colRate.setDataType(10);
        colRate.setDisplayMask("####0.000");
        colRate.setWidth(9);
        colRate.setHidden(true);
        // Detail line columns. The names Date, Tran_Desc, Amount, Interest_Rate and Balance are
        // shared with the export columns further down.
        colDate.setCaption("Date");
        colDate.setColumnName("Date");
        colDate.setDataType(4);
        colDate.setWidth(10);
        colDesc.setCaption("Description");
        colDesc.setColumnName("Tran_Desc");
        colDesc.setDataType(16);
        colDesc.setWidth(35);
        colAmount.setCaption("Amount");
        colAmount.setColumnName("Amount");
        colAmount.setDisplayMask("#,###,###,###,##0.00");
        colAmount.setDataType(10);
        colAmount.setWidth(14);
        colIntRate.setCaption("Interest Rate");
        colIntRate.setColumnName("Interest_Rate");
        colIntRate.setDisplayMask("#0.000");
        colIntRate.setDataType(10);
        colIntRate.setWidth(14);
        colBalance.setCaption("Balance");
        colBalance.setColumnName("Balance");
        colBalance.setDisplayMask("#,###,###,###,##0.00");
        colBalance.setDataType(10);
        colBalance.setWidth(15);
        colVATRgstnNo.setCaption("VAT Rgstn No");
        colVATRgstnNo.setColumnName("colVATRgstnNo");
        colVATRgstnNo.setDataType(16);
        colVATRgstnNo.setWidth(10);
        colVATRgstnNo.setAlignment(1);
        // Both detail text columns are hidden on screen. They appear only in printed statements,
        // where printColumns picks index 5 in place of the description. removeEmptyLines finds
        // this column by the name DetailFirstLine, so renaming it breaks that lookup.
        colDetailFirstLine.setCaption("Details");
        colDetailFirstLine.setColumnName("DetailFirstLine");
        colDetailFirstLine.setDataType(16);
        colDetailFirstLine.setWidth(30);
        colDetailFirstLine.setVisible(0);
        colDetailSecondLine.setCaption("Details");
        colDetailSecondLine.setColumnName("DetailSecondLine");
        colDetailSecondLine.setDataType(16);
        colDetailSecondLine.setWidth(30);
        colDetailSecondLine.setVisible(0);
        // Same names and types as the detail columns but wider, with the description at 100 so
        // exported text is not cut to the on-screen width.
        expDate.setCaption("Date");
        expDate.setColumnName("Date");
        expDate.setDataType(4);
        expDate.setWidth(10);
        expDesc.setCaption("Description");
        expDesc.setColumnName("Tran_Desc");
        expDesc.setDataType(16);
        expDesc.setWidth(100);
        expAmount.setCaption("Amount");
        expAmount.setColumnName("Amount");
        expAmount.setDisplayMask("#,###,###,###,##0.00");
        expAmount.setDataType(10);
        expAmount.setWidth(20);
        expIntRate.setCaption("Interest Rate");
        expIntRate.setColumnName("Interest_Rate");
        expIntRate.setDisplayMask("#0.000");
        expIntRate.setDataType(10);
        expIntRate.setWidth(9);
        expBalance.setCaption("Balance");
        expBalance.setColumnName("Balance");
        expBalance.setDisplayMask("#,###,###,###,##0.00");
        expBalance.setDataType(10);
        expBalance.setWidth(16);
        btnPrint.setForeground(new Color(0, 0, 127));
        btnPrint.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        btnPrint.setText("Print");
        btnPrint.addActionListener(new
                                   BIFixedDepStmt_btnPrint_actionAdapter(this));
        btnNextAcc.setText("Next");
        btnNextAcc.addActionListener(new
                                     BIFixedDepStmt_btnNextAcc_actionAdapter(this));
        btnStmntDisplay.setText("Display");
        btnSelNewAcc.setText("Select New");
        btnSelNewAcc.addActionListener(new
            BIFixedDepStmt_btnAccountList_actionAdapter(this));
        lblAccount.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblAccount.setText("Account");
        txfAccountNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfAccountNoInSD.setText("");
        txfAccountNoInSD.setEditable(false);
        txfAccountNoInSD.setEnabled(false);
        txfSerialNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfSerialNoInSD.setText("");
        txfSerialNoInSD.setEditable(false);
        txfSerialNoInSD.setEnabled(false);
        lblVATNo.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblVATNo.setText("VAT Registration");
        txfVATRgstnNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfVATRgstnNoInSD.setText("");
        txfVATRgstnNoInSD.setEditable(false);
        lblSerial.setText("Serial no");
        btnExpDtl.setText("Export");
        // Reuses the list-card export adapter, so exporting from the detail card still exports
        // every account selected on the list, not just the one on display.
        btnExpDtl.addActionListener(new
                                    BIFixedDepStmt_btnExpStmt_actionAdapter(this));
        lblBrnch.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblBrnch.setText("Branch");
        txfAccountNameInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfAccountNameInSD.setText("");
        txfAccountNameInSD.setEditable(false);
        txfAccountNameInSD.setEnabled(false);
        txfBranchCdInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfBranchCdInSD.setText("");
        txfBranchCdInSD.setEditable(false);
        txfBranchCdInSD.setEnabled(false);
        txfBranchNameInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfBranchNameInSD.setText("");
        txfBranchNameInSD.setEditable(false);
        txfBranchNameInSD.setEnabled(false);
        btnStmntDisplay.addActionListener(new
            BIFixedDepStmt_btnStmntDisplay_actionAdapter(this));
        // This order fixes the indexes the print code uses: 0 date, 1 description, 2 amount, 3
        // rate, 4 balance, 5 first detail line, 6 second detail line.
        tdsStmntDtl.setColumns(new Column[]
                               {colDate, colDesc, colAmount, colIntRate,
                               colBalance, colDetailFirstLine, colDetailSecondLine});
        grcStmntDtl.setDataSet(tdsStmntDtl);
        // Data sets are opened before any request so that setSBData and deleteAllRows have an open
        // target.
        tdsStmntDtl.open();

        // Five export columns in the order date, description, amount, rate, balance. The GridInfo
        // in iterateExport is built over the grid bound to this data set.
        tdsExport.setColumns(new Column[]
                             {expDate, expDesc, expAmount, expIntRate, expBalance});
        grcExport.setDataSet(tdsExport);
        tdsExport.open();

        // Order gives grcStmnt.get(row, 0..3) its meaning: branch, account, serial, name.
        // Inserting a column before these shifts every positional read in the display, navigation
        // and export handlers.
        tdsStmnt.setColumns(new Column[]
                            {colBranchCd, colAccntNo, colSerial, colAccountName,
                             colAmt, colDays, colFixDate, colRate, colVATRgstnNo});

        tdsStmnt.open();
        groupDateStat.setLabel("Statement Date");
        // The panel holds only the card panel. The two cards are registered under the names
        // "pnlStmnt" and "pnlStmntDtl", which cardLayout1.show must use exactly.
        this.setLayout(new BorderLayout());
        pnlParentCard.setLayout(cardLayout1);
        pnlStmnt.setLayout(new BorderLayout());
        JPanel pnlTop = new JPanel();
        pnlTop.setLayout(new BoxLayout(pnlTop, BoxLayout.Y_AXIS));
        JPanel pnlTitle = new JPanel();
        pnlTitle.add(lblProvHeader);
        JPanel pnlNorth = new JPanel();
        pnlNorth.setLayout(new FlowLayout(FlowLayout.LEADING));
        grdLayout.setRows(2);
        groupBoxStat.setLayout(grdLayout);
        groupDateStat.setLayout(xYLayoutStat);
        // Putting both buttons in one group makes the choice exclusive. Provisional starts
        // selected, and with it the date fields start meaningless until History is chosen.
        chgSelStmtType.add(rbnHist);
        chgSelStmtType.add(rbnProv);
        chgSelStmtType.setSelected(rbnProv.getModel(), true);
        pnlNorth.add(groupBoxStat);
        groupBoxStat.add(rbnHist, null);
        groupBoxStat.add(rbnProv, null);
        groupBoxStat.setPreferredSize(new Dimension(300, 110));
        groupDateStat.setPreferredSize(new Dimension(300, 110));
        pnlNorth.add(groupDateStat);
        // Inside the date group, the available-from and statement-date rows sit at y 5 and 30.
        // From and To share the row at y 55, with To at x 181, under the statement date field.
        groupDateStat.add(lblAvailDate, new SBXYConstraints(2, 5, 165, 20));
        groupDateStat.add(lblStatDate, new SBXYConstraints(2, 30, 165, 20));
        groupDateStat.add(lblFromDate, new SBXYConstraints(2, 55, 165, 20));
        groupDateStat.add(lblToDate, new SBXYConstraints(165, 55, 20, 20));
        groupDateStat.add(txfAvailDate, new SBXYConstraints(181, 5, 85, 20));
        groupDateStat.add(txfFmDate, new SBXYConstraints(181, 30, 85, 20));
        groupDateStat.add(txfFromDate, new SBXYConstraints(75, 55, 85, 20));
        groupDateStat.add(txfToDate, new SBXYConstraints(181, 55, 85, 20));
        pnlTop.add(pnlTitle);
        pnlTop.add(pnlNorth);

        JPanel pnlCenter = new JPanel();
        pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
        // Taken from the panel's size while jbInit runs, before layout. The BoxLayout around it
        // decides the final size.
        grcStmnt.setPreferredSize(new Dimension(this.getSize().width,
                                                 this.getSize().height + 100));
        pnlCenter.add(grcStmnt);

        JPanel pnlBottom = new JPanel();
        pnlBottom.setLayout(new BoxLayout(pnlBottom, BoxLayout.LINE_AXIS));
        pnlBottom.add(chbSelectAll);
        pnlBottom.add(Box.createHorizontalGlue());

        JPanel pnlbtnStmnt = new JPanel();
        pnlbtnStmnt.setLayout(new FlowLayout(FlowLayout.TRAILING));
        pnlbtnStmnt.add(btnSearch);
        pnlbtnStmnt.add(btnExpStmt);
        pnlbtnStmnt.add(btnPrint);
        pnlbtnStmnt.add(btnStmntDisplay);
        pnlbtnStmnt.add(btnHELP);
        pnlBottom.add(pnlbtnStmnt);
        pnlStmnt.add(pnlTop, BorderLayout.PAGE_START);
        pnlStmnt.add(pnlCenter, BorderLayout.CENTER);
        pnlStmnt.add(pnlBottom, BorderLayout.PAGE_END);

        pnlParentCard.add(pnlStmnt, "pnlStmnt");
        pnlStmntDtl.setLayout(new BorderLayout());
        JPanel pnlDtlTop = new JPanel();
        pnlDtlTop.setLayout(new BoxLayout(pnlDtlTop, BoxLayout.Y_AXIS));
        JPanel pnlDtlLbl = new JPanel();
        pnlDtlLbl.add(lblStmtHeader);
        JPanel pnlFinDtl = new JPanel();
        // The account header on the detail card uses absolute coordinates: Account on row y 25 and
        // Branch on row y 45, each with a code field at x 85 and a name field at x 205.
        pnlFinDtl.setLayout(new XYLayout());
        pnlFinDtl.add(lblBrnch, new SBXYConstraints(15, 45, 44, 19));
        pnlFinDtl.add(lblAccount, new SBXYConstraints(15, 25, 49, 19));
        pnlFinDtl.add(lblSerial, new SBXYConstraints(410, 25, 56, -1));
        pnlFinDtl.add(lblVATNo, new SBXYConstraints(410, 45, 128, 19));
        pnlFinDtl.add(txfSerialNoInSD, new SBXYConstraints(468, 25, 31, 20));
        pnlFinDtl.add(txfVATRgstnNoInSD,
                      new SBXYConstraints(539, 45, 125, 20));
        pnlFinDtl.add(txfBranchCdInSD, new SBXYConstraints(85, 45, 119, 20));
        pnlFinDtl.add(txfBranchNameInSD,
                      new SBXYConstraints(205, 45, 194, 20));
        pnlFinDtl.add(txfAccountNoInSD, new SBXYConstraints(85, 25, 119, 20));
        pnlFinDtl.add(txfAccountNameInSD,
                      new SBXYConstraints(205, 25, 194, 20));
        pnlFinDtl.setPreferredSize(new Dimension(400, 90));
        pnlDtlTop.add(pnlDtlLbl);
        pnlDtlTop.add(pnlFinDtl);

        JPanel pnlDtlCenter = new JPanel();
        pnlDtlCenter.setLayout(new BoxLayout(pnlDtlCenter, BoxLayout.Y_AXIS));
        grcStmntDtl.setBackground(Color.WHITE);
        pnlDtlCenter.add(grcStmntDtl);

        JPanel pnlDtlSouth = new JPanel();
        pnlDtlSouth.setLayout(new FlowLayout(FlowLayout.TRAILING));
        pnlDtlSouth.add(btnSearchDtl);
        pnlDtlSouth.add(btnExpDtl);
        pnlDtlSouth.add(btnStmntDtlPrt);
        // Select New, Previous and Next sit together in the Account box on the detail card, next
        // to Search, Export and Print.
        grbSelection.setLayout(xYLayout3);
        grbSelection.add(btnSelNewAcc, new SBXYConstraints(3, -2, 100, 20));
        grbSelection.add(btnPreviousAcc,
                         new SBXYConstraints(113, -2, 90, 20));
        grbSelection.add(btnNextAcc, new SBXYConstraints(213, -2, 90, 20));
        pnlDtlSouth.add(grbSelection);
        grbSelection.setPreferredSize(new Dimension(330, 55));
        pnlDtlSouth.add(btnHELPinSD);
        pnlStmntDtl.add(pnlDtlTop, BorderLayout.PAGE_START);
        pnlStmntDtl.add(pnlDtlCenter, BorderLayout.CENTER);
        pnlStmntDtl.add(pnlDtlSouth, BorderLayout.PAGE_END);
        pnlParentCard.add(pnlStmntDtl, "pnlStmntDtl");
        this.add(pnlParentCard);
        // Runs after both cards are fully built so the recursion reaches every nested panel.
        // Components added later keep their own background.
        setAllComponentsToWhiteBg(this);
        // Constructing the panel therefore sends two server requests: the account list and the
        // common dates.
        getStmntList();
    }

    /**
     * Walks the whole component tree depth first and sets a white background on each JPanel,
     * SBGroupBox, SBRadioButton and SBCheckBox it finds. Other component types keep their colours.
     */
    private void setAllComponentsToWhiteBg(Container root)
    {
        Component[] allComponents = root.getComponents();
        for (Component comp : allComponents)
        {
            // Recursion happens before the type test, so the children of a whitened container are
            // visited too, whatever its type.
            if (comp instanceof Container)
            {
                setAllComponentsToWhiteBg((Container) comp);
            }
            if (comp instanceof javax.swing.JPanel ||
                comp instanceof SBGroupBox ||
                comp instanceof SBRadioButton ||
                comp instanceof SBCheckBox)
            {
                comp.setBackground(Color.WHITE);
            }
        }
    }
    // Obtain list of Accounts available for statements from
    // Investments Call Notice Fix Deposit advice provider
    private void getStmntList()
    {
        // Two requests run in turn. The first loads the account list into tdsStmnt. The second
        // fetches the previous business date, which sets every picker's maximum, and the system
        // date sets the minimum 180 days back.
        sbp = new SBParams();
        try
        {
            Session.showStatusMsg("Loading data...");
            // Request flags for the list: EOF N and GET-TOTAL Y, with record id GDFIX and function
            // BALNC. Each value goes through SBUtils.formatString before it is sent.
            String strEOF = "N";
            String recordID = "GDFIX";
            String getTotal = "Y";
            sbp.setMessageId("N INVESTMENTS CALL NOTICE FXD DEP");
            strUser = SBUser.getUser();
            sbp.addParam("USER", SBUtils.formatString(strUser, 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

            sbp.addParam("RECORD-ID", SBUtils.formatString(recordID, 0, 5));
            sbp.addParam("FUNCTION", SBUtils.formatString("BALNC", 0, 5));
            sbp.addParam("EOF", SBUtils.formatString(strEOF, 0, 1));
            sbp.addParam("GET-TOTAL", SBUtils.formatString(getTotal, 0, 1));
            try
            {
                // Data set events are switched off for the bulk load and switched back on after
                // setSBData, so the grid is not notified row by row.
                tdsStmnt.enableDataSetEvents(false);
            }
            catch(DataSetException e)
            {
                SBException.showError(e);
            }
            // make the request to the server
            result = BebSession.getSBOrbClient(sbp).getData(sbp);
            // On a server error the list stays empty, but the method still goes on to fetch the
            // date limits.
            if(result.hasError())
            {
                SBException.showError(result.getError());
            }
            else
            {
                // skip the two header fields
                result.nextField();
                result.nextField();
                try
                {

                tdsStmnt.setSBData(result, false);
                tdsStmnt.enableDataSetEvents(true);
                    Session.showStatusMsg("");
                }
                catch(DataSetException e)
                {
                    SBException.showError(e);
                }

            }
        }
        catch(Throwable e)
        {
            throw e;
        }

        // Max selectable date is the day after the previous business date
        sbp = new SBParams();
        sbp.setMessageId("N COMMON DATA");
        sbp.addParam("USER", SBUtils.formatString(strUser, 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("ORIGIN-ID", "BACC");
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        // Without this reply neither prevBussdate nor any picker limit is set, and later history
        // validation fails at its first parse.
        if (result.hasError())
        {
            SBException.showError(result.getError());
            return;
        }
        prevBussdate = result.nextField();
        java.text.SimpleDateFormat sdf =
            new java.text.SimpleDateFormat("yyyyMMdd");
        try
        {
            java.util.Date parsedDate = sdf.parse(prevBussdate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(parsedDate);
            // The pickers allow up to one day after the previous business date. For example, if
            // the previous business day is the 14th, the 15th is the last selectable day.
            cal.add(Calendar.DATE, 1);
            this.txfFmDate.setMaxDate(cal.getTime());
            this.txfFromDate.setMaxDate(cal.getTime());
            this.txfToDate.setMaxDate(cal.getTime());
        }
        catch (Exception e)
        {
            SBException.showError("Invalid Max Date - " + prevBussdate);
            return;
        }

        // The next reply field is stepped past and not used.
        result.nextField();

        try
        {
            // minDate is 180 days ago from current system date
            this.txfAvailDate.setText(SBUtils.calcNewDate(SBSystemDateTime.getSystemsDate(), - 180));
			
            String minDateStr = txfAvailDate.getText();
            java.text.SimpleDateFormat fdf = new java.text.SimpleDateFormat(
                "yyyyMMdd");
            try
            {
                java.util.Date parsedDate = fdf.parse(minDateStr);
                this.txfFmDate.setMinDate(parsedDate);
                this.txfFromDate.setMinDate(parsedDate);
                this.txfToDate.setMinDate(parsedDate);
            }
            catch (Exception e1)
            {
                SBException.showError("Invalid Min Date - " + minDateStr);
                return;
            }
        }
        catch (MainframeConnectionException f)
        {
            f.printStackTrace();
        }
        return;
    }

    /**
     * Clicking the account grid unticks Select All and then enables all four list buttons. Because
     * the enabling comes after the untick, the buttons end up enabled whatever the checkbox
     * handler did.
     */
    void grcStmnt_mouseClicked(MouseEvent e)
    {
        if(chbSelectAll.isSelected())
        {
            chbSelectAll.setSelected(false);
        }
        btnSearch.setEnabled(true);
        btnPrint.setEnabled(true);
        btnExpStmt.setEnabled(true);
        btnStmntDisplay.setEnabled(true);
    }

    // Display statement details for the selected Accounts
    void btnStmntDisplay_actionPerformed(ActionEvent e)
    {
        // Date checks apply only in history mode. A provisional statement needs no dates, so that
        // branch falls straight through.
        if(chgSelStmtType.isSelected(rbnHist.getModel()) &&
           !validate_dates())
        {
            return;
        }
        else
        {
        // Local selection of grid row numbers. It shadows the field of the same name.
        Vector vSelectedRows = grcStmnt.getSelectedRowIndexes();
        int rowIndex = 0;
        numberOfAccsSelected = vSelectedRows.size();
        // With nothing selected the click does nothing and the list card stays in front.
        if(numberOfAccsSelected == 0)
        {
            return;
        }
        //disable previous button
        btnPreviousAcc.setEnabled(false);
        boolean detError;
        btnNextAcc.setEnabled(false);
        // Next is enabled only when there is a second account to move to, and Previous starts
        // disabled because the cursor begins on the first account.
        if(numberOfAccsSelected > 1)
        {
            btnNextAcc.setEnabled(true);
        }
        iStmtDisplayedAccIndex = 0;
        // This takes the first selected row.
        rowIndex =
            Integer.parseInt(vSelectedRows.elementAt(
                iStmtDisplayedAccIndex).toString());
        // Branch, account and serial are left-padded with zeros to 4, 9 and 3 characters, the
        // widths the fetch methods send. For example, branch 51 becomes "0051" and serial 7
        // becomes "007".
        String storeBrchNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 0).
                                          toString(), 4, '0');
        String storeAcntNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 1).
                                          toString(), 9, '0');
        String storeSerNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 2).
                                         toString(), 3, '0');
        String storeAcntName = (grcStmnt.get(rowIndex, 3).toString());
        String vatRgstnNo = (grcStmnt.get(rowIndex, 5).toString());
        // The screen fields get the display masks (13 digits for the account, 6 for the branch).
        // The unmasked padded strings go to the fetch.
        txfAccountNoInSD.setText(SBUtils.displayStringMask(storeAcntNo,
            "0000000000000"));
        txfAccountNameInSD.setText(storeAcntName);
        txfSerialNoInSD.setText(storeSerNo);
        txfBranchCdInSD.setText(SBUtils.displayStringMask(storeBrchNo,
            "000000"));
        txfVATRgstnNoInSD.setText(vatRgstnNo);

        try
        {
            // Provisional statement
            if(chgSelStmtType.isSelected(rbnProv.getModel()))
            { detError = getDetailData(storeBrchNo, storeAcntNo, storeSerNo); }
            // Gets the History Statement.
            else { detError = getDetailHistData(storeBrchNo, storeAcntNo, storeSerNo); }
        } // try
        catch(Throwable e1)
        {
            throw e1;
        } // catch
        // The detail card is brought to the front once the fetch has returned.
        cardLayout1.show(pnlParentCard, "pnlStmntDtl");
        } // else - preconditions met
    }

    // Get details of Account Statement
    boolean getDetailData(String storeBrchNo, String storeAcntNo,
                              String storeSerNo)
    {
        boolean blnError = false;
        sbp = new SBParams();
        sbp.setMessageId("N GENERAL DEPOSIT STATEMENT");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        // Branch goes as IBT-NO, and the account type is always "020" for this screen.
        sbp.addParam("IBT-NO", SBUtils.formatString(storeBrchNo, 1, 4));
            String strAccntType = "020";
        sbp.addParam("ACCOUNT-TYPE", strAccntType);
        sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(storeAcntNo, 1, 9));
        sbp.addParam("ACCOUNT-SERIAL", SBUtils.formatString(storeSerNo, 1, 3));
        // LAST-REC, LAST-TRAN and EOF are sent as fixed values. The method sends a single request
        // and loads whatever that one reply holds.
        sbp.addParam("LAST-REC", SBUtils.formatString("000", 1, 3) );
        sbp.addParam("LAST-TRAN", SBUtils.formatString("000", 1, 3) );
        sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));

            try
        {
            tdsStmntDtl.enableDataSetEvents(false);
        }
        catch(DataSetException e)
        {
            SBException.showError(e);
        }

            // make the request to the server
            result = BebSession.getSBOrbClient(sbp).getData(sbp);
            // On a server error the message box is shown and the method returns true. Rows are
            // cleared only on a successful reply, so on error the detail data set keeps its
            // earlier rows.
            if(result.hasError())
            {
                MessageBox.error(this, result.getError());
                blnError = true;
            }
            else
            {
                try
                {
                    tdsStmntDtl.deleteAllRows();
                }
                catch(DataSetException e)
                {
                    SBException.showError(e);
                }

                try
                {
                    // The first reply field is the branch name, shown in the detail header. The
                    // rest of the reply becomes the statement rows.
                    String strText = result.nextField();
                        txfBranchNameInSD.setText(strText);
                    tdsStmntDtl.setSBData(result, false);
                    tdsStmntDtl.enableDataSetEvents(true);
                    Session.showStatusMsg("");

                }
                catch(DataSetException e)
                {
                    SBException.showError(e);
                }
                catch(NullPointerException e)
                {
                    SBException.showError(e);
                }
            } // else
                 return blnError;

    }

    // Get history details of Account Statement
    boolean getDetailHistData(String storeBrchNo, String storeAcntNo, String storeSerNo)
    {
    // Same flow as getDetailData but for N GENERAL DEPOSIT HISTORY STATEMENT, with the date range
    // taken from the picker fields.
    boolean blnError = false;
    // If a Statement Date was entered, use it as both From and To date
    if(txfFmDate.getText().length() != 0)
        {
            txfFromDate.setText(txfFmDate.getText());
            txfToDate.setText(txfFmDate.getText());
        }
    sbp = new SBParams();
    sbp.setMessageId("N GENERAL DEPOSIT HISTORY STATEMENT");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("IBT-NO", SBUtils.formatString(storeBrchNo, 1, 4));
    sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(storeAcntNo, 1, 9));
    sbp.addParam("ACCOUNT-SERIAL", SBUtils.formatString(storeSerNo, 1, 3));
    // In range mode, validate_dates may already have filled an empty From or To field, so both
    // always carry a value here.
    sbp.addParam("FROM-DATE", SBUtils.formatString(txfFromDate.getText(),
                             1, 8));
    sbp.addParam("TO-DATE", SBUtils.formatString(txfToDate.getText(),
                             1, 8));
    sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
        // blank Statement Date field for next search
    if(txfFmDate.getText().length() != 0)
        {
            txfFmDate.setText("");
        }
    try
    {
        tdsStmntDtl.enableDataSetEvents(false);
    }
    catch(DataSetException e)
    {
        SBException.showError(e);
    }
    // make the request to the server
    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    // Error handling matches getDetailData except that SBException shows the message. Rows are
    // kept on error here too.
    if(result.hasError())
    {
        blnError = true;
        SBException.showError(result.getError());
    }
    else
    {
        try
        {
            tdsStmntDtl.deleteAllRows();
        }
        catch(DataSetException e)
        {
            SBException.showError(e);
        }
        try
        {
            String strText = result.nextField();
            txfBranchNameInSD.setText(strText);
            tdsStmntDtl.setSBData(result, false);
            tdsStmntDtl.enableDataSetEvents(true);
        }
        catch(DataSetException e)
        {
            SBException.showError(e);
        }
        catch(NullPointerException e)
        {
            SBException.showError(e);
        }
    } // else
    return blnError;
}
    /**
     * Export version of getDetailData. It sends N EXPORT GENERAL DEPOSIT STATEMENT with the chosen
     * date format and loads the reply into tdsExport, which grcExport shows to iterateExport. It
     * returns true on a server error.
     */
    boolean getExportDetailData(String storeBrchNo, String storeAcntNo,
                              String storeSerNo)
    {
        boolean blnError = false;
        sbp = new SBParams();
        sbp.setMessageId("N EXPORT GENERAL DEPOSIT STATEMENT");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
            0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
            0, 5));
        sbp.addParam("IBT-NO", SBUtils.formatString(storeBrchNo,
            1, 4));
            String strAccntType = "020";
        sbp.addParam("ACCOUNT-TYPE", strAccntType);
        sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(storeAcntNo,
            1, 9));
        sbp.addParam("ACCOUNT-SERIAL", SBUtils.formatString(storeSerNo,
            1, 3));
        sbp.addParam("LAST-REC", SBUtils.formatString("000",
            1, 3));
        sbp.addParam("LAST-TRAN", SBUtils.formatString("000",
            1, 3));
        sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
        // y2kCompliant must already be "N" or "Y". btnExpStmt sets it before obtainGridSelection
        // reaches this call.
        sbp.addParam("EXPAND-DATE", y2kCompliant);

        try
        {
            tdsExport.enableDataSetEvents(false);
        }
        catch(DataSetException e)
        {
            SBException.showError(e);
        }
            // make the request to the server
            result = BebSession.getSBOrbClient(sbp).getData(sbp);
            if(result.hasError())
            {
                MessageBox.error(this, result.getError());
                blnError = true;
            }
            else
            {
                try
                {
                    tdsExport.deleteAllRows();
                }
                catch(DataSetException e)
                {
                    SBException.showError(e);
                }

                try
                {
                    // Stored in the shared field as well as the screen field, because
                    // iterateExport writes it into the branch header record.
                    storeBrchName = result.nextField();
                        txfBranchNameInSD.setText(storeBrchName);
                    tdsExport.setSBData(result, false);
                    tdsExport.enableDataSetEvents(true);
                }
                catch(DataSetException e)
                {
                    SBException.showError(e);
                }
                catch(NullPointerException e)
                {
                    SBException.showError(e);
                }
            } // else
            return blnError;
    }

    /**
     * Export version of getDetailHistData. It sends the date format as DATE-IND. Unlike the
     * display fetch it does not clear txfFmDate, so in a multi-account export each account copies
     * the same statement date into From and To again.
     */
    boolean getExportHistDetailData(String storeBrchNo, String storeAcntNo,
                                    String storeSerNo)
    {
        boolean blnError = false;
        if(txfFmDate.getText().length() != 0)
        {
            txfFromDate.setText(txfFmDate.getText());
            txfToDate.setText(txfFmDate.getText());
        }
        sbp = new SBParams();
        sbp.setMessageId("N EXPORT GENERAL DEPOSIT HISTORY STATEMENT");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
            0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
            0, 5));
        sbp.addParam("IBT-NO", SBUtils.formatString(storeBrchNo,
            1, 4));
        sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(storeAcntNo,
            1, 9));
        sbp.addParam("ACCOUNT-SERIAL", SBUtils.formatString(storeSerNo,
            1, 3));
        sbp.addParam("FROM-DATE", SBUtils.formatString(txfFromDate.getText(),
            1, 8));
        sbp.addParam("TO-DATE", SBUtils.formatString(txfToDate.getText(),
            1, 8));
        sbp.addParam("DATE-IND", y2kCompliant);

        sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
        try
        {
            tdsExport.enableDataSetEvents(false);
        }

        catch(DataSetException e)
        {
            SBException.showError(e);
        }
        // make the request to the server
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        // A server error returns true without touching tdsExport, so that account gets no export
        // records.
        if(result.hasError())
        {
            SBException.showError(result.getError());
            blnError = true;
        }
        else
        {
            try
            {
                tdsExport.deleteAllRows();
            }
            catch(DataSetException e)
            {
                SBException.showError(e);
            }
            try
            {
                storeBrchName = result.nextField();
                txfBranchNameInSD.setText(storeBrchName);
                tdsExport.setSBData(result, false);
                tdsExport.enableDataSetEvents(true);
            }
            catch(DataSetException e)
            {
                SBException.showError(e);
            }
            catch(NullPointerException e)
            {
                SBException.showError(e);
            }
        } // else
        return blnError;
    }

    // Select new Accounts to display in a separate screen.
    void btnSelNewAcc_actionPerformed(ActionEvent e)
    {
        vSelectedRows = new Vector();
        cardLayout1.show(pnlParentCard, "pnlStmnt");
    }

    // Print the displayed statement details
    void btnStmntDtlPrt_actionPerformed(ActionEvent e)
    {
        try
        {
            WrapGrid wrapGrid = new WrapGrid(grcStmntDtl, 1, 1, true);
            GridControl grid = wrapGrid.getNewGrid();
            DataSet ds = grid.getDataSet();
            Column[] cols = ds.getColumns();
            // On the print data set, column 1 is the description and column 5 is the first detail
            // line (see the tdsStmntDtl order in jbInit). Their visibility is set for the print.
            cols[1].setVisible(0);
            cols[5].setVisible(1);
            Integer[] integers = new Integer[grid.getModel().getColumnCount()];
            // Rows with a blank first detail line are dropped from the printed data set before the
            // grid is added.
            removeEmptyLines(ds);
                        SBPrintParams printParams = new SBPrintParams();

            printParams.setOrientation(1);
                        printParams.setTITLE("FIXED DEPOSIT - " +
                                             "STATEMENT DETAILS");
            printParams.addBlankLine(1);
            printParams.startGroup();
            // The header group prints account number and name with serial on one line, then branch
            // code and name with the VAT number.
            printParams.addParam("Account", txfAccountNoInSD.getText());
            printParams.addParam("", txfAccountNameInSD.getText());
                        printParams.addParam("Serial No",
                                txfSerialNoInSD.getText());
            printParams.newLine();
            printParams.addParam("Branch", txfBranchCdInSD.getText());
            printParams.addParam("", txfBranchNameInSD.getText());
            printParams.addParam("VAT Registration",
                                txfVATRgstnNoInSD.getText());
            printParams.endGroup();
            printParams.addBlankLine(1);
            printParams.drawLine();
            printParams.addBlankLine(2);
            GridInfo gi = new GridInfo(grid);
            // The printed columns are date, first detail line, amount, rate and balance, with
            // widths 5, 20, 11, 3 and 11 given in that same order. Index 5 stands in for the
            // description.
            gi.printColumns(new Integer[]
                           {new Integer(0), new Integer(5), new Integer(2),
                            new Integer(3), new Integer(4)});
            gi.addColWidth(5);
            gi.addColWidth(20);
            gi.addColWidth(11);
            gi.addColWidth(3);
            gi.addColWidth(11);
            printParams.addGRID(gi);
            printParams.addBlankLine(1);
            printParams.setTEXT("** END OF REPORT **", 1);

            // Opens the preview window. The detail columns are reset only after this window has
            // been created.
            printFrame printFrame = new printFrame(printParams);
            printFrame.setVisible(true);
            colDetailFirstLine.setVisible(0);
            colDetailSecondLine.setVisible(0);

                    }
        catch(DataSetException ex)
        {
            SBException.showError(ex);
        }
    }

    // Searches for values in the ALL statements
    void btnSearch_actionPerformed(ActionEvent e)
    {
        // Opens a search over the account list grid, built with this panel's parent frame.
        SBSearchGrid search = new SBSearchGrid(getParentFrame(), grcStmnt);
        search.setVisible(true);
    }

    // Search for a value in the Statement Detail
    void btnSearchDtl_actionPerformed(ActionEvent e)
    {
        SBSearchGrid search = new SBSearchGrid(getParentFrame(), grcStmntDtl);
        search.setVisible(true);
    }

    // Print series of statements for selected accounts
    void btnPrint_actionPerformed(ActionEvent e)
    {
        // Fetches each selected account in turn into tdsStmntDtl, turns each statement into print
        // panels, and shows all of them together in one preview. The finally block resets the
        // detail column visibility even if something fails.
        try
        {
            final int INT_TRUE = 0;
            final int INT_FALSE =1;
            // Unlike the other handlers, this reads whole rows, each cast to a DataRow below.
            // Values are read by column name, so the column order of tdsStmnt does not matter
            // here.
            Vector vSelectedRows = grcStmnt.getSelectedRows();
            int numberOfAccsSelected = vSelectedRows.size();
            boolean blnError;
            Vector tmpVec = new Vector();
            Vector arrPanel = new Vector();
            String storeBrchNo;
            String storeAcntNo;
            String storeSerNo;
            String storeAcntName;

            try
            {
                iStmtDisplayedAccIndex = 0;
                for(int i = 0; i < numberOfAccsSelected; i++)
                {
                    DataRow dr = (DataRow)vSelectedRows.elementAt(i);
                    // Same padding as the display handler: branch to 4, account to 9, serial to 3.
                    // The name is formatted to 30 and the VAT number to 10.
                    storeBrchNo = SBUtils.LPAD(Long.toString(dr.getLong("colBranchCd")), 4, '0');
                    storeAcntNo = SBUtils.LPAD(Long.toString(dr.getLong("colAccntNo")),9,'0');
                    storeSerNo = SBUtils.LPAD(Integer.toString(dr.getInt("colSerial")),3,'0');
                    storeAcntName = SBUtils.formatString(dr.getString("colAccountName"),0,30);

                    // Detail fields are filled unmasked because printMultipleStatements reads its
                    // header from these fields and applies the display masks itself.
                    txfAccountNoInSD.setText(storeAcntNo);
                    txfAccountNameInSD.setText(storeAcntName);
                    txfBranchCdInSD.setText(storeBrchNo);
                    txfSerialNoInSD.setText(storeSerNo);
                    String vatRgstnNo = SBUtils.formatString(dr.getString(
                        "colVATRgstnNo"),0,10);
                    txfVATRgstnNoInSD.setText(vatRgstnNo);
                    String strText = "";
                         // checks wether it is a provisional statement or a history statement.
                        if(chgSelStmtType.isSelected(rbnProv.getModel()))
                        { blnError = getDetailData(storeBrchNo, storeAcntNo, storeSerNo); }
                    // Gets the History Statement.
                        else { blnError = getDetailHistData(storeBrchNo, storeAcntNo, storeSerNo); }

                     // Pages from each account that fetched without error are appended. An account
                     // whose fetch reports an error is skipped. For example, with three accounts
                     // and a failing middle one, the preview holds pages for the first and third.
                     if(!blnError)
                        {
                            tmpVec = printMultipleStatements(tmpVec);
                            for(int iCurr=0;iCurr<tmpVec.size();iCurr++)
                            {
                             arrPanel.addElement(tmpVec.elementAt(iCurr));
                            }
                        }
                        else continue;
                }
                // All pages go into a single row of the PrintCanvas array, so the whole batch
                // appears in one preview window.
                pFrame pF = new pFrame(new PrintCanvas[][] {(PrintCanvas[]) arrPanel.toArray(new PrintCanvas[0])}, 1);
                pF.setVisible(true);
            }
            catch(Exception ex)
            {
                SBException.showError(ex);
            }
        }
        finally
        {
            try
            {
                colDetailFirstLine.setVisible(0);
                colDetailSecondLine.setVisible(0);
            }
            catch(DataSetException ex1)
            {
                SBException.showError(ex1);
            }
        }
    }

    /**
     * Builds print parameters from the detail header fields and the current tdsStmntDtl rows. It
     * creates a printFrame with false as its second argument and returns that frame's panels for
     * the caller to collect. On a DataSetException the vector passed in is returned as it came.
     */
    Vector printMultipleStatements(Vector tmpVec)
    {
        try
        {
            WrapGrid wrapGrid = new WrapGrid(grcStmntDtl, 1, 1, true);
            GridControl grid = wrapGrid.getNewGrid();
            DataSet ds = grid.getDataSet();
            Column[] cols = ds.getColumns();
            // Same column handling as btnStmntDtlPrt: description and first detail line on the
            // WrapGrid copy, with empty detail lines removed before layout.
            cols[1].setVisible(0);
            cols[5].setVisible(1);
            Integer[] integers = new Integer[grid.getModel().getColumnCount()];

            removeEmptyLines(ds);

            SBPrintParams printParams = new SBPrintParams();
                        printParams.setOrientation(1);

            //Add provisionals
            if(chgSelStmtType.isSelected(rbnProv.getModel()))
            {
                printParams.setTITLE("FIXED DEPOSIT - PROVISIONAL STATEMENT");
            }
            else //History statements
            {
                printParams.setTITLE("FIXED DEPOSIT - STATEMENT");
            }

            printParams.startGroup();
            // Masks are applied here because btnPrint puts the raw zero-padded strings into the
            // fields.
            printParams.addParam("Account", SBUtils.displayStringMask(txfAccountNoInSD.getText(), "0000000000000"));
            printParams.addParam("", txfAccountNameInSD.getText());
            printParams.addParam("Serial No ", SBUtils.displayStringMask(txfSerialNoInSD.getText(), "000") );
            printParams.addBlankLine(1);
            printParams.addParam("Branch", SBUtils.displayStringMask(txfBranchCdInSD.getText(), "000000"));
            printParams.addParam("", txfBranchNameInSD.getText());
            printParams.addParam("VAT Registration",  txfVATRgstnNoInSD.getText());
            printParams.endGroup();
            printParams.addBlankLine(1);
            printParams.drawLine();
            printParams.addBlankLine(2);
            GridInfo gi = new GridInfo(grid);
            gi.printColumns(new Integer[]
                            {new Integer(0), new Integer(5), new Integer(2),
                            new Integer(3), new Integer(4)});
            gi.addColWidth(5);
            gi.addColWidth(20);
            gi.addColWidth(11);
            gi.addColWidth(3);
            gi.addColWidth(11);
            printParams.addGRID(gi);
            printParams.setTEXT("** END OF REPORT **", 1);

                    printFrame printFrame = new printFrame(printParams,false);
                    tmpVec = printFrame.getPanelsAsVector();
        }
        catch(DataSetException ex)
        {
            SBException.showError(ex);
                    }
        return tmpVec;

    }

    // Selects or deselects all Account rows
    void chbSelectAll_itemStateChanged(ItemEvent e)
    {
        WritableMatrixSelection writableMatrixSelection =
            grcStmnt.getSelection();
        if(chbSelectAll.isSelected())
        {
            // The old selection is cleared first, then one range covers all rows and columns. For
            // example, with 4 rows and 9 columns the range runs from (0,0) to (3,8).
            writableMatrixSelection.enableSelectionEvents(true);
            writableMatrixSelection.removeAll();
            writableMatrixSelection.addRange(0, 0, grcStmnt.getRowCount() - 1,
                                             grcStmnt.getColumnCount() - 1);
            btnSearch.setEnabled(true);
            btnPrint.setEnabled(true);
            btnExpStmt.setEnabled(true);
            btnStmntDisplay.setEnabled(true);

        }
        else
        {
            grcStmnt.getSelection().removeRange(0, 0, grcStmnt.getRowCount() - 1,
                grcStmnt.getColumnCount() - 1);
            btnSearch.setEnabled(true);
            btnPrint.setEnabled(false);
            btnExpStmt.setEnabled(false);
            btnStmntDisplay.setEnabled(false);
        }
    }

    // wrapper for redisplaying the previous Account detail
    void btnPreviousAcc_actionPerformed(ActionEvent e)
    {
        int rowIndex = 0;
        Vector vSelectedRows = grcStmnt.getSelectedRowIndexes();
        numberOfAccsSelected = vSelectedRows.size();
        iStmtDisplayedAccIndex --;
        rowIndex =
            Integer.parseInt(vSelectedRows.elementAt(
                iStmtDisplayedAccIndex).toString());
        // Stepping back from the last account re-enables Next. For example, with 3 selected,
        // moving from index 2 to 1 matches 3 - 2 and turns Next on.
        if(iStmtDisplayedAccIndex == numberOfAccsSelected - 2)
            { btnNextAcc.setEnabled(true); }

        if(iStmtDisplayedAccIndex == 0)
        {
            btnNextAcc.setEnabled(true);
            btnPreviousAcc.setEnabled(false);
        }

        // Same padding, masking and mode choice as btnStmntDisplay_actionPerformed, so the detail
        // card looks the same whichever way the user arrives at an account.
        String storeBrchNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 0).
                                          toString(), 4, '0');
        String storeAcntNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 1).
                                          toString(), 9, '0');
        String storeSerNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 2).
                                         toString(), 3, '0');
        String storeAcntName = (grcStmnt.get(rowIndex, 3).toString());
        String vatRgstnNo = (grcStmnt.get(rowIndex, 5).toString());
        txfAccountNoInSD.setText(SBUtils.displayStringMask(storeAcntNo,
            "0000000000000"));
        txfAccountNameInSD.setText(storeAcntName);
        txfBranchCdInSD.setText(SBUtils.displayStringMask(storeBrchNo,
            "000000"));
        txfSerialNoInSD.setText(storeSerNo);
        txfVATRgstnNoInSD.setText(vatRgstnNo);
        boolean detError;

        try
        {
            // Provisional statement
            if(chgSelStmtType.isSelected(rbnProv.getModel()))
            { detError = getDetailData(storeBrchNo, storeAcntNo, storeSerNo); }
            // Gets the History Statement.
            else { detError = getDetailHistData(storeBrchNo, storeAcntNo, storeSerNo); }
        }
        catch(Throwable e1)
        {
            throw e1;
        }
    }

    // Wrapper to access next account
    void btnNextAcc_actionPerformed(ActionEvent e)
    {
        int rowIndex = 0;
        Vector vSelectedRows = grcStmnt.getSelectedRowIndexes();
        numberOfAccsSelected = vSelectedRows.size();
        // An index equal to the count (as obtainGridSelection leaves it) wraps to 0. Otherwise the
        // cursor steps forward. For example, with 3 selected, repeated presses go 0, 1, 2, and
        // Next turns off at 2.
        if(iStmtDisplayedAccIndex == numberOfAccsSelected)
        { iStmtDisplayedAccIndex = 0; }
        else { iStmtDisplayedAccIndex ++; }
        rowIndex =
            Integer.parseInt(vSelectedRows.elementAt(
                iStmtDisplayedAccIndex).toString());
        // Arriving at the second account turns Previous on. Arriving at the last account turns
        // Next off.
        if(iStmtDisplayedAccIndex == 1)
        { btnPreviousAcc.setEnabled(true); }
        if(iStmtDisplayedAccIndex == numberOfAccsSelected - 1)
        {
            btnNextAcc.setEnabled(false);
            btnPreviousAcc.setEnabled(true);
        }
        String storeBrchNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 0).
                                          toString(), 4, '0');
        String storeAcntNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 1).
                                          toString(), 9, '0');
        String storeSerNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 2).
                                         toString(), 3, '0');
        String storeAcntName = (grcStmnt.get(rowIndex, 3).toString());
        String vatRgstnNo = (grcStmnt.get(rowIndex, 5).toString());
        txfAccountNoInSD.setText(SBUtils.displayStringMask(storeAcntNo,
            "0000000000000"));
        txfAccountNameInSD.setText(storeAcntName);
        txfBranchCdInSD.setText(SBUtils.displayStringMask(storeBrchNo,
            "000000"));
        txfSerialNoInSD.setText(storeSerNo);
        txfVATRgstnNoInSD.setText(vatRgstnNo);
        boolean detError;

        try
        {
            // Chooses whether to get Provisional or History Statement.
            if(chgSelStmtType.isSelected(rbnProv.getModel()))
            { detError = getDetailData(storeBrchNo, storeAcntNo, storeSerNo); }
            // Gets the History Statement.
            else { detError = getDetailHistData(storeBrchNo, storeAcntNo, storeSerNo); }
        }
        catch(Throwable e1)
        {
            throw e1;
        }
    }

    // Online Help for Statements
    void btnHELP_actionPerformed(ActionEvent e)
    {
        // Help pages are addressed as a folder and file name joined with the host's file separator
        // from Session.
        SBHelp.openHelpURL(
            "Account_Management" + Session.getHostFileSeparator() +
                           "fd_prov_statement.html");
    }
    // Online Help for Statement Detail
    void btnHELPinSD_actionPerformed(ActionEvent e)
    {
        SBHelp.openHelpURL(
            "Account_Management" + Session.getHostFileSeparator() +
                           "fd_prov_stat_details.html");
    }

    /**
     * In history mode the dates must pass validation first. The user then picks a date format,
     * which sets y2kCompliant, and the export runs only if a format was chosen.
     */
    void btnExpStmt_actionPerformed(ActionEvent e)
    {
        if(chgSelStmtType.isSelected(rbnHist.getModel()) &&
           !validate_dates())
        {
            return;
        }
        else
        {
            // Choice 1 gives "N", choice 2 gives "Y", and anything else, including -1 from a
            // cancelled dialog, gives null and skips the export.
            switch(getDateFormat())
            {
            case 1: y2kCompliant = "N";
                break;
            case 2: y2kCompliant = "Y";
                break;
            default: y2kCompliant = null;
            }
            if(y2kCompliant != null) obtainGridSelection();
        }
    }

    // Prompt user to select export format for date type
    int getDateFormat()
    {
        // Stays -1 unless the dialog reports that data is available, which callers treat as "no
        // format chosen".
        int dateFormat = - 1; // -1 if no format was chosen
        JFrame parent = Session.getMainFrame();
        DlgDateFormat dlg = new DlgDateFormat(parent,
            "Export Date Format",
            true, true);
        dlg.setVisible(true);
        if(dlg.isDataAvailable())
        {
            dateFormat = dlg.getDateFormat();
        }
        return dateFormat;
    }

    // Builds the export records for the selected accounts and opens the export
    void obtainGridSelection()
    {
        boolean blnError = false;
        Vector vSelectedRows = grcStmnt.getSelectedRowIndexes();
        int rowIndex = 0;
        numberOfAccsSelected = vSelectedRows.size();
        iStmtDisplayedAccIndex = 0;
        // Three records per account plus one spare slot. For example, 2 accounts give 7 slots. If
        // every fetch succeeds 6 are filled, and slots of failed accounts stay null at the end
        // because currentRecType only advances on success.
        int arraySize = (numberOfAccsSelected * 3 )+ 1;
        expRec = new ExpRecType[arraySize];
        currentRecType = 0;
        iStmtDisplayedAccIndex = 0;
        while(iStmtDisplayedAccIndex < numberOfAccsSelected)
        {
            rowIndex =
                Integer.parseInt(vSelectedRows.elementAt(
                    iStmtDisplayedAccIndex).
                                 toString());
            // These writes go to the shared fields, not locals, because iterateExport reads the
            // branch, account, serial and name from them.
            storeBrchNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 0).
                                       toString(),
                                       4, '0');
            storeAcntNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 1).
                                       toString(),
                                       9, '0');
            storeSerNo = SBUtils.LPAD(grcStmnt.get(rowIndex, 2).
                                      toString(),
                                      3, '0');
            storeAcntName = (grcStmnt.get(rowIndex, 3).toString());
            // Gets the History Statement.
            if(chgSelStmtType.isSelected(rbnHist.getModel()))
            { blnError = getExportHistDetailData(storeBrchNo,
                                                   storeAcntNo, storeSerNo); }
            else
            {
                blnError = getExportDetailData(storeBrchNo,
                                             storeAcntNo, storeSerNo);
            }
            // Each account is written from the export data the fetch just loaded into tdsExport.
            if(!blnError)
            {
                storeBrchName = txfBranchNameInSD.getText().toString();
            iterateExport();
            }
            iStmtDisplayedAccIndex++;
        }
        // blnError is overwritten on every pass, so it holds the result of the last account
        // fetched. The export is opened when that last fetch succeeded.
        if(!blnError)
        {
            SBExport export = new SBExport(getParentFrame(), expRec);
        }
    }

    /**
     * Appends three records for the current account, each made of quoted text and comma pieces: a
     * branch header, an account header, and a record built from grcExport rows. It reads the
     * shared store* fields, and tdsExport must already hold this account's data.
     */
    void iterateExport()
    {
        // Branch header: "ALL ", the branch number, the literal BRANCH, a zero amount, thirty
        // blanks, the branch name and zero trailers.
        expRec[currentRecType] = new ExpRecType();
        expRec[currentRecType].setTLV(0, 1, "\"");
            expRec[currentRecType].setTLV(0, 4, "ALL ");
        expRec[currentRecType].setTLV(0, 2, "\",");
        expRec[currentRecType].setTLV(1, 9, storeBrchNo);
        expRec[currentRecType].setTLV(0, 2, ",\"");
        expRec[currentRecType].setTLV(0, 6, "BRANCH");
        expRec[currentRecType].setTLV(0, 2, "\",");
        expRec[currentRecType].setTLV(0, 1, " ");
        expRec[currentRecType].setTLV(1, 16, "0.00");
        expRec[currentRecType].setTLV(0, 2, ",\"");
        expRec[currentRecType].setTLV(0, 30,
                                      "                              ");
        expRec[currentRecType].setTLV(0, 1, "\"");
        expRec[currentRecType].setTLV(0, 2, ",\"");
        expRec[currentRecType].setTLV(0, 38, storeBrchName);
        expRec[currentRecType].setTLV(0, 2, "\",");
        expRec[currentRecType].setTLV(1, 6, "0");
        expRec[currentRecType].setTLV(0, 1, ",");
        expRec[currentRecType].setTLV(1, 6, "000.00");
        currentRecType++;

        // Ending Branch Number
        // Starting Acount Information for Branch Number
        expRec[currentRecType] = new ExpRecType();
        expRec[currentRecType].setTLV(0, 1, "\"");
        expRec[currentRecType].setTLV(0, 4, storeSerNo);
        expRec[currentRecType].setTLV(0, 2, "\",");
        expRec[currentRecType].setTLV(1, 9, storeAcntNo);
        expRec[currentRecType].setTLV(0, 2, ",\"");
        expRec[currentRecType].setTLV(0, 6, "ACC-NO");
        expRec[currentRecType].setTLV(0, 2, "\",");
        expRec[currentRecType].setTLV(0, 1, " ");
        expRec[currentRecType].setTLV(1, 16, "0.00");
        expRec[currentRecType].setTLV(0, 2, ",\"");
        expRec[currentRecType].setTLV(0, 30,
                                      "                              ");
        expRec[currentRecType].setTLV(0, 1, "\"");
        expRec[currentRecType].setTLV(0, 2, ",\"");
        expRec[currentRecType].setTLV(0, 38, storeAcntName);
        expRec[currentRecType].setTLV(0, 2, "\",");
        expRec[currentRecType].setTLV(1, 6, "0");
        expRec[currentRecType].setTLV(0, 1, ",");
        expRec[currentRecType].setTLV(1, 6, "000.00");
        currentRecType++;

        //Export Grid View
        pGridInfo pgi = new pGridInfo(grcExport, null);
        GridControl grid = pgi.getNewGrid();
        GridInfo gi = new GridInfo(grid);
        gi.addCol("\"");
        gi.addCol("PROV");
        gi.addCol("\",");
        // Date layout follows the chosen format. With "N" a literal "000" of width 4 comes before
        // the date and the next width is 8. With "Y" a literal "0" of width 8 comes first and the
        // next width is 6.
        if (y2kCompliant.equals("N"))
        {
            gi.addCol("000");
            gi.addColWidth(4);
        }
        else
        {
            gi.addCol("0");
            gi.addColWidth(8);
        }

        gi.addCol(",\"");
                if(y2kCompliant.equals("N"))
                { gi.addColWidth(8); }
        else
                    { gi.addColWidth(6); }
        gi.addCol("\",");
        gi.addColWidth(16);
        gi.addCol(",\"");
                gi.addCol(SBUtils.RPAD(" ", 30, ' '));
        gi.addCol("\",\"");
        gi.addColWidth(38);
        gi.addCol("\",");
        gi.addCol("000000");
        gi.addCol(",");
        gi.addCol("000.00");
        gi.addSign("Amount", 0);
        gi.setOrder(new int[]
                     {0, 3, 2, 1});
        // The third record wraps the whole GridInfo, so one slot holds every statement row of the
        // account.
        expRec[currentRecType] = new ExpRecType(gi);
        currentRecType++;
    }

    /**
     * Deletes every row whose DetailFirstLine is blank after trim. For example, rows blank, "x",
     * blank end up as the single row "x": the first is deleted, the cursor steps past "x", and the
     * last is handled after the loop.
     */
    private void removeEmptyLines(DataSet ds)
    {
        try
        {
            int iCurrent = 0;
            if(ds.getRowCount() != 0)
            {
                // deleteRow moves the cursor to the following row, so next() is called only when a
                // row is kept.
                while(!ds.atLast())
                {
                    if(ds.getString("DetailFirstLine").trim().equals(""))
                        ds.deleteRow();
                    else ds.next();
                }
                // The loop stops on the last row without testing it, so that row is checked here.
                if(ds.atLast() && ds.getString(
                    "DetailFirstLine").trim().equals("")) ds.deleteRow();
            }
        }
        catch(DataSetException ex2)
        {
            SBException.showError(ex2);
            return;
        }
    }

    /**
     * Does the same as a click on the grid: it unticks Select All and then enables all four list
     * buttons.
     */
    void grcStmnt_focusGained(FocusEvent e)
    {
        if(chbSelectAll.isSelected())
        {
            chbSelectAll.setSelected(false);
        }
        btnSearch.setEnabled(true);
        btnPrint.setEnabled(true);
        btnExpStmt.setEnabled(true);
        btnStmntDisplay.setEnabled(true);

    }

    // set fields to disable/enable if Provisional Statement option
    // is selected by radio button
    void rbnProv_itemStateChanged(ItemEvent e)
    {
        // disables statement date, from, to dates
        txfFmDate.setEnabled(false);
        txfFromDate.setEnabled(false);
        txfToDate.setEnabled(false);
        // clear date fields
        txfToDate.setText("");
        txfFromDate.setText("");
        txfFmDate.setText("");
    }

    // set fields to disable/enable if History Statement option is selected
    // by radio button
    void rbnHist_itemStateChanged(ItemEvent e)
    {
        // enables statement date, from, and to dates
        txfFmDate.setEnabled(true);
        txfFromDate.setEnabled(true);
        txfToDate.setEnabled(true);
        // clear date fields
        txfToDate.setText("");
        txfFromDate.setText("");
        txfFmDate.setText("");
    }

    // When the field gets focus the status bar instructs users to
    // click to select date
    void txfFmDate_focusGained(FocusEvent e)
    {
        // Clear the From and To dates fields, as statement date field is entered
        txfFromDate.setText("");
        txfToDate.setText("");
        // Do not display the Help message if field has been disabled
        if(!txfFmDate.isEnabled()) { return; }
        // If focus is gained on a enabled field display help message
        Session.showStatusMsg( "Click to select date");
    }

    // reset status bar once focus has been lost on field
    void txfFmDate_focusLost(FocusEvent e)
    {
        Session.showStatusMsg( "");
    }

    // If the mouse is over the field the status bar instructs users to
    // click to select date
    void txfFmDate_mouseEntered(MouseEvent e)
    {
        // Do not display the Help message about hovering over the field if it has been disabled
        if(!txfFmDate.isEnabled()) { return; }
        // If the mouse does hover over the field display help message
        Session.showStatusMsg( "Click to select date");
    }

    // reset status bar once the mouse has left the field
    void txfFmDate_mouseExited(MouseEvent e)
    {
        Session.showStatusMsg( "");
    }

    // no action on text change
    void txfFmDate_textValueChanged(DocumentEvent e)
    {

    }

    // When the field gets focus the status bar instructs users to
    // click to select date
    void txfFromDate_focusGained(FocusEvent e)
    {
        // Clear the Statement Date field, as a from date is entered
        txfFmDate.setText("");
        // Do not display the Help message if field has been disabled
        if(!txfFromDate.isEnabled()) { return; }
        // If focus is gained on a enabled field display help message
        Session.showStatusMsg( "Click to select date");
    }

    // reset status bar once focus has been lost on field
    void txfFromDate_focusLost(FocusEvent e)
    {
        Session.showStatusMsg( "");
    }

    // If the mouse is over the field the status bar instructs users to
    // click to select date
    void txfFromDate_mouseEntered(MouseEvent e)
    {
        // Do not display the Help message about hovering over the field if it has been disabled
        if(!txfFromDate.isEnabled()) { return; }
        // If the mouse does hover over the field display help message
        Session.showStatusMsg( "Click to select date");
    }

    // reset status bar once the mouse has left the field
    void txfFromDate_mouseExited(MouseEvent e)
    {
        Session.showStatusMsg( "");
    }

    // no action on text change
    void txfFromDate_textValueChanged(DocumentEvent e)
    {

    }

    // When the field gets focus the status bar instructs users to
    // click to select date
    void txfToDate_focusGained(FocusEvent e)
    {
        // Clear the Statement Date field, as a to date is entered
        txfFmDate.setText("");
        // Do not display the Help message if field has been disabled
        if(!txfToDate.isEnabled()) { return; }
        // If focus is gained on a enabled field display help message
        Session.showStatusMsg( "Click to select date");
    }

    // reset status bar if focus has been lost
    void txfToDate_focusLost(FocusEvent e)
    {
        Session.showStatusMsg( "");
    }

    // If the mouse is over the field the status bar instructs users to
    // click to select date
    void txfToDate_mouseEntered(MouseEvent e)
    {
        // Do not display the Help message about hovering over the field if it has been disabled
        if(!txfToDate.isEnabled()) { return; }
        // If the mouse does hover over the field display help message
        Session.showStatusMsg( "Click to select date");
    }

    // reset status bar once the mouse has left the field
    void txfToDate_mouseExited(MouseEvent e)
    {
        Session.showStatusMsg( "");
    }

    // no action on text change
    void txfToDate_textValueChanged(DocumentEvent e)
    {

    }

    // Checks the values captured in the date fields against the available
    // date range (180 days ago up to the previous business day)
    boolean validate_dates()
    {
        // failRef records that a field failed to parse and failDate that a single statement date
        // is out of range. The i* flags record which of the three fields parsed.
        String failRef = "N";
        int iStmtDate = 0;
        int iFrDate = 0;
        int iTDate = 0;
        // Each calendar starts at the current date and time. A date field left empty keeps that
        // value, and it takes part in the range checks below.
        java.util.Calendar calFrom = new java.util.GregorianCalendar();
        java.util.Calendar calDate = new java.util.GregorianCalendar();
        java.util.Calendar calTo = new java.util.GregorianCalendar();
        java.util.Calendar calMinDate = new java.util.GregorianCalendar();
        java.util.Calendar calMaxDate = new java.util.GregorianCalendar();
        java.text.SimpleDateFormat sdf =
            new java.text.SimpleDateFormat("yyyyMMdd");
        try
        {
            // The upper bound here is the previous business date itself.
            java.util.Date maxDate = sdf.parse(prevBussdate);
            calMaxDate = new java.util.GregorianCalendar();
            calMaxDate.setTime(maxDate);

        }
        catch(Exception e)
        {
            SBException.showError("Invalid System Date - " + prevBussdate);
            return false;
        }

        // Calculate the minimum date allowed
        try
        {
            // The lower bound comes from the text in txfAvailDate, so it depends on getStmntList
            // having filled that field.
            java.util.Date minDate = sdf.parse(txfAvailDate.getText());
            calMinDate = new java.util.GregorianCalendar();
            calMinDate.setTime(minDate);
        }
        catch(Exception e)
        {
            SBException.showError("Invalid Available Date - " +
                                   txfAvailDate.getText());
            return false;
        }
        // Check and verify the statement date field
        if(!txfFmDate.getText().equals("") ||
           txfFmDate.getText().equals("00000000"))
        {
            try
            {
                java.util.Date stmtDate = sdf.parse(txfFmDate.getText());
                calDate = new java.util.GregorianCalendar();
                calDate.setTime(stmtDate);
                iStmtDate = 1;
            }
            catch(Exception e)
            {
                failRef = "Y";
            }
        }
        // parse the from date if given
        if(!txfFromDate.getText().equals("") ||
           txfFromDate.getText().equals("00000000"))
        {
            try
            {
                java.util.Date fromDate = sdf.parse(txfFromDate.getText());
                calFrom = new java.util.GregorianCalendar();
                calFrom.setTime(fromDate);
                iFrDate = 1;
            }
            catch(Exception e)
            {
                failRef = "Y";
            }
        }
        // parse the to date if given
        if(!txfToDate.getText().equals("") ||
           txfToDate.getText().equals("00000000"))
        {
            try
            {
                java.util.Date toDate = sdf.parse(txfToDate.getText());
                calTo = new java.util.GregorianCalendar();
                calTo.setTime(toDate);
                iTDate = 1;

            }
            catch(Exception e)
            {
                failRef = "Y";
            }
        }

        String failDate = "N";

        // deal with each of the two possible cases;
        // statement date specified:
        if(failRef.equals("N"))
        {
            // In single-date mode only the range test applies, and From/To are ignored.
            if(iStmtDate != 0)
            {
                // outside the available range?
                if(calMinDate.after(calDate) || calMaxDate.before(calDate))
                {
                    failDate = "Y";
                }
            }

            else
            {

            // from/to dates specified
            // If only the From date is given - default the To date to one month later
            if (iFrDate != 0 && iTDate == 0)
            {
                calTo = (GregorianCalendar) calFrom.clone();
                calTo.add(Calendar.MONTH, 1);
                if (calMaxDate.before(calTo))
                {
                    calTo = (GregorianCalendar) calMaxDate.clone();
                }
                txfToDate.setText(sdf.format(calTo.getTime()));
            }

            // If From date is not - default it to be within the last month from the To date
            if (iFrDate == 0 && iTDate != 0)
            {
                calFrom = (GregorianCalendar) calTo.clone();
                calFrom.add(Calendar.MONTH, -1);
                if (calMinDate.after(calFrom))
                {
                    calFrom = (GregorianCalendar) calMinDate.clone();
                }
                txfFromDate.setText(sdf.format(calFrom.getTime()));
            }

            // Checks run in a fixed order and only the first failure is reported: From before the
            // minimum, To before the minimum, From after the maximum, To after the maximum, then
            // To before From. With no dates at all, both calendars still hold the current time and
            // are checked as such.
            if(calMinDate.after(calFrom))
            {
                SBException.showError("From date exceeds 180 days " +
                                       "history information available");
                return false;

            }
            else if(calMinDate.after(calTo))
            {
                        SBException.showError("To date exceeds 180 days " +
                                       "history information available");
                return false;
                    }
            else if(calMaxDate.before(calFrom))
            {
                        SBException.showError("From date exceeds the " +
                                       "previous business day - " +
                                       prevBussdate);
                return false;
                    }
            else if(calMaxDate.before(calTo))
            {
                        SBException.showError("To date exceeds the " +
            "previous business day - " + prevBussdate);
                return false;
                    }
                else if(calTo.before(calFrom)) {
                    SBException.showError("To date smaller than From date");
                    return false;
                }
            }
        } // if failRef ->N

        // A parse failure is reported before a range failure. Only when neither flag is set does
        // validation succeed.
        if(failRef.equals("Y"))
        {
            SBException.showError("Invalid Date - should be in format YYYYMMDD");
            return false;
        }
        else if(failDate.equals("Y"))
        {
            SBException.showError("Only 180 days history information available");
            return false;
        }
        else return true;
    }
}
