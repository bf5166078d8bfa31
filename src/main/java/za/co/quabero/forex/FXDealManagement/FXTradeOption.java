/*
 * Shows a group box with exclusive Quoted and Pre-accepted radio buttons and moves that choice
 * between the controller's trade and its transaction. refreshPanel selects a button from the first
 * trade's quote type, and forces Pre-accepted when the transaction is a normal delivery.
 * updateController writes the selected quote type into the transaction through ForexUtils. Quoted
 * is preselected and is also used when the trade has no quote type.
 */
package za.co.quabero.forex.FXDealManagement;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.ForexNewDeal.FXDealInterface;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.util.MessageBox;

public class FXTradeOption extends SBGroupBox implements FXDealInterface {

   protected FXCtlrMgrInterface ctlr;
   protected String strTransType;

   XYLayout xYLFXTradeOption = new XYLayout();
   SBRadioButton chbQuoted = new SBRadioButton();
   SBRadioButton chbPreAccepted = new SBRadioButton();
   /**
    * Groups the two buttons so that selecting one deselects the other.
    */
   SBButtonGroup chgPreaccQuoted = new SBButtonGroup();

   public FXTradeOption() {
      try {
         jbInit();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   public FXTradeOption(String strTransType, FXCtlrMgrInterface ctlr) {

      this.strTransType = strTransType;
      this.ctlr = ctlr;
      try {
         jbInit();
      }
      catch (Exception ex) {
         ex.printStackTrace();
      }
   }

   /**
    * Preselects Quoted so that a fresh panel starts with a choice made.
    */
   private void jbInit() throws Exception {
      chbPreAccepted.setText("     Pre-accepted");
      xYLFXTradeOption.setHeight(80);
      xYLFXTradeOption.setWidth(367);
      this.setLayout(xYLFXTradeOption);
      this.setLabel("Trade Option");
      chbQuoted.setText("     Quoted");
      chbQuoted.setSelected(true);
      chgPreaccQuoted.add(chbQuoted);
      chgPreaccQuoted.add(chbPreAccepted);
      this.add(chbQuoted, new XYConstraints(10, 0, -1, -1));
      this.add(chbPreAccepted, new XYConstraints(10, 23, -1, -1));

      chbQuoted.setBackground(Color.white);
      chbPreAccepted.setBackground(Color.white);

      setAllComponentsToWhiteBg(this);
   }

   /**
    * Recolours depth-first: nested JPanels and group boxes become white, but the container passed
    * in keeps its colour.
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
    * Both setters change the selection only when it differs from the request.
    */
   public void setQuoted(boolean enable) {
      if (chbQuoted.isSelected() != enable) {
         chbQuoted.setSelected(enable);
      }
   }

   public void setPreAccepted(boolean enable) {
      if (chbPreAccepted.isSelected() != enable) {
         chbPreAccepted.setSelected(enable);
      }
   }

   /**
    * Enables or disables both buttons together, touching each one only if its state differs.
    */
   public void enablePreAcceptedQuoted(boolean enable) {
      if (chbPreAccepted.isEnabled() != enable) {
         chbPreAccepted.setEnabled(enable);
      }
      if (this.chbQuoted.isEnabled() != enable) {
         this.chbQuoted.setEnabled(enable);
      }
   }

  /**
   * Calls setQuoteType once for each selected button. Because the buttons are grouped, at most one
   * of these calls normally runs.
   */
  public void updateController() {
     if (chbPreAccepted.isSelected())
    	 ForexUtils.setQuoteType(ctlr.getTransaction(), QuoteType.PREACCEPTED, strTransType);
     if (chbQuoted.isSelected())
    	 ForexUtils.setQuoteType(ctlr.getTransaction(), QuoteType.QUOTED, strTransType);

  }

  /**
   * A null quote type falls back to Quoted without changing the enabled state. A known type
   * re-enables both buttons and selects its match. The NormalDelivery check runs last, so it
   * overrides the trade's quote type with Pre-accepted.
   */
  public void refreshPanel() {
     if (ctlr.getTrade(0).getQuoteType() == null) {
        chbPreAccepted.setSelected(false);
        chbQuoted.setSelected(true);

     }
     else if (ctlr.getTrade(0).getQuoteType().equals(QuoteType.PREACCEPTED)) {
        enablePreAcceptedQuoted(true);
        chbQuoted.setSelected(false);
        chbPreAccepted.setSelected(true);
     }
     else if (ctlr.getTrade(0).getQuoteType().equals(QuoteType.QUOTED)) {
        enablePreAcceptedQuoted(true);
        chbPreAccepted.setSelected(false);
        chbQuoted.setSelected(true);

     }
     if  (ctlr.getTransaction() instanceof NormalDelivery){
         chbPreAccepted.setSelected(true);
         chbQuoted.setSelected(false);
     }

   }

  public void retrievePanel() {
  }


  /**
   * Fails only when neither button is selected; it then focuses Pre-accepted and shows an error.
   */
  public boolean validatePanel() {

      if (!chbPreAccepted.isSelected() && !chbQuoted.isSelected()) {
         chbPreAccepted.requestFocus();
         MessageBox.error(this, "Select Deal Option.");
         return false;
      }

     return true;
  }

}
