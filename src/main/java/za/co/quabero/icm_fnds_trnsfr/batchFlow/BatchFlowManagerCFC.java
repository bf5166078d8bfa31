/*
 * Fetches CFC batches, either by range or by a single number, fills a new view with them and shows
 * that view as a card in the parent payments panel. Each fetch builds a fresh model, view and
 * controller, and the controller gets this manager and the user details. The batch Vector goes
 * both to the view's table and to the controller. Any failure is shown in an error box and the
 * current card stays as it is. Cancel returns to the selection card by name.
 */
package za.co.quabero.icm_fnds_trnsfr.batchFlow;

import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online.CFCDisplayBatchCntrlOL;
import za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online.CFCDisplayBatchModelOL;
import za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online.CFCDisplayBatchViewOL;
import za.co.quabero.icm_fnds_trnsfr.cfc_payments.ICMPaymentsCFC;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModeller;

public class BatchFlowManagerCFC extends BatchFlowManager {

                    /**
	 *
	 * @param frame The parent frame.
	 * @param panelName The parent panel.
	 * @param userDetails The user details for the current user.
	 */
	public BatchFlowManagerCFC(JFrame frame , ICMPaymentsCFC panelName, UserDetailsModeller userDetails)
	{
		// This previousPanel string is the same card key that flowCancel shows.
		super("bvpICMPaymentsCFCSelection" , userDetails);		   
		this.frame = frame;			
		this.panelName = panelName;
	}
	
	public void getMultipleBatches(String batchFrom, String batchTo)
	{      	
		CFCDisplayBatchModelOL model         = new CFCDisplayBatchModelOL();
		CFCDisplayBatchViewOL view           = new CFCDisplayBatchViewOL(super.userDetails);	   
		
		CFCDisplayBatchCntrlOL cntrl          = new CFCDisplayBatchCntrlOL(model, view, this);		 	
		cntrl.setUserDetails(super.userDetails);	  
		     
	   
		try{
			Vector batches = null;
			// A null batchFrom with an empty batchTo picks the no-argument fetch; a null batchFrom
			// with a null batchTo throws here, and the error is shown by the catch below.
			if(batchFrom==null && batchTo.equals("")){
				batches = model.getBatches();
			}
			else{
				batches = model.getBatches(batchFrom,batchTo, "0");
			}
		   	  
			view.setTableValues(batches, cntrl.getColumns());

			cntrl.setDataTable(batches);
			// The view must be added before showPanel, which finds the card by the class name used
			// as its key.
			super.addPanel(view);
			super.showPanel(view.getClass().getName());					
		}
		catch(MainframeConnectionException mfce){
			super.displayException(mfce.getMessage());
		}	 
		catch(Exception exception){
			exception.printStackTrace();
			super.displayException(exception.getMessage());
		}	    
	}		
	

	public void getSingleBatch(Integer batchNumber)
	{      	
		
		CFCDisplayBatchModelOL model         = new CFCDisplayBatchModelOL();
		CFCDisplayBatchViewOL view           = new CFCDisplayBatchViewOL(super.userDetails);	   
		
		CFCDisplayBatchCntrlOL cntrl          = new CFCDisplayBatchCntrlOL(model, view, this);		 	
		cntrl.setUserDetails(super.userDetails);
	   
		try{
			// An empty from and to with a batch number fetches a single batch. A null batchNumber
			// throws here, and that exception is reported to the user.
			Vector batches = model.getBatches("","", batchNumber.toString());
			view.setTableValues(batches, cntrl.getColumns());
			cntrl.setDataTable(batches);
			super.addPanel(view);
			super.showPanel(view.getClass().getName());				
		}
		catch(MainframeConnectionException mfce){
			super.displayException(mfce.getMessage());
		}	 
		catch(Exception exception){
			exception.printStackTrace();
			super.displayException(exception.getMessage());
		}       
	}
	

	
	/**
	 * Unlike the base class, which steps back to the previous card, this always jumps to the named
	 * selection card.
	 */
	public void flowCancel()
	{
		 ((CardLayout)panelName.getLayout()).show(this.panelName,"bvpICMPaymentsCFCSelection");
	}

}
