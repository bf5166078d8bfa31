/*
 * Builds a popup menu with one item per entry in titles, all sharing this object as their
 * listener. A click reads the item's text, turns it into a screen through createScreen and hands
 * screen and title to the main frame, so the text of an item is both its label and its key.
 * setMainFrame must be called before any item is clicked, because actionPerformed uses parent
 * without checking it.
 */
package za.co.quabero.tpfa.client;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBPopupMenu;
import za.co.quabero.beb.BebTPFASSO;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.views.TpfaAccountsTab;
import za.co.quabero.tpfa.client.views.TpfaCSCAccountNameDiscrepencyReportPanel;
import za.co.quabero.tpfa.client.views.TpfaCSCClientStatementReportPanel;
import za.co.quabero.tpfa.client.views.TpfaGteesEntryTab;

/**
 * The TPFA entry point: accounts, the three guarantee lists and the reports. Each item opens its
 * screen under the title the screen closes itself by.
 */
public class TpfaMenu implements EntryPoint, ActionListener
{
	MainFrame parent;
	SBPopupMenu startMenu = new SBPopupMenu();
	/**
	 * The order here is the order of the menu items, and each string must match a case in
	 * createScreen or the item falls through to the guarantee tab.
	 */
	String[] titles = { TpfaConstants.LIST_OF_ACCOUNTS, TpfaConstants.TPFA_GTEE, TpfaConstants.TPFA_GTEE_INTERNAL,
			TpfaConstants.TPFA_GTEE_SUMMARY_REPORT, TpfaConstants.ACCOUNT_NAME_DISCREPENCY_REPORT,
			TpfaConstants.CLIENT_STATEMENT_REPORT };

	public TpfaMenu()
	{
		// One SBMenuItem per title; no other state ties an item to its screen, so changing an
		// item's text changes which screen it opens.
		for (int i = 0; i < titles.length; i++)
		{
			SBMenuItem item = new SBMenuItem();
			item.setText(titles[i]);
			item.addActionListener(this);
			startMenu.add(item);
		}
	}

	public String getName()
	{
		return "TPFA";
	}

	public Image getImage()
	{
		return null;
	}

	public AccessToken getAccessToken()
	{
		return BebTPFASSO.ACCESS_PATH;
	}

	public JPopupMenu getPopupMenu()
	{
		return startMenu;
	}

	public void setMainFrame(MainFrame parent)
	{
		this.parent = parent;
	}

	/**
	 * The screen for a menu title.
	 */
	static SBPanel createScreen(String title)
	{
		// Matching uses String.equals in turn, and anything unmatched becomes a TpfaGteesEntryTab
		// given the title, so TPFA_GTEE, TPFA_GTEE_INTERNAL and TPFA_GTEE_SUMMARY_REPORT all land
		// there; a null title throws NullPointerException at the first test.
		if (title.equals(TpfaConstants.LIST_OF_ACCOUNTS))
			return new TpfaAccountsTab();
		if (title.equals(TpfaConstants.ACCOUNT_NAME_DISCREPENCY_REPORT))
			return new TpfaCSCAccountNameDiscrepencyReportPanel();
		if (title.equals(TpfaConstants.CLIENT_STATEMENT_REPORT))
			return new TpfaCSCClientStatementReportPanel();
		return new TpfaGteesEntryTab(title);
	}

	public void actionPerformed(ActionEvent e)
	{
		// The cast holds for every item built in the constructor; a source of any other type would
		// throw ClassCastException.
		String title = ((SBMenuItem) e.getSource()).getText();
		// A new screen is built on every click; with no main frame set this line throws
		// NullPointerException.
		parent.addSBPanel(createScreen(title), title);
	}
}
