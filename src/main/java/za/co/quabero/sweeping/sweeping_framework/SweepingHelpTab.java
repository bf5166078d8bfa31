/*
 * Builds the Help pop-up menu, whose four items open help content. General help goes through
 * SweepingUtils with a fixed key, the operational guide is a PDF opened by relative path through
 * SBHelp.openPdf, and two guides are opened by web address through SBHelp.openURL. The menu and
 * items are plain components with no access token, and getAccessToken returns null. Three of the
 * handlers show a wait cursor and reset it in a finally block.
 */
package za.co.quabero.sweeping.sweeping_framework;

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
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.util.SBHelp;

public class SweepingHelpTab implements EntryPoint {

    MainFrame parent;
    /**
     * Passed to SweepingUtils.getHelp as the help key; it is the same text as the first item's
     * label.
     */
    String genHelp = "General Help";
    SBPopupMenu startMenu = new SBPopupMenu();
    SBMenuItem mitGenHlp = new SBMenuItem();
    SBMenuItem mitOpReg = new SBMenuItem();
    SBMenuItem mitQuickRef = new SBMenuItem();
    SBMenuItem mitLoginGuide = new SBMenuItem();

    /**
     * Exceptions from jbInit are printed and swallowed, so the tab is always constructed.
     */
    public SweepingHelpTab() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first item is given a component name; the other three have only their label text.
     */
    private void jbInit() throws Exception {
        mitGenHlp.setName("mitGenHlp");
        mitGenHlp.setText("General Help");
        mitGenHlp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitGenHlp_actionPerformed(e);
            }
        });
        mitOpReg.setText("Operational Guide");
        mitOpReg.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitOpReg_actionPerformed(e);
            }
        });

        mitQuickRef.setText("Reference Guide");
        mitQuickRef.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitQuickRef_actionPerformed(e);
            }
        });

        mitLoginGuide.setText("Download Guide");
        mitLoginGuide.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitLoginGuide_actionPerformed(e);
            }
        });

        startMenu.add(mitGenHlp);
        startMenu.add(mitOpReg);
        startMenu.add(mitQuickRef);
        startMenu.add(mitLoginGuide);

    }

    public java.awt.Image getImage() {
        return null;
    }

    public String getName() {
        return "Help";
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
     * This is the one handler that does not show a wait cursor.
     */
    void mitGenHlp_actionPerformed(ActionEvent e) {
        SweepingUtils.getHelp(genHelp);
    }

    /**
     * The cursor is reset in the finally block even if opening the PDF throws an unchecked
     * exception.
     */
    void mitOpReg_actionPerformed(ActionEvent e) {
        SBWaitCursor wc = new SBWaitCursor(parent);
        try {
            SBHelp.openPdf("pdfs/operational_guide.pdf");
        } finally {
            wc.reset();
        }
    }

    void mitQuickRef_actionPerformed(ActionEvent e) {
        SBWaitCursor wc = new SBWaitCursor(parent);
        try {
            // The two string literals are joined at compile time into a single address before it
            // is handed to SBHelp.openURL.
            SBHelp.openURL("https" +
                    "://docs.example/html_docs/Client_Reference_Guide.pdf");
        } finally {
            wc.reset();
        }
    }

    void mitLoginGuide_actionPerformed(ActionEvent e) {
        SBWaitCursor wc = new SBWaitCursor(parent);
        try {
            SBHelp.openURL("https" +
                    "://docs.example/html_docs/Download_Guide_Credentials_and_Token_Activation.pdf");
        } finally {
            wc.reset();
        }
    }

}
