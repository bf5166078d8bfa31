/*
 * Supplies the funds-transfer entry point: a secured popup menu with one item that, when chosen,
 * repaints the main frame and opens a payments panel in it. setMainFrame must be called before the
 * item is used, because both the handler and the repaint work on the stored frame.
 */
package za.co.quabero.intlbulk;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.intlbulkPayments.IBPaymentController;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;

public class IntlBulkFundsTransfer implements EntryPoint {
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
	SBSecureMenuItem menFTPayments = new SBSecureMenuItem();
	MainFrame parent;

	public IntlBulkFundsTransfer() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Funds Transfer";
	}

	public AccessToken getAccessToken() {
		return new AccessToken("IOPS            ");
	}

	public void setMainFrame(MainFrame parent) {
		this.parent = parent;
	}

	/**
	 * Labels the single item, wires its click to the handler and gives the menu and the item their
	 * access tokens; the constructor runs this and only prints any failure.
	 */
	private void jbInit() throws Exception {
		menFTPayments.setLabel("Payments/Collections");
		menFTPayments.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menFTPayments_actionPerformed(e);
			}
		});
		menFTPayments.setAccessToken(new AccessToken("IOPSPMTS        "));
		startMenu.add(menFTPayments);
		startMenu.setAccessToken(new AccessToken("IOPS            "));
	}

	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	void showPanel(SBPanel panel, String name) {
		parent.addSBPanel(panel, name);
	}

	void menFTPayments_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new IBPaymentController(parent), "Payments/Collections");
	}

	/**
	 * Revalidates the frame's layout, then paints it at once with its own graphics context,
	 * disposing of that context afterwards even when painting throws.
	 */
	protected void forceRefresh() {
		parent.invalidate();
		parent.validate();
		Graphics g = parent.getGraphics();
		try {
			parent.paint(g);
		} finally {
			if (g != null) {
				g.dispose();
			}
		}
	}
}
