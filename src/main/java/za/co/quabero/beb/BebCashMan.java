/*
 * Plugs a cash management module into a main frame as an entry point, offering a popup menu of two
 * secured items that each open a new report panel in that frame. The constructor builds the menu.
 * setMainFrame must be called before any item is clicked, because both click handlers use the
 * stored frame. Each handler forces the frame to lay out and repaint before adding its panel.
 */
package za.co.quabero.beb;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.cman.CM2900;
import za.co.quabero.lmreport.client.mvc.LMReportView;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;

public class BebCashMan implements EntryPoint {
	MainFrame parent;
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();

	SBSecureMenuItem mitCashMan = new SBSecureMenuItem();
	SBSecureMenuItem mitLmreport = new SBSecureMenuItem();

	public BebCashMan() {
		// Menu setup errors are printed and swallowed, so a failed build leaves a partly filled
		// menu instead of failing construction.
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Image getImage() {
		// No icon is supplied, so callers get null.
		return null;
	}

	public String getName() {
		return "Cash Management";
	}

	public AccessToken getAccessToken() {
		return new AccessToken("CMAN            ");
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame frame) {
		// Until this is called, parent is null and clicking either item would throw a
		// NullPointerException.
		parent = frame;
	}

	private void jbInit() throws Exception {
		mitCashMan.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitCashMan_actionPerformed(e);
			}
		});
		mitCashMan.setLabel("Reports");
		// Each item carries its own access token, separate from the token given to the whole menu
		// below.
		mitCashMan.setAccessToken(new AccessToken("CMANREPTREPT    "));

		startMenu.add(mitCashMan);
		mitLmreport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitLMReports_actionPerformed(e);
			}
		});
		mitLmreport.setLabel("Liquidity Management-Reports");
		mitLmreport.setAccessToken(new AccessToken("CMANLQMNREPT    "));
		startMenu.add(mitLmreport);
		startMenu.setAccessToken(new AccessToken("CMAN            "));

		startMenu.setAccessToken(new AccessToken("CMAN            "));

	}

	void showPanel(SBPanel panel, String title) {
		parent.addSBPanel(panel, title);
	}

	void mitCashMan_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new CM2900(), "Cash Management - Reports");
	}

	void mitLMReports_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new LMReportView(), "Liquidity Management-Reports");
	}

	/**
	 * Lays out and paints the frame synchronously on the calling thread, rather than waiting for a
	 * queued repaint.
	 */
	protected void forceRefresh() {
		parent.invalidate();
		parent.validate();
		java.awt.Graphics g = parent.getGraphics();
		parent.paint(g);
		// getGraphics can return null for a frame that is not displayable, so only a non-null
		// context is disposed.
		if (g != null) {
			g.dispose();
		}

	}

}
