/*
 * Builds the Funds Transfer start menu for the main application and opens the matching screen when
 * an item is chosen. The constructor calls jbInit, which gives each item a name, label, access
 * token and action listener, then nests them: six entries on the start menu, five under Payments
 * and eight under Export Data. The main application gets the menu through getPopupMenu and must
 * pass its MainFrame in through setMainFrame before any item is clicked, because every handler
 * uses parent. Most handlers first repaint the frame through forceRefresh, then either add a new
 * panel to the frame or call one static ICMExport method.
 */
package za.co.quabero.icm;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.icm_export.ICMExport;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.BenAccessPathFactory;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBenAccessPathKeeper;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiary;
import za.co.quabero.icm_fnds_trnsfr.cfc_payments.ICMPaymentsCFC;
import za.co.quabero.icm_fnds_trnsfr.curr_cutoff.Controller.ICMCurrCutoffCntrl;
import za.co.quabero.icm_fnds_trnsfr.curr_cutoff.Model.ICMCurrencyCutOffModel;
import za.co.quabero.icm_fnds_trnsfr.curr_cutoff.View.ICMCurrencyCutOffView;
import za.co.quabero.icm_fnds_trnsfr.interAccountTfrs.ICMInterAccountTfrs;
import za.co.quabero.icm_fnds_trnsfr.offshore_payments.ICMPaymentsOffshore;
import za.co.quabero.icm_fnds_trnsfr.public_hols.PublicHolidayCntrl;
import za.co.quabero.icm_fnds_trnsfr.public_hols.PublicHolidayModel;
import za.co.quabero.icm_fnds_trnsfr.public_hols.PublicHolidayView;
import za.co.quabero.icm_fnds_trnsfr.thirdparty.ICMThirdPartyDetail;
import za.co.quabero.icm_fnds_trnsfr.thirdparty.ICMThirdPartyDetailAccessPathKeeper;
import za.co.quabero.icm_fnds_trnsfr.thirdparty.ThirdPartyDetailAccessPathFactory;
import za.co.quabero.icm_fnds_trnsfr.xfund_payments.ICMPaymentXFundControl;
import za.co.quabero.icm_fnds_trnsfr.zar_payments.ICMPaymentsZAR;
import za.co.quabero.icm_fnds_trnsfr.zar_payments.ICMZARAccessPathKeeper;
import za.co.quabero.icm_fnds_trnsfr.zar_payments.ZARAccessPathFactory;
import za.co.quabero.profile.AccessToken;

/**
 * Top-level start-menu for the International Company Module. The top level includes menu items
 * for defining beneficiaries and for creating payments. Further downstream also menu items
 * to define third party details and export data.
 *
 * The class implements the EntryPoint interface which adds the menu items to the greater
 * application structure.
 *
 */
public class IcmFundsTransfer implements EntryPoint 
{
    /**
     * The popup returned by getPopupMenu. It holds the top-level items and the two submenus, and
     * its token uses the same string that getAccessToken returns.
     */
    SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
    /**
     * Set only by setMainFrame and null until then. Every action handler dereferences it, so menu
     * actions must come after setMainFrame.
     */
    MainFrame parent;

    /**
     * Items and submenus of the start menu. jbInit configures and attaches each one, and the order
     * of its add calls, not the order of these fields, sets the order shown.
     */
    SBSecureMenuItem mitBeneficiaries = new SBSecureMenuItem();
    SBSecureMenuItem mitThirdPartyDetails = new SBSecureMenuItem();
    SBSecureMenu menPayments = new SBSecureMenu();
    SBSecureMenu menExports = new SBSecureMenu();
    SBSecureMenuItem mitRandPayments = new SBSecureMenuItem();
    SBSecureMenuItem mitInterAccountTfrs = new SBSecureMenuItem();
    SBSecureMenuItem mitForeignCurrPmts = new SBSecureMenuItem();
    SBSecureMenuItem mitOffshorePmts = new SBSecureMenuItem();
    SBSecureMenuItem mitXFundPayments = new SBSecureMenuItem();

    /**
     * Items of the Export Data submenu. Each one only triggers a static ICMExport method and opens
     * no panel.
     */
    SBSecureMenuItem mitExportBen = new SBSecureMenuItem();
    SBSecureMenuItem mitExportAccounts = new SBSecureMenuItem();
    SBSecureMenuItem mitExportZARAccounts = new SBSecureMenuItem();
    SBSecureMenuItem mitExportCurr = new SBSecureMenuItem();
    SBSecureMenuItem mitExportBOPCodes = new SBSecureMenuItem();
    SBSecureMenuItem mitExportADC = new SBSecureMenuItem();
    SBSecureMenuItem mitExportCountries = new SBSecureMenuItem();
    SBSecureMenuItem mitExportThirdParties = new SBSecureMenuItem();

    /**
     * Start-menu items that each open a screen built from a separate model, view and controller.
     */
    SBSecureMenuItem mitCurrencyCutOff = new SBSecureMenuItem();
    SBSecureMenuItem mitPubHolidays = new SBSecureMenuItem();
    /**
     * Constants defining the different types of payments that the ICM can quasi-generate.
     */
    public static final int INTER_ACCOUNT_TRANS 	= 10;
    /**
     * The handlers pass these codes as the first constructor argument of the matching panel.
     * Choosing Offshore Payments builds ICMPaymentsOffshore(11, parent), and choosing Inter
     * Account Transfers builds ICMInterAccountTfrs(10, parent).
     */
    public static final int OFFSHORE_ACCOUNT		= 11;
    public static final int FOREIGN_CURRENCY_ACCOUNT	= 12; 
    public static final int SBSA_RAND_ACCOUNT 		= 13; 

    /**
     * Simple constructor for the class.  It just calls jbInit().
     */
    public IcmFundsTransfer() 
    {
        // Any exception from jbInit is printed and swallowed, so construction always completes.
        // All the add calls sit at the end of jbInit, so an exception thrown before them leaves
        // the start menu empty.
        try { jbInit(); } 
        catch (Exception e) { e.printStackTrace(); }
    }
    /** 
     * Return the Artificial Name that will populate 
     * the  menu of the application.
     */
    public String getName() { return "Funds Transfer"; }
    /**
     * Overrides the getImage method of the 
     * EntryPoint interface, but the function 
     * is not currently used.
     */
    public Image getImage() { return null; } 
    /**
     * Pass in reference to parent object.
     */
    public void setMainFrame(MainFrame parent)
    {
        // forceRefresh and every handler use this reference to host new panels. Passing null makes
        // the next menu action throw a NullPointerException.
        this.parent = parent; 
    }
    protected void forceRefresh()
    {
        // Forces the main frame to re-layout and repaint.
        parent.invalidate();
        // Calling validate after invalidate lays the frame out again before the paint below, so
        // the paint draws the current layout.
        parent.validate();
        // getGraphics returns null when the frame is not displayable. The finally block disposes
        // the context only when one was obtained, and it releases that context as soon as the
        // synchronous paint call returns.
        Graphics g = parent.getGraphics();
        try { parent.paint(g); }
        finally { if (g != null) g.dispose(); }
    }
    /**
     * Defines the access-token to this menu. This really is this SBPanel's 
     * "profile" for security purposes.
     * @see AccessToken
     */
    public AccessToken getAccessToken() 
    { 
        // A new token is built on each call. Its string is the same one given to the start menu in
        // jbInit.
        return new AccessToken("IFUN            ");         // Authorisation String
    }
    /**
     * Lays out the menu using Swing API, and assigns a number of 
     * methods listening for events on each menu item.
     */
    private void jbInit() throws Exception 
    {
        // The start menu gets the same token string that getAccessToken returns for this entry
        // point.
        startMenu.setAccessToken(new AccessToken("IFUN            "));      // Authorisation String
        mitBeneficiaries.setName("mitBeneficiaries");
        // Beneficiaries and Third Party are given identical token strings, so the same token
        // governs both items.
        mitBeneficiaries.setAccessToken(new AccessToken("IFUNBENE        "));  // Authorisation String.
        mitBeneficiaries.setLabel("Beneficiaries");
        // Each anonymous listener only forwards the event to a package-private handler method. To
        // change what an item does, edit the handler, not the listener.
        mitBeneficiaries.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitBeneficiaries_actionPerformed(e);
                }
            });

        mitThirdPartyDetails.setName("mitThirdPartyDetails");
        mitThirdPartyDetails.setAccessToken(new AccessToken("IFUNBENE        "));  // Authorisation String.
        mitThirdPartyDetails.setLabel("Third Party");
        mitThirdPartyDetails.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitThirdPartyDetails_actionPerformed(e);
                }
            });

        menPayments.setName("menPayments");
        menPayments.setLabel("Payments");
        menPayments.setAccessToken(new AccessToken("IFUNIPAY        "));          // Authorisation String.
        mitForeignCurrPmts.setName("mitForeignCurrPmts");
        mitForeignCurrPmts.setLabel("CFC Payments");
        mitForeignCurrPmts.setAccessToken(new AccessToken("IFUNIPAYFCPA    "));   // Authorisation String.
        mitForeignCurrPmts.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitForeignCurrPmts_actionPerformed(e);
                }
            });


        mitRandPayments.setName("mitRandPayments");
        mitRandPayments.setLabel("Rand Payments");
        mitRandPayments.setAccessToken(new AccessToken("IFUNIPAYRAND    "));      // Authorisation String.
        mitRandPayments.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitRandPayments_actionPerformed(e);
                }
            });

        mitXFundPayments.setName("mitXFundPayments");
        mitXFundPayments.setLabel("CFC/ZAR Own Transfers");
        mitXFundPayments.setAccessToken(new AccessToken("IFUNIPAYXFND    "));  // Authorisation String.
        mitXFundPayments.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitXFundPayments_actionPerformed(e);
                }
            });


        mitInterAccountTfrs.setName("mitInterAccountTfrs");
        mitInterAccountTfrs.setAccessToken(new AccessToken("IFUNIPAYIATR    "));  // Authorisation String.
        mitInterAccountTfrs.setLabel("Inter Account Transfers");
        mitInterAccountTfrs.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitInterAccountTfrs_actionPerformed(e);
                }
            });

        mitOffshorePmts.setName("mitOffshorePmts");
        mitOffshorePmts.setLabel("Offshore Payments");
        mitOffshorePmts.setAccessToken(new AccessToken("IFUNIPAYOFFS    "));     // Authorisation String.
        mitOffshorePmts.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitOffshorePmts_actionPerformed(e);
                }
            });

        menExports.setName("menExports");
        menExports.setLabel("Export Data");
        // Export Data follows the same pattern as Payments: one token on the submenu and a
        // separate token on each of its items.
        menExports.setAccessToken(new AccessToken("IFUNEXPO        "));        // Authorisation String.

        mitExportBen.setName("mitExportBen");
        mitExportBen.setLabel("Beneficiaries");
        mitExportBen.setAccessToken(new AccessToken("IFUNEXPOBENE    "));        // Authorisation String.
        mitExportBen.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitExportBen_actionPerformed(e);
                }
            });

        mitExportAccounts.setName("mitExportAcc");
        mitExportAccounts.setLabel("Accounts");
        mitExportAccounts.setAccessToken(new AccessToken("IFUNEXPOFCAC    "));   // Authorisation String.
        mitExportAccounts.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitExportAcc_actionPerformed(e);
                }
            });

        mitExportZARAccounts.setName("mitExportZARAcc");
        mitExportZARAccounts.setLabel("ZAR Accounts");
        mitExportZARAccounts.setAccessToken(new AccessToken("IFUNEXPOZACC    "));       // Authorisation String.
        mitExportZARAccounts.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitExportZARAcc_actionPerformed(e);
                }
            });

        mitExportADC.setName("mitADC");
        mitExportADC.setLabel("Authorising Dealer Codes");
        // Authorising Dealer Codes, BOP Codes, Currencies and Countries share one token string.
        // The Beneficiaries and Third Parties exports share another.
        mitExportADC.setAccessToken(new AccessToken("IFUNEXPOEXPO    "));             // Authorisation String.
        mitExportADC.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitExportADC_actionPerformed(e);
                }
            });

        mitExportBOPCodes.setName("mitBOP");
        mitExportBOPCodes.setLabel("BOP Codes");
        mitExportBOPCodes.setAccessToken(new AccessToken("IFUNEXPOEXPO    "));             // Authorisation String.
        mitExportBOPCodes.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitExportBOP_actionPerformed(e);
                }
            });
            
        mitExportCurr.setName("mitExportCurr");
        mitExportCurr.setLabel("Currencies");
        mitExportCurr.setAccessToken(new AccessToken("IFUNEXPOEXPO    "));            // Authorisation String.
        mitExportCurr.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitExportCurr_actionPerformed(e);
                }
            });

        mitExportCountries.setName("mitExportCountries");
        mitExportCountries.setLabel("Countries");
        mitExportCountries.setAccessToken(new AccessToken("IFUNEXPOEXPO    "));            // Authorisation String.
        mitExportCountries.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitExportCountries_actionPerformed(e);
                }
            });

        mitExportThirdParties.setName("mitExportThirdParties");
        mitExportThirdParties.setLabel("Third Parties");
        mitExportThirdParties.setAccessToken(new AccessToken("IFUNEXPOBENE    "));        // Authorisation String.
        mitExportThirdParties.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitExportThirdParties_actionPerformed(e);
                }
            });

        mitCurrencyCutOff.setName("mitCurrencyCutOff");
        // The cut-off and holiday items carry the same token string as the start menu itself, not
        // a longer item-specific one.
        mitCurrencyCutOff.setAccessToken(new AccessToken("IFUN            "));               // Authorisation String.
        mitCurrencyCutOff.setLabel("Currency Cut-Off");
        mitCurrencyCutOff.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitCurrencyCutOff_actionPerformed(e);
                }
            });

        mitPubHolidays.setName("Public Holidays");
        mitPubHolidays.setAccessToken(new AccessToken("IFUN            "));               // Authorisation String.
        mitPubHolidays.setLabel("Public Holidays");
        mitPubHolidays.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitPubHolidays_actionPerformed(e);
                }
            });

        // The submenus are attached before their own items are added. Swing allows this, and the
        // add calls that follow in this method fill in their contents.
        startMenu.add(mitBeneficiaries);
        startMenu.add(mitThirdPartyDetails);
        startMenu.add(menPayments);
        startMenu.add(menExports);
        startMenu.add(mitCurrencyCutOff);
        startMenu.add(mitPubHolidays);

        // These calls set the display order, so Payments lists CFC, Rand, Offshore, Inter Account
        // and Own Transfers, not the order in which the items were configured.
        menPayments.add(mitForeignCurrPmts);
        menPayments.add(mitRandPayments);
        menPayments.add(mitOffshorePmts);
        menPayments.add(mitInterAccountTfrs);
        menPayments.add(mitXFundPayments);

        // Export Data shows its items in the order of these calls, with Beneficiaries first and
        // Third Parties last.
        menExports.add(mitExportBen);
        menExports.add(mitExportAccounts);
        menExports.add(mitExportZARAccounts);
        menExports.add(mitExportCurr);
        menExports.add(mitExportBOPCodes);
        menExports.add(mitExportADC);
        menExports.add(mitExportCountries);
        menExports.add(mitExportThirdParties);
    }
    /**
     * Implement the getPopupMenu() method of the EntryPoint-Interface.
     */
    public JPopupMenu getPopupMenu() { return startMenu; }
    /**
     * Action methods that start up the appropriate SBPanel when menu items  
     * are clicked on. Each of these appends the desired SBPanel to parent 
     * (MainFrame) for display in the larger GUI.
     */
    void mitBeneficiaries_actionPerformed(ActionEvent e) 
    {
        // The repaint runs before the factory call and the panel construction, so the frame is
        // redrawn before the new panel is built and added.
        forceRefresh();
        // Sets up the access-path factory before the panel is created.
        BenAccessPathFactory.getInstance(new ICMBenAccessPathKeeper());
        // The value returned by getInstance on the line above is not kept; only the call's effect
        // matters here.
        parent.addSBPanel(new ICMBeneficiary(), "Beneficiaries");
    }
    /**
     * Action methods that start up the appropriate SBPanel when menu items  
     * are clicked on. Each of these appends the desired SBPanel to parent 
     * (MainFrame) for display in the larger GUI.
     */
    void mitThirdPartyDetails_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        // Sets up the access-path factory before the panel is created.
        ThirdPartyDetailAccessPathFactory.getInstance(new ICMThirdPartyDetailAccessPathKeeper());
        // The title handed to addSBPanel matches the menu label "Third Party".
        parent.addSBPanel(new ICMThirdPartyDetail(), "Third Party");
    }
    /**
     * Action methods that start up the appropriate SBPanel when menu items  
     * are clicked on. Each of these appends the desired SBPanel to parent 
     * (MainFrame) for display in the larger GUI.
     */
    void mitRandPayments_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        // Sets up the access-path factory before the panel is created.
        ZARAccessPathFactory.getInstance(new ICMZARAccessPathKeeper());
        // ICMPaymentsZAR receives the frame as a constructor argument as well as being added to
        // it. The CFC, Offshore, Inter Account and Own Transfer panels do the same.
        parent.addSBPanel(new ICMPaymentsZAR(parent), "Rand Payments");
    }
    void mitXFundPayments_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        // Own Transfers has no access-path factory call and no type code. It is built with the
        // frame only.
        parent.addSBPanel(new ICMPaymentXFundControl(parent), "CFC/ZAR Own Transfers");
    }
    
    void mitInterAccountTfrs_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        // Passes code 10, INTER_ACCOUNT_TRANS, together with the frame. The string argument is the
        // title handed to addSBPanel.
        parent.addSBPanel(new ICMInterAccountTfrs(IcmFundsTransfer.INTER_ACCOUNT_TRANS, parent), 
            "Inter Account Transfers");
    }
    void mitForeignCurrPmts_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        // Passes code 12, FOREIGN_CURRENCY_ACCOUNT, so choosing CFC Payments constructs
        // ICMPaymentsCFC(12, parent).
        parent.addSBPanel(new ICMPaymentsCFC(IcmFundsTransfer.FOREIGN_CURRENCY_ACCOUNT, parent), 
            "CFC Payments");
    }
    void mitOffshorePmts_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        // Passes code 11, OFFSHORE_ACCOUNT, the same way the CFC handler passes its code.
        parent.addSBPanel(new ICMPaymentsOffshore(IcmFundsTransfer.OFFSHORE_ACCOUNT, parent), 
            "Offshore Payments");
    }
    void mitExportCurr_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        // Export handlers open no panel. Each one repaints and then hands off to a single static
        // ICMExport method.
        ICMExport.exportCurrency();
    }
    void mitExportBen_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        ICMExport.exportBeneficiary();
    }
    void mitExportAcc_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        ICMExport.exportAccount();
    }
    void mitExportZARAcc_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        ICMExport.exportZARAccount();
    }
    void mitExportADC_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        // The Authorising Dealer Codes item calls exportBOPADC, while the BOP Codes item calls
        // exportBOPCategory.
        ICMExport.exportBOPADC();
    }
    void mitExportBOP_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        ICMExport.exportBOPCategory();
    }
    void mitExportCountries_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        ICMExport.exportCountryCode();
    }
    void mitExportThirdParties_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        ICMExport.exportThirdParty();
    }
    void mitCurrencyCutOff_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        
        // A new view and model are built on every click, so each opening of the cut-off screen
        // starts from fresh objects.
        ICMCurrencyCutOffView 		currencyCutOffView 	 = new ICMCurrencyCutOffView();
        ICMCurrencyCutOffModel 	currencyCutOffModel  = new ICMCurrencyCutOffModel();
        // The controller is built with the model and view, and no reference to it is kept here.
        // The view's table is filled only after this step and before the view is added to the
        // frame.
        new ICMCurrCutoffCntrl(currencyCutOffModel, currencyCutOffView);
        currencyCutOffView.setTableValues();
        parent.addSBPanel(currencyCutOffView, "Currency Cut-Off");
    } 
    
    void mitPubHolidays_actionPerformed(ActionEvent e) 
    {
        // The model comes from getInstance rather than a new instance, unlike the cut-off screen.
        // No forceRefresh runs before this panel opens.
        PublicHolidayModel holidayModel = PublicHolidayModel.getInstance();
        PublicHolidayView  holidayView  = new PublicHolidayView();
        // The controller also receives the frame. setTableValues then fills the view before
        // addSBPanel shows it.
        new PublicHolidayCntrl(holidayModel, holidayView, parent);
        holidayView.setTableValues();
        parent.addSBPanel(holidayView, "Public Holidays");
    }  
} // EOF ...
