/*
 * Provides a Swing form where a user enters an account holder's identity and bank account details,
 * sends them as one real-time verification request through the session's ORB client, and shows
 * each returned Y/N/U flag in a read-only field beside the matching input. Submit does nothing
 * until initializeScreen runs, because that call fills the account type list and sets the bDoBtnOk
 * flag, which starts false. Submit clears old responses, validates the form, then createAcntVrfcn
 * sends the request and shows either an error or the results. Listeners wipe the responses when
 * input changes, and Close resets state and hands control back to the owner.
 */
package za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime;

import com.borland.jbcl.model.MatrixSelectionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.avsr.HttpAvsRealTimeVerificationDataWrapper;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyTextField_v2;

public class FTAcntVrfcnRltmCreate extends SBPanel implements ItemListener {
    /**
     * Used only by getLogTime, to record a host date and time that cannot be parsed.
     */
    private static final Log log = LogFactory.getLog(FTAcntVrfcnRltmCreate.class);
    // parent window
    private FTAcntVrfcnRltm owner;
    private MatrixSelectionListener oldSelectionListener;
    private String sHeaderInternalRef; // parent HEADER-REF
    /**
     * Participating bank names from the last getBanks call; set to null after a host error, and
     * left unchanged if the call throws.
     */
    protected ArrayList banks;

    /**
     * Vector containing valid account types
     */
    protected Vector accType;
    // Data
    /*
     * New Header created, true/false */ private boolean headerCreated = false;
    /**
     * Makes the setup in initializeScreen, including adding the account types, run once per
     * showing; btnClose resets it to false and empties the combo, so the next initializeScreen
     * adds the types again without duplicates.
     */
    private boolean bHasComponentShownRun = false;
    /**
     * Starts false, so btnSubmit_actionPerformed ignores clicks until initializeScreen sets it
     * true; the handler also drops it to false while handling a click and sets it back to true
     * afterwards.
     */
    private boolean bDoBtnOk;

    // OK
    protected static final int CURRENT_ROW = -1;
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;
    // Transaction Types
    static final String CREATE = "A";
    static final String MODIFY = "U";
    // OK cancel
    static final int OK = 0;
    static final int CANCEL = -1;
    static final int iNumberOfUploadLines = 75;

    /**
     * Flag to check if running under Netscape browser, true if it is Netscape, false otherwise
     */
    boolean is_netscape = System.getProperty("java.vendor").startsWith("Netscape");

    /**
     * Layouts for the panels
     */
    private SBXYLayout xYLayout1 = new SBXYLayout();
    private SBXYLayout xYLayout2 = new SBXYLayout();
    private SBXYLayout xYLayout3 = new SBXYLayout();
    private SBXYLayout xYLayout4 = new SBXYLayout();

    BorderLayout borderLayout1 = new BorderLayout();
    // Create
    SBBevelPanel bvpCreate = new SBBevelPanel();
    private SBGroupBox grbDetails = new SBGroupBox();
    /**
     * The pattern accepts one or more plus signs, digits, ASCII letters, backslashes or forward
     * slashes; jbInit also sets setNumeric(false) and setSpecialCharactersAllowed(true), so
     * registration numbers with letters are accepted as well as ID numbers, up to 13 characters.
     */
    private VerifyTextField_v2 txfIDNumber = new VerifyTextField_v2("[\\+0-9a-zA-Z\\\\/]+");
    private SBTextField txfFullName = new SBTextField();
    private SBTextField txfInitials = new SBTextField();
    /**
     * Amount field reused for the account number; jbInit limits it to 24 characters, with no sign
     * and no decimal places.
     */
    private VerifyAmountField13 txfAccNumber = new VerifyAmountField13();
    private SBComboBox cbxAccType = new SBComboBox();
    private VerifyAmountField13 txfBranchNum = new VerifyAmountField13();
    /**
     * Accepts only plus signs and digits, up to the 12 characters set in jbInit.
     */
    private VerifyTextField_v2 txfCellphone = new VerifyTextField_v2("[\\+0-9]+");
    private SBTextField txfEmail = new SBTextField();

    private SBLabel lblIDNumber = new SBLabel();
    private SBLabel lblFullName = new SBLabel();
    private SBLabel lblInitials = new SBLabel();
    private SBLabel lblAccNumber = new SBLabel();
    private SBLabel lblAccType = new SBLabel();
    private SBLabel lblBranchNum = new SBLabel();
    private SBLabel lblCellphone = new SBLabel();
    private SBLabel lblEmail = new SBLabel();

    private SBGroupBox grbResponses = new SBGroupBox();
    private SBGroupBox grbBankOuter = new SBGroupBox();
    private SBTextField txfIDNumberStatus = new SBTextField();
    private SBTextField txfFullNameStatus = new SBTextField();
    private SBTextField txfInitialsStatus = new SBTextField();
    private SBTextField txfAccNumFound = new SBTextField();
    private SBTextField txfAccTypeStatus = new SBTextField();
    private SBTextField txfAccAcptsDbts = new SBTextField();
    private SBTextField txfAccNumOpen = new SBTextField();
    private SBTextField txfAccOlder = new SBTextField();
    private SBTextField txfAccAcptsCrts = new SBTextField();
    private SBTextField txfCellphoneRes = new SBTextField();
    private SBTextField txfEmailRes = new SBTextField();

    private SBLabel lblIDNumberStatus = new SBLabel();
    private SBLabel lblFullNameStatus = new SBLabel();
    private SBLabel lblInitialsStatus = new SBLabel();
    private SBLabel lblAccNumFound = new SBLabel();
    private SBLabel lblAccTypeStatus = new SBLabel();
    private SBLabel lblAccAcptsDbts = new SBLabel();
    private SBLabel lblAccNumOpen = new SBLabel();
    private SBLabel lblAccOlder = new SBLabel();
    private SBLabel lblAccAcptsCrts = new SBLabel();
    private SBLabel lblCellphoneRes = new SBLabel();
    private SBLabel lblEmailRes = new SBLabel();

    private SBButton btnSubmit = new SBButton();
    private SBButton btnClear = new SBButton();
    private SBButton btnHistory = new SBButton();
    private SBButton btnClose = new SBButton();
    private SBButton btnHelp = new SBButton();
    private SBButton btnBank = new SBButton();
    private SBButton btnPrint = new SBButton();

    /**
     * The names are what the combo shows, and the codes are what the request carries;
     * getAccountTypeCode and getAccountTypeName translate between each name and its code.
     */
    private String ACCOUNT_TYPE_NAME_NONE = "No Account Type";
    private String ACCOUNT_TYPE_NAME_CURRENT = "Current (Cheque) Account";
    private String ACCOUNT_TYPE_NAME_SAVINGS = "Savings Account";
    private String ACCOUNT_TYPE_CODE_NONE = "0";
    private String ACCOUNT_TYPE_CODE_CURRENT = "1";
    private String ACCOUNT_TYPE_CODE_SAVINGS = "2";

    /**
     * Order matters: initializeScreen adds these in array order, so combo index 0 is "No Account
     * Type", which clearFields selects, and each name's index equals the digit of its code, e.g.
     * index 2 is the savings entry with code "2".
     */
    private String [] accTypes = {ACCOUNT_TYPE_NAME_NONE,
                            ACCOUNT_TYPE_NAME_CURRENT,
                            ACCOUNT_TYPE_NAME_SAVINGS};

    /**
     * Compared without regard to letter case against the start of long host error messages in
     * createAcntVrfcn.
     */
    public static final String XML_ERROR_RESPONSE_PREFIX = "<tech:fault>";
    /**
     * Host error messages longer than this many characters are either replaced or cut to this
     * length before they are displayed.
     */
    public static final int MAX_ERROR_MESSAGE_LENGTH = 80;
    /**
     * "Account Verification unsuccessful. Please contact Business Online Call Centre."
     */
    public static final String MESSAGE_VERIFICATION_RESPONSE_NOT_RECEIVED = "Account Verification unsuccessful. Please contact Business Online Call Centre.";
    /**
     * "Account Verification unsuccessful due to a technical error. Please contact Business Online Call Centre."
     */
    public static final String MESSAGE_TECHNICAL_FAULT_RESPONSE_RECEIVED = "Account Verification unsuccessful due to a technical error. Please contact Business Online Call Centre.";
    /**
     * "Account Verification response received."
     */
    public static final String MESSAGE_VERIFICATION_RESPONSE_RECEIVED = "Account Verification response received.";

    private SBLabel lblIDComnt1 = new SBLabel();
    private SBLabel lblIDComnt2 = new SBLabel();
    private SBLabel lblNameComnt1 = new SBLabel();
    private SBLabel lblNameComnt2 = new SBLabel();
    private SBLabel lblInitialComnt1 = new SBLabel();
    private SBLabel lblInitialComnt2 = new SBLabel();
    private SBLabel lblDigit = new SBLabel();
    private SBLabel lblCreate = new SBLabel();
    private SBLabel lblCreateResponse = new SBLabel();
    /**
     * Public constructor
     */
    public FTAcntVrfcnRltmCreate(FTAcntVrfcnRltm oOwner) {
        try {
            // The owner is stored before jbInit so that later handlers can route back to it; any
            // exception from building the controls is printed and swallowed, which can leave the
            // panel partly built.
            owner = oOwner;
            jbInit();
            // Focus is requested before the panel is on screen; jbInit makes the same request
            // after wiring the buttons.
            txfIDNumber.requestFocus();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialises controls on screen
     */
    public void jbInit() throws Exception {
        // Builds the whole screen in one pass: an input group box and a response group box placed
        // with absolute SBXYConstraints, field limits and read-only flags, button wiring, and
        // finally a BorderLayout holding the heading, the body and the button bar.
        this.setLayout(new BorderLayout());

        // Create
        grbDetails.setLayout(xYLayout2);
        grbDetails.setLabel("Input Details");
        // Each row pairs a label at x 3 with its field at x 127; the two small hint labels for a
        // field sit 10 pixels apart just below it, e.g. at y 50 and 60 under the ID field at y 31.
        grbDetails.add(lblIDNumber, new SBXYConstraints(3, 31, 155, 20));
        grbDetails.add(txfIDNumber, new SBXYConstraints(127, 31, 250, 20));
        grbDetails.add(lblIDComnt1, new SBXYConstraints(127, 50, 280, 20));
        grbDetails.add(lblIDComnt2, new SBXYConstraints(127, 60, 280, 20));
        grbDetails.add(lblFullName, new SBXYConstraints(3, 80, 155, 20));
        grbDetails.add(txfFullName, new SBXYConstraints(127, 80, 250, 20));
        grbDetails.add(lblNameComnt1, new SBXYConstraints(127, 101, 280, 20));
        grbDetails.add(lblNameComnt2, new SBXYConstraints(127, 111, 280, 20));
        grbDetails.add(lblInitials, new SBXYConstraints(3, 131, 68, 20));
        grbDetails.add(txfInitials, new SBXYConstraints(127, 131, 250, 20));
        grbDetails.add(lblInitialComnt1, new SBXYConstraints(127, 151, 280, 20));
        grbDetails.add(lblInitialComnt2, new SBXYConstraints(127, 161, 280, 20));
        grbDetails.add(lblAccNumber, new SBXYConstraints(3, 191, 190, 20));
        grbDetails.add(txfAccNumber, new SBXYConstraints(127, 191, 250, 20));
        grbDetails.add(lblAccType, new SBXYConstraints(3, 221, 190, 20));
        grbDetails.add(cbxAccType, new SBXYConstraints(127, 221, 250, 20));
        grbDetails.add(lblBranchNum, new SBXYConstraints(3, 251, 190, 20));
        grbDetails.add(txfBranchNum, new SBXYConstraints(127, 251, 250, 20));
        grbDetails.add(lblDigit, new SBXYConstraints(127, 271, 155, 20));
        grbDetails.add(lblCellphone, new SBXYConstraints(3, 301, 190, 20));
        grbDetails.add(txfCellphone, new SBXYConstraints(127, 301, 250, 20));
        grbDetails.add(lblEmail, new SBXYConstraints(3, 331, 190, 20));
        grbDetails.add(txfEmail, new SBXYConstraints(127, 331, 250, 20));

        grbResponses.setLayout(xYLayout3);
        grbResponses.setLabel("Corresponding Verification Responses");
        // Status fields sit at x 270 and are 50 wide, enough for the single character each one
        // holds; the first three rows share the y values 31, 80 and 131 with their inputs.
        grbResponses.add(lblIDNumberStatus, new SBXYConstraints(3, 31, 190, 20));
        grbResponses.add(txfIDNumberStatus, new SBXYConstraints(270, 31, 50, 20));
        grbResponses.add(lblFullNameStatus, new SBXYConstraints(3, 80, 210, 20));
        grbResponses.add(txfFullNameStatus, new SBXYConstraints(270, 80, 50, 20));
        grbResponses.add(lblInitialsStatus, new SBXYConstraints(3, 131, 190, 20));
        grbResponses.add(txfInitialsStatus, new SBXYConstraints(270, 131, 50, 20));
        grbResponses.add(lblAccNumFound, new SBXYConstraints(3, 161, 190, 20));
        grbResponses.add(txfAccNumFound, new SBXYConstraints(270, 161, 50, 20));
        grbResponses.add(lblAccTypeStatus, new SBXYConstraints(3, 191, 190, 20));
        grbResponses.add(txfAccTypeStatus, new SBXYConstraints(270, 191, 50, 20));
        grbResponses.add(lblAccAcptsDbts, new SBXYConstraints(3, 221, 190, 20));
        grbResponses.add(txfAccAcptsDbts, new SBXYConstraints(270, 221, 50, 20));
        grbResponses.add(lblAccNumOpen, new SBXYConstraints(3, 251, 190, 20));
        grbResponses.add(txfAccNumOpen, new SBXYConstraints(270, 251, 50, 20));
        grbResponses.add(lblAccOlder, new SBXYConstraints(3, 281, 250, 20));
        grbResponses.add(txfAccOlder, new SBXYConstraints(270, 281, 50, 20));
        grbResponses.add(lblAccAcptsCrts, new SBXYConstraints(3, 311, 192, 20));
        grbResponses.add(txfAccAcptsCrts, new SBXYConstraints(270, 311, 50, 20));
        grbResponses.add(lblCellphoneRes, new SBXYConstraints(3, 341, 210, 20));
        grbResponses.add(txfCellphoneRes, new SBXYConstraints(270, 341, 50, 20));
        grbResponses.add(lblEmailRes, new SBXYConstraints(3, 371, 190, 20));
        grbResponses.add(txfEmailRes, new SBXYConstraints(270, 371, 50, 20));

        // Input limits are ID 13, surname or company 60, initials 5, account number 24 and branch
        // code 6; validateFields relies on the 6 limit, so a branch code passes only with exactly
        // 6 characters.
        txfIDNumber.setMaxLength(13);
        txfIDNumber.setNumeric(false);
        txfIDNumber.setSpecialCharactersAllowed(true);
        txfFullName.setMaxLength(60);
        txfInitials.setMaxLength(5);
        txfAccNumber.setMaxLength(24);
        txfAccNumber.setAllowNegative(false);
        txfAccNumber.setDecimalPlaces(0);
        // itemStateChanged has an empty body, so this listener does nothing; responses are cleared
        // on a type change by the action listener added in setEventsForInputControls.
        cbxAccType.addItemListener(this);
        // Runs while the combo is still empty; the items are added later by initializeScreen.
        cbxAccType.setSelectedIndex(-1);
        txfBranchNum.setMaxLength(6);
        txfBranchNum.setAllowNegative(false);
        txfBranchNum.setDecimalPlaces(0);

        // Each response field holds one status character and is read-only; only createAcntVrfcn
        // writes host values into them, and clearFields and clearResponseFields empty them.
        txfIDNumberStatus.setMaxLength(1);
        txfIDNumberStatus.setEditable(false);
        txfFullNameStatus.setMaxLength(1);
        txfFullNameStatus.setEditable(false);
        txfInitialsStatus.setMaxLength(1);
        txfInitialsStatus.setEditable(false);
        txfAccNumFound.setMaxLength(1);
        txfAccNumFound.setEditable(false);
        txfAccTypeStatus.setMaxLength(1);
        txfAccTypeStatus.setEditable(false);
        txfAccAcptsDbts.setMaxLength(1);
        txfAccAcptsDbts.setEditable(false);
        txfAccNumOpen.setMaxLength(1);
        txfAccNumOpen.setEditable(false);
        txfAccOlder.setMaxLength(1);
        txfAccOlder.setEditable(false);
        txfAccAcptsCrts.setMaxLength(1);
        txfAccAcptsCrts.setEditable(false);
        txfCellphoneRes.setMaxLength(1);
        txfCellphoneRes.setEditable(false);
        txfEmailRes.setMaxLength(1);
        txfEmailRes.setEditable(false);

        txfCellphone.setMaxLength(12);
        txfEmail.setMaxLength(100);

        lblCreate.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblCreate.setText("Account Verification - Create");
        lblCreateResponse.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblCreateResponse.setText("Immediate Response");
        lblIDComnt1.setText("Account holder ID or Company Registration");
        lblIDComnt2.setText("Number excluding \"/\" and \"CK\"");
        lblNameComnt1.setText("Account holder Surname or Company Name");
        lblNameComnt2.setText("");
        lblInitialComnt1.setText("Account holder Initials with no punctuation");
        lblInitialComnt2.setText("or blank field if Company Account is being verified");
        lblDigit.setText("6 digit branch code");
        lblIDComnt1.setFont(new Font("Helvetica", Font.PLAIN, 10));
        lblIDComnt2.setFont(new Font("Helvetica", Font.PLAIN, 10));
        lblNameComnt1.setFont(new Font("Helvetica", Font.PLAIN, 10));
        lblNameComnt2.setFont(new Font("Helvetica", Font.PLAIN, 10));
        lblInitialComnt1.setFont(new Font("Helvetica", Font.PLAIN, 10));
        lblInitialComnt2.setFont(new Font("Helvetica", Font.PLAIN, 10));
        lblDigit.setFont(new Font("Helvetica", Font.PLAIN, 10));

        lblIDNumber.setText("Identification Number:");
        lblFullName.setText("Surname/Company:");
        lblInitials.setText("Initials:");
        lblAccNumber.setText("Account Number:");
        lblAccType.setText("Account Type:");
        lblBranchNum.setText("Branch Code:");
        lblCellphone.setText("Cell Phone Number:");
        lblEmail.setText("Email:");

        lblIDNumberStatus.setText("Identification Number: (Y/N/U)");
        lblFullNameStatus.setText("Company/Surname Status: (Y/N/U)");
        lblInitialsStatus.setText("Initials Status: (Y/N/U)");
        lblAccNumFound.setText("Account Number Found: (Y/N/U)");
        lblAccTypeStatus.setText("Account Type Status: (Y/N/U)");
        lblAccAcptsDbts.setText("Account Accepts Debits: (Y/N/U)");
        lblAccNumOpen.setText("Account Open: (Y/N/U)");
        lblAccOlder.setText("Account Open more than 3 months: (Y/N/U)");
        lblAccAcptsCrts.setText("Account Accepts Credits: (Y/N/U)");
        lblCellphoneRes.setText("Cell Phone Number Status: (Y/N/U)");
        lblEmailRes.setText("Email Status: (Y/N/U)");

        // Common Buttons
        btnSubmit.setText("Submit");
        // Submit, Clear, History, Close, Help and Participating Banks use the named adapter
        // classes below, which forward to the matching handler; Print uses an anonymous listener
        // that does the same.
        btnSubmit.addActionListener(new FTAcntVrfcnRltmCreate_btnSubmit_actionAdapter(this));
        btnClear.setText("Clear");
        btnClear.addActionListener(new FTAcntVrfcnRltmCreate_btnClear_actionAdapter(this));
        btnHistory.setText("History");
        btnHistory.addActionListener(new FTAcntVrfcnRltmCreate_btnHistory_actionAdapter(this));
        btnClose.setText("Close");
        btnClose.addActionListener(new FTAcntVrfcnRltmCreate_btnClose_actionAdapter(this));
        btnHelp.setText("Help");
        btnHelp.addActionListener(new FTAcntVrfcnRltmCreate_btnHelp_actionAdapter(this));
        btnBank.setText("Participating Banks");
        btnBank.addActionListener(new FTAcntVrfcnRltmCreate_btnBank_actionAdapter(this));
        btnPrint.setText("Print");
        btnPrint.addActionListener(new ActionListener(){
        	@Override
			public void actionPerformed(ActionEvent e) {
            	btnPrint_actionPerformed(e);
			}});
        txfIDNumber.requestFocus();
        // Attaches the listeners that blank the response fields when the user edits the input.
        setEventsForInputControls();

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        JPanel jplHeadLine1 = new JPanel();
        jplHeadLine1.add(lblCreate);
        topPanel.add(jplHeadLine1);
        JPanel headingPanel = new JPanel();
        headingPanel.add(lblCreateResponse);
        topPanel.add(headingPanel);

        JPanel bodyPanel = new JPanel();
        grbBankOuter.setLayout(xYLayout4);
        // The details box starts at x 2 and is 400 wide, so the responses box starts at x 402 and
        // sits directly to its right; both boxes are 420 high.
        grbBankOuter.add(grbDetails, new SBXYConstraints(2, 30, 400, 420));
        grbBankOuter.add(grbResponses, new SBXYConstraints(402, 30, 355, 420));
        bodyPanel.add(grbBankOuter);

        JPanel bottomPanel = new JPanel();
        // The horizontal glue added first pushes all buttons to the right edge, with rigid 10
        // pixel gaps between them.
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        bottomPanel.add(Box.createHorizontalGlue());
        bottomPanel.add(btnBank);
        // Only the Participating Banks button is given a preferred size, 120 by 20.
        btnBank.setPreferredSize(new Dimension(120, 20));
        bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomPanel.add(btnPrint);
        bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomPanel.add(btnSubmit);
        bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomPanel.add(btnClear);
        bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomPanel.add(btnHistory);
        bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomPanel.add(btnClose);
        bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        bottomPanel.add(btnHelp);

        this.add(topPanel, BorderLayout.NORTH);
        this.add(bodyPanel, BorderLayout.CENTER);
        this.add(bottomPanel, BorderLayout.SOUTH);
        // Runs last so that every panel, radio button and check box added above is reached.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the component tree depth first: each child that is a Container, which includes every
     * Swing component, is searched before its own type is checked. Only JPanel, SBRadioButton and
     * SBCheckBox instances get a white background; other components keep their own colour.
     */
    public void setAllComponentsToWhiteBg(Container myContainer) {
    	for (Component myComponent: myContainer.getComponents() ) {
    		if (myComponent instanceof Container) {
    			setAllComponentsToWhiteBg((Container)myComponent);
    		}
    		if (myComponent instanceof JPanel || 
    			myComponent instanceof SBRadioButton || 
    			myComponent instanceof SBCheckBox ) {
    			myComponent.setBackground(Color.WHITE);
    		}
    	}
    }
    
    /**
     * Maps a combo display name to its request code, e.g. "Current (Cheque) Account" gives "1";
     * any name not in accTypes gives the empty string.
     */
    private String getAccountTypeCode(String accountTypeName) {
    	String accountTypeCode = "";
    	if (ACCOUNT_TYPE_NAME_NONE.equals(accountTypeName)) {
    		accountTypeCode = ACCOUNT_TYPE_CODE_NONE;
    	} else if (ACCOUNT_TYPE_NAME_CURRENT.equals(accountTypeName)) {
    		accountTypeCode = ACCOUNT_TYPE_CODE_CURRENT;
    	} else if (ACCOUNT_TYPE_NAME_SAVINGS.equals(accountTypeName)) {
    		accountTypeCode = ACCOUNT_TYPE_CODE_SAVINGS;
    	}
    	return accountTypeCode;
    }
    
    /**
     * Reverse of getAccountTypeCode: "2" gives "Savings Account", and an unknown code gives the
     * empty string.
     */
    private String getAccountTypeName(String accountTypeCode) {
    	String accountTypeName = "";
    	if (ACCOUNT_TYPE_CODE_NONE.equals(accountTypeCode)) {
    		accountTypeName = ACCOUNT_TYPE_NAME_NONE;
    	} else if (ACCOUNT_TYPE_CODE_CURRENT.equals(accountTypeCode)) {
    		accountTypeName = ACCOUNT_TYPE_NAME_CURRENT;
    	} else if (ACCOUNT_TYPE_CODE_SAVINGS.equals(accountTypeCode)) {
    		accountTypeName = ACCOUNT_TYPE_NAME_SAVINGS;
    	}
    	return accountTypeName;
    }

    /**
     * Validates if all the required fields are filled on the input fields by user before
     * submitting them to the host.
     */
    private boolean validateFields() {
        // Checks run in a fixed order and stop at the first failure, which shows one message,
        // moves focus to that field and returns false; a form missing both the ID and the account
        // number reports only the ID.
        if (txfIDNumber.getText().toString().trim().equals("")) {
            MessageBox.error(this, "The Identification Number is required.");
            txfIDNumber.requestFocus();
            return false;
        } else if (txfFullName.getText().toString().trim().equals("")) {
            MessageBox.error(this, "The Surname/Company is required.");
            txfFullName.requestFocus();
            return false;
        } else if (validateSpecialChars(txfFullName.getText().toString().trim())) {
            MessageBox.error(this, "Special characters are not allowed in the Surname/Compan field. Please verify and correct.");
            txfFullName.requestFocus();
            return false;
        } else if (validateSpecialChars(txfInitials.getText().toString().trim())) {
            MessageBox.error(this, "Special characters are not allowed in the Initials field. Please verify and correct.");
            txfInitials.requestFocus();
            return false;
        } else if (txfAccNumber.getText().toString().trim().equals("")) {
            MessageBox.error(this, "The Account Number is required.");
            txfAccNumber.requestFocus();
            return false;
        } else if (cbxAccType.getSelectedIndex() == -1) {
            MessageBox.error(this, "The Account Type is required.");
            cbxAccType.requestFocus();
            return false;
        } else if (txfBranchNum.getText().toString().trim().equals("")) {
            MessageBox.error(this, "The Branch Number is required.");
            txfBranchNum.requestFocus();
            return false;
        } else if (txfBranchNum.getText().trim().length() < 6) {
            MessageBox.error(this, "The Branch Number must be 6 digits.");
            txfBranchNum.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends an account verification request to Host and handles any error that might be raised by the host for
     * unsuccessful calls or populate response fields for a successful call.
     */
    private void createAcntVrfcn() {
        // Field text is read as typed, without trimming, and sent unchanged; only the account type
        // is translated, from its display name to its code.
        String idNumber = txfIDNumber.getText();
        String fullName = txfFullName.getText();
        String initials = txfInitials.getText();
        String accNumber = txfAccNumber.getText();
        String accountTypeCode = "";
        try {
        	// If no item is selected, getSelectedItem returns null, the toString call throws, and
        	// the catch leaves the code as the empty string.
        	accountTypeCode = getAccountTypeCode(cbxAccType.getSelectedItem().toString());
        } catch (Exception ex) {
        	// Selection set to null
        }
        String branchNum = txfBranchNum.getText();
        String cellphone = txfCellphone.getText();
        String email = txfEmail.getText();

        HttpAvsRealTimeVerificationDataWrapper wrapper = new HttpAvsRealTimeVerificationDataWrapper();

        // The user and operator ids of the signed-in user are sent with every request.
        wrapper.setRequestUserId(SBUser.getUser());
        wrapper.setRequestOperatorId(SBUser.getOperID());
        wrapper.setRequestAccountNumber(accNumber);
        wrapper.setRequestAccountType(accountTypeCode);
        wrapper.setRequestBranchNumber(branchNum);
        wrapper.setRequestIdNumber(idNumber);
        wrapper.setRequestInitials(initials);
        wrapper.setRequestName(fullName);
        wrapper.setRequestCellphone(cellphone);
        wrapper.setRequestEmail(email);
        
        try {
        	SBOrbClient sbOrbClient = BebSession.getSBOrbClient();
        	HttpAvsRealTimeVerificationDataWrapper previousWrapper = wrapper;
        	// The request wrapper goes to the host service named "AvsRealTimeVerifyAccount", and
        	// the returned object, cast back to the same wrapper type, replaces it; the error
        	// state and response flags are then read from that returned object.
        	wrapper = (HttpAvsRealTimeVerificationDataWrapper) sbOrbClient.processExecuteObject(wrapper, "AvsRealTimeVerifyAccount");
        } catch (Exception e) {
        	// When the call throws, the exception is stored on the request wrapper itself, which
        	// is then checked below in the same way as a returned one.
        	wrapper.setResponseException(e);
        }

        if (wrapper.isResponseHasError()) {
        	System.out.println("Error message coming back :" + wrapper.getErrorMessage());
        	// A null error message falls back to the fixed not-received text.
        	if (wrapper.getErrorMessage() == null) {
        		MessageBox.error(this, MESSAGE_VERIFICATION_RESPONSE_NOT_RECEIVED);
        	} else {
        		 String errorMessage = wrapper.getErrorMessage();
        		 // Length is tested first: a message of 80 characters or fewer is shown unchanged,
        		 // even if it starts with the fault prefix. A longer message starting with
        		 // "<tech:fault>" in any letter case is replaced by the technical-fault text, and
        		 // any other long message is cut to its first 80 characters, so 120 characters
        		 // become 80.
        		 if (null != errorMessage && errorMessage.length() > MAX_ERROR_MESSAGE_LENGTH) {
        			 if (errorMessage.toUpperCase().startsWith(XML_ERROR_RESPONSE_PREFIX.toUpperCase())) {
        				 // NOT OK: Technical fault that the user do not understand - replace with a message that can be read
        				 errorMessage = MESSAGE_TECHNICAL_FAULT_RESPONSE_RECEIVED;
        			 } else {
        				 // Is not a technical fault, just too long
            			 errorMessage = errorMessage.substring(0, MAX_ERROR_MESSAGE_LENGTH);
        			 }
        		 }
        		MessageBox.error(this, errorMessage);
        	}
        }
        else {
            // Each host flag goes into its matching read-only field; the information box is shown
            // only after all eleven fields are set.
            txfIDNumberStatus.setText(wrapper.getResponseIdNumberMatch());
            txfFullNameStatus.setText(wrapper.getResponseNameMatch());
            txfInitialsStatus.setText(wrapper.getResponseInitialsMatch());
            txfAccNumFound.setText(wrapper.getResponseAccountFound());
            txfAccTypeStatus.setText(wrapper.getResponseAccountTypeMatch());
            txfAccAcptsDbts.setText(wrapper.getResponseAcceptDebits());
            txfAccNumOpen.setText(wrapper.getResponseAccountOpen());
            txfAccOlder.setText(wrapper.getResponseLengthOpen());
            txfAccAcptsCrts.setText(wrapper.getResponseAcceptCredits());
            txfCellphoneRes.setText(wrapper.getResponseCellphoneStatus());
            txfEmailRes.setText(wrapper.getResponseEmailStatus());


            MessageBox.information(this, MESSAGE_VERIFICATION_RESPONSE_RECEIVED);
        }
    }

    /**
     * Event handler for Close button - closes the window and reverts to previous calling screen
     */
    void btnClose_actionPerformed(ActionEvent e) {
        // Reset Flags
        bHasComponentShownRun = false;
        // Resetting bHasComponentShownRun, clearing the form and then emptying the combo lets the
        // next initializeScreen rebuild the list; clearFields runs while the combo still holds its
        // items, since it selects index 0.
        clearFields();
        cbxAccType.removeAllItems();
        //	  Return to calling screen depending on whether created
        // header or not and which option selected
        if (headerCreated) {
            // With headerCreated true the owner shows the status screen with true; otherwise
            // option 0 returns to the selection screen, and any other option goes to the status
            // screen with false.
            owner.showFTAcntVrfcnRltmStatus(true, null);
        } else {
        	if (owner.getOptionSelected() == 0) {
				owner.showFTAcntVrfcnRltmSelection();
			} else {
				owner.showFTAcntVrfcnRltmStatus(false, null);
			}
        }
    }

    /**
     * Clears the input fields
     */
    private void clearFields() {
        // Empties both the inputs and the responses and resets the account type to index 0, "No
        // Account Type", rather than to no selection.
        txfIDNumber.setText("");
        txfFullName.setText("");
        txfInitials.setText("");
        txfAccNumber.setText("");
        cbxAccType.setSelectedIndex(0);
        txfBranchNum.setText("");
        txfEmail.setText("");
        txfCellphone.setText("");
        txfIDNumberStatus.setText("");
        txfFullNameStatus.setText("");
        txfInitialsStatus.setText("");
        txfAccNumFound.setText("");
        txfAccTypeStatus.setText("");
        txfAccAcptsDbts.setText("");
        txfAccNumOpen.setText("");
        txfAccOlder.setText("");
        txfAccAcptsCrts.setText("");
        txfEmailRes.setText("");
        txfCellphoneRes.setText("");
    }

    /**
     * Empties only the eleven status fields and leaves the user's input; it runs before each
     * submit and on edits, so no earlier answer stays beside changed input.
     */
    private void clearResponseFields() {
        txfIDNumberStatus.setText("");
        txfFullNameStatus.setText("");
        txfInitialsStatus.setText("");
        txfAccNumFound.setText("");
        txfAccTypeStatus.setText("");
        txfAccAcptsDbts.setText("");
        txfAccNumOpen.setText("");
        txfAccOlder.setText("");
        txfAccAcptsCrts.setText("");
        txfEmailRes.setText("");
        txfCellphoneRes.setText("");
    }

    /**
     * Event handler for the Help button - opens the help page
     */
    void btnHelp_actionPerformed(ActionEvent e) {
        try {
            // The help page path joins the folder and the file name with the host's file
            // separator; if opening fails, the status message is cleared and nothing else happens.
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "Create Help File 2.htm");
        }
        catch (Exception exception) {
            Session.showStatusMsg("");
        }
    }

    /**
     * Initialises all aspects of the window, called before window is displayed
     */
    public void initializeScreen() {
        // Runs its setup once until btnClose resets the flag: it enables Submit, clears the header
        // reference and the header flag, and appends the three account types in array order.
        if (!bHasComponentShownRun) {
            bDoBtnOk = true;
            bHasComponentShownRun = true;
            sHeaderInternalRef = "";
            headerCreated = false;
            for(int i=0 ; i<accTypes.length;i++)
                cbxAccType.addItem(accTypes[i]);
        }
    }

    /**
     * Asks the host for the participating bank list, sending the user and operator ids after
     * SBUtils.formatString with 0 and 5, and stores the result in banks as well as returning it. A
     * host error sets banks to null; success builds a new list of getSize() fields read in order
     * with nextField and trimmed; an exception is printed and banks keeps its earlier value.
     */
    public ArrayList getBanks() {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N AVS REALTIME GET PARTICIPATING BANK LIST");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

        try {
            // The same params choose the ORB client and form the message sent through it.
            SBData data = BebSession.getSBOrbClient(sbParams).getData(sbParams);
            if (data.hasError()) {
               banks = null;
            } else {
                banks = new ArrayList();
                for (int i = 0; i < data.getSize(); i++) {
                    banks.add(data.nextField().trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return banks;
    }

    /**
     * Returns true when the input must be rejected, not when it is valid; validateFields calls it
     * on the trimmed surname and initials. For example "SMITH & CO." returns false, while
     * "O'NEIL_X" returns true because of the underscore.
     */
    public static boolean validateSpecialChars(String input) {
        // The character class is built from a literal, and the hyphen is escaped so it is matched
        // as itself. The class matches any character outside the listed set, so find()
        // returning true means the input holds at least one disallowed character; an empty string
        // returns false and passes.
        Pattern p = Pattern.compile("[^A-Za-z0-9 (){ }$&*()\\-+=;',./<>]");
        Matcher m = p.matcher(input);
        return m.find();
    }

    /**
     * Event handler for the Clear button - clears the input and response fields.
     */
    void btnClear_actionPerformed(ActionEvent e) {
        // Clears the responses as well as the inputs, and also resets the account type to its
        // first entry.
        clearFields();
    }

    /**
     * ItemListener for the account type combo box - does nothing
     */
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Event handler for the History button - shows the verification history.
     */
    void btnHistory_actionPerformed(ActionEvent e) {
        // User selected History
        owner.showFTAcntVrfcnRltmStatus(true, "");
    }

    /**
     * Reloads banks from the host on every click; a null or empty list gives an error box, and
     * otherwise the list is passed to a new DlgFTAvsRealTimeParticipatingBankList whose reference
     * is not kept.
     */
    void btnBank_actionPerformed(ActionEvent e) {
        getBanks();
        if (banks == null || banks.isEmpty()) {
            MessageBox.error(this, "Error: No Participating Banks");
        } else {
            DlgFTAvsRealTimeParticipatingBankList dialog = new DlgFTAvsRealTimeParticipatingBankList(banks);
        }
    }

    /**
     * Acts only while bDoBtnOk is true and lowers it during the work, so a second call is refused
     * until the flag is set again. Responses are cleared before validation, so even a rejected
     * form shows no earlier answer. Any exception just clears the status message, and the finally
     * block restores the cursor before the flag is set back to true.
     */
    void btnSubmit_actionPerformed(ActionEvent e) {
        if (bDoBtnOk) {
            // Prevent twice clicking of the OK button by user
            bDoBtnOk = false;
            int iCheck = 0;
            int iInstructionCount = 0;
            // Display the wait cursor
            SBWaitCursor Wait = new SBWaitCursor(e);
            clearResponseFields();
            try {
                if (validateFields()) {
                    createAcntVrfcn();
                }
            } catch (Exception exception) {
                Session.showStatusMsg("");
            } finally {
                Wait.reset();
            }
            // Allow the OK button to be operable
            bDoBtnOk = true;
        }
    }

    /**
     * Prints whatever the form currently shows; because edits clear the responses, printing after
     * an edit gives blank status values.
     */
    public void btnPrint_actionPerformed(ActionEvent e) {
        printAVRC();
    }

    /**
     * Asks the host for its date and time, joins the first two returned fields and parses them as
     * yyyyMMddHHmmss, an 8-digit date followed by a 6-digit time, then reformats them as
     * yyyy/MM/dd_HH:mm:ss. On a host error the string stays empty, parsing fails, the failure is
     * logged and an empty string is returned; exceptions from the host call itself are not caught
     * here.
     */
    public String getLogTime() {
    	SBParams sbParams = new SBParams();
        sbParams.setMessageId("N GET DATE TIME");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        SBData data = BebSession.getSBOrbClient(sbParams).getData(sbParams);
        String dateTime = "";
        if (!data.hasError()) {
            // The two fields are joined with no separator, so together they must form the 14
            // digits of the input pattern.
            dateTime = data.nextField() + data.nextField();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdfOutput = new SimpleDateFormat("yyyy/MM/dd_HH:mm:ss");
        String printDateTime;
        try {
        	printDateTime = sdfOutput.format(sdf.parse(dateTime));
        } catch (ParseException e) {
        	printDateTime = "";
        	log.error("Cannot parse log time", e);
        }

    	return printDateTime;
    }
    
    /**
     * Builds an HTML print job from the current screen: headings and user, a group with log time,
     * operator id and operator name ("-" when no operator is selected), then a two-column group
     * pairing each input with its status, and closing disclaimer lines with a page break.
     */
    public void printAVRC() {
        HtmlPrintParams hp = new HtmlPrintParams();
        hp.setOrientation(1);
        hp.setTITLE("ACCOUNT VERIFICATION - IMMEDIATE RESPONSE");

        hp.addBlankLine(1);
        hp.setTEXT("*********ACCOUNT VERIFICATION IMMEDIATE RESPONSE*********", 1);

        hp.addBlankLine(1);
        hp.alignCenter();
        hp.setTEXT("USER : " + SBUser.getUser(), 1);

        hp.addBlankLine(1);
        hp.setTEXT("INPUT DETAILS AND CORRESPONDING VERIFICATION RESPONSE", 1);

        // Group of 3 - Log Time, Operator Id, Operator Name
        hp.addBlankLine(1);
        hp.startGroup();
        hp.addParam("Log Time", getLogTime());
        hp.newLine();
        hp.addParam("Operator ID", SBUser.getOperID());
        hp.newLine();
        hp.addParam("Operator Name", SBUser.getSelectedOperator() == null ? "-" : SBUser.getSelectedOperator().getOperatorName());
        hp.newLine();
        hp.endGroup();

        // Group of 2
        hp.startGroup();
        // Within this group each newLine closes a row of two pairs, an input on the left and its
        // status on the right; the branch code row is paired with the debits status.
        hp.alignCaption(0);
        hp.addParam("Identification Number", txfIDNumber.getText().trim());
        hp.addParam("Identification Number Status: (Y/N/U)", txfIDNumberStatus.getText().trim());
        hp.newLine();
        hp.addParam("Surname/Company", txfFullName.getText().trim());
        hp.addParam("Surname/Company Status: (Y/N/U)", txfFullNameStatus.getText().trim());
        hp.newLine();
        hp.addParam("Initials", txfInitials.getText().trim());
        hp.addParam("Initials Status: (Y/N/U)", txfInitialsStatus.getText().trim());
        hp.newLine();
        hp.addParam("Account Number", txfAccNumber.getText().trim());
        hp.addParam("Account Number Found: (Y/N/U)", txfAccNumFound.getText().trim());
        hp.newLine();
        hp.addParam("Account Type", cbxAccType.getSelectedItem().toString());
        hp.addParam("Account Type Status: (Y/N/U)", txfAccTypeStatus.getText().trim());
        hp.newLine();
        hp.addParam("Cell Phone Number:", txfCellphone.getText().trim());
        hp.addParam("Cell Phone Number Status: (Y/N/U)", txfCellphoneRes.getText().trim());
        hp.newLine();
        hp.addParam("Email:", txfEmail.getText().trim());
        hp.addParam("Email Status: (Y/N/U)", txfEmailRes.getText().trim());
        hp.newLine();
        hp.addParam("Branch Code", txfBranchNum.getText().trim());
        hp.addParam("Account Accepts Debits: (Y/N/U)", txfAccAcptsDbts.getText().trim());
        hp.newLine();

        // Blank caption and value pairs fill the left column, so the last three statuses, which
        // have no matching input, stay in the right-hand column.
        hp.addParam("", "");
        hp.addParam("Account Open: (Y/N/U)", txfAccNumOpen.getText().trim());
        hp.newLine();
        hp.addParam("", "");
        hp.addParam("Account Open more than 3 months: (Y/N/U)", txfAccOlder.getText().trim());
        hp.newLine();
        hp.addParam("", "");
        hp.addParam("Account Accepts Credits: (Y/N/U)", txfAccAcptsCrts.getText().trim());
        hp.newLine();
        hp.endGroup();

        hp.addBlankLine(1);
        hp.setTEXT("** DISCLAIMER **", 1);
        
		hp.addBlankLine(1);
		hp.setTEXT("THIS IS A HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSE ONLY",
				1);

        hp.addBlankLine(1);
        hp.setTEXT("** END OF HISTORY REPORT **", 1);

        hp.addPageBreak();

        // Printing is handed off by building DcmPrint with this panel and the finished parameters;
        // no reference to it is kept.
        new DcmPrint(this, hp);
    }


    /**
     * Wires the inputs so that edits blank the response fields: ID, name, initials and account
     * number clear on both key typed and key released, the branch code only on key typed, and the
     * account type on any combo action. Cell phone and email get no listener, so editing them
     * leaves earlier responses shown.
     */
    private void setEventsForInputControls() {
        txfIDNumber.addKeyListener(new java.awt.event.KeyListener(){
			@Override
			public void keyPressed(KeyEvent e) {
			}
			@Override
			public void keyReleased(KeyEvent e) {
				clearResponseFields();
				
			}
			@Override
			public void keyTyped(KeyEvent e) {
				clearResponseFields();				
			}
        });
        txfFullName.addKeyListener(new java.awt.event.KeyListener(){
			@Override
			public void keyPressed(KeyEvent e) {
			}
			@Override
			public void keyReleased(KeyEvent e) {
				clearResponseFields();
			}
			@Override
			public void keyTyped(KeyEvent e) {		
				clearResponseFields();			
			}
        });
        txfInitials.addKeyListener(new java.awt.event.KeyListener(){
			@Override
			public void keyPressed(KeyEvent e) {
			}
			@Override
			public void keyReleased(KeyEvent e) {
				clearResponseFields();
			}
			@Override
			public void keyTyped(KeyEvent e) {		
				clearResponseFields();			
			}
        });
        txfAccNumber.addKeyListener(new java.awt.event.KeyListener(){
			@Override
			public void keyPressed(KeyEvent e) {
			}
			@Override
			public void keyReleased(KeyEvent e) {
				clearResponseFields();
			}
			@Override
			public void keyTyped(KeyEvent e) {		
				clearResponseFields();			
			}
        });
        txfBranchNum.addKeyListener(new java.awt.event.KeyListener(){
			@Override
			public void keyPressed(KeyEvent e) {
			}
			@Override
			public void keyReleased(KeyEvent e) {
			}
			@Override
			public void keyTyped(KeyEvent e) {		
				clearResponseFields();			
			}
        });
        cbxAccType.addActionListener(new java.awt.event.ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				clearResponseFields();
			}
        		
        });
        
	}

	// Event Handler Helper Classes
    class FTAcntVrfcnRltmCreate_btnHelp_actionAdapter implements ActionListener {
        /**
         * Each adapter holds the panel it was built with and forwards its action event to the
         * matching package-private handler on that panel.
         */
        FTAcntVrfcnRltmCreate adaptee;

        FTAcntVrfcnRltmCreate_btnHelp_actionAdapter(FTAcntVrfcnRltmCreate adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.btnHelp_actionPerformed(e);
        }
    }

    class FTAcntVrfcnRltmCreate_btnSubmit_actionAdapter implements ActionListener {
        FTAcntVrfcnRltmCreate adaptee;

        FTAcntVrfcnRltmCreate_btnSubmit_actionAdapter(FTAcntVrfcnRltmCreate adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            // Submit presses reach btnSubmit_actionPerformed only through this call, so its
            // bDoBtnOk check covers every click.
            adaptee.btnSubmit_actionPerformed(e);
        }
    }

    class FTAcntVrfcnRltmCreate_btnBank_actionAdapter implements ActionListener {
        FTAcntVrfcnRltmCreate adaptee;

        FTAcntVrfcnRltmCreate_btnBank_actionAdapter(FTAcntVrfcnRltmCreate adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.btnBank_actionPerformed(e);
        }
    }

    class FTAcntVrfcnRltmCreate_btnHistory_actionAdapter implements ActionListener {
        FTAcntVrfcnRltmCreate adaptee;


        FTAcntVrfcnRltmCreate_btnHistory_actionAdapter(FTAcntVrfcnRltmCreate adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.btnHistory_actionPerformed(e);
        }
    }

    class FTAcntVrfcnRltmCreate_btnClear_actionAdapter implements ActionListener {
        FTAcntVrfcnRltmCreate adaptee;

        FTAcntVrfcnRltmCreate_btnClear_actionAdapter(FTAcntVrfcnRltmCreate adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.btnClear_actionPerformed(e);
        }
    }

    class FTAcntVrfcnRltmCreate_btnClose_actionAdapter implements ActionListener {
        FTAcntVrfcnRltmCreate adaptee;

        FTAcntVrfcnRltmCreate_btnClose_actionAdapter(FTAcntVrfcnRltmCreate adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            // Close is routed the same way; btnClose_actionPerformed then decides which owner
            // screen to show.
            adaptee.btnClose_actionPerformed(e);
        }
    }
}
