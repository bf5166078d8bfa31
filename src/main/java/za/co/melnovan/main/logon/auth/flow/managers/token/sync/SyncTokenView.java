/*
 * Builds the resync form as one grid column. The rows are a title, the operator id field, the
 * token serial number, the current one-time pin, a hint to wait for a new pin, the new one-time
 * pin, and a row with Cancel and Continue. The three input fields have length and numeric settings
 * and report their key events to the controller, which sets Continue from validateAll after each
 * key release. The flow manager calls preparePanel before each showing and reads the trimmed field
 * values when the operator submits.
 */
package za.co.melnovan.main.logon.auth.flow.managers.token.sync;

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
import za.co.quabero.validation.control.VerifyTextField;

/**
 * <b>Purpose</b> :  This panel is dialog that is presented to the user when
 * they re-sync their dynamic password.
*/

public class SyncTokenView extends SignInPanel {
	
  private static final long serialVersionUID = 7562246524700144188L;
  private static final String TITLE = "Please enter your token details";
  private static final String MSG_NEW_OTP = "Please wait 30 seconds and then generate a new OTP";
  
  /**
   * All three input fields start empty, and reset empties them again each time the panel is
   * prepared.
   */
  private VerifyTextField txtOTP = new VerifyTextField();
  private VerifyTextField txtSyncOTP = new VerifyTextField();
  private VerifyTextField txtSerialNumber = new VerifyTextField();
  
  private JLabel title = new JLabel(TITLE);
  private JLabel lblmsg = new JLabel(MSG_NEW_OTP);
  
  /**
   * These instances are replaced with icon buttons in init, so styling and listeners must be
   * applied after that point.
   */
  private SBButton btnOK = new SBButton();
  private SBButton btnCancel = new SBButton();
  
  private SyncTokenController controller;

 

  /**
   * Constructor - keeps the controller and initializes the panel.
   */
  public SyncTokenView(SyncTokenController controller) {
	  this.controller = controller;
	  init();
  }
  
  

  /**
   * Start initialization - add listeners add border and set all settings for panel.
   */
  private void init(){
	  // The operator id field comes from the parent panel and must be set up before
	  // addComponentsToPanel places it in row 1.
	  initTxtOperId();
	  txtOperatorDisable();
	  txtOTP.setBorder(BorderFactory.createTitledBorder("One Time Pin"));
	  txtSyncOTP.setBorder(BorderFactory.createTitledBorder("New One Time Pin"));
	  txtSerialNumber.setBorder(BorderFactory.createTitledBorder("Token serial number"));
	  
	  initOtp();
	  initSyncOtp();
	  initSerialNubmer();
			  
	  // The buttons are rebuilt here with images and then made transparent; Continue starts
	  // disabled until validation passes.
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

	  title.setFont(new Font("Helvetica", Font.PLAIN, 20));
	  title.setForeground(Color.black);
	  
	  lblmsg.setFont(new Font("Arial", Font.PLAIN, 12));
	  lblmsg.setForeground(Color.gray);	
	  
	  setAlignmentX(0.5f);
	  setBackground(SignInConst.EMPTY_COLOR);
	  setLayout(new GridBagLayout());
	  setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR,Color.white,0,16));

	  // Listeners are added only after the buttons are rebuilt; adding them earlier would attach
	  // them to the discarded instances.
	  addListeners();
	  setTooltips();
	  addComponentsToPanel();

  }
  
  /**
   * Clears every field and disables Continue before filling in the id, so a new visit never shows
   * the previous attempt; the id is shown in upper case, e.g. 'ab12' becomes 'AB12'.
   */
  public void preparePanel(String operatorId){
	  reset();
	  txtOperatorID.setText(operatorId.toUpperCase());
  }
  
  public void reset(){
	  txtOperatorID.setText("");
	  txtOTP.setText("");
	  txtSerialNumber.setText("");
	  txtSyncOTP.setText("");
	  enableBtnOK(false);
  }

  /**
   * Add components to panel and set gridbagconstraints settings. 
   * 
   */
  private void addComponentsToPanel(){
	  // One constraints object is reused for every row: only gridy and insets change, so anchor
	  // NORTH and gridx 0 carry over to all seven rows.
	  GridBagConstraints gbc = new GridBagConstraints();

	  gbc.anchor = GridBagConstraints.NORTH;
	  gbc.gridx = 0;
	  gbc.gridy = 0;
	  gbc.insets = new Insets(10, 10, 0, 10);
	  add(title, gbc);
	  
	  gbc.gridy = 1;
	  gbc.insets = new Insets(10, 10, 0, 10);
	  add(txtOperatorID,gbc);
	  
	  gbc.gridy = 2;
	  gbc.insets = new Insets(10, 10, 0, 10);
	  add(txtSerialNumber, gbc);
	  
	  gbc.gridy = 3;
	  gbc.insets = new Insets(10, 10, 0, 10);
	  add(txtOTP, gbc);
	  
	  gbc.gridy = 4;
	  // The hint row has no side insets, unlike the 10-pixel sides of the text fields.
	  gbc.insets = new Insets(10, 0, 0, 0);
	  add(lblmsg,gbc);
	  
	  gbc.gridy = 5;
	  gbc.insets = new Insets(10, 10, 0, 10);
	  add(txtSyncOTP,gbc);
	  
	  gbc.gridy = 6;
	  // The button row gets a 20-pixel top gap instead of 10, with a 120-pixel horizontal strut
	  // passed between Cancel and Continue.
	  gbc.insets = new Insets(20, 10, 0, 10);
	  add(createLine(btnCancel, Box.createHorizontalStrut(120), btnOK),gbc);
	  
  }


	public boolean isBtnOKEnabled(){
		return btnOK.isEnabled();
	}
  	
	/**
	 * Initial focus goes to the serial number, which is the first input row.
	 */
	public JComponent getFocusOn() {
		return txtSerialNumber;
	}
	
	/**
	 * Every getter trims surrounding whitespace, so ' 123456 ' is sent as '123456'.
	 */
	public String getSerialNumber(){
		return txtSerialNumber.getText().trim();
	}
	public String getOtp() {
		return txtOTP.getText().trim();
	}
	public String getSyncOtp() {
		return txtSyncOTP.getText().trim();
	}
  
  /**
   * Add all listeners to this panel.
   */
  private void addListeners(){
    // Mouse clicks reach the same controller handler that Enter uses, so both paths end in the
    // flow manager's process.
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
  
  
  public void enableBtnOK(boolean isEnable){
	  btnOK.setEnabled(isEnable);
  }	
  
  /**
   * Initialize txtOtp.
   */
  private void initOtp(){
	  txtOTP.setForeground(SignInConst.COLOR_DEFAULT);
	  txtOTP.setFont(SignInConst.FONT_DEFAULT);
	  txtOTP.setPreferredSize(SignInConst.DIM_TXF);
	  txtOTP.setMaximumSize(SignInConst.DIM_TXF);
	  // The current pin gets a length range of 6 to 8 and the numeric flag, the same settings as
	  // the new pin field.
	  txtOTP.setMinLength(6);
	  txtOTP.setMaxLength(8);
	  txtOTP.setNumeric(true);
	  // Registering the controller here lets each keystroke re-evaluate the Continue button and
	  // lets Enter submit.
	  txtOTP.addKeyListener(controller);
  }
  
  /**
   * Initialize txtSyncOtp.
   */
  private void initSyncOtp(){
	  txtSyncOTP.setForeground(SignInConst.COLOR_DEFAULT);
	  txtSyncOTP.setFont(SignInConst.FONT_DEFAULT);
	  txtSyncOTP.setPreferredSize(SignInConst.DIM_TXF);
	  txtSyncOTP.setMaximumSize(SignInConst.DIM_TXF);
	  txtSyncOTP.setMinLength(6);
	  txtSyncOTP.setMaxLength(8);
	  txtSyncOTP.setNumeric(true);
	  txtSyncOTP.addKeyListener(controller);
  }
  
  /**
   * Initialize SerialNumber.
   */
  private void initSerialNubmer(){
	  txtSerialNumber.setForeground(SignInConst.COLOR_DEFAULT);
	  txtSerialNumber.setFont(SignInConst.FONT_DEFAULT);
	  txtSerialNumber.setPreferredSize(SignInConst.DIM_TXF);
	  txtSerialNumber.setMaximumSize(SignInConst.DIM_TXF);
	  txtSerialNumber.setMinLength(6);
	  // The serial number allows up to 10 characters, two more than either pin, with the same
	  // minimum of 6.
	  txtSerialNumber.setMaxLength(10);
	  txtSerialNumber.setNumeric(true);
	  txtSerialNumber.addKeyListener(controller);
  }
  

  /**
   * Set the tooltips for all text and password fields.
   */
  private void setTooltips(){
	  txtSerialNumber.setToolTipText("Enter the serial number of your token");
	  txtOTP.setToolTipText("Enter the password generated by your token");
	  txtSyncOTP.setToolTipText("This password must be different from the one you entered in the previous field. ");
	  
  }
}
