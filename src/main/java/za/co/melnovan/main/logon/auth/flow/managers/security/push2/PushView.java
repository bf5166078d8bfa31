/*
 * Builds the push-approval panel: labels showing the operator ID and a waiting message, a spinner
 * from ProgressBarUIProvider, and three text-styled buttons. The view observes its progress
 * provider. When notified, it reports that time ran out and clicks cancel, which stops the
 * provider's timer and hands control to the controller. The provider's timer starts at the end of
 * construction. That construction happens inside the PushFlowManager constructor, so the countdown
 * begins then rather than in execute.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.push2;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JLabel;

import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.ProgressBarUIProvider;
import za.co.quabero.screens.SBPanel;

public class PushView extends SBPanel implements Observer{
	
	private static final long serialVersionUID = 8495118260350748916L;
	private PushController controller;
	private JButton btnResend = new JButton();
	private JButton btnQr = new JButton();
	private JButton btnCancel = new JButton();
	private ProgressBarUIProvider progressBarUIProvider ;
	
	public PushView(PushController controller) {
		this.controller = controller;
		progressBarUIProvider = new ProgressBarUIProvider();
		// Registering here lets update react to the provider's notifications for the whole life of
		// the view.
		progressBarUIProvider.addObserver(this);
		init();
	}

	private void init(){
		initButtons();
		setAlignmentX(CENTER_ALIGNMENT);
		setBackground(SignInConst.EMPTY_COLOR);
		setLayout(new GridBagLayout());
		setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));
		addListeners();
		addComponents();
		
	}
	
	public void initButtons() {
		initBtn(btnResend, "RESEND REQUEST", false);
		initBtn(btnQr, "SIGN IN WITH QR CODE", false);
		initBtn(btnCancel, "CANCEL", false);
	}
	
	private void addComponents() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(0, 10, 0, 10);
		this.add(buildSimpleLabel("Sign-in", new Font("Arial", Font.PLAIN, 22), Color.BLACK), gbc);

		gbc.gridy = 1;
		gbc.insets = new Insets(16, 10, 0, 10);
		// The operator ID is read through the controller during construction, so the logon context
		// must already hold it when the view is built.
		this.add(buildSimpleLabel("Operator ID: " + getOperatorId(), new Font("Arial", Font.PLAIN, 22), Color.BLACK), gbc);
		
		gbc.gridy = 2;
		gbc.insets = new Insets(16, 10, 0, 10);
		this.add(buildSimpleLabel("<html><p align='center'>Waiting for you to approve this sign-in</p>"
				+ "<p align='center'>on the Business Online banking app</p></html>", 
				new Font("Arial", Font.PLAIN, 14), Color.BLACK), gbc);		
	
		gbc.gridy = 3;
		gbc.insets = new Insets(16, 10, 0, 10);
		this.add(buildSimpleLabel("<html><p align='center'>This will expire in</p></html>", new Font("Arial", Font.PLAIN, 14), Color.BLACK), gbc);		
		
		gbc.gridy = 4;
		gbc.insets = new Insets(16, 10, 0, 10);
		this.add(progressBarUIProvider.makeSpinner(), gbc);
	
		//buttons
		gbc.gridy = 5;
		gbc.insets = new Insets(20, 10, 5, 10);
		gbc.anchor = GridBagConstraints.PAGE_END;
		this.add(btnResend, gbc);
		
		gbc.gridy = 6;
		gbc.insets = new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.PAGE_END;
		this.add(btnQr, gbc);
		
		gbc.gridy = 7;
		gbc.insets = new Insets(5, 10, 5, 10);
		gbc.anchor = GridBagConstraints.PAGE_END;
		this.add(btnCancel, gbc);
		
		this.setAlignmentX(CENTER_ALIGNMENT);
		
		// Started last, after the spinner from makeSpinner has been added to the panel.
		progressBarUIProvider.startTimer();
	}

	private String getOperatorId() {
		return controller.getOperatorId();
	}
	
	private void addListeners(){
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Stopping the provider first means a cancel, whether clicked or triggered by
				// update, leaves no countdown running after the flow goes back.
				progressBarUIProvider.stopTimer();
				controller.btnCancel_actionPerformed(e);
			}
		});
	}

	private void initBtn(JButton btn, String text, boolean iconDrawn) {
		btn.setText(text);
		btn.setForeground(SignInConst.DEEP_BLUE_COLOR);
		btn.setBackground(SignInConst.EMPTY_COLOR);
		btn.setContentAreaFilled(false);
		btn.setFont(SignInConst.FONT_DEFAULT);
		// Every caller here passes false, so each button loses its border and shows as plain
		// coloured text.
		if (!iconDrawn) {
			btn.setBorder(null);
		}
	}
	
	@Override
	public void update(Observable o, Object arg) {	
		// Every notification is treated as expiry; neither the Observable nor the argument is
		// inspected.
		LogonFlowContainerUtil.errorMessage("Time ran out. Please try again");
		btnCancel.doClick();
	}
	
	private JLabel buildSimpleLabel(String text, Font font, Color fontColor){
		JLabel lbl = new JLabel(text);
		lbl.setFont(font);
		lbl.setForeground(fontColor);
		lbl.setAlignmentX(CENTER_ALIGNMENT);
		return lbl;
	}

	public ProgressBarUIProvider getProgressBarUIProvider() {
		return progressBarUIProvider;
	}

	public void setProgressBarUIProvider(ProgressBarUIProvider progressBarUIProvider) {
		this.progressBarUIProvider = progressBarUIProvider;
	}

}
