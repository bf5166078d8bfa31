/*
 * Builds the Enquiries popup menu that this entry point hands to the main frame, and opens a query
 * screen in that frame when an item is chosen. The constructor sets up every item and its
 * listener, then groups the deal, order and delivery queries under three submenus and puts the
 * other items at top level. The host must call setMainFrame before any item fires, because every
 * handler works on that frame. Most handlers redraw the frame, show a wait cursor, add a new panel
 * under a tab title and reset the cursor in finally. Live Rates opens a browser page instead, and
 * the cut-off and holiday screens are each built from a view, a model and a controller.
 */
package za.co.quabero.forex.framework_forex;

import java.applet.AppletContext;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainApp;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.forex.FXQueries.FXEnquiriesDeliveryManagerPanel;
import za.co.quabero.forex.FXQueries.FXEnquiriesEuroCalculatorPanel;
import za.co.quabero.forex.FXQueries.FXEnquiriesIndicativeForwardRatesPanel;
import za.co.quabero.forex.FXQueries.FXEnquiriesIndicativeSpotRatesPanel;
import za.co.quabero.forex.FXQueries.FXEnquiriesManagerPanel;
import za.co.quabero.forex.FXQueries.FXEnquiriesMarkToMarketManagerPanel;
import za.co.quabero.forex.FXQueries.FXEnquiriesOrderManagerPanel;
import za.co.quabero.icm_fnds_trnsfr.curr_cutoff.Controller.ICMCurrCutoffCntrl;
import za.co.quabero.icm_fnds_trnsfr.curr_cutoff.Model.ICMCurrencyCutOffModel;
import za.co.quabero.icm_fnds_trnsfr.curr_cutoff.View.ICMCurrencyCutOffView;
import za.co.quabero.icm_fnds_trnsfr.public_hols.PublicHolidayCntrl;
import za.co.quabero.icm_fnds_trnsfr.public_hols.PublicHolidayModel;
import za.co.quabero.icm_fnds_trnsfr.public_hols.PublicHolidayView;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

/**
 * Implements EntryPoint, so the host can ask it for a name, an image, an access token and a popup
 * menu, and can give it the main frame.
 */
public class FXEnquiriesMenu extends Object implements EntryPoint {
    /**
     * Page that the Live Rates handler opens, either through the applet context or in a new
     * browser window.
     */
    private static final String HTTP_DB_RATES = "http://rates.fxportal.example/servlet/DBRates";
    /**
     * Frame that receives every panel. It is null until setMainFrame runs, and each handler
     * dereferences it, so choosing an item before that throws NullPointerException.
     */
    MainFrame parent;
    /**
     * Root popup returned by getPopupMenu. jbInit fills it with three submenus and five direct
     * items.
     */
    SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
    SBSecureMenu mnuForexQueryDeals = new SBSecureMenu();
    SBSecureMenuItem mitForexDealsToday = new SBSecureMenuItem();
    SBSecureMenuItem mitForexDealsUnsettled = new SBSecureMenuItem();
    SBSecureMenuItem mitForexDealsHistoric = new SBSecureMenuItem();
    SBSecureMenuItem mitForexDealsSingle = new SBSecureMenuItem();
    SBSecureMenuItem mitRateFeeds = new SBSecureMenuItem();
    SBSecureMenu mnuForexQueryOrders = new SBSecureMenu();
    SBSecureMenuItem mitForexOrdersToday = new SBSecureMenuItem();
    SBSecureMenuItem mitForexOrdersCurrent = new SBSecureMenuItem();
    SBSecureMenuItem mitForexOrdersTerminated = new SBSecureMenuItem();
    SBSecureMenuItem mitForexOrdersSingle = new SBSecureMenuItem();
    SBSecureMenu mnuForexQueryDeliveries = new SBSecureMenu();
    SBSecureMenuItem mitForexDeliveriesOriginalTrade = new SBSecureMenuItem();
    SBSecureMenuItem mitForexDeliveriesAll = new SBSecureMenuItem();
    SBSecureMenuItem mitForexDeliveriesNumber = new SBSecureMenuItem();
    SBSecureMenuItem mitForexLiveRates = new SBSecureMenuItem();
    /**
     * These three entries are plain menu items and get no access token, unlike the secure menus
     * and items around them.
     */
    SBMenuItem mitCurrencyCutOff = new SBMenuItem();
    SBMenuItem mitPubHolidays = new SBMenuItem();
    SBMenuItem mitEuroCalculator = new SBMenuItem();
    /**
     * Built with the top-level items, but jbInit adds it as the last entry of the Query Deals
     * submenu.
     */
    SBSecureMenuItem mitForexMarkToMarketRpt = new SBSecureMenuItem();
    JFrame newFrame = new JFrame();

    /**
     * Any exception from jbInit is only printed. The object is still created, and getPopupMenu may
     * then return a menu that is partly filled or empty.
     */
    public FXEnquiriesMenu() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up each item first (name, text, token, listener) and only then adds items to submenus
     * and submenus to the root. The order of the add calls is the order the user sees.
     */
    private void jbInit() throws Exception {
        mnuForexQueryDeals.setName("mnuForexQueryDeals");
        mnuForexQueryDeals.setText("Query Deals");
        // Each secure menu and item gets its own token string, padded with trailing spaces to the
        // same length. Each submenu's token is a prefix of its items' tokens; for example, the
        // Query Deals token begins every deal item's token.
        mnuForexQueryDeals.setAccessToken(new AccessToken("ENQSQUED        "));
        mitForexDealsToday.setName("mitForexDealsToday");
        mitForexDealsToday.setAccessToken(new AccessToken("ENQSQUEDTODA    "));
        mitForexDealsToday.setText("Today's Deals");
        // Each listener only forwards to the package-private handler named after its item, so
        // behaviour changes go in the handler and the wiring can stay as it is.
        mitForexDealsToday.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexDealsToday_actionPerformed(e);
            }
        });
        mitForexDealsUnsettled.setName("mitForexDealsUnsettled");
        mitForexDealsUnsettled.setText("Unsettled Deals");
        mitForexDealsUnsettled.setAccessToken(new AccessToken("ENQSQUEDUNSE    "));
        mitForexDealsUnsettled.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexDealsUnsettled_actionPerformed(e);
            }
        });
        mitForexDealsHistoric.setName("mitForexDealsHistoric");
        mitForexDealsHistoric.setAccessToken(new AccessToken("ENQSQUEDHISD    "));
        mitForexDealsHistoric.setText("Historic Deals");
        mitForexDealsHistoric.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexDealsHistoric_actionPerformed(e);
            }
        });
        mitForexDealsSingle.setName("mitForexDealsMarktoMarket");
        mitForexDealsSingle.setAccessToken(new AccessToken("ENQSQUEDSDEA    "));
        mitForexDealsSingle.setText("Single  Deal");
        mitForexDealsSingle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexDealsSingle_actionPerformed(e);
            }
        });
        mitRateFeeds.setName("mitRateFeeds");
        mitRateFeeds.setAccessToken(new AccessToken("ENQSINDIINDI    "));
        mitRateFeeds.setText("Indication Rates");
        mitRateFeeds.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitRateFeeds_actionPerformed(e);
            }
        });
        mnuForexQueryOrders.setAccessToken(new AccessToken("ENQSQUEO        "));
        mnuForexQueryOrders.setName("mnuForexQueryOrders");
        mnuForexQueryOrders.setText("Query Orders");
        mitForexOrdersToday.setAccessToken(new AccessToken("ENQSQUEOTODO    "));
        mitForexOrdersToday.setName("mitForexOrdersToday");
        mitForexOrdersToday.setText("Today's Orders");
        mitForexOrdersToday.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexOrdersToday_actionPerformed(e);
            }
        });
        mitForexOrdersCurrent.setAccessToken(new AccessToken("ENQSQUEOCURO    "));
        mitForexOrdersCurrent.setName("mitForexOrdersCurrent");
        mitForexOrdersCurrent.setText("Current Orders");
        mitForexOrdersCurrent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexOrdersCurrent_actionPerformed(e);
            }
        });
        mitForexOrdersTerminated.setAccessToken(new AccessToken("ENQSQUEOTERO    "));
        mitForexOrdersTerminated.setName("mitForexOrdersTerminated");
        mitForexOrdersTerminated.setText("Terminated Orders");
        mitForexOrdersTerminated.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexOrdersTerminated_actionPerformed(e);
            }
        });
        mitForexOrdersSingle.setName("mitForexOrdersSingle");
        mitForexOrdersSingle.setAccessToken(new AccessToken("ENQSQUEOSINO    "));
        mitForexOrdersSingle.setText("Single Order");
        mitForexOrdersSingle.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexOrdersSingle_actionPerformed(e);
            }
        });
        mnuForexQueryDeliveries.setName("mnuForexQueryDeliveries");
        mnuForexQueryDeliveries.setText("Query Deliveries");
        mnuForexQueryDeliveries.setAccessToken(new AccessToken("ENQSQUDE        "));
        mitForexDeliveriesOriginalTrade.setText("Original Trade");
        mitForexDeliveriesOriginalTrade.setAccessToken(new AccessToken("ENQSQUDEORIT    "));
        mitForexDeliveriesOriginalTrade.setName("mitForexDeliveriesOriginalTrade");
        mitForexDeliveriesOriginalTrade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexDeliveriesOriginalTrade_actionPerformed(e);
            }
        });
        mitForexDeliveriesAll.setText("All");
        mitForexDeliveriesAll.setAccessToken(new AccessToken("ENQSQUDEALLL    "));
        mitForexDeliveriesAll.setName("mitForexDeliveriesAll");
        mitForexDeliveriesAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexDeliveriesAll_actionPerformed(e);
            }
        });
        mitForexDeliveriesNumber.setAccessToken(new AccessToken("ENQSQUDEDELN    "));
        mitForexDeliveriesNumber.setText("Delivery Number");
        mitForexDeliveriesNumber.setName("mitForexDeliveriesNumber");
        mitForexDeliveriesNumber.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexDeliveriesNumber_actionPerformed(e);
            }
        });
        mitForexLiveRates.setName("mitForexLiveRates");
        mitForexLiveRates.setAccessToken(new AccessToken("ENQSLIVE        "));
        mitForexLiveRates.setText("Live Rates");
        mitForexLiveRates.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexLiveRates_actionPerformed(e);
            }
        });

        mitCurrencyCutOff.setName("mitCurrencyCutOff");
        mitCurrencyCutOff.setText("Currency Cut-Off");
        mitCurrencyCutOff.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitCurrencyCutOff_actionPerformed(e);
            }
        });

        mitPubHolidays.setName("Public Holidays");
        mitPubHolidays.setText("Public Holidays");
        mitPubHolidays.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitPubHolidays_actionPerformed(e);
            }
        });

        mitEuroCalculator.setName("mitEuroCalculator");
        mitEuroCalculator.setText("Euro Calculator");
        mitEuroCalculator.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitEuroCalculator_actionPerformed(e);
            }
        });
        mitForexMarkToMarketRpt.setName("mitForexMarkToMarketRpt");
        mitForexMarkToMarketRpt.setAccessToken(new AccessToken("ENQSQUEDMRKT    "));
        mitForexMarkToMarketRpt.setText("Mark To Market Rpt");

        mitForexMarkToMarketRpt.setEnabled(true);
        mitForexMarkToMarketRpt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitForexMarkToMarketRpt_actionPerformed(e);
            }
        });

        // Mark To Market Rpt becomes the fifth Query Deals entry, after Single Deal.
        mnuForexQueryDeals.add(mitForexDealsToday);
        mnuForexQueryDeals.add(mitForexDealsUnsettled);
        mnuForexQueryDeals.add(mitForexDealsHistoric);
        mnuForexQueryDeals.add(mitForexDealsSingle);
        mnuForexQueryDeals.add(mitForexMarkToMarketRpt);
        mnuForexQueryOrders.add(mitForexOrdersToday);
        mnuForexQueryOrders.add(mitForexOrdersCurrent);
        mnuForexQueryOrders.add(mitForexOrdersTerminated);
        mnuForexQueryOrders.add(mitForexOrdersSingle);
        // Deliveries are listed All, Delivery Number, Original Trade, which is not the order in
        // which they are set up above.
        mnuForexQueryDeliveries.add(mitForexDeliveriesAll);
        mnuForexQueryDeliveries.add(mitForexDeliveriesNumber);
        mnuForexQueryDeliveries.add(mitForexDeliveriesOriginalTrade);

        // Top-level order is the three submenus, then Indication Rates, Live Rates, Currency
        // Cut-Off, Public Holidays and Euro Calculator.
        startMenu.add(mnuForexQueryDeals);
        startMenu.add(mnuForexQueryOrders);
        startMenu.add(mnuForexQueryDeliveries);
        startMenu.add(mitRateFeeds);
        startMenu.add(mitForexLiveRates);
        startMenu.add(mitCurrencyCutOff);
        startMenu.add(mitPubHolidays);
        startMenu.add(mitEuroCalculator);
    }

    /**
     * No icon is supplied for this entry point.
     */
    public Image getImage() {
        return null;
    }

    public String getName() {
        return "Enquiries";
    }

    /**
     * No token is given at entry-point level; the tokens are attached to the individual menus and
     * items in jbInit.
     */
    public AccessToken getAccessToken() {
        return null;
    }

    public JPopupMenu getPopupMenu() {
        return startMenu;
    }

    /**
     * Stores the frame that every handler redraws and adds panels to. The host must call this
     * before any menu item is chosen.
     */
    public void setMainFrame(MainFrame parent) {
        this.parent = parent;
    }

    /**
     * Redraws the frame and shows a wait cursor while the panel is built and added. The finally
     * block resets the cursor even if the panel constructor or addSBPanel throws, but the
     * exception still propagates. The deal, order and delivery handlers below follow the same
     * pattern.
     */
    void mitForexMarkToMarketRpt_actionPerformed(ActionEvent e) {
       forceRefresh();
       SBWaitCursor cursor = new SBWaitCursor(parent);
       try {
          // The first string goes to the panel and the second is the title given to addSBPanel.
          // The two differ here, as they do in several handlers below.
          parent.addSBPanel(new FXEnquiriesMarkToMarketManagerPanel("Market"), "Mark to Market");
       }
       finally {
          cursor.reset();
       }
    }

    /**
     * Unlike most handlers, this one builds its panel without a wait cursor, so nothing needs
     * resetting if the constructor throws.
     */
    void mitEuroCalculator_actionPerformed(ActionEvent e) {
        forceRefresh();
        parent.addSBPanel(new FXEnquiriesEuroCalculatorPanel(), "Euro Calculator");
    }
    /**
     * The four deal handlers share FXEnquiriesManagerPanel and differ only in the string passed to
     * it: Today, Unsettled, History or Single Deal.
     */
    void mitForexDealsToday_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesManagerPanel("Today"), "Today's Deals");
        }
        finally {
            cursor.reset();
        }
    }

    void mitForexDealsUnsettled_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesManagerPanel("Unsettled"), "Unsettled Deals");
        }
        finally {
            cursor.reset();
        }
    }

    void mitForexDealsHistoric_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            // The panel gets History, the tab title is Historical Deals and the menu text is
            // Historic Deals. Each of these strings is set separately, so changing one leaves the
            // others as they are.
            parent.addSBPanel(new FXEnquiriesManagerPanel("History"), "Historical Deals");
        }
        finally {
            cursor.reset();
        }
    }

    void mitForexDealsSingle_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesManagerPanel("Single Deal"), "Single Deal");
        }
        finally {
            cursor.reset();
        }
    }

    /**
     * Adds two panels, spot then forward, and then selects the spot panel by its title. The string
     * passed to setActiveSBPanel must therefore equal the title used in the first addSBPanel call.
     */
    void mitRateFeeds_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesIndicativeSpotRatesPanel(parent), "Indication Rates - Spot");
            parent.addSBPanel(new FXEnquiriesIndicativeForwardRatesPanel(parent), "Indication Rates - Forward");
            parent.setActiveSBPanel("Indication Rates - Spot");
        } catch (Exception ex) {
            MessageBox.error(parent, "Indication Rates are not available.");
        } finally {
            cursor.reset();
        }
    }

    /**
     * The order handlers use FXEnquiriesOrderManagerPanel with Orders Today, Orders Current,
     * Orders Terminated or Single Order. Exceptions still propagate after the cursor is reset.
     */
    void mitForexOrdersToday_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesOrderManagerPanel("Orders Today"), "Today's Orders");
        }
        finally {
            cursor.reset();
        }
    }

    void mitForexOrdersCurrent_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesOrderManagerPanel("Orders Current"), "Current Orders");
        }
        finally {
            cursor.reset();
        }
    }

    void mitForexOrdersTerminated_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesOrderManagerPanel("Orders Terminated"), "Terminated Orders");
        }
        finally {
            cursor.reset();
        }
    }

    void mitForexOrdersSingle_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesOrderManagerPanel("Single Order"), "Single Order");
        }
        finally {
            cursor.reset();
        }
    }

    /**
     * The delivery handlers share FXEnquiriesDeliveryManagerPanel: Single Delivery here, Single
     * Swap for Original Trade, and Delivery All for All.
     */
    void mitForexDeliveriesNumber_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesDeliveryManagerPanel("Single Delivery"), "Single Delivery");
        }
        finally {
            cursor.reset();
        }
    }

    void mitForexDeliveriesOriginalTrade_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesDeliveryManagerPanel("Single Swap"), "Original Trade");
        }
        finally {
            cursor.reset();
        }
    }

    void mitForexDeliveriesAll_actionPerformed(ActionEvent e) {
        forceRefresh();
        SBWaitCursor cursor = new SBWaitCursor(parent);
        try {
            parent.addSBPanel(new FXEnquiriesDeliveryManagerPanel("Delivery All"), "All Deliveries");
        }
        finally {
            cursor.reset();
        }
    }

    /**
     * Opens an external page rather than a panel, with no wait cursor. When the main app has an
     * applet context, the page is shown through it in a target named Live Rates; otherwise SBHelp
     * opens it in a new browser window.
     */
    void mitForexLiveRates_actionPerformed(ActionEvent e) {
        forceRefresh();
        try {
            AppletContext ac = MainApp.getMainAppAppletContext();
            if (ac!=null) {
                ac.showDocument(new URL(HTTP_DB_RATES), "Live Rates");
            } else {
                SBHelp.openURLInNewBrowserWindow(HTTP_DB_RATES);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * force a repaint of the main Window
     */
    protected void forceRefresh() {
        // invalidate followed by validate marks the frame's layout as stale and lays it out again,
        // so the paint below uses current component sizes.
        parent.invalidate();
        parent.validate();
        // This method owns the Graphics from getGraphics and disposes of it in finally, even if
        // paint throws. The null check covers getGraphics returning null.
        Graphics g = parent.getGraphics();
        try {
            // Painting directly redraws the frame at once, before the calling handler goes on to
            // build a panel, rather than waiting for a queued repaint.
            parent.paint(g);
        }
        finally {
            if (g != null) {
                g.dispose();
            }
        }
    }

    /**
     * Builds the screen from a view, a model and a controller. The controller is not stored: only
     * its constructor receives the model and the view, and nothing here refers to it again.
     * setTableValues runs before the view is added to the frame, and no wait cursor is shown.
     */
    void mitCurrencyCutOff_actionPerformed(ActionEvent e) {
        forceRefresh();
        ICMCurrencyCutOffView currencyView= new ICMCurrencyCutOffView();
        ICMCurrencyCutOffModel currencyModel = new ICMCurrencyCutOffModel();
        new ICMCurrCutoffCntrl(currencyModel, currencyView);
        currencyView.setTableValues();
        parent.addSBPanel(currencyView, "Currency Cut-Off");
    }

    void mitPubHolidays_actionPerformed(ActionEvent e) {
        // Uses the model returned by getInstance instead of constructing one. Unlike the cut-off
        // handler, this one does not call forceRefresh, and its controller also receives the
        // frame.
        PublicHolidayModel publicholidaymodel = PublicHolidayModel.getInstance();
        PublicHolidayView publicholidayview = new PublicHolidayView();
        new PublicHolidayCntrl(publicholidaymodel, publicholidayview,parent);
        publicholidayview.setTableValues();
        parent.addSBPanel(publicholidayview, "Public Holidays");
    }

}
