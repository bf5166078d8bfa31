/*
 * Supplies the client-instructions entry of the main frame: a secured popup menu whose leaf items
 * each open a ClientInstructionsManager panel in the parent frame. The constructor builds the
 * whole menu tree once through jbInit. The frame must then hand itself over through setMainFrame
 * before any item is clicked, because every handler ends in addClientInstructionsScreen, which
 * calls parent.addSBPanel. Each item is given its own AccessToken, while getAccessToken reports
 * the token for the top-level entry. A selection passes only a text key and a tab title, and the
 * two are the same string for every item here.
 */
package za.co.quabero.cc.framework_ccom;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.cc.ClientInstructions.ClientInstructionsManager;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.profile.AccessToken;

public class CCClientInstructions implements EntryPoint {

	/**
	 * Frame that receives the new panels. It is null until setMainFrame is called, so a menu
	 * action taken before that fails inside addClientInstructionsScreen.
	 */
	MainFrame parent;
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
	SBSecureMenuItem mitEquityBonds = new SBSecureMenuItem();
	// Money Market - New Issue & Settlement
	SBSecureMenu mnuMoneyMarket = new SBSecureMenu();
	SBSecureMenuItem mitNewIssueMoneyMarket = new SBSecureMenuItem();
	SBSecureMenuItem mitSettlementMoneyMarket = new SBSecureMenuItem();
	
	SBSecureMenuItem mitPaperMoneyMarket = new SBSecureMenuItem();
	
	// ADR - Shares/Currency Transactions & Currency Transactions
	SBSecureMenu mnuADR = new SBSecureMenu();
	SBSecureMenuItem mitShare = new SBSecureMenuItem();
	SBSecureMenuItem mitCurrency = new SBSecureMenuItem();
	
	SBSecureMenuItem mitCorporateActions = new SBSecureMenuItem();

	public CCClientInstructions() {

		try {
			// Sets the DEBUG system property for the whole JVM, not just for this object, before
			// the menu is built.
			System.setProperty("DEBUG", "true");
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// Top-level token; getAccessToken returns the same text.
		startMenu.setAccessToken(new AccessToken("CLIN            "));

		mitEquityBonds.setName("mitEquityBonds");
		mitEquityBonds.setAccessToken(new AccessToken("CLINEQBO        "));
		mitEquityBonds.setLabel("Equity/Bonds");
		mitEquityBonds.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitEquityBonds_actionPerformed(e);
			}
		});
		mitEquityBonds.setEnabled(true);
		
		mnuMoneyMarket.setName("mnuMoneyMarket");
		// The electronic submenu and all three money-market items share this one token value.
		mnuMoneyMarket.setAccessToken(new AccessToken("CLINMOMA        "));
		mnuMoneyMarket.setLabel("Electronic Money Market");

		mitNewIssueMoneyMarket.setName("mitStrateMoneyMarket");
		mitNewIssueMoneyMarket.setAccessToken(new AccessToken("CLINMOMA        "));
		mitNewIssueMoneyMarket.setLabel("New Issue Money Market");
		
		mitSettlementMoneyMarket.setName("mitStrateMoneyMarket");
		mitSettlementMoneyMarket.setAccessToken(new AccessToken("CLINMOMA        "));
		mitSettlementMoneyMarket.setLabel("Settlement & Report Money Market");
				
		
		mitPaperMoneyMarket.setName("mitPaperMoneyMarket");
		mitPaperMoneyMarket.setAccessToken(new AccessToken("CLINMOMA        "));
		mitPaperMoneyMarket.setLabel("Physical Money Market");

		// Physical Money Market is a direct item on the start menu, while New Issue and Settlement
		// sit under the electronic submenu; each handler opens a different screen, chosen by its
		// text key.
		mitPaperMoneyMarket.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitMoneyMarket_actionPerformed(e);
			}
		});
		
		mitNewIssueMoneyMarket.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitNewIssueMoneyMarket_actionPerformed(e);
			}
		});
		
		mitSettlementMoneyMarket.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitSettlementMoneyMarket_actionPerformed(e);
			}
		});

		mitPaperMoneyMarket.setEnabled(true);    
		mitNewIssueMoneyMarket.setEnabled(true);
		mitSettlementMoneyMarket.setEnabled(true);

		mnuADR.setName("mnuADR");
		mnuADR.setAccessToken(new AccessToken("CLINCCAD        "));
		mnuADR.setLabel("ADR's");

		mitShare.setName("mitShare");
		mitShare.setAccessToken(new AccessToken("CLINCCADCSCT    "));
		mitShare.setLabel("Share/Currency Transactions");
		mitShare.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitShare_actionPerformed(e);
			}
		});
		mitShare.setEnabled(true);

		mitCurrency.setName("mitCurrency");
		mitCurrency.setAccessToken(new AccessToken("CLINCCADCCRT    "));
		mitCurrency.setLabel("Currency Transactions");
		mitCurrency.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitCurrency_actionPerformed(e);
			}
		});
		mitCurrency.setEnabled(true);
		
		mitCorporateActions.setName("mitCorporateActions");
		mitCorporateActions.setAccessToken(new AccessToken("CLINCOAE        "));
		mitCorporateActions.setLabel("Corporate Action Election");
		mitCorporateActions.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitCorporateActions_actionPerformed(e);
			}
		});
		mitCorporateActions.setEnabled(true);


		// The order of these calls fixes the menu order: Equity/Bonds, Physical Money Market, the
		// Electronic Money Market submenu with its two items, the ADR's submenu with its two
		// items, then Corporate Action Election.
		startMenu.add(mitEquityBonds);
		startMenu.add(mitPaperMoneyMarket);
		startMenu.add(mnuMoneyMarket);
		mnuMoneyMarket.add(mitNewIssueMoneyMarket);
		mnuMoneyMarket.add(mitSettlementMoneyMarket);
		startMenu.add(mnuADR);
		mnuADR.add(mitShare);
		mnuADR.add(mitCurrency);
		startMenu.add(mitCorporateActions);
	}

	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Client Instructions";
	}

	/**
	 * Builds a fresh token on each call, so the debug line and the returned value are two separate
	 * instances with the same text.
	 */
	public AccessToken getAccessToken() {
		DebugPrint.println("ClientInstructions getting access token"
				+ new AccessToken("CLIN            "));
		return new AccessToken("CLIN            ");
	}

	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame newMainFrame) {
		this.parent = newMainFrame;
	}

	void mitEquityBonds_actionPerformed(ActionEvent e) {
		addClientInstructionsScreen("Equity/Bonds", "Equity/Bonds");
	}

	/**
	 * The key "Money Market" belongs to the physical item, not to the electronic submenu, whose
	 * items use the longer Electronic keys below.
	 */
	void mitMoneyMarket_actionPerformed(
			java.awt.event.ActionEvent event) {
		addClientInstructionsScreen("Money Market",
				"Money Market");
    }
	void mitNewIssueMoneyMarket_actionPerformed(
			java.awt.event.ActionEvent event) {
		addClientInstructionsScreen("Electronic Money Market Issuing",
				"Electronic Money Market Issuing");
	}
	void mitSettlementMoneyMarket_actionPerformed(
			java.awt.event.ActionEvent event) {
		addClientInstructionsScreen("Electronic Money Market Settlement & Reporting",
				"Electronic Money Market Settlement & Reporting");
    }
	void mitShare_actionPerformed(java.awt.event.ActionEvent event) {
		addClientInstructionsScreen(
				"Share/Currency Transactions", "Share/Currency Transactions");
	}

	void mitCurrency_actionPerformed(java.awt.event.ActionEvent event) {
		addClientInstructionsScreen(
				"Currency Transactions", "Currency Transactions");
	}
	void mitCorporateActions_actionPerformed(java.awt.event.ActionEvent event) {
		addClientInstructionsScreen(
				"Corporate Action Election", "Corporate Action Election");
	}
    /**
     * txt is handed to ClientInstructionsManager to choose the screen, and title labels the panel
     * in the frame. The wait cursor is created before the panel is built and reset in finally, so
     * the cursor is restored even if the constructor or addSBPanel throws.
     */
    void addClientInstructionsScreen(String txt, String title) {
        SBWaitCursor aCursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new ClientInstructionsManager(txt), title);
        } finally {
            aCursor.reset();
        }
    }
}
