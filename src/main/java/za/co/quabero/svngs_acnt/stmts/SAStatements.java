/*
 * Lets the user pick savings accounts loaded from remote services, then display, print or export
 * their provisional or historical statements. Two cards share one CardLayout: the selection card
 * holds the account grid and statement criteria, and the details card shows one account's lines
 * from tdsStmntDtl. Next and Previous step through a snapshot of the selection. Each request is
 * built in the shared field sbp, and its reply lands in the shared field result, which the file
 * writers read, so a fetch must come right before any write. Date bounds loaded at construction
 * limit the pickers and validate_dates.
 */
package za.co.quabero.svngs_acnt.stmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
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
import za.co.quabero.common.business.statements.export.StatementExporter;
import za.co.quabero.common.business.statements.export.impl.StatementExporterImpl;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl;
import za.co.quabero.common.util.Filer;
import za.co.quabero.dialogs.DlgDateFormat;
import za.co.quabero.exceptions.MainframeConnectionException;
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
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WrapGrid;

/**
 * Description: Savings Account Mainframe Statements
 */
public class SAStatements extends SBPanel {
    /**
     * Parses picker text into Date values for the exported search criteria, using the same
     * yyyyMMdd pattern the pickers display.
     */
    private DateFormat df = new SimpleDateFormat("yyyyMMdd");
    /**
     * Status codes returned by the fetch and export methods. NO_DATA comes only from a reply whose
     * error is a no-data application message. SYSTEMS_ERROR covers other application messages,
     * exceptions caught by the display fetches or the dataset, a cancelled first write and a
     * failed write.
     */
    static final int NO_DATA = 1;
    static final int SYSTEMS_ERROR = -1;
    static final int SUCCESSFUL = 0;

    private String strGroupBoxHdr;
    /**
     * Print pages for the selected accounts, one inner array per account, filled by
     * btnPrint_actionPerformed and handed as a whole to pFrame.
     */
    private PrintCanvas[][] cVas;
    /**
     * Error text from the latest fetch or export, which the callers show when the status is not
     * SUCCESSFUL. A null reply error is replaced by a fixed fallback text before
     * SBException.isAppMsg is asked about it.
     */
    private String sMainframeMsg;
    /**
     * Account currently being exported, padded as the grid readers pad it: branch to 4 digits and
     * account to 9. The export loops overwrite these fields for each row.
     */
    private String branchCd = "";
    private String accntNo = "";
    private String branchName = "";
    private String accntName = "";
    /**
     * VAT number of the account being exported or printed. printMultipleStatements reads this
     * field for its header, so btnPrint_actionPerformed sets it before each call.
     */
    private String VATRgstnNo = "";
    private String FmDate = "";
    boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");
    /**
     * Record buffer for the file writers. Each write clears it, then fills it with the trimmed
     * elements of result before writing. It starts with room for 1000 records and grows by 100.
     */
    Vector vExpRec = new Vector(1000, 100);
    /**
     * Set by WriteToFile and WriteToSAPFiles when opening or writing a file throws. The export
     * methods clear it before writing and turn it into SYSTEMS_ERROR afterwards.
     */
    private boolean bWriteFailed;

    SBXYLayout xYLayout1 = new SBXYLayout();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBXYLayout xYLayout5 = new SBXYLayout();
    /**
     * Holds the two cards, shown by name: "bvpAccSelectStmnt" for account selection and
     * "bvpStmntDtl" for statement details.
     */
    SBBevelPanel bvpParentCard = new SBBevelPanel();
    CardLayout cardLayout1 = new CardLayout();
    SBBevelPanel bvpAccSelectStmnt = new SBBevelPanel();
    SBBevelPanel bvpSelectNew = new SBBevelPanel();

    /**
     * Account list. The code reads its cells by column index: 0 branch, 1 branch name, 2 account
     * number, 3 account name, 4 VAT number. This matches the column order set on tdsStmnt.
     */
    SBDisplayGrid grcSAStatements = new SBDisplayGrid();
    /**
     * Statement lines of the account shown on the details card. Printing copies this grid rather
     * than reading tdsStmntDtl directly.
     */
    SBDisplayGrid grcProvStmntDetails = new SBDisplayGrid();

    SBButton btnHELP = new SBButton();
    SBButton btnSAProvHelp = new SBButton();

    Column colBranchCd = new Column();
    Column colBranchName = new Column();
    Column colAccntNo = new Column();
    Column colAccountName = new Column();
    Column colVATRgstnNo = new Column();

    Column colPageNo = new Column();
    Column colDetails = new Column();
    Column colServFee = new Column();
    Column colDebit = new Column();
    Column colCredit = new Column();
    Column colDateSD = new Column();
    Column colBalance = new Column();
    Column colDetailFirstLine = new Column();
    Column colDetailSecondLine = new Column();
    /**
     * Backs the account grid; getListOfSavingsAccs fills it once at construction.
     */
    SBTableDataSet tdsStmnt = new SBTableDataSet();
    /**
     * Backs the details grid. Each display or print fetch loads the current account's lines into
     * it, and changing account deletes all rows first.
     */
    SBTableDataSet tdsStmntDtl = new SBTableDataSet();
    SBButton btnNextAcc = new SBButton();
    String strUSER = "";
    SBButton btnSelectNewAcc = new SBButton();
    SBLabel lblAccount = new SBLabel();
    SBFieldControl txfAccountNoInSD = new SBFieldControl();
    SBLabel lblBranch = new SBLabel();
    SBLabel lblVAT = new SBLabel();
    SBFieldControl txfAccountNameInSD = new SBFieldControl();

    SBFieldControl txfBranchCdInSD = new SBFieldControl();
    SBFieldControl txfBranchNameInSD = new SBFieldControl();
    SBFieldControl txfVATRgstnNoInSD = new SBFieldControl();

    /**
     * Business date from the first field of the balance reply. It is sent as BALANCE-DATE when
     * listing accounts and passed on to every statement fetch.
     */
    String MainFrameDate;

    String strLastStmntNo;
    String strLastStmntDate;
    String strStmntNo;
    String strPageNo;
    /**
     * Page state, reset to page 00001 and zero pages whenever the details card changes account or
     * returns to selection.
     */
    int iTotPage;
    int iCurrPage;
    /**
     * Request and reply of the latest remote call, shared by all methods. WriteToFile and
     * WriteToSAPFiles read result, so they must run right after the export request that filled it.
     */
    SBParams sbp;
    SBData result;

    SBButton btnPreviousAcc = new SBButton();

    SBLabel lblSavAccProvStmnt = new SBLabel();
    SBButton btnDisplay = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnExport = new SBButton();
    SBButton btnSearch = new SBButton();
    SBButton btnDetSearch = new SBButton();
    SBLabel lblSAProvDetails = new SBLabel();
    SBCheckBox chbSelectAll = new SBCheckBox();
    SBGroupBox grbAccount = new SBGroupBox();
    SBXYLayout xYLayout3 = new SBXYLayout();
    SBButton btnSAProvPrint = new SBButton();
    SBButton btnSAProvExport = new SBButton();
    /**
     * Row indexes of the accounts selected when Display or Export was pressed. Later selection
     * changes don't affect it, so Next, Previous and the detail export stay on the same set of
     * accounts.
     */
    Vector vSelectedRows = new Vector();
    /**
     * Position in vSelectedRows of the account on the details card. The Next and Previous button
     * states keep it between 0 and numberOfAccsSelected - 1.
     */
    int iStmtDisplayedAccIndex;
    int numberOfAccsSelected;

    /**
     * Export format picked in the dialog. -1 means the dialog was closed without a choice. 4
     * writes a header file and a data file. 5 in history mode goes through StatementExporterImpl.
     * Any other value writes one text file.
     */
    private int dateFormat = 1;

    /**
     * Chooses between provisional and historical statements; provisional starts selected.
     */
    SBButtonGroup chgSelStmtType = new SBButtonGroup();
    SBRadioButton rbnProv = new SBRadioButton();
    SBRadioButton rbnHist = new SBRadioButton();
    SBGroupBox groupBoxStat = new SBGroupBox();
    SBGroupBox groupDateStat = new SBGroupBox();
    SBLabel lblStatDate = new SBLabel();
    SBLabel lblFromDate = new SBLabel();
    SBLabel lblToDate = new SBLabel();
    SBLabel lblAvailDate = new SBLabel();
    SBXYLayout xYLayoutStat = new SBXYLayout();
    SBFieldControl txfAvailDate = new SBFieldControl();

    /**
     * Single statement date. It and the From/To range exclude each other: focusing or changing one
     * side clears the other.
     */
    SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
    SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
    SBEasyDatePicker txfToDate = new SBEasyDatePicker();

    /**
     * Display format of the three pickers. Every method that parses their text uses the same
     * pattern.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
    /**
     * Previous business date in yyyyMMdd from the common-data reply, and the latest date
     * validate_dates accepts.
     */
    String prevBussdate;

    /**
     * Builds the UI, loads accounts and date bounds, preselects the cells of the first row in
     * columns 0 to 3 and shows the selection card. Exceptions here are only printed, so
     * construction still completes.
     */
    public SAStatements() {
        try {
            jbInit();
            getListOfSavingsAccs();
            grcSAStatements.getSelection().addRange(0, 0, 0, 3);
            cardLayout1.show(bvpParentCard, "bvpAccSelectStmnt");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures every component, then lays out the two cards and assigns the dataset columns
     * last. The column order given to the datasets fixes the indexes used by the grid readers and
     * the print code.
     */
    public void jbInit() throws Exception {

        this.setForeground(new Color(0, 0, 122));
        this.setBackground(Color.white);

        lblSavAccProvStmnt.setForeground(new Color(0, 0, 127));
        lblSavAccProvStmnt.setFont(new Font("Helvetica", 1, 14));
        lblSavAccProvStmnt.setText("Savings Account - Statements");

        btnPreviousAcc.setText("Previous");
        btnPreviousAcc.addActionListener(new SAStatements_btnPreviousAcc_actionAdapter(this));

        btnDisplay.setText("Display");
        btnDisplay.addActionListener(new SAStatements_btnDisplay_actionAdapter(this));

        btnPrint.setText("Print");
        btnPrint.addActionListener(new SAStatements_btnPrint_actionAdapter(this));

        btnSearch.setForeground(new Color(0, 0, 127));
        btnSearch.setText("Search");

        grcSAStatements.setColumnCaptions(new String[]{"Branch", "Branch Name", "Account Number", "Account Name", "VAT Rgstn No"});
        grcSAStatements.setAutoInsert(false);
        grcSAStatements.setDataSet(tdsStmnt);
        grcSAStatements.setEditInPlace(false);
        grcSAStatements.setFont(new Font("Helvetica", 0, 12));
        // Several accounts can be selected; Display, Print and Export each work over all selected
        // rows.
        grcSAStatements.setMultiSelect(true);
        grcSAStatements.setShowRollover(true);
        grcSAStatements.setReadOnly(true);
        grcSAStatements.setShowPopup(false);

        grcSAStatements.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent e) {
                grcSAStatements_focusGained(e);
            }
        });
        grcSAStatements.addMouseListener(new SAStatements_grcSAStatements_mouseAdapter(this));
        // needed for horizontal scrolling and width
        grcSAStatements.setPreferredSize(new Dimension(609, 20));
        grcSAStatements.setAutoAppend(false);
        grcSAStatements.setAutoEdit(false);
        // Both listeners revalidate the grid whenever its horizontal scroll bar moves.
        grcSAStatements.getHorizontalScrollBar().addAdjustmentListener(new updateFromGrid());
        grcSAStatements.getHorizontalScrollBar().addAdjustmentListener(new updateToGrid());

        lblStatDate.setFont(new Font("Helvetica", 1, 12));
        lblStatDate.setText("Statement Date");

        lblFromDate.setFont(new Font("Helvetica", 1, 12));
        lblFromDate.setText("From Date");

        lblAvailDate.setFont(new Font("Helvetica", 1, 12));
        lblAvailDate.setText("Statements available from");

        lblToDate.setFont(new Font("Helvetica", 1, 12));
        lblToDate.setText("to");

        rbnProv.setFont(new Font("Helvetica", 1, 12));
        rbnProv.setText("Provisional");
        rbnProv.addItemListener(new SAStatements_rbnProv_itemAdapter(this));

        rbnHist.setFont(new Font("Helvetica", 1, 12));
        rbnHist.setText("Specific statement date");
        rbnHist.addItemListener(new SAStatements_rbnHist_itemAdapter(this));

        chgSelStmtType.add(rbnHist);
        chgSelStmtType.add(rbnProv);
        chgSelStmtType.setSelected(rbnProv.getModel(), true);

        groupBoxStat.setLabel("Statement Type");
        groupDateStat.setLabel("Statement Criteria");

        txfFmDate.setFont(new Font("Helvetica", 0, 12));
        txfFromDate.setFont(new Font("Helvetica", 0, 12));
        txfToDate.setFont(new Font("Helvetica", 0, 12));
        txfAvailDate.setFont(new Font("Helvetica", 0, 12));

        // Typing into the pickers is turned off. The focus and mouse hints of txfFmDate and
        // txfFromDate check isEditable and so return early. Those of txfToDate check isEnabled
        // instead.
        txfFmDate.setEditable(false);
        txfFromDate.setEditable(false);
        txfToDate.setEditable(false);
        txfAvailDate.setEditable(false);

        txfAvailDate.setAlignment(0);
        txfFmDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
        txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
        txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
        txfFromDate.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent e) {
                txfFromDate_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                txfFromDate_mouseExited(e);
            }
        });
        txfFromDate.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent e) {
                txfFromDate_focusGained(e);
            }

            public void focusLost(FocusEvent e) {
                txfFromDate_focusLost(e);
            }
        });
        // Text changes in each picker reach the matching textValueChanged handler, which keeps the
        // single date and the range apart and sets the button states.
        txfFromDate.getDocument().addDocumentListener(new SAStatements_txfFromDate_textAdapter(this));

        txfFmDate.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent e) {
                txfFmDate_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                txfFmDate_mouseExited(e);
            }
        });
        txfFmDate.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent e) {
                txfFmDate_focusGained(e);
            }

            public void focusLost(FocusEvent e) {
                txfFmDate_focusLost(e);
            }
        });
        txfFmDate.getDocument().addDocumentListener(new SAStatements_txfFmDate_textAdapter(this));

        txfToDate.addMouseListener(new MouseAdapter() {

            public void mouseEntered(MouseEvent e) {
                txfToDate_mouseEntered(e);
            }

            public void mouseExited(MouseEvent e) {
                txfToDate_mouseExited(e);
            }
        });
        txfToDate.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent e) {
                txfToDate_focusGained(e);
            }

            public void focusLost(FocusEvent e) {
                txfToDate_focusLost(e);
            }
        });
        txfToDate.getDocument().addDocumentListener(new SAStatements_txfToDate_textAdapter(this));

        btnSearch.addActionListener(new SAStatements_btnSearch_actionAdapter(this));

        btnExport.setForeground(new Color(0, 0, 127));
        btnExport.setText("Export");
        btnExport.addActionListener(new SAStatements_btnExport_actionAdapter(this));

        btnDetSearch.setText("Search");

        lblSAProvDetails.setFont(new Font("Helvetica", 1, 14));
        lblSAProvDetails.setText("Savings Account - Statement Details");

        chbSelectAll.setText("Select All");
        chbSelectAll.addItemListener(new SAStatements_chbSelectAll_itemAdapter(this));

        btnSAProvPrint.setText("Print");
        btnSAProvPrint.addActionListener(new SAStatements_btnSAProvPrint_actionAdapter(this));

        btnSAProvExport.setText("Export");
        btnSAProvExport.addActionListener(new SAStatements_btnSAProvExport_actionAdapter(this));

        grbAccount.setLabel("Account");

        btnDetSearch.addActionListener(new SAStatements_btnDetSearch_actionAdapter(this));

        this.setFont(new Font("Helvetica", 1, 12));
        bvpAccSelectStmnt.setForeground(new Color(0, 0, 127));

        bvpSelectNew.setForeground(new Color(0, 0, 127));

        grcProvStmntDetails.setDataSet(tdsStmntDtl);
        grcProvStmntDetails.setColumnCaptions(new String[]{"Page No", "Details", "Service Fee", "Debit", "Credit", "Date", "Balance"});
        grcProvStmntDetails.setDragSubfocus(false);
        grcProvStmntDetails.setEditInPlace(false);
        grcProvStmntDetails.setFont(new Font("Helvetica", 0, 12));
        grcProvStmntDetails.setSelectRow(true);
        grcProvStmntDetails.setShowPopup(false);


        btnHELP.setForeground(new Color(0, 0, 127));
        btnHELP.setFont(new Font("Helvetica", 1, 12));
        btnHELP.setText("Help");
        btnHELP.addActionListener(new SAStatements_btnHELP_actionAdapter(this));

        btnSAProvHelp.setFont(new Font("Helvetica", 1, 12));
        btnSAProvHelp.setText("Help");
        btnSAProvHelp.addActionListener(new SAStatements_btnSAProvHelp_actionAdapter(this));

        colBranchCd.setCaption("Branch");
        colBranchCd.setColumnName("Branch");
        // btnPrint_actionPerformed reads this column with getLong under the name Branch. The
        // six-digit mask pads its display with leading zeros.
        colBranchCd.setDataType(5);
        colBranchCd.setDisplayMask("000000");
        colBranchCd.setWidth(8);

        colBranchName.setCaption("Branch Name");
        colBranchName.setColumnName("Branch_Name");
        colBranchName.setDataType(16);
        colBranchName.setWidth(30);

        colAccntNo.setCaption("Account Number");
        colAccntNo.setColumnName("Account_No");
        colAccntNo.setDataType(5);
        colAccntNo.setDisplayMask("0000000000000");
        colAccntNo.setWidth(16);

        colAccountName.setCaption("Account Name");
        colAccountName.setColumnName("Account_Name");
        colAccountName.setDataType(16);
        colAccountName.setWidth(35);

        colVATRgstnNo.setCaption("VAT Rgstn No");
        // The column name contains spaces, and btnPrint_actionPerformed looks it up by this exact
        // text.
        colVATRgstnNo.setColumnName("VAT Rgstn No");
        colVATRgstnNo.setDataType(16);
        colVATRgstnNo.setWidth(10);

        colPageNo.setCaption("Page No");
        colPageNo.setColumnName("Page No");
        colPageNo.setDataType(16);
        // Hidden columns stay in the dataset and keep their index, so the print code's column
        // numbers still count them.
        colPageNo.setHidden(true);
        colPageNo.setWidth(4);

        colDetails.setCaption("Details");
        colDetails.setColumnName("Details");
        colDetails.setDataType(16);
        colDetails.setWidth(60);

        colServFee.setCaption("Service Fee");
        colServFee.setColumnName("Service Fee");
        colServFee.setDataType(10);
        colServFee.setHidden(true);
        colServFee.setWidth(8);

        colDebit.setCaption("Debit");
        colDebit.setColumnName("Debit");
        colDebit.setDisplayMask("#,###,###,##0.00");
        colDebit.setDataType(10);
        colDebit.setWidth(20);

        colCredit.setCaption("Credit");
        colCredit.setColumnName("Credit");
        colCredit.setDisplayMask("#,###,###,##0.00");
        colCredit.setDataType(10);
        colCredit.setWidth(20);

        colDateSD.setCaption("Date");
        colDateSD.setColumnName("DateSD");
        colDateSD.setDisplayMask("");
        colDateSD.setDataType(4);
        colDateSD.setLocale(Locale.getDefault());
        colDateSD.setWidth(9);

        colBalance.setCaption("Balance");
        colBalance.setColumnName("Balance");
        colBalance.setDisplayMask("#,###,###,###,##0.00");
        colBalance.setDataType(10);
        colBalance.setWidth(16);

        // Hidden in the grid but printed. The print code makes this column (index 7) visible,
        // hides Details (index 1) and deletes rows where this column is blank.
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

        btnNextAcc.setText("Next");
        btnNextAcc.addActionListener(new SAStatements_btnNextAcc_actionAdapter(this));

        btnSelectNewAcc.setText("Select New");

        lblAccount.setFont(new Font("Helvetica", 1, 12));
        lblAccount.setText("Account");

        txfAccountNoInSD.setFont(new Font("Helvetica", 0, 12));
        txfAccountNoInSD.setText("");
        txfAccountNoInSD.setEditable(false);

        lblBranch.setFont(new Font("Helvetica", 1, 12));
        lblBranch.setText("Branch");

        txfAccountNameInSD.setFont(new Font("Helvetica", 0, 12));
        txfAccountNameInSD.setText("");
        txfAccountNameInSD.setEditable(false);

        txfBranchCdInSD.setFont(new Font("Helvetica", 0, 12));
        txfBranchCdInSD.setText("");
        txfBranchCdInSD.setEditable(false);

        txfBranchNameInSD.setFont(new Font("Helvetica", 0, 12));
        txfBranchNameInSD.setText("");
        txfBranchNameInSD.setEditable(false);

        lblVAT.setFont(new Font("Helvetica", 1, 12));
        lblVAT.setText("VAT Registration");

        txfVATRgstnNoInSD.setFont(new Font("Helvetica", 0, 12));
        txfVATRgstnNoInSD.setText("");
        txfVATRgstnNoInSD.setEditable(false);

        btnSelectNewAcc.addActionListener(new SAStatements_btnSelectNewAcc_actionAdapter(this));
        this.setLayout(new BorderLayout());

        bvpParentCard.setLayout(cardLayout1);

        bvpAccSelectStmnt.setLayout(new BorderLayout());

        // Top of the selection card: a title row, then the statement-type group beside the
        // criteria group.
        JPanel jPanel1 = new JPanel();
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

        JPanel jPanel2 = new JPanel();

        jPanel2.add(lblSavAccProvStmnt);

        JPanel jPanel3 = new JPanel();
        jPanel3.setLayout(new FlowLayout(FlowLayout.LEADING));

        GridLayout gridLayout = new GridLayout();
        gridLayout.setRows(2);

        groupBoxStat.setLayout(gridLayout);
        groupDateStat.setLayout(xYLayoutStat);

        jPanel3.add(groupBoxStat);
        groupBoxStat.add(rbnHist, null);
        groupBoxStat.add(rbnProv, null);
        groupBoxStat.setPreferredSize(new Dimension(300, 100));
        jPanel3.add(groupDateStat);

        // The criteria group uses absolute positions. The available-from date is on the first row,
        // the single statement date on the second, and the From and To range on the third.
        groupDateStat.add(lblAvailDate, new SBXYConstraints(2, 5, 165, 20));
        groupDateStat.add(txfAvailDate, new SBXYConstraints(181, 5, 85, 20));

        groupDateStat.add(lblStatDate, new SBXYConstraints(2, 30, 165, 20));
        groupDateStat.add(lblFromDate, new SBXYConstraints(2, 55, 165, 20));
        groupDateStat.add(lblToDate, new SBXYConstraints(165, 55, 20, 20));

        groupDateStat.add(txfFmDate, new SBXYConstraints(181, 30, 85, 20));

        groupDateStat.add(txfFromDate, new SBXYConstraints(75, 55, 85, 20));
        groupDateStat.add(txfToDate, new SBXYConstraints(181, 55, 85, 20));
        groupDateStat.setPreferredSize(new Dimension(300, 100));

        jPanel1.add(jPanel2);
        jPanel1.add(jPanel3);

        JPanel jPanel4 = new JPanel();
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.Y_AXIS));
        grcSAStatements.setPreferredSize(new Dimension(this.getSize().width, this.getSize().height + 100));
        jPanel4.add(grcSAStatements);
        JPanel jPanel5 = new JPanel();
        jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.LINE_AXIS));
        jPanel5.add(chbSelectAll);
        jPanel5.add(Box.createHorizontalGlue());
        JPanel jPanel6 = new JPanel();
        jPanel6.setLayout(new FlowLayout(FlowLayout.TRAILING));
        jPanel6.add(btnSearch);
        jPanel6.add(btnExport);
        jPanel6.add(btnPrint);
        jPanel6.add(btnDisplay);
        jPanel6.add(btnHELP);
        jPanel5.add(jPanel6);

        bvpAccSelectStmnt.add(jPanel1, BorderLayout.PAGE_START);
        bvpAccSelectStmnt.add(jPanel4, BorderLayout.CENTER);
        bvpAccSelectStmnt.add(jPanel5, BorderLayout.PAGE_END);

        // Card names given here must match the strings passed to cardLayout1.show.
        bvpParentCard.add(bvpAccSelectStmnt, "bvpAccSelectStmnt");

        bvpSelectNew.setLayout(new BorderLayout());
        JPanel jPanel7 = new JPanel();
        jPanel7.setLayout(new BoxLayout(jPanel7, BoxLayout.Y_AXIS));

        JPanel jPanel8 = new JPanel();
        jPanel8.add(lblSAProvDetails);

        // Read-only header fields of the details card, placed at absolute positions. Display, Next
        // and Previous fill them, and printStatement reads them back for its header.
        JPanel jPanel9 = new JPanel();
        jPanel9.setLayout(new XYLayout());
        jPanel9.add(lblAccount, new SBXYConstraints(6, 25, 53, 20));
        jPanel9.add(txfAccountNoInSD, new SBXYConstraints(81, 25, 119, 20));
        jPanel9.add(lblBranch, new SBXYConstraints(6, 55, 53, 20));
        jPanel9.add(txfAccountNameInSD, new SBXYConstraints(211, 25, 186, 20));
        jPanel9.add(txfBranchCdInSD, new SBXYConstraints(81, 55, 119, 20));
        jPanel9.add(txfBranchNameInSD, new SBXYConstraints(211, 55, 186, 20));
        jPanel9.add(lblVAT, new SBXYConstraints(411, 25, 102, 20));
        jPanel9.add(txfVATRgstnNoInSD, new SBXYConstraints(516, 25, 110, 20));
        jPanel9.setPreferredSize(new Dimension(400, 90));

        jPanel7.add(jPanel8);
        jPanel7.add(jPanel9);

        JPanel jPanel10 = new JPanel();
        jPanel10.setLayout(new BoxLayout(jPanel10, BoxLayout.Y_AXIS));
        grcProvStmntDetails.setPreferredSize(new Dimension(this.getSize().width, this.getSize().height + 100));
        jPanel10.add(grcProvStmntDetails);

        JPanel jPanel11 = new JPanel();
        jPanel11.setLayout(new FlowLayout(FlowLayout.TRAILING));
        jPanel11.add(btnDetSearch);

        jPanel11.add(btnSAProvExport);
        jPanel11.add(btnSAProvPrint);

        grbAccount.setLayout(xYLayout3);
        // Select New, Previous and Next share one group box in the details card's button row.
        grbAccount.add(btnSelectNewAcc, new SBXYConstraints(5, -1, 98, 20));
        grbAccount.add(btnPreviousAcc, new SBXYConstraints(112, -1, 90, 20));
        grbAccount.add(btnNextAcc, new SBXYConstraints(212, -1, 90, 20));
        jPanel11.add(grbAccount);
        grbAccount.setPreferredSize(new Dimension(330, 50));
        jPanel11.add(btnSAProvHelp);
        bvpSelectNew.add(jPanel7, BorderLayout.PAGE_START);
        bvpSelectNew.add(jPanel10, BorderLayout.CENTER);
        bvpSelectNew.add(jPanel11, BorderLayout.PAGE_END);
        bvpParentCard.add(bvpSelectNew, "bvpStmntDtl");

        this.add(bvpParentCard);
        // Runs after every panel is added, because the recursive walk only reaches components
        // already in the tree.
        setAllComponentsToWhiteBg(this);

        // Column order matters. The grid readers use indexes 0 to 4 of tdsStmnt, and the print
        // code uses indexes 1 and 3 to 7 of tdsStmntDtl.
        tdsStmnt.setColumns(new Column[]{colBranchCd, colBranchName, colAccntNo, colAccountName, colVATRgstnNo});
        tdsStmntDtl.setColumns(new Column[]{colPageNo,
                colDetails,
                colServFee,
                colDebit,
                colCredit,
                colDateSD,
                colBalance,
                colDetailFirstLine,
                colDetailSecondLine
        });

    }

    /**
     * Walks the whole component tree depth first and paints panels, group boxes, radio buttons and
     * checkboxes white; other components keep their background.
     */
    private void setAllComponentsToWhiteBg(Container ctn) {

        Component c;
        for (Component component : ctn.getComponents()) {
            c = component;

            if (c instanceof Container) {
                setAllComponentsToWhiteBg((Container) c);
            }

            if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox) {
                c.setBackground(Color.WHITE);
            }
        }
    }


    /**
     * Makes three requests in order. The balance request gives the business date, which the
     * account-list request needs, and that list fills tdsStmnt. The common-data request then gives
     * prevBussdate, which sets the latest pickable date, and the earliest date comes from the
     * system date. The common-data request runs even when the balance request fails.
     */
    void getListOfSavingsAccs() {
        sbp = new SBParams();
        sbp.setMessageId("N BALANCE1");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        if (!result.hasError()) {
            // The first reply field is the business date.
            MainFrameDate = result.nextField();
            sbp = new SBParams();
            sbp.setMessageId("N SAVINGS ACC LIST ENQ");
            sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("START-ACCOUNT", SBUtils.formatString("00000000000000000", 1, 17));
            sbp.addParam("END-ACCOUNT", SBUtils.formatString("00000000000000000", 1, 17));
            sbp.addParam("BALANCE-DATE", MainFrameDate);
            sbp.addParam("FUNCTION", "STATM");
            sbp.addParam("EOF", "N");
            result = BebSession.getSBOrbClient(sbp).getData(sbp);
            try {
                tdsStmnt.open();
                tdsStmnt.setSBData(result, true);
                // The end-of-data message is shown only when rows were loaded.
                if (!tdsStmnt.isEmpty()) {
                    Session.showStatusMsg("End of Data");
                }
            } catch (DataSetException dser) {
                SBException.showError(dser);
            } catch (NullPointerException npe) {
                SBException.showError(npe);
            }
        } else {
            SBException.showError(result.getError());
        }


        sbp = new SBParams();
        sbp.setMessageId("N COMMON DATA");
        sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("ORIGIN-ID", "BACC");
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        if (!result.hasError()) {
            // Reply fields are read in order: the first is the previous business date, and the
            // second is skipped below.
            prevBussdate = result.nextField();
            // Latest selectable date: the day after the previous business date
            SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
            java.util.Date maxDate = null;
            try {
                maxDate = DATE_FORMAT.parse(prevBussdate);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(maxDate);
                // Adds one calendar day, so a business date on the last day of a month gives a
                // limit on the first day of the next month.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                txfFmDate.setMaxDate(calendar.getTime());
                txfFromDate.setMaxDate(calendar.getTime());
                txfToDate.setMaxDate(calendar.getTime());

            } catch (Exception e) {
                SBException.showError("Invalid Max Date - " + prevBussdate);
                // Returns before the minimum date is set, leaving txfAvailDate empty.
                // validate_dates then rejects every history request because it cannot parse that
                // field.
                return;
            }

            result.nextField();
            // Earliest selectable date: 301 days before the system date
            try {
                // The computed date is written to txfAvailDate and read back. That makes the field
                // the single source of the lower bound for the pickers and for validate_dates.
                txfAvailDate.setText(SBUtils.calcNewDate(SBSystemDateTime.getSystemsDate(), -301));

                String minDate = txfAvailDate.getText();
                java.util.Date minDate1 = null;

                SimpleDateFormat DATE_FORMAT1 = new SimpleDateFormat("yyyyMMdd");
                try {
                    minDate1 = DATE_FORMAT1.parse(minDate);
                    txfFmDate.setMinDate(minDate1);
                    txfFromDate.setMinDate(minDate1);
                    txfToDate.setMinDate(minDate1);

                } catch (Exception e) {
                    SBException.showError("Invalid Min Date - " + minDate);
                }

            } catch (MainframeConnectionException mfce) {
                SBException.showError(mfce);
            }

        } else {
            SBException.showError(result.getError());
        }
    }

    /**
     * Shows the first selected account's statement on the details card. In history mode it stops
     * if validate_dates fails. It snapshots the selected rows and enables Next only when more than
     * one account is selected. It then fetches the lines, switches cards even when the fetch
     * fails, and shows the error message afterwards.
     */
    void btnDisplay_actionPerformed(ActionEvent e) {

        if (chgSelStmtType.isSelected(rbnHist.getModel()) == true && validate_dates() != true) {
            return;
        }
        int iStmtError = SUCCESSFUL;
        btnPreviousAcc.setEnabled(false);
        btnNextAcc.setEnabled(false);
        vSelectedRows.removeAllElements();
        grcSAStatements.getColumnCount();
        Vector v = grcSAStatements.getSelectedRowIndexes();
        numberOfAccsSelected = v.size();
        for (int i = 0; i < numberOfAccsSelected; i++) {
            vSelectedRows.addElement(v.elementAt(i));
        }
        vSelectedRows.trimToSize();
        // With one account, Next and Previous both stay disabled. With three, Next is enabled and
        // Previous waits until the index reaches 1.
        if (numberOfAccsSelected > 1) {
            btnNextAcc.setEnabled(true);
        }

        iStmtDisplayedAccIndex = 0;
        // Selected indexes are stored as objects and read back through toString.
        int iRow = Integer.parseInt(vSelectedRows.elementAt(iStmtDisplayedAccIndex).toString());
        // Branch is left-padded to 4 digits and account to 9. For example, a branch of 123 becomes
        // 0123 and an account of 4567 becomes 000004567.
        String sBranchCd = SBUtils.LPAD(grcSAStatements.get(iRow, 0).toString(), 4, '0');
        String sAccNo = SBUtils.LPAD(grcSAStatements.get(iRow, 2).toString(), 9, '0');
        String sBranchName = grcSAStatements.get(iRow, 1).toString();
        String sAccName = grcSAStatements.get(iRow, 3).toString();
        String sVATRgstnNo = grcSAStatements.get(iRow, 4).toString();

        // Four more zeros make the displayed account 13 digits, the width of the account mask used
        // elsewhere.
        txfAccountNoInSD.setText("0000" + sAccNo);
        txfAccountNameInSD.setText(sAccName);
        txfBranchCdInSD.setText("00" + sBranchCd);

        txfBranchCdInSD.setText(sBranchCd);
        txfBranchNameInSD.setText(sBranchName);
        txfVATRgstnNoInSD.setText(sVATRgstnNo);

        String sFromDate = "";
        if (chgSelStmtType.isSelected(rbnProv.getModel()) == true) {
            // Statement number 000 and page 00001 ask for the first page; the business date is
            // passed for both date arguments.
            iStmtError = getProvisionalStmnts(sBranchCd, sAccNo, "000", "00001", MainFrameDate, MainFrameDate);
        } else {
            iStmtError = getHistStmnts(sBranchCd, sAccNo, "000", "00001", MainFrameDate, MainFrameDate);
        }


        cardLayout1.show(bvpParentCard, "bvpStmntDtl");
        if (iStmtError != SUCCESSFUL) {
            SBException.showError(sMainframeMsg);
        }
        return;
    }

    /**
     * Fetches one account's provisional statement into tdsStmntDtl. If the remote call throws, it
     * returns SYSTEMS_ERROR with the exception text in sMainframeMsg and leaves the dataset
     * untouched. Dataset failures are shown at once and give SYSTEMS_ERROR. A reply error is
     * classified in the else branch.
     */
    int getProvisionalStmnts(String branchCd, String accNo, String statementNo, String pageNo, String sDate, String eDate) {
        int iStmtError = SUCCESSFUL;

        sbp = new SBParams();
        sbp.setMessageId("N PROVISIONAL STATEMENT DETAILS");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("BRANCH", branchCd);
        sbp.addParam("ACCOUNT-NUMBER", accNo);
        sbp.addParam("EOF", "N");
        sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
        try {
            result = BebSession.getSBOrbClient(sbp).getData(sbp);
        } catch (Exception ccn) {
            iStmtError = SYSTEMS_ERROR;
            sMainframeMsg = ccn.toString();
            return iStmtError;
        }
        if (!result.hasError()) {
            try {
                tdsStmntDtl.open();
                tdsStmntDtl.setSBData(result, true);

                if (!tdsStmntDtl.isEmpty()) {
                    Session.showStatusMsg("End of Data");
                }
            } catch (DataSetException dser) {
                iStmtError = SYSTEMS_ERROR;
                SBException.showError(dser);
            } catch (NullPointerException npe) {
                iStmtError = SYSTEMS_ERROR;
                SBException.showError(npe);
            }
        } else {
            // A null error gets a fallback text. An application message gives SYSTEMS_ERROR,
            // narrowed to NO_DATA when it is a no-data message, which also sets the status bar.
            sMainframeMsg = result.getError();
            if (sMainframeMsg == null) {
                sMainframeMsg = "@MF GEN ";
            }
            if (SBException.isAppMsg(sMainframeMsg)) {
                iStmtError = SYSTEMS_ERROR;
                if (SBException.isAppNoDataMsg(sMainframeMsg)) {
                    iStmtError = NO_DATA;
                    Session.showStatusMsg("No Data Available");
                }
            }
        } // else

        return iStmtError;
    }


    /**
     * Fetches one account's historical statement lines over the From/To range. A single statement
     * date is first copied into both range fields, so the request covers that one day.
     */
    int getHistStmnts(String branchCd, String accNo, String statementNo, String pageNo, String sDate, String eDate) {

        if (txfFmDate.getText().length() != 0) {
            txfFromDate.setText(txfFmDate.getText());
            txfToDate.setText(txfFmDate.getText());
        }

        int iStmtError = SUCCESSFUL;

        sbp = new SBParams();
        sbp.setMessageId("N SAVING STATEMENT HISTORY DETAILS");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("BRANCH", branchCd);
        sbp.addParam("ACCOUNT-NUMBER", accNo);
        // The range fields' text goes straight into FROM-DATE and TO-DATE.
        sbp.addParam("FROM-DATE", SBUtils.formatString(txfFromDate.getText(), 1, 8));
        sbp.addParam("TO-DATE", SBUtils.formatString(txfToDate.getText(), 1, 8));
        sbp.addParam("EOF", "N");
        // Clearing txfFmDate fires its text handler, which empties From and To and enables the
        // buttons; saving and restoring the range keeps the dates. Afterwards the pickers show a
        // one-day range instead of the single date, and later fetches such as Next reuse it.
        if (txfFmDate.getText().length() != 0) {
            String sRangeFrom = txfFromDate.getText();
            String sRangeTo = txfToDate.getText();
            txfFmDate.setText("");
            txfFromDate.setText(sRangeFrom);
            txfToDate.setText(sRangeTo);
        }
        try {
            result = BebSession.getSBOrbClient(sbp).getData(sbp);
        } catch (Exception ccn) {
            iStmtError = SYSTEMS_ERROR;
            sMainframeMsg = ccn.toString();
            return iStmtError;
        }
        if (!result.hasError()) {
            try {
                tdsStmntDtl.open();

                tdsStmntDtl.setSBData(result, true);

                if (!tdsStmntDtl.isEmpty()) {
                    Session.showStatusMsg("End of Data");
                }
            } catch (DataSetException dser) {
                iStmtError = SYSTEMS_ERROR;
                SBException.showError(dser);
            } catch (NullPointerException npe) {
                iStmtError = SYSTEMS_ERROR;
                SBException.showError(npe);
            }
        } else {
            // Same classification of reply errors as the provisional fetch.
            sMainframeMsg = result.getError();
            if (sMainframeMsg == null) {
                sMainframeMsg = "@MF GEN ";
            }
            if (SBException.isAppMsg(sMainframeMsg)) {
                iStmtError = SYSTEMS_ERROR;
                if (SBException.isAppNoDataMsg(sMainframeMsg)) {
                    iStmtError = NO_DATA;
                    Session.showStatusMsg("No Data Available");
                }
            }
        } // else

        return iStmtError;
    }

    /**
     * Requests the provisional export for one account and writes the reply. Format 4 splits the
     * records into two files. Other formats write files[0]: the first account (append false) gets
     * the overwrite prompt, and later accounts are appended. Exceptions from the remote call are
     * not caught here and reach the caller.
     */
    int getExportProvisionalStmnts(String branchCd, String accNo, boolean append, File[] files) throws Exception {
        int iStmtError = SUCCESSFUL;

        sbp = new SBParams();
        sbp.setMessageId("N SAVINGS ACCOUNT PROVISIONAL STATEMENT EXPORT");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("BRANCH", branchCd);
        sbp.addParam("ACCOUNT-NUMBER", accNo);
        // The chosen format goes in EXPAND-DATE here and in FORMAT-TYPE in the history export.
        sbp.addParam("EXPAND-DATE", String.valueOf(dateFormat));
        sbp.addParam("EOF", "N");
        sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));

        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        boolean error = false;
        if (!result.hasError()) {
            bWriteFailed = false;
            switch (dateFormat) {
                case 4:
                    // Format 4 writes both files without the overwrite prompt, and the append flag
                    // goes straight to FileWriter.
                    WriteToSAPFiles(append, files);
                    break;
                default:
                    if (append == false) {
                        // StartWriting returns true when no file was chosen or the user declined
                        // to overwrite; that becomes SYSTEMS_ERROR.
                        error = StartWriting(result, files[0]);
                    } else {
                        WriteToFile(true, files[0]);
                    }
                    break;
            }
            if (error || bWriteFailed) {
                iStmtError = SYSTEMS_ERROR;
            }
        } else {
            sMainframeMsg = result.getError();
            if (sMainframeMsg == null) {
                sMainframeMsg = "@MF GEN ";
            }
            if (SBException.isAppMsg(sMainframeMsg)) {
                iStmtError = SYSTEMS_ERROR;
                if (SBException.isAppNoDataMsg(sMainframeMsg)) {
                    iStmtError = NO_DATA;
                    Session.showStatusMsg("No Data Available");
                }
            }
        } // else

        return iStmtError;
    }

    /**
     * History counterpart of the provisional export. A single statement date is copied into both
     * range fields first. Unlike in getHistStmnts, it stays in txfFmDate, so each account in an
     * export loop gets the same one-day range.
     */
    int getExportHistStmnts(String branchCd, String accNo, boolean append, File[] files) throws Exception {
        if (txfFmDate.getText().length() != 0) {
            txfFromDate.setText(txfFmDate.getText());
            txfToDate.setText(txfFmDate.getText());
        }

        int iStmtError = SUCCESSFUL;

        sbp = new SBParams();
        sbp.setMessageId("N SAVINGS ACCOUNT HISTORY STATEMENT EXPORT");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("BRANCH", branchCd);
        sbp.addParam("ACCOUNT-NUMBER", accNo);
        sbp.addParam("FROM-DATE", SBUtils.formatString(txfFromDate.getText(), 1, 8));
        sbp.addParam("TO-DATE", SBUtils.formatString(txfToDate.getText(), 1, 8));
        sbp.addParam("FORMAT-TYPE", String.valueOf(dateFormat));
        sbp.addParam("EOF", "N");

        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        boolean error = false;
        if (!result.hasError()) {
            bWriteFailed = false;
            switch (dateFormat) {
                case 4:
                    WriteToSAPFiles(append, files);
                    break;
                default:
                    if (append == false) {
                        error = StartWriting(result, files[0]);
                    } else {
                        WriteToFile(true, files[0]);
                    }
                    break;
            }
            if (error || bWriteFailed) {
                iStmtError = SYSTEMS_ERROR;
            }
        } else {
            sMainframeMsg = result.getError();
            if (sMainframeMsg == null) {
                sMainframeMsg = "@MF GEN ";
            }
            if (SBException.isAppMsg(sMainframeMsg)) {
                iStmtError = SYSTEMS_ERROR;
                if (SBException.isAppNoDataMsg(sMainframeMsg)) {
                    iStmtError = NO_DATA;
                    Session.showStatusMsg("No Data Available");
                }
            }
        } // else

        return iStmtError;
    }


    /**
     * Writes the export reply to one file and returns true when writing was cancelled, either
     * because no file was given or because the user declined to overwrite. After confirmation an
     * existing file is replaced. A new file is opened in append mode, which creates it.
     */
    public boolean StartWriting(SBData report, File file) throws Exception {
        boolean cancel = false;

        vExpRec.removeAllElements();
        if (file != null) {
            if (file.exists() == true) {
                Session.showStatusMsg(file.getAbsolutePath());
                // Declining returns true, so the export method reports SYSTEMS_ERROR and the
                // export loop stops.
                if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite ?") == true) {
                    this.validate();
                    this.invalidate();
                    WriteToFile(false, file);
                } else {
                    MessageBox.information(this, "Export Cancelled");
                    cancel = true;
                }
            } else {
                Session.showStatusMsg("Exporting to " + file.getAbsolutePath());
                WriteToFile(true, file);
            }
        } else {
            cancel = true;
        }
        return cancel;
    }

    /**
     * Writes every element of the shared result as one line. addHeader is passed to FileWriter as
     * the append flag: true adds to the end of the file and false replaces it. An IOException sets
     * bWriteFailed and is shown.
     */
    void WriteToFile(boolean addHeader, File file) {
        vExpRec.removeAllElements();
        Enumeration e = result.elements();
        while (e.hasMoreElements()) {
            // Each reply element is trimmed, so leading and trailing spaces of a record don't
            // reach the file.
            String data = ((String) e.nextElement()).trim();
            vExpRec.addElement(new String(data));
        }
        vExpRec.trimToSize();
        try {
            PrintWriter out = new PrintWriter(new FileWriter(file, addHeader), true);
            for (int i = 0; i < vExpRec.size(); i++) {
                out.print((String) (vExpRec.elementAt(i)));
                // Lines end in CR then LF on every platform.
                out.print("\r");
                out.print("\n");
            }
            out.close();
        } catch (IOException exc) {
            bWriteFailed = true;
            SBException.showError(exc);
        }
    }

    /**
     * Writer for format 4. Like WriteToFile, it reads the shared result, but it sends each record
     * to one of two files, and addHeader is the append flag for both. If the second file cannot be
     * opened, the first is closed and the error reaches the outer catch, which sets bWriteFailed.
     */
    void WriteToSAPFiles(boolean addHeader, File[] files) {
        vExpRec.removeAllElements();

        Enumeration e = result.elements();
        while (e.hasMoreElements()) {
            String data = ((String) e.nextElement()).trim();
            vExpRec.addElement(new String(data));
        }
        vExpRec.trimToSize();
        try {
            PrintWriter out = new PrintWriter(new FileWriter(files[0], addHeader), true);
            PrintWriter out2;
            try {
                out2 = new PrintWriter(new FileWriter(files[1], addHeader), true);
            } catch (IOException ioe) {
                out.close();
                throw ioe;
            }
            String field;

            // records starting with "A" are header lines, all others are data lines
            for (int i = 0; i < vExpRec.size(); i++) {
                field = ((String) (vExpRec.elementAt(i)));
                // Every record loses its first character. Records tagged "A" go to the header file
                // (files[0]) and all others go to the data file (files[1]).
                if (field.startsWith("A")) {
                    // For example, a record AXYZ writes XYZ to the header file, and a record BXYZ
                    // writes XYZ to the data file.
                    out.print(field.substring(1));
                    out.print("\r");
                    out.print("\n");
                } else {
                    out2.print(field.substring(1));
                    out2.print("\r");
                    out2.print("\n");
                }
            }
            out.close();
            out2.close();
        } catch (Exception exc) {
            bWriteFailed = true;
            SBException.showError(exc);
        }
    }

    /**
     * Returns to the selection card. It clears the details dataset, resets page state and replaces
     * the selection snapshot with an empty one, so the next Display takes a fresh snapshot.
     */
    void btnSelectNewAcc_actionPerformed(ActionEvent e) {
        try {
            tdsStmntDtl.deleteAllRows();
            strPageNo = "00001";
            iTotPage = 0;
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        Session.showStatusMsg(" ");

        vSelectedRows = new Vector();

        cardLayout1.show(bvpParentCard, "bvpAccSelectStmnt");
        Session.showStatusMsg("");
    }

    /**
     * Opens a search dialog over the account grid, owned by the panel's frame.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        JFrame parentFrame = getParentFrame();
        SBSearchGrid sbSearch = new SBSearchGrid(parentFrame, grcSAStatements);
        sbSearch.setVisible(true);
    }

    void btnDetSearch_actionPerformed(ActionEvent e) {
        JFrame parentFrame = getParentFrame();
        SBSearchGrid sbSearch = new SBSearchGrid(parentFrame, grcProvStmntDetails);
        sbSearch.setVisible(true);
    }


    /**
     * Exports the statements of every selected account into one export. In history mode it stops
     * if validate_dates fails. Closing the format dialog clears the status and stops. A missing
     * destination throws InvalidParameterException, which the outer catch shows. Accounts are
     * fetched and written in selection order; SYSTEMS_ERROR stops the export, and NO_DATA skips
     * the account.
     */
    void btnExport_actionPerformed(ActionEvent e) {
        if (chgSelStmtType.isSelected(rbnHist.getModel()) == true && validate_dates() != true) {
            return;
        }

        // -1 means the format dialog was closed without a choice.
        dateFormat = getDateFormat();
        if (dateFormat == -1) {
            Session.showStatusMsg("");
            return;
        }
        int iStmtError = SUCCESSFUL;
        try {
            vSelectedRows.removeAllElements();
            Vector v = grcSAStatements.getSelectedRowIndexes();
            int cnt = v.size();
            for (int i = 0; i < cnt; i++) {
                vSelectedRows.addElement(v.elementAt(i));
            }
            vSelectedRows.trimToSize();

            // append starts false so that the first written account goes through the overwrite
            // check.
            int iRow = 0;
            boolean append = false;
            File[] fExp = null;
            switch (dateFormat) {
                case 4:
                    fExp = new File[2];
                    // Format 4 needs two destinations, a header file and a data file, each with
                    // its own default name.
                    fExp[0] = Filer.saveFile("Select destination file for export(SAP HeaderFile):", "AUSZUG.TXT", true);
                    if (fExp[0] == null) {
                        throw new InvalidParameterException("Export file not valid.");
                    }
                    fExp[1] = Filer.saveFile("Select destination file for export(SAP DataFile):", "UMSATZ.TXT", true);
                    if (fExp[1] == null) {
                        throw new InvalidParameterException("Export file not valid.");
                    }
                    break;

                case 5:
                    fExp = new File[1];
                    // Format 5 writes one file with its own default name.
                    fExp[0] = Filer.saveFile("Select destination file for export:", "SWIFT_STATEMENT.TXT", true);

                    if (fExp[0] == null) {
                        throw new InvalidParameterException("Export file not valid.");
                    }
                    break;

                default:
                    fExp = new File[1];
                    fExp[0] = Filer.saveFile("Select destination file for export:", "STATEMENT.TXT", true);

                    if (fExp[0] == null) {
                        throw new InvalidParameterException("Export file not valid.");
                    }
                    break;
            }

            for (int x = 0; x < vSelectedRows.size(); x++) {
                iRow = Integer.parseInt(vSelectedRows.elementAt(x).toString());
                branchCd = SBUtils.LPAD(grcSAStatements.get(iRow, 0).toString(), 4, '0');
                accntNo = SBUtils.LPAD(grcSAStatements.get(iRow, 2).toString(), 9, '0');
                branchName = grcSAStatements.get(iRow, 1).toString();
                accntName = grcSAStatements.get(iRow, 3).toString();
                VATRgstnNo = grcSAStatements.get(iRow, 4).toString();
                strStmntNo = "000";
                // Reset for each account so one account's status does not carry into the next.
                iStmtError = SUCCESSFUL;
                if (chgSelStmtType.isSelected(rbnProv.getModel()) == true) {
                    iStmtError = getExportProvisionalStmnts(branchCd, accntNo, append, fExp);
                } else {
                    if (dateFormat == 5) {
                        // A history export in format 5 goes through StatementExporterImpl, with
                        // criteria built from the whole current grid selection. Its exceptions are
                        // shown and iStmtError stays SUCCESSFUL.
                        StatementExporter exportStatement = new StatementExporterImpl(BebSession.getSBOrbClient());

                        try {
                            exportStatement.writeStatementDataToFile(getSelectedCriteria(), fExp, null);

                        } catch (Exception e3) {
                            SBException.showError(e3.getMessage());
                        }

                    } else {

                        iStmtError = getExportHistStmnts(branchCd, accntNo, append, fExp);
                    }

                }
                // SYSTEMS_ERROR ends the whole export at once. Accounts already written stay in
                // the file, and no success message is shown.
                if (iStmtError == SYSTEMS_ERROR) {
                    return;
                }
                // After the first account that is written, every later account is appended to the
                // same export file or files, so one export holds all selected accounts in selection order.
                if (iStmtError == SUCCESSFUL) {
                    append = true;
                }
            }
            MessageBox.information(this, "Exported sucessfully");
            Session.showStatusMsg("Done");
        } catch (Exception exc) {
            SBException.showError(exc.getMessage());
        } finally {
            Session.showStatusMsg("");
        }

    }

    /**
     * Builds one criteria object per selected grid row for StatementExporterImpl, all with the
     * MT940_SWIFT format and DOMESTIC account type. In history mode, a single statement date is
     * used as both ends; otherwise the range is used, and an empty end stays null. Provisional
     * mode sets no dates. It throws when neither radio button is selected.
     */
    private StatementSearchCriteriaImpl[] getSelectedCriteria() throws Exception {
        StatementSearchCriteriaImpl.ExportFormatEnum format = StatementSearchCriteriaImpl.ExportFormatEnum.MT940_SWIFT;

        StatementSearchCriteriaImpl.MT940SwiftAccountTypeEnum accountType = StatementSearchCriteriaImpl.MT940SwiftAccountTypeEnum.DOMESTIC;

        // Reads the grid selection afresh rather than vSelectedRows.
        Vector v = grcSAStatements.getSelectedRowIndexes();

        StatementSearchCriteriaImpl selectedCriteria[] = new StatementSearchCriteriaImpl[v.size()];
        StatementSearchCriteriaImpl.StatementQueryTypeEnum queryType;
        Date fromDate = null;
        Date toDate = null;

        if (rbnHist.isSelected() == true) {
            queryType = StatementSearchCriteriaImpl.StatementQueryTypeEnum.SPECIFIC_STATEMENT_DATE;

            if (!txfFmDate.getText().trim().equals("")) {
                fromDate = df.parse((txfFmDate.getText()).trim());
                toDate = fromDate;
            } else {
                if (!txfFromDate.getText().equals("")) {
                    fromDate = df.parse((txfFromDate.getText()).trim());
                }
                if (!txfToDate.getText().trim().equals("")) {
                    toDate = df.parse((txfToDate.getText()).trim());
                }
            }
        } else {
            if (rbnProv.isSelected() == true) {
                queryType = StatementSearchCriteriaImpl.StatementQueryTypeEnum.PROVISIONAL;
            } else {
                throw new Exception("Query type unknown.");
            }
        }
        Iterator iter = v.iterator();
        String user = SBUser.getUser();
        String operator = SBUser.getOperID();
        int i = 0;
        while (iter.hasNext()) {
            Integer row;
            // Each selected index is cast to Integer here, whereas the other readers parse its
            // text.
            row = (Integer) iter.next();

            StatementSearchCriteriaImpl criteria = new StatementSearchCriteriaImpl();
            criteria.setFromDate(fromDate);
            criteria.setToDate(toDate);
            criteria.setExportFormat(format);
            criteria.setAccountType(accountType);

            // Same padding as the other readers: a 4-digit branch and a 9-digit account.
            criteria.setBranchCode(SBUtils.LPAD(grcSAStatements.get(row.intValue(), 0).toString(), 4, '0'));
            criteria.setAccountNumber(SBUtils.LPAD(grcSAStatements.get(row.intValue(), 2).toString(), 9, '0'));
            criteria.setUser(user);
            criteria.setOperator(operator);
            selectedCriteria[i++] = criteria;


        }
        return selectedCriteria;
    }

    /**
     * Shows the export-format dialog modally over the main frame and returns its choice, or -1
     * when it was closed without data. The two modes differ only in the last constructor flag.
     */
    private int getDateFormat() {
        int format;

        format = -1;
        JFrame parent = Session.getMainFrame();
        DlgDateFormat dlgdd = null;
        if (rbnProv.isSelected() == true) {
            dlgdd = new DlgDateFormat(parent, "Export Date Format", true, false, true, false);
            dlgdd.setVisible(true);
            if (dlgdd.isDataAvailable()) {
                format = dlgdd.getDateFormat();
            }
        } else {
            dlgdd = new DlgDateFormat(parent, "Export Date Format", true, false, true, true);
            dlgdd.setVisible(true);
            if (dlgdd.isDataAvailable()) {
                format = dlgdd.getDateFormat();
            }
        }
        return format;
    }

    /**
     * Prints the statements of all selected accounts in one preview. Each account is fetched into
     * tdsStmntDtl and turned into pages before the next fetch replaces the dataset. An account
     * that fails shows a message and suppresses the preview, but the loop still fetches the rest.
     * Dataset errors while reading the rows stop the method.
     */
    void btnPrint_actionPerformed(ActionEvent e) {
        if (chgSelStmtType.isSelected(rbnHist.getModel()) == true && validate_dates() != true) {
            return;
        }
        int iStmtError = SUCCESSFUL;
        int cnt = 1;
        boolean isOK = true;
        // Takes the selected rows as DataRows and reads values by column name, unlike Display and
        // Export, which read grid cells by index.
        Vector v = grcSAStatements.getSelectedRows();
        cnt = v.size();
        int i = 0;
        cVas = new PrintCanvas[cnt][];
        try {
            for (int x = 0; x < cnt; x++) {
                DataRow selectedRow = (DataRow) v.elementAt(x);
                // Branch and account are read as numbers and padded, giving the same 4-digit and
                // 9-digit text as the grid readers.
                String sBranchCd = SBUtils.LPAD(Long.toString(selectedRow.getLong("Branch")), 4, '0');
                String sAccNo = SBUtils.LPAD(Long.toString(selectedRow.getLong("Account_No")), 9, '0');
                String sBranchName = SBUtils.formatString(selectedRow.getString("Branch_Name"), 0, 30);
                String sAccName = SBUtils.formatString(selectedRow.getString("Account_Name"), 0, 30);
                // Kept in the field because printMultipleStatements reads VATRgstnNo for its
                // header.
                VATRgstnNo = selectedRow.getString("VAT Rgstn No");
                VATRgstnNo = SBUtils.formatString(VATRgstnNo, 0, 10);

                if (chgSelStmtType.isSelected(rbnProv.getModel()) == true) {
                    iStmtError = getProvisionalStmnts(sBranchCd, sAccNo, "000", "00001", MainFrameDate, MainFrameDate);
                } else {
                    iStmtError = getHistStmnts(sBranchCd, sAccNo, "000", "00001", MainFrameDate, MainFrameDate);
                }

                if (iStmtError == SUCCESSFUL) {
                    // The returned pages take this account's slot.
                    cVas[x] = printMultipleStatements(cVas[x], sAccNo, sAccName, sBranchCd, sBranchName);

                } else {
                    MessageBox.information(this, "No data to print");
                    isOK = false;
                }
            }
            if (isOK) {
                // One preview window gets every account's pages, each account's array kept
                // separate.
                pFrame inst = new pFrame(cVas, 1);
                inst.setVisible(true);
            }
        } catch (DataSetException exc) {
            SBException.showError(exc);
        }
    }

    void btnHELP_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "sa_statements.html");
    }

    /**
     * Steps back one account on the details card. It clears the lines, moves the index down, sets
     * the buttons and fetches. With three accounts, going from index 2 to 1 re-enables Next (1
     * equals 3 - 2), and going to 0 disables Previous. It relies on Previous being enabled only
     * while the index is above 0.
     */
    void btnPreviousAcc_actionPerformed(ActionEvent e) {
        int iStmtError = SUCCESSFUL;
        try {
            tdsStmntDtl.deleteAllRows();
            strPageNo = "00001";
            iTotPage = 0;
        } catch (DataSetException dser) {
            SBException.showError(dser);
        }

        iStmtDisplayedAccIndex--;
        int iRow = Integer.parseInt(vSelectedRows.elementAt(iStmtDisplayedAccIndex).toString());

        if (iStmtDisplayedAccIndex == numberOfAccsSelected - 2) {
            btnNextAcc.setEnabled(true);
        }
        if (iStmtDisplayedAccIndex == 0) {
            btnNextAcc.setEnabled(true);
            btnPreviousAcc.setEnabled(false);
        }

        String sBranchCd = SBUtils.LPAD(grcSAStatements.get(iRow, 0).toString(), 4, '0');
        String sAccNo = SBUtils.LPAD(grcSAStatements.get(iRow, 2).toString(), 9, '0');
        String sBranchName = grcSAStatements.get(iRow, 1).toString();
        String sAccName = grcSAStatements.get(iRow, 3).toString();
        String sVATRgstnNo = grcSAStatements.get(iRow, 4).toString();

        // The masks give the displayed account 13 digits and the branch 6.
        txfAccountNoInSD.setText(SBUtils.displayStringMask(sAccNo, "0000000000000"));
        txfAccountNameInSD.setText(sAccName);
        txfBranchCdInSD.setText(SBUtils.displayStringMask(sBranchCd, "000000"));
        txfBranchNameInSD.setText(sBranchName);
        txfVATRgstnNoInSD.setText(sVATRgstnNo);

        String sFromDate = "";

        if (chgSelStmtType.isSelected(rbnProv.getModel()) == true) {
            iStmtError = getProvisionalStmnts(sBranchCd, sAccNo, "000", "00001", MainFrameDate, MainFrameDate);
        } else {
            iStmtError = getHistStmnts(sBranchCd, sAccNo, "000", "00001", MainFrameDate, MainFrameDate);
        }

        // NO_DATA disables the detail Print button and success enables it; other errors leave it
        // as it was.
        if (iStmtError != SUCCESSFUL) {
            SBException.showError(sMainframeMsg);
            if (iStmtError == NO_DATA) {
                btnSAProvPrint.setEnabled(false);
            }
        } // if
        else {
            btnSAProvPrint.setEnabled(true);
        }
    }

    /**
     * Steps forward one account. With three accounts, going from 0 to 1 enables Previous, and
     * reaching 2 (3 - 1) disables Next. It relies on Next being enabled only while a later account
     * exists.
     */
    void btnNextAcc_actionPerformed(ActionEvent e) {
        int iStmtError = SUCCESSFUL;
        try {
            tdsStmntDtl.deleteAllRows();
            strPageNo = "00001";
            iTotPage = 0;
        } catch (DataSetException dser) {
            SBException.showError(dser);
        }

        iStmtDisplayedAccIndex++;
        int iRow = Integer.parseInt(vSelectedRows.elementAt(iStmtDisplayedAccIndex).toString());
        if (iStmtDisplayedAccIndex == 1) {
            btnPreviousAcc.setEnabled(true);
        }
        if (iStmtDisplayedAccIndex == numberOfAccsSelected - 1) {
            btnNextAcc.setEnabled(false);
            btnPreviousAcc.setEnabled(true);
        }

        String sBranchCd = SBUtils.LPAD(grcSAStatements.get(iRow, 0).toString(), 4, '0');
        String sAccNo = SBUtils.LPAD(grcSAStatements.get(iRow, 2).toString(), 9, '0');
        String sBranchName = grcSAStatements.get(iRow, 1).toString();
        String sAccName = grcSAStatements.get(iRow, 3).toString();
        String sVATRgstnNo = grcSAStatements.get(iRow, 4).toString();

        txfAccountNoInSD.setText(SBUtils.displayStringMask(sAccNo, "0000000000000"));
        txfAccountNameInSD.setText(sAccName);
        txfBranchCdInSD.setText(SBUtils.displayStringMask(sBranchCd, "000000"));
        txfBranchNameInSD.setText(sBranchName);
        txfVATRgstnNoInSD.setText(sVATRgstnNo);

        String sFromDate = "";

        if (chgSelStmtType.isSelected(rbnProv.getModel()) == true) {
            iStmtError = getProvisionalStmnts(sBranchCd, sAccNo, "000", "00001", MainFrameDate, MainFrameDate);
        } else {
            iStmtError = getHistStmnts(sBranchCd, sAccNo, "000", "00001", MainFrameDate, MainFrameDate);
        }

        if (iStmtError != SUCCESSFUL) {
            SBException.showError(sMainframeMsg);
            if (iStmtError == NO_DATA) {
                btnSAProvPrint.setEnabled(false);
            }
        } // if
        else {
            btnSAProvPrint.setEnabled(true);
        }
    }


    /**
     * Clicking the grid ends the Select All state. Buttons are enabled in provisional mode, or in
     * history mode once a full From/To range or a single date is set; otherwise they keep their
     * state.
     */
    void grcSAStatements_mouseClicked(MouseEvent e) {
        if (chbSelectAll.isSelected()) {
            chbSelectAll.setSelected(false);
        }
        if (rbnProv.isSelected()) {
            enableButtons();
        } else if (rbnHist.isSelected()
                && ((!txfFromDate.getText().equals("") && !txfToDate.getText().equals("")) || !txfFmDate.getText().equals(""))) {
            enableButtons();
        }
    }

    /**
     * Display, Print and Export change state together.
     */
    private void disableButtons() {
        btnExport.setEnabled(false);
        btnDisplay.setEnabled(false);
        btnPrint.setEnabled(false);

    }

    private void enableButtons() {
        btnExport.setEnabled(true);
        btnDisplay.setEnabled(true);
        btnPrint.setEnabled(true);
    }

    // Removes rows whose first detail line is blank
    private void removeEmptyLines(DataSet dataSet) {

        try {
            int rec = 0;
            // An empty dataset is skipped so that no row is read.
            if (dataSet.getRowCount() != 0) {
                // Deleting a row leaves the cursor on the following row, so the loop advances only
                // when a row is kept. The loop stops on the last row, which the check below
                // handles.
                while (!dataSet.atLast()) {

                    if (dataSet.getString("DetailFirstLine").trim().equals("")) {
                        dataSet.deleteRow();
                    } else {
                        dataSet.next();
                    }
                } // while
                if (dataSet.atLast() && dataSet.getString("DetailFirstLine").trim().equals("")) {
                    dataSet.deleteRow();
                }
            }
        } catch (DataSetException dsex) {
            SBException.showError(dsex);
        }
    }

    /**
     * Revalidates the account grid when the horizontal scroll bar moves; updateToGrid does the
     * same.
     */
    class updateFromGrid implements AdjustmentListener {
        public void adjustmentValueChanged(AdjustmentEvent e) {
            grcSAStatements.revalidate();
        }
    } // updateFromGrid

    class updateToGrid implements AdjustmentListener {
        public void adjustmentValueChanged(AdjustmentEvent e) {
            grcSAStatements.revalidate();
        }
    } // updateToGrid

    /**
     * Prints the account currently on the details card. It copies the details grid and shows the
     * first detail line in place of Details. It drops rows whose first detail line is blank, then
     * prints five columns in the order 7, 3, 4, 5, 6: first detail line, Debit, Credit, Date,
     * Balance.
     */
    void printStatement() {
        try {
            // Prints the account shown on the details card, taking header values from its
            // read-only fields. The title follows the selected statement type.
            GridControl myPrintGrid = new WrapGrid(grcProvStmntDetails, 1, 1, true).getNewGrid();

            DataSet ds = myPrintGrid.getDataSet();
            Column col[] = ds.getColumns();
            // In the tdsStmntDtl column order, index 1 is Details and index 7 is DetailFirstLine.
            col[1].setVisible(0);
            col[7].setVisible(1);

            Integer[] colsToIgnore = new Integer[myPrintGrid.getModel().getColumnCount()];

            removeEmptyLines(ds);


            SBPrintParams printParams = new SBPrintParams();
            printParams.setOrientation(1);

            if (chgSelStmtType.isSelected(rbnProv.getModel()) == true) {
                printParams.setTITLE("SAVINGS ACCOUNT - PROVISIONAL STATEMENT");
            } else {
                printParams.setTITLE("SAVINGS ACCOUNT - STATEMENT");
            }
            printParams.addParam("Account", SBUtils.displayStringMask(txfAccountNoInSD.getText(), "0000000000000"));
            printParams.addParam("", txfAccountNameInSD.getText());
            printParams.addParam("VAT Registration ", txfVATRgstnNoInSD.getText());
            printParams.addBlankLine(1);
            printParams.addParam("Branch", txfBranchCdInSD.getText());
            printParams.addParam("", txfBranchNameInSD.getText());
            printParams.addBlankLine(2);

            printParams.drawLine();
            printParams.addBlankLine(3);
            GridInfo myGridInfo = new GridInfo(myPrintGrid);
            Integer vecCols[] = {new Integer(7), new Integer(3), new Integer(4), new Integer(5), new Integer(6)};
            myGridInfo.printColumns(vecCols);
            // Widths are added in the same order as the columns listed above: 20, 11, 11, 5 and
            // 11.
            myGridInfo.addColWidth(20);
            myGridInfo.addColWidth(11);
            myGridInfo.addColWidth(11);

            myGridInfo.addColWidth(5);
            myGridInfo.addColWidth(11);

            printParams.addGRID(myGridInfo);
            printParams.setTEXT("** END OF REPORT **", 1);
            printParams.setOrientation(1);

            printFrame mpf = new printFrame(printParams, false);
            PrintCanvas[] myPCs = (PrintCanvas[]) (PrintCanvas[]) mpf.getCanvas();
            int W = 1;
            // pFrame takes one page array per account, so the single account's pages are wrapped
            // in a one-row array.
            PrintCanvas[][] multiplePages = new PrintCanvas[W][];
            multiplePages[0] = myPCs;
            pFrame inst = new pFrame(this, multiplePages, mpf.getOrientation(), false);

            inst.setVisible(true);
        } catch (DataSetException dsex) {
            SBException.showError(dsex);
        }
    }

    // Builds the print pages for one account's statement
    PrintCanvas[] printMultipleStatements(PrintCanvas[] multipleCVas, String accntNo, String accName, String branchCd, String branchName) {
        // Builds one account's pages the way printStatement does, with three differences: the
        // header comes from the arguments and the VATRgstnNo field, the header lines are grouped,
        // and the pages are returned instead of shown. A dataset error is shown and gives null.
        try {
            GridControl myPrintGrid = new WrapGrid(grcProvStmntDetails, 1, 1, true).getNewGrid();

            DataSet ds = myPrintGrid.getDataSet();
            Column col[] = ds.getColumns();
            col[1].setVisible(0);
            col[7].setVisible(1);

            Integer[] colsToIgnore = new Integer[myPrintGrid.getModel().getColumnCount()];

            removeEmptyLines(ds);


            SBPrintParams printParams = new SBPrintParams();
            printParams.setOrientation(1);
            if (chgSelStmtType.isSelected(rbnProv.getModel()) == true) {
                printParams.setTITLE("SAVINGS ACCOUNT - PROVISIONAL STATEMENT");
            } else {
                printParams.setTITLE("SAVINGS ACCOUNT - STATEMENT");
            }
            // startGroup and endGroup enclose the account header lines.
            printParams.startGroup();
            printParams.addParam("Account", SBUtils.displayStringMask(accntNo, "0000000000000"));
            printParams.addParam("", accName);
            printParams.addParam("VAT Registration ", VATRgstnNo);
            printParams.addBlankLine(1);
            printParams.addParam("Branch", SBUtils.displayStringMask(branchCd, "000000"));
            printParams.addParam("", branchName);
            printParams.addBlankLine(2);
            printParams.endGroup();


            printParams.drawLine();
            printParams.addBlankLine(3);
            GridInfo myGridInfo = new GridInfo(myPrintGrid);
            Integer vecCols[] = {new Integer(7), new Integer(3), new Integer(4), new Integer(5), new Integer(6)};
            myGridInfo.printColumns(vecCols);
            myGridInfo.addColWidth(20);
            myGridInfo.addColWidth(11);
            myGridInfo.addColWidth(11);

            myGridInfo.addColWidth(5);
            myGridInfo.addColWidth(11);

            printParams.addGRID(myGridInfo);
            printParams.setTEXT("** END OF REPORT **", 1);
            printParams.setOrientation(1);

            printFrame mpf = new printFrame(printParams, false);
            PrintCanvas[] myPCs = (PrintCanvas[]) (PrintCanvas[]) mpf.getCanvas();

            return myPCs;
        } catch (DataSetException dsex) {
            SBException.showError(dsex);
        }
        return null;
    }

    void btnSAProvPrint_actionPerformed(ActionEvent e) {
        printStatement();
    }

    /**
     * In history mode this delegates to the main export. In provisional mode it exports the single
     * account currently displayed on the details card.
     */
    void btnSAProvExport_actionPerformed(ActionEvent e) {
        if (chgSelStmtType.isSelected(rbnHist.getModel()) == true) {
            btnExport_actionPerformed(e);
        } else {
            dateFormat = getDateFormat();
            if (dateFormat == -1) {
                return;
            }
            int iStmtError = SUCCESSFUL;
            try {
                // Uses the account now on the details card, found through its index in the
                // selection snapshot.
                int iRow = Integer.parseInt(vSelectedRows.elementAt(iStmtDisplayedAccIndex).toString());
                // The branch is left-padded to 4 digits and the account to 9, as elsewhere.
                branchCd = SBUtils.LPAD(grcSAStatements.get(iRow, 0).toString(), 4, '0');
                accntNo = SBUtils.LPAD(grcSAStatements.get(iRow, 2).toString(), 9, '0');
                branchName = grcSAStatements.get(iRow, 1).toString();
                accntName = grcSAStatements.get(iRow, 3).toString();
                VATRgstnNo = grcSAStatements.get(iRow, 4).toString();
                strStmntNo = "000";

                File fExp = null;
                // The file is always written fresh (append false). For formats other than 4, a
                // null choice reaches StartWriting as a cancel, giving SYSTEMS_ERROR and no
                // success message.
                fExp = Filer.saveFile("Select file for export.", "STATEMENT.TXT", true);

                if (getExportProvisionalStmnts(branchCd, accntNo, false, new File[] {fExp}) == SUCCESSFUL) {
                    MessageBox.information(this, "Exported sucessfully");
                }
            } catch (Exception exc) {
                SBException.showError(exc);
            } finally {
                Session.showStatusMsg("");
            }
        }
    }

    void btnSAProvHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "sa_state_det.html");
    }


    /**
     * Ticking selects every cell from row 0, column 0 to the last row and column, then enables the
     * buttons. Unticking removes that range and disables them. Selection events are switched on
     * before the change.
     */
    void chbSelectAll_itemStateChanged(ItemEvent e) {
        WritableMatrixSelection sel = grcSAStatements.getSelection();
        if (chbSelectAll.isSelected()) {
            sel.enableSelectionEvents(true);
            sel.removeAll();
            sel.addRange(0, 0, grcSAStatements.getRowCount() - 1, grcSAStatements.getColumnCount() - 1);
            enableButtons();
        } else {
            grcSAStatements.getSelection().removeRange(0, 0, grcSAStatements.getRowCount() - 1, grcSAStatements.getColumnCount() - 1);
            disableButtons();
        }
    }

    /**
     * Same rules as a mouse click on the grid.
     */
    void grcSAStatements_focusGained(FocusEvent e) {
        if (chbSelectAll.isSelected()) {
            chbSelectAll.setSelected(false);
        }
        if (rbnProv.isSelected()) {
            enableButtons();
        } else if (rbnHist.isSelected()
                && ((!txfFromDate.getText().equals("") && !txfToDate.getText().equals("")) || !txfFmDate.getText().equals(""))) {
            enableButtons();
        }
    }

    /**
     * Provisional mode needs no dates, so the pickers are disabled and cleared. disableButtons
     * runs last, after any enableButtons fired by the txfFmDate text handler when the clear
     * changes that field. The buttons therefore end disabled until the grid is clicked or focused.
     */
    void rbnProv_itemStateChanged(ItemEvent e) {
        txfFmDate.setEnabled(false);
        txfFromDate.setEnabled(false);
        txfToDate.setEnabled(false);

        txfToDate.setText("");
        txfFromDate.setText("");
        txfFmDate.setText("");

        disableButtons();
    }

    /**
     * History mode enables and clears the pickers and disables the buttons until a date or range
     * is set.
     */
    void rbnHist_itemStateChanged(ItemEvent e) {
        txfFmDate.setEnabled(true);

        txfFromDate.setEnabled(true);
        txfToDate.setEnabled(true);

        txfToDate.setText("");
        txfFromDate.setText("");
        txfFmDate.setText("");

        disableButtons();
    }

    /**
     * Choosing the single date clears the range. The hint appears only while the picker is
     * editable.
     */
    void txfFmDate_focusGained(FocusEvent e) {
        txfToDate.setText("");
        txfFromDate.setText("");

        if (!txfFmDate.isEditable()) {
            return;
        }
        Session.showStatusMsg("Click to select date");
    }

    void txfFmDate_focusLost(FocusEvent e) {
        Session.showStatusMsg("");
    }

    void txfFmDate_mouseEntered(MouseEvent e) {
        if (!txfFmDate.isEditable()) {
            return;
        }
        Session.showStatusMsg("Click to select date");
    }

    void txfFmDate_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    /**
     * Any change to the single date, including clearing it, empties the From and To fields and
     * enables the buttons. getHistStmnts relies on this when it saves and restores the range
     * around clearing txfFmDate.
     */
    void txfFmDate_textValueChanged(DocumentEvent e) {
        txfFromDate.getText();
        txfToDate.getText();

        if (!txfFromDate.getText().equals("")) {
            txfFromDate.setText("");
        }
        if (!txfToDate.getText().equals("")) {
            txfToDate.setText("");
        }
        enableButtons();
    }

    /**
     * Focusing the range start clears the single date. When that field held a value, its text
     * handler also empties From and To.
     */
    void txfFromDate_focusGained(FocusEvent e) {
        txfFmDate.setText("");
        if (!txfFromDate.isEditable()) {
            return;
        }
        Session.showStatusMsg("Click to select date");
    }

    void txfFromDate_focusLost(FocusEvent e) {
        Session.showStatusMsg("");
    }

    void txfFromDate_mouseEntered(MouseEvent e) {
        if (!txfFromDate.isEditable()) {
            return;
        }
        Session.showStatusMsg("Click to select date");
    }

    void txfFromDate_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    /**
     * A change to the range start needs no action; the To handler enables the buttons once both
     * ends are set.
     */
    void txfFromDate_textValueChanged(DocumentEvent documentEvent) {
    }

    /**
     * Focusing the range end also clears the single date. This hint checks isEnabled rather than
     * isEditable.
     */
    void txfToDate_focusGained(FocusEvent e) {
        txfFmDate.setText("");
        if (!txfToDate.isEnabled()) {
            return;
        }
        Session.showStatusMsg("Click to select date");
    }

    void txfToDate_focusLost(FocusEvent e) {
        Session.showStatusMsg("");
    }

    void txfToDate_mouseEntered(MouseEvent e) {
        if (!txfToDate.isEnabled()) {
            return;
        }
        Session.showStatusMsg("Click to select date");
    }

    void txfToDate_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    /**
     * Enables the buttons only when both range ends are set.
     */
    void txfToDate_textValueChanged(DocumentEvent documentEvent) {
        if (!txfToDate.getText().equals("") && !txfFromDate.getText().equals("")) {
            enableButtons();
        }
    }

    /**
     * Returns true when the history criteria are usable; otherwise it shows a message and returns
     * false. prevBussdate and txfAvailDate must parse first. A single date only has to lie between
     * the available date and the business date, both included. For a range, a missing end is
     * filled in and written back to its picker, then both ends are checked against the bounds and
     * each other. With no date set, calFrom and calTo keep the current time.
     */
    boolean validate_dates() {
        String invalidDate = "N";
        int iFrom = 0;
        int iFm = 0;
        int iTo = 0;

        Calendar calFrom = new GregorianCalendar();
        Calendar calFm = new GregorianCalendar();
        Calendar calTo = new GregorianCalendar();
        Calendar calBussDate = null;
        Calendar calAvailDate = null;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        java.util.Date date = null;
        try {
            date = formatter.parse(prevBussdate);
            calBussDate = new GregorianCalendar();
            calBussDate.setTime(date);
        } catch (Exception e) {
            SBException.showError("Invalid System Date - " + prevBussdate);
            return false;
        }

        try {
            date = formatter.parse(txfAvailDate.getText());
            calAvailDate = new GregorianCalendar();
            calAvailDate.setTime(date);
        } catch (Exception e) {
            SBException.showError("Invalid Available Date - " + txfAvailDate.getText());
            return false;
        }
        if (!txfFmDate.getText().equals("") || txfFmDate.getText().equals("00000000")) {
            try {
                date = formatter.parse(txfFmDate.getText());
                calFm = new GregorianCalendar();
                calFm.setTime(date);
                iFm = 1;
            } catch (Exception e) {
                invalidDate = "Y";
            }
        }
        if (!txfFromDate.getText().equals("") || txfFromDate.getText().equals("00000000")) {
            try {
                date = formatter.parse(txfFromDate.getText());
                calFrom = new GregorianCalendar();
                calFrom.setTime(date);
                iFrom = 1;
            } catch (Exception e) {
                invalidDate = "Y";
            }
        }
        if (!txfToDate.getText().equals("") || txfToDate.getText().equals("00000000")) {
            try {
                date = formatter.parse(txfToDate.getText());
                calTo = new GregorianCalendar();
                calTo.setTime(date);
                iTo = 1;
            } catch (Exception e) {
                invalidDate = "Y";
            }
        }

        // Only the single-date check sets invalidRange; range problems return at once with their
        // own message.
        String invalidRange = "N";
        if (invalidDate.equals("N")) {
            if (iFm != 0) {
                if (calAvailDate.after(calFm) || calBussDate.before(calFm)) {
                    invalidRange = "Y";
                }

            } else {
                // only a from date: default the to date to one month later, capped at the business date
                if ((iFrom != 0) && iTo == 0) {
                    // Example: a From date on the 10th gives a To date on the 10th of the next
                    // month, or the business date if that comes first. Starting on the 31st gives
                    // the last day of a shorter next month.
                    calTo = (GregorianCalendar) calFrom.clone();
                    calTo.add(Calendar.MONTH, 1);
                    if (calBussDate.before(calTo)) {
                        calTo = (GregorianCalendar) calBussDate.clone();
                    }

                    txfToDate.setText(formatter.format(calTo.getTime()));
                }
                // only a to date: default the from date to one month earlier, capped at the available date
                if ((iFrom == 0) && iTo != 0) {

                    // Example: a To date on the 10th gives a From date on the 10th of the previous
                    // month, or the available date if that is later.
                    calFrom = (GregorianCalendar) calTo.clone();
                    calFrom.add(Calendar.MONTH, -1);

                    if (calAvailDate.after(calFrom)) {
                        calFrom = (GregorianCalendar) calAvailDate.clone();

                    }
                    txfFromDate.setText(formatter.format(calFrom.getTime()));
                }
                // The checks run in this order, and the first failure decides the message: From
                // before the available date, To before it, From after the business date, To after
                // it, then To before From.
                if (calAvailDate.after(calFrom)) {
                    SBException.showError("From date exceeds 301 days history information available");
                    return false;
                }
                if (calAvailDate.after(calTo)) {
                    SBException.showError("To date exceeds 301 days history information available");
                    return false;
                }
                if (calBussDate.before(calFrom)) {
                    SBException.showError("From date exceeds " + "the previous business day - " + prevBussdate);
                    return false;
                }
                if (calBussDate.before(calTo)) {
                    SBException.showError("To date exceeds " + "the previous business day - " + prevBussdate);
                    return false;
                }
                if (calTo.before(calFrom)) {
                    SBException.showError("To date smaller than From date");
                    return false;
                }
            }

        }

        // A parse failure in any field takes precedence: the range checks were skipped, and this
        // message is shown instead.
        if (invalidDate.equals("Y")) {
            SBException.showError("Invalid Date - should be in format YYYYMMDD");
            return false;
        }
        if (invalidRange.equals("Y")) {
            SBException.showError("Only 301 days history information available");
            return false;
        }

        return true;
    }

}
