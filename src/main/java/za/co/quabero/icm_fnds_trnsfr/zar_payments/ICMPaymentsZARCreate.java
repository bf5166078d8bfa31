/*
 * A Swing panel that captures, amends and displays Rand payment deals, switching between create,
 * modify and display modes held in operationMode. A payAway sub-panel holds the beneficiary,
 * amount and cover columns, while this panel supplies the debit account, value date, statement
 * reference and compliance details, and it rebuilds that payAway whenever the screen is reset. On
 * OK the screen is validated, a beneficiary type dialog and possibly a cover request run, extra
 * account data is fetched with an orb request, and a deal object is built, turned into a DTO and
 * sent to the middle tier. The reply fills in the deal number, amount and status; the status
 * drives the status buttons and, when the panel was opened from a details screen, that screen's
 * rows. Verify, release, audit and authorise-change act on an existing deal through separate
 * helper objects and dialogs.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import za.co.melnovan.icm_fnds_trnsfr.business.dto.DTOAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.EntityAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.ZARDealDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.BOPInfo;
import za.co.quabero.icm_bop_data.BopDecision;
import za.co.quabero.icm_bop_data.BopDecisionTable;
import za.co.quabero.icm_bop_data.ICMBOPCategories;
import za.co.quabero.icm_dialogs.ComplianceDetailsGroupBox;
import za.co.quabero.icm_dialogs.ICMDlgBOPDetails;
import za.co.quabero.icm_dialogs.ICMDlgBenSelection;
import za.co.quabero.icm_dialogs.ICMDlgBeneficiaryType;
import za.co.quabero.icm_dialogs.ICMDlgValueRelease;
import za.co.quabero.icm_dialogs.ICMDlgZARAccountLookup;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiaryStatus;
import za.co.quabero.icm_fnds_trnsfr.business.ExconAccountSelect;
import za.co.quabero.icm_fnds_trnsfr.cfc_payments.ICMPayment;
import za.co.quabero.icm_fnds_trnsfr.cfc_payments.PayAwayInWrongModeException;
import za.co.quabero.icm_gen_models.PaymentBeneficiaryModel;
import za.co.quabero.icm_gen_models.PaymentBeneficiaryModelZAR;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.wrappers.execute_object.concat_data.LoadChangeInformation;

/**
 * 
 * <h2>ICMPaymentsZARCreate</h2>
 * Panel for creating, modifying and displaying Rand (ZAR) payments.
 *
 */
public class ICMPaymentsZARCreate extends SBPanel implements ICMPaymentsZARController, AuditController, ICMPayment {
	/*********************members**********************/
	private ICMPaymentsZAR owner;
	/**
	 * The deal being worked on. btnBenSelect_actionPerformed creates a fresh one per beneficiary
	 * pick, loadPayAways replaces it with a loaded deal, and the build methods reassign it from
	 * payAway.getDeal(). benType and validScreenFields read its beneficiary details, so it must be
	 * set before OK is handled.
	 */
	MBOP_ZARDeal zarDeal;
    
    /**
     * This is the parent
     * the panel this panel was called from
     */
    private SBPanel fromPanel;
    
    /**
     * The operation mode of this panel
     */
    private int operationMode = CREATING;
    /**
     * Mode values tested by setButtons, setupFields, btnOK_actionPerformed,
     * btnCancel_actionPerformed and btnHelp_actionPerformed; the same ints are passed straight to
     * payAway.changeOperatingMode, so both classes share this numbering.
     */
    public static final int CREATING = 0;
    public static final int MODIFY = 1;
    public static final int DISPLAY = 2;

	/**
	 * Account lookup dialog. Both constructors build it before jbInit because jbInit calls
	 * getCurrencies on it. Its selected row is read by column index: 1 is the branch, 2 the
	 * account number, 4 the account type, 5 the limit amount and 6 the residency indicator.
	 */
	ICMDlgZARAccountLookup dlgFTAccountLookup;
    
    /**
     * Main Panel components
     */
    protected SBLabel lblAllPayments = new SBLabel();
    protected SBLabel lblPaymentNo = new SBLabel("Deal Number");
    protected SBLabel lblCaptureDate = new SBLabel("Capture Date");
    protected SBLabel lblValueDate = new SBLabel("Value Date");
    protected SBLabel lblCurrency = new SBLabel("Settlement Currency");
    protected SBLabel lblAccount = new SBLabel("Account Number");
    protected SBLabel lblAmount = new SBLabel("Amount");
    protected SBLabel lblBranch = new SBLabel("Branch");
    protected SBLabel lblStatus = new SBLabel("Status");

    protected SwiftTextField txcPaymentNo = new SwiftTextField();
	protected VerifyDateField txcCaptureDate = new VerifyDateField();
	protected VerifyDateField txfValueDate = new VerifyDateField();
	protected SwiftTextField txfCurrency = new SwiftTextField();
	protected SwiftTextField txcAccount = new SwiftTextField();
	protected VerifyAmountField txcAmount = new VerifyAmountField();
	protected SwiftTextField txcBranch = new SwiftTextField();
	protected SBTextField txfStatus = new SBTextField();
	protected SwiftTextField txfStatRef = new SwiftTextField();

	/**
	 * Residency indicator of the debit account, taken from lookup column 6 or from a loaded deal;
	 * getBOPReq folds every value other than "Y" into "N" and writes that back here.
	 */
	String fromResidStatus;
	/**
	 * Beneficiary limit currency reduced to "ZAR" or "CFC"; together with toResidStatus and
	 * destSwiftAddr it forms the inputs of the BOP decision lookup in getBOPReq.
	 */
	String toAccountType;
	String toResidStatus;
	/**
	 * Status name and limit currency of a beneficiary confirmed by loadPayAways; getBOPReq falls
	 * back to them in display mode or when no beneficiary was picked in this session.
	 */
	String strBenStatus;
	String strLimitCurr;
	String destSwiftAddr;
    
	protected ICMDlgBOPDetails BOPDetails;

	/**Primary applicant */
	protected String applicantCustType = new String();
    protected String beneficiaryType = new String();
    protected String beneficiaryName = new String();
    protected String beneficiarySurname = new String();
    String beneficiaryGender = new String();
    String beneficiaryCity = new String();
    String beneficiaryState = new String();
    String beneficiaryZipOrPostalCode = new String();
    String beneficiaryPassportNumber = new String();
    String beneficiaryPassportCountry = new String();
    
    protected SBGroupBox grbPaymentDetails = new SBGroupBox("Payment Details");
    protected SBButton btnFAccSelect = new SBButton("From Account List");
    protected SBButton btnBenSelect = new SBButton("Beneficiary List");
    protected SBButton btnOK = new SBButton("OK");
    protected SBStatusButton btnModify = new SBStatusButton("Modify");
    protected SBButton btnCancel = new SBButton("Cancel");
    protected SBButton btnHelp = new SBButton("Help");
    protected SBStatusButton btnAudit = new SBStatusButton("Audit");
    protected SBStatusButton btnVerify = new SBStatusButton("Verify");
    protected SBAccessButton btnNew = new SBAccessButton("New");
    protected SBStatusButton btnRelease = new SBStatusButton("Release");
    protected SBStatusButton btnAuthoriseC = new SBStatusButton("Auth.Change");
    
    protected SBPanel bvpBenfic = new SBPanel();

    //JPanels
    JPanel paymentPanel = new JPanel();
    
    //payAway panel 
    SBPanel pnlDetails = new SBPanel();
    GridLayout gridLayout4 = new GridLayout();
    JScrollPane scroll = new JScrollPane();

    //compliance panel
    ComplianceDetailsGroupBox pnlComplianceDetails = new ComplianceDetailsGroupBox();
    ExconAccountSelect exconAccountSelect = new ExconAccountSelect();

    //payAway object
    protected ICMPaymentsZARPayAway payAway;
    /**
     * Keeps the pay-away values captured when modify mode starts, so the MODIFY branch of
     * btnOK_actionPerformed can compare the edited values with them through validate.
     */
    protected ICMPaymentsZARCoverValidator coverValidator = new ICMPaymentsZARCoverValidator();

    //BOPCategories
    protected ICMBOPCategories bopC = ICMBOPCategories.getInstance();

    //flags
    protected boolean enableFAccSelect = true; //if true from account button can be used

    /**
     * Set when OK is pressed in display mode and the panel switches to modify;
     * btnCancel_actionPerformed then returns to display mode instead of leaving the panel, and
     * clears it again.
     */
    private boolean stayHere = false; //revert to this panel
    private String paymentStatus = "";

    private String statusDesc = ""; //status text shown when the status code is RE
	/**
	 * Stays null until an account is picked in the lookup dialog; buildMessage then reads column 5
	 * of the lookup dialog itself, which covers the single-account prefill and loaded deals.
	 */
	String accountLimitAmount; //limit amount for this account used for call to middle tier
    
    protected HashMap descList = new HashMap(); //subcategory description map
    protected SBConstantsAccess ca = new SBConstantsAccess();
    protected String trnRefNo;
    /**
     * Release level shown in the release dialog and kept in column 11 of the details screen. It
     * becomes "0" after verify or authorise-change, the dialog's value after a release, and the
     * deal's capture user level when a deal is loaded.
     */
    private String releaseLevel = "0";

    private String sCountryCode;

    private static String DELIMITER = "ß";

    protected ItemListener subItemListener;

    //beneficiary status check
    ICMBeneficiaryStatus benStatus = new ICMBeneficiaryStatus(); 
    /**
     * True after construction in create mode, after New or Cancel, and when the beneficiary dialog
     * returns anything but 1; the first beneficiary pick in create mode clears it.
     */
    private boolean firstCreate; //to reset benficiary window on first button click in existing benficiary
    ICMDlgBeneficiaryType benType;
    private String beneficiarySBSAInd= new String();
    /**
     * Stays null when its constructor throws, which isFxTradingAvaliable reports as no FX trading.
     * It is rebuilt each time payAway is replaced, because it is constructed around the current
     * payAway instance.
     */
    private ICMPaymentsZARTradeCover tradeCover = null;

    /**
     * Zone used when parsing and formatting the yyyyMMdd value, capture and excon dates, so the
     * day written does not depend on the client machine's default zone.
     */
    public static final String LocalServerTimeZone = "Africa/Johannesburg";

    SBOracleDates oracleDates;
    /**
     * Capture date text from SBOracleDates, or a single space when those dates are not valid;
     * initializeFields reuses it when the screen is cleared.
     */
    String sCurrDate = "";
    /*****************constructors**************************/
    
    /**
     * Create a new payment from a blank screen
     */
    public ICMPaymentsZARCreate(ICMPaymentsZAR owner) throws MainframeConnectionException, DataSetException, InstantiationException {
        // The owner must be set first because the lookup dialog takes its parent frame, and the
        // dialog must exist before jbInit, which loads its currencies. jbInit also creates
        // payAway, which changeOperatingMode needs for button and field setup.
        this.owner = owner;

		dlgFTAccountLookup = new ICMDlgZARAccountLookup(this.owner.getParentFrame(), "Account Selection",  true);

        jbInit();
        setButtonAllowedStates();
        changeOperatingMode(CREATING);
        // changeOperatingMode reaches enableMainFields, which switches the Beneficiary List button
        // on; it is switched off again here so it waits until btnFAccSelect_actionPerformed
        // accepts an account.
        btnBenSelect.setEnabled(false);
        firstCreate = true;
    }

    /**
     * Sets the original values the cover validator compares the current values with
     */
    protected void setCoverValidationValues() {
      // Takes the same snapshot that changeOperatingMode(MODIFY) takes; coverValidator.validate
      // later compares the current pay-away values with it.
      coverValidator.setOriginalValues(payAway);
    }

    /**
     * Open an existing deal in the given mode
     */
    public ICMPaymentsZARCreate(ICMPaymentsZAR owner, int mode, MBOP_ZARDeal deal) throws MainframeConnectionException, DataSetException, InstantiationException {
        // Opens an existing deal. With a null deal, changeOperatingMode(mode, deal) only stores
        // the mode and loads no data, buttons or fields.
        this.owner = owner;
   
		dlgFTAccountLookup = new ICMDlgZARAccountLookup(this.owner.getParentFrame(), "Account Selection",  true);
 
        jbInit();
        setButtonAllowedStates();
        changeOperatingMode(mode, deal);

        // Only in create mode does the first beneficiary pick reuse the pay-away panel already on
        // screen, which btnBenSelect_actionPerformed signals to the selection dialog.
        if (mode==CREATING){
            firstCreate = true;
        }else {
            firstCreate = false;
        }
    }
    
    /**
     * jbinit.
     */
    public void jbInit() throws DataSetException, MainframeConnectionException {
        // Builds the panel in a fixed order: listeners, help texts, the payment group box, the
        // outer layout and the defaults, then the capture date and the pay-away. The pay-away
        // comes after the layout because it fills bvpBenfic, which addComponentsToThis has already
        // placed.
        lblAllPayments.setFont(new Font("Arial", Font.BOLD, 14));
        lblAllPayments.setForeground(new Color(0, 0, 127));
        lblAllPayments.setAlignmentY((float) 0.5);
        
		txfCurrency.setText("ZAR");
		dlgFTAccountLookup.getCurrencies();
        
        addListeners();
        setContextHelp();
        setupGrbPaymentDetails();
        addComponentsToThis();
        setDefaults();
				// getSystemsDate is only called when SBOracleDates reports its dates valid;
				// otherwise the capture date shows a single space.
				this.oracleDates = new SBOracleDates();
				if (oracleDates.datesValid())
					sCurrDate = getCurrentDate();
				else
					sCurrDate = " ";
				txcCaptureDate.setText(sCurrDate);

			try {
				// The DataSetException is rethrown, so a pay-away that cannot be built makes
				// jbInit, and with it the constructor, fail.
				payAway = new ICMPaymentsZARPayAway(
					bvpBenfic,
					this,
					bopC);
			} catch (DataSetException e) {
				throw e;
			}
					if (payAway != null) {
			// Hands the capture date now on screen to the pay-away so it holds the same date as
			// the main panel.
			payAway.setPaymentCapturedDate(getCapturedDate());
        }
        setTabSequence();
        txfValueDate.requestFocus();

        if (btnRelease.isEnabled()) { //release available: show Release instead of New
            btnNew.setVisible(false);
            btnRelease.setVisible(true);
        }
        else { //vice versa
            btnNew.setVisible(true);
            btnRelease.setVisible(false);
        }
		// Built after payAway because the trade cover is constructed around that pay-away
		// instance.
		initTradeCover();
		// Whitens the backgrounds of the whole panel tree once every child has been added.
		SbUiUtil.setAllComponentsToWhiteBg(this);
    }
	
	/**
	 * Walks the container tree depth first, recursing into each child that is a Container before
	 * colouring it, and sets the background of every JPanel and SBGroupBox to white.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();

		for (Component component : components) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel || component instanceof SBGroupBox) {
				component.setBackground(Color.WHITE);
			}
		}
	}
	
	private void initTradeCover() {
		// Any Throwable, not just exceptions, leaves tradeCover null, so the panel still works
		// without FX trading and coverRequest skips the cover offer.
		try {
			tradeCover = new ICMPaymentsZARTradeCover(owner.getParentFrame(), this, payAway);
		} catch (Throwable t) {
			tradeCover = null;
		}
	}
	
	public JFrame getParentFrame() {
		return owner.getParentFrame();
	}
	
	public void setFromPanel(SBPanel fromPanel) {
		// A null argument is ignored, so an earlier from panel is kept.
		if (null != fromPanel)
			this.fromPanel = fromPanel;
	}
	
	public void setModeToCreate() throws DataSetException {
        // Clears the main fields, restores defaults, prefills a lone account and only then
        // switches to create mode, so setButtons and setupFields see the cleared screen. The
        // pay-away itself is not rebuilt here.
        initializeFields();
        setDefaults();
        setCurrencyUIState();
        changeOperatingMode(CREATING);
	}
	
    private void changeOperatingMode(int operationMode) {
        // Used for mode changes without a new deal. In MODIFY the cover snapshot is taken first;
        // setButtons runs before setupFields, which also switches the pay-away's mode.
        this.operationMode = operationMode;

        //setting up values for FX validation
        if (operationMode == MODIFY) {
            coverValidator.setOriginalValues(payAway);
        }
        setButtons();
        setupFields();

    }
    
    /**
     * operation mode has changed...load screen field and buttons accordingly
     * 
     */
    public void changeOperatingMode(int operationMode, MBOP_ZARDeal deal) {
        // The deal is loaded before buttons and fields are set because setButtons reads the status
        // text and doSpotCurrencyTest reads pay-away columns that initializePayment fills. A null
        // deal only changes the stored mode.
        this.operationMode = operationMode;

        if (deal != null) {
            //This must be executed first...loads data for operating mode onto screen
            initializePayment(deal,operationMode);
            setButtons();
            setupFields();
        }        
    }

    private void addListeners() {
    
        // The Modify button is wired to btnOK_actionPerformed as well; that handler branches on
        // operationMode, so in display mode it starts modify mode.
        btnFAccSelect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnFAccSelect_actionPerformed(e);
            }
        });
        btnBenSelect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBenSelect_actionPerformed(e);
            }
        });
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOK_actionPerformed(e);
            }
        });
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnNew_actionPerformed(e);
            }
        });
        btnModify.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOK_actionPerformed(e);
            }
        });
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCancel_actionPerformed(e);
            }
        });
        
        btnAudit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAudit_actionPerformed(e);
            }
        });
        btnVerify.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnVerify_actionPerformed(e);
            }
        });
        btnRelease.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRelease_actionPerformed(e);
            }
        });
        // The Release button also gets a property listener, so New and Release swap visibility
        // whenever Release's enabled state changes.
        btnRelease.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                btnRelease_propertyChange(e);
            }
        });
        btnAuthoriseC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAuthoriseC_actionPerformed(e);
            }
        });
        btnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });
         // Enables or clears the excon reference, date and dealer fields when the compliance type
         // changes.
         pnlComplianceDetails.addComplianceTypeItemListener(new ItemListener() {
                    public void itemStateChanged(ItemEvent e) {
                        pnlComplianceDetails_itemStateChanged(e);
                    }
                });
    }
    
    private void setContextHelp() {
        // Tooltip-style help texts; the two date fields tell the user to type dates as YYYYMMDD,
        // the same pattern buildMessage parses.
        txfCurrency.setContextHelp("Select the currency in you wish to finance from");
        btnFAccSelect.setContextHelp("Select the account from which you want to pay");
        btnBenSelect.setContextHelp("Select the required beneficiary who you are going to pay");
        txcAccount.setContextHelp("The account number displayed here is selected from the From Account List");
        txcBranch.setContextHelp("The branch number displayed here is inserted when you select your account number");
        txcPaymentNo.setContextHelp("Deal reference number generated by the system");
        txfStatRef.setContextHelp("This description will appear on your statement");
        txcAmount.setContextHelp("Enter the required amount for the pre selected currency");
        txfValueDate.setContextHelp("Enter date in format YYYYMMDD");
        txcCaptureDate.setContextHelp("Enter date in format YYYYMMDD");
    }
    
    private void setTabSequence() {
        // Only gives the value date field focus; the tab order itself is left to Swing.
        txfValueDate.requestFocus();
    }
    
    private void setupGrbPaymentDetails() {
        // Lays the payment fields out on a four-row grid. One GridBagConstraints object is reused,
        // so every change to insets, weightx or gridwidth must be undone after the cell it is
        // meant for. insIndent gives labels that open a second or third field pair a wider left
        // gap.
        grbPaymentDetails.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        Insets insNormal = new Insets(2, 15, 2, 5);
        Insets insIndent = new Insets(2, 30, 2, 5); //indented insets for second group of fields
        gbc.insets = insNormal;

        gbc.gridx = 0;
        gbc.gridy = 0;
        grbPaymentDetails.add(lblPaymentNo, gbc);
        gbc.gridx++;
        gbc.weightx = 0.5;
        grbPaymentDetails.add(txcPaymentNo, gbc);
        gbc.weightx = 0.0;
        gbc.gridx++;
        gbc.insets = insIndent;
        grbPaymentDetails.add(new SBLabel("Statement Reference"), gbc);
        gbc.insets = insNormal;
        gbc.gridx++;
        gbc.weightx = 0.5;
        // The statement reference spans three columns; gridwidth and weightx are reset straight
        // after so the next row starts from single, unweighted cells.
        gbc.gridwidth = 3;
        grbPaymentDetails.add(txfStatRef, gbc);
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;

        gbc.gridy++;
        gbc.gridx = 0;
        grbPaymentDetails.add(lblCaptureDate, gbc);
        gbc.gridx++;
        grbPaymentDetails.add(txcCaptureDate, gbc);
        gbc.gridx++;
        gbc.insets = insIndent;
        grbPaymentDetails.add(lblCurrency, gbc);
        gbc.insets = insNormal;
        gbc.gridx++;
        grbPaymentDetails.add(txfCurrency, gbc);
        gbc.gridx++;
        gbc.insets = insIndent;
        grbPaymentDetails.add(lblAmount, gbc);
        gbc.insets = insNormal;
        gbc.gridx++;
        grbPaymentDetails.add(txcAmount, gbc);

        gbc.gridy++;
        gbc.gridx = 0;
        grbPaymentDetails.add(lblValueDate, gbc);
        gbc.gridx++;
        grbPaymentDetails.add(txfValueDate, gbc);
        gbc.gridx++;
        gbc.insets = insIndent;
        grbPaymentDetails.add(lblAccount, gbc);
        gbc.insets = insNormal;
        gbc.gridx++;
        grbPaymentDetails.add(txcAccount, gbc);
        gbc.gridx++;
        gbc.insets = insIndent;
        grbPaymentDetails.add(lblBranch, gbc);
        gbc.insets = insNormal;
        gbc.gridx++;
        grbPaymentDetails.add(txcBranch, gbc);

        gbc.gridy++;
        gbc.gridx = 0;
        grbPaymentDetails.add(lblStatus, gbc);
        gbc.gridx++;
        gbc.gridwidth = 2;
        // The status field spans two columns and gets a wider right inset than insNormal; both are
        // restored for the cells that follow.
        gbc.insets = new Insets(2, 15, 2, 40);
        grbPaymentDetails.add(txfStatus, gbc);
        gbc.insets = insNormal;
        gbc.gridwidth = 1;
        gbc.gridx++;
        // Empty horizontal boxes act as spacers between the two selection buttons in the last row.
        grbPaymentDetails.add(Box.createHorizontalBox(), gbc);
        gbc.gridx++;
        gbc.weightx = 0.5;
        grbPaymentDetails.add(btnFAccSelect, gbc);
        gbc.weightx = 0.0;
        gbc.gridx++;
        grbPaymentDetails.add(Box.createHorizontalBox(), gbc);
        gbc.gridx++;
        gbc.weightx = 0.5;
        grbPaymentDetails.add(btnBenSelect, gbc);
    }
    
    private void addComponentsToThis() {
        // Nests the screen: the payment group box sits in an XYLayout at (5, 5) with width 1000,
        // wrapped in a FlowLayout panel; the beneficiary and compliance panels share a centred
        // flow row; the title goes north and the toolbar at the page end.
        pnlDetails.setLayout(new BorderLayout());
        paymentPanel.setLayout(new XYLayout());
        paymentPanel.add(grbPaymentDetails, new XYConstraints(5, 5, 1000, -1));

        JPanel pnlCenter = new JPanel();
        pnlCenter.setLayout(new FlowLayout());
        pnlCenter.add(paymentPanel);
        pnlDetails.add(pnlCenter, BorderLayout.NORTH);

        JPanel pnlBenAndCompliance = new JPanel();
        pnlBenAndCompliance.setLayout(new FlowLayout(FlowLayout.CENTER));
        pnlBenAndCompliance.add(bvpBenfic);
        pnlBenAndCompliance.add(pnlComplianceDetails);

        pnlDetails.add(pnlBenAndCompliance, BorderLayout.CENTER);

        JPanel pnlTitleTmp = new JPanel();
        pnlTitleTmp.setLayout(new BoxLayout(pnlTitleTmp,1));
        JPanel pnlTitle = new JPanel();
        pnlTitle.add(lblAllPayments);
        
        pnlTitleTmp.add(pnlTitle);
        
        JPanel jToolbar = new JPanel();
        jToolbar.setLayout(new FlowLayout(FlowLayout.TRAILING));
        // Buttons are added in the order they appear from left to right in a right-aligned row.
        jToolbar.add(btnAuthoriseC);
        jToolbar.add(btnOK);
        jToolbar.add(btnAudit);
        jToolbar.add(btnVerify);
        jToolbar.add(btnRelease);
        jToolbar.add(btnModify);
        jToolbar.add(btnNew);
        jToolbar.add(btnCancel);
        jToolbar.add(btnHelp);
        
        this.setLayout(new BorderLayout());
        this.add(pnlTitleTmp, BorderLayout.NORTH);
        this.add(pnlDetails, BorderLayout.CENTER);
        this.add(jToolbar, BorderLayout.PAGE_END); 

    }
    
    /**
     * Set default text field values
     */
    private void setDefaults() {
        // Fields filled by code (deal number, capture date, account, amount, branch) are made
        // read-only and disabled. The amount is right aligned with 2 decimals and at most 15
        // characters, the statement reference takes at most 30, the value date is required, and
        // compliance stays disabled until a beneficiary makes it applicable.
        btnOK.setEnabled(false);
        btnModify.setEnabled(false);
        btnBenSelect.setEnabled(false);
        txcPaymentNo.setEditable(false);
        txcCaptureDate.setEditable(false);
        txcAccount.setEditable(false);
        txcAmount.setEditable(false);
        txcAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        txcAmount.setDecimalPlaces(2);
        txcAmount.setMaxLength(15);
        txcBranch.setEditable(false);
        txcPaymentNo.setEnabled(false);
        txcPaymentNo.setHorizontalAlignment(SwingConstants.RIGHT);
        txcCaptureDate.setEnabled(false);
        txfValueDate.setEnabled(true);
        txcAccount.setEnabled(false);
        txcAmount.setEnabled(false);
        txfStatus.setEnabled(false);
        txcBranch.setEnabled(false);
        btnFAccSelect.setEnabled(false);
        txfCurrency.setEnabled(false);
        txfStatRef.setMaxLength(30);
        txfValueDate.setRequired(true);
        
        pnlComplianceDetails.enableAllFields(false);
    }
    
    private String getCurrentDate() throws MainframeConnectionException {
			// A MainframeConnectionException from here propagates out of jbInit and the
			// constructor.
			return SBOracleDates.getSystemsDate();
    }
        
    
    private String getCapturedDate(){
        return txcCaptureDate.getText();
    }

    public String getFromCurrency() {
        // Returns the settlement currency text, "ZAR" from jbInit unless a loaded deal replaced it
        // with its finance currency.
        return txfCurrency.getText();
    }
    
    /**
     * Only one account ?
     * Then pre populate from screen and update all
     */
    private void setCurrencyUIState() throws DataSetException {
        // Only when the lookup dialog holds exactly one account is that account prefilled: column
        // 2 gives the number, column 1 the branch and column 6 the residency indicator. With zero
        // or several accounts nothing changes.
        if (dlgFTAccountLookup.getNumberOfAccounts() == 1) {
            String accountNumber = dlgFTAccountLookup.getColumnData(2);
            Long.parseLong(accountNumber); // rejects a non-numeric account number
            String branchNumber = dlgFTAccountLookup.getColumnData(1);
            txcAccount.setText(accountNumber);
            txcBranch.setText(branchNumber);
            txcAmount.setText("0");
            // Keeps enableMainFields from switching the From Account List button on, since there
            // is no other account to pick.
            enableFAccSelect = false;            
            fromResidStatus = dlgFTAccountLookup.getColumnData(6);
        }
    }
    
    /**
     * Interface method
     * Called when changes have been made to child payaway components
     */
    public void dataChanged() {
        // Called by the pay-away after its data changes; in create and modify mode OK, New and the
        // cover button follow doSpotCurrencyTest.
        setButtons();
    }

    //******** UI Event Handlers *****************
    /**
     * Btnfaccselect_actionperformed.
     *
     * @param e java.awt.event.ActionEvent
     */
    void btnFAccSelect_actionPerformed(ActionEvent e) {
        // Opens the account lookup for the current currency and, on a confirmed pick, copies the
        // account into the screen, the pay-away and the excon selector, then lets the user pick a
        // beneficiary.
        try {
            int response;

            // The dialog is only shown when it has data; a result of 1 means the user confirmed a
            // row.
            if (dlgFTAccountLookup != null && dlgFTAccountLookup.isDataAvailable()) {
				dlgFTAccountLookup.show(txfCurrency.getText());
                response = dlgFTAccountLookup.getResult();
                if (response == 1) {
                    //populate account and branch numbers
                    String accountNumber = dlgFTAccountLookup.getColumnData(2);
                    Long.parseLong(accountNumber); // rejects a non-numeric account number
                    String branchNumber = dlgFTAccountLookup.getColumnData(1);
                    accountLimitAmount = dlgFTAccountLookup.getColumnData(5);

                    txcAccount.setText(accountNumber);
                    txcBranch.setText(branchNumber);
                    // The amount goes back to "0" because it belonged to the previous account.
                    txcAmount.setText("0");
                    payAway.setBOPAccountNumber(accountNumber);

                    fromResidStatus = dlgFTAccountLookup.getColumnData(6);
                    
                    //** If the from account and currency has changed,
                    //** make the necessary dual listing compliance changes.
                    exconAccountSelect.setFromAcc(accountNumber);
                    exconAccountSelect.setFromCurr(dlgFTAccountLookup.getColumnData(4)); // Account Type
                    exconAccountSelect.setFromResidentIndicator(fromResidStatus);
                    // Marks the debit side as supplied; the beneficiary pick later fills the
                    // credit side before setExconUIState asks whether compliance applies.
                    exconAccountSelect.setDebitDetails(true);
                    // Beneficiary selection is enabled only after an account is accepted here.
                    btnBenSelect.setEnabled(true);                                                           
                }
            }
        }
        catch (Exception ex) {
            // Any exception only clears the status bar. Because parseLong runs before any field is
            // written, a non-numeric account leaves the screen as it was.
            Session.showStatusMsg("");
        }
    }
    
    /**
     * Btnbenselect_actionperformed.
     *
     * @param e java.awt.event.ActionEvent
     */
    void btnBenSelect_actionPerformed(ActionEvent e) {

        try {
            // firstBenSelect is true only on the first pick in create mode and tells the selection
            // dialog to reuse the pay-away panel already shown; firstCreate is cleared so later
            // picks do not.
            boolean firstBenSelect = false;
            if (operationMode == CREATING && firstCreate) { //this will resuse old panel for payaway. if this is first click on ben sel with existing panel
                firstBenSelect = true;
                firstCreate = false;
            }

            ICMDlgBenSelection dlgBenSelection = ICMDlgBenSelection.invoke(new PaymentBeneficiaryModelZAR(),owner.getParentFrame(),"ZAR Beneficiary Selection",true,this, firstBenSelect);
            // A result of 1 means a beneficiary was chosen; the selected row comes back as a map
            // keyed by column names, and a missing key gives null.
            if (dlgBenSelection.getResult() == 1) {
                HashMap h = dlgBenSelection.getSelectedRow();
                if (h != null) {
                    if (payAway == null) {//ie. not currently processing a beneficiary
										try {
											payAway = new ICMPaymentsZARPayAway(
												bvpBenfic,
												this,
												bopC);
										} catch (DataSetException excp) {
											throw excp;
										}
												// A new pay-away also needs a new trade cover, which
												// is built around the pay-away instance.
												initTradeCover();
                    }
                    MBOP_ZAR_CFCBeneficiaryDetails benDetails = new MBOP_ZAR_CFCBeneficiaryDetails();
                    benDetails.setBeneficiaryCode((String) h.get("Beneficiary Code"));
                    benDetails.setBeneficiaryName((String) h.get("Beneficiary Name"));
                    benDetails.setBeneficiaryAddress((String) h.get("Beneficiary Address"));
                    benDetails.setBeneficiaryAddress1((String) h.get("Beneficiary Address 1"));
                    benDetails.setBeneficiaryAddress2((String) h.get("Beneficiary Address 2"));
                    benDetails.setBeneficiaryAddress3((String) h.get("Beneficiary Address 3"));
                    benDetails.setSwiftAddress((String) h.get("Swift Address"));
                    String sStatus = (String) h.get("Beneficiary Status");
                    // The status name from the list is turned into a code by ICMBeneficiaryStatus;
                    // both the name and the code are stored on the details.
                    String strStatCode = benStatus.getStatusCode(sStatus);
                    benDetails.setBeneficiaryStatus(sStatus);
                    
                    benDetails.setResidentialStatusCode(strStatCode);
                    benDetails.setBeneficiaryFaxNumber((String) h.get("Beneficiary Fax No"));
                    benDetails.setBeneficiaryBankersAccount((String) h.get("Beneficiary Bankers Account"));
                    benDetails.setBeneficiaryBankersAddress1((String) h.get("Beneficiary Bankers Address 1"));
                    benDetails.setBeneficiaryBankersAddress2((String) h.get("Beneficiary Bankers Address 2"));
                    benDetails.setBeneficiaryBankersAddress3((String) h.get("Beneficiary Bankers Address 3"));
                    benDetails.setBeneficiaryBankersName((String) h.get("Beneficiary Bankers Name"));
                    benDetails.setStatusCode((String) h.get("Status Code"));
                    benDetails.setStatus((String) h.get("Status"));
                    // The limit must be numeric text: new BigDecimal throws NumberFormatException
                    // on anything else, and that exception is not among those caught below.
                    benDetails.setBeneficiaryLimit(new BigDecimal((String) h.get("Beneficiary Limit")));
                    benDetails.setBeneficiaryCharges((String) h.get("Beneficiary Charges"));
                    benDetails.setLimitCurrency((String) h.get("Limit Currency"));
                    benDetails.setSortCode((String) h.get("Sort Code"));
                    benDetails.setDestinationSwift((String) h.get("Destination Swift"));
                    benDetails.setCountryCode((String) h.get("Country Code"));
                    benDetails.setReceiversCorrespondentAddress((String) h.get("Receivers Correspondent Address"));
                    benDetails.setSBSAInd((String) h.get("SBSA Ind"));
                    benDetails.setBeneficiaryType((String) h.get("Type"));
                    benDetails.setBeneficiaryCity((String) h.get("City"));
                    benDetails.setBeneficiaryState((String) h.get("State"));
                    benDetails.setBeneficiaryZipOrPostalCode((String) h.get("ZIP/Postal Code"));
                    benDetails.setBeneficiaryGender((String) h.get("Gender"));
                    benDetails.setBeneficiarySurname((String) h.get("Surname"));
                    benDetails.setBeneficiaryPassportNumber((String) h.get("Passport Number"));
                    benDetails.setBeneficiaryPassportCountry((String) h.get("Passport Country Code"));
                    setBeneficiaryType(benDetails.getBeneficiaryType());                    

                    // When the limit currency needs no bank-to-bank info, a chosen entry is reset
                    // to index 0 before the combo is disabled, so no stale choice is sent later.
                    boolean isBankToBankRequired = ICMDlgBenSelection.isBankToBankInfoRequired(benDetails.getLimitCurrency());
                    if(false == isBankToBankRequired && payAway.cboBankToBank.getSelectedIndex()>0)
                      payAway.cboBankToBank.setSelectedIndex(0);
                    payAway.cboBankToBank.setEnabled(isBankToBankRequired);
                    payAway.setBankToBankInfoRequired(isBankToBankRequired);
                    
                    zarDeal = new MBOP_ZARDeal();
                    // Each pick starts a fresh deal; the account text must be all digits for
                    // BigInteger, which btnFAccSelect_actionPerformed checks with parseLong.
                    zarDeal.setAccountNumber(new BigInteger(txcAccount.getText()));
                    zarDeal.setBeneficiaryDetails(benDetails);

                    // The pay-away shows the new deal; it may throw PayAwayInWrongModeException,
                    // which is reported below.
                    payAway.newPayment(zarDeal);
                    
                    //------------------------------------------- for BOPDetails
                    sCountryCode = (String) h.get("Country Code");
                    toAccountType = (String) h.get("Limit Currency");
                    toResidStatus = (String) h.get("Beneficiary Status");
                    destSwiftAddr = (String) h.get("Destination Swift");
                    beneficiarySBSAInd = (String)h.get("SBSA Ind");
                    // Any limit currency other than "ZAR" counts as "CFC"; for example "USD"
                    // becomes "CFC" for the BOP decision and the compliance test.
                    if (!toAccountType.equals("ZAR"))
                        toAccountType = "CFC";
                        
                    //----------------------------------------------------------------- for Dual Excon
                    exconAccountSelect.setSBSAInd(beneficiarySBSAInd);
                    exconAccountSelect.setToAcc((String) h.get("Beneficiary Bankers Account"));
                    exconAccountSelect.setToCurr((String) h.get("Limit Currency"));
                    exconAccountSelect.setCreditDetails(true);
                    // Compliance fields are only set up for a CFC beneficiary whose SBSA Ind is
                    // "Y"; other picks leave the compliance panel as it was.
                    if (toAccountType.equals("CFC") && "Y".equalsIgnoreCase(beneficiarySBSAInd))
                        setExconUIState();                                            
                    //-----------------------------------------------------------------
                }
                
                if (payAway != null)
                    payAway.checkGetRateButton();
            }
			else{
				// The user closed the dialog without a pick, so the next click is treated as the
				// first one again.
				firstCreate = true;
			}
        }
			catch (MainframeConnectionException ex) {
        	// Connection, wrong-mode and data set failures are shown as errors; the screen keeps
        	// whatever was set before the failure.
        	SBException.showError(ex.getMessage());
      } catch (PayAwayInWrongModeException ex) {
          SBException.showError(ex);
      } catch (DataSetException ex){
          SBException.showError(ex);
      }

    }
    
    /**
     * Our OK button detected.
     *
     * @param e java.awt.event.ActionEvent
     */
    synchronized void btnOK_actionPerformed(ActionEvent e) {
        try {
            // OK is disabled while the handler runs and the method is synchronized, so a second
            // click cannot start a second send; the finally block enables it again after any path.
            btnOK.setEnabled(false);
            
            switch (operationMode) {
                case CREATING :
                    // Create path: valid fields, then the beneficiary type dialog and the cover
                    // request must both succeed before the passport check and the create message;
                    // if any step fails the panel stays in create mode.
                    if (validScreenFields()) {
						if (benType() && coverRequest()) {
							
							ICMDlgBOPDetails dlg = payAway.getBOPDetails();
							// Compares the beneficiary passport number with the third-party
							// passport entered in the BOP details dialog and shows an error when
							// they match, ignoring case.
							if (dlg != null && dlg.getBOPDetailsView().thirdParty != null)
								if (this.getBeneficiaryPassportNumber().equalsIgnoreCase(dlg.getBOPDetailsView().thirdParty.getPassPortNumber()))
									MessageBox.error(this, "The Beneficiary Passport Number cannot be equal to the Third Party Beneficiary Passport");
						
                        if (sendCreateMessage()) {
                            if (fromPanel != null) {
                                
                                if (fromPanel instanceof ICMPaymentsZARDetails) {
                                    addPaymentToDetailsScreen((ICMPaymentsZARDetails) fromPanel);
                                }
                                //go to display mode
                                changeOperatingMode(DISPLAY);
                                changeStatus(SBConstants.VALIDATION_ADD.getCode());
                            }
                            else {
                                //no selection or details screen to display new payment in
                                changeOperatingMode(DISPLAY);
                                changeStatus(SBConstants.VALIDATION_ADD.getCode());
                            }
                        }
                        }
                  }
                    break;
                case MODIFY :
                    if (validScreenFields()) {
							// Modify path: validate checks the edited pay-away against the
							// snapshot taken when modify mode started.
							String currency = txfCurrency.getText().toString().trim();
							int validationResult = coverValidator.validate(payAway, currency);
							// WARN_1 stops the modify with an error dialog and nothing is sent.
							if (validationResult == ICMPaymentsZARCoverValidator.FXCOVER_VALIDATION_WARN_1) {
								JOptionPane.showMessageDialog(
									this,
									ICMPaymentsZARCoverValidator.MESSAGE_WARN_1,
									"Error",
									JOptionPane.ERROR_MESSAGE);
							} else {
								if (benType()) {
									// The WARN_2 variants are only shown as information; the
									// modify then goes ahead.
									if (isWarn2(validationResult)) {
										JOptionPane.showMessageDialog(
											this,
											getWarn2Message(validationResult),
											"Message",
											JOptionPane.INFORMATION_MESSAGE);
									}
                        // Round the settlement amount to two decimal places
                        BigDecimal bgd = new BigDecimal(payAway.getColumnData(-1, 3));
                        txcAmount.setText(String.valueOf(bgd.setScale(2, BigDecimal.ROUND_HALF_UP)));
                        
                        if (sendModifyMessage()) {
                            if (fromPanel != null) {
                                if (fromPanel instanceof ICMPaymentsZARDetails) {
                                    updateToDetailsScreen((ICMPaymentsZARDetails) fromPanel);
                                }
                            }
                            //display updated payment
                            changeOperatingMode(DISPLAY);
                        }
                    }
					            }
                    }
                    break;
                case DISPLAY :
                    // In display mode OK, reached through the Modify button, switches to modify;
                    // stayHere makes Cancel come back to display.
                    changeOperatingMode(MODIFY);
                    stayHere = true;
                    break;
            }
        }
        finally {
            btnOK.setEnabled(true);
        }
    }
    private boolean isWarn2(int validationResult) {
      // True for the spot, forward and generic second-level warnings returned by
      // coverValidator.validate.
      return (validationResult == ICMPaymentsZARCoverValidator.FXCOVER_VALIDATION_WARN_2_SPOT ||
        validationResult == ICMPaymentsZARCoverValidator.FXCOVER_VALIDATION_WARN_2_FORWARD ||
        validationResult == ICMPaymentsZARCoverValidator.FXCOVER_VALIDATION_WARN_2_GENERIC);
    }

    private String getWarn2Message(int validationResult) {
      String message;
      // Spot and forward results get their own message; every other code gets the generic one, so
      // callers test isWarn2 first.
      if (validationResult == ICMPaymentsZARCoverValidator.FXCOVER_VALIDATION_WARN_2_SPOT) {
        message =  ICMPaymentsZARCoverValidator.MESSAGE_WARN_20;
      } else if (validationResult == ICMPaymentsZARCoverValidator.FXCOVER_VALIDATION_WARN_2_FORWARD) {
        message =  ICMPaymentsZARCoverValidator.MESSAGE_WARN_21;
      } else {
        message =  ICMPaymentsZARCoverValidator.MESSAGE_WARN_22;
      }
      return message;
    }

    protected void pnlComplianceDetails_itemStateChanged(ItemEvent e) {
        // Only "EXCON_APPROVAL" opens the excon reference, date and authorised dealer fields; any
        // other type, or none, disables them and resets the other fields.
        String selComType = pnlComplianceDetails.getComplianceType();
        if (selComType != null && selComType.equals("EXCON_APPROVAL")) {
            pnlComplianceDetails.enableExconReferenceNumber(true);
            pnlComplianceDetails.enableExconDate(true);
            pnlComplianceDetails.enableAuthDealer(true);
        }
        else {
            pnlComplianceDetails.enableExconReferenceNumber(false);
            pnlComplianceDetails.enableExconDate(false);
            pnlComplianceDetails.enableAuthDealer(false);
            pnlComplianceDetails.resetOtherFields();
        }
    }
    
    /**
     * Btnnew_actionperformed.
     *
     * @param e java.awt.event.ActionEvent
     */
    void btnNew_actionPerformed(ActionEvent e) {
        // Resets the pay-away, then asks the owner to show a new create panel that keeps the same
        // from panel.
        firstCreate = true;
        try {
            resetPayments();
            owner.displayICMPaymentsZARCreate(fromPanel); //reseting entire panel with preserving from panel
        }
        catch (MainframeConnectionException ex) {
            SBException.showError(ex);
        }
        catch (DataSetException ex) {
            SBException.showError(ex);
        }
        catch (InstantiationException ex) {
            SBException.showError(ex);
        }
    }
    
    protected void setExconUIState() {
        // When compliance applies to "CFC" the panel is enabled with the selector's compliance
        // types and dealers, but the reference, date and dealer fields stay disabled until
        // "EXCON_APPROVAL" is chosen; otherwise the whole compliance panel is disabled.
        if(exconAccountSelect.isComplianceApplicable("CFC")) {
            pnlComplianceDetails.enableAllFields(true);
            pnlComplianceDetails.setComplianceTypes(exconAccountSelect.getComplianceTypes());
            pnlComplianceDetails.setAuthDealer(exconAccountSelect.getAuthorisedDealer());
            pnlComplianceDetails.enableExconReferenceNumber(false);
            pnlComplianceDetails.enableExconDate(false);
            pnlComplianceDetails.enableAuthDealer(false);                                   
        }
        else
            pnlComplianceDetails.enableAllFields(false);
    }

    private void setButtons() {
        // Sets the button states for the current mode. In create and modify mode OK, New and the
        // pay-away cover button follow doSpotCurrencyTest, and the status-driven buttons are
        // disabled.
        switch (operationMode) {
            case CREATING :
                if (doSpotCurrencyTest()) {
                    btnOK.setEnabled(true);
                    btnNew.setEnabled(true);
                    payAway.setEnabledBtnCover(true);
                }
                else {
                    btnOK.setEnabled(false);
                    btnNew.setEnabled(false);
                    payAway.setEnabledBtnCover(false);
                }
                // While editing, OK takes the place of Modify in the toolbar.
                btnModify.setVisible(false);
                btnOK.setVisible(true);
                btnCancel.setText("Cancel");
                btnModify.setEnabled(false);
                btnVerify.setEnabled(false);
                btnAudit.setEnabled(false);
                btnAuthoriseC.setEnabled(false);
                btnRelease.setEnabled(false);
                break;
            case MODIFY :
                btnModify.setVisible(false);
                btnOK.setVisible(true);
                if (doSpotCurrencyTest()) {
                    btnOK.setEnabled(true);
                    btnNew.setEnabled(true);
                    payAway.setEnabledBtnCover(true);
                }
                else {
                    btnOK.setEnabled(false);
                    btnNew.setEnabled(false);
                    payAway.setEnabledBtnCover(false);
                }
                btnCancel.setText("Cancel");
                btnVerify.setEnabled(false);
                btnAudit.setEnabled(false);
                btnAuthoriseC.setEnabled(false);
                btnRelease.setEnabled(false);
                break;
            case DISPLAY :
                // In display mode Modify replaces OK and Cancel reads Back; ca.getStatusCode turns
                // the status text back into a code, and each status button decides from that code
                // whether it can be used.
                btnOK.setVisible(false);
                btnModify.setVisible(true);
                btnCancel.setText("Back");
                //check if mods allowed 
                String status = ca.getStatusCode(txfStatus.getText());
                btnModify.setButton(status);
                btnVerify.setButton(status);
                btnAudit.setButton(status);
                btnAuthoriseC.setButton(status);
                btnRelease.setButton(status);
                break;
        }
    }

    /**
     * Returns false on any reported failure. An unexpected exception is shown as a message
     * and also returns false.
     */
    private boolean sendCreateMessage() {
        // Fetches the additional account data, builds the create deal, sends it as a DTO and loads
        // the reply into the screen. Any reported error or unexpected exception leads to false.
        boolean success = true;       

				try {
					// Column 16 of the pay-away holds the beneficiary code; passing true sends "Y"
					// as the TRANSACTION_NO parameter.
					SBData result = getAdditionalMessInfo(payAway.getColumnData(-1, 16), true);
					if (result.hasError()) {
						success = false;
						SBException.showError(result.getError());
					} 
					else {
						// The orb reply is read field by field inside buildMessage to fill the
						// applicant and fee data of the deal.
						zarDeal = buildCreateMessage(result);
                ZARDealDTO dto = DTOAssembler.convertToDTO(zarDeal);
                SBHTTPDataWrapper createZarDeal = new SBHTTPDataWrapper();
                createZarDeal.setOper(SBUser.getOperID());
                createZarDeal.setUser(SBUser.getUser());
                createZarDeal.setProcessObject(dto);

                SBHTTPDataWrapper wrapper = CommsUtil.callMiddleTier(createZarDeal, CommsUtil.getCreateDealMessageClass());
                // An error code of -1 from the middle tier marks a failed create, and any other
                // code counts as a successful response.
                if (wrapper.getErrorCode() == -1){
                    success = false;
                    SBException.showError(wrapper.getErrorMessage());
                } 
                else {
                    try{
                        // If the reply cannot be converted, the exception is printed and zarDeal
                        // keeps the deal that was sent.
                        zarDeal = EntityAssembler.convertToEntity((ZARDealDTO)wrapper.getProcessObjectObject());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    txcAmount.setText(zarDeal.getPaymentAmount().toString());
                    String num = zarDeal.getDealNumber().toString();
                    txcPaymentNo.setText(num);
                    
                    // The success message is only shown when a non-blank deal number came back.
                    if (null != num && num.trim().length() > 0) {
                        MessageBox.information(this, "Deal created successfully.");
                    }

                    try {
                        changeStatus(zarDeal.getDealStatusCode());
                        // Column 8 receives the conversion rate of the returned deal; coverRequest
                        // later compares that column with "1.00".
                        payAway.updateColumn(8, zarDeal.getBeneficiaryDetails().getConversionRate());
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        } 
        catch (Exception ex) {
            // Any exception in building or sending is printed and reported as a failed create.
            ex.printStackTrace();
            success = false;
            MessageBox.information(this, "Failed to create Deal");
        }

        return success;
	
    }
		
		private MBOP_ZARDeal buildCreateMessage(SBData result) {

			// Takes the deal from the pay-away, stamps the create message id and lets buildMessage
			// fill in the rest.
			Session.showStatusMsg("Processing request..."); 
			zarDeal = payAway.getDeal();
			zarDeal.setMessageId("O ICM ZAR ADD PAYMENT");
			zarDeal = buildMessage(zarDeal, "Create", result);
			return zarDeal;	
		}
		
		private MBOP_ZARDeal buildModifyMessage(SBData requestData) {

			// Same as buildCreateMessage but with the amend message id and the modify flag set
			// before buildMessage runs.
			zarDeal = payAway.getDeal();
			zarDeal.setMessageId("O ICM ZAR AMEND PAYMENT");
			zarDeal.setModify(true);
			zarDeal = buildMessage(zarDeal, "Modify", requestData);
			return zarDeal;	
		}
		
		private MBOP_ZARDeal buildMessage(MBOP_ZARDeal zarDeal, String mode, SBData requestData) {
        // Fills the deal from the screen, the pay-away columns and the orb reply, and mirrors the
        // reply's applicant and fee fields into pay-away columns 29 to 47. Any exception is shown
        // as a message and gives null.
        String tranRefNo = "";
        try {

            zarDeal.setUserId(SBUser.getUser()); 
            zarDeal.setUniqueDealId("");
            zarDeal.setOperatorId(SBUser.getOperID()); 


            // The string is compared by reference; it matches because buildModifyMessage passes
            // the literal "Modify", and identical string literals are the same object in Java.
            if (mode == "Modify") {
                zarDeal.setDealNumber(new BigInteger(txcPaymentNo.getText()));
                zarDeal.setRetrieve(false);
                // Only a modify sends the deal number from the screen, clears the retrieve flag
                // and reports whether the BOP details were changed.
                zarDeal.setBopDetailsChanged(payAway.dlgBOPDetails.isBopDetailsModified());
            }

            // Account and branch text must be numeric; otherwise BigInteger or Integer throws and
            // the catch below returns null.
            zarDeal.setAccountNumber(new BigInteger(txcAccount.getText()));
            zarDeal.setFinanceCurrencyCode(txfCurrency.getText()); 
            zarDeal.setBranchNumber(new Integer(txcBranch.getText())); 

            SimpleDateFormat df = new SimpleDateFormat();
            df.applyPattern("yyyyMMdd");
						df.setTimeZone(TimeZone.getTimeZone(LocalServerTimeZone));
            // The value date text is parsed with the yyyyMMdd pattern in the Johannesburg zone,
            // matching the format loadMainScreen writes.
            zarDeal.setValueDate(df.parse(txfValueDate.getText()));
            
            MBOP_ZAR_CFCBeneficiaryDetails ben = zarDeal.getBeneficiaryDetails();

            zarDeal.setStatementReference(txfStatRef.getText()); 
            zarDeal.setCaptureUserLevel("");
    
            // Pay-away column 3 holds the amount, 4 the spot cover number, 5 the FEC number and 12
            // the FEC info.
            String amount = payAway.getColumnData(-1, 3);
            ben.setPaymentAmount(new BigDecimal(amount));
            ben.setSpotCoverNumber(payAway.getColumnData(-1, 4));
            ben.setFecNumber(payAway.getColumnData(-1, 5));
						ben.setFECInfo(payAway.getColumnData(-1, 12));
            ben.setCorrBankAcc("");
            zarDeal.setRec_corr_addr1("");
            zarDeal.setRec_corr_addr2("");
            zarDeal.setRec_corr_addr3("");
            zarDeal.setRec_corr_addr4("");

						// The details of payment come from row 0, column 10 of the pay-away, not
						// from the current row (-1).
						zarDeal.setDetails_of_payment(payAway.getColumnData(0, 10));

            ben.setBeneficiaryCharges(payAway.getColumnData(-1, 25));
            // A null combo selection is sent as an empty string.
            zarDeal.setBank_to_Bank_Info(null == payAway.cboBankToBank.getSelectedItem() ?  ""  :  payAway.cboBankToBank.getSelectedItem().toString());

            //Update for bank to bank
            boolean isBankToBankInfRequired = ICMDlgBenSelection.isBankToBankInfoRequired(ben.getLimitCurrency());
            // Repeats the bank-to-bank check from the beneficiary pick, so a selection that is no
            // longer needed is reset to index 0 before sending.
            if(false == isBankToBankInfRequired && payAway.cboBankToBank.getSelectedIndex()>0){
              payAway.cboBankToBank.setSelectedIndex(0);
            }
            payAway.cboBankToBank.setEnabled(isBankToBankInfRequired);
            payAway.setBankToBankInfoRequired(isBankToBankInfRequired);
            zarDeal.setDealInstructionId(payAway.getColumnData(-1, 0));

            // Type, name and surname come from this panel, as last set by the beneficiary type
            // dialog or a loaded deal.
            ben.setBeneficiaryType(this.getBeneficiaryType());
            ben.setBeneficiaryName(this.beneficiaryName);
            ben.setBeneficiarySurname(this.beneficiarySurname);
            zarDeal.setBeneficiaryDetails(ben);
            
            //Response message
						if (requestData != null) {
							// The first reply field is the transaction reference; when it is empty
							// or a single space the reference loaded with the deal is used
							// instead.
							tranRefNo = (String) requestData.nextField();
							if (tranRefNo.equals("") || tranRefNo.equals(" "))
							  tranRefNo = this.trnRefNo;
						} else
							tranRefNo = trnRefNo;
            // The reply is read strictly by position: each nextField call consumes one field, so
            // adding or removing a call shifts every later value.
            String forAgent = requestData.nextField();
            String applicantName = requestData.nextField();
            String applicantAddr1 = requestData.nextField();
            String applicantAddr2 = requestData.nextField();
            String applicantAddr3 = requestData.nextField();
            String applicantPost = requestData.nextField();
            //start fee info
            String chargeInd = requestData.nextField();

        		requestData.nextField();
            String advalPerc = requestData.nextField();

        		// Fifteen reply fields are skipped here to reach the applicant surname and date of
        		// birth.
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();

            String applicantSurname = requestData.nextField();
            String DOB = requestData.nextField();
        		// Five more fields are skipped before the geographic area.
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();
        		requestData.nextField();

            String geogArea = requestData.nextField();

            String popIbt = requestData.nextField();

            String chargeAcc = requestData.nextField(); 
            String chargeIbt = requestData.nextField();

        		// Two fields are skipped; the next one is the residency status.
        		requestData.nextField();
        		requestData.nextField();

        		String residencyStatus = requestData.nextField();
            // The customer branch comes from the screen, not from the reply.
            String custIbt = txcBranch.getText();

            zarDeal.setTranRefNo(tranRefNo);
            
 			// Each reply value is set on the deal and also written to a pay-away column (29 for
 			// the agent up to 47 for the POP branch), so the pay-away holds the same applicant
 			// data that was sent.
 			zarDeal.setForAgent(forAgent);
			payAway.setColumnData(29, forAgent);
			zarDeal.setCustIbt(custIbt);
            zarDeal.setCustomerName(applicantName);
            payAway.setColumnData(30, applicantName);
			zarDeal.setCustomerAddr1(applicantAddr1);
			payAway.setColumnData(32, applicantAddr1);
			zarDeal.setCustomerAddr2(applicantAddr2);
			payAway.setColumnData(33, applicantAddr2);
			zarDeal.setCustomerAddr3(applicantAddr3);
			payAway.setColumnData(34, applicantAddr3);
			zarDeal.setCustomerPost(applicantPost);
			payAway.setColumnData(35, applicantPost);

			zarDeal.setResidencyStatusIndicator(residencyStatus);
			payAway.setColumnData(36, residencyStatus);

			zarDeal.setChargeInd(chargeInd);
			payAway.setColumnData(37, chargeInd);
			zarDeal.setAdvalPerc(advalPerc);
			payAway.setColumnData(38, advalPerc);
			zarDeal.setChargeIbt(chargeIbt);
			payAway.setColumnData(39, chargeIbt);
			zarDeal.setChargeAccType("");
			payAway.setColumnData(40, "");
			zarDeal.setChargeAcc(chargeAcc);
			payAway.setColumnData(41, chargeAcc);



			zarDeal.setErrorDescription("");
            zarDeal.setRegBirthDate(DOB);
			payAway.setColumnData(42, DOB);

            zarDeal.setGeogArea(geogArea);
			payAway.setColumnData(43, geogArea);

			zarDeal.setMarketCode("");
			payAway.setColumnData(44, "");

            zarDeal.setCommision("");
			payAway.setColumnData(45, "");
			payAway.setColumnData(46, applicantSurname);
			zarDeal.setApplicantSurname(applicantSurname);
			zarDeal.setPopIBT(popIbt);

			payAway.setColumnData(47, popIbt);

			// When no account was picked in the dialog during this session, the limit comes from
			// the lookup dialog's column 5.
			if (null == accountLimitAmount) {
				accountLimitAmount = dlgFTAccountLookup.getColumnData(5);
			}
			zarDeal.setLimitAmount(new BigDecimal(accountLimitAmount));
            zarDeal.setPrefIbc(payAway.getIBCCode());

            // dual listing compliance
            zarDeal.setExconComplianceType(pnlComplianceDetails.getComplianceType());
            
            // The excon date is only parsed when the compliance panel holds text, using the same
            // yyyyMMdd formatter.
            String s = pnlComplianceDetails.getExconDate();
            if (null != s && !s.equals("")) {
                zarDeal.setExconDate(df.parse(pnlComplianceDetails.getExconDate()));
            }       

            zarDeal.setExconrefNumber(pnlComplianceDetails.getExconReferenceNumber());
            zarDeal.setAuthorisedDealer(pnlComplianceDetails.getAuthDealer()); //Selected auth dealer
          	zarDeal.setTransactionBOPDetails(payAway.getBOPDetails().getBopDetailList());
        }
       
        catch (Exception ex) {
            // The error is printed, a message is shown and null is returned to the caller.
            ex.printStackTrace();
            MessageBox.information(this, "Failed to send Deal");
						return null;
        }
        
        return zarDeal;
    }
    
    /**
	 * Requests the additional account payment information for the given beneficiary.
	 */
	public SBData getAdditionalMessInfo(
		String beneficiaryNo,
		boolean isModify) {

			// Builds the "N ICM GET RAND ACCOUNT PAYMENT INFO" request with user, operator,
			// transaction flag, beneficiary number, currency and account, each passed through
			// SBUtils.formatString with the width given as its last argument.
			String accountNumber = txcAccount.getText();

			SBParams sbParams = new SBParams();	


					sbParams.setMessageId("N ICM GET RAND ACCOUNT PAYMENT INFO");
					sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
					sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
					String isNewTransaction = "N";
					// isModify false sends "N" and true sends "Y"; both callers in this panel pass
					// true.
					if (isModify == false)
						isNewTransaction = "N";
					else
						isNewTransaction = "Y";
					sbParams.addParam("TRANSACTION_NO", isNewTransaction);
					sbParams.addParam("BENEFICIARY-NO", SBUtils.formatString(beneficiaryNo.trim(), 0, 16));
					// Pay-away column 13 holds the beneficiary currency and column 21 the
					// beneficiary bankers account.
					sbParams.addParam("BENEFICIARY_CURRENCY", SBUtils.formatString(payAway.getColumnData(-1, 13).trim(), 0, 3));						
					sbParams.addParam("BENEFICIARY_account", SBUtils.formatString(payAway.getColumnData(-1, 21).trim(), 0, 35));	
					sbParams.addParam("ACCOUNT-NO", SBUtils.formatString(accountNumber, 1, 17));

			// The orb call returns the reply synchronously; callers check hasError before reading
			// its fields.
			SBData result =  IcmSession.getSBOrbClient().getData(sbParams);
			return result;
	}

    protected String[] divideLine(int length, String srcStr) {
        // Splits text into up to six chunks of the given length. Every full-length chunk is passed
        // to replaceLastSpaceWithAsterix and the last partial chunk is kept as is. For example,
        // length 25 and 60 characters give chunks 0-24, 25-49 and 50-59, with entries 3 to 5 left
        // empty.
        String[] sAddress = {
            "", "", "", "", "", ""
        };
        if (srcStr.length() >= length) {
            sAddress[0] = srcStr.substring(0, length);
            sAddress[0] = replaceLastSpaceWithAsterix(sAddress[0]);
            if (srcStr.length() >= 2 * length) {
                sAddress[1] = srcStr.substring(length, 2 * length);
                sAddress[1] = replaceLastSpaceWithAsterix(sAddress[1]);
                if (srcStr.length() >= 3 * length) {
                    sAddress[2] = srcStr.substring(2 * length, 3 * length);
                    sAddress[2] = replaceLastSpaceWithAsterix(sAddress[2]);
                    if (srcStr.length() >= 4 * length) {
                        sAddress[3] = srcStr.substring(3 * length, 4 * length);
                        sAddress[3] = replaceLastSpaceWithAsterix(sAddress[3]);
                        if (srcStr.length() >= 5 * length) {
                            sAddress[4] = srcStr.substring(4 * length, 5 * length);
                            sAddress[4] = replaceLastSpaceWithAsterix(sAddress[4]);
                            if (srcStr.length() >= 6 * length) {
                                sAddress[5] = srcStr.substring(5 * length, 6 * length);
                                sAddress[5] = replaceLastSpaceWithAsterix(sAddress[5]);
                            }
                            else {
                                sAddress[5] = srcStr.substring(5 * length);
                            }
                        }
                        else {
                            sAddress[4] = srcStr.substring(4 * length);
                        }
                    }
                    else {
                        sAddress[3] = srcStr.substring(3 * length);
                    }
                }
                else {
                    sAddress[2] = srcStr.substring(2 * length);
                }
            }
            else {
                sAddress[1] = srcStr.substring(length);
            }
        }
        else {
            // Text shorter than one chunk is returned whole in the first entry.
            sAddress[0] = srcStr;
        }
        return sAddress;
    }
    
    protected boolean isNewYear() {
        // Reads the year from the first four characters of the value date, so the text must start
        // with four digits; validScreenFields checks the date before calling this.
        String valueDate = txfValueDate.getText();
        boolean bRet = false;
        String year = valueDate.substring(0, 4);
        int iYear = Integer.valueOf(year).intValue();
        if (iYear >= 2002) {
            bRet = true;
        }
        return bRet;//return true if the year is 2002 or later
    }
    
    /**
     * Validate the screen fields, the beneficiary status and limit,
     * the bank to bank info and the compliance details
     */
    boolean validScreenFields() {
        // Checks run in order and stop at the first failure: value date, legacy currency,
        // statement reference, account, beneficiary status, amount against the beneficiary limit,
        // then bank-to-bank info and compliance. Each failure shows a message and moves focus
        // where it can.
        boolean payAwaysValid = false;

				try {
            if (true == validValueDate(txfValueDate.getText())) {
                if (isNewYear() && (payAway.isLegacy() == true)) {
                    MessageBox.error(this, "Payments for EURO Legacy currencies are not valid beyond 20020101");
                    btnBenSelect.requestFocus();
                }
                else {
                    // validInput returns 0 for valid input; other codes are turned into text by
                    // Validation.getErrMsg.
                    int intMorA = txfStatRef.validInput();
                    if (intMorA == 0) {
                        if (!txcAccount.getText().equals("")) {
                            // The status code is "ERROR" when loadPayAways could not confirm the
                            // beneficiary, so an unconfirmed beneficiary blocks the save with its
                            // status text.
                            String checkStatus = zarDeal.getBeneficiaryDetails().getStatusCode();
                            if (checkStatus.equalsIgnoreCase("ERROR")) {
								MessageBox.error(this, zarDeal.getBeneficiaryDetails().getStatus());
                            }
                            else {
                                String BeneficiaryLimit = "";
                                String OurAmount = payAway.getColumnData(-1, 3);
                                BeneficiaryLimit = zarDeal.getBeneficiaryDetails().getBeneficiaryLimit().toString();

                                // The pay-away compares the amount in column 3 with the
                                // beneficiary limit, both passed as text.
                                if (payAway.validScreenFields(OurAmount, BeneficiaryLimit)) {
									payAwaysValid = true;
                                }
                            }
                        } else {
                            MessageBox.error(this, "Account number is required");
                            txcAccount.requestFocus();
                        }
                    } else {
                        String errMsg = Validation.getErrMsg(intMorA);
                        MessageBox.error(owner.getParentFrame(), errMsg);
                        txfStatRef.requestFocus();
                    }
                }
            }
            else {
                txfValueDate.requestFocus();
            }
            // Bank-to-bank info is only required when the combo is enabled, i.e. when the
            // beneficiary's limit currency needs it.
            if(payAwaysValid && payAway.cboBankToBank.isEnabled()){
              if(null == payAway.cboBankToBank.getSelectedItem() || payAway.cboBankToBank.getSelectedItem().toString().trim()
                                                                                                .length() == 0){
                payAwaysValid = false;
                MessageBox.error(this, "Bank to Bank Info is required");
                payAway.cboBankToBank.requestFocus();
              }
            }
            
            //Check the compliance
            if(payAwaysValid)
                payAwaysValid = pnlComplianceDetails.validateFields();
        }
        catch (MainframeConnectionException ex) {
            // A connection failure from validValueDate is shown and the method returns false.
            SBException.showError(ex);
        }

        return payAwaysValid;
    }

    /**
     * Add new payment to details screen from selection
     * for display or processing
     */
    private void addPaymentToDetailsScreen(ICMPaymentsZARDetails detailsScreen) {
        // Keys are details-screen column numbers: 0 value date, 1 deal number, 2 statement
        // reference, 4 status, 5 branch, 6 account, 7 currency, 8 amount, 11 release level;
        // columns 3, 9 and 10 are not set.
        HashMap h = new HashMap();
        h.put(new Integer(7), payAway.getColumnData(-1, 13)); //settlement currency
        h.put(new Integer(6), txcAccount.getText()); //account number
        h.put(new Integer(2), txfStatRef.getText()); //statement reference
        h.put(new Integer(5), txcBranch.getText()); //branch
        h.put(new Integer(8), new BigDecimal(payAway.getColumnData(-1, 3))); //amount
        h.put(new Integer(1), txcPaymentNo.getText()); //deal number
        h.put(new Integer(4), txfStatus.getText()); //status
        h.put(new Integer(0), txfValueDate.getText()); //value date
        h.put(new Integer(11), releaseLevel); //release level

        detailsScreen.addRow(h);
    }
    
    public void changeStatus(String status) {
        // An empty code clears the field, "RE" shows the description loaded with the deal, and any
        // other code is looked up through SBConstantsAccess. Each status button then decides from
        // the code whether it can be used.
        paymentStatus = status;
        if (status.equals("")) {
            txfStatus.setText(status);
        } else if (status.equals("RE")) {
            txfStatus.setText(statusDesc);
        } else {
            txfStatus.setText(ca.getStatusDescription(status));
        }
        btnModify.setButton(paymentStatus);
        btnVerify.setButton(paymentStatus);
        btnAudit.setButton(paymentStatus);
        btnAuthoriseC.setButton(paymentStatus);
        btnRelease.setButton(paymentStatus);

        //update details panel if applicable
        if (fromPanel instanceof ICMPaymentsZARDetails && operationMode != CREATING) {//payment must not be in creating mode to update details panel
            updateStatusToDetailsScreen((ICMPaymentsZARDetails) fromPanel);
        }
    }
    
    /**
     *updating the details screen with a new status
     */
    private void updateStatusToDetailsScreen(ICMPaymentsZARDetails detailsScreen) {
        // Passes the raw status code, not the text shown on this screen.
        detailsScreen.changeStatus(paymentStatus);
    }
    
		private boolean sendModifyMessage() {
			
			// Fetches the additional account data, builds the amend deal, sends it and loads the
			// reply's amount, status and spot cover number. A reply error or an error from the
			// data fetch gives false.
			boolean success = true;
			ZARDealDTO zarDealDTO = null;
			SBHTTPDataWrapper wrapper = new SBHTTPDataWrapper();
			SBData msg = new SBData();
			String beneficiaryNo = payAway.getColumnData(-1, 16);
			
			SBData result = getAdditionalMessInfo(beneficiaryNo, true);
			if (result.hasError()) {
			success = false;
			SBException.showError(result.getError());
			}						
			
			if (success) {
				
			try { 
				zarDealDTO = DTOAssembler.convertToDTO(buildModifyMessage(result));
				wrapper.setOper(SBUser.getOperID());
				wrapper.setUser(SBUser.getUser());
				wrapper.setProcessObject(zarDealDTO);
				// The amend DTO goes to the class returned by getRetrieveDealMessageClass.
				wrapper = CommsUtil.callMiddleTier(wrapper, CommsUtil.getRetrieveDealMessageClass());
			} catch (Exception ex) {
				SBException.showError(ex);
			}
			
			if (wrapper.getErrorCode() == -1) {
				success = false;
				SBException.showError(wrapper.getErrorMessage());
			} else {
				try{
					zarDealDTO = (ZARDealDTO)wrapper.getProcessObjectObject();
				}catch (Exception e){
					e.printStackTrace();
				}
				// The reply's payment amount replaces the amount shown on screen.
				txcAmount.setText(zarDealDTO.getPaymentAmount());
				String p = zarDealDTO.getDealNumber().toString();

				changeStatus(zarDealDTO.getDealStatusCode());
				// After a modify, the spot cover column receives the number returned by the middle
				// tier.
				payAway.setColumnData(ICMPaymentsZARPayAway.SPOT_COVER, zarDealDTO.getSpotCoverNumber());
				MessageBox.information(this, "Deal modified successfully.");
			}
			}
		return success;
		}
    
    /**
     * Update details screen with current select payment
     */
    private void updateToDetailsScreen(ICMPaymentsZARDetails detailsScreen) {
        // Updates the same columns that addPaymentToDetailsScreen fills, except column 11, the
        // release level.
        detailsScreen.setColumnData(0, txfValueDate.getText());
        detailsScreen.setColumnData(1, txcPaymentNo.getText());
        detailsScreen.setColumnData(2, txfStatRef.getText());
        detailsScreen.setColumnData(5, txcBranch.getText());
        detailsScreen.setColumnData(6, txcAccount.getText());
        detailsScreen.setColumnData(7, payAway.getColumnData(-1, 13));
        detailsScreen.setColumnData(8, new BigDecimal(payAway.getColumnData(-1, 3)));
        detailsScreen.setColumnData(4, txfStatus.getText());
    }
    
    /**
     * Check that the value date on this payment is present and valid
     */
    private boolean validValueDate(String valueDate) throws MainframeConnectionException {
			// Reads the value date field directly; the parameter is not consulted. An empty date
			// or a non-zero validInput code shows a message and gives false.
			if (txfValueDate.getText().equals("")) {
				MessageBox.error(this, "A Value Date is required");
					setNextFocusableComponent(txfValueDate);
				return false;
			}

			int intMorA = txfValueDate.validInput();
			if (intMorA != 0) {
				String errMsg = Validation.getErrMsg(intMorA);
				MessageBox.error(this, errMsg);
				return false;
			}
			return true;
    }
    
    /**
     * Cancel button fired
     */
    void btnCancel_actionPerformed(ActionEvent e) {
        // Where Cancel goes depends on the mode and on fromPanel. A details screen as the source
        // returns there; a selection screen, another create panel or no source returns to
        // selection.
        firstCreate = true;
        switch (operationMode) {
            case CREATING :
                try {
                    resetPayments();
                }
                catch (DataSetException ex) {
                    SBException.showError(ex);
                }
                if (fromPanel != null) {
                    if (fromPanel instanceof ICMPaymentsZARDetails) {
                        owner.displayICMPaymentsZARDetails(this);
                    }
                    else if (fromPanel instanceof ICMPaymentsZARSelection) {
                        owner.displayICMPaymentsZARSelection();
                    }
                    else if (fromPanel instanceof ICMPaymentsZARCreate) {//Don't display this state 
                        owner.displayICMPaymentsZARSelection();
                    }
                    else {
                        owner.displayICMPaymentsZARSelection();
                    }
                }
                else {
                    owner.displayICMPaymentsZARSelection();
                }
                break;
            case MODIFY :
                if (fromPanel != null) {
                    // When modify was entered from display mode, Cancel only steps back to display
                    // mode and stays on this panel.
                    if (stayHere == true) {
                        changeOperatingMode(DISPLAY);
                        stayHere = false;//reset 
                    }
                    else {
                        if (fromPanel instanceof ICMPaymentsZARDetails) {
                            try {
                                resetPayments();
                                owner.displayICMPaymentsZARDetails(this);
                            }
                            catch (DataSetException ex) {
                                SBException.showError(ex);
                            }
                        }
                        else if (fromPanel instanceof ICMPaymentsZARCreate) {
                            owner.displayICMPaymentsZARSelection();
                        }
                    }
                }
                else {
                    // Without a source panel, Cancel in modify mode returns to display mode.
                    changeOperatingMode(DISPLAY);
                    stayHere = false;
                }
                break;
            case DISPLAY :
                try {
                    resetPayments();
                }
                catch (DataSetException ex) {
                    SBException.showError(ex);
                }
                if (fromPanel != null) {
                    if (fromPanel instanceof ICMPaymentsZARDetails) {
                        owner.displayICMPaymentsZARDetails(this);
                    }
                    else if (fromPanel instanceof ICMPaymentsZARSelection) {
                        owner.displayICMPaymentsZARSelection();
                    }
                    else if (fromPanel instanceof ICMPaymentsZARCreate) {//Don't display this state 
                        owner.displayICMPaymentsZARSelection();
                    }
                }
                else {
                    owner.displayICMPaymentsZARSelection();
                }
                break;
        }
        
    }
    
    private void resetPayments() throws DataSetException {
        // The old pay-away's components are removed from bvpBenfic before the new pay-away fills
        // it; the trade cover is rebuilt for the new instance.
        bvpBenfic.removeAll();
        payAway.clear();
				try {
					payAway =
						new ICMPaymentsZARPayAway(
							bvpBenfic,
							this,
							bopC);
				} catch (DataSetException e) {
					throw e;
				}
				initTradeCover();
        
        // After a reset the account can be picked again, and the excon selector and compliance
        // fields start empty.
        btnFAccSelect.setEnabled(true);
        exconAccountSelect.reset();
        pnlComplianceDetails.resetAllFields(false);
    }

    public void setCountryCode(String sCode) {
        // Stores the country code; btnBenSelect_actionPerformed also sets it from the picked
        // beneficiary.
        sCountryCode = sCode;
    }
    
    /**
     * Btnaudit_actionperformed.
     *
     * @param e java.awt.event.ActionEvent
     */
    void btnAudit_actionPerformed(ActionEvent e) {
        //this method requires a account number, payment number and payment status
        new ICMPaymentsZARAudit(owner.getParentFrame(), this, txcAccount.getText(), txcPaymentNo.getText(), this.paymentStatus);
    }
    
    /**
		 * Btnverify_actionperformed.
		 *
		 * @param e java.awt.event.ActionEvent
		 */
		public void btnVerify_actionPerformed(ActionEvent e) {
    

			// Locks the deal with status "LO" by constructing ICMPaymentsZARLockUnlock; the
			// success message follows the construction, so a MainframeConnectionException skips it
			// and the status change.
			String status = "LO";
			String paymentNo = txcPaymentNo.getText();
			Session.showStatusMsg("Processing request..."); 
			try {
				ICMPaymentsZARLockUnlock lock =
					new ICMPaymentsZARLockUnlock(paymentNo, status, txcAccount.getText());
					MessageBox.information(this, "Deal verified successfully.");
					changeStatus(status);
					changeOperatingMode(DISPLAY);
					// A verified deal starts from release level "0".
					releaseLevel = "0";
			} catch (MainframeConnectionException ex) {
				SBException.showError(ex);
			} finally {
				Session.showStatusMsg("");
			}
		}
    
    /**
     * Btnrelease_propertychange.
     *
     * @param e java.beans.PropertyChangeEvent
     */
    void btnRelease_propertyChange(PropertyChangeEvent e) {
        // Only changes of the enabled property swap the buttons: an enabled Release hides New, a
        // disabled one shows New.
        if(e.getPropertyName() == "enabled"){//enabled property changed so update display of buttons
            if(btnRelease.isEnabled()){ //release available: show Release instead of New
                btnNew.setVisible(false);
                btnRelease.setVisible(true);
            }else { //vice versa
                btnNew.setVisible(true);
                btnRelease.setVisible(false);
            }
        }        
    }
    
    /**
     * Btnrelease_actionperformed.
     *
     * @param e java.awt.event.ActionEvent
     */
    void btnRelease_actionPerformed(ActionEvent e) {

        // Shows the exchange control declaration, passing 2 as the last argument, then fills the
        // dialog with the deal data.
        JFrame owningFrame = owner.getParentFrame();

        ICMDlgValueRelease dlgValRelease = new ICMDlgValueRelease(owningFrame, "Release", true, 
            new String("Exchange Control Declaration"), 
            new String(
                "I/We declare that:\n\n- the information furnished is in all respects complete, true and correct;\n- the currency applied for, will only be used for the specific purpose stated herein;\n- the documentation presented, if any, in support of this transaction is in all respects authentic;\n- I have been informed of the limit applicable to the transaction and confirm that this limit will not be exceeded as a result of the conclusion of this transaction; and\n- I consent to this information being provided to the South African Revenue Service and/or the Financial Intelligence Centre.\n"                
            ),2);
        // Pay-away columns 3, 13, 16, 21 and 14 give the amount, currency, beneficiary code,
        // bankers account and one more column, passed in that order with the owner's override and
        // user info.
        dlgValRelease.doInfo(
            txcPaymentNo.getText(), //ref no1 
            releaseLevel, //release
            ca.getStatusDescription(paymentStatus), 
            txfValueDate.getText(),
            txcAccount.getText(), 
            payAway.getColumnData(-1, 3), //amount
            payAway.getColumnData(-1, 13), //currency
            owner.strReleaseLevelOverride, //release ind
            payAway.getColumnData(-1, 16), //beneficiary code
            payAway.getColumnData(-1, 21), //beneficiary bankers account
            payAway.getColumnData(-1, 14), 
            txcBranch.getText(),
            owner.userInfo
        );    
        
        // Status and release level change only when the dialog reports data; cancelling leaves
        // them as they were.
        if (dlgValRelease.isDataAvailable()){
            changeStatus(dlgValRelease.getStatus());
            releaseLevel = dlgValRelease.getRelease();            
        }
    }
    
    /**
     * Btnauthorisec_actionperformed.
     *
     * @param e java.awt.event.ActionEvent
     */
    void btnAuthoriseC_actionPerformed(ActionEvent e) {
        // Marks the change authorised with status "VC", then shows the deal in display mode.
        String status = "VC";
        String paymentNo = txcPaymentNo.getText();
        Session.showStatusMsg("Processing request..."); 
        try {
            ICMPaymentsZARLockUnlock lock =
                new ICMPaymentsZARLockUnlock(paymentNo, status, txcAccount.getText());
						MessageBox.information(
							this,
							"Authorise Change completed successfully.");
							changeStatus(status);
							changeOperatingMode(DISPLAY);
            // Column 11 of the details screen holds the release level and is reset to "0" there
            // too.
            if (!(fromPanel == null) && fromPanel instanceof ICMPaymentsZARDetails) {
                //reset the release level column
                ((ICMPaymentsZARDetails) fromPanel).setColumnData(11, "0");
            }
            releaseLevel = "0";
        }
        catch (MainframeConnectionException ex) {
            SBException.showError(ex);
        }
        finally {
            Session.showStatusMsg("");     
        }
    }
    
    private void setupFields() {
        // Sets the title, enables or disables the main fields and puts the pay-away into the same
        // mode.
        switch (operationMode) {
            case CREATING :
                lblAllPayments.setText("Rand Payments - Create");
                enableMainFields();
                payAway.changeOperatingMode(CREATING);
                break;
            case MODIFY :
                lblAllPayments.setText("Rand Payments - Modify");
                enableMainFields();    
                payAway.changeOperatingMode(MODIFY);
                break;
            case DISPLAY :
                lblAllPayments.setText("Rand Payments - Display");
                disableMainFields();
                payAway.changeOperatingMode(DISPLAY);
                break;
        }
    }
    
    private void enableMainFields() {
        // The From Account List button is only enabled while enableFAccSelect is true, i.e. not
        // after a single-account prefill.
        txfValueDate.setEnabled(true);
        if (enableFAccSelect) {
            btnFAccSelect.setEnabled(true);
        }
        btnBenSelect.setEnabled(true);
        txfStatRef.setEnabled(true);

        // An existing compliance type becomes selectable again; for "EXCON_APPROVAL" all its
        // fields are enabled as well.
        if (pnlComplianceDetails.getComplianceType() != null && pnlComplianceDetails.getComplianceType().length() > 0) {
            pnlComplianceDetails.enableComplianceType(true);
            if (pnlComplianceDetails.getComplianceType().equals("EXCON_APPROVAL")) {
                pnlComplianceDetails.enableAllFields(true);
            }
        }
    }
    
    private void disableMainFields() {
        // Display mode locks every field the user can edit, including the selection buttons and
        // compliance.
        txfStatRef.setEnabled(false);
        txfValueDate.setEnabled(false);
        txfCurrency.setEnabled(false);
        btnFAccSelect.setEnabled(false);
        btnBenSelect.setEnabled(false);
        pnlComplianceDetails.enableAllFields(false);
    }
    
    /**
     * Clear all field
     */
    private void initializeFields() {
        // The capture date is reset to the date read at start-up rather than blanked.
        txcPaymentNo.setText(""); 
        txfStatRef.setText("");
        txcCaptureDate.setText(sCurrDate);
        txfValueDate.setText("");
        txcBranch.setText("");
        txcAccount.setText("");
        txcAmount.setText("");
        txfStatus.setText("");
    }

    protected void loadSubCategory(Integer catId) {
        // Builds a fresh map from sub-category code to description for a BOP category. Most
        // categories have a single entry under the "" key; category 11 has codes "1" to "4" and
        // category 45 has "1" and "2". Ids not listed leave the map empty.
        descList = new HashMap();
        ArrayList al = new ArrayList();
        switch (catId.intValue()) { //BOP category id
            case 0 :
                al.add("");
                descList.put("", "");
                break;
            case 1 :
                al.add("");
                descList.put("", "Alimony/Maintenance in terms of Court Order");
                break;
            case 2 :
                al.add("");
                descList.put("", "Annuity");
                break;
            case 4 :
                al.add("");
                descList.put("", "Charter payment in respect of vessels, aircraft and vehicles");
                break;
            case 5 :
                al.add("");
                descList.put("", "Commission or brokerage");
                break;
            case 6 :
                al.add("");
                descList.put("", "Copyrights, royalties and patent fees");
                break;
            case 7 :
                al.add("");
                descList.put("", "Diplomatic transfers");
                break;
            case 8 :
                al.add("");
                descList.put("", "Director's fees");
                break;
            case 10 :
                al.add("");
                descList.put("", "Gifts");
                break;
            case 11 :
                al.add("1");
                descList.put("1", "Imports - fob");
                al.add("2");
                descList.put("2", "Imports - c & f)");
                al.add("3");
                descList.put("3", "Imports - cif");
                al.add("4");
                descList.put("4", "Imports - Other");
                break;
            case 12 :
                al.add("");
                descList.put("", "Assurance/Insurance premiums");
                break;
            case 13 :
                al.add("");
                descList.put("", "Assurance/Insurance surplus funds/claims");
                break;
            case 15 :
                al.add("");
                descList.put("", "Film rentals");
                break;
            case 16 :
                al.add("");
                descList.put("", "legacy - excluding income thereon");
                break;
            case 18 :
                al.add("");
                descList.put("", "Advertising expenses");
                break;
            case 19 :
                al.add("");
                descList.put("", "Pension or related payments");
                break;
            case 20 :
                al.add("");
                descList.put("", "Subscriptions, membership and affiliation fees");
                break;
            case 21 :
                al.add("");
                descList.put("", "Professional services");
                break;
            case 22 :
                al.add("");
                descList.put("", "Refund reversal and underyield on merchandise");
                break;
            case 23 :
                al.add("");
                descList.put("", "Reinsurance");
                break;
            case 24 :
                al.add("");
                descList.put("", "Religious or charitable transfers");
                break;
            case 25 :
                al.add("");
                descList.put("", "Rental on fixed property");
                break;
            case 26 :
                al.add("");
                descList.put("", "Technical service payments");
                break;
            case 27 :
                al.add("");
                descList.put("", "Taxes");
                break;
            case 28 :
                al.add("");
                descList.put("", "Freight payments/Transfers by airline, shipping or haulage entities");
                break;
            case 31 :
                al.add("");
                descList.put("", "Travel agent or credit card company transfer");
                break;
            case 32 :
                al.add("");
                descList.put("", "Tuition fees");
                break;
            case 33 :
                al.add("");
                descList.put("", "Dividends");
                break;
            case 34 :
                al.add("");
                descList.put("", "Interest");
                break;
            case 35 :
                al.add("");
                descList.put("", "Profits");
                break;
            case 39 :
                al.add("");
                descList.put("", "Hedging");
                break;
            case 40 :
                al.add("");
                descList.put("", "Foreign national's transfers");
                break;
            case 42 :
                al.add("");
                descList.put("", "Leases");
                break;
            case 44 :
                al.add("");
                descList.put("", "Capital transfers by immigrant");
                break;
            case 45 :
                al.add("1");
                descList.put("1", "Transfers from Trusts - Capital");
                al.add("2");
                descList.put("2", "Transfers from Trusts - Income");
                break;
        }

        descList.values().iterator();
    }
    
    public boolean doSpotCurrencyTest() {
        // True once the pay-away exists and either its currency in column 13 equals the settlement
        // currency or some cover is captured. For example, currency "ZAR" with settlement "ZAR"
        // gives true; "USD" with spot cover "0", FEC number "0" and empty FEC info gives false.
        boolean bRet = false;
        if (payAway.payAwayBeenCreated()) {
            if (payAway.getColumnData(-1, 13).equals(txfCurrency.getText())) {
                bRet = true;
            }
            else {
                //no spot cover, FEC number or FEC info captured
                if (payAway.getColumnData(-1, 4).equals(String.valueOf(0)) && payAway.getColumnData(-1, 5).equals(String.valueOf(0)) && payAway.getColumnData(-1, 12).equals("")) {}
                else {
                    bRet = true;
                }
            }
        }
        return bRet;
    }

		/**
		 * Initializes the payment.
		 */
		private void initializePayment(MBOP_ZARDeal zarDeal, int operationMode) {       
				// The pay-away is cleared and put into the new mode before the main screen, the
				// pay-away rows and the excon details are loaded in that order.
				payAway.clear();
				payAway.changeOperatingMode(operationMode);

				loadMainScreen(zarDeal);
				loadPayAways(zarDeal);
				loadExconDetails(zarDeal);
		}

		private void loadMainScreen(MBOP_ZARDeal zarDeal) {
			// The deal must carry a deal number, account, value and capture dates, branch and
			// finance amount; a null in any of them throws here.
			txcPaymentNo.setText(zarDeal.getDealNumber().toString());
			String paymentAccount = zarDeal.getAccountNumber().toString();
			txcAccount.setText(paymentAccount);
			if (payAway != null) {
				payAway.setBOPAccountNumber(paymentAccount);
			}
			txfCurrency.setText(zarDeal.getFinanceCurrencyCode());
			SimpleDateFormat sdf = new SimpleDateFormat();
			sdf.applyPattern("yyyyMMdd");
			sdf.setTimeZone(TimeZone.getTimeZone(LocalServerTimeZone));
			txfValueDate.setText(sdf.format(zarDeal.getValueDate()));
			String captureDate = sdf.format(zarDeal.getCaptureDate());
			txcCaptureDate.setText(captureDate);
			if (payAway != null) {
				payAway.setPaymentCapturedDate(captureDate);
			}
			txfStatRef.setText(zarDeal.getStatementReference());
      
      //Check the bank to bank
      payAway.cboBankToBank.setSelectedItem(null == zarDeal.getBank_to_Bank_Info() ? "" :  zarDeal.getBank_to_Bank_Info().toString().replace("/REC/",
                                                                                                     ""));
      boolean isBankToBankRequired = ICMDlgBenSelection.isBankToBankInfoRequired(null == zarDeal.getBeneficiaryDetails() ? "" :  zarDeal.getBeneficiaryDetails().getLimitCurrency());
      if(false == isBankToBankRequired && payAway.cboBankToBank.getSelectedIndex()>0)
        payAway.cboBankToBank.setSelectedIndex(0);
      payAway.cboBankToBank.setEnabled(isBankToBankRequired);
      payAway.setBankToBankInfoRequired(isBankToBankRequired);
      
      

			txcBranch.setText(zarDeal.getBranchNumber().toString());
			String status = zarDeal.getDealStatusCode();
			// statusDesc is set before changeStatus because an "RE" status displays it.
			statusDesc = zarDeal.getDealStatusDesc();
			changeStatus(status);
			txcAmount.setText(zarDeal.getFinanceAmount().toString());
			releaseLevel = zarDeal.getCaptureUserLevel();
			// Kept so buildMessage can fall back to it when the reply's transaction reference is
			// blank.
			trnRefNo = zarDeal.getTranRefNo();
		}

		private void loadPayAways(MBOP_ZARDeal zarDeal) {
			// Confirms the deal's beneficiary against fresh beneficiary data; if that fails the
			// beneficiary is marked "ERROR" with "Beneficiary must be verified." so
			// validScreenFields blocks a save.
			this.zarDeal = zarDeal;
			MBOP_ZAR_CFCBeneficiaryDetails ben = zarDeal.getBeneficiaryDetails();
			BigDecimal paymentAmount = ben.getPaymentAmount();
			String spotCoverNo = ben.getSpotCoverNumber();
			String fecNo = ben.getFecNumber();
			String fecInfo = ben.getFECInfo();
			String beneficiaryKey = ben.getBeneficiaryCode();
			SBData data = payAway.getBeneficiaryData(beneficiaryKey);

			if (data.hasError()) {
				ben.setStatus("Beneficiary must be verified.");
				ben.setStatusCode("ERROR");
			} else {
				// The lookup key is code plus bankers account plus limit currency, the same
				// concatenation confirmBeneficiaryDetails builds for each row.
				beneficiaryKey = ben.getBeneficiaryCode();
				beneficiaryKey += ben.getBeneficiaryBankersAccount();
				beneficiaryKey += ben.getLimitCurrency();
				MBOP_ZAR_CFCBeneficiaryDetails confirmedBen = confirmBeneficiaryDetails(data, beneficiaryKey);
				if (null == confirmedBen) {
					ben.setStatus("Beneficiary must be verified.");
					ben.setStatusCode("ERROR");
				} else {
					// The confirmed record replaces the stored one but keeps the deal's payment
					// amount, spot cover, FEC number and FEC info.
					ben = confirmedBen;
					ben.setPaymentAmount(paymentAmount);
					ben.setSpotCoverNumber(spotCoverNo);
					ben.setFECInfo(fecInfo);
					ben.setFecNumber(fecNo);
					toResidStatus = ben.getResidentialStatusCode();
					strBenStatus = benStatus.getStatusName(toResidStatus);
					strLimitCurr = ben.getLimitCurrency();
				}
			}

			zarDeal.setBeneficiaryDetails( ben);
			payAway.setIBCCode(zarDeal.getIbcBranchNumber());
			payAway.setBeneficiarySBSAInd(ben.getSBSAInd());
			setAplicantCustType(zarDeal.getApplicantType());
			setBeneficiaryType(ben.getSBSAInd());
			setBeneficiaryName( ben.getBeneficiaryName());
			setBeneficiarySurname( ben.getBeneficiarySurname());
			fromResidStatus = zarDeal.getResidencyStatusIndicator();
			payAway.setBOPDetails((ArrayList) zarDeal.getTransactionBOPDetails());
			try {
				// A wrong-mode exception from the pay-away is shown; the rest of the loaded data
				// stays in place.
				payAway.addPayment(zarDeal);
			} catch (PayAwayInWrongModeException ex) {
				SBException.showError(ex);
			}

		}

		/**
		 * Finds the beneficiary matching the key (code + bankers account + limit currency)
		 * in the beneficiary data, or null when there is none.
		 */
		private MBOP_ZAR_CFCBeneficiaryDetails confirmBeneficiaryDetails(SBData benData, String beneficiaryKey) {
					
	    	    // Reads every record with PaymentBeneficiaryModel.getNextBeneficiaryRecord,
	    	    // columns 0 to 31, and keys it by trimmed code, bankers account and limit
	    	    // currency; for example "B1", "123" and "USD" give "B1123USD". A later row with
	    	    // the same key replaces an earlier one; no match gives null.
	    	    HashMap beneficiary_hash = new HashMap();
	    	    Enumeration e  = benData.elements();
				
	        	while(e.hasMoreElements()){
	        		
					String line = "";
	        		
					Vector  rowVector = PaymentBeneficiaryModel.getNextBeneficiaryRecord(e);        		
					MBOP_ZAR_CFCBeneficiaryDetails ben = new MBOP_ZAR_CFCBeneficiaryDetails();			
					ben.setBeneficiaryCode(rowVector.get(0).toString());
					ben.setBeneficiaryName(rowVector.get(1).toString());
					ben.setBeneficiaryAddress(rowVector.get(2).toString());
					ben.setBeneficiaryAddress1(rowVector.get(3).toString());
					ben.setBeneficiaryAddress2(rowVector.get(4).toString());
					ben.setBeneficiaryAddress3(rowVector.get(5).toString());
					ben.setSwiftAddress(rowVector.get(6).toString());
					String strBenStatus = rowVector.get(7).toString();
					String strStatCode = benStatus.getStatusCode(strBenStatus);
					ben.setBeneficiaryStatus(strBenStatus);
					ben.setResidentialStatusCode(strStatCode);
					ben.setBeneficiaryFaxNumber(rowVector.get(8).toString());
					ben.setBeneficiaryBankersAccount(rowVector.get(9).toString());
					ben.setBeneficiaryBankersAddress1(rowVector.get(10).toString());
					ben.setBeneficiaryBankersAddress2(rowVector.get(11).toString());
					ben.setBeneficiaryBankersAddress3(rowVector.get(12).toString());
					ben.setBeneficiaryBankersName(rowVector.get(13).toString());
					ben.setStatusCode(rowVector.get(14).toString());
					ben.setStatus(rowVector.get(15).toString());										

					ben.setBeneficiaryLimit(new BigDecimal(rowVector.get(16).toString()));
					ben.setBeneficiaryCharges(rowVector.get(17).toString().trim());
					ben.setLimitCurrency(rowVector.get(18).toString());
					ben.setSortCode(rowVector.get(19).toString());
					ben.setDestinationSwift(rowVector.get(20).toString());
					ben.setCountryCode(rowVector.get(21).toString());
					ben.setReceiversCorrespondentAddress(rowVector.get(22).toString());
					ben.setSBSAInd(rowVector.get(23).toString());
					ben.setBeneficiaryCity(rowVector.get(24).toString());
					ben.setBeneficiaryGender(rowVector.get(25).toString());
					ben.setBeneficiaryState(rowVector.get(26).toString());
					ben.setBeneficiarySurname(rowVector.get(27).toString());
					ben.setBeneficiaryType(rowVector.get(28).toString());
					ben.setBeneficiaryZipOrPostalCode(rowVector.get(29).toString());
					ben.setBeneficiaryPassportNumber(rowVector.get(30).toString());
					ben.setBeneficiaryPassportCountry(rowVector.get(31).toString());
					line += ben.getBeneficiaryCode().trim();
					line += ben.getBeneficiaryBankersAccount().trim();
					line += ben.getLimitCurrency().trim(); 
					beneficiary_hash.put(line,ben);
	        	}

				return (MBOP_ZAR_CFCBeneficiaryDetails)beneficiary_hash.get( beneficiaryKey );
		}

				protected void loadExconDetails(MBOP_ZARDeal zarDeal) {
					// Only deals that need compliance ("Y") fill the excon selector and the
					// compliance panel; exceptions are printed and the panel is left as far as it
					// got.
					SimpleDateFormat sdf = new SimpleDateFormat();
					sdf.applyPattern("yyyyMMdd");
					sdf.setTimeZone(TimeZone.getTimeZone(LocalServerTimeZone));
					String complianceReq,
						excType,
						authDealer,
						exconrefNumber,
						exconDate;
					Date exconDateDate;
					try {
						MBOP_ZAR_CFCBeneficiaryDetails ben = zarDeal.getBeneficiaryDetails();
						complianceReq = zarDeal.getComplianceRequired();
						excType = zarDeal.getExconComplianceType();
						authDealer = zarDeal.getAuthorisedDealer();
						exconrefNumber = zarDeal.getExconrefNumber();
						exconDateDate = zarDeal.getExconDate();
				String exconDateTemp = "";
				// The stored excon date is formatted as yyyyMMdd, or left empty when the deal has
				// none.
				if (null != exconDateDate && !exconDateDate.equals(""))
				  exconDateTemp = sdf.format(exconDateDate);
				exconDate = exconDateTemp;

				if ("Y".equalsIgnoreCase(complianceReq)) {
				  exconAccountSelect.setFromAcc(txcAccount.getText());
				  exconAccountSelect.setFromCurr(txfCurrency.getText()); // Account Type
				  exconAccountSelect.setDebitDetails(true);
				  exconAccountSelect.setToAcc(ben.getBeneficiaryBankersAccount());
				  exconAccountSelect.setToCurr(strLimitCurr);
				  exconAccountSelect.setCreditDetails(true);
				  exconAccountSelect.setSBSAInd(ben.getSBSAInd());
				  exconAccountSelect.setFromResidentIndicator(fromResidStatus);
		
				  pnlComplianceDetails.enableAllFields(false);
				  //load the authdealers
				  pnlComplianceDetails.setAuthDealer(exconAccountSelect.getAuthorisedDealer());									
				  if(exconAccountSelect.isComplianceApplicable("CFC")){
						pnlComplianceDetails.setComplianceTypes(exconAccountSelect.getComplianceTypes());
						// The stored compliance type and dealer can only be changed again in
						// create or modify mode.
						pnlComplianceDetails.enableSelectedComplianceType(excType, operationMode == CREATING || operationMode == MODIFY);
						pnlComplianceDetails.setExconReferenceNumber(exconrefNumber);
						pnlComplianceDetails.setExconDate(exconDate);
						pnlComplianceDetails.enableSelectedAuthDealer(authDealer, operationMode == CREATING || operationMode == MODIFY);
				  }
				}
					} catch (Exception e) {
						 e.printStackTrace();
					}
		}

	void setButtonAllowedStates() throws InstantiationException  {

		// Access paths come first. Release always gets the same status token, while Modify,
		// Verify, Audit and Authorise Change get tokens chosen from the owner's audit and unlock
		// indicators; any value other than "Y" or "N" leaves those four without a token.
		setAccessPaths();
		
		btnRelease.setStatusToken(SBAccessConstants.ICMPaymentRelease);

		if (owner.strAuditPaymentInd.equals("Y") && owner.strUnlockPaymentInd.equals("Y")) {

			btnModify.setStatusToken(SBAccessConstants.ICMPaymentModifyUnlPOY);
			btnVerify.setStatusToken(SBAccessConstants.ICMPaymentVerifyAudPOY);
			btnAudit.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPOY);
			btnAuthoriseC.setStatusToken(SBAccessConstants.ICMPaymentAuthoriseUnlPOY);
		}

		else if (owner.strAuditPaymentInd.equals("Y") && owner.strUnlockPaymentInd.equals("N")) {

			btnModify.setStatusToken(SBAccessConstants.ICMPaymentModifyAudPOYUnlPON);
			btnVerify.setStatusToken(SBAccessConstants.ICMPaymentVerifyAudPOY);
			btnAudit.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPOY);
			btnAuthoriseC.setStatusToken( SBAccessConstants.ICMPaymentAuthoriseUnlPON);
		}

		else if (owner.strAuditPaymentInd.equals("N") && owner.strUnlockPaymentInd.equals("N")) {
 
			btnModify.setStatusToken(SBAccessConstants.ICMPaymentModifyAudPONUnlPON);
			btnVerify.setStatusToken(SBAccessConstants.ICMPaymentVerifyAudPON);
			btnAudit.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPON);
			btnAuthoriseC.setStatusToken(SBAccessConstants.ICMPaymentAuthoriseUnlPON);
		}

		else if (owner.strAuditPaymentInd.equals("N") && owner.strUnlockPaymentInd.equals("Y")) {

			btnModify.setStatusToken(SBAccessConstants.ICMPaymentModifyUnlPOY);
			btnVerify.setStatusToken(SBAccessConstants.ICMPaymentVerifyAudPON);
			btnAudit.setStatusToken( SBAccessConstants.ICMPaymentAuditAudPON);
			btnAuthoriseC.setStatusToken(SBAccessConstants.ICMPaymentAuthoriseUnlPOY);
		}

	}

	private void setAccessPaths() throws InstantiationException {
		// Each action button gets an access token built from the path kept for that action by the
		// ZAR access path keeper.
		AccessPathKeeper accessPathKeeper = ZARAccessPathFactory.getInstance().getAccessPathKeeper();
		btnNew.setAccessToken(new za.co.quabero.profile.AccessToken(accessPathKeeper.getCreateAccessPath()));
		btnModify.setAccessToken(new AccessToken(accessPathKeeper.getModifyAccessPath()));
		btnVerify.setAccessToken(new AccessToken(accessPathKeeper.getVerifyAccessPath()));
		btnAuthoriseC.setAccessToken(new AccessToken(accessPathKeeper.getAuthChangeAccessPath()));
		btnAudit.setAccessToken(new AccessToken(accessPathKeeper.getAuditAccessPath()));
		btnRelease.setAccessToken(new AccessToken(accessPathKeeper.getReleaseAccessPath()));
	}
    /***
     * Replaces a trailing space of a 25 character line with an asterisk.
     * @param line
     * @return String
     */
    private String replaceLastSpaceWithAsterix(String line) {//25
        // A 25-character line ending in a space gets an asterisk in its place, e.g. 24 characters
        // plus a space becomes the same 24 characters plus "*". Lines of any other length, or
        // ending in another character, come back unchanged.
        String lString = "";
        String tmp = "";
        if (line.length() == 25) {//get last char 
            if (line.charAt(24) == ' ') {
                tmp = line.substring(0, 24);
                lString = tmp + "*";
            }
            else {
                return line;
            }
        }//we can return what was put in
        else {
            return line;
        }
        return lString;
    }

   void btnHelp_actionPerformed(ActionEvent e) {
     // Opens the help page for the current mode in the "icmhelp" window.
     String helpUrl = "";
     switch(this.operationMode){
     case CREATING:
       helpUrl = "rand_payments_create.html";
       break;
     case DISPLAY:
       helpUrl = "rand_payments_display.html";
       break;
     case MODIFY:
       helpUrl = "rand_payments_modify.html";
       break;
     }
     SBHelp.openHelpURL(helpUrl, "icmhelp");
   }

    public static void printMessage(SBParams sbParams) {
        try {
            // Writes each parameter name and value, paired by position from the two enumerations,
            // as name->value<- followed by byte 13, a carriage return, to messFile.txt in the
            // working directory.
            File out = new File("messFile.txt");
            FileOutputStream resultW = new FileOutputStream(out);

            Enumeration paramE = sbParams.getParamNames();
            Enumeration valuesE = sbParams.getParamValues();
            String item;
            String value;
            while (paramE.hasMoreElements()) {
                item = (String) paramE.nextElement();
                value = (String) valuesE.nextElement();
                resultW.write(item.getBytes());
                resultW.write(new String("->").getBytes());
                resultW.write(value.getBytes());
                resultW.write(new String("<-").getBytes());
                resultW.write(13);
            }
            resultW.flush();
            resultW.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void printResult(SBData result) { // we check string result list
        try {
            // Writes each reply element numbered from 1 as n->element<- followed by byte 13 to
            // resultFile.txt in the working directory.
            File out = new File("resultFile.txt"); //print in file
            FileOutputStream resultW = new FileOutputStream(out); //print results
            try {
            Enumeration resultE = result.elements(); //check result
            // When the result has no elements, a note is written in place of the list.
            if (resultE == null) {//has list of results
                resultW.write("List of results is null".getBytes());
            }
            else {
                String item;
                int i = 0;
                while (resultE.hasMoreElements()) { //while more elements
                    item = (String) resultE.nextElement();
                    i++;
                    resultW.write(new String(new Integer(i).toString() + "->").getBytes());
                    resultW.write(item.getBytes());
                    resultW.write(new String("<-").getBytes());
                    resultW.write(13);
                }
                resultW.flush();
                resultW.close();
            }
            } finally {
                resultW.close();
            }
        }
        
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private LoadChangeInformation setupLoadChangeInformation(MBOP_ZARDeal zarDeal) {
      // Wraps the deal number and status description in a LoadChangeInformation with empty
      // parameters.
      SBParams sbParams = new SBParams();

      LoadChangeInformation loadChangeInformation = new LoadChangeInformation();
      loadChangeInformation.setDealNo(zarDeal.getDealNumber().toString());
      loadChangeInformation.setChangeStatus(zarDeal.getDealStatusDesc());
      loadChangeInformation.setSBP(sbParams);

      return loadChangeInformation;
    }

    private SBData callMiddleTier(LoadChangeInformation loadChangeInformation) throws Exception, IOException, ClassNotFoundException {
      // Runs the object on the orb client under the name "ICMLoadZARStatusObject" and returns its
      // reply as SBData.
      return (SBData)IcmSession.getSBOrbClient().processExecuteObject(loadChangeInformation, "ICMLoadZARStatusObject");
    }

		/**
		 * Shows the beneficiary type dialog and keeps the entered details unless it was cancelled.
		 *
		 * @return boolean
		 */
		private boolean benType() {		
			// Prefills the modal beneficiary type dialog from the deal's beneficiary and the
			// current mode.
			ICMDlgBeneficiaryType dlgBeneficiaryType =
				new ICMDlgBeneficiaryType(
					this.getParentFrame(),
					"Beneficiary Type",
					true,
					zarDeal.getBeneficiaryDetails().getBeneficiaryCode(),
					zarDeal.getBeneficiaryDetails().getLimitCurrency(),
					zarDeal.getBeneficiaryDetails().getBeneficiaryBankersAccount());
			dlgBeneficiaryType.setBeneficiaryType(zarDeal.getBeneficiaryDetails().getBeneficiaryType());
			dlgBeneficiaryType.setBeneficiaryName(zarDeal.getBeneficiaryDetails().getBeneficiaryName());
			dlgBeneficiaryType.setBeneficiarySurname(zarDeal.getBeneficiaryDetails().getBeneficiarySurname());
			dlgBeneficiaryType.setBeneficiaryCity(zarDeal.getBeneficiaryDetails().getBeneficiaryCity());
			dlgBeneficiaryType.setBeneficiaryState(zarDeal.getBeneficiaryDetails().getBeneficiaryState());
			dlgBeneficiaryType.setBeneficiaryZipOrPostalCode(zarDeal.getBeneficiaryDetails().getBeneficiaryZipOrPostalCode());
			dlgBeneficiaryType.setBeneficiaryGender(zarDeal.getBeneficiaryDetails().getBeneficiaryGender());
			dlgBeneficiaryType.setBeneficiaryPassportNumber(zarDeal.getBeneficiaryDetails().getBeneficiaryPassportNumber());
			dlgBeneficiaryType.setBeneficiaryPassportCountry(zarDeal.getBeneficiaryDetails().getBeneficiaryPassportCountry());
			dlgBeneficiaryType.setMode(getOperationMode());
			dlgBeneficiaryType.setVisible(true);

			// Only when the dialog was not cancelled are its values copied into this panel; a
			// cancel returns false and stops the OK handler.
			if (!dlgBeneficiaryType.isCancel()) {
				setBeneficiaryType(dlgBeneficiaryType.getBeneficiaryType());
				setBeneficiaryName(dlgBeneficiaryType.getBeneficiaryName());
				setBeneficiarySurname(dlgBeneficiaryType.getBeneficiarySurname());
				setBeneficiaryCity(dlgBeneficiaryType.getBeneficiaryCity());
				setBeneficiaryState(dlgBeneficiaryType.getBeneficiaryState());
				setBeneficiaryZipOrPostalCode(dlgBeneficiaryType.getBeneficiaryZipOrPostalCode());
				setBeneficiaryGender(dlgBeneficiaryType.getBeneficiaryGender());
				setBeneficiaryPassportNumber(dlgBeneficiaryType.getBeneficiaryPassportNumber());
				setBeneficiaryPassportCountry(dlgBeneficiaryType.getBeneficiaryPassportCountry());
			}
			return !dlgBeneficiaryType.isCancel();
		}

    public void setBeneficiaryType(String strType){
        beneficiaryType = strType;
    }
    
    public String getBeneficiaryType(){
        return beneficiaryType;
    }
    
    public void setBeneficiaryName(String strName){
        beneficiaryName = strName;
    }
    
    public String getBeneficiaryName(){
        return beneficiaryName;
    }
    
    public void setBeneficiarySurname(String strSurName){
        beneficiarySurname = strSurName;
    }

    public String getBeneficiarySurname(){
        return beneficiarySurname;
    }

    public void setAplicantCustType(String strCustType) {
        applicantCustType = strCustType;
    }

    public String getAplicantCustType() {
        return applicantCustType;
    }

    public BOPInfo getBOPReq() {
    	
    	// Derives the BOP requirement from the from currency "ZAR", the debit residency, the
    	// beneficiary currency class, its residency and the destination swift; when no decision
    	// matches, BOP is required with no credit leg and no reason.
    	BopDecisionTable bopDecisionTable = new BopDecisionTable();
    	
    	//fall back to the loaded beneficiary values in display mode or when not yet set
		if (operationMode == DISPLAY || toAccountType == null) {
    		toAccountType = strLimitCurr; 
    		toResidStatus = strBenStatus; 
    	} 
    	
    	// Status names and codes are mapped onto the two values the table uses: "Non Res" and "1"
    	// become "Non Resident"; "Temp Resident of CMA", "CMA Resident", "Emigrant", "2", "3" and
    	// "4" become "Resident".
    	if (!toAccountType.equals("ZAR")) toAccountType = "CFC"; 

    	if (toResidStatus.equals("Non Res")) toResidStatus = "Non Resident";
		if (toResidStatus.equals("Temp Resident of CMA")) toResidStatus = "Resident";
		if (toResidStatus.equals("CMA Resident")) toResidStatus = "Resident";
		if (toResidStatus.equals("Emigrant")) toResidStatus = "Resident";

    	if (toResidStatus.equals("1") ) toResidStatus = "Non Resident";
    	if (toResidStatus.equals("2") || toResidStatus.equals("3") || toResidStatus.equals("4") ) toResidStatus = "Resident";
    	if (!fromResidStatus.equals("Y")) fromResidStatus = "N";

    	System.out.println("DECISION PARAMETERS="+fromResidStatus+" "+toAccountType+" "+toResidStatus);

    	BOPInfo bopInfo = new BOPInfo();
		if (bopDecisionTable.decisionMatched(
												"ZAR",             //from currency
												fromResidStatus,   //from res indicator
												toAccountType,     //to currency
												toResidStatus,     //to res indicator
												destSwiftAddr       //to destination swift 
						)){

			BopDecision bopDecision = bopDecisionTable.getDecision(); 
			bopInfo.setBopRequired( bopDecision.getBOPRequired());
			bopInfo.setBopCreditLegRequired(bopDecision.getCreditLeg());
			bopInfo.setBopReasonRequired(bopDecision.getReasonReq());
            
            bopInfo.setBeneficiarySBSAInd(beneficiarySBSAInd);			
		}else{
			bopInfo.setBopRequired("Y");
			bopInfo.setBopCreditLegRequired("N");
			bopInfo.setBopReasonRequired("N");
            bopInfo.setBeneficiarySBSAInd("Y");
		}
		return bopInfo;
    }

    public String getBOPRequired() {
        // Returns an empty string; the BOP decision itself comes from getBOPReq.
        return "";
    }

	/*
		*Description: Returns whether the payment can go ahead; when no spot or forward
		*exchange rate information is captured the user is offered to apply for a cover
	*/
    public boolean coverRequest()
    {
      // Returns true when the payment may go ahead without a new cover, and false when the user
      // chose to apply for one.
      boolean bValid = true;
      
      //if the settlement currency ie is the local currency then we are not required to buy a cover
      String transferCurrency = payAway.getColumnData(-1, 13);
      String settle = payAway.getColumnData(-1, 8);

      // A ZAR settlement paying a ZAR beneficiary at a rate text of exactly "1.00" needs no cover.
      if(txfCurrency.getText().toString().trim().equals("ZAR") && transferCurrency.trim().equals("ZAR") && settle.trim().equals("1.00"))
         return bValid;
      
       // check that have access to trade for foreign exchange
      if(isFxTradingAvaliable() && (UserProfileManager.testAccess("NEWDSPOTSPOT    ") ||
          UserProfileManager.testAccess("NEWDFORWFORW    "))) {
          String spotCoverNo = payAway.getColumnData(0, 4).trim();
          String FEC_No = payAway.getColumnData(0, 5).trim();
          String FEC_Info = payAway.getColumnData(0, 12).trim();
            
          if( (spotCoverNo == null || spotCoverNo.length() == 0) &&
              (FEC_No == null || FEC_No.length()== 0) &&
               (FEC_Info == null || FEC_Info.length() == 0) ){
              String quoteRequest = "Request for Quote";
              
              int option = JOptionPane.showOptionDialog(this,"No Spot or Forward Exchange Rate Information provided."
              +"\nWould you like to apply for an Exchange Rate?",
              "Cover Request",
              JOptionPane.YES_NO_CANCEL_OPTION,
              JOptionPane.QUESTION_MESSAGE,
              null,
              new Object[]{quoteRequest ,"Pre-accepted", "No"},
              quoteRequest);
              
              // Option 0 asks for a quoted cover and 1 for a pre-accepted one, both returning
              // false; "No" returns true, and closing the dialog (-1) also leaves true.
              switch (option)
              {
                //Request a cover for a quote
                case 0:
                  bValid = false;
                  applyForCover();
                  break;
                // request for a preaccepted cover
                case 1:
                  bValid = false;
                  applyForCoverPreaccepted();
                  break;
                // no trade cover required
                case 2:
                  bValid = true;
                  break;
              }
          }
      }
       
       return bValid;
    }

    public boolean isFxTradingAvaliable() {     
      // False when initTradeCover could not build the trade cover.
      return tradeCover != null;
    }

    void applyForCoverPreaccepted() {
      // Both apply methods do nothing when no trade cover exists; otherwise they differ only in
      // the quote type passed.
      if (tradeCover != null) {
  			tradeCover.applyForCover(QuoteType.PREACCEPTED);
      }
    }

    void applyForCover() {      
      if (tradeCover != null) {
  			tradeCover.applyForCover(QuoteType.QUOTED);
      }
    }   
  			
    public String getSbsaBenIndicator(){
       String ben = null;
        // Null until a pay-away with a BOP details dialog exists.
        if(payAway != null && payAway.dlgBOPDetails != null){
              ben = payAway.dlgBOPDetails.getSBSAIndicator();
        }
        return ben; 
    }

    public int getOperationMode() {
        return operationMode;
    }

    public String getBeneficiaryGender() {
        return beneficiaryGender;
    }

    public void setBeneficiaryGender(String beneficiaryGender) {
        this.beneficiaryGender = beneficiaryGender;
    }

    public String getBeneficiaryCity() {
        return beneficiaryCity;
    }

    public void setBeneficiaryCity(String beneficiaryCity) {
        this.beneficiaryCity = beneficiaryCity;
    }

    public String getBeneficiaryState() {
        return beneficiaryState;
    }

    public void setBeneficiaryState(String beneficiaryState) {
        this.beneficiaryState = beneficiaryState;
    }

    public String getBeneficiaryZipOrPostalCode() {
        return beneficiaryZipOrPostalCode;
    }

    public void setBeneficiaryZipOrPostalCode(String beneficiaryZipOrPostalCode) {
        this.beneficiaryZipOrPostalCode = beneficiaryZipOrPostalCode;
    }

    public String getBeneficiaryPassportNumber() {
        return beneficiaryPassportNumber;
    }

    public void setBeneficiaryPassportNumber(String beneficiaryPassportNumber) {
        this.beneficiaryPassportNumber = beneficiaryPassportNumber;
    }

    public String getBeneficiaryPassportCountry() {
        return beneficiaryPassportCountry;
    }

    public void setBeneficiaryPassportCountry(String beneficiaryPassportCountry) {
        this.beneficiaryPassportCountry = beneficiaryPassportCountry;
    }
   
}
