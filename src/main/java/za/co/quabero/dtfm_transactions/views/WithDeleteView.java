/*
 * Presents a withdrawal for deletion, with read-only To, From and Details boxes at fixed positions
 * and an OK/Cancel row along the bottom. A caller fills the boxes through the setter methods,
 * supplies the generated reference and timestamp, and installs a controller. OK gathers the
 * displayed values plus those two strings into a DTFMTransaction and passes it to the controller.
 * Cancel hands the status view given at construction back to the container, which swaps it in as
 * the current card.
 */
package za.co.quabero.dtfm_transactions.views;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.View;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

/**
 * Used to delete a Withdrawal.
 */
public class WithDeleteView extends TranDisplayDelete implements View{
    WithContainer owner;
    TranDeleteViewCntrl withDeleteCntrl;
    /**
     * Both are copied unchanged into the transaction on OK; they stay null if setTimestamp or
     * setGenRef is never called.
     */
    String strTimestamp ;
    String strGenRef;
    /**
     * The status view passed in at construction; Cancel and getCallingView return exactly this
     * instance.
     */
    WithStatusView view;
    SBButton btnOK     = new SBButton();
    SBButton btnCancel = new SBButton();

    /**
     * Constructor
     **/
    public WithDeleteView(WithContainer owner, TranStatusView view) {
        this.owner = owner;
        // The cast sits outside the try, so a status view that is not a WithStatusView throws
        // ClassCastException from the constructor itself.
        this.view = (WithStatusView)view;
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        btnOK.setText("OK");
        btnOK.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnOK_actionPerformed(e);
                }
            });
    
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnCancel_actionPerformed(e);
                }
            });

        sbsaPanel = new SbsaPanel();
        treasPanel = new TreasPanel();
        displayDetailsPanel = new DisplayDetailsPanel();
        // Details are shown for confirmation only, so their fields are disabled before the panel
        // is added.
        displayDetailsPanel.disableFields();
        //       Set labels fields
        treasPanel.setLabel("From");
        displayDetailsPanel.setLabel("Details");
        displayDetailsPanel.getAmount().requestFocus();

        sbsaPanel.setLabel("To");
        
        // The To box (394 by 308) is on the right; From and Details are stacked at x 45, with
        // Details starting at y 265, where the From box (111 + 154) ends.
        contentsPanel.add(sbsaPanel, new XYConstraints(338, 111, 394, 308));

        contentsPanel.add(treasPanel, new XYConstraints(45, 111, 287, 154));
        contentsPanel.add(displayDetailsPanel, new XYConstraints(45, 265, 287, 154));
        
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        pnl.add(btnOK);
        pnl.add(btnCancel);
        
        this.add(pnl, java.awt.BorderLayout.SOUTH);
        
        // Runs after the button row is added, so that row's panel also turns white.
        setAllComponentsToWhiteBg(this);

    }

    /**
     * The same depth-first recolouring as the other views: recurse into each child, then turn it
     * white only if it is a panel, group box, radio button or check box.
     */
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
    
    /**
     * Must be called before OK is pressed; the argument must be a TranDeleteViewCntrl or the cast
     * fails.
     */
    public void setController(Controller controller) {
        withDeleteCntrl = (TranDeleteViewCntrl) controller;
    }

    public void btnOK_actionPerformed(ActionEvent e)
    {
        // Disabled first so a second press cannot submit the same deletion again while the
        // controller works.
        btnOK.setEnabled(false);
        DTFMTransaction transaction = new DTFMTransaction();
        transaction.setCustomerNo(this.txfCustomerNo.getText());
        transaction.setActionDate(this.txfActionDate.getText());
        // The To account and its serial, branch and type come from sbsaPanel; the From account
        // comes from treasPanel.
        transaction.setAccountNoTo(sbsaPanel.getAccount().getText());
        transaction.setAccountNoFrom(treasPanel.getAccount().getText());
        transaction.setSerialNo(sbsaPanel.getSerialNo().getText());
        transaction.setAmount(displayDetailsPanel.getAmount().getText());
        transaction.setStatementRef(displayDetailsPanel.getStatementRef().getText());
        transaction.setBranchNo(sbsaPanel.getBranchNo().getText());
        transaction.setAccountType(sbsaPanel.getAccountType().getText()); 
        // These two values come only from the setters, not from any visible field.
        transaction.setGenRef(strGenRef);
        transaction.setTimestamp(strTimestamp);
      
        withDeleteCntrl.OKButtonPressed(transaction);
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

    public WithStatusView getCallingView() {
        return view;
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
     * The caller uses these setters to load the transaction into the boxes; btnOK reads the same
     * fields back when it builds the transaction.
     */
    public void sbsaPanelSetAccountNo(String intAccountNo){
            sbsaPanel.setAccount(intAccountNo);
    }        
    public void sbsaPanelSetSerialNo(String strSerialNo){
            sbsaPanel.setSerialNo(strSerialNo);
    }
    
    
    public void displayDetailsPanelSetAmount(String intAmount){
            displayDetailsPanel.setAmount(intAmount);
    }  
    
    public void sbsaPanelSetAccountName(String strAccName){
            sbsaPanel.setAccName(strAccName);
    }
            
    public void displayDetailsPanelSetStatus(String strStatus){
        displayDetailsPanel.setStatus(strStatus);
  }       
  
		public void displayDetailsPanelSetReferenceNo(String setReferenceNo) {
			displayDetailsPanel.setStateRef(setReferenceNo);			
		}
		
		 public void sbsaPanelSetBranchNo(String strAccBranchNo){
    			sbsaPanel.setBranch(strAccBranchNo); 
    	}  

		public void sbsaPanelSetBranchName(String strAccBranchName) {
			 sbsaPanel.setBranchName(strAccBranchName);	
		}
	
    public void sbsaPanelSetAccountType(String strAccountType){
       sbsaPanel.setAccountType(strAccountType);  
       
    }  
		public void treasPanelSetAccount(String strAccountFrom) {
			treasPanel.setAccount(strAccountFrom);			
		}	
		
		public void setGenRef(String value){
		    strGenRef=value;
		}
		
		public void setTimestamp(String value){
			strTimestamp=value;
		}
    /**
     * This method does the operation as cancel button is pressed.
     * Calls the displayWithdrawalStatus method of the parent 
     * window with the calling status view. 
     * 
     * @param e: Corresponding event
     */
    void btnCancel_actionPerformed(ActionEvent e) {
        // Re-shows the originating status view; the container removes every card except the
        // selection card before adding it.
        owner.displayWithdrawalStatus(view);
    }

    public WithContainer getOwner() {
        return owner;
    }
    
	void btnHelp_actionPerformed(ActionEvent e) {
		withDeleteCntrl.helpButtonPressed();
	}
}
