/*
 * Builds a card-layout panel with one capture panel and one model per card name, taking the names
 * from CComFactory.getCards(cardName). It tracks which card is showing, so validating, clearing,
 * enabling and reading the model act only on that card. Reading the current model first copies the
 * panel's data into it. Any exception while building is wrapped in an IllegalStateException that
 * names the card.
 */
package za.co.quabero.cc.common;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.cc.ccommodel.CComModel;

public class CapturePanel extends AbstractPanel {
	CardLayout cardLayout1 = new CardLayout();

	/*
	* cards are the cards that this panel will be showing
	*/
	private String[] cards;
	private int cardsCount;
	private CCCapturePanel[] pnlCapturePanel;
	private CComModel[] cComModel;
	private int currentCardShowing = 0;

	public CapturePanel(String cardName) {
		try {
			cards = CComFactory.getCards(cardName);
			// A null card list leaves the panel with no layout set and every array null.
			if (cards != null) {
				cardsCount = cards.length;
				cComModel = new CComModel[cardsCount];
				pnlCapturePanel = new CCCapturePanel[cardsCount];
				for (int i = 0; i < cardsCount; i++){
					cComModel[i] = CComFactory.createModel(cards[i]);
					//get maximum number of rows for the panel
					int num = cComModel[i].getMaxNoRows();
					// Each capture panel is built from its model's components and row limit, with
					// a fixed 600 by 200 Dimension.
					pnlCapturePanel[i] = new CCCapturePanel(cComModel[i].getComponents(), num, new Dimension(600,200));
				}
				jbInit();
			}
		} catch (Exception e) {
			throw new IllegalStateException("Could not build capture panel " + cardName, e);
		}
	}
	void jbInit() throws Exception {
		this.setLayout(cardLayout1);
		for (int i = 0; i < cardsCount; i++){
			// The card name is the key that cardLayout1.show looks up later.
			this.add(pnlCapturePanel[i], cards[i]);
		}
		// Shows the first card, which matches the starting currentCardShowing of 0.
		cardLayout1.show(this, cards[0]);
	}

	public String getSelectedCard() {
		return getCards()[getCurrentCardShowing()];
	}
	
	public int getCurrentCardShowing() {
		return currentCardShowing;
	}
	
	public String[] getCards() {
		return cards;
	}
	
	public CCCapturePanel[] getCapturePanel() {
		return pnlCapturePanel;
	}

	public CComModel[] getModel() {
		return cComModel;
	}



	public void showPanel(String cardName) {
		cardLayout1.show(this, cardName);
		currentCardShowing = getIndex(cardName);
	}

	/**
	 * Returns 0 when no card matches, so an unknown name selects the first card's index.
	 */
	private int getIndex(String cardName) {
		int result = 0;
		for (int i = 0; i < cardsCount; i++){
			if (cards[i].equals(cardName)) {
				result = i;
				break;
			}
		}
		return result;
	}

	public CComModel getCurrentModel() {
		// Runs first so the returned model holds the values now on screen.
		populateModel();
		return cComModel[currentCardShowing];
	}

	private void populateModel() {
		// The panel's data is cast to HashMap before being passed to populate.
		cComModel[currentCardShowing].populate((HashMap) pnlCapturePanel[currentCardShowing].getData());
	}

	public boolean validatePanel() {
		return pnlCapturePanel[currentCardShowing].validatePanel(cComModel[currentCardShowing]);
	}

	public void clearPanel(){
		pnlCapturePanel[currentCardShowing].clear();
	}

	public void enablePanel(boolean enabled){
		pnlCapturePanel[currentCardShowing].enableComponents(enabled,pnlCapturePanel[currentCardShowing] );
	}

	/**
	 * Does nothing; getMainComponent always returns this panel itself.
	 */
	public void setMainComponent(Component component1) {
	}
	
	public Component getMainComponent(){
		return this;
	}
	
	public String[] getButtonNames(){
		return null;
	}
	
	public Object getData(){
		return null;
	}


}
