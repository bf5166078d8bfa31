/*
 * Modal Swing dialog that captures, edits and shows the balance-of-payments records of one deal. A
 * BOPDetails editor panel at the top fills in one record, and Add or Update copy it, once
 * validated, into rows of an InteractiveTableModel grid. OK gathers the grid rows into
 * bopDetailList and their summed amount into total. Client-level values (customs client, tax, VAT,
 * company registration and tax clearance numbers) are typed once in the dialog and stamped onto
 * every record; getClientDetails can prefill them from an "O ICM GET CLIENT DETAILS" server
 * request. Each constructor stores its collaborators and flags before calling jbInit, because the
 * layout build passes capture mode and operation mode to the editor panel, and most constructors
 * then call checkBopDecision. The Modify button works in two clicks, first loading the selected
 * row into the editor and then writing it back, with selectedRow carrying the row between the
 * clicks.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBTextPane;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.BOPInfo;
import za.co.quabero.icm_bop_data.ICMBOPADCModeller;
import za.co.quabero.icm_bop_data.ICMBOPCategoriesModeller;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.icm_fnds_trnsfr.business.BopDetail;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.icm_util.CurrencyListModeller;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.control.VerifyTextField_v2;

public class ICMDlgBOPDetails extends JDialog implements
        ICMDlgBOPDetailsInterface {
    private static final long serialVersionUID = -6155378313389996766L;
    /**
     * Labels of btnModify. Its current text is the state of the two-click modify flow:
     * btnModify_actionPerformed compares it with MODIFY_BUTTON_TEXT_AS_UPDATE to decide whether to
     * load a row or to store it. Every path that ends or abandons an edit sets it back to
     * MODIFY_BUTTON_TEXT_AS_MODIFY.
     */
    private static String MODIFY_BUTTON_TEXT_AS_MODIFY = "Modify";
    private static String MODIFY_BUTTON_TEXT_AS_UPDATE = "Update";
    SBPanel pnlBopDetails = new SBPanel();
    SBButton btnClear = new SBButton();
    SBButton btnAdd = new SBButton();
    SBButton btnModify = new SBButton();
    SBButton btnDelete = new SBButton();

    SBLabel lblCustomControlNumber = new SBLabel();
    SBLabel lblVatNumber = new SBLabel();
    SBLabel lblTaxNumber = new SBLabel();
    SBLabel lblTotalBOPAmount = new SBLabel();
    /**
     * Digits-only pattern for the customs client number field; an empty string also matches it.
     * jbInit caps that field at 8 characters, which is the length populateRowDataVector demands
     * when a BOP code needs a CCN.
     */
    private String POS_INTEGER_FORMAT = "[0-9]*";

    VerifyTextField_v2 txtCustomControlNumber = new VerifyTextField_v2(POS_INTEGER_FORMAT);
    SBTextField txtVatNumber = new SBTextField(20);
    SBTextField txtTaxNumber = new SBTextField(30);
    SBLabel lblTaxClearanceReferenceNumber = new SBLabel();
    SBTextField txtTaxClearanceReferenceNumber = new SBTextField(30);
    SBLabel lblCompanyRegistrationNumber = new SBLabel();
    SBTextField txtCompanyRegistrationNumber = new SBTextField(30);
    SBLabel lblLetterOfUnderTaking = new SBLabel();
    SBTextField txtletterOfUnderTaking = new SBTextField();
    XYLayout xYLayout1 = new XYLayout();
    SBButton btnOk = new SBButton();
    SBButton btnBack = new SBButton();
    SBButton btnHelp = new SBButton();
    /**
     * Parent frame of the dialog, also used as the owner of the loan dialog and the reason text
     * editor opened from here.
     */
    JFrame ownerFrame;
    ICMBOPCategoriesModeller bopCat;
    /**
     * Editor panel for one record. Many methods here read and write its public fields directly,
     * such as txfAmount, chbBOPCode, loanRef and thirdParty, so those members must stay reachable
     * from this dialog.
     */
    public BOPDetails bopDetailsView;
    ICMBOPADCModeller bopADC;
    public ICMBOPCountryCodes countryCodes;
    /**
     * Loan dialog, created lazily by enableLoan or setLoanInfo with the BOP code selected at that
     * moment. It stays null until one of them runs.
     */
    public ICMDlgBOPLoanInfo loanInfo;
    public ICMDlgBOPAdhocInfo adhocDialog;
    public ICMDlgBeneficiaryType benType;
    public CurrencyListModeller currencyList;
    /**
     * Name of the screen that opened the dialog, used here to choose the help page. Constructors
     * without an ownerPanel argument leave it empty, which selects the general page.
     */
    private String ownerPanel = new String();
    public SBTextPane txaCreditLegReasonInfo = new SBTextPane();
    /**
     * Read through BOPCompleted. The OK handler sets it to true in capture mode and back to false
     * only when the grid holds no rows.
     */
    public boolean allOk = false;
    /**
     * btnAdd accepts a new row only while the grid holds fewer rows than this, so a deal holds at
     * most 999 records.
     */
    private static int MAX_BOP_RECORDS_FOR_DEAL = 999;
    private String countryCode;
    /**
     * Field separator of the server reply buffer. getClientDetails checks whether a reply begins
     * with it.
     */
    public static final char SB_COLTOKEN = '\u00DF';
    /**
     * True while records may be edited; false means view or processing only. One constructor sets
     * it before jbInit so that the editor panel receives the right value.
     */
    boolean bCaptureMode = true;
    /**
     * One-shot switch for getClientDetails. validateView sets it so that the next call reads only
     * the letter of undertaking, money transfer and ADLA indicators. getClientDetails clears it
     * once those are read; after an error reply it stays set.
     */
    boolean luAndMTOnly = false;
    public BopDetail BOPDetail;
    private String toCurr = new String();
    /**
     * Decimal places for amounts, stored by setPayAwayCurrency; 2 by default.
     */
    private int decimals = 2;
    /**
     * Sum of the record amounts. It is written by the OK handler, setupBOPDetails and
     * setTotalAmount, and also overwritten by getLoanAmount.
     */
    public BigDecimal total = new BigDecimal("0");
    private String bopRequired; // BOP required flag
    private String bopAccountNumber = "";
    private String bopCustomsClientNumber = "";
    private String companyRegistrationNumber = "";
    private String vatNumber = "";

    private String taxNumber = "";
    private String authorisedDealerInternalAuthorisationOrSarbApplicationNumber = "";
    private String authorisedDealerInternalAuthorisationDate = "";

    private String sarbReferenceNumber = "";
    private String authorisingDealerCode = "";
    /**
     * Filled by getClientDetails. When the money transfer indicator is non-empty and adlaInd is
     * "Y", clearFields and btnClear keep the selected BOP code, and setCaptureMode locks the code.
     */
    private String strMoneyTransferIndicator = "";
    private String strLetterOfUnderTaking = "";
    private String adlaInd = "";
    private String paymentCapturedDate = "";
    /**
     * Prefix of lblTotalBOPAmount. The label shows this text followed by getTotalAmount(); rows of
     * 1000.00 and 500.00 show "Total BOP Amount :   1500.00".
     */
    private String totalLabel = "Total BOP Amount :   ";
    /**
     * Records handed in by setupBOPDetails or setBopDetailList, or rebuilt from the grid by OK. It
     * stays null until one of these runs, and checkBopDecision uses that null to tell a fresh
     * capture from one with existing records.
     */
    private ArrayList bopDetailList;
    private JScrollPane scroller;
    /**
     * Holds the grid rows as MBOP_BopDetail objects. Its dataVector is read directly for totals
     * and by the OK handler.
     */
    protected InteractiveTableModel tableModel;
    /**
     * Must equal the length of columnNames, since addToGroupBoxBatch fetches columns 0 to 15 from
     * the table's column model by index.
     */
    private static final int NUMBER_OF_GRID_COLUMNS = 16;
    ColumnInfo[] columns = new ColumnInfo[NUMBER_OF_GRID_COLUMNS];
    /**
     * Header texts handed to InteractiveTableModel, in grid order. The width rules in
     * addToGroupBoxBatch refer to these positions: 3 is Location Country, 5 the AD authorisation
     * number and 13 Loan Reference.
     */
    public static final String[] columnNames = { "Count", "BOP Code",
            "BOP Amount", "Location Country", "Third Party",
            "AD Internal Auth No./SARB Auth Appl No.",
            "AD Internal Auth No. Date", "Auth Dealer", "SARB Ref No.",
            "Strate Ref No.", "Reason For Payment", "Subject", "Description",
            "Loan Reference", "Loan Tenor", "Loan Interest Rate" };

    protected JTable reportGrid;
    /**
     * Allowed last two characters of a formatted company registration number. jbInit fills the
     * list and populateRowDataVector checks against it.
     */
    private ArrayList<String> regNumberEndings = new ArrayList<String>();
    /**
     * Exact texts accepted in place of a formatted registration number; a match skips the format
     * check.
     */
    private ArrayList<String> regNumberAlternatives = new ArrayList<String>();
    public static final String EMPTY_STRING = "";
    /**
     * populateRowDataVector shows the length message whenever the pattern fails, so it also covers
     * a wrong format of the right length.
     */
    private static final String TXT_MSG_REGINVLEN_ERROR = "Registration Number must be of minimum 14 characters.";
    private static final String TXT_MSG_REGINV_ERROR = "Invalid Registration Number.";
    /**
     * BOP codes for which populateRowDataVector looks up a fixed loan reference from the selected
     * location country.
     */
    private static final String[] BOP_CODES_WITH_STATIC_LOAN_REFERENCE_FOR_CMA_COUNTRIES = new String[] {
            "106", "309-04", "309-05", "309-06", "309-07" };

    /**
     * Like ZZ1, a first grid row with this code blocks btnAdd from adding any further row.
     */
    public static final String BOP_CODE_CANNOT_CATEGORISE_WITH_USER_SUPPLIED_REASON = "830";
    /**
     * Only the BOPInfo constructors set these credit-leg and reason flags; with the other
     * constructors they remain null.
     */
    private String bopCreditRequired;
    private String bopReasonRequired;
    private boolean isAnSBSABen;
    private String reasonForPayments;
    /**
     * 0 makes validateView return at once, 2 makes setupBOPDetails and validateView view-only, and
     * other values allow editing. The value is also passed to the editor panel.
     */
    private int operationMode = 0;
    /**
     * Row loaded by the first Modify click and replaced by the second. It is -1 after an update.
     */
    private int selectedRow;

    /**
     * Set true by add, update and delete; only setBopDetailsModified clears it.
     */
    private boolean bopDetailsModified;

    /**
     * Constructor taking collaborators only, so bopRequired stays null and checkBopDecision
     * presets nothing.
     */
    public ICMDlgBOPDetails(JFrame parent, String ownerPanel,
            String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList) {
        super(parent, title, modal);
        this.ownerPanel = ownerPanel;
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        // A failure in jbInit or checkBopDecision is only printed; the constructor still
        // completes.
        try {
            jbInit();
            checkBopDecision();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the first constructor but without an owner panel name, so ownerPanel stays empty and
     * Help opens the general page.
     */
    public ICMDlgBOPDetails(JFrame parent, String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList) {
        super(parent, title, modal);
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        try {
            jbInit();
            checkBopDecision();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the BOP flags from info. They are stored before checkBopDecision runs, since that
     * method reads bopRequired.
     */
    public ICMDlgBOPDetails(JFrame parent, String ownerPanel,
            String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList,
            BOPInfo info) {
        super(parent, title, modal);
        this.ownerPanel = ownerPanel;
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        this.bopRequired = info.getBopRequired();
        this.bopCreditRequired = info.getBopCreditLegRequired();
        this.isAnSBSABen = info.getIsAnSBSABen();
        System.out.println("######## NEW TV isBOPCreaditRequired["
                + isAnSBSABen + "]");
        this.bopReasonRequired = info.getBopReasonRequired();
        this.reasonForPayments = info.getReasonForCredit();
        System.out.println("######## NEW TV [" + bopReasonRequired + ","
                + bopCreditRequired + "]");
        try {

            jbInit();
            checkBopDecision();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant that also keeps the account number, which validateView uses to fetch the client's
     * indicators.
     */
    public ICMDlgBOPDetails(JFrame parent, String ownerPanel,
            String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList,
            BOPInfo info, String bopAccountNumber) {
        super(parent, title, modal);
        this.ownerPanel = ownerPanel;
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        this.bopRequired = info.getBopRequired();
        this.bopCreditRequired = info.getBopCreditLegRequired();
        this.isAnSBSABen = info.getIsAnSBSABen();
        this.bopAccountNumber = bopAccountNumber;
        System.out.println("######## NEW TV isBOPCreaditRequired["
                + isAnSBSABen + "]");
        this.bopReasonRequired = info.getBopReasonRequired();
        this.reasonForPayments = info.getReasonForCredit();
        System.out.println("######## NEW TV [" + bopReasonRequired + ","
                + bopCreditRequired + "]");
        try {

            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant that opens in a given capture mode. The flag is stored before jbInit so that the
     * editor panel gets it. setCaptureMode then enables or disables the fields and calls
     * checkBopDecision itself, because strMoneyTransferIndicator is still empty at this point.
     */
    public ICMDlgBOPDetails(JFrame parent, String ownerPanel,
            String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList,
            BOPInfo info, boolean bCaptureMode) {
        super(parent, title, modal);
        this.ownerPanel = ownerPanel;
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        this.bopRequired = info.getBopRequired();
        this.bopCreditRequired = info.getBopCreditLegRequired();
        this.isAnSBSABen = info.getIsAnSBSABen();
        System.out.println("######## NEW TV isBOPCreaditRequired["
                + isAnSBSABen + "]");
        this.bopReasonRequired = info.getBopReasonRequired();
        this.reasonForPayments = info.getReasonForCredit();
        System.out.println("######## NEW TV [" + bopReasonRequired + ","
                + bopCreditRequired + "]");
        this.bCaptureMode = bCaptureMode;
        try {

            jbInit();
            this.setCaptureMode(bCaptureMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes only the bopRequired flag; the credit-leg and reason flags stay null.
     */
    public ICMDlgBOPDetails(JFrame parent, String ownerPanel,
            String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList,
            String bopRequired) {
        super(parent, title, modal);
        this.ownerPanel = ownerPanel;
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        this.bopRequired = bopRequired;
        try {
            jbInit();
            checkBopDecision();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ICMDlgBOPDetails(JFrame parent, String ownerPanel,
            String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList,
            String bopRequired, String bopAccountNumber) {
        super(parent, title, modal);
        this.ownerPanel = ownerPanel;
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        this.bopRequired = bopRequired;
        this.bopAccountNumber = bopAccountNumber;
        try {
            jbInit();
            checkBopDecision();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BOPInfo variant without an owner panel name.
     */
    public ICMDlgBOPDetails(JFrame parent, String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList,
            BOPInfo info) {
        super(parent, title, modal);
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        this.bopRequired = info.getBopRequired();
        this.bopCreditRequired = info.getBopCreditLegRequired();
        this.isAnSBSABen = info.getIsAnSBSABen();
        this.bopReasonRequired = info.getBopReasonRequired();
        this.reasonForPayments = info.getReasonForCredit();
        System.out.println("######## NEW TV [" + bopReasonRequired + ","
                + bopCreditRequired + "]");
        try {
            jbInit();
            checkBopDecision();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ICMDlgBOPDetails(JFrame parent, String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList,
            BOPInfo info, String bopAccountNumber) {
        super(parent, title, modal);
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        this.bopRequired = info.getBopRequired();
        this.bopCreditRequired = info.getBopCreditLegRequired();
        this.isAnSBSABen = info.getIsAnSBSABen();
        this.bopReasonRequired = info.getBopReasonRequired();
        this.reasonForPayments = info.getReasonForCredit();
        this.bopAccountNumber = bopAccountNumber;
        System.out.println("######## NEW TV [" + bopReasonRequired + ","
                + bopCreditRequired + "]");
        try {
            jbInit();
            checkBopDecision();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ICMDlgBOPDetails(JFrame parent, String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList,
            String bopRequired) {
        super(parent, title, modal);
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        this.bopRequired = bopRequired;
        try {
            jbInit();
            checkBopDecision();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ICMDlgBOPDetails(JFrame parent, String title,
            boolean modal, ICMBOPCategoriesModeller bopCat,
            ICMBOPADCModeller bopADC, CurrencyListModeller currencyList,
            String bopRequired, String bopAccountNumber) {
        super(parent, title, modal);
        this.ownerFrame = parent;
        this.bopCat = bopCat;
        this.bopADC = bopADC;
        this.currencyList = currencyList;
        countryCodes = new ICMBOPCountryCodes();
        this.bopRequired = bopRequired;
        this.bopAccountNumber = bopAccountNumber;
        try {
            jbInit();
            checkBopDecision();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog: the editor panel at the north, the client-level fields and record grid in
     * the centre, and the OK/Back/Help bar at the south. The editor panel is created first and
     * receives bCaptureMode and operationMode as they stand now; later changes reach it only
     * through setCaptureMode or setOperationMode. The registration number lists that
     * populateRowDataVector checks are also filled here.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(new BorderLayout());
        // Modify stays off until a row is added or clicked.
        btnModify.setEnabled(false);
        bopDetailsView = new BOPDetails("Balance of Payment", bopCat, this,
                bopADC, ownerFrame, currencyList);
        bopDetailsView.bCaptureMode = bCaptureMode;
        bopDetailsView.setOperationMode(operationMode);
        txtCustomControlNumber.setMaxLength(8);
        // The letter of undertaking is display-only; getClientDetails writes Yes or No into it.
        txtletterOfUnderTaking.setEnabled(false);
        pnlBopDetails.setLayout(new BorderLayout());
        btnClear.setText("Clear");
        btnClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnClear_actionPerformed(e);
            }
        });
        btnAdd.setText("Add");
        // Add and Modify can throw ParseException from the editor panel; here it is only printed
        // and the dialog stays as it was.
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    btnAdd_actionPerformed(e);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        });
        btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
        btnModify.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    btnModify_actionPerformed(e);
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        });
        btnDelete.setText("Delete");
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDelete_actionPerformed(e);
            }
        });
        setPreferredSize();
        btnOk.setText("OK");
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOk_actionPerformed(e);
            }
        });
        btnBack.setText("Back");
        btnBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBack_actionPerformed(e);
            }
        });
        btnHelp.setText("Help");
        btnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });
        // Both events push the field text to the editor panel. keyTyped listeners run before the
        // text field inserts the character, so keyReleased is the event that delivers the final
        // text.
        txtCustomControlNumber.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent e) {
            }

            public void keyReleased(KeyEvent e) {
                txtCustomControlNumber_keyReleased(e);
            }

            public void keyTyped(KeyEvent e) {
                txtCustomControlNumber_keyTyped(e);
            }
        });
        this.bopDetailsView.setPreferredSize(new Dimension(752, 255));
        pnlBopDetails.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        addToGroupBoxBatch();
        SBPanel buttonBarBatch = new SBPanel();
        buttonBarBatch.setLayout(new FlowLayout(FlowLayout.RIGHT));
        buttonBarBatch.add(btnOk);
        buttonBarBatch.add(btnBack);
        buttonBarBatch.add(btnHelp);
        buttonBarBatch.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        getContentPane().add(bopDetailsView, java.awt.BorderLayout.NORTH);
        getContentPane().add(pnlBopDetails, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttonBarBatch, java.awt.BorderLayout.SOUTH);
        this.setContextHelp();
        // Registration Number Endings
        regNumberEndings.add("06");
        regNumberEndings.add("07");
        regNumberEndings.add("08");
        regNumberEndings.add("10");
        regNumberEndings.add("12");
        regNumberEndings.add("21");
        regNumberEndings.add("23");
        regNumberEndings.add("24");
        regNumberEndings.add("25");
        regNumberEndings.add("26");
        regNumberEndings.add("30");
        regNumberEndings.add("31");

        // Compared after trimming, and case-sensitively through ArrayList.contains, so "Club" is
        // not accepted where "CLUB" is.
        regNumberAlternatives.add("EMBASSY");
        regNumberAlternatives.add("RELIGIOUS BODY");
        regNumberAlternatives.add("CLUB");
        regNumberAlternatives.add("GOVERNMENT");
        regNumberAlternatives.add("UNIVERSITY");
        SbUiUtil.setAllComponentsToWhiteBg(this);
    }

    /**
     * Sizes the dialog to its content and centres it on screen before showing it. For example, an
     * 800x600 dialog on a 1920x1080 screen is placed at (560, 240).
     */
    public void show() {
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        this.setLocation((screenSize.width - frameSize.width) / 2,
                (screenSize.height - frameSize.height) / 2);
        super.show();
    }

    /**
     * Gives the four grid buttons one size, 90x20, so that the row lines up.
     */
    protected void setPreferredSize() {
        Dimension span = new Dimension(90, 20);
        btnClear.setPreferredSize(span);
        btnAdd.setPreferredSize(span);
        btnModify.setPreferredSize(span);
        btnDelete.setPreferredSize(span);
    }

    /**
     * Builds the centre panel: the client-level fields at fixed XY positions, the
     * Clear/Add/Modify/Delete row, the scrolling record grid and the total label. Auto-resize is
     * off and the horizontal scrollbar is always shown, because the minimum widths alone add up to
     * 1365 pixels (2x100 + 250 + 4x150 + 9x35) against an 800-pixel viewport.
     */
    protected void addToGroupBoxBatch() {
        lblTaxClearanceReferenceNumber.setText("Tax Clearance Ref. No.");
        lblCustomControlNumber.setText("Customs Client No.");
        lblVatNumber.setText("VAT No.");
        lblTaxNumber.setText("Tax No.");
        lblCompanyRegistrationNumber.setText("Company Reg. No.");
        lblTotalBOPAmount.setText("");
        lblLetterOfUnderTaking.setText("Letter of Undertaking.");
        SBPanel lblTotalBOPAmountPanel = new SBPanel();
        lblTotalBOPAmountPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        lblTotalBOPAmountPanel.add(lblTotalBOPAmount);
        tableModel = new InteractiveTableModel(columnNames);
        TableColumn column = null;
        // On each cell update this listener moves the selection one column to the right.
        tableModel.addTableModelListener(new InteractiveTableModelListener());
        reportGrid = new JTable();
        reportGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        scroller = new JScrollPane(reportGrid,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        reportGrid.setModel(tableModel);
        // Typing into a cell hands focus to the cell editor instead of keeping it on the table.
        reportGrid.setSurrendersFocusOnKeystroke(true);
        JTableHeader theader = reportGrid.getTableHeader();
        theader.setFont(new Font("Arial", Font.BOLD, 12));
        theader.setForeground(new Color(0, 0, 127));
        JPanel buttonPanelBatch = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanelBatch.add(btnClear);
        buttonPanelBatch.add(btnAdd);
        buttonPanelBatch.add(btnModify);
        buttonPanelBatch.add(btnDelete);
        // Width rules by column index. Location Country and Loan Reference get 100, the AD
        // authorisation number 250, and its date, Strate Ref No., Reason For Payment and Loan
        // Interest Rate 150. Every other column keeps its default preferred width with a minimum
        // of 35.
        for (int i = 0; i < NUMBER_OF_GRID_COLUMNS; i++) {
            column = reportGrid.getColumnModel().getColumn(i);
            if ((i == 3) || (i == 13)) {
                column.setMinWidth(100);
                column.setPreferredWidth(100);
            } else if ((i == 5)) {
                column.setMinWidth(250);
                column.setPreferredWidth(250);
            } else if ((i == 6) || (i == 9) || (i == 10) || (i == 15)) {
                column.setMinWidth(150);
                column.setPreferredWidth(150);
            } else {
                column.setMinWidth(35);
            }
        }
        scroller.getViewport().setBackground(Color.white);
        reportGrid
                .addMouseListener(new ImportDetailsInteractiveTableMouseListener());
        JPanel comPanelBatch = new JPanel();
        comPanelBatch.setLayout(xYLayout1);
        comPanelBatch.add(lblCompanyRegistrationNumber, new XYConstraints(1, 5,
                110, 20));
        comPanelBatch.add(txtCompanyRegistrationNumber, new XYConstraints(128,
                5, 150, 20));
        comPanelBatch.add(lblVatNumber, new XYConstraints(285, 5, 110, 20));
        comPanelBatch.add(txtVatNumber, new XYConstraints(345, 5, 150, 20));
        comPanelBatch.add(lblTaxNumber, new XYConstraints(525, 5, 60, 20));
        comPanelBatch.add(txtTaxNumber, new XYConstraints(573, 5, 180, 20));
        comPanelBatch.add(lblCustomControlNumber, new XYConstraints(1, 30, 150,
                20));
        comPanelBatch.add(txtCustomControlNumber, new XYConstraints(128, 30,
                150, 20));
        comPanelBatch.add(lblTaxClearanceReferenceNumber, new XYConstraints(
                429, 30, 153, 20));
        comPanelBatch.add(txtTaxClearanceReferenceNumber, new XYConstraints(
                573, 30, 180, 20));
        comPanelBatch.add(lblLetterOfUnderTaking, new XYConstraints(1, 55, 150,
                20));
        comPanelBatch.add(txtletterOfUnderTaking, new XYConstraints(128, 55,
                150, 20));
        JPanel gridPanelBatch = new JPanel(new BorderLayout());
        gridPanelBatch.add(buttonPanelBatch, BorderLayout.NORTH);
        scroller.setPreferredSize(new Dimension(800, 200));
        gridPanelBatch.add(scroller, BorderLayout.CENTER);
        gridPanelBatch.add(lblTotalBOPAmountPanel, BorderLayout.PAGE_END);
        pnlBopDetails.add(comPanelBatch, java.awt.BorderLayout.NORTH);
        pnlBopDetails.add(gridPanelBatch, java.awt.BorderLayout.CENTER);
    }

    /**
     * Fetches the client's BOP related details (customs client number, tax,
     * VAT and registration numbers, authorisation details, letter of
     * undertaking, money transfer agent and ADLA indicators) for the given
     * account through "O ICM GET CLIENT DETAILS".
     * 
     * @param accountNumber
     *            the SBSA customer number
     * @return "0" if details were returned, "1" otherwise
     * @throws Exception
     */
    public String getClientDetails(String accountNumber) throws Exception {
        // Stays "1" unless a reply with at least one element is parsed. An error reply or any
        // exception during parsing returns it unchanged.
        String strRetVal = "1";
        Enumeration e = null;
        // The finally block clears this status message on every path, including exceptions.
        Session.showStatusMsg("Processing request...");

        try {
            SBParams sbParams = new SBParams();
            String userId = SBUser.getUser();
            String operatorId = SBUser.getOperID();

            sbParams.setMessageId("O ICM GET CLIENT DETAILS");
            sbParams.addParam("i_user_code", userId);
            sbParams.addParam("i_operator_id", operatorId); // operatorID
            sbParams.addParam("i_sbsa_customer_number", accountNumber);
            SBData dd = (SBData) IcmSession.getSBOrbClient().getData(sbParams);
            // Set to null before the reply is checked, so after an error reply the field is null
            // rather than the previous value.
            bopCustomsClientNumber = null;
            if (dd.hasError()) {
                String strError = dd.getError();
                System.out.println(strError);

            } else {
                String strData = dd.getDataBuffer();
                // A reply that begins with the separator has an empty first field. Prefixing "0"
                // gives that field a value, and further down a customs client number of "0" is
                // turned back into an empty string.
                if (strData.startsWith(Character.toString(SB_COLTOKEN))) {
                    dd.setDataBuffer("0" + strData);
                }

                // Indicator-only mode skips nine leading fields in the order the full branch reads
                // them: customs client, tax, VAT, registration, AD authorisation number and date,
                // SARB application number, SARB reference and authorising dealer.
                if (luAndMTOnly) {
                    e = dd.elements();
                    if (e.hasMoreElements()) {
                        // skip the fields that precede the letter of undertaking
                        e.nextElement();
                        e.nextElement();
                        e.nextElement();
                        e.nextElement();
                        e.nextElement();
                        e.nextElement();
                        e.nextElement();
                        e.nextElement();
                        e.nextElement();

                        strLetterOfUnderTaking = ((String) e.nextElement())
                                .trim();
                        strMoneyTransferIndicator = ((String) e.nextElement())
                                .trim();
                        adlaInd = ((String) e.nextElement()).trim();

                        System.out.println("GetClient Account[" + accountNumber
                                + "]: LOU = [" + strLetterOfUnderTaking
                                + "] MoneyTransferAgent = ["
                                + strMoneyTransferIndicator + "] ADLA_IND = ["
                                + adlaInd + "]");
                        bopDetailsView
                                .setMoneyTransferIndicator(strMoneyTransferIndicator);
                        bopDetailsView
                                .setLetterOfUnderTaking(strLetterOfUnderTaking);
                        bopDetailsView.setAnyBopCategoryAllowed(adlaInd);
                        strRetVal = "0";
                        // Reset so that later calls return to the full read.
                        luAndMTOnly = false;
                    }
                } else {
                    // Each nextElement consumes the next field, so these assignments must stay in
                    // the reply's field order.
                    e = dd.elements();
                    if (e.hasMoreElements()) {
                        bopCustomsClientNumber = ((String) e.nextElement())
                                .trim();
                        taxNumber = ((String) e.nextElement()).trim();
                        vatNumber = ((String) e.nextElement()).trim();
                        companyRegistrationNumber = ((String) e.nextElement())
                                .trim();

                        authorisedDealerInternalAuthorisationOrSarbApplicationNumber = ((String) e
                                .nextElement()).trim();

                        authorisedDealerInternalAuthorisationDate = ((String) e
                                .nextElement()).trim();

                        // SARB application number
                        String temp = ((String) e.nextElement()).trim();
                        // temp holds the SARB application number, read just before the SARB
                        // reference. It is used below only as a fallback for the AD authorisation
                        // number.
                        sarbReferenceNumber = ((String) e.nextElement())
                                .trim();
                        // A reply that ends before the authorising dealer code leaves the code
                        // empty instead of aborting at this step.
                        try {
                            authorisingDealerCode = ((String) e.nextElement())
                                    .trim();
                        } catch (NoSuchElementException ne) {
                            authorisingDealerCode = "";
                            ne.printStackTrace();
                        }
                        strLetterOfUnderTaking = ((String) e.nextElement())
                                .trim();

                        strMoneyTransferIndicator = ((String) e.nextElement())
                                .trim();
                        adlaInd = ((String) e.nextElement()).trim();
                        // Pairs with the "0" prefix added above, so a client with no customs
                        // number shows an empty field.
                        if (bopCustomsClientNumber.equalsIgnoreCase("0")) {
                            bopCustomsClientNumber = "";
                        }
                        System.out.println("GetClient Account[" + accountNumber
                                + "]: LOU = [" + strLetterOfUnderTaking
                                + "] MoneyTransferAgent = ["
                                + strMoneyTransferIndicator + "] ADLA_IND = ["
                                + adlaInd + "]");
                        System.out.println("GetClient Account[" + accountNumber
                                + "]: VAT = [" + vatNumber + "] TAX = ["
                                + taxNumber + "]");
                        System.out.println("AD Int. Auth. Number: "
                                + authorisedDealerInternalAuthorisationOrSarbApplicationNumber);
                        System.out.println("SARB Application Number: "
                                + temp);
                        // Fall back to the SARB application number when no AD internal authorisation number was returned
                        if (temp.trim().length() > 0
                                && authorisedDealerInternalAuthorisationOrSarbApplicationNumber.trim().length() == 0) {
                            // Example: with an empty AD number and temp "X123", the AD number
                            // becomes "X123"; when both are filled, the AD number read from the
                            // reply is kept.
                            authorisedDealerInternalAuthorisationOrSarbApplicationNumber = temp;
                            System.out.println("AD Int. Auth. Number - updated with SARB Application Number (if both have values, they should be the same).... new value:" + authorisedDealerInternalAuthorisationOrSarbApplicationNumber);
                        }
                        else {
                            System.out.println("SARB Application Number... ignored [it must be because it's empty]");
                        }
                        // Only this branch writes the client-level text fields and the editor's
                        // bank-client CCN; indicator-only mode leaves them as they were.
                        txtCustomControlNumber.setText(bopCustomsClientNumber);
                        this.txtTaxNumber.setText(taxNumber);
                        this.txtVatNumber.setText(vatNumber);
                        this.txtCompanyRegistrationNumber
                                .setText(companyRegistrationNumber);
                        this.bopDetailsView
                                .setCustomsControlNumberForBankClient(bopCustomsClientNumber);
                        bopDetailsView
                                .setMoneyTransferIndicator(strMoneyTransferIndicator);
                        bopDetailsView
                                .setLetterOfUnderTaking(strLetterOfUnderTaking);
                        bopDetailsView.setAnyBopCategoryAllowed(adlaInd);
                        strRetVal = "0";
                    }
                }

                // Any letter-of-undertaking value other than Y or N leaves the display field
                // unchanged.
                if (strLetterOfUnderTaking.equalsIgnoreCase("Y")) {
                    txtletterOfUnderTaking.setText("Yes");
                } else if (strLetterOfUnderTaking.equalsIgnoreCase("N")) {
                    txtletterOfUnderTaking.setText("No");
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return strRetVal;
        } finally {
            Session.showStatusMsg("");
        }

        return strRetVal;
    }

    public void enableCreditLegReson() {
        if (!bCaptureMode) // this panel should be disabled if the user is viewing/processing
            return;
        if (this.isAnSBSABen && !bopCreditRequired.equalsIgnoreCase("B")) {
            return;
        }
    }

    /**
     * Lets the editor panel decide whether a reason is needed. When it says no, the reason button
     * is disabled and any reason already typed is dropped.
     */
    public void enableReason() {
        if (!bCaptureMode) // this panel should be disabled if the user is viewing/processing
            return;
        if (bopDetailsView.enableReason()) {
            bopDetailsView.btnReasonInformation.setEnabled(true);
        } else {
            bopDetailsView.btnReasonInformation.setEnabled(false);
            bopDetailsView.txaReasonInfo.setText("");
        }
    }

    /**
     * Toggles the loan button. The loan dialog is created on the first call with the BOP code
     * selected at that moment, and is then reused. Turning the button off also clears the five
     * loan values and the editor's loan dialog reference.
     */
    public void enableLoan() {
        if (loanInfo == null)
            loanInfo = new ICMDlgBOPLoanInfo(ownerFrame, "BOP Loan Information",
                    true, currencyList, bopDetailsView.getBOPCode());
        if (!bopDetailsView.btnLoanInformation.isEnabled()) {
            bopDetailsView.btnLoanInformation.setEnabled(true);
        } else {
            bopDetailsView.btnLoanInformation.setEnabled(false);
            bopDetailsView.loanRef = "";
            bopDetailsView.loanCurrency = "";
            bopDetailsView.loanAmount = "";
            bopDetailsView.loanInterestRate = "";
            bopDetailsView.loanTenor = "";
            bopDetailsView.loanInfo = null;
        }
    }

    public void enableBOPInfo(boolean enable) {
        if (!bCaptureMode) // this panel should be disabled if the user is viewing/processing
            return;
    }

    /**
     * Outside capture mode, OK only closes the dialog. In capture mode it sets allOk before
     * validating, and clears it again when the grid is empty and the error is shown.
     */
    void btnOk_actionPerformed(ActionEvent e) {
        if (!this.bCaptureMode) {
            clearFields();
            btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
            this.dispose();
            return;
        }
        try {
            this.total = new BigDecimal("0");
            allOk = true;
            // Rebuilds bopDetailList from the grid, stamping each row with the current customs
            // client number and a sequence number counting from 1.
            getDataFromGrid();
            if (this.bopDetailList.size() < 1) {
                MessageBox.error(this,"Please supply at least one valid BOP Code");
                allOk = false;

                return;
            }

            this.total = this.getTotalAmount();

            bopDetailsView.setFirstFocusPossiblyCausedByDropdownDisabled(true);
            // The editor is cleared and the Modify label restored before dispose, so the dialog
            // starts clean if it is shown again.
            clearFields();
            btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
            this.dispose();
        } catch (Exception ex) {
            ex.printStackTrace();
            MessageBox.error(this,ex.getMessage());
        }
    }

    /**
     * Leaves without collecting the grid: bopDetailList and total keep whatever they held, and
     * allOk is not changed.
     */
    void btnBack_actionPerformed(ActionEvent e) {
        bopDetailsView.setFirstFocusPossiblyCausedByDropdownDisabled(true);
        clearFields();
        btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
        this.dispose();
    }

    /**
     * Closing from the title bar runs the same clean-up as Back. super has already applied the
     * default close operation; with DO_NOTHING_ON_CLOSE neither branch runs and the dialog stays
     * open.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);

        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            switch (this.getDefaultCloseOperation()) {
            case JDialog.HIDE_ON_CLOSE:
                btnBack_actionPerformed(new ActionEvent(this, 0, ""));
                this.setVisible(false);
                break;

            case JDialog.DISPOSE_ON_CLOSE:
                btnBack_actionPerformed(new ActionEvent(this, 0, ""));
                this.setVisible(false);
                this.dispose();
                break;

            }
        }
    }

    /**
     * XFundDealView gets its own help page. Any other owner, including the empty name left by
     * constructors without ownerPanel, gets the general page.
     */
    public void btnHelp_actionPerformed(ActionEvent e) {
        String helpFile = "";

        if (this.getOwnerPanel().equals("XFundDealView")) {
            helpFile = "BOP_cfc_zar_transfer_catb.html";
        } else {
            helpFile = "BOP_catb.html";
        }
        SBHelp.openHelpURL(helpFile, "icmhelp");
    }

    public boolean BOPCompleted() {
        return allOk;
    }

    public void setTotalAmount(BigDecimal total) {
        this.total = total;
    }

    /**
     * Sums the amount of every grid row by reading the model's data vector directly, so the result
     * includes rows OK has not yet collected. An empty grid gives 0, and rows of 1000.00 and
     * 250.50 give 1250.50.
     */
    public BigDecimal getTotalAmount() {
        BigDecimal saVal = new BigDecimal(0);
        Vector<MBOP_BopDetail> vec = (Vector<MBOP_BopDetail>) tableModel.dataVector;
        for (MBOP_BopDetail element : vec) {
            saVal = saVal.add(element.getBopCatInfo().getAmount());
        }
        return saVal;
    }

    /**
     * Stores the decimal count and reformats the amount field only while it is empty, so an amount
     * already typed keeps its format.
     */
    public void setPayAwayCurrency(int decimals) {
        this.decimals = decimals;
        int currennex = 0;

        if (bopDetailsView.getAmount().equals("")) {
            bopDetailsView.setAmountField(decimals);
        }
    }

    /**
     * Limits the reason to 100 characters drawn from digits, capital letters, slash, dot, comma
     * and space, then opens the modal text editor on the editor panel's reason pane.
     */
    void btnReasonInfo_actionPerformed(ActionEvent e) {
        bopDetailsView.txaReasonInfo.setMaxLength(100);
        bopDetailsView.txaReasonInfo.setValidCharacters("[0-9A-Z/., ]*");
        ICMDlgTextPane.invoke(ownerFrame, "Reason for Payment", true,
                bopDetailsView.txaReasonInfo);
    }

    /**
     * Same limits and editor, applied to the credit-leg reason pane owned by this dialog.
     */
    void btnReasonInfoCR_actionPerformed(ActionEvent e) {
        txaCreditLegReasonInfo.setMaxLength(100);
        txaCreditLegReasonInfo.setValidCharacters("[0-9A-Z/., ]*");
        ICMDlgTextPane.invoke(ownerFrame, "Reason for Payment", true, this.txaCreditLegReasonInfo);
    }

    /**
     * Switches between editing and viewing. A client flagged as a money transfer agent with ADLA
     * "Y" gets the BOP code locked; otherwise checkBopDecision may preset ZZ1. With ZZ1 selected,
     * the customs client and tax clearance fields stay disabled even while capturing. The other
     * client-level fields and the Modify, Delete and Clear buttons follow the mode, while Add, OK
     * and Back are left as they are.
     */
    public void setCaptureMode(boolean captureMode) {
        this.bCaptureMode = captureMode;
        boolean isEnabled = bCaptureMode;

        if (!strMoneyTransferIndicator.isEmpty()
                && adlaInd.equalsIgnoreCase("Y")) {
            this.bopDetailsView.setBopCodeDisable();
        } else {
            checkBopDecision();
        }

        if (this.bopDetailsView.getBOPCode().equalsIgnoreCase("ZZ1")) {
            isEnabled = false;
        }

        bopDetailsView.setBOPDetailsEnabled(bCaptureMode);
        txtCustomControlNumber.setEnabled(isEnabled);
        this.txtCompanyRegistrationNumber.setEnabled(bCaptureMode);
        this.txtVatNumber.setEnabled(bCaptureMode);
        this.txtTaxNumber.setEnabled(bCaptureMode);
        this.txtTaxClearanceReferenceNumber.setEnabled(isEnabled);

        this.btnModify.setEnabled(bCaptureMode);
        this.btnDelete.setEnabled(bCaptureMode);
        this.btnClear.setEnabled(bCaptureMode);

    }

    /**
     * Reason texts are returned and stored in upper case, matching the capital-letter filter set
     * before the reason editor opens.
     */
    public String getCreditLegReasonInfo() {
        return this.txaCreditLegReasonInfo.getText().toUpperCase();
    }

    public void setCreditLegReasonInfo(String reason) {
        this.txaCreditLegReasonInfo.setText(reason.toUpperCase());
    }

    public String getReasonInfo() {
        return bopDetailsView.txaReasonInfo.getText().toUpperCase();
    }

    public void setReasonInfo(String reason) {
        bopDetailsView.txaReasonInfo.setText(reason.toUpperCase());
    }

    public String getBOPAccountNumber() {
        return bopAccountNumber;
    }

    /**
     * populateRowDataVector passes a non-empty date on to the editor panel before building a
     * record.
     */
    public void setPaymentCapturedDate(String captuierDate) {
        this.paymentCapturedDate = captuierDate;
    }

    public String getPaymentCapturedDate() {
        return paymentCapturedDate;
    }

    public void setBOPAccountNumber(String BOPAccountNumber) {
        this.bopAccountNumber = BOPAccountNumber;
    }

    public void removeBOPCodes() {

    }

    public boolean checkDuplicateCreditCodes() {
        return true;
    }

    public boolean checkBOPCategory() {
        boolean error = false;

        if (this.isAnSBSABen && !bopCreditRequired.equalsIgnoreCase("B")) {
            // no credit leg BOP codes are rejected
        }
        return error;
    }

    public boolean checkDuplicateCodes() {
        String bopCode = bopDetailsView.getBOPCode();// get selected value from
                                                     // GUI
        return false;
    }

    /**
     * Resets the editor panel for the next record. The BOP code is kept when ZZ1 is selected, or
     * when the client is a money transfer agent with ADLA "Y", since those cases lock the code.
     * Everything else is emptied, third party and import details included. This dialog's
     * client-level fields are not cleared, so they carry over to the next record.
     */
    public void clearFields() {
        if (!bopDetailsView.getBOPCode().equals("ZZ1")) {
            if (strMoneyTransferIndicator.isEmpty()
                    || !adlaInd.equalsIgnoreCase("Y")) {
                bopDetailsView.chbBOPCode.setSelectedItem("");
                bopDetailsView.chbBOPCodeDescription.setSelectedItem("");
            }
        }
        bopDetailsView.chbLocationCountry.setSelectedItem("");
        bopDetailsView.txfAmount.setText("");
        bopDetailsView.txtReasonForPayment.setText("");
        bopDetailsView.txfADInternalAuthNumberOrSarbAuthApplicationNumber
                .setText("");
        bopDetailsView.txfADInternalAuthNumberDate.setText("");
        bopDetailsView.txfSarbAuthReferenceNumber.setText("");
        bopDetailsView.chbAuthDealer.setSelectedItem("");
        bopDetailsView.chbSubject.setSelectedItem("");
        bopDetailsView.txtDescription.setText("");
        bopDetailsView.txfSubjectSuffixForIHQ.setText("");
        bopDetailsView.txtStrateReferenceNumber.setText("");
        bopDetailsView.txtThirdParty.setText("");
        bopDetailsView.txtThirdParty.setToolTipText("");
        bopDetailsView.bopRecordImportDetails = null;
        bopDetailsView.thirdParty = null;
        bopDetailsView.btnThirdParty.setEnabled(false);
        bopDetailsView.txtReverseAmount.setText("");
        bopDetailsView.txtReverseBopCode.setText("");
        bopDetailsView.txtReverseSequenceNr.setText("");
        bopDetailsView.txtReverseTRN.setText("");
        // reset the disabled fields    
        bopDetailsView.setFieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber(false);
        bopDetailsView.setFieldInfoDisplayedForADInternalAuthNumberDate(false);
        bopDetailsView.setFieldInfoDisplayedForSarbAuthReferenceNumber(false);
        
        // Only the editor's link to the loan dialog is dropped; this dialog keeps its own loanInfo
        // for reuse.
        if (this.loanInfo != null) {
            bopDetailsView.loanInfo = null;
        }

        bopDetailsView.bopDetail = null;
    }

    /**
     * Advances sbData by number fields; a count of zero or less advances nothing.
     */
    private void skipFields(SBData sbData, int number) {
        for (int i = 0; i < number; i++)
            sbData.nextField();
    }

    /**
     * Sets the mode field only. Unlike setupBOPDetails, it does not pass the mode to the editor
     * panel.
     */
    public void setOperationMode4Adhoc(int operationMode) {
        this.operationMode = operationMode;
    }

    public int getOperationMode4Adhoc() {
        return this.operationMode;
    }

    /**
     * Loads existing records into the grid and keeps the list object itself as bopDetailList. Each
     * record gets its location country description and, for a known non-blank dealer code, its
     * authorised dealer description; an unknown code leaves the description as it was. Records are
     * numbered from 1 and appended after any rows already in the grid.
     */
    public void setupBOPDetails(ArrayList details, int operationMode) {
        bopDetailList = details;
        this.operationMode = operationMode;
        bopDetailsView.setOperationMode(operationMode);
        int counter = 1;
        Iterator it = details.iterator();
        while (it.hasNext()) {
            MBOP_BopDetail detail = (MBOP_BopDetail) it.next();
            String code = countryCodes.getCountryDesc(detail.getBopCatInfo()
                    .getLocationCountryCode());
            detail.getBopCatInfo().setLocationCountryDescription(code);
            String authID = detail.getBopCatInfo().getAuthDealerCode();
            if (null != authID && authID.trim().length() > 0) {
                String adc = authID.trim();
                String adcDesc = this.bopADC.getDesc(adc);
                if (null != adcDesc) {
                    detail.getBopCatInfo()
                            .setAuthDealerDescription(adcDesc);
                }
            }
            detail.setBopSequenceNumber(counter + "");
            tableModel.addRow(detail);
            // The customs client number is copied from every record, even an empty one, so the
            // last record decides it. The fields below take the last non-empty value instead.
            txtCustomControlNumber.setText(detail
                    .getCustomsClientNumber());
            if ((detail.getTaxNumber() != null)
                    && (!detail.getTaxNumber().isEmpty())) {
                txtTaxNumber.setText(detail.getTaxNumber());
            }
            if ((detail.getVatNumber() != null)
                    && (!detail.getVatNumber().isEmpty())) {
                txtVatNumber.setText(detail.getVatNumber());
            }
            if ((detail.getCompanyRegistrationNumber() != null)
                    && (!detail.getCompanyRegistrationNumber().isEmpty())) {
                txtCompanyRegistrationNumber.setText(detail
                        .getCompanyRegistrationNumber());
            }
            if ((detail.getTaxClearanceCertificateNumber() != null)
                    && (!detail.getTaxClearanceCertificateNumber().isEmpty())) {
                txtTaxClearanceReferenceNumber.setText(detail
                        .getTaxClearanceCertificateNumber());
            }
            counter++;
        }
        // Mode 2 is view-only, and Back is the only button left usable.
        if (operationMode == 2) {
            btnModify.setEnabled(false);
            btnDelete.setEnabled(false);
            btnAdd.setEnabled(false);
            btnClear.setEnabled(false);
            btnOk.setEnabled(false);
            btnBack.setEnabled(true);
        } else {
            btnModify.setEnabled(false);
            btnDelete.setEnabled(false);
            btnAdd.setEnabled(true);
            btnClear.setEnabled(true);
            btnOk.setEnabled(true);
            btnBack.setEnabled(true);
        }
        // total and the label are refreshed from the grid rather than from details, so rows that
        // were already present are counted too.
        this.total = this.getTotalAmount();
        lblTotalBOPAmount.setText(totalLabel + getTotalAmount());
        reportGrid.repaint();
    }

    /**
     * Adjusts the buttons once records are loaded; mode 0 means there is nothing to do. With a
     * non-blank account number it first refreshes the letter of undertaking, money transfer and
     * ADLA indicators from the server. A deal made of a single ZZ1 record in mode 1 can only be
     * confirmed or left. Otherwise mode 2 is view-only and other modes allow editing.
     */
    public void validateView(int operationMode) {
        if (operationMode == 0) {
            return;
        }
        this.operationMode = operationMode;
        bopDetailsView.setOperationMode(operationMode);
        MBOP_BopDetail mbopBopDetail = null;
        // A null or empty list leaves mbopBopDetail null. The exception is ignored, and the
        // single-ZZ1 check below then fails.
        try {
            mbopBopDetail = (MBOP_BopDetail) bopDetailList.get(0);
        } catch (Throwable exz) {

        }
        if (this.bopAccountNumber.trim().length() > 0) {
            luAndMTOnly = true;
            try {
                getClientDetails(this.bopAccountNumber.trim());
            } catch (Exception dbe) {
                dbe.printStackTrace();
            }
        }
        if ((null != bopDetailList)
                && (null != mbopBopDetail)
                && (bopDetailList.size() == 1)
                && mbopBopDetail.getBopCatInfo().getBOPCategory()
                        .equalsIgnoreCase("ZZ1")
                && (operationMode == 1)) {
            btnModify.setEnabled(false);
            btnDelete.setEnabled(false);
            btnAdd.setEnabled(false);
            btnClear.setEnabled(false);
            btnOk.setEnabled(true);
            btnBack.setEnabled(true);
            bopDetailsView.chbBOPCode.setEnabled(false);
            bopDetailsView.chbBOPCodeDescription.setEnabled(false);
        } else {
            if (operationMode == 2) {
                btnModify.setEnabled(false);
                btnDelete.setEnabled(false);
                btnAdd.setEnabled(false);
                btnClear.setEnabled(false);
                btnOk.setEnabled(false);
                btnBack.setEnabled(true);
            } else {
                btnModify.setEnabled(false);
                btnDelete.setEnabled(false);
                btnAdd.setEnabled(true);
                btnClear.setEnabled(true);
                btnOk.setEnabled(true);
                btnBack.setEnabled(true);
            }
        }
    }

    public BopDetail getBOPDetails() {
        return BOPDetail;
    }

    public BOPDetails getBOPDetailsView() {
        return this.bopDetailsView;
    }

    /**
     * Prefills the loan dialog, creating it with the current BOP code if it does not exist yet.
     */
    public void setLoanInfo(String ref, String curr, String amt) {
        if (this.loanInfo == null)
            loanInfo = new ICMDlgBOPLoanInfo(ownerFrame, "BOP Loan Information",
                    true, currencyList, bopDetailsView.getBOPCode());
        loanInfo.txfLoanRef.setText(ref);
        loanInfo.chbLoanCurrency.setSelectedItem(curr);
        loanInfo.txfLoanAmount.setText(amt);
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Replaces bopDetailList with a new list of the grid's row objects in display order. Each
     * row's customs client number is overwritten with the current field text and its sequence
     * renumbered from 1, so gaps left by deletions close: after the second of rows 1, 2 and 3 is
     * deleted, the remaining rows become 1 and 2.
     */
    private void getDataFromGrid() throws Exception {
        Vector<MBOP_BopDetail> vec = (Vector<MBOP_BopDetail>) tableModel.dataVector;
        bopDetailList = new ArrayList<MBOP_BopDetail>();
        int counter = 1;
        for (MBOP_BopDetail element : vec) {
            element.setCustomsClientNumber(txtCustomControlNumber.getText()
                    .trim());

            element.setBopSequenceNumber(counter + "");
            bopDetailList.add(element);
            counter++;
        }
    }

    /**
     * Parses the editor's loan amount; an empty string gives 0 and a non-number throws
     * NumberFormatException. A value with a fraction is rounded half up to two decimals, so
     * "100.5" becomes 100.50, while "7" stays 7. The result is also stored in total.
     */
    public BigDecimal getLoanAmount() {
        double number;

        if (bopDetailsView.loanAmount.equals("")) {
            number = 0.00;
        } else {
            number = Double.parseDouble(bopDetailsView.loanAmount);
        }

        total = new BigDecimal(number);
        if (total.scale() > 0) {
            total = total.setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return total;
    }

    private void setContextHelp() {
    }

    /**
     * Retrieve the owner frame of this dialog.
     */
    public JFrame getOwnerFrame() {
        return ownerFrame;
    }

    public String getOwnerPanel() {
        return this.ownerPanel;
    }

    /**
     * Presets a non-reportable record when the deal needs no BOP. With bopRequired "N" and no
     * records loaded yet, ZZ1 is selected with the reason NOT REPORTABLE, and the code and reason
     * are locked. Nothing happens outside capture mode or when the flag is null. Constructors call
     * this right after jbInit, while bopDetailList is still null.
     */
    public void checkBopDecision() {

        System.out.println("########BOPREQUIRED=" + this.bopRequired);
        if (!bCaptureMode)
            return;
        if (bopRequired != null) {
            if (bopRequired.equals("N") && null == this.bopDetailList) {
                this.bopDetailsView.chbBOPCode.setSelectedItem("ZZ1");
                this.bopDetailsView.txaReasonInfo.setText("NOT REPORTABLE");
                this.bopDetailsView.txaReasonInfo.setEnabled(false);
                this.bopDetailsView.txaReasonInfo.setEditable(false);
                this.bopDetailsView.chbBOPCode.setEnabled(false);
                this.bopDetailsView.chbBOPCodeDescription.setEnabled(false);
                this.txtCustomControlNumber.setText("");

            }
            enableReason();

        }
    }

    /**
     * Reads the current reason from the editor panel and also overwrites the value that came in
     * through BOPInfo.
     */
    public String getReasonForPayments() {
        reasonForPayments = bopDetailsView.txaReasonInfo.getText();
        return reasonForPayments;
    }

    public String getSBSAIndicator() {
        return this.isAnSBSABen ? "Y" : "N";
    }

    public void txtCustomControlNumber_keyReleased(KeyEvent e) {
        this.bopDetailsView.setCustomsControlNumberForBankClient(this.txtCustomControlNumber.getText());
    }

    public void txtCustomControlNumber_keyTyped(KeyEvent e) {
        this.bopDetailsView.setCustomsControlNumberForBankClient(this.txtCustomControlNumber.getText());
    }

    /**
     * Abandons the current entry. It clears the editor as clearFields does, with the same rule for
     * keeping the BOP code, and that rule here also keeps the reason for payment. Third party
     * details are not cleared. Resetting the Modify label drops a pending update, and Add comes
     * back in capture mode.
     */
    void btnClear_actionPerformed(ActionEvent e) {
        System.out.println("Inside Modify");
        if (!bopDetailsView.getBOPCode().equals("ZZ1")) {
            if (strMoneyTransferIndicator.isEmpty()
                    || !adlaInd.equalsIgnoreCase("Y")) {
                bopDetailsView.txtReasonForPayment.setText("");
                bopDetailsView.chbBOPCode.setSelectedItem("");
                bopDetailsView.chbBOPCodeDescription.setSelectedItem("");
            }
        }
        bopDetailsView.chbLocationCountry.setSelectedItem("");
        bopDetailsView.txfAmount.setText("");
        this.bopDetailsView.txfADInternalAuthNumberOrSarbAuthApplicationNumber
                .setText("");
        bopDetailsView.txfADInternalAuthNumberDate.setText("");
        bopDetailsView.chbAuthDealer.setSelectedItem("");
        bopDetailsView.txfSarbAuthReferenceNumber.setText("");
        bopDetailsView.txtDescription.setText("");
        bopDetailsView.chbSubject.setSelectedItem("");
        bopDetailsView.txfSubjectSuffixForIHQ.setText("");
        bopDetailsView.txtStrateReferenceNumber.setText("");
        bopDetailsView.bopRecordImportDetails = null;
        bopDetailsView.txtReverseTRN.setText("");
        bopDetailsView.txtReverseSequenceNr.setText("");
        bopDetailsView.txtReverseBopCode.setText("");
        bopDetailsView.txtReverseAmount.setText("");

     // reset the disabled fields    
        bopDetailsView.setFieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber(false);
        bopDetailsView.setFieldInfoDisplayedForADInternalAuthNumberDate(false);
        bopDetailsView.setFieldInfoDisplayedForSarbAuthReferenceNumber(false);
        
        btnAdd.setEnabled(bCaptureMode);
        btnDelete.setEnabled(false);
        btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
    }

    /**
     * Validates the editor and appends it as a new row. A first row coded ZZ1 or 830 must stand
     * alone, so any further add is refused and the editor reset. After a ZZ1 row is added, Add,
     * Delete and Clear are switched off so that the row stays alone.
     */
    void btnAdd_actionPerformed(ActionEvent e) throws ParseException {
        MBOP_BopDetail mbopBopDetail = null;
        // With 998 rows one more can still be added; with 999 rows the limit message is shown
        // instead.
        if (tableModel.getRowCount() < MAX_BOP_RECORDS_FOR_DEAL) {
            if (tableModel.getRowCount() > 0) {
                mbopBopDetail = (MBOP_BopDetail) tableModel.getRow(0);
                if (mbopBopDetail.getBopCatInfo().getBOPCategory()
                        .equalsIgnoreCase("ZZ1")) {
                    MessageBox.information(this,
                            "A deal with BOP Code ZZ1 cannot have any other BOP Code on it");
                    clearFields();
                    return;
                } else if (mbopBopDetail.getBopCatInfo().getBOPCategory()
                        .equalsIgnoreCase(BOP_CODE_CANNOT_CATEGORISE_WITH_USER_SUPPLIED_REASON)) {
                    MessageBox.information(this,
                            "A deal with BOP Code 830 cannot have any other BOP Code on it");
                    clearFields();
                    return;
                }
            }
            if (bopDetailsView.isBOPValid()) {
                mbopBopDetail = populateRowDataVector();
                if (null != mbopBopDetail) {
                    if (bopDetailsView.getBOPCode().equals("ZZ1")) {
                        btnDelete.setEnabled(false);
                        btnAdd.setEnabled(false);
                        btnClear.setEnabled(false);
                        btnModify.setEnabled(true);
                    } else {
                        btnModify.setEnabled(true);
                        btnDelete.setEnabled(true);
                    }
                    // BigDecimal.compareTo returns 1 only when the import details total is above
                    // zero; that total is then written into the amount field.
                    if ((null != bopDetailsView.dlgBopRecordImportDetails)
                            && (null != bopDetailsView.dlgBopRecordImportDetails
                                    .getTotalAmount())
                            && (bopDetailsView.dlgBopRecordImportDetails
                                    .getTotalAmount().compareTo(BigDecimal
                                            .valueOf(0)) == 1)) {
                        bopDetailsView.txfAmount
                                .setText(bopDetailsView.dlgBopRecordImportDetails
                                        .getTotalAmount() + "");
                    }
                    // The sequence number is the new row's 1-based position, so a row added to a
                    // grid of two rows gets "3".
                    mbopBopDetail
                            .setBopSequenceNumber(
                                    (tableModel.getRowCount() + 1) + "");
                    tableModel.addRow(mbopBopDetail);
                    this.bopDetailsModified = true;
                    lblTotalBOPAmount.setText(totalLabel + this.getTotalAmount());
                    clearFields();
                    scroller.repaint();
                }
            }
        } else {
            MessageBox.information(this,
                    "A deal only supports a maximum of "
                            + MAX_BOP_RECORDS_FOR_DEAL + " BOP records");
        }
    }

    /**
     * Checks the editor and the client-level fields. If all checks pass, it returns the editor's
     * record with this dialog's customs, registration, tax, VAT and tax clearance numbers written
     * onto it. Each failed check shows one message and returns null, so callers add or update
     * nothing. Outside capture mode it closes the dialog instead.
     */
    private MBOP_BopDetail populateRowDataVector() throws ParseException {
        if (!bCaptureMode) {
            this.dispose();
            return null;
        }
        boolean allowNotRequiredAdditionalBopInfo = false;
        // The reason must match this text exactly, trailing space included, ignoring case. When it
        // does, an authorisation number and a dealer are required, and dealer code "16" also needs
        // a creation date.
        if (this.getReasonForPayments() != null && this.getReasonForPayments().equalsIgnoreCase("EXCON approval for transaction ")) {
            if(bopDetailsView.getADInternalAuthNumberOrSarbAuthApplicationNumber() == null ||
                    bopDetailsView.getADInternalAuthNumberOrSarbAuthApplicationNumber().length() == 0) {
                MessageBox.error(this,"Authorisation/Application No has not been captured");
                return null;
            }
            if(bopDetailsView.getAuthDealerCode() == null ||
                    bopDetailsView.getAuthDealerCode().length() == 0) {
                MessageBox.error(this,"Authorized dealer has not been captured");
                return null;
            }
            if(bopDetailsView.getAuthDealerCode().equalsIgnoreCase("16") &&
                    (bopDetailsView.getCreationDate() == null ||
                            bopDetailsView.getCreationDate().length() == 0)) {
                MessageBox.error(this,"Application Date  has not been captured");
                return null;
            }
        }
            // Tax, VAT and tax clearance numbers are required only when the selected code asks for
            // them.
            if (bopDetailsView.isTaxRequired()) {
                if (this.txtTaxNumber.getText().trim().length() == 0) {
                    MessageBox.error(this,"Tax Number must be entered");
                    return null;
                }
            }
            if (bopDetailsView.isVatRequired()) {
                if (this.txtVatNumber.getText().trim().length() == 0) {
                    MessageBox.error(this,"VAT Number must be entered");
                    return null;
                }
            }
            if (bopDetailsView.isTaxClearanceCertificateReferenceRequired()) {
                if (this.txtTaxClearanceReferenceNumber.getText().trim()
                        .length() == 0) {
                    MessageBox.error(this,"Tax Clearance Reference Number must be entered");
                    return null;
                }
            }
            // A third party may not reuse the client's registration, tax or VAT number, compared
            // ignoring case; only the first match is reported.
            if (bopDetailsView.thirdParty != null) {
                if ((bopDetailsView.thirdParty.getRegistrationNumber() != null)
                        && (!bopDetailsView.thirdParty.getRegistrationNumber()
                                .isEmpty())
                        && (bopDetailsView.thirdParty.getRegistrationNumber()
                                .equalsIgnoreCase(
                                        this.txtCompanyRegistrationNumber
                                                .getText()))) {
                    MessageBox.error(this,"The Third Party Registration Number cannot be equal to the Registration Number on BOP Category Screen");
                    return null;
                } else if ((bopDetailsView.thirdParty.getTaxNumber() != null)
                        && (!bopDetailsView.thirdParty.getTaxNumber().isEmpty())
                        && (bopDetailsView.thirdParty.getTaxNumber()
                                .equalsIgnoreCase(this.txtTaxNumber.getText()))) {
                    MessageBox.error(this,"The Tax Number cannot be equal to the Tax Number on BOP Category Screen");
                    return null;
                } else if ((bopDetailsView.thirdParty.getVatNumber() != null)
                        && (!bopDetailsView.thirdParty.getVatNumber()
                                .isEmpty())
                        && (bopDetailsView.thirdParty.getVatNumber()
                                .equalsIgnoreCase(
                                        this.txtVatNumber.getText()))) {
                    MessageBox.error(this,"The Vat Number cannot be equal to the Vat Number on BOP Category Screen");
                    return null;
                }
            }

            // A blank registration number is allowed, and a listed alternative skips the check.
            // Anything else must be 4 digits, a slash, 6 digits, a slash and 2 digits, ending in a
            // listed suffix. For example, 2001/123456/07 passes, 2001/123456/09 fails on the
            // suffix with the invalid-number message, and 2001-123456-07 fails with the length
            // message.
            if ((this.txtCompanyRegistrationNumber.getText().trim().length() > 0)
                    && (!regNumberAlternatives.contains(this.txtCompanyRegistrationNumber
                            .getText().trim()))) {
                        if (!Pattern
                .compile(
                        "^\\d{4}[/]\\d{6}[/]\\d{2}+$")
                .matcher(this.txtCompanyRegistrationNumber
                        .getText().trim()).matches()
                                || this.txtCompanyRegistrationNumber.getText()
                                        .trim().length() != 14) {
                    this.txtCompanyRegistrationNumber.requestFocus();
                    MessageBox.error(this,TXT_MSG_REGINVLEN_ERROR);
                    return null;
                    } else {
                        // The number is exactly 14 characters here, so characters 12 and 13 are
                        // its last two.
                        String endingChars = this.txtCompanyRegistrationNumber
                                .getText().trim().substring(12, 14);
                        if (!regNumberEndings.contains(endingChars)) {
                            this.txtCompanyRegistrationNumber.requestFocus();
                            MessageBox.error(this,
                                    TXT_MSG_REGINV_ERROR);
                            return null;
                        }
                    }
                }
        if (allowNotRequiredAdditionalBopInfo == false) {
            // A fixed loan reference is set only when the loan button is on and the loan dialog
            // reports its information complete.
            if (bopDetailsView.btnLoanInformation.isEnabled()) {
                if ((loanInfo != null) && loanInfo.isInfoComplete()) {
                    setStaticLoanReferenceNumberForCommonMonetaryAreaCountryDebitLeg(BOP_CODES_WITH_STATIC_LOAN_REFERENCE_FOR_CMA_COUNTRIES);
                }
            }
        }
        if (checkBOPCategory()) {
            System.out.println(
                    "##TM: Transaction contains duplicate BOP and ECN/UCR Number pairings");
            MessageBox.error(this,
                    "Transaction contains duplicate BOP and ECN/UCR Number pairings");
            return null;
        }
        if ((this.getPaymentCapturedDate() != null)
                && (!this.getPaymentCapturedDate().equals(""))) {
            bopDetailsView.setPaymentCapturedDate(this.getPaymentCapturedDate());
        }
        // The CCN checks apply only when the selected code needs a CCN. At least one of the client
        // and third-party CCNs must be filled, and at least one must be 8 characters long. For
        // example, client CCN "1234567" with no third-party CCN fails the length check. When
        // neither branch applies, the client CCN text is still passed to CCNValidation.
        if (((bopDetailsView.bopCat.needCustomsClientNumber(this.bopDetailsView.getBOPCode())))
                && ((this.bopDetailsView.getCustomsControlNumberForBankClient().trim()
                        .length() == 0)
                        && (this.bopDetailsView
                                .getCustomsControlNumberForThirdParty().trim()
                                .length() == 0))) {
            if (null != bopDetailsView.thirdParty) {
                MessageBox.error(this, "Please provide the CCN number in Third Party details");
            } else {
                MessageBox.error(this, "Please provide the CCN number");
                txtCustomControlNumber.requestFocus();
            }

            return null;
        } else if (((bopDetailsView.bopCat.needCustomsClientNumber(this.bopDetailsView.getBOPCode())))
                && ((this.bopDetailsView.getCustomsControlNumberForBankClient().trim()
                        .length() != 8)
                        && (this.bopDetailsView
                                .getCustomsControlNumberForThirdParty().trim()
                                .length() != 8))) {
            if (null != bopDetailsView.thirdParty) {
                MessageBox.error(this, "The length of supplied Third Party CCN is invalid (Required = 8)");
            } else {
                MessageBox.error(this, "The length of supplied CCN is invalid (Required = 8)");
                txtCustomControlNumber.requestFocus();
            }

            return null;
        }
        else if (!new CommsUtil().CCNValidation(this.txtCustomControlNumber.getText())) {
            MessageBox.error(this, "Entered CCN number  is invalid");
            txtCustomControlNumber.requestFocus();
            return null;
        }

        // When getModel returns null, nothing is written and null is passed on to the caller.
        MBOP_BopDetail detail = bopDetailsView.getModel();
        if (null != detail) {

            detail.setCustomsClientNumber(txtCustomControlNumber.getText().trim());
            detail.setCompanyRegistrationNumber(txtCompanyRegistrationNumber.getText().trim());
            detail.setTaxNumber(txtTaxNumber.getText().trim());
            detail.setVatNumber(txtVatNumber.getText().trim());
            detail.setTaxClearanceCertificateNumber(txtTaxClearanceReferenceNumber.getText().trim());
            return detail;
        } else {
            return null;
        }
    }

    /**
     * Two-click edit. The first click, with the label reading Modify, loads the selected row into
     * the editor, remembers it in selectedRow, switches the label to Update and turns Add and
     * Delete off. The second click validates the editor and replaces the remembered row. A row
     * must be selected for either click, but the row replaced is the one remembered, not the one
     * selected at the time of the second click.
     */
    void btnModify_actionPerformed(ActionEvent e) throws ParseException {
        if (this.reportGrid.getSelectedRow() == -1) {
            SBException.showError("Please select a record to Modify");
            return;
        } else if (btnModify.getText().equalsIgnoreCase(MODIFY_BUTTON_TEXT_AS_UPDATE)) {
            // Marked as modified before validation, so the flag stays set even when the update is
            // rejected below.
            this.bopDetailsModified = true;
            if ((null != bopDetailsView.dlgBopRecordImportDetails)
                    && (null != bopDetailsView.dlgBopRecordImportDetails
                            .getTotalAmount())
                    && (bopDetailsView.dlgBopRecordImportDetails
                            .getTotalAmount()
                            .compareTo(BigDecimal.valueOf(0)) == 1)) {
                bopDetailsView.txfAmount
                        .setText(bopDetailsView.dlgBopRecordImportDetails
                                .getTotalAmount() + "");
            }
            MBOP_BopDetail detail = populateRowDataVector();
            if (null == detail) {
                return;
            }
            // Checked after populateRowDataVector, so the client-level messages are shown first.
            if (this.bopDetailsView.isBOPValid() == false) {
                return;
            }
            tableModel.updateExistingRow(selectedRow, detail);
            selectedRow = -1;
            reportGrid.repaint();
            lblTotalBOPAmount.setText(totalLabel + this.getTotalAmount());
            // A ZZ1 record keeps Add and Delete off and the editor filled. Other codes reset the
            // editor and re-enable Add and Delete according to capture mode.
            if (bopDetailsView.getBOPCode().equals("ZZ1")) {
                btnDelete.setEnabled(false);
                btnAdd.setEnabled(false);
            } else {
                clearFields();
                btnAdd.setEnabled(this.bCaptureMode);
                btnDelete.setEnabled(this.bCaptureMode);
            }
            btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
        } else {

            selectedRow = this.reportGrid.getSelectedRow();
            btnModify.setText(MODIFY_BUTTON_TEXT_AS_UPDATE);
            btnAdd.setEnabled(false);
            btnDelete.setEnabled(false);

            MBOP_BopDetail mbop = (MBOP_BopDetail) tableModel
                    .getRow(selectedRow);
            // The condition reduces to bopRequired being "N": the ZZ1 clause is ANDed with the
            // same test that is ORed after it. When it holds, the row object in the table itself
            // is changed to ZZ1 with reason "NOT REPORTABLE", not a copy, so the grid shows the
            // change too. A null bopRequired is treated as not "N".
            if (mbop.getBopCatInfo().getMoneyTransferAgentIndicator()
                    .isEmpty()
                    && !mbop.getBopCatInfo().getAdlaInd()
                            .equalsIgnoreCase("Y")
                    && ((mbop.getBopCatInfo().getBOPCategory()
                            .equalsIgnoreCase("ZZ1")
                            && "N".equals(bopRequired))
                            || "N".equals(bopRequired))) {
                if (!(mbop.getBopCatInfo().getBOPCategory()
                        .toString()
                        .equalsIgnoreCase("ZZ1"))) {
                    mbop.getBopCatInfo().setBOPCategory("ZZ1");
                }
                mbop.getBopCatInfo()
                        .setCannotCategoriseReasonInfo("NOT REPORTABLE");
            }

            // The editor shows the row's reason, including the NOT REPORTABLE text set just above.
            bopDetailsView.txaReasonInfo.setText(mbop.getBopCatInfo()
                    .getCannotCategoriseReasonInfo());
            // Editing is enabled here, unlike the read-only view in viewSelectedRow.
            bopDetailsView.setEnabled(true);
            bopDetailsView.updateView(mbop);
            // The editor's bank-client CCN comes from this dialog's field, not from the row, so it
            // reflects the current client.
            String ccn = txtCustomControlNumber.getText();
            bopDetailsView.setCustomsControlNumberForBankClient(ccn);
        }
        reportGrid.repaint();
    }

    /**
     * Shows the clicked row read-only in the editor, switches Add and Delete off and resets the
     * Modify label.
     */
    void viewSelectedRow() throws ParseException {
        selectedRow = this.reportGrid.getSelectedRow();
        if (selectedRow >= 0) {
            btnAdd.setEnabled(false);
            btnDelete.setEnabled(false);
            btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
            MBOP_BopDetail mbop = (MBOP_BopDetail) tableModel
                    .getRow(selectedRow);
            // Same rewrite of the row to ZZ1 with NOT REPORTABLE as in the Modify load, but
            // skipped in mode 2 so that view-only rows are shown as stored.
            if (operationMode != 2
                    && mbop.getBopCatInfo().getMoneyTransferAgentIndicator()
                            .isEmpty()
                    && !mbop.getBopCatInfo().getAdlaInd()
                            .equalsIgnoreCase("Y")
                    && ((mbop.getBopCatInfo().getBOPCategory()
                            .equalsIgnoreCase("ZZ1")
                            && "N".equals(bopRequired))
                            || "N".equals(bopRequired))) {
                if (!(mbop.getBopCatInfo().getBOPCategory()
                        .toString()
                        .equalsIgnoreCase("ZZ1"))) {
                    mbop.getBopCatInfo().setBOPCategory("ZZ1");
                }
                mbop.getBopCatInfo()
                        .setCannotCategoriseReasonInfo("NOT REPORTABLE");
            }
            bopDetailsView.txaReasonInfo.setText(mbop.getBopCatInfo()
                    .getCannotCategoriseReasonInfo());
            bopDetailsView.setEnabled(false);

            bopDetailsView.updateView(mbop);
            String ccn = txtCustomControlNumber.getText();
            bopDetailsView.setCustomsControlNumberForBankClient(ccn);
            reportGrid.repaint();
        }
    }

    /**
     * Removes the selected row. The remaining rows keep their sequence numbers until OK renumbers
     * them. The editor is cleared and Add is re-enabled.
     */
    void btnDelete_actionPerformed(ActionEvent e) {
        if (this.reportGrid.getSelectedRow() == -1) {
            SBException.showError("Please select a record to Delete");
            return;
        } else {
            int index = this.reportGrid.getSelectedRow();
            tableModel.removeRow(index);
            this.bopDetailsModified = true;
            lblTotalBOPAmount.setText(totalLabel + this.getTotalAmount());
            clearFields();
            if (this.reportGrid.getRowCount() == 0) {
                btnModify.setEnabled(false);
                btnDelete.setEnabled(false);

            }
            btnAdd.setEnabled(true);
        }
    }

    /**
     * Null until records are set or OK runs.
     */
    public ArrayList getBopDetailList() {
        return this.bopDetailList;
    }

    public void setBopDetailList(ArrayList list) {
        this.bopDetailList = list;
    }

    /**
     * Moves the selection to the row after row, staying on the last row. With 3 rows, row 0
     * selects row 1 and row 2 selects row 2. Column 0 is then selected.
     */
    public void highlightLastRow(int row) {
        int lastrow = tableModel.getRowCount();
        if (row == lastrow - 1) {
            reportGrid.setRowSelectionInterval(lastrow - 1, lastrow - 1);
        } else {
            reportGrid.setRowSelectionInterval(row + 1, row + 1);
        }
        reportGrid.setColumnSelectionInterval(0, 0);
    }

    /**
     * Searches the codes in order until a location country is found. A code yields a country only
     * when it equals the editor's selected BOP code, so only the selected code can contribute. If
     * its fixed loan reference is non-blank, it is written to both the editor and the loan dialog.
     * For example, with 309-05 selected and a country chosen, 106 and 309-04 give empty, 309-05
     * gives the country, and the loop ends.
     */
    @SuppressWarnings("squid:S1643")
    private void setStaticLoanReferenceNumberForCommonMonetaryAreaCountryDebitLeg(String[] bopCodes)
    {
        String countryDebit = "";
        for (int i = 0; ((bopCodes != null) && (i < bopCodes.length) && ((countryDebit != null) && (countryDebit.trim().length() == 0))); i++)
        {
            countryDebit = getCommonMonetaryAreaCountryCodeForDebitLeg(bopCodes[i]);
            String loanRef = ICMDlgBOPLoanInfo.getFixedLoanReferenceForCommonMonetaryAreaCountry(countryDebit);
            if ((null != loanRef) && (loanRef.trim().length() > 0) && (this.loanInfo != null) && (this.loanInfo.txfLoanRef != null))
            {
                bopDetailsView.loanRef = loanRef;
                this.loanInfo.txfLoanRef.setText(loanRef);
            }
        }
    }

    /**
     * Returns the editor's location country when bopCode is the selected code, and empty
     * otherwise; a null or blank code also gives empty.
     */
    private String getCommonMonetaryAreaCountryCodeForDebitLeg(String bopCode)
    {
        String countryDebit = "";
        if ((null != bopCode) && (bopCode.trim().length() > 0)) {
            if (bopDetailsView.getBOPCode().equalsIgnoreCase(bopCode)) {
                countryDebit = bopDetailsView.getLocationCountry();
            }
        }
        return countryDebit;
    }

    /**
     * Cell renderer that, when a cell of interactiveColumn has focus on the last row, appends an
     * empty row unless the model already has one, then moves the selection through
     * highlightLastRow.
     */
    class InteractiveRenderer extends DefaultTableCellRenderer {
        protected int interactiveColumn;

        public InteractiveRenderer(int interactiveColumn) {
            this.interactiveColumn = interactiveColumn;
        }

        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column) {
            Component c = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
            if (column == interactiveColumn && hasFocus) {
                if ((tableModel.getRowCount() - 1) == row &&
                        !tableModel.hasEmptyRow()) {
                    tableModel.addEmptyRow();
                }
                highlightLastRow(row);
            }
            return c;

        }

    }

    /**
     * On cell updates, moves the selection to the next column of the same row. For an event
     * covering all columns, getColumn returns TableModelEvent.ALL_COLUMNS (-1), so column 0 is
     * selected.
     */
    public class InteractiveTableModelListener implements TableModelListener {
        public void tableChanged(TableModelEvent evt) {
            if (evt.getType() == TableModelEvent.UPDATE) {
                int column = evt.getColumn();
                int row = evt.getFirstRow();
                System.out.println("row: " + row + " column: " + column);
                reportGrid.setColumnSelectionInterval(column + 1,
                        column + 1);
                reportGrid.setRowSelectionInterval(row, row);
            }
        }
    }

    /**
     * <p>
     * Title: InteractiveTableMouseListener
     * </p>
     * <p>
     * Description: JTable mouse listener.
     * </p>
     */
    public class ImportDetailsInteractiveTableMouseListener implements
            MouseListener {

        public ImportDetailsInteractiveTableMouseListener() {
        }

        public void mousePressed(MouseEvent event) {
        }

        public void mouseReleased(MouseEvent event) {
        }

        public void mouseEntered(MouseEvent event) {
        }

        public void mouseExited(MouseEvent event) {
        }

        /**
         * Delete is enabled only while Add is, and Modify while Add or the editor's amount field
         * is enabled. When Add is off, for example after a row was viewed or a ZZ1 row was added,
         * the clicked row is shown read-only through viewSelectedRow. That method keeps Add off,
         * so later clicks also just view.
         */
        public void mouseClicked(MouseEvent event) {
            btnDelete.setEnabled(btnAdd.isEnabled());
            btnModify.setEnabled(btnAdd.isEnabled()
                    || bopDetailsView.txfAmount.isEnabled());
            try {
                if (!btnAdd.isEnabled()) {
                    viewSelectedRow();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }

    public boolean isBopDetailsModified() {
        return bopDetailsModified;
    }

    public void setBopDetailsModified(boolean bopDetailsModified) {
        this.bopDetailsModified = bopDetailsModified;
    }

    /**
     * @return the companyRegistrationNumber
     */
    public String getCompanyRegistrationNumber() {
        return companyRegistrationNumber;
    }

    /**
     * @param companyRegistrationNumber
     *            the companyRegistrationNumber to set
     */
    public void setCompanyRegistrationNumber(String companyRegistrationNumber) {
        this.companyRegistrationNumber = companyRegistrationNumber;
    }
}
