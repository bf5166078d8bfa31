/*
 * Shows a progress dialog with a text message and an optional image, redrawn on its own thread.
 * The constructor builds the dialog. start() runs the loop that shows it and repaints it every 100
 * ms until stopAnimating clears the volatile flag, and then that loop disposes the dialog.
 * updateMessage resizes the label to fit the new text and repaints at once. centerOn places the
 * dialog over an owner frame; it reads the owner's screen location, so the owner must already be
 * on screen.
 */
package za.co.quabero.importFlow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBLabel;

public class AnimFrame extends Thread {

	/**
	 * Written by the caller's thread and read by the animation loop; the field is volatile.
	 */
	volatile boolean keepAnimating = true;
	/**
	 * Built once in the constructor; every method of the outer class works through it.
	 */
	AnimDlg dlg;

	public AnimFrame(String message, String imageName, Dimension size) {
		dlg = new AnimDlg(message, imageName, size);
	}

	public void updateMessage(String message) {
		dlg.changeMessage(message);
	}

	public boolean isAnimating() {
		return keepAnimating;
	}

	public void run() {
		// The dialog is shown from the animation thread, not from the caller's thread.
		dlg.setVisible(true);
		while (keepAnimating) {
			dlg.paint(dlg.getGraphics());
			dlg.validate();
			// Interrupts are ignored, so only the flag can end the loop.
			try { sleep(100);}
			catch (InterruptedException ie) { }
		}
		// Disposal happens here on the animation thread, after at most one more sleep once the
		// flag is cleared.
		dlg.dispose();
	}

	public void stopAnimating() {
		keepAnimating = false;
		// Hiding at once means the dialog disappears without waiting for the loop's next check of
		// the flag.
		dlg.setVisible(false);
	}


	/**
	 * This is strictly for testing purposes
	 */
	public static void main(String[] args) {
		// Needs message, image name, width and height; a width or height that is not a number
		// makes Integer.valueOf throw NumberFormatException.
		if (args.length < 4) {
			System.out.println ("Incorrect Parameters specified : ");
			System.out.println("Message");
			System.out.println("Image Name");
			System.out.println("Dialog Width");
			System.out.println("Dialog Height");
		} else {
			new AnimFrame(args[0],args[1],
			      new Dimension(Integer.valueOf(args[2]).intValue(),
					    Integer.valueOf(args[3]).intValue()));
		}
	}

	public void centerOn(JFrame owner) {
		Point ownerLocation = owner.getLocationOnScreen();
		int intx, inty;
		int ownerHeight = owner.getHeight();
		int ownerWidth = owner.getWidth();
		int height = dlg.getHeight();
		int width = dlg.getWidth();
		// Centres by splitting the size difference evenly. For an 800x600 owner at (100,50) and a
		// 250x80 dialog: dwidth = 550/2 = 275 and dheight = 520/2 = 260, so the dialog goes to
		// (375,310). A dialog larger than its owner gives negative offsets and starts above and to
		// the left of the owner.
		int dheight = ownerHeight - height;
		int dwidth = ownerWidth - width;
		dwidth /= 2;
		dheight /= 2;
		intx = dwidth + new Double(ownerLocation.getX()).intValue();
		inty = dheight + new Double(ownerLocation.getY()).intValue();
		dlg.setLocation(intx, inty);
	}

	public class AnimDlg extends JDialog {
		ImagePanel imagePanel;
		JPanel messagePanel = new JPanel();
		SBLabel lblMessage;

		public AnimDlg(String message, String imageName, Dimension size) {

			if (message!=null) {
				lblMessage = new SBLabel(message);
			} else {
				lblMessage = new SBLabel();
			}

			// set the size of the label to display the progress message
                        int ilength   = getFontMetrics(lblMessage.getFont()).stringWidth(lblMessage.getText ());
                        // The width is the text's pixel width in the label's font; the height is
                        // fixed at 20.
                        lblMessage.setPreferredSize(new Dimension(ilength,20));


			// With no image the message fills the centre. With an image, the image takes the
			// centre and the message sits along the bottom edge.
			if (imageName == null) {
				messagePanel.setLayout(new FlowLayout());
				messagePanel.add(lblMessage);
				getContentPane().setLayout(new BorderLayout());
				getContentPane().add(messagePanel,BorderLayout.CENTER);
				setSize(size);
			} else {
				imagePanel = new ImagePanel(imageName);
				messagePanel.setLayout(new FlowLayout());
				messagePanel.add(lblMessage);
				getContentPane().setLayout(new BorderLayout());
				getContentPane().add(imagePanel,BorderLayout.CENTER);
				getContentPane().add(messagePanel,BorderLayout.SOUTH);
				setSize(size);
			}
		}

		public void changeMessage(String message) {
			lblMessage.setText(message);

			// set the preferred size of the label holding the progress message
                        int ilength   = getFontMetrics(lblMessage.getFont()).stringWidth(lblMessage.getText ());
                        // The label is resized on every change, so longer counts such as 10 or 100
                        // still fit.
                        lblMessage.setPreferredSize(new Dimension(ilength,20));

		       	// Repaints immediately rather than waiting for the animation loop's next pass.
		       	paint(getGraphics());
		}

		public class ImagePanel extends JPanel {
			Image image;

			public ImagePanel(String imageName) {
				image = Toolkit.getDefaultToolkit().getImage(imageName);
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(image,MediaTracker.LOADING);
				try {
					// Blocks until the image has finished loading or has failed, so the first
					// paint has it ready; an interrupt ends the wait early without any error.
					tracker.waitForAll();
				} catch (InterruptedException e) { }
			}

			public void update(Graphics g) {
				paint(g);
			}

			public void paint(Graphics g) {
				super.paint(g);
				// The image is drawn unscaled at the panel's inner top-left corner.
				g.drawImage(image,getInsets().left,getInsets().top,this);
			}
		}
	}

}
