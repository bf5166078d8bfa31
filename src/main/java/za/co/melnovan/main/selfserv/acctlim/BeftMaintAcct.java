/*
 * Swing dialog that adds, displays or deletes one account linked to a user code in the BEFT or
 * NAEDO subsystem, depending on the action code passed in. The constructor takes the subsystem,
 * change request, user code and, except when adding, the selected account record from the owning
 * BeftMaintCode, then builds the panels. Account numbers are checked locally for length and digits
 * and then sent to the middle tier, whose reply fills the name, branch and type fields. This
 * lookup runs when either account field loses focus and, for existing records, once in the
 * constructor. Pressing the action button validates the form, gets a change request if none exists
 * yet, sends the maintain message and, on success, refreshes the parent and hides the dialog.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.IOException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;

/**
 * Maintenance of BEFT and NAEDO account details
 *
 */
public class BeftMaintAcct extends JDialog {
  private static final long serialVersionUID = -2895319138847650586L;
  
  /**
   * Delete confirmation text for the BEFT subsystem; btn_actionPerformed swaps in the NAEDO text
   * only when the subsystem is SUBNAED.
   */
  private static final String TXT_MSG_BEFT_DELETE_CONFIRM = "Are you sure you want to delete this account? The account will be deleted from Bulk Electronic Fund Transfers";
  private static final String TXT_MSG_NAEDO_DELETE_CONFIRM = "Are you sure you want to delete this account? The account will be deleted from Non-Authenticated Debit Orders";

  /**
   * Outcome of doAccountValidation. isError marks a local length or digit failure or a middle-tier
   * error, and errorMessage is then set. Otherwise the account fields hold the parsed reply and
   * isValid is true only for a Y flag. Callers check isError, not isValid.
   */
  public class AccountValidationResult {
    boolean isValid;
    boolean diffCust;
    String accountNumber;
    String branch;
    String accountName;
    String style;
    String type;
    boolean isError = false;
    String errorMessage;

    AccountValidationResult() {
    }
  }

  /**
   * Action codes compared against the action passed to the constructor; the code itself is also
   * sent as the ACTION parameter of the maintain message.
   */
  public static final String ACTION_ADD = "ADD";
  public static String              ACTION_DISPLAY = "DIS";
  public static String              ACTION_DELETE  = "DEL";

  /**
   * Validates whichever account field it is attached to when focus leaves it, and copies the reply
   * into either the main or the unpaid detail fields.
   */
  private class AccountFieldFocusListener implements FocusListener {
    /**
     * True for the unpaid account field, false for the main account field; it selects which detail
     * fields are filled and which extra focus target is ignored.
     */
    boolean unpaidIndicator = false;

    AccountFieldFocusListener(boolean unpaidIndicator) {
      this.unpaidIndicator = unpaidIndicator;
    }

    public void focusGained(FocusEvent evt) {
    }

    public void focusLost(FocusEvent evt) {
      // A null opposite component means focus went to another window, so nothing is validated.
      if (evt.getOppositeComponent() == null) {
        return;
      }

      // Moving to Cancel skips validation, so the user can close the dialog without an error popup
      // about a half-typed number.
      if (evt.getOppositeComponent() instanceof SBButton) {
        if (((SBButton) evt.getOppositeComponent()).getName().equals(btnCancel.getName())) {
          return;
        }
      }

      // For the unpaid field, clicking the return-to-own-account checkbox also skips validation,
      // because ticking it replaces the unpaid number with the main account.
      if (unpaidIndicator) {
        if (evt.getOppositeComponent() instanceof SBCheckBox) {
          if (((SBCheckBox) evt.getOppositeComponent()).getName().equals(accountReturnUnpaidTransactionsCheckbox.getName())) {
            return;
          }
        }
      }

      // The event's component is the field this listener was added to, so the cast holds for both
      // account fields.
      JTextField t1 = (JTextField) evt.getComponent();
      String accountNumber = t1.getText();
      AccountValidationResult result;
      
      try {
        result = doAccountValidation(accountNumber);

        // On error, Save is disabled and focus is pulled back to the field before the message
        // shows, so the user stays on the bad number. Example: typing 1 gives length 1 and the
        // length message, and Save stays off.
        if (result.isError) {
          btnSave.setEnabled(false);
          t1.requestFocus();
          MessageBox.information(Session.getMainFrame(), result.errorMessage);
        } else {
          // Only isError is checked, so a reply whose flag is not Y still fills the fields and
          // enables Save.
          if (!unpaidIndicator) {
            // Fill in account details
            accountNameField.setText(result.accountName);
            branchField.setText(result.branch);
            accountTypeField.setText(result.type);
          } else {
            // Fill in unpaid account details
            unpaidAccountNameField.setText(result.accountName);
            unpaidBranchField.setText(result.branch);
            unpaidAccountTypeField.setText(result.type);
          }
          btnSave.setEnabled(true);
        }
      } catch (Exception ex) {
        // An exception from the middle-tier call disables Save only for the main account field;
        // for the unpaid field, Save keeps its current state.
        if (!unpaidIndicator) {
          btnSave.setEnabled(false);
        }
        MessageBox.information(Session.getMainFrame(), ex.getMessage());
      }
    }
  }

  JFrame parentFrame;
  private SBButton              btnSave                            = null;
  /**
   * Label for the action button. The constructor changes it to Close or Delete before buildLayout,
   * and getBtnSave reads it only when it first creates the button.
   */
  String                        actionButtonText                   = "Save";
  private SBButton              btnCancel                          = null;
  private SBPanel               pnlMaintainUserAccounts            = new SBPanel();
  private SBPanel               pnlAccountDetailsContainer         = new SBPanel();
  private SBPanel               pnlShortNameContainer              = new SBPanel();
  private SBPanel               pnlUnpaidTransactionsContainer     = new SBPanel();
  private SBPanel               pnlBottomButton                    = new SBPanel();
  private SBTextField           accountNumberField                 = new SBTextField();
  private SBTextField           accountShortNameField              = new SBTextField();
  private SBTextField           unpaidAccountNumberField           = new SBTextField();
  private SBCheckBox            accountReturnUnpaidTransactionsCheckbox = new SBCheckBox();
  private SBTextField           accountNameField                        = new SBTextField();
  private SBTextField           accountTypeField                        = new SBTextField();
  private SBTextField           branchField                             = new SBTextField();
  private SBTextField           unpaidAccountNameField                  = new SBTextField();
  private SBTextField           unpaidBranchField                       = new SBTextField();
  private SBTextField           unpaidAccountTypeField                  = new SBTextField();
  /**
   * User code taken from the parent; it is sent as BEFT-CODE after LPAD to width 4 with '0'.
   */
  private String                userCode = null;
  /**
   * Change request for the maintain message. It may start null; btn_actionPerformed then fetches
   * one and shares it back to the parent.
   */
  private ChangeRequest         changeRequest                      = null;
  private String                subSystem                          = null;
  private String                action                             = null;
  private BeftMaintCode         parent                             = null;
  /**
   * Values of the record selected in the parent; they are read only when the action is not ADD.
   */
  private String selectedContraAccount;
  private String selectedAccountShortName;
  private String selectedUnpaidAccount;
  
  /**
   * For DIS and DEL, prefills and locks the fields before building the layout, because buildLayout
   * and setupHeader read action and actionButtonText. Throws if the middle-tier lookup of an
   * existing account fails.
   */
  public BeftMaintAcct(BeftMaintCode parent, String action) throws Exception {
    this.setResizable(false);
    this.parent = parent;
    subSystem = this.parent.getSubSystem();
    changeRequest = this.parent.getChangeRequest();
    userCode = this.parent.getUserCodeSelected();
    this.action = action;
    String title = "Link New Account";
    
    if (!action.equals(ACTION_ADD)) {
      this.selectedContraAccount = this.parent.getSelectedASNContraAccount();
      this.selectedAccountShortName = this.parent.getSelectedASNAccountShortname();
      this.selectedUnpaidAccount = this.parent.getSelectedASNUnpaidAccount();

      accountNumberField.setText(selectedContraAccount);
      accountShortNameField.setText(selectedAccountShortName);
      unpaidAccountNumberField.setText(selectedUnpaidAccount);
      accountNumberField.setEnabled(false);
      accountNameField.setEnabled(false);
      accountShortNameField.setEnabled(false);
      unpaidAccountNumberField.setEnabled(false);
      unpaidAccountNameField.setEnabled(false);
      accountReturnUnpaidTransactionsCheckbox.setEnabled(false);
      accountReturnUnpaidTransactionsCheckbox.setText("Return unsuccessful transactions to the account above");

      // Existing records are looked up again so the name, branch and type fields show the middle
      // tier's current values.
      AccountValidationResult result = doAccountValidation(selectedContraAccount);
      accountNameField.setText(result.accountName);
      branchField.setText(result.branch);
      accountTypeField.setText(result.type);
      
      // An unpaid account of "0" means unsuccessful transactions go back to the main account. In
      // that case the main account's details are copied and the checkbox is ticked instead of
      // making a second lookup.
      if (selectedUnpaidAccount != null && selectedUnpaidAccount.equals("0")) {
        unpaidAccountNumberField.setText(selectedContraAccount);
        unpaidAccountNameField.setText(result.accountName);
        unpaidBranchField.setText(result.branch);
        unpaidAccountTypeField.setText(result.type);
        accountReturnUnpaidTransactionsCheckbox.setSelected(true);
      } else {
        AccountValidationResult result1 = doAccountValidation(selectedUnpaidAccount);
        unpaidAccountNameField.setText(result1.accountName);
        unpaidBranchField.setText(result1.branch);
        unpaidAccountTypeField.setText(result1.type);
      }
    }
    
    // ADD keeps the default title and the Save label.
    if (action.equals(ACTION_DISPLAY)) {
      title = "Display Account";
      actionButtonText = "Close";
    } else if (action.equals(ACTION_DELETE)) {
      title = "Delete an existing Account";
      actionButtonText = "Delete";
    }
    this.setTitle(title);
    this.repaint();
    buildLayout();
    accountReturnUnpaidTransactionsCheckbox.setBackground(Color.white);
  }

  /**
   * Adds the panels in display order: header, account details, short name, unpaid details, then
   * the button row. Header and account details add themselves inside their setup methods; the
   * other two are added at the end, after the buttons are built.
   */
  private void buildLayout() throws Exception {
    getContentPane().add(pnlMaintainUserAccounts);
    setupHeader();
    setupAccountDetailsPanel();
    setupShortnamePanel();
    setupUnpaidTransactionDetailsPanel();

    pnlBottomButton = new SBPanel();
    pnlBottomButton.setPreferredSize(new Dimension(540, 30));
    pnlBottomButton.setLayout(new BoxLayout(pnlBottomButton, BoxLayout.X_AXIS));
    pnlBottomButton.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 2));
    pnlBottomButton.add(Box.createHorizontalGlue());

    // For ADD, Save starts disabled. A successful focus-loss validation or ticking the
    // return-to-own-account checkbox enables it. For DEL it is enabled at once.
    if ((isAdd() || isDelete())) {
      btnSave = getBtnSave();

      if (isAdd()) {
        btnSave.setEnabled(false);
      } else {
        btnSave.setEnabled(true);
      }

      btnSave.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btn_actionPerformed(e);
        }
      });
      pnlBottomButton.add(btnSave);
      pnlBottomButton.add(Box.createRigidArea(new Dimension(10, 0)));
    } else if (isDisplay()) {
      btnSave = getBtnSave();
      btnSave.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnCancel_actionPerformed(e);
        }
      });
      pnlBottomButton.add(btnSave);
    }
    if (!action.equals(ACTION_DISPLAY)) {

      btnCancel = new SBButton("Cancel");
      btnCancel.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnCancel_actionPerformed(e);
        }
      });
      pnlBottomButton.add(btnCancel);
    }
    pnlMaintainUserAccounts.add(pnlShortNameContainer);
    pnlMaintainUserAccounts.add(pnlUnpaidTransactionsContainer);
    pnlMaintainUserAccounts.add(pnlBottomButton);
  }

  /**
   * Checks length and digits locally, then asks the middle tier for the account's details. Lengths
   * 2 to 11 pass, so 12345678901 is sent, while 1 or a 12-digit number returns the length error
   * without a call. The digit check is a regex, so 12a4 returns the not-numeric error.
   * accountNumber must not be null, since length() is called first.
   */
  private AccountValidationResult doAccountValidation(String accountNumber) throws Exception {
    AccountValidationResult result = new AccountValidationResult();
    int len = accountNumber.length();

    if (len >= 2 && len <= 11) {
      if (!accountNumber.matches("^[0-9]+$")) {
        // Account is not numeric
        result.isValid = false;
        result.accountNumber = accountNumber;
        result.errorMessage = "Account number not numeric";
        result.isError = true;
        return result;
      }

      SBData sbData = callMiddleTier(getSBParamsValidateSBSAAccountDetails(accountNumber));
      if (sbData.hasError()) {
        result.isError = true;
        // parseErrorMessage turns middle-tier errors into display text; the account fields stay
        // null.
        result.errorMessage = BeftMaintCode.parseErrorMessage(sbData.getError().trim());
      } else {
        // The reply is read as six fields in this order: valid flag, account number, branch, name,
        // style and type.
        String isValid = sbData.nextField();
        String acctNr = sbData.nextField();
        String branch = sbData.nextField();
        String acctName = sbData.nextField();
        String style = sbData.nextField();
        String acctType = sbData.nextField();
        result.isValid = (isValid.equalsIgnoreCase("Y"));
        result.accountNumber = acctNr;
        result.branch = branch;
        result.accountName = acctName;
        result.style = style;
        result.type = acctType;
      }
    } else {
      result.isValid = false;
      result.accountNumber = accountNumber;
      result.errorMessage = "Account number incorrect length";
      result.isError = true;
      return result;
    }
    return result;
  }

  /**
   * Handles the action button for ADD and DEL. DEL needs only a yes on the confirmation; ADD needs
   * validateUserAccount to return OK. validateUserAccount runs in both cases, so it can copy the
   * main account into the unpaid fields before they are read below.
   */
  void btn_actionPerformed(ActionEvent e) {
    String valResult = validateUserAccount();
    boolean canContinue = false;

    if (this.isDelete()) {
      String deleteConfirmationText = TXT_MSG_BEFT_DELETE_CONFIRM;
      if (subSystem.equals("SUBNAED")) {
        deleteConfirmationText = TXT_MSG_NAEDO_DELETE_CONFIRM;
      }
      if (MessageBox.confirm(btnSave, deleteConfirmationText)) {
        canContinue = true;
      }
    }

    if (this.isAdd()) {
      if (valResult.equals("OK")) {
        canContinue = true;
      } else {
        MessageBox.information(Session.getMainFrame(), valResult);
      }
    }

    if (!canContinue) {
      return;
    }

    String contraAccount = accountNumberField.getText();
    String unpaidAccount = unpaidAccountNumberField.getText();
    String shortName = accountShortNameField.getText();

    // The change request must exist before the message is built, because
    // getSBParamsMaintainBEFTAccount reads its number. A newly fetched one is handed to the parent
    // so later dialogs reuse it.
    if (changeRequest == null) {
      changeRequest = BeftNaedMenuView.getChangeRequest(subSystem, userCode, true);
      parent.setChangeRequest(changeRequest);
    }
    SBParams sbParams = getSBParamsMaintainBEFTAccount(contraAccount, shortName, unpaidAccount);
    try {
      SBData sbData = callMiddleTier(sbParams);
      // On success, the parent's short-name list is reloaded and the parent is put into edit mode
      // if its Save button is off. Hiding this modal dialog then returns control to the code that
      // showed it.
      if (parent != null && !sbData.hasError()) {
        parent.refreshAccountShortNames();
        if (!parent.getBtnSave().isEnabled()) {
          parent.toggleEdit(true);
        }
        this.setVisible(false);
      } else {
        MessageBox.information(Session.getMainFrame(), BeftMaintCode.parseErrorMessage(sbData.getError()));
      }
    } catch (Exception ex) {
      ex.printStackTrace();
      MessageBox.information(Session.getMainFrame(), ex.getMessage());
    }
  }

  /**
   * Builds the account-lookup request. The admin user and user fields both come from
   * SBUser.getUser() and the admin code from SBUser.getOperID(); each is cut and passed through
   * RPAD to 5 with spaces. The account number is passed through LPAD to 11 with '0'.
   */
  private SBParams getSBParamsValidateSBSAAccountDetails(String contraAccount) {
    SBParams sbParams = new SBParams();
    sbParams.setMessageId("N SELFSERV VALIDATE SBSA ACCOUNT DETAILS");
    String adminUserCode = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
    String adminCode = SBUtils.RPAD(SBUtils.formatString(SBUser.getOperID(), 0, 5), 5, ' ');
    String userC = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
    contraAccount = SBUtils.LPAD(contraAccount, 11, '0');

    sbParams.addParam("ADMIN-USER-C", adminUserCode);
    sbParams.addParam("ADMIN-C", adminCode);
    sbParams.addParam("USER-C", userC);
    sbParams.addParam("ACNT-NR", contraAccount);

    return sbParams;
  }

  /**
   * Builds the maintain request. It has the same three identity fields as the lookup, plus the
   * change request number (LPAD to 11 with spaces) and this dialog's action code. It also carries
   * the user code, both account numbers (LPAD to 11 with '0') and the short name (RPAD to 10 with
   * spaces). changeRequest must be non-null.
   */
  private SBParams getSBParamsMaintainBEFTAccount(String contraAccount, String shortName, String unpaidAccount) {
    SBParams sbParams = new SBParams();

    sbParams.setMessageId("N SELFSERV MAINTAIN BEFT ACCOUNT WITHIN USER CODE DETAILS");
    String adminUserCode = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
    String adminCode = SBUtils.RPAD(SBUtils.formatString(SBUser.getOperID(), 0, 5), 5, ' ');
    String userC = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
    String requestNumber = changeRequest.getNumber();
    contraAccount = SBUtils.LPAD(contraAccount, 11, '0');
    unpaidAccount = SBUtils.LPAD(unpaidAccount, 11, '0');
    String action = this.action;
    shortName = SBUtils.RPAD(shortName, 10, ' ');
    String usercode = SBUtils.LPAD(userCode, 4, '0');

    sbParams.addParam("ADMIN-USER-C", adminUserCode);
    sbParams.addParam("ADMIN-C", adminCode);
    sbParams.addParam("USER-C", userC);
    sbParams.addParam("REQ-NR", SBUtils.LPAD(requestNumber, 11, ' '));
    sbParams.addParam("ACTION", action);
    sbParams.addParam("BEFT-CODE", usercode);
    sbParams.addParam("ACNT-NR", contraAccount);
    sbParams.addParam("SHORT-NAME", shortName);
    sbParams.addParam("UNPAID-ACNT", unpaidAccount);

    return sbParams;
  }

  /**
   * Creates the button lazily with actionButtonText, so its label is fixed at the first call.
   */
  public SBButton getBtnSave() {
    if (btnSave == null) {
      btnSave = new SBButton(actionButtonText);
      btnSave.setEnabled(true);
    }
    return btnSave;
  }

  /**
   * Replaces the button reference only; a button already placed in the panel stays there.
   */
  public void setBtnSave(SBButton btnSave) {
    this.btnSave = btnSave;
  }

  void btnCancel_actionPerformed(ActionEvent e) {
    this.setVisible(false);
  }

  /**
   * Showing the dialog always makes it modal, packs it and centres it on the screen. Example: a
   * 1920x1080 screen and a 560x460 dialog give a location of (680, 310).
   */
  public void setVisible(boolean state) {
    if (state) {
      this.setModal(true);
      this.pack();
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension abounds = this.getSize();
      this.setLocation((dim.width - abounds.width) / 2, (dim.height - abounds.height) / 2);
    }
    super.setVisible(state);
  }

  /**
   * Returns OK or the first failure message. The short name must be 1 to 10 characters. Without
   * the checkbox, the unpaid account number must be non-empty; its digits and length are checked
   * only by the focus listener. With the checkbox, the main account number and name are copied
   * into the unpaid fields, which the maintain message then sends; branch and type are not copied.
   */
  private String validateUserAccount() {
    String returnValue = "OK";
    String shortName = accountShortNameField.getText();
    boolean returnToOwnAccount = accountReturnUnpaidTransactionsCheckbox.isSelected();

    if (shortName == null || shortName.equals("")) {
      returnValue = "Account Shortname missing";
    } else if (shortName.length() > 10) {
      returnValue = "Account Shortname max 10 characters";
    } else {
      if (!returnToOwnAccount) {
        String unpaiAcctNo = unpaidAccountNumberField.getText();
        if (unpaiAcctNo == null || unpaiAcctNo.equals("")) {
          returnValue = "Unpaid account number required";
        }
      } else {
        if (returnToOwnAccount) {
          // Populate the unpaid account based on the controlling account
          unpaidAccountNumberField.setText(accountNumberField.getText());
          unpaidAccountNameField.setText(accountNameField.getText());
        }
      }
    }

    return returnValue;
  }

  /**
   * Lays out the main account rows: number and name, then branch and type. Only the number field
   * has the validating focus listener; branch and type are read-only and filled from the lookup.
   */
  private void setupAccountDetailsPanel() {
    pnlMaintainUserAccounts.add(pnlAccountDetailsContainer);
    pnlAccountDetailsContainer.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Account Details", TitledBorder.LEADING,
        TitledBorder.TOP, null, new Color(0, 0, 127)));
    pnlAccountDetailsContainer.setPreferredSize(new Dimension(540, 75));
    FlowLayout fl = null;
    pnlAccountDetailsContainer.setLayout(new FlowLayout());
    fl = (FlowLayout) pnlAccountDetailsContainer.getLayout();
    fl.setVgap(1);
    fl.setAlignment(FlowLayout.LEFT);
    SBPanel pnlAccountDetails = new SBPanel();
    pnlAccountDetailsContainer.add(pnlAccountDetails);
    pnlAccountDetails.setLayout(new BoxLayout(pnlAccountDetails, BoxLayout.Y_AXIS));
    pnlAccountDetails.setPreferredSize(new Dimension(510, 50));

    SBPanel pnlAccountRow1 = new SBPanel();

    pnlAccountRow1.setPreferredSize(new Dimension(480, 24));
    SBPanel pnlAccountRow2 = new SBPanel();
    pnlAccountRow2.setPreferredSize(new Dimension(480, 24));

    pnlAccountRow1.setLayout(new FlowLayout());
    fl = (FlowLayout) pnlAccountRow1.getLayout();
    fl.setHgap(1);
    fl.setVgap(1);
    fl.setAlignment(FlowLayout.LEFT);
    pnlAccountDetails.add(pnlAccountRow1);

    SBLabel lblAccountNumber = new SBLabel("Account No:");
    SBLabel lblAccountName = new SBLabel("Account Name:");

    lblAccountNumber.setPreferredSize(new Dimension(70, 14));
    pnlAccountRow1.add(lblAccountNumber);

    // Passing false makes a successful lookup fill the main account detail fields, and makes an
    // exception disable Save.
    accountNumberField.addFocusListener(new AccountFieldFocusListener(false));
    pnlAccountRow1.add(accountNumberField);
    accountNumberField.setColumns(8);

    pnlAccountRow1.add(Box.createRigidArea(new Dimension(6, 20)));

    pnlAccountRow1.add(lblAccountName);
    pnlAccountRow1.add(accountNameField);
    accountNameField.setColumns(22);

    pnlAccountRow2.setLayout(new FlowLayout());
    fl = (FlowLayout) pnlAccountRow2.getLayout();
    fl.setHgap(1);
    fl.setVgap(1);
    fl.setAlignment(FlowLayout.LEFT);
    pnlAccountDetails.add(pnlAccountRow2);

    SBLabel lblBranch = new SBLabel("Branch:");
    SBLabel lblAccountType = new SBLabel("Account Type:");

    lblBranch.setPreferredSize(new Dimension(70, 14));
    pnlAccountRow2.add(lblBranch);
    branchField.setEditable(false);
    pnlAccountRow2.add(branchField);
    branchField.setColumns(8);

    pnlAccountRow2.add(Box.createRigidArea(new Dimension(9, 20)));
    pnlAccountRow2.add(lblAccountType);
    accountTypeField.setEditable(false);
    pnlAccountRow2.add(accountTypeField);
    accountTypeField.setColumns(10);

  }

  /**
   * Sets up the outer panel and a centred title line. Example: DIS with SUBNAED gives "Display
   * NAEDO User Accounts" with two spaces, since both appended parts carry one. An unknown
   * subsystem leaves just "Maintain " or "Display ".
   */
  private void setupHeader() {
    pnlMaintainUserAccounts.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
    pnlMaintainUserAccounts.setSize(new Dimension(560, 400));
    pnlMaintainUserAccounts.setPreferredSize(new Dimension(560, 400));
    JPanel pnlHeader = new JPanel(new FlowLayout());
    ((FlowLayout) pnlHeader.getLayout()).setVgap(0);
    pnlHeader.setPreferredSize(new Dimension(550, 14));
    SBLabel lblTitle = new SBLabel();
    lblTitle.setHorizontalAlignment(SBLabel.CENTER);
    pnlHeader.add(lblTitle);
    StringBuffer sb = new StringBuffer();
    
    if (this.action.equals(ACTION_DISPLAY))
      sb.append("Display ");
    else
      sb.append("Maintain ");
    
    if (this.subSystem.equals("SUBNAED")) {
      sb.append(" NAEDO User Accounts");
    } else if (this.subSystem.equals("SUBBEFT")) {
      sb.append(" BEFT User Accounts");
    }
    lblTitle.setText(sb.toString());
    lblTitle.setForeground(new Color(0, 0, 127));

    pnlMaintainUserAccounts.add(pnlHeader);
  }

  /**
   * Builds the unpaid section: the return-to-own-account checkbox row above a bordered block with
   * the unpaid number, name, branch and type.
   */
  private void setupUnpaidTransactionDetailsPanel() {
    JPanel unpaidCheckBoxRow = new JPanel(new FlowLayout());
    unpaidCheckBoxRow.setPreferredSize(new Dimension(520, 22));
    FlowLayout fl = (FlowLayout) unpaidCheckBoxRow.getLayout();
    fl.setAlignment(FlowLayout.LEFT);
    fl.setVgap(1);
    pnlUnpaidTransactionsContainer.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Unpaid Transaction Details",
        TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 127)));
    pnlUnpaidTransactionsContainer.setPreferredSize(new Dimension(540, 155));
    // Passing true makes lookups fill the unpaid detail fields and lets a click on the checkbox
    // skip validation.
    unpaidAccountNumberField.addFocusListener(new AccountFieldFocusListener(true));
    unpaidAccountNumberField.setColumns(8);
    unpaidAccountNameField.setColumns(19);
    unpaidBranchField.setColumns(8);
    unpaidBranchField.setEditable(false);
    unpaidAccountTypeField.setColumns(10);
    unpaidAccountTypeField.setEditable(false);

    pnlUnpaidTransactionsContainer.setLayout(fl = new FlowLayout());
    fl.setVgap(1);
    fl.setAlignment(FlowLayout.LEFT);

    SBPanel pnlUnpaidTransaction = new SBPanel();
    pnlUnpaidTransaction.setPreferredSize(new Dimension(510, 100));

    // Ticking locks the unpaid number and name and enables Save without any lookup; unticking
    // unlocks them but leaves Save as it was.
    ActionListener alReturnToOwnAccount = new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        AbstractButton b1 = (AbstractButton) evt.getSource();
        if (b1.getModel().isSelected()) {
          unpaidAccountNumberField.setEditable(false);
          unpaidAccountNameField.setEditable(false);
          getBtnSave().setEnabled(true);
        } else {
          unpaidAccountNumberField.setEditable(true);
          unpaidAccountNameField.setEditable(true);
        }
      }
    };

    accountReturnUnpaidTransactionsCheckbox.setFont(new Font("Arial", Font.BOLD, 12));
    accountReturnUnpaidTransactionsCheckbox.setText("Return unsuccessful transactions to the account above");
    accountReturnUnpaidTransactionsCheckbox.addActionListener(alReturnToOwnAccount);
    unpaidCheckBoxRow.add(accountReturnUnpaidTransactionsCheckbox);

    pnlUnpaidTransactionsContainer.add(unpaidCheckBoxRow);
    pnlUnpaidTransactionsContainer.add(pnlUnpaidTransaction);
    pnlUnpaidTransaction.setLayout(new BoxLayout(pnlUnpaidTransaction, BoxLayout.Y_AXIS));

    SBPanel pnlUnpaidDetailsBorder = new SBPanel();
    pnlUnpaidDetailsBorder.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Unpaid Account Details", TitledBorder.LEADING,
        TitledBorder.TOP, null, new Color(0, 0, 127)));
    pnlUnpaidDetailsBorder.setPreferredSize(new Dimension(550, 60));

    JPanel pnlUnpaidDetailsHeader = new JPanel(new FlowLayout());
    fl = (FlowLayout) pnlUnpaidDetailsHeader.getLayout();
    fl.setAlignment(FlowLayout.LEFT);
    fl.setVgap(1);

    pnlUnpaidDetailsBorder.add(pnlUnpaidDetailsHeader);
    SBLabel lblSpecifyAccount = new SBLabel("Specify Unpaid Account details:");
    lblSpecifyAccount.setText("Specify unpaid account details:");
    pnlUnpaidDetailsHeader.add(lblSpecifyAccount);
    pnlUnpaidDetailsHeader.setPreferredSize(new Dimension(490, 20));

    SBPanel pnlAccountDetails1 = new SBPanel();
    pnlAccountDetails1.setPreferredSize(new Dimension(495, 22));

    SBPanel pnlAccountDetails2 = new SBPanel();
    pnlAccountDetails2.setLayout(new FlowLayout());
    pnlAccountDetails2.setPreferredSize(new Dimension(495, 22));
    fl = (FlowLayout) pnlAccountDetails2.getLayout();
    fl.setAlignment(FlowLayout.LEFT);
    fl.setVgap(1);
    pnlUnpaidDetailsBorder.setSize(new Dimension(550, 65));

    pnlUnpaidDetailsBorder.setLayout(new FlowLayout());
    FlowLayout fl34 = (FlowLayout) pnlUnpaidDetailsBorder.getLayout();
    fl34.setVgap(1);
    fl34.setAlignment(FlowLayout.LEFT);
    pnlUnpaidTransaction.add(pnlUnpaidDetailsBorder);
    pnlUnpaidDetailsBorder.add(pnlAccountDetails1);
    pnlUnpaidDetailsBorder.add(pnlAccountDetails2);
    pnlAccountDetails1.setLayout(new FlowLayout());
    fl = (FlowLayout) pnlAccountDetails1.getLayout();
    fl.setVgap(1);
    fl.setAlignment(FlowLayout.LEFT);

    Component horizontalStrut2 = Box.createRigidArea(new Dimension(2, 20));

    Component horizontalStrut6 = Box.createRigidArea(new Dimension(6, 20));

    SBLabel lblUnpaidAccountNo = new SBLabel("Account No:");
    SBLabel lblUnpaidAccountName = new SBLabel("Account Name:");
    lblUnpaidAccountName.setLabelFor(accountNumberField);

    SBLabel lblUnpaidBranch = new SBLabel("Branch:");
    lblUnpaidBranch.setPreferredSize(new Dimension(70, 14));
    SBLabel lblUnpaidAcctType = new SBLabel("Account Type:");
    lblUnpaidAcctType.setLabelFor(accountTypeField);

    lblUnpaidAccountNo.setPreferredSize(new Dimension(70, 14));
    pnlAccountDetails1.add(lblUnpaidAccountNo);
    pnlAccountDetails1.add(unpaidAccountNumberField);

    pnlAccountDetails1.add(horizontalStrut2);
    pnlAccountDetails1.add(lblUnpaidAccountName);
    pnlAccountDetails1.add(unpaidAccountNameField);
    pnlAccountDetails2.add(lblUnpaidBranch);
    pnlAccountDetails2.add(unpaidBranchField);
    pnlAccountDetails2.add(horizontalStrut6);
    pnlAccountDetails2.add(lblUnpaidAcctType);
    pnlAccountDetails2.add(unpaidAccountTypeField);

  }

  /**
   * Adds the short-name row. The field shows 10 columns, matching the 10-character limit in
   * validateUserAccount.
   */
  private void setupShortnamePanel() {
    FlowLayout fl = null;
    pnlShortNameContainer.setLayout(new FlowLayout());
    fl = (FlowLayout) pnlShortNameContainer.getLayout();
    pnlShortNameContainer.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Short Name", TitledBorder.LEADING, TitledBorder.TOP,
        null, new Color(0, 0, 127)));
    pnlShortNameContainer.setPreferredSize(new Dimension(540, 55));
    fl.setVgap(1);
    fl.setAlignment(FlowLayout.LEFT);

    JPanel pnlAccountNumber = new JPanel();
    pnlAccountNumber.setLayout(new BoxLayout(pnlAccountNumber, BoxLayout.Y_AXIS));
    JPanel row1 = new SBPanel();
    row1.setLayout(new FlowLayout());
    fl = (FlowLayout) row1.getLayout();
    fl.setHgap(1);
    fl.setVgap(1);
    fl.setAlignment(FlowLayout.LEFT);

    row1.add(new SBLabel("Short name associated with this account:"));

    row1.add(Box.createRigidArea(new Dimension(7, 20)));
    row1.add(accountShortNameField);
    accountShortNameField.setColumns(10);
    pnlAccountNumber.add(row1);
    pnlShortNameContainer.add(pnlAccountNumber);
  }

  /**
   * Sends one request to the SIGNONP server through a new HTTP client on each call and casts the
   * reply to SBData. The reply is returned directly, so listeners that call this wait on the Swing
   * event thread until it arrives.
   */
  private SBData callMiddleTier(SBParams params) throws Exception, IOException, ClassNotFoundException {
    String server = "SIGNONP";
    SBOrbClient sbOrbClient = new SBHTTPClient(server);
    return (SBData) sbOrbClient.getData(params);
  }

  /**
   * Setters below swap only the field reference. The component already in the layout, and the
   * focus listener added during setup, stay with the old field.
   */
  public SBTextField getAccountNumberField() {
    return accountNumberField;
  }

  public void setAccountNumberField(SBTextField accountNoField) {
    this.accountNumberField = accountNoField;
  }

  public SBTextField getAccountShortNameField() {
    return accountShortNameField;
  }

  public void setAccountShortNameField(SBTextField accountShortNameField) {
    this.accountShortNameField = accountShortNameField;
  }

  public SBTextField getUnpaidAccountNumberField() {
    return unpaidAccountNumberField;
  }

  public void setUnpaidAccountNumberField(SBTextField unpaidAccountNumberField) {
    this.unpaidAccountNumberField = unpaidAccountNumberField;
  }

  /**
   * These action checks ignore case, unlike the equals checks in the constructor and buildLayout.
   */
  private boolean isAdd() {
    if (action.equalsIgnoreCase(ACTION_ADD)) {
      return true;
    } else {
      return false;
    }
  }

  private boolean isDelete() {
    if (action.equalsIgnoreCase(ACTION_DELETE)) {
      return true;
    } else {
      return false;
    }
  }

  private boolean isDisplay() {
    if (action.equalsIgnoreCase(ACTION_DISPLAY)) {
      return true;
    } else {
      return false;
    }
  }
}
