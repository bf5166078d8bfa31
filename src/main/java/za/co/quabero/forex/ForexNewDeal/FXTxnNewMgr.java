/*
 * Hosts one new-deal panel from FXDealFactory in a card layout and wires it to an FXTradeModel
 * that this class creates and observes. Each model update is forwarded to the deal's controller as
 * a posted event. ScreenSleeper tracks the screen under the deal panel's hash code as a string. It
 * is set up on the first componentShown, notified on later shows, and consulted in close before
 * the deal is cancelled and the model detached.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYLayout;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.forex.FXTradeModel.FXTradeModel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

public class FXTxnNewMgr extends SBPanel implements Observer {
    private static final long serialVersionUID = 1L;

    XYLayout xYLayout1 = new XYLayout();
    SBPanel bvpForexNewDealMgr = new SBPanel();
    CardLayout crdLayout1 = new CardLayout();
    private FXNewDeal bvpNewDeal;
    private FXTradeModel model = null;
    private boolean simFlag = false;
    private boolean bFirst = true;

    public void setCurrencyFromIndicationRates(String currencyPair, String charType, boolean isBid) {
	if (bvpNewDeal != null)
	    bvpNewDeal.setSelectedCurrencyInfo(currencyPair, charType, isBid);
    }

    public FXTxnNewMgr(String tradeType) {
	try {
	    // jbInit must run before the add calls below, because it installs the CardLayout that
	    // registers each card under its name at add time.
	    jbInit();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	this.bFirst = true;
	this.model = new FXTradeModel(tradeType, "TRADE", this.simFlag);
	this.model.addObserver(this);
	// An empty white FlowLayout panel is the other card; the constructor shows the deal card.
	this.add(bvpForexNewDealMgr, "bvpFXOwner");
	bvpNewDeal = FXDealFactory.create(tradeType);
	bvpNewDeal.getController().setModel(model);
	this.add(bvpNewDeal, "bvpFXTxnDeal");
	
        this.showNewDeal("bvpFXTxnDeal");
    }

    public void jbInit() throws Exception {
	this.addComponentListener(new ComponentAdapter() {

	    public void componentShown(ComponentEvent e) {
		FXTxnNewMgr.this.this_componentShown(e);
	    }
	});
	this.addAncestorListener(new AncestorListener() {

	    public void ancestorAdded(AncestorEvent e) {
	    }

	    public void ancestorMoved(AncestorEvent e) {
	    }

	    public void ancestorRemoved(AncestorEvent e) {
		FXTxnNewMgr.this.this_ancestorRemoved(e);
	    }
	});
	bvpForexNewDealMgr.setLayout(new FlowLayout());

	bvpForexNewDealMgr.setBackground(Color.white);

	this.setLayout(crdLayout1);
    }

    private void showNewDeal(String card) {
	crdLayout1.show(this, card);
	bvpNewDeal.showView();
    }

    void this_ancestorRemoved(AncestorEvent e) {
    }

    /**
     * Passes the observed argument through unchanged; handling is left to the controller's
     * postEvent.
     */
    public void update(Observable o, Object arg) {
	System.out.println("FXTxnNewMgr - " + "update() - bvpNewDeal.getController().postEvent(item);");
	bvpNewDeal.getController().postEvent(arg);
    }

    void this_componentShown(ComponentEvent e) {	  	      
	// bFirst separates the first show, which calls setup, from later shows, which call
	// ownerThisComponentShown under the same key.
	if (bFirst) {   
	    System.out.println("This  comp(manager panel) shown event + [" + Integer.toString(bvpNewDeal.hashCode()) + "]");
	    ScreenSleeper.getInstance().setup(this, Integer.toString(bvpNewDeal.hashCode()));
	    bFirst = false;
	} else {		    
	    System.out.println("This  comp(manager panel) shown event + [" + Integer.toString(bvpNewDeal.hashCode()) + "]");
	    ScreenSleeper.getInstance().ownerThisComponentShown(Integer.toString(bvpNewDeal.hashCode()));
	}    
    }

    public void close() {
	System.out.println("MGR IS CLOSING");
	// Teardown runs only when ownerAncestorRemoved returns true for this key. The cancel event is
	// posted while the model is still observed and attached, and the controller is interrupted
	// last.
	if (ScreenSleeper.getInstance().ownerAncestorRemoved(Integer.toString(bvpNewDeal.hashCode()))) {
	    bvpNewDeal.getController().postEvent(new ActionEvent(this, 1, "btnCancelDeal"));
	    model.deleteObserver(this);
	    model.detach();
	    bvpNewDeal.getController().interrupted();
	}
    }

    public boolean isCloseOK() {
	boolean bCloseOK = true;
	System.out.println("transactionInProgress = " + bvpNewDeal.isTransactionInProgress());
	// With a transaction in progress the user must confirm. Confirming cancels the deal and allows
	// the close; declining returns false.
	if (bvpNewDeal.isTransactionInProgress()) {
	    if (MessageBox.confirm(this, "An FX Trading transaction is still being " + "processed and exiting at this moment may cause " + "unexpected results. Are you sure you want " + "to exit?")) {
		bvpNewDeal.cancelDeal();
	    } else {
		bCloseOK = false;
	    }
	}
	return bCloseOK;
    }
}
