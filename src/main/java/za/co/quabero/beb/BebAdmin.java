/*
 * Builds the administration popup once, in the constructor. The host frame takes the popup through
 * getPopupMenu and must first supply itself through setMainFrame. Each item's listener creates a
 * new screen on click and passes it to that frame. Operator Maintenance is a submenu of five
 * items; the other seven items hang directly off the root.
 */
package za.co.quabero.beb;

import java.awt.Image;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.Billing.Billing;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.accum_discounts.AccumDiscountReports;
import za.co.quabero.applications.LimitHierarchy;
import za.co.quabero.applications.LogUsage;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.oper_maintenance.access_paths.OpMAccessPaths;
import za.co.quabero.oper_maintenance.acnt_access.OpMAcntAccess;
import za.co.quabero.oper_maintenance.oper_limits.OpMLimits;
import za.co.quabero.oper_maintenance.release_levels.OpMReleaseLevels;
import za.co.quabero.oper_maintenance.reports.OpMReport;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.user_portfolio.DetPaymntReport;
import za.co.quabero.user_portfolio.SelfServCentralReport;
import za.co.quabero.user_portfolio.UserPortfolio;

/**
 * Entry point that supplies the Domestic "Administration" popup menu. The menu and each of its
 * items are secured by access tokens under "ADMN"; the administration screens add their items here.
 */
public class BebAdmin implements EntryPoint {
	/**
	 * Null until setMainFrame is called; read only when a listener runs, not while the menu is
	 * built.
	 */
	MainFrame parent;
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();

	SBSecureMenu menOperMaint = new SBSecureMenu();
	SBSecureMenuItem mitOpMLimits = new SBSecureMenuItem();
	SBSecureMenuItem mitOpMReleaseLevels = new SBSecureMenuItem();
	SBSecureMenuItem mitOpMAccessPaths = new SBSecureMenuItem();
	SBSecureMenuItem mitOpMAcntAccess = new SBSecureMenuItem();
	SBSecureMenuItem mitOpMReport = new SBSecureMenuItem();
	SBSecureMenuItem mitBilling = new SBSecureMenuItem();
	SBSecureMenuItem mitUserPortfolio = new SBSecureMenuItem();
	SBSecureMenuItem mitSelfServAudit = new SBSecureMenuItem();
	SBSecureMenuItem mitDetPaymntReport = new SBSecureMenuItem();
	SBSecureMenuItem mitLogUsage = new SBSecureMenuItem();
	SBSecureMenuItem mitLimitHierarchy = new SBSecureMenuItem();
	SBSecureMenuItem mitAccumDiscounts = new SBSecureMenuItem();

	/**
	 * A failure while building the menu is printed and not rethrown. The menu then holds only the
	 * entries added before the failure.
	 */
	public BebAdmin() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Administration";
	}

	/**
	 * A new token with the same text as the root menu's token.
	 */
	public AccessToken getAccessToken() {
		return new AccessToken("ADMN            ");
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame frame) {
		parent = frame;
	}

	private void jbInit() throws Exception {
		// Tokens are 16 characters, padded with spaces. The submenu's "ADMNOPER" extends the
		// root's "ADMN", and each operator maintenance item adds four more letters, such as
		// "ADMNOPERLIMT".
		startMenu.setAccessToken(new AccessToken("ADMN            "));

		menOperMaint.setLabel("Operator Maintenance");
		menOperMaint.setAccessToken(new AccessToken("ADMNOPER        "));
		startMenu.add(menOperMaint);
		// Entries appear in the order they are added: Operator Maintenance first, then Billing,
		// User Portfolio, Self Service Central Audit, Detailed Payment Report, Log Usage, Limit
		// Hierarchy and Accumulated Discount Reports.
		mitOpMLimits.setLabel("Daily Release Limits");
		mitOpMLimits.setAccessToken(new AccessToken("ADMNOPERLIMT    "));
		mitOpMLimits.addActionListener(e -> showPanel(new OpMLimits(), "Operator Maintenance - Daily Release Limits"));
		menOperMaint.add(mitOpMLimits);
		mitOpMReleaseLevels.setLabel("Release Levels");
		mitOpMReleaseLevels.setAccessToken(new AccessToken("ADMNOPERRLVL    "));
		mitOpMReleaseLevels.addActionListener(e -> showPanel(new OpMReleaseLevels(), "Operator Maintenance - Release Levels"));
		menOperMaint.add(mitOpMReleaseLevels);
		mitOpMAccessPaths.setLabel("Access Paths");
		mitOpMAccessPaths.setAccessToken(new AccessToken("ADMNOPERPATH    "));
		mitOpMAccessPaths.addActionListener(e -> showPanel(new OpMAccessPaths(), "Operator Maintenance - Access Paths"));
		menOperMaint.add(mitOpMAccessPaths);
		mitOpMAcntAccess.setLabel("Account Access");
		mitOpMAcntAccess.setAccessToken(new AccessToken("ADMNOPERACNT    "));
		mitOpMAcntAccess.addActionListener(e -> showPanel(new OpMAcntAccess(), "Operator Maintenance - Account Access"));
		menOperMaint.add(mitOpMAcntAccess);
		mitOpMReport.setLabel("Maintenance Log Reports");
		mitOpMReport.setAccessToken(new AccessToken("ADMNOPERREPT    "));
		// The title passed to the frame, "Operator Maintenance - Reports", differs from the item's
		// label.
		mitOpMReport.addActionListener(e -> showPanel(new OpMReport(), "Operator Maintenance - Reports"));
		menOperMaint.add(mitOpMReport);

		// Top-level items use eight-letter tokens such as "ADMNBILL", with no submenu in between.
		mitBilling.setLabel("Billing");
		mitBilling.setAccessToken(new AccessToken("ADMNBILL        "));
		mitBilling.addActionListener(e -> showPanel(new Billing(), "Billing"));
		startMenu.add(mitBilling);
		mitUserPortfolio.setLabel("User Portfolio");
		mitUserPortfolio.setAccessToken(new AccessToken("ADMNUPRT        "));
		mitUserPortfolio.addActionListener(e -> showPanel(new UserPortfolio(), "User Portfolio"));
		startMenu.add(mitUserPortfolio);
		mitSelfServAudit.setLabel("Self Service Central Audit");
		mitSelfServAudit.setAccessToken(new AccessToken("ADMNSELFCAUD    "));
		mitSelfServAudit.addActionListener(e -> showPanel(new SelfServCentralReport(), "Self Service Central Audit"));
		startMenu.add(mitSelfServAudit);
		mitDetPaymntReport.setLabel("Detailed Payment Report");
		mitDetPaymntReport.setAccessToken(new AccessToken("ADMNDPAY        "));
		mitDetPaymntReport.addActionListener(e -> showPanel(new DetPaymntReport(), "Detailed Payment Report"));
		startMenu.add(mitDetPaymntReport);
		mitLogUsage.setLabel("Log Usage");
		mitLogUsage.setAccessToken(new AccessToken("ADMNLOGU        "));
		mitLogUsage.addActionListener(e -> showPanel(new LogUsage(), "Log Usage"));
		startMenu.add(mitLogUsage);
		mitLimitHierarchy.setLabel("Limit Hierarchy");
		mitLimitHierarchy.setAccessToken(new AccessToken("ADMNLIMH        "));
		mitLimitHierarchy.addActionListener(e -> showPanel(new LimitHierarchy(), "Limit Hierarchy"));
		startMenu.add(mitLimitHierarchy);
		mitAccumDiscounts.setLabel("Accumulated Discount Reports");
		// This token's text comes from SBAccessConstants rather than a literal, so changing it
		// there changes what this item requires.
		mitAccumDiscounts.setAccessToken(new AccessToken(SBAccessConstants.ACCUMULATED_DISCOUNTS_ACCESS));
		// Each click opens a new AccumDiscountReports screen.
		mitAccumDiscounts.addActionListener(e -> showPanel(new AccumDiscountReports(), "Accumulated Discount Reports"));
		startMenu.add(mitAccumDiscounts);
	}

	/**
	 * Works like the account management entry point's showPanel: it passes the screen and title to
	 * the frame, and throws a NullPointerException if no frame was set.
	 */
	void showPanel(SBPanel panel, String title) {
		parent.addSBPanel(panel, title);
	}

}
