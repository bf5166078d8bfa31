/*
 * Provides the Maintenance entry: a secured popup menu holding an ADRs submenu whose two items
 * each open a ClientInformationManager panel chosen by a text key. The menu is built once in the
 * constructor. setMainFrame must be called before any item is used, because every action goes
 * through parent.addSBPanel. addAccountMaintScreen offers a second way to add a panel, creating it
 * by reflection from a class name.
 */
package za.co.quabero.cc.framework_ccom;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.cc.clientinformation.ClientInformationManager;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;

public class CCMaintenence implements EntryPoint {

	MainFrame parent;
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
	/**
	 * A submenu with its own token; the two items added to it are plain SBMenuItem objects with no
	 * token of their own.
	 */
	SBSecureMenu mitADRs = new SBSecureMenu();
	SBMenuItem mitShareTransactions = new SBMenuItem();
	SBMenuItem mitOrphanCurrencyTransactions = new SBMenuItem();

	Cursor cursor = null;

	public CCMaintenence() {		
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		
		startMenu.setAccessToken(new AccessToken("CMNT            "));		
		
		mitADRs.setName("mitADRs");
		mitADRs.setLabel("ADRs");
		mitADRs.setAccessToken(new AccessToken("CMNTCADR        "));
		
		mitShareTransactions.setName("mitShareTransactions");
		mitShareTransactions.setLabel("Share/Currency Transactions");
		mitShareTransactions.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitShareTransactions_actionPerformed(e);
			}
		});
		mitShareTransactions.setEnabled(true);
		

		mitOrphanCurrencyTransactions.setName("mitOrphanCurrencyTransactions");
		mitOrphanCurrencyTransactions.setLabel("Currency Transactions");
		mitOrphanCurrencyTransactions.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitOrphanCurrencyTransactions_actionPerformed(e);
			}
		});
		mitOrphanCurrencyTransactions.setEnabled(true);
		
		startMenu.add(mitADRs);
		mitADRs.add(mitShareTransactions);
		mitADRs.add(mitOrphanCurrencyTransactions);
	}

	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Maintenance";
	}

	/**
	 * Builds a fresh token on each call, with the same text as the start menu's token.
	 */
	public AccessToken getAccessToken() {
		return new AccessToken("CMNT            ");
	}

	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame newMainFrame) {
		this.parent = newMainFrame;
	}
	void mitShareTransactions_actionPerformed(java.awt.event.ActionEvent event) {		
		
		// The text keys passed here differ from the labels shown on the items, for example
		// "Share/Currency Maintenance" for the "Share/Currency Transactions" item.
		addClientInformationScreen("Share/Currency Maintenance",
				"Share/Currency Maintenance");
	}
	void mitOrphanCurrencyTransactions_actionPerformed(java.awt.event.ActionEvent event) {
		addClientInformationScreen(
				"Currency Maintenance", "Currency Maintenance");
	}
	void addClientInformationScreen(String txt, String title) {
		// The cursor is reset in finally, so it is restored even if the ClientInformationManager
		// constructor or addSBPanel throws.
		SBWaitCursor aCursor = new SBWaitCursor(parent);
		try {
			parent.addSBPanel(new ClientInformationManager(txt), title);
		} finally {
			aCursor.reset();
		}
	}
	void addAccountMaintScreen(String txt, String title) {
		// txt must be a fully qualified class name with a no-argument constructor, and its
		// instance must be an AbstractPanel; the class is loaded, instantiated and added under
		// title.
		String lClassName = txt;
		Class lBasePanelClass;
		try {
			lBasePanelClass = Class.forName(lClassName);
			AbstractPanel aPanel;
			try {
				aPanel = (AbstractPanel) (lBasePanelClass.newInstance());
				parent.addSBPanel(aPanel, title);
			} catch (IllegalAccessException _ex) {
				JMessageBox.message(parent, title, txt + " no access");
			} catch (InstantiationException _ex) {
				JMessageBox.message(parent, title, "Error instantiating " + txt);
			}
		} catch (ClassNotFoundException cnf) {
			JMessageBox.message(parent, title, txt + " not in classpath");
		} finally {
			// The status bar is cleared whether or not the panel was added.
			Session.showStatusMsg("");
		}
	}
}
