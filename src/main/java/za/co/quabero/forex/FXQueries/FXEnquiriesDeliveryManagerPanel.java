/*
 * Hosts the delivery and swap enquiry screens as cards in one card-layout panel, and moves between
 * them in response to action commands fired by those screens. The type string given to the
 * constructor picks the starting filter card and is passed on to the factory, the two filters and
 * ScreenSleeper. A high-level filter and a low-level filter are built once and handed to several
 * panels, so criteria entered on a filter screen are what the results views later retrieve with.
 * Switching to a results card first has that view retrieve with its filter; the high-level
 * retrieval runs on a separate thread.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.screens.SBPanel;

/**
 * This EnquiriesPanel 'manages' the various Enquiries Panels - it handles operator
 * action and communication between the various enquiries panels.
 *
 */
public class FXEnquiriesDeliveryManagerPanel extends SBPanel {
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  SBPanel bvpManagerPanel = new SBPanel();
  SBPanel bvpBlankScreen = new SBPanel();
  /**
   * Card names are the strings given when the six cards are added in jbInit, and every show call
   * here must use one of them.
   */
  CardLayout crdlManager = new CardLayout();

  private String strType;
  private FXMainFilter highLevelFilter = null;
  private FXMainFilter lowLevelFilter = null;
  private FXEnquiriesDeliveryFilterPanel bvpDeliveryFilterPanel;
  private FXEnquiriesSingleDeliveryFilterPanel bvpSingleDeliveryFilterPanel;
  private FXEnquiriesSingleSwapFilterPanel bvpSingleSwapFilterPanel;
  private FXEnquiriesDeliveryHighLevelPanel bvpHighLevelDisplay;
  private FXEnquiriesDeliveryLowLevelPanel bvpDeliveryDetail;
  /**
   * Index 0 holds the high-level view and index 1 the delivery detail view; QThread and
   * showLowLevelScreen reach the views only through these fixed indices.
   */
  private FXEnquiriesInterface[] fxeiViewHolder = new FXEnquiriesInterface[2];
  /**
   * Stays true until the first componentShown event, so ScreenSleeper setup runs once and later
   * shows take the other branch.
   */
  private boolean bFirst = true;

  protected String strLowLevelCaller = null;
  /**
   * Records which display action opened the high-level card, so HighLevelBackButton can return to
   * the matching filter screen; it stays null until FilterPanelDisplayButton or
   * SingleSwapDisplayButton arrives.
   */
  protected String strHighLevelCaller = null;

  public FXEnquiriesDeliveryManagerPanel(String strType) {
    this.strType = strType;

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void jbInit() throws Exception {
    xYLayout2.setHeight(474);
    xYLayout2.setWidth(784);
    bvpManagerPanel.setLayout(crdlManager);
    bvpBlankScreen.setLayout(xYLayout2);
    this.setLayout(new BorderLayout());
    this.addComponentListener(new ComponentAdapter() {
      public void componentShown(ComponentEvent event) {
        FXEnquiriesDeliveryManagerPanel.this.this_componentShown(event);
      }
    });
    this.addAncestorListener(new AncestorListener() {
      public void ancestorAdded(AncestorEvent event) {
      }

      public void ancestorMoved(AncestorEvent event) {
      }

      public void ancestorRemoved(AncestorEvent event) {
        FXEnquiriesDeliveryManagerPanel.this.this_ancestorRemoved(event);
      }
    });
    this.add(bvpManagerPanel);

    // The filters are created before the panels because the factory hands the same instances to
    // several panels: the high-level filter to the delivery filter, swap filter and high-level
    // view, and the low-level filter to the single-delivery filter and high-level view.
    highLevelFilter = new FXMainFilter(strType, "High");
    lowLevelFilter = new FXMainFilter(strType, "Low");
    bvpDeliveryFilterPanel = FXEnquiriesFactory.createDeliveryFilterPanel(highLevelFilter, strType);
    bvpHighLevelDisplay = FXEnquiriesFactory.createDeliveryHighLevelPanel(lowLevelFilter, highLevelFilter, strType);
    bvpDeliveryDetail = FXEnquiriesFactory.createDeliveryLowLevelPanel(strType);
    bvpSingleDeliveryFilterPanel = FXEnquiriesFactory.createSingleDeliveryFilterPanel(lowLevelFilter);
    bvpSingleSwapFilterPanel = FXEnquiriesFactory.createSingleSwapFilterPanel(highLevelFilter);
    fxeiViewHolder[0] = bvpHighLevelDisplay;
    fxeiViewHolder[1] = bvpDeliveryDetail;
    // Each panel gets its own listener instance, but all of them route only on the action command,
    // so which panel fired an event makes no difference.
    bvpDeliveryDetail.addActionListener (new FXEnquiriesParentActionListener());
    bvpDeliveryFilterPanel.addActionListener (new FXEnquiriesParentActionListener());
    bvpHighLevelDisplay.addActionListener (new FXEnquiriesParentActionListener());
    bvpSingleDeliveryFilterPanel.addActionListener (new FXEnquiriesParentActionListener());
    bvpSingleSwapFilterPanel.addActionListener (new FXEnquiriesParentActionListener());
    // The blank screen is added first, so CardLayout shows it until showScreen picks another card.
    bvpManagerPanel.add(bvpBlankScreen, "bvpBlankScreen");
    bvpManagerPanel.add(bvpDeliveryFilterPanel, "bvpDeliveryFilterPanel");
    bvpManagerPanel.add(bvpHighLevelDisplay, "bvpHighLevelDisplay");
    bvpManagerPanel.add(bvpDeliveryDetail, "bvpDeliveryDetail");
    bvpManagerPanel.add(bvpSingleDeliveryFilterPanel, "bvpSingleDeliveryFilterPanel");
    bvpManagerPanel.add(bvpSingleSwapFilterPanel, "bvpSingleSwapFilterPanel");

    // This must run after every card is added, because the show call only switches to a card that
    // is already registered.
    showScreen();
  }

  private void showScreen () {
      // strType must not be null here. Any value other than the two single types falls through to
      // the general delivery filter screen.
      if (strType.equals("Single Delivery")) {
         showSingleDeliveryFilterScreen();
      }
      else
        if (strType.equals("Single Swap")) {
          showSingleSwapFilterScreen();
      }
      else
       {
          showFilterScreen();
      }
  }

  protected void showSingleDeliveryFilterScreen() {
    System.out.println("Bringing up Delivery filter screen");
    crdlManager.show(bvpManagerPanel, "bvpSingleDeliveryFilterPanel");
  }

  protected void showSingleSwapFilterScreen() {
    System.out.println("Bringing up Swap filter screen");
    crdlManager.show(bvpManagerPanel, "bvpSingleSwapFilterPanel");
  }

  protected void showFilterScreen() {
    System.out.println("Bringing up Delivery filter screen");
    crdlManager.show(bvpManagerPanel, "bvpDeliveryFilterPanel");
  }

  protected void showHighLevelScreen() {
    // A new QThread is started on each call, so this returns at once, and the card only changes
    // once retrieve on view 0 has finished.
    new QThread(0, highLevelFilter, "bvpHighLevelDisplay").start();
  }

  protected void showLowLevelScreen() {
    // Unlike the high-level path, this retrieves on the calling thread, so the card switch waits
    // for retrieve to return.
    fxeiViewHolder[1].retrieve(lowLevelFilter);
    crdlManager.show(bvpManagerPanel, "bvpDeliveryDetail");
  }


  class FXEnquiriesParentActionListener implements ActionListener {
    /**
     * Commands that match no branch are ignored.
     */
    public void actionPerformed(ActionEvent event) {
      System.out.println("action for button pressed :" + event.getActionCommand());
      if (event.getActionCommand().equals("FilterPanelDisplayButton")) {
        strHighLevelCaller = event.getActionCommand();
        showHighLevelScreen();
      }
      else if (event.getActionCommand().equals("HighLevelDetailsButton")) {
        strLowLevelCaller = event.getActionCommand();
        showLowLevelScreen();
      }
      else if (event.getActionCommand().equals("HighLevelBackButton") && strHighLevelCaller.equalsIgnoreCase("FilterPanelDisplayButton")) {
        // Only this back path re-enables the delivery filter's display button before showing that
        // screen.
        bvpDeliveryFilterPanel.setDisplayButtonEnabled(true);
        showFilterScreen();
      }
      else if (event.getActionCommand().equals("LowLevelBackButton")) {
        // Going back from the detail view re-runs the high-level retrieval with the current
        // high-level filter instead of just flipping the card.
        showHighLevelScreen();
      }
      else if (event.getActionCommand().equals("SingleDeliveryDisplayButton")) {
        // Unlike HighLevelDetailsButton, this path leaves strLowLevelCaller unchanged.
        showLowLevelScreen();
      }
      else if (event.getActionCommand().equals("SingleDeliveryBackButton")) {
        showSingleDeliveryFilterScreen();
      }
      else if (event.getActionCommand().equals("SingleSwapDisplayButton")) {
        strHighLevelCaller = event.getActionCommand();
        showHighLevelScreen();
      }
      else if (event.getActionCommand().equals("HighLevelBackButton") && strHighLevelCaller.equalsIgnoreCase("SingleSwapDisplayButton")) {
        showSingleSwapFilterScreen();
      }

    }
  }

  // Retrieves the data for a view on its own thread, then shows the named card.
  class QThread extends Thread {
    /**
     * Index into fxeiViewHolder that selects which view retrieves.
     */
    private int iLocation = 0;
    private FXMainFilter mainFilter = null;
    private String strPanelName = null;

    public QThread(int iLocation,
                   FXMainFilter mainFilter,
                   String strPanelName) {
                   this.iLocation = iLocation;
                   this.mainFilter = mainFilter;
                   this.strPanelName = strPanelName;

    }

    public void run() {
      fxeiViewHolder[iLocation].retrieve(mainFilter);
      // This runs on the worker thread after retrieve returns, so the card is only shown once its
      // data has been fetched.
      crdlManager.show(bvpManagerPanel, strPanelName);
    }

  }

  void this_componentShown(ComponentEvent event) {
     if (bFirst) {
       System.out.println("This  comp(manager panel) shown event + ["+strType+"]");
       bFirst=false;

      // The first show registers this panel with the shared ScreenSleeper under strType; every
      // later show only reports the event under the same key.
      ScreenSleeper.getInstance().setup(this,strType);
     } else {
      System.out.println("This  comp(manager panel) shown event + ["+strType+"]");
      ScreenSleeper.getInstance().ownerThisComponentShown(strType);
     }
  }

      void this_ancestorRemoved(AncestorEvent event) {
         // Reports to ScreenSleeper, keyed by the same strType, that this panel has been removed
         // from its container hierarchy.
         ScreenSleeper.getInstance().ownerAncestorRemoved(strType);
      }

}
