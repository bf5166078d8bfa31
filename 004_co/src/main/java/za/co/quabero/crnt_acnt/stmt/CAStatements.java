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

public class CAStatements extends SBPanel {

	/**
	 * Shared SimpleDateFormat; it keeps mutable parse state, so use it from one thread at a time,
	 * as on the Swing event thread.
	 */
	private DateFormat df = new SimpleDateFormat("yyyyMMdd");

	private String branchCd = "";
	private String accntSAPNo = "";
	private String FmDate = "";
	private String FromDate = "";

	private String ToDate = "";

	private String DatesInd = "";

	/**
	 * Single-letter flag holding "N" until changed; compare it as a string, never as a boolean.
	 */
	private String printDate = "N";

	private String totalPagesT = "";

	private String strUSER = "";

	private String branchName = "";
	private String accntName = "";
	private String VATRgstnNo = "";

	private String strStmtAvailableFromDate = "";

	private String PgNoOld = "";

	/**
	 * Balance is held as formatted text, starting at "0.00", so it can be shown without
	 * conversion.
	 */
	private String Bal = "0.00";

	/**
	 * Statement number kept as a three-character zero-padded string, "000" until a statement is
	 * chosen.
	 */
	private String saveStatementNo = "000";

	/**
	 * "N"/"Y" style text flag rather than a boolean.
	 */
	private String writingFiles = "N";

	private int iTotalPages = 0;
	private int iTotalPages1 = 0;

	private boolean already = false;

	private int iCurrRow;
	private int iCurrRowForMultAccnt;

	private int hasMoreAcnt = 0;

	/**
	 * Two-dimensional array of print canvases; it stays null until assigned, so check it before
	 * indexing.
	 */
	private PrintCanvas cVas[][];

	private CancelHandler cancelHandler = new CancelHandler();

	private SBRadioButton chbSelected = new SBRadioButton();

	private String strGroupBoxHdr;

	/**
	 * All five totals start as empty strings, not zero, so an unset total shows blank rather than
	 * "0.00".
	 */
	private String openbal = "", closebal = "", dbtot = "", crtot = "", totent = "";

	private String sTotalPages = "";

	/**
	 * Starts as "Y", meaning no statement is loaded until data is fetched.
	 */
	private String noStat = "Y";
	
	boolean exportFromDetail = false;
	
	boolean beenAtStartWritingSAP = false;
	boolean beenAtStartWriting = false;
	boolean printbtn = true;

	boolean hasData = true;
	boolean isDone = false;
	boolean nextbtn = false;

	/**
	 * Initial capacity 1000 with growth of 100, so export records grow in steps of 100 rather than
	 * doubling.
	 */
	Vector vExpRec = new Vector(1000, 100);

	SBLabel lblQuestion = new SBLabel();
	SBRadioButton rbnYES = new SBRadioButton();
	SBRadioButton rbnNO = new SBRadioButton();
	SBRadioButton rbnDUMMY = new SBRadioButton();

	/**
	 * Default label text for the statement type.
	 */
	String strLabel = "Provisional";

	SBBevelPanel pnlParentCard = new SBBevelPanel();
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
	/**
	 * Same "yyyyMMdd" pattern as df but a separate instance, e.g. 20240131 for 31 January 2024;
	 * not thread-safe either.
	 */
	SimpleDateFormat PATTERN_YEAR_FIRST =
		new SimpleDateFormat("yyyyMMdd");

	VerifyCurrencyField txfStmtNo = new VerifyCurrencyField();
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
	 * These strings default to null, unlike the private fields above, which start as "".
	 */
	String strMainFrameSysDate,
		strLastStmntNo,
		strLastStmntDate,
		strStmntNo,
		strPageNo;
	/**
	 * Only loopCnt is explicitly set to 0; as int fields the others also default to 0.
	 */
	int iTotPage,
		totalPages,
		totalPages1,
		iCurrPage,
		loopCnt = 0;
	SBParams sbp;
	SBData result, result2;
	SBFieldControl txfPageOf = new SBFieldControl();
	SBFieldControl txfPage = new SBFieldControl();
	SBButton btnPREVAccntInSD = new SBButton();
	Integer[] iLocatedVal;
	Vector vSelectedRow = new Vector();
	SBButton btnSEARCHinSD = new SBButton();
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
	 * Starts with capacity 20 and grows by 10 rows at a time.
	 */
	Vector vRowForPage = new Vector(20, 10);
	SBButton btnEXPORTinSD = new SBButton();
	SBFieldControl sBFieldControl1 = new SBFieldControl();

	/**
	 * Starts at 1; no other value is set in the code shown.
	 */
	private int dateFormat = 1;

	/**
	 * Builds the components first, then loads the starting data; jbInit must run first so the
	 * fields exist before data is put into them.
	 */
	public CAStatements() {
		try {
			jbInit();
			getInitalDataFromMainFrame();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
