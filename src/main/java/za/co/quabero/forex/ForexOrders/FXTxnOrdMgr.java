/*
 * Hosts one order-entry screen, built by FXOrderFactory for the given order type, as a card beside
 * an empty flow-layout placeholder card. The order card is shown at construction. The manager
 * registers with the ScreenSleeper singleton under the decimal hashCode of that screen: the first
 * showing calls setup, later showings call ownerThisComponentShown, and close calls
 * ownerAncestorRemoved. isCloseOK asks the user to confirm before leaving while the screen reports
 * a transaction in progress.
 */
package za.co.quabero.forex.ForexOrders;

import com.borland.jbcl.layout.XYLayout;

import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

public class FXTxnOrdMgr extends SBPanel {

    
    XYLayout xYLNewOrder = new XYLayout();
    SBPanel bvpForexNewOrderMgr = new SBPanel();
    CardLayout crdLayout1 = new CardLayout();
    private FXNewOrder bvpNewOrder;

    private boolean bFirst = true;


    public FXTxnOrdMgr( String orderType) {


        try {

            // jbInit must run before the cards are added, because it installs the CardLayout that
            // uses the names given to add.
            jbInit();

        } catch (Exception e) {
            // A failure is only printed, and construction goes on to add the cards.
            e.printStackTrace();
        }
		bFirst = true;          
        // The placeholder is added first, so it would be the visible card until showNewOrder
        // switches to "bvpFXTxnDeal".
        this.add(bvpForexNewOrderMgr, "bvpFXOwner");
        bvpNewOrder = FXOrderFactory.createOrderType(orderType);
        this.add(bvpNewOrder, "bvpFXTxnDeal");
        showNewOrder("bvpFXTxnDeal");
               
    
    }

    public void jbInit() throws Exception {

        this.addComponentListener(new ComponentAdapter() {

            public void componentShown(ComponentEvent e) {
                this_componentShown(e);
            }
        });
        bvpForexNewOrderMgr.setLayout(new FlowLayout());
        this.setLayout(crdLayout1);
    }

    private void showNewOrder(String name) {

        crdLayout1.show(this, name);

    }

	public void close() {
		System.out.println("MGR IS CLOSING");
		
		// The key must equal the one passed to setup, so it is derived the same way from the same
		// bvpNewOrder.
		ScreenSleeper.getInstance().ownerAncestorRemoved(Integer.toString(bvpNewOrder.hashCode()));

		
	}

	/**
	 * @return true if ok to close, false if user wants to continue input
	 */
	public boolean isCloseOK() {
		// Stays true unless a transaction is in progress and the user answers no to the confirm
		// dialog.
		boolean closeOK = true;
		System.out.println("transactionInProgress = " + bvpNewOrder.isTransactionInProgress());
		if (bvpNewOrder.isTransactionInProgress() == true) {	
			if (MessageBox.confirm(this,"An FX Trading transaction is still being " +
				"processed and exiting at this moment may cause unexpected" +
				" results. Are you sure you want to exit?") == false) {
				closeOK = false;
			}
		}
		return closeOK;
	}

    void this_componentShown(ComponentEvent e) {
    	// First showing sets up the screen sleeper, later showings only notify it
    	if(bFirst){
    	System.out.println("This  comp(manager panel) shown event + [" + Integer.toString(bvpNewOrder.hashCode()) + "]");
    	ScreenSleeper.getInstance().setup(this, Integer.toString(bvpNewOrder.hashCode()));
    	bFirst = false;
    	}else{
 		System.out.println("This  comp(manager panel) shown event + [" + Integer.toString(bvpNewOrder.hashCode()) + "]");
    	ScreenSleeper.getInstance().ownerThisComponentShown( Integer.toString(bvpNewOrder.hashCode()));
        }
    }

}
