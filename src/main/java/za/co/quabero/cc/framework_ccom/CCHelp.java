/*
 * Provides the Help entry: a plain popup menu of four items that open help content. One item goes
 * through CComUtils.getHelp with a bundled page name, one opens a local PDF through
 * SBHelp.openPdf, and two open remote documents through SBHelp.openURL. The menu is built once in
 * the constructor. setMainFrame should be called first, because the handlers pass parent to the
 * help call and to the wait cursor.
 */
package za.co.quabero.cc.framework_ccom;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBPopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.util.SBHelp;

public class CCHelp implements EntryPoint {

	/**
	 * Owner for help windows and wait cursors; null until setMainFrame is called.
	 */
	MainFrame parent;

	SBPopupMenu startMenu = new SBPopupMenu();

	SBMenuItem mitGenHlp = new SBMenuItem();

	SBMenuItem mitOpsReg = new SBMenuItem();

	SBMenuItem mitQuickRef = new SBMenuItem();

	SBMenuItem mitLoginGuide = new SBMenuItem();

	public CCHelp() {
		try {

			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		// Help
		mitGenHlp.setName("mitGenHlp");
		mitGenHlp.setLabel("General Help");
		mitGenHlp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitGenHlp_actionPerformed(e);
			}
		});

		mitOpsReg.setName("mitOpsReg");
		mitOpsReg.setText("Operational Guide");
		mitOpsReg.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitOpsReg_actionPerformed(e);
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
		startMenu.add(mitOpsReg);
		startMenu.add(mitQuickRef);
		startMenu.add(mitLoginGuide);

	}

	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Help";
	}

	/**
	 * Returns null rather than a token, unlike the other entry points in this package.
	 */
	public AccessToken getAccessToken() {
		return null;
	}

	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame newMainFrame) {
		this.parent = newMainFrame;
	}

	// Help
	void mitGenHlp_actionPerformed(ActionEvent e) {
		DebugPrint.println("parent" + parent);
		CComUtils.getHelp(parent, "Glossary.html");
	}

	/**
	 * Created to open the Operational guide
	 * 
	 * @param e
	 */
	void mitOpsReg_actionPerformed(ActionEvent e) {

		// The cursor is reset in finally, so it is restored even if opening the PDF throws.
		SBWaitCursor aCursor = new SBWaitCursor(parent);
		try {
			SBHelp.openPdf("pdfs/operational_guide.pdf");

		} finally {
			aCursor.reset();
		}

	}

	/**
	 * Created to open the reference guide
	 * 
	 * @param e
	 */
	void mitQuickRef_actionPerformed(ActionEvent e) {

		// Follows the same wait-cursor pattern as the operational guide, but the document is
		// opened from a remote address instead of a bundled path.
		SBWaitCursor aCursor = new SBWaitCursor(parent);
		try {
			SBHelp.openURL("https://docs.example/html_docs/Business_Online_SA_Client_Reference_Guide.pdf");
		} finally {
			aCursor.reset();
		}

	}

	/**
	 * Created to open the login Guide
	 * 
	 * @param e
	 */
	void mitLoginGuide_actionPerformed(ActionEvent e) {

		SBWaitCursor aCursor = new SBWaitCursor(parent);
		try {
			SBHelp.openURL("https://docs.example/html_docs/BOL_Download_Guide_Credentials_and_Token_Activation.pdf");
		} finally {
			aCursor.reset();
		}

	}

}
