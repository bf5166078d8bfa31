package za.co.quabero.icm;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBPopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

/**
 * <b>IcmHelp</b> provides the help menu of the International Company Module.
 */
public class IcmHelp implements EntryPoint 
{
    MainFrame parent;
    /**
     * Plain SBPopupMenu with no access token; help is open to every user, consistent with
     * getAccessToken returning null.
     */
    SBPopupMenu startMenu = new SBPopupMenu();
    SBMenuItem mitGenHlp = new SBMenuItem();
    SBMenuItem mitPfAccm = new SBMenuItem();
    SBMenuItem mitPfBen = new SBMenuItem();
    SBMenuItem mitPfPaym = new SBMenuItem();
    SBMenuItem mitDocu = new SBMenuItem();
    SBMenuItem mitOpReg = new SBMenuItem();
    SBMenuItem mitQuickRef = new SBMenuItem();
    /**
     * mitQuickRef and mitLoginGuide get no setName and use setText rather than setLabel, unlike
     * the earlier items.
     */
    SBMenuItem mitLoginGuide = new SBMenuItem();
    /**
     * Simple constructor for the class.  It really just calls jbInit().
     */
    public IcmHelp() 
    {
        // Construction errors are printed and ignored, leaving a partially built menu.
        try { jbInit();} 
        catch (Exception e) { e.printStackTrace(); }
    }
    /**
     * Lays out this one-layer menu using Swing API, 
     * and assigns methods to process events on the 
     * menu items accordingly.
     */
    private void jbInit() throws Exception 
    {
        mitGenHlp.setName("mitGenHlp");
        mitGenHlp.setLabel("General Help");
        mitGenHlp.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitGenHlp_actionPerformed(e);
                }
            });

        mitPfAccm.setName("mitPfAccm");
        mitPfAccm.setLabel("Account Management Process Flow");
        mitPfAccm.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitPfAccm_actionPerformed(e);
                }
            });

        mitPfBen.setName("mitPfBen");
        mitPfBen.setLabel("Beneficiary Process Flow");
        mitPfBen.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitPfBen_actionPerformed(e);
                }
            });

        mitPfPaym.setName("mitPfPaym");
        mitPfPaym.setLabel("Payment Process Flow");
        mitPfPaym.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitPfPaym_actionPerformed(e);
                }
            });
        
        mitDocu.setName("mitDocu");
        mitDocu.setLabel("Print Help Document");
        mitDocu.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitDocu_actionPerformed(e);
                }
            });

        mitOpReg.setName("mitOpReg");
        mitOpReg.setText("Operational Guide");
        mitOpReg.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitOpReg_actionPerformed(e);
                }
            });

        mitQuickRef.setText("Reference Guide");
        mitQuickRef.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitQuickRef_actionPerformed(e);
                }
            });

        mitLoginGuide.setText("Download Guide");
        mitLoginGuide.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    mitLoginGuide_actionPerformed(e);
                }
            });


        startMenu.add(mitGenHlp);
        startMenu.add(mitPfAccm);
        startMenu.add(mitPfBen);
        startMenu.add(mitPfPaym);
        startMenu.add(mitDocu);
        startMenu.add(mitOpReg);
        startMenu.add(mitQuickRef);
        startMenu.add(mitLoginGuide);
    }
    /**
     * Overrides getImage() in EntryPoint interface, but is not currently used.
     */
    public Image getImage() { return null; }
    /** 
     * Returns the Artificial Name of the 
     * Menu that will host these features.
     */
    public String getName() { return "Help"; }
    /**
     * Returns no access-token, so this menu is not restricted.
     * @see AccessToken
     */
    public AccessToken getAccessToken() { return null; }
    /**
     * Implements the getPopupMenu method of the EntryPoint interface.
     */
    public JPopupMenu getPopupMenu() { return startMenu; }
    /**
     * Stores reference to MainFrame object so we can
     * add the new SBPanel derived from this module.
     * @see MainFrame
     */
    public void setMainFrame(MainFrame parent) { this.parent = parent; }
    /**
     * Attempts to extract a Web-page to cover <i>helpId</i> first 
     * as if the application were an applet,  and then as if it were 
     * a stand-alone application. Finally it defaults to a message 
     * requiring operation via a Web browser.
     */
    public static void getHelp(java.awt.Component component, String baseURL, String helpId)
    {
        // A non-null applet means browser mode, where the help URL is opened with a wait cursor
        // that the finally block always resets, even if opening throws.
        if (Session.getApplet() != null)
        {
            SBWaitCursor wb = new SBWaitCursor(component);
            try { SBHelp.openHelpURL(helpId, baseURL); }
            finally
            {
                wb.reset();
            }
        }
        else
        {
            // In application mode help opens only when the isStandAloneMode system property equals
            // "true" in any case; if it is missing or holds any other value, a warning is shown
            // instead.
            String top_dir = System.getProperty("isStandAloneMode", null);
            // If not running as application, just inform user.
            if (null != top_dir && top_dir.equalsIgnoreCase("true"))
            {
                // The stand-alone branch shows no wait cursor.
                SBHelp.openHelpURL(helpId, baseURL);
            }
            else
            {
                MessageBox.message(Session.getMainFrame(), "Warning", "Help can only be run from a browser.");
            }
        }
    }
    /**
     * Action method invoked when the General Help menu item is 
     * clicked on. This displays a page describing the International
     * Company Module.
     */
    void mitGenHlp_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        // Arguments are base directory then page path relative to it; getHelp takes them as
        // baseURL then helpId.
        getHelp(parent, "icmhelp", "icm_main.html");                   // last one is help URL, within quotes.
    }
    /**
     * Displays the flow of control in account management.
     */
    void mitPfAccm_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        getHelp(parent, "icmhelp", "process_flows/icm_accmgt.html");   // last one is help URL, within quotes.
    }
    /**
     * Displays the flow of control in beneficiary-handling.
     */
    void mitPfBen_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        getHelp(parent, "icmhelp", "process_flows/icm_benefi.html");   // last one is help URL, within quotes.
    }
    /**
     * Displays a flow-of-control for payment-handling.
     */
    void mitPfPaym_actionPerformed(ActionEvent e) 
    {
         forceRefresh();
         getHelp(parent, "icmhelp", "process_flows/icm_payments.html");   // last one is help URL, within quotes.
    }
    /**
     * Displays a document describing the use of the ICM module.
     */
    void mitDocu_actionPerformed(ActionEvent e) 
    {
        forceRefresh();
        getHelp(parent, "icmhelp", "icm_main_document.html");          // last one is help URL, within quotes.
    }
    /**
     * Opens a PDF file describing the administrative use of the International Company Module.
     * At this stage it just references a document already in place.
     */
    void mitOpReg_actionPerformed(ActionEvent e) 
    {
       forceRefresh();
       // The PDF path is relative; no wait cursor is shown, unlike the external guides below.
       SBHelp.openPdf("pdfs/operational_guide.pdf");
    }
    // Forces the main frame to re-layout and repaint.
    protected void forceRefresh()
    {
        // Needs parent set by setMainFrame; getGraphics may return null when the frame is not
        // displayable.
        parent.invalidate();
        parent.validate();
        Graphics g = parent.getGraphics();
        try { parent.paint(g); }
        finally { if (g != null) g.dispose(); }
    }
    /**
     * Opens the Reference Guide in a separate browser.
     */
    void mitQuickRef_actionPerformed(ActionEvent e) 
    {
        // Wait cursor is reset in finally so a failed open does not leave the frame showing a busy
        // cursor.
        SBWaitCursor wb = new SBWaitCursor(parent);
        try
        {
            SBHelp.openURL("https://docs.example/html_docs/Business_Online_SA_Client_Reference_Guide.pdf");
        }
        finally
        {
            wb.reset();
        }
    }
    /**
     * Opens the combined Login-Download Guide in a separate browser.
     */
    void mitLoginGuide_actionPerformed(ActionEvent e) 
    {
        // Same wait-cursor pattern as the Reference Guide; no forceRefresh is done before opening.
        SBWaitCursor wb = new SBWaitCursor(parent);
        try
        {
            SBHelp.openURL("https://docs.example/html_docs/BOL_Download_Guide_Credentials_and_Token_Activation.pdf");
        }
        finally
        {
            wb.reset();
        }
    }
   
} // EOF ...
