/*
 * Runs a current-account statement screen on two cards: an account list where the user picks a
 * statement type and one or more accounts, and a detail card that shows one statement and steps
 * through its pages, statements and selected accounts. Each fetch builds an SBParams message,
 * sends it through BebSession.getSBOrbClient and reads reply fields in a fixed order into shared
 * fields such as Bal, totalPagesT, strLastStmntNo and noStat, which the next page request sends
 * back. The same fetch and paging logic feeds print previews and exports to text, two-file, CSV
 * and MT940 files. strLabel, chbSelected and the grid selection must be current before any fetch.
 */
package za.co.quabero.crnt_acnt.stmt;

import com.borland.dx.dataset.Column;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.common.business.statements.export.CancelHandler;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.control.VerifyCurrencyField;
import com.borland.jbcl.layout.XYLayout;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.profile.UserProfileManager;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.WritableMatrixSelection;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBClientProxy;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import com.borland.jbcl.model.MatrixLocation;
import za.co.quabero.util.TDSLocator;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.jbcl.control.GridControl;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.WrapGrid;
import java.security.InvalidParameterException;
import java.util.Iterator;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl.AccountTypeEnum;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl.ExportFormatEnum;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl.MT940SwiftAccountTypeEnum;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl.StatementQueryTypeEnum;
import za.co.quabero.common.util.Filer;
import za.co.quabero.dialogs.DlgStatementsExportSelection;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.event.DocumentEvent;
import za.co.quabero.common.business.statements.export.StatementExporter;
import za.co.quabero.common.business.statements.export.impl.StatementExporterImpl;
import za.co.quabero.dialogs.DlgDateFormat;

public class CAStatements extends SBPanel {

	/**
	 * Parses the yyyyMMdd text of the date pickers into Date values for the MT940 export criteria
	 * built in getSelectedCriteria.
	 */
	private DateFormat df = new SimpleDateFormat("yyyyMMdd");

	/**
	 * Branch code of the account being shown, printed or exported, taken from column 0 of the
	 * account grid and left-padded with zeros to four characters before it is used in messages.
	 */
	private String branchCd = "";
	/**
	 * Account number of the current account, from column 2 of the grid padded to nine characters.
	 * The fetch methods send this field as ACCOUNT-NUMBER rather than their own account argument,
	 * so it must be set before any fetch.
	 */
	private String accntSAPNo = "";
	/**
	 * Single statement date sent as FROM-DATE; it is 00000000 when a date range or a statement
	 * number selects the statement instead.
	 */
	private String FmDate = "";
	/**
	 * FromDate and ToDate hold the range of a Specific statement date request; both are 00000000
	 * outside range mode.
	 */
	private String FromDate = "";

	private String ToDate = "";

	/**
	 * Y when a Specific statement date request uses the From/To range, N otherwise. It is sent as
	 * DATES-IND and is read again by the export finally blocks when they choose between the
	 * success and no-data messages.
	 */
	private String DatesInd = "";

	/**
	 * Sent as PRINT-DATE; getDetailPrtData sets it to Y when a range is in use, while
	 * getDetailData and getPrevOrNextStmtDetail send N.
	 */
	private String printDate = "N";

	/**
	 * Total-pages value returned as the fifth field of each detail reply and sent back unchanged
	 * as TOTAL-PAGES-T with the next detail request.
	 */
	private String totalPagesT = "";

	private String strUSER = "";

	private String branchName = "";
	private String accntName = "";
	private String VATRgstnNo = "";

	/**
	 * Earliest date with statement history, the third field of the N COMMON DATA reply; entered
	 * dates before it fail the history-window checks.
	 */
	private String strStmtAvailableFromDate = "";

	/**
	 * Page count returned with page 1 of a history export; a later page request whose five-digit
	 * page number equals it is sent with LAST-CALL Y.
	 */
	private String PgNoOld = "";

	/**
	 * Restart balance carried from one detail reply into the next request. Its parsed sign picks
	 * the SIGN parameter, then the decimal point is removed and the text formatted to 15
	 * characters for RESTART-BAL; an unparseable value counts as zero and gives SIGN +.
	 */
	private String Bal = "0.00";

	/**
	 * Statement number carried across page requests. It is reset to 000 before each new account or
	 * display, and advanced by one, with 999 wrapping to 1, when a page request rolls past the end
	 * of a statement.
	 */
	private String saveStatementNo = "000";

	/**
	 * Set to Y once a history export reply reports pages and writing begins; the export finally
	 * blocks then report success even if other accounts failed.
	 */
	private String writingFiles = "N";

	/**
	 * Page count that drives the export page loops and prepareNextPage; filled from totalPages
	 * after each account's first export request.
	 */
	private int iTotalPages = 0;
	/**
	 * Page count that drives the display and print page loops; raised to iTotPage whenever a
	 * detail reply reports more pages.
	 */
	private int iTotalPages1 = 0;

	/**
	 * Set when a fetch has already shown its own no-data or error message, so
	 * btnStmntDetails_actionPerformed does not show a second one.
	 */
	private boolean already = false;

	private int iCurrRow;
	/**
	 * Index into vSelectedRow of the account on the detail card. The export methods reuse it as
	 * their loop counter, so after an export it points past the last account until
	 * getDataFirstTime wraps it back to 0.
	 */
	private int iCurrRowForMultAccnt;

	/**
	 * 1 when more than one account is selected, 0 otherwise. When 1, a status N reply clears rows
	 * left from the previous account, and the print path still builds canvases for accounts that
	 * returned no data.
	 */
	private int hasMoreAcnt = 0;

	/**
	 * One array of print canvases per selected account, filled by btnPrint_actionPerformed and
	 * handed together to pFrame for a single preview.
	 */
	private PrintCanvas cVas[][];

	/**
	 * Shared cancel flag, set when the user declines to overwrite a file or no file is given, and
	 * passed to StatementExporter for MT940; the export loops stop or return once it is set.
	 */
	private CancelHandler cancelHandler = new CancelHandler();

	/**
	 * Radio button of the statement type currently selected, found by scanning chgStmtType and
	 * left null when none is selected. The fetch and export methods read its text to choose the
	 * RB-PREV-STMNT and RB-SPEC-DAY flags, so a type must be selected before them.
	 */
	private SBRadioButton chbSelected = new SBRadioButton();

	private String strGroupBoxHdr;

	/**
	 * Opening and closing balance, debit and credit totals and entry count returned by each
	 * history export page and sent back with the next page; they are cleared after an account's
	 * last page so the next account starts blank.
	 */
	private String openbal = "", closebal = "", dbtot = "", crtot = "", totent = "";

	/**
	 * Total pages from the history export reply, sent back as TOTAL-PAGES and parsed into
	 * totalPages; reset to 00000 before each account.
	 */
	private String sTotalPages = "";

	/**
	 * Status field returned last in each detail or history reply. The code tests it for M, N and
	 * Y, which decide whether rows are loaded, a placeholder row is shown, the grid is cleared or
	 * a statement rollover happens.
	 */
	private String noStat = "Y";
	
	boolean exportFromDetail = false;
	
	/**
	 * Set by WriteToSAPFiles, StartWriting and StartWritingCsv; once either is true after an
	 * account, later accounts of the same export append instead of prompting.
	 */
	boolean beenAtStartWritingSAP = false;
	boolean beenAtStartWriting = false;
	/**
	 * True while the account-list Print button is fetching and false for the Display button; it is
	 * passed along to the detail fetches.
	 */
	boolean printbtn = true;

	/**
	 * Cleared when a fetch finds no data or fails; btnPrint_actionPerformed rebuilds an account's
	 * canvases only while it is true.
	 */
	boolean hasData = true;
	/**
	 * Checked by getDetailData; while it is false the page totals are updated and the reply is
	 * loaded into the grid.
	 */
	boolean isDone = false;
	boolean nextbtn = false;

	/**
	 * Trimmed reply lines collected before they are written to an export file; emptied at the
	 * start of every write.
	 */
	Vector vExpRec = new Vector(1000, 100);

	SBLabel lblQuestion = new SBLabel();
	SBRadioButton rbnYES = new SBRadioButton();
	SBRadioButton rbnNO = new SBRadioButton();
	SBRadioButton rbnDUMMY = new SBRadioButton();

	/**
	 * Label of the active statement type, set by the radio handlers and compared by exact string
	 * throughout fetch, print and export. Its initial value matches the button selected at the end
	 * of jbInit.
	 */
	String strLabel = "Provisional";

	SBBevelPanel pnlParentCard = new SBBevelPanel();
	/**
	 * Switches between the account-list card, named bevelPanel2, and the detail card, named
	 * pnlStmntDtl.
	 */
	CardLayout cardLayout1 = new CardLayout();
	SBBevelPanel pnlStmnt = new SBBevelPanel();
	SBXYLayout xYLayout2 = new SBXYLayout();
	SBLabel label1 = new SBLabel();
	SBFieldControl txfStmtAvailFm = new SBFieldControl();
	SBGroupBox groupBox1 = new SBGroupBox();
	SBButtonGroup chgStmtType = new SBButtonGroup();
	SBRadioButton rbnPrevStmt = new SBRadioButton();
	SBRadioButton rbnSpecificDay = new SBRadioButton();
	SBRadioButton rbnSpecificStmt = new SBRadioButton();
	SBRadioButton rbnProvisional = new SBRadioButton();
	SBGroupBox groupBox2 = new SBGroupBox();
	SBLabel label3 = new SBLabel();
	SBLabel label4 = new SBLabel();
	SBLabel label5 = new SBLabel();
	SBLabel label6 = new SBLabel();
	SBLabel labelSep = new SBLabel();
	SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
	SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
	SBEasyDatePicker txfToDate = new SBEasyDatePicker();
	SimpleDateFormat PATTERN_YEAR_FIRST =
		new SimpleDateFormat("yyyyMMdd");

	/**
	 * Statement number entry, limited to three digits without decimals to match the
	 * three-character STATEMENT-NO parameter and the 999 wrap of the statement buttons.
	 */
	VerifyCurrencyField txfStmtNo = new VerifyCurrencyField();
	/**
	 * Account list. Its columns are read by position (0 branch, 1 branch name, 2 account number, 3
	 * account name, 4 VAT number) in the fetch and export code, so the column order set in jbInit
	 * must stay as it is.
	 */
	SBDisplayGrid grcAccntList = new SBDisplayGrid();
	SBCheckBox chbListAllAccnt = new SBCheckBox();
	SBButton btnSEARCHinStmnt = new SBButton();
	SBButton btnMultExp = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnStmntDetails = new SBButton();
	SBButton btnHELP = new SBButton();
	SBBevelPanel pnlStmntDtl = new SBBevelPanel();
	SBXYLayout xYLayout5 = new SBXYLayout();
	SBDisplayGrid grcStmtDetails = new SBDisplayGrid();
	/**
	 * Rows of the statement on the detail card. All pages of a statement are fetched into it up
	 * front, and page navigation finds rows by the page number in column 0.
	 */
	SBTableDataSet tdsStmntDtl = new SBTableDataSet();
	Column colPageNo = new Column();
	Column colDetails = new Column();
	Column colServiceFee = new Column();
	Column colTransactionDR = new Column();
	Column colDateSD = new Column();
	Column colBalance = new Column();
	Column colDetailFirstLine = new Column();
	Column colDetailSecondLine = new Column();
	SBButton btnHELPinSD = new SBButton();
	SBTableDataSet tdsStmnt = new SBTableDataSet();
	Column colBranchCd = new Column();
	Column colBranchName = new Column();
	Column colAccntNo = new Column();
	Column colAccountName = new Column();
	Column colAccountStatus = new Column();
	Column colVATRgstnNo = new Column();
	GridLayout gridLayout1 = new GridLayout();
	SBLabel sBLabelControl2 = new SBLabel();
	SBLabel sBLabelControl3 = new SBLabel();
	SBButton btnNEXTAccntInSD = new SBButton();
	SBButton btnNEXTStmntInSD = new SBButton();
	SBButton btnPREVStmntInSD = new SBButton();
	SBButton btnNEXTPageInSD = new SBButton();
	SBButton btnPREVPageInSD = new SBButton();
	SBButton btnAccountList = new SBButton();
	SBLabel lblAccount = new SBLabel();
	SBFieldControl txfAccountNoInSD = new SBFieldControl();
	SBLabel sBLabelControl4 = new SBLabel();
	SBFieldControl txfAccountNameInSD = new SBFieldControl();
	SBFieldControl txfBranchCdInSD = new SBFieldControl();
	SBFieldControl txfBranchNameInSD = new SBFieldControl();
	SBLabel sBLabelControl5 = new SBLabel();
	SBFieldControl txfStmntForInSD = new SBFieldControl();
	SBLabel sBLabelControl6 = new SBLabel();
	SBFieldControl txfStmntNoInSD = new SBFieldControl();
	SBLabel sBLabelControlV = new SBLabel();
	SBFieldControl txfVATRgstnNoInSD = new SBFieldControl();
	/**
	 * strMainFrameSysDate is the first field of the N GET DATE TIME reply and is the exclusive
	 * upper bound of the history window; the others hold the page count, statement number and date
	 * of the last detail reply.
	 */
	String strMainFrameSysDate,
		strLastStmntNo,
		strLastStmntDate,
		strStmntNo,
		strPageNo;
	/**
	 * iTotPage is the page count of the statement on the detail card; totalPages and totalPages1
	 * hold page totals for export and print; loopCnt counts account steps.
	 */
	int iTotPage,
		totalPages,
		totalPages1,
		iCurrPage,
		loopCnt = 0;
	SBParams sbp;
	/**
	 * Last reply received. WriteToFile and WriteToSAPFiles take their lines from this field rather
	 * than from an argument, so it must hold the reply to be written when they run.
	 */
	SBData result, result2;
	SBFieldControl txfPageOf = new SBFieldControl();
	SBFieldControl txfPage = new SBFieldControl();
	SBButton btnPREVAccntInSD = new SBButton();
	Integer[] iLocatedVal;
	/**
	 * Row indexes copied from the grid selection when a display or export starts, so stepping
	 * between accounts works on a fixed list even if the grid selection changes.
	 */
	Vector vSelectedRow = new Vector();
	SBButton btnSEARCHinSD = new SBButton();
	/**
	 * Book balance date from the N BALANCE1 reply; put back into the statement date field whenever
	 * Previous statement is selected.
	 */
	String bookBalDate = null;
	SBXYLayout xYLayout3 = new SBXYLayout();
	SBLabel lblStmnt = new SBLabel();
	SBLabel label2 = new SBLabel();
	Column colCREDIT = new Column();
	SBButton btnPRINTinSD = new SBButton();
	SBGroupBox groupBox3 = new SBGroupBox();
	SBXYLayout xYLayout4 = new SBXYLayout();
	SBGroupBox groupBox4 = new SBGroupBox();
	SBGroupBox groupBox5 = new SBGroupBox();
	SBXYLayout xYLayout7 = new SBXYLayout();
	SBXYLayout xYLayout6 = new SBXYLayout();
	/**
	 * Grid row count recorded before each page is fetched, starting with 0 for page 1.
	 */
	Vector vRowForPage = new Vector(20, 10);
	SBButton btnEXPORTinSD = new SBButton();
	/**
	 * Hidden field holding the statement number on the detail card; the next and previous
	 * statement buttons step from its value.
	 */
	SBFieldControl sBFieldControl1 = new SBFieldControl();

	/**
	 * Export format code chosen in DlgDateFormat: -1 means cancelled, 4 writes a header file and a
	 * data file, 5 uses the MT940 exporter and any other value writes one text file. It is also
	 * sent as EXPAND-DATE.
	 */
	private int dateFormat = 1;

	public CAStatements() {
		try {
			// Components and data sets must exist before the start-up data is loaded into them.
			jbInit();
			getInitalDataFromMainFrame();

		} catch (Exception e) {
			// Any exception from either step is only printed, so the screen can open partly
			// filled.
			e.printStackTrace();
		}
	}


  /**
   * Method to set up all the components and variables.
   * @throws Exception On any error.
   */
  public void jbInit() throws Exception {

    // Read first because every message built later sends this user code, formatted to a width of
    // 5.
    strUSER = SBUser.getUser();

    setForeground(new Color(0, 0, 127));
    addComponentListener(new CAStatements_this_componentAdapter(this));
    this.setFont(new Font("Helvetica", Font.BOLD, 12));
    txfPageOf.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfPageOf.setEditable(false);
    // The page fields are display-only; the paging methods write them and parse them back as
    // integers, so they must hold plain numbers.
    txfPageOf.setEnabled(false);

    txfPage.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfPage.setEditable(false);
    txfPage.setEnabled(false);
    txfPage.addFocusListener(new CAStatements_txfPage_focusAdapter(this));

    btnSEARCHinSD.setText("Search");

    lblStmnt.setForeground(new Color(0, 0, 127));
    lblStmnt.setAlignmentX((float) 0.0);
    lblStmnt.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblStmnt.setText("Current Account - Statements");

    btnSEARCHinStmnt.setText("Search");

    label2.setForeground(new Color(0, 0, 127));
    label2.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    label2.setText("Current Account - Statement Details");

    btnPRINTinSD.setText("Print");
    btnPRINTinSD.addActionListener(new CAStatements_btnPRINTinSD_actionAdapter(this));
    groupBox3.setLayout(xYLayout4);
    groupBox3.setLabel("Account");
    groupBox4.setLayout(xYLayout6);
    groupBox4.setLabel("Statements");
    groupBox5.setLayout(xYLayout7);
    groupBox5.setLabel("Pages");
    btnEXPORTinSD.setText("Export");
    sBFieldControl1.setVisible(false);
    btnEXPORTinSD.addActionListener(new CAStatements_btnEXPORTinSD_actionAdapter(this));
    btnSEARCHinStmnt.addActionListener(new CAStatements_btnSEARCHinStmnt_actionAdapter(this));
    btnSEARCHinSD.addActionListener(new CAStatements_btnSEARCHinSD_actionAdapter(this));
    btnPREVAccntInSD.setText("Previous");
    btnPREVAccntInSD.addActionListener(new CAStatements_btnPREVAccntInSD_actionAdapter(this));
    label1.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label1.setText("Statements available from");
    txfStmtAvailFm.setColumns(10);
    txfStmtAvailFm.setEditable(false);
    txfStmtAvailFm.setEnabled(false);
    txfStmtAvailFm.setAlignment(0);
    groupBox1.setForeground(new Color(0, 0, 127));
    groupBox1.setLabel("Statement Type");
    groupBox2.setLabel("Statement Criteria");
    rbnPrevStmt.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnPrevStmt.setText("Previous statement");
    chgStmtType.add(rbnPrevStmt);
    rbnPrevStmt.addItemListener(new CAStatements_rbnPrevStmt_itemAdapter(this));

    rbnSpecificDay.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnSpecificDay.setText("Specific statement date");
    chgStmtType.add(rbnSpecificDay);
    rbnSpecificDay.addItemListener(new CAStatements_rbnSpecificDay_itemAdapter(this));

    rbnSpecificStmt.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnSpecificStmt.setText("Specific statement");
    chgStmtType.add(rbnSpecificStmt);
    rbnSpecificStmt.addItemListener(new CAStatements_rbnSpecificStmt_itemAdapter(this));

    label3.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label3.setText("Statement date ");
    label4.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label4.setText("Statement no");
    label5.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label5.setText("From Date");
    label6.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    label6.setText("to");
    txfFmDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfFmDate.setEnabled(false);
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
    txfFmDate.getDocument().addDocumentListener(new CAStatements_txfFmDate_textAdapter(this));
    txfFmDate.addKeyListener(new CAStatements_txfFmDate_keyAdapter(this));
    txfFmDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfFmDate.setEnabled(false);
    // Every picker shows dates as yyyyMMdd, the form the validation, the integer window checks and
    // the message parameters all expect.
    txfFmDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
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
    txfFmDate.getDocument().addDocumentListener(new CAStatements_txfFmDate_textAdapter(this));
    txfFmDate.addKeyListener(new CAStatements_txfFmDate_keyAdapter(this));
    txfFromDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfFromDate.setEnabled(false);
    txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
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
    txfFromDate.getDocument().addDocumentListener(new CAStatements_txfFromDate_textAdapter(this));
    txfFromDate.addKeyListener(new CAStatements_txfFromDate_keyAdapter(this));
    txfToDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfToDate.setEnabled(false);
    txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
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
    txfToDate.getDocument().addDocumentListener(new CAStatements_txfToDate_textAdapter(this));
    txfToDate.addKeyListener(new CAStatements_txfToDate_keyAdapter(this));
    txfStmtNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfStmtNo.setEditable(false);
    txfStmtNo.setEnabled(false);
    txfStmtNo.setMaxLength(3);
    txfStmtNo.setDecimalPoints(0);
    txfStmtNo.setText("");
    txfStmtNo.getDocument().addDocumentListener(new CAStatements_txfStmtNo_textAdapter(this));
    txfStmtNo.addKeyListener(new CAStatements_txfStmtNo_keyAdapter(this));
    grcAccntList.setAutoInsert(false);
    grcAccntList.setAutoEdit(false);
    grcAccntList.setColumnCaptions(
        new String[] {"Branch", "Branch Name", "Account Number", "Account Name"});
    grcAccntList.setDataSet(tdsStmnt);
    grcAccntList.setEditInPlace(false);
    grcAccntList.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // Several rows may be selected so display, print and export can run over more than one
    // account.
    grcAccntList.setMultiSelect(true);
    grcAccntList.setShowRollover(true);
    grcAccntList.setReadOnly(true);
    grcAccntList.setShowPopup(false);
    grcAccntList.addActionListener(new CAStatements_grcAccntList_actionAdapter(this));
    grcAccntList.addMouseListener(new CAStatements_grcAccntList_mouseAdapter(this));
    grcStmtDetails.setColumnCaptions(new String[] {
        "Page", "Details", "Service Fee", "Debit", "Credit", "Date", "Balance"
    });
    grcStmtDetails.setDataSet(tdsStmntDtl);
    grcStmtDetails.setEditInPlace(false);
    grcStmtDetails.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    grcStmtDetails.setShowRollover(true);
    grcStmtDetails.setShowPopup(false);
    grcStmtDetails.addMouseListener(new CAStatements_grcStmtDetails_mouseAdapter(this));
    btnHELP.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    btnHELP.setText("Help");
    btnHELP.addActionListener(new CAStatements_btnHELP_actionAdapter(this));
    btnHELP.addKeyListener(new CAStatements_btnHELP_keyAdapter(this));
    btnHELPinSD.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    btnHELPinSD.setText("Help");
    btnHELPinSD.addActionListener(new CAStatements_btnHELPinSD_actionAdapter(this));
    // The page column comes first because TDSLocator searches column 0 for a page number when
    // paging.
    colPageNo.setCaption("Page");
    colPageNo.setColumnName("PageNo");
    colPageNo.setDisplayMask("");
    colPageNo.setDataType(3);
    colPageNo.setWidth(4);
    colBranchCd.setColumnName("Branch");
    colBranchCd.setDataType(5);
    colBranchCd.setDisplayMask("000000");
    colBranchCd.setWidth(7);
    colBranchName.setCaption("Branch Name");
    colBranchName.setColumnName("Branch_Name");
    colBranchName.setDataType(16);
    colBranchName.setWidth(20);
    colAccntNo.setCaption("Account Number");
    colAccntNo.setColumnName("Account_No");
    colAccntNo.setDisplayMask("0000000000000");
    colAccntNo.setDataType(5);
    colAccntNo.setWidth(20);
    colCREDIT.setColumnName("Credit");
    colCREDIT.setDisplayMask("#,###,###,###,##0.00");
    colCREDIT.setEditable(false);
    colCREDIT.setDataType(10);
    colCREDIT.setWidth(15);
    colDetails.setCaption("Details");
    colDetails.setColumnName("Details");
    colDetails.setDataType(16);
    colDetails.setWidth(33);
    colServiceFee.setCaption("Service Fee");
    colServiceFee.setColumnName("Service_Fee");
    colServiceFee.setDisplayMask("#,###,###,##0.00");
    colServiceFee.setDataType(10);
    colServiceFee.setWidth(8);
    colTransactionDR.setCaption("Debit");
    colTransactionDR.setColumnName("Transaction");
    colTransactionDR.setDisplayMask("#,###,###,###,##0.00");
    colTransactionDR.setDataType(10);
    colTransactionDR.setWidth(15);
    colDateSD.setCaption("Date");
    colDateSD.setColumnName("DateSD");
    colDateSD.setDisplayMask("");
    colDateSD.setDataType(4);
    colDateSD.setWidth(9);
    colBalance.setCaption("Balance");
    colBalance.setColumnName("Balance");
    colBalance.setDisplayMask("#,###,###,###,##0.00");
    colBalance.setDataType(10);
    colBalance.setWidth(16);
    colVATRgstnNo.setCaption("VAT Rgstn No");
    colVATRgstnNo.setColumnName("VAT Rgstn No");
    colVATRgstnNo.setDataType(16);
    colVATRgstnNo.setWidth(10);
    colDetailFirstLine.setCaption("Details");
    colDetailFirstLine.setColumnName("DetailFirstLine");
    colDetailFirstLine.setDataType(16);
    colDetailFirstLine.setWidth(30);
    // Both detail-line columns stay hidden on screen; printing shows the first one in place of
    // Details, and removeEmptyLines drops rows whose first line is blank.
    colDetailFirstLine.setVisible(0);
    colDetailSecondLine.setCaption("Details");
    colDetailSecondLine.setColumnName("DetailSecondLine");
    colDetailSecondLine.setDataType(16);
    colDetailSecondLine.setWidth(30);
    colDetailSecondLine.setVisible(0);
    gridLayout1.setRows(4);
    btnPrint.setForeground(new Color(0, 0, 127));
    btnPrint.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    btnPrint.setText("Print");
    btnPrint.addActionListener(new CAStatements_btnPrint_actionAdapter(this));
    btnMultExp.setForeground(new Color(0, 0, 127));
    btnMultExp.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    btnMultExp.setText("Export");
    btnMultExp.addActionListener(new CAStatements_btnMultExp_actionAdapter(this));
    sBLabelControl2.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControl2.setText("Page no");
    sBLabelControl3.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControl3.setText("of");
    btnNEXTAccntInSD.setText("Next");
    btnNEXTAccntInSD.addActionListener(new CAStatements_btnNEXTAccntInSD_actionAdapter(this));
    btnPREVStmntInSD.setText("Previous");
    btnPREVStmntInSD.addActionListener(new CAStatements_btnPREVStmntInSD_actionAdapter(this));
    btnNEXTStmntInSD.setText("Next");
    btnNEXTStmntInSD.addActionListener(new CAStatements_btnNEXTStmntInSD_actionAdapter(this));
    btnNEXTPageInSD.setText("Next");
    btnNEXTPageInSD.addActionListener(new CAStatements_btnNEXTPageInSD_actionAdapter(this));
    btnPREVPageInSD.setActionCommand("");
    btnPREVPageInSD.setText("Previous");
    btnPREVPageInSD.addActionListener(new CAStatements_btnPREVPageInSD_actionAdapter(this));
    colAccountName.setCaption("Account Name");
    colAccountName.setColumnName("Account_Name");
    colAccountName.setDataType(16);
    colAccountName.setWidth(30);
    colAccountStatus.setCaption("Status");
    colAccountStatus.setColumnName("Status");
    colAccountStatus.setDataType(16);
    colAccountStatus.setWidth(20);
    chbListAllAccnt.setText("Select All");
    chbListAllAccnt.addItemListener(new CAStatements_chbListAllAccnt_itemAdapter(this));
    btnStmntDetails.setText("Display");
    btnAccountList.setText("Select New");
    lblAccount.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    lblAccount.setText("Account");
    txfAccountNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfAccountNoInSD.setText("");
    txfAccountNoInSD.setEditable(false);
    txfAccountNoInSD.setEnabled(false);
    sBLabelControl4.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControl4.setText("Branch");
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
    sBLabelControl5.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControl5.setText("Statement for");
    txfStmntForInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfStmntForInSD.setText("");
    txfStmntForInSD.setEditable(false);
    txfStmntForInSD.setEnabled(false);
    sBLabelControl6.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControl6.setText("Statement no");
    txfStmntNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfStmntNoInSD.setText("");
    txfStmntNoInSD.setEditable(false);
    txfStmntNoInSD.setEnabled(false);
    sBLabelControlV.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    sBLabelControlV.setText("VAT Registration");
    txfVATRgstnNoInSD.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    txfVATRgstnNoInSD.setText("");
    txfVATRgstnNoInSD.setEditable(false);
    txfVATRgstnNoInSD.setEnabled(false);
    btnAccountList.addActionListener(new CAStatements_btnAccountList_actionAdapter(this));
    btnStmntDetails.addActionListener(new CAStatements_btnStmntDetails_actionAdapter(this));
    pnlStmntDtl.setLayout(xYLayout5);
    rbnProvisional.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    rbnProvisional.setText("Provisional");
    chgStmtType.add(rbnProvisional);
    rbnProvisional.addItemListener(new CAStatements_rbnProvisional_itemAdapter(this));
    setBackground(java.awt.Color.WHITE);

    this.setLayout(new BorderLayout());

    /*
     * Create the bevel panel for Statement and Display grid
     */
    pnlParentCard.setLayout(cardLayout1);
    pnlStmnt.setLayout(new BorderLayout());

    // Panel for statement
    JPanel contentPanel = new JPanel();
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

    JPanel pnlLblPgHeader = new JPanel();
    pnlLblPgHeader.add(lblStmnt);

    JPanel pnlRadioBtnSpDate = new JPanel();
    pnlRadioBtnSpDate.setLayout(new FlowLayout(FlowLayout.LEADING));
    groupBox1.setLayout(xYLayout3);
    groupBox2.setLayout(xYLayout3);

    pnlRadioBtnSpDate.add(groupBox1);
    groupBox1.add(rbnPrevStmt, new SBXYConstraints(2, 1, 200, 20));
    groupBox1.add(rbnSpecificDay, new SBXYConstraints(2, 24, 200, 20));
    groupBox1.add(rbnSpecificStmt, new SBXYConstraints(2, 48, 200, 20));
    groupBox1.add(rbnProvisional, new SBXYConstraints(2, 71, 200, 20));
    groupBox1.setPreferredSize(new Dimension(300, 130));
    pnlRadioBtnSpDate.add(groupBox2);
    groupBox2.add(txfStmtAvailFm, new SBXYConstraints(181, 3, 85, 20));
    groupBox2.add(label1, new SBXYConstraints(2, 3, 165, 20));
    groupBox2.add(txfFmDate, new SBXYConstraints(181, 28, 85, 20));
    groupBox2.add(label3, new SBXYConstraints(2, 28, 165, 20));
    groupBox2.add(txfFromDate, new SBXYConstraints(75, 52, 85, 20));
    groupBox2.add(txfToDate, new SBXYConstraints(181, 52, 85, 20));
    groupBox2.add(label5, new SBXYConstraints(2, 52, 68, 20));
    groupBox2.add(label6, new SBXYConstraints(164, 52, 17, 20));
    groupBox2.add(txfStmtNo, new SBXYConstraints(181, 77, 85, 20));
    groupBox2.add(label4, new SBXYConstraints(2, 77, 165, 20));
    groupBox2.setPreferredSize(new Dimension(300, 130));
    contentPanel.add(pnlLblPgHeader);
    contentPanel.add(pnlRadioBtnSpDate);

    // Display Grid Panel
    JPanel pnlGridStmnt = new JPanel();
    pnlGridStmnt.setLayout(new BoxLayout(pnlGridStmnt, BoxLayout.Y_AXIS));
    pnlGridStmnt.add(grcAccntList);

    // Bottom Panel First Layer contains select all and buttons
    JPanel pnlChckBxSelAll = new JPanel();
    pnlChckBxSelAll.setLayout(new BoxLayout(pnlChckBxSelAll, BoxLayout.LINE_AXIS));
    pnlChckBxSelAll.add(chbListAllAccnt);
    pnlChckBxSelAll.add(Box.createHorizontalGlue());
    JPanel pnlBtnsStmnt = new JPanel();
    pnlBtnsStmnt.setLayout(new FlowLayout(FlowLayout.TRAILING));
    pnlBtnsStmnt.add(btnSEARCHinStmnt);
    pnlBtnsStmnt.add(btnMultExp);
    pnlBtnsStmnt.add(btnPrint);
    pnlBtnsStmnt.add(btnStmntDetails);
    pnlBtnsStmnt.add(btnHELP);
    pnlChckBxSelAll.add(pnlBtnsStmnt);
    pnlStmnt.add(contentPanel, java.awt.BorderLayout.PAGE_START);
    pnlStmnt.add(pnlGridStmnt, java.awt.BorderLayout.CENTER);
    pnlStmnt.add(pnlChckBxSelAll, java.awt.BorderLayout.PAGE_END);

    // Add above panel into the parent card 1
    pnlParentCard.add(pnlStmnt, "bevelPanel2");

    /*
     * BEVEL PANEL 2 Bevel Panel Statement Details layout: Border
     */
    pnlStmntDtl.setLayout(new BorderLayout());

    JPanel pnlhdr = new JPanel();
    pnlhdr.setLayout(new BoxLayout(pnlhdr, BoxLayout.Y_AXIS));

    // Top header panel title panel
    JPanel pnlLblPgHeaderDtl = new JPanel();
    pnlLblPgHeaderDtl.add(label2);
    JPanel pnlLblAccntDtl = new JPanel();
    pnlLblAccntDtl.setLayout(new XYLayout());

    pnlLblAccntDtl.add(txfAccountNoInSD, new SBXYConstraints(61, 7, 119, 20));
    pnlLblAccntDtl.add(txfAccountNameInSD, new SBXYConstraints(181, 7, 186, 20));
    pnlLblAccntDtl.add(txfBranchCdInSD, new SBXYConstraints(61, 30, 119, 20));
    pnlLblAccntDtl.add(txfBranchNameInSD, new SBXYConstraints(181, 30, 186, 20));
    pnlLblAccntDtl.add(txfStmntForInSD, new SBXYConstraints(491, 7, 74, 20));
    pnlLblAccntDtl.add(txfVATRgstnNoInSD, new SBXYConstraints(696, 7, 82, 20));
    pnlLblAccntDtl.add(txfStmntNoInSD, new SBXYConstraints(491, 30, 74, 20));
    pnlLblAccntDtl.add(txfPage, new SBXYConstraints(657, 30, 41, 20));
    pnlLblAccntDtl.add(txfPageOf, new SBXYConstraints(729, 30, 49, 20));
    pnlLblAccntDtl.add(lblAccount, new SBXYConstraints(8, 7, 53, 19));
    pnlLblAccntDtl.add(sBLabelControl4, new SBXYConstraints(8, 30, 53, 19));
    pnlLblAccntDtl.add(sBLabelControl5, new SBXYConstraints(389, 7, -1, 19));
    pnlLblAccntDtl.add(sBLabelControlV, new SBXYConstraints(597, 7, -1, 19));
    pnlLblAccntDtl.add(sBLabelControl6, new SBXYConstraints(389, 30, -1, 19));
    pnlLblAccntDtl.add(sBLabelControl2, new SBXYConstraints(597, 30, 56, 20));
    pnlLblAccntDtl.add(sBLabelControl3, new SBXYConstraints(705, 30, 17, 20));
    // Added to the layout though hidden, so it can carry the current statement number for the
    // statement buttons without being seen.
    pnlLblAccntDtl.add(sBFieldControl1, new SBXYConstraints(629, 19, -1, -1));
    labelSep.setText(" ");
    pnlLblAccntDtl.add(labelSep, new SBXYConstraints(8, 47, 20, 20));

    pnlhdr.add(pnlLblPgHeaderDtl);
    pnlhdr.add(pnlLblAccntDtl);

    // Display Statement Details Table
    JPanel pnlGrid = new JPanel();
    pnlGrid.setLayout(new BoxLayout(pnlGrid, BoxLayout.Y_AXIS));
    pnlGrid.add(grcStmtDetails);

    // Footer Panel for Statement Details
    JPanel pnlftr = new JPanel();
    pnlftr.setLayout(new BoxLayout(pnlftr, BoxLayout.Y_AXIS));

    JPanel pnlPgAccntStmt = new JPanel();
    pnlPgAccntStmt.setLayout(new FlowLayout(FlowLayout.TRAILING));
    pnlPgAccntStmt.add(groupBox3);
    groupBox3.setPreferredSize(new Dimension(320, 50));
    groupBox3.add(btnAccountList, new SBXYConstraints(3, 0, 90, 20));
    groupBox3.add(btnPREVAccntInSD, new SBXYConstraints(110, 0, 90, 20));
    groupBox3.add(btnNEXTAccntInSD, new SBXYConstraints(215, 0, 90, 20));
    pnlPgAccntStmt.add(groupBox4);
    groupBox4.setPreferredSize(new Dimension(220, 50));
    groupBox4.add(btnPREVStmntInSD, new SBXYConstraints(6, 0, 90, 20));
    groupBox4.add(btnNEXTStmntInSD, new SBXYConstraints(107, 0, 90, 20));

    pnlPgAccntStmt.add(groupBox5, new SBXYConstraints(563, 392, 219, 52));
    groupBox5.setPreferredSize(new Dimension(220, 50));
    groupBox5.add(btnPREVPageInSD, new SBXYConstraints(6, 0, 90, 20));
    groupBox5.add(btnNEXTPageInSD, new SBXYConstraints(107, 0, 90, 20));

    JPanel pnlBtnSD = new JPanel();
    pnlBtnSD.setLayout(new FlowLayout(FlowLayout.TRAILING));
    pnlBtnSD.add(btnSEARCHinSD, new SBXYConstraints(479, 446, 90, 20));
    pnlBtnSD.add(btnPRINTinSD, new SBXYConstraints(578, 446, 90, 20));
    pnlBtnSD.add(btnHELPinSD, new SBXYConstraints(678, 446, 90, 20));
    pnlftr.add(pnlPgAccntStmt);
    pnlftr.add(pnlBtnSD);
    pnlStmntDtl.add(pnlhdr, java.awt.BorderLayout.PAGE_START);
    pnlStmntDtl.add(pnlGrid, java.awt.BorderLayout.CENTER);
    pnlStmntDtl.add(pnlftr, java.awt.BorderLayout.PAGE_END);
    pnlParentCard.add(pnlStmntDtl, "pnlStmntDtl");

    this.add(pnlParentCard);

    // Provisional starts selected, matching the initial value of strLabel.
    chgStmtType.setSelected(rbnProvisional.getModel(), true);
    // Users passing this profile check get an extra Status column; getInitalDataFromMainFrame also
    // merges a second account list for the same users.
    if (UserProfileManager.testAccess("TPFACLNTCLNTTTOG")) {
      tdsStmnt.setColumns(new Column[] {colBranchCd, colBranchName, colAccntNo, colAccountName,
          colVATRgstnNo, colAccountStatus});
    } else {
      tdsStmnt.setColumns(new Column[] {colBranchCd, colBranchName, colAccntNo, colAccountName,
          colVATRgstnNo});
    }
    // This order fixes the column indexes used when printing: index 1 is Details and index 7 is
    // DetailFirstLine.
    tdsStmntDtl.setColumns(new Column[] {colPageNo, colDetails, colServiceFee, colTransactionDR,
        colCREDIT, colDateSD, colBalance, colDetailFirstLine, colDetailSecondLine});
    // Start with nothing selected so Display, Export and Print stay disabled until an account is
    // picked.
    grcAccntList.getSelection().removeRange(0, 0, grcAccntList.getRowCount(),
        grcAccntList.getColumnCount());
    btnPrint.setEnabled(false);
    // Runs last so it reaches every panel built above.
    setAllComponentsToWhiteBg(this);
  }

	/**
	 * Walks the component tree depth first, recursing into each container before colouring it.
	 * Only panels, group boxes, radio buttons and check boxes are set white; any other component
	 * keeps its background.
	 */
	private void setAllComponentsToWhiteBg(Container pnlStmnt2) {
		Component[] components = pnlStmnt2.getComponents();
		Container panel;
		for (Component component : components) {
			if(component instanceof Container){
				panel = (Container)component;
				setAllComponentsToWhiteBg(panel);
			}
			if(component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton ||
					component instanceof SBCheckBox){
				component.setBackground(Color.WHITE);
			}
	    }
	}

	/**
	 * Loads the starting data with requests in order: system date, book balance date, account
	 * list, then the history window. If the first request fails nothing else is loaded and no
	 * message appears; a failed history-window request shows its error and leaves the pickers
	 * without date limits.
	 */
	protected void getInitalDataFromMainFrame()
	{
	  sbp = new SBParams();
	  sbp.setMessageId("N GET DATE TIME");
	  sbp.addParam("USER-C",SBUtils.formatString(strUSER,0,5));
	  sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));


	  result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if(!result.hasError())
      {
		strMainFrameSysDate = result.nextField();


		// Get Book Balance Date
		sbp = new SBParams();
		sbp.setMessageId("N BALANCE1");
		sbp.addParam("USER-C",SBUtils.formatString(strUSER,0,5));
		sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));

		result = BebSession.getSBOrbClient(sbp).getData(sbp);
		// Read without an error check; it stays in the statement date field only until the N
		// COMMON DATA step below replaces it.
		bookBalDate = result.nextField();

		txfFmDate.setText(bookBalDate);

		if (UserProfileManager.testAccess("TPFACLNTCLNTTTOG")) {
			SBClientProxy.resetCache();
		}

        // The base account list is requested with ORIGIN BACC; users passing the profile check
        // also get a CACC list, and the two replies are merged into the list's data set.
        sbp = new SBParams();
        sbp.setMessageId("N ACCOUNT LIST ENQ");
        sbp.addParam("USER",SBUtils.formatString(strUSER,0,5));
        sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
        sbp.addParam("ORIGIN","BACC");
        sbp.addParam("ACCOUNT","00000000000000000");
        sbp.addParam("FUNCTION","STATM");
        sbp.addParam("EOF","N");


		result = BebSession.getSBOrbClient(sbp).getData(sbp);


		if (UserProfileManager.testAccess("TPFACLNTCLNTTTOG")) {
			SBClientProxy.resetCache();

			sbp = new SBParams();
			sbp.setMessageId("N ACCOUNT LIST ENQ");
			sbp.addParam("USER",SBUtils.formatString(strUSER,0,5));
			sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
			sbp.addParam("ORIGIN","CACC");
			sbp.addParam("ACCOUNT","00000000000000000");
			sbp.addParam("FUNCTION","STATM");
			sbp.addParam("EOF","N");

			result2 = BebSession.getSBOrbClient(sbp).getData(sbp);
			try{
				tdsStmnt.open();
				// Errors while opening or filling the list are shown but do not stop the remaining
				// requests.
				tdsStmnt.setMultipleSBData(result, result2, true);
				int i = 0;
			}
			catch(DataSetException dse)
			{
			  SBException.showError(dse);

			}
			catch(NullPointerException npe)
			{
			   SBException.showError(npe);
			}
		} else {

			try
			{
		      tdsStmnt.open();
		      tdsStmnt.setSBData(result, true);
		      int i = 0;
			}
			catch(DataSetException dse)
			{
			  System.out.println("getInitalDataFromMainFrame() : DataSetException Open");
			  SBException.showError(dse);
			  dse.printStackTrace();
			}
			catch(NullPointerException npe)
			{
				System.out.println("getInitalDataFromMainFrame() : NullPointerEx. Open");
			   SBException.showError(npe);
			   npe.printStackTrace();
			}
		}

      // get available from date from system

      sbp = new SBParams();
      sbp.setMessageId("N COMMON DATA");
      sbp.addParam("USER",SBUtils.formatString(strUSER,0,5));
      sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
      sbp.addParam("ORIGIN-ID","BACC");

      result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if(!result.hasError())
      {
		// Reply layout: the first field is the latest selectable date, the second is skipped, the
		// third is the first date with history.
		String maxDateStr = result.nextField();
		SimpleDateFormat dmyFormat = new SimpleDateFormat("yyyyMMdd");

		result.nextField();


		strStmtAvailableFromDate = result.nextField();
		txfStmtAvailFm.setText(strStmtAvailableFromDate);


        //get date from system and add one day for max date to be set on date pickers
        try {

    		Date maxDate = dmyFormat.parse(maxDateStr);
    		Calendar cal = Calendar.getInstance();
    		cal.setTime(maxDate);
    		// The pickers allow one day beyond the reply's latest date, with Calendar rolling over
    		// month and year. A value that does not parse as yyyyMMdd shows an error and returns
    		// before the minimum date is set.
    		cal.add(Calendar.DAY_OF_MONTH, 1); // add one day
    		txfFmDate.setMaxDate(cal.getTime());
    		txfFromDate.setMaxDate(cal.getTime());
    		txfToDate.setMaxDate(cal.getTime());
        }
        catch(Exception e)
        {
           SBException.showError("Invalid Max Date - " + maxDateStr);
           return;
        }

        // The statement date field starts at the first available date, and that same text then
        // becomes the minimum date of all three pickers.
        txfFmDate.setText(strStmtAvailableFromDate);

        //set min date - Statements available period

        String fmDate = txfFmDate.getText();
        SimpleDateFormat dmyFormat2 = new SimpleDateFormat("yyyyMMdd");
        try {

			Date minDate = dmyFormat2.parse(fmDate);
			txfFmDate.setMinDate(minDate);
			txfFromDate.setMinDate(minDate);
			txfToDate.setMinDate(minDate);
        }
        catch(Exception e)
        {
           SBException.showError("Invalid Min Date - " + fmDate);
           return;
        }

      }
      else
      {
         SBException.showError(result.getError());
         return;
      }
      }
    }

	/**
	 * Runs on selection and on deselection. On selection it enables the single date and both range
	 * pickers, clears them and the statement number, and enables Export. strLabel is set either
	 * way, so the value left behind comes from whichever handler fired last.
	 */
	void rbnSpecificDay_itemStateChanged(ItemEvent ie)
	{
		if (rbnSpecificDay.isSelected())
		{
			txfFmDate.setText("");
		}

		else
		{
			txfFmDate.setText("");
		}

		chbListAllAccnt.setEnabled(true);

		if (rbnSpecificDay.isSelected())
		{
			 btnMultExp.setEnabled(true);

			 txfFmDate.setEnabled(true);
			 txfFromDate.setEnabled(true);
			 txfToDate.setEnabled(true);
			 txfStmtNo.setEditable(false);
			 txfStmtNo.setEnabled(false);
			 txfStmtNo.setText("");
			 txfToDate.setText("");
			 txfFromDate.setText("");
			 txfFmDate.setText("");
		}
		strLabel = "Specific statement date";

		EnableDisableBtnDETAILS();
	}

	/**
	 * Previous statement uses the book balance date: it is written into the statement date field
	 * on selection, while every date input and the statement number are disabled.
	 */
	void rbnPrevStmt_itemStateChanged(ItemEvent ie)
	{
		if(rbnPrevStmt.isSelected())
		{
			txfFmDate.setText(bookBalDate);
		}
		else
		{
			txfFmDate.setText("");
		}

		chbListAllAccnt.setEnabled(true);
		txfStmtNo.setEditable(false);
		txfFmDate.setEnabled(false);
		txfFromDate.setEnabled(false);
		txfToDate.setEnabled(false);
		txfStmtNo.setEnabled(false);
		txfStmtNo.setText("");
		txfToDate.setText("");
		txfFromDate.setText("");
		strLabel = "Previous statement";
		EnableDisableBtnDETAILS();
	}

	/**
	 * Specific statement works on one account only, so the selection and Select All are cleared
	 * and Select All is disabled; only the statement number can be edited.
	 */
	void rbnSpecificStmt_itemStateChanged(ItemEvent ie)
	{

		WritableMatrixSelection obj = grcAccntList.getSelection();
		chbListAllAccnt.setSelected(false);
		grcAccntList.getSelection().removeRange(0, 0, grcAccntList.getRowCount()-1, grcAccntList.getColumnCount()-1);
		chbListAllAccnt.setEnabled(false);

		txfStmtNo.setEditable(true);
		txfFmDate.setEnabled(false);
		txfFromDate.setEnabled(false);
		txfToDate.setEnabled(false);
		txfStmtNo.setEnabled(true);
		txfFmDate.setText("");
		txfToDate.setText("");
		txfFromDate.setText("");
		strLabel = "Specific statement";
		EnableDisableBtnDETAILS();
	}

	/**
	 * Provisional needs no input, so all date and number entries are disabled; the statement date
	 * field keeps its text.
	 */
	void rbnProvisional_itemStateChanged(ItemEvent ie)
	{
		txfStmtNo.setEditable(false);
		txfFmDate.setEnabled(false);
		txfFromDate.setEnabled(false);
		txfToDate.setEnabled(false);
		txfStmtNo.setEnabled(false);
		txfStmtNo.setText("");
		txfToDate.setText("");
		txfFromDate.setText("");
		strLabel = "Provisional";
		EnableDisableBtnDETAILS();

		// Select All stays available because Provisional may run over many accounts.
		chbListAllAccnt.setEnabled(true);
	}

	void grcAccntList_mouseClicked(MouseEvent e)
	{
		// A manual click breaks "list all", so the tick is removed before the clicked row is
		// selected; unticking clears the whole selection.
		if (chbListAllAccnt.isSelected())
		{
			chbListAllAccnt.setSelected(false);
		}

		// The clicked row is added to the existing selection, so successive clicks build up a
		// multi-account selection.
		int iRow = grcAccntList.getSubfocus().row;
		int iCol = grcAccntList.getSubfocus().column;

		WritableMatrixSelection selModels = grcAccntList.getSelection();
		selModels.enableSelectionEvents(true);
		selModels.addRange(iRow, 0, iRow, grcAccntList.getColumnCount()-1);
		grcAccntList.invalidate();

		// The buttons are refreshed only when the active type already has the input it needs;
		// otherwise they keep their current state.
		if ((strLabel.equals("Specific statement date") && !txfFmDate.getText().trim().equals("")))
		{
			EnableDisableBtnDETAILS();
		}
		else if (strLabel.equals("Specific statement") && !txfStmtNo.getText().trim().equals(""))
		{
			EnableDisableBtnDETAILS();
		}

		else if (strLabel.equals("Provisional") || strLabel.equals("Previous statement") )
		{
			EnableDisableBtnDETAILS();
		}
	}

	/**
	 * Enables Display, Export and Print when a type is chosen, the grid selection count is
	 * non-zero and the type's input is present: a statement date for Specific statement date, a
	 * number for Specific statement. The document listeners on the date and number fields set the
	 * same three buttons without checking the selection, so whichever ran last decides their
	 * state.
	 */
	void EnableDisableBtnDETAILS()
	{
		int iSelect = (grcAccntList.getSelection()).getCount();
		Object obj;
		Enumeration e = chgStmtType.getElements();
		// Leaves chbSelected on the selected radio button, or null after the last element when
		// none is selected.
		while (e.hasMoreElements())
		{
			obj = e.nextElement();
			if (!(obj instanceof SBRadioButton))
			{
				continue;
			}
			chbSelected = (SBRadioButton)obj;
			if (chbSelected.isSelected())
			{
				break;
			}
			else
			{
			   chbSelected = null;
			}
		}

		try
		{
			if (chbSelected == null || iSelect == 0)
			{
				btnStmntDetails.setEnabled(false);
				btnMultExp.setEnabled(false);
				btnPrint.setEnabled(false);
			}
			else
			{
				if (strLabel.equals("Provisional") || strLabel.equals("Previous Statement"))
				{
					btnStmntDetails.setEnabled(true);
					btnMultExp.setEnabled(true);
					btnPrint.setEnabled(true);
				}
				else if (strLabel.equals("Specific statement date") && (txfFmDate.getText().trim().equals("") ))
				{
					btnStmntDetails.setEnabled(false);
					btnMultExp.setEnabled(false);
					btnPrint.setEnabled(false);
				}
				else if (strLabel.equals("Specific statement") && txfStmtNo.getText().trim().equals(""))
				{
					btnStmntDetails.setEnabled(false);
					btnMultExp.setEnabled(false);
					btnPrint.setEnabled(false);
				}
				else
				{
				  btnStmntDetails.setEnabled(true);
				  btnMultExp.setEnabled(true);
				  btnPrint.setEnabled(true);
				}
			}
		}
		catch(NullPointerException npe)
		{
			// A NullPointerException during the checks enables all three buttons.
			btnStmntDetails.setEnabled(true);
			btnMultExp.setEnabled(true);
			btnPrint.setEnabled(true);
		}

		btnStmntDetails.invalidate();
		btnStmntDetails.validate();
	}

	/**
	 * Validates the criteria, snapshots the selected rows and fetches the first account's
	 * statement, showing the detail card on success. Checks run in order: date format, history
	 * window, statement number, then the single-account rule for Specific statement.
	 */
	void btnStmntDetails_actionPerformed(ActionEvent ae)
	{
		// printbtn false marks a display run; the other flags and the account step count start
		// fresh.
		printbtn = false;
		nextbtn = false;
		isDone = false;

		loopCnt = 0;
		String invalidDateInd = "N";
		String historyInd = "N";
		String stmtNoInd = "N";

		// A date field is format-checked only when it holds text; Validation.isValidDate returns
		// non-zero for a date it rejects.
		if ((!txfFmDate.getText().equals("") || txfFmDate.getText().equals("00000000"))
				&& Validation.isValidDate(txfFmDate)!=0)
		{
			invalidDateInd = "Y";
		}

		if ((!txfFromDate.getText().equals("") || txfFromDate.getText().equals("00000000"))
				&& Validation.isValidDate(txfFromDate)!=0)
		{
			invalidDateInd = "Y";
		}

		if ((!txfToDate.getText().equals("") || txfToDate.getText().equals("00000000"))
				&& Validation.isValidDate(txfToDate)!=0)
		{
			invalidDateInd = "Y";
		}

		// The history window is checked only when every entered date is well formed.
		if (invalidDateInd.equals("N"))
		{
			String txfFmDateStr = txfFmDate.getText();
			String fmstartDateStr = txfStmtAvailFm.getText();
			String toDateStr = txfToDate.getText();
			String fmDateStr = txfFromDate.getText();
			DatesInd = "N";

			// In Specific statement date mode any text in From or To switches to range mode.
			if (strLabel.equals("Specific statement date"))
			{
				if(toDateStr.equals("") && fmDateStr.equals(""))
				{
					DatesInd = "N";
				}
				else
				{
					DatesInd = "Y";
				}

			}

			//only if Format is correct then test if fmDate is in history and there is data for this period
			if (strLabel.equals("Specific statement date"))
			{
				if (DatesInd.equals("N"))
				{
					// Compared as yyyyMMdd integers, d <= start - 1 is the same as d < start, so
					// the window runs from the first available date up to, but not including, the
					// system date.
					if (Integer.parseInt(txfFmDateStr) <=	(Integer.parseInt(fmstartDateStr)-1) || Integer.parseInt(txfFmDateStr) >= Integer.parseInt(strMainFrameSysDate))
					{
						historyInd = "Y";
					}
				}
				else
				{
                    // Each entered end of the range must lie in the same window as the single
                    // date. An empty end is not parsed and sets no limit.
                    if (enteredOutsideWindow(fmDateStr, fmstartDateStr) || enteredOutsideWindow(toDateStr, fmstartDateStr))
						{
							historyInd = "Y";
						}
				}
			}
		}
		if (strLabel.equals("Specific statement"))
		{
			strStmntNo = txfStmtNo.getText();
			try
			{
				// Zero, negative and non-numeric statement numbers are all rejected.
				int test = Integer.parseInt(strStmntNo);
				if (test<0 || test ==0)
				{
					stmtNoInd = "Y";
				}
			}
			catch(NumberFormatException e1 )
			{
				stmtNoInd = "Y";
			}
		}

		if (invalidDateInd.equals("Y"))
		{
			SBException.showError("Invalid Date - should be in format YYYYMMDD");
		}
		else if (historyInd.equals("Y"))
		{
		   SBException.showError("History only available from " + txfStmtAvailFm.getText());
		}
		else if (stmtNoInd.equals("Y"))
		{
			SBException.showError("Invalid Statement Number");
		}
		else
		{
			int i = 0;

			// Account stepping is only switched on below when more than one account is selected.
			btnNEXTAccntInSD.setEnabled(false);
			btnPREVAccntInSD.setEnabled(false);

			// The detail lines stay hidden on screen; printing shows one of them in its own grid.
			colDetailFirstLine.setVisible(0);
			colDetailSecondLine.setVisible(0);
			pnlStmnt.requestFocus();
			try {

				 // The selection is copied so later grid clicks do not change the list being
				 // stepped through.
				 vSelectedRow.removeAllElements();
				 int iCounter=1,posi;
				Vector intVector = grcAccntList.getSelectedRowIndexes();
				int intAccToClear = intVector.size();
				for(posi = 0;posi<intAccToClear;posi++){
					vSelectedRow.addElement(intVector.elementAt(posi));
				}
				vSelectedRow.trimToSize();

				int lst = intVector.size();
				// More than one account turns on the Next account button on the detail card.
				if (lst > 1)
				{
					hasMoreAcnt = 1;
					btnNEXTAccntInSD.setEnabled(true);
				} else {
					hasMoreAcnt = 0;
				}
				iCurrRowForMultAccnt = 0;
				if (strLabel.equals("Specific statement") && lst>1) {
					SBException.showError("Select only one account for Specific statements");
				} else {

					// Each display starts from statement 000 so page rollovers count from the
					// reply's own statement number.
					saveStatementNo = "000";
					// getDataFirstTime returns true on error; the detail card opens only after a
					// clean first fetch.
					if(!getDataFirstTime())
					{
						cardLayout1.show(pnlParentCard, "pnlStmntDtl");
					} else
					{
						// already is set when the fetch has shown its own message; the generic one
						// is shown only otherwise.
						if(!already){
							SBException.showError("No Data available");
							already = false;
						}
					}
		    	}
			}catch(ArrayIndexOutOfBoundsException ae1){
				// An empty selection makes getDataFirstTime read past the end of vSelectedRow,
				// which lands here.
				SBException.showError("Please select an account");
			}
		}
	}

    /**
     * Exports each selected account in turn to the given files. For each account the dates are
     * derived from the active type, the first reply is written with an overwrite prompt, and for
     * history statements the remaining pages are fetched and appended. The array must hold one
     * file, or two for dateFormat 4, and a message box reports the outcome.
     */
    void getExport(File[] exportedFiles) {
      System.out.println("export");

      boolean writingToFilesUnsuccessful = false;
      int printer                 = 1;
      int rowFromGrid             = 0;
      boolean missingaccntNo      = false;

      // Cleared so the first account's write prompts before overwriting; once set, later accounts
      // append.
      this.beenAtStartWriting     = false;
      this.beenAtStartWritingSAP  = false;

      try {
        vSelectedRow.removeAllElements();

        /* Make sure that we aren't trying to export more than one account if it is a specific
        ** statement
        */
        Vector vSlctRow = grcAccntList.getSelectedRowIndexes();
        int amountSelected = vSlctRow.size();
        if (   this.strLabel.equals("Specific statement") 
            && (amountSelected > 1)
           ) {
           SBException.showError("Select only one account for Specific statements");
           writingToFilesUnsuccessful = true;
           this.writingFiles          = "N";
        }
        else {
          // The selection is copied before the loop so grid changes during the export do not
          // affect it.
          for (int a=0; a<amountSelected; a++) {
            vSelectedRow.addElement(vSlctRow.elementAt(a));
          }

          vSelectedRow.trimToSize();

          try {
            rowFromGrid = Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).toString());
          }
          catch (Exception e) {
            missingaccntNo = true; 
          }

          boolean writingToSAP  = false;
          int selectedrows      = vSelectedRow.size();
          // With no selection the loop still runs once, and reading element 0 lands in the Please
          // select an account handler.
          if (selectedrows == 0) {
            selectedrows=1;
          }

          // A cancel left over from an earlier export must not stop this one.
          cancelHandler.setCancelled(false);
          this.writingFiles = "N";

          for (iCurrRowForMultAccnt=0;iCurrRowForMultAccnt<selectedrows;iCurrRowForMultAccnt++) {
            try {
              rowFromGrid = Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).toString());
              this.branchCd    = SBUtils.LPAD(grcAccntList.get(rowFromGrid,0).toString(), 4, '0');
              this.accntSAPNo  = SBUtils.LPAD(grcAccntList.get(rowFromGrid,2).toString(), 9, '0');
              this.branchName  = grcAccntList.get(rowFromGrid,1).toString();
              this.accntName   = grcAccntList.get(rowFromGrid,3).toString();

              // Dates per type: range mode sends From and To with FmDate zeroed; single-date mode,
              // Provisional and Previous statement send the statement date field with the range
              // zeroed; Specific statement zeroes all three.
              this.FmDate              = "00000000";
              this.DatesInd            = "N";
              if (this.strLabel.equals("Specific statement date")) {
                this.FromDate            = txfFromDate.getText();
                this.ToDate              = txfToDate.getText();

                if (this.ToDate.equals("") && this.FromDate.equals("")) {
                  this.DatesInd = "N";
                }
                else {
                  this.DatesInd = "Y";
                }
              }


              if (   this.strLabel.equals("Specific statement date")
                  || this.strLabel.equals("Provisional"            )
                  || this.strLabel.equals("Previous statement"     )
                 ) {
                if (this.strLabel.equals("Specific statement date")) {
                  if (this.DatesInd.equals("Y")) {
                    this.FmDate   = "00000000";
                    this.FromDate = txfFromDate.getText();
                    this.ToDate   = txfToDate.getText();
                  }
                  else {
                    this.FromDate = "00000000";
                    this.ToDate   = "00000000";
                    this.FmDate   = txfFmDate.getText();
                  }
                }
                else {
                  this.FromDate = "00000000";
                  this.ToDate   = "00000000";
                  this.FmDate   = txfFmDate.getText();
                }
              }

              if (this.strLabel.equals("Specific statement")) {
                this.FromDate = "00000000";
                this.ToDate   = "00000000";
                this.FmDate   = "00000000";
              }

              String strAcctNo  = txfAccountNoInSD.getText();

              if (strAcctNo.length() != 0) {
                strAcctNo = strAcctNo.substring(4, strAcctNo.length());
              }

              // Every type except Specific statement requests statement 000.
              this.strStmntNo="000";
              if (this.strLabel.equals("Specific statement")) {
                this.strStmntNo = txfStmtNo.getText();
              }

              boolean valid = true;
              if (this.strLabel.equals("Specific statement")) {
                try {
                  // Only a negative or non-numeric statement number is rejected on this path.
                  if( Integer.parseInt(this.strStmntNo) < 0 ) {
                    valid = false;
                  }
                }
                catch(NumberFormatException nfe) {
                  valid = false;
                }
              }

              if( !(valid) ) {
                /* The statement number is not valid */
                writingToFilesUnsuccessful = true;
                SBException.showError("Invalid Statement Number");
              }
              else {
                if (this.strLabel.equals("Provisional")) {
                  this.FmDate = txfFmDate.getText();

                  // writingToSAP is false for the first account, so its write goes through the
                  // overwrite prompt; it turns true once writing has begun, making later accounts
                  // append.
                  writingToFilesUnsuccessful = this.getExportProvisionalData(  this.strUSER, 
                                                                               this.branchCd, 
                                                                               this.accntSAPNo, 
                                                                               writingToSAP, 
                                                                               selectedrows,
                                                                               this.FmDate, 
                                                                               exportedFiles 
                                                                            );

                  // Declining the overwrite prompt stops the whole export.
                  if (cancelHandler.isCancelled()) {
                    break;
                  }

                  if (   (this.beenAtStartWriting    && !(cancelHandler.isCancelled())) 
                      || (this.beenAtStartWritingSAP && !(cancelHandler.isCancelled()))
                      ) {
                    writingToSAP = true;
                  }
                }
                else {
                  // Page tracking is reset per account so LAST-CALL and TOTAL-PAGES start fresh.
                  this.PgNoOld = "00001";
                  this.sTotalPages = "00000";

                  writingToFilesUnsuccessful = this.getExportHistoryData(  this.strUSER, 
                                                                           this.branchCd, 
                                                                           this.accntSAPNo, 
                                                                           this.strStmntNo, 
                                                                           "00001",
                                                                           this.FmDate, 
                                                                           this.FromDate, 
                                                                           this.ToDate,
                                                                           writingToSAP,
                                                                           selectedrows, 
                                                                           exportedFiles 
                                                                        );

                  // The first reply's page count decides how many pages follow.
                  this.iTotalPages = this.totalPages;

                  if (cancelHandler.isCancelled()) {
                    break;
                  }

                  if (   (this.beenAtStartWriting    && !(cancelHandler.isCancelled())) 
                      || (this.beenAtStartWritingSAP && !(cancelHandler.isCancelled()))
                      ) {
                    writingToSAP = true;
                  }
                }

                // Reduces to: Provisional, or a history statement with at least one page.
                if (   this.strLabel.equals("Provisional") 
                    || (!this.strLabel.equals("Provisional") && this.iTotalPages != 0)
                   ) {
                  grcStmtDetails.invalidate();
                  grcStmtDetails.validate();
                  btnPREVPageInSD.setEnabled(false);
                  vRowForPage.addElement(new Integer(0));

                  if (   this.strLabel.equals("Provisional") 
                      || writingToFilesUnsuccessful
                     ) {
                  }
                  else {
                    // Pages 2 to N are fetched and appended one by one. For N = 3 the loop
                    // requests pages 2 and 3, then iTotalPages becomes 4 and one more call
                    // requests page 4; prepareNextPage may move any of these requests on to the
                    // next statement number.
                    for (printer=1;printer < this.iTotalPages;printer++) {
                      vRowForPage.addElement(new Integer(grcStmtDetails.getRowCount()));
                      Session.showStatusMsg("Reading page " + String.valueOf(printer + 1) + " of " + String.valueOf(totalPages));
                      this.NextExportPageData(exportedFiles);
                    }

                    this.iTotalPages++;
                    this.NextExportPageData(exportedFiles);

                    // Totals are cleared so the next account's first request sends blank balances.
                    txfPage.setText("1");
                    this.openbal    = "";
                    this.closebal   = "";
                    this.dbtot      = ""; 
                    this.crtot      = "";
                    this.totent     = "";
                    Session.showStatusMsg("");
                  }
                }
                else {
                  // A history statement without pages counts as a failure.
                  writingToFilesUnsuccessful = true;
                }
              }
            }
            catch (ArrayIndexOutOfBoundsException e) {
              writingToFilesUnsuccessful = true;
              SBException.showError("Please select an account");
            }
            catch (Exception e) {
              writingToFilesUnsuccessful = true;
              this.iCurrRowForMultAccnt = 0;
              SBException.showError("Error on extracted data");
            }
          }
        }

        vRowForPage.trimToSize();
      }  
      finally {
        // release the first export file reference
        exportedFiles[0] = null;
  
        // No data is reported when the export failed or a range was used, unless some history page
        // was written; otherwise a cancel reports no data and anything else reports success.
        if (   (   writingToFilesUnsuccessful 
                || !this.DatesInd.equals("N")) 
            && !(this.writingFiles.equals("Y"))
           )
        {
          MessageBox.information(this, "No Data available");
        }
        else {
          if (cancelHandler.isCancelled()) {
            MessageBox.information(this, "No Data available");
          }
          else {
            MessageBox.information(this, "Successfully Exported");
          }
        }
      }
    }

    /**
     * Writes the current reply to the first file, asking before an existing file is replaced.
     * Returns true when the export is cancelled, by a declined prompt or a missing file, and then
     * also sets the shared cancel flag. The lines come from the result field, so it must hold the
     * reply to write.
     */
    public boolean StartWriting(SBData data, File[] exportfiles) {
      boolean esc           = false;
      this.vExpRec.removeAllElements();
      this.beenAtStartWriting = true;

      try {
        if (exportfiles[0]!=null) {
          if (exportfiles[0].exists()) {
            this.lblQuestion.setText("File Exists !! OK to Overwrite ?");
            Session.showStatusMsg(exportfiles[0].getAbsolutePath());
            // On confirmation the file is written with append false, so its old content is
            // replaced.
            if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite ?")) {
              rbnDUMMY.setSelected(true);
              rbnYES.setVisible(true);
              rbnNO.setVisible(true);
              this.validate();
              this.invalidate();
              WriteToFile(exportfiles, false);
            }
            else {
              MessageBox.information(this, "Export Cancelled");
              this.lblQuestion.setText("");
              esc = true;
              this.cancelHandler.setCancelled(true);
            }
          }
          else {
            this.rbnYES.setVisible(false);
            this.rbnNO.setVisible(false);
            this.lblQuestion.setText("");
            Session.showStatusMsg("Exporting to " + exportfiles[0].getAbsolutePath());
            // A new file is written with append true; FileWriter creates it either way.
            WriteToFile(exportfiles, true);
          }
        }
        else {
          // A missing file counts as a cancel.
          esc = true;
          this.cancelHandler.setCancelled(true);
        }
      }
      catch (Exception e) {
        SBException.showError(e);
      }
      return esc ;
    }

    /**
     * Writes every reply line, trimmed, to the first file with CR LF endings. overwrite is handed
     * to FileWriter as its append flag, so true adds to the end and false replaces the file; a
     * write error is shown and ends the write.
     */
    void WriteToFile(File[] exportfiles, boolean overwrite) {
      this.vExpRec.removeAllElements();
      Enumeration e = this.result.elements();

      while (e.hasMoreElements()) {
        String strtoWrite = ((String)e.nextElement()).trim();
        vExpRec.addElement(new String(strtoWrite));
      }

      vExpRec.trimToSize();

      try {
        PrintWriter pwOut = new PrintWriter(  new FileWriter(  exportfiles[0], 
                                                               overwrite
                                                            ), 
                                              true);

        for (int i = 0; i < vExpRec.size(); i++) {
          pwOut.print((String)vExpRec.elementAt(i));
          pwOut.print("\r");
          pwOut.print("\n");
        }

        pwOut.close();

        this.rbnYES.setVisible(false);
        this.rbnNO.setVisible(false);
      }
      catch (IOException ioe) {
        SBException.showError(ioe);
      }
    }

    /**
     * Splits the reply between two files: a line starting with A goes to the first file and any
     * other line to the second, each without its first character, so Axyz writes xyz to the first
     * file. No overwrite prompt is shown, and overwrite is FileWriter's append flag.
     */
    void WriteToSAPFiles(boolean overwrite, File[] exportFiles) {
      this.vExpRec.removeAllElements();
      this.beenAtStartWritingSAP = true;

      Enumeration e = this.result.elements();
      while (e.hasMoreElements()) {
        String strtoWrite = ((String)e.nextElement()).trim();
        vExpRec.addElement(new String(strtoWrite));
      }

      vExpRec.trimToSize();

      PrintWriter pwOutA = null;
      PrintWriter pwOutO = null;
      try {
        pwOutA = new PrintWriter(  new FileWriter(  exportFiles[0], 
                                                                overwrite
                                                             ), 
                                               true);

        pwOutO = new PrintWriter(  new FileWriter(  exportFiles[1], 
                                                                overwrite
                                                             ), 
                                               true);

        for (int i = 0; i < vExpRec.size(); i++) {
          String strtoWrite = (String)vExpRec.elementAt(i);

          if (strtoWrite.startsWith("A")) {
            pwOutA.print(strtoWrite.substring(1));
            pwOutA.print("\r");
            pwOutA.print("\n");
          }
          else {
            pwOutO.print(strtoWrite.substring(1));
            pwOutO.print("\r");
            pwOutO.print("\n");
          }
        }

        this.rbnYES.setVisible(false);
        this.rbnNO.setVisible(false);
      }
      catch (Exception e2) {
        SBException.showError(e2);
      }
      finally {
        // Both writers are closed here, so a failure part-way still releases the files.
        if (pwOutA != null) {
          pwOutA.close();
        }
        if (pwOutO != null) {
          pwOutO.close();
        }
      }
    }

    /**
     * Fetches every page of the current account's statement into the detail grid and fills the
     * header. The account comes from vSelectedRow at iCurrRowForMultAccnt, and a statement type
     * must be selected. Returns true when the first fetch failed, in which case no further pages
     * are fetched.
     */
    boolean getDataFirstTime() {
      boolean    isError    = false;

      // An index past the end, such as after an export loop, wraps back to the first account.
      if (iCurrRowForMultAccnt > vSelectedRow.size()-1) {
        btnPREVAccntInSD.setEnabled(false);
        iCurrRowForMultAccnt = 0;
      }

      /* Retrieve the data for the selected row in the Accounts panel */
      int rowFromGrid = 0;

      for (Enumeration e = chgStmtType.getElements(); e.hasMoreElements();) {
        Object o = e.nextElement();

        if (!(o instanceof SBRadioButton)) {
          continue;
        }

        chbSelected = (SBRadioButton)o;

        if (chbSelected.isSelected()) {
          break;
        }

        chbSelected = null;
      }

      // The button text is the type name compared below, so the radio labels and these strings
      // must match exactly.
      String stmntType = chbSelected.getText();
      btnNEXTPageInSD.setEnabled(true);
      btnPREVPageInSD.setEnabled(true);
      btnPREVStmntInSD.setEnabled(true);
      btnNEXTStmntInSD.setEnabled(true);

      // The VAT number at position 4 is read here as well, so the grid must keep that column.
      rowFromGrid = Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).toString());
      this.branchCd    = SBUtils.LPAD(grcAccntList.get(rowFromGrid,0).toString(), 4, '0');
      this.accntSAPNo  = SBUtils.LPAD(grcAccntList.get(rowFromGrid,2).toString(), 9, '0');
      this.branchName  = grcAccntList.get(rowFromGrid,1).toString();
      this.accntName   = grcAccntList.get(rowFromGrid,3).toString();
      this.VATRgstnNo  = grcAccntList.get(rowFromGrid,4).toString();

      // The header holds 13 and 6 digits: 0000 plus the nine-digit account and 00 plus the
      // four-digit branch, matching the print masks.
      txfAccountNoInSD.setText("0000" + accntSAPNo);
      txfAccountNameInSD.setText(accntName);
      txfBranchCdInSD.setText("00" + branchCd);
      txfBranchNameInSD.setText(branchName);
      txfVATRgstnNoInSD.setText(VATRgstnNo);

      this.FmDate     = "00000000";
      this.DatesInd   = "N";

      if (stmntType.equals("Specific statement date")) {
        this.FromDate           = txfFromDate.getText();
        this.ToDate             = txfToDate.getText();

        if (this.ToDate.equals("") && this.FromDate.equals("")) {
          this.DatesInd = "N";
        }
        else {
          this.DatesInd = "Y";
        }
      }

      if (   stmntType.equals("Specific statement date")
          || stmntType.equals("Provisional"            )
          || stmntType.equals("Previous statement"     )
         ) {
        if (stmntType.equals("Specific statement date")) {
          if (this.DatesInd.equals("Y")) {
            this.FmDate   = "00000000";
            this.FromDate = txfFromDate.getText();
            this.ToDate   = txfToDate.getText();
          }
          else {
            this.FromDate = "00000000";
            this.ToDate   = "00000000";
            this.FmDate   = txfFmDate.getText();
          }
        }
        else {
          this.FromDate = "00000000";
          this.ToDate   = "00000000";
          this.FmDate   = txfFmDate.getText();
        }
      }

      this.strStmntNo = "000";
      if (stmntType.equals("Specific statement")) {
        this.strStmntNo = txfStmtNo.getText();
      }

      try {
        // Provisional statements come as one page; every other type goes through getDetailData for
        // page 00001.
        if (stmntType.equals("Provisional")) {
          this.FmDate = txfFmDate.getText();
          isError = getProvisionalData(strUSER, branchCd, accntSAPNo, true, false);
          // One page for the provisional export and print loops.
          this.iTotalPages=1;
        }
        else {
          // fromNextPage true updates the header fields; hideError false lets iTotPage be read
          // from the reply's page count.
          isError = getDetailData(strUSER, branchCd, accntSAPNo, this.strStmntNo, "00001",
                                 this.FmDate, this.FromDate, this.ToDate, true, false, printbtn);
        }
      }
      finally {
      }

      grcStmtDetails.invalidate();
      grcStmtDetails.validate();
      btnPREVPageInSD.setEnabled(false);
      // Page 1 starts at grid row 0.
      vRowForPage.addElement(new Integer(0));

      // iTotPage comes from the first reply's page count; with one page or fewer, Next page stays
      // disabled.
      if (this.iTotPage <= 1) {
        btnNEXTPageInSD.setEnabled(false);
      }
      else {
        if (!isError) {
          btnNEXTPageInSD.setEnabled(true);

          // For iTotPage = 3 this fetches pages 2 and 3 through NextPageData, recording the grid
          // row count before each.
          for (int i = 1;i < this.iTotPage;i++) {
            vRowForPage.addElement(new Integer(grcStmtDetails.getRowCount()));
            Session.showStatusMsg("Reading page " + String.valueOf(i + 1) + " of " + String.valueOf(this.iTotPage));
            NextPageData(strStmntNo);
          }

          txfPage.setText("1");
          Session.showStatusMsg("");
        }
      }

      vRowForPage.trimToSize();
      return isError;
    }

    /**
     * Loads a given statement number for the current account onto the detail card, with all its
     * pages. flag is true when stepping forward: if no later statement exists, the previous header
     * is kept and the provisional statement shown instead. Account fields are only read from the
     * grid when branchCd is empty.
     */
    void getNewStatement(String stmntNo, boolean flag) {
      for (Enumeration e = chgStmtType.getElements(); e.hasMoreElements();) {
        Object o = e.nextElement();

        if (!(o instanceof SBRadioButton)) {
          continue;
        }

        chbSelected = (SBRadioButton)o;

        if (chbSelected.isSelected()) {
          break;
        }

        chbSelected = null;
      }

      chbSelected.getText();

      /* Retrieve the data for the selected row in the Accounts panel */
      if (this.branchCd.equals("")) {
        int rowFromGrid  = Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).toString());
        this.branchCd    = SBUtils.LPAD(grcAccntList.get(rowFromGrid,0).toString(), 4, '0');
        this.accntSAPNo  = SBUtils.LPAD(grcAccntList.get(rowFromGrid,2).toString(), 9, '0');
        this.branchName  = grcAccntList.get(rowFromGrid,1).toString();
        this.accntName   = grcAccntList.get(rowFromGrid,3).toString();
      }

      // Lookups by statement number send no statement date.
      this.FmDate = "00000000";
      try {
        // flag becomes p_silently, which selects the forward fallback.
        getPrevOrNextStmtDetail(strUSER, branchCd, accntSAPNo, stmntNo, "00001", this.FmDate, true, flag);
      }
      finally {
      }

      grcStmtDetails.invalidate();
      grcStmtDetails.validate();
      vRowForPage.addElement(new Integer(0));

      if (iTotPage<=1) {
        btnNEXTPageInSD.setEnabled(false);
      }
      else {
        btnNEXTPageInSD.setEnabled(true);
        // The statement number is shown here only for a multi-page statement; the statement
        // buttons set it afterwards in the other case.
        txfStmntNoInSD.setText(stmntNo);

        for (int i = 1;i < this.iTotPage;i++) {
          vRowForPage.addElement(new Integer(grcStmtDetails.getRowCount()));
          Session.showStatusMsg("Reading page " + String.valueOf(i + 1) + " of " + String.valueOf(iTotPage));
          NextPageData(stmntNo);
        }

        txfPage.setText("1");
        Session.showStatusMsg("");
      }

      vRowForPage.trimToSize();
      return;
    }

    /**
     * Requests the provisional statement export for one account and writes it. The fourth argument
     * is false for the first written account, which then goes through StartWriting and its prompt,
     * and true for later accounts, which append. With dateFormat 4 the split files are written
     * whatever that argument is. Returns true only when the user cancelled.
     */
    boolean getExportProvisionalData(  String strUSER, 
                                       String branchCd, 
                                       String accntSAPNo, 
                                       boolean overwrite, 
                                       int selectedRows,
                                       String fmDate, 
                                       File[] exportFiles 
                                     ) {
      try {
        this.sbp = new SBParams();
        this.sbp.setMessageId("N CURRENT ACCOUNT PROVISIONAL STATEMENT EXPORT");

        this.sbp.addParam("USER-C",        (SBUtils.formatString(strUSER,     0, 5)));
        this.sbp.addParam("OPER-ID",       (SBUtils.formatString(SBUser.getOperID(),     0, 5)));
        this.sbp.addParam("BRANCH",         branchCd);
        this.sbp.addParam("ACCOUNT-NUMBER", this.accntSAPNo);
        this.sbp.addParam("BALANCE",       (SBUtils.formatString("",           1, 15)));
        this.sbp.addParam("RESTART-KEY",   (SBUtils.formatString("",           0, 75)));
        // The export format code is passed to the server as EXPAND-DATE.
        this.sbp.addParam("EXPAND-DATE",       String.valueOf(this.dateFormat));
        this.sbp.addParam("EOF",           "N");
      
        this.result = BebSession.getSBOrbClient(this.sbp).getData(this.sbp);
      
        boolean writingToFilesUnsuccessful = false;

        if (!this.result.hasError()) {
          // default is listed first but only code 4 takes the two-file path; every other code
          // writes one file.
          switch (this.dateFormat) {
            default:
              if (!overwrite) {
                writingToFilesUnsuccessful = StartWriting(this.result, exportFiles);
              }
              else {
                WriteToFile(exportFiles, true);
              }

              break;

            case 4:
              WriteToSAPFiles(overwrite, exportFiles);
          }
        }
        else {
          // A server error is shown only for a one-account export, so multi-account exports skip
          // such accounts quietly.
          if (selectedRows == 1) {
            SBException.showError(this.result.getError());
          }
        }

        return writingToFilesUnsuccessful;
      }
      finally {
      }
    }

    /**
     * Fetches the provisional statement for the current account onto the detail card; the first
     * argument is sent as USER-C and the account comes from the accntSAPNo field. Returns true on
     * a server error, and shows that error unless p_Silently is true.
     */
    boolean getProvisionalData(String p_HQBranch, String p_branchNo, String p_acntNo, boolean p_Append, boolean p_Silently)
    {
        boolean bGotProvData = false;
        // A provisional statement has no previous or next statement to step to.
        btnPREVStmntInSD.setEnabled(false);
        btnNEXTStmntInSD.setEnabled(false);
        try
        {
            // fetch provisional statement from host/server
            sbp = new SBParams();
            sbp.setMessageId("N PROVISIONAL STATEMENT DETAILS");        
            sbp.addParam("USER-C", SBUtils.formatString(p_HQBranch, 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("BRANCH", p_branchNo);
            sbp.addParam("ACCOUNT-NUMBER", this.accntSAPNo);
            sbp.addParam("EOF", "N");
            
            label2.setText("Current Account - Provisional Statement Details");           
            result = BebSession.getSBOrbClient(sbp).getData(sbp);

            if (!result.hasError())
            {
                btnNEXTPageInSD.setEnabled(false);
                btnPREVPageInSD.setEnabled(false);
                // The provisional statement is dated with the system date read at start-up and
                // shown as statement 000, page 1 of 1.
                txfStmntForInSD.setText(strMainFrameSysDate.toString());
                txfStmntNoInSD.setText("000");
                txfPageOf.setText("1");
                txfPage.setText("1");

                try
                {
                    this.tdsStmntDtl.open();
                    this.tdsStmntDtl.setSBData(result, p_Append);
                }
                catch (DataSetException dse)
                {
                    SBException.showError(dse);
                    dse.printStackTrace();
                }
                catch (NullPointerException npe)
                {
                    SBException.showError(npe);
                }
            }
            else
            {
                // On error the header shows statement 000 and date 00000000.
                bGotProvData = true;
                txfStmntNoInSD.setText("000");
                txfStmntForInSD.setText("00000000");
               if (!p_Silently) SBException.showError(result.getError());
            }
        }
        finally
        {
        }
        return (bGotProvData);
    }

    /**
     * Requests page p_pageNo of statement p_stmtNo for the statement buttons. A reply statement
     * number of 000 means no such statement: stepping back shows a message and loads nothing,
     * while stepping forward (p_silently) restores the previous header and falls back to the
     * provisional statement.
     */
    void getPrevOrNextStmtDetail(String p_HQBranch, String p_branchNo, String p_acntNo, String p_stmtNo, String p_pageNo, String p_extractDate, boolean p_Append, boolean p_silently)
    {
        String strPageNoMax = "00001";                
        // Statement stepping never uses a date range or a print date.
        this.printDate = "N";

        boolean bInhibitDControler = false;
        this.FromDate = "00000000"; 
        this.ToDate = "00000000";
        this.DatesInd = "N";
        
        sbp = new SBParams();
        sbp.setMessageId("N GET STATEMENT DETAIL BY SELECTION");
        sbp.addParam("USER-C", SBUtils.formatString(p_HQBranch, 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("BRANCH", p_branchNo);
        sbp.addParam("ACCOUNT-NUMBER", accntSAPNo);
        sbp.addParam("STATEMENT-NO", p_stmtNo);
        sbp.addParam("FROM-DATE", p_extractDate);
        sbp.addParam("FROM-DATE-S", this.FromDate);
        sbp.addParam("TO-DATE-S", this.ToDate);
        sbp.addParam("DATES-IND", this.DatesInd);
        sbp.addParam("START-STMNT-NO", p_stmtNo);
        sbp.addParam("START-PAGE-NO", p_pageNo);
        sbp.addParam("END-STMNT-NO", "000");
        sbp.addParam("FORWARD-SCROLL", "Y");
        sbp.addParam("RB-PREV-STMNT", "N");
        sbp.addParam("RB-SPEC-DAY", "N");
        sbp.addParam("STAT-NO", p_stmtNo);
        sbp.addParam("PAGE-NO", p_pageNo);
        sbp.addParam("NUMBER-RETURNED", "00000");
        sbp.addParam("EOF", "N");
        sbp.addParam("EOP", "N");
        sbp.addParam("PREV-STATEMENT", " ");
        sbp.addParam("NEXT-STATEMENT", " ");

        // An unparseable balance counts as zero and sends SIGN +.
        double balance = 0;
        try
        {
            balance = new Double(Bal).doubleValue();
        }
        catch(Exception e) {System.out.println("Sign problem");};
        if (balance < 0)
        {
            sbp.addParam("SIGN", "-");
        }
        else
        {
            sbp.addParam("SIGN", "+");
        }
        // The balance is then sent without its decimal point, formatted to 15 characters.
        Bal = SBUtils.removeDecimalPoint(Bal);
        Bal = SBUtils.formatString(Bal.trim(), 1, 15);
        sbp.addParam("RESTART-BAL", Bal);
        sbp.addParam("TOTAL-PAGES-T", this.totalPagesT);
        sbp.addParam("PRINT-DATE", this.printDate);
    
       label2.setText("Current Account - Statement Details");
      
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        // The current header values are kept so they can be restored if the requested statement
        // does not exist.
        String lastStmtNo = sBFieldControl1.getText();
        String lastStmtDate= txfStmntForInSD.getText();  

        // Reply fields in order: page count, statement number, statement date, restart balance,
        // total pages, status; they are read without an error check.
        strPageNo = result.nextField(); //index = 1

        strLastStmntNo = result.nextField();
        strLastStmntDate = result.nextField();//index = 3

        this.Bal = result.nextField();
        this.totalPagesT = result.nextField();//index = 5
        this.noStat = result.nextField();

        if (strLastStmntNo.equals("000")){
            if (!p_silently)
            {
                SBException.showMsg("No more statement information available");
                iTotPage = 1;
                int stmtNo=Integer.parseInt(lastStmtNo);
                stmtNo=stmtNo + 1;
                bInhibitDControler = true;

            }
            else
            {
                txfStmntForInSD.setText(lastStmtDate);
                txfStmntNoInSD.setText(lastStmtNo);
                sBFieldControl1.setText(lastStmtNo);
                if (p_pageNo.equals("00001"))
                    txfPageOf.setText(SBUtils.LTRIM(strPageNoMax,'0'));
                txfPage.setText(SBUtils.LTRIM(p_pageNo,'0'));
                iTotPage = Integer.parseInt(txfPageOf.getText());
                // Forward fallback: the previous header stays, the provisional statement is loaded
                // with its errors shown, and iTotalPages becomes 1.
                getProvisionalData(p_HQBranch, p_branchNo, p_acntNo, p_Append, false);
                iTotalPages = 1;
                btnPREVStmntInSD.setEnabled(true);

            }

            }
        else
        {

            // A found statement enables both statement buttons; Next page is enabled when the
            // reply reports exactly two pages.
            btnPREVStmntInSD.setEnabled(true);
            btnNEXTStmntInSD.setEnabled(true);
            if (strPageNo.equals("00002"))
               btnNEXTPageInSD.setEnabled(true);
            txfStmntForInSD.setText(strLastStmntDate);
            sBFieldControl1.setText(strLastStmntNo);
            if (p_pageNo.equals("00001"))
              txfPageOf.setText(SBUtils.LTRIM(strPageNo,'0'));
            txfPage.setText(SBUtils.LTRIM(p_pageNo,'0'));
            // txfPageOf is rewritten only for page 1, so iTotPage keeps the first page's count for
            // later pages.
            iTotPage = Integer.parseInt(txfPageOf.getText());

        }

        try
        {
            // Skipped after a missing statement so the grid keeps its current rows.
            if (!bInhibitDControler)
            {
               this.tdsStmntDtl.open();
               this.tdsStmntDtl.setSBData(result, p_Append);
               bInhibitDControler = false;
           }

        }
        catch (DataSetException dse)
        {
            SBException.showError(dse);
            dse.printStackTrace();
        }
        catch (NullPointerException npe)
        {
            SBException.showError(npe);
        }
    }

    /**
     * Print variant of getDetailData: fetches one page of the current account's statement for
     * btnPrint_actionPerformed. Returns true for status M, a status N placeholder, a no-data reply
     * outside Specific statement, or any other error; print runs that fail leave hasData false so
     * the account is not printed.
     */
    boolean getDetailPrtData(String p_HQBranch, String p_branchNo, String p_acntNo, String p_stmtNo, String p_pageNo, String p_extractDate, String p_fromDate
        ,String p_toDate, boolean p_Append,boolean p_Print, boolean p_EMail)
    {
        int mod_flag = 1;
        this.DatesInd = "N";
        // When printing or appending in Specific statement date mode the range is re-read from the
        // fields; a blank end becomes 00000000, and either end entered turns on range mode.
        if ((p_Print || p_Append) && strLabel.equals("Specific statement date"))
        {
            p_fromDate = txfFromDate.getText();
            p_toDate = txfToDate.getText();
            if(p_toDate.equals("00000000") || p_toDate.equals(""))
                p_toDate = "00000000";
            if(p_fromDate.equals("00000000") || p_fromDate.equals(""))
                p_fromDate = "00000000";
            if((!p_toDate.equals("00000000")) || (!p_fromDate.equals("00000000")))
            {
                this.DatesInd = "Y";
            }
            else
            {
                this.DatesInd = "N";
            }
        }
        // PRINT-DATE is Y exactly when the range is in use.
        if ((mod_flag != 0) && this.DatesInd.equals("Y"))
            this.printDate = "Y";
        else
            this.printDate = "N";
        // Specific statement ignores all dates.
        if (strLabel.equals("Specific statement"))
        {
            p_extractDate = "00000000";
            p_fromDate = "00000000";
            p_toDate = "00000000";
            this.DatesInd = "N";
        }
        if (mod_flag == 0)
        {
            p_extractDate = p_fromDate;
            if(p_extractDate.equals("00000000") && p_stmtNo.equals("000"))
            	p_extractDate = txfFmDate.getText();
            p_fromDate = "00000000";
            p_toDate = "00000000";
            this.DatesInd = "N";
        }
        boolean isError = false;
        sbp = new SBParams();
        sbp.setMessageId("N GET STATEMENT DETAIL BY SELECTION");
        sbp.addParam("USER-C", SBUtils.formatString(p_HQBranch, 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("BRANCH", p_branchNo);
        sbp.addParam("ACCOUNT-NUMBER", accntSAPNo);
        sbp.addParam("STATEMENT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("FROM-DATE", SBUtils.formatString(p_extractDate, 1, 8));
        sbp.addParam("FROM-DATE-S", SBUtils.formatString(p_fromDate, 1, 8));
        sbp.addParam("TO-DATE-S", SBUtils.formatString(p_toDate, 1, 8));
        sbp.addParam("DATES-IND", this.DatesInd);
        sbp.addParam("START-STMNT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("START-PAGE-NO", p_pageNo);
        sbp.addParam("END-STMNT-NO", "000");
        sbp.addParam("FORWARD-SCROLL", "Y");
        // Provisional matches none of these branches, so neither radio flag is sent for it.
        if (this.chbSelected.getText().equals("Specific statement date"))
        {
            sbp.addParam("RB-PREV-STMNT", "N");
            sbp.addParam("RB-SPEC-DAY", "Y");
        }
        else if (this.chbSelected.getText().equals("Specific statement"))
        {
            sbp.addParam("RB-PREV-STMNT", "N");
            sbp.addParam("RB-SPEC-DAY", "N");
        }
        else if (this.chbSelected.getText().equals("Previous statement"))
        {
            sbp.addParam("RB-PREV-STMNT", "Y");
            sbp.addParam("RB-SPEC-DAY", "N");
        }
        sbp.addParam("STAT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("PAGE-NO", p_pageNo);
        sbp.addParam("NUMBER-RETURNED", "00000");
        sbp.addParam("EOF", "N");
        sbp.addParam("EOP", "N");
        sbp.addParam("PREV-STATEMENT", " ");
        sbp.addParam("NEXT-STATEMENT", " ");

        double balance = 0;
        try
        {
            balance = new Double(Bal).doubleValue();
        }
        catch(Exception e) {System.out.println("Sign problem");};
        if (balance < 0)
        {
            sbp.addParam("SIGN", "-");
        }
        else
        {
            sbp.addParam("SIGN", "+");
        }
        Bal = SBUtils.removeDecimalPoint(Bal);
        Bal = SBUtils.formatString(Bal.trim(), 1, 15);
        sbp.addParam("RESTART-BAL", Bal);
        sbp.addParam("TOTAL-PAGES-T", this.totalPagesT);
        sbp.addParam("PRINT-DATE", this.printDate);
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        label2.setText("Current Account - Statement Details");
        if (!result.hasError())
        {
            // The reply's statement number also becomes strStmntNo for later pages.
            strPageNo = result.nextField(); //index = 1
            strLastStmntNo = result.nextField();
            strStmntNo = strLastStmntNo;
            strLastStmntDate = result.nextField();//index = 3
            this.Bal = result.nextField();
            this.totalPagesT = result.nextField();//index = 5
            this.noStat = result.nextField();
     
            if (this.noStat.equals("N") && !p_pageNo.equals("00001"))
            {
               hasData = true;   
            }else{ 
            	if (this.noStat.equals("N") && p_pageNo.equals("00001"))
            		if (mod_flag ==0 && hasMoreAcnt == 1 )
            		{
            			already = true;
            			isError = true;
            			hasData = false;
            			SBException.showMsg("No Data available");
            		}
            }
              
            // Header fields change only on a call with p_Append set.
            if (p_Append)
            {
              	txfStmntForInSD.setText(strLastStmntDate);
                txfStmntNoInSD.setText(strLastStmntNo);
               
            }

            sBFieldControl1.setText(strLastStmntNo);         

            
            // Blank or zero totals leave totalPages1 as it was.
            if (!this.totalPagesT.equals("") && !this.totalPagesT.equals("00000")  && !this.totalPagesT.equals("     "))
                totalPages1 = Integer.parseInt(this.totalPagesT.toString());
            
           
            // The page count comes from the page-1 reply only.
            if (p_pageNo.equals("00001"))
                txfPageOf.setText(SBUtils.LTRIM(strPageNo, '0'));
            
            txfPage.setText(SBUtils.LTRIM(p_pageNo, '0'));
            
       
           
            if (hasMoreAcnt == 1 && this.noStat.equals("N") &&  mod_flag ==0 )
            {

                try
                {
                	this.tdsStmntDtl.open();
                	this.tdsStmntDtl.deleteAllRows(); 
                              
                }
                catch (DataSetException dse)
                 {
                	 SBException.showError(dse);
                	dse.printStackTrace();              
                
                 }
            }
                // A Specific statement with status M or N has no data and nothing is loaded.
                if ((this.noStat.equals("M") || this.noStat.equals("N")) && strLabel.equals("Specific statement"))
                {
                	already = true;
                	isError = true;
                	hasData = false;
                	SBException.showMsg("No Data available");
                }
                else
                {
                	
                	
                	// Status M is an error with nothing loaded.
                	if (this.noStat.equals("M"))
                	{
                		already = true;
                		isError = true;
                		
                	}
                	else
                	{
                		if(!(this.noStat.equals("M")) && !(p_Print))
                		{
                			try
                			{
                				iTotPage = Integer.parseInt(txfPageOf.getText());
                			}
                			catch(NumberFormatException ex)
                			{
                				already = true;
                				isError = true;
                				hasData = false;
                				SBException.showMsg("No Data available");
                			}
                		}
                		// The print page total never drops below the displayed page count.
                		if(iTotPage > totalPages1)
                		{
                			totalPages1 = iTotPage;
                			iTotalPages1 = iTotPage;
                		}
                		
                		// Status N loads a single placeholder row reading No data, and the call
                		// still counts as an error.
                		if (this.noStat.equals("N") && mod_flag != 0)
                		{
                			isError = true;
                			hasData = true;
                			SBData sbd = new SBData();
                			sbd.setDataBuffer("No data");
                			try
                			{
                				
                				tdsStmntDtl.open();
                				tdsStmntDtl.setSBData(sbd, p_Append);
                				
                			}
                			catch (DataSetException dse)
                			{
                				SBException.showError(dse);
                				dse.printStackTrace();
                			}
                			catch (NullPointerException npe)
                			{
                				SBException.showError(npe);
                			}

                		}
                		else
                			try
                			{
                				if(this.noStat.equals("N") && mod_flag != 0)
                					isError = true;
                				else
                				{
                					tdsStmntDtl.open();
                					tdsStmntDtl.setSBData(result, p_Append);
                				}
                				
                			}
                			catch (DataSetException dse)
                			{
                				SBException.showError(dse);
                				dse.printStackTrace();
                			}
                			catch (NullPointerException npe)
                			{
                				SBException.showError(npe);
                			}

                	}
                }
        }
        else
        {
        	
          String errTxt = result.getError();
          // An error text with this prefix has it removed and the grid cleared, with the page
          // count reset to 1, before the text is examined.
          if (errTxt.startsWith("@MF GEN"))
          {
        	  errTxt = errTxt.substring("@MF GEN".length());
        
        	  try
        	  {
        		  tdsStmntDtl.open();
            	  tdsStmntDtl.deleteAllRows();
        		  strPageNo = "00001";
        	      this.iTotPage = 0;
        	      txfPageOf.setText("1");
        		  
        		  
        	  } catch (DataSetException dse) {
        		  	SBException.showError(dse);
        		  	dse.printStackTrace();        		  
        	  }
           }	  
          if (errTxt.startsWith("NO DATA AVAILABLE")||errTxt.startsWith("No Data"))
          {
              
              // For a Specific statement a no-data reply only shows the history-limit message and
              // is not treated as an error.
              if(strLabel.equals("Specific statement")){
                  SBException.showMsg("Only 1560 days history is available");
              }else{
            	  isError = true;
            	  already = true;
            	  hasData = false;
            	  SBException.showMsg("No Data available");
              }
          }
          else
          {
        	  isError = true;
        	  
        	  // Print runs report the error as a message and mark the account as having no data.
        	  if(!(p_Print))
        		  SBException.showError("Error for the following details: "+errTxt);
        	  else{
            	  hasData = false;
            	  SBException.showMsg("Error for the following details: "+errTxt);
        	  }
          }
        }
        return isError;
    }

    /**
     * Requests one page of the history statement export for the current account and writes it. The
     * first page of the first account goes through the overwrite prompt, and later calls with
     * p_Append true append; dateFormat 4 writes the split files on every page. Returns true on a
     * server error or when the user cancels.
     */
    boolean getExportHistoryData(String p_HQBranch, String p_branchNo, String p_acntNo, String p_stmtNo, String p_pageNo, String p_extractDate,
    		String p_fromDate,String p_toDate, boolean p_Append, int p_bDateFmt,File[] p_batchFile)

    {
        boolean isError = false;
        String tempAcntNo = "";
        
        String firstTime = "";
        String p_selenium = "";

        // The detail card's account header minus its 0000 prefix gives the account shown there;
        // for example 0000 plus 123456789 yields 123456789.
        tempAcntNo = txfAccountNoInSD.getText();
        if(tempAcntNo.length() != 0)
           tempAcntNo = tempAcntNo.substring(4,tempAcntNo.length());
        // marks the call whose page number equals the first page count returned
        if (p_pageNo.equals(PgNoOld))
            p_selenium = "Y";
        else
            p_selenium = "N";
        // Range mode is decided from the arguments: a blank or zero end counts as not entered.
        this.DatesInd = "N";
        if (strLabel.equals("Specific statement date"))
        {
            if((p_toDate.equals("00000000")) || (p_toDate.equals("")))
                p_toDate = "00000000";
            if((p_fromDate.equals("00000000")) || (p_fromDate.equals("")))
                p_fromDate = "00000000";
            if((!p_toDate.equals("00000000")) || (!p_fromDate.equals("00000000")))
            {
               this.DatesInd = "Y";
            }
            else
            {
               this.DatesInd = "N";
            }
        }
        sbp = new SBParams();
        sbp.setMessageId("N CURRENT ACCOUNT HISTORY STATEMENT EXPORT");
        sbp.addParam("USER-C", SBUtils.formatString(p_HQBranch, 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("BRANCH", p_branchNo);
        sbp.addParam("ACCOUNT-NUMBER", accntSAPNo);
        sbp.addParam("STATEMENT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("FROM-DATE", p_extractDate);
        sbp.addParam("FROM-DATE-S", p_fromDate);
        sbp.addParam("TO-DATE-S", p_toDate);
        sbp.addParam("DATES-IND", this.DatesInd);
        sbp.addParam("START-STMNT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("START-PAGE-NO", p_pageNo);
        sbp.addParam("END-STMNT-NO", "000");
        sbp.addParam("FORWARD-SCROLL", "Y");
        if (this.chbSelected.getText().equals("Specific statement date"))
        {
            // RB-SPEC-DAY is Y only when the exported account is the one shown on the detail card.
            if (!accntSAPNo.equals(tempAcntNo))
            {
                sbp.addParam("RB-PREV-STMNT", "N");
                sbp.addParam("RB-SPEC-DAY", "N");
            }
            else
            {
                sbp.addParam("RB-PREV-STMNT", "N");
                sbp.addParam("RB-SPEC-DAY", "Y");
            }

        }
        else if (this.chbSelected.getText().equals("Specific statement"))
        {
            sbp.addParam("RB-PREV-STMNT", "N");
            sbp.addParam("RB-SPEC-DAY", "N");
        }
        else if (this.chbSelected.getText().equals("Previous statement"))
        {
            sbp.addParam("RB-PREV-STMNT", "Y");
            sbp.addParam("RB-SPEC-DAY", "N");
        }
        sbp.addParam("STAT-NO", SBUtils.formatString(p_stmtNo, 1, 3));
        sbp.addParam("PAGE-NO", p_pageNo);
        sbp.addParam("LAST-CALL", p_selenium);
        sbp.addParam("EXPAND-DATE", String.valueOf(this.dateFormat));
        sbp.addParam("NUMBER-RETURNED", "00000");
        // Running totals from the previous page reply are sent back with each request.
        sbp.addParam("OPEN-BAL", SBUtils.formatString(this.openbal, 1, 15));
        sbp.addParam("CLOSE-BAL", SBUtils.formatString(this.closebal, 1, 15));
        sbp.addParam("DB-TOT", SBUtils.formatString(this.dbtot, 1, 15));
        sbp.addParam("CR-TOT", SBUtils.formatString(this.crtot, 1, 15));
        sbp.addParam("NO-ENTRIES", SBUtils.formatString(this.totent.trim(),1, 5));
        sbp.addParam("TOTAL-PAGES", this.sTotalPages);
        result = BebSession.getSBOrbClient(sbp).getData(sbp);
        if (!result.hasError())
        {
            // Reply fields in order: page count, statement number, statement date, opening and
            // closing balance, debit and credit totals, entry count, total pages, status.
            strPageNo = result.nextField(); //index = 1
            strLastStmntNo = result.nextField();
            strLastStmntDate = result.nextField(); //index = 3
            this.openbal = result.nextField();
            this.closebal = result.nextField();
            this.dbtot = result.nextField();
            this.crtot = result.nextField();
            this.totent = result.nextField();
            this.sTotalPages = result.nextField(); //index = 9
            this.noStat = result.nextField();
            if (!this.sTotalPages.equals(""))
                totalPages = Integer.parseInt(this.sTotalPages.toString());
            // The first page's count is kept in PgNoOld for the LAST-CALL test on later pages.
            if (p_pageNo.equals("00001"))
            {
                 PgNoOld = strPageNo;
                 txfPageOf.setText(SBUtils.LTRIM(strPageNo,'0'));
            }
            txfPage.setText(SBUtils.LTRIM(p_pageNo,'0'));
            // A page count of 000 means this request has nothing to write.
            if (!strPageNo.equals("000"))

            {


                writingFiles = "Y";
                this.iTotPage = Integer.parseInt(txfPageOf.getText());
                if (this.iTotPage > this.totalPages)
                    this.totalPages = this.iTotPage;

                    // Format 4 writes the split files on every page; other formats prompt on the
                    // first write and append afterwards.
                    switch (this.dateFormat)
                    {
                        case 4: this.WriteToSAPFiles(p_Append,p_batchFile);
                                break;
                        default: if (!p_Append)
                            isError = this.StartWriting(result,p_batchFile);
                        else
                            this.WriteToFile(p_batchFile,true);
                    }
            }

        }
        else
        {
            // A server error ends this account with its message shown.
            isError = true;
            SBException.showError(result.getError());
        }


        return isError;
    }

  // Requests one page of statement details and loads it into the details grid
  boolean getDetailData(String strUSER,String branchCd,String account,String stmntNo,String pageNo,String stmntDate,String specificFromDate,String toDate,boolean fromNextPage,boolean hideError, boolean btnPrint11){

    // With isUsed false, PRINT-DATE is sent as N and the dates are folded into a single FROM-DATE
    // below.
    boolean isUsed = false;
    DatesInd = "N";
    System.out.println("This is the statement date from "+txfFromDate.getText());

    // On a first call or hidden-error call in Specific statement date mode, the range is re-read
    // from the fields and blank ends become 00000000.
    if((hideError || fromNextPage)  && strLabel.equals("Specific statement date")) {
      specificFromDate = txfFromDate.getText();
      toDate = txfToDate.getText();
     if(toDate.equals("00000000") || toDate.equals("") ){
       toDate = "00000000";
     } if((specificFromDate.equals("00000000")|| specificFromDate.equals(""))){
         specificFromDate = "00000000";
        } if (toDate.equals("00000000") &&  specificFromDate.equals("00000000")){
      DatesInd = "N";
      } else { DatesInd = "Y";}

    }

    if(isUsed  && DatesInd.equals("Y")) {
      printDate = "Y";
    }else{
      printDate = "N";
    }
    
    // Specific statement sends no dates.
    if(strLabel.equals("Specific statement")){
        stmntDate = "00000000"; 
        specificFromDate = "00000000"; 
        toDate = "00000000"; 
        DatesInd = "N";
     
     } 
 
    // The dates collapse into FROM-DATE: the From value when set, otherwise the statement date
    // field if the statement number is 000. For Previous statement From is 00000000 and the number
    // 000, so the statement date field is sent; a Specific statement number such as 005 keeps
    // FROM-DATE at 00000000.
    if(isUsed == false){
    	stmntDate = specificFromDate;
      if(stmntDate.equals("00000000") && stmntNo.equals("000")){
        stmntDate = txfFmDate.getText();
      } 
      specificFromDate="00000000";
      toDate="00000000";
      DatesInd="N";
    } 


    boolean hasError = false;
    sbp = new SBParams();
    sbp.setMessageId("N GET STATEMENT DETAIL BY SELECTION");
    sbp.addParam("USER-C",SBUtils.formatString(strUSER,0,5));
    sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
    sbp.addParam("BRANCH",branchCd);
    sbp.addParam("ACCOUNT-NUMBER",accntSAPNo);
    sbp.addParam("STATEMENT-NO",SBUtils.formatString(stmntNo,1,3));
    sbp.addParam("FROM-DATE",SBUtils.formatString(stmntDate,1,8));
    sbp.addParam("FROM-DATE-S",SBUtils.formatString(specificFromDate,1,8));
    sbp.addParam("TO-DATE-S",SBUtils.formatString(toDate,1,8));
    sbp.addParam("DATES-IND",DatesInd);
    sbp.addParam("START-STMNT-NO",SBUtils.formatString(stmntNo,1,3));
    sbp.addParam("START-PAGE-NO",pageNo);
    sbp.addParam("END-STMNT-NO","000");
    sbp.addParam("FORWARD-SCROLL", "Y");

    // Statement selection radio button
    if (chbSelected.getText().equals("Specific statement date"))
    {
      sbp.addParam("RB-PREV-STMNT","N");
      sbp.addParam("RB-SPEC-DAY","Y");
    }else
    if (chbSelected.getText().equals("Specific statement"))
    {
      sbp.addParam("RB-PREV-STMNT","N");
      sbp.addParam("RB-SPEC-DAY","N");  
    }else
    if (chbSelected.getText().equals("Previous statement")) // the user selected the previous statement button
    {
      sbp.addParam("RB-PREV-STMNT","Y");
      sbp.addParam("RB-SPEC-DAY","N");
    }
  
    sbp.addParam("STAT-NO",SBUtils.formatString(stmntNo,1,3));
    sbp.addParam("PAGE-NO",pageNo);
    sbp.addParam("NUMBER-RETURNED","00000");
    sbp.addParam("EOF", "N");
    sbp.addParam("EOP", "N");
    sbp.addParam("PREV-STATEMENT", " "); 
    sbp.addParam("NEXT-STATEMENT", " "); 
  
    double balance =0.00;
    try {
      balance = new Double(Bal).doubleValue();
    }catch(Exception ex) {
      System.out.println("Sign problem");
    }

    if (balance < 0)
      sbp.addParam("SIGN", "-");
    else
      sbp.addParam("SIGN", "+");

    Bal = SBUtils.removeDecimalPoint(Bal);
    Bal = SBUtils.formatString(Bal.trim(),1,15);

    sbp.addParam("RESTART-BAL",Bal.toString());

    sbp.addParam("TOTAL-PAGES-T", totalPagesT);
    sbp.addParam("PRINT-DATE", printDate);

    result = BebSession.getSBOrbClient(sbp).getData(sbp);
    label2.setText("Current Account - Statement Details");

    if (!result.hasError()) {

      // Reply fields: page count, statement number, statement date, restart balance, total pages,
      // status.
      strPageNo = result.nextField(); // page no
      strLastStmntNo = result.nextField(); // statement no
      strStmntNo = strLastStmntNo;
      strLastStmntDate = result.nextField(); // statement date
      Bal = result.nextField(); // restart balance
 
      totalPagesT = result.nextField(); // total pages
      noStat = result.nextField();

      if(noStat.equals("N") && !pageNo.equals("00001") ) {
	 hasData = true;
      }

      // Only the first call of a display updates the header; page follow-ups leave it alone.
      if (fromNextPage) {
        txfStmntForInSD.setText(strLastStmntDate);
        txfStmntNoInSD.setText(strLastStmntNo);
      }

      sBFieldControl1.setText(strLastStmntNo);

      if (!totalPagesT.equals("") && !totalPagesT.equals("00000") && !totalPagesT.equals("     ")) {
        totalPages1 = Integer.parseInt(totalPagesT.toString());
      }

      // The page count is taken from the page-1 reply only.
      if(pageNo.equals("00001")){ 
        txfPageOf.setText(SBUtils.LTRIM(strPageNo, '0'));
      }

      txfPage.setText(SBUtils.LTRIM(pageNo, '0'));

	
    // With several accounts, a status N reply clears rows left from the previous account.
    if(hasMoreAcnt == 1) {//Yes another account exist
     if(noStat.equals("N") && isUsed == false ) {
      //This means there is no more data.
        try {
          tdsStmntDtl.open();
          tdsStmntDtl.deleteAllRows();
      }catch(DataSetException e) {
          SBException.showError(e);
          e.printStackTrace();
       }  //clear the grid
      } //end of noStat N
    }  

   // Specific statement with status M or N reports no data and loads nothing.
   if ((noStat.equals("M") || noStat.equals("N")) && strLabel.equals("Specific statement")) {
        already = true;
          hasError = true;
          hasData = false;
          SBException.showMsg("No Data available");
    } else {
   // Status M is an error and loads nothing.
   if(noStat.equals("M")) {
         already = true;
         hasError = true;
   }else {
        try{
         if(noStat.equals("M") ) {
         }  else {      
            // Unless hideError is set, iTotPage is re-read from the page-count field; a value that
            // is not a number clears the grid.
            if(!hideError) {
              iTotPage = Integer.parseInt(txfPageOf.getText());
            }
          }
        }catch(NumberFormatException nf) {
            try {
               tdsStmntDtl.open();
               tdsStmntDtl.deleteAllRows();
            }catch(DataSetException e) {
               SBException.showError(e);
               e.printStackTrace();
            } //clear the grid
        } 

      
        // While isDone is false the page total is raised to iTotPage and the reply is loaded.
        if(isDone == false) {
           if (iTotPage > totalPages1) {
             totalPages1 = iTotPage;
             iTotalPages1 = iTotPage;
           }
         
          if(noStat.equals("N") && DatesInd.equals("Y") && isUsed )  {   
            hasError = true;
            SBData data = new SBData();
            data.setDataBuffer("No data");
          try {
             tdsStmntDtl.open();
             tdsStmntDtl.setSBData(data, fromNextPage);
          }catch(DataSetException e) {
             SBException.showError(e);
             e.printStackTrace();
          }catch(NullPointerException ne) {
             SBException.showError(ne);
          }

          }else{
            try {
               if (noStat.equals("N") && isUsed  ) {
                 hasError = true;
               }else {

                 tdsStmntDtl.open();
                 tdsStmntDtl.setSBData(result, fromNextPage);

                 // A status N reply for page 1 is loaded and then cleared again, leaving the grid
                 // empty.
                 if(noStat.equals("N") ) {
                   if(pageNo.equals("00001") ){    //Page no = 00001
                    //clear the grid
                    try {
                         tdsStmntDtl.open();
                         tdsStmntDtl.deleteAllRows();
                         Session.showStatusMsg("");
                    }catch(DataSetException e) {
                          SBException.showError(e);
                          e.printStackTrace();
                    }  
                   }
                 } //end of noStat
               }
            }catch(DataSetException e) {
                 SBException.showError(e);
                 e.printStackTrace();
            }catch(NullPointerException ne) {
                 SBException.showError(ne);
            }
         }
       }// end of if Done
    }// end of if M
    }
  
   } else {
      String strError = result.getError();
        // Same prefix handling as getDetailPrtData: strip it, clear the grid and reset the page
        // count to 1.
        if (strError.startsWith("@MF GEN")) {
            strError = strError.substring("@MF GEN".length());
            try {
               tdsStmntDtl.open();
               tdsStmntDtl.deleteAllRows();
               strPageNo = "00001";
               iTotPage = 0;
               txfPageOf.setText("1");
            }catch(DataSetException e) {
               SBException.showError(e);
               e.printStackTrace();
            }//clear the grid
        }

    // A no-data reply for a Specific statement only shows the history limit; for other types it
    // marks no data and sets the error flag.
    if (strError.startsWith("NO DATA AVAILABLE") || strError.startsWith("No Data")) {
       if(strLabel.equals("Specific statement")){
           SBException.showMsg("Only 1560 days history is available");
         } else { 
           hasError = true;
           already = true;
           hasData = false;
           SBException.showMsg("No Data available");
          }
    } else {
        // Other errors set already, so the caller shows no second message, and are shown unless
        // hideError is set.
        hasError = true;
        already =true;
          if (!hideError){
           SBException.showError("Error for the following details : "+strError);
              }
    }
  }//end else check for error
  // true for status M, a no-data reply outside Specific statement, or an error reply.
  return hasError;
}

// Shows the account list and loads it when the grid is still empty
void btnAccountList_actionPerformed(ActionEvent e) {
 // Going back to the list clears the detail grid and page state so the next display starts fresh.
 try{ //clear the grid
     tdsStmntDtl.open();
     tdsStmntDtl.deleteAllRows();
     strPageNo = "00001";
     iTotPage = 0;
     txfPageOf.setText("1");
  }catch(DataSetException e2) {
        SBException.showError(e2);
        e2.printStackTrace();
  }
 
  Session.showStatusMsg(" ");
  // A new empty vector replaces the account snapshot.
  vSelectedRow= new Vector();

  // The account-list card is shown before any reload.
  cardLayout1.show(pnlParentCard, "bevelPanel2");

  // The list is requested here only when the grid's getItems returns null; otherwise the rows
  // loaded at start-up are kept.
  if (grcAccntList.getItems() == null) {
    sbp = new SBParams();
    sbp.setMessageId("N ACCOUNT LIST ENQ");
    sbp.addParam("USER",SBUtils.formatString(strUSER,0,5));
    sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
    sbp.addParam("ORIGIN","BACC");
    sbp.addParam("ACCOUNT","00000000000000000");
    sbp.addParam("NUMBER","0000");
    sbp.addParam("EOF", "N");

    result = BebSession.getSBOrbClient(sbp).getData(sbp);

    try {
         tdsStmnt.open();
         tdsStmnt.setSBData(result, true);
    }
    catch (DataSetException dse) {
         SBException.showError(dse);
         dse.printStackTrace();
         } catch (NullPointerException npe) {
             SBException.showError(npe);
    }
   }
 }

// Selects or deselects all accounts in the list
void chbListAllAccnt_itemStateChanged(ItemEvent e) {
  WritableMatrixSelection sel = grcAccntList.getSelection();
  if (chbListAllAccnt.isSelected()){
     // Every cell of every row is selected, replacing any earlier selection.
     sel.enableSelectionEvents(true);
     sel.removeAll();
     sel.addRange(0, 0, grcAccntList.getRowCount()-1, grcAccntList.getColumnCount()-1);
  }else {
      // Unticking clears the whole selection, including rows picked by hand.
      grcAccntList.getSelection().removeRange(0, 0, grcAccntList.getRowCount()-1, grcAccntList.getColumnCount()-1);
  }

  EnableDisableBtnDETAILS();
 }

// Moves the statement details grid to the next page
void btnNEXTPageInSD_actionPerformed(ActionEvent e) {
  Integer[] tempRows = new Integer[vRowForPage.size()];
  vRowForPage.copyInto(tempRows);

  // Every page is already in the grid, so moving a page just moves focus to the first row whose
  // page column matches.
  iCurrPage = Integer.parseInt(txfPage.getText());

  // Nothing changes when already on the last page.
  if (iCurrPage < iTotPage) {
    iCurrPage++;
    txfPage.setText(String.valueOf(iCurrPage));

    String location = String.valueOf(iCurrPage);
    // TDSLocator searches column 0 for the page number as text.
    TDSLocator locator = new TDSLocator();
    iLocatedVal = locator.getLocation(grcStmtDetails,0,location,false);

    if (iLocatedVal != null) {
      grcStmtDetails.setSubfocus(new MatrixLocation(iLocatedVal[0].intValue(),0));
      grcStmtDetails.transferFocus();
    }
    else {
      // If no row carries that page number the grid returns to its first row.
      try {
        tdsStmntDtl.open();
        tdsStmntDtl.first();
      } catch (DataSetException e3) {
         }
    }

    btnPREVPageInSD.setEnabled(true);

    // Next is disabled on reaching the last page.
    if (iCurrPage ==iTotPage) {
      btnNEXTPageInSD.setEnabled(false);
      
    }else
      btnNEXTPageInSD.setEnabled(true);
  }
}

// Loads the details of the next statement page
boolean NextPageData(String userCode) {

  boolean fnd = false;
  boolean hasError = false;    
  iCurrPage = Integer.parseInt(txfPage.getText());
  int iStmntNo = 0;

  // Fetches the page after txfPage when either page total says one remains. If the last reply's
  // statement number was 000 and more pages are expected, the next statement is used from page 1:
  // saveStatementNo 999 becomes 1000 and wraps to 1. Status Y also raises iTotalPages1 so the loop
  // can continue; otherwise saveStatementNo takes the reply's number.
  if ((iCurrPage < iTotalPages1)  || (iCurrPage < iTotPage)) {
     int strPage = Integer.parseInt(strPageNo);

    saveStatementNo = saveStatementNo.trim();
    String strLStmnt = "";

      if (strLastStmntNo.equals("000") && (iTotalPages1 > strPage)  && (!saveStatementNo.equals("")) && !noStat.equals("N")  ){

        if(noStat.equals("Y")) {
          iStmntNo = (Integer.parseInt(saveStatementNo));
         iStmntNo++;
         if(iStmntNo >= 1000){
           iStmntNo = 1;
         }
         saveStatementNo = String.valueOf(iStmntNo);
         strLastStmntNo = saveStatementNo;
         strPageNo = "00001";
         // Reset to 0 so the increment below requests page 00001 of the new statement.
         iCurrPage = 0;
         iTotalPages1++;

        }else{
          iStmntNo = (Integer.parseInt(saveStatementNo));
          iStmntNo++;
          if(iStmntNo >= 1000){
            iStmntNo = 1;
          }
          saveStatementNo=String.valueOf(iStmntNo);
          strLastStmntNo = saveStatementNo;
          strPageNo = "00001";
          iCurrPage = 0;
        }
      }else {
        saveStatementNo = strLastStmntNo;
      }

      iCurrPage++;
      txfPage.setText(String.valueOf(iCurrPage));
      strLStmnt = strLastStmntNo;
      // The page number is padded to five digits, so page 2 is sent as 00002; the result is
      // getDetailData's error flag.
      fnd=getDetailData(strUSER,branchCd,accntSAPNo,strLStmnt,SBUtils.LPAD(String.valueOf(iCurrPage),5,'0'),"00000000","00000000","00000000",false,hasError,printbtn);
    }
    return fnd;
  }

// Loads the print details of the next statement page
boolean NextPagePrtData(String userCode) {
  // Same rollover rules as NextPageData, but fetches through getDetailPrtData with p_Append false,
  // so the header is left unchanged.
  boolean fnd = false;
  boolean hasError = false;

  iCurrPage = Integer.parseInt(txfPage.getText());

  if((iCurrPage < iTotalPages1)|| (iCurrPage < iTotPage)) {
    int strPage = Integer.parseInt(strPageNo);
    saveStatementNo = saveStatementNo.trim();
    String strLStmnt = "";

    if(strLastStmntNo.equals("000") && (iTotalPages1 > strPage) && (!saveStatementNo.equals(""))&& !noStat.equals("N")) {
       if(noStat.equals("Y")) {
         int stmtNo = (Integer.parseInt(saveStatementNo));
          stmtNo++;
          if(stmtNo >=1000){
            stmtNo =1;
          }
          saveStatementNo = String.valueOf(stmtNo);
          strLastStmntNo = saveStatementNo;
          strPageNo = "00001";
          iCurrPage = 0;
          iTotalPages1++;
       }else{
          int stmtNo = (Integer.parseInt(saveStatementNo));
          stmtNo++;
          if(stmtNo >=1000){
            stmtNo =1;
          }
          saveStatementNo=String.valueOf(stmtNo);
          strLastStmntNo = saveStatementNo;
           strPageNo = "00001";
          iCurrPage = 0;
       }
    }else{
              saveStatementNo=strLastStmntNo;
    }

    iCurrPage++;
   
    txfPage.setText(String.valueOf(iCurrPage));
    strLStmnt = strLastStmntNo;
     fnd=getDetailPrtData(strUSER,branchCd,accntSAPNo,strLStmnt,SBUtils.LPAD(String.valueOf(iCurrPage),5,'0'),"00000000","00000000","00000000",false,hasError,printbtn);
  }
  return fnd;
 }

// Exports the history of the next statement page
boolean NextExportPageData(File[] historyFile) {
  // Export form of the page step: prepareNextPage applies the statement rollover against
  // iTotalPages, then the next page is requested with append set so it is added to the export
  // file.
  boolean found = false;
   
  iCurrPage = Integer.parseInt(txfPage.getText());

  // Only pages below iTotalPages are requested; the export loops raise iTotalPages by one before
  // their last call.
  if (iCurrPage < iTotalPages) {
    prepareNextPage();
    iCurrPage++;
    txfPage.setText(String.valueOf(iCurrPage));

    String strLStmnt = strLastStmntNo;
    // The request sends zeroed dates and the statement number from the last reply.
    found = getExportHistoryData(strUSER,branchCd,accntSAPNo,strLStmnt, SBUtils.LPAD(String.valueOf(iCurrPage), 5, '0'),"00000000","00000000","00000000",true, 9, historyFile);
  }
    return found;
  }

// Exports the history of the next statement page as CSV
boolean NextCsvExportPageData(File historyFile) {
  // Same as NextExportPageData, but writes through the CSV history export.
  boolean found = false;

  iCurrPage = Integer.parseInt(txfPage.getText());

  if (iCurrPage < iTotalPages) {
    prepareNextPage();
    iCurrPage++;
    txfPage.setText(String.valueOf(iCurrPage));

    String strLStmnt = strLastStmntNo;
    found = getCsvExportHistoryData(strUSER, branchCd, accntSAPNo, strLStmnt, SBUtils.LPAD(String.valueOf(iCurrPage), 5, '0'),
                                    "00000000", "00000000", "00000000", true, 9, historyFile);
  }
  return found;
}

// Moves on to the next statement number when the current one has no further pages
private void prepareNextPage() {
  // Shared rollover for the export page loops: when the last reply's statement number was 000,
  // more pages are expected and status is not N, saveStatementNo advances by one (999 wraps to 1),
  // the page resets to 1 and, for status Y, iTotalPages rises by one. Otherwise the reply's
  // statement number is kept.
  int strPage = Integer.parseInt(strPageNo);
  saveStatementNo = saveStatementNo.trim();

  if (strLastStmntNo.equals("000") && (iTotalPages > strPage) && (!saveStatementNo.equals("")) && !noStat.equals("N")) {
    if (noStat.equals("Y")) {
      int stmtNo = (Integer.parseInt(saveStatementNo));
      stmtNo++;
      if (stmtNo >= 1000) {
        stmtNo = 1;
      }
      saveStatementNo = String.valueOf(stmtNo);
      strLastStmntNo = saveStatementNo;
      strPageNo = "00001";
      iCurrPage = 0;
      iTotalPages++;
    } else {
      int stmtNo = (Integer.parseInt(saveStatementNo));
      stmtNo++;
      if (stmtNo >= 1000) {
        stmtNo = 1;
      }
      saveStatementNo = String.valueOf(stmtNo);
      strLastStmntNo = saveStatementNo;
      strPageNo = "00001";
      iCurrPage = 0;
    }
  } else {
    saveStatementNo = strLastStmntNo;
  }
}

// Moves the statement details grid to the previous page
void btnPREVPageInSD_actionPerformed(ActionEvent e) {
  Integer[] tempRows = new Integer[vRowForPage.size()];
  vRowForPage.copyInto(tempRows);

  // Moves focus back one page in the already loaded grid.
  iCurrPage = Integer.parseInt(txfPage.getText());

  // Only pages above 1 can go back.
  if (iCurrPage <=iTotPage && iCurrPage > 1) {
    iCurrPage--;
    txfPage.setText(String.valueOf(iCurrPage));

    String location = String.valueOf(iCurrPage);

    TDSLocator locator = new TDSLocator();
    iLocatedVal = locator.getLocation(grcStmtDetails,0,location,false);

    if (iLocatedVal != null) {
      grcStmtDetails.setSubfocus(new MatrixLocation(iLocatedVal[0].intValue(),0));
      grcStmtDetails.transferFocus();
    }
    else{
      try{
        tdsStmntDtl.open();
        tdsStmntDtl.first();
      }catch(DataSetException e3) {
      }
    }
    btnNEXTPageInSD.setEnabled(true);

    // Previous is disabled on reaching page 1.
    if(iCurrPage<=1) {
      btnPREVPageInSD.setEnabled(false);
    }else{
      btnPREVPageInSD.setEnabled(true);
      }
    }
  }

    /**
     * Recomputes the page buttons from the shown page and page count: page 1 of 1 disables both,
     * page 1 of more enables Next, and any other page enables Previous and enables Next until the
     * last page.
     */
    void txfPage_focusLost(FocusEvent e) {
        int iPage = Integer.parseInt(txfPage.getText());
        int iPageOf = Integer.parseInt(txfPageOf.getText());
        switch (iPage) {
        case 1:
            if (iPageOf == 1) {
                btnNEXTPageInSD.setEnabled(false);
                btnPREVPageInSD.setEnabled(false);
            } else {
                btnNEXTPageInSD.setEnabled(true);
            }
            break;
        default:
            btnPREVPageInSD.setEnabled(true);
            if (iPage == iPageOf) {
                btnNEXTPageInSD.setEnabled(false);
            } else {
                btnNEXTPageInSD.setEnabled(true);
            }
            break;
        }
    }

    /**
     * When the panel is shown the selected type is looked up again and the buttons refreshed.
     */
    void this_componentShown(ComponentEvent e) {
        
        grcAccntList.getSelection().getCount();
        Enumeration en = chgStmtType.getElements();
        while(en.hasMoreElements())
        {
            Object itemObj=en.nextElement();
            //Make sure it is a radio button
            if((itemObj instanceof SBRadioButton) == false)
                continue;
            //Typecast to the radio button
            chbSelected = (SBRadioButton)itemObj;
            //Determine if the radio button is selected
            if(chbSelected.isSelected() == true)
                break;
            else
                chbSelected=(null);
        }
        this.EnableDisableBtnDETAILS();
    }

    /**
     * Each key press in an input refreshes the action buttons.
     */
    void txfStmtNo_keyPressed(KeyEvent e) {
        this.EnableDisableBtnDETAILS();
    }

    void txfFmDate_keyPressed(KeyEvent e) {
        this.EnableDisableBtnDETAILS();
    }

    void txfToDate_keyPressed(KeyEvent e) {
        this.EnableDisableBtnDETAILS();
    }

    void txfFromDate_keyPressed(KeyEvent e) {
        this.EnableDisableBtnDETAILS();
    }

    /**
     * Steps the detail card to the next selected account and fetches its statement from page 1;
     * Next is disabled on the last account.
     */
    void btnNEXTAccntInSD_actionPerformed(ActionEvent e) {
        nextbtn = true;
        loopCnt++;
        iCurrRowForMultAccnt++;

        if (iCurrRowForMultAccnt == vSelectedRow.size() - 1) {
            btnNEXTAccntInSD.setEnabled(false);
        } else {
            btnNEXTAccntInSD.setEnabled(true);
        }

        if (iCurrRowForMultAccnt == 0) {
            btnPREVAccntInSD.setEnabled(false);
        } else {
            btnPREVAccntInSD.setEnabled(true);
        }
        // The statement number restarts at 000 for each account.
        saveStatementNo = "000";
        this.getDataFirstTime();

    }

    /**
     * Steps back one account, clamping at the first, and refetches; Next is re-enabled.
     */
    void btnPREVAccntInSD_actionPerformed(ActionEvent e) {
        isDone = false;
        nextbtn = false;
        loopCnt--;
        iCurrRowForMultAccnt--;
        if (iCurrRowForMultAccnt < 0 || iCurrRowForMultAccnt == 0) {
            iCurrRowForMultAccnt = 0;
            btnPREVAccntInSD.setEnabled(false);
        } else {
            btnPREVAccntInSD.setEnabled(true);
        }
        btnNEXTAccntInSD.setEnabled(true);
        saveStatementNo = "000";
        this.getDataFirstTime();
    }

    /**
     * Opens a search dialog over the detail grid.
     */
    void btnSEARCHinSD_actionPerformed(ActionEvent e) {
        new SBSearchGrid(this.getParentFrame(), grcStmtDetails).setVisible(true);
    }

    void btnSEARCHinStmnt_actionPerformed(ActionEvent e) {
        new SBSearchGrid(this.getParentFrame(), grcAccntList).setVisible(true);
    }

    /**
     * Tab from Help wraps focus to the first statement type.
     */
    void btnHELP_keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_TAB) {
          rbnPrevStmt.requestFocus();
        }
    }

    /**
     * Shows the statement after the one in the hidden statement-number field, with 999 wrapping to
     * 1. The number is formatted to three characters and fetched with the forward fallback.
     */
    void btnNEXTStmntInSD_actionPerformed(ActionEvent e) {
        int STARTPOS = 1;
        int NOCHARS = 3;
        // The hidden field holds the number of the statement on screen.
        String strStat=sBFieldControl1.getText();


        btnNEXTStmntInSD.setEnabled(false);
        Integer iStatHold=new Integer(strStat);
        iStatHold+=1;
       //Check to ensure no overflow if > 999 statements
       //if there is to reset to 1
       if(iStatHold==1000) iStatHold=1;
       strStat=Integer.toString(iStatHold);
       strStat=SBUtils.formatString(strStat,STARTPOS,NOCHARS);
       // true selects the forward fallback when the next statement does not exist.
       this.getNewStatement(strStat, true);

       // The hidden field takes the requested number even after a fallback, but the visible number
       // only changes when it is not 000.
       sBFieldControl1.setText(strStat);
     //only push new statement number on to display when readdata will be successful
     if(!txfStmntNoInSD.getText().equals("000"))
     {
         txfStmntNoInSD.setText(strStat);
     }

    }

    /**
     * Shows the statement before the current one, with 1 wrapping to 999; afterwards the hidden
     * field, set from the reply, is copied to the visible statement number.
     */
    void btnPREVStmntInSD_actionPerformed(ActionEvent e) {
        int STARTPOS = 1;
        int NOCHARS = 3;
        String strStat=sBFieldControl1.getText();


        btnPREVStmntInSD.setEnabled(false);
        Integer iStatHold=new Integer(strStat);
        iStatHold-=1;
        //check to ensure no going past 0, if so we go down to 999
        if(iStatHold==0) iStatHold=999;
        strStat=Integer.toString(iStatHold);
        //format the statement number into 3 chars
        strStat=SBUtils.formatString(strStat,STARTPOS,NOCHARS);
        // false means a missing earlier statement shows a message and keeps the current grid.
        this.getNewStatement(strStat, false);

        strStat=sBFieldControl1.getText();
        sBFieldControl1.setText(strStat);
        txfStmntNoInSD.setText(strStat);


    }

    void btnPRINTinSD_actionPerformed(ActionEvent e) {
      printStatement();
    }

    /**
     * Prints the statement on the detail card from a wrapped grid, with Details hidden and the
     * first detail line shown, after rows with a blank first line are removed from the print
     * grid's data set.
     */
    void printStatement() {

      WrapGrid wrapGrid1 = new WrapGrid(grcStmtDetails, 1, 1, true);
      GridControl printGrid = wrapGrid1.getNewGrid();
      DataSet ds = printGrid.getDataSet();
      Column[] col = ds.getColumns();
      // Details is replaced by its first line for printing.
      col[1].setVisible(0);
      col[7].setVisible(1);

      Integer[] prtColumns = new Integer[printGrid.getModel().getColumnCount()];
      removeEmptyLines(ds);

      SBPrintParams par = new SBPrintParams();
      par.setOrientation(1);
      // The report title is the detail card heading in capitals, so it names provisional or
      // history statements.
      par.setTITLE(label2.getText().toUpperCase());
      par.startGroup();
        par.addParam("Account",
                     SBUtils.displayStringMask(txfAccountNoInSD.getText(),
                                               "0000000000000"));
        par.addParam("", txfAccountNameInSD.getText());
        par.addParam("Statement For ", txfStmntForInSD.getText());
        par.addParam("VAT Registration ", txfVATRgstnNoInSD.getText());
        par.addBlankLine(1);
        par.addParam("Branch",
                     SBUtils.displayStringMask(txfBranchCdInSD.getText(),
                                               "000000"));
        par.addParam("", txfBranchNameInSD.getText());
        par.addParam("Statement No ", txfStmntNoInSD.getText());
      par.addBlankLine(2);
      par.endGroup();
      par.drawLine();
      par.addBlankLine(3);

      // STATEMENT DETAILS GRID
      GridInfo gi = new GridInfo(printGrid);
      // Printed columns in order: page, first detail line, service fee, debit, credit, date,
      // balance.
      gi.printColumns(new Integer[]{
                      new Integer(0),
                      new Integer(7),
                      new Integer(2),
                      new Integer(3),
                      new Integer(4),
                      new Integer(5),
                      new Integer(6)});
      // Widths follow the printed column order.
      gi.addColWidth(3);
      gi.addColWidth(20);
      gi.addColWidth(3);
      gi.addColWidth(11);
      gi.addColWidth(11);
      gi.addColWidth(5);
      gi.addColWidth(11);
      par.addGRID(gi);


      par.setTEXT("** END OF REPORT **", 1);
      // printFrame lays the report out into canvases, which pFrame then previews.
      printFrame pFrame = new printFrame(par, false);
      PrintCanvas[] pvas = (PrintCanvas[]) pFrame.getCanvas();
      PrintCanvas[][] 	Prt_Canvases = new PrintCanvas[1][];
      Prt_Canvases[0] 	= pvas;

      new pFrame(this, Prt_Canvases, pFrame.getOrientation(),
                 false).setVisible(true);

    }

// ****************************** Printing *************************************

    PrintCanvas[] printMultipleStatements(PrintCanvas[] pvas) {

      // Builds the print canvases for the statement now on the detail card, in the same layout as
      // printStatement, and returns them for the multi-account preview; the argument is replaced
      // by the result.
      String strRptTitle1 = label2.getText().toUpperCase();

      WrapGrid wrapGrid1 = new WrapGrid(grcStmtDetails, 1, 1, true);
      GridControl printGrid = wrapGrid1.getNewGrid();
      DataSet ds = printGrid.getDataSet();
      Column[] col = ds.getColumns();
      col[1].setVisible(0);
      col[7].setVisible(1);

      Integer[] prtColumns = new Integer[printGrid.getModel().getColumnCount()];
      removeEmptyLines(ds);

      SBPrintParams par = new SBPrintParams();
      par.setOrientation(1);
      par.setTITLE(strRptTitle1);
      par.startGroup();
        par.addParam("Account",
                     SBUtils.displayStringMask(txfAccountNoInSD.getText(),
                                               "0000000000000"));
        par.addParam("", txfAccountNameInSD.getText());
        par.addParam("Statement For ", txfStmntForInSD.getText());
        par.addParam("VAT Registration ", txfVATRgstnNoInSD.getText());
        par.addBlankLine(1);
        par.addParam("Branch",
                     SBUtils.displayStringMask(txfBranchCdInSD.getText(),
                                               "000000"));
        par.addParam("", txfBranchNameInSD.getText());
        //if re-print then show both SR & PR statement numbers
        //No need to print when provisional statement

        String strStmtNo=txfStmntNoInSD.getText().trim();

        // When the statement number tracked while paging differs from the header, both are
        // printed, for example 005 - 006; provisional statements print one number.
        if (!saveStatementNo.equals("000") &&
            !saveStatementNo.equals(strStmtNo) &&
            !strLabel.equals("Provisional"))
        {
          par.addParam("Statement No ",
                       txfStmntNoInSD.getText() + " - " + saveStatementNo);
        }
        else
        {
          par.addParam("Statement No ", txfStmntNoInSD.getText());
        }
      par.addBlankLine(2);
      par.endGroup();
      par.drawLine();
      par.addBlankLine(3);

      // STATEMENT DETAILS GRID
      GridInfo gi = new GridInfo(printGrid);
      gi.printColumns(new Integer[]{
                      new Integer(0),
                      new Integer(7),
                      new Integer(2),
                      new Integer(3),
                      new Integer(4),
                      new Integer(5),
                      new Integer(6)});
      gi.addColWidth(3);
      gi.addColWidth(20);
      gi.addColWidth(3);
      gi.addColWidth(11);
      gi.addColWidth(11);
      gi.addColWidth(5);
      gi.addColWidth(11);
      par.addGRID(gi);


      par.setTEXT("** END OF REPORT **", 1);
      printFrame pFrame = new printFrame(par, false);
      return((PrintCanvas[]) pFrame.getCanvas());
    }

    /**
     * Opens the help page for the account-list card.
     */
    void btnHELP_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("Account_Management" +
                    Session.getHostFileSeparator() +
                    "ca_statements.html");
    }

    void btnHELPinSD_actionPerformed(ActionEvent e) {

        SBHelp.openHelpURL("Account_Management" +
                    Session.getHostFileSeparator() +
                    "ca_state_det.html");

    }

    /**
     * Clicking a detail row selects the whole row.
     */
    void grcStmtDetails_mouseClicked(MouseEvent e) {

      int row = grcStmtDetails.getSubfocus().row;
	     int column = grcStmtDetails.getSubfocus().column;
		 int colCount = grcStmtDetails.getColumnCount();
		    WritableMatrixSelection selection = grcStmtDetails.getSelection();
		    selection.enableSelectionEvents(true);
		    selection.addRange(row,0,row,colCount-1);
			 grcStmtDetails.invalidate();

    }

    /**
     * Prints statements for every selected account in one preview. After the same input checks as
     * Display, each account's statement is fetched page by page into the detail grid and rendered
     * to canvases.
     */
    void btnPrint_actionPerformed(ActionEvent e) {

      // Refreshing Dataset ...
      try {
        // The detail grid is emptied before any account is fetched.
        tdsStmntDtl.open();
        tdsStmntDtl.deleteAllRows();

      }
      catch (DataSetException ex) {
        SBException.showError(ex);
        ex.printStackTrace();
      }
      // printbtn marks a print run for the fetches below.
      printbtn = true;

      String eDate = "N";


		    // CHECK FOR BLANK OR INVALID DATE
			if ((!txfFmDate.getText().equals("")) ||
					(txfFmDate.getText().equals("00000000"))) {
			    // A date field is format-checked only when it holds text.
			    if (Validation.isValidDate(txfFmDate) != 0) {
			    	eDate = "Y";
			    }
			}
			if ((!txfFromDate.getText().equals("")) ||
					(txfFromDate.getText().equals("00000000"))) {
			    if (Validation.isValidDate(txfFromDate) != 0) {
			    	eDate = "Y";
			    }
			}
			if ((!txfToDate.getText().equals("")) ||
					(txfToDate.getText().equals("00000000"))) {
			    if (Validation.isValidDate(txfToDate) != 0) {
			    	eDate = "Y";
			    }
			}

			// EDATE = Y : A DATE ENTERED BY THE USER IS NOT A VALID YYYYMMDD DATE
			String eRange = "N";
			// The history window is checked only when every date is well formed.
			if (eDate.equals("N")) {
		    	String eDflt = txfToDate.getText();
				String sDflt = txfFromDate.getText();
				String oStmtDt = txfFmDate.getText();
				String l13mnthDt = txfStmtAvailFm.getText();
				DatesInd = "N";
			    if(strLabel.equals("Specific statement date")) {
			        if(eDflt.equals("") && sDflt.equals(""))
			            DatesInd = "N";
			        else
			            DatesInd = "Y";
			    }
				if (strLabel.equals("Specific statement date")) {
			        if(DatesInd.equals("N")) {
			            // Same window as the Display check: from the first available date to the
			            // day before the system date.
			            if ((Integer.parseInt(oStmtDt) <= (Integer.parseInt(l13mnthDt) - 1)) || (Integer.
							parseInt(oStmtDt) >=
							Integer.parseInt(strMainFrameSysDate))) {
							eRange = "Y";
						}
					}
			        else {
						// In range mode each entered end must pass the same window check. An
						// empty end is not parsed and sets no limit.
						if (enteredOutsideWindow(sDflt, l13mnthDt) || enteredOutsideWindow(eDflt, l13mnthDt)) {
							eRange = "Y";
						}
			        }
				}
			}

		    if(strLabel.equals("Specific statement")) {
		        strStmntNo = txfStmtNo.getText();
			}

		    String eStmtNo = "N";

		    if(strLabel.equals("Specific statement")) {
		    	try {
		    	    int iStmntNo = Integer.parseInt(strStmntNo);
		    		if (iStmntNo < 0 || iStmntNo == 0) {
		           		eStmtNo = "Y";
		    		}
		    	}
		    	catch (NumberFormatException ex) {
		    		eStmtNo = "Y";
		    	}
			}

			// The selection size decides the single-account rule and how accounts without data are
			// printed.
			int size = grcAccntList.getSelectedRowIndexes().size();
			if (size > 1) {
			   hasMoreAcnt = 1;
			} else {
				hasMoreAcnt = 0;
			}

			// Errors are reported one at a time; here the single-account rule is checked first.
			if (size > 1 && strLabel.equals("Specific statement")) {
			    SBException.showError("Select only one account for specific statement");
			}
			else if (eDate.equals("Y")) {
		        SBException.showError("Invalid Date - should be in format YYYYMMDD");
			}
			else if (eRange.equals("Y")) {
				SBException.showError("Only 1560 days history information available");
			}
			else if (eStmtNo.equals("Y")) {
		    	SBException.showError("Invalid Statement Number");
			}
			else {

			   // Determine statement type selected
			   Enumeration en = chgStmtType.getElements();
               while(en.hasMoreElements()) {
                   Object itemObj=en.nextElement();
                   //Make sure it is a radio button
                   if((itemObj instanceof SBRadioButton) == false) continue;
                   //Typecast to the radio button
                   chbSelected = (SBRadioButton)itemObj;
                   //Determine if the radio button is selected
                   if(chbSelected.isSelected() == true)
                       break;
                   else
                       chbSelected = (null);
               }
              // The selected button's text picks the statement type; a type must be selected.
              String strStatementType = chbSelected.getText();

              boolean bNoData = true;
              boolean bShowPrint = true;
              boolean bNoDataPrt = false;
              // Rows are read as DataRow values by column name rather than by position.
              Vector vSelectedRows = grcAccntList.getSelectedRows();
              // One canvas array per selected row.
              cVas = new PrintCanvas[vSelectedRows.size()][];
              for (int j = 0; j < vSelectedRows.size(); j++) {
                try {
                DataRow row = (DataRow) vSelectedRows.
                      elementAt(j);

                          // Branch and account are read as long values and padded to 4 and 9
                          // digits; unlike Display, the header shows them without the 0000 and 00
                          // prefixes.
                          branchCd = Long.toString(row.getLong("Branch"));
                          branchCd = SBUtils.LPAD(branchCd, 4, '0');

                          accntSAPNo = Long.toString(row.getLong("Account_No"));
                          accntSAPNo = SBUtils.LPAD(accntSAPNo, 9, '0');

                          branchName = row.getString("Branch_Name");
                          accntName = row.getString("Account_Name");
                          txfAccountNoInSD.setText(accntSAPNo);
                          txfAccountNameInSD.setText(accntName);
                          txfBranchCdInSD.setText(branchCd);
                          txfBranchNameInSD.setText(branchName);
                          VATRgstnNo = row.getString("VAT Rgstn No");
                          txfVATRgstnNoInSD.setText(VATRgstnNo);

			    	  // Stmt_Ind is the statement date sent as FROM-DATE: 00000000 in range mode
			    	  // and for Specific statement.
			    	  String Stmt_Ind = "00000000";

			    	  if(strStatementType.equals("Specific statement date") ||
						  strStatementType.equals("Provisional") ||
						  strStatementType.equals("Previous statement")) {

						// NOW WE WILL WANT TO CHECK WHETHER USER SUPPLIED A FROM DATE ...
			    	    if(strStatementType.equals("Specific statement date")) {
			    	        if(DatesInd.equals("Y")) {
			    	            Stmt_Ind = "00000000";
			    	            FromDate = txfFromDate.getText();
			    	            ToDate = txfToDate.getText();
			    	        }
			    	        else {
			    	            FromDate = "00000000";
			    	            ToDate = "00000000";
			    	            Stmt_Ind = txfFmDate.getText();
			    	        }
			    	    }
			    	    else {
		    	            FromDate = "00000000";
		    	            ToDate = "00000000";
		    	            Stmt_Ind = txfFmDate.getText();
			    	    }

			    	  }
                          // Only Specific statement sends a statement number; the others send 000.
                          String Stmt_No = "000";
                          if(strStatementType.equals("Specific statement") )  Stmt_No = txfStmtNo.getText();

		    	  if(strStatementType.equals("Provisional")) {
                          txfFmDate.getText();
                          // bNoData is true, so provisional fetch errors are silent and only
                          // returned.
                          bNoDataPrt = getProvisionalData(strUSER, branchCd,
                                                          accntSAPNo,
			    		  true, bNoData);
                          iTotalPages1 = 1;

		    	  }
		    	  else {
                          // Each account's print starts from statement 000, and an empty date
                          // becomes 00000000.
                          saveStatementNo = "000";
                          if(Stmt_Ind.equals(""))
                            Stmt_Ind = "00000000";

                          // Page 1 with header updates; the flag is true when there is no data or
                          // an error.
                          bNoDataPrt = getDetailPrtData(strUSER, branchCd, accntSAPNo, Stmt_No, "00001", Stmt_Ind, FromDate, ToDate, true, bNoData, printbtn);
                          iTotalPages1 = totalPages1;

		    	  }
			      grcStmtDetails.invalidate();
			      grcStmtDetails.validate();
			      vRowForPage.addElement(new Integer(0));
			      if(!bNoDataPrt) {
			          // Further pages are fetched only while each returns without error.
			          for(int i = 1; i < iTotalPages1; i++) {
				          vRowForPage.addElement(new Integer(grcStmtDetails.getRowCount()));
	                    Session.showStatusMsg("Reading page " + String.valueOf(i + 1) + " of " + String.valueOf(totalPages1));
				          if(!bNoDataPrt)
				          	bNoDataPrt = NextPagePrtData(Stmt_No);
			          }
	         	     txfPage.setText("1");
	                Session.showStatusMsg("");
        	     }

	         	vRowForPage.trimToSize();
			    // With one account and no data nothing is printed; with several accounts the
			    // canvases are built anyway.
			    if (bNoDataPrt && hasMoreAcnt != 1) {
                    bShowPrint = false;
                } else {
                    cVas[j] = printMultipleStatements(cVas[j]);
                }

		    	  // While hasData is still set the canvases are built again, replacing those
		    	  // above, and the preview is re-enabled.
		    	  if(hasData) {
			        cVas[j]=printMultipleStatements(cVas[j]);
			        bShowPrint = true;
			      }

		        } catch (ArrayIndexOutOfBoundsException ex) {
		          // Errors stay per account, and the loop goes on with the next one.
		          SBException.showError("Please select an account");

		        } catch (DataSetException ex) {
		          SBException.showError(ex);
		          ex.printStackTrace();
		        }
		      }

		      // One preview window shows every account's canvases.
		      if(bShowPrint)
		          new pFrame(cVas, 1).setVisible(true);

		}
		}	
	 

	void grcAccntList_actionPerformed(ActionEvent e) {
		grcAccntList.getSelection().getCount();
		Object object;
		boolean processed = false;

		// remember the selected statement type radio button, or null when none is selected
		Enumeration eee = chgStmtType.getElements();
		while(eee.hasMoreElements() && !processed)
		{
			object = eee.nextElement();
			if(object instanceof SBRadioButton) {
				chbSelected = (SBRadioButton) object;
				if(chbSelected.isSelected()) {
					processed = true;
				}
				else
					chbSelected = null;
			}
		}
	}

	
	  /**
	   * Builds one MT940 search criterion per selected account for the exporter. Specific
	   * statement date uses the single date as both from and to when present, otherwise the range
	   * ends, leaving a blank end null. Throws with a user message when no type or account is
	   * selected or when Specific statement has more than one account.
	   */
	  private StatementSearchCriteriaImpl[] getSelectedCriteria() throws Exception{
		  
		  StatementSearchCriteriaImpl selCrits[] = null;
		  StatementSearchCriteriaImpl selCrit = null;
		  
		  StatementQueryTypeEnum queryType = null;
		  // Format and account type are fixed for this exporter.
		  ExportFormatEnum exportFormat = ExportFormatEnum.MT940_SWIFT;
		  MT940SwiftAccountTypeEnum accountType = MT940SwiftAccountTypeEnum.DOMESTIC;
		  Date fromDate = null;
		  Date toDate = null;
		  
		  if(rbnSpecificStmt.isSelected()){
			  queryType = StatementQueryTypeEnum.SPECIFIC_STATEMENT;
		  }else if(rbnSpecificDay.isSelected()){
			  queryType = StatementQueryTypeEnum.SPECIFIC_STATEMENT_DATE;
				// A single statement date is used as a one-day range.
				if (!txfFmDate.getText().trim().equals("")) {
					fromDate = df.parse(txfFmDate.getText().trim());
					toDate = fromDate;
				} else {
					if (!txfFromDate.getText().equals(""))
						fromDate = df.parse(txfFromDate.getText().trim());
					if (!txfToDate.getText().equals(""))
						toDate = df.parse(txfToDate.getText().trim());
				}
		  }else if(rbnPrevStmt.isSelected()){
			  queryType = StatementQueryTypeEnum.PREVIOUS_STATEMENT;
		  }else if(rbnProvisional.isSelected()){
			 queryType = StatementQueryTypeEnum.PROVISIONAL;
		  }else{
			  throw new Exception("Query type unknown.");
		  }
		  
		  Vector vAcctsInGrid = grcAccntList.getSelectedRowIndexes();
		  
		  // Specific statement allows one account only.
		  if(queryType == StatementQueryTypeEnum.SPECIFIC_STATEMENT && vAcctsInGrid.size() > 1){
			  throw new Exception("Select only one account for Specific statements");
		  }
		  
		  // One slot per selected row, filled in selection order.
		  selCrits = new StatementSearchCriteriaImpl[vAcctsInGrid.size()];
		  
		  Iterator i = vAcctsInGrid.iterator();
		  String user = SBUser.getUser();
		  String operId = SBUser.getOperID();
		  if(i.hasNext()){
			  int inc = 0;
			  Integer currSelRow = null;
			  while(i.hasNext()){
				  currSelRow = (Integer)i.next();
				  selCrit = new StatementSearchCriteriaImpl();
				  selCrit.setFromDate(fromDate);
				  selCrit.setToDate(toDate);
				  selCrit.setExportFormat(exportFormat);
				  // Branch and account below are taken unpadded from grid columns 0 and 2.
				  selCrit.setAccountType((AccountTypeEnum) accountType);
				  selCrit.setBranchCode(grcAccntList.get(currSelRow, 0).toString());
				  selCrit.setAccountNumber(grcAccntList.get(currSelRow, 2).toString());
				  selCrit.setUser(user);
				  selCrit.setOperator(operId);
				  selCrits[inc++] = selCrit;
			  }
		  }else{
			  // Thrown when no row is selected.
			  throw new Exception("Please select an account.");
		  }
		  
		  return selCrits;
	  }
	

	/**
	 * Launser for the export
	 * @param e ActionEvent the event produced by the button
	 */
	void btnMultExp_actionPerformed(ActionEvent e) {
		// Users with the export profile choose the kind of export: index 0 runs the file export
		// chosen by date format, index 2 the CSV export, and any other index does nothing. Other
		// users go straight to the file export.
		if(UserProfileManager.testAccess("ACCMCURRSTATEXPC")){
			DlgStatementsExportSelection dialog = new DlgStatementsExportSelection(parentFrame, "Export Selection", true);
	
			dialog.setVisible(true);
			
			if(dialog.getIndex() == 0){	
				performCurrentExport();
			}else if(dialog.getIndex() == 2){		
				performCsvExport();
			}	
		}else{
			performCurrentExport();
		}		
	}

	
	/**
	 * Asks for a CSV destination, validates the criteria, then exports; any exception's message is
	 * shown and the status bar is cleared.
	 */
	private void performCsvExport(){
		try{
			File fileSelectedForExport = Filer.saveFile("Select destination file for export:","STATEMENT.csv",true);
			if( fileSelectedForExport != null){			
				validateBeforeExport();
				getCsvExport(fileSelectedForExport);
			}else{
				// A dismissed file dialog is reported as an invalid file.
				throw new InvalidParameterException("Export file not valid.");
			}
		}catch(Exception e){
			SBException.showError(e.getMessage());
		}finally{
			Session.showStatusMsg("");
		}	
	}
	
	/**
	 * CSV counterpart of getExport: walks the selected accounts, writing the first reply with an
	 * overwrite prompt and appending the rest, and fetching the remaining history pages. The loop
	 * stops once cancelled, and a cancel after a write returns at once, leaving the finally block
	 * to report no data.
	 */
	private void getCsvExport(File fileSelectedForExport){

		Session.showStatusMsg("export...");
		boolean ExportFailed = false;
		// Cleared so the first account's write prompts before overwriting.
		beenAtStartWriting = false;
		beenAtStartWritingSAP = false;
		 
		try {
			vSelectedRow.removeAllElements();
			Vector vRowForMultAccnts = grcAccntList.getSelectedRowIndexes();
			int iTotalAccnts = vRowForMultAccnts.size();
			
			if (strLabel.equals("Specific statement")
					&& iTotalAccnts > 1){
				SBException.showError("Select only one account for Specific statements");
				ExportFailed = true;
				writingFiles = "N";
			}
			else{
				for (int aa = 0; aa < iTotalAccnts; aa++) {
				  vSelectedRow.addElement(vRowForMultAccnts.elementAt(aa));
				}
				vSelectedRow.trimToSize();
		
				try{
					Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).toString());
				}catch(Exception e){
					// an empty selection is reported inside the loop below
				}
				boolean ExpFirst = false;
				iTotalAccnts = vSelectedRow.size();
				 
				// With no selection the loop runs once and its first read fails into the Please
				// select an account handler.
				if (iTotalAccnts == 0) {
				  iTotalAccnts = 1;
				}
				
				cancelHandler.setCancelled(false);
				writingFiles = "N";
				// Unlike getExport, the loop condition itself stops on cancel.
				for (iCurrRowForMultAccnt = 0; iCurrRowForMultAccnt < iTotalAccnts &&
																		 !cancelHandler.isCancelled();
																		 iCurrRowForMultAccnt++)
				{
					try {
						int iCurrRow =
								Integer.parseInt(vSelectedRow.elementAt(iCurrRowForMultAccnt).
						toString());
						branchCd = grcAccntList.get(iCurrRow, 0).toString();
						branchCd = SBUtils.LPAD(branchCd, 4, '0');
						accntSAPNo = SBUtils.LPAD(grcAccntList.get(iCurrRow, 2).toString(), 9, '0');
						branchName = grcAccntList.get(iCurrRow, 1).toString();
						accntName = grcAccntList.get(iCurrRow, 3).toString();
						// Dates per type follow the same rules as getExport.
						FmDate = "00000000";
						DatesInd = "N";
						if (strLabel.equals("Specific statement date")){
							FromDate = txfFromDate.getText();
							ToDate = txfToDate.getText();
							if (ToDate.equals("") && FromDate.equals("")){
								DatesInd = "N";
							}
							else{
								DatesInd = "Y";
							}
						}
						if (strLabel.equals("Specific statement date") || strLabel.equals("Provisional") || strLabel.equals("Previous statement")){
								if (strLabel.equals("Specific statement date")){
									if (DatesInd.equals("Y")){
										FmDate = "00000000";
										FromDate = txfFromDate.getText();
										ToDate = txfToDate.getText();
									}
									else{
										FromDate = "00000000";
										ToDate = "00000000";
										FmDate = txfFmDate.getText();
									}
								}
								else{
									FromDate = "00000000";
									ToDate = "00000000";
									FmDate = txfFmDate.getText();
								}
						}
						if (strLabel.equals("Specific statement")){
									FromDate = "00000000";
									ToDate = "00000000";
									FmDate = "00000000";
						}
						String temp = txfAccountNoInSD.getText();
						if (temp.length() != 0)
							temp.substring(4, temp.length());
						strStmntNo = "000";
						if (strLabel.equals("Specific statement"))
							strStmntNo = txfStmtNo.getText();
						// Only negative or non-numeric statement numbers stop the export.
						boolean stmtWrong = false;
						if (strLabel.equals("Specific statement")){
							try{
								if (Integer.parseInt(strStmntNo) < 0)
									stmtWrong =  true;
							}catch(NumberFormatException nfe){
								stmtWrong =  true;}
						}
						if (stmtWrong){
								ExportFailed = true;
								SBException.showError("Invalid Statement Number");
						}
						else{
							if (strLabel.equals("Provisional")){
										FmDate = txfFmDate.getText();
										ExportFailed =
														getCsvExportProvisionalData(strUSER, branchCd, accntSAPNo,
														ExpFirst, iTotalAccnts,FmDate,fileSelectedForExport);
										// A declined overwrite ends the export.
										if (cancelHandler.isCancelled()){
													return ;
										}
										else{
													boolean Ret1 = beenAtStartWriting;
													boolean Ret2 = beenAtStartWritingSAP;
													// later accounts are appended once the file has been started
													if ((Ret1 && !cancelHandler.isCancelled()) || (Ret2 && !cancelHandler.isCancelled()))
														ExpFirst = true;
										}
							}
							else{
									// Page tracking resets per account.
									PgNoOld = "00001";
									sTotalPages = "00000";
									ExportFailed = getCsvExportHistoryData(strUSER,branchCd, accntSAPNo, strStmntNo,"00001",
																					 FmDate, FromDate,ToDate,
																					 ExpFirst,iTotalAccnts,fileSelectedForExport
																					 );
									// The first reply's page count decides how many pages follow.
									iTotalPages = totalPages;
									if (cancelHandler.isCancelled()){
										return ;
									}
									else{
										boolean Ret1 = beenAtStartWriting;
										boolean Ret2 = beenAtStartWritingSAP;
										// later accounts are appended once the file has been started
										if ((Ret1 && !cancelHandler.isCancelled()) || (Ret2 && !cancelHandler.isCancelled()))
											ExpFirst = true;
									}
							}
							// A history statement without pages is a failure; otherwise the
							// remaining pages are fetched as in getExport.
							if (!strLabel.equals("Provisional") && iTotalPages == 0){
									 ExportFailed = true;
							}
						   else{
								grcStmtDetails.invalidate();
								grcStmtDetails.validate();
								btnPREVPageInSD.setEnabled(false);
								vRowForPage.addElement(new Integer(0));
								if (!strLabel.equals("Provisional")){
																if (!ExportFailed){
																	 for (int qq = 1;qq < iTotalPages;qq++){	
																					vRowForPage.addElement(new Integer(grcStmtDetails.getRowCount()));
																					Session.showStatusMsg("Reading page " + String.valueOf(qq+1) + " of " + String.valueOf(totalPages));
																					NextCsvExportPageData(fileSelectedForExport);
																		}
																// One more call than pages, as in getExport: for 3
																// pages, pages 2 and 3 and then page 4 are
																// requested.
																iTotalPages = iTotalPages + 1;
																NextCsvExportPageData(fileSelectedForExport);
																txfPage.setText("1");
																// Totals are cleared for the next account.
																openbal = "";
																closebal = "";
																dbtot = "";
																crtot = "";
																totent = "";
																Session.showStatusMsg("");
															   }
														  }
										 }
										}
									}
								catch(ArrayIndexOutOfBoundsException aio) {
									// Selection errors also stop the loop by setting the cancel
									// flag.
									ExportFailed = true;
									cancelHandler.setCancelled(true);
									SBException.showError("Please select an account");
								}catch(Exception e){
									 ExportFailed = true;
									 cancelHandler.setCancelled(true);
									 iCurrRowForMultAccnt = 0;
									 SBException.showError("Error on extracted data");
								}						
					}
			}
		}
		catch(Exception e){
			 // Any other failure marks the export as failed and cancelled.
			 ExportFailed = true;
			cancelHandler.setCancelled(true);
		}
		finally{
			// Success needs no failure outside range mode, or some history page written; a cancel
			// still reports no data.
			if (((!ExportFailed && DatesInd.equals("N")) || writingFiles.equals("Y"))){
					if (cancelHandler.isCancelled())
						MessageBox.information(this,"No Data available");
					else
						MessageBox.information(this, "Successfully Exported");
		    }else{
		     	MessageBox.information(this,"No Data available");
			}
	    } 
	}
	

	/**
	 * CSV form of getExportHistoryData: requests one history page, converts it with
	 * CAStatementExportMapper.toCsv and writes it through StartWritingCsv for the first write,
	 * appending afterwards. It sends no EXPAND-DATE and has no two-file path. Returns true on a
	 * server error or cancel.
	 */
	boolean getCsvExportHistoryData(String strUSER, String branchCd, String accntSAPNo, String strStmntNo, String PgNo,
																	 String FmDate, String FromDate, String ToDate,
																	 boolean ExpFirst,int iTotalAccnts,File filePath){
		String lastCall = "";
		String temp = "";
		boolean error = false;
		temp = txfAccountNoInSD.getText();
		if (temp.length() != 0)
			temp = temp.substring(4, temp.length());

		// LAST-CALL is Y for the page whose number equals the first page's count.
		if (PgNo.equals(PgNoOld))
			lastCall = "Y";
		else
			lastCall = "N";
		// Range mode is decided from the arguments, as in the text history export.
		DatesInd = "N";
		if (strLabel.equals("Specific statement date")){ 
			if (ToDate.equals("00000000") || ToDate.equals(""))
				ToDate = "00000000";
			if (FromDate.equals("00000000") || FromDate.equals(""))
				FromDate = "00000000";
			if (ToDate.equals("00000000") && FromDate.equals("00000000"))
				DatesInd = "N";
			else
				DatesInd = "Y";
		}
	   sbp = new SBParams();
	   // This message id selects the CSV variant of the history export.
	   sbp.setMessageId("N CURRENT ACCOUNT HISTORY STATEMENT EXPORT CSV");
	   sbp.addParam("USER-C", SBUtils.formatString(strUSER,0,5));
	   sbp.addParam("OPER-ID",SBUtils.formatString(za.co.quabero.SBComponents.SBUser.getOperID(),0,5));
	   sbp.addParam("BRANCH",branchCd);
	   sbp.addParam("ACCOUNT-NUMBER",this.accntSAPNo);
	   sbp.addParam("STATEMENT-NO",SBUtils.formatString(strStmntNo,1,3));
	   sbp.addParam("FROM-DATE",FmDate);
	   sbp.addParam("FROM-DATE-S",FromDate);
	   sbp.addParam("TO-DATE-S",ToDate);
	   sbp.addParam("DATES-IND",DatesInd);
	   sbp.addParam("START-STMNT-NO",SBUtils.formatString(strStmntNo,1,3));
	   sbp.addParam("START-PAGE-NO",PgNo);
	   sbp.addParam("END-STMNT-NO","000");
	   sbp.addParam("FORWARD-SCROLL","Y");
	// RB-SPEC-DAY is Y only when the exported account is the one on the detail card.
	if (chbSelected.getText().equals("Specific statement date")){
			if (!this.accntSAPNo.equals(temp)){
				sbp.addParam("RB-PREV-STMNT","N");
				sbp.addParam("RB-SPEC-DAY","N");
			}else{
				sbp.addParam("RB-PREV-STMNT","N");
				sbp.addParam("RB-SPEC-DAY","Y");
			}
	}else if (chbSelected.getText().equals("Specific statement")){
				sbp.addParam("RB-PREV-STMNT","N");
				sbp.addParam("RB-SPEC-DAY","N");
	}else if (chbSelected.getText().equals("Previous statement")){
				sbp.addParam("RB-PREV-STMNT","Y");
				sbp.addParam("RB-SPEC-DAY","N");
	}
	sbp.addParam("STAT-NO",SBUtils.formatString(strStmntNo,1,3));
	sbp.addParam("PAGE-NO", PgNo);
	 sbp.addParam("LAST-CALL",lastCall);
	 sbp.addParam("NUMBER-RETURNED","00000");
	 // Running totals from the last reply are sent back.
	 sbp.addParam("OPEN-BAL",SBUtils.formatString(openbal,1,15));
	 sbp.addParam("CLOSE-BAL",SBUtils.formatString(closebal,1,15));
	 sbp.addParam("DB-TOT",SBUtils.formatString(dbtot,1,15));
	 sbp.addParam("CR-TOT",SBUtils.formatString(crtot,1,15));
	 sbp.addParam("NO-ENTRIES",SBUtils.formatString(totent.trim(),1,5));
	 sbp.addParam("TOTAL-PAGES",sTotalPages);
		result = BebSession.getSBOrbClient(sbp).getData(sbp);
		if (!result.hasError()) {
			// Same ten reply fields as the text history export.
			strPageNo = result.nextField();
			strLastStmntNo = result.nextField();
			strLastStmntDate = result.nextField();
			openbal = result.nextField();
			closebal = result.nextField();
			dbtot = result.nextField();
			crtot = result.nextField();
			totent = result.nextField();
			sTotalPages = result.nextField();
			noStat = result.nextField();
			if (!sTotalPages.equals(""))
				  totalPages = Integer.parseInt(sTotalPages.toString()) ;
			// PgNoOld takes the first page's count.
			if (PgNo.equals("00001")){
				PgNoOld = strPageNo;
				txfPageOf.setText(SBUtils.LTRIM(strPageNo,'0'));
			}
			txfPage.setText(SBUtils.LTRIM(PgNo,'0'));
			// A 000 page count writes nothing.
			if (!strPageNo.equals("000")){	
				writingFiles = "Y";
				iTotPage = Integer.parseInt(txfPageOf.getText());
				if (iTotPage > totalPages)
								totalPages = iTotPage;
				// The first written page goes through the overwrite prompt; later pages append.
				if (!ExpFirst){
							error = StartWritingCsv(result,filePath,false);
					}else{
							WriteToCsvFile(filePath, true, CAStatementExportMapper.toCsv(result,false));
					}
			}
			return error;
		}else{
				error = true;
				SBException.showError(result.getError());
			}
			return error;
		}
		
	/**
	 * Get the provisional list of transactions
	 * 
	 * @return boolean true on error false on success
	 * @param strUSER the user belonging to the operator
	 * @param branchCd the branch to which the account belongs
	 * @param accntSAPNo the account number
	 * @param ExpFirst whether this is the first account or not (first time write)
	 * @param iTotalAccnts the total number of accounts to be exported
	 * @param FmDate the from range date
	 * @param filePath the file the export is written to
	 */
	boolean getCsvExportProvisionalData(String strUSER, String branchCd, String accntSAPNo,
																							boolean ExpFirst,int iTotalAccnts,String FmDate,File filePath){
		boolean error = false;
		sbp = new SBParams();
		sbp.setMessageId("N CURRENT ACCOUNT PROVISIONAL STATEMENT CSV EXPORT");
		sbp.addParam("USER-C", SBUtils.formatString(strUSER,0,5));
		sbp.addParam("OPER-ID",SBUtils.formatString(za.co.quabero.SBComponents.SBUser.getOperID(),0,5));
		sbp.addParam("BRANCH",branchCd);
		sbp.addParam("ACCOUNT-NUMBER",this.accntSAPNo);
		// Blank balance and restart key, as in the text provisional export.
		sbp.addParam("BALANCE",SBUtils.formatString("",1,15));
		sbp.addParam("RESTART-KEY",SBUtils.formatString("",0,75));
		sbp.addParam("EXPAND-DATE", String.valueOf(dateFormat));
		sbp.addParam("EOF","N");
		result = BebSession.getSBOrbClient(sbp).getData(sbp);
		if (!result.hasError()) {
			// The second toCsv argument is true for provisional replies and false for history
			// replies.
			if (!ExpFirst){
				error = StartWritingCsv(result,filePath,true);
			}else{
				WriteToCsvFile(filePath, true, CAStatementExportMapper.toCsv(result,true));
			}
		}else{
			error = true;
			// Errors are shown only for a single-account export.
			if(iTotalAccnts == 1)
				SBException.showError(result.getError());
	  }
	  return error;
	}

	/**
	 * Writes the statement export data to a CSV file, asking before an existing file is overwritten.
	 * @param data SBData
	 * @param outputFile File
	 * @param isAVS boolean
	 * @return true if the export was cancelled
	 */
public boolean StartWritingCsv(SBData data, File outputFile, boolean isAVS) {
		// Same flow as StartWriting, but the lines come from CAStatementExportMapper.toCsv of the
		// data argument.
		boolean boolExportCancelled = false;
		vExpRec.removeAllElements();
		beenAtStartWriting = true;
		try {
			// A missing file counts as a cancel.
			if (outputFile != null) {
				if (outputFile.exists()) {
					lblQuestion.setText("File Exists !! OK to Overwrite ?");
					Session.showStatusMsg(outputFile.getAbsolutePath());
					if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite ?")) {
						rbnDUMMY.setSelected(true);
						rbnYES.setVisible(true);
						rbnNO.setVisible(true);
						this.validate();
						this.invalidate();
						// A confirmed overwrite passes append false, replacing the file.
						WriteToCsvFile(outputFile, false, za.co.quabero.crnt_acnt.stmt.CAStatementExportMapper.toCsv(data, isAVS));
					}
					else {
						// Cancel selected
						MessageBox.information(this, "Export Cancelled");
						lblQuestion.setText("");
						// Declining cancels the whole export through the shared handler.
						boolExportCancelled = true;
						cancelHandler.setCancelled(true);
					}
				}
				else {
					rbnYES.setVisible(false);
					rbnNO.setVisible(false);
					lblQuestion.setText("");
					Session.showStatusMsg("Exporting to " + outputFile.getAbsolutePath());
					// A new file is written with append true, which creates it.
					WriteToCsvFile(outputFile, true, za.co.quabero.crnt_acnt.stmt.CAStatementExportMapper.toCsv(data, isAVS));
				}
			}
			else {
				// Cancel selected (from file browser)
				boolExportCancelled = true;
				cancelHandler.setCancelled(true);
			}
		}
		catch (Exception e) {
			SBException.showError(e);
		}
		return boolExportCancelled;
	}

	/**
	 * Writes the lines to the file.
	 * @param outputFile File
	 * @param create boolean passed to the FileWriter as its append flag
	 * @param tmpList List
	 */
	void WriteToCsvFile(File outputFile, boolean create, List<String> tmpList) {
		try {
			// println ends lines with the platform separator, unlike the CR LF of WriteToFile.
			PrintWriter theFile = new PrintWriter (new FileWriter(outputFile, create), true);
			for (String listItem : tmpList ){
				theFile.println(listItem);
			}
			theFile.close();
			rbnYES.setVisible(false);
			rbnNO.setVisible(false);
		}
		catch (IOException ioException) {
			SBException.showError(ioException);
		}
	}

	/**
	 * True when the range end is entered and lies outside the history window: before start or on
	 * or after the mainframe system date (yyyyMMdd compared as ints). An empty end sets no limit
	 * and is not parsed.
	 */
	private boolean enteredOutsideWindow(String date, String start) {
		// Integer comparison of yyyyMMdd text: a date equal to start passes because start <= start
		// - 1 is false, and a date equal to the system date fails.
		return !date.equals("") && (Integer.parseInt(date) <= (Integer.parseInt(start) - 1) || Integer.parseInt(date) >= Integer.parseInt(strMainFrameSysDate));
	}

	/**
	 * Validate the inputs for export
	 * @throws NumberFormatException
	 */
	private void validateBeforeExport(){
		// A blank field skips the format check; a blank range end is not parsed by the range check
		// further down either.
		if ( (! txfFmDate.getText().equals("")) || (txfFmDate.getText().equals("00000000" )) ) {
			int RetCode = Validation.isValidDate(txfFmDate);
			if (RetCode != 0) // invalid date
				throw new InvalidParameterException("Invalid Date - should be in format YYYYMMDD");
		}

		if ( (! txfFromDate.getText().equals("") ) || (txfFromDate.getText().equals("00000000" )) ) {
			int RetCode = Validation.isValidDate(txfFromDate);
			if (RetCode != 0) // invalid date
				throw new InvalidParameterException("Invalid Date - should be in format YYYYMMDD");
		}

		if ( (! txfToDate.getText().equals("") ) || (txfToDate.getText().equals("00000000" )) ) {
			int RetCode = Validation.isValidDate(txfToDate);
			if (RetCode != 0) // invalid date
				throw new InvalidParameterException("Invalid Date - should be in format YYYYMMDD");
		}

		// Same window check as Display, thrown as InvalidParameterException so callers show its
		// message; an empty single date in single-date mode makes parseInt throw
		// NumberFormatException instead.
		String date = txfFmDate.getText();
		String staDate = txfStmtAvailFm.getText();
		String frmDate = txfToDate.getText();
		String toDate = txfFromDate.getText();

		DatesInd = "N";
		// Range mode when either range end holds text.
		if ( this.strLabel.equals("Specific statement date") ) {
			if ( frmDate.equals("") && toDate.equals("") )
				{
					DatesInd = "N";
				}
				else
				{
					DatesInd = "Y";
				}
			}

			if ( this.strLabel.equals("Specific statement date") ) {

				if ( DatesInd.equals("N") ) {

				if ((Integer.parseInt (date) <=  (Integer.parseInt (staDate) - 1)) || (Integer.parseInt (date) >= (Integer.parseInt (strMainFrameSysDate)))) {

						throw new InvalidParameterException("Only 1560 days history information available"); // the date is not valid

					}

			}
			else  // else both dates have values
			{

				// In this branch frmDate holds the To field and toDate the From field; each entered
				// one is checked against the same window.
				if (enteredOutsideWindow(toDate, staDate) || enteredOutsideWindow(frmDate, staDate)) {

						throw new InvalidParameterException("Only 1560 days history information available"); // the dates are not valid
				} // endif

			} // end else both dates have values
		} // end for specific date

	}

	/**
	 * Export a statement
	 *
	 */
	private void performCurrentExport(){
		// Runs the file export: asks for the date format, then the destination files, validates,
		// and either hands the criteria to the MT940 exporter (format 5) or runs getExport. Cancel
		// in the format dialog ends quietly; a missing file or failed check shows its message.
		String strExport = "N";
		int recCount;
		// A -1 from the dialog means cancel.
		dateFormat = getDateFormat();
		recCount = 0;
		File exportFile = null;
		File exportHeaderFile = null;
		File exportDataFile = null;

		try {
			if (dateFormat == -1) {
				// Cancel selected in DateFormat Dialog.
				return;
			}
			File[] outputFiles = null;

			// Format 4 needs a header file and a data file in slots 0 and 1; format 5 and the rest
			// need one file.
			switch(dateFormat) {
			case 4:{
				// SAP export selected
				// get the file details
				outputFiles = new File[2];
				// Format 4 asks for the header file first, then the data file; a dismissed dialog
				// stops the export.
				exportHeaderFile = Filer.saveFile("Select destination file for export(SAP HeaderFile):", "AUSZUG.TXT", true);
				if(exportHeaderFile == null) {
					throw new InvalidParameterException("Export file not valid.");
				}
				outputFiles[0] = exportHeaderFile;

				exportDataFile = Filer.saveFile("Select destination file for export(SAP DataFile):", "UMSATZ.TXT", true);
				if(exportDataFile == null) {
					throw new InvalidParameterException("Export file not valid.");
				}
				outputFiles[1] = exportDataFile;

				break;
			}
			case 5:{
				// Swift export selected
				// get the file details
				outputFiles = new File[1];
				exportFile = Filer.saveFile("Select destination file for export:", "SWIFT_STATEMENT.TXT", true);
				if(exportFile == null) {
					throw new InvalidParameterException("Export file not valid.");
				}
				outputFiles[0] = exportFile;
				break;
			}
			default:{
				outputFiles = new File[1];
				// get the file details
				exportFile = Filer.saveFile("Select destination file for export:", "STATEMENT.TXT", true);
				if(exportFile == null) {
					throw new InvalidParameterException("Export file not valid.");
				}
				outputFiles[0] = exportFile;
			}
			}
			// The checks run after the file prompts, so a failed check still follows them.
			validateBeforeExport();

			recCount = 0;
			// Paging state is reset before the export.
			saveStatementNo = "000";
			iTotalPages = 0;

			if (dateFormat == 5) { //SWIFT
				// The exporter is built over BebSession's client for the MT940 export.
				StatementExporter se = new StatementExporterImpl(BebSession.getSBOrbClient());
				Session.showStatusMsg("Exporting swift ...");
				// The exporter receives the criteria, the chosen file and the shared cancel
				// handler.
				se.writeStatementDataToFile(getSelectedCriteria(), outputFiles, cancelHandler );
				MessageBox.information(this,"Exported sucessfully");
			}
			else {
				getExport(outputFiles);
			}
		}
		catch(Exception xcp) {
			// The message of any failed check or thrown exception is shown to the user.
			SBException.showError(xcp.getMessage());
		}finally {
			Session.showStatusMsg("");
		}
	}


/**
 * Return the dataformate selected from a dialog
 *
 * @return integer value of the format
 */
private int getDateFormat(){
	int dateFormat_;
	dateFormat_ = -1; // Default cancel if the dialog not returning data.

	JFrame frame = Session.getMainFrame();
	DlgDateFormat formartDlg = null;

	// The last two dialog flags depend on the type: both true for Specific statement date, true
	// and false for Previous or Specific statement, both false otherwise.
	if (rbnSpecificDay.isSelected()) {
		formartDlg = new DlgDateFormat(frame, "Export Date Format", true, false, true, true);
		formartDlg.setVisible(true);

		if ( formartDlg.isDataAvailable()) {
			dateFormat_ = formartDlg.getDateFormat();
		} // endif
	} // end for specific date
	else if (rbnPrevStmt.isSelected() || rbnSpecificStmt.isSelected()) {
		formartDlg = new DlgDateFormat(frame, "Export Date Format", true, false, true, false);
		formartDlg.setVisible(true);

		if ( formartDlg.isDataAvailable()) {
			dateFormat_ = formartDlg.getDateFormat();
		} // endif
	} // endif
	else {
		formartDlg = new DlgDateFormat(frame, "Export Date Format", true, false, false, false);
		formartDlg.setVisible(true);

		if ( formartDlg.isDataAvailable()) {
			dateFormat_ = formartDlg.getDateFormat();
		} // endif
	} // end
	return dateFormat_;
}



	/**
	 * The export button details screen click event.
	 * Prompts for the export path and calls the getExport() method.
	 * @param ae ActionEvent
	 */
	void btnEXPORTinSD_actionPerformed(ActionEvent ae) {

		// Exports from the detail card: asks for the format and one file, plus a data file for
		// format 4, and runs getExport only when the last file slot is filled.
		File outputfile = null;
		File[] outputFiles;
		String strPageOf = this.txfPageOf.getText();

		// -1 means the dialog was cancelled and nothing is exported.
		dateFormat = getDateFormat();
		if (dateFormat != -1) {

			try {

				outputfile = Filer.saveFile("Select destination file for export:", "STATEMENT.TXT", true);
			}
			catch (Exception e) {
				SBException.showError(e.getMessage());
			}
			if (outputfile != null) {
				// Format 4 needs two slots; its first prompt uses the single-file title and name.
				outputFiles = new File[(dateFormat == 4) ? 2 : 1];
				outputFiles[0] = outputfile;
				if (dateFormat == 4) {
					try {
						outputFiles[1] = Filer.saveFile("Select destination file for export(SAP DataFile):", "UMSATZ.TXT", true);
					}
					catch (Exception e) {
						SBException.showError(e.getMessage());
					}
				}
				// Skipped when the file dialog gave no file.
				if (outputFiles[outputFiles.length - 1] != null) {
					getExport(outputFiles);
				}
			}

			exportFromDetail = true;
		}
		// The page count shown before export is restored, since the export requests rewrite it.
		txfPageOf.setText(strPageOf);
	}

	/**
	 * Enable/disable the details, export and print buttons if a statement number is entered.
	 * @param e DocumentEvent
	 */
	void txfStmtNo_textValueChanged(DocumentEvent e) {
		// These document listeners act apart from EnableDisableBtnDETAILS: any text enables the
		// buttons whatever the selection.
		if (txfStmtNo.getText().equals("")) {
			btnStmntDetails.setEnabled(false);
			btnMultExp.setEnabled(false);
			btnPrint.setEnabled(false);
		}
		else {
			btnStmntDetails.setEnabled(true);
			btnMultExp.setEnabled(true);
			btnPrint.setEnabled(true);
		}
	}

	/**
	 * Enable/disable the details, export and print buttons if a date is entered.
	 * If the date is cleared on a specific day search, enable the "To Date" and "From Date" fields.
	 * @param e DocumentEvent
	 */
	void txfFmDate_textValueChanged(DocumentEvent e) {
		if (txfFmDate.getText().equals("")) {
			btnStmntDetails.setEnabled(false);
			btnMultExp.setEnabled(false);
			btnPrint.setEnabled(false);
			// Clearing the single date in Specific statement date mode opens the range fields.
			if (rbnSpecificDay.isSelected()) {
				txfFromDate.setEnabled(true);
				txfToDate.setEnabled(true);
			}
		}
		else {
			btnStmntDetails.setEnabled(true);
			btnMultExp.setEnabled(true);
			btnPrint.setEnabled(true);
		}
	}

	/**
	 * Enable/disable the details, export and print buttons if "To Date" is entered.
	 * If "To Date" is cleared and "From Date" is blank on a specific day search, enable the single date field.
	 * @param e DocumentEvent
	 */
	void txfToDate_textValueChanged(DocumentEvent e) {
		String ToDate = txfToDate.getText();
		String FmDate = txfFromDate.getText();

		// An empty To disables the buttons even when From holds text.
		if (ToDate.equals("")) {
			btnStmntDetails.setEnabled(false);
			btnMultExp.setEnabled(false);
			btnPrint.setEnabled(false);
			// With both range ends empty the single date field is enabled again.
			if ((this.rbnSpecificDay.isSelected()) && FmDate.equals("")) {
				txfFmDate.setEnabled(true);
			}
		}
		else {
			btnStmntDetails.setEnabled(true);
			btnMultExp.setEnabled(true);
			btnPrint.setEnabled(true);
		}
	}

	/**
	 * Enable/disable the details, export and print buttons if "From Date" is entered.
	 * If "From Date" is cleared and "To Date" is blank on a specific day search, enable the single date field.
	 * @param e DocumentEvent
	 */
	void txfFromDate_textValueChanged(DocumentEvent e) {
		String FmDate = txfFromDate.getText();
		String ToDate = txfToDate.getText();

		if (FmDate.equals("")) {
			btnStmntDetails.setEnabled(false);
			btnMultExp.setEnabled(false);
			btnPrint.setEnabled(false);
			if ((this.rbnSpecificDay.isSelected()) && ToDate.equals("")) {
				txfFmDate.setEnabled(true);
			}
		}
		else {
			btnStmntDetails.setEnabled(true);
			btnMultExp.setEnabled(true);
			btnPrint.setEnabled(true);
		}

	}

	/**
	 * Set the status bar when the user clicks on the field.
	 * If "From Date" is clicked "To Date" and "From Date" fields are cleared.
	 * @param e FocusEvent
	 */
	void txfFmDate_focusGained(FocusEvent e) {
		// The single date and the range exclude each other: focusing the single date clears the
		// range.
		txfFromDate.setText("");
		txfToDate.setText("");
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user filed exits.
	 * If "From Date" is cleared then enable the "To Date" and "From Date" fields.
	 * @param e FocusEvent
	 */
	void txfFmDate_focusLost(FocusEvent e) {
		// Leaving the single date blank in Specific statement date mode enables and clears both
		// range ends.
		if (txfFmDate.getText().equals("") && rbnSpecificDay.isSelected()) {
			txfFromDate.setEnabled(true);
			txfFromDate.setText("");
			txfToDate.setEnabled(true);
			txfToDate.setText("");
		}
		Session.showStatusMsg("");
	}

	/**
	 * Set the status bar when the user enters the field.
	 * @param e MouseEvent
	 */
	void txfFmDate_mouseEntered(MouseEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user exits the field.
	 * @param e MouseEvent
	 */
	void txfFmDate_mouseExited(MouseEvent e) {
		Session.showStatusMsg("");
	}

	/**
	 * Set the status bar when the user clicks on the "To Date" field.
	 * Clear the single date field.
	 * @param e FocusEvent
	 */
	void txfToDate_focusGained(FocusEvent e) {
		// Focusing a range end clears the single date.
		txfFmDate.setText("");
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user exist the field.
	 * @param e FocusEvent
	 */
	void txfToDate_focusLost(FocusEvent e) {
		Session.showStatusMsg("");
	}

	/**
	 * Set the status bar when the user enters the field.
	 * @param e MouseEvent
	 */
	void txfToDate_mouseEntered(MouseEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user exits the field.
	 * @param e MouseEvent
	 */
	void txfToDate_mouseExited(MouseEvent e) {
		Session.showStatusMsg("");
	}

	/**
	 * Set the status bar when the user clicks on the field.
	 * Clear the single date field.
	 * @param e FocusEvent
	 */
	void txfFromDate_focusGained(FocusEvent e) {
		txfFmDate.setText("");
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user exits the field.
	 * If "To Date" is also empty, then enable and clear the single date field.
	 * @param e FocusEvent
	 */
	void txfFromDate_focusLost(FocusEvent e) {
		String FmDate = txfFromDate.getText();
		String ToDate = txfToDate.getText();

		// With both range ends blank the single date field is enabled again and cleared.
		if (FmDate.equals("") && ToDate.equals("")) {
			txfFmDate.setEnabled(true);
			txfFmDate.setText("");
		}
		Session.showStatusMsg("");
	}

	/**
	 * Set the status bar when the user enters the field.
	 * @param e MouseEvent
	 */
	void txfFromDate_mouseEntered(MouseEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Set the status bar when the user exits the field.
	 * @param e MouseEvent
	 */
	void txfFromDate_mouseExited(MouseEvent e) {
		Session.showStatusMsg("");
	}
	/*
	 * Utility method to remove empty lines from a DataSet.
	 */
	private void removeEmptyLines(DataSet dataset){
		// Walks the data set from its current row, deleting rows whose DetailFirstLine is blank
		// and stepping over the rest. The loop stops on the last row, so that row is checked
		// separately; a one-row set only gets that final check.
		try {
			int lastRow = 0;
			if (dataset.getRowCount() != 0){
				while (!dataset.atLast()){
					if (dataset.getString("DetailFirstLine").trim().equals("")){
						dataset.deleteRow();
					}
					else{
						dataset.next();
					}
				}
				if(dataset.atLast()){
					if (dataset.getString("DetailFirstLine").trim().equals("")){
						dataset.deleteRow();
					}
				}
			}
		}
		catch (DataSetException dse) {
			SBException.showError(dse);
			dse.printStackTrace();
		}
	}

	/**
	 * Current time followed by a tab.
	 */
	private static String getLogTimeStamp(){
		return new Date().toString()+"\t";
	}

	/**
	 * Builds one tab-separated line pairing each control's name with its selection, enabled state
	 * or text, or null for a missing control, ending with strLabel.
	 */
	private String getLogVariablesStatus(){
		return
		"\tStatus\t" +
		"chbSelected\t"+((chbSelected == null)?"null":chbSelected.isSelected())+ "\t" +
		"rbnYES\t"+((rbnYES == null)?"null":rbnYES.isSelected())+ "\t" +
		"rbnNO\t"+((rbnNO == null)?"null":rbnNO.isSelected())+ "\t" +
		"rbnPrevStmt\t"+((rbnPrevStmt == null)?"null":rbnPrevStmt.isSelected())+ "\t" +
		"rbnSpecificDay\t"+((rbnSpecificDay == null)?"null":rbnSpecificDay.isSelected())+ "\t" +
		"rbnSpecificStmt\t"+((rbnSpecificStmt == null)?"null":rbnSpecificStmt.isSelected())+ "\t" +
		"rbnProvisional\t"+((rbnProvisional == null)?"null":rbnProvisional.isSelected())+ "\t" +
		"chbListAllAccnt\t"+((chbListAllAccnt == null)?"null":chbListAllAccnt.isSelected())+ "\t" +
		"btnSEARCHinStmnt\t"+((btnSEARCHinStmnt == null)?"null":btnSEARCHinStmnt.isSelected())+ "\t" +
		"btnMultExp\t"+((btnMultExp == null)?"null":btnMultExp.isEnabled())+ "\t" +
		"btnPrint\t"+((btnPrint == null)?"null":btnPrint.isEnabled())+ "\t" +
		"btnStmntDetails\t"+((btnStmntDetails == null)?"null":btnStmntDetails.isEnabled())+ "\t" +
		"btnHELP\t"+((btnHELP == null)?"null":btnHELP.isEnabled())+ "\t" +
		"btnNEXTAccntInSD\t"+((btnNEXTAccntInSD == null)?"null":btnNEXTAccntInSD.isEnabled())+ "\t" +
		"btnNEXTStmntInSD\t"+((btnNEXTStmntInSD == null)?"null":btnNEXTStmntInSD.isEnabled())+ "\t" +
		"btnPREVStmntInSD\t"+((btnPREVStmntInSD == null)?"null":btnPREVStmntInSD.isEnabled())+ "\t" +
		"btnNEXTPageInSD\t"+((btnNEXTPageInSD == null)?"null":btnNEXTPageInSD.isEnabled())+ "\t" +
		"btnPREVPageInSD\t"+((btnPREVPageInSD == null)?"null":btnPREVPageInSD.isEnabled())+ "\t" +
		"btnAccountList\t"+((btnAccountList == null)?"null":btnAccountList.isEnabled())+ "\t" +
		"txfFmDate\t"+((txfFmDate == null)?"null":txfFmDate.getText())+ "\t" +
		"txfFromDate\t"+((txfFromDate == null)?"null":txfFromDate.getText())+ "\t" +
		"txfToDate\t"+((txfToDate == null)?"null":txfToDate.getText())+ "\t" +
		"txfStmtNo\t"+((txfStmtNo == null)?"null":txfStmtNo.getText())+ "\t" +
		"strLabel\t"+strLabel;
	}
}
