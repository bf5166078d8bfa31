/*
 * Borderless modal "Confirm" dialog that says an authentication code has been sent and offers
 * CONTINUE, RESEND, CANCEL and a close icon. CONTINUE, RESEND and CANCEL store YES, NO or CANCEL
 * in result and then dispose the dialog. The close icon disposes it and leaves result at 0. The
 * constructor builds the labels and buttons, wires the listeners, positions and styles the dialog,
 * and then lays it out with GridBagLayout and packs it. Since the dialog is modal, the caller
 * reads getResult after setVisible(true) returns.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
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
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.util.SbUiUtil;

public class ResetOneTimePasswordDialog extends JDialog {

	private static final long serialVersionUID = 8221981065837825471L;
	
	private static final String MSG_CONFIRM_RESET1 = 
			"<html><p>Your authentication code has been sent to the e-mail or sms credentials registered</p><p>against your Business Online Operator ID.</p></html>";
	private static final String MSG_CONFIRM_RESET2 = 
			"<html><p>Always use the latest authentication code which is valid for 5 minutes from the time it</p><p>was sent.</p></html>";
	private static final String MSG_CONFIRM_RESET3 = 
			"<html><p>Click 'CONTINUE' if your authentication code has been received or 'RESEND' if you</p><p> need it to be resent. Click 'CANCEL' if you no longer wish to proceed.</p></html>";

	private JLabel lblMessage1 = new JLabel();
	private JLabel lblMessage2 = new JLabel();
	private JLabel lblMessage3 = new JLabel();
	private JButton btnYes = new JButton();
	private JButton btnNo = new JButton();
	private JButton btnCancel= new JButton();
	private JButton btnClose= new JButton();
	
	private static Log logger = LogFactory.getLog(ResetOneTimePasswordDialog.class);
	
	/**
	 * The codes stored in result; they are public static and not final.
	 */
	public static int YES = 1;
	public static int NO = 2;
	public static int CANCEL = 3;
	
	/**
	 * Stays 0 when the dialog is closed with the close icon or the window close, since neither
	 * sets a result.
	 */
	private int result = 0;
	
	public ResetOneTimePasswordDialog(Frame parent) {
		super(parent, "Confirm", true);
		// Must happen before the dialog becomes displayable, because Swing rejects setUndecorated
		// after that; here it runs before jbInit's pack.
		this.setUndecorated(true);
		jbInit();
	}
	
	private void jbInit(){	
		initLbl();
		// The centring below reads this size; pack at the end then resizes the dialog to its
		// preferred layout size.
		setSize(new Dimension(580, 284));
		//set the text and styles for the buttons
		initBtn(btnYes, "CONTINUE");
		initBtn(btnNo, "RESEND");
		initBtn(btnCancel, "CANCEL");
		// Replaces the btnClose field with a new icon button, so it must run before addListeners
		// and initPnlHeading for both to use the new instance.
		initBtnClose();
		
		// Runs after all four buttons exist, so each listener attaches to the final instance.
		addListeners();
		
		//centre the dialog on screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
        // With 580x284 on a 1920x1080 screen this gives x = 670 and y = (1080-284)/2 + 20 = 418,
        // so the dialog sits 20 pixels below centre.
        setLocation((screenSize.width - frameSize.width)/2, (screenSize.height - frameSize.height)/2+20);
        
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        SbUiUtil.setAllComponentsToWhiteBg(this);
        setBackground(SignInConst.EMPTY_COLOR);
        getRootPane().setBorder(new BubbleBorder(Color.GRAY, Color.WHITE, 1, 6));
        
        // On a JDialog, setLayout is passed on to the content pane, which is where addComponents
        // adds everything.
        setLayout(new GridBagLayout());
        addComponents();
        pack();
	}

	private void initLbl() {
		lblMessage1.setText(MSG_CONFIRM_RESET1);
		lblMessage1.setFont(new Font("Arial", Font.PLAIN, 14));
		lblMessage1.setForeground(Color.black);
		
		lblMessage2.setText(MSG_CONFIRM_RESET2);
		lblMessage2.setFont(new Font("Arial", Font.PLAIN, 14));
		lblMessage2.setForeground(Color.black);
		
		lblMessage3.setText(MSG_CONFIRM_RESET3);
		lblMessage3.setFont(new Font("Arial", Font.PLAIN, 14));
		lblMessage3.setForeground(Color.black);
	}
	
	/**
	 * Builds a single column: the heading at gridy 0, the three messages at 2 to 4 and the button
	 * row at 5; gridy 1 has nothing in it and so takes up no height.
	 */
	private void addComponents() {
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;
		c.gridx = 0;
		c.gridy = 0;
		c.insets = new Insets(0, 0, 0, 0);
		this.getContentPane().add(initPnlHeading(), c);
		
		c.gridy = 2;
		c.insets = new Insets(10, 20, 0, 20);
		this.getContentPane().add(lblMessage1, c);
				
		c.gridy = 3;
		c.insets = new Insets(15, 30, 0, 20);
		this.getContentPane().add(lblMessage2, c);
		
		c.gridy = 4;
		c.insets = new Insets(15, 20, 0, 20);
		this.getContentPane().add(lblMessage3, c);
		
		c.gridy = 5;
		// The 250-pixel left inset pushes the button row towards the right-hand side.
		c.insets = new Insets(24, 250, 16, 30);
		this.getContentPane().add(createLine(btnCancel, Box.createHorizontalStrut(26), btnNo, Box.createHorizontalStrut(26) ,btnYes), c);

	}
	
	/**
	 * Lays the given components out in one row, with gridx equal to the argument index and 5-pixel
	 * insets around each; the button row gets CANCEL, strut, RESEND, strut, CONTINUE at gridx 0 to
	 * 4.
	 */
	public JPanel createLine(Component... listOfComp) {
		JPanel pn = new JPanel(new BorderLayout());
		pn.setBackground(Color.white);
		
		GridBagLayout gbl = new GridBagLayout();
		// Replaces the BorderLayout passed to the constructor; setConstraints on gbl only works
		// because this layout is installed before the add calls.
		pn.setLayout(gbl);
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridy = 0;
		gbc.insets = new Insets(5, 5, 5, 5);
	
		for (int i = 0; i < listOfComp.length; i++) {
			Component c = listOfComp[i];
			gbc.gridx = i;
			gbl.setConstraints(c, gbc);
			pn.add(c);
		}
	
		return pn;
	}
	
	private JPanel initPnlHeading() {
		JLabel title = new JLabel("Confirm");
		title.setFont(SignInConst.FONT_DEFAULT);
		title.setForeground(Color.white);
		
		JPanel pnlHeading = new JPanel();
		pnlHeading.setBackground(SignInConst.EMPTY_COLOR);
		// The header background is a deep-blue bubble border combined with a matte border 8 pixels
		// deep at the bottom.
		pnlHeading.setBorder(new CompoundBorder(new BubbleBorder(SignInConst.DEEP_BLUE_COLOR, SignInConst.DEEP_BLUE_COLOR, 1, 6), BorderFactory.createMatteBorder(-1, -1, 8, -1, SignInConst.DEEP_BLUE_COLOR)));
		pnlHeading.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.gridy = 0;
		c.gridx = 0;
		// The title and close button share the same grid cell; the opposing large insets push the
		// title to the left edge and the close button to the right edge of the 580-pixel header.
		c.insets = new Insets(10, 20, 0, 500);
		pnlHeading.add(title, c);
		c.insets = new Insets(10,550,0,20);
		pnlHeading.add(btnClose, c);
		
		pnlHeading.setPreferredSize(new Dimension(580, 51));
		pnlHeading.setMaximumSize(new Dimension(580, 51));
		pnlHeading.setAlignmentX(0);
		
		return pnlHeading;
	}
	
	private void initBtn(JButton button, String text) {
		button.setText(text);
		button.setForeground(SignInConst.DEEP_BLUE_COLOR);
		button.setBackground(SignInConst.EMPTY_COLOR);
		// Together with the null border, this draws the button as plain coloured text with no
		// button face.
		button.setContentAreaFilled(false);
		button.setFont(SignInConst.FONT_DEFAULT);
		button.setBorder(null);
	}

	private void initBtnClose() {
		// The icon comes from ImageProvider by file name, and its size is pinned at 15x15 below.
		btnClose = new JButton(ImageProvider.getInstance().getImageIcon("icn-close-standard.png"));
		btnClose.setPreferredSize(new Dimension(15, 15));
		btnClose.setBackground(SignInConst.EMPTY_COLOR);
		btnClose.setBorder(BorderFactory.createEmptyBorder());
		btnClose.setMaximumSize(new Dimension(15, 15));
		btnClose.setContentAreaFilled(false);
	}
	
	private void addListeners() {
		btnYes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnYesActionPerformed(e);
			}
		});
		
		btnNo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnNoActionPerformed(e);
			}
		});
		
		btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnCancelActionPerformed(e);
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
		// The result is stored before dispose, so a caller blocked in setVisible sees it as soon
		// as it resumes.
		setResult(YES);
		dispose();
	}
	
	protected void btnNoActionPerformed(ActionEvent e) {
		setResult(NO);
		dispose();
	}
	
	protected void btnCancelActionPerformed(ActionEvent e) {
		setResult(CANCEL);
		dispose();
	}

	protected void btnCloseActionPerformed(ActionEvent e) {
		// Leaves result unchanged, so getResult still returns 0 unless a button set it first.
		dispose();
	}
	
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
