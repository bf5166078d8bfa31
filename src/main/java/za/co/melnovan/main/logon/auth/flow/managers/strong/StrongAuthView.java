/*
 * Renders the password sign-in card on a rounded border as one GridBagLayout column. The column
 * holds a heading, a disabled operator ID field, a password field, an underlined forgot-password
 * link and a Cancel/Sign-in button row. User actions go to the controller, which also listens to
 * key events on both text fields and toggles the sign-in button from validateAll. The flow manager
 * calls prepareForPasswordUser before showing the card and reads the password through the
 * controller's getPassword.
 */
package za.co.melnovan.main.logon.auth.flow.managers.strong;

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
import javax.swing.border.TitledBorder;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.panel.SignInPanel;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.validation.control.VerifyPasswordField;

public class StrongAuthView extends SignInPanel {

	private static final long serialVersionUID = -4342941706922980565L;
	
	private StrongAuthController controller;

	/**
	 * The password field accepts 6 to 8 characters, set by its minimum and maximum lengths below.
	 */
	private VerifyPasswordField txtPassword = new VerifyPasswordField();
	private JButton btnSignonOK = new JButton();
	private SBButton btnCancel = new SBButton();
	private TitledBorder passwordBorder;
	private JLabel lblSignIn;
	private SBLabel lblForgotPassword = new SBLabel();
	private JPanel lblForgotPasswordHolder = new JPanel();

	public StrongAuthView(StrongAuthController controller){
		this.controller = controller;
		initPnlMain();
	}
	
	private void initPnlMain(){
		// txtOperatorID is inherited from SignInPanel. It takes 4 to 5 characters, stays disabled
		// and is filled by prepareForPasswordUser.
		txtOperatorID.setForeground(SignInConst.COLOR_DEFAULT);
		txtOperatorID.setFont(SignInConst.FONT_DEFAULT);
		txtOperatorID.setPreferredSize(SignInConst.DIM_TXF);
		txtOperatorID.setMaximumSize(SignInConst.DIM_TXF);
		txtOperatorID.setMinLength(4);
		txtOperatorID.setMaxLength(5);
		// With the controller as key listener, each key release re-runs validation and Enter can
		// submit.
		txtOperatorID.addKeyListener(controller);
		txtOperatorID.setBorder(BorderFactory.createTitledBorder("Operator ID"));
		txtOperatorDisable();
		
		txtPassword.setForeground(SignInConst.COLOR_DEFAULT);
		txtPassword.setFont(SignInConst.FONT_DEFAULT);
		txtPassword.setPreferredSize(SignInConst.DIM_TXF);
		txtPassword.setMaximumSize(SignInConst.DIM_TXF);
		txtPassword.setMaxLength(8);
		txtPassword.setMinLength(6);
		txtPassword.addKeyListener(controller);
		passwordBorder = BorderFactory.createTitledBorder("Password");
		txtPassword.setBorder(passwordBorder);
		
		// Both buttons are recreated with image icons before addListeners runs, so the instances
		// from the field initializers are never shown.
		btnSignonOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_signIn.png"));
		btnCancel = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));

		btnSignonOK.setForeground(SignInConst.EMPTY_COLOR);
		btnSignonOK.setBackground(SignInConst.EMPTY_COLOR);
		btnSignonOK.setBorderPainted(false);
		btnSignonOK.setOpaque(false);
		btnSignonOK.setContentAreaFilled(false);
		btnSignonOK.setFont(SignInConst.FONT_DEFAULT);
		btnSignonOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		// Sign-in starts disabled and is enabled only when the controller's validation passes.
		enableBtnSignonOK(false);
		
		btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		btnCancel.setBorderPainted(false);
		btnCancel.setOpaque(false);
		btnCancel.setContentAreaFilled(false);
		btnCancel.setFont(SignInConst.FONT_DEFAULT);
		btnCancel.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		
		lblSignIn = new JLabel("Sign-in Details");
		lblSignIn.setFont(new Font("Arial", Font.PLAIN, 22));
		lblSignIn.setForeground(Color.black);
        
		lblForgotPassword.setFont(new Font("Arial", Font.PLAIN, 12));
		lblForgotPassword.setForeground(SignInConst.FORGOT_PASS_LBL_COLOR);
		lblForgotPassword.setText("Forgot your password?");
		
		// The underline comes from copying the font's attribute map, adding UNDERLINE_ON and
		// deriving a new font from the result.
		Font font = lblForgotPassword.getFont();
		Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>(font.getAttributes());
		attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		lblForgotPassword.setFont(font.deriveFont(attributes));
		
		lblForgotPasswordHolder.setBorder(BorderFactory.createEmptyBorder());
		lblForgotPasswordHolder.setSize(150, -1);
		lblForgotPassword.setSize(100, -1);
		lblForgotPasswordHolder.add(lblForgotPassword);
		
		this.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		this.setBackground(SignInConst.EMPTY_COLOR);
		this.setLayout(new GridBagLayout());
		this.setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));
		
		addListeners();
		doLayuot();
	}
	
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
		
		// The cursor of the whole panel switches to a hand while the pointer is over the link and
		// goes back to default when it leaves.
		lblForgotPassword.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				controller.lblForgotPassword_mouseClicked(e);
			}
			
			@Override
		    public void mouseEntered(MouseEvent e) {
		        StrongAuthView.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		    }

		    @Override
		    public void mouseExited(MouseEvent e) {
		        StrongAuthView.this.setCursor(Cursor.getDefaultCursor());
		    }
		});
	}
	
	public void doLayuot(){
		GridBagConstraints constraints = new GridBagConstraints();
		// One constraints object is reused for every row; each row changes only gridy and insets.
		constraints.anchor = GridBagConstraints.NORTH;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(15, 10, 0, 10);
		this.add(lblSignIn, constraints);
		
		constraints.gridy = 1;
		constraints.insets = new Insets(23, 10, 0, 10);
		this.add(txtOperatorID, constraints);
		
		constraints.gridy = 2;
		constraints.insets = new Insets(21, 10, 0, 10);
		this.add(txtPassword, constraints);
		
		constraints.gridy = 3;
		// The zero top inset keeps the link close under the password field, and the 55-pixel right
		// inset pulls it left of centre.
		constraints.insets = new Insets(0, 0, 0, 55);
		this.add(lblForgotPassword, constraints);
		
		constraints.gridy = 4;
		constraints.insets = new Insets(30, 10, 0, 10);
		// A 120-pixel strut spreads Cancel and Sign-in apart.
		this.add(createLine(btnCancel, Box.createHorizontalStrut(120), btnSignonOK), constraints);
	}
	
	public void prepareForPasswordUser(String operId, String passwordStatus) {
		// reset clears both fields first, so a password from an earlier attempt never carries into
		// a new one.
		reset();
		// operId must be non-null, since toUpperCase would throw otherwise.
		txtOperatorID.setText(operId.toUpperCase());
		txtOperatorDisable();
		enableBtnSignonOK(false);
		focusOnPassword();
	}
	
	public void enableBtnSignonOK(boolean b) {
		btnSignonOK.setEnabled(b);
	}

	public void focusOnPassword() {
		// The panel is laid out before focus is requested, so the password field has its final
		// bounds when it takes focus.
		validate();
		requestFocus();
		txtPassword.requestFocusInWindow();
	}

	public JComponent getTxtPassword(){
		return txtPassword;
	}

	public void reset() {
		txtOperatorID.setText("");
		txtPassword.setText("");
		enableBtnSignonOK(false);
	}
	
	public boolean isBtnSignonOKEnabled(){
		return btnSignonOK.isEnabled();
	}
	
	public String getOperatorId() {
		// Trimming turns an entry of " AB12 " into "AB12".
		return txtOperatorID.getText().trim();
	}
	
	public String getPassword() {
		// The password arrives as a char array and is converted to a String and trimmed, so
		// leading and trailing spaces never count.
		return new String(txtPassword.getPassword()).trim();
	}

	public void operatorIdPasswordToUpperCase() {
		txtOperatorID.setText(getOperatorId().toUpperCase());
		// For example, "abc123" typed in the field becomes "ABC123".
		txtPassword.setText(getPassword().toUpperCase().trim());
	}

	public void setOperId(String operatorID) {
		// Unlike prepareForPasswordUser, this sets the text exactly as given, without upper-casing
		// it.
		txtOperatorID.setText(operatorID);
	}
	
}
