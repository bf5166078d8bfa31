package za.co.melnovan.main.selfserv.acctlim;

import com.borland.jbcl.control.CheckboxControl;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import za.co.melnovan.main.selfserv.acctlim.component.AmountField;
import za.co.melnovan.main.selfserv.acctlim.component.Dialog;
import za.co.melnovan.main.selfserv.acctlim.component.Label;
import za.co.melnovan.main.selfserv.acctlim.component.NumberField;
import za.co.melnovan.main.selfserv.acctlim.dao.LimitsBackend;
import za.co.melnovan.main.selfserv.acctlim.data.Account;
import za.co.melnovan.main.selfserv.acctlim.data.Limit;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.melnovan.main.selfserv.acctlim.data.TransactionType;
import za.co.melnovan.main.selfserv.acctlim.data.UserInfo;
import za.co.quabero.SBComponents.SBCheckboxControl;
import za.co.quabero.SBComponents.SBCheckboxGroup;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

/**
 * User Limits Management for SSVS/OWN Transfers Account level
 */
public class SsvnOwnAccMainDialog extends Dialog
{
    
	private static final String TXT_TITLE = "SSVS/OWN Transfer Account";
	
    private static final String TXT_HEADER_AMEND = "Maintain User Account";
    
    private static final String TXT_HEADER_DELETE = "Delete User Account";
    
    private static final String TXT_GROUP_ACC_DETAILS = "Account Details";
    
    private static final String TXT_GROUP_ACC_LIMIT = "Account Limit";
    
    private static final String TXT_GROUP_ACC_LIMIT_SSVS = "SSVS Account Limit";
    
    private static final String TXT_GROUP_ACC_LIMIT_OWN = "Own Transfers Account Limit";
    
    private static final String TXT_LBL_ACCNO = "Account No.";
    
    private static final String TXT_LBL_ACCNAME = "Account Name";
    
    private static final String TXT_LBL_ACCTYPE = "Account Type";

    private static final String TXT_LBL_ACCBRANCH = "Branch";

    private static final String TXT_LBL_DAILY_LIMIT = "Default Daily Limit";
    
    private static final String TXT_LBL_CHOOSE_LIMIT = "From Date";
    
    private static final String TXT_BTN_SPECIFY_DAY_LIMIT = "Specific Day Limit";
    
    private static final String TXT_LBL_ACC_TRANSACT_TYPE_DEBIT = "Debits";
    
    private static final String TXT_LBL_ACC_TRANSACT_TYPE_CREDIT = "Credits";
    
    private static final String TXT_LBL_ACC_TRANSACT_TYPE_BOTH = "Both";
    
    private static final String TXT_LBL_ACC_TRANSACT_TYPE_None = "None";
    
    private static final String TXT_LBL_ACC_ALLOWABLE_TRANSACTIONS = "Allowable Transactions";
    
    private static final String TXT_LBL_ACC_LIMIT_BATCH = "Batch Limit";
    
    private static final String TXT_LBL_ACC_LIMIT_CREDIT = "Credit Transaction Limit";
    
    private static final String TXT_LBL_ACC_LIMIT = "Transaction Limit";
    
    private static final String TXT_LBL_ACC_LIMIT_DEBIT = "Debit Transaction Limit";
    
    private static final String TXT_LBL_ACC_LIMIT_SHORT_NAME = "Short Name";
    
    private static final String TXT_BTN_DELETE = "Delete"; 
    
    private static final String TXT_BTN_VALIDATE = "Validate"; 
    
    /** The property name for account object. */
    private static final String PROPERTY_ACCOUNT = "Account";
    
    /** The property name for user information object. */
    private static final String PROPERTY_USERINFO = "UserInfo";
    
    private static final String MSG_DELETE_ACCOUNT_CONFIRMATION = "Are you sure you want to delete this account? The account will be deleted from SSVS and Own Account Transfers";
    
    /** Defines ItemListener to handle SSVS allowable transaction type check on and check off. */
    private ItemListener ssvsTransactionTypesManagementListener = null;

    /** Defines ItemListener to handle OWN allowable transaction type check on and check off. */
    private ItemListener ownTransactionTypesManagementListener = null;
    

    /** Displays and used as an input parameter for account number. */
    private NumberField txtAccountNumber = null;

    /** Displays and used as an input parameter for account name. */
    private JTextField txtAccountName = null;

    /** Displays and used as an input parameter for account branch. */
    private JTextField txtAccountBrach = null;
    
    /** Displays and used as an input parameter for account type. */
    private JTextField txtAccountType = null;
    
    /** Displays and used as an input parameter for daily limit. */
    private AmountField txtDailyLimit = null;

    /** Displays a date of daily limit. */
    private JLabel lblDailyLimitDate = null;

    /** Limit selection panel for account limit. */    
    private LimitSelectionPanel pnlDailyLimit = null;
    
    /** Select/Unselect DEBIT transaction type allowable for SSVS  */
    private CheckboxControl chbSsvsDebit = null;
    
    /** Select/Unselect CREDIT transaction type allowable for SSVS */
    private CheckboxControl chbSsvsCredit = null;
    
    /** Select/Unselect BOTH (DEBIT and CREDIT) transaction type allowable for SSVS*/
    private CheckboxControl chbSsvsBoth = null;
    
    /** Select/Unselect NONE (DEBIT and CREDIT) transaction type allowable for SSVS */
    private CheckboxControl chbSsvsNone = null;
    
    /** The control for SSVS batch limit */
    private AmountField txtSsvsBatchLimit = null;
    
    /** The control for SSVS DEBIT transaction limit */
    private AmountField txtSsvsDebitLimit = null;
    
    /** The control for SSVS CREDIT transaction limit */
    private AmountField txtSsvsCreditLimit = null;
    
    /** The control for SSVS short code */
    private JTextField txtSsvsLimitShortName = null;
    
    /** Select/Unselect DEBIT transaction type allowable for OWN  */
    private CheckboxControl chbOwnDebit = null;
    
    /** Select/Unselect CREDIT transaction type allowable for OWN */
    private CheckboxControl chbOwnCredit = null;
    
    /** Select/Unselect BOTH (DEBIT and CREDIT) transaction type allowable for OWN*/
    private CheckboxControl chbOwnBoth = null;
    
    /** Select/Unselect NONE (DEBIT and CREDIT) transaction type allowable for OWN */
    private CheckboxControl chbOwnNone = null;
    
    /** The control for OWN batch limit */
    private AmountField txtOwnBatchLimit = null;
    
    /** The control for OWN CREDIT transaction limit */
    private AmountField txtOwnCreditLimit = null;
    
    /** Zone containing information for account. */
    private Account account = null;

    /** The object containing user information (market segment and etc). */
    private UserInfo userInfo = null;
    
    
    /**
     * Creates new empty dialog. The mode is ADD.
     */    
    public SsvnOwnAccMainDialog()
    {
        this(null);
    }

    /**
     * Creates new dialog with specified account zone. If the <b>account</b> 
     * parameter is null then the ADD mode will be applied, otherwise edit mode.
     * 
     * @param account account object. 
     */
    public SsvnOwnAccMainDialog(Account account)
    {
        this.account = account;
        
        setTitle( TXT_TITLE );
        setHeader( TXT_HEADER_AMEND );
        // Any change to the Account property repopulates every control and resets enabled state
        // without touching the layout. setAccount is the way to refresh the screen.
        addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if (event.getPropertyName().equalsIgnoreCase(PROPERTY_ACCOUNT)){
                    populateControls();
                    updateControlsState(false);
                }
            }
        });
        setSize( 720, 330 );
        setResizable( false );
    }
    
    /**
     * Gets pre-defined listener to manage enabled/disabled state for SSVS   
     * transaction allowable sum zones.
     * 
	 * @return object is used as ItemListener.
	 */
	public ItemListener getSsvsTransactionTypesManagementListener() {
		// Created lazily and shared by all four SSVS boxes, so one listener instance handles the
		// whole group.
		if (null == ssvsTransactionTypesManagementListener) {
			ssvsTransactionTypesManagementListener = new SsvsTransactionTypeChangedListener();
		
		}
		return ssvsTransactionTypesManagementListener;
	}

	/**
     * Gets pre-defined listener to manage enabled/disabled state for OWN   
     * transaction allowable sum zones.
     * 
	 * @return object is used as ItemListener.
	 */
	public ItemListener getOwnTransactionTypesManagementListener() {
		// Shared by all four OWN boxes in the same way as the SSVS listener.
		if (null == ownTransactionTypesManagementListener) {
			ownTransactionTypesManagementListener = new OwnTransactionTypeChangedListener();
		}
		return ownTransactionTypesManagementListener;
	}

	/**
     * Gets an input zone for account number. This zone is readonly for AMEND and DELETE screen modes.
     * 
     * @return an input zone for account number.
     */
    public NumberField getTxtAccountNumber()
    {
        if( txtAccountNumber == null )
        {
            // The field holds 11 characters.
            txtAccountNumber = new NumberField( 11 );
            txtAccountNumber.addKeyListener(new KeyListener() {		
				public void keyPressed(KeyEvent event) {}
				public void keyTyped(KeyEvent event) {}
				public void keyReleased(KeyEvent event) {				  					
					// Any key press in the number field marks the shown account as stale, so the
					// next save press validates again instead of saving.
					getBtnSave().setText(TXT_BTN_VALIDATE);
					getBtnSave().setEnabled(true);
				}
			});
            txtAccountNumber.setHorizontalAlignment( JTextField.LEFT );
        }
        
        return txtAccountNumber;
    }

    /**
     * Gets an input zone for account name or short name.
     * 
     * @return an input zone for account name or short name.
     */
    public JTextField getTxtAccountName()
    {
        if( txtAccountName == null )
        {
            txtAccountName = new SBTextField();
        }
        
        return txtAccountName;
    }

    /**
     * Gets an input zone for account branch.
     * 
     * @return an input zone for account branch.
     */
    public JTextField getTxtAccountBrach()
    {
        if( txtAccountBrach == null )
        {
            txtAccountBrach = new SBTextField();
        }
        
        return txtAccountBrach;
    }
    
    /**
     * Gets an input zone for account type.
     * 
     * @return an input zone for account type.
     */
    public JTextField getTxtAccountType()
    {
        if( txtAccountType == null )
        {
            txtAccountType = new SBTextField();
        }
        
        return txtAccountType;
    }
    
    /**
     * Gets daily limit value
     * 
     * @return an amount field daily limit control.
     */
    public AmountField getTxtDailyLimit()
    {
        if( this.txtDailyLimit == null )
        {
            this.txtDailyLimit = new AmountField();
        }
        
        return this.txtDailyLimit;
    }
    
    /**
     * Gets a label for daily limit date.
     * 
     * @return daily limit date label.
     */
    public JLabel getLblDailyLimitDate()
    {
        if( lblDailyLimitDate == null )
        {
            lblDailyLimitDate = new Label();
        }
        
        return lblDailyLimitDate;
    }

    /**
     * Gets limit selection panel for account limits.
     * 
     * @return limit selection panel for account limits.
     */
    public LimitSelectionPanel getPnlDailyLimit()
    {
        if( pnlDailyLimit == null )
        {
            pnlDailyLimit = new LimitSelectionPanel(LimitType.ACCOUNT_TRANSFER_LIMIT);
            pnlDailyLimit.attachAmountField(getTxtDailyLimit());
            pnlDailyLimit.attachDateLabel(getLblDailyLimitDate());
            pnlDailyLimit.addPropertyChangeListener(new PropertyChangeListener() 
            {            	
				public void propertyChange(PropertyChangeEvent event) {
					// The property name is compared by identity, so it matches only when the panel
					// fires this same interned literal. A null new limit leaves the amount field
					// as it was.
					if (("Limit" == event.getPropertyName()) && (null != event.getNewValue())){
						getTxtDailyLimit().setValue(((Limit)event.getNewValue()).getAmount());
					}
					
				}
			});
            // Every account change tags the panel's limit type with the new account number, so
            // later limit lookups target that account. Clearing the account keeps the old tag.
            this.addPropertyChangeListener(PROPERTY_ACCOUNT, new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					if (null != event.getNewValue()) {
						getPnlDailyLimit().getLimitType().setAdditionInformation("AccountNumber", ((Account)event.getNewValue()).getNumber());
					}					
				}
			});
        }
        
        return pnlDailyLimit;
    }
    
    /**
     * Gets CheckboxControl for SSVS DEBIT transactions.
     * This checkbox is a part of selection group for SSVS Allowable Transaction Types
     * 
     * @return CheckboxControl for SSVS DEBIT transactions.
     */
    public CheckboxControl getChbSsvsDebit()
    {
        if( chbSsvsDebit == null )
        {
            chbSsvsDebit = new SBCheckboxControl();
            chbSsvsDebit.setLabel(TXT_LBL_ACC_TRANSACT_TYPE_DEBIT);
            chbSsvsDebit.addItemListener(this.getSsvsTransactionTypesManagementListener());
        }
        
        return chbSsvsDebit;
    }

    /**
     * Gets CheckBoxControl for SSVS CREDIT transactions.
     * This checkbox is a part of selection group for SSVS Allowable Transaction Types
     * 
     * @return CheckBoxControl for SSVS CREDIT transactions.
     */
    public CheckboxControl getChbSsvsCredit()
    {
        if( chbSsvsCredit == null )
        {
            chbSsvsCredit = new SBCheckboxControl();
            chbSsvsCredit.setLabel(TXT_LBL_ACC_TRANSACT_TYPE_CREDIT);
            chbSsvsCredit.addItemListener(this.getSsvsTransactionTypesManagementListener());
        }
        
        return chbSsvsCredit;
    }

    /**
     * Gets CheckBoxControl for SSVS BOTH transactions.
     * This checkbox is a part of selection group for SSVS Allowable Transaction Types
     * 
     * @return CheckBoxControl for SSVS BOTH transactions.
     */
    public CheckboxControl getChbSsvsBoth()
    {
        if( chbSsvsBoth == null )
        {
            chbSsvsBoth = new SBCheckboxControl();
            chbSsvsBoth.setLabel(TXT_LBL_ACC_TRANSACT_TYPE_BOTH);
            chbSsvsBoth.addItemListener(this.getSsvsTransactionTypesManagementListener());
        }
        
        return chbSsvsBoth;
    }

    /**
     * Gets CheckBoxControl for SSVS NONE transactions.
     * This checkbox is a part of selection group for SSVS Allowable Transaction Types
     * 
     * @return CheckBoxControl for SSVS NONE transactions.
     */
    public CheckboxControl getChbSsvsNone()
    {
        if( chbSsvsNone == null )
        {
            chbSsvsNone = new SBCheckboxControl();
            chbSsvsNone.setLabel( TXT_LBL_ACC_TRANSACT_TYPE_None );
            chbSsvsNone.addItemListener(this.getSsvsTransactionTypesManagementListener());
        }
        
        return chbSsvsNone;
    }
      
    /**
     * Gets an amount field for SSVS transactions batch limit.
     * 
     * @return an amount field for SSVS transactions batch limit.
     */
    public AmountField getTxtSsvsBatchLimit()
    {
        if( this.txtSsvsBatchLimit == null )
        {
            this.txtSsvsBatchLimit = new AmountField();
        }
        
        return this.txtSsvsBatchLimit;
    }

    /**
     * Gets an amount field for SSVS CREDIT transaction limit.
     * 
     * @return an amount field for SSVS CREDIT transaction limit.
     */
    public AmountField getTxtSsvsCreditLimit()
    {
        if( this.txtSsvsCreditLimit == null )
        {
            this.txtSsvsCreditLimit = new AmountField();
        }
        
        return this.txtSsvsCreditLimit;
    }
    
    /**
     * Gets an amount field for SSVS DEBIT transaction limit.
     * 
     * @return an amount field for SSVS DEBIT transaction limit.
     */
    public AmountField getTxtSsvsDebitLimit()
    {
        if( this.txtSsvsDebitLimit == null )
        {
            this.txtSsvsDebitLimit = new AmountField();
        }
        
        return this.txtSsvsDebitLimit;
    }    
    
    /**
     * Gets a textfield for SSVS allowable transaction limit short name.
     * 
     * @return SSVS transaction limit short name.
     */
    public JTextField getTxtSsvsLimitShortName()
    {
        if( this.txtSsvsLimitShortName == null )
        {
            // The short name field holds 10 characters and is right-aligned.
            this.txtSsvsLimitShortName = new SBTextField(false, 10);
            this.txtSsvsLimitShortName.setHorizontalAlignment(JTextField.RIGHT);
        }
        
        return this.txtSsvsLimitShortName;
    }
    
	/**
     * Gets CheckboxControl for OWN DEBIT transactions.
     * This checkbox is a part of selection group for OWN Allowable Transaction Types
     * 
     * @return CheckboxControl for OWN DEBIT transactions.
     */
    public CheckboxControl getChbOwnDebit()
    {
        if( chbOwnDebit == null )
        {
            chbOwnDebit = new SBCheckboxControl();
            chbOwnDebit.setLabel(TXT_LBL_ACC_TRANSACT_TYPE_DEBIT);
            chbOwnDebit.addItemListener(this.getOwnTransactionTypesManagementListener());
        }
        
        return chbOwnDebit;
    }
    
    /**
     * Gets CheckboxControl for OWN CREDIT transactions.
     * This checkbox is a part of selection group for OWN Allowable Transaction Types
     * 
     * @return CheckboxControl for OWN CREDIT transactions.
     */
    public CheckboxControl getChbOwnCredit()
    {
        if( chbOwnCredit == null )
        {
            chbOwnCredit = new SBCheckboxControl();
            chbOwnCredit.setLabel(TXT_LBL_ACC_TRANSACT_TYPE_CREDIT);
            chbOwnCredit.addItemListener(this.getOwnTransactionTypesManagementListener());
        }
        
        return chbOwnCredit;
    }
    
    /**
     * Gets CheckboxControl for OWN BOTH transactions.
     * This checkbox is a part of selection group for OWN Allowable Transaction Types
     * 
     * @return CheckboxControl for OWN BOTH transactions.
     */
    public CheckboxControl getChbOwnBoth()
    {
        if( chbOwnBoth == null )
        {
            chbOwnBoth = new SBCheckboxControl();
            chbOwnBoth.setLabel(TXT_LBL_ACC_TRANSACT_TYPE_BOTH);
            chbOwnBoth.addItemListener(this.getOwnTransactionTypesManagementListener());
        }
        
        return chbOwnBoth;
    }
    
    /**
     * Gets CheckboxControl for OWN NONE transactions.
     * This checkbox is a part of selection group for OWN Allowable Transaction Types
     * 
     * @return CheckboxControl for OWN NONE transactions.
     */
    public CheckboxControl getChbOwnNone()
    {
        if( chbOwnNone == null )
        {
            chbOwnNone = new SBCheckboxControl();
            chbOwnNone.setLabel( TXT_LBL_ACC_TRANSACT_TYPE_None );
            chbOwnNone.addItemListener(this.getOwnTransactionTypesManagementListener());
        }
        
        return chbOwnNone;
    }
      
    /**
     * Gets an amount field for OWN transactions batch limit.
     * 
     * @return an amount field for OWN transactions batch limit.
     */
    public AmountField getTxtOwnBatchLimit()
    {
        if( this.txtOwnBatchLimit == null )
        {
            this.txtOwnBatchLimit = new AmountField();
        }
        
        return this.txtOwnBatchLimit;
    }

    /**
     * Gets an amount field for OWN CREDIT transaction limit.
     * 
     * @return an amount field for OWN CREDIT transaction limit.
     */
    public AmountField getTxtOwnCreditLimit()
    {
        if( this.txtOwnCreditLimit == null )
        {
            this.txtOwnCreditLimit = new AmountField();
        }
        
        return this.txtOwnCreditLimit;
    }    

	/**
	 * Stores account object to be manipulated in this dialog.
	 * 
	 * @param account account object
	 */
    public void setAccount(Account account) 
    {
    	// The old value goes into the event; an equal old and new value fires no event, so there
    	// is no repopulate.
    	Account oldAccount = this.account;
		this.account = account;
		firePropertyChange(PROPERTY_ACCOUNT, oldAccount, account);
	}

    /**
     * Gets account object stored by dialog.
     * 
	 * @return account object.
	 */
	public Account getAccount() 
	{
		return this.account;
	}
    
    /**
     * Stores user information object to be manipulated in this dialog.
     * 
	 * @param userInfo user information object (market segment and etc.)
	 */
	public void setUserInfo(UserInfo userInfo) 
	{
		UserInfo oldUserInfo = this.userInfo;
		this.userInfo = userInfo;
		firePropertyChange(PROPERTY_USERINFO, oldUserInfo, userInfo);
	}

    /**
     * Gets user information object stored by dialog.
     * 
	 * @return user information object.
	 */
	public UserInfo getUserInfo() 
	{
		return userInfo;
	}
    


    /**
     * Checks whether current user is coporate or not.
     * 
     * @return <b>true</b> if user is coporate, <b>false</b> if user is private.
     */
    protected boolean isCorporateCustomer( )
    {
    	// A missing user info or segment counts as not corporate, so the daily limit group stays
    	// visible.
    	if ((null != getUserInfo()) && (null != this.getUserInfo().getMarketSegment())){
    		return UserInfo.MarketSegment.CORPORATE == this.getUserInfo().getMarketSegment();
    	} else {
    		return false;
    	}
    }
    
    /**
     * Populates variables by data got from backend before processing of UI.
     * 
     * @return <b>true</b> if data population is successful, <b>false</b> otherwise.
     */
    protected boolean populateVariables( )
    {
    	// Despite its name, isAdd is true when an account is already present, so that path loads
    	// full details and picks MODIFY or DELETE; a null account means ADD mode.
    	boolean isAdd = null != this.getAccount()? true:false ;
    	
    	if (isAdd) {
    		// The account held so far may carry only a number, so full details are fetched again.
    		// A null reply aborts population with false, and the screen mode is left unset.
    		Account account = LimitsBackend.getAccountDetails(this.getAccount().getNumber());
    		if (null != account) {
    			// setAccount fires the Account property change, which repopulates the controls and
    			// resets their state through the constructor's listener.
    			setAccount(account);
    			Session.showStatusMsg("");
    		} else {
    			return false;
    		}
    	}
    	
    	setUserInfo(LimitsBackend.getUserInfo());		
    	
    	// A screen mode set earlier by the caller wins; one is derived only when none is set.
    	if( null == this.getScreenMode() )
        {
            Dialog.ScreenMode mode = null;
            
            if( isAdd )
            {
                // An enabled content pane means edit, a disabled one means delete. The caller must
                // set that enabled state before this runs.
                mode = getContent().isEnabled() ? Dialog.ScreenMode.MODIFY : Dialog.ScreenMode.DELETE;
            }
            else
            {
                mode = Dialog.ScreenMode.ADD;
            }
            
            setScreenMode( mode );
        }
        
        Session.showStatusMsg("");
        return true;
    }
    
    /**
     * Builds panel layout.
     * 
     * @param container the container to put elements to.
     */
    protected void buildLayout( Container container )
    {
        container.setLayout( new GridBagLayout() );
        
        // Define common insets
        Insets insetsZero = new Insets( 0, 0, 0, 0 );
        Insets insetsTB = new Insets( 0, 5, 3, 0 );

        // Build account group
        SBGroupBox pnlAccount = new SBGroupBox( TXT_GROUP_ACC_DETAILS );
        pnlAccount.setLayout( new GridBagLayout() );
        
        pnlAccount.add( new Label( TXT_LBL_ACCNO ), 
                new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );
        pnlAccount.add( getTxtAccountNumber(), 
                new GridBagConstraints( 1, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        pnlAccount.add( new Label( TXT_LBL_ACCNAME ), 
                new GridBagConstraints( 2, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );
        pnlAccount.add( getTxtAccountName(), 
                new GridBagConstraints( 3, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        
        pnlAccount.add( new Label( TXT_LBL_ACCBRANCH ), 
                new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );
        pnlAccount.add( getTxtAccountBrach(), 
                new GridBagConstraints( 1, 1, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        pnlAccount.add( new Label( TXT_LBL_ACCTYPE ), 
                new GridBagConstraints( 2, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );
        
        JPanel pnlAccountType = new JPanel(new GridLayout(1,2));
        pnlAccountType.add(getTxtAccountType());
        // Focusable glue that passes focus straight on to the next component
        final Component glue = Box.createGlue();
        glue.addFocusListener(new FocusListener() {
        	public void focusLost(FocusEvent event) {}
			public void focusGained(FocusEvent event) {
				KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent();				
			}
		});
        glue.setFocusable(true);
        pnlAccountType.add(glue);
        
        pnlAccount.add( pnlAccountType, 
                new GridBagConstraints( 3, 1, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );

        
        
        container.add( pnlAccount, 
                new GridBagConstraints(0, 1, 2, 1, 1, 0.5, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, insetsZero, 0, 0) );
        
        
        // Build Daily limit grup
        SBGroupBox pnlDailyLimit = new SBGroupBox( TXT_GROUP_ACC_LIMIT );
        pnlDailyLimit.setLayout( new GridBagLayout() );
        
        pnlDailyLimit.add( new Label( TXT_LBL_DAILY_LIMIT ), 
                new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );
        pnlDailyLimit.add( getTxtDailyLimit(), 
                new GridBagConstraints( 1, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        pnlDailyLimit.add( getLblDailyLimitDate(), 
                new GridBagConstraints( 2, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );
        pnlDailyLimit.add( getPnlDailyLimit(), 
                new GridBagConstraints( 3, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        pnlDailyLimit.add( Box.createGlue(), 
                new GridBagConstraints( 0, 1, 3, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, insetsTB, 0, 0 ) );
        
        
        container.add( pnlDailyLimit, 
                new GridBagConstraints(0, 2, 2, 1, 1, 0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, insetsZero, 0, 0) );
        
        
        // Build SSVS limit grup
        SBGroupBox pnlSSVSLimit = new SBGroupBox( TXT_GROUP_ACC_LIMIT_SSVS );
        pnlSSVSLimit.setLayout( new GridBagLayout() );
        
        pnlSSVSLimit.add( new Label( TXT_LBL_ACC_ALLOWABLE_TRANSACTIONS ), 
                new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );

        pnlSSVSLimit.add( new Label( TXT_LBL_ACC_LIMIT_BATCH ), 
                new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );

        pnlSSVSLimit.add( new Label( TXT_LBL_ACC_LIMIT_CREDIT ), 
                new GridBagConstraints( 0, 2, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );

        pnlSSVSLimit.add( new Label( TXT_LBL_ACC_LIMIT_DEBIT ), 
                new GridBagConstraints( 0, 3, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );

        pnlSSVSLimit.add( new Label( TXT_LBL_ACC_LIMIT_SHORT_NAME ), 
                new GridBagConstraints( 0, 4, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );
        
        pnlSSVSLimit.add( Box.createGlue(), 
                new GridBagConstraints( 0, 5, 2, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, insetsTB, 0, 0 ) );
        
        
        JPanel pnlTransactionTypes = new JPanel();
        pnlTransactionTypes.setLayout( new GridLayout( 1, 0 ) );
        pnlTransactionTypes.add( getChbSsvsDebit() );
        pnlTransactionTypes.add( getChbSsvsCredit() );
        pnlTransactionTypes.add( getChbSsvsBoth() );
        pnlTransactionTypes.add( getChbSsvsNone() );
        
        // Fix transaction types into one group
        SBCheckboxGroup group = new SBCheckboxGroup();
        getChbSsvsDebit().setCheckboxGroup(group);
        getChbSsvsCredit().setCheckboxGroup(group);
        getChbSsvsBoth().setCheckboxGroup(group);
        getChbSsvsNone().setCheckboxGroup(group);
        
        pnlSSVSLimit.add( pnlTransactionTypes, 
                new GridBagConstraints( 1, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        pnlSSVSLimit.add( getTxtSsvsBatchLimit(), 
                new GridBagConstraints( 1, 1, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        
        pnlSSVSLimit.add( getTxtSsvsCreditLimit(), 
                new GridBagConstraints( 1, 2, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        pnlSSVSLimit.add( getTxtSsvsDebitLimit(), 
                new GridBagConstraints( 1, 3, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        pnlSSVSLimit.add( getTxtSsvsLimitShortName(), 
                new GridBagConstraints( 1, 4, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        
        container.add( pnlSSVSLimit, 
                new GridBagConstraints(0, 3, 1, 1, 1, 0.5, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, insetsZero, 0, 0) );
        
        
        
        // Build OWN limit grup
        SBGroupBox pnlOwnLimit = new SBGroupBox( TXT_GROUP_ACC_LIMIT_OWN );
        pnlOwnLimit.setLayout( new GridBagLayout() );
        
        pnlOwnLimit.add( new Label( TXT_LBL_ACC_ALLOWABLE_TRANSACTIONS ), 
                new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );

        pnlOwnLimit.add( new Label( TXT_LBL_ACC_LIMIT_BATCH ), 
                new GridBagConstraints( 0, 1, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );

        pnlOwnLimit.add( new Label( TXT_LBL_ACC_LIMIT ), 
                new GridBagConstraints( 0, 2, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, insetsTB, 0, 0 ) );
        
        pnlOwnLimit.add( Box.createGlue(), 
                new GridBagConstraints( 0, 4, 2, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, insetsTB, 0, 0 ) );
        
        
        JPanel pnlTransactionOwnTypes = new JPanel();
        pnlTransactionOwnTypes.setLayout( new GridLayout( 1, 0 ) );
        pnlTransactionOwnTypes.add( getChbOwnDebit() );
        pnlTransactionOwnTypes.add( getChbOwnCredit() );
        pnlTransactionOwnTypes.add( getChbOwnBoth() );
        pnlTransactionOwnTypes.add( getChbOwnNone() );

        // Fix transaction types into one group
        SBCheckboxGroup groupOwn = new SBCheckboxGroup();
        getChbOwnDebit().setCheckboxGroup(groupOwn);
        getChbOwnCredit().setCheckboxGroup(groupOwn);
        getChbOwnBoth().setCheckboxGroup(groupOwn);
        getChbOwnNone().setCheckboxGroup(groupOwn);

        pnlOwnLimit.add( pnlTransactionOwnTypes, 
                new GridBagConstraints( 1, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        pnlOwnLimit.add( getTxtOwnBatchLimit(), 
                new GridBagConstraints( 1, 1, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        
        pnlOwnLimit.add( getTxtOwnCreditLimit(), 
                new GridBagConstraints( 1, 2, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, insetsTB, 0, 0 ) );
        
        container.add( pnlOwnLimit, 
                new GridBagConstraints(1, 3, 1, 1, 1, 0.5, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, insetsZero, 0, 0) );
        
    }
    
    /**
     * Initializes all controls at the screen by data got from store object.
     */
    protected void populateControls( )
    {
    	if (null != this.getAccount()){
    		getTxtAccountNumber().setText(this.getAccount().getNumber());
    		getTxtAccountName().setText(this.getAccount().getName());
    		getTxtAccountBrach().setText(this.getAccount().getBranch());
    		getTxtAccountType().setText(this.getAccount().getType());

    		// Fix the daily limit to be non-null: will not show the null value on the AmountField
    		Limit limit = this.getAccount().getDailyLimit();
    		if (null == limit) {
    			limit = new Limit();
    			// Zero is shown in place of an empty amount.
    			limit.setAmount(BigDecimal.valueOf(0));
    			limit.setEffectiveDate(null);
    		}
    		getTxtDailyLimit().setValue(limit.getAmount());
        	getPnlDailyLimit().setLimit(limit);

        	// Populate SSVS transaction allowable type and match it with proper group choice.
        	CheckboxControl checkedRadio = null;
        	TransactionType type = this.getAccount().getSsvsAllowedTransactionType();
        	if (null != type){
        		if (TransactionType.DEBIT == type){
        			checkedRadio = getChbSsvsDebit();
        		} else if (TransactionType.CREDIT == type){
        			checkedRadio = getChbSsvsCredit();
        		} else if (TransactionType.BOTH == type){
        			checkedRadio = getChbSsvsBoth();
        		} else {
        			checkedRadio = getChbSsvsNone();
        		}
        	}

            // A null transaction type falls back to NONE, so some box in the group is always
            // checked and the dispatch below always has a source.
            if (null == checkedRadio){
            	checkedRadio = getChbSsvsNone();
            }

    		// The checkbox group gives one checked box per group, and setChecked alone may not
    		// reach the item listener. The SELECTED event is dispatched by hand so the limit
    		// fields' enabled state matches the loaded type.
    		checkedRadio.setChecked(true);
    		checkedRadio.dispatchEvent(new ItemEvent(checkedRadio, ItemEvent.ITEM_STATE_CHANGED, checkedRadio.getLabel(), ItemEvent.SELECTED));
        	getTxtSsvsBatchLimit().setValue(this.getAccount().getSsvsBatchLimit());
        	getTxtSsvsCreditLimit().setValue(this.getAccount().getSsvsCreditLimit());
        	getTxtSsvsDebitLimit().setValue(this.getAccount().getSsvsDebitLimit());
        	
        	getTxtSsvsLimitShortName().setText(this.getAccount().getSsvsShortName());
    		
        	// Populate OWN transaction allowable type and match it with proper group choice.
        	checkedRadio = null;
        	type = this.getAccount().getOwnAllowedTransactionType();
        	if (null != type){
        		if (TransactionType.DEBIT == type){
        			checkedRadio = getChbOwnDebit();
        		} else if (TransactionType.CREDIT == type){
        			checkedRadio = getChbOwnCredit();
        		} else if (TransactionType.BOTH == type){
        			checkedRadio = getChbOwnBoth();
        		} else {
        			checkedRadio = getChbOwnNone();
        		}
        	}
        	
            if (null == checkedRadio){
            	checkedRadio = getChbOwnNone();
            }

            checkedRadio.setChecked(true);
            checkedRadio.dispatchEvent(new ItemEvent(checkedRadio, ItemEvent.ITEM_STATE_CHANGED, checkedRadio.getLabel(), ItemEvent.SELECTED));
            
        	getTxtOwnBatchLimit().setValue(this.getAccount().getOwnBatchLimit());
        	getTxtOwnCreditLimit().setValue(this.getAccount().getOwnCreditLimit());
        	
    	} else {
    		
    		getTxtAccountName().setText(null);
    		getTxtAccountBrach().setText(null);
    		getTxtAccountType().setText(null);
    		// With no account, every field is reset to blank or zero and both groups to NONE. The
    		// dispatched events also disable the limit fields.
    		getTxtDailyLimit().setValue(BigDecimal.valueOf(0));
    		Limit limit = new Limit();
    		limit.setAmount(BigDecimal.valueOf(0));
    		limit.setEffectiveDate(null);
        	getPnlDailyLimit().setLimit(limit);
        	getChbSsvsNone().setChecked(true);
        	getChbSsvsNone().dispatchEvent(new ItemEvent(getChbSsvsNone(), ItemEvent.ITEM_STATE_CHANGED, getChbSsvsNone().getLabel(), ItemEvent.SELECTED));
        	getTxtSsvsBatchLimit().setValue(BigDecimal.valueOf(0));
        	getTxtSsvsCreditLimit().setValue(BigDecimal.valueOf(0));
        	getTxtSsvsDebitLimit().setValue(BigDecimal.valueOf(0));
        	getTxtSsvsLimitShortName().setText(null);
        	getChbOwnNone().setChecked(true);
        	getChbOwnNone().dispatchEvent(new ItemEvent(getChbOwnNone(), ItemEvent.ITEM_STATE_CHANGED, getChbOwnNone().getLabel(), ItemEvent.SELECTED));
        	getTxtOwnBatchLimit().setValue(BigDecimal.valueOf(0));
        	getTxtOwnCreditLimit().setValue(BigDecimal.valueOf(0));
    	}
    	
        // DELETE mode reuses this dialog with a Delete button and header. This is rechecked on
        // each repopulate because the mode may be set only after construction.
        if( Dialog.ScreenMode.DELETE == getScreenMode() )
        {
        	getBtnSave().setText(TXT_BTN_DELETE);
        	setHeader(TXT_HEADER_DELETE);
        }
    }

    /**
     * Populates data object by UI controls values for further processing.
     * 
     * @return data object.
     */
    protected Object populateData()
    {
    	// With the content disabled, as in delete, the account goes back unchanged so the backend
    	// gets the data as loaded. This path assumes getAccount is non-null.
    	if (getContent().isEnabled()){
    		// Populate changed data
        	getAccount().setNumber(getTxtAccountNumber().getText());
        	getAccount().setName(getTxtAccountName().getText());

        	Limit newLimit = getPnlDailyLimit().getLimit();
        	getAccount().setDailyLimit(newLimit);
        	
        	//check SSVS allowed transaction groups to setup correct SSVS allowed transaction type
        	TransactionType transactionType = getChbSsvsDebit().isChecked() ? TransactionType.DEBIT : 
        											   (getChbSsvsCredit().isChecked() ? TransactionType.CREDIT : 
        											   (getChbSsvsBoth().isChecked() ? TransactionType.BOTH : 
        											   TransactionType.NONE));
        	getAccount().setSsvsAllowedTransactionType(transactionType);
        	getAccount().setSsvsBatchLimit((BigDecimal)getTxtSsvsBatchLimit().getValue());
        	getAccount().setSsvsCreditLimit((BigDecimal)getTxtSsvsCreditLimit().getValue());
        	getAccount().setSsvsDebitLimit((BigDecimal)getTxtSsvsDebitLimit().getValue());
        	getAccount().setSsvsShortName(getTxtSsvsLimitShortName().getText());
        	//check OWN allowed transaction groups to setup correct OWN allowed transaction type
        	TransactionType transactionOwnType = getChbOwnDebit().isChecked() ? TransactionType.DEBIT : 
        											   (getChbOwnCredit().isChecked() ? TransactionType.CREDIT : 
        											   (getChbOwnBoth().isChecked() ? TransactionType.BOTH : 
        											   TransactionType.NONE));
        	getAccount().setOwnAllowedTransactionType(transactionOwnType);
        	getAccount().setOwnBatchLimit((BigDecimal)getTxtOwnBatchLimit().getValue());
        	getAccount().setOwnCreditLimit((BigDecimal)getTxtOwnCreditLimit().getValue());

    	}
    	
    	return getAccount();
    }
    
    /**
     * Processes data object near backend.
     * @return <b>true</b> if processing is successful, <b>false</b> otherwise.
     */
    protected boolean processData( Object data )
    {
    	boolean result = true;
    	Account account = (Account)data;
        
        // Check do we have ADD, AMEND or DELETE mode
        if( Dialog.ScreenMode.ADD == getScreenMode() )
        {
        	result = LimitsBackend.addAccountDetails(account);
        }
        else if (Dialog.ScreenMode.MODIFY == getScreenMode())
        {
        	result = LimitsBackend.updateAccountDetails(account);
        } else if (Dialog.ScreenMode.DELETE == getScreenMode()){
        	
        	// Delete needs user confirmation; declining counts as failure, so no result is set and
        	// the dialog reports nothing done.
        	if (MessageBox.confirm(null, MSG_DELETE_ACCOUNT_CONFIRMATION)){
        		result = LimitsBackend.deleteAccountDetails(account);
        	} else {
        		result = false;
        	}
        	
        }
        
        
        // setResult is only called on success, so a failed or cancelled action leaves the caller's
        // result unset.
        if( result ) 
        {
            // Activate refresh action only if data processing was performed successfully
            setResult(account);
        }
        
        return result;
    }
    
	/**
	 * Updates controls state depending on application state. Updates
	 * enabled/disabled state for controls and buttons at the panel.
	 * 
     * @param updateLayout if it is set then the daily limit area is shown
     *        or hidden depending on the user's market segment.
	 */
	protected void updateControlsState(boolean updateLayout) 
	{
		// Editing needs a loaded account; DELETE and DISPLAY always lock the editable fields.
		boolean enable = getAccount() != null;
    	
    	if (ScreenMode.DELETE == getScreenMode() ||
    		ScreenMode.DISPLAY == getScreenMode())
    	{
    		enable = false;
    	}
    	
    	// update layout if it is required: daily limit area is hidden for corporate customers
    	if (updateLayout){
    		Container dailyLimitPane = getTxtDailyLimit().getParent();
    		if (null != dailyLimitPane){
    			dailyLimitPane.setVisible(!isCorporateCustomer());
    		}
    	}
    	
        // The account number can be typed only in ADD mode. Type and branch always stay read-only,
        // since they come from the backend.
        getTxtAccountNumber().setEnabled(getScreenMode() == Dialog.ScreenMode.ADD);
        
        getTxtAccountName().setEnabled(enable);
        getTxtAccountType().setEnabled(false);
        getTxtAccountBrach().setEnabled(false);
        getTxtDailyLimit().setEnabled(enable);
        
        getPnlDailyLimit().setEnabled(enable);
        
        getChbSsvsDebit().setEnabled(enable);
        getChbSsvsCredit().setEnabled(enable);
        getChbSsvsBoth().setEnabled(enable);
        getChbSsvsNone().setEnabled(enable);
        
        getChbOwnDebit().setEnabled(enable);
        getChbOwnCredit().setEnabled(enable);
        getChbOwnBoth().setEnabled(enable);
        getChbOwnNone().setEnabled(enable);
        
        updateSaveButtonState();
	}
	
	private void updateSaveButtonState(){
		
		boolean btnEnable;
	    // Delete is always allowed. Edit or add needs an account and at least one of SSVS and OWN
	    // set to something other than NONE.
	    if( ScreenMode.DELETE.equals(getScreenMode()) )
	    {
	        btnEnable = true;
	    }
	    else if( ScreenMode.DISPLAY.equals(getScreenMode()) )
	    {
	        btnEnable = false;
	    }
	    else
	    {
	    	
	    	boolean allFalse = getChbSsvsNone().isChecked() && getChbOwnNone().isChecked();
	        btnEnable = getAccount() != null && !allFalse;
	    }

	    getBtnSave().setEnabled(btnEnable);
	}

    /**
     * Body of dialog event behavior.
     * Overwrites base logic for case when account number is validating.
     * 
     * @param e ActionEvent
    */
    protected void actionProcedure(ActionEvent e)
    {
        // While the save button reads Validate, pressing it looks up the typed number instead of
        // saving. Any other press goes to the base dialog logic.
        if (getBtnSave() == e.getSource() && getBtnSave().getText().equalsIgnoreCase(TXT_BTN_VALIDATE)){ 
    		if (getTxtAccountNumber().isEnabled()){
    			// A blank or spaces-only number is ignored, with no lookup made.
    			String accNo = getTxtAccountNumber().getText().trim();
    			if (null != accNo && accNo.length() > 0){
    				// A null reply clears the held account, which disables the edit fields through
    				// the property listener. The button keeps reading Validate so the user can
    				// retry.
    				Account acc = LimitsBackend.validateAccount(accNo);
    				setAccount(acc);
    				
    				if (null != acc){
    					getBtnSave().setText("Save");
    				}
    			}
    		}
        } else {
        	super.actionProcedure(e);
        }
    }
    
	/** Class to manage SSVS transaction types changes. */ 
	private class SsvsTransactionTypeChangedListener implements ItemListener {

		/**
		 * Only SELECTED events act; the group also fires DESELECTED for the box being cleared,
		 * which would otherwise toggle the fields a second time. In DELETE or DISPLAY mode every
		 * SSVS field stays disabled whichever box is picked; otherwise NONE disables all of them
		 * and any other choice enables them.
		 */
		public void itemStateChanged(ItemEvent e) {
			if (ItemEvent.SELECTED == e.getStateChange()){

				boolean enable = (ScreenMode.DELETE == getScreenMode() ||
			            		  ScreenMode.DISPLAY == getScreenMode());
				
				// processing control will be descreased if there is a screen with disabled zones (DISPLAY / DELETE).
				// In this case there is no zone that may be enabled by user
				enable = enable ? false : 
						 (!SsvnOwnAccMainDialog.this.getChbSsvsNone().equals(e.getSource()));
				
				
				// Change controls state.
				getTxtSsvsBatchLimit().setEnabled(enable);
				getTxtSsvsDebitLimit().setEnabled(enable);
				getTxtSsvsCreditLimit().setEnabled(enable);
				getTxtSsvsLimitShortName().setEnabled(enable);
				
				// A DEBIT choice leaves the credit limit and short name locked, and a CREDIT choice
				// leaves the debit limit locked. BOTH keeps all four SSVS fields open.
				if (enable){
					if (getChbSsvsDebit().equals(e.getSource())){
						getTxtSsvsCreditLimit().setEnabled(false);
						getTxtSsvsLimitShortName().setEnabled(false);
					} else if (getChbSsvsCredit().equals(e.getSource())){
						getTxtSsvsDebitLimit().setEnabled(false);
					}
				}				
				
				// Picking a type can flip the save rule, which blocks saving while SSVS and OWN
				// are both NONE, so the button is rechecked on every selection.
				updateSaveButtonState();
			}
		}
		
	}
	
	/** Class to manage OWN transaction types changes. */ 
	private class OwnTransactionTypeChangedListener implements ItemListener {

		/**
		 * Same rule as the SSVS listener, but for the OWN fields: NONE, DELETE or DISPLAY disable
		 * the batch and credit limits. A DEBIT choice also keeps the credit limit locked.
		 */
		public void itemStateChanged(ItemEvent e) {
			if (ItemEvent.SELECTED == e.getStateChange()){

				boolean enable = (ScreenMode.DELETE == getScreenMode() ||
			            		  ScreenMode.DISPLAY == getScreenMode());
				
				// processing control will be descreased if there is a screen with disabled zones (DISPLAY / DELETE).
				// In this case there is no zone that may be enabled by user
				enable = enable ? false : 
						 (!SsvnOwnAccMainDialog.this.getChbOwnNone().equals(e.getSource()));
				
				
				// Change controls state.
				getTxtOwnBatchLimit().setEnabled(enable);
				getTxtOwnCreditLimit().setEnabled(enable);

				if (enable){
					if (getChbOwnDebit().equals(e.getSource())){
						getTxtOwnCreditLimit().setEnabled(false);
					} 
				}				
				
				updateSaveButtonState();
			}
		}
		
	}

}
