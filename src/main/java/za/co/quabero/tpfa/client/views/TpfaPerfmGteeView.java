/*
 * Builds an abstract Swing form that captures and shows one guarantee. The form has a
 * guarantee-type row, a details panel with the source account and its balance, a beneficiary panel
 * that swaps between a bank layout and a CDI layout, a fees panel and a button bar. The
 * constructor stores its arguments, sets field limits and defaults, then lays everything out,
 * calling the subclass hooks for the left buttons and access paths along the way. A controller
 * must be set before initialise loads the accounts or any button is used, because account,
 * balance, bank and dynamic lookups and all navigation go through it. Saved data comes in as a
 * string map through setFields and goes out through buildParamsDynamic, merged with the separately
 * held dynamic-detail map; validateFields checks the form. The view is its own item, action and
 * focus listener and dispatches each event by its source.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.fnds_trnsfr.cdi.DlgCDIListSelect;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.tpfa.client.common.TpfaButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.common.TpfaTitlePanel;
import za.co.quabero.tpfa.client.controller.TpfaGteeController;
import za.co.quabero.tpfa.client.models.TpfaGteesModel;
import za.co.quabero.tpfa.client.util.TpfaUtils;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyCurrencyField;

/**
 * The view registers itself as listener on its own widgets in addButtonListeners and in the panel
 * setup methods. Subclasses supply the left-hand buttons, the access paths and the clause map.
 */
public abstract class TpfaPerfmGteeView extends SBPanel implements ItemListener,ActionListener,FocusListener {
	//----------------------------------------------------------------------------------------------------------------------------------------
	//	Class Variables
	//----------------------------------------------------------------------------------------------------------------------------------------

	protected SBPanel              pnlMain           = new SBPanel();
	protected SBPanel              pnlGteeDetails     = new SBPanel();
	protected SBPanel              pnlBenfDetails   = new SBPanel();
	protected SBPanel              pnlGteesFees      = new SBPanel();
	protected SBPanel              pnlButtons        = new SBPanel();
	protected SBPanel              pnlGteeType =new SBPanel();
	/**
	 * Holds the CDI layout. It shares the pay-details combo and the statement reference row with
	 * pnlBenfDetails. A Swing component has only one parent, so building either layout takes those
	 * widgets out of the other.
	 */
	protected SBPanel              pnlCDIBeneficiary =new SBPanel();

    /**
     * Points at whichever beneficiary layout currently sits in the info column. The initial empty
     * panel is replaced in layoutComponents before it is ever shown, and actionPerformed finds the
     * column through this panel's parent.
     */
    protected SBPanel pnlBeneficiary =new SBPanel();
	protected TpfaTitlePanel pnlTitle;
    private ActionListener chbCategoryActionListener;

    protected SBLabel            lblAccount      	  = new SBLabel("TPFA Account");
	protected SBLabel            lblAccountBalance   = new SBLabel("Account Balance");
	protected SBLabel            lblGteeAmount       = new SBLabel("Guarantee Amount");
	protected SBLabel            lblGuaranteeRef    = new SBLabel("Guarantee Reference");
	protected SBLabel            lblExpiryDate    = new SBLabel("Expiry Date");
	protected SBLabel            lblBank           = new SBLabel("Bank");
	protected SBLabel            lblBranch         = new SBLabel("Branch Number");
	protected SBLabel            lblBeneficiaryName   = new SBLabel("Beneficiary Name");
	protected SBLabel            lblBenfAddress    = new SBLabel("Beneficiary Address");
	protected SBLabel            lblBeneficiaryRef    =new SBLabel("Beneficiary Statement Reference");
	protected SBLabel            lblAccountNumber   =new SBLabel("Account Number");
	protected SBLabel            lblSerialNumber    =new SBLabel("Serial No (Gen. Deposits)");
	protected SBLabel            lblGteeFee      =new SBLabel("Guarantee Fee");
	protected SBLabel            lblTotalAmountPayable   =new SBLabel("Total Amount Payable");
	private   SBLabel 	     	 lblCategory        = new SBLabel("Guarantee Type");
	private   SBLabel 	     	 lblPayDetails       = new SBLabel("Payment Details");
	protected SBLabel 	     	 lblStatus        = new SBLabel("Status");
	protected SBLabel            lblCDINumber       = new SBLabel("CDI Number");
	protected SBLabel            lblCDIName    = new SBLabel("CDI Name");

	protected SBTextField txtAccBalance =  new SBTextField(5);
	protected SBTextField txtGuaranteeRef = new SBTextField();
	protected SBTextField txtStatus       = new SBTextField();

	/**
	 * Holds the guarantee types. loadDynamicData fills it, setGteeType may append a missing value,
	 * and focusLost reads it to skip the total for the property type.
	 */
	private SBComboBox chbCategory = new SBComboBox();
	/**
	 * The two fixed entries are addressed by index (setFields uses 0 and 1) and by text
	 * (validateFields and getBeneficiaryPanelDetails). Reordering or renaming them must be done in
	 * all three places.
	 */
	private SBComboBox chbPayDetails = new SBComboBox(new Object[]{"Beneficiary","CDI Beneficiary"});
	/**
	 * Each entry is a comma-separated string whose second field, with spaces removed, is the
	 * account number sent for balance lookups. An entry without a comma makes those lookups throw.
	 */
	protected SBComboBox chbAccounts    = new SBComboBox();
	private SBEasyDatePicker txtExpiryDate         = new SBEasyDatePicker();

	protected SBTextField txtBank          = new SBTextField(false, 30);
	/**
	 * Branch and account number reuse the amount field type. initialiseDefaultFields restricts
	 * them to whole non-negative numbers of up to 6 and 13 characters.
	 */
	protected VerifyAmountField13 txtBranch        = new VerifyAmountField13();
	protected VerifyAmountField13 txtAccountNumber        = new VerifyAmountField13();
	protected SBTextField          txtSerialNumber   = new SBTextField(10);
	protected VerifyCurrencyField txtGteeFee        = new VerifyCurrencyField();
	protected VerifyCurrencyField txtGteeAmount     = new VerifyCurrencyField();
	protected SBTextField          txtBenfAddress   = new SBTextField();
	protected VerifyCurrencyField txtTotalAmountPayable  = new VerifyCurrencyField();
	protected SBTextField          txtBeneficaryRef   = new SBTextField();
	protected SBTextField          txtBeneficaryName     = new SBTextField();
	protected SBTextField          txtCDINumber     = new SBTextField();
	protected SBTextField          txtCDIName     = new SBTextField();



	protected SBButton          btnSelect       = new SBButton("Select");
	protected SBButton          btnGteeDetails       = new SBButton("Guarantee Details");
	protected SBButton          btnSearch     = new SBButton("Search");
	protected SBButton          btnCancel  = new SBButton(TpfaConstants.CANCEL);
	protected SBButton          btnHelp    = new SBButton(TpfaConstants.HELP);
	protected SBButton          btnCDIlist     = new SBButton("CDI List");


	/**
	 * Cancel and Help sit on the right. buttonsLeft and pnlButtonsLeft stay null until
	 * setupLeftButtons assigns them, and setupButtonPanel adds pnlButtonsLeft straight after that
	 * call.
	 */
	protected AbstractButton[]       buttonsRight     = {btnCancel,  btnHelp};
	protected AbstractButton[] 		   buttonsLeft;

    protected TpfaButtonLayoutPanel pnlButtonsLeft;
	protected TpfaButtonLayoutPanel  pnlButtonsRight  = new TpfaButtonLayoutPanel(buttonsRight);

    private SBAccessButton btnSave       = new SBAccessButton(TpfaConstants.SAVE_DRAFT);


	/**
	 * Set on both beneficiary layouts; only one of them is in the form at a time.
	 */
	protected SBTitledBorder     beneficiaryBorder = new SBTitledBorder(BorderFactory.createEtchedBorder(), "Beneficiary Details(Guarantees may only be paid electronically)");
	protected SBTitledBorder     gteeDetailsBorder = new SBTitledBorder(BorderFactory.createEtchedBorder(), "Guarantee Details");
	protected SBTitledBorder     gteeFeesBorder    = new SBTitledBorder(BorderFactory.createEtchedBorder(), "Guarantee Fees");


	private ActionListener actionListener = null;
	protected String title;
    protected TpfaGteesModel model;
    protected TpfaGteeController controller;
    /**
     * Account lines from the controller. This is null until initialise runs, and becomes an empty
     * Vector after an error or a no-data reply; selectAccount reports the empty case instead of
     * opening the picker.
     */
    protected Vector accounts;
    protected String gteeNo="";
    protected String cutoffPassed="";
    protected String styleSheetVersion="";
    protected String callingScreen;
    /**
     * Guarantee types last loaded by loadDynamicData, reset to an empty Vector when the controller
     * reports an error or no data.
     */
    protected Vector dynamic;
    private Log log = LogFactory.getInstance().getLogger(TpfaGteesView.class.getName());


    /**
     * Action codes passed in by the caller. In this class, cancel and selectDynamicDetails branch
     * on CREATE, MODIFY and the status-change text, and buildParamsDynamic carries the code
     * through as "Action".
     */
    public static final String CREATE            = "ADD";
	public static final String MODIFY            = "MOD";
	public static final String DELETE            = "DEL";
	public static final String RELEASE           = "REL";
	public static final String APPROVE           = "APP";
	public static final String CANCEL_RELEASE    = "CAR";
	public static final String CANCEL_APPROVE    = "CAA";
	public static final String PAY_RELEASE       = "PAR";
	public static final String PAY_APPROVE       = "PAA";
	public static final String DISPLAY           = "DIS";
	public static final String STATUS_CHANGE     = "Status change";

    /**
     * focusLost compares the selected type with this text, ignoring case. On a match the total
     * payable is not recomputed from amount and fee.
     */
    public static final String PROPERTY      = "Property Guarantee";

	/**
	 * Must not be null, since cancel and selectDynamicDetails call equals on it. The one-argument
	 * constructor passes an empty string, and cancel does nothing for that value.
	 */
	protected String       action;

	private static HashMap paramClauses = null;
	protected HashMap paramInterest;
	/**
	 * Dynamic guarantee details, null until setFields, updateDynamic or setDynamicParams supplies
	 * a map. validateFields rejects null, and buildParamsDynamic iterates the map, so that method
	 * needs it set.
	 */
	protected HashMap paramDynamic;

	private Date systemDate;
	protected String       gteeId      = "";
	protected String       userId 	 = "";
    protected String       gteeType 	 = "";
    protected boolean flag = false;
    /**
     * Trimmed bank text and branch text joined by a colon; for example, bank "North" and branch
     * "123456" give "North:123456". Refreshed by each bank or branch setter and by a successful
     * search.
     */
    private String   bankAndBranch                 = null;
    /**
     * Starts empty so that the first layout shows the bank beneficiary panel. Afterwards it holds
     * the pay-details text that chose the current panel.
     */
    private String clientType = "";
    private String CDINo;
    private String benefName;

    //----------------------------------------------------------------------------------------------------------------------------------------
	//	Constructors
	//----------------------------------------------------------------------------------------------------------------------------------------

	public TpfaPerfmGteeView(String title, String action, String gteeId,String callingScreen, String userId,String gteeType) {
		// Any exception from setting defaults or laying out is only printed, so the caller still
		// gets a view that may be partly built.
		try {
			this.title      = title;
			this.action     = action;
			this.gteeId     = gteeId;
			this.userId     = userId;
			this.callingScreen = callingScreen;
            this.gteeType = gteeType;

            // Sets limits and the "0.00" defaults first, so the amount and fee fields already
            // parse as numbers when the focus listeners added during layout first fire.
            initialiseDefaultFields();

			// setupFrame calls the abstract setupLeftButtons and setupAccessPaths, so subclass
			// versions run inside this constructor. That happens before the subclass's own field
			// initialisers and constructor body, so those hooks must not rely on subclass fields
			// set there.
			setupFrame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public TpfaPerfmGteeView(String title, String action, String gteeId, String userId, String gteeType) {
		this(title, action, gteeId, "", userId, gteeType);
	}

	public TpfaPerfmGteeView(String title, String action, String userId, String gteeType) {
		this(title, action,  "", userId, gteeType);
	}

	public TpfaPerfmGteeView(String title) {
		// Every other argument becomes an empty string: action, guarantee id, calling screen, user
		// id and guarantee type.
		this(title, "", "", "");
	}

    //----------------------------------------------------------------------------------------------------------------------------------------
	//	Initialisation
	//----------------------------------------------------------------------------------------------------------------------------------------

	private void initialiseDefaultFields() throws ParseException {
		// Account numbers are capped at 13 digits and branches at 6, both whole and non-negative.
		txtAccountNumber.setMaxLength(13);
		txtAccountNumber.setAllowNegative(false);
		txtAccountNumber.setDecimalPlaces(0);
		txtBranch.setMaxLength(6);
		txtBranch.setAllowNegative(false);
		txtBranch.setDecimalPlaces(0);
        txtStatus.setEditable(false);
        txtAccBalance.setEditable(false);
		// The zero defaults keep both operands of setAmountPayable parseable. They also leave the
		// total at 0.00, which validateFields rejects until a non-zero total is computed.
		txtAccBalance.setText("0.00");
		txtGteeFee.setText("0.00");
        txtGteeAmount.setMaxLength(15);
        txtGteeAmount.setText("0.00");
        txtSerialNumber.setMaxLength(3);
		txtGuaranteeRef.setMaxLength(100);
		txtExpiryDate.setBackground(Color.WHITE);
		txtExpiryDate.setPrintModal(true);
		txtBenfAddress.setMaxLength(250);
		txtTotalAmountPayable.setEditable(false);
		txtTotalAmountPayable.setText("0.00");
		// Index -1 means no selection; validateFields treats -1 on the account combo as nothing
		// chosen.
		chbAccounts.setSelectedIndex(-1);
        chbCategory.setSelectedIndex(-1);
        txtBeneficaryRef.setMaxLength(30);


    }

    protected void setupFrame() {
        layoutComponents();
        this.setLayout(new BorderLayout());
        this.add(pnlMain);
        // Runs after layout so that every nested panel built so far is reached. A panel added
        // later, as in the pay-details swap, is not revisited.
        setAllComponentsToWhiteBg(this);

        this.setVisible(true);
        repaint();
    }

    /**
     * Walks the component tree depth first, recursing into each child container before colouring
     * that child.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        Component[] components = container.getComponents(); // get all components inside of the container

        for (Component comp : components) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg((Container) comp);
            }
            // Only panels, group boxes, radio buttons and check boxes are turned white; components
            // of other types keep their own backgrounds.
            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
               comp.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Fills each sub-panel before placing it. pnlTitle only exists after setupTitlePanel, and
     * pnlButtons only holds the button rows after setupButtonPanel.
     */
    private void layoutComponents() {

		setupTitlePanel();
        setupGteeType();
		setupGuaranteeDetails();
		setupGteeFees();
        setupButtonPanel();
        setupAccessPaths();

        pnlMain.setLayout(new BorderLayout());

        pnlMain.add(pnlTitle, BorderLayout.PAGE_START);

        JPanel body = new JPanel();
        body.setLayout(new FlowLayout(FlowLayout.CENTER));

        // The info column stacks details, beneficiary and fees from top to bottom. actionPerformed
        // relies on the beneficiary panel staying at index 1 of this column.
        JPanel info = new JPanel();
        info.setLayout(new BoxLayout(info, BoxLayout.Y_AXIS));
        info.add(pnlGteeDetails);
        info.add(getBeneficiaryPanelDetails(clientType));
        info.add(pnlGteesFees);

        body.add(pnlGteeType);
        body.add(info);
        // The fixed 800 by 600 preferred size makes the scroll pane show a vertical bar once its
        // viewport is shorter than 600 pixels; horizontal scrolling is turned off.
        body.setPreferredSize(new Dimension(800, 600));

        JScrollPane scrolly = new JScrollPane(body,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        pnlMain.add(scrolly, BorderLayout.CENTER);
        pnlMain.add(pnlButtons, BorderLayout.PAGE_END);
        addButtonListeners();


    }

    private void addButtonListeners() {
        btnSelect.addActionListener(this);
        btnSearch.addActionListener(this);
        btnGteeDetails.addActionListener(this);
        btnCancel.addActionListener(this);
        btnHelp.addActionListener(this);
        // The pay-details combo drives the beneficiary panel swap in actionPerformed. It is also
        // given an item listener in setupBeneficiaryDetails.
        chbPayDetails.addActionListener(this);
        btnCDIlist.addActionListener(this);
        chbCategory.addActionListener(this);
        // Leaving either the fee field or the amount field recomputes the total payable in
        // focusLost.
        txtGteeFee.addFocusListener(this);
        txtGteeAmount.addFocusListener(this);


    }

    /**
     * Only "CDI Beneficiary", in any case, selects the CDI layout; any other text, including the
     * initial empty clientType, builds the bank layout. Both builders reuse the same panel
     * objects, so each swap re-adds the shared widgets to the chosen panel.
     */
    private SBPanel getBeneficiaryPanelDetails(String payDetails) {
        if(payDetails.equalsIgnoreCase("CDI Beneficiary")){
            pnlBeneficiary = setupCDIBeneficiary();
        }else{
            pnlBeneficiary = setupBeneficiaryDetails();

        }
        return pnlBeneficiary;
    }


    private void setupGteeType() {
		pnlGteeType.setLayout(new GridBagLayout());
        // Label and combo sit on one row, and the ipadx values 85 and 250 widen them beyond their
        // preferred widths.
        pnlGteeType.add(lblCategory,     new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 85, 0));
        pnlGteeType.add(chbCategory,  new GridBagConstraints(1, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 30, 0, 40), 250, 0));
        pnlGteeType.setPreferredSize(new Dimension(1500,40));
    }

	private SBPanel setupGteeFees() {

		pnlGteesFees.setLayout(new GridBagLayout());
		pnlGteesFees.setBorder(gteeFeesBorder);
		// Lays out one row: fee, then total payable, then a blank label with 95 pixels of internal
		// padding in column 4.
		pnlGteesFees.add(lblGteeFee,     new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 10, 0));
		pnlGteesFees.add(txtGteeFee,  new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 120, 5, 0), 130, 0));
		pnlGteesFees.add(lblTotalAmountPayable,     new GridBagConstraints(2, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 24, 5, 0), 0, 0));
		pnlGteesFees.add(txtTotalAmountPayable,  new GridBagConstraints(3, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 19, 5, 0), 130, 0));
        pnlGteesFees.add(new SBLabel(" "),     new GridBagConstraints(4, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 15, 5, 3), 95, 0));

		return pnlGteesFees;
	}

    /**
     * Lays out four rows: the pay-details choice, the CDI number with the CDI List button, the CDI
     * name, and the statement reference. selectCDIlist can also fill the number and name fields.
     */
    private SBPanel setupCDIBeneficiary() {

        pnlCDIBeneficiary.setLayout(new GridBagLayout());
        pnlCDIBeneficiary.setBorder(beneficiaryBorder);

        pnlCDIBeneficiary.add(lblPayDetails,     new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlCDIBeneficiary.add(chbPayDetails,  new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 300, 0));
        pnlCDIBeneficiary.add(lblCDINumber,     new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlCDIBeneficiary.add(txtCDINumber,  new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
        pnlCDIBeneficiary.add(btnCDIlist,     new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 3), 50, 0));
        pnlCDIBeneficiary.add(lblCDIName,     new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlCDIBeneficiary.add(txtCDIName,  new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
        pnlCDIBeneficiary.add(lblBeneficiaryRef,     new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlCDIBeneficiary.add(txtBeneficaryRef,  new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));



        return pnlCDIBeneficiary;
    }

    /**
     * Lays out seven rows of bank details. Adding the view as item listener here means that
     * pay-details changes also reach itemStateChanged.
     */
    private SBPanel setupBeneficiaryDetails() {
		pnlBenfDetails.setLayout(new GridBagLayout());
		pnlBenfDetails.setBorder(beneficiaryBorder);

        chbPayDetails.addItemListener(this);

        pnlBenfDetails.add(lblPayDetails,     new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBenfDetails.add(chbPayDetails,  new GridBagConstraints(1, 0, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 320, 0));
        pnlBenfDetails.add(lblBank,     new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBenfDetails.add(txtBank,  new GridBagConstraints(1, 1, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
		pnlBenfDetails.add(btnSearch,     new GridBagConstraints(2, 1, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 19, 0, 3), 45, 0));
		pnlBenfDetails.add(lblBranch,    new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
		pnlBenfDetails.add(txtBranch,  new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 130, 0));
        pnlBenfDetails.add(lblBeneficiaryName,     new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
		pnlBenfDetails.add(txtBeneficaryName,  new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
        pnlBenfDetails.add(lblBenfAddress,     new GridBagConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
		pnlBenfDetails.add(txtBenfAddress,  new GridBagConstraints(1, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
        pnlBenfDetails.add(lblAccountNumber,     new GridBagConstraints(0, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
		pnlBenfDetails.add(txtAccountNumber,  new GridBagConstraints(1, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 20, 0));
		// Row 5 places the account number, the serial label and the serial field in the same cell
		// (1,5). Only left insets of 0, 160 and 304 pixels keep them apart.
		pnlBenfDetails.add(lblSerialNumber,     new GridBagConstraints(1, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 160, 0, 10), 0, 0));
		pnlBenfDetails.add(txtSerialNumber,  new GridBagConstraints(1, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 304, 0, 0), 20, 0));
        // The reference label spans two rows and its field spans three columns, so the field
        // reaches under the Search button's column.
        pnlBenfDetails.add(lblBeneficiaryRef,     new GridBagConstraints(0, 6, 1, 2, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 4, 10), 0, 0));
		pnlBenfDetails.add(txtBeneficaryRef,  new GridBagConstraints(1, 6, 3, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 4, 0), 435, 0));

		return pnlBenfDetails;
	}

	/**
	 * Rows start at gridy 2. Status is added after expiry but shows above it, because gridy 6
	 * comes before 7.
	 */
	private SBPanel setupGuaranteeDetails() {

		pnlGteeDetails.setLayout(new GridBagLayout());
		pnlGteeDetails.setBorder(gteeDetailsBorder);
        // Choosing an account fires itemStateChanged, which fetches that account's online balance.
        chbAccounts.addItemListener(this);

        pnlGteeDetails.add(lblAccount,     new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeDetails.add(chbAccounts,  new GridBagConstraints(1, 2, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 0, 0));
		pnlGteeDetails.add(btnSelect,   new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 18, 0, 2), 90, 0));
		pnlGteeDetails.add(lblAccountBalance,     new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeDetails.add(txtAccBalance,  new GridBagConstraints(1, 3, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 350, 0));
		pnlGteeDetails.add(lblGteeAmount,     new GridBagConstraints(0, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeDetails.add(txtGteeAmount,  new GridBagConstraints(1, 4, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 350, 0));
        pnlGteeDetails.add(lblGuaranteeRef,     new GridBagConstraints(0, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeDetails.add(txtGuaranteeRef,  new GridBagConstraints(1, 5, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 400, 0));
		pnlGteeDetails.add(lblExpiryDate,     new GridBagConstraints(0, 7, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0, 0));
		pnlGteeDetails.add(txtExpiryDate,  new GridBagConstraints(1, 7, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 5, 0), 150, 0));
		pnlGteeDetails.add(lblStatus,     new GridBagConstraints(0, 6, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeDetails.add(txtStatus,  new GridBagConstraints(1, 6, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 400, 0));
        pnlGteeDetails.add(btnGteeDetails,     new GridBagConstraints(2, 7, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 18, 5, 3), 20, 0));

		return pnlGteeDetails;
	}

    /**
     * setupLeftButtons must assign pnlButtonsLeft, because the panel is added straight after the
     * call.
     */
    protected void setupButtonPanel() {
		setupLeftButtons();

		pnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		pnlButtons.add(pnlButtonsLeft);
		pnlButtons.add(pnlButtonsRight);
	}
  
    /**
     * Subclasses build buttonsLeft and pnlButtonsLeft here. This runs from the superclass
     * constructor.
     */
    protected abstract void setupLeftButtons();

	protected abstract HashMap getClauses();

    /**
     * Called last in layoutComponents, after every panel and button exists but before the
     * listeners are attached.
     */
    protected abstract void setupAccessPaths();
 /*-----------------------------------------------------------------------------------------------------------
	 *
	 *                                View Interface
	 *
	 *----------------------------------------------------------------------------------------------------------*/
   
    protected void setupTitlePanel() {
        // The title given here is the one help passes to the controller.
        pnlTitle      = new TpfaTitlePanel(title);
    }	
    
    public SBComboBox getClientCategoryComponent() {
        return this.chbCategory;
    }
    
	/**
	 * Reads a two-element reply whose first element is "Error" (message shown, list emptied), "No
	 * Data" (list emptied) or anything else, in which case the second element must be the Vector
	 * of types. For example, {"No Data", "none"} leaves the combo untouched and dynamic empty. Any
	 * exception, such as a second element that is not a Vector, is printed and leaves dynamic as
	 * it was.
	 */
	public void loadDynamicData(Object[] result) {
		try {
			if(result[0].equals("Error")) {
				TpfaUtils.showMessageDialog((String)result[1].toString(), "Error");
                this.dynamic = new Vector();
			} else if (result[0].equals("No Data")) {
                this.dynamic = new Vector();
            } else {
				// Clearing the selection before and after adding keeps any type from being
				// preselected, so focusLost sees no category until the user picks one.
				chbCategory.setSelectedIndex(-1);
				this.dynamic = (Vector) result[1];
				// Adds the loaded guarantee types.
				chbCategory.addItem(dynamic);
				chbCategory.setSelectedIndex(-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    /**
     * Uses the same reply format as loadDynamicData, applied to the account combo and to the
     * accounts Vector that selectAccount checks.
     */
    private void loadAccounts(Object[] result) {
		try {
			if(result[0].equals("Error")) {
				TpfaUtils.showMessageDialog((String)result[1].toString(), "Error");
                this.accounts = new Vector();
			} else if (result[0].equals("No Data")) {
                this.accounts = new Vector();
            } else {
				chbAccounts.setSelectedIndex(-1);
				this.accounts = (Vector) result[1];
				chbAccounts.addItem(accounts);
				chbAccounts.setSelectedIndex(-1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * On "Error" the message is shown and the balance resets to 0.00. On any other status the
	 * second element is shown as the balance, whatever the status text.
	 */
	private void loadBalance(Object[] result) {
		try {
            if (result[0].equals("Error")) {
                TpfaUtils.showMessageDialog((String) result[1].toString(), "Error");
                txtAccBalance.setText("0.00");
            } else {
                txtAccBalance.setText((String) result[1]);
            }
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Requires setController first, since it asks the controller for the account list.
     */
    public void initialise() {
        loadAccounts(controller.getAccounts());
	}

    /**
     * Example: a selected item "Main, 12 345 678, Active" yields "12345678".
     */
    private String extractAccountNumber() {
		String fld = (String) chbAccounts.getSelectedItem();
		// Returns the second comma-separated field without its spaces, as the balance lookup sends
		// it; throws when nothing is selected or there is no comma.
		String[] fields = fld.split(",");
		return fields[1].replaceAll(" ", "");
	}
	
    /**
     * Account, balance, bank and dynamic lookups, help and navigation go through this controller,
     * so it must be set before initialise or any user event.
     */
    public void setController(TpfaGteeController controller) {
        this.controller = controller;
	}
	
    /**
     * Passes a shallow copy of the account lines, split into grid cells at commas, so the picker
     * works on its own Vector.
     */
    private void selectAccount() {
        if (accounts.isEmpty()) {
			TpfaUtils.showMessageDialog("No accounts have been opened.", "Error");
		} else {
            controller.selectAccount(this, TpfaUtils.createGridData((Vector) accounts.clone(), ","));
		}
	}
	
    /**
     * Sends the trimmed bank and branch texts. Only a reply containing both "Bank Name" and
     * "Branch Number" updates the fields; otherwise they stay as typed.
     */
    private void getBanksAndBranches() {
        HashMap bankAndBranches = controller.getBanksAndBranches(txtBank.getText().trim(), txtBranch.getText().trim());
		if (bankAndBranches.containsKey("Bank Name") && bankAndBranches.containsKey("Branch Number")) {
			setBranch((String) bankAndBranches.get("Branch Number"));
			setBank((String) bankAndBranches.get("Bank Name"));
			bankAndBranch = txtBank.getText().trim()+":"+txtBranch.getText().trim();
		}
	}
	
	/**
	 * Keeps bankAndBranch in step with the visible text after each change.
	 */
	public void setBank(String bank) {
		txtBank.setText(bank);
		bankAndBranch = txtBank.getText().trim()+":"+txtBranch.getText().trim();
	}

    protected void setStatus(String status) {
        txtStatus.setText(status);
    }
	
	/**
	 * Does the same bookkeeping as setBank, using the current bank text.
	 */
	protected void setBranch(String branchNumber) {
		txtBranch.setText(branchNumber);
		bankAndBranch = txtBank.getText().trim()+":"+txtBranch.getText().trim();
	}

    public void setBeneficiaryName(String beneficiaryName) {
        txtBeneficaryName.setText(beneficiaryName);
    }
	
	protected void setBeneficiaryAccountNumber(String accountNumber) {
		txtAccountNumber.setText(accountNumber);
	}

    public void setBeneficiaryStatementRef(String beneficiaryStatRef) {
        txtBeneficaryRef.setText(beneficiaryStatRef);
    }
	
	public void setTotalAmountPayable(String totalAmountPayable) {
        txtTotalAmountPayable.setText(totalAmountPayable);
    }

    public void setSerialNumber(String serialNumber) {
        txtSerialNumber.setText(serialNumber);
    }

    public void setGteeFee(String gteeFee) {
        txtGteeFee.setText(gteeFee);
    }

    /**
     * Selects the given line, or appends it first when the combo does not hold it. Selecting a
     * different line fires itemStateChanged, so the line needs a comma for the balance lookup.
     */
    protected void setTpfaAccount(String tpfaAccount) {
        chbAccounts.setSelectedItem(tpfaAccount);
		if (chbAccounts.getSelectedItem() == null) {
			chbAccounts.addItem(tpfaAccount);
			chbAccounts.setSelectedItem(tpfaAccount);
		}
	}

    protected void setAccountBalance(String accountBalance) {
        txtAccBalance.setText(accountBalance);
    }

	protected void setGteeAmount(String gteeAmount) {
		txtGteeAmount.setText(gteeAmount);
	}

    protected void setExpiryDate(Date expiryDate) {
        txtExpiryDate.setCurrentDate(expiryDate);
    }

    protected void setGteeRef(String gteeRef) {
        txtGuaranteeRef.setText(gteeRef);
    }


    /**
     * Replaces the reference outright; buildParamsDynamic copies from whatever map is held here at
     * the time it runs.
     */
    public void setDynamicParams(HashMap paramDynamic) {
        this.paramDynamic = paramDynamic;
	}

    /**
     * Applies the same select-or-append rule as setTpfaAccount to the guarantee type combo.
     */
    private void setGteeType(String gteeType) {
        chbCategory.setSelectedItem(gteeType);
        if(chbCategory.getSelectedItem() == null) {
            chbCategory.addItem(gteeType);
            chbCategory.setSelectedItem(gteeType);
        }
	}

    private void setBeneficiaryAddress(String benfAddress) {
        txtBenfAddress.setText(benfAddress);
    }

    /**
     * Copies the dynamic entries first and then writes the form fields, so a form key such as
     * "Guarantee Type" overrides a dynamic entry of the same name. It needs paramDynamic set, a
     * selected guarantee type and a selected account line with a comma, or it throws.
     */
    protected HashMap buildParamsDynamic() {
		HashMap params = new HashMap();
		Iterator keys = paramDynamic.keySet().iterator();
		while(keys.hasNext()) {
			String key = (String)keys.next();
			params.put(key, paramDynamic.get(key));
		}

        params.put("Guarantee Type", chbCategory.getSelectedItem().toString());
        params.put("TPFA Account", extractAccountNumber());
        params.put("Account Balance", txtAccBalance.getText());
        params.put("Guarantee Amount", txtGteeAmount.getText());
        params.put("Guarantee Reference", txtGuaranteeRef.getText());
        try {
            // Converts the displayed date to year-first form. If that fails, the trace is printed
            // and "Expiry Date" is left out of the map.
            params.put("Expiry Date", TpfaUtils.formatDate(txtExpiryDate.getText(), TpfaUtils.PATTERN_LONG_DISPLAY, TpfaUtils.PATTERN_YEAR_FIRST));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Action, guarantee id and user id come from the constructor, not from any widget.
        params.put("Action", action);
		params.put("Guarantee ID", gteeId);
		params.put("Guarantee User ID", userId);
        params.put("Bank Name", txtBank.getText());
        params.put("Branch Number", txtBranch.getText());
        params.put("Account Number", txtAccountNumber.getText());
        params.put("Beneficiary Name", txtBeneficaryName.getText());
        params.put("Beneficiary Address", txtBenfAddress.getText());
        params.put("Serial No (Gen. Deposits)", txtSerialNumber.getText());
        params.put("Beneficiary Statement Reference", txtBeneficaryRef.getText());

        params.put("CDI Name", txtCDIName.getText());
        params.put("CDI Number", txtCDINumber.getText());
        params.put("Guarantee Fee", txtGteeFee.getText());
        params.put("Total Amount Payable", txtTotalAmountPayable.getText());
        params.put("Serial No (Gen. Deposits)", txtSerialNumber.getText());
        return params;
    }

    /**
     * Expects string values; a missing key yields null, which is passed on to the matching setter.
     * "Dynamic Size" must be present and numeric, because the parseInt on it is not caught.
     */
    protected void setFields(HashMap quote) {
        setStatus((String) quote.get("Status"));
        setGteeType((String) quote.get("Guarantee Type"));
		setTpfaAccount((String) quote.get("TPFA Account"));
		setGteeRef((String) quote.get("Guarantee Reference"));
		// Only a present date is parsed. A parse failure is printed and the previous date stays.
		if(quote.get("Expiry Date")!=null) {
			try {
				setExpiryDate(TpfaUtils.getDate((String) quote.get("Expiry Date"),TpfaUtils.PATTERN_YEAR_FIRST));
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
        setBank((String) quote.get("Bank Name"));
        setBeneficiaryName((String) quote.get("Beneficiary Name"));
        setBeneficiaryAddress((String) quote.get("Beneficiary Address"));
        setBeneficiaryAccountNumber((String) quote.get("Account Number"));
        setBranch((String) quote.get("Branch Number"));
        setBeneficiaryStatementRef((String) quote.get("Beneficiary Statement Reference"));

        // The CDI fields are filled before the pay-details choice below, which is decided from the
        // CDI name.
        setCDINumber((String) quote.get("CDI Number"));
        setCDIName((String) quote.get("CDI Name"));
        setTotalAmountPayable((String) quote.get("Total Amount Payable"));
        // Runs after setTpfaAccount, so the saved balance overwrites whatever the balance lookup
        // fired by that selection displayed.
        setAccountBalance((String) quote.get("Account Balance"));
        setGteeAmount((String) quote.get("Guarantee Amount"));
        setGteeFee((String) quote.get("Guarantee Fee"));
        setSerialNumber((String) quote.get("Serial No (Gen. Deposits)"));

        if(!txtCDIName.getText().equalsIgnoreCase("")){
            clientType = "CDI Beneficiary";
            // Setting the index fires actionPerformed for chbPayDetails, which swaps the panel.
            chbPayDetails.setSelectedIndex(1);
        }else{
            clientType = "Beneficiary";
            chbPayDetails.setSelectedIndex(0);
        }

		this.gteeNo = (String) quote.get("Guarantee No.");
		this.cutoffPassed = (String) quote.get("Cutt-off Passed");

        // Rebuilds the dynamic map from numbered keys. With "Dynamic Size" of "2", it copies four
        // keys each for indexes 0 and 1, giving nine entries including the size.
        HashMap dyn = new HashMap();
		//Get the size of the number of dynamic fields
		String dynamicSize = (String)quote.get("Dynamic Size");
		int size = Integer.parseInt(dynamicSize);

		dyn.put("Dynamic Size",dynamicSize);
		for(int cnt = 0; cnt<size ; cnt++) {
			dyn.put("Dynamic Name Value" + cnt, (String)quote.get("Dynamic Name Value" + cnt));
			dyn.put("Dynamic Value Type" + cnt, (String)quote.get("Dynamic Value Type" + cnt));
			dyn.put("Dynamic Maximim Length" + cnt, (String)quote.get("Dynamic Maximim Length" + cnt));
			dyn.put("Dymanic Data Returned" + cnt, (String)quote.get("Dymanic Data Returned" + cnt));
		}

		// Replaces any dynamic map held before, so earlier dynamic edits are discarded.
		setDynamicParams(dyn);

    }

    /**
     * Checks in a fixed order and stops at the first failure, which shows a message, moves focus
     * to the field and returns false. A true result means every check passed.
     */
    protected boolean validateFields() {

        if(chbAccounts.getSelectedIndex() == -1) {
			 TpfaUtils.showMessageDialog("Please select a TPFA Account.", "Error");
			 chbAccounts.requestFocus();
			 return false;
		 }


        if(txtGteeAmount.getText().toString().trim().equals("")) {
			 TpfaUtils.showMessageDialog("Please capture a guarantee amount.", "Error");
			 txtGteeAmount.requestFocus();
			 return false;
		}

        if(txtGuaranteeRef.getText().toString().trim().equals("")) {
			 TpfaUtils.showMessageDialog("Please capture a guarantee reference.", "Error");
			 txtGuaranteeRef.requestFocus();
			 return false;
		}
        // A true result from validateSpecialChars means the reference is rejected.
        if(TpfaUtils.validateSpecialChars(txtGuaranteeRef.getText().toString().trim())) {
			 TpfaUtils.showMessageDialog("Special characters are not allowed in the guarantee reference. Please "
                     + "verify and correct.", "Error");
			 txtGuaranteeRef.requestFocus();
			 return false;
		}

		if(txtExpiryDate.getText().trim().length()<1) {
			 TpfaUtils.showMessageDialog("Please capture an expiry date.", "Error");
			 txtExpiryDate.requestFocus();
			 return false;
		}



		// compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero. Text that is not a
		// number throws NumberFormatException out of this method.
		if(new BigDecimal(txtTotalAmountPayable.getText().toString()).compareTo(new BigDecimal("0.00"))==0) {
			  TpfaUtils.showMessageDialog("Please capture Guarantee Amount + Fee details.", "Error");
			  txtTotalAmountPayable.requestFocus();
			  return false;
		  }

        // This check tests the beneficiary name and the next tests the statement reference.
        if(TpfaUtils.validateAlphaNumericChars(txtBeneficaryName.getText().toString().trim())) {
			 TpfaUtils.showMessageDialog("Special characters are not allowed in the beneficiary name. Please "
                     + "verify and correct.", "Error");
			 txtBeneficaryName.requestFocus();
			 return false;
		}

        if(TpfaUtils.validateAlphaNumericChars(txtBeneficaryRef.getText().toString().trim())) {
            TpfaUtils.showMessageDialog("Special characters are not allowed in the beneficiary reference. Please "
                    + "verify and correct.", "Error");
            txtBeneficaryRef.requestFocus();
            return false;
        }
        // Bank fields are required only for the "Beneficiary" choice; for the other choice the CDI
        // name and number are required instead. The character checks above run in both modes.
        if(chbPayDetails.getSelectedItem().toString().equalsIgnoreCase("Beneficiary")){
            if(txtBank.getText().toString().trim().equals("")) {
                 TpfaUtils.showMessageDialog("Please capture a beneficiary bank name.", "Error");
                 txtBank.requestFocus();
                 return false;
            }

            if(txtBranch.getText().toString().trim().equals("")) {
                 TpfaUtils.showMessageDialog("Please capture a beneficiary branch.", "Error");
                 txtBranch.requestFocus();
                 return false;
            }

            if(txtBeneficaryName.getText().toString().trim().equals("")) {
                 TpfaUtils.showMessageDialog("Please capture a beneficiary account name.", "Error");
                 txtBeneficaryName.requestFocus();
                 return false;
            }

            if(txtAccountNumber.getText().toString().trim().equals("")) {
                 TpfaUtils.showMessageDialog("Please capture a beneficiary account number.", "Error");
                 txtAccountNumber.requestFocus();
                 return false;
           }
        }else{

            if(txtCDIName.getText().toString().trim().equals("")) {
                 TpfaUtils.showMessageDialog("Please capture a CDI name.", "Error");
                 txtCDIName.requestFocus();
                 return false;
            }

            if(txtCDINumber.getText().toString().trim().equals("")) {
                 TpfaUtils.showMessageDialog("Please capture a CDI Number.", "Error");
                 txtCDINumber.requestFocus();
                 return false;
            }
        }

		// A null map means no dynamic details have been loaded or passed in yet.
		if(paramDynamic == null) {
			  TpfaUtils.showMessageDialog("Please capture dynamic Guarantee Details.", "Error");
			  txtTotalAmountPayable.requestFocus();
			  return false;
		 }

        return true;
    }

    /**
     * Returns false for a null status or for any of the eight listed statuses, matched exactly and
     * with case. Every other text, including an empty status, allows editing.
     */
    protected boolean screenEnabledBasedOnStatus() {

        if (this.txtStatus.getText() == null) {
            return false;
        }
        if (this.txtStatus.getText().equals("Guarantee Requested")) {
            return false;
        }
        if (this.txtStatus.getText().equals("Issued")) {
            return false;
        }
        if (this.txtStatus.getText().equals("Payment Request Approved")) {
            return false;
        }
        if (this.txtStatus.getText().equals("Payment Requested")) {
            return false;
        }
        if (this.txtStatus.getText().equals("Paid Out")) {
            return false;
        }
        if (this.txtStatus.getText().equals("Cancellation Request Approved")) {
            return false;
        }
        if (this.txtStatus.getText().equals("Cancellation Requested")) {
            return false;
        }
        if (this.txtStatus.getText().equals("Cancelled")) {
            return false;
        }
		
		return true;
	}

    /**
     * Disables the editable inputs and hides, rather than disables, Search and Select. This method
     * does not touch the Guarantee Details and CDI List buttons.
     */
    protected void enableScreen(boolean enable) {
		chbAccounts.setEnabled(enable);
        chbCategory.setEnabled(enable);
        chbPayDetails.setEnabled(enable);
		txtGteeAmount.setEnabled(enable);
		txtGuaranteeRef.setEnabled(enable);
		txtExpiryDate.setEnabled(enable);
        txtCDIName.setEnabled(enable);
        txtCDINumber.setEnabled(enable);

        txtBank.setEnabled(enable);
        txtBranch.setEnabled(enable);
        txtBeneficaryName.setEnabled(enable);
        txtBenfAddress.setEnabled(enable);
        txtAccountNumber.setEnabled(enable);
        txtSerialNumber.setEnabled(enable);
        txtBeneficaryRef.setEnabled(enable);
        txtGteeFee.setEnabled(enable);

        btnSearch.setVisible(enable);
		btnSelect.setVisible(enable);
	}

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getStyleSheetVersion() {
		return styleSheetVersion;
	}

	public void setStyleSheetVersion(String styleSheetVersion) {
		this.styleSheetVersion = styleSheetVersion;
	}

    /**
     * Index -1 clears the account; a different index fires itemStateChanged and so a balance
     * lookup.
     */
    protected void setTpfaAccountIndex(int tpfaAccountIndex) {
        chbAccounts.setSelectedIndex(tpfaAccountIndex);
    }

    protected void setCDIName(String cdiName) {
        txtCDIName.setText(cdiName);
    }

    protected void setCDINumber(String cdiNumber) {
        txtCDINumber.setText(cdiNumber);
    }
	/*-----------------------------------------------------------------------------------------------------------
	 *
	 *                                All ActionPerfomed Methods
	 *
	 *----------------------------------------------------------------------------------------------------------*/

	protected void cancel() {
        if (action.equals(CREATE)) {
			if(TpfaUtils.showOptionsDialog("All details will be lost. Are you sure that you wish to cancel?", "Message") == 0) {
                controller.cancel("TPFA Guarantee", gteeType);
			}
		}
		if(action.equals(MODIFY)) {
			if(screenEnabledBasedOnStatus()) {
				if(TpfaUtils.showOptionsDialog("All details will be lost. Are you sure that you wish to cancel?", "Message") == 0) {
                    controller.cancel("TPFA Guarantee", gteeType);
				}
			} else {
                controller.cancel("TPFA Guarantee", gteeType);
			}
		} else if(action.equals("Status change")) {
            if (title.equals(TpfaConstants.DISPLAY_GTEE)) {
                controller.cancel(callingScreen, gteeType);
            } else {
                controller.cancel("TPFA Guarantee", gteeType);
            }

		} 
	}


	/**
	 * Only MODIFY can open the dynamic screen as editable, and only when the status allows
	 * editing; every other action passes false. A guarantee type must be selected.
	 */
	private void selectDynamicDetails() {
		String gtyType = chbCategory.getSelectedItem().toString();
		if (action.equals(MODIFY)) {
            controller.showDynamicScreen(paramDynamic, action, (screenEnabledBasedOnStatus()), gtyType);
		} else {
            controller.showDynamicScreen(paramDynamic, action, (false), gtyType);
		}

	}
	/**
	 * Replaces paramDynamic with the given map, so a later buildParamsDynamic uses it.
	 */
	public void updateDynamic(HashMap paramDyn) {
		setDynamicParams(paramDyn);
	}

	/**
	 * Sends the pay-details text under the "Guarantee Type" key. An "Error" or "No Data" reply
	 * shows its message and yields an empty map; any other reply must carry the HashMap as its
	 * second element.
	 */
	private HashMap getDynamicData() {
		HashMap params = new HashMap();

		params.put("Guarantee Type", chbPayDetails.getSelectedItem().toString());
        Object[] result = controller.getDefaultListOfDynamicData(params);
        if (result[0].equals("Error")) {
            TpfaUtils.showMessageDialog(result[1].toString(), "Error");
            return new HashMap();
        } else if (result[0].equals("No Data")) {
            TpfaUtils.showMessageDialog(result[1].toString(), "Information");
            return new HashMap();
        } else {
            return (HashMap) result[1];
        }
	}

    protected void help() {
        controller.showHelp(this.pnlTitle.getTitle());
	}

    /**
     * The dialog is modal, so show blocks until it closes. Only a result of 1 copies the chosen
     * CDI number and name into the fields.
     */
    private void selectCDIlist() {
        JFrame parent = getParentFrame();
        DlgCDIListSelect dlg = new DlgCDIListSelect(parent, "CDI list", true);
        dlg.show();
        if (dlg.getResult() == 1) {
            CDINo = dlg.getCDINo();
            benefName = dlg.getBenefName();
            setCDINumber(CDINo);
            setCDIName(benefName);
        }
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        if (chbAccounts.getSelectedItem() != null) {
            String accNo = ((String) chbAccounts.getSelectedItem()).split(",")[1].replaceAll(" ", "");
            loadBalance(controller.getOnlineBalance(accNo));
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {

        // Swaps the beneficiary panel for the CDI panel or back, in its place between the
        // guarantee details and the fees.
        if (event.getSource() == chbPayDetails) {

            // Example of the swap: the info column holds details, bank panel and fees. Removing
            // the bank panel leaves two children, and inserting the CDI panel at index 1 gives
            // details, CDI panel and fees. updateUI then refreshes the display.
            clientType = (String)chbPayDetails.getSelectedItem().toString();
            Container box = pnlBeneficiary.getParent();
            box.remove(pnlBeneficiary);
            box.add(getBeneficiaryPanelDetails(clientType), 1);
            updateUI();
        }
        // Each remaining check compares the source with one button, so only one handler runs per
        // event.
        if(event.getSource() == this.btnCancel) {
            cancel();
        }

        if(event.getSource() == this.btnHelp) {
            help();
        }

        if(event.getSource() == this.btnGteeDetails) {
            selectDynamicDetails();
        }


        if(event.getSource() == this.btnSearch) {
            getBanksAndBranches();
        }

        if(event.getSource() == this.btnSelect) {
            selectAccount();
        }

        if(event.getSource() == this.btnCDIlist) {
            selectCDIlist();
        }



    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {

        // Runs on focus loss from either the fee or the amount field; for the "Property Guarantee"
        // type the total is left as it is. If no guarantee type is selected, the total is
        // computed.
        if (chbCategory.getSelectedItem() == null || !chbCategory.getSelectedItem().toString().equalsIgnoreCase(PROPERTY)) {
            setAmountPayable();
        }

    }

    private void setAmountPayable() {
        // Sums as BigDecimal and prints in plain notation, so the total keeps the captured decimals
        // exactly. Either field holding non-numeric or empty text throws NumberFormatException out of
        // the focus handler.
        BigDecimal result = new BigDecimal(txtGteeAmount.getText().trim()).add(new BigDecimal(txtGteeFee.getText().trim()));
        // Example: amount "1000.00" plus fee "25.5" keeps the larger scale of 2, so the total
        // reads "1025.50".
        String amountPayable =result.toPlainString();
        txtTotalAmountPayable.setText(amountPayable);

    }
}
