/*
 * Hosts the FX enquiry screens as cards in one panel and routes the panels' button action commands
 * between them. The constructor builds three filters and the filter, single-deal filter,
 * high-level, deal-detail and hierarchy panels through the factory, then shows the single-deal
 * filter or the general filter depending on the type string. High-level and hierarchy retrievals
 * run on a new thread before switching the card, while deal-detail retrieval runs on the calling
 * thread. From the deal detail, the deal-management commands load trade data and open a tab in the
 * main frame. Two caller strings record which screen led to the current one, so each Back command
 * returns there.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.forex.FXDealManagement.FXDealManagementMgr;
import za.co.quabero.forex.FXDealManagement.FXTradeData;
import za.co.quabero.forex.FXDealManagement.FXTradeDataConstants;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class FXEnquiriesManagerPanel extends SBPanel
{
	protected XYLayout xYLayout1  = new XYLayout();
	protected XYLayout xYLayout2  = new XYLayout();
	SBPanel            bvpManagerPanel     = new SBPanel();
	SBPanel            bvpBlankScreen      = new SBPanel();
	CardLayout         crdlManager         = new CardLayout();

	/**
	 * Compared case-insensitively with "Single Deal" to pick the first screen and to build each
	 * filter and panel.
	 */
	protected String strType;

	protected FXMainFilter highLevelFilter    = null;
	protected FXMainFilter lowLevelFilter     = null;
	/**
	 * Built with the same "Low" level as lowLevelFilter but as a separate instance, so the
	 * hierarchy panel and the high-level panel each get their own filter.
	 */
	protected FXMainFilter hierarchyFilter    = null;

	protected FXEnquiriesFilterPanel               bvpFilterPanel;
	protected FXEnquiriesHighLevelPanel            bvpHighLevelDisplay;
	protected FXEnquiriesLowLevelDealDisplayPanel  bvpDealDetail;
	protected FXEnquiriesHierarchyPanel            bvpHierarchyDisplay;
	protected FXEnquiriesSingleDealFilterPanel     bvpSingleDealFilterPanel;

	/**
	 * Stays null until a Details command arrives, and showLowLevelScreen and showDealManagementMgr
	 * call equals on it, so they need a Details command first.
	 */
	protected String    strLowLevelCaller = null;
	/**
	 * Holds the display command that opened the high-level screen; on HighLevelBackButton any
	 * value other than "FilterPanelDisplayButton" returns to the single-deal filter.
	 */
	protected String    strHighLevelCaller = null;

	/**
	 * Index 0 holds the high-level panel, 1 the deal detail and 2 the hierarchy, and QThread and
	 * showLowLevelScreen pick views by these indexes.
	 */
	protected FXEnquiriesInterface[] fxeiViewHolder = new FXEnquiriesInterface[3];

	public FXEnquiriesManagerPanel(String strType)
	{
		this.strType = strType;

		try
		{
			// An exception here is only printed, so the panel can be left partly built with some
			// cards missing.
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	protected void jbInit() throws Exception
	{
	    xYLayout1.setHeight(474);
        xYLayout1.setWidth(784);
	    xYLayout2.setHeight(474);
        xYLayout2.setWidth(784);
	    // Only the blank screen uses xYLayout2, and all screens switch through crdlManager on
	    // bvpManagerPanel.
	    bvpManagerPanel.setLayout(crdlManager);
		bvpBlankScreen.setLayout(xYLayout2);
		setLayout(new BorderLayout());
		addComponentListener(new ComponentAdapter()
	        {
	            public void componentShown(ComponentEvent e)
	            {
	                this_componentShown(e);
	            }
	        });
		addAncestorListener(new AncestorListener()
		{
			public void ancestorAdded(AncestorEvent event) {}
			public void ancestorMoved(AncestorEvent event) {}
			public void ancestorRemoved(AncestorEvent event)
			{
				this_ancestorRemoved(event);
			}

		});
		add(bvpManagerPanel, BorderLayout.CENTER);

		highLevelFilter = new FXMainFilter(strType, "High");
		lowLevelFilter  = new FXMainFilter(strType, "Low");
		hierarchyFilter = new FXMainFilter(strType, "Low");

		bvpFilterPanel               = FXEnquiriesFactory.createFilterPanel(highLevelFilter, strType);
		bvpSingleDealFilterPanel     = FXEnquiriesFactory.createSingleDealFilterPanel(highLevelFilter);
		bvpHighLevelDisplay          = FXEnquiriesFactory.createHighLevelPanel(lowLevelFilter, highLevelFilter, strType);

		// Each panel is stored right after the factory creates it, so the indexes line up with the
		// QThread calls.
		fxeiViewHolder[0] = bvpHighLevelDisplay;

		bvpDealDetail                = FXEnquiriesFactory.createLowLevelDealPanel(strType);

		fxeiViewHolder[1] = bvpDealDetail;

		bvpHierarchyDisplay          = FXEnquiriesFactory.createHierarchyPanel(hierarchyFilter, highLevelFilter, strType);

		fxeiViewHolder[2] = bvpHierarchyDisplay;

		// Each panel gets its own listener instance, but they all dispatch on the action command
		// alone, so the source panel does not matter.
		bvpDealDetail.addActionListener(new FXEnquiriesParentActionListener());
		bvpFilterPanel.addActionListener(new FXEnquiriesParentActionListener());
		bvpHighLevelDisplay.addActionListener(new FXEnquiriesParentActionListener());
		bvpHierarchyDisplay.addActionListener(new FXEnquiriesParentActionListener());
		bvpSingleDealFilterPanel.addActionListener(new FXEnquiriesParentActionListener());

		// These card names must match the strings passed to crdlManager.show and to QThread.
		bvpManagerPanel.add(bvpBlankScreen, "bvpBlankScreen");
		bvpManagerPanel.add(bvpFilterPanel, "bvpFilterPanel");
		bvpManagerPanel.add(bvpDealDetail, "bvpDealDetail");
		bvpManagerPanel.add(bvpHighLevelDisplay, "bvpHighLevelDisplay");
		bvpManagerPanel.add(bvpHierarchyDisplay, "bvpHierarchyDisplay");
		bvpManagerPanel.add(bvpSingleDealFilterPanel, "bvpSingleDealFilterPanel");

		showScreen();
	}

	protected void showScreen()
	{
		if(strType.equalsIgnoreCase("Single Deal"))
		{
			showSingleDealFilterScreen();
		}
		else
			{
				showFilterScreen();
			}
	}

	protected void showSingleDealFilterScreen()
	{
		crdlManager.show(bvpManagerPanel, "bvpSingleDealFilterPanel");
	}

	protected void showFilterScreen()
	{
		crdlManager.show(bvpManagerPanel, "bvpFilterPanel");
	}

	protected void showHighLevelScreen()
	{
		// Retrieval runs on a new thread, and the card only switches after retrieve returns in
		// that thread.
		QThread qt = new QThread(0, highLevelFilter, "bvpHighLevelDisplay");
		qt.start();
	}

	protected void showLowLevelScreen()
	{
		// Deal detail loads from lowLevelFilter when opened from the high-level screen, otherwise
		// from hierarchyFilter.
		if(strLowLevelCaller.equals("HighLevelDetailsButton"))
		{
			fxeiViewHolder[1].retrieve(lowLevelFilter);
		}
		else
		{
				fxeiViewHolder[1].retrieve(hierarchyFilter);
		}

		crdlManager.show(bvpManagerPanel, "bvpDealDetail");
	}

	protected void showHierarchyScreen()
	{
		// The hierarchy view is retrieved with lowLevelFilter, not hierarchyFilter.
		QThread qt = new QThread(2,  lowLevelFilter, "bvpHierarchyDisplay");
		qt.start();
	}

	protected void showDealManagementMgr(String strDealType, String strTabName)
	{

		FXInitDataModel     dm = new FXInitDataModel();
		FXTradeData         td = new FXTradeData();

		String strTradeNo;
		// The trade number comes from the filter of the screen that opened the detail, but the
		// bank account and IBT number always come from lowLevelFilter.
		if(strLowLevelCaller.equals("HighLevelDetailsButton"))
		{
			strTradeNo = lowLevelFilter.getStrTradeNo();
		}
		else
		{
			strTradeNo = hierarchyFilter.getStrTradeNo();
		}

		// If loading fails, the user sees nothing and the message is only printed to the console.
		if(td.loadTradeData(strTradeNo, lowLevelFilter.getstrBankAccount(), dm.getIbtNo(lowLevelFilter.getstrBankAccount()), strDealType))
		{
			System.out.println("load trade data - from Enquiries Manager panel.");

			// Only an allowed major/other currency pair goes on to a deal-management tab;
			// otherwise an error box tells the user to call the dealing room.
			boolean bIsPairAllow = dm.isPairAllow(td.get(FXTradeDataConstants.MAJORCURRENCY), td.get(FXTradeDataConstants.OTHERCURRENCY));

			if(bIsPairAllow)
			{
				FXDealManagementMgr    mgr = null;

				Vector vecSimilarPanels = new Vector();
				// Existing tabs with the same name block a new one, so only one tab per deal type
				// can be open.
				vecSimilarPanels = ((za.co.melnovan.main.MainFrame)(za.co.quabero.session.Session.getMainFrame())).findAllSimilarSBPanel(strTabName);

				if(vecSimilarPanels.isEmpty() || vecSimilarPanels.size() <= 0)
				{
					// The wait cursor is reset in the finally block even if building the deal
					// manager or adding the tab throws.
					SBWaitCursor cursor = new SBWaitCursor(Session.getMainFrame());
					try
					{
 						((za.co.melnovan.main.MainFrame)(za.co.quabero.session.Session.getMainFrame())).addSBPanel(new FXDealManagementMgr(strDealType, strTradeNo, td), strTabName);
					}
					finally
					{
						cursor.reset();
					}
				}
				else
				{
					MessageBox.error(this, "Please close above " + strTabName + " tab and re-try.");
				}
			}
 			else
			{
				FXDealManagementMgr    mgr = null;
				MessageBox.error(this, "The currency pair of the original deal may not be traded via FX Trading. Please call the dealing room.");
			}
		}
		else
		{
			System.out.println("Couldnt load trade data - from Enquiries Manager panel.");

		}

	}

    /**
     * On the first show, ScreenSleeper gets setup for this panel; each later show calls
     * ownerThisComponentShown with the type instead.
     */
    private boolean bFirst = true;
    void this_componentShown(ComponentEvent e)
    {

		if(bFirst)
		{
			System.out.println("This  comp(manager panel) shown event + [" +strType+ "]");
			bFirst = false;
			ScreenSleeper.getInstance().setup(this, strType);
		}
		else
			{
					System.out.println("This  comp(manager panel) shown event + [" +strType+ "]");
					ScreenSleeper.getInstance().ownerThisComponentShown(strType);
			}
    }

	void this_ancestorRemoved(AncestorEvent event)
	{
	}

	/**
	 * Tells ScreenSleeper that the owner for this type is gone.
	 */
	public void close()
	{
		System.out.println("MGR IS CLOSING");
		ScreenSleeper.getInstance().ownerAncestorRemoved(strType);
	}

	/**
	 * Each forward command disables the button that fired it, and the matching Back command
	 * enables it again, so a screen cannot be requested twice while it is showing.
	 */
	class FXEnquiriesParentActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{

			// Example: Details on the hierarchy disables that Details button and sets
			// strLowLevelCaller to "HierarchyDetailsButton"; LowLevelBackButton then enables it
			// again and reruns the hierarchy retrieval.
			if(e.getActionCommand().equals("FilterPanelDisplayButton"))
			{
				bvpFilterPanel.setDisplayButtonEnabled(false);
				strHighLevelCaller = e.getActionCommand();
				showHighLevelScreen();
			}
			else if(e.getActionCommand().equals("HighLevelDetailsButton"))
			{
				bvpHighLevelDisplay.setDetailButtonEnabled(false);
				strLowLevelCaller = e.getActionCommand();
				showLowLevelScreen();
			}
			else if(e.getActionCommand().equals("HighLevelHierarchyButton"))
			{
				bvpHighLevelDisplay.setHierarchyButtonEnabled(false);
				showHierarchyScreen();
			}
			else if(e.getActionCommand().equals("HierarchyDetailsButton"))
			{
				bvpHierarchyDisplay.setDetailButtonEnabled(false);
				strLowLevelCaller = e.getActionCommand();
				showLowLevelScreen();
			}
			else if(e.getActionCommand().equals("HierarchyBackButton"))
			{
				// Going back re-runs the high-level retrieval with highLevelFilter instead of only
				// switching the card.
				bvpHighLevelDisplay.setHierarchyButtonEnabled(true);
				showHighLevelScreen();
			}
			else if(e.getActionCommand().equals("SingleDealDisplayButton"))
			{
				bvpSingleDealFilterPanel.setDisplayButtonEnabled(false);
				strHighLevelCaller = e.getActionCommand();
				showHighLevelScreen();
			}
			else if(e.getActionCommand().equals("HighLevelBackButton"))
			{
				// The display button for the filter screen that opened the high-level view is
				// enabled again.
				if(strHighLevelCaller.equalsIgnoreCase("FilterPanelDisplayButton"))
				{
					bvpFilterPanel.setDisplayButtonEnabled(true);
					showFilterScreen();
				}
				else
				{
					bvpSingleDealFilterPanel.setDisplayButtonEnabled(true);
					showSingleDealFilterScreen();
				}
			}
			else if(e.getActionCommand().equals("LowLevelBackButton"))
			{
				// Back from the detail returns to whichever screen opened it and fetches that view
				// again.
				if(strLowLevelCaller.equals("HighLevelDetailsButton"))
				{
					bvpHighLevelDisplay.setDetailButtonEnabled(true);
					showHighLevelScreen();
				}
				else
				{
					bvpHierarchyDisplay.setDetailButtonEnabled(true);
					showHierarchyScreen();
				}
			}
			else if(e.getActionCommand().equals("LowLevelSurrenderButton"))
			{
				// Each deal type also serves as its tab name, which is the name checked for
				// duplicate tabs.
				showDealManagementMgr("Surrender", "Surrender");
			}
			else if(e.getActionCommand().equals("LowLevelExtensionButton"))
			{
				showDealManagementMgr("Extension", "Extension");
			}
			else if(e.getActionCommand().equals("LowLevelEDeliveryButton"))
			{
				showDealManagementMgr("Early Delivery", "Early Delivery");
			}
			else if(e.getActionCommand().equals("LowLevelNDeliveryButton"))
			{
				showDealManagementMgr("Normal Delivery", "Normal Delivery");
			}
			else
			{
				// Commands not listed here are ignored.
				return;
			}
		}
	}

	/**
	 * Each instance fetches data for one view by index and then shows one card; a new thread is
	 * started for every request.
	 */
	class QThread extends Thread
	{
		private int iLocation = 0;
		private FXMainFilter mainFilter = null;
		private String strPanelName = null;

		public QThread(int iLocation, FXMainFilter mainFilter, String strPanelName)
		{
			this.iLocation = iLocation;
			this.mainFilter = mainFilter;
			this.strPanelName = strPanelName;
		}

		public void run()
		{
			// The retrieve call finishes before the card switch, so the view has its data when it
			// appears.
			fxeiViewHolder[iLocation].retrieve(mainFilter);
			crdlManager.show(bvpManagerPanel, strPanelName);
		}
	}
}
