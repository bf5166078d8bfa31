/*
 * Swing panel that uses a CardLayout to switch between a batch selection view and a batch
 * maintenance view. Both views share one batch detail model, one status model and one data-access
 * object, each created once per controller. Construction loads processing options into the status
 * model and shows the selection card. Opening the maintenance card reloads the detail model from
 * three data-access calls in a fixed order.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class IBPaymentController extends SBPanel {
	SBBevelPanel bvpTransferScreens = new SBBevelPanel();
    CardLayout cardLayout1 = new CardLayout();
    SBPanel currentPanel;
    
    MainFrame parent;
    
    SBXYLayout xYLayout1 = new SBXYLayout();
    
    IBPaymentBatchDetailModel pdm = new IBPaymentBatchDetailModel();
    IBPaymentStatusModel psm = new IBPaymentStatusModel();
    IBPaymentDA dao = new IBPaymentDA(this);
    
    /**
     * Field initialisers run before the constructor body, so these views and the data-access
     * object receive this controller while parent is still null.
     */
    IBPaymentView bvpPaySelection = new IBPaymentView(this);
    IBPaymentMaintView bvpPayMaintView = new IBPaymentMaintView(this);
    
    public IBPaymentController(MainFrame parent) {
        try {
            this.parent = parent;
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public IBPaymentController() {
        try {
            this.parent = null;
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		
	    bvpTransferScreens.setLayout(cardLayout1);
		this.add(bvpTransferScreens);
		
		bvpTransferScreens.add(bvpPaySelection,"bvpPaySelection");
		bvpTransferScreens.add(bvpPayMaintView,"bvpPayMaintView");
		
		// Processing options are fetched before the first card is shown, so the status model is
		// filled before the selection view loads its batch headers.
		psm.processProcRequest(dao.retrieveProcOptions());
		showOwnStatus();
	}
    
    public void showOwnStatus() {
    	currentPanel = bvpPaySelection;
    	bvpPaySelection.retrieveBatchHeaders();
    	bvpPaySelection.disableButtons("");
    	cardLayout1.show(bvpTransferScreens, "bvpPaySelection");
        validate();
	}
    
	public void showOwnTransView(boolean fromHeader) {
		
		if (fromHeader) currentPanel = bvpPayMaintView;
		// The clear must come first. populatePaySubHeadModel appends header rows without clearing
		// them, and it only takes the sub-batch number from the first row when the table starts
		// empty.
		pdm.clearBatchModel();
		pdm.populatePayHeadModel(dao.retrievePayHeadDetails());
		pdm.populatePaySubHeadModel(dao.subBatchHeaderList(), pdm.getNrHeadCols());
		pdm.populatePayTransModel(dao.retrievePayTransDetails(), pdm.getNrTransCols());
		
	    cardLayout1.show(bvpTransferScreens, "bvpPayMaintView");
	    bvpPayMaintView.updateView();
		validate();
	}
}
