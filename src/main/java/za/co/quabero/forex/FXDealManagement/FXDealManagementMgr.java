/*
 * Hosts an FX deal screen that uses a card layout to switch between a single-deal filter panel and
 * a deal contract panel. Both panels share one trade model and one trade data object. The manager
 * observes the model and forwards each notification to the contract panel's controller. Views
 * report completion through viewDone, which either switches cards or removes the screen from the
 * main frame. Showing and closing are coordinated with the screen sleeper, keyed by the contract
 * panel's hash code.
 */
package za.co.quabero.forex.FXDealManagement;

import com.borland.jbcl.layout.XYLayout;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BoxLayout;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.forex.FXQueries.FXEnquiriesFactory;
import za.co.quabero.forex.FXQueries.FXEnquiriesSingleDealFilterPanel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXTradeModel.FXTradeModel;
import za.co.quabero.forex.FXViewMgr.FXViewEvent;
import za.co.quabero.forex.FXViewMgr.FXViewListener;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class FXDealManagementMgr extends SBPanel implements FXViewListener,Observer {
    String panelLabel;
    XYLayout xYLayout1 = new XYLayout();
    SBPanel bvpForexDealMgr = new SBPanel();
    CardLayout crdLayout1 = new CardLayout();
    private FXMainFilter highLevelFilter = null;
    private FXDealMgrContract bvpDealMgrContract;
    private FXEnquiriesSingleDealFilterPanel bvpDealManagementFilterPanel = null;
    private FXTradeModel model = null;
    private FXTradeData tradeData = null;
    private boolean simFlag = false;
    /**
     * Separates the first componentShown, which registers with the screen sleeper, from later
     * ones, which only notify it.
     */
    private boolean bFirst = true;
    public FXDealManagementMgr(String panelLabel, String dealCommand, FXTradeData tradeData) {
	this.panelLabel = panelLabel;
	// A null argument is replaced with a fresh instance, so the controllers always receive a
	// non-null trade data object.
	if (tradeData == null) {
	    this.tradeData = new FXTradeData();
	} else {
	    this.tradeData = tradeData;
	}
	// Layout setup failures are only printed, and construction carries on.
	try {
	    jbInit();
	} catch (Exception e) {
	    e.printStackTrace();
	}
        bFirst = true;
	// simFlag is still its default false here, so the model is created in non-simulated mode.
	model = new FXTradeModel(panelLabel, "CONTRACT", simFlag);
	model.addObserver(this);
	// The cards are added in this order, so card navigation goes from the filter owner card to the
	// contract card and then wraps back.
	add(bvpForexDealMgr, "bvpFXOwner");
	bvpDealMgrContract = new FXDealMgrContract(panelLabel);
	bvpDealMgrContract.getController().setModel(model);
	bvpDealMgrContract.getController().setTradeData(this.tradeData);
	bvpDealMgrContract.addListener(this);
	add(bvpDealMgrContract, "bvpFXTxnDeal");

	// Without a deal command the user starts at the single deal filter panel
	if (dealCommand == null) {
	    highLevelFilter = new FXMainFilter(panelLabel, "High");
	    bvpDealManagementFilterPanel = FXEnquiriesFactory.createSingleDealFilterPanel(highLevelFilter, panelLabel);
	    bvpDealManagementFilterPanel.getController().setModel(model);
	    bvpDealManagementFilterPanel.getController().setTradeData(this.tradeData);
	    bvpDealManagementFilterPanel.addListener(this);
	    bvpForexDealMgr.add(bvpDealManagementFilterPanel, "bvpDealManagementFilterPanel");
	    showDealManagementFilterPanel("bvpDealManagementFilterPanel");
	}
	// When a deal command is given, the screen opens on the contract card and the filter panel is
	// never built. A later filter command in viewDone then removes the whole screen.
	if (dealCommand != null) {
          showDealMgrContract("bvpFXTxnDeal");
	}
    }
    public void jbInit() throws Exception {
        this.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                this_componentShown(e);
            }
        });
        this.addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent event) {
            }
            public void ancestorMoved(AncestorEvent event) {
            }
            public void ancestorRemoved(AncestorEvent event) {
                this_ancestorRemoved(event);
            }
        });

	bvpForexDealMgr.setLayout(new BoxLayout(bvpForexDealMgr, BoxLayout.Y_AXIS));
	this.setLayout(crdLayout1);
    }
    private void showDealManagementFilterPanel(String panelName) {
	crdLayout1.show(this, panelName);
	bvpDealManagementFilterPanel.showView();
    }
    private void showDealMgrContract(String panelName) {
	crdLayout1.show(this, panelName);
	bvpDealMgrContract.showView();
    }
    void this_ancestorRemoved(AncestorEvent event) {
    }
    /**
     * Returns false only when a transaction is in progress and the user declines the confirmation;
     * every other case allows closing.
     */
    public boolean isCloseOK() {
        boolean closeOK = true;
        System.out.println("transactionInProgress = "+bvpDealMgrContract.isTransactionInProgress());
        if(((bvpDealMgrContract.isTransactionInProgress())&&(!MessageBox.confirm(this,"An FX Trading transaction is still being processed and exiting at this moment may cause unexpected results. Are you sure you want to exit?")))){
                closeOK=false;
        }
        return closeOK;
    }
    public void close(){
        System.out.println("MGR IS CLOSING");
        // Teardown runs only when the screen sleeper reports the removal for this key. The cancel
        // event is posted before the observer is removed and the model is detached.
        if(ScreenSleeper.getInstance().ownerAncestorRemoved(Integer.toString(bvpDealMgrContract.hashCode()))){
            bvpDealMgrContract.getController().postEvent(new ActionEvent(this, 1, "btnCancelDeal"));
            model.deleteObserver(this);
            model.detach();
            bvpDealMgrContract.getController().interrupted();
        }
    }
    public void update(Observable o, Object arg) {
	// The argument is passed on unchanged, and the observable itself is ignored.
	bvpDealMgrContract.getController().postEvent(arg);
    }
    void this_componentShown(ComponentEvent e) {
      // The hash code of the contract panel serves as the key that links this screen to its screen
      // sleeper entry in setup, in later show events and in close.
      if (bFirst){
        System.out.println("This  comp(manager panel) shown event + [" + Integer.toString(bvpDealMgrContract.hashCode())+"]");

        ScreenSleeper.getInstance().setup(this,Integer.toString(bvpDealMgrContract.hashCode()));
        bFirst = false;
      }else{
        System.out.println("This  comp(manager panel) shown event + [" + Integer.toString(bvpDealMgrContract.hashCode())+"]");
        ScreenSleeper.getInstance().ownerThisComponentShown(Integer.toString(bvpDealMgrContract.hashCode()));
      }
    }
    public void viewDone(FXViewEvent event) {
	// Locking on this keeps view completions from switching cards at the same time.
	synchronized (this) {
	    // Only event id 1 is acted on; any other id is just logged.
	    if (event.getId() == 1) {
		if (event.getCommand().equals("bvpDealManagementFilterPanel")) {
		    if (bvpDealManagementFilterPanel != null) {
			// next wraps around the cards. For example, from the contract card it moves to the
			// owner card that holds the filter panel, which is then refreshed.
			crdLayout1.next(this);
			bvpDealManagementFilterPanel.showView();
		    } else {
			System.out.println("Panel Label is = " + this.panelLabel);
			((MainFrame)Session.getMainFrame()).removeSBPanel(this.panelLabel);
		    }
		} else if (event.getCommand().equals("bvpFXTxnDeal")) {
		    showDealMgrContract("bvpFXTxnDeal");
		}
	    } else {
		System.out.println("Error : Unknown View Event Code = " + event.getId());
	    }
	}
    }
}
