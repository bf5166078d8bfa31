package za.co.quabero.dtfm_transactions.views;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.screens.SBPanel;

/**
 * Contains the Withdrawals panel
 */
public class WithContainer extends SBPanel {

    /**
     * Set only by displayWithdrawalStatus(WithStatusView); stays null until then.
     */
    WithStatusView view;
    WithSel bvpWithSel = new WithSel(this);
    SBBevelPanel bvpWithCards = new SBBevelPanel();

    CardLayout cardLayout = new CardLayout();

    /**
     * Constructor
     */

    public WithContainer() {
        
        this.setLayout(new BorderLayout());

        // Settings for the Panel bvpWithCards

        bvpWithCards.setLayout(cardLayout);
        // With BorderLayout and no constraint this goes to CENTER.
        this.add(bvpWithCards);

        // Add the display panels

        bvpWithCards.add(bvpWithSel, "bvpWithdrawalSelection");
       

        // Display the first panel
        displayWithSelection();

    }
    
    /**
     * This method displays the panel with the radio buttons 
     * located on it i.e. Create/View Withdrawals
     */

    public void displayWithSelection()
    {
        // The selection card is added once in the constructor, so this name always resolves.
        cardLayout.show(bvpWithCards, "bvpWithdrawalSelection");
    }

    /**
     * This method displays the Status panel, panel that displays
     * the number of and status of the Withdrawals.
     * 
     * @param view: Status Panel.
     */

    public void displayWithdrawalStatus(WithStatusView view) {
        // Kept so the no-argument overload and getStatusView can return to this same view later.
        this.view = view;
        // Every display method adds its panel under the shared name "transaction", so show picks
        // whichever CardLayout now maps to it; earlier panels are removed first.
        showTransactionPanel(view);
    }


    /**
     * This method displays the Status panel, panel that displays
     * the number of and status of the Withdrawals.
     */
    public void displayWithdrawalStatus() {
        // Reuses the view stored by the other overload; if none was stored, view is null.
        showTransactionPanel(view);
    }

    /**
     * This method displays the Create Withdrawals panel
     * 
     * @param view: panel to be displayed.
     */

    public void displayWithdrawalCreate(WithCreateView view) {
        showTransactionPanel(view);
    }

    /**
     * This method displays the Modify Withdrawals panel
     * 
     * @param view: panel to be displayed.
     */

    public void displayWithdrawalModify(WithModifyView view) {
        showTransactionPanel(view);
    }

    /**
     * This method displays the Display/Delete Withdrawals panel
     * 
     * @param view: panel to be displayed.
     */

    public void displayDisplayDelete(TranDisplayDelete view) {
        showTransactionPanel(view);
    }

    /**
     * Removes every panel except the selection panel from the card container, then adds p as the
     * "transaction" card and shows it.
     */
    private void showTransactionPanel(Component p) {
        for (Component c : bvpWithCards.getComponents()) {
            if (c != bvpWithSel) {
                bvpWithCards.remove(c);
            }
        }
        bvpWithCards.add(p,"transaction");
        cardLayout.show(bvpWithCards, "transaction");
    }

	/**
	 * Does nothing; the heading is set on each child view.
	 */
	public void setHeading(String title) {
		
	}

    public WithStatusView getStatusView(){
    	return view;
    	
    }// end of getStatusView()
}
