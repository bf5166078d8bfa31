package za.co.quabero.dtfm_transactions.views;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.screens.SBPanel;

public class DepContainer extends SBPanel
{
	
	
	DepStatusView view;
	/**
	 * Passes this container so the selection panel can switch cards.
	 */
	DepSel bvpDepSel = new DepSel(this);
	SBBevelPanel bvpDepCards = new SBBevelPanel();

	CardLayout cardLayout = new CardLayout();
	


	public DepContainer()
	{
		setLayout(new BorderLayout());		
		bvpDepCards.setLayout(cardLayout);

		add(bvpDepCards);
		bvpDepCards.add(bvpDepSel, "bvpDepositSelection");
		displayDepSelection();
	}

	public void displayDepSelection()
	{
		cardLayout.show(bvpDepCards,"bvpDepositSelection");
	}

	/**
	 * Remembers the view so the no-argument overload and later cancels can show it again.
	 */
	public void displayDepositStatus(DepStatusView view) {
	    this.view = view;
	    // Every transaction screen shares the "transaction" card name, so the newest one added is
	    // the one shown; earlier screens are removed first.
	    removeTransactionPanels();
	    bvpDepCards.add(this.view, "transaction");
	    cardLayout.show(bvpDepCards,"transaction");
	}
	
	/**
	 * Needs an earlier call of the one-argument overload; otherwise view is null.
	 */
	public void displayDepositStatus() {
		removeTransactionPanels();
		bvpDepCards.add(this.view, "transaction");
		cardLayout.show(bvpDepCards,"transaction");
	}
		
	public void displayDepositCreate(DepCreateView wv)
	{
		removeTransactionPanels();
		bvpDepCards.add(wv, "transaction");
		cardLayout.show(bvpDepCards, "transaction");
	}
	
	public void displayDepositModify(DepModifyView mv)
	{
		removeTransactionPanels();
		bvpDepCards.add(mv, "transaction");
		cardLayout.show(bvpDepCards, "transaction");
	}
	
	public void displayDisplayDelete(TranDisplayDelete dv)
	{
		removeTransactionPanels();
		bvpDepCards.add(dv, "transaction");
		cardLayout.show(bvpDepCards, "transaction");
	}
	
	/**
	 * Removes every panel except the selection panel from the card container.
	 */
	private void removeTransactionPanels()
	{
		for (Component c : bvpDepCards.getComponents())
		{
			if (c != bvpDepSel)
			{
				bvpDepCards.remove(c);
			}
		}
	}

	/**
	 * Left empty; headings are set on each view instead.
	 */
	public void setHeading(String heading)
	{
	}

}
