/*
 * Lets the user pick a customer, one of that customer's accounts, and either the current month or
 * an earlier one, then opens the matching statement. Choosing a customer through the dialog
 * refills the account list, and the radio buttons keep strHeading and the month list's visibility
 * in step. OK builds a new StateEnqView, a StateEnqModel and a StateEnqCntrl joining them. It then
 * fills the view's header fields and hands the view to the owning StateContainer to show.
 */
package za.co.quabero.dtfm_statements.views;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.dtfm.DTFMStaticData;
import za.co.quabero.dtfm_dialogs.DTFMCustomerDialog;
import za.co.quabero.dtfm_statements.controllers.StateEnqCntrl;
import za.co.quabero.dtfm_statements.models.StateEnqModel;
import za.co.quabero.dtfm_statements.models.StateEnqModeller;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class StateSel extends SBPanel {
    ButtonGroup buttonGroup = new ButtonGroup();
    SBRadioButton rbnCurrent = new SBRadioButton();
    SBRadioButton rbnPrevious = new SBRadioButton();
    SBButton btnOK = new SBButton();
    SBButton btnHelp = new SBButton();
    StateContainer owner;
	SBLabel txfHeading = new SBLabel();
	SBGroupBox grbGroupBox = new SBGroupBox();	
	
	SBComboBox chcMonth = new SBComboBox();
	
	/**
	 * Starts as "Current" to match rbnCurrent being selected at construction. The radio handlers
	 * update it, and OK passes it to the view heading.
	 */
	String strHeading = "Current";
	
    SBLabel lblcustomer = new SBLabel();
    SBComboBox chcAccountList = new SBComboBox();
    SBLabel lblAccount = new SBLabel();
    SBButton btnSelectCust = new SBButton("Select");
    SBTextField txfCustNo = new SBTextField();	
    SBTextField txfCustName = new SBTextField();

	
    public StateSel(StateContainer owner) {
        this.owner = owner;
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
       	// The month list is hidden while the current statement is selected, and it is filled once
       	// here at construction.
       	chcMonth.setVisible(false);
    	putDataInMonthComboBox();
    	
       rbnCurrent.setText("Current Statement");
       rbnCurrent.setBounds(new Rectangle(149, 173, 171, 21));
       rbnCurrent.setActionCommand("Previous Month");
       rbnCurrent.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
               rbnCurrent_actionPerformed(e);
           }
       });
       lblcustomer.setText("Customer No");
       txfCustNo.setEnabled(false);
       txfCustName.setEnabled(false);
       btnSelectCust.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
               btnSelectCust_actionPerformed(e);
           }
       });
       chcAccountList.setActionCommand("accountChanged");
       lblAccount.setText("Account No");
        // Both radio buttons join one group, so selecting one clears the other.
        rbnCurrent.setSelected(true);
       buttonGroup.add(rbnCurrent);
       buttonGroup.add(rbnPrevious);
       rbnPrevious.setActionCommand("Previous Month");
       rbnPrevious.setText("Previous Month");
       rbnPrevious.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
               rbnPrevious_actionPerformed(e);
           }
       });
       btnOK.setBounds(new Rectangle(493, 425, 90, 20));
       btnOK.setText("OK");
       btnOK.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
               btnOK_actionPerformed(e);
           }
       });
       btnHelp.setBounds(new Rectangle(590, 425, 90, 20));
       btnHelp.setText("Help");
       btnHelp.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e) {
               btnHelp_actionPerformed(e);
           }
       });
       txfHeading.setText("Treasury Accounts - Statement Selection");
        this.setLayout(new BorderLayout());
        grbGroupBox.setLabel("Select");
		grbGroupBox.setLayout(new XYLayout());
		
	grbGroupBox.add(lblcustomer, new XYConstraints(34, 30, -1, -1));
        grbGroupBox.add(txfCustNo, new XYConstraints(35, 50, 90, 23));
        grbGroupBox.add(txfCustName, new XYConstraints(130, 50, 270, 23));
        grbGroupBox.add(btnSelectCust, new XYConstraints(405, 50, 80, 23));
        grbGroupBox.add(lblAccount, new XYConstraints(150, 120, -1, -1));
        grbGroupBox.add(chcAccountList, new XYConstraints(335, 120, 150, 23));
        grbGroupBox.add(rbnCurrent, new XYConstraints(145, 190, -1, -1));
        grbGroupBox.add(rbnPrevious, new XYConstraints(145, 230, -1, -1));
        grbGroupBox.add(chcMonth, new XYConstraints(335, 230, 150, 23));
                
        JPanel bvpTop = new JPanel();
        bvpTop.setLayout(new BoxLayout(bvpTop, BoxLayout.Y_AXIS));
        
        JPanel bvpHeading = new JPanel();
        bvpHeading.add(txfHeading);
        bvpTop.add(bvpHeading);
        
        
        JPanel bvpStatementType = new JPanel();
        bvpStatementType.setLayout(new XYLayout());
        grbGroupBox.setPreferredSize(new Dimension(550, 300));
        bvpStatementType.add(grbGroupBox);
        // Centres the selection group box horizontally
        JPanel bvpStatementTypeCentre = new JPanel();
        bvpStatementTypeCentre.setLayout(new FlowLayout(FlowLayout.CENTER));
        bvpStatementTypeCentre.add(bvpStatementType);
        bvpTop.add(bvpStatementTypeCentre);
        
        JPanel bvpStatementTypeNavigation = new JPanel();
        bvpStatementTypeNavigation.setLayout(new BoxLayout(bvpStatementTypeNavigation, BoxLayout.Y_AXIS));        

        JPanel bvpStatementTypeActions = new JPanel();
        bvpStatementTypeActions.setLayout(new FlowLayout(FlowLayout.TRAILING));
        bvpStatementTypeActions.add(btnOK);
        bvpStatementTypeActions.add(btnHelp);        
        
        
        this.add(bvpTop, BorderLayout.PAGE_START);
        // The empty centre panel takes the remaining height, which keeps the heading and selection
        // at the top and the buttons at the bottom.
        this.add(bvpStatementTypeNavigation, BorderLayout.CENTER);
        this.add(bvpStatementTypeActions, BorderLayout.PAGE_END);
        
		// Set all components to white background
		setAllComponentsToWhiteBg(this);
    }

	/**
	 * Same depth-first pass as in StateEnqView: it descends into every component and whitens only
	 * panels, group boxes, radio buttons and check boxes. The combo boxes, text fields and buttons
	 * keep their colours.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		for (Component c : container.getComponents()) {
			if(c instanceof Container) {
				setAllComponentsToWhiteBg((Container) c);
			}
			if(	c instanceof JPanel ||
				c instanceof SBGroupBox	||
				c instanceof SBRadioButton	||
				c instanceof SBCheckBox ) {
				c.setBackground(Color.WHITE);
			}
		}
    }
    
    /**
     * The current statement needs no month choice, so the month list is hidden; OK then uses the
     * current month from DTFMStaticData.
     */
    void rbnCurrent_actionPerformed(ActionEvent e) {
    	strHeading = "Current";
    	chcMonth.setVisible(false);
    }

    /**
     * Shows the month list so OK can read the chosen month from it.
     */
    void rbnPrevious_actionPerformed(ActionEvent e) {
    	strHeading = "Previous";
    	chcMonth.setVisible(true);
    }

    
    /**
     * getSelectedItem returns null while the account list is empty, for example before a customer
     * is chosen, so the action does nothing then.
     */
    void btnOK_actionPerformed(ActionEvent e) {
    	if (chcAccountList.getSelectedItem() == null)
    		return;
    	// Customer number and name are taken as they appear in the read-only fields set from the
    	// customer dialog.
    	String customerNo = txfCustNo.getText();
    	String account = chcAccountList.getSelectedItem().toString();
    	String customerName = txfCustName.getText();
    	// A new view, model and controller are built on every OK, so earlier statements are not
    	// reused.
    	StateEnqView view = new StateEnqView(owner);
		view.setHeading(strHeading);
		StateEnqModeller model = new StateEnqModel();
    	model.setCustomer(txfCustNo.getText());
    	model.setAccount(account);
    	model.setAccountType("Treasury");    	
    	model.setCustomerName(txfCustName.getText());    	
    	// The month comes from DTFMStaticData for the current statement and from the month list's
    	// selected item otherwise.
    	if( rbnCurrent.isSelected() )
    		model.setMonth(DTFMStaticData.getCurrentMonth());
    	else
    		model.setMonth(chcMonth.getSelectedItem().toString());
		new StateEnqCntrl(model, view);
		// The account type is fixed to "Treasury" for both the model and the displayed field.
		view.setScreenValues(customerNo, customerName, account, "Treasury"); 
		
		// The owner drops any earlier statement card before showing this one.
		owner.displayStatement(view);
    }	
	
	void putDataInAccComboBox(String customerNo) {
		// Cleared first so accounts of a previously chosen customer do not remain.
		this.chcAccountList.removeAllItems();
		DTFMStaticData.buildAccCombo( chcAccountList, customerNo );
		// With exactly one account, the only choice is fixed, so the list is disabled. With none
		// or several it stays enabled, and an empty list makes OK do nothing.
		if(chcAccountList.getItemCount() == 1)
			chcAccountList.setEnabled(false);
		else
			chcAccountList.setEnabled(true);
	}    
    
	void putDataInMonthComboBox() {
		DTFMStaticData.buildMonthCombo(chcMonth);
	}	 
	
    public void btnSelectCust_actionPerformed(ActionEvent e) {
    	// The customer number and name are read from the dialog right after it is constructed.
    	DTFMCustomerDialog dialog = new DTFMCustomerDialog(this);
    	txfCustNo.setText(dialog.getCustomerNo());
    	txfCustName.setText(dialog.getCustomerName());
    	// Only the first nine characters of the customer number are passed for the account lookup.
    	// A number shorter than nine characters makes substring throw
    	// StringIndexOutOfBoundsException.
    	putDataInAccComboBox(dialog.getCustomerNo().substring(0,9));
    }
    
	void btnHelp_actionPerformed(ActionEvent e) {
		// Needs no controller, unlike the statement view's Help button, which goes through
		// StateEnqViewCntrl.
		SBHelp.openHelpURL("tre_stateselect.html", "dtfm_help");
	}
}
