/*
 * Builds the create screen for a third party: an ICMThirdPartyDetailSingleMap panel in the centre
 * and OK, New, Cancel and Help buttons along the bottom, each wired through an adapter class to a
 * handler here. OK validates the panel, then saves it with function "A". On success OK is
 * disabled, Cancel is relabelled Back and the panel is protected. New and Cancel check whether any
 * field holds data and ask before discarding it. Cancel returns through owner to the screen named
 * by previousScreen.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import com.borland.dx.dataset.DataRow;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

public class ICMThirdPartyDetailCreate extends SBPanel implements ThirdPartyDetailAuditController {

	/**
	 * Navigation target for Cancel and the holder of the operation name set during create.
	 */
	private ICMThirdPartyDetail owner;
	private ICMThirdPartyDetailSingleMap pnlThirdPartyDetail;

	/**
	 * Cancel navigates only for "Selection" or "Details"; any other value leaves it doing nothing.
	 */
	private String previousScreen = "Selection";
	private String sThirdPartyDetailCode = "all";
	/**
	 * Field initialisers run before the constructor body, so this title is set when it is passed
	 * to the panel.
	 */
	private String displayFunction = "Third Party - Create";
	
	protected static final int CURRENT_ROW = -1;

	/**
	 * Compared with the return codes of validateThirdPartyDetail and createThirdPartyDetail.
	 */
	static final int SUCCESSFUL = 0;
	static final int UNSUCCESSFUL = -1;

	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	XYLayout xYLayout1 = new XYLayout();
	SBLabel lblAdd = new SBLabel();
	SBTableDataSet tdsThirdPartyDetailStatus = new SBTableDataSet();
	SBStatusButton btnThirdPartyDetailDetOK = new SBStatusButton();
	SBButton btnThirdPartyDetailDetNew = new SBButton();
	SBButton btnThirdPartyDetailDetCancel = new SBButton();
	SBButton btnThirdPartyDetailDetHelp = new SBButton();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	XYLayout xYLayout4 = new XYLayout();

	/**
	 * An exception here is only printed, which can leave the screen without its buttons.
	 */
	public ICMThirdPartyDetailCreate(ICMThirdPartyDetail owner) {

		try {

			this.owner = owner;
			pnlThirdPartyDetail = new ICMThirdPartyDetailSingleMap(owner, displayFunction);

			// The panel is created first because jbInit adds it to the layout.
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception { 

		this.setLayout(new java.awt.BorderLayout());

		// An InstantiationException from the factory aborts jbInit before any button is labelled
		// or added.
		setAccessPaths();

		btnThirdPartyDetailDetOK.setLabel("OK"); 
		btnThirdPartyDetailDetOK.setEnabled(true); 
		// The status token and the access token set in setAccessPaths both govern the OK button.
		btnThirdPartyDetailDetOK.setStatusToken(SBAccessConstants.ICMStatusThirdPartyDetailCreate);
		btnThirdPartyDetailDetOK.addActionListener(new ICMThirdPartyDetailCreate_btnThirdPartyDetailDetOK_actionAdapter(this)); 
		
		btnThirdPartyDetailDetNew.setLabel("New");
		btnThirdPartyDetailDetNew.addActionListener(new ICMThirdPartyDetailCreate_btnThirdPartyDetailDetNew_actionAdapter(this));
			
		btnThirdPartyDetailDetCancel.setLabel("Cancel"); 
		btnThirdPartyDetailDetCancel.addActionListener(new ICMThirdPartyDetailCreate_btnThirdPartyDetailDetCancel_actionAdapter(this));

		btnThirdPartyDetailDetHelp.setLabel("Help"); 
		btnThirdPartyDetailDetHelp.addActionListener(new ICMThirdPartyDetailCreate_btnThirdPartyDetailDetHelp_actionAdapter(this));

		// The panel is wrapped in a default JPanel, whose FlowLayout keeps it at its preferred
		// size inside the centre region.
		JPanel jpSB = new JPanel();
		jpSB.add(pnlThirdPartyDetail);

		// TRAILING packs the buttons against the trailing edge of the bottom strip.
		JPanel jpButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		jpButtons.add(btnThirdPartyDetailDetOK);
		jpButtons.add(btnThirdPartyDetailDetNew);
		jpButtons.add(btnThirdPartyDetailDetCancel);
		jpButtons.add(btnThirdPartyDetailDetHelp);

		this.add(jpSB, BorderLayout.CENTER);
		this.add(jpButtons, BorderLayout.PAGE_END);
		
		// Runs last so it reaches every component added above.
		setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Recurses into each child before colouring it. Only JPanel, SBGroupBox, SBRadioButton and
	 * SBCheckBox turn white; other components keep their background.
	 */
	private void setAllComponentsToWhiteBg(Container parent) 
    {
        for(Component comp: parent.getComponents()) 
        {
            if (comp instanceof Container)
            {
                setAllComponentsToWhiteBg((Container)comp);
            }
 
            if ((comp instanceof JPanel) ||
                 (comp instanceof SBGroupBox) ||  
                 (comp instanceof SBRadioButton) ||
                 (comp instanceof  SBCheckBox))
            {    
                comp.setBackground(Color.WHITE);
            } 
        }
    }
	
	private void setAccessPaths() throws InstantiationException{
		// Only the OK button gets an access token, taken from the create path of the factory's
		// shared keeper.
		AccessPathKeeper accessPathKeeper = ThirdPartyDetailAccessPathFactory.getInstance().getAccessPathKeeper();
	
		// Set and register the Access Paths for their components
		
		btnThirdPartyDetailDetOK.setAccessToken(new AccessToken(accessPathKeeper.getCreateAccessPath()));
	}

	void btnThirdPartyDetailDetOK_actionPerformed(ActionEvent e) {

		int iValidateThirdPartyDetail = 0;
		// Starts at -1, so a failed validation skips both the create and the protect step.
		int iCreateThirdPartyDetail = -1;

		iValidateThirdPartyDetail = pnlThirdPartyDetail.validateThirdPartyDetail();
		if (iValidateThirdPartyDetail == SUCCESSFUL) {
			iCreateThirdPartyDetail = createThirdPartyDetail();
		}
			// Protection happens only after a successful save; with validation returning -1,
			// iCreateThirdPartyDetail stays -1 and nothing changes.
			if (iCreateThirdPartyDetail == SUCCESSFUL)
				pnlThirdPartyDetail.protectThirdPartyDetailForCreate();
		
	} 

	@Override
	public void changeThirdPartyDetailStatus(boolean completed, String status, String date) {
		// Intentionally empty
	}

	/**
	 * Unsaved data prompts only while the type choice is enabled. A No answer stays on the screen,
	 * and with the choice disabled the screen is left without a prompt.
	 */
	void btnThirdPartyDetailDetCancel_actionPerformed(ActionEvent e) {

		boolean bConfirmed = false;

		// The type choice counts only while it is enabled. The province choices count as empty
		// when they show a single space rather than an empty string.
		if ((pnlThirdPartyDetail.chcThirdPartyDetailThirdPartyType.isEnabled() && !pnlThirdPartyDetail.chcThirdPartyDetailThirdPartyType.getSelectedItem().toString().equals("")) ||
				
			(!pnlThirdPartyDetail.txfThirdPartyDetailNameInd.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailLastName.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.chcThirdPartyDetailGender.getSelectedItem().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailDOB.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailPartyIdNo.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailTempResiPermNo.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailPassportNo.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.chcThirdPartyDetailPassporCountry.getSelectedItem().toString().equals("")) ||
			
			(!pnlThirdPartyDetail.txfThirdPartyDetailRegistrationNumber.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailAddressLine1.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailAddressLine2.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailSuburb.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailCity.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.chcThirdPartyDetailProvince.getSelectedItem().toString().equals(" ")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailPostalCode.getText().toString().equals("")) ||
			
			(!pnlThirdPartyDetail.txfThirdPartyDetailPostAddressLine1.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailPostAddressLine2.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailPostSuburb.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailPostCity.getText().toString().equals("")) ||
			(!pnlThirdPartyDetail.chcThirdPartyDetailPostProvince.getSelectedItem().toString().equals(" ")) ||
			(!pnlThirdPartyDetail.txfThirdPartyDetailPostPostalCode.getText().toString().equals(""))) { 

			// bConfirmed stays false when the type choice is disabled, which leads to the else-if
			// branch below.
			if (pnlThirdPartyDetail.chcThirdPartyDetailThirdPartyType.isEnabled())
				bConfirmed = MessageBox.confirmYN(this, "Entered details will be lost. Do you want to continue?");

			// Answering No keeps the screen and the entered details; when no prompt is shown the
			// screen is left.
			if (bConfirmed) {

				if (previousScreen.equals("Selection")) {
					owner.displayICMThirdPartyDetailSelection();
				} 
				else if (previousScreen.equals("Details")) {
					owner.displayICMThirdPartyDetailDetails();
				} 
			}
			else if (!pnlThirdPartyDetail.chcThirdPartyDetailThirdPartyType.isEnabled()) { 
				if (previousScreen.equals("Selection")) {
					owner.displayICMThirdPartyDetailSelection();
				} 
				else if (previousScreen.equals("Details")) {
					owner.displayICMThirdPartyDetailDetails();
				} 
			}
		}
		else // no fields populated 
		{
			// Nothing was entered, so the screen is left without asking.
			if (previousScreen.equals("Selection")) {
				owner.displayICMThirdPartyDetailSelection();
			} 
			else if (previousScreen.equals("Details")) {
				owner.displayICMThirdPartyDetailDetails();
			} 
		}
	}

	public void setPreviousScreen(String previousScreen) {
		this.previousScreen=previousScreen;
	}

	/**
	 * These locals shadow the static constants with the same values.
	 */
	int createThirdPartyDetail() {
		final int SUCCESSFUL = 0;
		final int UNSUCCESSFUL = -1;

		int totalResult = UNSUCCESSFUL;

		// The function code and operation name are set before maintainThirdPartyDetail runs.
		pnlThirdPartyDetail.setFunction("A");
		owner.setStrOperation("Create");
		Session.showStatusMsg("Processing request...");

		int iResult = pnlThirdPartyDetail.maintainThirdPartyDetail();
		// Only a result of 0 counts as success; any other value, such as 1 or -2, is reported as
		// -1.
		if (iResult==SUCCESSFUL) {
			totalResult = iResult;

			// Disabling OK stops the same details from being submitted again from this screen.
			btnThirdPartyDetailDetOK.setEnabled(false);
			btnThirdPartyDetailDetCancel.setText("Back");
		}

		// The status message is cleared whatever the result.
		Session.showStatusMsg(""); 

		return totalResult;
	}

	void btnThirdPartyDetailDetHelp_actionPerformed(ActionEvent e) {

		final String topicHTML  = "tp_details_create.html";
		final String topicParam = "icmhelp";

		// Opens the create-screen help topic from the "icmhelp" set.
		SBHelp.openHelpURL(topicHTML, topicParam);
	}

	public void setDataRow(DataRow dr) {
		// Passes the row straight to the detail panel.
		pnlThirdPartyDetail.setDataRow(dr);
	}

	void btnThirdPartyDetailDetNew_actionPerformed(ActionEvent e) {

		int iConfirmRet = 0;
		boolean bConfirmed = false;

		// Set before any check, so it stays true even when the user declines or nothing is
		// cleared.
		pnlThirdPartyDetail.bNew = true;

		// Enabled type choice: the panel resets only after data is found and confirmed, so an
		// empty form stays unchanged. Disabled choice: the panel resets without a prompt.
		if (pnlThirdPartyDetail.chcThirdPartyDetailThirdPartyType.isEnabled()) {
			if (!pnlThirdPartyDetail.chcThirdPartyDetailThirdPartyType.getSelectedItem().toString().equals("") ||
					
				!pnlThirdPartyDetail.txfThirdPartyDetailNameInd.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailLastName.getText().toString().equals("") ||
				!pnlThirdPartyDetail.chcThirdPartyDetailGender.getSelectedItem().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailDOB.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailPartyIdNo.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailTempResiPermNo.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailPassportNo.getText().toString().equals("") ||
				!pnlThirdPartyDetail.chcThirdPartyDetailPassporCountry.getSelectedItem().toString().equals("") ||
				
				!pnlThirdPartyDetail.txfThirdPartyDetailRegistrationNumber.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailAddressLine1.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailAddressLine2.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailSuburb.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailCity.getText().toString().equals("") ||
				!pnlThirdPartyDetail.chcThirdPartyDetailProvince.getSelectedItem().toString().equals(" ") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailPostalCode.getText().toString().equals("") ||
				
				!pnlThirdPartyDetail.txfThirdPartyDetailPostAddressLine1.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailPostAddressLine2.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailPostSuburb.getText().toString().equals("") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailPostCity.getText().toString().equals("") ||
				!pnlThirdPartyDetail.chcThirdPartyDetailPostProvince.getSelectedItem().toString().equals(" ") ||
				!pnlThirdPartyDetail.txfThirdPartyDetailPostPostalCode.getText().toString().equals("")) 
		 { 

			// Answering No keeps the entered details and leaves OK as it was.
			bConfirmed = MessageBox.confirmYN(this, "Entered details will be lost. Do you want to continue?");

			if (bConfirmed) {

				pnlThirdPartyDetail.clearFields();
				// Re-enables OK, which a successful create had disabled.
				btnThirdPartyDetailDetOK.setEnabled(true);
				pnlThirdPartyDetail.protectThirdPartyDetailForNew();

			} 
		 }
		} else {

			pnlThirdPartyDetail.clearFields();
			btnThirdPartyDetailDetOK.setEnabled(true);
			pnlThirdPartyDetail.protectThirdPartyDetailForNew();
		}
	}
}
