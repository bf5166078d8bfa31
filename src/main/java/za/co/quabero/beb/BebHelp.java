/*
 * Builds the Help pop-up menu that the main frame shows as one entry point. The constructor wires
 * six menu items to handler methods. Each handler opens a help page, a PDF or an address, or shows
 * the about dialog. Handlers that open documents put a wait cursor on the parent frame and reset
 * it in a finally block, so setMainFrame should be called before any item is chosen.
 */
package za.co.quabero.beb;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBPopupMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.util.SBHelp;

public class BebHelp implements EntryPoint {
  /**
   * Set by setMainFrame and used as owner of the wait cursors and the about dialog; it stays null
   * until then.
   */
  MainFrame parent;
  SBPopupMenu startMenu = new SBPopupMenu();
  SBMenuItem mitGenHlp = new SBMenuItem();
  SBMenuItem mitAbBusEBD = new SBMenuItem();
  SBMenuItem mitOpReg = new SBMenuItem();
  SBMenuItem mitQuickRef = new SBMenuItem();
  SBMenuItem mitLoginGuide = new SBMenuItem();
  /**
   * The only item in this menu given an access token, set in jbInit.
   */
  private SBSecureMenuItem mitSelfServHelp = new SBSecureMenuItem();

  public BebHelp() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

public Image getImage() {
	return null;
}

public String getName() {
	return "Help";
}
/**
 * @return za.co.quabero.profile.AccessToken
 */
public AccessToken getAccessToken() {
	// Returns no token; only the self-administration item below is given one.
	return null;
}

public JPopupMenu getPopupMenu() {
	return startMenu;
}

public void setMainFrame(MainFrame parent) {
	this.parent = parent;
}


  private void jbInit() throws Exception {
    mitGenHlp.setLabel("General Help");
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
    mitAbBusEBD.setLabel("About Business Electronic Banking");
    mitAbBusEBD.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        mitAbBusEBD_actionPerformed(e);
      }
    });
    this.mitSelfServHelp.setName("mitSelfServHelp");
    this.mitSelfServHelp.setText("Self Administration Training");
	// The token string is passed verbatim, trailing padding included.
	this.mitSelfServHelp.setAccessToken (new AccessToken("ADMNSELF        "));
    this.mitSelfServHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        mitSelfServHelp_actionPerformed(e);
      }
    });
    // Items appear in the menu in this add order.
    startMenu.add(mitGenHlp);
    startMenu.add(mitOpReg);
    startMenu.add(mitQuickRef);
    startMenu.add(mitLoginGuide);
    startMenu.add(mitSelfServHelp);
    startMenu.add(mitAbBusEBD);
  }


  void mitGenHlp_actionPerformed(ActionEvent e) {
    // Resetting in finally restores the cursor even when opening the page throws.
    SBWaitCursor wc = new SBWaitCursor(parent);
    try {
      SBHelp.openHelpURL("navb.html");
    } finally {
      wc.reset();
    }
  }

  void mitOpReg_actionPerformed(ActionEvent e) {
    SBWaitCursor wc = new SBWaitCursor(parent);
    try {
      SBHelp.openPdf("pdfs/operational_guide.pdf");
    } finally {
      wc.reset();
    }
  }


  void mitAbBusEBD_actionPerformed(ActionEvent e) {
    // The dialog is modal and owned by the parent frame; no wait cursor is used here.
    DlgAbout.invoke(parent,"About Business Electronic Banking");
  }

  void mitSelfServHelp_actionPerformed(ActionEvent e) {
    SBWaitCursor wc = new SBWaitCursor(parent);
    try {
      SBHelp.openHelpURL("self_service_help/Ss_help_guide.html");
	} finally {
	  wc.reset();
	  }
  }

  void mitQuickRef_actionPerformed(ActionEvent e) {
    SBWaitCursor wc = new SBWaitCursor(parent);
    try {
      // Passes an absolute address to openURL, unlike the relative paths given to openHelpURL and
      // openPdf.
      SBHelp.openURL("https://docs.example/html_docs/Client_Reference_Guide.pdf");
	} finally {
	  wc.reset();
	  }
  }

  void mitLoginGuide_actionPerformed(ActionEvent e) {
    SBWaitCursor wc = new SBWaitCursor(parent);
    try {
      SBHelp.openURL("https://docs.example/html_docs/Download_Guide_Credentials_and_Token_Activation.pdf");
	} finally {
	  wc.reset();
	  }
  }
}
