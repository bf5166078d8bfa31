/*
 * Base for screens that fetch payment batches and show the result as a card inside a parent panel
 * laid out with a CardLayout. Subclasses set frame and panelName, implement the single and
 * multiple batch fetches, then call addPanel and showPanel to register a view and bring it
 * forward. flowCancel steps back one card and flowOK does nothing.
 */
package za.co.quabero.icm_fnds_trnsfr.batchFlow;

import java.awt.CardLayout;

import javax.swing.JFrame;

import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModeller;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

public abstract class BatchFlowManager extends SBPanel implements Flowable
{

	protected SBDate valueDate;
	protected String batchStatus   = new String();
	protected JFrame                frame;
	protected CardLayout            cardLayout;
	/**
	 * Must be set before addPanel, showPanel or flowCancel, and its layout must be a CardLayout or
	 * the casts below fail.
	 */
	protected SBPanel panelName;
	
	protected String               previousPanel;	
    protected UserDetailsModeller  userDetails;
	
	public BatchFlowManager(){}
	
	public BatchFlowManager(String previousPanel, UserDetailsModeller userDetails)
	{					
	  this.previousPanel = previousPanel;
	  this.userDetails   = userDetails;	  	  
	}
	
	public abstract void getMultipleBatches(String batchFrom, String batchTo);
	
	public abstract void getSingleBatch(Integer batchNumber);
	
	
	protected void displayException(String message)
	{
		MessageBox.error(frame,message);
	}
	
	public void flowCancel()
	{
		 ((CardLayout)panelName.getLayout()).previous(panelName);
	}
	
	public void flowOK(){}
	
	
	public void addPanel(SBPanel panel) 
	{
			// The card key is the view's fully qualified class name, so showPanel must be given
			// that same name.
			this.panelName.add(panel,panel.getClass().getName());			  
	}
	

    public void showPanel(String panelKey)
	{    
		  ((CardLayout)panelName.getLayout()).show(panelName,panelKey);
	}
	
}
