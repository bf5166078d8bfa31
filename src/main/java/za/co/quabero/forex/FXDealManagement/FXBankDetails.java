/*
 * Read-only group box showing the client's account number and IBT number for a deal, both taken
 * from the controller's trade data. Both inputs are disabled in jbInit, so the interface methods
 * that would read or check user input do nothing and validation always passes; refreshPanel is the
 * only method that changes what is shown.
 */
package za.co.quabero.forex.FXDealManagement;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.forex.ForexNewDeal.FXDealInterface;

public class FXBankDetails extends SBGroupBox
                                      implements FXDealInterface {

   /**
    * Set only by the two-argument constructor; the no-argument one leaves it null.
    */
   protected FXCtlrMgrInterface ctlr;
   protected String             strTransType;

   XYLayout xYLFXBankDetails= new XYLayout();
   SBLabel  lblIBT          = new SBLabel();
   SBLabel  lblAccount      = new SBLabel();
   SBComboBox chcAccount      = new SBComboBox();
   SBTextField  txfIBT          = new SBTextField();

   public FXBankDetails() {

      try {
         jbInit();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
   }

   public FXBankDetails(String strTransType, FXCtlrMgrInterface ctlr) {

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

      setLabel("Client Account Details");
      xYLFXBankDetails.setHeight(80);
      xYLFXBankDetails.setWidth(367);
      this.setLayout(xYLFXBankDetails);
      lblAccount.setText("Account ");
      lblIBT.setText("IBT");
      txfIBT.setEnabled(false);
      chcAccount.setEnabled(false);

      // Labels sit at x 10 and inputs at x 120, 129 by 20, in two rows at y 0 and 23; a width or
      // height of -1 keeps the label's preferred size.
      this.add(lblIBT,       new XYConstraints(10, 23, -1, -1));
      this.add(lblAccount,      new XYConstraints(10, 0, -1, -1));
      this.add(chcAccount,      new XYConstraints(120, 0, 129, 20));
      this.add(txfIBT,          new XYConstraints(120, 23, 129, 20));
   }

   public void updateController() { }

   public void retrievePanel() { }

   public boolean validatePanel() { return true; }

    /**
     * Each call replaces the account entry in the combo with the current one.
     */
    public void refreshPanel(){
       // With no trade data the panel keeps whatever it last showed.
       if(ctlr.getTradeData() !=null){
          chcAccount.removeAllItems();
          chcAccount.addItem(ctlr.getTradeData().get(FXTradeDataConstants.ACCOUNTNO  ));
          txfIBT.setText(ctlr.getTradeData().get(FXTradeDataConstants.IBTNO));
       }
    }

}
