/*
 * Offers four choices on one screen: creating a payment, viewing payments, importing a batch, or
 * viewing the batches already imported. OK dispatches on the selected radio button. Viewing either
 * fetches one deal by number through the middle tier and opens it, or sends a multiple-payments
 * request built from the criteria fields. For the list request, it converts numeric columns,
 * stores the rows as the owner's table model and switches to the details screen. The details
 * screen reuses fetchSinglePayment, and the batch view is handed to a flow manager configured from
 * the owner's user flags.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import za.co.melnovan.icm_fnds_trnsfr.business.dto.CFCDealDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.DTOAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.EntityAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.batchFlow.BatchFlowManagerCFC;
import za.co.quabero.icm_fnds_trnsfr.importFlow.importFlowCFC.ImportFlowManagerCFC;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModel;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.importFlow.InvalidBatchType;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ICMStatus;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Selection screen for CFC payments: create a payment, view one payment or a list of payments,
 * import a batch, or view the batches already imported (the online batch flow).
 */
public class ICMPaymentsCFCSelection extends SBPanel
{
  // Shared by the audit screen, which looks up status descriptions through it
  static SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();

  /**
   * Supplies the currency table, the audit, release and unlock flags and the screen switches, and
   * receives the list table built here.
   */
  ICMPaymentsCFC owner;
  int mode;
  SBLabel lblHeading = new SBLabel("CFC Payments - Selection");
  /**
   * Create, Import and View Batch carry access tokens set in jbInit, while View Payment is a plain
   * radio button with none.
   */
  SBAccessRadioButton chbCreate = new SBAccessRadioButton("Create Payment", false);
  SBAccessRadioButton chbImport = new SBAccessRadioButton("Import Batch", false);
  SBAccessRadioButton chbViewBatch = new SBAccessRadioButton("View Batch", false);
  SBRadioButton chbView = new SBRadioButton("View Payment", false);
  ButtonGroup btngInitial = new ButtonGroup();
  SBGroupBox grbSelectionC = new SBGroupBox("Selection Criteria");
  /**
   * Deal number, digits only and at most 6 characters, the same width checked in
   * getSelectedPayments.
   */
  VerifyTextField txtTranNo = new VerifyTextField();
  VerifyDateField txtValueDate = new VerifyDateField();
  SBComboBox chcStatus = new SBComboBox();
  SBComboBox chcCurrency = new SBComboBox();
  /**
   * Batch number, digits only and at most 8 characters, converted to an Integer in maintainBatch.
   */
  VerifyTextField txtBatchNo = new VerifyTextField();
  VerifyDateField txtBatchFrom = new VerifyDateField();
  VerifyDateField txtBatchTo = new VerifyDateField();
  SBButton btnOK = new SBButton("OK");
  SBButton btnHelp = new SBButton("Help");

  public ICMPaymentsCFCSelection(ICMPaymentsCFC parent, int mode)
  {
    owner = parent;
    this.mode = mode;
    try
    {
      // A failure while building the screen is only printed, so the panel may be left partly
      // built.
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  public void jbInit() throws Exception
  {
    setLayout(new BorderLayout());
    lblHeading.setFont(new java.awt.Font("Helvetica", java.awt.Font.BOLD, 14));
    txtTranNo.setNumeric(true);
    txtTranNo.setMaxLength(6);
    txtBatchNo.setNumeric(true);
    txtBatchNo.setMaxLength(8);
    // Blank first entries mean "no status" / "no currency"
    chcStatus.addItem(" ");
    // Lists the status descriptions for the CFC payment type, and getSelectedPayments maps the
    // chosen description back to a code through the same object.
    Vector statuses = sbConstantsAccess.getStatusDescsFor(ICMStatus.CFC_PAYMENT_TYPE);
    for (int i = 0; i < statuses.size(); i++)
      chcStatus.addItem(statuses.elementAt(i));
    chcCurrency.addItem("");
    Vector currencies = owner.getCurrencyTable();
    // The currency table may be null, in which case only the blank entry is offered.
    for (int i = 0; currencies != null && i < currencies.size(); i++)
      chcCurrency.addItem(currencies.elementAt(i));

    // The group makes the four choices exclusive, and the default chosen below means one is
    // selected from the start.
    btngInitial.add(chbCreate);
    btngInitial.add(chbImport);
    btngInitial.add(chbView);
    btngInitial.add(chbViewBatch);
    chbCreate.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCCreate));
    chbImport.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCImport));
    chbViewBatch.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCDisplay));
    // Create is the default when its button is enabled; otherwise View Payment, which has no
    // token, is chosen.
    if (chbCreate.isEnabled())
      chbCreate.setSelected(true);
    else
      chbView.setSelected(true);

    JPanel top = new JPanel(new GridLayout(3, 1));
    JPanel p = new JPanel();
    p.add(lblHeading);
    top.add(p);
    p = new JPanel();
    p.add(chbCreate);
    p.add(chbImport);
    top.add(p);
    p = new JPanel();
    p.add(chbView);
    p.add(chbViewBatch);
    top.add(p);

    // Seven rows of label and field, one for each addRow call below.
    grbSelectionC.setLayout(new GridLayout(7, 2));
    addRow("Deal Number", txtTranNo);
    addRow("Value Date", txtValueDate);
    addRow("Payment Status", chcStatus);
    addRow("Finance Currency", chcCurrency);
    addRow("Batch Number", txtBatchNo);
    addRow("Batch Value Date From", txtBatchFrom);
    addRow("Batch Value Date To", txtBatchTo);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    buttons.add(btnOK);
    buttons.add(btnHelp);
    add(top, BorderLayout.PAGE_START);
    JPanel centre = new JPanel();
    centre.add(grbSelectionC);
    add(centre, BorderLayout.CENTER);
    add(buttons, BorderLayout.PAGE_END);

    btnOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOK_actionPerformed(e);
      }
    });
    btnHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("cfc_payments_select.html", "icmhelp");
      }
    });
  }

  private void addRow(String label, java.awt.Component field)
  {
    grbSelectionC.add(new SBLabel(label));
    grbSelectionC.add(field);
  }

  void btnOK_actionPerformed(ActionEvent e)
  {
    try
    {
      // The choices are checked in order, so when none of the first three is selected, the
      // remaining choice, View Batch, reaches maintainBatch.
      if (chbCreate.isSelected())
        owner.displayICMPaymentsCFCCreate(mode, this);
      else if (chbView.isSelected())
        getSelectedPayments();
      else if (chbImport.isSelected())
        new ImportFlowManagerCFC(getParentFrame()).run(0);
      else
        maintainBatch();
    }
    catch (InvalidBatchType ex)
    {
      // Only these three checked exceptions are caught here, and each is shown to the user as an
      // error.
      SBException.showError(ex);
    }
    catch (MainframeConnectionException ex)
    {
      SBException.showError(ex);
    }
    catch (DataSetException ex)
    {
      SBException.showError(ex);
    }
  }

  /**
   * A deal number opens that deal in display mode; otherwise the payments matching the criteria
   * are listed on the details screen.
   */
  void getSelectedPayments() throws MainframeConnectionException, DataSetException
  {
    // A deal number takes precedence: when one is present, the value date, status and currency are
    // ignored.
    String strTranNo = txtTranNo.getText().trim();
    if (!strTranNo.equals(""))
    {
      // When the numeric check fails, focus returns to the field and no request is sent.
      if (!Validation.checkNumeric(strTranNo, 6, true))
      {
        txtTranNo.requestFocus();
        return;
      }
      MBOP_CFCDeal deal = fetchSinglePayment(strTranNo);
      if (deal != null)
        owner.displayICMPaymentsCFCCreate(mode, this, ICMPaymentsCFCPayAway.DISPLAY, deal);
      return;
    }
    // The value date is optional and is checked only when text was entered; isValidDate returns 0
    // when valid, and any other code is turned into a message by getErrMsg.
    if (!txtValueDate.getText().equals(""))
    {
      int dateError = Validation.isValidDate(txtValueDate);
      if (dateError != 0)
      {
        SBException.showError(Validation.getErrMsg(dateError));
        txtValueDate.requestFocus();
        return;
      }
    }
    // The request carries every criterion whether filled or blank: user, operator, value date, the
    // code for the chosen status description, currency, and a starting key of "0".
    SBParams parm = new SBParams();
    parm.setMessageId("O ICM GET MULTIPLE PAYMENTS");
    parm.addParam("USER-C", SBUser.getUser());
    parm.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    parm.addParam("VALUE-DATE", SBUtils.formatString(txtValueDate.getText(), 0, 8));
    parm.addParam("STATUS", SBUtils.formatString(sbConstantsAccess.getStatusCode((String) chcStatus.getSelectedItem()), 0, 2));
    parm.addParam("FINANCE-CURRENCY", SBUtils.formatString((String) chcCurrency.getSelectedItem(), 0, 3));
    parm.addParam("KEY", SBUtils.formatString("0", 0, 6));
    SBData data = IcmSession.getSBOrbClient().getData(parm);
    // A host error becomes a MainframeConnectionException, which btnOK_actionPerformed shows to
    // the user.
    if (data.hasError())
      throw new MainframeConnectionException(data.getError());
    // The first field says whether more blocks follow; then one row per payment, in the order of
    // the owner's columns
    data.nextField();
    // Each returned row holds owner.columns.length values, and index i matches the owner's column
    // definition i.
    Vector rows = data.getVectorOfValues(owner.columns.length, false);
    for (int r = 0; r < rows.size(); r++)
    {
      Vector row = (Vector) rows.elementAt(r);
      for (int i = 0; i < row.size(); i++)
        if (owner.columns[i].getType() == BigDecimal.class)
          row.set(i, row.get(i).equals("") ? new BigDecimal(0) : new BigDecimal((String) row.get(i)));
    }
    // A new model replaces the owner's table, and the details screen rebinds to it in
    // setFromPanel.
    owner.tdsPayments = new JGridTableModelColumn(rows, owner.columns);
    owner.displayICMPaymentsCFCDetails(mode, this);
  }

  /**
   * Fetches one deal through the middle tier; an error from the host is shown and null returned.
   */
  MBOP_CFCDeal fetchSinglePayment(String strTranNo)
  {
    try
    {
      // Only the message id, the retrieve flag and the deal number are set before the deal is
      // sent.
      MBOP_CFCDeal deal = new MBOP_CFCDeal();
      deal.setMessageId("O ICM GET SINGLE PAYMENT");
      deal.setRetrieve(true);
      // BigInteger throws on text that is not a number, and that exception lands in the catch
      // below, which returns null.
      deal.setDealNumber(new java.math.BigInteger(strTranNo));
      SBHTTPDataWrapper wrapper = new SBHTTPDataWrapper();
      wrapper.setOper(SBUser.getOperID());
      wrapper.setUser(SBUser.getUser());
      // The deal goes out as a DTO and the reply's CFCDealDTO is converted back to an entity.
      wrapper.setProcessObject(DTOAssembler.convertToDTO(deal));
      wrapper = CommsUtil.callMiddleTier(wrapper, CommsUtil.getRetrieveDealMessageClass());
      // A non-zero error code has its message shown, and null is returned.
      if (wrapper.getErrorCode() != 0)
      {
        SBException.showError(wrapper.getErrorMessage());
        return null;
      }
      return EntityAssembler.convertToEntity((CFCDealDTO) wrapper.getProcessObjectObject());
    }
    catch (Exception ex)
    {
      // Any other failure prints its trace and shows a general message; callers only check for
      // null.
      ex.printStackTrace();
      MessageBox.information(this, "Failed to retrieve Deal. System error");
      return null;
    }
  }

  /**
   * Opens the online batch flow: one batch by number, or the batches in a value-date range (all
   * batches when no range is given).
   */
  void maintainBatch()
  {
    // A batch number together with either date is rejected, because the two kinds of search cannot
    // be combined.
    if (!txtBatchNo.getText().equals("") && !(txtBatchFrom.getText().equals("") && txtBatchTo.getText().equals("")))
    {
      MessageBox.error(this, "Only a batch no or a value date range may be entered");
      return;
    }
    // The shared user model is loaded with the owner's audit, release-level and unlock flags
    // before the flow manager is built with it.
    UserDetailsModel userModel = UserDetailsModel.getInstance();
    userModel.setAuditPaymentInd(owner.strAuditPaymentInd);
    userModel.setReleaseLevelOverride(owner.strReleaseLevelOverride);
    userModel.setUnlockPaymentInd(owner.strUnlockPaymentInd);
    BatchFlowManagerCFC batchFlowManager = new BatchFlowManagerCFC(getParentFrame(), owner, userModel);
    // A batch number fetches that one batch; with no dates the call is (null, ""); otherwise both
    // date texts pass as entered, so a From date alone gives (from, "").
    if (!txtBatchNo.getText().equals(""))
      batchFlowManager.getSingleBatch(new Integer(txtBatchNo.getText()));
    else if (txtBatchFrom.getText().equals("") && txtBatchTo.getText().equals(""))
      batchFlowManager.getMultipleBatches(null, "");
    else
      batchFlowManager.getMultipleBatches(txtBatchFrom.getText(), txtBatchTo.getText());
  }
}
