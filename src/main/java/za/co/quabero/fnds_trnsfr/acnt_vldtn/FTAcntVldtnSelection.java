/*
 * Builds the account validation selection screen: a title, two mutually exclusive radio buttons
 * for create and view, and OK and Help buttons, then turns the panels, group boxes, radio buttons
 * and check boxes white. OK reads which radio button is selected, records option 0 or 1 on the
 * owner and asks the owner to show the matching card. Help opens a help page.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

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
import za.co.quabero.SBComponents.SBLabelControl;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

/**
 * Entry panel that lets the user choose between creating and viewing account validations, then
 * hands control to the owner.
 */
public class FTAcntVldtnSelection extends SBPanel {

	private FTAcntVldtn owner;

	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	XYLayout xylThis = new XYLayout();
	XYLayout xylGrbPaySelect = new XYLayout();
	SBLabelControl lblAcntVldtnSelection = new SBLabelControl();
	SBButton btnSelectionHelp = new SBButton();
	SBButton btnSelectionOK = new SBButton();
	SBGroupBox grbAcntVldtnSelect = new SBGroupBox();
	SBAccessRadioButton chbCreateAcntVldtn = new SBAccessRadioButton();
	SBRadioButton chbViewAcntVldtn = new SBRadioButton();
	SBButtonGroup cbgAcntVldtnSelect = new SBButtonGroup();

	/**
	 * Layout errors are printed and not rethrown, so a half-built panel can still be returned.
	 */
	public FTAcntVldtnSelection(FTAcntVldtn owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch(Exception exception) {
			exception.printStackTrace();
		}
	}
	public void jbInit() throws Exception {
	
		setLayout(new BorderLayout());

		lblAcntVldtnSelection.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
		lblAcntVldtnSelection.setText("Account Validation - Selection ");

		btnSelectionHelp.setLabel("Help");
		btnSelectionHelp.addActionListener(new FTAcntVldtnSelection_btnSelectionHelp_actionAdapter(this));

		btnSelectionOK.setLabel("OK");
		btnSelectionOK.addActionListener(new FTAcntVldtnSelection_btnSelectionOK_actionAdapter(this));

		grbAcntVldtnSelect.setLayout(xylGrbPaySelect);
		// A width and height of -1 leave each radio button at its preferred size.
		grbAcntVldtnSelect.add(chbCreateAcntVldtn, new XYConstraints(30, 30, -1, -1));
		grbAcntVldtnSelect.add(chbViewAcntVldtn, new XYConstraints(30, 105, -1, -1));
		
		// Both buttons share one group, so OK sees at most one of them selected. Create starts as
		// the selected one.
		cbgAcntVldtnSelect.add(chbCreateAcntVldtn);
		// The access token ties the create option to a user right. OK treats a disabled create
		// button as missing access.
		chbCreateAcntVldtn.setAccessToken(new AccessToken("FUNTACNTVLDTADD"));
		chbCreateAcntVldtn.setText("Create Account Validation");
		cbgAcntVldtnSelect.add(chbViewAcntVldtn);
		chbViewAcntVldtn.setText("View Account Validation");
		chbCreateAcntVldtn.setSelected(true);		

		grbAcntVldtnSelect.setLabel("Select");
		
		JPanel topPanel = new JPanel();
		topPanel.add(lblAcntVldtnSelection);
		JPanel middlePanel = new JPanel();
		middlePanel.add(grbAcntVldtnSelect);
		grbAcntVldtnSelect.setPreferredSize(new java.awt.Dimension(445, 189));
		
		add(topPanel, BorderLayout.NORTH);
		add(middlePanel, BorderLayout.CENTER);

		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
		buttonsPanel.setBorder(BorderFactory.createEmptyBorder(0,10,10,2));
		// The leading glue pushes OK and Help to the right edge, with a 10 pixel gap between them.
		buttonsPanel.add(Box.createHorizontalGlue());
		buttonsPanel.add(btnSelectionOK);
		buttonsPanel.add(Box.createRigidArea(new Dimension(10,0)));
		buttonsPanel.add(btnSelectionHelp);

		add(buttonsPanel, BorderLayout.PAGE_END);

		// This runs last so that it reaches every component added above. Anything added later
		// keeps its own background.
		setAllComponentsToWhiteBg(this);		
	}
	
	/**
	 * Walks the component tree depth first, so a child container's contents are recoloured before
	 * the child itself. Only panels, group boxes, radio buttons and check boxes turn white; other
	 * component types keep their background.
	 */
	public void setAllComponentsToWhiteBg(Container cont) {
		for (Component c : cont.getComponents()) {
			if (c instanceof Container) {
				setAllComponentsToWhiteBg((Container)c);
			}
			if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox) {
				c.setBackground(Color.WHITE);
			}
		}
	}
	
	/**
	 * If Create is selected but disabled, it is unselected and an error is shown instead of the
	 * create card. If neither button is selected, nothing happens.
	 */
	void btnSelectionOK_actionPerformed(ActionEvent e) {
		try {
			if (chbCreateAcntVldtn.isSelected()) {
				if (!chbCreateAcntVldtn.isEnabled()) {
					chbCreateAcntVldtn.setSelected(false);
					SBException.showError("User does not have access to this function");
				} else {
					owner.setOptionSelected(0);
					
					owner.showFTAcntVldtnCreate();
				}
			} else if (chbViewAcntVldtn.isSelected()) {
				owner.setOptionSelected(1);
				
				owner.showFTAcntVldtnStatus(true, "0000000000");
			}	
		} finally {
		}
	}
	
	/**
	 * The help path is joined with the host's file separator.
	 */
	void btnSelectionHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "FundsTransfer_AccountValidation_Selection.html");
	}
}
