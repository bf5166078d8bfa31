/*
 * Shows the sign-in waiting card: a title, the operator ID, two instruction lines, a countdown
 * spinner from ProgressBarUIProvider and a Cancel image button, stacked in one GridBagLayout
 * column. The countdown starts while the view is being built, which happens inside
 * TimerFlowManager's constructor, before execute displays it. Cancel stops the countdown and asks
 * the controller to go back. Any notification from the provider counts as expiry: it shows an
 * error and clicks Cancel.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.timer;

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

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.ProgressBarUIProvider;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.screens.SBPanel;

public class TimerView extends SBPanel implements Observer {

	private static final long serialVersionUID = 8495118260350748916L;
	private TimerController controller;
	private JButton			  btnCancel = new JButton();
	private ProgressBarUIProvider  progressBarUIProvider;
	
	public TimerView(TimerController customerIDController) {
		this.controller = customerIDController;
		progressBarUIProvider = new ProgressBarUIProvider();
		// The view registers as observer before init starts the countdown.
		progressBarUIProvider.addObserver(this);
		init();
    }

	private void init() {
		// The field's initial JButton is replaced before addListeners runs, so the listener is
		// attached to the button that is laid out.
		btnCancel =
				new SBButton(
						ImageProvider.getInstance().getImageIcon(
								"button_cancel.png"));
		btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		btnCancel.setBorderPainted(false);
		btnCancel.setOpaque(false);
		btnCancel.setContentAreaFilled(false);
		btnCancel.setFont(SignInConst.FONT_DEFAULT);
		btnCancel.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		
		this.setAlignmentX(0.5F);

		this.setBackground(SignInConst.EMPTY_COLOR);

		this.setLayout(new GridBagLayout());
		
		this.setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));
		addListeners();
		addComponents();

    }

	private void addComponents() {

		GridBagConstraints gridBagConstraints = new GridBagConstraints();

		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(24, 10, 0, 10);
		this.add(buildSimpleLabel("Sign-in", new Font("Arial", Font.PLAIN, 22), Color.BLACK),
				gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(16, 10, 0, 10);
		// getOperatorId reads controller, so the constructor has to store the controller before it
		// calls init, as it does.
		this.add(buildSimpleLabel("Operator ID: " + getOperatorId(), new Font("Arial", Font.PLAIN, 22), Color.BLACK),
				gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(16, 10, 0, 10);
		this.add(buildSimpleLabel("<html><p align='center'>Waiting for you to approve this sign-in</p><p align='center'>on the Business Online banking app</p></html>", new Font("Arial", Font.PLAIN, 14), Color.BLACK),
				gridBagConstraints);
		
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(16, 10, 0, 10);
		this.add(buildSimpleLabel("<html><p align='center'>This will expire in</p></html>", new Font("Arial", Font.PLAIN, 14), Color.BLACK),
				gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(16, 10, 0, 10);
		this.add(progressBarUIProvider.makeSpinner(),
				gridBagConstraints);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.insets = new Insets(20, 10, 10, 10);
		// PAGE_END keeps the button at the bottom of its cell, and the 10-pixel bottom inset pads
		// the card's lower edge.
		gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
		
		this.add(btnCancel, gridBagConstraints);
		
		this.setAlignmentX(0.5F);
		
		// The countdown is started last, after the spinner from makeSpinner has been added.
		progressBarUIProvider.startTimer();
    }
	
	private String getOperatorId() {
		return this.controller.getOperatorId();
	}

	private void addListeners() {
		btnCancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The countdown is stopped here too, so both a user click and the click generated
				// in update end it.
				progressBarUIProvider.stopTimer();
				controller.btnCancel_actionPerformed(e);
			}
		});
    }
	
	@Override
	public void update(Observable o, Object arg) {
		// The source and argument are ignored. doClick runs the Cancel listener, so expiry and a
		// user cancel take the same way back.
		LogonFlowContainerUtil.errorMessage("Time ran out. Please try again");
		// Generate click to cancel
		btnCancel.doClick();
	}

	private JLabel buildSimpleLabel(String text, Font font, Color foreColor) {
		JLabel label = new JLabel(text);
		label.setFont(font);
		label.setForeground(foreColor);
		label.setAlignmentX(0.5F);
		return label;
	}

	public ProgressBarUIProvider getProgressBarUIProvider() {
		return progressBarUIProvider;
	}

	/**
	 * A replacement provider is neither observed by this view nor shown, because registration and
	 * makeSpinner used the first one. TimerFlowManager stops whichever provider is set when
	 * polling ends.
	 */
	public void setProgressBarUIProvider(ProgressBarUIProvider progressBarUIProvider) {
		this.progressBarUIProvider = progressBarUIProvider;
	}
	
}
