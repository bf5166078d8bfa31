/*
 * Builds the operator sign-in panel: a title, the inherited operator ID field with length limits
 * of 4 and 5, a terms note and an icon continue button. Keystrokes in the field and button clicks
 * go to OperatorController, which enables or disables the button through enableBtnSignonOK.
 */
package za.co.melnovan.main.logon.auth.flow.managers.oper;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.panel.SignInPanel;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.SBButton;

public class OperatorView extends SignInPanel {
		
	
	private static final long serialVersionUID = 662126753018968705L;

	private OperatorController controller;
    
    /**
     * Replaced in initPnlMain by an icon SBButton before the listener is attached, so this first
     * JButton is never shown.
     */
    private JButton btnSignonOK = new JButton();
    private JLabel lblSignIn;
        

	public OperatorView(OperatorController controller) {
		super();
		this.controller = controller;
		this.initPnlMain();
    }
	
    
    private void initPnlMain() {
    	 
        txtOperatorID.setForeground(SignInConst.COLOR_DEFAULT);
        txtOperatorID.setFont(SignInConst.FONT_DEFAULT);
        txtOperatorID.setPreferredSize(SignInConst.DIM_TXF);
        txtOperatorID.setMaximumSize(SignInConst.DIM_TXF);
        txtOperatorID.setMinLength(4);
        txtOperatorID.setMaxLength(5);
        txtOperatorID.addKeyListener(this.controller);
        txtOperatorID.setBorder(BorderFactory.createTitledBorder("Operator ID"));
        
        btnSignonOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_continue.png"));
        btnSignonOK.setForeground(SignInConst.EMPTY_COLOR);
        btnSignonOK.setBackground(SignInConst.EMPTY_COLOR);
        btnSignonOK.setBorderPainted(false);
        btnSignonOK.setOpaque(false);
        btnSignonOK.setContentAreaFilled(false);
        btnSignonOK.setFont(SignInConst.FONT_DEFAULT);
        btnSignonOK.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
        // The button starts disabled; the controller enables it once validateAll passes.
        this.enableBtnSignonOK(false);
        
        lblSignIn = new JLabel ("Sign-in Details"); 
        lblSignIn.setFont(new Font("Arial", Font.PLAIN, 22));
        lblSignIn.setForeground(Color.black);
                
        btnSignonOK.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent actionEvent) {
				controller.btnSignonOK_actionPerformed(actionEvent);
			}
		});
                
        setAlignmentX(JPanel.CENTER_ALIGNMENT);
        setBackground(SignInConst.EMPTY_COLOR);
        setLayout(new GridBagLayout());
        setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));
		
		// The layout runs last, after every component is set up.
		this.signInView();
    }
    
    
	/**
	 * Puts four rows in one column with one reused constraints object; the terms note gets a
	 * 30-pixel top gap, and the button 16 above and 20 below.
	 */
	public void signInView(){
		
		GridBagConstraints c = new GridBagConstraints();	
        c.anchor = GridBagConstraints.NORTH;
        
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets(15, 10, 0, 10);
        this.add(lblSignIn, c);
        
        c.gridy = 1;
        c.insets = new Insets(10, 10, 0, 10);
        this.add(txtOperatorID, c);
        
        c.gridy = 2;
        c.insets = new Insets(30, 10, 0, 10);
        this.add(this.buildSimpleLabel("By signing in, you agree to the T&Cs",new Font("Arial", Font.PLAIN, 12), Color.GRAY), c);

        c.gridy = 3;
        c.insets = new Insets(16, 10, 20, 10);
        this.add(btnSignonOK, c);

	}	
    
    
    /**
     * Focuses the panel first and then the operator ID field, so typing goes into the field.
     */
    public void focus(){
    	this.requestFocus();
    	this.txtOperatorID.requestFocus();
    }
    
    public void enableBtnSignonOK(boolean enabled) {
    	this.btnSignonOK.setEnabled(enabled);
    }
    
    public boolean isBtnSignonOKEnabled() {
    	return btnSignonOK.isEnabled();
    }
    
     
    public JComponent getTxtOperatorID() {
 		return txtOperatorID;
 	}


 	/**
 	 * Clears the ID, disables the button and asks for focus in the field; OperatorFlowManager
 	 * calls this after each logon attempt.
 	 */
 	public void reset() {
 		this.txtOperatorID.setText("");
 		this.enableBtnSignonOK(false);
 		this.txtOperatorID.requestFocusInWindow();
 	}
     
    public String getOperatorId(){
    	// Trimmed, so spaces around the ID are ignored, and operatorIdPasswordToUpperCase writes
    	// this trimmed form back.
    	return this.txtOperatorID.getText().trim();
    }

    /**
     * " ab12 " becomes "AB12". The button is disabled and stays so until the controller enables it
     * again.
     */
    public void operatorIdPasswordToUpperCase() {
    	this.txtOperatorID.setText(getOperatorId().toUpperCase());
    	this.enableBtnSignonOK(false);
	}
}
