/*
 * Supplies the main frame with a "New Deal" popup menu of three items, Spot, Forward and Swap,
 * each behind its own access token. Each handler forces a synchronous relayout and repaint of the
 * frame. addNewDeal then adds an FXTxnNewMgr for that deal type under a "New ..." title, showing a
 * wait cursor meanwhile. setMainFrame must be called first, since every handler uses the frame.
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
import za.co.quabero.forex.ForexNewDeal.FXTxnNewMgr;
import za.co.quabero.profile.AccessToken;

public class FXOutrights implements EntryPoint {
	MainFrame parent;

	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();

	SBSecureMenuItem mitSpot = new SBSecureMenuItem();
	SBSecureMenuItem mitForward = new SBSecureMenuItem();
	SBSecureMenuItem mitSwap = new SBSecureMenuItem();

	public FXOutrights() {
		try {
			// Exceptions while building the menu are printed and swallowed, leaving whichever
			// items were already set up.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		mitSpot.setName("mitSpot");
		mitSpot.setAccessToken(new AccessToken("NEWDSPOTSPOT    "));
		mitSpot.setLabel("Spot");
		mitSpot.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitSpot_actionPerformed(e);
					}
				});
		mitForward.setName("mitForward");
		mitForward.setLabel("Forward");
		mitForward.setAccessToken(
				new AccessToken("NEWDFORWFORW    "));
		mitForward.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitForward_actionPerformed(e);
					}
				});
		mitSwap.setName("mitSwap");
		mitSwap.setAccessToken(new AccessToken("NEWDSWAPSWAP    "));
		mitSwap.setLabel("Swap");
		mitSwap.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitSwap_actionPerformed(e);
					}
				});

		// arrange menu
		startMenu.add(mitSpot);
		startMenu.add(mitForward);
		startMenu.add(mitSwap);
	}

	public Image getImage() {
		return null;
	}

	public String getName() {
		return "New Deal";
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

	void mitSpot_actionPerformed(ActionEvent e) {
		forceRefresh();

		addNewDeal("Spot", "New Spot");
	}

	void mitForward_actionPerformed(ActionEvent e) {
		forceRefresh();

		// Example: Forward passes type "Forward" and title "New Forward", so
		// FXTxnNewMgr("Forward") is shown as New Forward; unlike order types, the deal type keeps
		// its mixed case.
		addNewDeal("Forward", "New Forward");
	}

	void mitSwap_actionPerformed(ActionEvent e) {
		forceRefresh();

		addNewDeal("Swap", "New Swap");
	}

	/**
	 * Opens a new deal panel of the given type under the given title.
	 */
	void addNewDeal(String documentType, String cmd) {

		SBWaitCursor wc = new SBWaitCursor(parent);

		try {
			parent.addSBPanel(new FXTxnNewMgr(documentType), cmd);

		} finally {
			// Reset in finally so the wait cursor is cleared even if FXTxnNewMgr or addSBPanel
			// throws.
			wc.reset();
		}
	}

	/**
	 * Revalidates and repaints the main frame.
	 */
	protected void forceRefresh() {

		parent.invalidate();
		parent.validate();

		// The frame is painted right away with its own Graphics, which is disposed afterwards only
		// if getGraphics did not return null.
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
