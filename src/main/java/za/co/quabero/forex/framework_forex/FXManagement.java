/*
 * Supplies the main frame with a "Management" popup menu of four deal actions, each item guarded
 * by its own access token. The constructor builds the items and wires each listener to a handler.
 * setMainFrame must be called before any item fires, since every handler uses the frame. A handler
 * first forces a synchronous relayout and repaint of the frame. It then adds an
 * FXDealManagementMgr for its deal type as a panel, showing a wait cursor meanwhile.
 */
package za.co.quabero.forex.framework_forex;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.forex.FXDealManagement.FXDealManagementMgr;
import za.co.quabero.profile.AccessToken;

public class FXManagement implements EntryPoint {
	/**
	 * Set by setMainFrame and null until then, so a handler reached before that call throws
	 * NullPointerException.
	 */
	MainFrame parent;

	// first popup menu level
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();

	// second level menu + menuItems
	SBSecureMenuItem mitEarlyDelivery = new SBSecureMenuItem();
	SBSecureMenuItem mitSurrender = new SBSecureMenuItem();
	SBSecureMenuItem mitExtention = new SBSecureMenuItem();
	SBSecureMenuItem mitNormalDelivery = new SBSecureMenuItem();

	public FXManagement() {
		try {
			// Any exception from building the menu is printed and swallowed, so the object is
			// still created with only the items set up before the failure.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		mitEarlyDelivery.setName("mitEarlyDelivery");
		mitEarlyDelivery.setAccessToken(new AccessToken(
				"MANGEARDEARD    "));
		mitEarlyDelivery.setLabel("Early Delivery");
		mitEarlyDelivery.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitEarlyDelivery_actionPerformed(e);
					}
				});
		mitSurrender.setName("mitSurrender");
		mitSurrender.setLabel("Surrender");
		mitSurrender.setAccessToken(new AccessToken("MANGSURRSURR    "));
		mitSurrender.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitSurrender_actionPerformed(e);
					}
				});
		mitExtention.setName("mitExtention");
		mitExtention.setAccessToken(new AccessToken(
				"MANGEXTNEXTN    "));
		mitExtention.setLabel("Extension");
		mitExtention.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitExtention_actionPerformed(e);
					}
				});
		mitNormalDelivery.setName("mitNormalDelivery");
		mitNormalDelivery.setAccessToken(new AccessToken(
				"MANGNORDNORD    "));
		mitNormalDelivery.setLabel("Normal Delivery");
		mitNormalDelivery.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitNormalDelivery_actionPerformed(e);
					}
				});

		// arrange menu
		startMenu.add(mitSurrender);
		startMenu.add(mitExtention);
		startMenu.add(mitEarlyDelivery);
		startMenu.add(mitNormalDelivery);
	}

	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Management";
	}

	public AccessToken getAccessToken() {
		return null;
	}

	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame main) {
		parent = main;
	}

	void mitEarlyDelivery_actionPerformed(ActionEvent e) {

		forceRefresh();

		addNewDealMgr("Early Delivery", "Early Delivery");
	}

	void mitSurrender_actionPerformed(ActionEvent e) {
		forceRefresh();

		addNewDealMgr("Surrender", "Surrender");
	}

	void mitExtention_actionPerformed(ActionEvent e) {

		forceRefresh();

		addNewDealMgr("Extension", "Extension");
	}

	void mitNormalDelivery_actionPerformed(ActionEvent e) {

		forceRefresh();

		addNewDealMgr("Normal Delivery", "Normal Delivery");
	}

	/**
	 * Opens a deal management panel of the given type under the given title.
	 */
	void addNewDealMgr(String documentType, String cmd) {

		SBWaitCursor wc = new SBWaitCursor(parent);

		try {
			// Example: choosing Extension passes "Extension" as both arguments, so
			// FXDealManagementMgr("Extension", null, null) is added under the title Extension.
			parent.addSBPanel(new FXDealManagementMgr(documentType, null, null), cmd);

		} finally {
			// Runs in finally so the wait cursor is reset even when the panel constructor or
			// addSBPanel throws.
			wc.reset();
		}

	}

	/**
	 * Revalidates and repaints the main frame.
	 */
	protected void forceRefresh() {
		parent.invalidate();
		parent.validate();

		// Paints at once through the frame's own Graphics rather than queueing a repaint; the
		// context is disposed only when getGraphics returned one.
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
