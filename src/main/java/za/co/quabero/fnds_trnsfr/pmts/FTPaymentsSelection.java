package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

/**
 * Description: This class provides the user interface for selecting an option
 * for the All Payments screen. The user can select *Create Payments* or
 * *View Payments*.
 */

@SuppressWarnings("serial")
public class FTPaymentsSelection extends SBPanel {

	// ========================================================
	// c l a s s v a r i a b l e s
	// ========================================================
	private FTPayments owner; // All Payments screen

	private boolean creditorError = false;
	static final int isAlphaNumeric = 0; // Flag to decide if String contains
	// alpha char
	
	static final int isNumeric = 1; // Flag to decide if String is numeric

	// ========================================================
	// c o n s t r u c t o r(s)
	// ========================================================
	public FTPaymentsSelection(FTPayments owner) {
		// A failure while building the panel is only printed, so the constructor still returns a
		// partly built panel.
		try {
			// The owner is set before jbInit so that handlers wired there can reach it.
			this.owner = owner;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ========================================================
	// c o m p o n e n t s
	// ========================================================
	SBLabel lblPaymentsSelection = new SBLabel();

	SBButton btnSelectionHelp = new SBButton();

	SBButton btnSelectionOK = new SBButton();

	SBGroupBox grbPaymentsSelect = new SBGroupBox();

	SBAccessRadioButton chbCreatePayments = new SBAccessRadioButton();

	SBRadioButton chbViewPayments = new SBRadioButton();

	SBButtonGroup cbgPaymentsSelect = new SBButtonGroup();

	SBXYLayout xylThis = new SBXYLayout();

	SBXYLayout xylGrbPaySelect = new SBXYLayout();
	
	JPanel midPanel = new JPanel();

	// ========================================================
	// i n i t i a l i z a t i o n
	// ========================================================
	public void jbInit() throws Exception  {
		// The title, options and buttons are placed in the north, center and south regions of this
		// layout.
		setLayout(new BorderLayout());

		lblPaymentsSelection.setFont(new java.awt.Font("Helvetica", Font.BOLD,
				14));
		lblPaymentsSelection.setForeground(new Color(0, 0, 127));
		lblPaymentsSelection.setText("All Payments - Selection ");

		btnSelectionHelp.setText("Help");
		btnSelectionHelp
				.addActionListener(new FTPaymentsSelection_btnSelectionHelp_actionAdapter(
						this));

		btnSelectionOK.setText("OK");
		btnSelectionOK
				.addActionListener(new FTPaymentsSelection_btnSelectionOK_actionAdapter(
						this));

		grbPaymentsSelect.setLayout(xylGrbPaySelect);
		grbPaymentsSelect
				.add(chbCreatePayments, new SBXYConstraints(30, 30, -1, -1));
		grbPaymentsSelect
				.add(chbViewPayments, new SBXYConstraints(30, 105, -1, -1));

		// Both radio buttons share one group, so exactly one option can be selected at a time.
		cbgPaymentsSelect.add(chbCreatePayments);
		// The access token is set before the enabled check below, because that check reads the
		// result of the token.
		chbCreatePayments.setAccessToken(new AccessToken("FUNTPMTSALLPADD"));

		chbCreatePayments.setText("Create Payments");
		cbgPaymentsSelect.add(chbViewPayments);
		chbViewPayments.setText("View Payments");
		// Defaults to Create when the user has access, otherwise to View, so one option is always
		// preselected.
		if (chbCreatePayments.isEnabled())
			chbCreatePayments.setSelected(true);
		else
			chbViewPayments.setSelected(true);
		grbPaymentsSelect.setLabel("Select");

		JPanel topPanel = new JPanel();
		topPanel.add(lblPaymentsSelection);
		
		// The group box uses absolute positions, so it needs a fixed preferred size to show inside
		// the flow-laid middle panel.
		grbPaymentsSelect.setPreferredSize(new Dimension(445, 189));
		midPanel.add(grbPaymentsSelect);
		
		JPanel bottomPanel = new JPanel();
		
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		// The glue pushes OK and Help to the right edge, with a 10-pixel gap between them.
		bottomPanel.add(Box.createHorizontalGlue());
		bottomPanel.add(btnSelectionOK);
		bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		bottomPanel.add(btnSelectionHelp);
		
		add(topPanel, BorderLayout.NORTH);
		add(midPanel, BorderLayout.CENTER);
		add(bottomPanel, BorderLayout.SOUTH);
		
		//Set components to white background
		setAllComponentsToWhiteBg(this);
	}

	// ================================================================
    // Sets the background colour of this and all its sub components to white
    // ================================================================
    public void setAllComponentsToWhiteBg(Container container) {
    	// Loop through all sub-components 
    	for (Component child : container.getComponents()) {
    		//check for sub-panel
    		if (child instanceof Container) {
    			// Recursion runs first, so nested panels are whitened before their parent is
    			// checked.
    			setAllComponentsToWhiteBg((Container) child);
    		}
    		//check component type
    		if ( child instanceof JPanel ||
    			child instanceof SBGroupBox ||
    			child instanceof SBRadioButton ||
    			child instanceof SBCheckBox)
    		{
    			// Only panels, group boxes, radio buttons and check boxes are recoloured; labels
    			// and buttons keep their own background.
    			child.setBackground(Color.WHITE);
    		}
    	}
    }
    
	void btnSelectionOK_actionPerformed(ActionEvent e) {
		try {
			if (chbCreatePayments.isSelected()) {
				// Access is checked again here, because the selection alone does not prove the
				// user holds the create token.
				if (!chbCreatePayments.isEnabled()) {
					chbCreatePayments.setSelected(false);
					SBException.showError("User does not have access to this function");
				} else {
					// Option 0 means Create and option 1 means View; the owner reads this value to
					// know which path was chosen.
					owner.setOptionSelected(0);
					owner.showFTPaymentsCreate();  // open create screen
				}
			} else if (chbViewPayments.isSelected()) {
	
				owner.setOptionSelected(1);
				// Opens the status view with a fixed ten-digit all-zero value.
				owner.showFTPaymentsStatus(true, "0000000000");
	
			}
		} finally {
		}
	}

	void btnSelectionHelp_actionPerformed(ActionEvent e) {
		// The help path is built with the host's file separator, so it resolves on either
		// platform.
		SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+"pay_all_pay_selection.html");
	}
}
