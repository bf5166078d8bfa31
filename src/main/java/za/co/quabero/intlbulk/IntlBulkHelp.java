/*
 * Supplies the help entry point: an unsecured popup menu of five items, each wired to its own
 * handler. The working handlers show a wait cursor over the main frame while opening a local help
 * page, a bundled PDF or a remote PDF. They reset the cursor in a finally block, so it is restored
 * even if opening fails. setMainFrame must be called before any click, since the wait cursor is
 * built on the stored frame.
 */
package za.co.quabero.intlbulk;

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
import za.co.quabero.util.SBHelp;

public class IntlBulkHelp implements EntryPoint {
	MainFrame parent;
	SBPopupMenu startMenu = new SBPopupMenu();
	SBMenuItem mitGenHlp = new SBMenuItem();
	SBMenuItem mitAbBusEBD = new SBMenuItem();
	SBMenuItem mitOpReg = new SBMenuItem();
	SBMenuItem mitQuickRef = new SBMenuItem();
	SBMenuItem mitLoginGuide = new SBMenuItem();

	public IntlBulkHelp() {
		try {
			jbInit();
		} catch (Exception e) {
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
	 * No access token is supplied for this entry point.
	 */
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
	 * The items are added to the menu in a fixed order, so General Help appears first and the
	 * About item last, whatever order their labels are set in.
	 */
	private void jbInit() throws Exception {
		mitGenHlp.setLabel("General Help");
		mitGenHlp.addActionListener(new ActionListener() {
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
		mitAbBusEBD.setText("About Business Electronic Banking");
		mitAbBusEBD.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitAbBusEBD_actionPerformed(e);
			}
		});
		startMenu.add(mitGenHlp);
		startMenu.add(mitOpReg);
		startMenu.add(mitQuickRef);
		startMenu.add(mitLoginGuide);
		startMenu.add(mitAbBusEBD);
	}

	void mitGenHlp_actionPerformed(ActionEvent e) {
		SBWaitCursor swc = new SBWaitCursor(parent);
		try {
			SBHelp.openHelpURL("navb.html");
		} finally {
			swc.reset();
		}
	}

	/**
	 * Opens the operational guide from a bundled PDF by relative path.
	 */
	void mitOpReg_actionPerformed(ActionEvent e) {
		SBWaitCursor swc = new SBWaitCursor(parent);
		try {
			SBHelp.openPdf("pdfs/operational_guide.pdf");
		} finally {
			swc.reset();
		}
	}

	void mitAbBusEBD_actionPerformed(ActionEvent e) {
	}
	
	/**
	 * Opens a remote guide by absolute address rather than through the local help page or bundled
	 * PDF routes.
	 */
	void mitQuickRef_actionPerformed(ActionEvent e) {
		SBWaitCursor swc = new SBWaitCursor(parent);
		try {            
			SBHelp.openURL("https://dl.docsportal.example/html_docs/Business_Online_SA_Client_Reference_Guide.pdf");
		} finally {
			swc.reset();
		}
	}
	
	void mitLoginGuide_actionPerformed(ActionEvent e) {
		SBWaitCursor swc = new SBWaitCursor(parent);
		try {            
			SBHelp.openURL("https://dl.docsportal.example/html_docs/BOL_Download_Guide_Credentials_and_Token_Activation.pdf");
		} finally {
			swc.reset();
		}
	}
}
