/*
 * Builds an abstract selection screen for one transaction type: a heading, a boxed area where a
 * customer is picked through a dialog, a Create/View radio pair and an OK/Help button row. The
 * constructor lays everything out once. Subclasses then set the texts and access token through the
 * package-private setters, and each one must implement the Help handler. The customer fields are
 * disabled, so btnSelectCust_actionPerformed is the only path in this class that fills them.
 */
package za.co.quabero.dtfm_transactions.views;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.dtfm_dialogs.DTFMCustomerDialog;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;

public abstract class TransSel extends SBPanel {
	/**
	 * Holds both radio buttons so that selecting one deselects the other; rbnView starts selected.
	 */
	ButtonGroup buttonGroup = new ButtonGroup();
	SBAccessRadioButton rbnCreate = new SBAccessRadioButton();
	SBRadioButton rbnView = new SBRadioButton();
	SBButton btnOK = new SBButton();
	SBButton btnHelp = new SBButton();
	SBButton btnSelectCust = new SBButton("Select");
	SBLabel lblcustomer = new SBLabel();
	SBLabel txfHeading = new SBLabel();
	SBGroupBox grbGroupBox = new SBGroupBox();
	String strHeading;
	/**
	 * Customer number and name are shown in disabled fields; setText still works on them, which is
	 * how the select dialog fills them.
	 */
	SBTextField txfCustNo=new SBTextField();
	SBTextField txfCustName=new SBTextField();
	
	public TransSel() {
		// Any exception from building the layout is only printed, so the panel can be left partly
		// built instead of failing construction.
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
		rbnCreate.setActionCommand("Create");
		rbnCreate.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rbnCreate_actionPerformed(e);
			}
		});
		
		lblcustomer.setText("Customer No");
		txfCustNo.setEnabled(false);
		txfCustName.setEnabled(false);
		rbnCreate.setSelected(false);
		buttonGroup.add(rbnCreate);
		buttonGroup.add(rbnView);
		rbnView.setActionCommand("View");
		rbnView.setSelected(true);
		rbnView.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rbnView_actionPerformed(e);
			}
		});

		btnOK.setText("OK");
	
		btnHelp.setText("Help");
		btnHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});
		
		btnSelectCust.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnSelectCust_actionPerformed(e);
			}
		});

		grbGroupBox.setLabel("Select");

		setLayout(new BorderLayout());

		/////////////////////////////////////////////////////////////////////////////////////
		JPanel pnlTopPanel = new JPanel();
		pnlTopPanel.setLayout(new BoxLayout(pnlTopPanel,BoxLayout.Y_AXIS));

		JPanel pnlTitlePanel = new JPanel();
		pnlTitlePanel.add(txfHeading);

		pnlTopPanel.add(pnlTitlePanel);
		
		/////////////////////////////////////////////////////////////////////////////////////
		
		JPanel pnlMiddlePanel = new JPanel();
		pnlMiddlePanel.setLayout(new BoxLayout(pnlMiddlePanel,BoxLayout.Y_AXIS));
		
		JPanel pnlPanel = new JPanel();
		pnlPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		pnlPanel.add(grbGroupBox);
		
		// Absolute positions inside the 580 by 300 box: the customer row sits at y 35, with number
		// (x 21 to 121), name (141 to 441) and Select button (461 to 541), and the radio buttons
		// sit below it at x 190.
		grbGroupBox.setLayout(new XYLayout());
		grbGroupBox.setPreferredSize(new Dimension(580, 300));
		grbGroupBox.add(lblcustomer, new XYConstraints(20, 15, -1, -1));		
		grbGroupBox.add(txfCustNo, new XYConstraints(21,35,100,20));
		grbGroupBox.add(txfCustName, new XYConstraints(141,35,300,20));
		grbGroupBox.add(btnSelectCust, new XYConstraints(461,35,80,20));
		grbGroupBox.add(rbnCreate, new XYConstraints(190, 110, -1, -1));
		grbGroupBox.add(rbnView, new XYConstraints(190, 145, -1, -1));
		
		pnlTopPanel.add(pnlPanel);
		
		/////////////////////////////////////////////////////////////////////////////////////
		
		JPanel pnlButtonsPanel = new JPanel();
		pnlButtonsPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		pnlButtonsPanel.add(btnOK);
		pnlButtonsPanel.add(btnHelp);
		
		/////////////////////////////////////////////////////////////////////////////////////

		add(pnlTopPanel, BorderLayout.PAGE_START);
		add(pnlMiddlePanel, BorderLayout.CENTER);
		add(pnlButtonsPanel, BorderLayout.PAGE_END);
		
		// Runs last so every component added above is reached; components added after this call
		// keep their own background.
		setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Walks the tree depth first, recursing into each child before colouring it; only components
	 * of the four listed types turn white, so components of any other type keep their colours.
	 */
	private void setAllComponentsToWhiteBg(Container parent) {
	    for (Component component : parent.getComponents()) {
	        if (component instanceof Container) {
	            setAllComponentsToWhiteBg((Container) component);
	        }
	        if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
	            component.setBackground(Color.WHITE);
	        }
	    }
	}

	/**
	 * Package-private no-op hooks; subclasses in this package can override them to react to a mode
	 * change.
	 */
	void rbnCreate_actionPerformed(ActionEvent e) {
	}

	void rbnView_actionPerformed(ActionEvent e) {
	}
	
	/**
	 * Opens the customer dialog with this panel as its owner, then copies whatever number and name
	 * it reports into the two fields as is.
	 */
	public void btnSelectCust_actionPerformed(ActionEvent e) {
        DTFMCustomerDialog cust = new DTFMCustomerDialog(this);
        txfCustNo.setText(cust.getCustomerNo());
        txfCustName.setText(cust.getCustomerName());
    }

	/**
	 * Each concrete subclass supplies the Help behaviour; jbInit wires it to btnHelp.
	 */
	abstract public void btnHelp_actionPerformed(ActionEvent e);

	void setCreateButtonText(String cause) {
		rbnCreate.setText(cause);
	}

	/**
	 * Wraps the string in an AccessToken and attaches it to the Create button only; the View
	 * button carries no token.
	 */
	void setAccessToken(String strText) {
		rbnCreate.setAccessToken(new AccessToken(strText));
	}

	void setViewButtonText(String cause) {
		rbnView.setText(cause);
	}

	void setHeading(String cause) {

		txfHeading.setText(cause);
	}
}
