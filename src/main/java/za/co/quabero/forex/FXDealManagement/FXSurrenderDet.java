/*
 * Builds the surrender-details panel for a deal: an amount field with its currency choice, a combo
 * of surrender value dates and a pair of ZAR/USD cash-flow buttons. refreshPanel fills these
 * controls from the controller's trade and FXTradeData. validatePanel checks them, and
 * updateController copies them into the controller's Surrender transaction. refreshPanel must run
 * before updateController, because it fills the combos that updateController reads and it sets
 * usdZarLeg, which feeds the conversion type. The cash-flow buttons are shown only when ForexUtils
 * reports a USD spot currency for the trade data.
 */
package za.co.quabero.forex.FXDealManagement;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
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
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class FXSurrenderDet extends FXDealType {

  /**
   * Gives access to the trade, its FXTradeData, the init data model and the transaction this panel
   * edits. It is set only by the two-argument constructor.
   */
  protected FXCtlrMgrInterface ctlr;
  /**
   * Passed on to ForexUtils when the stored conversion type is read back into the radio buttons.
   */
  protected String strTransType;

  XYLayout xYLSurrenderDetails = new XYLayout();
  SBLabel lblAmount = new SBLabel();
  SBLabel lblSurrenderValueDate = new SBLabel();
  SBButtonGroup btgProfitLoss = new SBButtonGroup();
  VerifyCurrencyField txcAmount = new VerifyCurrencyField();
  SBRadioButton chbProfitLossZAR = new SBRadioButton();
  SBRadioButton chbProfitLossUSD = new SBRadioButton();
  SBComboBox chcAmount = new SBComboBox();
  SBComboBox chcSurrenderValueDate = new SBComboBox();
  /**
   * Set true in refreshPanel only for a USD spot deal, and passed with both radio buttons to
   * ForexUtils.getConversionType in updateController.
   */
  boolean usdZarLeg;

  public FXSurrenderDet() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * retrievePanel runs before jbInit but has an empty body, so jbInit alone builds the controls.
   * usdZarLeg stays false until refreshPanel decides it.
   */
  public FXSurrenderDet(String strTransType, FXCtlrMgrInterface ctlr) {
    this.strTransType = strTransType;
    this.ctlr = ctlr;
    try {
      retrievePanel();
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    usdZarLeg = false;
  }

  /**
   * Places the controls on absolute XY positions, preselects ZAR cash flow and hooks the amount
   * combo and amount field to their handlers.
   */
  private void jbInit() throws Exception {
    lblAmount.setText("Amount");
    setLabel("Surrender Details");
    xYLSurrenderDetails.setHeight(230);
    xYLSurrenderDetails.setWidth(367);
    this.setLayout(xYLSurrenderDetails);
    lblSurrenderValueDate.setText("Surrender Value Date");
    chbProfitLossZAR.setText("CashFlow in ZAR");
    chbProfitLossUSD.setText("CashFlow in USD");
    chbProfitLossZAR.setSelected(true);
    chcAmount.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chcAmount_itemStateChanged(e);
      }
    });
    txcAmount.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txcAmount_focusGained(e);
      }
    });
    // Grouping the two buttons makes them exclusive, so choosing USD clears ZAR.
    btgProfitLoss.add(chbProfitLossZAR);
    btgProfitLoss.add(chbProfitLossUSD);
    // Lets the user type thousands separators in the amount.
    txcAmount.setAllowComma(true);
    this.add(chcAmount, new XYConstraints(90, 11, 54, 20));
    this.add(lblAmount, new XYConstraints(15, 13, -1, -1));
    this.add(txcAmount, new XYConstraints(155, 11, 120, 20));
    this.add(lblSurrenderValueDate, new XYConstraints(15, 48, 129, -1));
    this.add(chcSurrenderValueDate, new XYConstraints(154, 46, 120, 20));
    this.add(chbProfitLossZAR, new XYConstraints(15, 83, -1, -1));
    this.add(chbProfitLossUSD, new XYConstraints(154, 83, -1, -1));

    // Set here because the recursive pass below only recolours JPanel and SBGroupBox instances.
    chbProfitLossZAR.setBackground(Color.white);
    chbProfitLossUSD.setBackground(Color.white);

    setAllComponentsToWhiteBg(this);

  }

  /**
   * Walks the component tree depth-first, recursing into each child container before recolouring
   * it. Nested panels and group boxes at any depth turn white, but the container passed in is not
   * recoloured itself.
   */
  private void setAllComponentsToWhiteBg(Container cont) {
    Component[] comps = cont.getComponents();

    for (Component comp : comps) {
      if (comp instanceof Container) {
        setAllComponentsToWhiteBg( (Container) comp);
      }
      if (comp instanceof JPanel || comp instanceof SBGroupBox) {
        comp.setBackground(Color.WHITE);
      }
    }
  }

  /**
   * Writes the panel into the Surrender transaction. The amount becomes Money in the selected
   * currency, using that currency's decimal count from the init data model. The value date is
   * parsed from the trimmed combo text, and the exec type modifier comes from that date and the
   * trade data. The conversion type comes from the radio buttons. It reads the selected items
   * without null checks, so it relies on validatePanel having passed.
   */
  public void updateController() {
    Surrender surrender = (Surrender) ctlr.getTransaction();

    surrender.setAmount(new Money(Double.valueOf(txcAmount.getText()).
                                  doubleValue(),
                                  ForexUtils.makeCurrency(chcAmount.
        getSelectedItem().toString(),
        ctlr.getInitDataModel().getNoDecimals(chcAmount.getSelectedItem().
        toString()))));
    surrender.setValueDate(FXUtil.dateFromString(chcSurrenderValueDate.
        getSelectedItem().toString().
        trim()));

    surrender.setExecTypeModifier(ForexUtils.getSurrExExecTypeModifier
                                  (chcSurrenderValueDate.getSelectedItem().
                                   toString(), ctlr.getTradeData()));

    surrender.setConversionType(ForexUtils.getConversionType(usdZarLeg,
        chbProfitLossZAR, chbProfitLossUSD));
  }

  /**
   * Refreshes in this order: the currency choices, the amount and currency from the trade, the
   * value-date list, then the chosen value date, which depends on whether the mother contract is
   * past due.
   */
  public void refreshPanel() {

    Trade trade = (Trade) ctlr.getTrade(0);
    FXTradeData tradeData = ctlr.getTradeData();

    ForexUtils.populateChcAmount(tradeData,
                                 this.chcAmount, ctlr.getInitDataModel(),
                                 false);
    ForexUtils.setCurrencyAmount(trade, this.txcAmount, this.chcAmount);
    refreshValueDate();

    boolean motherContractPastded = ForexUtils.motherContractPastDue(ctlr.
        getTradeData(), ctlr.getInitDataModel());

    ForexUtils.setValueDate(trade, this.chcSurrenderValueDate,
                            motherContractPastded);

    // For a USD spot deal the cash-flow buttons are shown and set from the transaction's stored
    // conversion type. Otherwise they are hidden and usdZarLeg is cleared.
    if (ForexUtils.isUSDCurrSpot(tradeData)) {
      usdZarLeg = true;
      enableProfitLoss(true);
      ForexUtils.setConversionType(ctlr.getTransaction(), chbProfitLossZAR,
                                   chbProfitLossUSD, strTransType);
    }
    else {

      usdZarLeg = false;
      enableProfitLoss(false);
    }

  }

  /**
   * Each button's visibility changes only when it differs from the requested state.
   */
  private void enableProfitLoss(boolean enable) {
    if (chbProfitLossUSD.isVisible() != enable) {
      chbProfitLossUSD.setVisible(enable);
    }
    if (chbProfitLossZAR.isVisible() != enable)
    {
      chbProfitLossZAR.setVisible(enable);
    }

  }

  public void retrievePanel() {

  }

  /**
   * The checks run in order and stop at the first failure: the minimum amount for the selected
   * currency, then the amount against the trade data's available balance, then that a value date
   * is selected. The balance check focuses the amount field and shows its own error.
   */
  public boolean validatePanel() {

    // Amount must meet the minimum for the currency
    if (!ForexUtils.validateAmount(txcAmount,
                                   ctlr.getInitDataModel().getMinAmount(
                                       this.
                                       chcAmount.getSelectedItem().
                                       toString()))) {
      return false;
    }

    // No amount greater then available amount
    if (ForexUtils.isAmountGreaterThenAvailable(txcAmount.getText(),
                                                ctlr.getTradeData().
                                                getAvailableBalance())) {
      txcAmount.requestFocus();
      MessageBox.error(this, "The amount you entered exceeds the available balance");
      return false;
    }

    // Value date

    if (!ForexUtils.isItemSelected(chcSurrenderValueDate,
                                   "Please select value date")) {
      return false;
    }

    return true;
  }

  /**
   * Rebuilds the value-date list from scratch. SURREXDATE1 is always offered. SURREXDATE2 and
   * SURREXDATE3 are added only when comparing the trade's value date with today, both cut to their
   * first eight characters, does not return -1. The combo is then handed to
   * ForexUtils.disableCombo.
   */
  private void refreshValueDate() {
    ForexUtils.removeItems(chcSurrenderValueDate);
    ForexUtils.addTradeDataItem(FXTradeDataConstants.SURREXDATE1,
                                ctlr.getTradeData(), chcSurrenderValueDate);

    String currDate = SBUtils.getCurrentDate().substring(0, 8);
        String mainCurrDate = ctlr.getTradeData().get(FXTradeDataConstants.VALUEDATE).substring(0, 8);

        int dateCheck = SBUtils.compareDates(mainCurrDate, currDate);
        System.out.println("########Current date ="+currDate+"value date ="+mainCurrDate+"dateCheck="+dateCheck);

        if(dateCheck!=-1)
        {

                ForexUtils.addTradeDataItem(FXTradeDataConstants.SURREXDATE2,
                                ctlr.getTradeData(), chcSurrenderValueDate);
                ForexUtils.addTradeDataItem(FXTradeDataConstants.SURREXDATE3,
                                ctlr.getTradeData(), chcSurrenderValueDate);
     }

    ForexUtils.disableCombo(chcSurrenderValueDate);
  }

  /**
   * On focus, asks ForexUtils to set the amount's decimals for the selected currency with the flag
   * false, whereas the currency-change handler passes true.
   */
  void txcAmount_focusGained(FocusEvent e) {
    ForexUtils.setNoDecimals(false, txcAmount, chcAmount,
                             ctlr.getInitDataModel());
  }

  void chcAmount_itemStateChanged(ItemEvent e) {
    // An index of -1 means no currency is selected, so there is nothing to check or format.
    if (chcAmount.getSelectedIndex() != -1) {
      ctlr.getInitDataModel().isPairAllow(ctlr.getTradeData().get(
          FXTradeDataConstants.OTHERCURRENCY),
                                          chcAmount.getSelectedItem().
                                          toString());
      ForexUtils.setNoDecimals(true, txcAmount, chcAmount,
                               ctlr.getInitDataModel());
    }
  }

}
