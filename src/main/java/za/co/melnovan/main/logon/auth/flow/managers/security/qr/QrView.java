/*
 * Builds the QR sign-in panel: instruction labels, the QR image decoded from Base64 and scaled to
 * 220 by 220 pixels, an expiry label, and an image cancel button. A Swing timer started during
 * construction calls the controller once a second so it can rewrite the expiry label, and
 * stopTimer halts it. Cancel clicks go to the controller unless replaceCancelActionListener swaps
 * in another listener. If the QR bytes cannot be read, an error is shown and cancel is clicked
 * later from the event queue.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.qr;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.xml.bind.DatatypeConverter;

import za.co.melnovan.main.logon.auth.ImageProvider;
import za.co.melnovan.main.logon.auth.SignInConst;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.quabero.SBComponents.BubbleBorder;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.screens.SBPanel;

public class QrView extends SBPanel {
	private static final long serialVersionUID = 5603646740977294053L;
	private QRController controller;
	private JButton btnCancel = new JButton();
	private JLabel expirationMessage;
	private Timer timer = null;
	/**
	 * Kept so replaceCancelActionListener can remove exactly this listener.
	 */
	private ActionListener cancelActionListener = null;

	public QrView(QRController controller, String qr) {
		this.controller = controller;
		init(qr);
	}

	public JLabel getExpirationMessage() {
		return expirationMessage;
	}

	private void init(String qr) {
		btnCancel = new SBButton(ImageProvider.getInstance().getImageIcon("button_cancel.png"));	
		btnCancel.setForeground(SignInConst.EMPTY_COLOR);
		btnCancel.setBackground(SignInConst.EMPTY_COLOR);
		btnCancel.setBorderPainted(false);
		btnCancel.setOpaque(false);
		btnCancel.setContentAreaFilled(false);
		btnCancel.setFont(SignInConst.FONT_DEFAULT);
		btnCancel.setPreferredSize(SignInConst.DIM_BTN_SIGNIN);
		
		cancelActionListener = new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							controller.btnCancelActionPerformed(e);
						}
					};
		this.setAlignmentX(CENTER_ALIGNMENT);
		this.setBackground(SignInConst.EMPTY_COLOR);
		this.setLayout(new GridBagLayout());
		this.setBorder(new BubbleBorder(SignInConst.EMPTY_COLOR, Color.white, 0, 16));
		// Listeners are attached before addComponents, whose bad QR image queues a click on cancel.
		addListeners();
		addComponents(qr);
	}

	private void addListeners() {
		btnCancel.addActionListener(cancelActionListener);
	}
	
	/**
	 * Only the default listener is removed. After two calls, both replacement listeners stay
	 * attached.
	 */
	public void replaceCancelActionListener(ActionListener actionListener){
		btnCancel.removeActionListener(cancelActionListener);
		btnCancel.addActionListener(actionListener);
	}

	private void addComponents(String qr) {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.NORTH;

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(10, 10, 0, 10);
		this.add(buildSimpleLabel("Sign-in", new Font("Arial", Font.PLAIN, 22), Color.BLACK), gbc);

		gbc.gridy = 1;
		gbc.insets = new Insets(16, 10, 0, 10);
		this.add(buildSimpleLabel("<html><p align='center' font-size='14px' style=\"line-height: 1.3;\">Now, scan a digitally secure QR code</p>"
				+ 
		"<p align='center' font-size='14px' style=\"line-height: 1.3;\">with the Business Online banking app</p></html>", new Font("Arial", Font.PLAIN, 14), Color.BLACK), gbc);

		gbc.gridy = 2;
		gbc.insets = new Insets(17, 10, 0, 10);
		this.add(buildSimpleLabel(
				"<html><p align='left'>1. Open the Business Online banking app on your phone.</p>"
						+ "<p align='left'>2. Tap the SCAN QR icon.</p>"
						+ "<p align='left'>3. Point the scanner at this QR code to scan it.</p> </html>",
				new Font("Arial", Font.PLAIN, 10), Color.BLACK), gbc);
		
		gbc.gridy = 3;
		gbc.insets = new Insets(0, 0, 0, 0);
		this.add(getQrCodeComponent(qr), gbc);
		
		gbc.gridy = 4;
		gbc.insets = new Insets(0, 10, 0, 10);
		// The text matches the controller's starting time of 120000 ms; the first tick, a second
		// later, replaces it with 1:59.
		expirationMessage = buildSimpleLabel("This will expire in 2:00 mins", new Font("Arial", Font.PLAIN, 10), Color.BLACK);
		setUpTimer();
		this.add(expirationMessage, gbc);

		gbc.gridy = 5;
		gbc.insets = new Insets(10, 10, 20, 10);
		this.add(btnCancel, gbc);
	}

	/**
	 * A javax.swing.Timer fires on the event thread, with an initial delay equal to its 1000 ms
	 * period. The first tick therefore comes after the controller has stored this view.
	 */
	private void setUpTimer() {
		timer =  new Timer(1000, new ActionListener() { 				
			public void actionPerformed(ActionEvent e){					
				controller.timerActionPerformed(e);
			}});
			timer.start();
	}
	
	public void stopTimer(){
		timer.stop();
	}

	private Component getQrCodeComponent(String qr) {
		// The QR string is decoded as Base64 into the raw image bytes.
		byte[]  imageByte = DatatypeConverter.parseBase64Binary(qr);
		try {
			 BufferedImage image = ImageIO.read(new ByteArrayInputStream(imageByte));
			 // ImageIO.read returns null when no installed reader recognises the bytes. This case
			 // shows the error and a placeholder but does not click cancel.
			 if (image == null) {
				 LogonFlowContainerUtil.errorMessage("QR image could not be read");
				 return new JLabel("QR is unavailable");
			 }
			 // Any source size is drawn into a fixed 220 by 220 premultiplied ARGB image with
			 // bilinear smoothing, so a 440-pixel code is halved.
			 BufferedImage resized = new BufferedImage(220, 220, BufferedImage.TYPE_INT_ARGB_PRE);
			 Graphics2D g = resized.createGraphics();
			 g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			 g.drawImage(image, 0, 0, 220, 220, null);
			 g.dispose();
			 return new JLabel(new ImageIcon(resized));
		} catch (IOException e) {
			LogonFlowContainerUtil.errorMessage(e.toString());
			// The view is still being constructed, so the click waits on the event queue until the
			// flow that builds it has shown it and started polling.
			SwingUtilities.invokeLater(btnCancel::doClick);
			return new JLabel("QR is unavailable");
		}
	}

	private JLabel buildSimpleLabel(String text, Font font, Color fontColor) {
		JLabel lbl = new JLabel(text);
		lbl.setFont(font);
		lbl.setForeground(fontColor);
		lbl.setAlignmentX(CENTER_ALIGNMENT);
		return lbl;
	}
}
