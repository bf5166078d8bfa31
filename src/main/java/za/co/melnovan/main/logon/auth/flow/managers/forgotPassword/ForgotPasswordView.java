/*
 * Builds the panel where an operator enters a new password, and an operator reset key when one is
 * required, and gives the field values and their validity to a ForgotPasswordController. The
 * controller is added as key listener on every text field and gets the OK and Cancel clicks
 * through anonymous action listeners, so it decides when OK is enabled. preparePanel must run
 * before the panel is used: it sets the reset-key mode, clears all fields through reset, and then
 * writes the upper-cased operator ID into the read-only operator field, which comes from
 * SignInPanel.
 */
package za.co.melnovan.main.logon.auth.flow.managers.forgotPassword;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.JPanel;
import javax.swing.PopupFactory;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.panel.SignInPanel;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.validation.control.VerifyPasswordField;

public class ForgotPasswordView extends SignInPanel{

	private static final long serialVersionUID = -7881080560856658190L;
	public final static String TITLE_CHANGE_DAILY_PASSWORD = "Enter your new password";
	private JLabel title = new JLabel(TITLE_CHANGE_DAILY_PASSWORD);
	private VerifyPasswordField txtResetKey = new VerifyPasswordField();
	private VerifyPasswordField txtNewPassword = new VerifyPasswordField();
	private VerifyPasswordField txtRetypeNewPassword = new VerifyPasswordField();
	/**
	 * Starts as true and is replaced by preparePanel; it decides whether the reset key field is
	 * visible and which field getFocusOn returns.
	 */
	private boolean isResetKeyRequired = true;
	private ForgotPasswordController controller;
	/**
	 * Both buttons created here are replaced in init by icon buttons before any listener or layout
	 * uses them, so these first instances are never shown.
	 */
	private SBButton btnOK = new SBButton();
    private SBButton btnCancel = new SBButton();
    
    public ForgotPasswordView(ForgotPasswordController controller) {
		super();
		this.controller = controller;
		init();
	}

    private void init() {
    	
    	txtResetKey.setFont(SignInConst.FONT_DEFAULT);
    	txtResetKey.setBorder(BorderFactory.createTitledBorder("Operator reset key")); 
    	txtResetKey.setMaxLength(8);
    	txtResetKey.setMinLength(3);   	
    	txtResetKey.setForeground(SignInConst.COLOR_DEFAULT);
		txtResetKey.setPreferredSize(SignInConst.DIM_TXF);
		txtResetKey.setMinimumSize(SignInConst.DIM_TXF);
		// Every keystroke in the reset key, password and operator fields reaches the controller,
		// which can re-check the input and toggle OK.
		txtResetKey.addKeyListener(this.controller);
		
		
		txtOperatorID.setForeground(SignInConst.COLOR_DEFAULT);
        txtOperatorID.setFont(SignInConst.FONT_DEFAULT);
        txtOperatorID.setPreferredSize(SignInConst.DIM_TXF);
        txtOperatorID.setMaximumSize(SignInConst.DIM_TXF);
        txtOperatorID.setMinLength(4);
        txtOperatorID.setMaxLength(5);
        txtOperatorID.addKeyListener(this.controller);
        txtOperatorID.setBorder(BorderFactory.createTitledBorder("Operator ID"));
         
        // The operator ID is shown but cannot be typed into here; its value is set only by
        // preparePanel.
        txtOperatorDisable();
		
		txtNewPassword.setBorder(BorderFactory.createTitledBorder("New password"));
		txtRetypeNewPassword.setBorder(BorderFactory.createTitledBorder("Confirm new password"));
		txtNewPassword.addKeyListener(controller);
		txtRetypeNewPassword.addKeyListener(controller);
		 
        
		// Must come before addListeners and addComponentsToPanel, which both read btnOK and
		// btnCancel; otherwise they would use the discarded first buttons.
		btnOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_continue.png"));
		btnCancel = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));
		
        btnOK.setForeground(SignInConst.EMPTY_COLOR);
        btnOK.setBackground(SignInConst.EMPTY_COLOR);
        btnOK.setBorderPainted(false);
        btnOK.setOpaque(false);
        btnOK.setContentAreaFilled(false);
        btnOK.setFont(SignInConst.FONT_DEFAULT);
        btnOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
        // OK starts disabled and stays so until the controller enables it.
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
           
		setFieldProperties(txtNewPassword, 6);
        setFieldProperties(txtRetypeNewPassword, 6);
        
        setAlignmentX(JPanel.CENTER_ALIGNMENT);
        setBackground(SignInConst.EMPTY_COLOR);
        setLayout(new GridBagLayout());
        setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));
		
        // Listeners are attached before the components are laid out, and both steps use the icon
        // buttons created above.
        addListeners();
        addComponentsToPanel();
	
    }
    
    
    public void enableBtnOK(boolean enabled) {
    	this.btnOK.setEnabled(enabled);
    }
    
    /**
     * reset blanks every field, including the operator ID, and disables OK, so the ID must be
     * written after it. For example, preparePanel("ab12", false) hides the reset key field, clears
     * all four fields and shows "AB12". operatorId must not be null, because toUpperCase is called
     * on it.
     */
    public void preparePanel(String operatorId, boolean isResetKeyRequired){
    	this.isResetKeyRequired = isResetKeyRequired;
    	this.txtResetKey.setVisible(isResetKeyRequired);
    	this.reset();
    	this.txtOperatorID.setText(operatorId.toUpperCase());
    }
    
    /**
     * Disables the operator ID field and makes it read-only, while giving it a white background so
     * it still looks like a normal field.
     */
    @Override
	public void txtOperatorDisable() {
    	 txtOperatorID.setEnabled(false);
	     txtOperatorID.setEditable(false);
	     txtOperatorID.setBackground(Color.white);
	}

    private void addComponentsToPanel() {
 
    	// One constraints object is reused; gridx stays 0, so each component sits in a single
    	// column at rows 0 to 5. Each row has a 10-pixel top gap, and the button row has 20.
    	GridBagConstraints c = new GridBagConstraints();	
        c.anchor = GridBagConstraints.NORTH;
        
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(10, 10, 0, 10);
        this.add(this.title, c);
        
        c.gridy = 1;
        c.insets = new Insets(10, 10, 0, 10);
        this.add(txtOperatorID, c);
    		
        c.gridy = 2;
        c.insets = new Insets(10, 10, 0, 10);
        this.add(this.txtResetKey, c);

        c.gridy = 3;
        c.insets = new Insets(10, 10, 0, 10);
        this.add(this.txtNewPassword, c);
    	
        c.gridy = 4;
        c.insets = new Insets(10, 10, 0, 10);
        this.add(this.txtRetypeNewPassword, c);
        
        c.gridy = 5;
        c.insets = new Insets(20, 10, 0, 10);		
		// Cancel and OK share one row, 120 pixels apart.
		this.add(this.createLine(this.btnCancel, Box.createHorizontalStrut(120), this.btnOK), c);    		

    }
    
    private void addListeners(){
    	this.btnOK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				controller.btnOK_actionPerformed(actionEvent);
			}
		});
    	
    	this.btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				controller.btnCancel_actionPerformed(actionEvent);
			}
		});
    }
	

    /**
     * Clears the operator ID as well as the three entry fields and disables OK; preparePanel
     * relies on this before it writes the new ID.
     */
    public void reset(){
    	this.txtOperatorID.setText("");
    	this.txtResetKey.setText("");
    	this.txtNewPassword.setText("");
    	this.txtRetypeNewPassword.setText("");
    	enableBtnOK(false);   
    }
    
    /**
     * The popup x is the frame's left edge plus a third of its width, minus 15, and y is 100
     * pixels above the frame's bottom. A frame at (100, 50) sized 900 by 600 gives (385, 550).
     * getParentFrame must not return null.
     */
    @Override
    public void setPopoverLocation(JPanel component) {
    	 PopupFactory factory = PopupFactory.getSharedInstance();
    	 Component frame = getParentFrame();
         popup = factory.getPopup(this, component, frame.getX()+frame.getWidth()/3 - 15, frame.getY() + frame.getHeight() - 100);  	 
    }
    

    public boolean isBtnOKEnabled() {
    	return btnOK.isEnabled();
    }
   
	public String getResetKey(){
		// Values are trimmed, so spaces at either end are dropped; an empty field gives "".
		return new String(this.txtResetKey.getPassword()).trim();
	}
	
	public String getNewPassword(){
		return new String(this.txtNewPassword.getPassword()).trim();
	}
	
	public String getConfirmPassword(){
		return new String(this.txtRetypeNewPassword.getPassword()).trim();
	}
	
	public boolean getIsResetKeyRequired(){
		return this.isResetKeyRequired;
	}
    
	/**
	 * Points focus at the reset key when it is required, otherwise at the new password field.
	 */
	public JComponent getFocusOn(){	
		if (this.isResetKeyRequired){
			return this.txtResetKey;
		}else {
			return this.txtNewPassword;
		}	
	}
	
	/**
	 * Each password field is checked on its own through validInput returning 0; the two values are
	 * not compared with each other here.
	 */
	public boolean validatePassword(){
		return (this.txtNewPassword.validInput() == 0) && (this.txtRetypeNewPassword.validInput() == 0);
	}
	
	/**
	 * Adds the reset key check whatever isResetKeyRequired holds; the reset key is only checked if
	 * both password checks pass.
	 */
	public boolean validateAllFields(){
		return this.validatePassword() && (this.txtResetKey.validInput() == 0 );
	}
}
