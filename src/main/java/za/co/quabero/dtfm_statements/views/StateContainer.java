/*
 * Hosts the statement screens as cards: the selection panel stays under a fixed name, and each
 * chosen statement view is swapped in under "statement". StateSel and StateEnqView call back into
 * it to move between the two.
 */
package za.co.quabero.dtfm_statements.views;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.screens.SBPanel;

public class StateContainer extends SBPanel {
	StateSel bvpStateSel = new StateSel(this);
	SBBevelPanel bvpStatementCards = new SBBevelPanel();
	CardLayout cardLayout = new CardLayout();

	public StateContainer() {
		this.setLayout(new BorderLayout());
		this.add(bvpStatementCards,BorderLayout.CENTER);
		bvpStatementCards.setLayout(cardLayout);
		bvpStatementCards.add(bvpStateSel,"bvpStatementSelection");		
		displayStatementSelection();
	}
	
	public void displayStatementSelection() {
		cardLayout.show(bvpStatementCards, "bvpStatementSelection");
	}
	
	/**
	 * Each call replaces the previous card under the "statement" name; show then picks that card.
	 */
	public void displayStatement(StateEnqView stateEnqView) {
		// Removes every card except the selection panel, so only one statement view is held at a
		// time.
		for (java.awt.Component card : bvpStatementCards.getComponents()) {
			if (card != bvpStateSel) bvpStatementCards.remove(card);
		}
		bvpStatementCards.add(stateEnqView,"statement");
		cardLayout.show(bvpStatementCards, "statement");
	}
}
