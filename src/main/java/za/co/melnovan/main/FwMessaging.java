/*
 * Supplies the "Messaging" entry point: a popup menu whose items open the message alerts panel or
 * a contact page. The constructor stores the Logonable and builds the menu at once. setMainFrame
 * must be called before "Message Alerts" is chosen, because that handler adds its panel to the
 * stored frame. The other handlers open pages relative to Session.getBaseURL() through the applet
 * context, and do nothing when there is no applet or context.
 */
package za.co.melnovan.main;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JPopupMenu;

import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBPopupMenu;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.mymsg.MyMsgContainer;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class FwMessaging implements EntryPoint {

    MainFrame parent;
    SBPopupMenu startMenu = new SBPopupMenu();
    SBMenuItem mitMailSupport = new SBMenuItem();
    String urlSupportEMail;
    Logonable logonable;
    SBMenuItem menMessageAlerts = new SBMenuItem();

    /**
     * An exception while building the menu is printed and not rethrown, so the object can exist
     * with a partly built menu.
     */
    public FwMessaging(Logonable logonable) {
        try {
            this.logonable = logonable;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Image getImage() {
        return null;
    }

    public String getName() {
        return "Messaging";
    }

    public AccessToken getAccessToken() {
        return null;
    }

    public JPopupMenu getPopupMenu() {
        return startMenu;
    }

    public void setMainFrame(MainFrame parent) {
        this.parent = parent;
    }

    /**
     * Builds the items of the "Messaging" popup menu.
     */
    private void jbInit() throws Exception {
        menMessageAlerts.setText("Message Alerts");
        // Items appear in the order they are added: "Message Alerts" first, then "Contact Us".
        menMessageAlerts.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                menMessageAlerts_actionPerformed(e);
            }
        });
        startMenu.add(menMessageAlerts);
        mitMailSupport.setLabel("Contact Us");
        mitMailSupport.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                SBHelp.openURLInNewBrowserWindow("http://www.online-portal.example/contact.jsp");
            }
        });
        startMenu.add(mitMailSupport);
    }

    /**
     * Appends a servlet path to the session base URL and shows it in the "Contact List" window. A
     * malformed URL is reported through SBException.showError.
     */
    void mitMailBranch_actionPerformed(ActionEvent e) {
        try {
            Applet ma = Session.getApplet();
            if (ma != null) {
                URL url = new URL(Session.getBaseURL() + "servlet/ml");
                AppletContext ctx = ma.getAppletContext();
                if (ctx != null) {
                    ctx.showDocument(url, "Contact List");
                }
            }
        } catch (IOException ex) {
            SBException.showError(ex);
        }
    }

    void mitMailConsultant_actionPerformed(ActionEvent e) {
        try {
            Applet ma = Session.getApplet();
            if (ma != null) {
                URL url = new URL(Session.getBaseURL() + "servlet/ae_ml");
                AppletContext ctx = ma.getAppletContext();
                if (ctx != null) {
                    ctx.showDocument(url, "Account Executive Contact List");
                }
            }
        } catch (IOException ex) {
            SBException.showError(ex);
        }
    }

    /**
     * Only user types "BEST" and "CATS" set the page name, and both choose the same page. For any
     * other type, urlSupportEMail keeps whatever value it already had.
     */
    void mitMailSupport_actionPerformed(ActionEvent e) {
        try {
            Applet ma = Session.getApplet();
            if (ma != null) {
                String clientGroupID = SBUser.getUserType();
                if (clientGroupID.equals("BEST")) {
                    urlSupportEMail = "contact_form.html";
                } else if (clientGroupID.equals("CATS")) {
                    urlSupportEMail = "contact_form.html";
                }
                URL url = new URL(Session.getBaseURL() + urlSupportEMail);
                AppletContext ctx = ma.getAppletContext();
                if (ctx != null) {
                    ctx.showDocument(url, "Support email addresses");
                }
            }
        } catch (IOException ex) {
            SBException.showError(ex);
        }
    }

    /**
     * Each selection opens a new MyMsgContainer for the stored Logonable. If parent was never set,
     * the resulting exception is printed and also shown to the user.
     */
    public void menMessageAlerts_actionPerformed(ActionEvent e) {
        try {

            parent.addSBPanel(new MyMsgContainer(logonable), "Message Alerts");

        } catch (Exception ex) {
            ex.printStackTrace();
            SBException.showError(ex);
        }

    }
}
