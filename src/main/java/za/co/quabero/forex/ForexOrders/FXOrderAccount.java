/*
 * Shows a group box for choosing the client account, with a read-only IBT field that follows the
 * choice. The account names come from FXInitDataModel when the order-type constructor loads them.
 * When there is exactly one account it is preselected; otherwise the choice starts empty.
 * Validation blocks submission until an account is chosen. populateData then writes the matching
 * account number into the MainOrder.
 */
package za.co.quabero.forex.ForexOrders;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.enterprise.framework.backend.forex.MainOrder;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.util.MessageBox;

public class FXOrderAccount extends SBGroupBox {

	private static final long serialVersionUID = 1L;
	private XYLayout xYLayout1 = new XYLayout();
    private SBLabel lblAccount = new SBLabel();
    private SBLabel lblIBT = new SBLabel();
    private SBComboBox chcAccount = new SBComboBox();
    private SBTextField txtIBT = new SBTextField();
    /**
     * Stays null when the no-argument constructor is used, because only the order-type constructor
     * creates it and loads the accounts.
     */
    FXInitDataModel fxInitDataModel;

    public FXOrderAccount() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public FXOrderAccount(String strOrderType) {
        try {
        	// Created before jbInit and retrievePanel because the combo listener and the account
        	// loading both read it.
        	fxInitDataModel = new FXInitDataModel();
            jbInit();
            retrievePanel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception {
        lblAccount.setText("Account");
        
        this.setLabel("Client Account Details");
        this.setLayout(xYLayout1);
        lblIBT.setText("IBT");
        
        txtIBT.setEditable(false);
        txtIBT.setEnabled(false);
        
        xYLayout1.setHeight(130);
        xYLayout1.setWidth(367);

        this.add(chcAccount, new XYConstraints(100, 5, 195, 20));
        this.add(lblAccount, new XYConstraints(10, 5, 50, 20));
        this.add(lblIBT, new XYConstraints(10, 43, -1, -1));
        this.add(txtIBT, new XYConstraints(100, 43, 195, 20));
        
        chcAccount.addItemListener(new ItemListener() {
             @Override
			public void itemStateChanged(ItemEvent e) {
                 chcAccount_itemStateChanged(e);
              }
        });

        setAllComponentsToWhiteBg(this);
  }
    
private void setAllComponentsToWhiteBg(Container cont) {
              Component[] components;
              components = cont.getComponents();
              for (Component comp : components) {
                  if (comp instanceof Container) {
                      setAllComponentsToWhiteBg((Container) comp);
                  }
                  if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton 
                 		   || comp instanceof SBCheckBox) {
                      comp.setBackground(Color.WHITE);
                  }
               }
        }
    
    public void retrievePanel() {
        Vector<String> accountVector = new Vector<String>();
        
        accountVector = fxInitDataModel.getAccountNames();
        // The whole vector is handed to addItem in a single call.
        chcAccount.addItem(accountVector);
        
        setUpAccount();
        
    }
    
   /**
    * Index -1 means no selection, as set by setUpAccount; without the guard, getSelectedItem would
    * be null. The item text is trimmed before the IBT lookup.
    */
   void chcAccount_itemStateChanged(ItemEvent e) {
        if (chcAccount.getSelectedIndex() != -1)
        	txtIBT.setText(fxInitDataModel.getIbtNo(chcAccount.getSelectedItem().toString().trim()));
    }
    
   public boolean validatePanel() {
      
      // An empty account list fails without any message; a list with no selection moves focus to
      // the combo and shows an error.
      if (chcAccount.getItemCount() > 0 ) { 
       
            if (chcAccount.getSelectedIndex() == -1) {
                chcAccount.requestFocus();
                MessageBox.error(this, "Please select account");
                return false;
            }   
        }
      else {
          return false;
      }
        
           
        return true;
    }

   /**
    * Must follow a successful validatePanel, since it calls toString on the selected item and
    * looks up the account number by its untrimmed text.
    */
   public void populateData(MainOrder mainOrder) {
       mainOrder.setAccount(fxInitDataModel.getAccountNumber(chcAccount.getSelectedItem().toString())) ;
    
   }
   
   /**
    * With one account, index 0 is selected and its IBT shown; with zero or several accounts, the
    * selection is cleared and the IBT field is blanked.
    */
   private void setUpAccount() {
      if (chcAccount.getItemCount() == 1) {
            chcAccount.setSelectedIndex(0);
            txtIBT.setText(fxInitDataModel.getIbtNo(chcAccount.getSelectedItem().toString().trim()));
        }
      else {
          chcAccount.setSelectedIndex(-1);
          txtIBT.setText("");
      }
   }
   
  /**
   * Reapplies the single-account rule, so a lone account stays selected instead of being cleared.
   */
  public void clearPanel () {
     setUpAccount();
     
  }
}
