/*
 * Swing panel that captures one CFC payment and sends it to the middle tier as a new deal, or
 * shows an existing deal. The constructors build the layout, fill the currency combo from the
 * owner's currency table and create the pay-away panel, which holds the beneficiary row, amount,
 * details and BOP lines. They then either clear the screen or load a given deal. Choosing a
 * beneficiary builds a deal around it and hands that deal to the pay-away. OK validates the header
 * fields and the pay-away, completes and sends the deal, then shows the returned deal number and
 * switches to DISPLAY. The pay-away and trade cover are given this panel, and its controller
 * methods supply the finance currency, BOP requirements and parent frame.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.melnovan.icm_fnds_trnsfr.business.dto.CFCDealDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.DTOAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.EntityAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.icm_bop_data.BOPInfo;
import za.co.quabero.icm_bop_data.BopDecision;
import za.co.quabero.icm_bop_data.BopDecisionTable;
import za.co.quabero.icm_dialogs.ICMDlgBenSelection;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiaryStatus;
import za.co.quabero.icm_gen_models.PaymentBeneficiaryModelCFC;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Create/display screen of a CFC payment: the debit CFC account (branch, account, currency), the
 * value date and one pay-away instruction to a beneficiary. Operating modes are those of the
 * pay-away (CREATING, MODIFY, DISPLAY).
 */
public class ICMPaymentsCFCCreate extends SBPanel implements ICMPaymentsCFCController
{
  /**
   * Supplies the currency table and parent frame, and shows the screen that Cancel returns to.
   */
  ICMPaymentsCFC owner;
  /**
   * Passed back unchanged to the owner when Cancel leaves this screen.
   */
  int mode;
  /**
   * Last mode set by setOperatingMode; it starts as CREATING.
   */
  int operationMode = ICMPaymentsCFCPayAway.CREATING;
  /**
   * Screen this panel was opened from. Cancel returns to the details screen only when this is an
   * ICMPaymentsCFCDetails; otherwise it returns to the selection screen.
   */
  SBPanel fromPanel;
  String strCountryCode = "";
  // Currency codes in the order of chcCurrency's entries
  String[] currencyDetails = new String[0];

  /**
   * Its text switches between Create and Display as the operating mode changes.
   */
  SBLabel lblAllPayments = new SBLabel("CFC Payments - Create");
  /**
   * Deal number, never editable. It is filled from a loaded deal or from the middle tier's reply
   * after a create.
   */
  VerifyTextField txcPaymentNo = new VerifyTextField();
  VerifyTextField txcBranch = new VerifyTextField();
  VerifyTextField txcAccount = new VerifyTextField();
  SBComboBox chcCurrency = new SBComboBox();
  VerifyDateField txfValueDate = new VerifyDateField();
  SBGroupBox grbPaymentDetails = new SBGroupBox("Payment Details");
  SBPanel bvpBenfic = new SBPanel();
  SBButton btnBenSelect = new SBButton("Beneficiary");
  SBButton btnOK = new SBButton("OK");
  SBButton btnCancel = new SBButton("Cancel");
  SBButton btnHelp = new SBButton("Help");
  /**
   * Created in jbInit inside bvpBenfic, so it exists before either constructor clears the screen
   * or loads a deal.
   */
  ICMPaymentsCFCPayAway payAway;
  /**
   * Null when construction failed; isFxTradingAvaliable and applyForCover both test for that.
   */
  ICMPaymentsCFCTradeCover tradeCover;
  ICMPaymentsCFCCoverValidator coverValidator = new ICMPaymentsCFCCoverValidator();
  ICMBeneficiaryStatus benStatus = new ICMBeneficiaryStatus();

  public ICMPaymentsCFCCreate(ICMPaymentsCFC owner, int mode) throws DataSetException, MainframeConnectionException
  {
    this.owner = owner;
    this.mode = mode;
    jbInit();
    // jbInit must run first, because clearing the screen resets the pay-away that jbInit creates.
    setModeToCreate();
  }

  public ICMPaymentsCFCCreate(ICMPaymentsCFC owner, int mode, int intOperatingMode, MBOP_CFCDeal singleDeal) throws DataSetException, MainframeConnectionException
  {
    this.owner = owner;
    this.mode = mode;
    jbInit();
    // A null deal only sets the mode, leaving the fields as jbInit made them.
    changeOperatingMode(intOperatingMode, singleDeal);
  }

  void jbInit() throws DataSetException
  {
    new SBOracleDates(); // the host's dates and 'IN' currencies the spot cover checks read
    setLayout(new BorderLayout());
    lblAllPayments.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 14));
    txcPaymentNo.setEnabled(false);
    // Both fields are numeric: the branch is limited to 4 digits and the account to 10. OK parses
    // them as Integer and BigInteger, and a 10-digit account can pass Integer.MAX_VALUE
    // (2147483647).
    txcBranch.setNumeric(true);
    txcBranch.setMaxLength(4);
    txcAccount.setNumeric(true);
    txcAccount.setMaxLength(10);
    // A null table leaves the combo empty and currencyDetails of length zero, so getFromCurrency
    // then returns an empty string.
    Vector currencies = owner.getCurrencyTable();
    currencyDetails = new String[currencies == null ? 0 : currencies.size()];
    for (int i = 0; i < currencyDetails.length; i++)
    {
      // Trimmed codes are stored in the same order as the combo items, so a selected index maps
      // straight to its code.
      currencyDetails[i] = String.valueOf(currencies.elementAt(i)).trim();
      chcCurrency.addItem(currencyDetails[i]);
    }
    grbPaymentDetails.setLayout(new GridLayout(5, 2));
    grbPaymentDetails.add(new SBLabel("Deal Number"));
    grbPaymentDetails.add(txcPaymentNo);
    grbPaymentDetails.add(new SBLabel("Branch"));
    grbPaymentDetails.add(txcBranch);
    grbPaymentDetails.add(new SBLabel("CFC Account"));
    grbPaymentDetails.add(txcAccount);
    grbPaymentDetails.add(new SBLabel("Finance Currency"));
    grbPaymentDetails.add(chcCurrency);
    grbPaymentDetails.add(new SBLabel("Value Date"));
    grbPaymentDetails.add(txfValueDate);
    JPanel top = new JPanel(new BorderLayout());
    JPanel title = new JPanel();
    title.add(lblAllPayments);
    top.add(title, BorderLayout.PAGE_START);
    top.add(grbPaymentDetails, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    buttons.add(btnBenSelect);
    buttons.add(btnOK);
    buttons.add(btnCancel);
    buttons.add(btnHelp);
    add(top, BorderLayout.PAGE_START);
    add(bvpBenfic, BorderLayout.CENTER);
    add(buttons, BorderLayout.PAGE_END);
    payAway = new ICMPaymentsCFCPayAway(bvpBenfic, this);
    try
    {
      // Any failure, an Error included, leaves the trade cover null and FX cover unavailable
      // instead of stopping the screen from opening.
      tradeCover = new ICMPaymentsCFCTradeCover(owner.getParentFrame(), this, payAway);
    }
    catch (Throwable t)
    {
      tradeCover = null;
    }
    btnBenSelect.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnBenSelect_actionPerformed(e);
      }
    });
    btnOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOK_actionPerformed(e);
      }
    });
    btnCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnCancel_actionPerformed(e);
      }
    });
    btnHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("cfc_payments_create.html", "icmhelp");
      }
    });
  }

  public void setFromPanel(SBPanel fromPanel)
  {
    // A null argument keeps the panel set earlier.
    if (fromPanel != null)
      this.fromPanel = fromPanel;
  }

  /**
   * Clears the screen for a new payment.
   */
  public void setModeToCreate()
  {
    txcPaymentNo.setText("");
    txcBranch.setText("");
    txcAccount.setText("");
    txfValueDate.setText("");
    payAway.clear();
    payAway.clearBOPDetails();
    // The pay-away is marked as holding no payment and no instructions before the mode is switched
    // to CREATING.
    payAway.noPaymentCreated = true;
    payAway.instCount = 0;
    setOperatingMode(ICMPaymentsCFCPayAway.CREATING);
  }

  /**
   * Loads the deal onto the screen and switches to the given operating mode.
   */
  public void changeOperatingMode(int intOperatingMode, MBOP_CFCDeal singleDeal)
  {
    // With a null deal only the mode changes, and the screen keeps whatever it showed.
    if (singleDeal != null)
    {
      payAway.clear();
      payAway.clearBOPDetails();   // the BOP dialog and lines of the deal shown before go
      payAway.setBOPAccountNumber(String.valueOf(singleDeal.getAccountNumber()));
      txcPaymentNo.setText(String.valueOf(singleDeal.getDealNumber()));
      txcBranch.setText(String.valueOf(singleDeal.getBranchNumber()));
      txcAccount.setText(String.valueOf(singleDeal.getAccountNumber()));
      chcCurrency.setSelectedItem(singleDeal.getFinanceCurrencyCode());
      // A null value date leaves the field's earlier text. The yyyyMMdd pattern is the same one OK
      // parses.
      if (singleDeal.getValueDate() != null)
        txfValueDate.setText(new SimpleDateFormat("yyyyMMdd").format(singleDeal.getValueDate()));
      try
      {
        // If the pay-away refuses the row in its current mode, the exception is only printed and
        // the header fields stay filled.
        payAway.addPayment(singleDeal);
      }
      catch (PayAwayInWrongModeException e)
      {
        e.printStackTrace();
      }
    }
    setOperatingMode(intOperatingMode);
    if (singleDeal != null)   // its BOP lines, once its row is loaded and the mode set
      payAway.setBOPDetails((ArrayList) singleDeal.getTransactionBOPDetails());
  }

  private void setOperatingMode(int intOperatingMode)
  {
    operationMode = intOperatingMode;
    // Only DISPLAY locks the header fields and OK. Beneficiary is enabled only in CREATING, so in
    // MODIFY the beneficiary cannot be changed while the other fields stay editable.
    boolean edit = intOperatingMode != ICMPaymentsCFCPayAway.DISPLAY;
    txcBranch.setEnabled(edit);
    txcAccount.setEnabled(edit);
    chcCurrency.setEnabled(edit);
    txfValueDate.setEnabled(edit);
    btnBenSelect.setEnabled(intOperatingMode == ICMPaymentsCFCPayAway.CREATING);
    btnOK.setEnabled(edit);
    // Every mode other than DISPLAY, MODIFY included, shows the Create heading.
    lblAllPayments.setText(edit ? "CFC Payments - Create" : "CFC Payments - Display");
    payAway.changeOperatingMode(intOperatingMode);
  }

  /**
   * Sets the original values the cover validator compares the current values with
   */
  protected void setCoverValidationValues()
  {
    coverValidator.setOriginalValues(payAway);
  }

  void btnBenSelect_actionPerformed(ActionEvent e)
  {
    ICMDlgBenSelection dlg = ICMDlgBenSelection.invoke(new PaymentBeneficiaryModelCFC(), getParentFrame(), "CFC Beneficiary Selection", true, this);
    // Processing continues only for result 1 with a selected row; otherwise the pay-away is left
    // unchanged.
    if (dlg.getResult() != 1 || dlg.getSelectedRow() == null)
      return;
    // Values are read by their column headings, and a heading the row lacks gives null for that
    // field.
    HashMap h = dlg.getSelectedRow();
    MBOP_ZAR_CFCBeneficiaryDetails benDetails = new MBOP_ZAR_CFCBeneficiaryDetails();
    benDetails.setBeneficiaryCode((String) h.get("Beneficiary Code"));
    benDetails.setBeneficiaryName((String) h.get("Beneficiary Name"));
    benDetails.setBeneficiaryAddress1((String) h.get("Beneficiary Address 1"));
    benDetails.setBeneficiaryAddress2((String) h.get("Beneficiary Address 2"));
    benDetails.setBeneficiaryAddress3((String) h.get("Beneficiary Address 3"));
    benDetails.setSwiftAddress((String) h.get("Swift Address"));
    String sStatus = (String) h.get("Beneficiary Status");
    benDetails.setBeneficiaryStatus(sStatus);
    // The residential code comes from the status text; getBOPReq later treats code "1" as
    // non-resident.
    benDetails.setResidentialStatusCode(benStatus.getStatusCode(sStatus));
    benDetails.setBeneficiaryBankersAccount((String) h.get("Beneficiary Bankers Account"));
    benDetails.setBeneficiaryBankersAddress1((String) h.get("Beneficiary Bankers Address 1"));
    benDetails.setBeneficiaryBankersAddress2((String) h.get("Beneficiary Bankers Address 2"));
    benDetails.setBeneficiaryBankersAddress3((String) h.get("Beneficiary Bankers Address 3"));
    benDetails.setBeneficiaryBankersName((String) h.get("Beneficiary Bankers Name"));
    // A null limit throws NullPointerException and a non-numeric one NumberFormatException. Either
    // ends the handler before the pay-away is touched.
    benDetails.setBeneficiaryLimit(new BigDecimal((String) h.get("Beneficiary Limit")));
    benDetails.setBeneficiaryCharges((String) h.get("Beneficiary Charges"));
    benDetails.setLimitCurrency((String) h.get("Limit Currency"));
    benDetails.setSortCode((String) h.get("Sort Code"));
    benDetails.setDestinationSwift((String) h.get("Destination Swift"));
    benDetails.setCountryCode((String) h.get("Country Code"));
    MBOP_CFCDeal deal = new MBOP_CFCDeal();
    deal.setBeneficiaryDetails(benDetails);
    String account = txcAccount.getText().trim();   // the client whose numbers the BOP details take
    // An empty account leaves the deal's account number unset, while the pay-away still receives
    // the empty string.
    if (!account.equals(""))
      deal.setAccountNumber(new BigInteger(account));
    payAway.setBOPAccountNumber(account);
    try
    {
      // Any failure from newPayment is shown to the user as an error message.
      payAway.newPayment(deal);
    }
    catch (Exception ex)
    {
      SBException.showError(ex.getMessage());
    }
  }

  /**
   * Checks the account, the value date and the pay-away instruction; the first failure is shown
   * and gets the focus.
   */
  boolean validScreenFields()
  {
    if (txcBranch.getText().trim().equals(""))
    {
      SBException.showError("Enter a branch");
      txcBranch.requestFocus();
      return false;
    }
    if (txcAccount.getText().trim().equals(""))
    {
      SBException.showError("Enter a CFC account");
      txcAccount.requestFocus();
      return false;
    }
    // Zero means a valid date; any other value is an error code that getErrMsg turns into text.
    int dateError = Validation.isValidDate(txfValueDate);
    if (dateError != 0)
    {
      SBException.showError(Validation.getErrMsg(dateError));
      txfValueDate.requestFocus();
      return false;
    }
    // Without a beneficiary row the check stops here, before the amount is validated.
    if (!payAway.payAwayBeenCreated())
    {
      SBException.showError("Select a beneficiary");
      return false;
    }
    return payAway.validScreenFields(payAway.getColumnData(-1, ICMPaymentsCFCPayAway.AMOUNT), "0");
  }

  void btnOK_actionPerformed(ActionEvent e)
  {
    if (!validScreenFields())
      return;
    try
    {
      // The pay-away's deal is completed from the header fields, and the account number is taken
      // from the field as it is now.
      MBOP_CFCDeal deal = payAway.getDeal();
      deal.setMessageId("O ICM ADD PAYMENT");
      deal.setUserId(SBUser.getUser());
      deal.setOperatorId(SBUser.getOperID());
      deal.setUniqueDealId("");
      // Blank fields were rejected by validScreenFields, and the length limits keep the branch
      // within int range.
      deal.setBranchNumber(new Integer(txcBranch.getText().trim()));
      deal.setAccountNumber(new BigInteger(txcAccount.getText().trim()));
      deal.setFinanceCurrencyCode(getFromCurrency());
      // The text must follow yyyyMMdd; a parse failure lands in the catch below.
      deal.setValueDate(new SimpleDateFormat("yyyyMMdd").parse(txfValueDate.getText()));
      deal.setDealInstructionId(payAway.getColumnData(-1, ICMPaymentsCFCPayAway.INSTR_NO));
      // The amount is read as text from the pay-away and must parse as a BigDecimal.
      deal.getBeneficiaryDetails().setPaymentAmount(new BigDecimal(payAway.getColumnData(-1, ICMPaymentsCFCPayAway.AMOUNT)));
      deal.setDetails_of_payment(payAway.txaDetails.getText());
      deal.setTransactionBOPDetails(payAway.transactionBOPDetails);
      SBHTTPDataWrapper wrapper = new SBHTTPDataWrapper();
      wrapper.setOper(SBUser.getOperID());
      wrapper.setUser(SBUser.getUser());
      // The entity is converted to its DTO form for sending, and the reply is converted back after
      // the call.
      wrapper.setProcessObject(DTOAssembler.convertToDTO(deal));
      wrapper = CommsUtil.callMiddleTier(wrapper, CommsUtil.getCreateDealMessageClass());
      // Only error code -1 counts as a failure here. The screen then keeps its mode, so the user
      // can correct the fields and press OK again.
      if (wrapper.getErrorCode() == -1)
      {
        SBException.showError(wrapper.getErrorMessage());
        return;
      }
      deal = EntityAssembler.convertToEntity((CFCDealDTO) wrapper.getProcessObjectObject());
      // The deal number shown comes from the deal in the reply.
      txcPaymentNo.setText(String.valueOf(deal.getDealNumber()));
      MessageBox.information(this, "Deal created successfully.");
      // DISPLAY disables OK and the header fields, so the same deal cannot be sent twice from this
      // screen.
      setOperatingMode(ICMPaymentsCFCPayAway.DISPLAY);
    }
    catch (Exception ex)
    {
      // Any other failure, including parse and communication errors, is printed and reported with
      // one general message.
      ex.printStackTrace();
      MessageBox.information(this, "Failed to create Deal");
    }
  }

  void btnCancel_actionPerformed(ActionEvent e)
  {
    if (fromPanel instanceof ICMPaymentsCFCDetails)
      owner.displayICMPaymentsCFCDetails(mode, null);
    else
      owner.displayICMPaymentsCFCSelection(mode);
  }

  public void dataChanged()
  {
  }

  public JFrame getParentFrame()
  {
    return owner.getParentFrame();
  }

  public String getFromCurrency()
  {
    int i = chcCurrency.getSelectedIndex();
    // A negative index, meaning nothing is selected, gives ""; otherwise the code at the combo's
    // index in currencyDetails is returned.
    return i < 0 ? "" : currencyDetails[i];
  }

  public void setCountryCode(String strCountryCode)
  {
    this.strCountryCode = strCountryCode;
  }

  public String getBOPRequired()
  {
    // Always empty; the BOP needs come from getBOPReq.
    return "";
  }

  /**
   * Builds the BOP requirements from the CFC debit side and the beneficiary's limit currency,
   * residency and destination swift.
   */
  public BOPInfo getBOPReq()
  {
    String toAccountType = payAway.getColumnData(-1, ICMPaymentsCFCPayAway.LIMIT_CURR);
    String toResidStatus = payAway.getColumnData(-1, ICMPaymentsCFCPayAway.BEN_RES_STATUS_CODE);
    // Any limit currency other than ZAR counts as CFC. Code "1" means non-resident, and any other
    // code, null included, means resident. For example, USD with code 1 is looked up as CFC, Non
    // Resident.
    if (!"ZAR".equals(toAccountType)) toAccountType = "CFC";
    toResidStatus = "1".equals(toResidStatus) ? "Non Resident" : "Resident";
    BopDecisionTable bopDecisionTable = new BopDecisionTable();
    BOPInfo bopInfo = new BOPInfo();
    // The debit side is fixed as CFC with indicator Y, and the beneficiary's destination swift is
    // the last key.
    if (bopDecisionTable.decisionMatched("CFC", "Y", toAccountType, toResidStatus,
        payAway.getColumnData(-1, ICMPaymentsCFCPayAway.DEST_SWIFT_ADDR)))
    {
      BopDecision bopDecision = bopDecisionTable.getDecision();
      bopInfo.setBopRequired(bopDecision.getBOPRequired());
      bopInfo.setBopCreditLegRequired(bopDecision.getCreditLeg());
      bopInfo.setBopReasonRequired(bopDecision.getReasonReq());
    }
    else
    {
      // With no matching decision, BOP is required but neither a credit leg nor a reason is.
      bopInfo.setBopRequired("Y");
      bopInfo.setBopCreditLegRequired("N");
      bopInfo.setBopReasonRequired("N");
    }
    // Set to Y whichever branch was taken.
    bopInfo.setBeneficiarySBSAInd("Y");
    return bopInfo;
  }

  public boolean isFxTradingAvaliable()
  {
    // False when the trade cover could not be built in jbInit.
    return tradeCover != null;
  }

  void applyForCover()
  {
    // Does nothing without a trade cover; otherwise it asks for a QUOTED cover.
    if (tradeCover != null)
      tradeCover.applyForCover(QuoteType.QUOTED);
  }
}
