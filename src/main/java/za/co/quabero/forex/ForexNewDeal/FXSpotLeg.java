/*
 * Builds the spot leg panel of a deal: value date, instrument, country of domicile and settlement
 * bank combo boxes, filled from the controller's init data model through ForexUtils. Data comes in
 * through retrievePanel and refreshPanel, which reads trade 0 of the controller. It goes out
 * through updateController, which writes the selections back into that trade once validatePanel
 * has passed. Enablement is driven by setControlsEnabled, refreshDateBank and enableSettlBank,
 * which behave differently depending on the model's bid/offer flag. Item listeners on the
 * instrument and country boxes re-derive the settlement bank choices.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.util.FXUtil;

public class FXSpotLeg extends SBGroupBox implements FXDealInterface {
  protected FXCtlrInterface ctlr;
  protected String          strTransType;
  XYLayout                  xYLFXSpotLeg         = new XYLayout();
  SBComboBox                chcValueDate         = new SBComboBox();
  SBComboBox                chcProductType       = new SBComboBox();
  SBLabel                   lblInstrument        = new SBLabel();
  SBLabel                   lblValueDate         = new SBLabel();
  SBComboBox                chcSettlBank         = new SBComboBox();
  SBLabel                   lblSettlBank         = new SBLabel();
  /**
   * False until the first refreshPanel, which uses it to disable the controls once; later
   * refreshes leave enablement alone.
   */
  boolean                   boolInstantiated;
  SBLabel                   lblCountry = new SBLabel();
  SBComboBox                chcCountry = new SBComboBox();

  /**
   * Only lays out the components and leaves ctlr null, so the methods that read the controller
   * need a panel built with the two-argument constructor.
   */
  public FXSpotLeg() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public FXSpotLeg(String strTransType, FXCtlrInterface ctlr) {
    this.strTransType    = strTransType;
    this.ctlr            = ctlr;
    this.boolInstantiated = false;
    // The boxes are filled before jbInit registers the item listeners, so populating them does not
    // run the settlement-bank handlers; an exception from retrievePanel skips jbInit and leaves
    // the panel without its layout.
    try {
      retrievePanel();
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * XYLayout places each row at a fixed pixel position, labels at x 10 and boxes at x 130, with
   * rows about 23 pixels apart: value date, instrument, country, settlement bank.
   */
  private void jbInit() throws Exception {
    setLabel("Spot");
    xYLFXSpotLeg.setHeight(124);
    xYLFXSpotLeg.setWidth(335);
    setLayout(xYLFXSpotLeg);
    lblValueDate.setText("Value Date");
    lblInstrument.setText("Instrument");
    lblSettlBank.setText("Settlement Bank");
    chcProductType.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chcProductType_itemStateChanged(e);
      }
    });
    lblCountry.setText("Country of Domicile");
    chcCountry.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chcCountry_itemStateChanged(e);
      }
    });
    add(lblValueDate, new XYConstraints(10, 0, -1, -1));
    add(lblSettlBank, new XYConstraints(10, 69, -1, -1));
    add(lblInstrument, new XYConstraints(10, 23, -1, -1));
    add(chcValueDate, new XYConstraints(130, -2, 120, 20));
    add(chcProductType, new XYConstraints(130, 21, 165, 20));
    add(chcSettlBank, new XYConstraints(130, 67, 165, 20));
    add(lblCountry, new XYConstraints(10, 46, -1, -1));
    add(chcCountry, new XYConstraints(130, 44, 165, 20));
  }

  public void updateController() {
    Trade trade = ctlr.getTrade(0);
    // With no instrument selected, for example after setControlsEnabled has cleared it under
    // bid/offer flag T, the first listed instrument's product code is used.
    if (chcProductType.getSelectedIndex() != -1) {
      trade.setInstrument(ctlr.getInitDataModel().getProductCode(chcProductType.getSelectedItem().toString()));
    }
    else {
      trade.setInstrument(ctlr.getInitDataModel().getProductCode(chcProductType.getItemAt(0).toString()));
    }
    // Assumes the value date and settlement bank have selections. The date text is trimmed before
    // parsing, while the exec type modifier is worked out from the untrimmed text against the spot
    // dates.
    trade.setValueDate(FXUtil.dateFromString((String) chcValueDate.getSelectedItem().toString().trim()));
    trade.setSettlementAccount(ctlr.getInitDataModel().getAccountCode(
    (String) chcSettlBank.getSelectedItem().toString()));
    trade.setExecTypeModifier(ForexUtils.getSpotExecTypeModifier((String)chcValueDate.getSelectedItem().toString(),ctlr.getInitDataModel().getSpotDates()));
  }

  public void retrievePanel() {
    chcValueDate.addItem(ctlr.getInitDataModel().getValidSpotDates());
    ForexUtils.retrieveProductSettlBank(chcProductType, chcCountry, chcSettlBank, ctlr.getInitDataModel());
  }

  public boolean validatePanel() {
    boolean valid = true;
    valid = ForexUtils.isItemSelected(chcValueDate, "Please select value date");
    if (valid) {
      // The instrument and settlement bank check runs only when a value date is selected, so a
      // single call reports at most one of the two problems.
      valid = ForexUtils.validateInstrumentSettlBank(chcProductType, chcSettlBank, chcCountry);
    }
    return valid;
  }

  public void refreshPanel() {
    Trade objTrade = ctlr.getTrade(0);
    ForexUtils.refreshSpotLeg(chcProductType, chcCountry, chcSettlBank, chcValueDate, objTrade, ctlr.getInitDataModel(), false);
    // Controls are disabled only on the first refresh; after that, boolInstantiated keeps
    // refreshes from changing enablement.
    if(!boolInstantiated){
      setControlsEnabled(false);
      boolInstantiated = true;
    }
  }

  public void refreshDateBank(){
    // The instrument list is kept; only the date, country and bank lists are rebuilt.
    ForexUtils.removeItems(chcValueDate);
    ForexUtils.removeItems(chcCountry);
    ForexUtils.removeItems(chcSettlBank);
    if(ctlr.getInitDataModel().getPairAllow()){
      chcValueDate.addItem(ctlr.getInitDataModel().getValidSpotDates());
      // The same country vector fills the country box and picks the banks offered, so both lists
      // are built for the same currency.
      Vector countries = ctlr.getInitDataModel().getCountry(ctlr.getInitDataModel().getCurrency(8));
      chcCountry.addItem(countries);
      chcSettlBank.addItem(ctlr.getInitDataModel().getBanksForCountry(countries,ctlr.getInitDataModel().getCurrency(8)));
      setControlsEnabled(true);
      chcValueDate.setSelectedItem(ctlr.getInitDataModel().getOneSpotDate(4));
    }
    else {
      // When the pair is not allowed, the three lists stay empty and the controls are disabled.
      setControlsEnabled(false);
    }
  }
  public void setControlsEnabled(boolean b){

    // With bid/offer flag T, the instrument box is always cleared and disabled, whatever b is.
    if(ctlr.getInitDataModel().getBidOffer().equals("T") ) {
      if(chcProductType.getItemCount() > 0){
        chcProductType.setSelectedIndex(-1);
      }
      ForexUtils.enableControl(chcProductType, false);
    }
    else if(chcProductType.isEnabled() !=b) {
      ForexUtils.enableControl(chcProductType, b);
      if(chcProductType.getItemCount() > 0){
       if (b) {
         chcProductType.setSelectedIndex(0);
       }
       else {
        chcProductType.setSelectedIndex(-1);
       }
      }

    }
    if(chcValueDate.isEnabled()!=b) {
      if(!b){
        chcValueDate.setSelectedIndex(-1);
      }
      else {
        // Enabling the date box preselects the date given by getOneSpotDate(4), and the background
        // colour shows whether the box is enabled.
        chcValueDate.setSelectedItem(ctlr.getInitDataModel().getOneSpotDate(4));
      }
      ForexUtils.enableControl(chcValueDate, b);
      if(b)    chcValueDate.setBackground(Color.white);
      else     chcValueDate.setBackground(Color.lightGray);

    }
    if(chcSettlBank.isEnabled()!=b) {
      if(!b){
        chcSettlBank.setSelectedIndex(-1);
      }
      else{
        if(chcSettlBank.getItemCount()>0){
          chcSettlBank.setSelectedIndex(0);
        }
      }
      ForexUtils.enableControl(chcSettlBank, b);
      if(b) chcSettlBank.setBackground(Color.white);
      else chcSettlBank.setBackground(Color.lightGray);
    }
    // These two calls run every time, even when no control changed state.
    ForexUtils.setCountryEnabled(b, chcCountry, chcSettlBank);
    ForexUtils.setAirMailSettlBank(chcProductType, chcSettlBank, chcCountry, ctlr.getInitDataModel());
  }
  public void enableInstrument(boolean b){
   ForexUtils.enableInstrument(b, chcProductType);

  }
  public void enableSettlBank(boolean boolEnable) {
    // With flag O, the requested enablement is ignored and the bank is set from the selected
    // instrument; otherwise the box is toggled only when its state differs from boolEnable.
    if(ctlr.getInitDataModel().getBidOffer().equals("O")) {
      ForexUtils.setSettlementBankForSelectedProduct(chcProductType, chcSettlBank, chcCountry, ctlr.getInitDataModel());
    }
    else if(chcSettlBank.isEnabled() != boolEnable)
      ForexUtils.enableControl(chcSettlBank, boolEnable);
  }
  /**
   * @return true if the selected instrument is a TC for a client buy
   */
  public boolean isInstrumentTCForClientBuy() {
     return ForexUtils.isInstrumentTCForClientBuy(chcProductType,ctlr.getInitDataModel());
  }

  void chcProductType_itemStateChanged(ItemEvent e) {
    // Changing the instrument re-derives the settlement bank from that product.
    ForexUtils.setSettlementBankForSelectedProduct(chcProductType, chcSettlBank, chcCountry, ctlr.getInitDataModel());
  }

  void chcCountry_itemStateChanged(ItemEvent e) {
    // Changing the country reloads the settlement bank choices for that country, passing the
    // instrument box along as well.
    ForexUtils.setSettlementBankForCountry(chcCountry, chcSettlBank, ctlr.getInitDataModel(), chcProductType);
  }

}
