/*
 * Builds and runs a Swing form for capturing a draft guarantee, with one layout for property
 * guarantees and a generic layout for every other guarantee type. The constructors set field
 * limits, pick a layout from the client value and attach listeners, and one of them also fills the
 * guarantee-type combo. A controller, supplied through setController, handles the lookups this
 * class makes: balances, banks and branches, clauses, dynamic details and the final save. Results
 * from other screens come back through updateInterest, updateDynamic and setClausesParams and are
 * kept in map fields, which saving merges with the form values.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.AWTEventMulticaster;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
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
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.fnds_trnsfr.cdi.DlgCDIListSelect;
import za.co.quabero.profile.AccessToken;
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
 * Acts as its own listener for button and combo actions, item changes and focus changes, and
 * dispatches each event by its source.
 */
public class TpfaGteesPrfmDraftView extends SBPanel implements ItemListener, ActionListener, FocusListener{
    protected SBPanel pnlGteeType = new SBPanel();
    protected SBPanel pnlGteeDetails = new SBPanel();
    protected SBPanel pnlBenfDetails = new SBPanel();
    protected SBPanel pnlgenericGtees = new SBPanel();
    protected SBPanel pnlGteesFees = new SBPanel();
    protected SBPanel pnlPropertyGtees = new SBPanel();
    /**
     * Holds the panel that getBeneficiaryDetailsPanel chose for the client value in force when the
     * frame view was built.
     */
    protected SBPanel pnlCurrent = new SBPanel();
    protected SBPanel pnlCDIBeneficiary = new SBPanel();
    /**
     * Shared by both layouts: the property layout lays out bank fields directly in it, while the
     * generic layout reassigns it to pnlBenfDetails or pnlCDIBeneficiary.
     */
    protected SBPanel pnlBeneficiary = new SBPanel();
    protected SBPanel pnlButtons = new SBPanel();
    protected SBPanel pnlInterest = new SBPanel();
    protected SBPanel pnlGteeData = new SBPanel();
    protected SBPanel pnlEmpty = new SBPanel();
    private TpfaTitlePanel pnlTitle;
    /**
     * Kept so that addListeners registers the category-change handler once, even if it runs again.
     */
    private ActionListener chbCategoryActionListener;
    
    //labels
    protected SBLabel lblAccount = new SBLabel("TPFA Account"); //$NON-NLS-1$
    protected SBLabel lblAccountBalance = new SBLabel("Account Balance"); //$NON-NLS-1$
    protected SBLabel lblGteeAmount = new SBLabel("Guarantee Amount"); //$NON-NLS-1$
    protected SBLabel lblGuaranteeRef = new SBLabel("Guarantee Reference");  //$NON-NLS-1$
    protected SBLabel lblExpiryDate = new SBLabel("Expiry Date");  //$NON-NLS-1$
    protected SBLabel lblBank = new SBLabel("Bank"); //$NON-NLS-1$
    protected SBLabel lblBranch = new SBLabel("Branch Number"); //$NON-NLS-1$
    protected SBLabel lblBeneficiary = new SBLabel("Beneficiary Name"); //$NON-NLS-1$
    protected SBLabel lblBenfAddress = new SBLabel("Beneficiary Address"); //$NON-NLS-1$
    protected SBLabel lblBeneficiaryRef = new SBLabel("Beneficiary Statement Reference"); //$NON-NLS-1$
    protected SBLabel lblAccountNumber = new SBLabel("Account Number"); //$NON-NLS-1$
    protected SBLabel lblSerialNumber = new SBLabel("Serial No (Gen. Deposits)"); //$NON-NLS-1$
    protected SBLabel lblGteeFee = new SBLabel("Guarantee Fee"); //$NON-NLS-1$
    protected SBLabel lblTotalAmountPayable = new SBLabel("Total Amount Payable"); //$NON-NLS-1$
    private SBLabel lblCategory = new SBLabel("Guarantee Type"); //$NON-NLS-1$
    private SBLabel lblPayDetails = new SBLabel("Payment Details"); //$NON-NLS-1$
    protected SBLabel lblStatus = new SBLabel("Status"); //$NON-NLS-1$
    protected SBLabel lblBeneficiaryName = new SBLabel("Beneficiary Name"); //$NON-NLS-1$
    protected SBLabel lblCDINumber = new SBLabel("CDI Number"); //$NON-NLS-1$
    protected SBLabel lblCDIName = new SBLabel("CDI Name"); //$NON-NLS-1$
    protected SBLabel lblProperty = new SBLabel("Property Description"); //$NON-NLS-1$
    protected SBLabel lblPurchaser = new SBLabel("Purchaser Name"); //$NON-NLS-1$
    protected SBLabel lblSeller = new SBLabel("Seller Name"); //$NON-NLS-1$
    protected SBLabel lblTransferAttorney = new SBLabel("Transfer Attorney"); //$NON-NLS-1$
    
    //fields
    protected SBTextField txtAccBalance = new SBTextField(5);
    protected SBTextField txtGuaranteeRef = new SBTextField();
    protected SBTextField txtStatus = new SBTextField();
    /**
     * Starts with one empty item, and loadDynamicData adds the guarantee types. categoryChanged
     * copies its selected index into client, and its text, matched against PROPERTY, decides which
     * save path runs.
     */
    private SBComboBox chbCategory = new SBComboBox(new Object[]{""});
    // payment details -
    private SBComboBox chbPayDetails = new SBComboBox(new Object[]{"Beneficiary", "CDI Beneficiary"});
    protected SBComboBox chbAccounts = new SBComboBox();
    private SBEasyDatePicker txtExpiryDate = new SBEasyDatePicker();
    protected SBTextField txtBank = new SBTextField(false, 30);
    /**
     * initialiseDefaultFields limits these to whole, non-negative numbers: 6 digits for the branch
     * and 13 for the account number.
     */
    protected VerifyAmountField13 txtBranch = new VerifyAmountField13();
    protected VerifyAmountField13 txtAccountNumber = new VerifyAmountField13();
    protected SBTextField txtSerialNumber = new SBTextField(10);
    protected VerifyCurrencyField txtGteeFee = new VerifyCurrencyField();
    protected VerifyCurrencyField txtGteeAmount = new VerifyCurrencyField();
    protected SBTextField txtBenfAddress = new SBTextField();
    protected VerifyCurrencyField txtTotalAmountPayable = new VerifyCurrencyField();
    protected SBTextField txtBeneficaryRef = new SBTextField();
    protected SBTextField txtBeneficaryName = new SBTextField();
    // cdi beneficiary
    protected SBTextField txtCDINumber = new SBTextField();
    protected SBTextField txtCDIName = new SBTextField();
    // property beneficiary
    protected SBTextField txtPurchaser = new SBTextField();
    protected SBTextField txtSeller = new SBTextField();
    protected SBTextField txtTransferAttorney = new SBTextField();
    protected SBTextField txtProperty = new SBTextField();
    
    //buttons
    protected SBButton btnSelect = new SBButton("Select"); //$NON-NLS-1$        
    protected SBButton btnGteeDetails = new SBButton("Guarantee Details"); //$NON-NLS-1$
    protected SBButton btnSearch = new SBButton("Search"); //$NON-NLS-1$
    protected SBButton btnCancel = new SBButton(TpfaConstants.CANCEL); //$NON-NLS-1$
    protected SBButton btnHelp = new SBButton(TpfaConstants.HELP); //$NON-NLS-1$
    protected SBButton btnCDIlist = new SBButton("CDI List"); //$NON-NLS-1$
    protected SBButton btnInterestDetail = new SBButton("Interest Detail"); //$NON-NLS-1$
    protected SBButton btnClauses = new SBButton("Clauses");
    private SBAccessButton btnSave = new SBAccessButton(TpfaConstants.SAVE_DRAFT);
    
    //frame view components
    protected AbstractButton[] buttonsRight = { btnSave, btnCancel, btnHelp };
    protected TpfaButtonLayoutPanel pnlButtonsLeft;
    protected TpfaButtonLayoutPanel pnlButtonsRight
    		= new TpfaButtonLayoutPanel(buttonsRight);
    protected SBTitledBorder emptyBorder = new SBTitledBorder(BorderFactory
    		.createEtchedBorder(),
    		"Beneficiary Details(Guarantees may only be paid electronically)"); //$NON-NLS-1$
    protected SBTitledBorder beneficiaryBorder = new SBTitledBorder(BorderFactory
    		.createEtchedBorder(),
    		"Beneficiary Details(Guarantees may only be paid electronically)"); //$NON-NLS-1$
    protected SBTitledBorder gteeDetailsBorder = new SBTitledBorder(BorderFactory
    		.createEtchedBorder(),
    		"Guarantee Details"); //$NON-NLS-1$
    protected SBTitledBorder gteeFeesBorder = new SBTitledBorder(BorderFactory
    		.createEtchedBorder(),
    		"Guarantee Fees"); //$NON-NLS-1$
    protected SBTitledBorder interestBorder = new SBTitledBorder(BorderFactory
    		.createEtchedBorder(),
    		"Interest & Fees"); //$NON-NLS-1$
    private ActionListener actionListener = null;
    protected AbstractButton[] buttonsLeft;
    
    /**
     * Stays -1 until set. The constructors pass it to getBeneficiaryDetailsPanel, where 1 selects
     * the property layout, 0 the empty area and any other value, -1 included, the generic layout.
     * categoryChanged later overwrites it with the selected category index.
     */
    private int client = -1;
    protected String action;
    private boolean userAccess = false;
    /**
     * Holds the last pay-details choice. Its empty default makes the generic layout start with the
     * bank-details beneficiary panel.
     */
    private String clientType = "";
    private String CDINo;
    private String benefName;
    
    //model objects 
    protected String title;
    protected TpfaGteesModel model;
    /**
     * No constructor sets it, so setController must run before the user acts on the form, because
     * the lookups and the save go through it.
     */
    protected TpfaGteeController controller;
    /**
     * Filled by loadAccounts. selectAccount calls isEmpty on it, so loadAccounts must have run
     * before the Select button is used.
     */
    protected Vector accounts;
    protected Vector dynamic;
    protected Object[] objects;
    
    protected String gteeNo = ""; //$NON-NLS-1$
    protected String cutoffPassed = ""; //$NON-NLS-1$
    protected String styleSheetVersion = ""; //$NON-NLS-1$
    protected String callingScreen;
    public static final String TITLE = TpfaConstants.DRAFT_GTEE;
    public static final String PROPERTY = "Property Guarantee";
   
    private Log log = LogFactory.getInstance().getLogger(TpfaGteesView.class.getName());
    public static final String CREATE = "ADD";
    public static final String STATUS_CHANGE = "Status change";
    /**
     * Static, so every instance of this view shares one map. buildParams overwrites it with the
     * user-captured clauses on each property save.
     */
    private static HashMap paramClauses = null;
    protected String gteeId = "";
    protected String userId = "";
    private Date systemDate;
    /**
     * Set through updateInterest or setInterestParams. The property save reads "Minimum Account
     * Balance" from it and copies all its entries, so it must be set before a property guarantee
     * is saved.
     */
    protected HashMap paramInterest;
    /**
     * Set through updateDynamic. validateDynamicFields refuses to save while it is null, and
     * buildParamsDynamic copies every entry from it.
     */
    protected HashMap paramDynamic;
    /**
     * Holds the trimmed "bank:branch" pair, refreshed by setBank, setBranch and a successful bank
     * lookup. For bank text Example and branch 123 it holds "Example:123".
     */
    private String bankAndBranch = null;
    protected boolean flag = false;
    
    /**
     * Runs the same setup as the three-argument form and also fills the guarantee-type combo from
     * objects. The first element of objects is a status string and the second a Vector.
     * loadDynamicData runs after setUpFrameView, so the combo's listeners are already attached
     * when it changes the selection.
     */
    public TpfaGteesPrfmDraftView(String title, int client, String userId, Object[] objects) {
        this.title = title;
        this.client = client;
        this.userId = userId;
        this.objects = objects;
        initialiseDefaultFields();
        setUpFrameView();
        loadDynamicData(objects);
        setStatus("Draft"); //$NON-NLS-1$
    }
    
    /**
     * With no objects, the guarantee-type combo keeps only its initial empty item.
     */
    public TpfaGteesPrfmDraftView(String title, int client, String userId) {
        this.title = title;
        this.client = client;
        this.userId = userId;
        initialiseDefaultFields();
        setUpFrameView();
        setStatus("Draft"); //$NON-NLS-1$
    }
    
    /**
     * Leaves title null and client at -1, so the generic layout is built and no status text is
     * set.
     */
    public TpfaGteesPrfmDraftView() {
        initialiseDefaultFields();
        setUpFrameView();    
    }
    
    private void initialiseDefaultFields() {
        //the fields
        txtAccountNumber.setMaxLength(13);
        txtAccountNumber.setAllowNegative(false);
        txtAccountNumber.setDecimalPlaces(0);
        
        txtBranch.setMaxLength(6);
        txtBranch.setAllowNegative(false);
        txtBranch.setDecimalPlaces(0);
        txtStatus.setEditable(false);
        
        // The balance is read-only and starts at "0.00". loadBalance replaces it once an account
        // is chosen.
        txtAccBalance.setEditable(false);
        txtAccBalance.setText("0.00");
        
        //interest fields
        txtGteeFee.setEditable(true);
        // The fee starts editable at "0.00". categoryChanged locks it for property guarantees,
        // whose fee comes from updateInterest.
        txtGteeFee.setText("0.00");
        
        txtGteeAmount.setMaxLength(15);
        txtGteeAmount.setText("0.00");
        
        txtSerialNumber.setMaxLength(3);
        txtGuaranteeRef.setMaxLength(100);
        txtExpiryDate.setBackground(Color.WHITE);
        txtExpiryDate.setPrintModal(true);
        txtBenfAddress.setMaxLength(250);
        
        // The total is read-only. It is filled by focusLost or updateInterest, and both validators
        // reject a total equal to zero.
        txtTotalAmountPayable.setEditable(false);
        txtTotalAmountPayable.setText("0.00");
        
        //the search fields
        chbAccounts.setSelectedIndex(-1);
        
        //data
        txtAccountNumber.setMaxLength(13);
        txtAccountNumber.setAllowNegative(false);
        txtAccountNumber.setDecimalPlaces(0);
        txtBranch.setMaxLength(6);
        txtBranch.setAllowNegative(false);
        txtBranch.setDecimalPlaces(0);
        txtStatus.setEditable(false);
        txtAccBalance.setEditable(false);
        
        txtTotalAmountPayable.setEditable(false);
        txtSerialNumber.setMaxLength(3);
        
        // The transfer attorney defaults to the name SBUser reports, and a limit of 30 characters
        // is applied afterwards.
        txtTransferAttorney.setText(SBUser.getUserName());
        txtTransferAttorney.setMaxLength(30);
        txtPurchaser.setMaxLength(200);
        txtSeller.setMaxLength(160);
        // This later limit of 160 replaces the limit of 100 set for the guarantee reference
        // earlier in this method.
        txtGuaranteeRef.setMaxLength(160);
        txtProperty.setMaxLength(160);
        
        txtBeneficaryRef.setMaxLength(30);
        txtBeneficaryName.setMaxLength(30);
    }

    /**
     * Order matters here. The title and button panels must exist before they are added below, and
     * the white-background pass and listener registration run last so that they reach every
     * component already placed.
     */
    protected void setUpFrameView(){
        setupTitlePanel();
        setupButtonPanel();
   
        setupAccessPaths();
        
        setLayout(new BorderLayout());
        add(pnlTitle, BorderLayout.PAGE_START);
        
         JPanel view = new JPanel();
        view.setLayout(new FlowLayout(FlowLayout.CENTER));
        view.add(getCategoryPanel());
        // Passes client as the category code. A value of 1 gives the property layout, 0 gives the
        // empty area and anything else gives the generic layout.
        view.add(getBeneficiaryDetailsPanel(client));
        
        // Fixes the preferred size of the inner view. Because horizontal scrolling is turned off,
        // content wider than the viewport is clipped rather than scrolled.
        view.setPreferredSize(new Dimension(800, 600));
        add(new JScrollPane(view, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER), BorderLayout.CENTER);
        // An AWT component has a single parent, so adding pnlButtons here also takes it out of
        // pnlEmpty when the empty layout placed it there.
        add(pnlButtons, BorderLayout.PAGE_END);
        
        setAllComponentsToWhiteBg(this);
        addListeners();
    }
    
    /**
     * Walks the whole component tree depth first, recursing into every Container, so nested
     * panels, group boxes, radio buttons and check boxes all get a white background. Other
     * component types keep their own background.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        Component[] components = container.getComponents();
        
        for (Component component : components)
        {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container)component);
            }
             
            if ((component instanceof JPanel) || (component instanceof SBGroupBox) || (component instanceof SBRadioButton)
            			|| (component instanceof SBCheckBox)) {
                component.setBackground(Color.WHITE);
            }
        }       
    }

    /**
     * The label and combo sit in row 0, widened by internal padding of 85 and 250 pixels. The
     * panel asks for 1100 by 40 pixels.
     */
    private SBPanel getCategoryPanel() {
       pnlGteeType.setLayout(new GridBagLayout());
       
       pnlGteeType.add(lblCategory, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 85, 0));
       pnlGteeType.add(chbCategory, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(0, 30, 0, 0), 250, 0));
       
       pnlGteeType.setPreferredSize(new java.awt.Dimension(1100, 40));
       return pnlGteeType;
    }

    /**
     * Maps the category code to a layout: 1 builds the property panel, 0 an empty placeholder and
     * any other value the generic panel. For example, the no-argument constructor leaves client at
     * -1, so it gets the generic panel.
     */
    protected SBPanel getBeneficiaryDetailsPanel(int category) {
    	if(category == 1) {
    		pnlCurrent = getPropertyPanel();
    	}
    	else if(category == 0) {
    		pnlCurrent = getEmptyArea();
    	}
    	else {
    		pnlCurrent = getGenericGteePanel();
    	}
        return pnlCurrent;
    }

    /**
     * Pads the placeholder by 180 pixels on each side and hides the save button, which this class
     * never makes visible again.
     */
    private SBPanel getEmptyArea() {
        pnlEmpty.setLayout(new BorderLayout());
        pnlEmpty.setBorder(BorderFactory.createEmptyBorder(180, 180, 180, 180));
        pnlEmpty.add(pnlButtons, BorderLayout.EAST);
        btnSave.setVisible(false);
        return pnlEmpty;
    }

    /**
     * Stacks guarantee details, beneficiary and fees vertically. The beneficiary panel must stay
     * at index 1, because actionPerformed inserts its replacement there when the pay-details
     * choice changes.
     */
    private SBPanel getGenericGteePanel() {
        pnlgenericGtees.setLayout(new BoxLayout(pnlgenericGtees, BoxLayout.Y_AXIS));
        pnlgenericGtees.add(setupGuaranteeDetails());
        pnlgenericGtees.add(getBeneficiaryPanelDetails(clientType));
        pnlgenericGtees.add(setupGteeFees());
        return pnlgenericGtees;
    }
    
	protected void setupTitlePanel(){
        pnlTitle = new TpfaTitlePanel(title);
    }
    
    /**
     * Any text other than "CDI Beneficiary", compared ignoring case, yields the bank-details
     * panel; this includes the initial empty clientType. The chosen panel is also stored in
     * pnlBeneficiary.
     */
    private SBPanel getBeneficiaryPanelDetails(String payType) {
       if (payType.equalsIgnoreCase("CDI Beneficiary")) {
           pnlBeneficiary = setupCDIBeneficiary();
       }
       else {
    	   pnlBeneficiary = setupBeneficiaryDetails();
       }
       
       return pnlBeneficiary;
    }

    /**
     * lblPayDetails, chbPayDetails, lblBeneficiaryRef and txtBeneficaryRef are also laid out by
     * setupBeneficiaryDetails. A component has one parent, so adding them here moves them out of
     * the bank-details panel, and setupBeneficiaryDetails moves them back.
     */
    private SBPanel setupCDIBeneficiary() {
       pnlCDIBeneficiary.setLayout(new GridBagLayout());
       pnlCDIBeneficiary.setBorder(beneficiaryBorder);
       
       pnlCDIBeneficiary.add(lblPayDetails, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
       pnlCDIBeneficiary.add(chbPayDetails, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 300, 0));
       pnlCDIBeneficiary.add(lblCDINumber, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
       pnlCDIBeneficiary.add(txtCDINumber, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
       pnlCDIBeneficiary.add(btnCDIlist, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 3), 10, 0));
       pnlCDIBeneficiary.add(lblCDIName, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
       pnlCDIBeneficiary.add(txtCDIName, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
       pnlCDIBeneficiary.add(lblBeneficiaryRef, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
       pnlCDIBeneficiary.add(txtBeneficaryRef, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));

       return pnlCDIBeneficiary;
    }
    
    /**
     * Builds the fee row for the generic layout. The fee and total fields are the same objects
     * that setupInterestPanel places in the property layout.
     */
    private SBPanel setupGteeFees() {
       pnlGteesFees.setLayout(new GridBagLayout());
       pnlGteesFees.setBorder(gteeFeesBorder);
       
       pnlGteesFees.add(lblGteeFee, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0, 0));
       pnlGteesFees.add(txtGteeFee, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 120, 5, 0), 130, 0));
       pnlGteesFees.add(lblTotalAmountPayable, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 24, 5, 0), 0, 0));
       pnlGteesFees.add(txtTotalAmountPayable, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 19, 5, 0), 130, 0));
       // A blank label with 95 pixels of padding fills column 4 of the fee row.
       pnlGteesFees.add(new SBLabel(" "), new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 15, 5, 3), 95, 0));
       
       return pnlGteesFees;
    }
    
    private SBPanel setupBeneficiaryDetails() {
        pnlBenfDetails.setLayout(new GridBagLayout());
        pnlBenfDetails.setBorder(beneficiaryBorder);
        // Each call registers this view as an item listener on chbPayDetails again, and Swing does
        // not merge duplicate registrations.
        chbPayDetails.addItemListener(this);
        
        pnlBenfDetails.add(lblPayDetails, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBenfDetails.add(chbPayDetails, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 320, 0 ));
        pnlBenfDetails.add(lblBank, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBenfDetails.add(txtBank, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
        pnlBenfDetails.add(btnSearch, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 19, 0, 3), 45, 0));
        pnlBenfDetails.add(lblBranch, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBenfDetails.add(txtBranch , new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 130, 0));
        pnlBenfDetails.add(lblBeneficiaryName, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBenfDetails.add(txtBeneficaryName , new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
        pnlBenfDetails.add(lblBenfAddress, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBenfDetails.add(txtBenfAddress, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
        pnlBenfDetails.add(lblAccountNumber,new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        // The account number, serial label and serial field share grid cell (1, 5). Their left
        // insets of 0, 160 and 304 pixels place them side by side within that cell.
        pnlBenfDetails.add(txtAccountNumber , new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 20, 0));
        pnlBenfDetails.add(lblSerialNumber, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 160, 0, 10), 0, 0));
        pnlBenfDetails.add(txtSerialNumber, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 304, 0, 0), 20, 0));
        // The reference label spans two rows and its field spans three columns, so the field can
        // reach under the Search button's column.
        pnlBenfDetails.add(lblBeneficiaryRef, new GridBagConstraints(0, 6, 1, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 4, 10), 0, 0));
        pnlBenfDetails.add(txtBeneficaryRef, new GridBagConstraints(1, 6, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 4, 0), 435, 0));
        
        return pnlBenfDetails;
	}
    
    /**
     * Rows start at 2, and the status row (6) is added after the expiry row (7). GridBagLayout
     * places components by grid coordinates rather than by the order they are added, and it skips
     * empty rows, so status still shows above expiry.
     */
    private SBPanel setupGuaranteeDetails() {
        pnlGteeDetails.setLayout(new GridBagLayout()); 
        pnlGteeDetails.setBorder(gteeDetailsBorder);
        // Selecting an account runs itemStateChanged, which fills the purchaser name and fetches
        // the balance.
        chbAccounts.addItemListener(this);
     
        pnlGteeDetails.add(lblAccount,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeDetails.add(chbAccounts,new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 0, 0));
        pnlGteeDetails.add(btnSelect,new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 18, 0, 2), 45, 0));  
        pnlGteeDetails.add(lblAccountBalance,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeDetails.add(txtAccBalance,new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 350, 0)); 
        pnlGteeDetails.add(lblGteeAmount,new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeDetails.add(txtGteeAmount,new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 350, 0));
        pnlGteeDetails.add(lblGuaranteeRef,new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeDetails.add(txtGuaranteeRef,new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 400, 0));
        pnlGteeDetails.add(lblExpiryDate,new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0, 0));
        pnlGteeDetails.add(txtExpiryDate,new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 5, 0), 150, 0));
        pnlGteeDetails.add(lblStatus,new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeDetails.add(txtStatus,new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 400, 0));
        pnlGteeDetails.add(btnGteeDetails,new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 18, 5, 3), 45, 0));
        return pnlGteeDetails;
    }

    private SBPanel getPropertyPanel() {
       layoutComponents();
       return pnlPropertyGtees;
    }
    
    /**
     * Right-aligns the Save, Cancel and Help buttons in the bottom strip.
     */
    protected void setupButtonPanel(){
        pnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
        pnlButtons.add(pnlButtonsRight);
    }
    
    protected void setupLeftButtons(){
    	buttonsLeft = new AbstractButton[] {btnSave};
        pnlButtonsLeft = new TpfaButtonLayoutPanel(buttonsLeft);
        pnlButtonsLeft.setAlignment(FlowLayout.LEFT);
        pnlButtonsLeft.setPreferredSize(new Dimension(480, 20));
    }
    
    private void addListeners(){
        // chbCategory gets two action listeners: this view, whose actionPerformed has no branch
        // for it, and the anonymous listener below, which runs categoryChanged.
        chbCategory.addActionListener(this);
        chbPayDetails.addActionListener(this);
        btnSelect.addActionListener(this);
        btnSearch.addActionListener(this);
        btnInterestDetail.addActionListener(this);
        btnClauses.addActionListener(this);
        btnCancel.addActionListener(this);
        btnHelp.addActionListener(this);
        btnSave.addActionListener(this);
        btnCDIlist.addActionListener(this);
        btnGteeDetails.addActionListener(this);
        // Amount and fee report focus changes so that focusLost can rebuild the total payable.
        txtGteeAmount.addFocusListener(this);
        txtGteeFee.addFocusListener(this);
        
    	// The null check keeps the category handler from being added a second time if this method
    	// runs again.
    	if(chbCategoryActionListener == null){
    		chbCategoryActionListener = new ActionListener() {			
    			@Override
    			public void actionPerformed(ActionEvent e) {
    				categoryChanged(e);			
    			}
    		};
    		
    		chbCategory.addActionListener(chbCategoryActionListener);
    	}
    }
    
    /**
     * Returns the guarantee-type combo itself, so callers act on the live component.
     */
    public SBComboBox getClientCategoryComponent(){
    	return chbCategory;    
    }
    
    /**
     * Binds the save button to the "TPFAGTEELISTADD" access token, and SBAccessButton applies
     * whatever that token allows.
     */
    protected void setupAccessPaths(){
        btnSave.setAccessToken(new AccessToken("TPFAGTEELISTADD"));
        
    }
    
    /**
     * Builds the three property sub-panels and then stacks them as guarantee data, beneficiary and
     * interest. The add calls alone set the display order, which differs from the build order.
     */
    private SBPanel layoutComponents() {
    	setupGteeDataPanel();
        setupInterestPanel();
        setupBeneficiaryPanel();
        
        pnlPropertyGtees.setLayout(new BoxLayout(pnlPropertyGtees, BoxLayout.Y_AXIS));
        pnlPropertyGtees.add(pnlGteeData);
        pnlPropertyGtees.add(pnlBeneficiary);
        pnlPropertyGtees.add(pnlInterest);
        
        return pnlPropertyGtees;
    }

    /**
     * Uses the same account combo and Select button as the generic details panel, in rows 0 to 7,
     * with the property, purchaser, seller and attorney fields. The item listener added here is
     * the same one setupGuaranteeDetails adds, but the two builders belong to different layouts.
     */
    private SBPanel setupGteeDataPanel() {
        pnlGteeData.setLayout(new GridBagLayout()); 
        chbAccounts.addItemListener(this);
        pnlGteeData.setBorder(new SBTitledBorder(BorderFactory.createEtchedBorder()));
        
        pnlGteeData.add(lblAccount,new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeData.add(chbAccounts,new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 0, 0));
        pnlGteeData.add(btnSelect,new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 18, 0, 2), 45, 0));
        pnlGteeData.add(lblProperty,new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeData.add(txtProperty,new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 435, 0)); 
        pnlGteeData.add(lblAccountBalance,new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeData.add(txtAccBalance,new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 360, 0)); 
        pnlGteeData.add(lblPurchaser,new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeData.add(txtPurchaser,new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 435, 0));
        pnlGteeData.add(lblSeller,new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeData.add(txtSeller,new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 435, 0));
        pnlGteeData.add(lblTransferAttorney,new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeData.add(txtTransferAttorney,new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 360, 0));
        pnlGteeData.add(lblStatus,new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
        pnlGteeData.add(txtStatus,new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 435, 0));
        pnlGteeData.add(lblGuaranteeRef,new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0, 0));
        pnlGteeData.add(txtGuaranteeRef,new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 78, 5, 0), 435, 0));
        pnlGteeData.add(btnClauses,new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 18, 0, 2), 45, 0));
        return pnlGteeData;
    }

    /**
     * Bank fields for property guarantees, laid out without a pay-details combo; the property path
     * validates and sends only bank details. Account number, serial label and serial field share
     * cell (1, 3) and are spread by insets of 0, 160 and 304 pixels.
     */
    private void setupBeneficiaryPanel() {
        pnlBeneficiary.setLayout(new GridBagLayout());
        pnlBeneficiary.setBorder(beneficiaryBorder);
        
        pnlBeneficiary.add(lblBank, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBeneficiary.add(txtBank, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
        pnlBeneficiary.add(btnSearch, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 18, 0, 2), 45, 0));
        pnlBeneficiary.add(lblBranch, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBeneficiary.add(txtBranch , new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 130, 0));
        // A blank label with padding keeps column 2 of the branch row as wide as the Search button
        // above it.
        pnlBeneficiary.add(new SBLabel(" "),new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 25, 0, 3), 90, 0));
        pnlBeneficiary.add(lblBeneficiaryName, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBeneficiary.add(txtBeneficaryName , new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
        pnlBeneficiary.add(lblAccountNumber, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
        pnlBeneficiary.add(txtAccountNumber , new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 130, 0));
        pnlBeneficiary.add(lblSerialNumber, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 160, 0, 10), 0, 0));
        pnlBeneficiary.add(txtSerialNumber, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 304, 0, 0), 130, 0));
        pnlBeneficiary.add(lblBeneficiaryRef, new GridBagConstraints(0, 4, 1, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 7, 4, 10), 0, 0));
        pnlBeneficiary.add(txtBeneficaryRef, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 0, 4, 0), 435, 0));
    } 

    /**
     * The fee and total sit beside the Interest Detail button. For property guarantees
     * categoryChanged locks the fee, so both values arrive through updateInterest.
     */
    private void setupInterestPanel() {
        pnlInterest.setLayout(new GridBagLayout());
        pnlInterest.setBorder(interestBorder);
        
        pnlInterest.add(lblGteeFee, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 0, 0));
        pnlInterest.add(txtGteeFee, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 120, 5, 0), 130, 0));
        pnlInterest.add(lblTotalAmountPayable, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 24, 5, 0), 0, 0));
        pnlInterest.add(txtTotalAmountPayable, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 19, 5, 0), 130, 0));
        pnlInterest.add(btnInterestDetail,new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 18, 0, 2), 45, 0));
    }
    
    /**
     * Asks the controller for the default clause list with an empty guarantee ID. An "Error" or
     * "No Data" status shows result[1] in a dialog and returns a new empty map rather than null,
     * so callers can add entries to the result.
     */
    protected HashMap getClauses(){
        HashMap params = new HashMap();
        
        params.put("Guarantee ID", ""); //$NON-NLS-1$ //$NON-NLS-2$
        Object[] result = controller.getDefaultListOfClauses(params);
        if (result[0].equals("Error")) {
            TpfaUtils.showMessageDialog(result[1].toString(), "Error");
        }else if (result[0].equals("No Data")) {
            TpfaUtils.showMessageDialog(result[1].toString(), "Information");
        }else { 
            return (HashMap)result[1];
        }
            
        return new HashMap();
   }
    
    /**
     * Applies the result of the interest screen. It keeps the whole map for saving, then copies
     * its "Total Amount Payable" and "Guarantee Fee" strings into the two fields.
     */
    public void updateInterest(HashMap params)
    {    	
    	setInterestParams(params);
    	setTotalAmountPayable((String)params.get("Total Amount Payable"));
    	setGteeFee((String)params.get("Guarantee Fee"));
    }
    
    /**
     * Stores the map from the dynamic-details screen, which validateDynamicFields requires before
     * a generic save.
     */
    public void updateDynamic(HashMap params)
    {    	
    	setDynamicParams(params);
    }
    
    /**
     * result[0] is a status. "Error" shows result[1] and resets the balance to "0.00", and any
     * other status writes result[1] as the balance text. Exceptions such as a null array or a
     * non-String result[1] are printed, and the field keeps its previous text.
     */
    public void loadBalance(Object[] result) {
        try{            
            if(result[0].equals("Error")){
                    TpfaUtils.showMessageDialog(result[1].toString(),"Error");
                    txtAccBalance.setText("0.00");
            }else{
                txtAccBalance.setText((String)result[1]);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * On "Error" or "No Data" the account list becomes empty, so Select reports that no accounts
     * exist. Otherwise the Vector from result[1] is stored and passed to addItem.
     */
    public void loadAccounts(Object[] result) {
        try{            
            if(result[0].equals("Error")){
                    TpfaUtils.showMessageDialog(result[1].toString(),"Error");
                    this.accounts = new Vector();
            }else if(result[0].equals("No Data")){
                this.accounts = new Vector();
            }else{ 
                // The selection is cleared before and after adding, so no account is chosen
                // automatically. itemStateChanged ignores a null selection, so these resets fetch
                // no balance.
                chbAccounts.setSelectedIndex(-1);
                accounts = (Vector)result[1];
                chbAccounts.addItem(accounts);
                chbAccounts.setSelectedIndex(-1);
            }
            
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    
    /**
     * Removes every item from the combo but leaves the accounts Vector as it was, so selectAccount
     * still sees the old list.
     */
    public void removeComboComponents(){
        chbAccounts.removeAllItems();
    }
    
    /**
     * Uses the same status handling as loadAccounts, but for the guarantee-type combo and the
     * dynamic Vector. The first constructor passes its objects array here, so a null array ends in
     * a printed exception and an unchanged combo.
     */
    public void loadDynamicData(Object[] result) {
        try{            
            if(result[0].equals("Error")){
                    TpfaUtils.showMessageDialog(result[1].toString(),"Error");
                    this.dynamic = new Vector();
            }else if(result[0].equals("No Data")){
                this.dynamic = new Vector();
            }else{ 
                chbCategory.setSelectedIndex(-1);
                dynamic = (Vector)result[1]; //dynamic is the vector list
                chbCategory.addItem(dynamic); //guarantee data
                chbCategory.setSelectedIndex(-1);
            }
            
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Sends the trimmed bank and branch text to the controller.
     */
    private void getBanksAndBranches() {
        HashMap params = controller.getBanksAndBranches(txtBank.getText().trim(), txtBranch.getText().trim());
        
        // Only a reply holding both "Bank Name" and "Branch Number" overwrites the fields. Any
        // other reply leaves the fields and bankAndBranch untouched. The branch is set before the
        // bank, and each setter refreshes bankAndBranch.
        if (params.containsKey("Bank Name") && params.containsKey("Branch Number")) {
            this.setBranch((String)params.get("Branch Number"));
            this.setBank((String)params.get("Bank Name"));
        
            bankAndBranch = txtBank.getText().trim()+":"+txtBranch.getText().trim();
        }
    }
    
    public void setController(TpfaGteeController controller){
        this.controller = controller;
    }
    
    public void setInterestParams(HashMap params){
        this.paramInterest = params;
    }
    
    public void setDynamicParams(HashMap params){
       this.paramDynamic = params;
    }
    
    /**
     * This uses the same "name,account" layout as itemStateChanged, and removes the spaces too. An
     * item with no comma throws ArrayIndexOutOfBoundsException, and having no selection throws
     * NullPointerException.
     */
    private String extractAccountNumber(){
        return ((String)chbAccounts.getSelectedItem()).split(",")[1].replaceAll(" ", "");
    }
    
    protected void setTpfaAccountIndex(int index){
        chbAccounts.setSelectedIndex(index);
    }
    
    /**
     * Each change of bank or branch made through these setters records the new "bank:branch" pair.
     */
    public void setBank(String bank){
        this.txtBank.setText(bank);
        bankAndBranch = txtBank.getText().trim()+":"+txtBranch.getText().trim();
    }
    
    public void setExpiryDate(Date expiryDate){
        this.txtExpiryDate.setCurrentDate(expiryDate);
    }

    protected void setBranch(String branch){
        this.txtBranch.setText(branch);
        bankAndBranch = txtBank.getText().trim()+":"+txtBranch.getText().trim();
    }
    
    public void setTotalAmountPayable(String totalAmountPayable)
    {
        System.out.println("The amount : " + totalAmountPayable);
    	this.txtTotalAmountPayable.setText(totalAmountPayable);
        System.out.println("The after populated : " + txtTotalAmountPayable.getText());
    }
    
    public void setGteeFee(String gteeFee)
    {
    	this.txtGteeFee.setText(gteeFee);
    }
        
    /**
     * Writes the static field, so the clauses become visible to every instance of this view.
     */
    public void setClausesParams(HashMap params){
        TpfaGteesPrfmDraftView.paramClauses = params;
    }
    
    protected void setPurchaserName(String purchaserName){
        this.txtPurchaser.setText(purchaserName);
    }
    
    protected void setCDIName(String CDIName){
        this.txtCDIName.setText(CDIName);
    }
    
    protected void setCDINumber(String CDINumber){
        this.txtCDINumber.setText(CDINumber);
    }
    
    public void setClient(int client) {
        this.client = client;
    }
    
    protected void setStatus(String status){
        txtStatus.setText(status);
    }
    
    public int getClient() {
        return client;
    }
    
    /**
     * Property guarantees go through validateFields and the clause and interest parameter build.
     * Every other type goes through validateDynamicFields and the dynamic-detail build. Exceptions
     * from either save path are printed and reported to the user in an error dialog.
     */
    private void saveDraft(){
    	// The selected type text, compared ignoring case, decides the save path. With no
    	// selection, getSelectedItem returns null and toString throws before any validation runs.
    	if(chbCategory.getSelectedItem().toString().equalsIgnoreCase(PROPERTY)){
    		// Validation runs outside the try, so a number-format error raised while validating
    		// escapes saveDraft.
    		if(validateFields()){
    			try{
            	    // Both amounts must be plain decimal text, and paramInterest must already hold
            	    // "Minimum Account Balance". Otherwise a NullPointerException or
            	    // NumberFormatException skips proceedWithDraft, and an error dialog is shown.
            	    BigDecimal bdAccountBalance = new BigDecimal(txtAccBalance.getText().toString());
            		BigDecimal bdMinBalance = new BigDecimal((String)paramInterest.get("Minimum Account Balance"));
    			   
            		bdAccountBalance.subtract(bdMinBalance);
                    proceedWithDraft();
    			}catch(Exception ex){
                    ex.printStackTrace();
                    TpfaUtils.showMessageDialog("The guarantee draft could not be saved.","Error");
    			}
    		}
    	}else{
    		if(validateDynamicFields()){
    			try {
					proceedWithDraftDynamic();
				} catch (Exception e) {
					e.printStackTrace();
					TpfaUtils.showMessageDialog("The guarantee draft could not be saved.","Error");
				}
    		}
    	}
    }
    
    protected boolean validateDynamicFields(){
    	 //Account lookup.
        if(chbAccounts.getSelectedIndex() == -1){
            TpfaUtils.showMessageDialog("Please select a TPFA Account.","Error"); 
            chbAccounts.requestFocus();
            return false;
        }
        
        // The amount checks parse field text with BigDecimal, so text that is not a number throws
        // NumberFormatException out of this method and out of saveDraft. Checks run in a fixed
        // order and stop at the first failure, which shows a dialog, moves focus to the field and
        // returns false.
        BigDecimal bdAmount = new BigDecimal(txtGteeAmount.getText().toString());
		BigDecimal bdZero = new BigDecimal("0.00");
		
		// compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero, while a negative
		// amount passes this check.
		if (bdAmount.compareTo(bdZero) == 0){
   			TpfaUtils.showMessageDialog("Please capture a guarantee amount.","Error"); 
   			txtGteeAmount.requestFocus();
   			return false;
   		}
   					
   		if (txtGuaranteeRef.getText().toString().trim().equals("")){ 			
   			TpfaUtils.showMessageDialog("Please capture a guarantee reference.","Error"); 
   			txtGuaranteeRef.requestFocus();
   			return false;
   		}
   		
    	// A true result from validateSpecialChars, and from validateAlphaNumericChars below, is
    	// treated as a failure.
    	if (TpfaUtils.validateSpecialChars(txtGuaranteeRef.getText().toString().trim())){
    		TpfaUtils.showMessageDialog("Special characters are not allowed in the guarantee reference. Please verify and correct.","Error"); 
    		txtGuaranteeRef.requestFocus();
    		return false;
    	}
    	
    	if(txtExpiryDate.getText().trim().length() < 1){ 			
   			TpfaUtils.showMessageDialog("Please capture an expiry date.","Error"); 
   			txtExpiryDate.requestFocus();
   			return false;
   		}
    	
    	bdAmount = new BigDecimal(txtTotalAmountPayable.getText().toString());
  		bdZero = new BigDecimal("0.00");
  		
		if (bdAmount.compareTo(bdZero) == 0){
   			TpfaUtils.showMessageDialog("Please capture Guarantee Amount + Fee details.","Error");
   			txtTotalAmountPayable.requestFocus();
   			return false;
   		}
		
		// These name and reference checks run whichever pay-detail choice is active. A blank name
		// only fails later, in the Beneficiary branch.
		if (TpfaUtils.validateAlphaNumericChars(txtBeneficaryName.getText().toString().trim())){
    		TpfaUtils.showMessageDialog("Special characters are not allowed in the beneficiary name. Please verify and correct.","Error"); 
    		txtBeneficaryName.requestFocus();
    		return false;
    	}
		
		if (TpfaUtils.validateAlphaNumericChars(txtBeneficaryRef.getText().toString().trim())){
    		TpfaUtils.showMessageDialog("Special characters are not allowed in the beneficiary reference. Please verify and correct.","Error"); 
    		txtBeneficaryRef.requestFocus();
    		return false;
    	}
		
		// Exactly "Beneficiary", ignoring case, requires the bank fields. The combo's only other
		// item, "CDI Beneficiary", requires the CDI name and number instead.
		if (chbPayDetails.getSelectedItem().toString().equalsIgnoreCase("Beneficiary")) {
		
			if (txtBank.getText().toString().trim().equals("")){
	    		TpfaUtils.showMessageDialog("Please capture a beneficiary bank name.","Error"); 
	    		txtBank.requestFocus();
	    		return false;
	    	}
	    	
	    	if (txtBranch.getText().toString().trim().equals("")){
	    		TpfaUtils.showMessageDialog("Please capture a beneficiary branch.","Error"); 
	    		txtBranch.requestFocus();
	    		return false;
	    	}
    	
	    	if (txtBeneficaryName.getText().toString().trim().equals("")){
	    		TpfaUtils.showMessageDialog("Please capture a beneficiary account name.","Error"); 
	    		txtBeneficaryName.requestFocus();
	    		return false;
	    	}
	    	
	    	if (txtAccountNumber.getText().toString().trim().equals("")){
	    		TpfaUtils.showMessageDialog("Please capture a beneficiary account number.","Error"); 
	    		txtAccountNumber.requestFocus();
	    		return false;
	    	}
		}else {
	    	
			if (txtCDIName.getText().toString().trim().equals("")){
	    		TpfaUtils.showMessageDialog("Please capture a CDI name.","Error"); 
	    		txtCDIName.requestFocus();
	    		return false;
	    	}
	    	
	    	if (txtCDINumber.getText().toString().trim().equals("")){
	    		TpfaUtils.showMessageDialog("Please capture a CDI Number.","Error"); 
	    		txtCDINumber.requestFocus();
	    		return false;
	    	}
		}
    	
    	// paramDynamic is set only by updateDynamic or setDynamicParams, so the dynamic details
    	// must be completed before saving. Focus moves to the total field.
    	if(paramDynamic == null){
    	 TpfaUtils.showMessageDialog("Please capture dynamic Guarantee Details.","Error"); 
    	 txtTotalAmountPayable.requestFocus();
         return false;	
    	}	
    	return true;
    }
    
    /**
     * Merges three sources into one map in a set order, so a later put wins on any shared key:
     * user-captured clauses first, then every paramInterest entry, then the form fields. For
     * example, a "Total Amount Payable" entry from paramInterest is replaced by the text of
     * txtTotalAmountPayable.
     */
    protected HashMap buildParams(){
    	 HashMap getParams = new HashMap();       	 
  		 // getClauses may show its own dialog and return an empty map. Either way, "Status" is
  		 // added before the controller builds the user-captured clause list.
  		 HashMap clausesParams = getClauses();
  		 clausesParams.put("Status",txtStatus.getText()); // Guarantee status
  	     // The user-captured list is also kept in the static paramClauses.
  	     paramClauses = controller.getUserCapturedListOfClauses(clausesParams, getClausesSummary(),"ADD");
  	     for (String key : (Set<String>) paramClauses.keySet()) {
		    getParams.put(key, paramClauses.get(key));		    
		 }

  	    // paramInterest must be non-null here. saveDraft has already read from it before this
  	    // method runs.
  	    for (String key  : (Set<String>) paramInterest.keySet()) {
  	    	getParams.put(key, paramInterest.get(key));
  	    }
  	    
  	    getParams.put("TPFA Account", extractAccountNumber());
  	    getParams.put("Property Description",txtProperty.getText());
  	    getParams.put("Purchaser Name", txtPurchaser.getText());
  	    getParams.put("Seller Name", txtSeller.getText());
  	    getParams.put("Transfer Attorney", txtTransferAttorney.getText());
  	    getParams.put("Guarantee Reference", txtGuaranteeRef.getText());
	    // Sends gteeId, which this class leaves at its initial empty string, together with the
	    // user ID given to the constructor.
	    getParams.put("Guarantee ID",gteeId);
	    getParams.put("Guarantee User ID",userId);
	    getParams.put("Action", CREATE);	    
	    getParams.put("Bank Name", txtBank.getText());
	    getParams.put("Branch Number" , txtBranch.getText());
	    getParams.put("Account Number", txtAccountNumber.getText());
	    getParams.put("Beneficiary Name", txtBeneficaryName.getText());
	    getParams.put("Serial No (Gen. Deposits)", txtSerialNumber.getText());
	    getParams.put("Beneficiary Statement Reference", txtBeneficaryRef.getText());
	    getParams.put("Total Amount Payable", txtTotalAmountPayable.getText());
        return getParams;
    }    
     
    /**
     * Starts from every paramDynamic entry and then adds or overwrites the form values, so a form
     * value wins over a dynamic entry with the same key.
     */
    protected HashMap buildParamsDynamic(){
   	 HashMap getParams = new HashMap();       	 
  	  for (String key : (Set<String>) paramDynamic.keySet()) {
		    getParams.put(key, paramDynamic.get(key));		    
  	  }
  	  getParams.put("Guarantee Type",chbCategory.getSelectedItem().toString());
  	  getParams.put("TPFA Account", extractAccountNumber());
  	  getParams.put("Account Balance",txtAccBalance.getText());
	  getParams.put("Guarantee Amount",txtGteeAmount.getText());
	  getParams.put("Guarantee Reference",txtGuaranteeRef.getText());
			    
	  try {
		// Converts the expiry text from the long display pattern to year-first. If conversion
		// throws, the exception is printed and "Expiry Date" keeps any value copied from
		// paramDynamic, or is missing from the map.
		getParams.put("Expiry Date",TpfaUtils.formatDate(txtExpiryDate.getText(), TpfaUtils.PATTERN_LONG_DISPLAY, TpfaUtils.PATTERN_YEAR_FIRST));
	} catch (Exception e1) {
		e1.printStackTrace();
	}
			    
	  getParams.put("Action", CREATE);	    
	  getParams.put("Guarantee ID",gteeId);
	  getParams.put("Guarantee User ID",userId);	
	  
	  //lookup
	  getParams.put("Bank Name",txtBank.getText());
	  
	  getParams.put("Branch Number",txtBranch.getText());
	  getParams.put("Account Number",txtAccountNumber.getText());
	  getParams.put("Beneficiary Name",txtBeneficaryName.getText());
	  getParams.put("Beneficiary Address",txtBenfAddress.getText());
	  getParams.put("Serial No (Gen. Deposits)",txtSerialNumber.getText());
	  getParams.put("Beneficiary Statement Reference",txtBeneficaryRef.getText());
	  getParams.put("CDI Name",txtCDIName.getText());
	  getParams.put("CDI Number",txtCDINumber.getText());
	  getParams.put("Guarantee Fee",txtGteeFee.getText());
	    	    
	  getParams.put("Total Amount Payable",txtTotalAmountPayable.getText());
	  getParams.put("Serial No (Gen. Deposits)", txtSerialNumber.getText());

      return getParams;
    }  
	
 
    /**
     * Sends the generic-type map to updateGteeDynamic. Any status other than "Error" counts as
     * success: a confirmation is shown and controller.cancel is called with "TPFA Guarantee" and
     * an empty second argument, skipping the confirmation that the Cancel button asks for.
     */
    private void proceedWithDraftDynamic() {
    	Object[] result = controller.updateGteeDynamic(buildParamsDynamic());
        if(result[0].equals("Error")){
            TpfaUtils.showMessageDialog(result[1].toString(),"Error");
        }else{
            TpfaUtils.showMessageDialog("Guarantee draft successfully created.","Information");
            controller.cancel("TPFA Guarantee", ""); //$NON-NLS-1$
        }
     }
        
    /**
     * Handles the outcome the same way as proceedWithDraftDynamic, but for the property map sent
     * to updateGtee.
     */
    private void proceedWithDraft() {
        Object[] result = controller.updateGtee(buildParams());
        if(result[0].equals("Error")){
            TpfaUtils.showMessageDialog(result[1].toString(),"Error");
        }else{
            TpfaUtils.showMessageDialog("Guarantee draft successfully created.","Information");
            controller.cancel("TPFA Guarantee", ""); //$NON-NLS-1$
        }
    }
    
    /**
     * Runs the property-guarantee checks in order and stops at the first failure, showing a dialog
     * and moving focus to the field. The guarantee amount is not checked here.
     */
    protected boolean validateFields(){
        //Account lookup.
        if(chbAccounts.getSelectedIndex() == -1){
            TpfaUtils.showMessageDialog("Please select a TPFA Account.","Error"); 
            chbAccounts.requestFocus();
            return false;
        }
        
        if (txtProperty.getText().toString().trim().equals("")){
    		TpfaUtils.showMessageDialog("Please capture a property description.","Error"); 
    		txtProperty.requestFocus();
    		return false;
    	}
    	
    	if (TpfaUtils.validateSpecialChars(txtProperty.getText().toString().trim())){
    		TpfaUtils.showMessageDialog("Special characters are not allowed in the property description. Please verify and correct.","Error"); 
    		txtProperty.requestFocus();
    		return false;
    	}
    	
    	if (txtPurchaser.getText().toString().trim().equals("")){
    		TpfaUtils.showMessageDialog("Please capture a purchaser name.","Error"); 
    		txtPurchaser.requestFocus();
    		return false;
    	}
    	
    	if (txtSeller.getText().toString().trim().equals("")){
    		TpfaUtils.showMessageDialog("Please capture a seller name.","Error"); 
    		txtSeller.requestFocus();
    		return false;
    	}
    	
    	if (txtTransferAttorney.getText().toString().trim().equals("")){
    		TpfaUtils.showMessageDialog("Please capture a transfer attorney.","Error"); 
    		txtTransferAttorney.requestFocus();
    		return false;
    	}
    	
    	if (TpfaUtils.validateSpecialChars(txtTransferAttorney.getText().toString().trim())){
    		TpfaUtils.showMessageDialog("Special characters are not allowed in the transfer attorney name. Please verify and correct.","Error"); 
    		txtTransferAttorney.requestFocus();
    		return false;
    	}
    	
    	if (TpfaUtils.validateSpecialChars(txtGuaranteeRef.getText().toString().trim())){
    		TpfaUtils.showMessageDialog("Special characters are not allowed in the guarantee reference. Please verify and correct.","Error"); 
    		txtGuaranteeRef.requestFocus();
    		return false;
    	}
    	
    	if (txtBank.getText().toString().trim().equals("")){
    		TpfaUtils.showMessageDialog("Please capture a beneficiary bank name.","Error"); 
    		txtBank.requestFocus();
    		return false;
    	}
    	
    	if (txtBranch.getText().toString().trim().equals("")){
    		TpfaUtils.showMessageDialog("Please capture a beneficiary branch.","Error"); 
    		txtBranch.requestFocus();
    		return false;
    	}
  	    	 
    	String bankBranch = txtBank.getText().trim()+":"+txtBranch.getText().trim();
    	
    	if (bankAndBranch != null && !bankAndBranch.equals(bankBranch)){
   		 
   		}
	   		 
	   	if (txtBeneficaryName.getText().toString().trim().equals("")){
	   		TpfaUtils.showMessageDialog("Please capture a beneficiary account name.","Error"); 
	   		txtBeneficaryName.requestFocus();
	   		return false;
	   	}
    	
	   	if (TpfaUtils.validateAlphaNumericChars(txtBeneficaryName.getText().toString().trim())){
    		TpfaUtils.showMessageDialog("Special characters are not allowed in the beneficiary name. Please verify and correct.","Error"); 
    		txtBeneficaryName.requestFocus();
    		return false;
    	}
	   	
	   	if (TpfaUtils.validateAlphaNumericChars(txtBeneficaryRef.getText().toString().trim())){
    		TpfaUtils.showMessageDialog("Special characters are not allowed in the beneficiary name. Please verify and correct.","Error"); 
    		txtBeneficaryRef.requestFocus();
    		return false;
    	}
	   	
	   	if (TpfaUtils.validateAlphaNumericChars(txtBeneficaryRef.getText().toString().trim())){
    		TpfaUtils.showMessageDialog("Special characters are not allowed in the beneficiary reference. Please verify and correct.","Error"); 
    		txtBeneficaryRef.requestFocus();
    		return false;
    	}
	    	
	   	if (txtAccountNumber.getText().toString().trim().equals("")){
    		TpfaUtils.showMessageDialog("Please capture a beneficiary account number.","Error"); 
    		txtAccountNumber.requestFocus();
    		return false;
    	}
	   	   
	   	// The total is parsed last, so non-numeric total text throws NumberFormatException to the
	   	// caller. A total comparing equal to zero, "0" as well as "0.00", fails the check.
	   	BigDecimal bdAmount = new BigDecimal(txtTotalAmountPayable.getText().toString());
   		BigDecimal bdZero = new BigDecimal("0.00");
   		
		if (bdAmount.compareTo(bdZero) == 0){
   			TpfaUtils.showMessageDialog("Please capture interest details.","Error");
   			txtTotalAmountPayable.requestFocus();
   			return false;
   		}
   		
    	return true;
    }
    
    /**
     * Reads the dialog result straight after show, so it relies on the dialog being modal, as the
     * true argument asks. A result of 1 copies the chosen CDI number and beneficiary name into the
     * fields, and any other result leaves them as they were.
     */
    private void selectCDI() {
        JFrame parent = getParentFrame();
        DlgCDIListSelect cdiList = new DlgCDIListSelect(parent, "CDI list" , true);
        cdiList.show();
        
        if(cdiList.getResult()==1){  
        	CDINo = cdiList.getCDINo();
        	benefName = cdiList.getBenefName();
        	
        	setCDINumber(CDINo);
        	setCDIName(benefName);
        }
    }
    
    /**
     * Passes the current paramInterest, which is null until the first interest update, to the
     * controller along with CREATE and false.
     */
    private void showInterestScreen(){
        controller.showInterestScreen(paramInterest, CREATE, false);
    }
    
    /**
     * Collects the three trimmed values that showClauses requires to be non-blank and that
     * buildParams sends with the clauses.
     */
    private HashMap getClausesSummary(){
        HashMap clausesSummary = new HashMap();
        
        clausesSummary.put("Seller Name", txtSeller.getText().trim());
        clausesSummary.put("Purchaser Name", txtPurchaser.getText().trim());
        clausesSummary.put("Property Description", txtProperty.getText().trim());
        
        return clausesSummary;
    }
    
    /**
     * Seller, purchaser and property must all have non-blank text before the clauses screen opens.
     * Each null check comes before its trim, so trim is never called on null.
     */
    protected void showClauses(){
        if (txtSeller.getText() == null || txtSeller.getText().trim().equals("") || //$NON-NLS-1$
                 txtPurchaser.getText() == null || txtPurchaser.getText().trim().equals("")
                 || txtProperty.getText() == null || txtProperty.getText().trim().equals("")){
                	 TpfaUtils.showMessageDialog("Before entering into the Clauses section please " +
            				"make sure the three fields \n\"property description\", \"seller name\" and \"purchaser name\" are properly entered.","Error");
        }else{
            controller.showClausesScreen(getClauses(), getClausesSummary(), CREATE, true);
        }
    }
    
    /**
     * A return value of 0 from the options dialog confirms the cancel; any other value keeps the
     * form.
     */
    protected void cancel(){
        if(TpfaUtils.showOptionsDialog("All details will be lost. Are you sure that you wish to cancel?","Message") == 0){ //$NON-NLS-1$
            controller.cancel("TPFA Guarantee","Draft Guarantee");
        }
    }
    
    /**
     * accounts must be non-null here, as loadAccounts leaves it.
     */
    private void selectAccount() {
        if (accounts.isEmpty()) { //if the accounts does not have any having been opened.
            TpfaUtils.showMessageDialog("No accounts have been opened.","Error"); //error
        }else {
            // Vector.clone is shallow, so the grid gets its own list but shares the account
            // strings. The strings are handed over with "," as the delimiter.
            controller.selectAccount(this, TpfaUtils.createGridData((Vector)accounts.clone(), ",")); //create a pop up box for us to select an account
        }   
    }
    
    /**
     * Sends the selected type text and its default dynamic data to the controller. With no
     * selection, toString on null throws.
     */
    private void selectDynamicDetails() {
    	String guarType = chbCategory.getSelectedItem().toString();
        controller.showDynamicScreen(getDynamicData(), CREATE, true, guarType);
    }
    
    /**
     * Uses the same status handling as getClauses, keyed by "Guarantee Type", and returns an empty
     * map on "Error" or "No Data".
     */
    private HashMap getDynamicData(){        
        HashMap params = new HashMap();
       	params.put("Guarantee Type",chbCategory.getSelectedItem().toString());
        
        Object[] result = controller.getDefaultListOfDynamicData(params);
                
        if (result[0].equals("Error")) {
            TpfaUtils.showMessageDialog(result[1].toString(), "Error");
        }else if (result[0].equals("No Data")) {
            TpfaUtils.showMessageDialog(result[1].toString(), "Information");
        }else {
            return (HashMap)result[1];
        }
                
        return new HashMap();
    }
    
    protected void help(){
        controller.showHelp(pnlTitle.getTitle());
    }
    
    /**
     * Registered on chbAccounts, and on chbPayDetails by setupBeneficiaryDetails, yet it always
     * reads chbAccounts. A combo selection change fires both a deselect and a select event, and
     * the state is not checked, so one change can fetch the balance twice. An item with no comma
     * throws ArrayIndexOutOfBoundsException.
     */
    public void itemStateChanged(ItemEvent e) {
        if(chbAccounts.getSelectedItem() != null){
            String s = (String)chbAccounts.getSelectedItem();
            String[] details = s.split(",");
            setPurchaserName(details[0]);
            // Spaces are removed from the account part only. For example, "Holder,12 345" gives
            // purchaser "Holder" and account "12345".
            String accountNumber = details[1].replaceAll(" ", "");
            loadBalance(controller.getOnlineBalance(accountNumber));
        }
    }
    
    /**
     * The total is a decimal sum turned back into text. For example, 1000.00 + 50.00 gives
     * "1050.00". Text that is not a number in either field throws
     * NumberFormatException out of the focus handler.
     */
    private void setAmountPayable(){
    	String payable = new BigDecimal(txtGteeAmount.getText().trim()).add(new BigDecimal(txtGteeFee.getText().trim())).toPlainString();
    	txtTotalAmountPayable.setText(payable);
    }
    
	/**
	 * The pay-details branch swaps the beneficiary panel in the generic layout for the CDI panel
	 * or back again. The GridBagConstraints passed here are ignored, because pnlgenericGtees uses
	 * a BoxLayout, so the new panel is inserted at index 1, before the fees panel. updateUI then
	 * redraws the tree. Button sources are separate if statements, but any one event matches only
	 * one of them.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == chbPayDetails){
			clientType = chbPayDetails.getSelectedItem().toString();
			if(clientType.equalsIgnoreCase("CDI Beneficiary")){
				pnlgenericGtees.remove(pnlBenfDetails);
				pnlgenericGtees.add(getBeneficiaryPanelDetails(clientType), new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0), 1);
			}
			else{
				pnlgenericGtees.remove(pnlCDIBeneficiary);
				pnlgenericGtees.add(getBeneficiaryPanelDetails(clientType), new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0), 1);
			}
		  this.updateUI();
        }
		if(e.getSource() == btnSave){
			saveDraft();
		}
		if(e.getSource() == btnCancel){ 
		   cancel();
		}
		if(e.getSource() == btnHelp){
		   help();
		}
		if(e.getSource() == btnClauses){ 
			showClauses();
		}
		if(e.getSource() == btnInterestDetail){ 
           showInterestScreen();
        }
		if(e.getSource() == btnSearch){ 
            getBanksAndBranches();
        }
		if(e.getSource() == btnSelect){ 
            selectAccount();
        }	
		if(e.getSource() == btnCDIlist){ 
            selectCDI();
        }
		if(e.getSource() == btnGteeDetails){ 
            selectDynamicDetails();
        }
	}   

    /**
     * AWTEventMulticaster chains listeners, so every added listener receives each event. Adding to
     * a null chain simply starts a new chain.
     */
    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }
    
    /**
     * Forwards an event to the chain built by addActionListener. Within this class,
     * categoryChanged is the caller.
     */
    protected void fireActionEvent(ActionEvent e) {
	    if (actionListener != null)
			actionListener.actionPerformed(e);
	}
    
    /**
     * Stores the new index as client. Index -1 leaves the fee untouched. The layout is not rebuilt
     * here; the event is passed on to listeners added through addActionListener.
     */
    private void categoryChanged(ActionEvent e) {
		client =chbCategory.getSelectedIndex();
		if(client != -1){
			   
			// Property guarantees get a locked fee, filled by updateInterest. Any other type
			// unlocks the fee and resets it to "0.00".
			if(chbCategory.getSelectedItem().toString().equalsIgnoreCase(PROPERTY))
				txtGteeFee.setEditable(false);
			else{
				txtGteeFee.setEditable(true);
				txtGteeFee.setText("0.00");
			}
		}
		this.updateUI();
		fireActionEvent(e);
	}    

	@Override
	public void focusGained(FocusEvent arg0) {
	}

	/**
	 * Leaving the guarantee amount or fee field rebuilds the total, except for property
	 * guarantees, whose total comes from updateInterest. With no guarantee type selected, the total
	 * is rebuilt as well.
	 */
	@Override
	public void focusLost(FocusEvent arg0) {
		if(chbCategory.getSelectedItem() == null || !chbCategory.getSelectedItem().toString().equalsIgnoreCase(PROPERTY))
			setAmountPayable();
		//populate the guarantee-total	
	}
}
