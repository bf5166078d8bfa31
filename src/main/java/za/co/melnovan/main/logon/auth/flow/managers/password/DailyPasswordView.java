/*
 * Builds the Swing panel for the daily-password step: a title, a disabled operator ID field, a
 * password field and a cancel/sign-in button row, all in one GridBag column. Button clicks and key
 * events go straight to the controller, which calls back into reset, validation and the getters
 * here. Before each display, prepareForPasswordUser switches the password field between
 * daily-password mode and reset-key mode.
 */
package za.co.melnovan.main.logon.auth.flow.managers.password;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.Popup;
import javax.swing.border.TitledBorder;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.panel.SignInPanel;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.validation.control.VerifyPasswordField;

public class DailyPasswordView extends SignInPanel {

	private static final long serialVersionUID = 3162928056208697598L;
	private DailyPasswordController controller;

	private VerifyPasswordField txtPassword = new VerifyPasswordField();
	private JButton btnSignonOK = new JButton();
	private SBButton btnCancel = new SBButton();
	private TitledBorder passwordBorder;
	private JLabel lblSignIn;
	private Popup popup;

	public DailyPasswordView(DailyPasswordController controller) {
		// The controller must be set before initPnlMain, because that method registers it as the
		// key listener and button target.
		this.controller = controller;
		initPnlMain();
	}
	
	private void initPnlMain(){

		txtOperatorID.setForeground(SignInConst.COLOR_DEFAULT);
		txtOperatorID.setFont(SignInConst.FONT_DEFAULT);
		txtOperatorID.setPreferredSize(SignInConst.DIM_TXF);
		txtOperatorID.setMaximumSize(SignInConst.DIM_TXF);
		txtOperatorID.setMinLength(4);
		txtOperatorID.setMaxLength(5);
		txtOperatorID.addKeyListener(controller);
		txtOperatorID.setBorder(BorderFactory.createTitledBorder("Operator ID"));
		txtOperatorDisable();
		
		txtPassword.setForeground(SignInConst.COLOR_DEFAULT);
		txtPassword.setFont(SignInConst.FONT_DEFAULT);
		txtPassword.setPreferredSize(SignInConst.DIM_TXF);
		txtPassword.setMaximumSize(SignInConst.DIM_TXF);
		// Daily passwords take 6 to 8 characters; reset-key mode lowers the minimum to 3.
		txtPassword.setMaxLength(8);
		txtPassword.setMinLength(6);
		txtPassword.addKeyListener(controller);
		passwordBorder = BorderFactory.createTitledBorder("Password");
		txtPassword.setBorder(passwordBorder);
		
		// Both buttons are replaced with image buttons here. The disabling and listener wiring
		// below must come after this, or they would act on the discarded initial buttons.
		btnSignonOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_signIn.png"));
		btnCancel = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));
		
		btnSignonOK.setForeground(SignInConst.EMPTY_COLOR);
		btnSignonOK.setBackground(SignInConst.EMPTY_COLOR);
		btnSignonOK.setBorderPainted(false);
		btnSignonOK.setOpaque(false);
		btnSignonOK.setContentAreaFilled(false);
		btnSignonOK.setFont(SignInConst.FONT_DEFAULT);
		btnSignonOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		
		enableBtnSignonOK(false);

		btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		btnCancel.setBorderPainted(false);
		btnCancel.setOpaque(false);
		btnCancel.setContentAreaFilled(false);
		btnCancel.setFont(SignInConst.FONT_DEFAULT);
		btnCancel.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		
		lblSignIn = new JLabel("Sign-in Details");
		lblSignIn.setFont(new Font("Arial", 0, 22));
		lblSignIn.setForeground(Color.black);
		
		setAlignmentX(CENTER_ALIGNMENT);
		setBackground(SignInConst.EMPTY_COLOR);
		setLayout(new GridBagLayout());
		
		setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));
		addListeners();
		doLayuot();
	}
	
	/**
	 * Each button forwards its click to the matching controller handler, which hides the popup and
	 * moves the flow on.
	 */
	private void addListeners(){

		btnSignonOK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.btnSignonOK_actionPerformed(e);
			}
		});
		
		btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.btnCancel_actionPerformed(e);
			}
		});
		
	}
	
	public void doLayuot() {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(15, 10, 0, 10);
		
		add(lblSignIn, constraints);
		
		constraints.gridy = 1;
		constraints.insets = new Insets(23, 10, 0, 10);

		add(txtOperatorID, constraints);

		constraints.gridy = 2;
		constraints.insets = new Insets(21, 10, 0, 10);
		add(txtPassword, constraints);

		// Row 3 is left empty, and GridBagLayout gives an empty row no height, so the buttons sit
		// under the password field separated only by the 20-pixel inset.
		constraints.gridy = 4;
		constraints.insets = new Insets(20, 10, 0, 10);
		// Cancel sits on the left and sign-in on the right, 100 pixels apart.
		add(createLine(btnCancel, Box.createHorizontalStrut(100), btnSignonOK), constraints);
	}
	
	/**
	 * The mode is chosen by a case-insensitive match on the status. For example, "OPERATOR RESET
	 * KEY" gives the "Reset Key" title and a minimum of 3; any other value gives "Password" and 6.
	 * A null status or account ID throws.
	 */
	public void prepareForPasswordUser(String accountId, String psStatus) {

		if (psStatus.equalsIgnoreCase("Operator Reset Key")) {
			txtPassword.setToolTipText("Enter your reset key");
			passwordBorder.setTitle("Reset Key");
			txtPassword.setMinLength(3);
			validateRepaint(txtPassword);
		} else {
			txtPassword.setToolTipText("Enter your daily password");
			passwordBorder.setTitle("Password");
			txtPassword.setMinLength(6);
			validateRepaint(txtPassword);
		}
		
		txtOperatorID.setText(accountId.toUpperCase());
		txtOperatorDisable();
		
		// The button starts disabled; the controller enables it on a key release once validateAll
		// passes.
		enableBtnSignonOK(false);
		focusOnPassword();
	}
	
	public void enableBtnSignonOK(boolean flag) {
		btnSignonOK.setEnabled(flag);
	}
	
	public void focusOnPassword() {
		validate();
		requestFocus();
		txtPassword.requestFocusInWindow();
	}
	
	public JComponent getTxtPassword() {
		return txtPassword;
	}
	
	/**
	 * Clears the operator ID as well, so callers that keep the same operator must set it again
	 * afterwards.
	 */
	public void reset() {
		txtOperatorID.setText("");
		txtPassword.setText("");
		enableBtnSignonOK(false);
	}
	
	public boolean isBtnSignonOKEnabled() {
		return btnSignonOK.isEnabled();
	}
	
	public String getOperatorId(){
		return txtOperatorID.getText().trim();
	}
	
	/**
	 * Converts the field's char array to a string and trims it, so surrounding spaces never count.
	 */
	public String getPassword(){
		return new String(txtPassword.getPassword()).trim();
	}
	
	/**
	 * Writes the trimmed, upper-cased values back into both fields, so later reads through the
	 * getters return them in that form.
	 */
	public void operatorIdPasswordToUpperCase() {
		
		txtOperatorID.setText(getOperatorId().toUpperCase());
		txtPassword.setText(getPassword().toUpperCase().trim());
		
	}
	
	public void setOperId(String user){
		txtOperatorID.setText(user);
	}
}
