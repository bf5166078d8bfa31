/*
 * Swing sign-in panel that collects the operator reset key and the new password twice. The
 * operator ID is shown above them, and Cancel and Continue sit in a row below. The constructor
 * creates the fields and then calls init, which styles them, wires the controller and lays out a
 * single GridBagLayout column. Getters return trimmed text for the controller's match check and
 * for the flow manager's load call. preparePanel is the entry point on each display and leaves the
 * panel empty apart from the operator ID.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.loadPassword.password;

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

public class LoadPasswordForPasswordOperView extends SignInPanel {

	private static final long serialVersionUID = 7672403366835869237L;
	
	private static final String RESET_MSG = "Enter your reset key and create a new password";

	private VerifyPasswordField txtResetKey;
	private VerifyPasswordField txtNewPassword;
	private VerifyPasswordField txtRetypeNewPassword;

	private JLabel lblReset;
	
	private SBButton btnOK;
	private SBButton btnCancel;

	private LoadPasswordForPasswordOperController controller;

	public LoadPasswordForPasswordOperView(
			LoadPasswordForPasswordOperController controller) {
		this.txtResetKey = new VerifyPasswordField();
		this.txtNewPassword = new VerifyPasswordField();
		this.txtRetypeNewPassword = new VerifyPasswordField();
		this.lblReset = new JLabel(RESET_MSG);
		this.btnOK = new SBButton();
		this.btnCancel = new SBButton();
		// The controller must be assigned before init runs, because addListeners registers it on
		// the fields and buttons.
		this.controller = controller;
		init();
	}
	
	private void init() {
		
		initTxtOperId();
		txtOperatorDisable();

		txtResetKey.setBorder(BorderFactory.createTitledBorder("Operator reset key"));
		txtNewPassword.setBorder(BorderFactory.createTitledBorder("New password"));
		txtRetypeNewPassword.setBorder(BorderFactory.createTitledBorder("Confirm new password"));
		
		
		// The buttons are replaced here with icon buttons, which is why addListeners has to run
		// after this point. Listeners added earlier would sit on the discarded instances.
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
		// Continue starts disabled and only becomes usable once the controller's key-release
		// validation enables it.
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
		
		setAlignmentX( .5f );
		setBackground( SignInConst.EMPTY_COLOR );
		setLayout( new GridBagLayout() );
		setBorder( new BubbleBorder( SignInConst.EMPTY_COLOR, Color.white, 0, 16 ) );
		
		// Listeners are attached before layout, and both happen after every component has its
		// final instance.
		addListeners();
		addComponentsToPanel();
	}
	
	/**
	 * reset blanks the operator ID along with the other fields, so it is refilled afterwards in
	 * upper case, e.g. "ab12" becomes "AB12". operatorId must not be null, since toUpperCase is
	 * called on it. Focus then goes to the reset-key field.
	 */
	public void preparePanel(String operatorId) {
		reset();
		txtOperatorID.setText(operatorId.toUpperCase());
		getFocusOn().requestFocusInWindow();
	}

	private void addComponentsToPanel() {

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTH;

		// All components share column 0 and are stacked by gridy. Rows 5 and 6 hold nothing, so
		// GridBagLayout gives them no height. The button row sits directly under the confirm
		// field, spaced by its 30-pixel top inset.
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
		
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new Insets( 30, 10, 0, 10 );
		// createLine receives Cancel, a 120-pixel horizontal strut and Continue, in that order.
		add( createLine( btnCancel, Box.createHorizontalStrut( 120 ), btnOK ), gridBagConstraints );
		
	}

	/**
	 * Only the two new-password fields carry the controller's key listener. Edits in the reset-key
	 * field do not re-run validation, and Enter does not submit from there.
	 */
	private void addListeners() {
		txtNewPassword.addKeyListener(controller);
		txtRetypeNewPassword.addKeyListener(controller);
		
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
	 * This also disables Continue, so after any reset the user must type again before submitting.
	 */
	public void reset() {
		txtOperatorID.setText( "" );
		txtResetKey.setText( "" );
		txtNewPassword.setText( "" );
		txtRetypeNewPassword.setText( "" );
		enableBtnOK( false );
	}

	public boolean isBtnOKEnabled() {
		return btnOK.isEnabled();
	}

	public String getNewPassword() {
		// getPassword returns a char array that is turned into a String and trimmed, so leading
		// and trailing spaces never reach the match check or the load call.
		return ( new String (txtNewPassword.getPassword() ) ).trim();
	}

	public String getConfirmPassword() {
		return ( new String (txtRetypeNewPassword.getPassword() ) ).trim();
	}
	
	public String getResetKey() {
		return ( new String(txtResetKey.getPassword()) ).trim();
	}
	
	/**
	 * The reset-key field receives focus from preparePanel and is also passed to updateUi by the
	 * flow manager.
	 */
	public JComponent getFocusOn() {
		return txtResetKey;
	}
}
