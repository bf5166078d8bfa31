/*
 * Maps a screen's unique name to a ScreenManager and forwards each sleep, mark, status and
 * tab-event call to the matching manager. setup registers a screen once, taking the title of
 * whichever tab is selected at that moment, so it should be called while the screen's own tab is
 * showing. Calls for a name that was never registered, or was already removed, do nothing.
 * ownerAncestorRemoved releases any waiting thread and drops the entry, after which the name can
 * be set up again.
 */
package za.co.quabero.forex.FXComponents;

import java.util.Hashtable;

import za.co.melnovan.main.FwTabsetPanel;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.screens.SBPanel;

//   *****************************************************************
//
//   DESCRIPTION 			            : Sleeping the screen when another tab is clicked
//
//   *****************************************************************

public class ScreenSleeper
{
	
	private Hashtable<String,ScreenManager> screens = null;

	/**
	 * Created lazily on the first getInstance call and then shared by every caller.
	 */
	private static ScreenSleeper instance = null;

	public static ScreenSleeper getInstance()
	{
		if(instance == null)
		{ instance = new ScreenSleeper(); }
		
		return instance;
	}
	
	private ScreenSleeper()
	{
		screens = new Hashtable<String,ScreenManager>();
	}
	
	private ScreenManager getTabPanel(SBPanel owner)
	{
		ScreenManager scr = null;
		ClientAgentManager.log("ScreenSleeper.getTabPanel called owner = " + owner);
		if(owner.getParent() instanceof FwTabsetPanel)
		{
			FwTabsetPanel parent = (FwTabsetPanel)owner.getParent();
			// The manager's title is that of the tab selected at this moment, which is taken to be
			// the owner's own tab.
			String myTitle = parent.getTitleAt(parent.getSelectedIndex());
			scr = new ScreenManager(owner, parent, myTitle);
			ClientAgentManager.log("ScreenSleeper.getTabPanel My Title = " + myTitle + ", Printing by ScreenSleeper " + " parent.getSelectedIndex() = " + parent.getSelectedIndex());
		}
		else
		{ClientAgentManager.log("ScreenSleeper.getTabPanel Unable to find my parent"); }
		ClientAgentManager.log("ScreenSleeper.getTabPanel returning");
		// Null when the owner is not placed directly inside an FwTabsetPanel.
		return scr;
	}
	
	public boolean setup(SBPanel owner, String uniqueTranNbr)
	{
		boolean status = false;
		ClientAgentManager.log("ScreenSleeper.Setup called owner = " + owner + " Screen Name = " + uniqueTranNbr);
		// A repeated name keeps the first manager and returns false; the result is true only when
		// a new manager was built and stored.
		if(!screens.containsKey(uniqueTranNbr))
		{
			ScreenManager screen = getTabPanel(owner);
			if(screen !=null)
			{
				ClientAgentManager.log("ScreenSleeper.setup adding screen");
				screens.put(uniqueTranNbr, screen);
				status = true;
			}
		  
		}
		else
		{
			ClientAgentManager.log("***Screen already exists - owner = " + owner + " Screen Name = " + uniqueTranNbr);
		}
		
		ClientAgentManager.log("ScreenSleeper.setup returning");
		return status;
	}
	
	public void checkForSleep(SBPanel owner, String uniqueTranNbr)
	{
		
		ClientAgentManager.log("ScreenSleeper.checkForSleep current view = " + owner + " screen name = " + uniqueTranNbr);
		if(screens.containsKey(uniqueTranNbr))
		{
			ScreenManager screen = screens.get(uniqueTranNbr);
			ClientAgentManager.log("ScreenSleeper.checkForSleep calling screen");
			// May block the calling thread inside ScreenManager until the tab is shown again or
			// removed.
			screen.checkForSleep();
		}
		ClientAgentManager.log("ScreenSleeper.checkForSleep returning");
	}
	
	public void setTabRedIfHidden(String uniqueTranNbr)
	{
		ClientAgentManager.log("ScreenSleeper.setTabRedIfHidden name = " + uniqueTranNbr);
		if(screens.containsKey(uniqueTranNbr))
		{
			ClientAgentManager.log("ScreenSleeper.setTabRedIfHidden calling screen");
			ScreenManager screen = screens.get(uniqueTranNbr);
			screen.setTabRedIfHidden();
		}
		ClientAgentManager.log("ScreenSleeper.setTabRedIfHidden returning");
	}
	
	
	public void showStatusMsg(String uniqueTranNbr, String status)
	{
		ClientAgentManager.log("showStatusMsg screen name = " + uniqueTranNbr + " status message = " +  status + " current thread = " + Thread.currentThread().getName());
		if(screens.containsKey(uniqueTranNbr))
		{
			ScreenManager screen = (ScreenManager)screens.get(uniqueTranNbr);
			screen.showStatusMsg(status);
		}
		
	}
	
	public void ownerThisComponentShown(String uniqueTranNbr)
	{
		ClientAgentManager.log("ownerThisComponentShown screen name = " + uniqueTranNbr);
		if(screens.containsKey(uniqueTranNbr))
		{
			ClientAgentManager.log("ScreenSleeper.ownerThisComponentShown name = " + uniqueTranNbr);
			ScreenManager screen = (ScreenManager)screens.get(uniqueTranNbr);
			screen.ownerThisComponentShown();
		}
		ClientAgentManager.log("ScreenSleeper.ownerThisComponentShown name = " + uniqueTranNbr);
	}
	
	public boolean ownerAncestorRemoved(String uniqueTranNbr)
	{
		boolean status = false;
		ClientAgentManager.log("ownerAncestorRemoved screen name = " + uniqueTranNbr + " current thread = " + Thread.currentThread().getName());
		if(screens.containsKey(uniqueTranNbr))
		{
			ClientAgentManager.log("ownerAncestorRemoved actioning screen name = " + uniqueTranNbr);
			ScreenManager screen = (ScreenManager)screens.get(uniqueTranNbr);
			screen.ownerAncestorRemoved();
			// The entry is removed after waking the manager, so later calls for this name are
			// ignored until setup runs again; the result is true only if the name was registered.
			screens.remove(uniqueTranNbr);
			status = true;
		}
		
		return status;
	}
}
