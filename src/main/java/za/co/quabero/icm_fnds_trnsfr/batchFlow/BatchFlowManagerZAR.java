/*
 * Fetches ZAR batches and shows them as a card in the parent payments panel. Both fetch methods go
 * through getBatch and pass an empty string for whichever of range or number they don't use. Each
 * call builds a fresh view, model and controller, puts the table model in the view and the model's
 * header list in the controller. Errors are shown in a box, and cancel shows the selection card.
 */
package za.co.quabero.icm_fnds_trnsfr.batchFlow;

import java.awt.CardLayout;

import javax.swing.JFrame;
import javax.swing.table.TableModel;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModeller;
import za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online.ZARBatchCntrl;
import za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online.ZARBatchModel;
import za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online.ZARBatchModeller;
import za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online.ZARBatchView;
import za.co.quabero.icm_fnds_trnsfr.zar_payments.ICMPaymentsZAR;

public class BatchFlowManagerZAR extends BatchFlowManager {

   /**
    * Holds the table model from the latest getBatches call that returned, and is replaced on each
    * getBatch.
    */
   TableModel tableModel = null;
 
	public BatchFlowManagerZAR(JFrame frame,  ICMPaymentsZAR panelName, UserDetailsModeller userDetails)
	{
		
		super("bvpICMPaymentsZARSelection" , userDetails);
		super.frame       = frame;			
		super.panelName    = panelName;	
		
	}
	
	public void getSingleBatch(Integer batchNumber)
	{      	
	   // String.valueOf turns a null batchNumber into "null" rather than throwing, so the fetch
	   // still runs.
	   getBatch("","",String.valueOf(batchNumber));	          
	}
	
	public void getMultipleBatches(String batchFrom, String batchTo)
	{
			getBatch(batchFrom,batchTo,""); 	    
	}	
	
	
	public void getBatch(String batchFrom,String batchTo, String batchNo)
	{      	
		ZARBatchView view        = new ZARBatchView();		
		ZARBatchModeller model   = new ZARBatchModel();
		ZARBatchCntrl controller = new ZARBatchCntrl(model,view,this);		
	
		try{					  
			tableModel =  model.getBatches(batchFrom, batchTo, batchNo);
			view.setTableValues(tableModel);
			controller.setDataTable(model.getHeaderList());
			super.addPanel(view);
			super.showPanel(view.getClass().getName());				
		}	     
		catch(MainframeConnectionException mfce){
	      	super.displayException(mfce.getMessage());
	    }
	    catch(SinglePaymentFetchException sfetchex){
	     	super.displayException(sfetchex.getMessage());
	    }
		catch(Exception exception){
			// Any exception other than the two above is printed and shown to the user; the screen
			// stays where it was.
			exception.printStackTrace();
			// toString puts the exception class name before the message, so something is shown
			// even when the message is null.
			super.displayException(exception.toString());
		}	    	    
	    
	}
	
       	
	public void flowCancel()
	{
		 ((CardLayout)panelName.getLayout()).show(this.panelName,"bvpICMPaymentsZARSelection");
	}

}
