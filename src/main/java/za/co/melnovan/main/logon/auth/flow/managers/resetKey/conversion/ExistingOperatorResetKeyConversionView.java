/*
 * Builds the form an existing operator uses to move to a reset key. It holds a disabled operator
 * ID, the old daily password, the new password and its retype, the reset key and its retype, with
 * Cancel and OK below. All five inputs report key events to the controller, which enables OK and,
 * when OK is pressed, compares each pair using the trimmed getters here. preparePanel must be
 * called before each display to clear old input and show the operator ID.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.conversion;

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

public class ExistingOperatorResetKeyConversionView extends SignInPanel {
	
	private static final long serialVersionUID = 6868635587232064795L;
	public final static String TITLE = "Existing operator reset key conversion";
	
	private ExistingOperatorResetKeyConversionController controller;
	private JLabel title =new JLabel(TITLE);
	private VerifyPasswordField txtOldPassword = new VerifyPasswordField();
	private VerifyPasswordField txtNewPassword = new VerifyPasswordField();
	private VerifyPasswordField txtRetypeNewPassword = new VerifyPasswordField();
	private VerifyPasswordField txtResetKey = new VerifyPasswordField();
	private VerifyPasswordField txtRetypeResetKey = new VerifyPasswordField();
	private SBButton btnOK = new SBButton();
	private SBButton btnCancel = new SBButton();

	public ExistingOperatorResetKeyConversionView(ExistingOperatorResetKeyConversionController controller) {
		this.controller = controller;
		init();
	}

	private void init() {
		initTxtOperId();
		txtOperatorDisable();
		txtOldPassword.setBorder(BorderFactory
				.createTitledBorder("Old daily password"));
		txtNewPassword.setBorder(BorderFactory
				.createTitledBorder("New daily password"));
		txtRetypeNewPassword.setBorder(BorderFactory
				.createTitledBorder("Retype new daily password"));
		txtResetKey.setBorder(BorderFactory
				.createTitledBorder("Reset key"));
		txtRetypeResetKey.setBorder(BorderFactory
				.createTitledBorder("Retype reset key"));
		// These replace the buttons made in the field initialisers. addListeners runs later in
		// init, so the handlers are attached to the buttons that are actually added to the panel.
		btnOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_continue.png"));
		btnCancel  = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));
		btnOK.setForeground(SignInConst.EMPTY_COLOR);
		btnOK.setBackground(SignInConst.EMPTY_COLOR);
		btnOK.setBorderPainted(false);
		btnOK.setOpaque(false);
		btnOK.setContentAreaFilled(false);
		btnOK.setFont(SignInConst.FONT_DEFAULT);
		btnOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		// OK starts disabled and is turned on only by the controller's keyReleased once
		// validateAll passes.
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
		
		setFieldProperties(txtOldPassword, 6);
		setFieldProperties(txtNewPassword, 6);
		setFieldProperties(txtRetypeNewPassword, 6);
		setFieldProperties(txtResetKey, 3);
		setFieldProperties(txtRetypeResetKey, 3);
		
		this.setAlignmentX(0.5f);
		this.setBackground(SignInConst.EMPTY_COLOR);
		this.setLayout(new GridBagLayout());
		this.setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white,0,16));
		addListeners();
		addComponentsToPanel();
	}
	/**
	 * Lays out one column in rows 0 to 7, each anchored to the top of its cell with a 10-pixel top
	 * inset. The old password row has no side insets. The last row holds Cancel and OK separated
	 * by a 120-pixel strut.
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
		add(txtOldPassword, c);
		
		c.gridy = 3;
		c.insets = new Insets(10, 10, 0, 10);		
		add(txtNewPassword, c);
		
		c.gridy = 4;
		c.insets = new Insets(10, 10, 0, 10);       
		add(txtRetypeNewPassword, c);
		
		c.gridy = 5;
		c.insets = new Insets(10, 10, 0, 10);
		add(txtResetKey, c);
		
		c.gridy = 6;
		c.insets = new Insets(10, 10, 0, 10);       
		add(txtRetypeResetKey, c);
		
		c.gridy = 7;
		c.insets = new Insets(10, 10, 0, 10);       
		add(createLine( btnCancel, Box.createHorizontalStrut(120), btnOK ),c);
		
	}
	

	/**
	 * All five inputs share the one controller as key listener, so a key release in any of them
	 * re-evaluates the whole form.
	 */
	private void addListeners(){
		txtNewPassword.addKeyListener(controller);
		txtRetypeNewPassword.addKeyListener(controller);
		txtOldPassword.addKeyListener(controller);
		txtResetKey.addKeyListener(controller);
		txtRetypeResetKey.addKeyListener(controller);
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
	 * Sets the OK button enabled property to the given value.
	 * @param b boolean the enabled property 
	 */
	public void enableBtnOK(boolean b) {
		btnOK.setEnabled(b);
	}
	
	/**
	 * The flow manager calls this after an error code as well as in execute, so a failed attempt
	 * comes back empty except for the operator ID. operatorId must not be null; for example "op7"
	 * is shown as "OP7".
	 */
	public void preparePanel(String operatorId) {
		reset();
		txtOperatorID.setText(operatorId.toUpperCase());
	}
	
	/**
	 * Resets all sign in fields
	 */
	public void reset() {
		// The operator ID is cleared too; preparePanel refills it straight after.
		txtOperatorID.setText("");
		txtOldPassword.setText("");
		txtNewPassword.setText("");
		txtRetypeNewPassword.setText("");
		txtResetKey.setText("");
		txtRetypeResetKey.setText("");
		enableBtnOK(false);
	}
	
	/**
	 * Returns if the OK button is enabled
	 * @return boolean true if enabled
	 */
	public boolean isBtnOKEnabled() {
		return btnOK.isEnabled();
	}
	
	/**
	 * Returns the component on which focus is set
	 * when the panel is shown.
	 * @return JComponent the component on which focus is set
	 */
	public JComponent getFocusOn() {
		// Focus lands on the old password, the first field the operator can type in.
		return txtOldPassword;
	}

	/**
	 * Returns the entered user password.
	 * @return String the entered user password
	 */
	public String getNewPassword() {
		// The char array is copied into a String and trimmed, so "pwd1 " and "pwd1" are treated as
		// a match.
		return new String(txtNewPassword.getPassword()).trim();
	}

	/**
	 * Returns the retype user password.
	 * @return String the retype user password
	 */
	public String getConfirmPassword() {
		return new String(txtRetypeNewPassword.getPassword()).trim();
	}
	
	/**
	 * Returns the old user password.
	 * @return String the old user password
	 */
	public String getOldPassword() {
		return new String(txtOldPassword.getPassword()).trim();
	}
	/**
	 * The reset key and its retype are trimmed the same way before the controller compares them
	 * and the flow manager sends the key.
	 */
	public String getResetKey() {
		return new String(txtResetKey.getPassword()).trim();
	}
	public String getRetypeResetKey() {
		return new String(txtRetypeResetKey.getPassword()).trim();
	}
}
