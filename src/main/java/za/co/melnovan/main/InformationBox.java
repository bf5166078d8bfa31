/*
 * A modal, undecorated dialog that shows a message under a blue heading bar with a close icon,
 * plus a CONTINUE button. The constructor builds the dialog and calls setVisible(true), which
 * blocks until the dialog is disposed, so by the time the constructor returns the user has already
 * chosen. getResult then gives YES (1) after CONTINUE and 0 after the close icon.
 */
package za.co.melnovan.main;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.util.SbUiUtil;

public class InformationBox extends JDialog {

	private static final long serialVersionUID = -1334965239016374627L;

	// LOCAL COMPONENT SETUP
	private JLabel lblMessage = new JLabel();
	private JButton btnYes = new JButton();
	/**
	 * This instance is replaced in initBtnClose before any listener or layout uses it.
	 */
	private JButton btnClose = new JButton();
	
	public static int YES = 1 ;
	/**
	 * It stays 0 unless CONTINUE sets YES; nothing resets it.
	 */
	private int result = 0 ;

	// CONSTRUCTOR METHOD
	public InformationBox(Frame parent, String message) {
		super(parent, "Information", true);
		setUndecorated(true);
		jbInit(message);
	}

	private void jbInit(String message) {

		// GENERAL LAYOUT MANAGEMENT AND SETUP
		initLbl(message);
		// The centring below uses this 600x415 size; pack later resizes the dialog but keeps the
		// location.
		setSize(new Dimension(600, 415));
		initBtn(btnYes, "CONTINUE");
		// This must run before addListeners and addComponents, which attach to and lay out the new
		// btnClose.
		initBtnClose();
		addListeners();

		// Centre the dialog on the screen
		Dimension DlgSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension FrmSize = getSize();
		setLocation((DlgSize.width - FrmSize.width) / 2, (DlgSize.height - FrmSize.height) / 2);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		SbUiUtil.setAllComponentsToWhiteBg(this);
		setBackground(SignInConst.EMPTY_COLOR);
		setLayout(new GridBagLayout());
		getRootPane().setBorder(new BubbleBorder(Color.WHITE, Color.WHITE, 1, 6));
		addComponents();
		pack();

		// On a modal dialog this returns only after dispose, so the result is final once the
		// constructor ends.
		setVisible(true);
	}

	private void initLbl(String message) {

		lblMessage.setText(message);
		lblMessage.setFont(new Font("Arial", Font.PLAIN, 15));
		lblMessage.setForeground(Color.black);
	}

	private void addComponents() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		getContentPane().add(initPnlHeading(), gbc);
		gbc.gridy = 1;
		gbc.insets = new Insets(25, 10, 0, 10);
		getContentPane().add(lblMessage, gbc);

		gbc.gridy = 2;
		// All rows use column 0; the 450-pixel left inset pushes the button toward the right of
		// the 600-pixel width.
		gbc.insets = new Insets(24,450,26, 16);
		getContentPane().add(btnYes, gbc);
	}

	private JPanel initPnlHeading() {
		JLabel txtHead = new JLabel("Information");
		txtHead.setFont(SignInConst.FONT_DEFAULT);
		txtHead.setForeground(Color.white);
		JPanel pnlHeading = new JPanel();
		pnlHeading.setBorder(new CompoundBorder(new BubbleBorder(SignInConst.DEEP_BLUE_COLOR,
				SignInConst.DEEP_BLUE_COLOR, 1, 6),
				BorderFactory.createMatteBorder(0, 0, 8, -1, SignInConst.DEEP_BLUE_COLOR)));
		pnlHeading.setBackground(SignInConst.EMPTY_COLOR);
		pnlHeading.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridy = 0;
	    gbc.gridx = 0;
	    gbc.insets =  new Insets(10, 25, 0, 0);
		pnlHeading.add(txtHead, gbc);
		// The title and close icon share cell (0,0); this 570-pixel left inset puts the icon at
		// the bar's right end, while the title keeps its 25-pixel indent.
		gbc.insets =  new Insets(10, 570, 0, 20);
		pnlHeading.add(btnClose, gbc);
		pnlHeading.setPreferredSize(new Dimension(600, 51));
		pnlHeading.setMaximumSize(new Dimension(600, 51));
		pnlHeading.setAlignmentX(Component.LEFT_ALIGNMENT);
		return pnlHeading;
	}
	
	private void initBtn(JButton pBtn, String pTitle) {

		pBtn.setText(pTitle);
		pBtn.setForeground(SignInConst.DEEP_BLUE_COLOR);
		pBtn.setBackground(SignInConst.EMPTY_COLOR);
		pBtn.setContentAreaFilled(false);
		pBtn.setFont(SignInConst.FONT_DEFAULT);
		pBtn.setBorder(null);
	}
	
	private void initBtnClose(){
		btnClose = new JButton(ImageProvider.getInstance().getImageIcon(
				"icn-close-standard.png"));
		btnClose.setPreferredSize(new Dimension(15,15));
		btnClose.setBackground(SignInConst.EMPTY_COLOR);
		btnClose.setBorder(BorderFactory.createEmptyBorder());
		btnClose.setMaximumSize(new Dimension(15,15));
		btnClose.setContentAreaFilled(false);
	}
	
	private void addListeners() {
		btnYes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnYesActionPerformed(e);
			}
		});
		
		btnClose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnCloseActionPerformed(e);
			}
		});
	}
	
	protected void btnYesActionPerformed(ActionEvent e) {
		// YES is recorded before dispose so that it is set when the blocked constructor returns.
		setResult(YES);
		dispose();
	}
	
	protected void btnCloseActionPerformed(ActionEvent e){
		// The result stays at its initial 0, which differs from YES.
		dispose();
	}
		
	public int getResult() {
		return result;   
	}
	public void setResult(int result) {
		this.result = result;
	}
}
