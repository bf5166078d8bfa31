/*
 * Builds the Swing panel for changing the daily password: a title, a disabled operator ID field,
 * old, new and retyped password fields, and a cancel/continue button row, stacked in one GridBag
 * column. Key events from the three password fields and both button clicks go to the controller,
 * which reads the trimmed values back through the getters. reset and preparePanel clear the fields
 * and keep OK disabled until validation passes.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.changePassword.passwordOper;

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

public class ChangePasswordView extends SignInPanel {
	private static final long serialVersionUID = 8481095648664179323L;
	public static final String TITLE_CHANGE_DAILY_PASSWORD = "Change daily password";
	private ChangePasswordController controller;
	private JLabel title = new JLabel("Change daily password");
	private VerifyPasswordField txtOldPassword = new VerifyPasswordField();
	private VerifyPasswordField txtNewPassword = new VerifyPasswordField();
	private VerifyPasswordField txtRetypeNewPassword = new VerifyPasswordField();
	private SBButton btnOK = new SBButton();
	private SBButton btnCancel = new SBButton();

	public ChangePasswordView(ChangePasswordController controller) {
		// Set before jbInit, which registers the controller on the password fields and buttons.
		this.controller = controller;
		jbInit();
	}

	private void jbInit() {

		initTxtOperId();
		txtOperatorDisable();

		txtOldPassword.setBorder(BorderFactory.createTitledBorder("Old daily password"));
		txtNewPassword.setBorder(BorderFactory.createTitledBorder("New daily password"));
		txtRetypeNewPassword.setBorder(BorderFactory.createTitledBorder("Retype new daily password"));

		// Only the three password fields are wired to the controller, so only they trigger
		// revalidation.
		txtNewPassword.addKeyListener(controller);
		txtRetypeNewPassword.addKeyListener(controller);
		txtOldPassword.addKeyListener(controller);

		// The buttons are replaced by image buttons before listeners are added and OK is disabled,
		// so those steps act on the buttons that are actually laid out.
		btnOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_continue.png"));
		btnCancel = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));

		btnOK.setForeground(SignInConst.EMPTY_COLOR);
		btnOK.setBackground(SignInConst.EMPTY_COLOR);
		btnOK.setBorderPainted(false);
		btnOK.setOpaque(false);
		btnOK.setContentAreaFilled(false);
		btnOK.setFont(SignInConst.FONT_DEFAULT);
		btnOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);

		enableBtnOK(false);

		btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		btnCancel.setBorderPainted(false);
		btnCancel.setOpaque(false);
		btnCancel.setContentAreaFilled(false);
		btnCancel.setFont(SignInConst.FONT_DEFAULT);
		btnCancel.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);

		title.setFont(new Font("Helvetica", 0, 20));
		title.setForeground(Color.black);

		setFieldProperties(txtOldPassword, 6);
		setFieldProperties(txtNewPassword, 6);
		setFieldProperties(txtRetypeNewPassword, 6);

		setAlignmentX(CENTER_ALIGNMENT);
		setBackground(SignInConst.EMPTY_COLOR);
		setLayout(new GridBagLayout());

		setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));

		addListeners();
		addComponentsToPanel();
	}

	public void enableBtnOK(boolean flag) {
		btnOK.setEnabled(flag);
	}

	/**
	 * reset() empties the operator ID too, so it is written back afterwards, upper-cased; a null
	 * ID throws.
	 */
	public void preparePanel(String operatorId) {

		reset();
		txtOperatorID.setText(operatorId.toUpperCase());
	}

	private void addComponentsToPanel() {

		// Fills rows 0 to 5 in column 0, each anchored north; the old-password row has no side
		// insets, unlike the others.
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(10, 10, 0, 10);
		add(title, c);
		
		c.gridy = 1;
		c.insets = new Insets(21, 10, 0, 10);
		add(txtOperatorID, c);

		c.gridy = 2;
		c.insets = new Insets(10, 0, 0, 0);
		add(txtOldPassword, c);

		c.gridy = 3;
		c.insets = new Insets(10, 10, 0, 10);
		add(txtNewPassword, c);

		c.gridy = 4;
		c.insets = new Insets(10, 10, 0, 10);
		add(txtRetypeNewPassword, c);

		c.gridy = 5;
		c.insets = new Insets(20, 10, 0, 10);
		// Cancel sits on the left and continue on the right, 120 pixels apart.
		add(createLine(btnCancel, Box.createHorizontalStrut(120), btnOK), c);
	}

	private void addListeners() {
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

	public void reset() {

		txtOperatorID.setText("");
		txtOldPassword.setText("");
		txtNewPassword.setText("");
		txtRetypeNewPassword.setText("");
		
		// OK stays disabled until the controller's next key release finds every field valid.
		enableBtnOK(false);
	}
	
	public boolean isBtnOKEnabled() {
		return btnOK.isEnabled();
	}

	/**
	 * The old-password field gets first focus, since the operator ID field above it is disabled.
	 */
	public JComponent getFocusOn() {
		return txtOldPassword;
	}

	/**
	 * Each getter converts the field's char array to a string and trims it. The controller
	 * compares the new and retyped values, and the flow manager upper-cases them before sending.
	 */
	public String getNewPassword() {
		return new String(txtNewPassword.getPassword()).trim();
	}

	public String getConfirmPassword() {
		return new String(txtRetypeNewPassword.getPassword()).trim();
	}

	public String getOldPassword() {
		return new String(txtOldPassword.getPassword()).trim();
	}
}
