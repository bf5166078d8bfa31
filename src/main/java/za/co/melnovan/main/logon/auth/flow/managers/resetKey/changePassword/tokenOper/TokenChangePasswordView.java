/*
 * Builds the Swing form for loading a daily password. It holds a disabled operator ID, the reset
 * key, the new password and its retype, a six-digit numeric one-time pin, and Cancel and OK image
 * buttons. Key events from the inputs go to the controller, which switches OK on or off through
 * enableBtnOK. Button clicks are forwarded to the controller's handlers. preparePanel clears and
 * refills the form each time it is shown, and the getters return trimmed text to the controller
 * and the flow manager.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.changePassword.tokenOper;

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
import za.co.quabero.validation.control.VerifyTextField;

public class TokenChangePasswordView extends SignInPanel {

	private static final long serialVersionUID = -7314979450220603102L;
	public final static String TITLE_CHANGE_DAILY_PASSWORD = "Please enter your Daily Password";

	private TokenChangePasswordController controller;
	private JLabel title = new JLabel(TITLE_CHANGE_DAILY_PASSWORD);
	private VerifyPasswordField txtResetKey = new VerifyPasswordField();
	private VerifyPasswordField txtNewPassword = new VerifyPasswordField();
	private VerifyPasswordField txtRetypeNewPassword = new VerifyPasswordField();
	private VerifyTextField txtOtp = new VerifyTextField();

	private SBButton btnOK = new SBButton();
	private SBButton btnCancel = new SBButton();

	public TokenChangePasswordView(TokenChangePasswordController controller) {
		this.controller = controller;
		jbInit();
	}

	private void jbInit() {
		txtOperatorID.setForeground(SignInConst.COLOR_DEFAULT);
		txtOperatorID.setFont(SignInConst.FONT_DEFAULT);
		txtOperatorID.setPreferredSize(SignInConst.DIM_TXF);
		txtOperatorID.setMaximumSize(SignInConst.DIM_TXF);
		txtOperatorID.setMinLength(4);
		txtOperatorID.setMaxLength(5);
		txtOperatorID.setBorder(BorderFactory
				.createTitledBorder("Operator ID"));
		txtOperatorDisable();
		txtResetKey.setBorder(BorderFactory
				.createTitledBorder("Operator reset key"));

		txtNewPassword.setBorder(BorderFactory
				.createTitledBorder("New daily password"));
		txtRetypeNewPassword.setBorder(BorderFactory
				.createTitledBorder("Retype new daily password"));
		txtOtp.setBorder(BorderFactory
				.createTitledBorder("One Time Pin"));
		txtNewPassword.addKeyListener(controller);
		txtRetypeNewPassword.addKeyListener(controller);
		txtResetKey.addKeyListener(controller);
		txtOtp.addKeyListener(controller);
		// These replace the buttons made in the field initialisers. addListeners runs later in
		// jbInit, so the handlers are attached to the buttons that are actually placed on the
		// panel.
		btnOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_continue.png"));
		btnCancel  = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));
		btnOK.setForeground(SignInConst.EMPTY_COLOR);
		btnOK.setBackground(SignInConst.EMPTY_COLOR);
		btnOK.setBorderPainted(false);
		btnOK.setOpaque(false);
		btnOK.setContentAreaFilled(false);
		btnOK.setFont(SignInConst.FONT_DEFAULT);
		btnOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		// OK starts disabled, and only the controller's keyReleased, through validateAll, turns it
		// on.
		enableBtnOK(false);
		btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		btnCancel.setBorderPainted(false);
		btnCancel.setOpaque(false);
		btnCancel.setContentAreaFilled(false);
		btnCancel.setFont(SignInConst.FONT_DEFAULT);
		btnCancel.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		
		title.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 20));
		title.setForeground(Color.black);
		
		setFieldProperties(txtResetKey, 3);
		setFieldProperties(txtNewPassword, 6);
		setFieldProperties(txtRetypeNewPassword, 6);
		
		txtOtp.setForeground(SignInConst.COLOR_DEFAULT);
		txtOtp.setFont(SignInConst.FONT_DEFAULT);
		txtOtp.setPreferredSize(SignInConst.DIM_TXF);
		txtOtp.setMaximumSize(SignInConst.DIM_TXF);
		txtOtp.setMinLength(6);
		txtOtp.setMaxLength(6);
		txtOtp.setNumeric(true);
		txtOtp.addKeyListener(controller);
		txtOtp.setBorder(BorderFactory
				.createTitledBorder("One Time Pin"));
		
		this.setAlignmentX(0.5f);
		this.setBackground(SignInConst.EMPTY_COLOR);
		this.setLayout(new GridBagLayout());
		this.setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white,0,16));
		
		addListeners();
		
		addComponentsToPanel();

	}

	public void enableBtnOK(boolean enable) {
		btnOK.setEnabled(enable);
	}

	/**
	 * Clears every input and disables OK, then writes the operator ID in upper case, so a retry
	 * after a failed result starts from an empty form. operatorId must not be null, because
	 * toUpperCase is called on it; for example "ab12" is shown as "AB12".
	 */
	public void preparePanel(String operatorId) {
		reset();
		txtOperatorID.setText(operatorId.toUpperCase());
	}
	
	/**
	 * Stacks the components in one column, in grid rows 0 to 6, each anchored to the top of its
	 * cell. The reset key row has no side insets, while the others use 10 pixels. The last row
	 * places Cancel and OK side by side with a 120-pixel strut between them.
	 */
	private void addComponentsToPanel() {
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;
		
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(10, 10, 0, 10);
		add(title, c);
		
		c.gridy = 1;
		c.insets = new Insets(10, 10, 0, 10);
		add(txtOperatorID, c);

		c.gridy = 2;
		c.insets = new Insets(10, 0, 0, 0);
		add(txtResetKey, c);
		
		c.gridy = 3;
		c.insets = new Insets(10, 10, 0, 10);
		add(txtNewPassword, c);
		
		c.gridy = 4;
		c.insets = new Insets(10, 10, 0, 10);
		add(txtRetypeNewPassword, c);
		
		c.gridy = 5;
		c.insets = new Insets(10, 10, 0, 10);
		add(txtOtp, c);
		
		c.gridy = 6;
		c.insets = new Insets(20, 10, 0, 10);
		add(createLine(btnCancel, Box.createHorizontalStrut(120), btnOK), c);
	}
	/**
	 * Clicks go straight to the controller without checking isBtnOKEnabled; a disabled Swing
	 * button does not fire action events.
	 */
	private void addListeners(){
		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.btnOK_actionPerformed(e);
			}
		});
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.btnCancel_actionPerformed(e);
			}
		});
	}
	/**
	 * Resets all sign in fields
	 */
	public void reset() {
		// The operator ID is cleared as well, so preparePanel refills it after calling this.
		txtOperatorID.setText("");
		txtResetKey.setText("");
		txtNewPassword.setText("");
		txtRetypeNewPassword.setText("");
		txtOtp.setText("");
		enableBtnOK(false);
	}

	/**
	 * Returns if the OK button is enabled
	 * 
	 * @return boolean true if enabled
	 */
	public boolean isBtnOKEnabled() {
		return btnOK.isEnabled();
	}

	/**
	 * Returns the component on which focus is set when the panel is shown.
	 * 
	 * @return JComponent the component on which focus is set
	 */
	public JComponent getFocusOn() {
		// Focus starts on the reset key, the first input the operator types into, because the
		// operator ID is filled by preparePanel.
		return txtResetKey;
	}

	/**
	 * Returns the entered user password.
	 * 
	 * @return String the entered user password
	 */
	public String getNewPassword() {
		// The char array from getPassword is copied into a String and trimmed, so edge spaces are
		// ignored: "abc " and "abc" match in the controller's check.
		return new String(txtNewPassword.getPassword()).trim();
	}

	/**
	 * Returns the retype user password.
	 * 
	 * @return String the retype user password
	 */
	public String getConfirmPassword() {
		return new String(txtRetypeNewPassword.getPassword()).trim();
	}

	/**
	 * Returns the reset key .
	 * 
	 * @return String the reset key
	 */
	public String getResetKey() {
		return new String(txtResetKey.getPassword()).trim();
	}
	
	public String getOtp() {
		// The pin is read as plain text and trimmed in the same way as the password getters.
		return txtOtp.getText().trim();
	}
}
