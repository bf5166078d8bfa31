/*
 * Builds a fixed popup menu once, in the constructor, and hands it to the host frame through the
 * entry point methods. Each item's listener creates a new screen on every click. It passes that
 * screen, with a title, to the main frame set by setMainFrame, so the frame must be set before any
 * item is used. Every menu and item carries an access token.
 */
package za.co.quabero.beb;

import java.awt.Image;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.bcrd_acnt.blncs.BCABalances;
import za.co.quabero.cll_dpst.BICallDepBal;
import za.co.quabero.cll_dpst.BICallDepStmt;
import za.co.quabero.crnt_acnt.blncs.CABalances;
import za.co.quabero.crnt_acnt.stmt.CAStEnqry;
import za.co.quabero.crnt_acnt.stmt.CAStatements;
import za.co.quabero.crnt_acnt.stmt.CaMonthEndStatements;
import za.co.quabero.crnt_acnt.stp_ordr.CAStopOrder;
import za.co.quabero.crnt_acnt.stp_pmt.CAStopPayments;
import za.co.quabero.fxd_dpst.BIFixedDepBal;
import za.co.quabero.fxd_dpst.BIFixedDepStmt;
import za.co.quabero.homeloans.HLMain;
import za.co.quabero.ntc_dpst.BINoticeDepActions;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.svngs_acnt.blncs.SABalances;
import za.co.quabero.svngs_acnt.stmts.SAStatements;
import za.co.quabero.svngs_acnt.stp_ordr.SAStopOrder;
import za.co.quabero.svngs_acnt.stp_pmt.SAStopPayments;

/**
 * Entry point that supplies the Domestic "Account Management" popup menu. The menu and each of its
 * items are secured by access tokens under "ACCM"; the account management screens add their items here.
 */
public class BebAccountMgmt implements EntryPoint {
	/**
	 * Read only when an item is clicked, because the listeners call showPanel at that moment. It
	 * stays null until setMainFrame is called.
	 */
	MainFrame parent;
	/**
	 * Root of the menu tree; getPopupMenu returns this same instance on every call, so the host
	 * always sees one menu.
	 */
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();

	SBSecureMenu menCurrent = new SBSecureMenu();
	SBSecureMenuItem mitCABalances = new SBSecureMenuItem();
	SBSecureMenuItem mitCAStatements = new SBSecureMenuItem();
	SBSecureMenuItem mitCAStEnqry = new SBSecureMenuItem();
	SBSecureMenuItem mitCAMonthEnd = new SBSecureMenuItem();
	SBSecureMenuItem mitCAStopPayments = new SBSecureMenuItem();
	SBSecureMenuItem mitCAStopOrders = new SBSecureMenuItem();
	SBSecureMenu menSavings = new SBSecureMenu();
	SBSecureMenuItem mitSABalances = new SBSecureMenuItem();
	SBSecureMenuItem mitSAStatements = new SBSecureMenuItem();
	SBSecureMenuItem mitSAStopOrders = new SBSecureMenuItem();
	SBSecureMenuItem mitSAStopPayments = new SBSecureMenuItem();
	SBSecureMenuItem mitNoticeDeposits = new SBSecureMenuItem();
	SBSecureMenu menFixed = new SBSecureMenu();
	SBSecureMenuItem mitFDBalances = new SBSecureMenuItem();
	SBSecureMenuItem mitFDStatements = new SBSecureMenuItem();
	SBSecureMenuItem mitBusinessCard = new SBSecureMenuItem();
	SBSecureMenu menCall = new SBSecureMenu();
	SBSecureMenuItem mitCDBalances = new SBSecureMenuItem();
	SBSecureMenuItem mitCDStatements = new SBSecureMenuItem();
	SBSecureMenuItem mitHomeLoans = new SBSecureMenuItem();

	/**
	 * An exception while building the menu is printed and swallowed. The entry point is still
	 * created, holding whatever part of the menu was built before the failure.
	 */
	public BebAccountMgmt() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * No icon is supplied for this entry point; the host gets null.
	 */
	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Account Management";
	}

	/**
	 * A new token on each call, with the same text as the root menu's token.
	 */
	public AccessToken getAccessToken() {
		return new AccessToken("ACCM            ");
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame frame) {
		parent = frame;
	}

	private void jbInit() throws Exception {
		// Tokens are 16 characters, padded with spaces. Each level below the root appends four
		// letters to its parent's text: "ACCM" for the root, "ACCMCURR" for the Current Accounts
		// submenu and "ACCMCURRBALE" for its Balances item.
		startMenu.setAccessToken(new AccessToken("ACCM            "));

		menCurrent.setLabel("Current Accounts");
		menCurrent.setAccessToken(new AccessToken("ACCMCURR        "));
		// Entries appear in the order they are added: Current Accounts, Savings Accounts, Notice
		// Deposits, Fixed Deposits, Business Card Accounts, Call Deposits, Home Loans.
		startMenu.add(menCurrent);
		mitCABalances.setLabel("Balances");
		mitCABalances.setAccessToken(new AccessToken("ACCMCURRBALE    "));
		// The screen is built inside the listener, so each click opens a new instance rather than
		// reusing an earlier one.
		mitCABalances.addActionListener(e -> showPanel(new CABalances(), "Current Accounts - Balances"));
		menCurrent.add(mitCABalances);
		mitCAStatements.setLabel("Statements");
		mitCAStatements.setAccessToken(new AccessToken("ACCMCURRSTAT    "));
		mitCAStatements.addActionListener(e -> showPanel(new CAStatements(), "Current Accounts - Statements"));
		menCurrent.add(mitCAStatements);
		mitCAStEnqry.setLabel("Transaction Enquiry");
		mitCAStEnqry.setAccessToken(new AccessToken("ACCMCURRTRAN    "));
		mitCAStEnqry.addActionListener(e -> showPanel(new CAStEnqry(), "Current Accounts - Transaction Enquiry"));
		menCurrent.add(mitCAStEnqry);
		mitCAMonthEnd.setLabel("Month-end Statements");
		mitCAMonthEnd.setAccessToken(new AccessToken("ACCMCURRMEST    "));
		mitCAMonthEnd.addActionListener(e -> showPanel(new CaMonthEndStatements(), "Current Accounts - Month-end Statements"));
		menCurrent.add(mitCAMonthEnd);
		mitCAStopPayments.setLabel("Stop Payments");
		mitCAStopPayments.setAccessToken(new AccessToken("ACCMCURRSPAY    "));
		// The stop payment screens take the frame as a constructor argument. The lambda reads
		// parent when clicked, so a frame set after construction still reaches them.
		mitCAStopPayments.addActionListener(e -> showPanel(new CAStopPayments(parent), "Current Accounts - Stop Payments"));
		menCurrent.add(mitCAStopPayments);
		mitCAStopOrders.setLabel("Stop Orders");
		mitCAStopOrders.setAccessToken(new AccessToken("ACCMCURRSTPS    "));
		mitCAStopOrders.addActionListener(e -> showPanel(new CAStopOrder(), "Current Accounts - Stop Orders"));
		menCurrent.add(mitCAStopOrders);

		// Savings Accounts has four items, built the same way as the six Current Accounts items:
		// label, token, listener, then add.
		menSavings.setLabel("Savings Accounts");
		menSavings.setAccessToken(new AccessToken("ACCMSACC        "));
		startMenu.add(menSavings);
		mitSABalances.setLabel("Balances");
		mitSABalances.setAccessToken(new AccessToken("ACCMSACCBALE    "));
		mitSABalances.addActionListener(e -> showPanel(new SABalances(), "Savings Accounts - Balances"));
		menSavings.add(mitSABalances);
		mitSAStatements.setLabel("Statements");
		mitSAStatements.setAccessToken(new AccessToken("ACCMSACCSTAT    "));
		mitSAStatements.addActionListener(e -> showPanel(new SAStatements(), "Savings Accounts - Statements"));
		menSavings.add(mitSAStatements);
		mitSAStopOrders.setLabel("Stop Orders");
		mitSAStopOrders.setAccessToken(new AccessToken("ACCMSACCSTPS    "));
		mitSAStopOrders.addActionListener(e -> showPanel(new SAStopOrder(), "Savings Accounts - Stop Orders"));
		menSavings.add(mitSAStopOrders);
		mitSAStopPayments.setLabel("Stop Payments");
		mitSAStopPayments.setAccessToken(new AccessToken("ACCMSACCSPAY    "));
		mitSAStopPayments.addActionListener(e -> showPanel(new SAStopPayments(parent), "Savings Accounts - Stop Payments"));
		menSavings.add(mitSAStopPayments);

		// Notice Deposits, Business Card Accounts and Home Loans sit directly on the root with
		// eight-letter tokens and no submenu.
		mitNoticeDeposits.setLabel("Notice Deposits");
		mitNoticeDeposits.setAccessToken(new AccessToken("ACCMNDEP        "));
		mitNoticeDeposits.addActionListener(e -> showPanel(new BINoticeDepActions(), "Notice Deposits"));
		startMenu.add(mitNoticeDeposits);

		// Fixed Deposits and Call Deposits each hold two items, Balances and Statements, whose
		// tokens extend the submenu's with BALE and STAT.
		menFixed.setLabel("Fixed Deposits");
		menFixed.setAccessToken(new AccessToken("ACCMFDEP        "));
		startMenu.add(menFixed);
		mitFDBalances.setLabel("Balances");
		mitFDBalances.setAccessToken(new AccessToken("ACCMFDEPBALE    "));
		mitFDBalances.addActionListener(e -> showPanel(new BIFixedDepBal(), "Fixed Deposits - Balances"));
		menFixed.add(mitFDBalances);
		mitFDStatements.setLabel("Statements");
		mitFDStatements.setAccessToken(new AccessToken("ACCMFDEPSTAT    "));
		mitFDStatements.addActionListener(e -> showPanel(new BIFixedDepStmt(), "Fixed Deposits - Statements"));
		menFixed.add(mitFDStatements);

		mitBusinessCard.setLabel("Business Card Accounts");
		mitBusinessCard.setAccessToken(new AccessToken("ACCMBCRD        "));
		mitBusinessCard.addActionListener(e -> showPanel(new BCABalances(), "Business Card Accounts"));
		startMenu.add(mitBusinessCard);

		menCall.setLabel("Call Deposits");
		menCall.setAccessToken(new AccessToken("ACCMCDEP        "));
		startMenu.add(menCall);
		mitCDBalances.setLabel("Balances");
		mitCDBalances.setAccessToken(new AccessToken("ACCMCDEPBALE    "));
		mitCDBalances.addActionListener(e -> showPanel(new BICallDepBal(), "Call Deposits - Balances"));
		menCall.add(mitCDBalances);
		mitCDStatements.setLabel("Statements");
		mitCDStatements.setAccessToken(new AccessToken("ACCMCDEPSTAT    "));
		mitCDStatements.addActionListener(e -> showPanel(new BICallDepStmt(), "Call Deposits - Statements"));
		menCall.add(mitCDStatements);

		mitHomeLoans.setLabel("Home Loans");
		mitHomeLoans.setAccessToken(new AccessToken("ACCMHMLN        "));
		mitHomeLoans.addActionListener(e -> showPanel(new HLMain(), "Home Loans"));
		startMenu.add(mitHomeLoans);
	}

	/**
	 * Passes the screen and its title to the main frame. If setMainFrame has not been called, this
	 * throws a NullPointerException.
	 */
	void showPanel(SBPanel panel, String title) {
		parent.addSBPanel(panel, title);
	}

}
