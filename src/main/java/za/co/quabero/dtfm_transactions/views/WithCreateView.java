package za.co.quabero.dtfm_transactions.views;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGridDialog;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMStaticData;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.View;
import za.co.quabero.dtfm_transactions.models.AccSelSBSA;
import za.co.quabero.dtfm_transactions.models.AccSelTreas;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

/**
 * Used to create a Withdrawal.
 */
public class WithCreateView extends TranCreateModify implements View{
    /**
     * Cast from the SBPanel given to the constructor, so any other owner type throws
     * ClassCastException.
     */
    WithContainer owner;
    TranCreateViewCntrl withCreateCntrl;
    SbsaPanel sbsaPanel;
    TreasPanel treasPanel;
    DetailsPanel detailsPanel;

    /**
     * Constructor
     **/
    public WithCreateView(SBPanel owner) {
        // Set before jbInit so the cancel listener wired there always has an owner.
        this.owner = (WithContainer) owner;
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        sbsaPanel = new SbsaPanel();
        treasPanel = new TreasPanel();
        detailsPanel = new DetailsPanel();
        // Action date defaults to today's date from static data.
        txfActionDate.setText(DTFMStaticData.getTodaysDate());
//       Set labels fields
        treasPanel.setLabel("From");
        detailsPanel.setLabel("Details");
        detailsPanel.getAmount().requestFocus();

        sbsaPanel.setLabel("To");
        detailsPanel.getAmount().requestFocus();

        // Layout: "To" panel on the right (x 338), "From" top-left (y 111) with "Details" below it
        // at y 265, since 111 + 154 = 265.
        contentsPanel.add(sbsaPanel, new XYConstraints(338, 111, 394, 308));

        contentsPanel.add(detailsPanel, new XYConstraints(45, 265, 287, 154));
        contentsPanel.add(treasPanel, new XYConstraints(45, 111, 287, 154));

        setAllComponentsToWhiteBg(this);
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnCancel_actionPerformed(e);
                }
            });
    }

    private void setAllComponentsToWhiteBg(Container parent) {
        for (Component component : parent.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton ||
                component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }
    

    public void setController(Controller controller) {
        withCreateCntrl = (TranCreateViewCntrl) controller;
    }
    /**
     * This method is called when the btnFromAccount is pressed.
     * Displays the available Treasury accounts.
     * 
     * @param e: Corresponding event.
     */
    public void btnFromAccount_actionPerformed(ActionEvent e) {
       displayTreasuryAccounts();
    }
    /**
     * This method is called when the btnToAccount is pressed.
     * Displays the available SBSA accounts.
     * 
     * @param e: Corresponding event.
     */
    public void btnToAccount_actionPerformed(ActionEvent e) {
       displaySBSAAccounts();
    }


    /**
     * This method is called when the Ok button is pressed.
     * The user input data is loaded to the transaction object,
     * which is then passed to the controller.
     * This method invokes the following function 
     * WithCreateCntrl.OKButtonPressed(transaction);
     * 
     * @param e: Corresponding event.
     */

    public void btnOK_actionPerformed(ActionEvent e)
    {
    	// Disabled at once to stop a double submit; enabled again only when validation fails,
    	// otherwise left to the controller via enableOKButton.
    	btnOK.setEnabled(false);
        if(!validatePanel()){
            btnOK.setEnabled(true); 
            return;}    
        DTFMTransaction transaction = new DTFMTransaction();
        transaction.setCustomerNo(this.txfCustomerNo.getText());
        transaction.setActionDate(this.txfActionDate.getText());
        transaction.setAccountNoTo(sbsaPanel.getAccount().getText());
        transaction.setAccountNoFrom(treasPanel.getAccount().getText());
        transaction.setSerialNo(sbsaPanel.getSerialNo().getText());
        transaction.setAmount(detailsPanel.getAmount().getText());
        transaction.setStatementRef(detailsPanel.getStatementRef().getText());
        transaction.setBranchNo(sbsaPanel.getBranchNo().getText());
        transaction.setAccountType(sbsaPanel.getAccountType().getText());

        // withCreateCntrl is null unless setController ran first.
        withCreateCntrl.OKButtonPressed(transaction);
    }


    public boolean validatePanel(){ 
        boolean valid = false;        
        // Short-circuits in this order, so only the first failing panel shows its error.
        if(validateScreen() && detailsPanel.validatePanel()&& treasPanel.validatePanel() && sbsaPanel.validatePanel())
            valid = true;    
        return valid;
    }

    /**
     * This method displays the message passed as a parameter
     * using a message box.
     *  
     * @param msg: Message to be displayed.
     */

    public void displayMessage(String msg) {
        MessageBox.information(Session.getMainFrame(), msg);
    }

    public boolean confirmMessage(String message){
        return MessageBox.confirm(Session.getMainFrame(), message);
    }

    /**
     * This method sets the heading title
     *  
     * @param title: Heading tile to set.
     */

    public void setHeading(String title) {
        lblHeading.setText(title);
    }
    
    /**
     * This method displays the Avilable SBSA accounts
     */
    
    public void displaySBSAAccounts()
    {
      // Title shows the customer number and name; the From dialog below uses the same format.
      SBGridDialog dialog = new SBGridDialog(this.getParentFrame(), "To Account Selection","Customer " + txfCustomerNo.getText()+ " " + DTFMStaticData.getCustomerName(txfCustomerNo.getText().toString()));
      // Unlike the treasury lookup, this modeller gets the constant 1, not the customer number.
      AccSelSBSA modeller = new AccSelSBSA(1);
      dialog.setModeller(modeller);

      // An empty list shows a message and the dialog never opens.
      if(modeller.getVector().isEmpty())
      {
        MessageBox.information(Session.getMainFrame(), "No account has been loaded - Please contact help desk");
      }
      else
      {
        dialog.invoke();

        HashMap result = dialog.getSelectedRow();
        // Null means nothing was chosen; the panel keeps its earlier values.
        if(result != null)
        {
          // Presetting the transaction from the selected row
          sbsaPanel.setAccount((String)result.get("Account No"));
          sbsaPanel.setSerialNo((String)result.get("Serial No"));
          sbsaPanel.setAccName((String)result.get("Account Name"));  
          sbsaPanel.setAccountType((String)result.get("Account Type"));  
          sbsaPanel.setBranch((String)result.get("Branch No"));  
          sbsaPanel.setBranchName((String)result.get("Branch Name"));    
        }
      }
    }

    /**
     * This method displays the Avilable Treasury accounts
     */

    public void displayTreasuryAccounts()
    {
      SBGridDialog dialog = new SBGridDialog(this.getParentFrame(), "From Account Selection","Customer " + txfCustomerNo.getText()+ " " + DTFMStaticData.getCustomerName(txfCustomerNo.getText().toString()));
      // Treasury accounts are loaded for the customer number as it now stands in the field.
      AccSelTreas modeller = new AccSelTreas(txfCustomerNo.getText());
      dialog.setModeller(modeller);

      if(modeller.getVector().isEmpty())
      {
        MessageBox.information(Session.getMainFrame(), "No account has been loaded - Please contact help desk");
      }      
      else
      { 
        dialog.invoke();

        HashMap result = dialog.getSelectedRow();
        if(result != null)
        {
          // Presetting the transaction from the selected row
          treasPanel.setAccount((String)result.get("Account No"));
        }
      }
    }

    /**
     * This method does the operation as cancel button is pressed.
     * Calls the DisplayWithdrawalSelection method of the parent 
     * window. 
     * 
     * @param e: Corresponding event
     */

    void btnCancel_actionPerformed(ActionEvent e) {
        owner.displayWithSelection();
    }

    /**
     * Back and Cancel both return to the selection card, dropping this view.
     */
    void btnBack_actionPerformed(ActionEvent e) {
        owner.displayWithSelection();
    }

    public WithContainer getOwner() {
        return owner;
    }

	public void enableOKButton(boolean enable) {
		btnOK.setEnabled(enable);
	}
	
	public void btnHelp_actionPerformed(ActionEvent e) {
		withCreateCntrl.helpButtonPressed();
	}
}
