/*
 * Holds two cards in a CardLayout panel: a selection panel built with this panel, and a statement
 * display card. A new display card is only swapped in when its display reports no error, so a
 * failed fetch leaves the current card showing.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_cash_man.view;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.screens.SBPanel;

public class ICMCashMan extends SBPanel
{
	private String[] account;
	private String[] currency;
	private String fromDate;
	private String toDate;
	String strFormDisplayClass;
	BorderLayout borderLayout1 = new BorderLayout();
	ICMCashManSelection bvpICMCashManSelection = new ICMCashManSelection(this);
	SBBevelPanel bvpICMCashManCards = new SBBevelPanel();
	CardLayout cardLayout1 = new CardLayout();
	XYLayout xYLayout1 = new XYLayout();



	//Default constructor
	public ICMCashMan()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//Component initialization
	private void jbInit() throws Exception
	{
		setLayout(new BorderLayout());
		bvpICMCashManCards.setLayout(cardLayout1);
		add(bvpICMCashManCards);
		// The card name must match the string passed to cardLayout1.show.
		bvpICMCashManCards.add(bvpICMCashManSelection, "bvpICMCashManSelection");
		displayICMCashManSelection();
	}

	public void displayICMCashManSelection()
	{
		cardLayout1.show(bvpICMCashManCards, "bvpICMCashManSelection");
		bvpICMCashManSelection.btnDisplay.requestFocus();
	}

	public void displayICMCashManDisplay(String account, String currency, String accountName)
	{
		ICMCashManDisplay bvpICMCashManDisplay = new ICMCashManDisplay(this, account, currency, accountName);
		if(!bvpICMCashManDisplay.hasError)
		{
			// Drops every earlier display card first, so only one ICMCashManDisplay is kept under
			// that name.
			for(Component oldDisplay : bvpICMCashManCards.getComponents())
				if(oldDisplay instanceof ICMCashManDisplay) bvpICMCashManCards.remove(oldDisplay);
			bvpICMCashManCards.add(bvpICMCashManDisplay, "bvpICMCashManDisplay");
			cardLayout1.show(bvpICMCashManCards, "bvpICMCashManDisplay");
		}
	}

}
