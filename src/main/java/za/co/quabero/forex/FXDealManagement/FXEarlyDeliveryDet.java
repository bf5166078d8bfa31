/*
 * A Swing panel that captures early delivery details for a forex trade: amount and currency,
 * payment value date, instrument, country, settlement bank, and an optional USD/ZAR spot leg with
 * its own USD settlement bank. refreshPanel fills the combos from the controller's trade data and
 * init data model and restores stored choices. validatePanel checks the captured fields, and
 * updateController writes them into the controller's EarlyDelivery transaction. The usdZarLeg
 * flag, set in refreshPanel, is read back in updateController to choose the conversion type. The
 * controller comes only from the two-argument constructor, and every one of these methods
 * dereferences it.
 */
package za.co.quabero.forex.FXDealManagement;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.VerifyCurrencyField;

/**
 * Implements the FXDealType hooks for refreshing, validating and saving the panel.
 */
public class FXEarlyDeliveryDet extends FXDealType {

  /** Hold a reference to the controller */
  protected FXCtlrMgrInterface ctlr;

  /** Holds type of transaction */
  protected String strTransType;
  /**
   * Absolute XY layout, so every child below is placed by fixed pixel coordinates.
   */
  XYLayout xYLSurrenderDetails = new XYLayout();
  SBLabel lblAmount = new SBLabel();
  SBLabel lblPaymentValueDate = new SBLabel();
  /**
   * Grouping makes Yes and No mutually exclusive.
   */
  SBButtonGroup btgSpotDeal = new SBButtonGroup();
  VerifyCurrencyField txcAmount = new VerifyCurrencyField();
  SBRadioButton chbYes = new SBRadioButton();
  SBRadioButton chbNo = new SBRadioButton();
  SBComboBox chcAmount = new SBComboBox();
  SBLabel lblInstrument = new SBLabel();
  SBLabel lblSettlementBank = new SBLabel();
  SBLabel lblUSDSettlementBank = new SBLabel();
  SBComboBox chcInstrument = new SBComboBox();
  SBComboBox chcUSDSettlementBank = new SBComboBox();
  SBComboBox chcPaymentValueDate = new SBComboBox();
  SBComboBox chcSettlementBank = new SBComboBox();
  SBLabel lblUsdZarLeg = new SBLabel();
  /**
   * True only after refreshPanel finds a USD currency deal; updateController passes it on to
   * getConversionType.
   */
  boolean usdZarLeg;
  SBLabel lblCountry = new SBLabel();
  SBComboBox chcCountry = new SBComboBox();

  /**
  * Constructor for FXEarlyDeliveryDet
  */
  public FXEarlyDeliveryDet() {
    // Any exception from jbInit is printed and swallowed, so the panel can be left partly built.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

   /**
   * Constructor for FXEarlyDeliveryDet
   */
  public FXEarlyDeliveryDet(String strTransType, FXCtlrMgrInterface ctlr) {
    this.strTransType = strTransType;
    this.ctlr = ctlr;

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    // Stays false until refreshPanel decides whether a USD/ZAR leg applies.
    usdZarLeg = false;
  }

  /**
   * Initialize all components in the class.
   * @throws Exception
   */
  private void jbInit() throws Exception {
    lblAmount.setText("Amount");
    setLabel("Early Delivery Details");

    // When the amount field gains focus, its decimal formatting is adjusted for the selected
    // currency through setNoDecimals(false, ...).
    txcAmount.addFocusListener(new FocusAdapter(){
      @Override
      public void focusGained(FocusEvent event){
        txcAmount_focusGained(event);
      }
    });

    xYLSurrenderDetails.setHeight(230);
    xYLSurrenderDetails.setWidth(367);
    this.setLayout(xYLSurrenderDetails);
    lblPaymentValueDate.setText("Payment Value Date");

    chbYes.setText("Yes");

    chbYes.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        chbYes_actionPerformed(event);
      }
    });

    chbNo.setText("No");

    chbNo.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        chbNo_actionPerformed(event);
      }
    });

    chcAmount.addItemListener(new java.awt.event.ItemListener() {

      @Override
      public void itemStateChanged(ItemEvent event) {
        chcAmount_itemStateChanged(event);
      }
    });

     chcInstrument.addItemListener(new java.awt.event.ItemListener() {

      @Override
      public void itemStateChanged(ItemEvent event) {
        chcInstrument_itemStateChanged(event);
      }
    });

    lblCountry.setText("Country of Domicile");

    chcCountry.addItemListener(new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent event) {
        chcCountry_itemStateChanged(event);
      }
    });

    btgSpotDeal.add(chbYes);
    btgSpotDeal.add(chbNo);
    // Yes is the default until refreshPanel applies the stored conversion type.
    chbYes.setSelected(true);
    lblInstrument.setText("Instrument");
    lblSettlementBank.setText("Settlement Bank");
    lblUSDSettlementBank.setText("USD Settlement Bank");
    lblUsdZarLeg.setText("Spot deal for USD/ZAR leg?");
    txcAmount.setAllowComma(true);
    // Rows step down about 29 pixels at a time: amount at y 0, value date 29, instrument 59,
    // country 88, settlement bank 117, spot question 145, USD bank 176. The currency combo sits to
    // the left of the amount field.
    this.add(chcAmount, new XYConstraints(89, 0, 54, 20));
    this.add(lblAmount, new XYConstraints(14, 2, -1, -1));
    this.add(txcAmount, new XYConstraints(154, 0, 120, 20));
    this.add(lblPaymentValueDate, new XYConstraints(14, 31, 129, -1));
    this.add(chcPaymentValueDate, new XYConstraints(154, 29, 120, 20));
    this.add(lblInstrument, new XYConstraints(14, 61, -1, -1));
    this.add(chcInstrument, new XYConstraints(154, 59, 165, 20));
    this.add(chcUSDSettlementBank, new XYConstraints(154, 176, 165, 20));
    this.add(lblUSDSettlementBank, new XYConstraints(14, 178, -1, -1));
    this.add(lblUsdZarLeg, new XYConstraints(14, 149, -1, -1));
    this.add(chbYes, new XYConstraints(228, 145, -1,-1));
    this.add(chbNo, new XYConstraints(283, 145,-1, -1));
    this.add(chcSettlementBank, new XYConstraints(154, 117, 165, 20));
    this.add(lblSettlementBank, new XYConstraints(14, 119, -1, -1));
    this.add(lblCountry, new XYConstraints(14, 90, -1, -1));
    this.add(chcCountry, new XYConstraints(154, 88, 165, 20));
    chbYes.setBackground(Color.white);
    chbNo.setBackground(Color.white);
    // Runs last so that it reaches every child added above.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Walks the container tree depth first. Only JPanel and SBGroupBox instances are whitened, and
   * other components keep their own background.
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
  /** Update the controller which holds details already captured or already set */
  @Override
  public void updateController() {
    // The cast assumes the controller's transaction is an EarlyDelivery.
    EarlyDelivery transaction = (EarlyDelivery)ctlr.getTransaction();
    // The amount text is parsed as a double and wrapped in Money using the currency in chcAmount,
    // with its decimal count from the init data model. Unparsable text or an empty currency
    // selection throws here.
    transaction.setAmount(new Money(Double.valueOf(txcAmount.getText()).doubleValue(), ForexUtils.makeCurrency(chcAmount.getSelectedItem().toString(),
            ctlr.getInitDataModel().getNoDecimals(chcAmount.getSelectedItem().toString()))));
    // Combines usdZarLeg with the radio button state to form the conversion type.
    transaction.setConversionType(ForexUtils.getConversionType(usdZarLeg, chbYes, chbNo));
    transaction.setValueDate(FXUtil.dateFromString(chcPaymentValueDate.getSelectedItem().toString().trim()));
    // The execution type modifier is derived from the chosen value date string together with the
    // trade data.
    transaction.setShortExecTypeModifier(ForexUtils.getEDExecTypeModifier(chcPaymentValueDate.getSelectedItem().toString(), ctlr.getTradeData()));

    // With no instrument selected, the product code of the first entry is used instead, which
    // needs the combo to hold at least one item.
    if(chcInstrument.getSelectedIndex() != -1) {
      transaction.setInstrument(ctlr.getInitDataModel().getProductCode(chcInstrument.getSelectedItem().toString()));
    }
    else {
      transaction.setInstrument(ctlr.getInitDataModel().getProductCode(chcInstrument.getItemAt(0).toString()));
    }

    transaction.setSettlementAccount(ctlr.getInitDataModel().getAccountCode(chcSettlementBank.getSelectedItem().toString()));

    // Written only when the USD combo is shown and has a selection; otherwise the account already
    // on the transaction is left as it is.
    if(chcUSDSettlementBank.isVisible() && chcUSDSettlementBank.getSelectedIndex() != -1) {
      transaction.setUSDSettlementAccount(ctlr.getInitDataModel().getAccountCode(chcUSDSettlementBank.getSelectedItem().toString()));
    }
  }

  /** Refresh the panel with data from the controller */
  @Override
  public void refreshPanel() {
    // Order matters: the product and settlement bank combos and the value dates are filled before
    // refreshSpotLeg, which reads them.
    Trade transaction = ctlr.getTrade(0);
    FXTradeData tradeData = ctlr.getTradeData();

    // The instrument, country and settlement bank combos are keyed on the trade's major currency.
    ForexUtils.retrieveProductSettlBank( chcInstrument,  chcCountry,  chcSettlementBank,  ctlr.getInitDataModel(), tradeData.get(FXTradeDataConstants.MAJORCURRENCY), chcUSDSettlementBank);
    ForexUtils.populateChcAmount(tradeData,chcAmount,ctlr.getInitDataModel(),true);

    // The stored amount and currency are restored only after populateChcAmount has filled the
    // currency list.
    ForexUtils.setCurrencyAmount(transaction,txcAmount,chcAmount );

    refreshValueDate();

    ForexUtils.refreshSpotLeg(chcInstrument, chcCountry, chcSettlementBank, chcPaymentValueDate, transaction, ctlr.getInitDataModel(),true);

    // A single country leaves nothing to choose, so its combo is disabled.
    if (chcCountry.getItemCount() == 1) {
      ForexUtils.enableControl(chcCountry,false);
    }

    // With no stored value date, the last entry is chosen. If all three early delivery dates
    // exist, that is the third one. On an empty combo the index is -1, which clears the selection.
    if (transaction.getValueDate() == null) {
      chcPaymentValueDate.setSelectedIndex(chcPaymentValueDate.getItemCount() - 1);
    }

    // Only USD currency deals show the spot leg question and the USD settlement bank.
    if (ForexUtils.isUSDCurrDeal(tradeData)) {
     //show spot deal
      usdZarLeg = true;
      enableSpotDeal(true);

      // The stored conversion type is applied to the radio buttons first, so the checks below see
      // the saved choice.
      ForexUtils.setConversionType(ctlr.getTransaction(), chbYes, chbNo, strTransType);

      if (chbNo.isSelected()) {
        enableUSDSettlementBank(true);
      }
      else if (chbYes.isSelected()) {
        enableUSDSettlementBank(false);
      }
    }
    else {
      usdZarLeg = false;
      enableSpotDeal(false);
    }

    // The stored USD account is restored after the enable calls above, because
    // enableUSDSettlementBank resets the selection. A null account clears it, unless the combo is
    // disabled with its first entry preselected.
    String usdSettlementAccount= ((EarlyDelivery)ctlr.getTransaction()).getUSDSettlementAccount();

    // For example, a null account with No selected leaves the combo enabled and blank, while with
    // Yes selected it stays disabled on its first entry.
    if (usdSettlementAccount == null) {
      if (chcUSDSettlementBank.isEnabled()) {
        chcUSDSettlementBank.setSelectedIndex(-1);
      }
    }
    else if (chcUSDSettlementBank.getItemCount() > 0) {
      chcUSDSettlementBank.setSelectedItem(ctlr.getInitDataModel().getAccountDesc(usdSettlementAccount));
    }
  }

   /**
   * Enable or disable spot deal according to options
   * @param blnEnable
   */
  private void enableSpotDeal(boolean blnEnable) {
    // Each visibility is changed only when it differs from the requested state.
    if (chbYes.isVisible() != blnEnable) {
      chbYes.setVisible(blnEnable);
    }

    if (chbNo.isVisible() != blnEnable) {
      chbNo.setVisible(blnEnable);
    }

    if (lblUsdZarLeg.isVisible() != blnEnable) {
      lblUsdZarLeg.setVisible(blnEnable);
    }

    if (chcUSDSettlementBank.isVisible() != blnEnable) {
      chcUSDSettlementBank.setVisible(blnEnable);
    }

    if (lblUSDSettlementBank.isVisible() != blnEnable) {
      lblUSDSettlementBank.setVisible(blnEnable);
    }
  }

  /**
   * Enabling clears the selection so the user must pick a bank, which validatePanel enforces.
   * Disabling preselects the first entry, and validatePanel skips a disabled combo.
   */
  private void enableUSDSettlementBank(boolean blnEnable) {
    if (chcUSDSettlementBank.isEnabled() != blnEnable) {
      ForexUtils.enableControl(chcUSDSettlementBank, blnEnable);
    }

    if (blnEnable) {
      chcUSDSettlementBank.setSelectedIndex(-1);
    }
    else if (chcUSDSettlementBank.getItemCount() > 0) {
      chcUSDSettlementBank.setSelectedIndex(0);
    }
  }

  /**
   * Intentionally empty; this panel loads its data in refreshPanel.
   */
  @Override
  public void retrievePanel() {

  }

   /**This method will do validation against fields on the screen
   * @return Returns true if all validation has passed, otherwise false
   */
  @Override
  public boolean validatePanel() {
    int index = 0;

    // Checks run in order and stop at the first failure. The amount must satisfy the minimum for
    // the selected currency.
    if (!ForexUtils.validateAmount(txcAmount, ctlr.getInitDataModel().getMinAmount(getSelectedCurrency()))) {
      return false;
    }

    boolean blnAvailableBalGreater = false;
    // Legacy currencies are compared with the legacy available balance and all others with the
    // normal available balance. For example, 5000 entered against an available 4000 fails with the
    // balance message.
    if (chcAmount.getSelectedIndex() != -1 && ctlr.getInitDataModel().isLegacyCurrency(chcAmount.getSelectedItem().toString())) {
      if (ForexUtils.isAmountGreaterThenAvailable(txcAmount.getText(), ctlr.getTradeData().getLegacyAvailableBalance())) {
        blnAvailableBalGreater = true;
      }
    }
    else if (ForexUtils.isAmountGreaterThenAvailable(txcAmount.getText(), ctlr.getTradeData().getAvailableBalance())) {
      blnAvailableBalGreater = true;
    }

    if (blnAvailableBalGreater) {
      txcAmount.requestFocus();
      MessageBox.error(this, "The amount you entered exceeds the available balance");

      return false;
    }

    // A value date must be chosen from the early delivery dates.
    if (!ForexUtils.isItemSelected(chcPaymentValueDate, "Please select value date")) {
      return false;
    }

    // Validate settlement bank and instrument
    if (!ForexUtils.validateInstrumentSettlBank(chcInstrument, chcSettlementBank, chcCountry)) {
      return false;
    }

    // Validate USD Settlement Bank
    if (chcUSDSettlementBank.isVisible() && chcUSDSettlementBank.isEnabled() && !ForexUtils.isItemSelected(chcUSDSettlementBank, "Please Select Settlement Bank")) {
      return false;
    }

    // If TC for client buy, check for correct denomination
    if (ForexUtils.isInstrumentTCForClientBuy(chcInstrument, ctlr.getInitDataModel())) {
      if (!ForexUtils.isCorrectDenominationForTC(ForexUtils.getAmount(txcAmount), ctlr.getInitDataModel().getDenomination("TC", getSelectedCurrency()))) {
        return false;
      }
    }

    return true;
  }

   /** Returns the selected currency */
  public String getSelectedCurrency() {
    // With no currency selected, three spaces are returned and then passed to the minimum amount
    // and denomination lookups.
    if (chcAmount.getSelectedIndex() != -1) {
      return chcAmount.getSelectedItem().toString();
    }

    return "   ";
  }

  /**Refresh value date from trade data.
   */
  private void refreshValueDate() {
    // The list is rebuilt from scratch with up to three early delivery dates from the trade data,
    // and the combo is then handed to disableCombo.
    ForexUtils.removeItems(chcPaymentValueDate);

    // Add the early delivery dates from FXTradeData
    ForexUtils.addTradeDataItem(FXTradeDataConstants.EARLYDELDATE1, ctlr.getTradeData(),chcPaymentValueDate);
    ForexUtils.addTradeDataItem(FXTradeDataConstants.EARLYDELDATE2, ctlr.getTradeData(),chcPaymentValueDate);
    ForexUtils.addTradeDataItem(FXTradeDataConstants.EARLYDELDATE3, ctlr.getTradeData(),chcPaymentValueDate);

    ForexUtils.disableCombo(chcPaymentValueDate);
  }

  /**
   * Choosing No means a separate USD settlement bank must be picked.
   */
  void chbNo_actionPerformed(ActionEvent e) {
    enableUSDSettlementBank(true);
  }

  /**
   * Choosing Yes disables the USD bank combo and falls back to its first entry.
   */
  void chbYes_actionPerformed(ActionEvent e) {
    enableUSDSettlementBank(false);
  }

  void chcAmount_itemStateChanged(ItemEvent e) {
    if(chcAmount.getSelectedIndex() != -1) {
      ctlr.getInitDataModel().isPairAllow(ctlr.getTradeData().get(FXTradeDataConstants.OTHERCURRENCY), chcAmount.getSelectedItem().toString());
      // The amount field is reformatted for the decimal count of the newly chosen currency.
      ForexUtils.setNoDecimals(true, txcAmount, chcAmount, ctlr.getInitDataModel());
    }
  }

  void txcAmount_focusGained(FocusEvent e) {
     ForexUtils.setNoDecimals(false, txcAmount, chcAmount, ctlr.getInitDataModel());
  }

  /**
   * A new instrument reloads the settlement bank choices, taking the country combo into account.
   */
  void chcInstrument_itemStateChanged(ItemEvent e) {
    ForexUtils.setSettlementBankForSelectedProduct(chcInstrument, chcSettlementBank, chcCountry, ctlr.getInitDataModel());
  }

  /**
   * A new country reloads the settlement banks for that country, the major currency and the chosen
   * instrument.
   */
  void chcCountry_itemStateChanged(ItemEvent e) {
    ForexUtils.setSettlementBankForCountry(chcCountry, chcSettlementBank, ctlr.getInitDataModel(),ctlr.getTradeData().get(FXTradeDataConstants.MAJORCURRENCY), chcInstrument);
  }
}
