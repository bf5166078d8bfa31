/*
 * Read-only group box that shows the original contract of a deal: trade number, contract type,
 * value and optional dates, rate, the client's bought or sold amount, and the available and legacy
 * balances. jbInit lays out the disabled fields in two columns and whitens nested panels;
 * refreshPanel then copies values from the controller's trade data. Besides display, refreshPanel
 * also writes a bid/offer flag into the controller's init data model, so calling it has an effect
 * beyond this panel.
 */
package za.co.quabero.forex.FXDealManagement;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.forex.ForexNewDeal.FXDealInterface;
import za.co.quabero.forex.components.trade.DealType;

public class FXContractDetails extends SBGroupBox
                                      implements FXDealInterface {

   /**
    * Supplies the trade data on refresh; only the two-argument constructor sets it.
    */
   protected FXCtlrMgrInterface ctlr;
   /**
    * Compared case-insensitively with "Early Delivery" in refreshPanel to decide which rate to
    * show.
    */
   protected String             strTransType;

   XYLayout xYLContractDetails = new XYLayout();
   SBLabel  lblTradeNumber     = new SBLabel();
   SBLabel  lblContractType    = new SBLabel();
   SBLabel  lblOrigValueDate   = new SBLabel();
   SBLabel  lblOriginalDate    = new SBLabel();
   SBLabel  lblClientBought    = new SBLabel();
   SBLabel  lblAvailableBalance= new SBLabel();
   SBLabel  lblLegacyBalance   = new SBLabel();
   SBTextField  txcTradeNumber     = new SBTextField();
   SBTextField  txcContractType    = new SBTextField();
   SBTextField  txcOrigValueDate   = new SBTextField();
   SBTextField  txcOriginalDate    = new SBTextField();
   SBTextField  txcClientBought    = new SBTextField();
   SBTextField  txcAvailableBalance= new SBTextField();
   SBTextField  txcLegacyBalance   = new SBTextField();
   SBLabel  lblOriginalRate    = new SBLabel();
   SBTextField txcOriginalRate    = new SBTextField();

   public FXContractDetails() {

      try {
         jbInit();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
   }

   public FXContractDetails(String strTransType, FXCtlrMgrInterface ctlr) {

      this.strTransType = strTransType;
      this.ctlr         = ctlr;

      try {
         jbInit();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
   }

   private void jbInit() throws Exception {
      lblTradeNumber.setText("Trade Number");
      setLabel("Original Contract Details");
      xYLContractDetails.setHeight(230);
      xYLContractDetails.setWidth(367);
      this.setLayout(xYLContractDetails);
      lblContractType.setText("Contract Type");
      lblOrigValueDate.setText("Original Value Date");
      lblOriginalDate.setText("Optional date");
      lblClientBought.setText("Client Bought");
      lblAvailableBalance.setText("Available Balance");
      lblLegacyBalance.setText("Legacy Balance");
      txcTradeNumber.setEnabled(false);
      txcContractType.setEnabled(false);
      txcOrigValueDate.setEnabled(false);
      txcOriginalDate.setEnabled(false);
      txcClientBought.setEnabled(false);
      txcAvailableBalance.setEnabled(false);
      txcLegacyBalance.setEnabled(false);
      lblOriginalRate.setText("Original Rate");
      txcOriginalRate.setEnabled(false);

      // Fields sit at x 180, 120 by 20, and labels at x 15 about 2 px lower so the text lines up;
      // rows step by about 23 px, with the rate row at y 118 placed between Client Bought at 94
      // and Available Balance at 141.
      this.add(txcTradeNumber, new XYConstraints(180, 0, 120, 20));
      this.add(txcContractType, new XYConstraints(180, 24, 120, 20));
      this.add(txcOrigValueDate, new XYConstraints(180, 47, 120, 20));
      this.add(txcOriginalDate, new XYConstraints(180, 71, 120, 20));
      this.add(txcClientBought, new XYConstraints(180, 94, 120, 20));
      this.add(txcAvailableBalance, new XYConstraints(180, 141, 120, 20));
      this.add(txcLegacyBalance, new XYConstraints(180, 164, 120, 20));
      this.add(lblTradeNumber, new XYConstraints(15, 2, -1, -1));
      this.add(lblContractType, new XYConstraints(15, 26, -1, -1));
      this.add(lblOrigValueDate, new XYConstraints(15, 49, -1, -1));
      this.add(lblOriginalDate, new XYConstraints(15, 73, -1, -1));
      this.add(lblClientBought, new XYConstraints(15, 96, -1, -1));
      this.add(lblAvailableBalance, new XYConstraints(15, 143, -1, -1));
      this.add(lblLegacyBalance, new XYConstraints(15, 166, -1, -1));
      this.add(lblOriginalRate,  new XYConstraints(15, 120, -1, -1));
      this.add(txcOriginalRate,  new XYConstraints(180, 118, 120, 20));
      // Runs after all children are added, so every nested panel is reached.
      setAllComponentsToWhiteBg(this);
   }

/**
 * Walks depth-first through the given container; the container passed in is not itself recolored,
 * only JPanel or SBGroupBox components found inside it.
 */
private void setAllComponentsToWhiteBg(Container container) {
    for (Component comp : container.getComponents()) {
        if (comp instanceof Container) {
            setAllComponentsToWhiteBg((Container) comp);
        }
        if (comp instanceof JPanel || comp instanceof SBGroupBox) {
            comp.setBackground(Color.WHITE);
        }
    }
}
   public void panelClear() {

   }

   public void updateController() { }

   public void retrievePanel() { }

   public boolean validatePanel() { return true; }

   public void refreshPanel() {
      if(ctlr.getTradeData() !=null){
         txcTradeNumber.setText(ctlr.getTradeData().get(FXTradeDataConstants.TRADENUMBER)) ;
         txcContractType.setText(ctlr.getTradeData().get(FXTradeDataConstants.CONTRACTTYPEDES)) ;
         txcOrigValueDate.setText(ctlr.getTradeData().get(FXTradeDataConstants.VALUEDATE)) ;
         txcOriginalDate.setText(ctlr.getTradeData().get(FXTradeDataConstants.OPTIONALDATE)) ;
         // The label text decides which amount follows: exactly "Client Bought" shows
         // CLIENTBOUGHT, and any other label shows CLIENTSOLD.
         lblClientBought.setText(ctlr.getTradeData().getClientBuySellLabel())  ;
         // Set before the legacy check because Early Delivery trades with a legacy balance
         // overwrite it with INCROSSRATE below.
         txcOriginalRate.setText(ctlr.getTradeData().get(FXTradeDataConstants.RATE)) ;
         if(lblClientBought.getText().equals("Client Bought")){
            txcClientBought.setText(ctlr.getTradeData().get(FXTradeDataConstants.CLIENTBOUGHT));
         }
         else {
            txcClientBought.setText(ctlr.getTradeData().get(FXTradeDataConstants.CLIENTSOLD));
         }
         txcAvailableBalance.setText(ctlr.getTradeData().get(FXTradeDataConstants.AVAILABLEBALANCE));
         // A legacy balance that is blank after trimming hides the legacy label and field;
         // otherwise both are shown with the value.
         if(ctlr.getTradeData().get(FXTradeDataConstants.LEGACYBALANCE).trim().length()>0){
            setVisibleLegacyFields(true);
            txcLegacyBalance.setText(ctlr.getTradeData().get(FXTradeDataConstants.LEGACYBALANCE));
			// Only when a legacy balance exists does an Early Delivery replace the original rate
			// with the cross rate.
			if(strTransType.equalsIgnoreCase("Early Delivery")){
				txcOriginalRate.setText(ctlr.getTradeData().get(FXTradeDataConstants.INCROSSRATE));
			}
         }
         else {
            setVisibleLegacyFields(false);
         }
         FXTradeData tradeData = ctlr.getTradeData();
         // bid/offer is set opposite to the original deal type
         try{
            // Example: a deal type that DealType.fromString maps to OFFER sets "B", and any other
            // value sets "O". If parsing or the model call throws, the trace is printed and the
            // flag is left as it was.
            if(DealType.fromString(tradeData.get(FXTradeDataConstants.DEALTYPE).trim()) == DealType.OFFER){
               ctlr.getInitDataModel().setBidOffer("B");
            }
            else{
               ctlr.getInitDataModel().setBidOffer("O");
            }
         }
         catch (Exception e){
            e.printStackTrace();
         }
      }
   }
   /**
    * Label and field are toggled together so neither shows without the other.
    */
   private void setVisibleLegacyFields(boolean state){

      txcLegacyBalance.setVisible(state);
      lblLegacyBalance.setVisible(state);
   }
}
