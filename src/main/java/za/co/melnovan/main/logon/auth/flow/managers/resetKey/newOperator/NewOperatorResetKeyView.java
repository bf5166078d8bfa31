/*
 * Swing panel for entering and confirming a new operator reset key under a read-only operator ID.
 * jbInit styles the inherited ID field and two password fields and builds image buttons. It then
 * wires the fields and buttons to the controller and lays out six rows in a GridBagLayout. The
 * controller reads the trimmed keys, toggles OK through enableBtnOK and clears the fields after
 * each submit. The flow manager calls preparePanel each time the panel is shown.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.newOperator;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.panel.SignInPanel;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.validation.control.VerifyPasswordField;

public class NewOperatorResetKeyView extends SignInPanel {

	// ======attributes
	private static final long serialVersionUID = -3172798891343128346L;
	/**
	 * Must be set before jbInit, because addListeners hands it to the fields and buttons.
	 */
	private NewOperatorResetKeyController controller;
	private static final String TITLE_NEW_OPERATOR_RESET_KEY_LOAD = "New operator reset key";
	private static final String NEW_OPERATOR_RESET_KEY_LOAD_MSG = "<html><p align='center'>Please create a reset key. You will use this reset key </p><p align='center'>when performing system access changes. The reset key</p><p align='center'>needs to be easy to remember</p></html>";
	private JLabel title = new JLabel(TITLE_NEW_OPERATOR_RESET_KEY_LOAD);
	private JLabel message = new JLabel(NEW_OPERATOR_RESET_KEY_LOAD_MSG);

	private VerifyPasswordField txtPasswordResetKey = new VerifyPasswordField();
	private VerifyPasswordField txtPasswordRetypeResetKey = new VerifyPasswordField();
	private SBButton btnOK = new SBButton();
	private SBButton btnCancel = new SBButton();
	// ======end attributes

	// ======constructor
	public NewOperatorResetKeyView(NewOperatorResetKeyController controller) {
		this.controller = controller;
		// Runs after the controller is stored; otherwise the listeners would be registered against
		// a null controller.
		jbInit();
	}

	private void jbInit() {
		txtOperatorID.setForeground(SignInConst.COLOR_DEFAULT);
		txtOperatorID.setFont(SignInConst.FONT_DEFAULT);
		txtOperatorID.setPreferredSize(SignInConst.DIM_TXF);
		txtOperatorID.setMaximumSize(SignInConst.DIM_TXF);
		// The operator ID field takes 4 to 5 characters, though it is only ever filled by
		// preparePanel.
		txtOperatorID.setMinLength(4);
		txtOperatorID.setMaxLength(5);
		txtOperatorID.setBorder(BorderFactory.createTitledBorder("Operator ID"));
		// Disabled and non-editable, so the ID is display only.
		txtOperatorID.setEnabled(false);
		txtOperatorID.setEditable(false);
		txtOperatorDisable();
		
		txtPasswordResetKey.setFont(SignInConst.FONT_DEFAULT);
		txtPasswordResetKey.setBorder(BorderFactory.createTitledBorder("New operator reset key"));
		// Each key field is limited to 3 to 8 characters.
		txtPasswordResetKey.setMaxLength(8);
		txtPasswordResetKey.setMinLength(3);
		txtPasswordResetKey.setForeground(SignInConst.COLOR_DEFAULT);
		txtPasswordResetKey.setPreferredSize(SignInConst.DIM_TXF);
		txtPasswordResetKey.setMinimumSize(SignInConst.DIM_TXF);

		txtPasswordRetypeResetKey.setForeground(SignInConst.COLOR_DEFAULT);
		txtPasswordRetypeResetKey.setFont(SignInConst.FONT_DEFAULT);
		txtPasswordRetypeResetKey.setBorder(BorderFactory.createTitledBorder("Confirm operator reset key"));
		txtPasswordRetypeResetKey.setMaxLength(8);
		txtPasswordRetypeResetKey.setMinLength(3);
		txtPasswordRetypeResetKey.setPreferredSize(SignInConst.DIM_TXF);
		txtPasswordRetypeResetKey.setMinimumSize(SignInConst.DIM_TXF);

		// These replace the buttons made at declaration; listeners are added later in
		// addListeners, so they attach to these image buttons.
		btnOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_continue.png"));
		btnCancel = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));

		btnOK.setForeground(SignInConst.EMPTY_COLOR);
		btnOK.setBackground(SignInConst.EMPTY_COLOR);
		btnOK.setBorder(null);
		btnOK.setOpaque(false);
		btnOK.setContentAreaFilled(false);
		btnOK.setFont(SignInConst.FONT_DEFAULT);
		btnOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		// OK starts disabled until a key release finds the fields valid.
		enableBtnOK(false);

		btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		btnCancel.setBorder(null);
		btnCancel.setOpaque(false);
		btnCancel.setContentAreaFilled(false);
		btnCancel.setFont(SignInConst.FONT_DEFAULT);
		btnCancel.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);

		title.setFont(new Font("Helvetica", Font.PLAIN, 20));
		title.setForeground(Color.black);
		message.setFont(new Font("Helvetica", Font.PLAIN, 12));
		message.setForeground(Color.gray);
		
		setFieldProperties(txtPasswordResetKey, 3);
		setFieldProperties(txtPasswordRetypeResetKey, 3);
		setAlignmentX(0.5F);
		setBackground(SignInConst.EMPTY_COLOR);
		setLayout(new GridBagLayout());
		setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));

		addListeners();
		addComponentsToPanel();
	}

	// ======end constructor

	// ======methods

	public void enableBtnOK(boolean enable) {
		btnOK.setEnabled(enable);
	}

	public void preparePanel(String operatorID) {
		reset();
		txtOperatorID.setText(operatorID.toUpperCase());
	}

	private void addComponentsToPanel() {
		// One constraints object is reused and only gridy and insets change, so the components
		// stack in column 0: title, ID, message, key, confirmation, buttons in rows 0 to 5.
		GridBagConstraints gridBagConstraints00 = new GridBagConstraints();
		gridBagConstraints00.anchor = GridBagConstraints.NORTH;
		gridBagConstraints00.gridx = 0;
		gridBagConstraints00.gridy = 0;
		gridBagConstraints00.insets = new Insets(10, 10, 10, 10);
		add(title, gridBagConstraints00);

		gridBagConstraints00.gridy = 1;
		gridBagConstraints00.insets = new Insets(10, 10, 10, 10);
		add(txtOperatorID, gridBagConstraints00);
		
		gridBagConstraints00.gridy = 2;
		gridBagConstraints00.insets = new Insets(10, 10, 10, 10);
		add(message, gridBagConstraints00);

		gridBagConstraints00.gridy = 3;
		gridBagConstraints00.insets = new Insets(10, 10, 10, 10);
		add(txtPasswordResetKey, gridBagConstraints00);

		gridBagConstraints00.gridy = 4;
		// The last two rows have no bottom inset, which keeps the confirmation field close to the
		// buttons.
		gridBagConstraints00.insets = new Insets(10, 10, 0, 10);
		add(txtPasswordRetypeResetKey, gridBagConstraints00);

		gridBagConstraints00.gridy = 5;
		gridBagConstraints00.insets = new Insets(10, 10, 0, 10);
		// Cancel sits on the left and OK on the right, 120 pixels apart.
		add(createLine(btnCancel, Box.createHorizontalStrut(120), btnOK), gridBagConstraints00);
	}
	
	private void addListeners() {
		// Both fields get the key listener, so typing in either re-validates and Enter in either
		// can submit.
		txtPasswordResetKey.addKeyListener(controller);
		txtPasswordRetypeResetKey.addKeyListener(controller);

		btnOK.addActionListener(new ActionListener() {	
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.btnOK_actionPerformed(e);
			}
		});
		
		btnCancel.addActionListener(new ActionListener() {		
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.btnCancel_actionPerformed(e);
			}
		});
	}
	
	//In case of multiple life-cycles
	public void resetTextFields() {
		// Clears both keys and disables OK; the controller calls this after every OK and on
		// cancel.
		txtPasswordResetKey.setText("");
		txtPasswordRetypeResetKey.setText("");
		enableBtnOK(false);
	}
	
	//In case of multiple life-cycles
	public void reset() {
		// Unlike resetTextFields this only disables OK and keeps any typed text; preparePanel
		// calls it on every show.
		enableBtnOK(false);
	}
	
	public boolean isBtnOKEnabled() {
		return btnOK.isEnabled();
	}
	
	//To ensure correct focus on controlling flow manager
	public JComponent getFocusOn() {
		// Focus goes to the first key field, since the operator ID field is disabled.
		return txtPasswordResetKey;
	}

	//Getters
	public String getResetKey() {
		// Trimmed, so "  ab  " becomes "ab"; this value is both compared by the controller and
		// sent by the flow manager.
		return new String(txtPasswordResetKey.getPassword()).trim();
	}
	
	public String getConfirmResetKey() {
		// Trimmed the same way as the key, so the comparison treats both fields alike.
		return new String(txtPasswordRetypeResetKey.getPassword()).trim();
	}
	
	// ======end methods
}
