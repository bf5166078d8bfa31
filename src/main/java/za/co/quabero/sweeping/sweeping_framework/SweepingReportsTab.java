package za.co.quabero.sweeping.sweeping_framework;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBPopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.sweeping.sweepingGUI.common.UserProfileSelectionManager;
import za.co.quabero.sweeping.sweepingGUI.views.ExceptionReportPanel;
import za.co.quabero.sweeping.sweepingGUI.views.FinalAuditReportPanel;
import za.co.quabero.sweeping.sweepingGUI.views.InterimAuditReportPanel;

/**
 * Menu entry point for the sweeping reports. Each item opens its report only once a session user
 * has been chosen.
 */
public class SweepingReportsTab implements EntryPoint 
{
	MainFrame parent;

	SBPopupMenu startMenu = new SBPopupMenu();
	SBMenuItem mitAuditReport = new SBMenuItem();
	SBMenuItem mitInterAuditReport = new SBMenuItem();
	SBMenuItem mitExceptionReport = new SBMenuItem();
	

	/**
	 * Setup errors are printed and then swallowed, so a failure leaves a partly built menu rather
	 * than failing construction.
	 */
	public SweepingReportsTab()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

    /**
     * Names, labels and listeners are set before the items are added to the popup, so each item is
     * complete when the menu shows it.
     */
    private void jbInit() throws Exception
    {
    	mitAuditReport.setName("mitAuditReport");
    	mitAuditReport.setText("Final Audit Report");
    	mitInterAuditReport.setName("mitInterAuditReport");
    	mitInterAuditReport.setText("Interim Audit Report");
    	mitExceptionReport.setName("mitExceptionReport");
    	mitExceptionReport.setText("Exception Report");
    	
    	mitAuditReport.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				mitAuditReport_actionPerformed(e);
			}
		});
    	
    	mitInterAuditReport.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				mitInterAuditReport_actionPerformed(e);
			}
		});
    	
    	mitExceptionReport.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent e)
			{
				mitExceptionReport_actionPerformed(e);
			}
		});
    	
		// The interim report is added before the final one, so it shows first in the menu.
		startMenu.add(mitInterAuditReport);
		startMenu.add(mitAuditReport);
		// The exception report is not offered to view-only users
		if (!SweepingSession.getIsViewOnly())
			startMenu.add(mitExceptionReport);

    }

	//--------------------------------------------------------------------------
	// EntryPoint Public Methods
	//--------------------------------------------------------------------------

	/**
	 *  This entry point has no image
	 *
	 *@return    null
	 */
	public Image getImage()
	{
		return null;
	}


	/**
	 *  Gets the name of this entry point
	 *
	 *@return    The name value
	 */
	public String getName()
	{
		return "Reports/Queries";
	}


	/**
	 * No access token is returned; Help is the only entry point whose comment gives that reason.
	 */
	public AccessToken getAccessToken()
	{
		return null;
	}


	/**
	 * Gets the popup menu of this entry point
	 *
	 * @return A JPopupMenu (startMenu) which contains the report menu items
	 */
	public JPopupMenu getPopupMenu()
	{
		return startMenu;
	}


	/**
	 * This must be called before any menu action runs, because every action handler uses parent.
	 */
	public void setMainFrame(MainFrame parent)
	{
		this.parent = parent;
	}

	// ---------------------------------------------------------------------------------------------
	// Method      : mitAuditReport_actionPerformed
	// Comment     : Opens "Final Audit Report" Tabbed Pane on the UI
	// ---------------------------------------------------------------------------------------------

    void mitAuditReport_actionPerformed(ActionEvent e)
    {
    	// The wait cursor is reset in the finally block, so it is cleared even if the user
    	// selection or the panel creation throws.
    	SBWaitCursor waitcursor = new SBWaitCursor(parent);
    	try
		{
			// User Selection Pane not required when user already selected in 
			// another tab (i.e. Sweeping Profile)
			if (SweepingSession.getUserID() == null)
				UserProfileSelectionManager.selectUser();
			
			// The user ID is checked again because the selection dialog can close without a user
			// being chosen. In that case no panel is opened.
			if (SweepingSession.getUserID() != null)
				parent.addSBPanel(new FinalAuditReportPanel(), "Final Audit Report");
		}
		finally
		{
			waitcursor.reset();
		}
    }
    
	// ---------------------------------------------------------------------------------------------
	// Method      : mitInterAuditReport_actionPerformed
	// Comment     : Opens "Interim Audit Report" Tabbed Pane on the UI
	// ---------------------------------------------------------------------------------------------

    void mitInterAuditReport_actionPerformed(ActionEvent e)
    {
    	// Same flow as the final audit report: the user is selected only when the session has
    	// none, and the panel opens only if a user is then set.
    	SBWaitCursor waitcursor = new SBWaitCursor(parent);
    	try
		{
			// User Selection Pane not required when user already selected in 
			// another tab (i.e. Sweeping Profile)
			if (SweepingSession.getUserID() == null)
				UserProfileSelectionManager.selectUser();
			
			if (SweepingSession.getUserID() != null)
				parent.addSBPanel(new InterimAuditReportPanel(), "Interim Audit Report");
		}
		finally
		{
			waitcursor.reset();
		}
    }
    
	// ---------------------------------------------------------------------------------------------
	// Method      : mitExceptionReport_actionPerformed
	// Comment     : Opens "Exception Report" Tabbed Pane on the UI
	// ---------------------------------------------------------------------------------------------

    void mitExceptionReport_actionPerformed(ActionEvent e)
    {
    	// Same flow as the other reports. The view-only check happened only when the menu was
    	// built, not here.
    	SBWaitCursor waitcursor = new SBWaitCursor(parent);
    	try
		{
			// User Selection Pane not required when user already selected in 
			// another tab (i.e. Sweeping Profile)
			if (SweepingSession.getUserID() == null)
				UserProfileSelectionManager.selectUser();
			
			if (SweepingSession.getUserID() != null)
				parent.addSBPanel(new ExceptionReportPanel(), "Exception Report");
		}
		finally
		{
			// The cursor is always reset, including when the user cancels the selection.
			waitcursor.reset();
		}
    }
    
}
