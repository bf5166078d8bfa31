/*
 * Swing panel that collects an operator's reset key or password, token serial number, a current
 * one-time PIN and a second new one-time PIN, one per row in a GridBagLayout, with Cancel and
 * Continue buttons underneath. The constructor stores the controller before init runs, because
 * init registers that controller as key listener on the four input fields and wires both buttons
 * to its btnOK_actionPerformed and btnCancel_actionPerformed methods. preparePanel is meant to be
 * called before each showing: it clears all fields, fills in the operator ID and switches the
 * first field between password and reset-key mode according to the token status. The getters hand
 * back trimmed field text for the controller to read.
 */
package za.co.melnovan.main.logon.auth.flow.managers.token.takeOn;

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
import javax.swing.border.TitledBorder;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.flow.managers.context.TokenStatus;
import za.co.melnovan.main.logon.auth.panel.SignInPanel;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.validation.control.VerifyPasswordField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Class that will capture the token serial number.
 */
public class TakeOnTokenForResetKeyLoadedView extends SignInPanel {
	
	private static final long serialVersionUID = 5937704794414443575L;
	// Window Title String
	private static final String TITLE = "Please enter your token details";
	/**
	 * Grey hint placed in row 5, between the current PIN field and the new PIN field, telling the
	 * user to wait before producing the second PIN.
	 */
	private static final String MSG_NEW_OTP = "Please wait 30 seconds and then generate a new OTP";

	// Text Fields
	private VerifyPasswordField txtResetKey = new VerifyPasswordField();
	/**
	 * Current PIN, set up in initOtp as digits only, 6 to 8 characters.
	 */
	private VerifyTextField txtOTP = new VerifyTextField();
	/**
	 * Second PIN, with the same limits as txtOTP; its tooltip tells the user it must differ from
	 * the first PIN.
	 */
	private VerifyTextField txtSyncOTP = new VerifyTextField();
	/**
	 * Token serial number, set up in initSerialNubmer as digits only, 6 to 10 characters.
	 */
	private VerifyTextField txtSerialNumber = new VerifyTextField();
	
	// Labels
	private JLabel title = new JLabel(TITLE);
	private JLabel lblmsg = new JLabel(MSG_NEW_OTP);

	// Buttons
	private SBButton btnOK = new SBButton();
	private SBButton btnCancel= new SBButton();

	// Borders
	private TitledBorder passwordBorder;
	
	//Controller
	private TakeOnTokenForResetKeyLoadedController controller;
	
	public TakeOnTokenForResetKeyLoadedView(TakeOnTokenForResetKeyLoadedController controller) {		
		this.controller = controller;
		init();
	}

	/**
	 * The fields are configured and the image buttons created before addComponentsToPanel runs, so
	 * the panel receives the image buttons and not the blank ones created with the field
	 * declarations.
	 */
	private void init() {		
		initTxtOperId();
		txtOperatorDisable(); 
		// Kept in a field, unlike the other borders, so that preparePanel can retitle it between
		// Password and Reset Key.
		passwordBorder = BorderFactory.createTitledBorder("Reset Key");
		txtResetKey.setBorder(passwordBorder);
		txtOTP.setBorder(BorderFactory.createTitledBorder("One Time Pin"));
		txtSyncOTP.setBorder(BorderFactory.createTitledBorder("New One Time Pin"));
		txtSerialNumber.setBorder(BorderFactory.createTitledBorder("Token serial number"));
		
		
		setFieldProperties(txtResetKey,3);
		initOtp();
		initSyncOtp();
		initSerialNubmer();
		txtResetKey.addKeyListener(controller);
		
		// Buttons
		btnOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_continue.png"));
		btnCancel= new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));

		btnOK.setForeground(SignInConst.EMPTY_COLOR);
		btnOK.setBackground(SignInConst.EMPTY_COLOR);
		btnOK.setBorderPainted(false);
		btnOK.setOpaque(false);
		btnOK.setContentAreaFilled(false);
		btnOK.setFont(SignInConst.FONT_DEFAULT);
		btnOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		// Continue starts disabled and stays off until something calls enableBtnOK(true); reset
		// turns it off again.
		enableBtnOK(false);

		btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		btnCancel.setBorderPainted(false);
		btnCancel.setOpaque(false);
		btnCancel.setContentAreaFilled(false);
		btnCancel.setFont(SignInConst.FONT_DEFAULT);
		btnCancel.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		
		title.setFont(new Font("Helvetica", Font.PLAIN, 20));
		title.setForeground(Color.black);
		
		lblmsg.setFont(new Font("Arial", Font.PLAIN, 12));
		lblmsg.setForeground(Color.gray);
		
		setAlignmentX(0.5f);
		setBackground(SignInConst.EMPTY_COLOR);
		setLayout(new GridBagLayout());
		setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR,Color.white, 0, 16));

		// Listeners are attached after the image buttons are created above, so the handlers land
		// on the buttons that are actually added to the panel.
		addListeners();
		setTooltips();
		addComponentsToPanel();

	}
	
	private void initSerialNubmer(){
		txtSerialNumber.setForeground(SignInConst.COLOR_DEFAULT);
		txtSerialNumber.setFont(SignInConst.FONT_DEFAULT);
		txtSerialNumber.setPreferredSize(SignInConst.DIM_TXF);
		txtSerialNumber.setMaximumSize(SignInConst.DIM_TXF);
		// The serial number accepts only digits and must be between 6 and 10 characters.
		txtSerialNumber.setMinLength(6);
		txtSerialNumber.setMaxLength(10);
		txtSerialNumber.setNumeric(true);
		txtSerialNumber.addKeyListener(controller);
	}
	
	private void initSyncOtp(){
		txtSyncOTP.setForeground(SignInConst.COLOR_DEFAULT);
		txtSyncOTP.setFont(SignInConst.FONT_DEFAULT);
		txtSyncOTP.setPreferredSize(SignInConst.DIM_TXF);
		txtSyncOTP.setMaximumSize(SignInConst.DIM_TXF);
		// Same 6 to 8 digit limits as initOtp, so both PIN fields validate alike.
		txtSyncOTP.setMinLength(6);
		txtSyncOTP.setMaxLength(8);
		txtSyncOTP.setNumeric(true);
		txtSyncOTP.addKeyListener(controller);
	}
	
	private void initOtp(){
		txtOTP.setForeground(SignInConst.COLOR_DEFAULT);
		txtOTP.setFont(SignInConst.FONT_DEFAULT);
		txtOTP.setPreferredSize(SignInConst.DIM_TXF);
		txtOTP.setMaximumSize(SignInConst.DIM_TXF);
		txtOTP.setMinLength(6);
		txtOTP.setMaxLength(8);
		txtOTP.setNumeric(true);
		txtOTP.addKeyListener(controller);
	}
	
	private void setTooltips(){
		txtResetKey.setToolTipText("The reset key you entered on the previous screen");
		txtSerialNumber.setToolTipText("Enter the serial number of your token");
		txtOTP.setToolTipText("Enter the password generated by your token");
		txtSyncOTP.setToolTipText("This password must be different from the one you entered in the previous field. ");
	}
	
	/**
	 * Rows run top to bottom: title 0, operator ID 1, reset key 2, serial 3, PIN 4, hint 5, new
	 * PIN 6 and the button row 7. All rows share one constraints object, with gridx fixed at 0.
	 */
	private void addComponentsToPanel(){
		GridBagConstraints panelConst = new GridBagConstraints();	
		
		panelConst.anchor = GridBagConstraints.NORTH;
		panelConst.gridx = 0;
		panelConst.gridy = 0;
		panelConst.insets = new Insets(10,10, 0, 10);
		add(title, panelConst);
		
		panelConst.gridy = 1;
		panelConst.insets = new Insets(10,10, 0, 10);
		add(txtOperatorID,panelConst);
		
		panelConst.gridy = 2;
		// The reset-key row and the hint row use zero side insets, while the other rows use 10.
		panelConst.insets = new Insets(10,0,0,0);
		add(txtResetKey,panelConst);
		
		panelConst.gridy = 3;
		panelConst.insets = new Insets(10,10, 0, 10);
		add(txtSerialNumber,panelConst);
		
		panelConst.gridy = 4;
		panelConst.insets = new Insets(10,10, 0, 10);
		add(txtOTP,panelConst);
		
		panelConst.gridy = 5;
		panelConst.insets = new Insets(10,0, 0, 0);
		add(lblmsg,panelConst);
		
		panelConst.gridy = 6;
		panelConst.insets = new Insets(10,10, 0,10);
		add(txtSyncOTP,panelConst);
		

		// The button row gets a larger top gap of 20. Cancel and Continue are passed in that
		// order, with a 120-pixel horizontal strut between them.
		panelConst.gridy = 7;
		panelConst.insets = new Insets(20, 10, 0, 10);
		add(createLine(btnCancel, Box.createHorizontalStrut(120),
				btnOK), panelConst);

	}
	
	/**
	 * Both buttons forward the event unchanged to the controller's handlers; this class does no
	 * checking of the input itself.
	 */
	private void addListeners(){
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

	public void enableBtnOK(boolean value) {
		btnOK.setEnabled(value);
	}

	/**
	 * Clears every field first, then fills in the operator ID in upper case; a null operatorId
	 * throws NullPointerException at toUpperCase. DAILY retitles the first field Password, drops
	 * its tooltip and requires at least 6 characters. RESET restores the Reset Key title and
	 * tooltip and a minimum of 3. Any other status leaves the title, tooltip and minimum from the
	 * previous call, or from init if there was none.
	 */
	public void preparePanel(String operatorId, TokenStatus operatorTokenStatus) {
		
		reset();		
		txtOperatorID.setText(operatorId.toUpperCase());
		
		switch (operatorTokenStatus) {
		case DAILY:
			txtResetKey.setToolTipText("");
			passwordBorder.setTitle("Password");
			txtResetKey.setMinLength(6);
			// The border object is changed in place, so validateRepaint is called for the field to
			// show its new title.
			validateRepaint(txtResetKey);
			break;
		case RESET:
			txtResetKey.setToolTipText("The reset key you entered on the previous screen");
			passwordBorder.setTitle("Reset Key");
			txtResetKey.setMinLength(3);
			validateRepaint(txtResetKey);
			break;
		default:
			break;
		}
		
	}

	/**
	 * Also disables Continue, so after a reset the button stays off until enableBtnOK(true) is
	 * called.
	 */
	public void reset() {	
		txtOperatorID.setText("");
		txtResetKey.setText("");
		txtOTP.setText("");
		txtSerialNumber.setText("");
		txtSyncOTP.setText("");
		enableBtnOK(false);
	}

	public boolean isBtnOKEnabled() {
		return btnOK.isEnabled();
	}

	public JComponent getFocusOn() {
		return txtResetKey;
	}
	
	public String getResetKey() {
		// getPassword returns a char array, which is turned into a String and trimmed so that
		// surrounding spaces do not count toward the key.
		return (new String(txtResetKey.getPassword())).trim();
	}

	/**
	 * Each getter trims surrounding whitespace, so a field holding only spaces comes back as an
	 * empty string.
	 */
	public String getSerialNumber() {
		return txtSerialNumber.getText().trim();
	}

	public String getOtp() {
		return txtOTP.getText().trim();
	}

	public String getSyncOtp() {
		return this.txtSyncOTP.getText().trim();
	}

}
