/*
 * Builds a popup menu tree of client information reports and opens a report panel in the main
 * frame when an entry is chosen. The constructor calls jbInit, which gives each item a name, a
 * label and a listener, and gives secure items an access token. The menu tree is assembled only at
 * the end of jbInit. Each listener calls a matching handler, and the handler calls
 * addClientInformationScreen, which wraps a ClientInformationManager in a panel on the stored
 * MainFrame. setMainFrame must therefore run before any entry is chosen, because the handlers use
 * that frame.
 */
package za.co.quabero.cc.framework_ccom;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBMenu;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.cc.clientinformation.CCIAReportsController;
import za.co.quabero.cc.clientinformation.CCIAReportsModel;
import za.co.quabero.cc.clientinformation.CCIAReportsView;
import za.co.quabero.cc.clientinformation.ClientInformationManager;
import za.co.quabero.cc.common.View;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.util.SBHelp;

/**
 * Supplies the name, access token, image and popup menu through the EntryPoint methods, and
 * receives its MainFrame through setMainFrame.
 */
public class CCClientInformation implements EntryPoint {

    /**
     * Stays null until setMainFrame runs; both addClientInformationScreen overloads pass it to
     * SBWaitCursor and call addSBPanel on it.
     */
    MainFrame parent;

    /**
     * Root of the popup tree handed out by getPopupMenu; jbInit gives it the same token code that
     * getAccessToken returns.
     */
    SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
    /**
     * Fields typed SBSecure carry an AccessToken set in jbInit; the plain SBMenu and SBMenuItem
     * fields get no token in this class.
     */
    SBSecureMenu mnuCharges = new SBSecureMenu();
    SBSecureMenu mnuCorporateActions = new SBSecureMenu();
    SBSecureMenuItem mitSettlementStatus = new SBSecureMenuItem();
    SBSecureMenuItem mitCustodyHoldings = new SBSecureMenuItem();
    SBSecureMenuItem mitJSE = new SBSecureMenuItem();
    SBSecureMenuItem mitBIC = new SBSecureMenuItem();
    /**
     * Despite the mit prefix this is a submenu; its only child is mitStpInfo.
     */
    SBMenu mitMngtInfo = new SBMenu();
    SBMenuItem mitMcontactInfo = new SBMenuItem();
    SBMenuItem mitDetailCharges = new SBMenuItem();
    SBMenuItem mitGeneralNotifications = new SBMenuItem();
    SBMenuItem mitNotificationsWithHoldings = new SBMenuItem();
    SBMenuItem mitElgibility = new SBMenuItem();
    SBMenuItem mitElections = new SBMenuItem();
    SBMenuItem mitProxyResults = new SBMenuItem();
    SBMenuItem mitPaymentAdvices = new SBMenuItem();
    SBMenu mnuNotifications = new SBMenu();

    //
    // Straight Through Processing
    //
    SBMenuItem mitStpInfo = new SBMenuItem();
    /**
     * Added directly to startMenu, not under the Management Information submenu with the STP item.
     */
    SBMenuItem mitQTInfo = new SBMenuItem();

    //
    // IA Reports
    //
    SBSecureMenuItem mitIAReports = new SBSecureMenuItem();
    //
    // Trusteeship Menus
    //
    SBMenu mitTSInfo = new SBMenu();
    /**
     * Four report items grouped under mitTSInfo; the order of the add calls in jbInit, not this
     * declaration order, sets their order on screen.
     */
    SBMenuItem mitTSNonTrade = new SBMenuItem();
    SBMenuItem mitTSPortfolio = new SBMenuItem();
    SBMenuItem mitTSDailyCash = new SBMenuItem();
    SBMenuItem mitTSCapitalIncome = new SBMenuItem();

    /**
     * Catches any exception from jbInit and prints it, so construction always succeeds but may
     * leave the menu only partly configured or assembled.
     */
    public CCClientInformation() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures every item first and builds the tree at the end; if a setter throws partway, none
     * of the add calls run and startMenu stays empty.
     */
    private void jbInit() throws Exception {
        // Each token literal is a code padded with trailing spaces to a common width; new tokens
        // should keep that padding to match the existing ones.
        startMenu.setAccessToken(new AccessToken("CLIF            "));
        mitSettlementStatus.setName("mitSettlementStatus");
        mitSettlementStatus.setLabel("Settlement Status");
        mitSettlementStatus.setAccessToken(new AccessToken("CLIFCSET        "));
        // Each anonymous listener only forwards the event to a handler method, so changing what an
        // item opens means editing that handler rather than this wiring.
        mitSettlementStatus.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitSettlementStatus_actionPerformed(e);
            }
        });
        mitCustodyHoldings.setName("mitCustodyHoldings");
        mitCustodyHoldings.setAccessToken(new AccessToken("CLIFCHLD        "));
        mitCustodyHoldings.setLabel("Custody Holdings");
        mitCustodyHoldings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitCustodyHoldings_actionPerformed(e);
            }
        });

        // A secure submenu whose only child, added later, is the Detail item.
        mnuCharges.setName("mnuCharges");
        mnuCharges.setAccessToken(new AccessToken("CLIFCCHA        "));
        mnuCharges.setLabel("Charges");


        // Detail is a plain item with no token of its own; it sits under the token-bearing Charges
        // submenu.
        mitDetailCharges.setName("mitDetailCharges");
        mitDetailCharges.setLabel("Detail");
        mitDetailCharges.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitDetailCharges_actionPerformed(e);
            }
        });
        mitDetailCharges.setEnabled(true);
        mitJSE.setName("mitJSE");
        // Each secure leaf item gets its own token code, separate from the root menu's code.
        mitJSE.setAccessToken(new AccessToken("CLIFCINC        "));
        mitJSE.setLabel("Instrument Code");
        mitJSE.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitJSE_actionPerformed(e);
            }
        });
        mitBIC.setName("mitBIC");
        mitBIC.setAccessToken(new AccessToken("CLIFCCID        "));
        mitBIC.setLabel("Counterparty Identification");
        mitBIC.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitBIC_actionPerformed(e);
            }
        });
        mitMngtInfo.setName("mitMngtInfo");
        mitMngtInfo.setLabel("Management Information");

        //
        // Straight Through Processing
        //
        mitStpInfo.setName("mnuStpInfo");
        mitStpInfo.setLabel("STP Information");
        mitStpInfo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitStpInfo_actionPerformed(e);
            }
        });
        mitStpInfo.setEnabled(true);

        //
        // Query Tracker
        //
        mitQTInfo.setName("mnuQTInfo");
        mitQTInfo.setLabel("Query Tracker");
        mitQTInfo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitQTInfo_actionPerformed(e);
            }
        });


        //
        // IA Reports
        //
        mitIAReports.setName("mnuIAReports");
        // Unlike the other report entries, this secure item opens a panel built with an explicit
        // view and controller.
        mitIAReports.setAccessToken(new AccessToken("CLIFIARP        "));
        mitIAReports.setLabel("IA Reports");
        mitIAReports.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitIAReports_actionPerformed(e);
            }
        });

        //
        // Trusteeship menus
        //
        mitTSInfo.setEnabled(true);
        mitTSInfo.setName("mnuTSInfo");
        mitTSInfo.setLabel("Trustee Services");

        mitTSNonTrade.setEnabled(true);
        mitTSNonTrade.setEnabled(true);
        mitTSNonTrade.setName("mitTSNonTrade");
        mitTSNonTrade.setLabel("Transaction History Report");
        mitTSNonTrade.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitTSNonTrade_actionPerformed(e);
            }
        });

        mitTSPortfolio.setEnabled(true);
        mitTSPortfolio.setEnabled(true);
        mitTSPortfolio.setName("mitTSPortfolio");
        mitTSPortfolio.setLabel("Portfolio Valuation");
        mitTSPortfolio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitTSPortfolio_actionPerformed(e);
            }
        });

        mitTSDailyCash.setEnabled(true);
        mitTSDailyCash.setEnabled(true);
        mitTSDailyCash.setName("mitTSDailyCash");
        mitTSDailyCash.setLabel("Daily Cash Report");
        mitTSDailyCash.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitTSDailyCash_actionPerformed(e);
            }
        });

        mitTSCapitalIncome.setEnabled(true);
        mitTSCapitalIncome.setEnabled(true);
        mitTSCapitalIncome.setName("mitTSCapitalIncome");
        mitTSCapitalIncome.setLabel("Capital and Income Account Recon");
        mitTSCapitalIncome.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitTSCapitalIncome_actionPerformed(e);
            }
        });
        mitTSCapitalIncome.setEnabled(true);



        mitMcontactInfo.setName("mitMcontactInfo");
        mitMcontactInfo.setLabel("Management Contact Details");
        // This is the only entry that opens a page through SBHelp.openURL instead of adding a
        // panel to the main frame.
        mitMcontactInfo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                SBHelp.openURL("http://intranet.example/fasContacts/pages/tel_list.html");
            }
        });
        mitMcontactInfo.setEnabled(true);


        //
        // Corporate actions
        //

        mnuCorporateActions.setName("mnuCorporateActions");
        mnuCorporateActions.setLabel("Corporate Actions");
        // The Corporate Actions submenu holds a nested Notifications submenu plus four plain
        // items, none of which has its own token.
        mnuCorporateActions.setAccessToken(new AccessToken("CLIFCCAC        "));

        mnuNotifications.setName("mnuNotifications");
        mnuNotifications.setLabel("Notifications");

        mitGeneralNotifications.setName("mitGeneralNotifications");
        mitGeneralNotifications.setLabel("General Notifications");
        mitGeneralNotifications.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitGeneralNotifications_actionPerformed(e);
            }
        });
        mitGeneralNotifications.setEnabled(true);
        mitNotificationsWithHoldings.setName("mitNotificationsWithHoldings");
        mitNotificationsWithHoldings.setLabel("Notifications With Holdings");
        mitNotificationsWithHoldings.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitNotificationsWithHoldings_actionPerformed(e);
            }
        });
        mitNotificationsWithHoldings.setEnabled(true);
        mitElgibility.setName("mitElgibility");
        mitElgibility.setLabel("Eligibility");
        mitElgibility.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitElgibility_actionPerformed(e);
            }
        });
        mitElgibility.setEnabled(true);

        mitElections.setName("mitElections");
        mitElections.setLabel("Elections Status");
        mitElections.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitElections_actionPerformed(e);
            }
        });
        mitElections.setEnabled(true);

        mitProxyResults.setName("mitProxyResults");
        mitProxyResults.setLabel("Proxy Results");
        mitProxyResults.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitProxyResults_actionPerformed(e);
            }
        });
        mitProxyResults.setEnabled(true);

        mitPaymentAdvices.setName("mitPaymentAdvice");
        mitPaymentAdvices.setLabel("Payment Advice");
        mitPaymentAdvices.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitPaymentAdvices_actionPerformed(e);
            }
        });
        mitPaymentAdvices.setEnabled(true);


        // The add order fixes the display order. For example, Corporate Actions shows
        // Notifications, Eligibility, Payment Advice, Proxy Results and then Elections, even
        // though the items are configured in a different order above.
        startMenu.add(mitSettlementStatus);
        startMenu.add(mitCustodyHoldings);
        startMenu.add(mnuCharges);
        mnuCharges.add(mitDetailCharges);

        startMenu.add(mnuCorporateActions);
        // mnuNotifications is added to its parent before its own children are attached; the two
        // notification items appear in it all the same, since they are added to the same object.
        mnuCorporateActions.add(mnuNotifications);
        mnuCorporateActions.add(mitElgibility);
        mnuCorporateActions.add(mitPaymentAdvices);

        mnuCorporateActions.add(mitProxyResults);
        mnuCorporateActions.add(mitElections);
        mnuNotifications.add(mitGeneralNotifications);
        mnuNotifications.add(mitNotificationsWithHoldings);

        startMenu.add(mitJSE);
        startMenu.add(mitBIC);
        startMenu.add(mitMngtInfo);
        mitMngtInfo.add(mitStpInfo);
        startMenu.add(mitQTInfo);
        startMenu.add(mitIAReports);        
        startMenu.add(mitTSInfo);
        // Trustee Services lists Daily Cash, Capital and Income, Portfolio Valuation, then
        // Transaction History, which is not the order the items were configured in.
        mitTSInfo.add(mitTSDailyCash);
        mitTSInfo.add(mitTSCapitalIncome);
        mitTSInfo.add(mitTSPortfolio);
        mitTSInfo.add(mitTSNonTrade);
        
        // Added last so the contact details item ends the root menu.
        startMenu.add(mitMcontactInfo);

    }


    /**
     * Returns no image, so this entry point supplies no icon.
     */
    public Image getImage() {
        return null;
    }

    public String getName() {
        return "Client Information";
    }

    /**
     * Builds a new token on each call, with the same code as the one given to startMenu in jbInit.
     */
    public AccessToken getAccessToken() {
        return new AccessToken("CLIF            ");
    }

    /**
     * Returns the single menu instance built in the constructor, so every caller shares the same
     * tree and its listeners.
     */
    public JPopupMenu getPopupMenu() {
        return startMenu;
    }

    public void setMainFrame(MainFrame parent) {
        this.parent = parent;
    }

    /**
     * Each simple handler passes the same string twice, so the panel name given to addSBPanel
     * equals the screen name given to ClientInformationManager.
     */
    void mitSettlementStatus_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Settlement Status", "Settlement Status");
    }

    void mitCustodyHoldings_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Custody Holdings", "Custody Holdings");
    }

    void mitDetailCharges_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Detail", "Detail");
    }

    void mitSummaryCharges_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Summary", "Summary");
    }

    void mitTotalCharges_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Total", "Total");
    }

    void mitJSE_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Instrument Code", "Instrument Code");
    }

    void mitBIC_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Counterparty Identification", "Counterparty Identification");
    }

    void mitStpInfo_actionPerformed(ActionEvent e) {
        addClientInformationScreen("STP Information", "STP Information");
    }

    void mitQTInfo_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Query Tracker", "Query Tracker");
    }

    /**
     * One model instance is shared by the view and the controller so that both work on the same
     * state; any exception from building them is printed and no panel is added.
     */
    void mitIAReports_actionPerformed(ActionEvent e) {
        try {

            CCIAReportsModel model = new CCIAReportsModel();
            // Uses the three-argument overload, which reuses "IA Reports" as the panel name.
            addClientInformationScreen("IA Reports", new CCIAReportsView(model), new CCIAReportsController(model));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * The trustee handlers follow the same pattern, and each passes exactly the label its menu
     * item shows.
     */
    void mitTSDailyCash_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Daily Cash Report", "Daily Cash Report");
    }

    void mitTSNonTrade_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Transaction History Report", "Transaction History Report");
    }

    void mitTSPortfolio_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Portfolio Valuation", "Portfolio Valuation");
    }

    void mitTSCapitalIncome_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Capital and Income Account Recon", "Capital and Income Account Recon");
    }

    /**
     * The notification handlers pass strings written out in the handler, so the screen name can
     * differ in case from the menu label.
     */
    void mitGeneralNotifications_actionPerformed(ActionEvent e) {
        addClientInformationScreen("General Notifications", "General Notifications");
    }

    void mitNotificationsWithHoldings_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Notifications with Holdings", "Notifications with Holdings");
    }

    void mitElgibility_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Eligibility", "Eligibility");
    }

    void mitElections_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Election Status", "Election Status");
    }

    void mitProxyResults_actionPerformed(ActionEvent e) {
        System.out.println("Proxy Results selected");
        addClientInformationScreen("Proxy Results", "Proxy Results");

    }

    void mitPaymentAdvices_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Payment Advice", "Payment Advice");

    }

    void mitStraightThroughProcessingAnalysis_actionPerformed(ActionEvent e) {
        addClientInformationScreen("Straight Through Processing Analysis", "Straight Through Processing Analysis");
    }

    /**
     * Shows a wait cursor on the frame while the manager is built and the panel added. The finally
     * block resets the cursor even if either step throws, and the exception then propagates back
     * to the menu listener.
     */
    void addClientInformationScreen(String screenName, String panelName) {

        SBWaitCursor waitCursor = new SBWaitCursor(parent);

        try {
            // A new ClientInformationManager is made on every selection, so choosing the same
            // entry twice calls addSBPanel twice with the same panel name.
            parent.addSBPanel(new ClientInformationManager(screenName), panelName);
        } finally {
            waitCursor.reset();
        }
    }

    /**
     * Overload for screens that need their own view and controller; it uses screenName as the
     * panel name and keeps the same wait cursor handling as the two-string form.
     */
    void addClientInformationScreen(String screenName, View view, Object controller) {

        SBWaitCursor waitCursor = new SBWaitCursor(parent);

        try {
            parent.addSBPanel(new ClientInformationManager(screenName, view, controller), screenName);
        } finally {
            waitCursor.reset();
        }
    }


}
