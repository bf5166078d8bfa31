/*
 * Runs a two-step dialog that links an account to a user. The user types an account number, and
 * the first press of the save button (captioned "Validate") looks the account up through
 * StatDaoManager.validateAccount. Storing the result fires the "Account" property change, which
 * fills the fields and re-enables the controls, and the caption then switches to "Save". The
 * second press copies the number and name back into the account, submits it with action "Add" and
 * closes the dialog on success. The button caption is the shared state that decides which step a
 * press performs, and focusing the number field resets it to "Validate".
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JTextField;

import za.co.melnovan.main.selfserv.acctlim.component.Dialog;
import za.co.melnovan.main.selfserv.acctlim.component.Label;
import za.co.melnovan.main.selfserv.acctlim.component.NumberField;
import za.co.melnovan.main.selfserv.acctlim.data.AccountStat;
import za.co.melnovan.main.selfserv.acctlim.data.UserInfo;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.util.SBUtils;

public class StatAccMainDialog extends Dialog {

	private static final String TXT_TITLE 					= "Link New Account";
	private static final String TXT_HEADER 					= "Maintain User Account";
	private static final String TXT_GROUP_ACC_DETAILS 		= "Account Details";
	private static final String TXT_LBL_ACCNO 				= "Account No.";
	private static final String TXT_LBL_ACCNAME 			= "Account Name";
	private static final String TXT_LBL_ACCTYPE 			= "Account Type";
	private static final String TXT_LBL_ACCBRANCH 			= "Branch";

	private static final String	PROPERTY_ACCOUNT  			= "Account";
	private static final String PROPERTY_USERINFO  			= "UserInfo";


	private NumberField        	txtAccountStatNumber		= null;
	private JTextField		   	txtAccountStatName			= null;
	private JTextField         	txtAccountStatBranch		= null;
	private JTextField         	txtAccountStatType			= null;

	private SBButton btnSave = null;

	private AccountStat	   account   = null;
	private UserInfo	   userInfo  = null;

	/**
	 * Constructor for new account details
	 */
	public StatAccMainDialog()
	{
		// The cast selects the AccountStat overload, so a new-account dialog runs the same setup
		// with no account.
		this((AccountStat)null);
	}

	/**
	 * Constructor for existing account details
	 */
	public StatAccMainDialog(AccountStat account)
	{
		this.account = account;

		setTitle(TXT_TITLE);
		setHeader(TXT_HEADER);

		addPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				// Only "Account" changes refresh the form; the "UserInfo" change fired by
				// setUserInfo is ignored here.
				if (e.getPropertyName().equalsIgnoreCase(PROPERTY_ACCOUNT))
				{
					populateControls();
					updateControlsState(false);
				}
			}
		});

		setSize(600, 180);
		setResizable(false);
		this.getBtnSave().setText("Validate");
		// The button is cached because the number field's key listener enables and disables it
		// through this field.
		btnSave = this.getBtnSave();
	}

	/**
	 * This method initializes txtAccountStatNumber
	 *
	 */
	public NumberField getTxtAccountStatNumber()
	{
		if (txtAccountStatNumber == null)
		{
			txtAccountStatNumber = new NumberField(11);
			txtAccountStatNumber.addFocusListener(new FocusListener()
			{
				public void focusLost(FocusEvent e)
				{}

				public void focusGained(FocusEvent e)
				{
					// Returning to the number field forces the next press to validate again, so an
					// edited number is never saved without a new lookup.
					StatAccMainDialog.this.getBtnSave().setText("Validate");
				}
			});
			txtAccountStatNumber.addKeyListener(new KeyAdapter()
			{
				public void keyReleased(KeyEvent e) {
					// Typing is ignored while the field is disabled, so the button state is then
					// left to updateSaveButtonState.
					if(StatAccMainDialog.this.getTxtAccountStatNumber().isEnabled()){

						String acctStr = (StatAccMainDialog.this.getTxtAccountStatNumber()).getText();
						// A blank or whitespace-only entry, e.g. "   ", trims to length 0 and
						// disables the button.
						if(acctStr != null && acctStr.trim().length()>0){
							btnSave.setEnabled(true);
						}
						else{
							btnSave.setEnabled(false);
						}
					}
				}
			});
		}

		return txtAccountStatNumber;
	}

	/**
	 * This method initializes txtAccountStatName
	 *
	 */
	public JTextField getTxtAccountStatName()
	{
		if (txtAccountStatName == null)
		{
			txtAccountStatName = new SBTextField();
		}

		return txtAccountStatName;
	}

	/**
	 * This method initializes txtAccountStatBranch
	 *
	 */
	public JTextField getTxtAccountStatBranch()
	{
		if (txtAccountStatBranch == null)
		{
			txtAccountStatBranch = new SBTextField();
		}

		return txtAccountStatBranch;
	}

	/**
	 * This method initializes txtAccountStatType
	 *
	 */
	public JTextField getTxtAccountStatType()
	{
		if (txtAccountStatType == null)
		{
			txtAccountStatType = new SBTextField();
		}

		return txtAccountStatType;
	}

	/**
	 * Sets the Account property for this instance
	 * @param account - Account instance to be maintained
	 */
	public void setAccountStat(AccountStat account)
	{
		AccountStat old = this.account;
		this.account = account;
		firePropertyChange(PROPERTY_ACCOUNT, old, account);
	}

	/**
	 * Gets the Account property for this instance
	 * @return Account to be maintained, otherwise null on new instance
	 */
	public AccountStat getAccountStat()
	{
		return account;
	}

	/**
	 * Sets the UserInfo property for this dialog.
	 * @param userInfo - userInfo instance to be passed to this dialog.
	 */
	public void setUserInfo(UserInfo userInfo)
	{
		UserInfo old = this.userInfo;
		this.userInfo = userInfo;
		firePropertyChange(PROPERTY_USERINFO, old, userInfo);
	}

	/**
	 * Gets the UserInfo property for this dialog.
	 * @return Admin UserInfo instance passed in.
	 */
	public UserInfo getUserInfo()
	{
		return userInfo;
	}

	/**
	 * Works out the screen mode once, the first time it is still null.
	 */
	protected boolean populateVariables()
	{
		// Populate Account instance
		boolean isModify = (getAccountStat() != null);

		if (isModify)
		{
			if (account == null)
				return false;
			setAccountStat(account);
		}

		// With an account, an enabled content pane gives MODIFY and a disabled one gives DELETE;
		// without an account the mode is ADD.
		if (getScreenMode() == null)
			setScreenMode(isModify? (getContent().isEnabled()? ScreenMode.MODIFY : ScreenMode.DELETE) : ScreenMode.ADD);

		return true;
	}

	/**
	 * Lays out a two-row, four-column grid. Labels sit in columns 0 and 2 with no weight, and
	 * fields sit in columns 1 and 3 with weightx 1, so the fields share any extra width.
	 */
	protected void buildLayout(Container container)
	{
		container.setLayout(new GridBagLayout());

		Insets zeroInsets = new Insets(0, 0, 0, 0);
		Insets labNTFInsets = new Insets(0, 5, 3, 0);

		SBGroupBox grpAccountDetails = new SBGroupBox(TXT_GROUP_ACC_DETAILS);
		grpAccountDetails.setLayout(new GridBagLayout());

		grpAccountDetails.add(new Label(TXT_LBL_ACCNO), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, labNTFInsets, 0, 0));
		grpAccountDetails.add(getTxtAccountStatNumber(), new GridBagConstraints(1, 0, 1, 1, 1, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, labNTFInsets, 0, 0));

		grpAccountDetails.add(new Label(TXT_LBL_ACCNAME), new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, labNTFInsets, 0, 0));
		grpAccountDetails.add(getTxtAccountStatName(), new GridBagConstraints(3, 0, 1, 1, 1, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, labNTFInsets, 0, 0));

		grpAccountDetails.add(new Label(TXT_LBL_ACCBRANCH), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, labNTFInsets, 0, 0));
		grpAccountDetails.add(getTxtAccountStatBranch(), new GridBagConstraints(1, 1, 1, 1, 1, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, labNTFInsets, 0, 0));

		grpAccountDetails.add(new Label(TXT_LBL_ACCTYPE), new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, labNTFInsets, 0, 0));
		// With the row count fixed at 1, GridLayout splits the cell between the two children, so
		// the type field takes half the width and the glue takes the rest.
		JPanel panAccType = new JPanel(new GridLayout(1, 3));
		panAccType.add(getTxtAccountStatType());
		panAccType.add(Box.createGlue());

		grpAccountDetails.add(panAccType, new GridBagConstraints(3, 1, 1, 1, 1, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, labNTFInsets, 0, 0));

		// The group box fills the container in both directions from grid row 1, spanning two
		// columns.
		container.add(grpAccountDetails, new GridBagConstraints(0, 1, 2, 1, 1.0, 0.5, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, zeroInsets, 0, 0));
	}

	protected void populateControls()
	{
		// With no account the fields are left as they are, so earlier text stays on screen.
		if (getAccountStat() != null)
		{
			getTxtAccountStatNumber().setText(account.getNumber());
			getTxtAccountStatName().setText(account.getName());
			getTxtAccountStatBranch().setText(account.getBranch());
			getTxtAccountStatType().setText(account.getType());
		}
	}

	/**
	 * Writes back only the editable number and name, and only while the content pane is enabled.
	 * Branch and type always come from the lookup, and the same account object is returned.
	 */
	protected Object populateData()
	{
		if (getContent().isEnabled())
		{
			// The raw number text is passed through SBUtils.formatString with arguments 1 and 11
			// before it is stored.
			getAccountStat().setNumber(SBUtils.formatString(getTxtAccountStatNumber().getText(), 1, 11));
			getAccountStat().setName(getTxtAccountStatName().getText());
		}
		return getAccountStat();
	}

	/**
	 * Always submits with action "Add", whatever the screen mode. The result is set only on
	 * success, and the returned flag decides whether actionProcedure closes the dialog.
	 */
	protected boolean processData(Object data)
	{
		AccountStat stat = (AccountStat)data;

		stat.setAction("Add");

		boolean success = StatDaoManager.addAccountDetails(stat);

		if (success)
			setResult(stat);

		return success;
	}

	/**
	 * The number field is always editable. The name is editable only when an account is loaded and
	 * the mode is neither DELETE nor DISPLAY, and branch and type are always read-only.
	 */
	protected void updateControlsState(boolean state)
	{
		boolean hasObject = getAccountStat() != null;
		if ((getScreenMode() == ScreenMode.DELETE)||(getScreenMode() == ScreenMode.DISPLAY))
			hasObject = false;

		getTxtAccountStatNumber().setEnabled(true);
		getTxtAccountStatName().setEnabled(hasObject);
		getTxtAccountStatType().setEnabled(false);
		getTxtAccountStatBranch().setEnabled(false);
		updateSaveButtonState();
	}

	private void updateSaveButtonState()
	{
		boolean state = false;

		// DELETE always enables the button, DISPLAY always disables it, and any other mode enables
		// it only when an account is loaded.
		if (getScreenMode() == ScreenMode.DELETE)
			state = true;
		else if (getScreenMode() == ScreenMode.DISPLAY)
			state = false;
		else
			state = getAccountStat() != null;

		getBtnSave().setEnabled(state);
	}

	protected void actionProcedure(ActionEvent e)
	{
		if (getBtnSave() == e.getSource())
		{
			// The caption chooses the step. setAccountStat runs the property listener, and with it
			// populateControls and updateControlsState, before the caption changes to "Save".
			if(btnSave.getText().equalsIgnoreCase("Validate")){
				this.setAccountStat(StatDaoManager.validateAccount(getTxtAccountStatNumber().getText()));
				btnSave.setText("Save");
			}
			else{
				if (processData(populateData()))
					dispose();
			}
		}

		// Cancel closes the dialog without saving.
		if (e.getSource() == getBtnCancel())
			dispose();
	}
}
