/*
 * Builds the second sign-in step as a Swing panel that collects an operator ID, a password and a
 * six-digit one-time pin, and hands every user action to a TwoFactorController. The constructor
 * stores the controller and the smsOtp flag, and then init styles the fields, creates the image
 * buttons, wires the listeners and lays out one centred GridBagLayout column. The controller
 * registers as key listener on all three fields and receives the button and link clicks through
 * the listeners here. It drives the panel back through enableBtnSignonOK, the getters, reset and
 * setOperatorId. The smsOtp flag only changes the layout: when it is set, the OTP notice and the
 * "Resend code" link are shown.
 */
package za.co.melnovan.main.logon.auth.flow.managers.twoFactor;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.panel.SignInPanel;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.validation.control.VerifyPasswordField;
import za.co.quabero.validation.control.VerifyTextField;

public class TwoFactorView extends SignInPanel{
	private static final long serialVersionUID = 8963733658009021285L;

	/**
	 * Assigned before init runs, because init registers it as key listener and the anonymous
	 * listeners call it on every click.
	 */
	private TwoFactorController controller;

	private VerifyPasswordField txtPassword = new VerifyPasswordField();
	private VerifyTextField txtOTP = new VerifyTextField();
	
	private JButton btnSignonOK = new JButton();
	private SBButton btnCancel = new SBButton();
	
	private JLabel lblSignIn;
	private JLabel lblmsg;
	private SBLabel lblForgotPassword = new SBLabel();
	private SBLabel lblResendCode = new SBLabel();
	private JPanel lblForgotPasswordHolder = new JPanel();
	private JPanel lblRecendCodeHolder = new JPanel();
	/**
	 * Read only by addConponentsToPanel, so it must be set before init; changing it later does not
	 * rebuild the layout.
	 */
	private boolean smsOtp = true;
	

	public TwoFactorView(TwoFactorController  controller, boolean smsOtp){
		this.controller = controller;
		this.smsOtp = smsOtp;
		// Runs last, after controller and smsOtp are assigned, since both are read while the panel
		// is built.
		init();
	}

	private void init(){
		
		// txtOperatorID comes from SignInPanel; it is limited to 4 to 5 characters and then passed
		// to the inherited txtOperatorDisable.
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
		// Passwords are accepted at 6 to 8 characters.
		txtPassword.setMaxLength(8);
		txtPassword.setMinLength(6);
		txtPassword.addKeyListener(controller);
		txtPassword.setBorder(BorderFactory.createTitledBorder("Password"));
		
		txtOTP.setForeground(SignInConst.COLOR_DEFAULT);
		txtOTP.setFont(SignInConst.FONT_DEFAULT);
		txtOTP.setPreferredSize(SignInConst.DIM_TXF);
		txtOTP.setMaximumSize(SignInConst.DIM_TXF);
		// Min and max are both 6 and the field is numeric, so only exactly six digits satisfy the
		// OTP field.
		txtOTP.setMinLength(6);
		txtOTP.setMaxLength(6);
		txtOTP.setNumeric(true);
		txtOTP.addKeyListener(controller);
		txtOTP.setBorder(BorderFactory.createTitledBorder("One Time Pin"));
		
		lblForgotPassword.setFont(new java.awt.Font("Arial", 0, 12));
		lblForgotPassword.setText("Forgot your password?");
		lblForgotPassword.setForeground(SignInConst.FORGOT_PASS_LBL_COLOR);
		Font font = lblForgotPassword.getFont();
		// The font's attributes are copied into a mutable map so only UNDERLINE is added;
		// deriveFont keeps Arial 12 and adds the underline.
		Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>(font.getAttributes());
		attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		lblForgotPassword.setFont(font.deriveFont(attributes));
		lblForgotPasswordHolder.setBorder(BorderFactory.createEmptyBorder());
		lblForgotPasswordHolder.setSize(150, -1);
		lblForgotPassword.setSize(100, -1);
		lblForgotPasswordHolder.add(lblForgotPassword);
		
		lblResendCode.setFont(new java.awt.Font("Arial", 0, 12));
		lblResendCode.setText("Resend code");
		lblResendCode.setForeground(SignInConst.FORGOT_PASS_LBL_COLOR);
		Font resendFont = lblResendCode.getFont();
		Map<TextAttribute, Object> resendAttributes = new HashMap<TextAttribute, Object>(resendFont.getAttributes());
		resendAttributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		lblResendCode.setFont(resendFont.deriveFont(resendAttributes));
		lblRecendCodeHolder.setBorder(BorderFactory.createEmptyBorder());
		lblRecendCodeHolder.setSize(150, -1);
		lblRecendCodeHolder.setSize(100, -1);
		lblRecendCodeHolder.add(lblResendCode);
		
		
		lblSignIn = new JLabel("Sign-in Details");
		lblSignIn.setFont(new java.awt.Font("Arial", 0, 22));
		lblSignIn.setForeground(Color.black);
		lblmsg = new JLabel("<html><p align='center'>A One Time Pin (OTP) has been</p><p align='center'>sent to your registered cellphone</p><p align='center'>number or email address</p></html>");
		lblmsg.setFont(new java.awt.Font("Arial", 0, 12));
		lblmsg.setForeground(Color.gray);

		// These replace the instances made by the field initialisers, so anything that configures
		// or listens on the buttons has to come after this line. That is why enableBtnSignonOK and
		// addListeners run below it.
		btnSignonOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_signIn.png"));
		btnCancel = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));
		
		btnSignonOK.setForeground(SignInConst.EMPTY_COLOR);
		btnSignonOK.setBackground(SignInConst.EMPTY_COLOR);
		btnSignonOK.setBorderPainted(false);
		btnSignonOK.setOpaque(false);
		btnSignonOK.setContentAreaFilled(false);
		btnSignonOK.setFont(SignInConst.FONT_DEFAULT);
		btnSignonOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		// The sign-in button starts disabled, and only enableBtnSignonOK turns it on again.
		enableBtnSignonOK(false);

		btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		btnCancel.setBorderPainted(false);
		btnCancel.setOpaque(false);
		btnCancel.setContentAreaFilled(false);
		btnCancel.setFont(SignInConst.FONT_DEFAULT);
		btnCancel.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);

		this.setAlignmentX(0.5f);
		this.setBackground(SignInConst.EMPTY_COLOR);
		this.setLayout(new GridBagLayout());
		this.setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));

		// Listeners go on the SBButton instances created above, and layout comes last so that the
		// configured components are added.
		addListeners();
		addConponentsToPanel();
	}

	private void addListeners(){
		btnSignonOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.btnSignonOK_actionPerformed(e);
			}
		});

		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.btnCancel_actionPerformed(e);
			}
		});

		lblForgotPassword.addMouseListener(new MouseAdapter() {
			// setCursor resolves to the enclosing panel, so the hand cursor applies to the whole
			// view while the pointer is over the link, and it is reset on exit.
			public void mouseExited(MouseEvent e) {setCursor(Cursor.getDefaultCursor());}
			public void mouseEntered(MouseEvent e) {setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));}
			public void mouseClicked(MouseEvent e) {controller.lblForgotPassword_mouseClicked(e);}
		});

		lblResendCode.addMouseListener(new MouseAdapter() {
			public void mouseExited(MouseEvent e) {setCursor(Cursor.getDefaultCursor());}
			public void mouseEntered(MouseEvent e) {setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));}
			public void mouseClicked(MouseEvent e) {controller.lblResendCode_mouseClicked(e);}
		});
	}

	private void addConponentsToPanel(){
		
		// One constraints object is reused: each row overwrites gridy and insets, while the NORTH
		// anchor stays for every row.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		this.add(lblSignIn, gridBagConstraints);
		
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(23, 10, 0, 10);
		this.add(txtOperatorID, gridBagConstraints);
		
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(21, 10, 0, 10);
		this.add(txtPassword, gridBagConstraints);
		
		gridBagConstraints.gridy = 3;
		// The right inset of 55 moves the label's centre left of the column centre instead of
		// centring it under the password field.
		gridBagConstraints.insets = new Insets(0, 0, 0, 55);
		this.add(lblForgotPassword, gridBagConstraints);
		
		// Rows 4 and 6 are added only for SMS OTP. GridBagLayout gives empty rows no height, so
		// without them the OTP field follows the forgot-password link directly and takes a top
		// inset of 21 instead of 10.
		if(smsOtp){
			gridBagConstraints.gridy = 4;
			gridBagConstraints.insets = new Insets(10, 0, 0, 0);
			this.add(lblmsg, gridBagConstraints);
		}
		
		
		gridBagConstraints.gridy = 5;
		if(smsOtp){
			gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		}else {
			gridBagConstraints.insets = new Insets(21, 10, 0, 10);
		}
		
		this.add(txtOTP, gridBagConstraints);
		
		if(smsOtp){
			gridBagConstraints.gridy = 6;
			gridBagConstraints.insets = new Insets(0, 0, 0, 108);
			this.add(lblResendCode, gridBagConstraints);
		}
		
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new Insets(10, 10, 0, 10);
		// The bottom row holds Cancel, a 120-pixel strut and then Sign-in, combined by the
		// inherited createLine.
		this.add(createLine(btnCancel, Box.createHorizontalStrut(120), btnSignonOK ), gridBagConstraints);

	}


	public void enableBtnSignonOK(boolean state){
		btnSignonOK.setEnabled(state);
	}

	/**
	 * Both values are trimmed and upper-cased, so an ID of " ab12 " becomes "AB12"; getPassword
	 * already trims, so the second trim changes nothing.
	 */
	public void operatorIdPasswordToUpperCase(){
		txtOperatorID.setText(getOperatorId().toUpperCase());
		txtPassword.setText(getPassword().toUpperCase().trim());
	}

	public String getOperatorId(){
		return txtOperatorID.getText().trim();
	}
	
	public String getOtp(){
		return txtOTP.getText().trim();
	}
	
	public String getPassword(){
		// The field returns a char array, which is turned into a String before trimming.
		return new String(txtPassword.getPassword()).trim();
	}

	public boolean isBtnSignonOKEnabled(){
		return btnSignonOK.isEnabled();
	}

	/**
	 * Clears all three fields and disables Sign-in again, which brings the view back to its state
	 * after init.
	 */
	public void reset() {
		txtOperatorID.setText("");
		txtPassword.setText("");
		txtOTP.setText("");
		enableBtnSignonOK(false);
	}

	public JComponent focusOn() {
		// The password field is the component returned as the focus target; the operator ID field
		// is not.
		return txtPassword; 
	}
	
	public void setOperatorId(String operatorID){
		// A null argument throws NullPointerException; "ab12" is stored as "AB12".
		txtOperatorID.setText(operatorID.toUpperCase());
	}

	

}
