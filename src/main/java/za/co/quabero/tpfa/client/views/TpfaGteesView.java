/*
 * Builds an abstract Swing form for capturing and showing a property guarantee against a TPFA
 * account, and routes its buttons and account selection through a TpfaGteeController. The
 * constructor stores the action and ids, sets field limits, lays out the title, type, guarantee
 * data, beneficiary and interest panels, and calls subclass hooks for the left-hand buttons and
 * access paths. After construction a caller must call setController and then initialise, which
 * loads the account list. The controller's clause and interest screens report back through
 * setClausesParams and updateInterest. validateFields checks the captured values, and buildParams
 * merges clauses, interest details and form fields into one map keyed by label text.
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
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
 * Acts as its own listener: itemStateChanged reacts to the account combo and actionPerformed to
 * the buttons. Subclasses supply setupLeftButtons, getClauses and setupAccessPaths. The first and
 * last of these run from this class's constructor, before any subclass field initializers, so they
 * must not rely on subclass instance fields being set.
 */
public abstract class TpfaGteesView extends SBPanel implements ItemListener, ActionListener {
	protected SBPanel pnlMain = new SBPanel();
	protected SBPanel pnlGteeType = new SBPanel();
	protected SBPanel pnlGteeData = new SBPanel();
	protected SBPanel pnlBeneficiary = new SBPanel();
	protected SBPanel pnlInterest = new SBPanel();
	protected SBPanel pnlButtons = new SBPanel();
	/**
	 * Created in setupTitlePanel from title, so it is null until layoutComponents runs.
	 */
	protected TpfaTitlePanel pnlTitle;
	
	protected SBLabel lblAccount = new SBLabel("TPFA Account");
	protected SBLabel lblProperty = new SBLabel("Property Description");
	protected SBLabel lblAccountBalance = new SBLabel("Account Balance");
	protected SBLabel lblPurchaser = new SBLabel("Purchaser Name");
	protected SBLabel lblSeller = new SBLabel("Seller Name");
	protected SBLabel lblTransferAttorney = new SBLabel("Transfer Attorney");
	protected SBLabel lblStatus = new SBLabel("Status");
	protected SBLabel lblGteeReference = new SBLabel("Guarantee Reference");
	protected SBLabel lblBank = new SBLabel("Bank");
	protected SBLabel lblBranch = new SBLabel("Branch Number");
	protected SBLabel lblBeneficiary = new SBLabel("Beneficiary Name");
	protected SBLabel lblBeneficiaryRef = new SBLabel("Beneficiary Statement Reference");
	protected SBLabel lblAccountNumber = new SBLabel("Account Number");
	protected SBLabel lblSerialNumber = new SBLabel("Serial No (Gen. Deposits)");
	protected SBLabel lblGteeFee = new SBLabel("Guarantee Fee");
	protected SBLabel lblTotalAmountPayable = new SBLabel("Total Amount Payable");
	private SBLabel lblCategory = new SBLabel("Guarantee Type");
	/**
	 * No items are added here; setGteeType appends the type when it is not already in the list.
	 */
	private SBComboBox chbCategory = new SBComboBox();
	protected SBComboBox cbxAccounts = new SBComboBox();
	protected SBTextField txtAccBalance = new SBTextField(5);
	protected SBTextField txtPurchaser = new SBTextField();
	protected SBTextField txtSeller = new SBTextField();
	protected SBTextField txtTransferAttorney = new SBTextField();
	protected SBTextField txtGteeReference = new SBTextField();
	protected SBTextField txtProperty = new SBTextField();
	protected SBTextField txtBeneficiary = new SBTextField();
	protected SBTextField txtBeneficaryRef = new SBTextField();
	protected SBTextField txtStatus = new SBTextField();
	protected SBTextField txtBank = new SBTextField(false, 30);
	/**
	 * Numeric-only fields: initialiseDefaultFields limits the branch to 6 digits and the account
	 * number to 13, with no sign and no decimals.
	 */
	protected VerifyAmountField13 txtBranch = new VerifyAmountField13();
	protected VerifyAmountField13 txtAccountNumber = new VerifyAmountField13();
	protected SBTextField txtSerialNumber = new SBTextField(10);
	protected VerifyCurrencyField txtGteeFee = new VerifyCurrencyField();
	protected VerifyCurrencyField txtTotalAmountPayable = new VerifyCurrencyField();
	
	protected SBButton btnSelect = new SBButton("Select");
	protected SBButton btnClauses = new SBButton("Clauses");
	protected SBButton btnSearch = new SBButton("Search");
	protected SBButton btnCancel = new SBButton(TpfaConstants.CANCEL);
	protected SBButton btnHelp = new SBButton(TpfaConstants.HELP);
	protected SBButton btnInterestDetail = new SBButton("Interest Detail");
	
	/**
	 * Cancel and Help always sit on the right; each subclass builds the left panel in
	 * setupLeftButtons.
	 */
	protected AbstractButton[] buttonsRight = { btnCancel, btnHelp };
	protected TpfaButtonLayoutPanel pnlButtonsLeft;
	protected TpfaButtonLayoutPanel pnlButtonsRight = new TpfaButtonLayoutPanel(buttonsRight);

	protected SBTitledBorder beneficiaryBorder = new SBTitledBorder(BorderFactory.createEtchedBorder(),
			"Beneficiary Details(Guarantees may only be paid electronically)");
	protected SBTitledBorder interestBorder = new SBTitledBorder(BorderFactory.createEtchedBorder(), "Interest & Fees");

	protected String title;
	protected TpfaGteesModel model;
	protected TpfaGteeController controller;
	/**
	 * List of account items from the last loadAccounts call; it is null until initialise runs, so
	 * selectAccount needs initialise first.
	 */
	protected Vector accounts;
	/**
	 * gteeNo and cutoffPassed are filled only by setFields, from the loaded guarantee map.
	 */
	protected String gteeNo = "";
	protected String cutoffPassed = "";
	protected String styleSheetVersion = "";
	/**
	 * Used by cancel when a status-change view titled as the display screen returns; the shorter
	 * constructors pass an empty string.
	 */
	protected String callingScreen;
	private Log log = LogFactory.getInstance().getLogger(TpfaGteesView.class.getName());

	/**
	 * Codes compared by equals against action. STATUS_CHANGE is plain text used the same way, and
	 * PROPERTY is the guarantee type that setFields selects.
	 */
	public static final String CREATE = "ADD";
	public static final String MODIFY = "MOD";
	public static final String DELETE = "DEL";
	public static final String RELEASE = "REL";
	public static final String APPROVE = "APP";
	public static final String CANCEL_RELEASE = "CAR";
	public static final String CANCEL_APPROVE = "CAA";
	public static final String PAY_RELEASE = "PAR";
	public static final String PAY_APPROVE = "PAA";
	public static final String DISPLAY = "DIS";
	public static final String STATUS_CHANGE = "Status change";
	public static final String PROPERTY = "Property Guarantee";
	/**
	 * Holds one of the codes above. cancel, showClauses and showInterestScreen branch on it by
	 * equals, so the empty action from the one-argument constructor matches none of their
	 * branches.
	 */
	protected String action;
	/**
	 * Static, so one clause map is shared by every instance and can be read through
	 * getParamClauses without a view. setClausesParams, setFields and each buildParams call
	 * replace it.
	 */
	private static HashMap paramClauses = null;
	/**
	 * Interest details map. It is null until setInterestParams, updateInterest or setFields sets
	 * it, and buildParams reads its keys, so one of those must run first.
	 */
	protected HashMap paramInterest;
	protected String gteeId = "";
	protected String userId = "";
	protected boolean flag = false;
	/**
	 * Last bank and branch pair, held as "bank:branch" with trimmed text. setBank, setBranch and a
	 * successful bank search keep it in step; it is null until one of those runs.
	 */
	private String bankAndBranch = null;

	/**
	 * Stores the arguments before building anything, because setupTitlePanel reads title during
	 * setupFrame. Any exception during field setup or layout is printed and swallowed, and the
	 * object is still returned. The controller is not set here, so callers must call setController
	 * before initialise or any user action.
	 */
	public TpfaGteesView(String title, String action, String gteeId, String callingScreen, String userId) {
		try {
			this.title = title;
			this.action = action;
			this.gteeId = gteeId;
			this.userId = userId;
			this.callingScreen = callingScreen;
			initialiseDefaultFields();
			setupFrame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delegates with an empty callingScreen. The three-argument and one-argument constructors
	 * chain through this one, and the latter also passes an empty action, gteeId and userId.
	 */
	public TpfaGteesView(String title, String action, String gteeId, String userId) {
		this(title, action, gteeId, "", userId);
	}

	public TpfaGteesView(String title, String action, String userId) {
		this(title, action, "", userId);
	}

	public TpfaGteesView(String title) {
		this(title, "", "", "");
	}

	/**
	 * Runs before setupFrame, so the account combo's item listener (added in setupGteeDataPanel)
	 * is not yet registered when the selection is cleared here. Status, balance, fee and total are
	 * display-only and start at "0.00". The transfer attorney defaults to the logged-in user's
	 * name, capped at 30 characters.
	 */
	private void initialiseDefaultFields() throws ParseException {
		txtAccountNumber.setMaxLength(13);
		txtAccountNumber.setAllowNegative(false);
		txtAccountNumber.setDecimalPlaces(0);
		txtBranch.setMaxLength(6);
		txtBranch.setAllowNegative(false);
		txtBranch.setDecimalPlaces(0);
		txtStatus.setEditable(false);
		txtAccBalance.setEditable(false);
		txtGteeFee.setEditable(false);
		txtTotalAmountPayable.setEditable(false);
		txtSerialNumber.setMaxLength(3);
		txtTransferAttorney.setText(SBUser.getUserName());
		txtTransferAttorney.setMaxLength(30);
		txtGteeFee.setText("0.00");
		txtTotalAmountPayable.setText("0.00");
		txtAccBalance.setText("0.00");
		cbxAccounts.setSelectedIndex(-1);
		chbCategory.setSelectedIndex(-1);
		txtPurchaser.setMaxLength(160);
		txtSeller.setMaxLength(160);
		txtGteeReference.setMaxLength(160);
		txtProperty.setMaxLength(160);
		txtBeneficiary.setMaxLength(30);
		txtBeneficaryRef.setMaxLength(30);
	}

	/**
	 * Lays out every child first, so that the background pass below reaches all of them. The whole
	 * form goes in the centre of this panel's BorderLayout.
	 */
	protected void setupFrame() {
		layoutComponents();
		this.setLayout(new BorderLayout());
		this.add(pnlMain, BorderLayout.CENTER);
		setAllComponentsToWhiteBg(this);
		this.setVisible(true);
		this.repaint();
	}
	
	/**
	 * Walks the component tree depth first, recursing into each child container before checking
	 * its type. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances turn white; other
	 * component types keep their own background.
	 */
	private void setAllComponentsToWhiteBg(Container cont) {
		for (Component comp : cont.getComponents()) {
			if (comp instanceof Container) {
				setAllComponentsToWhiteBg((Container)comp);				
			}
			if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
				comp.setBackground(Color.white);
			}
		}
	}

	/**
	 * Every sub-panel is built before assembly, because each is added below. Listeners and the
	 * subclass's access paths are set only after all buttons exist. The type panel and a vertical
	 * column of the data, beneficiary and interest panels sit in a centred FlowLayout between the
	 * title and the button bar.
	 */
	private void layoutComponents() {
		setupTitlePanel();
		setupGteeType();
		setupGteeDataPanel();
		setupInterestPanel();
		setupBeneficiaryPanel();
		setupButtonPanel();
		addButtonListeners();
		setupAccessPaths();

		pnlMain.setLayout(new BorderLayout());
		pnlMain.add(pnlTitle, BorderLayout.PAGE_START);
		
		JPanel main = new JPanel();
		main.setLayout(new FlowLayout(FlowLayout.CENTER));
		JPanel data = new JPanel();
		data.setLayout(new BoxLayout(data, BoxLayout.Y_AXIS));
		data.add(pnlGteeData);
		data.add(pnlBeneficiary);
		data.add(pnlInterest);
		
		main.add(pnlGteeType);
		main.add(data);
				
		pnlMain.add(main, BorderLayout.CENTER);
		pnlMain.add(pnlButtons, BorderLayout.PAGE_END);
	}

	/**
	 * One row holds the label and then the combo, with ipadx 85 and 300 widening each beyond its
	 * preferred size.
	 */
	private void setupGteeType() {
		pnlGteeType.setLayout(new GridBagLayout());
		pnlGteeType.add(lblCategory, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 85, 0));
		pnlGteeType.add(chbCategory, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 25, 0, 50), 300, 0));
		pnlGteeType.setPreferredSize(new Dimension(1500,40));
	}

	/**
	 * Registers this view as the account combo's item listener, so every selection change runs
	 * itemStateChanged. Grid rows 0 to 7 put labels in column 0 and inputs in column 1, indented
	 * 78 pixels. Select sits beside the account on row 0, and Clauses beside the reference on row
	 * 7. Only the account cell has weightx 1.0, so column 1 takes any spare width.
	 */
	private void setupGteeDataPanel() {
		pnlGteeData.setLayout(new GridBagLayout());
		cbxAccounts.addItemListener(this);
		pnlGteeData.setBorder(new SBTitledBorder(BorderFactory.createEtchedBorder()));
		pnlGteeData.add(lblAccount, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeData.add(cbxAccounts, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 0, 0));
		pnlGteeData.add(btnSelect, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 18, 0, 2), 55, 0));
		pnlGteeData.add(lblProperty, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeData.add(txtProperty, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 435, 0));
		pnlGteeData.add(lblAccountBalance, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeData.add(txtAccBalance, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 360, 0));
		pnlGteeData.add(lblPurchaser, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeData.add(txtPurchaser, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 435, 0));
		pnlGteeData.add(lblSeller, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeData.add(txtSeller, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 435, 0));
		pnlGteeData.add(lblTransferAttorney, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeData.add(txtTransferAttorney, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 360, 0));
		pnlGteeData.add(lblStatus, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
		pnlGteeData.add(txtStatus, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 78, 0, 0), 435, 0));
		pnlGteeData.add(lblGteeReference, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 5, 5, 0), 0, 0));
		pnlGteeData.add(txtGteeReference, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 78, 5, 0), 435, 0));
		pnlGteeData.add(btnClauses, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(10, 18, 5, 3), 45, 0));
	}

	/**
	 * Holds five rows: bank, branch, beneficiary name, account and statement reference. Search
	 * sits beside the bank field, and a blank label fills column 2 of the branch row.
	 */
	private void setupBeneficiaryPanel() {
		pnlBeneficiary.setLayout(new GridBagLayout());
		pnlBeneficiary.setBorder(beneficiaryBorder);
		pnlBeneficiary.add(lblBank, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
		pnlBeneficiary.add(txtBank, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
		pnlBeneficiary.add(btnSearch, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 19, 0, 3), 50, 0));
		pnlBeneficiary.add(lblBranch, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
		pnlBeneficiary.add(txtBranch, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 130, 0));
		pnlBeneficiary.add(new SBLabel(" "), new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 25, 0, 3), 90, 0));
		pnlBeneficiary.add(lblBeneficiary, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
		pnlBeneficiary.add(txtBeneficiary, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 435, 0));
		pnlBeneficiary.add(lblAccountNumber, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 7, 0, 10), 0, 0));
		pnlBeneficiary.add(txtAccountNumber, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 20, 0));
		// The serial label and field share grid cell (1,3) with the account number. Only their
		// left insets of 160 and 301 pixels set them apart, so these insets alone position the
		// three components.
		pnlBeneficiary.add(lblSerialNumber, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 160, 0, 10), 0, 0));
		pnlBeneficiary.add(txtSerialNumber, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 301, 0, 0), 20, 0));
		// The reference label spans two rows, and its field spans three columns.
		pnlBeneficiary.add(lblBeneficiaryRef, new GridBagConstraints(0, 4, 1, 2, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 7, 4, 10), 0, 0));
		pnlBeneficiary.add(txtBeneficaryRef, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(10, 0, 4, 0), 435, 0));
	}

	/**
	 * One row holds the fee, the total payable and the Interest Detail button. Both amount fields
	 * are read-only and are filled by updateInterest or setFields.
	 */
	private void setupInterestPanel() {
		pnlInterest.setLayout(new GridBagLayout());
		pnlInterest.setBorder(interestBorder);
		pnlInterest.add(lblGteeFee, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 5, 5, 0), 10, 0));
		pnlInterest.add(txtGteeFee, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 120, 5, 0), 130, 0));
		pnlInterest.add(lblTotalAmountPayable, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 24, 5, 0), 0, 0));
		pnlInterest.add(txtTotalAmountPayable, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 19, 5, 0), 130, 0));
		pnlInterest.add(btnInterestDetail, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 15, 5, 3), 45, 0));
	}

	/**
	 * setupLeftButtons must assign pnlButtonsLeft, because it is added straight after. The left
	 * panel precedes the fixed Cancel/Help panel in a trailing-aligned flow.
	 */
	protected void setupButtonPanel() {
		setupLeftButtons();
		pnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		pnlButtons.add(pnlButtonsLeft);
		pnlButtons.add(pnlButtonsRight);
	}

	/**
	 * Called from the constructor through setupButtonPanel, before subclass fields are
	 * initialised.
	 */
	protected abstract void setupLeftButtons();

	/**
	 * Returns the clause map that seeds a new guarantee's clause screen and buildParams;
	 * buildParams adds a Status entry to it.
	 */
	protected abstract HashMap getClauses();

	/**
	 * Called last among layoutComponents' setup steps, after every button has its listener.
	 */
	protected abstract void setupAccessPaths();

	protected void setupTitlePanel() {
		pnlTitle = new TpfaTitlePanel(title);
	}

	/**
	 * Expects a two-element response: [0] is a command and [1] its payload. On "Error" the payload
	 * is shown as a message; on "No Data" nothing is shown. Both leave accounts as an empty
	 * Vector, so selectAccount reports that no accounts exist. Any other command takes [1] as the
	 * account Vector. A null command or an empty array is caught and printed, and accounts is left
	 * unchanged.
	 */
	private void loadAccounts(Object[] accountDetails) {
		try {
			Object cmd = accountDetails[0];

			if (cmd.equals("Error")) {
				TpfaUtils.showMessageDialog(accountDetails[1].toString(), "Error");
				accounts = new Vector();
			} else {
				if (cmd.equals("No Data")) {
					accounts = new Vector();
				} else {
					// The selection is cleared before and after the add, so the combo ends with
					// nothing chosen and validateFields still demands a choice.
					cbxAccounts.setSelectedIndex(-1);
					accounts = (Vector) accountDetails[1];
					cbxAccounts.addItem(accounts);
					cbxAccounts.setSelectedIndex(-1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same [command, payload] shape as loadAccounts. On "Error" the message is shown and
	 * the balance resets to "0.00"; otherwise the payload string is shown as is.
	 */
	private void loadBalance(Object[] accountDetails) {
		try {
			Object cmd = accountDetails[0];

			if (cmd.equals("Error")) {
				TpfaUtils.showMessageDialog(accountDetails[1].toString(), "Error");
				txtAccBalance.setText("0.00");
			} else {
				txtAccBalance.setText((String) accountDetails[1]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs setController first. Fetches and loads the account list that selectAccount and the
	 * combo depend on.
	 */
	public void initialise() {
		loadAccounts(controller.getAccounts());
	}

	/**
	 * The selected account item is expected to be "name,number"; index 1, spaces removed as for the
	 * balance lookup, is the number and index 0
	 * (used in itemStateChanged) the purchaser name. An item with no comma throws
	 * ArrayIndexOutOfBoundsException, and a null selection throws NullPointerException.
	 */
	private String extractAccountNumber() {
		return ((String) cbxAccounts.getSelectedItem()).split(",")[1].replaceAll(" ", "");
	}

	/**
	 * Merges three sources into one map in a fixed order, so later puts win on a shared key: the
	 * controller's clause list first, then every interest entry, then the form fields. For
	 * example, a "Total Amount Payable" entry in the interest map is replaced by the text field's
	 * value. As a side effect, the static paramClauses becomes the controller's result.
	 * paramInterest must be set and an account selected, or extractAccountNumber throws.
	 */
	protected HashMap buildParams() {
		HashMap returnedParams = new HashMap();
		HashMap params = getClauses();
		params.put("Status", txtStatus.getText());
		paramClauses = controller.getUserCapturedListOfClauses(params, getClausesSummary(), action);
		Set keys = paramClauses.keySet();

		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			returnedParams.put(key, paramClauses.get(key));
		}

		Set interestKeys = paramInterest.keySet();
		for (Iterator iterator = interestKeys.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			returnedParams.put(key, paramInterest.get(key));
		}

		returnedParams.put("TPFA Account", extractAccountNumber());
		returnedParams.put("Property Description", txtProperty.getText());
		returnedParams.put("Purchaser Name", txtPurchaser.getText());
		returnedParams.put("Seller Name", txtSeller.getText());
		returnedParams.put("Transfer Attorney", txtTransferAttorney.getText());
		returnedParams.put("Guarantee Reference", txtGteeReference.getText());
		returnedParams.put("Guarantee ID", gteeId);
		returnedParams.put("Guarantee User ID", userId);
		returnedParams.put("Action", action);
		returnedParams.put("Bank Name", txtBank.getText());
		returnedParams.put("Branch Number", txtBranch.getText());
		returnedParams.put("Account Number", txtAccountNumber.getText());
		returnedParams.put("Beneficiary Name", txtBeneficiary.getText());
		returnedParams.put("Serial No (Gen. Deposits)", txtSerialNumber.getText());
		returnedParams.put("Beneficiary Statement Reference", txtBeneficaryRef.getText());
		returnedParams.put("Total Amount Payable", txtTotalAmountPayable.getText());
		return returnedParams;
	}

	/**
	 * Checks run in screen order and stop at the first failure, which shows a message, focuses the
	 * field and returns false. For the special-character and alphanumeric helpers, a true result
	 * means the text is rejected.
	 */
	protected boolean validateFields() {
		if (cbxAccounts.getSelectedIndex() == -1) {
			TpfaUtils.showMessageDialog("Please select a TPFA Account.", "Error");
			cbxAccounts.requestFocus();
			return false;
		}
		if (txtProperty.getText().toString().trim().equals("")) {
			TpfaUtils.showMessageDialog("Please capture a property description.", "Error");
			txtProperty.requestFocus();
			return false;
		}
		if (TpfaUtils.validateSpecialChars(txtProperty.getText().toString().trim())) {
			TpfaUtils.showMessageDialog("Special characters are not allowed in the property description. Please verify and correct.", "Error");
			txtProperty.requestFocus();
			return false;
		}
		if (txtPurchaser.getText().toString().trim().equals("")) {
			TpfaUtils.showMessageDialog("Please capture a purchaser name.", "Error");
			txtPurchaser.requestFocus();
			return false;
		}
		if (txtSeller.getText().toString().trim().equals("")) {
			TpfaUtils.showMessageDialog("Please capture a seller name.", "Error");
			txtSeller.requestFocus();
			return false;
		}
		if (txtTransferAttorney.getText().toString().trim().equals("")) {
			TpfaUtils.showMessageDialog("Please capture a transfer attorney.", "Error");
			txtTransferAttorney.requestFocus();
			return false;
		}
		if (TpfaUtils.validateSpecialChars(txtTransferAttorney.getText().toString().trim())) {
			TpfaUtils.showMessageDialog("Special characters are not allowed in the transfer attorney name. Please verify and correct.", "Error");
			txtTransferAttorney.requestFocus();
			return false;
		}
		if (TpfaUtils.validateSpecialChars(txtGteeReference.getText().toString().trim())) {
			TpfaUtils.showMessageDialog("Special characters are not allowed in the guarantee reference. Please verify and correct.", "Error");
			txtGteeReference.requestFocus();
			return false;
		}
		if (txtBank.getText().toString().trim().equals("")) {
			TpfaUtils.showMessageDialog("Please capture a beneficiary bank name.", "Error");
			txtBank.requestFocus();
			return false;
		}
		if (txtBranch.getText().toString().trim().equals("")) {
			TpfaUtils.showMessageDialog("Please capture a beneficiary branch.", "Error");
			txtBranch.requestFocus();
			return false;
		}

		String currentBankAndBranch = txtBank.getText().trim() + ":" + txtBranch.getText().trim();
		if (bankAndBranch != null && !bankAndBranch.equals(currentBankAndBranch)){

		}
		if (txtBeneficiary.getText().toString().trim().equals("")) {
			TpfaUtils.showMessageDialog("Please capture a beneficiary account name.", "Error");
			txtBeneficiary.requestFocus();
			return false;
		}
		if (TpfaUtils.validateAlphaNumericChars(txtBeneficiary.getText().toString().trim())) {
			TpfaUtils.showMessageDialog("Special characters are not allowed in the beneficiary name. Please verify and correct.", "Error");
			txtBeneficiary.requestFocus();
			return false;
		}
		if (TpfaUtils.validateAlphaNumericChars(txtBeneficaryRef.getText().toString().trim())) {
			TpfaUtils.showMessageDialog("Special characters are not allowed in the beneficiary reference. Please verify and correct.", "Error");
			txtBeneficaryRef.requestFocus();
			return false;
		}
		if (txtAccountNumber.getText().toString().trim().equals("")) {
			TpfaUtils.showMessageDialog("Please capture a beneficiary account number.", "Error");
			txtAccountNumber.requestFocus();
			return false;
		}
		// BigDecimal.compareTo ignores scale, so "0", "0.0" and "0.00" all count as zero and
		// trigger the request for interest details. Text that is not a number throws
		// NumberFormatException out of this method.
		if (new BigDecimal(txtTotalAmountPayable.getText().toString()).compareTo(new BigDecimal("0.00")) == 0) {
			TpfaUtils.showMessageDialog("Please capture interest details.", "Error");
			txtTotalAmountPayable.requestFocus();
			return false;
		}

		return true;
	}

	public void setController(TpfaGteeController controller) {
		this.controller = controller;
	}

	/**
	 * accounts is set only by loadAccounts, so initialise must have run. The controller is handed
	 * this view and grid data built from a shallow copy of the list, split on commas.
	 */
	private void selectAccount() {
		if (accounts.isEmpty()){
			TpfaUtils.showMessageDialog("No accounts have been opened.", "Error");
		}
		else{
			controller.selectAccount(this, TpfaUtils.createGridData((Vector) accounts.clone(), ","));
		}
	}

	/**
	 * Looks up the typed bank and branch. The fields are replaced, branch first, only when the
	 * result holds both Bank Name and Branch Number. bankAndBranch is then recomputed from the new
	 * text; for example, "North" and "123456" give "North:123456". A result missing either key
	 * leaves the fields unchanged.
	 */
	private void getBanksAndBranches() {
		HashMap param = controller.getBanksAndBranches(txtBank.getText().trim(), txtBranch.getText().trim());
		if (param.containsKey("Bank Name") && param.containsKey("Branch Number")) {
			setBranch((String) param.get("Branch Number"));
			setBank((String) param.get("Bank Name"));
			bankAndBranch = txtBank.getText().trim() + ":" + txtBranch.getText().trim();
		}
	}

	/**
	 * Property, seller and purchaser must all be non-blank, because getClausesSummary sends them
	 * with every clause call. CREATE passes a fresh getClauses map with true. Status change,
	 * APPROVE and RELEASE pass the stored paramClauses with true. MODIFY passes it with the result
	 * of screenEnabledBasedOnStatus. Any other action opens nothing.
	 */
	protected void showClauses() {
		if (txtSeller.getText() == null || txtSeller.getText().trim().equals("") ||
			txtPurchaser.getText() == null || txtPurchaser.getText().trim().equals("") ||
			txtProperty.getText() == null || txtProperty.getText().trim().equals("")) {
				TpfaUtils.showMessageDialog("Before entering into the Clauses section please make sure the three fields \n" +
						"\"property description\", \"seller name\" and \"purchaser name\" are properly entered.", "Error");
			return;
		}
		if (action.equals(CREATE)) {
			controller.showClausesScreen(getClauses(), getClausesSummary(), action, true);
		}
		else{
			if(action.equals(STATUS_CHANGE)||action.equals(APPROVE) || action.equals(RELEASE)){
				controller.showClausesScreen(paramClauses, getClausesSummary(), action, true);
			}
			else{
				if (action.equals(MODIFY)) {
					controller.showClausesScreen(paramClauses, getClausesSummary(), action, screenEnabledBasedOnStatus());
				}
			}
		}
	}

	/**
	 * Returns the trimmed seller, purchaser and property text, sent with the clause map to the
	 * controller by showClauses and buildParams.
	 */
	private HashMap getClausesSummary() {
		HashMap params = new HashMap();
		params.put("Seller Name", txtSeller.getText().trim());
		params.put("Purchaser Name", txtPurchaser.getText().trim());
		params.put("Property Description", txtProperty.getText().trim());
		return params;
	}

	/**
	 * Static access to the shared clause map; it is null until some view stores one.
	 */
	public static HashMap getParamClauses() {
		return paramClauses;
	}

	/**
	 * Only MODIFY passes the status-based flag; every other action, CREATE included, passes false.
	 */
	private void showInterestScreen() {
		if (action.equals(MODIFY)) {
			controller.showInterestScreen(paramInterest, action, screenEnabledBasedOnStatus());
		} else {
			controller.showInterestScreen(paramInterest, action, false);
		}
	}
	
	/**
	 * Replaces the clause map shared by all instances.
	 */
	public void setClausesParams(HashMap params) {
		paramClauses = params;
	}
	
	public void setInterestParams(HashMap params) {
		paramInterest = params;
	}

	/**
	 * Stores the interest map and copies its Total Amount Payable and Guarantee Fee into the
	 * read-only fields. validateFields later checks the total against zero.
	 */
	public void updateInterest(HashMap params) {
		setInterestParams(params);
		setTotalAmountPayable((String) params.get("Total Amount Payable"));
		setGteeFee((String) params.get("Guarantee Fee"));
	}

	protected void addButtonListeners() {
		btnSelect.addActionListener(this);
		btnSearch.addActionListener(this);
		btnInterestDetail.addActionListener(this);
		btnClauses.addActionListener(this);
		btnCancel.addActionListener(this);
		btnHelp.addActionListener(this);
		chbCategory.addActionListener(this);
	}

	/**
	 * Only CREATE, MODIFY and STATUS_CHANGE act, and since the constants differ, at most one block
	 * runs. CREATE always asks for confirmation; MODIFY asks only while screenEnabledBasedOnStatus
	 * returns true. A dialog result of 0 is taken as yes.
	 */
	protected void cancel() {
		if (action.equals(CREATE)) {
			if (TpfaUtils.showOptionsDialog("All details will be lost. Are you sure that you wish to cancel?",
					"Message") == 0) {
				controller.cancel("TPFA Guarantee", "Property Guarantee");
			}
		}

		if (action.equals(MODIFY)) {
			if (screenEnabledBasedOnStatus()) {
				if (TpfaUtils.showOptionsDialog("All details will be lost. Are you sure that you wish to cancel?",
						"Message") == 0) {
					controller.cancel("TPFA Guarantee", "Property Guarantee");
				}
			} else {
				controller.cancel("TPFA Guarantee", "Property Guarantee");
			}
		}

		// A status-change view titled as the display screen returns to callingScreen; otherwise it
		// goes to "TPFA Guarantee", like the other actions.
		if (action.equals(STATUS_CHANGE)) {
			if(title.equals(TpfaConstants.DISPLAY_GTEE))
				controller.cancel(callingScreen, "Property Guarantee");
			else
				controller.cancel("TPFA Guarantee", "Property Guarantee");
		}
	}

	/**
	 * Passes the title panel's text to the controller's help call.
	 */
	protected void help() {
		controller.showHelp(pnlTitle.getTitle());
	}

	/**
	 * Account items are "name,number": the text before the first comma becomes the purchaser name,
	 * and the next part, with spaces removed, is sent for an online balance. For example, "Buyer
	 * A,1234 5678" sets the purchaser to "Buyer A" and looks up "12345678". An item with no comma
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (cbxAccounts.getSelectedItem() != null) {
			String[] tmp = ((String) cbxAccounts.getSelectedItem()).split(",");
			setPurchaserName(tmp[0]);
			String plainText = tmp[1].replaceAll(" ", "");
			loadBalance(controller.getOnlineBalance(plainText));
		}
	}
	
	/**
	 * Fills the form from a stored guarantee map, then builds the clause and interest sub-maps
	 * from the same keys. The account is set first because selecting it can fire itemStateChanged,
	 * which overwrites the purchaser and balance from the combo item and a live lookup. The
	 * setters that follow then restore the stored values. The bank and branch setters also reset
	 * bankAndBranch.
	 */
	protected void setFields(HashMap params) {
		setGteeType(PROPERTY);
		setTpfaAccount((String) params.get("TPFA Account"));
		setAccountBalance((String) params.get("Account Balance"));
		setPropertyDescription((String) params.get("Property Description"));
		setPurchaserName((String) params.get("Purchaser Name"));
		setSeller((String) params.get("Seller Name"));
		setTransferAttorney((String) params.get("Transfer Attorney"));
		setStatus((String) params.get("Status"));
		setGteeRef((String) params.get("Guarantee Reference"));
		setBank((String) params.get("Bank Name"));
		setBeneficiaryName((String) params.get("Beneficiary Name"));
		setBeneficiaryAccountNumber((String) params.get("Account Number"));
		setBranch((String) params.get("Branch Number"));
		setSerialNumber((String) params.get("Serial No (Gen. Deposits)"));
		setBeneficiaryStatementRef((String) params.get("Beneficiary Statement Reference"));
		setTotalAmountPayable((String) params.get("Total Amount Payable"));
		setGteeFee((String) params.get("Guarantee Fee"));
		setStyleSheetVersion((String) params.get("StyleSheet Version"));
		gteeNo = (String) params.get("Guarantee No.");
		cutoffPassed = (String) params.get("Cutt-off Passed");
		
		// Clause sub-map: one mandatory clause, one optional clause, five custom clauses, their
		// selection flags and the status. It replaces the shared paramClauses.
		HashMap params1 = new HashMap();
		params1.put("Mandatory Clause 1",(String)params.get("Mandatory Clause 1"));
		params1.put("Optional Mandatory Clause 1 Selected",(String)params.get("Optional Mandatory Clause 1 Selected"));
		params1.put("Optional Clause 1",(String)params.get("Optional Clause 1"));
		params1.put("Optional Clause 1 Selected",(String)params.get("Optional Clause 1 Selected"));
		params1.put("Custom Clause 1",(String)params.get("Custom Clause 1"));
		params1.put("Custom Clause 2",(String)params.get("Custom Clause 2"));
		params1.put("Custom Clause 3",(String)params.get("Custom Clause 3"));
		params1.put("Custom Clause 4",(String)params.get("Custom Clause 4"));
		params1.put("Custom Clause 5",(String)params.get("Custom Clause 5"));
		params1.put("Status",(String)params.get("Status"));
		
		setClausesParams(params1);
		
		HashMap params2 = new HashMap();
		params2.put("Amount Payable",(String)params.get("Amount Payable"));
		params2.put("Guarantee Fee",(String)params.get("Guarantee Fee"));
		params2.put("Maximum Amount of Guarantee",(String)params.get("Maximum Amount of Guarantee"));
		params2.put("Minimum Account Balance",(String)params.get("Minimum Account Balance"));
		params2.put("Expected Payout Date",(String)params.get("Expected Payout Date"));
		
		// Copies four numbered interest rows with keys ending 1 to 4, such as "Interest at3". The
		// unnumbered "Linked to Prime of" key is copied as well.
		for (int i = 1; i< 5; i++){
			params2.put("Interest Clause"+ i,(String)params.get("Interest Clause"+i));
			params2.put("Interest Calculated on"+ i,(String)params.get("Interest Calculated on"+i));
			params2.put("Interest operator"+ i,(String)params.get("Interest operator"+i));
			params2.put("Interest at"+ i,(String)params.get("Interest at"+i));
			params2.put("Interest Effective Date"+ i,(String)params.get("Interest Effective Date"+i));
			params2.put("Interest type"+ i,(String)params.get("Interest type"+i));
			params2.put("Linked to Prime of"+ i,(String)params.get("Linked to Prime of"+i));
		}
		params2.put("Linked to Prime of",(String)params.get("Linked to Prime of"));
		
		params2.put("Issue Date",(String)params.get("Issue Date"));
		
		setInterestParams(params2);
	}
	
	/**
	 * Turns editing of every input on or off; Search and Select are hidden rather than disabled.
	 * Clauses, Interest Detail and the read-only amount and status fields are not touched.
	 */
	protected void enableScreen(boolean enable) {
		cbxAccounts.setEnabled(enable);
		txtProperty.setEnabled(enable);
		chbCategory.setEnabled(enable);
		txtPurchaser.setEnabled(enable);
		txtSeller.setEnabled(enable);
		txtTransferAttorney.setEnabled(enable);
		txtGteeReference.setEnabled(enable);
		txtBank.setEnabled(enable);
		txtBranch.setEnabled(enable);
		txtBeneficiary.setEnabled(enable);
		txtAccountNumber.setEnabled(enable);
		txtSerialNumber.setEnabled(enable);
		txtBeneficaryRef.setEnabled(enable);
		btnSearch.setVisible(enable);
		btnSelect.setVisible(enable);
	}
	
	/**
	 * If selecting leaves nothing selected, the value is appended and selected again, so a type
	 * not yet in the list still shows.
	 */
	private void setGteeType(String gteeType) {
		chbCategory.setSelectedItem(gteeType);
		if(chbCategory.getSelectedItem() == null) {
			chbCategory.addItem(gteeType);
			chbCategory.setSelectedItem(gteeType);
		}
	}

	/**
	 * Follows the same append-if-missing rule as setGteeType, so a stored account absent from the
	 * loaded list still shows. The selection change can trigger itemStateChanged.
	 */
	protected void setTpfaAccount(String account) {
		cbxAccounts.setSelectedItem(account);
		if(cbxAccounts.getSelectedItem() == null) {
			cbxAccounts.addItem(account);
			cbxAccounts.setSelectedItem(account);
		}
	}
	
	protected void setTpfaAccountIndex(int index) {
		cbxAccounts.setSelectedIndex(index);
	}

	protected void setPropertyDescription(String propDesc) {
		txtProperty.setText(propDesc);
	}

	protected void setAccountBalance(String accBal) {
		txtAccBalance.setText(accBal);
	}

	protected void setSeller(String seller) {
		txtSeller.setText(seller);
	}

	protected void setTransferAttorney(String transferAtt) {
		txtTransferAttorney.setText(transferAtt);
	}

	protected void setPurchaserName(String purchaser) {
		txtPurchaser.setText(purchaser);
	}

	protected void setStatus(String status) {
		txtStatus.setText(status);
	}

	protected void setGteeRef(String gteeRef) {
		txtGteeReference.setText(gteeRef);
	}

	/**
	 * Both the bank and branch setters rebuild bankAndBranch from the trimmed text of both fields,
	 * so it matches the last value set through either of them.
	 */
	public void setBank(String bank) {
		txtBank.setText(bank);
		bankAndBranch = txtBank.getText().trim() + ":" + txtBranch.getText().trim();
	}
	
	protected void setBranch(String branch) {
		txtBranch.setText(branch);
		bankAndBranch = txtBank.getText().trim() + ":" + txtBranch.getText().trim();
	}

	public void setBeneficiaryName(String beneficiaryName) {
		txtBeneficiary.setText(beneficiaryName);
	}

	protected void setBeneficiaryAccountNumber(String accountNumber) {
		txtAccountNumber.setText(accountNumber);
	}

	public void setBeneficiaryStatementRef(String ref) {
		txtBeneficaryRef.setText(ref);
	}

	public void setTotalAmountPayable(String totAmountPayable) {
		txtTotalAmountPayable.setText(totAmountPayable);
	}

	public void setSerialNumber(String serialNumber) {
		txtSerialNumber.setText(serialNumber);
	}

	public void setGteeFee(String gteeFee) {
		txtGteeFee.setText(gteeFee);
	}

	/**
	 * Returns false for a null status and for each of the eight listed statuses, from "Guarantee
	 * Requested" through "Cancelled". Any other text, including an empty one, returns true.
	 * cancel, showClauses and showInterestScreen use it to decide how MODIFY behaves.
	 */
	protected boolean screenEnabledBasedOnStatus() {
		if (txtStatus.getText() == null) {
			return false;
		}

		if (txtStatus.getText().equals("Guarantee Requested")) {
			return false;
		}

		if (txtStatus.getText().equals("Issued")) {
			return false;
		}

		if (txtStatus.getText().equals("Payment Request Approved")) {
			return false;
		}

		if (txtStatus.getText().equals("Payment Requested")) {
			return false;
		}

		if (txtStatus.getText().equals("Paid Out")) {
			return false;
		}

		if (txtStatus.getText().equals("Cancellation Request Approved")) {
			return false;
		}

		if (txtStatus.getText().equals("Cancellation Requested")) {
			return false;
		}

		if (txtStatus.getText().equals("Cancelled")) {
			return false;
		}

		return true;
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

	/**
	 * Set from the map's StyleSheet Version entry by setFields.
	 */
	public void setStyleSheetVersion(String styleSheetVersion) {
		this.styleSheetVersion = styleSheetVersion;
	}

	/**
	 * Dispatches by source identity. Each event has a single source, so at most one branch runs;
	 * events from any other source, including the type combo, fall through without effect.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == btnCancel) {
			cancel();
		}
		if (ae.getSource() == btnHelp) {
			help();
		}
		if (ae.getSource() == btnClauses) {
			showClauses();
		}
		if (ae.getSource() == btnInterestDetail) {
			showInterestScreen();
		}
		if (ae.getSource() == btnSearch) {
			getBanksAndBranches();
		}
		if (ae.getSource() == btnSelect) {
			selectAccount();
		}
	}
}
