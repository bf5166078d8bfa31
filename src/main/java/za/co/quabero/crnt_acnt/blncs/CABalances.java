/*
 * Holds a card-layout panel that switches between a balance card and a history card, each built
 * with a reference back to this panel. The balance card is created once, on first display, and
 * asked for host dates each time it is shown. The history card is rebuilt on every showing. Two
 * static flags, shared by the whole program, record whether the latest or the final balance is
 * available, and the three setters leave at most one of them true.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.CardLayout;

import javax.swing.BoxLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class CABalances extends SBPanel {
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBBevelPanel bvpMasterCard = new SBBevelPanel();
	CardLayout cardLayout1 = new CardLayout();
	CABalBalance bvpBalance;
	CABalHistory bvpHistory;
	public static boolean availLastestBal = false;
	public static boolean availFinalBal = false;
	/**
	 * Cleared after the first showBalance so the balance card is added to the card panel only
	 * once.
	 */
	private boolean initBalances = true;

	public CABalances() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		bvpMasterCard.setLayout(cardLayout1);
		this.add(bvpMasterCard);
		// Showing the balance card here also creates it, so it is the card visible after
		// construction.
		showBalance();
	}

	public static void setFLCansel() {
		availLastestBal = false;
		availFinalBal = false;
	}

	public static void setLatest() {
		availLastestBal = true;
		availFinalBal = false;
	}

	public static void setFinal() {
		availLastestBal = false;
		availFinalBal = true;
	}

	public static boolean getLatest() {
		return availLastestBal;
	}

	public static boolean getFinal() {
		return availFinalBal;
	}

	public void showBalance() {
		if (initBalances){
			bvpBalance = new CABalBalance(this);
			this.bvpMasterCard.add(bvpBalance, "bvpBalance");
			initBalances = false;
		}
		// Runs on every showing, not just the first, so the balance card re-fetches its host dates
		// each time.
		bvpBalance.getHostDates();
		cardLayout1.show(bvpMasterCard, "bvpBalance");
	}

	/**
	 * Each call replaces the earlier history card with a new one under the same name.
	 */
	public void showHistory() {
		if (bvpHistory != null) {
			this.bvpMasterCard.remove(bvpHistory);
		}
		bvpHistory = new CABalHistory(this);
		this.bvpMasterCard.add(bvpHistory, "bvpHistory");
		cardLayout1.show(bvpMasterCard, "bvpHistory");
		// Lays out the panel again after the remove and add, so the new history card is sized and
		// shown.
		this.validate();
	}
}
