package za.co.quabero.forex.FXQueries;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.event.AncestorEvent;

import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

/**
 * This class handles screen switching for the order enquiries screens.
 * The manager panel uses a card layout holding a blank panel, the order filter panel,
 * the single order filter panel, the high level details panel and the low level details panel.
 * <br><br>Action events fired by these panels decide which card is brought up next.
 */

public class FXEnquiriesOrderManagerPanel extends SBPanel {

    // Top level panels
    SBPanel bvpManagerPanel = new SBPanel();
    /**
     * Empty card, added first; CardLayout shows the first added card until show() picks another,
     * so it sits underneath until showScreen runs.
     */
    SBPanel bvpBlankScreen = new SBPanel();
    CardLayout crdlManager = new CardLayout();

    private String strType;

    private FXMainFilter bvhHighLevelFilter = null;
    private FXMainFilter bvhLowLevelFilter = null;

    private FXEnquiriesOrderFilterPanel bvpOrderFilterPanel;
    private FXEnquiriesOrderHighLevelPanel bvpHighLevelDisplay;
    private FXEnquiriesOrderLowLevelPanel bvpLowLevelDisplay;
    private FXEnquiriesSingleOrderFilterPanel bvpSingleOrderFilterPanel;

    /**
     * Slot 0 holds the high level panel and slot 1 the low level panel; QThread and
     * showLowLevelScreen index by these positions.
     */
    private FXEnquiriesInterface fxeiViewHolder[] = new FXEnquiriesInterface[2];
    private boolean bFirst = true;

    protected String strLowLevelCaller = null;
    protected String strHighLevelCaller = null;

    /** <code>FXEnquiriesOrderManagerPanel</code> constructor.
     * Create the screen layout for the given enquiry type.
     */
    public FXEnquiriesOrderManagerPanel(String stringType) {
        strType = stringType;
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /** Create all components seen on the screen and add them to the card layout manager,
     * then bring up the starting filter screen.
     */
    private void jbInit() throws Exception {
        // Create main (manager panel) and set its layout
        bvpManagerPanel.setLayout(crdlManager);

        bvpBlankScreen.setLayout(new BoxLayout(bvpBlankScreen, BoxLayout.Y_AXIS));

        // Set panel layout
        this.setLayout(new java.awt.BorderLayout());

        this.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                FXEnquiriesOrderManagerPanel.this.this_componentShown(e);
            }
        });
        this.addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorAdded(AncestorEvent e) {
            }
            public void ancestorMoved(AncestorEvent e) {
            }
            public void ancestorRemoved(AncestorEvent e) {
                FXEnquiriesOrderManagerPanel.this.this_ancestorRemoved(e);
            }
        });

        // Add panel to main screen
        this.add(bvpManagerPanel, BorderLayout.CENTER);

        // Filters shared between the filter panels and the details panels
        bvhHighLevelFilter = new FXMainFilter(strType, "High");
        // The low level filter is shared: the high level panel and the single order panel fill it
        // in, and showLowLevelScreen passes it on to retrieve.
        bvhLowLevelFilter = new FXMainFilter(strType, "Low");

        // Create order filter panel
        bvpOrderFilterPanel = FXEnquiriesFactory.createOrderFilterPanel(bvhHighLevelFilter, strType);

        // Create high level panel
        bvpHighLevelDisplay = FXEnquiriesFactory.createOrderHighLevelPanel(bvhLowLevelFilter, bvhHighLevelFilter, strType);
        
        //Single Order
        bvpSingleOrderFilterPanel = FXEnquiriesFactory.createSingleOrderFilterPanel(bvhLowLevelFilter);

        // Must be set before any QThread with location 0 runs, or retrieve is called on null.
        fxeiViewHolder[0] = bvpHighLevelDisplay;

        bvpLowLevelDisplay = FXEnquiriesFactory.createOrderLowLevelPanel(strType);

        fxeiViewHolder[1] = bvpLowLevelDisplay;

        // One listener per panel; every button on every panel routes through the same action
        // command switch.
        bvpLowLevelDisplay.addActionListener(new FXEnquiriesParentActionListener());

        bvpOrderFilterPanel.addActionListener(new FXEnquiriesParentActionListener());
        bvpHighLevelDisplay.addActionListener(new FXEnquiriesParentActionListener());
        bvpSingleOrderFilterPanel.addActionListener(new FXEnquiriesParentActionListener());

        // The card names must match the strings passed to crdlManager.show exactly, or show does
        // nothing.
        bvpManagerPanel.add(bvpBlankScreen, "bvpBlankScreen");

        bvpManagerPanel.add(bvpOrderFilterPanel, "bvpOrderFilterPanel");
        // Add high level panel to main panel
        bvpManagerPanel.add(bvpHighLevelDisplay, "bvpHighLevelDisplay");
        
        // Add low level panel to main panel
        bvpManagerPanel.add(bvpLowLevelDisplay, "bvpLowLevelDisplay");
        
        //add single order filter
        bvpManagerPanel.add(bvpSingleOrderFilterPanel, "bvpSingleOrderFilterPanel");

        // Runs last, after every card is added, so the named card exists when it is shown.
        showScreen();
    }
    /** Depending on the stringType, the single order filter panel or
     * the order filter panel is brought up.
     */
    private void showScreen() {
        // Any type other than exactly "Single Order" (case sensitive) starts on the general order
        // filter.
        if(strType.equals("Single Order"))
            showSingleOrderFilterScreen();
        else 
            showFilterScreen();
    }
    /** Bring up the single order filter panel.
     */
    protected void showSingleOrderFilterScreen() {
            crdlManager.show(bvpManagerPanel, "bvpSingleOrderFilterPanel");
    }   

    protected void showFilterScreen() {
        System.out.println("Bringing up order filter screen");
        crdlManager.show(bvpManagerPanel, "bvpOrderFilterPanel");
    }
    /** Retrieve the high level details in a separate thread and bring up the high level panel.
     */
    protected void showHighLevelScreen() {
        // The retrieve runs off the event thread so the UI is not blocked while details load; the
        // card switch follows only once retrieve returns.
        new QThread(0, bvhHighLevelFilter, "bvpHighLevelDisplay").start();
    }
    protected void showLowLevelScreen() {
        // Unlike the high level screen, this retrieve runs on the calling thread, so the screen
        // blocks until it finishes.
        fxeiViewHolder[1].retrieve(bvhLowLevelFilter);
        crdlManager.show(bvpManagerPanel, "bvpLowLevelDisplay");
    }
    void this_componentShown(ComponentEvent e) {
        // The first showing registers this panel with the ScreenSleeper; later showings only
        // report that it is shown again.
        if(bFirst) {
            System.out.println("This  comp(manager panel) shown event + [" + strType + "]");
            bFirst = false;
            ScreenSleeper.getInstance().setup(this, strType);
        } else {
            System.out.println("This  comp(manager panel) shown event + [" + strType + "]");
            ScreenSleeper.getInstance().ownerThisComponentShown(strType);
        }
    }
    /**
     * Tells the ScreenSleeper this enquiry type's panel has left its container.
     */
    void this_ancestorRemoved(AncestorEvent e) {
        ScreenSleeper.getInstance().ownerAncestorRemoved(strType);
    }

    class FXEnquiriesParentActionListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            if(evt.getActionCommand().equals("FilterPanelDisplayButton")) {
                // Disabled while the high level view loads; turned back on when
                // HighLevelBackButton returns to the filter screen.
                bvpOrderFilterPanel.setDisplayButtonEnabled(false);
                // Remembered so HighLevelBackButton knows which filter screen to go back to.
                strHighLevelCaller = evt.getActionCommand();
                showHighLevelScreen();
            } else if(evt.getActionCommand().equals("HighLevelDetailsButton")) {
                strLowLevelCaller = evt.getActionCommand();
                showLowLevelScreen();
            } else if(evt.getActionCommand().equals("SingleOrderDisplayButton"))  {
                strHighLevelCaller = evt.getActionCommand();
                showLowLevelScreen();
            } else if(evt.getActionCommand().equals("SingleLevelBackButton")) {
                showSingleOrderFilterScreen();
            } else if(evt.getActionCommand().equals("LowLevelBackButton")) {
                showHighLevelScreen();
            } else if(evt.getActionCommand().equals("LowLevelDeleteBackButton")) {
                // Refreshes the high level grid after a delete before it is retrieved and shown
                // again.
                bvpHighLevelDisplay.grcTransactions_deleted_repaint();
                showHighLevelScreen();
            } else if(evt.getActionCommand().equals("HighLevelBackButton")) {
                Session.showStatusMsg("");
                // Throws NullPointerException if HighLevelBackButton fires before any display
                // button has set the caller.
                if(strHighLevelCaller.equalsIgnoreCase("FilterPanelDisplayButton")) {
                    bvpOrderFilterPanel.setDisplayButtonEnabled(true);
                    showFilterScreen();
                } else if(strHighLevelCaller.equalsIgnoreCase("SingleOrderDisplayButton")) {
                    bvpSingleOrderFilterPanel.setDisplayButtonEnabled(true);
                    showSingleOrderFilterScreen();
                }
            }
        }
    }
    // Retrieves the details for a view and then shows the named panel
    class QThread extends Thread {
        private int iLocation = 0;
        private FXMainFilter mainFilter = null;
        private String strPanelName = null;
    
        public QThread(int location, FXMainFilter filter, String comboBoxName) {
            iLocation = location;
            mainFilter = filter;
            strPanelName = comboBoxName;
        }
    
        public void run() {
            // Runs on this worker thread; the card switch below happens only after retrieve
            // returns.
            fxeiViewHolder[iLocation].retrieve(mainFilter);
            crdlManager.show(bvpManagerPanel, strPanelName);
        }
    
    }
}
