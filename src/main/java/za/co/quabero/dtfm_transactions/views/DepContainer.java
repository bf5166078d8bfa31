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
	    showTransactionPanel(this.view);
	}
	
	/**
	 * Needs an earlier call of the one-argument overload; otherwise view is null.
	 */
	public void displayDepositStatus() {
		showTransactionPanel(this.view);
	}
		
	public void displayDepositCreate(DepCreateView wv)
	{
		showTransactionPanel(wv);
	}
	
	public void displayDepositModify(DepModifyView mv)
	{
		showTransactionPanel(mv);
	}
	
	public void displayDisplayDelete(TranDisplayDelete dv)
	{
		showTransactionPanel(dv);
	}
	
	/**
	 * Removes every panel except the selection panel from the card container, then adds p as the
	 * "transaction" card and shows it.
	 */
	private void showTransactionPanel(Component p)
	{
		for (Component c : bvpDepCards.getComponents())
		{
			if (c != bvpDepSel)
			{
				bvpDepCards.remove(c);
			}
		}
		bvpDepCards.add(p, "transaction");
		cardLayout.show(bvpDepCards, "transaction");
	}

	/**
	 * Left empty; headings are set on each view instead.
	 */
	public void setHeading(String heading)
	{
	}

}
