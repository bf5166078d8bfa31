package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.tpfa.client.common.TpfaButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.common.TpfaHelp;
import za.co.quabero.tpfa.client.controller.TpfaGteeController;
import za.co.quabero.tpfa.client.util.TpfaUtils;

public class TpfaGteesClausesView extends SBDialog implements ActionListener {
	private SBPanel pnlClauses = new SBPanel();
	private SBPanel pnlCheckboxes = new SBPanel();
	private SBTextField paneStdMandatoryClause = new SBTextField();
	private SBLabel lblStandardClauses = new SBLabel("Standard Clauses");
	private SBLabel lblCustomClauses = new SBLabel("Custom Clauses");
	private SBCheckBox chbStdClause1 = new SBCheckBox();
	private SBCheckBox chbStdManClause1 = new SBCheckBox();
	private SBTextField txtCustomClause1 = new SBTextField();
	private SBTextField txtCustomClause2 = new SBTextField();
	private SBTextField txtCustomClause3 = new SBTextField();
	private SBTextField txtCustomClause4 = new SBTextField();
	private SBTextField txtCustomClause5 = new SBTextField();
	private GridBagLayout gridBagLayout1 = new GridBagLayout();
	public final static String TITLE_BAR = "Guarantee Clauses";
	private SBTitledBorder borderTitle = new SBTitledBorder(BorderFactory.createEtchedBorder(), "Clauses");

	private SBAccessButton btnSave = new SBAccessButton(TpfaConstants.SAVE);
	private SBButton btnCancel = new SBButton(TpfaConstants.CANCEL);
	private SBButton btnHelp = new SBButton(TpfaConstants.HELP);
	private AbstractButton buttons[] = { btnSave, btnCancel, btnHelp };
	protected TpfaButtonLayoutPanel pnlButtons = new TpfaButtonLayoutPanel(buttons);
	private HashMap clausesStoredInfo;
	private String action;
	private TpfaGteeController controller;
	// used to distingish between the types of keys to extract from the clauses
	// map
	public final static String MANDATORY_CLAUSE_1 = "Mandatory Clause 1";// the first standard mandatory clause
	public final static String OPTIONAL_MAN_CLAUSE_1_SELECTED = "Optional Mandatory Clause 1 Selected";// if the first standard mandatory clause is selected - true or false
	public final static String OPTIONAL_CLAUSE_1 = "Optional Clause 1";// the first standard check box item
	public final static String OPTIONAL_CLAUSE_1_SELECTED = "Optional Clause 1 Selected";// if the first standard check box item is selected - true or false
	public final static String CUSTOM_CLAUSE_1 = "Custom Clause 1";// first custom clause
	public final static String CUSTOM_CLAUSE_2 = "Custom Clause 2";// second custom clause
	public final static String CUSTOM_CLAUSE_3 = "Custom Clause 3";// third custom clause
	public final static String CUSTOM_CLAUSE_4 = "Custom Clause 4";// fourth custom clause
	public final static String CUSTOM_CLAUSE_5 = "Custom Clause 5";// fifth custom clause

	private HashMap state; // used to store the current values for the clauses
							// when the save button has been pressed
	private boolean flag;
	private Log log = LogFactory.getInstance().getLogger(TpfaGteesClausesView.class.getName());

	public TpfaGteesClausesView(TpfaGteeController controller, HashMap clausesStoredInfo, HashMap details,
			String action, boolean flag) {
		// The dialog is modal and setupFrame() ends with setVisible(true), so the constructor does
		// not return until the dialog is hidden. Any exception during setup is printed and leaves
		// the dialog partly built.
		super(Session.getMainFrame(), TITLE_BAR, true);

		try {
			this.clausesStoredInfo = clausesStoredInfo;
			this.action = action;
			this.controller = controller;
			this.flag = flag;

			// The access token is set before layout, so the save button is built with its access
			// path in place.
			setupAccessPaths();
			initialiseDefaultFields();
			initialiseClauses(details);
			setupFrame();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param clausesStoredInfo
	 * @param details
	 * @param action
	 */
	public TpfaGteesClausesView(HashMap clausesStoredInfo, HashMap details, String action) {
		try {
			this.clausesStoredInfo = clausesStoredInfo;
			this.action = action;
			extractMandatoryClause(details);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method lays out the clauses list panel
	 * 
	 */
	protected void layoutComponents() {
		setupCheckboxes();
		setupOptionaMan();
		setupClauses();
		addListeners();
	}

	private void addListeners() {
		btnSave.addActionListener(this);
		btnCancel.addActionListener(this);
		btnHelp.addActionListener(this);
	}

	/**
	 * extract the mandatory clause from the list and replace the place holders
	 * with the values.
	 * 
	 */
	private void extractMandatoryClause(HashMap details) {
		log.debug("extract Man");
		String status = (String) this.clausesStoredInfo.get("Status");
		log.debug("extractMandatoryClause status - " + status);
		// The placeholders are only filled while the status is null, "Draft", "Guarantee Request
		// Approved" or "Guarantee Requested". For any other status the stored clause text is shown
		// as it stands.
		if (status == null || status.equals("Draft") || status.equals("Guarantee Request Approved")
				|| status.equals("Guarantee Requested")) {
			String mandatoy = (String) (String) this.clausesStoredInfo.get(MANDATORY_CLAUSE_1);
			log.debug(MANDATORY_CLAUSE_1 + " - " + clausesStoredInfo.get(MANDATORY_CLAUSE_1));
			// Splitting on "<" puts the text between placeholders at even indexes, so the
			// mandatory clause needs at least two "<" characters or origMan[2] and origMan[4] are
			// out of range. For "A <p> B <s> C <b>" the parts are "A ", "p> B ", "s> C ", "b>",
			// and only the part after the fourth "<" is read.
			String origMan[] = mandatoy.split("<");
			// Any text after the last "<" is dropped and the purchaser name always ends the
			// clause. A missing detail prints as "null".
			String newMan = origMan[0] + details.get("Property Description") + origMan[2] + details.get("Seller Name")
					+ origMan[4] + details.get("Purchaser Name");
			setStdMandatoryClause(newMan);
		} else {
			setStdMandatoryClause((String) this.clausesStoredInfo.get(MANDATORY_CLAUSE_1));
		}

	}

	/**
	 * get the fields from the map and set them on the view
	 * 
	 */
	private void initialiseClauses(HashMap details) {
		setFields(this.clausesStoredInfo, details);

		// In "ADD" mode the fields stay enabled. "Status change", "APP" and "REL" are read only,
		// "MOD" follows the flag, and any other action leaves the fields as they are.
		if (!action.equals("ADD")) {
			if (action.equals("Status change") || (action.equals("APP")) || (action.equals("REL"))) {
				enableScreen(false);
			} else if (action.equals("MOD")) {
				enableScreen(flag);
			}
		}
	}

	protected void enableScreen(boolean enabled) {
		chbStdManClause1.setEnabled(enabled);
		chbStdClause1.setEnabled(enabled);
		txtCustomClause1.setEnabled(enabled);
		txtCustomClause2.setEnabled(enabled);
		txtCustomClause3.setEnabled(enabled);
		txtCustomClause4.setEnabled(enabled);
		txtCustomClause5.setEnabled(enabled);
		// Disabled fields are shown grey. Fields enabled again get the default text field
		// background back.
		Color bg = enabled ? new SBTextField().getBackground() : Color.LIGHT_GRAY;
		txtCustomClause1.setBackground(bg);
		txtCustomClause2.setBackground(bg);
		txtCustomClause3.setBackground(bg);
		txtCustomClause4.setBackground(bg);
		txtCustomClause5.setBackground(bg);

		// The save button is hidden rather than disabled, so a read-only screen offers only cancel
		// and help.
		btnSave.setVisible(enabled);

	}

	/**
	 * This method setups the clauses panel for this view
	 * 
	 */
	protected void setupClauses() {
		pnlClauses.setLayout(gridBagLayout1);
		pnlClauses.setBorder(borderTitle);

		paneStdMandatoryClause.setEditable(false);
		paneStdMandatoryClause.setBackground(new SBLabel().getBackground());

		pnlClauses.add(lblStandardClauses, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(0, 3, 0, 0), 0, 0));

		// The mandatory clause field is 725 pixels wider and 10 taller than its preferred size,
		// because the mandatory checkbox sits inside it.
		pnlClauses.add(paneStdMandatoryClause, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 3, 0, 0), 725, 10));
		pnlClauses.add(pnlCheckboxes, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(7, 3, 0, 0), 0, 0));

		pnlClauses.add(lblCustomClauses, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(20, 3, 0, 0), 0, 0));

		pnlClauses.add(txtCustomClause1, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(2, 3, 0, 0), 725, 0));
		pnlClauses.add(txtCustomClause2, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(2, 3, 0, 0), 725, 0));
		pnlClauses.add(txtCustomClause3, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(2, 3, 0, 0), 725, 0));
		pnlClauses.add(txtCustomClause4, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(2, 3, 0, 0), 725, 0));
		pnlClauses.add(txtCustomClause5, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(2, 3, 0, 0), 725, 0));

		pnlClauses.add(pnlButtons, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(170, 0, 0, 0), 400, 0));
	}

	/**
	 * This method creates the panel the contains the check boxes for the
	 * optional clauses
	 * 
	 */
	protected void setupCheckboxes() {
		pnlCheckboxes.setLayout(new GridLayout(0, 1));
		pnlCheckboxes.add(chbStdClause1);
	}

	/**
	 * This method addes the compulsory mandatory clauses check boxes
	 * 
	 */
	protected void setupOptionaMan() {
		// The mandatory clause text lives on chbStdManClause1, which is placed inside the
		// read-only text field, not in the field's own text.
		paneStdMandatoryClause.setLayout(new GridLayout(0, 1));
		paneStdMandatoryClause.add(chbStdManClause1);
	}

	/**
	 * This method initializes the user interface for the clauses screen
	 * 
	 */
	protected void setupFrame() {
		layoutComponents();

		getContentPane().setLayout(new BorderLayout());
		SBPanel east = new SBPanel();
		east.setSize(5, 0);
		SBPanel west = new SBPanel();
		west.setSize(15, 0);
		SBPanel north = new SBPanel();
		north.setSize(0, 15);
		SBPanel south = new SBPanel();
		south.setSize(0, 15);

		getContentPane().add(pnlClauses, BorderLayout.CENTER);
		getContentPane().add(east, BorderLayout.EAST);
		getContentPane().add(west, BorderLayout.WEST);
		getContentPane().add(south, BorderLayout.SOUTH);
		getContentPane().add(north, BorderLayout.NORTH);

		setTitle(TITLE_BAR);
		setSize(800, 490);
		setResizable(false);

		// This must run after every panel is added, because it only whitens SBPanels already in
		// the tree. It recurses first, so nested panels are reached as well.
		setAllComponentsToWhiteBg(this);
		Dimension dm = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = this.getSize();
		// Centres the dialog on the screen. With an 800 by 490 dialog on a 1920 by 1080 screen it
		// is placed at (560, 295).
		this.setLocation((dm.width - size.width) / 2, (dm.height - size.height) / 2);
		setVisible(true);
		repaint();
	}

	private void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();
		for (Component component : components) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof SBPanel) {
				component.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * This method refreshes the clauses for the given action and shows or hides
	 * the screen
	 * 
	 * @param details
	 * @param visible
	 * @param action
	 * @param flag
	 */
	public void showScreen(HashMap details, boolean visible, String action, boolean flag) {
		if (action.equals("ADD") || action.equals("MOD")) {
			// if there is a state then the clauses screen has been set and
			// screen should
			// retain those values on redisplay
			if (state == null) {
				clear();
				extractMandatoryClause(details);// the mandatory clauses should
												// not be set by the user
			} else {
				setFields(state, details);
			}
			enableScreen(flag);
		}

		else if (action.equals("Status change") || (action.equals("APP")))
			;
		else if (action.equals("REL"))
			;

		setVisible(visible);
	}

	/**
	 * clear the fields on the display
	 * 
	 */
	public void clear() {
		// A missing or non-"true" stored value gives an unchecked box, because Boolean parsing
		// treats anything other than "true", ignoring case, as false.
		chbStdManClause1.setSelected(new Boolean((String) this.clausesStoredInfo.get(OPTIONAL_MAN_CLAUSE_1_SELECTED))
				.booleanValue());
		chbStdClause1.setSelected(new Boolean((String) this.clausesStoredInfo.get(OPTIONAL_CLAUSE_1_SELECTED))
				.booleanValue());
		txtCustomClause1.setText("");
		txtCustomClause2.setText("");
		txtCustomClause3.setText("");
		txtCustomClause4.setText("");
		txtCustomClause5.setText("");

	}

	/**
	 * set the fields on the form. these would come from the map
	 * 
	 * @param clauses
	 * @param details
	 */
	public void setFields(HashMap clauses, HashMap details) {
		// The mandatory clause is always rebuilt from clausesStoredInfo, whichever map is passed
		// as clauses.
		extractMandatoryClause(details);
		setStdOptionalManClause(
				new Boolean((String) (String) clauses.get(OPTIONAL_MAN_CLAUSE_1_SELECTED)).booleanValue());

		// get the stored values for the clause
		setStdOptionalClause((String) (String) clauses.get(OPTIONAL_CLAUSE_1),
				new Boolean((String) (String) clauses.get(OPTIONAL_CLAUSE_1_SELECTED)).booleanValue());

		setCustomClause1((String) clauses.get(CUSTOM_CLAUSE_1));
		setCustomClause2((String) clauses.get(CUSTOM_CLAUSE_2));
		setCustomClause3((String) clauses.get(CUSTOM_CLAUSE_3));
		setCustomClause4((String) clauses.get(CUSTOM_CLAUSE_4));
		setCustomClause5((String) clauses.get(CUSTOM_CLAUSE_5));
	}

	/**
	 * set the text and selection for the optional clause check box
	 * 
	 */
	public void setStdOptionalClause(String text, Boolean flag) {
		log.debug("set optional clause" + text);
		chbStdClause1.setText(text);
		chbStdClause1.setSelected(flag);
	}

	/**
	 * set the mandatory clauses the user are not allowed to make modifications
	 * to them
	 * 
	 * */
	private void setStdMandatoryClause(String text) {
		chbStdManClause1.setText(text);
	}

	/**
	 * set the selection for the check box accompaying the optional mandatory
	 * clause
	 * 
	 */
	private void setStdOptionalManClause(Boolean flag) {
		chbStdManClause1.setSelected(flag);
	}

	/**
	 * set the data for custom clause 1
	 * 
	 */
	private void setCustomClause1(String text) {
		txtCustomClause1.setText(text);
	}

	/**
	 * set the data for custom clause 2
	 * 
	 */
	private void setCustomClause2(String text) {
		txtCustomClause2.setText(text);
	}

	/**
	 * set the data for custom clause 3
	 * 
	 */
	private void setCustomClause3(String text) {
		txtCustomClause3.setText(text);
	}

	/**
	 * set the data for custom clause 4
	 * 
	 */
	private void setCustomClause4(String text) {
		txtCustomClause4.setText(text);
	}

	/**
	 * set the data for custom clause 5
	 * 
	 */
	private void setCustomClause5(String text) {
		txtCustomClause5.setText(text);
	}

	/**
	 * build the parameters for the view
	 * 
	 */
	public HashMap buildParams() {
		HashMap params = new HashMap();

		// the displayed text already holds the mandatory clause
		params.put(MANDATORY_CLAUSE_1, this.chbStdManClause1.getText());

		params.put(OPTIONAL_MAN_CLAUSE_1_SELECTED, new Boolean(chbStdManClause1.isSelected()).toString());
		params.put(OPTIONAL_CLAUSE_1, chbStdClause1.getText());
		params.put(OPTIONAL_CLAUSE_1_SELECTED, new Boolean(chbStdClause1.isSelected()).toString());

		params.put(CUSTOM_CLAUSE_1, txtCustomClause1.getText().trim());
		params.put(CUSTOM_CLAUSE_2, txtCustomClause2.getText().trim());
		params.put(CUSTOM_CLAUSE_3, txtCustomClause3.getText().trim());
		params.put(CUSTOM_CLAUSE_4, txtCustomClause4.getText().trim());
		params.put(CUSTOM_CLAUSE_5, txtCustomClause5.getText().trim());

		return params;
	}

	private void save() {
		if (validateClauses()) {
			TpfaUtils.showMessageDialog(
					"Please note that any interest calculation clauses captured on this screen will not be included in the payment amounts.\nPlease make use of the Interest Detail window to capture these clauses.",
					"Information");

			HashMap params = buildParams();
			// The saved map is kept so that later showScreen calls in "ADD" or "MOD" redisplay
			// these values instead of the defaults.
			state = params;
			controller.updateViewWithClauses(params, action);

			setVisible(false);
		}
	}

	private void cancel() {
		if (action.equals("ADD")) {
			// The dialog only closes when the first option, index 0, is chosen.
			if (TpfaUtils.showOptionsDialog("All details will be lost. Are you sure that you wish to cancel?",
					"Message") == 0) {
				setVisible(false);
			}
		} else if (action.equals("MOD")) {
			// In "MOD" mode the user is only asked to confirm when the flag allowed editing.
			// Read-only modification closes without asking.
			if (this.flag) {
				{
					if (TpfaUtils.showOptionsDialog("All details will be lost. Are you sure that you wish to cancel?",
							"Message") == 0) {
						setVisible(false);
					}
				}
			} else {
				setVisible(false);
			}
		} else if (action.equals("Status change") || action.equals("APP") || action.equals("REL")) {
			setVisible(false);
		}
	}

	private void help() {
		TpfaHelp.getHelp("Guarantee Clauses");
	}

	protected void setupAccessPaths() {
		btnSave.setAccessToken(new AccessToken("TPFAGTEELISTADD"));
	}

	public void actionPerformed(ActionEvent a) {
		if (a.getSource() == btnCancel) {
			cancel();
		}
		if (a.getSource() == btnHelp) {
			help();
		}
		if (a.getSource() == btnSave) {
			save();
		}
	}

	private void initialiseDefaultFields() throws ParseException {
		paneStdMandatoryClause.setMaxLength(250);
		txtCustomClause1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		txtCustomClause1.setMaxLength(250);
		txtCustomClause2.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		txtCustomClause2.setMaxLength(250);
		txtCustomClause3.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		txtCustomClause3.setMaxLength(250);
		txtCustomClause4.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		txtCustomClause4.setMaxLength(250);
		txtCustomClause5.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
		txtCustomClause5.setMaxLength(250);

	}

	/**
	 * before saving
	 * 
	 * no custom clause may be longer than 250 characters
	 * 
	 * */
	private boolean validateClauses() {

		// Moves focus to the active window, which makes any field still being edited commit its
		// text before the lengths are read.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow().requestFocus();
		String errorMessage = "Special characters are not allowed in custom clauses. Please verify and correct.";
		// The lengths are checked after trimming, so spaces around the text do not count toward
		// the 250 limit. Only the first field that is too long is reported.
		if (txtCustomClause1.getText().trim().length() > 250) {
			TpfaUtils.showMessageDialog("TOO LONG 1", "Error");
			txtCustomClause1.requestFocus();
			return false;
		} else if (txtCustomClause2.getText().trim().length() > 250) {
			TpfaUtils.showMessageDialog("TOO LONG 2 ", "Error");
			txtCustomClause2.requestFocus();
			return false;
		} else if (txtCustomClause3.getText().trim().length() > 250) {
			TpfaUtils.showMessageDialog("TOO LONG 3", "Error");
			txtCustomClause3.requestFocus();
			return false;
		} else if (txtCustomClause4.getText().trim().length() > 250) {
			TpfaUtils.showMessageDialog("TOO LONG 4", "Error");
			txtCustomClause4.requestFocus();
			return false;
		} else if (txtCustomClause5.getText().trim().length() > 250) {
			TpfaUtils.showMessageDialog("TOO LONG 5", "Error");
			txtCustomClause5.requestFocus();
			return false;
		} else
			return true;
	}
}
