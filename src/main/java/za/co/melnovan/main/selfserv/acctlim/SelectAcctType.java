/*
 * Asks the middle tier which of five account sub-systems the logged-on user's profile is linked
 * to, and records each as an on/off flag. It then either shows a modal dialog with one radio
 * button per sub-system, enabled only where the flag is set, or skips the dialog and opens the
 * single enabled sub-system directly. Either way, the chosen sub-system's panel replaces whatever
 * the parent MainFrame holds under the "User Accounts & Limits" header. The flags must be fetched
 * before the layout is built, because each radio getter reads its flag to set its enabled state.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.melnovan.main.Logonable;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

/**
 * Is responsible for asking the user to select the type of Account that should have their Maximum Transaction Limits change.
 */
public class SelectAcctType extends JDialog {
	private Log log = LogFactory.getInstance().getLogger(SelectAcctType.class.getName());

	private static final String TXT_TITLE = "Maintain User Accounts and Limits";

	private static final String TXT_HEADER_USER_ACCOUNTS = "User Accounts & Limits";
	private static final String TXT_HEADER = "Select sub-system:";

	
	private static final String TXT_GROUP_DOMESTIC = "Domestic Banking";

	private static final String TXT_GROUP_INTERNATIONAL = "International Banking";

	private static final String TXT_RB_STATEMENTS = "Statements";

	private static final String TXT_RB_SSVS = "Same Day Value Transfers (SSVS) & Own Transfers";
	private static final String TXT_RB_BEFT = "Bulk Transfers (BEFT)";
	private static final String TXT_RB_NAEDO = "Non Authenticated Early Debit Orders (NAEDO)";

	private static final String TXT_RB_INTERNATIONAL = "International Banking (includes statements)";

	private static final String TXT_BTN_SELECT = "Select";
	private static final String TXT_BTN_CANCEL = "Cancel";
	
	
	/**
	 * Used both as the number of values asked of the middle-tier reply and as the exact size the
	 * first reply row must have. Its entries are read in this order: statements, SSVS/own, BEFT,
	 * NAEDO, international.
	 */
	static final int SUBSYSTEM_PROFILE_DATA_COUNT = 5;
	Logonable logonable;
	JFrame parentFrame;

	/**
	 * Reset to null at the start of each retrieval; only its first element is read.
	 */
	Vector subsystemProfileData = null;
	private String lastError = "";

	/**
	 * The flags start false and are only assigned when a retrieval returns a five-entry row. After
	 * a failed call or a row of another size, they keep their previous values, which are all false
	 * on a first call.
	 */
	private boolean isStatements = false;
	private boolean isSSVS = false;
	private boolean isBEFT = false;
	private boolean isNAEDO = false;
	private boolean isICM = false;
	
	/**
	 * Each radio button is created lazily by its getter, so it is built only once however often
	 * the getter runs.
	 */
	private SBRadioButton rbStatements = null;

	private SBRadioButton rbSSVS = null;

	private SBRadioButton rbBEFT = null;

	private SBRadioButton rbNAEDO = null;

	private SBRadioButton rbInternational = null;

	private SBButton btnSelect = null;
	private SBButton btnCancel = null;
	
	private static final long serialVersionUID = 7269796495653246136L;
	

	/**
	 * parentFrame must in practice be a MainFrame, because both the Select handler and the
	 * single-option path cast it to one.
	 */
	public SelectAcctType(Logonable logonable, JFrame parentFrame) {
		super();

		setTitle(TXT_TITLE);

		this.logonable = logonable;
		this.parentFrame = parentFrame;
	}

	/**
	 * Shows the selection dialog if more than one sub-system is enabled, otherwise opens the only option directly.
	 */
	public void invoke() throws Exception {
		// This call must come first, since buildLayout calls the radio getters, which copy the
		// flags into each button's enabled state.
		retrieveListOfSubSystemsLinkedToUserProfile();

		buildLayout();
		setDialogImage(SelectAcctType.this);
		// A count of zero also goes to fireOnlyOption, where no branch matches, so no panel opens
		// and no dialog appears.
		if (getEnabledOptionCount() > 1) {
			setVisible(true);
		} else {
			fireOnlyOption();
		}

	}

	private void setDialogImage(JDialog instance) {
		try {
			instance.setIconImage(SbUiUtil.getSplash("wpshld.gif"));
		} catch (MalformedURLException e) {
			log.error(e);
		}
	}

	/**
	 * Showing makes the dialog modal, so the caller blocks until Select or Cancel hides it. It is
	 * then centred on screen; for example, a 1920x1080 screen and a 400x300 dialog give the
	 * location (760, 390).
	 */
	public void setVisible(boolean value) {
		if (value) {
			setModal(true);
			pack();
			Dimension scrn = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dlg = getSize();
			this.setLocation((scrn.width - dlg.width) / 2, (scrn.height - dlg.height) / 2);
		}

		super.setVisible(value);

	}

	/**
	 * Lays out four stacked rows: header, domestic box, international box and buttons. The 0.8 and
	 * 0.2 weighty values give the domestic box most of any extra height.
	 */
	private void buildLayout() throws Exception {

		Insets loosePadding = new Insets(10, 5, 5, 5);

		JPanel layout = new JPanel(new GridBagLayout());
			SBLabel header = new SBLabel(TXT_HEADER);
			layout.add(header, new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, loosePadding, 0, 0));
		
			// Add the groupbox for domestic banking sub-systems.
			SBGroupBox domesticGroup = new SBGroupBox(TXT_GROUP_DOMESTIC);
				// One button group spans both boxes, so at most one of the five sub-systems can be
				// selected across domestic and international together.
				SBButtonGroup buttonGroup = new SBButtonGroup();
			domesticGroup.setLayout(new GridLayout(0, 1));

				domesticGroup.add(getRbStatements());
					buttonGroup.add(getRbStatements());
				domesticGroup.add(getRbSSVS());
				buttonGroup.add(getRbSSVS());
				
				domesticGroup.add(getRbBEFT());
				buttonGroup.add(getRbBEFT());
				domesticGroup.add(getRbNAEDO());
				buttonGroup.add(getRbNAEDO());
			layout.add(domesticGroup, new GridBagConstraints(0, 1, 1, 1, 1, .8, GridBagConstraints.FIRST_LINE_START,
					GridBagConstraints.BOTH, loosePadding, 0, 0));
		
			// Add the groupbox for international banking sub-systems.
			SBGroupBox internationalGroup = new SBGroupBox(TXT_GROUP_INTERNATIONAL);
			internationalGroup.setLayout(new GridLayout(0, 1));
				internationalGroup.add(getRbInternational());
			buttonGroup.add(getRbInternational());
			layout.add(internationalGroup, new GridBagConstraints(0, 2, 1, 1, 1, .2, GridBagConstraints.FIRST_LINE_START,
					GridBagConstraints.BOTH, loosePadding, 0, 0));
			
			// Add buttons...
			JPanel buttons = new JPanel();
			buttons.setLayout(new GridBagLayout());
			// Add select button...	
			buttons.add(getBtnSelect(), new GridBagConstraints(0, 0, 1, 1, 1, 0
					, GridBagConstraints.LINE_START, GridBagConstraints.NONE
					, new Insets(0,0,0,0), 0, 0));
			
			// The glue and both buttons share cell (0,0). The LINE_START and LINE_END anchors push
			// Select to the left edge and Cancel to the right edge.
			buttons.add(Box.createHorizontalGlue(), new GridBagConstraints(0, 0, 1, 1, 1, 1
					, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL
					, new Insets(0,0,0,0), 0, 0));
			// Add cancel button...	
			buttons.add(getBtnCancel(), new GridBagConstraints(0, 0, 1, 1, 1, 0
					, GridBagConstraints.LINE_END, GridBagConstraints.NONE
					, new Insets(0,0,0,0), 0, 0));
		layout.add(buttons, new GridBagConstraints(0, 3, 1, 1, 1, 0, GridBagConstraints.FIRST_LINE_START,
				GridBagConstraints.HORIZONTAL, loosePadding, 0, 0));
		
		getContentPane().add(layout);

		// This runs after every component has been added, so the recursion reaches all nested
		// children.
		setAllComponentsToWhiteBg(this);

	}

	/**
	 * Traverse the given container and set the background colour (to WHITE). This is either called recursively to
	 * retrieve the lowest level of components in the container, or invoked on each container in isolation.
	 */
	public void setAllComponentsToWhiteBg(Container container) {
	   // Every child that is a Container is descended into first. Only the four listed types are
	   // recoloured; other containers are visited but keep their own background.
	   for (Component c : container.getComponents()) {
	      if (c instanceof Container) {
				setAllComponentsToWhiteBg((Container) c);
	      }
	      if (c instanceof JPanel ||
	            c instanceof SBGroupBox || 
	            c instanceof SBRadioButton ||
	            c instanceof SBCheckBox) {
	    	  c.setBackground(Color.WHITE);
	       }
	     }
	   }

	/**
	 * The enabled state is refreshed from the flag on every call, not just at creation, so a
	 * getter called after a new retrieval reflects the new flags.
	 */
	public SBRadioButton getRbStatements() {
		if (rbStatements == null) {
			rbStatements = new SBRadioButton(TXT_RB_STATEMENTS);
			addEnableSelectRadioButtonListener(rbStatements);
		}
		rbStatements.setEnabled(isStatements);
		return rbStatements;
	}

	public SBRadioButton getRbSSVS() {
		if (rbSSVS == null) {
			rbSSVS = new SBRadioButton(TXT_RB_SSVS);
			addEnableSelectRadioButtonListener(rbSSVS);
		}
		rbSSVS.setEnabled(isSSVS);
		return rbSSVS;
	}

	public SBRadioButton getRbBEFT() {
		if (rbBEFT == null) {
			rbBEFT = new SBRadioButton(TXT_RB_BEFT);
			addEnableSelectRadioButtonListener(rbBEFT);
		}
		rbBEFT.setEnabled(isBEFT);
		return rbBEFT;
	}

	public SBRadioButton getRbNAEDO() {
		if (rbNAEDO == null) {
			rbNAEDO = new SBRadioButton(TXT_RB_NAEDO);
			addEnableSelectRadioButtonListener(rbNAEDO);
		}
		rbNAEDO.setEnabled(isNAEDO);
		return rbNAEDO;
	}

	public SBRadioButton getRbInternational() {
		if (rbInternational == null) {
			rbInternational = new SBRadioButton(TXT_RB_INTERNATIONAL);
			addEnableSelectRadioButtonListener(rbInternational);
		}
		rbInternational.setEnabled(isICM);
		return rbInternational;
	}

	/**
	 * Select starts disabled and is only enabled by a radio button's action listener, so it cannot
	 * be pressed before a choice is made.
	 */
	public SBButton getBtnSelect() {
		if (btnSelect == null) {
			btnSelect = new SBButton(TXT_BTN_SELECT);
			btnSelect.setEnabled(false);
			btnSelect.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					btnSelect_actionPerformed(evt);
				}
			});
		}
		return btnSelect;
	}

	public SBButton getBtnCancel() {
		if (btnCancel == null) {
			btnCancel = new SBButton(TXT_BTN_CANCEL);
			btnCancel.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					btnCancel_actionPerformed(evt);
				}
			});
		}
		return btnCancel;
	}
	
	/**
	 * Enables the select button once the given radio button is chosen.
	 */
	private void addEnableSelectRadioButtonListener(SBRadioButton component) {
		component.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				getBtnSelect().setEnabled(true);
			}
		});
	}

	/**
	 * The current panel under the header is removed before the new one is added, so only one
	 * sub-system panel sits there. The checks run BEFT, NAEDO, SSVS, statements, then
	 * international; the shared button group allows at most one to be selected. If an exception
	 * occurs, the error is shown and the dialog stays open, because the hide step is skipped.
	 */
	void btnSelect_actionPerformed(ActionEvent evt) {
		try {
			MainFrame mf = (MainFrame) parentFrame;
			mf.removeSBPanel(TXT_HEADER_USER_ACCOUNTS);
			if (getRbBEFT().isSelected()) {
				mf.addSBPanel(new BeftNaedMenu(logonable, parentFrame, "SUBBEFT"), TXT_HEADER_USER_ACCOUNTS);
			} else if (getRbNAEDO().isSelected()) {
				mf.addSBPanel(new BeftNaedMenu(logonable, parentFrame, "SUBNAED"), TXT_HEADER_USER_ACCOUNTS);
			} else if (getRbSSVS().isSelected()) {
				mf.addSBPanel(new SsvsOwnMain(), TXT_HEADER_USER_ACCOUNTS);
			} else if (getRbStatements().isSelected()) {
				mf.addSBPanel(new StatMain(), TXT_HEADER_USER_ACCOUNTS);
			} else if (getRbInternational().isSelected()) {
				mf.addSBPanel(new ICMMain(), TXT_HEADER_USER_ACCOUNTS);
			}
			
			// Close this dialog.
			setVisible(false);

		} catch (Exception e) {
			e.printStackTrace();
			SBException.showError(e);
		}
	}

	/**
	 * Use case where only one sub-system has been enable for the user...
	 */
	private void fireOnlyOption() {
		// This uses the same order as the Select handler. Removal happens only inside a matched
		// branch, so when no flag is set the existing panel is left untouched.
		try {
			MainFrame mf = (MainFrame) parentFrame;
			if (isBEFT) {
				mf.removeSBPanel(TXT_HEADER_USER_ACCOUNTS);
				mf.addSBPanel(new BeftNaedMenu(logonable, parentFrame, "SUBBEFT"), TXT_HEADER_USER_ACCOUNTS);
			} else if (isNAEDO) {
				mf.removeSBPanel(TXT_HEADER_USER_ACCOUNTS);
				mf.addSBPanel(new BeftNaedMenu(logonable, parentFrame, "SUBNAED"), TXT_HEADER_USER_ACCOUNTS);
			} else if (isSSVS) {
				mf.removeSBPanel(TXT_HEADER_USER_ACCOUNTS);
				mf.addSBPanel(new SsvsOwnMain(), TXT_HEADER_USER_ACCOUNTS);
			} else if (isStatements) {
				mf.removeSBPanel(TXT_HEADER_USER_ACCOUNTS);
				mf.addSBPanel(new StatMain(), TXT_HEADER_USER_ACCOUNTS);
			} else if (isICM) {
				mf.removeSBPanel(TXT_HEADER_USER_ACCOUNTS);
				mf.addSBPanel(new ICMMain(), TXT_HEADER_USER_ACCOUNTS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			SBException.showError(e);
		}
	}

	/**
	 * Get list of subsystems to which user profile is linked. This method must be invoked first in order to ascertain
	 * which subsystems are enabled for the given user.
	 */
	public void retrieveListOfSubSystemsLinkedToUserProfile() {
		// The first element of the reply is read as a row of five strings, and only an exact "Y"
		// turns a flag on. For example, a row of "Y","N","Y","N","N" sets statements and BEFT,
		// giving a count of 2, so the dialog is shown. Errors are displayed but not rethrown, so
		// invoke carries on with whatever flags are set.
		subsystemProfileData = null;
		lastError = "";

		// Call the SB-API callMiddleTier to retrieve sub systems linked to USER PROFILE.
		try {
			subsystemProfileData = callMiddleTier(getSBParams()).getVectorOfValues(SUBSYSTEM_PROFILE_DATA_COUNT);
			Vector subSystemsVector = (Vector) subsystemProfileData.get(0);
			if (subSystemsVector.size() == SUBSYSTEM_PROFILE_DATA_COUNT) {
				String subsysStatTxt = (String) subSystemsVector.get(0);
				String subsysOwnSsvsTxt = (String) subSystemsVector.get(1);
				String subsysBEFTTxt = (String) subSystemsVector.get(2);
				String subsysNAEDOTxt = (String) subSystemsVector.get(3);
				String subsysICNTxt = (String) subSystemsVector.get(4);

				isStatements = subsysStatTxt.equals("Y");
				isSSVS = subsysOwnSsvsTxt.equals("Y");
				isBEFT = subsysBEFTTxt.equals("Y");
				isNAEDO = subsysNAEDOTxt.equals("Y");
				isICM = subsysICNTxt.equals("Y");
			}
		} catch (Exception e) {
			SBException.showError(e);
		}
	}

	/**
	 * This is done in order to work out whether the choose subsystem screen actually needs to be displayed or not.
	 * 
	 * @return the number of options enabled for the currently logged on user.
	 */
	public int getEnabledOptionCount() {
		// The result ranges from 0 to 5, one for each flag that is set.
		int subsystemCount = 0;
		if (this.isStatements) {
			subsystemCount++;
		}
		if (this.isSSVS) {
			subsystemCount++;
		}
		if (this.isBEFT) {
			subsystemCount++;
		}
		if (this.isNAEDO) {
			subsystemCount++;
		}
		if (this.isICM) {
			subsystemCount++;
		}
		return subsystemCount;
	}

	/**
	 * This is the normal way to perform SBAPI calls, using the SBAPI HTTP client.
	 */
	private SBData callMiddleTier(SBParams sbParams) throws Exception, IOException, ClassNotFoundException {
		// A new HTTP client is created for every call, aimed at the "SIGNONP" service name.
		SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
		SBData aData = (SBData) orbClient.getData(sbParams);
		return aData;
	}

	/**
	 * Prepare parameters to retrieve the subsystems which are linked to the user profile.
	 * 
	 * @return SBParams object.
	 */
	private SBParams getSBParams() {
		SBParams params = new SBParams();
		params.setMessageId("N SELFSERV RETRIEVE ACCOUNT SUB-SYSTEMS LINKED TO USER PROFILE");
		String user = SBUser.getUser();
		String admCode = SBUser.getOperID();

		// Pack the up to 5 character variables
		String packedUser = SBUtils.formatString(user, 0, 5);
		String packedAdmCode = SBUtils.formatString(admCode, 0, 5);
		String packedUserCode = SBUtils.formatString(user, 0, 5);

		params.addParam("ADMIN-USER-C", packedUser);
		params.addParam("ADMIN-C", packedAdmCode);
		params.addParam("USER-C", packedUserCode);
		return params;
	}
	
	/**
	 * Cancel only hides the dialog; the parent frame's panels are left as they were.
	 */
	void btnCancel_actionPerformed(ActionEvent evt) {
		setVisible(false);
	}

}
