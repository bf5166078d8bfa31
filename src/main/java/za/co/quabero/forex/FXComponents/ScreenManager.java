/*
 * Ties one screen to its tab in a tabbed panel: it marks the tab's title when another tab is
 * selected, and can block a worker thread until that tab is shown again. checkForSleep sets awaken
 * and parks the caller on a Signal, and ownerThisComponentShown or ownerAncestorRemoved, run on
 * another thread, raises it. Status messages sent while the owner is hidden are held until the
 * wake-up.
 */
package za.co.quabero.forex.FXComponents;

import za.co.melnovan.main.FwTabsetPanel;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

//   *****************************************************************
//
//   DESCRIPTION 			            : Sleeping the screen when another tab is clicked
//
//   *****************************************************************

class ScreenManager 
{
	private String myTitle = null;
	private FwTabsetPanel parent = null;
	private String sbarMessage = null;

	/**
	 * True from the time checkForSleep parks a thread until ownerThisComponentShown releases it;
	 * the show and removal paths raise the signal only while it is set.
	 */
	private boolean awaken = false;
	public SBPanel owner = null;

	private Signal signal = null;
	
	public ScreenManager(SBPanel owner, FwTabsetPanel parent, String myTitle)
	{
		
		this.owner = owner;
		this.parent = parent;
		this.myTitle = myTitle;
		signal = new Signal();
	}
	
	public void setTabRedIfHidden()
	{
		
		int index = parent.getSelectedIndex();
		
		// With no tab selected the name stays empty, so a non-empty title is marked.
		String selectedTabName = "";
		
		if(index!=-1){selectedTabName=parent.getTitleAt(index);}
		
		ClientAgentManager.log("Screen.setTabRedIfHidden The SelectedTab = " + selectedTabName + " MyTitle = " + myTitle);
		
		if(!selectedTabName.equals(myTitle))
		{
			parent.addMarkedItem(myTitle);
		}
	}
	
	public void checkForSleep()
	{
		
		int index = parent.getSelectedIndex();
		
		String selectedTabName = "";
		// With no tab selected (index -1) nothing is marked and the thread never blocks.
		if(index!=-1)
		{
			selectedTabName=parent.getTitleAt(index);
			ClientAgentManager.log("Screen.checkForSleep The SelectedTab = " + selectedTabName + " MyTitle = " + myTitle + " Index = " + index);
			
			if(!selectedTabName.equals(myTitle))
			{
				ClientAgentManager.log("***********Putting to Sleep**** current thread = " + Thread.currentThread().getName());
				awaken = true;
				parent.addMarkedItem(myTitle);
				
				// blocks until the tab is shown again or removed
				signal.waitForRaise();
			}
			ClientAgentManager.log("Screen.checkForSleep returning ");
		}
	}
	
	public void showStatusMsg(String status)
	{
		// A hidden owner keeps only the latest message; each call overwrites the one before.
		if(!owner.isVisible())
		 { ClientAgentManager.log("Owner is hidden - " + status); sbarMessage = status; }
		else
		{
			ClientAgentManager.log("Owner is visible - " + status);
			Session.showStatusMsg(status);
		}
	}
	
	public void ownerThisComponentShown()
	{
		ClientAgentManager.log("Screen.thiscompnentshown = " + Thread.currentThread().getName());
		
		if(parent.getTitleAt(parent.getSelectedIndex()).equals(myTitle))
		{
			if(awaken)
			{

				parent.removeMarkedItem(myTitle);
				parent.setSelectedColor(myTitle);

				ClientAgentManager.log("***********Awaken**** current thread = " + Thread.currentThread().getName());

				// Signal keeps the raise in its flag, so the parked thread still wakes even if it
				// has not reached its wait yet.
				signal.raise();
				
				// The held status message is shown once and then cleared.
				awaken = false;
				if(sbarMessage!=null){Session.showStatusMsg(sbarMessage); sbarMessage = null;}
			}
			else
			{
				ClientAgentManager.log("Screen.ownerThisComponentShown not a3waken ");
				parent.removeMarkedItem(myTitle);
				parent.setSelectedColor(myTitle);
			}
		}
		ClientAgentManager.log("Screen.ownerThisComponentShown returning ");
	}
	
	public void ownerAncestorRemoved()
	{
		ClientAgentManager.log("Screen.ownerAncestorRemoved ");
		ClientAgentManager.log("Removed " + myTitle);
		   
		parent.removeMarkedItem(myTitle);
		// Releases a parked thread so it does not stay blocked once the tab is gone.
		if(awaken)
		{
			ClientAgentManager.log("Screen.ownerAncestorRemoved We are raising " + myTitle);
			signal.raise();
		}
		ClientAgentManager.log("Screen.ownerAncestorRemoved returning");
		
	}
	
}
