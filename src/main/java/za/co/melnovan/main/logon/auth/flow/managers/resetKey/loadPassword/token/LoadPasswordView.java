/*
 * Builds the token operator's load-password form as one GridBag column, from the read-only
 * operator ID down to the Cancel and Continue buttons. Every input field sends its key events to
 * the controller. On each key release the controller re-enables Continue from validateAll, and
 * both buttons forward their clicks to the controller. preparePanel must run each time the form is
 * shown, because it clears every field, sets the operator ID and shows or hides the pin field.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.loadPassword.token;

import java.awt.Color;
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

/**
 * Panel with a read-only operator ID, the reset key, the new password and its confirmation and
 * the one time pin of the operator's token, plus Cancel and Continue buttons.
 */
public class LoadPasswordView extends SignInPanel {

	private static final long serialVersionUID = -2868148245150953712L;
	
	/**
	 * Shown as a label between the operator ID and the reset key field.
	 */
	private static final String RESET_MSG = "Enter your reset key and create a new password";

	/**
	 * The three secret inputs are password fields, so their getters build a String from
	 * getPassword and trim it.
	 */
	private VerifyPasswordField txtResetKey;
	private VerifyPasswordField txtNewPassword;
	private VerifyPasswordField txtRetypeNewPassword;
	private VerifyTextField txtOtp;

	private JLabel lblReset;
	
	private SBButton btnOK;
	private SBButton btnCancel;

	private LoadPasswordController controller;

	/**
	 * The fields are created before init() because init configures, wires and lays out each of
	 * them.
	 */
	public LoadPasswordView(LoadPasswordController controller) {
		this.txtResetKey = new VerifyPasswordField();
		this.txtNewPassword = new VerifyPasswordField();
		this.txtRetypeNewPassword = new VerifyPasswordField();
		this.txtOtp = new VerifyTextField();
		this.lblReset = new JLabel(RESET_MSG);
		this.controller = controller;
		init();
	}
	
	private void init() {
		
		// txtOperatorID comes from SignInPanel. It is disabled here so that its text is set only
		// through preparePanel.
		initTxtOperId();
		txtOperatorDisable();

		txtResetKey.setBorder(BorderFactory.createTitledBorder("Operator reset key"));
		txtNewPassword.setBorder(BorderFactory.createTitledBorder("New password"));
		txtRetypeNewPassword.setBorder(BorderFactory.createTitledBorder("Confirm new password"));
		txtOtp.setBorder(BorderFactory.createTitledBorder("One Time Pin"));
		
		btnOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_continue.png"));
		btnCancel = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));
		
		// Properties the same for all buttons
		btnOK.setForeground(SignInConst.EMPTY_COLOR);
		btnOK.setBackground(SignInConst.EMPTY_COLOR);
		btnOK.setBorderPainted(false);
		btnOK.setOpaque(false);
		btnOK.setContentAreaFilled(false);
		btnOK.setFont( SignInConst.FONT_DEFAULT );
		btnOK.setPreferredSize( SignInConst.DIM_BTN_SIGNIN );
		// Continue starts disabled. After this, only the controller's keyReleased, or reset()
		// disabling it again, changes its state.
		enableBtnOK( false );
		
		btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		btnCancel.setBorderPainted(false);
		btnCancel.setOpaque(false);
		btnCancel.setContentAreaFilled(false);
		btnCancel.setFont( SignInConst.FONT_DEFAULT );
		btnCancel.setPreferredSize( SignInConst.DIM_BTN_SIGNIN );

		setFieldProperties( txtResetKey, 3 );
		setFieldProperties( txtNewPassword, 6 );
		setFieldProperties( txtRetypeNewPassword, 6 );

		// The one time pin is exactly 6 digits.
		txtOtp.setForeground(SignInConst.COLOR_DEFAULT);
		txtOtp.setFont(SignInConst.FONT_DEFAULT);
		txtOtp.setPreferredSize(SignInConst.DIM_TXF);
		txtOtp.setMaximumSize(SignInConst.DIM_TXF);
		txtOtp.setMinLength(6);
		txtOtp.setMaxLength(6);
		txtOtp.setNumeric(true);
		
		setAlignmentX( .5f );
		setBackground( SignInConst.EMPTY_COLOR );
		setLayout( new GridBagLayout() );
		setBorder( new BubbleBorder( SignInConst.EMPTY_COLOR, Color.white, 0, 16 ) );
		
		addListeners();
		addComponentsToPanel();
	}
	
	/**
	 * The one time pin is asked for only when otpRequired is true; a disabled field passes
	 * validation, so OK then depends on the other fields alone.
	 */
	public void preparePanel(String operatorId, boolean otpRequired) {
		// reset() clears the operator ID too, so the ID has to be set after it, never before.
		reset();
		txtOperatorID.setText(operatorId.toUpperCase());
		txtOtp.setEnabled(otpRequired);
		txtOtp.setVisible(otpRequired);
		// Each time the panel is prepared, focus goes to the reset key field, the first editable
		// field.
		getFocusOn().requestFocusInWindow();
	}

	private void addComponentsToPanel() {

		// One GridBagConstraints object is reused, because GridBagLayout keeps its own copy on
		// each add. Only gridy and insets change between rows 0 and 6.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTH;

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets( 10, 10, 0, 10);
		add( txtOperatorID, gridBagConstraints );
		
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets( 10, 10, 0, 10 );
		add( lblReset, gridBagConstraints );
		
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets( 10, 0, 0, 0 );
		add( txtResetKey, gridBagConstraints );
		
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets( 10, 0, 0, 0 );
		add( txtNewPassword, gridBagConstraints );
		
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets( 10, 10, 0, 10 );
		add( txtRetypeNewPassword, gridBagConstraints );
		
		gridBagConstraints.gridy = 5;
		gridBagConstraints.insets = new Insets( 10, 10, 0, 10 );
		add( txtOtp, gridBagConstraints );
		
		gridBagConstraints.gridy = 6;
		gridBagConstraints.insets = new Insets( 30, 10, 0, 10 );
		// The last row puts Cancel and Continue on one line, with a 120-pixel strut between them,
		// 30 pixels below the pin.
		add( createLine( btnCancel, Box.createHorizontalStrut( 120 ), btnOK ), gridBagConstraints );
		
	}

	private void addListeners() {
		// Every input, the pin included, uses the controller as its key listener. A key release in
		// any of them revalidates Continue, and Enter in any of them can submit.
		txtResetKey.addKeyListener(controller);
		txtNewPassword.addKeyListener(controller);
		txtRetypeNewPassword.addKeyListener(controller);
		txtOtp.addKeyListener(controller);
		
		btnOK.addActionListener( new ActionListener() 
		{
        	public void actionPerformed( ActionEvent e ) 
            { 
        		controller.btnOK_actionPerformed( e );
            }
        } );

		btnCancel.addActionListener( new ActionListener() 
		{
        	public void actionPerformed( ActionEvent e ) 
            {
        		controller.btnCancel_actionPerformed(e);
            }
        } );
	}

	public void enableBtnOK(boolean val) {
		btnOK.setEnabled(val);
	}

	/**
	 * Clears every field and disables Continue. preparePanel calls it before setting the operator
	 * ID.
	 */
	public void reset() {
		txtOperatorID.setText( "" );
		txtResetKey.setText( "" );
		txtNewPassword.setText( "" );
		txtRetypeNewPassword.setText( "" );
		txtOtp.setText( "" );
		enableBtnOK( false );
	}

	public boolean isBtnOKEnabled() {
		return btnOK.isEnabled();
	}

	public String getNewPassword() {
		return ( new String (txtNewPassword.getPassword() ) ).trim();
	}

	public String getConfirmPassword() {
		return ( new String (txtRetypeNewPassword.getPassword() ) ).trim();
	}
	
	public String getResetKey() {
		return ( new String(txtResetKey.getPassword()) ).trim();
	}

	/**
	 * Empty while the field is switched off, so no pin is sent then.
	 */
	public String getOtp() {
		return txtOtp.isEnabled() ? txtOtp.getText().trim() : "";
	}
	
	/**
	 * The flow manager hands this component to the container when it shows the panel, so the reset
	 * key field gets the initial focus.
	 */
	public JComponent getFocusOn() {
		return txtResetKey;
	}
}
