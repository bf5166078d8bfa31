/*
 * Screen that shows one existing transaction and hands it to the delete controller. The caller
 * fills its panels through the setter methods and supplies the general reference and timestamp,
 * which are not displayed but are sent with the request. OK copies the panel values into a
 * DTFMTransaction and passes it to the controller from setController. Cancel puts the status view
 * it came from back on the owner's transaction card.
 */
package za.co.quabero.dtfm_transactions.views;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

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

public class DepDeleteView extends TranDisplayDelete implements View {

	DepContainer owner;
	TranDeleteViewCntrl depDeleteCntrl;	
	/**
	 * Held for the request only; if setGenRef and setTimestamp are not called before OK, the
	 * transaction carries nulls for both.
	 */
	String strTimestamp;
	String strGenRef;
	/**
	 * These OK and Cancel buttons are made here and placed, with the inherited help button, in a
	 * panel at the bottom of this screen.
	 */
	SBButton btnOK = new SBButton();
	SBButton btnCancel = new SBButton();
	DepStatusView view;

	public DepDeleteView(DepContainer owner, TranStatusView view)
	{
		this.owner = owner;
		// The status view is kept so Cancel can show it again; a TranStatusView that is not a
		// DepStatusView fails this cast.
		this.view = (DepStatusView) view;
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception
	{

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

		// Only the details fields are disabled; the From and To panels are not touched here.
		displayDetailsPanel.disableFields();
		treasPanel.setLabel("To");
		displayDetailsPanel.setLabel("Details");
		displayDetailsPanel.getAmount().requestFocus();
		sbsaPanel.setLabel("From");

		contentsPanel.add(sbsaPanel, new XYConstraints(45, 111, 394, 308));
	    contentsPanel.add(treasPanel, new XYConstraints(445, 111, 287, 154));
	    contentsPanel.add(displayDetailsPanel, new XYConstraints(445, 265, 287, 154));

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttonPanel.add(btnOK);
		buttonPanel.add(btnCancel);
                buttonPanel.add(btnHelp);
	    add(buttonPanel, BorderLayout.SOUTH);

	    // Called last so the button panel added above is painted white too.
	    setAllComponentsToWhiteBg(this);
	}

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
    	depDeleteCntrl = (TranDeleteViewCntrl) cntrl;
	}
	
	public void btnOK_actionPerformed(ActionEvent e) {
		// Disabled to stop a repeat submit; nothing in this class turns it back on, and unlike the
		// create screen no validation runs before the request is built.
		btnOK.setEnabled(false);
		
		DTFMTransaction tranObj = new DTFMTransaction();
		tranObj.setCustomerNo(txfCustomerNo.getText());
		tranObj.setActionDate(txfActionDate.getText());
		tranObj.setAccountNoFrom(sbsaPanel.getAccount().getText());
		tranObj.setAccountNoTo(treasPanel.getAccount().getText());
		tranObj.setSerialNo(sbsaPanel.getSerialNo().getText());
		tranObj.setAmount(displayDetailsPanel.getAmount().getText());
		tranObj.setStatementRef(displayDetailsPanel.getStatementRef().getText());
		tranObj.setBranchNo(sbsaPanel.getBranchNo().getText());
		tranObj.setAccountType(sbsaPanel.getAccountType().getText());
		// These two come from the setters, not from any field on screen.
		tranObj.setGenRef(strGenRef);
		tranObj.setTimestamp(strTimestamp);

		depDeleteCntrl.OKButtonPressed(tranObj);
	}

	public void displayMessage(String message) {
		MessageBox.information(Session.getMainFrame(), message);
	}

	public void setHeading(String heading)
	{
		lblHeading.setText(heading);
	}

	public void sbsaPanelSetAccountNo(String accountNo) {
		sbsaPanel.setAccount(accountNo);
	}

	public void sbsaPanelSetSerialNo(String serialNo) {
		sbsaPanel.setSerialNo(serialNo);
	}
	
	public void detailsPanelSetAmount(String amount) {
		displayDetailsPanel.setAmount(amount);
	}
	
	public void sbsaPanelSetAccountName(String accountName) {
		sbsaPanel.setAccName(accountName);
	}

	public void detailsPanelSetStatus(String status) {
		displayDetailsPanel.setStatus(status);
	}

	public void detailsPanelSetReferenceNo(String referenceNo) {
		// The reference number goes into the details panel's statement reference field.
		displayDetailsPanel.setStateRef(referenceNo);
	}

	public void sbsaPanelSetBranchNo(String branchNo) {
		sbsaPanel.setBranch(branchNo);
	}

	public void sbsaPanelSetBranchName(String branchName) {
		sbsaPanel.setBranchName(branchName);
	}

	public void sbsaPanelSetAccountType(String accountType) {
		sbsaPanel.setAccountType(accountType);
	}

	public void treasPanelSetAccount(String accountNo) {
		treasPanel.setAccount(accountNo);
	}

	public void setGenRef(String genRef) {
		strGenRef = genRef;
	}

	public void setTimestamp(String timestamp) {
		strTimestamp = timestamp;
	}

	void btnCancel_actionPerformed(ActionEvent e) {
		// Shows the stored status view as the container's transaction card, which also removes
		// this screen from the container.
		owner.displayDepositStatus(view);
	}


	public DepContainer getOwner()
	{
		return owner;
	}
	
	public DepStatusView getCallingView()
	{
		return view;
	}
	
    @Override
    void btnHelp_actionPerformed(ActionEvent e) {
        // Needs setController to have run first.
        depDeleteCntrl.helpButtonPressed();
    }

}
