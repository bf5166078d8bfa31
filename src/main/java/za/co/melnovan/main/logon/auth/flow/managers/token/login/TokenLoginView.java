/*
 * Swing panel for the token sign-on step, laid out in a single GridBag column. It holds the
 * inherited operator ID field, a password field, a six-digit numeric OTP field, a forgot-password
 * link, and Cancel and Sign-in image buttons. Every text field sends its key events to the
 * controller, which sets Sign-in's enabled state from validateAll on each key release. Button and
 * link clicks are passed to the controller's handlers. The getters return trimmed text, and reset
 * clears all three fields and disables Sign-in.
 */
package za.co.melnovan.main.logon.auth.flow.managers.token.login;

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

/**
 * This class is the view for the logon flow.
 * 
 *
 */
public class TokenLoginView extends SignInPanel {

	/** The serial verion UID */
	private static final long serialVersionUID = 8963733658009021285L;
	
	/** The controller. */
	private TokenLoginController controller;
	
	/** The txtPassword. */
	private VerifyPasswordField txtPassword = new VerifyPasswordField();
	
	/** The txtOTP. */
	private VerifyTextField txtOTP = new VerifyTextField();
	
	/** The btnSignonOK. */
	private JButton btnSignonOK = new JButton();
	
	/** The btnCancel. */
	private SBButton btnCancel = new SBButton();
	
	/** The lblSignIn. */
	private JLabel lblSignIn;
	
	/** The lblForgotPassword. */
	private SBLabel lblForgotPassword = new SBLabel();
	
	/** The lblForgotPasswordHolder. */
	private JPanel lblForgotPasswordHolder = new JPanel();

	/**
	 * Default constructor.
	 *
	 * @param controller the controller
	 */
	public TokenLoginView(final TokenLoginController controller) {
		// Must be set before init, because init registers this controller as the key listener on
		// each field.
		this.controller = controller;
		init();
	}

	/**
	 * Inits the view.
	 */
	private void init() {		
		txtOperatorID.setForeground(SignInConst.COLOR_DEFAULT);
		txtOperatorID.setFont(SignInConst.FONT_DEFAULT);
		txtOperatorID.setPreferredSize(SignInConst.DIM_TXF);
		txtOperatorID.setMaximumSize(SignInConst.DIM_TXF);
		// Limits handed to the verify fields: operator ID 4 to 5 characters, password 6 to 8, OTP
		// exactly 6.
		txtOperatorID.setMinLength(4);
		txtOperatorID.setMaxLength(5);
		txtOperatorID.addKeyListener(this.controller);
		txtOperatorID.setBorder(BorderFactory.createTitledBorder("Operator ID"));
		txtOperatorDisable();
		
		txtPassword.setForeground(SignInConst.COLOR_DEFAULT);
		txtPassword.setFont(SignInConst.FONT_DEFAULT);
		txtPassword.setPreferredSize(SignInConst.DIM_TXF);
		txtPassword.setMaximumSize(SignInConst.DIM_TXF);
		txtPassword.setMaxLength(8);
		txtPassword.setMinLength(6);
		txtPassword.addKeyListener(this.controller);
		txtPassword.setBorder(BorderFactory.createTitledBorder("Password"));
		
		txtOTP.setForeground(SignInConst.COLOR_DEFAULT);
		txtOTP.setFont(SignInConst.FONT_DEFAULT);
		txtOTP.setPreferredSize(SignInConst.DIM_TXF);
		txtOTP.setMaximumSize(SignInConst.DIM_TXF);
		txtOTP.setMinLength(6);
		txtOTP.setMaxLength(6);
		txtOTP.setNumeric(true);
		txtOTP.addKeyListener(this.controller);
		txtOTP.setBorder(BorderFactory.createTitledBorder("One Time Pin"));
		
		this.lblForgotPassword.setFont(new  Font("Arial", Font.PLAIN, 12));
		this.lblForgotPassword.setText("Forgot your password?");
		this.lblForgotPassword.setForeground(SignInConst.FORGOT_PASS_LBL_COLOR);
		// Underlines the link by copying the Arial 12 font's attributes, adding UNDERLINE_ON and
		// deriving a new font; it must follow the setFont above so those attributes are the ones
		// copied.
		Font font = this.lblForgotPassword.getFont();		
		Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>(font.getAttributes());
		attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		this.lblForgotPassword.setFont(font.deriveFont(attributes));
		this.lblForgotPasswordHolder.setBorder(BorderFactory.createEmptyBorder());
		this.lblForgotPasswordHolder.setSize(150, -1);
		this.lblForgotPassword.setSize(100, -1);
		this.lblForgotPasswordHolder.add(this.lblForgotPassword);
		
		this.lblSignIn = new JLabel("Sign-in Details");
		this.lblSignIn.setFont(new Font("Arial", Font.PLAIN , 22));
		this.lblSignIn.setForeground(Color.black);
		
		// Both buttons are replaced here by image-icon SBButtons, so the instances from the field
		// initialisers are dropped; listeners and layout must come after this, which is why
		// addListeners runs at the end.
		this.btnSignonOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_signIn.png"));
		this.btnCancel = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));
		
		this.btnSignonOK.setForeground(SignInConst.EMPTY_COLOR);
		this.btnSignonOK.setBackground(SignInConst.EMPTY_COLOR);
		this.btnSignonOK.setBorderPainted(false);
		this.btnSignonOK.setOpaque(false);
		this.btnSignonOK.setContentAreaFilled(false);
		this.btnSignonOK.setFont(SignInConst.FONT_DEFAULT);		
		this.btnSignonOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		// Sign-in starts disabled and is only enabled by the controller's keyReleased, so neither
		// Enter nor a click signs on until a key has been released in a field.
		enableBtnSignonOK(false);
		
		this.btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		this.btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		this.btnCancel.setBorderPainted(false);
		this.btnCancel.setOpaque(false);
		this.btnCancel.setContentAreaFilled(false);
		this.btnCancel.setFont(SignInConst.FONT_DEFAULT);
		this.btnCancel.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		
		this.setAlignmentX(0.5F);
		this.setBackground(SignInConst.EMPTY_COLOR);
		this.setLayout(new GridBagLayout());
		this.setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));

		addListeners();
		addConponentsToPanel();
	}
	
	/**
	 * Adds the listeners to controls.
	 */
	private void addListeners() {
		// A click goes straight to btnSignonOK_actionPerformed; Enter instead goes through the
		// controller's processActionEvent with the command "OK".
		this.btnSignonOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TokenLoginView.this.controller.btnSignonOK_actionPerformed(e);	
			}
		});
		
		this.btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				TokenLoginView.this.controller.btnCancel_actionPerformed(e);		
			}
		});
		
		this.lblForgotPassword.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				TokenLoginView.this.controller.lblForgotPassword_mouseClicked(e);
			}
			// MouseAdapter has no setCursor, so this sets the cursor on the whole panel; the
			// label, having no cursor of its own, shows the hand while hovered.
			public void mouseEntered(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getDefaultCursor());
			}
		});
	}	

	/**
	 * Adds the components to panel.
	 */
	private void addConponentsToPanel() {
		// One constraints object is reused for every row, with only gridy and insets changed: row
		// 0 title, 1 operator ID, 2 password, 3 link, 4 OTP, 5 buttons.
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(10, 10, 0, 10);
		add(lblSignIn, c);
	
		c.gridy = 1;
		c.insets = new Insets(23, 10, 0, 10);
		add(txtOperatorID, c);
		
		c.gridy = 2;
		c.insets = new Insets(21, 10, 0, 10);
		add(txtPassword, c);
		
		c.gridy = 3;
		// With the NORTH anchor the link is centred in its cell, and the 55-pixel right inset
		// moves it left of centre.
		c.insets = new Insets(0, 0, 0, 55);
		add(lblForgotPassword, c);
		
		c.gridy = 4;
		c.insets = new Insets(10, 10, 0, 10);
		add(txtOTP, c);
		
		c.gridy = 5;
		c.insets = new Insets(20, 10, 0, 10);
		// Cancel and Sign-in share one row, separated by a 120-pixel strut.
		add(createLine(btnCancel, Box.createHorizontalStrut(120), btnSignonOK), c);
	}

	/**
	 * Enable or disable button logon OK.
	 *
	 * @param enabled the enabled
	 */
	public void enableBtnSignonOK(final boolean enabled) {
		btnSignonOK.setEnabled(enabled);
	}

	/**
	 * Operator Id and password to upper case.
	 */
	public void operatorIdPasswordToUpperCase() {
		// The operator ID getter already trims, and the password is trimmed here, so the logon
		// receives trimmed, upper-cased values.
		txtOperatorID.setText(getOperatorId().toUpperCase());
		txtPassword.setText(getPassword().toUpperCase().trim());
	}

	/**
	 * Gets the operator id.
	 *
	 * @return the String
	 */
	public String getOperatorId() {
		return txtOperatorID.getText().trim();
	}
	
	/**
	 * Gets the otp.
	 *
	 * @return the String
	 */
	public String getOtp() {
		return this.txtOTP.getText().trim();
	}
	
	/**
	 * Gets the password.
	 *
	 * @return the String
	 */
	public String getPassword() {
		// Builds the text from the password field's char array; the result is trimmed, so leading
		// or trailing spaces are never part of the password.
		return new String(txtPassword.getPassword()).trim();
	}

	/**
	 * Checks if is buttun logon OK enabled.
	 *
	 * @return the boolean
	 */
	public boolean isBtnSignonOKEnabled() {
		return this.btnSignonOK.isEnabled();
	}

	/**
	 * Reset the view.
	 */
	public void reset() {
		// This clears the operator ID too, so callers must set it again through setOperatorId, as
		// the flow manager does.
		this.txtOperatorID.setText("");
		this.txtPassword.setText("");
		this.txtOTP.setText("");
		enableBtnSignonOK(false);
	}

	/**
	 * Focus on the selected scope. 
	 *
	 * @return the JComponent
	 */
	public JComponent focusOn() {
		// The password field gets the first focus, because the operator ID arrives already filled
		// in.
		return this.txtPassword;
	}

	/**
	 * Sets the operator id.
	 *
	 * @param operatorID the new operator id
	 */
	public void setOperatorId(String operatorID) {
		// operatorID must not be null, since toUpperCase is called on it.
		this.txtOperatorID.setText(operatorID.toUpperCase());
	}
}
