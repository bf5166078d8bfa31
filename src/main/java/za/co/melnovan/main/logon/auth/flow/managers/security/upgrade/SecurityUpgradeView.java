/*
 * Builds the security-upgrade panel as one GridBagLayout column. From top to bottom it holds a
 * blue 800x64 heading with a logo, a shield image, a headline, a grey three-line HTML message and
 * a Skip/Start button row. The panel holds no decisions of its own: each button click is passed to
 * the controller given at construction. init styles the buttons before addListeners and
 * addComponentsToPanel run, because those two methods work on the button instances that init
 * creates.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.upgrade;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ColorUIResource;

import za.co.melnovan.main.ImagePanel;
import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.panel.SignInPanel;
import za.co.quabero.SBComponents.SBButton;

public class SecurityUpgradeView extends SignInPanel {

	private static final long serialVersionUID = 1111141883446451348L;
	private static final String TOP_MSG = "A smarter way to bank";
	/**
	 * The HTML paragraphs let the JLabel break the message into three centred lines; a plain
	 * string would render as a single line.
	 */
	private static final String BOTTOM_MSG = "<html><p align='center'>We’re upgrading your security.</p><p align='center'>You can use your phones fingerprint, face</p><p align='center'>or app code to sign in.</p></html>";

	private SecurityUpgradeController controller;
	
	/**
	 * init replaces both buttons with icon buttons before any listener is attached, so only those
	 * replacements reach the screen.
	 */
	private SBButton btnSkip = new SBButton();
	private SBButton btnOK = new SBButton();
	private JPanel pnlHeading = new JPanel();
	private JLabel lblTop = new JLabel(TOP_MSG);
	private JLabel lblBot = new JLabel(BOTTOM_MSG);

	public SecurityUpgradeView(SecurityUpgradeController controller){
		this.controller = controller;
		init();
	}

	private void init() {
		// The heading must be filled before addComponentsToPanel places it in row 0.
		initPnlHeading();
		
		lblTop.setFont(new Font("Arial", Font.PLAIN, 20));
		lblTop.setForeground(Color.BLACK);
		
		lblBot.setFont(new Font("Arial", Font.PLAIN, 16));
		lblBot.setForeground(Color.gray);
		
		
		// The image supplies the button's whole look. Empty colours, no painted border and no
		// content fill stop Swing from painting over it.
		btnOK = new SBButton(ImageProvider.getInstance().getImageIcon("button_start.png"));
		btnOK.setForeground(SignInConst.EMPTY_COLOR);
        btnOK.setBackground(SignInConst.EMPTY_COLOR);
        btnOK.setBorderPainted(false);
        btnOK.setOpaque(false);
        btnOK.setContentAreaFilled(false);
        btnOK.setFont(SignInConst.FONT_DEFAULT);
        btnOK.setPreferredSize(SignInConst.DIM_BTN_150);
        
        btnSkip = new SBButton(ImageProvider.getInstance().getImageIcon("button_skip_step.png"));
        btnSkip.setForeground(SignInConst.EMPTY_COLOR);
        btnSkip.setBackground(SignInConst.EMPTY_COLOR);
        btnSkip.setBorderPainted(false);
        btnSkip.setOpaque(false);
        btnSkip.setContentAreaFilled(false);
        btnSkip.setFont(SignInConst.FONT_DEFAULT);
        btnSkip.setPreferredSize(SignInConst.DIM_BTN_150);
		
		// An alignment of 0.5F centres this panel when a BoxLayout parent lines it up.
		this.setAlignmentX(0.5F);
		this.setBackground(Color.white);
		this.setLayout(new GridBagLayout());
		
		// Listeners are added only after the button fields are reassigned above; adding them
		// earlier would wire up the discarded instances.
		addListeners();
		addComponentsToPanel();
	}

	private void addComponentsToPanel() {
		GridBagConstraints constraints = new GridBagConstraints();
		// One constraints object is reused for all five rows. Each row changes only gridy and
		// insets, so the NORTH anchor and gridx 0 carry through every row.
		constraints.anchor= GridBagConstraints.NORTH;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(0, 0, 0, 0);
		this.add(pnlHeading, constraints);
		
		constraints.gridy = 1;
		constraints.insets = new Insets(24, 10, 0, 10);
		this.add(initMiddlePanel(), constraints);
		
		constraints.gridy = 2;
		constraints.insets = new Insets(16, 10, 0, 10);
		this.add(lblTop, constraints);
		
		constraints.gridy = 3;
		constraints.insets = new Insets(21, 10, 0, 10);
		this.add(lblBot, constraints);
		
		constraints.gridy = 4;
		// The 82-pixel bottom inset keeps the button row away from the panel's lower edge.
		constraints.insets = new Insets(35, 10, 82, 10);
		// A 30-pixel strut separates Skip on the left from Start on the right.
		this.add(createLine(btnSkip, Box.createHorizontalStrut(30), btnOK), constraints);
	}

	private Component initMiddlePanel() {
		ImagePanel ip = new ImagePanel(ImageProvider.getInstance().getImage("shield.png"));
		// Equal preferred and maximum sizes give the shield image a fixed 392x227 box.
		ip.setPreferredSize(new Dimension(392,227));
		ip.setMaximumSize(new Dimension(392,227));
		ip.setOpaque(false);
		ip.setBackground(SignInConst.EMPTY_COLOR);
		return ip;
	}
	
	private void initPnlHeading() {
		ImagePanel ip = new ImagePanel(ImageProvider.getInstance().getImage("logo.png"));
		ip.setPreferredSize(new Dimension(58,58));
		ip.setMaximumSize(new Dimension(58,58));
		ip.setOpaque(false);
		ip.setBackground(SignInConst.EMPTY_COLOR);
		
		pnlHeading.setBackground(new ColorUIResource(0, 51, 170));
		GridBagLayout layout = new GridBagLayout();
		pnlHeading.setLayout(layout);
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.gridy = 0;
		constraints.gridx = 0;
		pnlHeading.add(ip, constraints);

		// The 800 width matches the 800-wide area that the flow manager gives this view.
		pnlHeading.setPreferredSize(new Dimension(800, 64));
		pnlHeading.setMaximumSize(new Dimension(800, 64));
		pnlHeading.setAlignmentX(JPanel.LEFT_ALIGNMENT);
	}
	
	private void addListeners() {
		// Each handler passes its event unchanged to the controller, which ignores the event and
		// calls the flow manager.
		btnSkip.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.btnSkip_actionPerformed(e);
			}			
		});
		
		btnOK.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				controller.btnOK_actionPerformed(e);
			}
		});
		

	}

}
