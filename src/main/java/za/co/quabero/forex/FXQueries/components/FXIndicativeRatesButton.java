/*
 * Wraps one etched button in a centred flow panel so that a dialog can show a forward-rates
 * currency pair. Clicks go to the shared listener under the action command FORWARD_RATES_DEAL. The
 * panel keeps the pair it was given so the listener can read it back, and it matches pairs by
 * currency order.
 */
package za.co.quabero.forex.FXQueries.components;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.forex.FXQueries.FXIndicativeForwardRatesCcyPairVO;
import za.co.quabero.screens.SBPanel;

/**
 * This class represents a button in an Indicative Rates Dialog.
 */

public class FXIndicativeRatesButton extends SBPanel {
  private SBButton btnRatesPair           = new SBButton();
  private FXIndicativeForwardRatesCcyPairVO currencyPair = null;
  
  public FXIndicativeRatesButton(ActionListener aListener) {
    // The cast requires the panel's default layout to be a FlowLayout.
    FlowLayout layout = (FlowLayout)getLayout();
    layout.setAlignment(FlowLayout.CENTER);
    
    add(btnRatesPair);
    btnRatesPair.setBorder(BorderFactory.createEtchedBorder());
    btnRatesPair.setActionCommand("FORWARD_RATES_DEAL");
    btnRatesPair.addActionListener(aListener);
    
    // No pair is set during construction, so the button always starts with the label N/A until
    // setCurrencyPair supplies a visible pair.
    if(currencyPair == null) btnRatesPair.setText("N/A");    
  }
  
  public void setCurrencyPair(FXIndicativeForwardRatesCcyPairVO aCurrencyPair) {
    this.currencyPair = aCurrencyPair;   
    // Expects a non-null pair. A hidden pair is still stored but leaves the previous label in
    // place, either N/A or an earlier pair's text.
    if (aCurrencyPair.isVisible()) btnRatesPair.setText(aCurrencyPair.toString());
  }
  
  public FXIndicativeForwardRatesCcyPairVO getCurrencyPair() {
    return currencyPair;
  }
  
  public boolean containsCurrencies(String aCurrencyOne, String aCurrencyTwo) {
    // Order matters: a pair with currencies USD and ZAR matches (USD, ZAR) but not (ZAR, USD).
    // With no pair set, the result is false.
    if(currencyPair != null && currencyPair.getCurrencyOne().equals(aCurrencyOne) && currencyPair.getCurrencyTwo().equals(aCurrencyTwo)) return true;
    
    return false;
  }
}
