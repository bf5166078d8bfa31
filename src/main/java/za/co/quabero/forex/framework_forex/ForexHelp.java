/*
 * Supplies the main frame with a "Help" popup menu of five items built from plain, not secure,
 * menu components, so no item gets an access token. The Glossary, About and Operational Guide
 * handlers first force a synchronous relayout and repaint of the frame. They then open an HTML
 * help page through ForexUtils, an about box, or a PDF by relative path through SBHelp. The two
 * remaining guide items open remote documents through SBHelp.openURL behind a wait cursor and skip
 * the repaint. setMainFrame must be called before any handler that uses the frame.
 */
package za.co.quabero.forex.framework_forex;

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
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.util.SBHelp;

public class ForexHelp implements EntryPoint {
	MainFrame parent;

	// first popup menu level
	SBPopupMenu startMenu = new SBPopupMenu();

	// second level menu + menuItems
	SBMenuItem mitGenHlp = new SBMenuItem();
	SBMenuItem mitAboutHlp = new SBMenuItem();
	SBMenuItem mitOpReg = new SBMenuItem();
	SBMenuItem mitQuickRef = new SBMenuItem();
	SBMenuItem mitLoginGuide = new SBMenuItem();

	public ForexHelp() {
		try {
			// Exceptions from building the menu are printed and swallowed, so the object exists
			// with whatever items were configured.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		mitGenHlp.setName("mitGenHlp");
		mitGenHlp.setLabel("Glossary");
		mitGenHlp.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitGenHlp_actionPerformed(e);
					}
				});
		mitAboutHlp.setName("mitAboutHlp");
		mitAboutHlp.setLabel("About FX Trading");
		mitAboutHlp.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitAboutHlp_actionPerformed(e);
					}
				});
		mitOpReg.setName("mitOpReg");
		// This item and the two below set their caption with setText rather than setLabel, and the
		// last two are given no component name.
		mitOpReg.setText("Operational Guide");
		mitOpReg.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitOpReg_actionPerformed(e);
					}
				});
		mitQuickRef.setText("Reference Guide");
		mitQuickRef.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitQuickRef_actionPerformed(e);
					}
				});
		mitLoginGuide.setText("Download Guide");
		mitLoginGuide.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitLoginGuide_actionPerformed(e);
					}
				});
		// arrange menu
		startMenu.add(mitGenHlp);
		startMenu.add(mitAboutHlp);
		startMenu.add(mitOpReg);
		startMenu.add(mitQuickRef);
		startMenu.add(mitLoginGuide);
	}

	public Image getImage() {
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

	public void setMainFrame(MainFrame main) {
		parent = main;
	}

	void mitGenHlp_actionPerformed(ActionEvent e) {
		forceRefresh();

		ForexUtils.getHelp(parent, "fits_gloss.html");
	}

	void mitAboutHlp_actionPerformed(ActionEvent e) {
		forceRefresh();

		AboutBox.invoke(parent, "About Forex Internet Trading System");
	}

	void mitOpReg_actionPerformed(ActionEvent e) {
		forceRefresh();

		SBHelp.openPdf("pdfs/operational_guide.pdf");
	}

	/**
	 * Revalidates and repaints the main frame.
	 */
	protected void forceRefresh() {
		parent.invalidate();
		parent.validate();

		// Paints immediately through the frame's Graphics, which is disposed in finally only when
		// one was returned.
		Graphics g = parent.getGraphics();
		try {
			parent.paint(g);
		} finally {
			if (g != null) {
				g.dispose();
			}
		}
	}

	void mitQuickRef_actionPerformed(ActionEvent e) {
		// No forceRefresh here; the wait cursor surrounds openURL and is reset in finally, so it
		// is cleared even if opening the document throws.
		SBWaitCursor wc = new SBWaitCursor(parent);

		try {
			SBHelp.openURL(
					"https://downloads.example/html_docs/Business_Online_SA_Client_Reference_Guide.pdf");

		} finally {
			wc.reset();
		}
	}

	void mitLoginGuide_actionPerformed(ActionEvent e) {
		SBWaitCursor wc = new SBWaitCursor(parent);

		try {
			SBHelp.openURL(
					"https://downloads.example/html_docs/BOL_Download_Guide_Credentials_and_Token_Activation.pdf");
		} finally {
			wc.reset();
		}
	}
}
