/*
 * Screen for entering a new transaction with a From account, a To account and amount details, with
 * the action date preset to today. The From and To buttons open grid dialogs that list accounts
 * and copy the chosen row into the matching panel. OK validates every part of the screen, packs
 * the values into a DTFMTransaction and passes it to the controller set through setController.
 * Cancel and Back return the owning DepContainer to its selection card. The controller must be set
 * before OK or Help is pressed.
 */
package za.co.quabero.dtfm_transactions.views;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class DepCreateView extends TranCreateModify implements View {

    DepContainer owner;
	TranCreateViewCntrl depCreateCntrl;	

	DetailsPanel detailsPanel;
	SbsaPanel sbsaPanel;
	TreasPanel treasPanel;

  public DepCreateView(SBPanel owner) {
        // Any owner that is not a DepContainer fails this cast, and the exception reaches the
        // caller because the cast sits outside the try.
        this.owner = (DepContainer) owner;
        try {
            // Layout errors are only printed, so a failure here leaves a partly built screen
            // instead of stopping the caller.
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
    }

    private void jbInit() throws Exception {

		detailsPanel = new DetailsPanel();
		treasPanel = new TreasPanel();
		sbsaPanel = new SbsaPanel();

		txfActionDate.setText(DTFMStaticData.getTodaysDate());
		treasPanel.setLabel("To");
		detailsPanel.setLabel("Details");
		detailsPanel.getAmount().requestFocus();
		sbsaPanel.setLabel("From");

	    contentsPanel.add(sbsaPanel, new XYConstraints(45, 111, 394, 308));
	    contentsPanel.add(detailsPanel, new XYConstraints(445, 265, 287, 154));
	    contentsPanel.add(treasPanel, new XYConstraints(445, 111, 287, 154));
	    // Runs after all panels are added, so the recursive pass reaches them too.
	    setAllComponentsToWhiteBg(this);

	    btnCancel.addActionListener(
	              new java.awt.event.ActionListener() {
	                  public void actionPerformed(ActionEvent e) {
	                      btnCancel_actionPerformed(e);
	                  }
	              });
      
    }// end jbinit
    
    /**
     * Walks the whole component tree depth first; a child container's contents are handled before
     * the child itself, and only panels, group boxes, radio buttons and check boxes turn white.
     */
    private void setAllComponentsToWhiteBg(Container c){
        for(Component comp : c.getComponents()){
            if(comp instanceof Container){
                setAllComponentsToWhiteBg((Container)comp);
            }
            if(comp instanceof JPanel || comp instanceof SBGroupBox
                    || comp instanceof SBRadioButton || (Object) comp instanceof SBCheckBox){
                ((Component)comp).setBackground(Color.WHITE);
            }
        }
    }

    public void setController(Controller cntrl) {
        depCreateCntrl = (TranCreateViewCntrl) cntrl;
    }
    
	public void btnFromAccount_actionPerformed(ActionEvent e)
	{
		displaySBSAAccounts();
		// Focus returns to the amount after the dialog closes, whether or not a row was chosen.
		detailsPanel.getAmount().requestFocus();
	}

	public void btnToAccount_actionPerformed(ActionEvent e)
	{
		displayTreasuryAccounts();
		detailsPanel.getAmount().requestFocus();
	}
	
	// Extracts values from the screen and calls the controller
	// to save the details
	public void btnOK_actionPerformed(ActionEvent e) {
		// Disabled at once so a second click cannot submit twice; it is turned back on here only
		// when validation fails, otherwise the controller can do so through enableOKButton.
		btnOK.setEnabled(false);
		if (!validatePanel()) {
			btnOK.setEnabled(true);
			return;
		}
		// Serial number, branch and account type all come from the From panel; the To panel
		// supplies only its account number.
		DTFMTransaction tranObj = new DTFMTransaction();
		tranObj.setCustomerNo(txfCustomerNo.getText());
		tranObj.setActionDate(txfActionDate.getText());
		tranObj.setAccountNoFrom(sbsaPanel.getAccount().getText());
		tranObj.setAccountNoTo(treasPanel.getAccount().getText());
		tranObj.setSerialNo(sbsaPanel.getSerialNo().getText());
		tranObj.setAmount(detailsPanel.getAmount().getText());
		tranObj.setStatementRef(detailsPanel.getStatementRef().getText());
		tranObj.setBranchNo(sbsaPanel.getBranchNo().getText());
		tranObj.setAccountType(sbsaPanel.getAccountType().getText());

		depCreateCntrl.OKButtonPressed(tranObj);
	}


    public boolean validatePanel() {
        // The && chain stops at the first failing check, so later panels are not validated once an
        // earlier one fails.
        if (validateScreen() && detailsPanel.validatePanel() && treasPanel.validatePanel() && sbsaPanel.validatePanel())
            return true;
        else
            return false;
    }

	public void displayMessage(String message)
	{
		MessageBox.information(Session.getMainFrame(), message);
	}
	
	public boolean confirmMessage(String message)
	{
		return MessageBox.confirm(Session.getMainFrame(), message);
	}

		
	public void setHeading(String heading)
	{
		lblHeading.setText(heading);
	}

// ---------------------------------------------------------------------------------------------------
	public void displaySBSAAccounts() 	{
		SBGridDialog accountsDialog = new SBGridDialog(getParentFrame(), 
				"From Account Selection", "Customer "+txfCustomerNo.getText()+" "+DTFMStaticData.getCustomerName(txfCustomerNo.getText().toString()));
	
		// The list is checked before the dialog opens; an empty list shows a message and leaves
		// the panel unchanged.
		AccSelSBSA accountsComponent = new AccSelSBSA(1);
		accountsDialog.setModeller(accountsComponent);

		if (accountsComponent.getVector().isEmpty() == true) {			
			MessageBox.information(Session.getMainFrame(), "No account has been loaded - Please contact help desk");
		}
		else {
			accountsDialog.invoke();
			// A null row means the dialog closed without a choice; the keys read below must match
			// the column names of the account list model.
			HashMap accountDetails = accountsDialog.getSelectedRow();
			
			if (accountDetails != null) {
				sbsaPanel.setAccount((String)accountDetails.get("Account No"));
				sbsaPanel.setSerialNo((String)accountDetails.get("Serial No"));
				sbsaPanel.setAccName((String)accountDetails.get("Account Name"));
				sbsaPanel.setAccountType((String)accountDetails.get("Account Type"));
				sbsaPanel.setBranch((String)accountDetails.get("Branch No"));
				sbsaPanel.setBranchName((String)accountDetails.get("Branch Name"));
			}
		}
	}

// ---------------------------------------------------------------------------------------------------
	public void displayTreasuryAccounts() {			
		SBGridDialog accountsDialog = new SBGridDialog(getParentFrame(), 
				"To Account Selection", "Customer "+txfCustomerNo.getText()+" "+DTFMStaticData.getCustomerName(txfCustomerNo.getText().toString()));

		// Treasury accounts are listed for the customer number typed on screen, and only the
		// account number is copied back.
		AccSelTreas accountsComponent =	new AccSelTreas(txfCustomerNo.getText());
		accountsDialog.setModeller(accountsComponent);

		if (accountsComponent.getVector().isEmpty() == true) {
			MessageBox.information(Session.getMainFrame(), "No account has been loaded - Please contact help desk");
		}
		else {
			accountsDialog.invoke();
			HashMap accountDetails = accountsDialog.getSelectedRow();
			if (accountDetails != null) {
				treasPanel.setAccount((String)accountDetails.get("Account No"));
			}
		}
	}

    void btnCancel_actionPerformed(ActionEvent e) {
    	// Discards the entry and returns the owner to the selection card.
    	owner.displayDepSelection();
    }
    
    void btnBack_actionPerformed(ActionEvent e)
    {
    	owner.displayDepSelection();
    }

	public DepContainer getOwner()
	{
		return owner;
	}

	public void enableOKButton(boolean setValue) {
		btnOK.setEnabled(setValue);
	}

	@Override
	public void btnHelp_actionPerformed(ActionEvent e)
	{
	    // Needs setController to have run first.
	    depCreateCntrl.helpButtonPressed();
	}
}
