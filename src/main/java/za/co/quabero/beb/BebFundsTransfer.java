/*
 * Builds the Funds Transfer popup for the main application. jbInit runs once from the constructor.
 * It labels each item, wires its listener to a handler and assigns access tokens, then assembles
 * the tree of top-level items and submenus under startMenu, which getPopupMenu hands out.
 * Selecting an item reaches a handler that, for most items, calls forceRefresh to lay out and
 * repaint the frame, then showPanel to add a newly built panel with a title. The B2B item skips
 * the refresh, and Instant Money opens a browser page instead. The panel-opening paths share the
 * parent frame, so setMainFrame must be called before the first selection.
 */
package za.co.quabero.beb;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SARSPayments.FTSARSPayments;
import za.co.quabero.fnds_trnsfr.b2bInvoice.FTB2BInvoices;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.fnds_trnsfr.acnt_vldtn.FTAcntVldtn;
import za.co.quabero.fnds_trnsfr.acnt_vldtn.FTAcntVrfcn;
import za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime.FTAcntVrfcnRltm;
import za.co.quabero.fnds_trnsfr.brnch_lstg.PnlBranchNumberSelection;
import za.co.quabero.fnds_trnsfr.cdi.FTCDI;
import za.co.quabero.fnds_trnsfr.cdi_report.FTCdiReport;
import za.co.quabero.fnds_trnsfr.chq_wrtng.FTCheque;
import za.co.quabero.fnds_trnsfr.clctns.FTCollections;
import za.co.quabero.fnds_trnsfr.crdtr.FTCreditors;
import za.co.quabero.fnds_trnsfr.cupl.batch.view.BatchSelectionView;
import za.co.quabero.fnds_trnsfr.dbtr.FTDebtors;
import za.co.quabero.fnds_trnsfr.naed_rcll.FTRecallReports;
import za.co.quabero.fnds_trnsfr.naed_rcll.FTResponseReports;
import za.co.quabero.fnds_trnsfr.own_trnsfr.FTOwn;
import za.co.quabero.fnds_trnsfr.pmts.FTPayAlert;
import za.co.quabero.fnds_trnsfr.pmts.FTPayments;
import za.co.quabero.fnds_trnsfr.unpds.FTRetRedACBMagtape;
import za.co.quabero.fnds_trnsfr.unpds.FTRetRedirectElectronic;
import za.co.quabero.fnds_trnsfr.unpds.FTRetRedirectPartialPayment;
import za.co.quabero.fnds_trnsfr.vet_rpts.FTVetReports;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

/**
 * Entry point that builds the "Funds Transfer" popup menu tree. Each secured item carries its own
 * access token alongside the token on its parent menu.
 */
public class BebFundsTransfer implements EntryPoint {
	/**
	 * Serves both as the menu label and as the panel title in
	 * mitFTManagePayAlerts_actionPerformed, so changing it changes both.
	 */
	private static final String LBL_MANAGE_PAY_ALERT = "Manage Pay Alert";
	/**
	 * Root of the menu tree; every item and submenu below is reached from here, and getPopupMenu
	 * returns this instance.
	 */
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();

	SBSecureMenuItem mitOwnTransfers = new SBSecureMenuItem();
	SBSecureMenu menFTPayments = new SBSecureMenu();
	SBSecureMenuItem mitFTPayAll = new SBSecureMenuItem();
	SBSecureMenuItem mitFTSARSPayments = new SBSecureMenuItem();
	SBSecureMenuItem mitFTCheque = new SBSecureMenuItem();
	SBSecureMenuItem mitFTB2BInvoices = new SBSecureMenuItem();

	SBSecureMenuItem mitFTCollections = new SBSecureMenuItem();
	SBSecureMenu menNAEDO = new SBSecureMenu();
	SBSecureMenuItem mitNaedoRecalls = new SBSecureMenuItem();
	SBSecureMenuItem mitNaedoRespEnq = new SBSecureMenuItem();
	SBSecureMenu menCreditorDebtor = new SBSecureMenu();
	SBSecureMenuItem mitFTCreditors = new SBSecureMenuItem();
	SBSecureMenuItem mitFTDebtors = new SBSecureMenuItem();
	SBSecureMenuItem mitFTCDI = new SBSecureMenuItem();
	SBSecureMenuItem mitFTCDIReport = new SBSecureMenuItem();

	SBSecureMenu menReturnRedirect = new SBSecureMenu();
	SBSecureMenuItem mitFTRetRedElectronic = new SBSecureMenuItem();
	SBSecureMenuItem mitFTRetRedACBMagtape = new SBSecureMenuItem();

	/**
	 * These three items are declared together but end up in different places: the branch list and
	 * account validation at top level, partial payments under Returned/Redirected.
	 */
	SBSecureMenuItem mitPnlBranchNumberSelection = new SBSecureMenuItem();
	SBSecureMenuItem mitFTRetRedirectPartialPayment = new SBSecureMenuItem();
	SBSecureMenuItem mitFTAcntVldtn = new SBSecureMenuItem();

	SBSecureMenu menFTAcntVrfcn = new SBSecureMenu();
	SBSecureMenuItem mitFTAcntVrfcnHrRspn = new SBSecureMenuItem();
	SBSecureMenuItem mitFTAcntVrfcnRltm = new SBSecureMenuItem();


	/**
	 * The vet report item ends up inside the Returned/Redirected submenu, while Cash Upload is
	 * attached at top level.
	 */
	SBSecureMenuItem mitFTVetReport = new SBSecureMenuItem();
	SBSecureMenuItem mitCUPL = new SBSecureMenuItem();

	SBSecureMenuItem mitFTManagePayAlerts = new SBSecureMenuItem();

	/**
	 * Stays null until setMainFrame is called; forceRefresh and showPanel dereference it on each
	 * panel selection.
	 */
	MainFrame parent;

	/**
	 * A plain SBMenuItem rather than a secure item, so no access token is set on it; it opens an
	 * external URL instead of a panel.
	 */
	SBMenuItem mitInstantMoney = new SBMenuItem();

	/**
	 * jbInit runs here once; any exception it throws is printed and swallowed, so an instance can
	 * be returned with its menu only partly configured and, since attaching happens last, possibly
	 * with nothing attached.
	 */
	public BebFundsTransfer() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * No icon is supplied; callers get null.
	 */
	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Funds Transfer";
	}

	/**
	 * Entry-point token; the item tokens below all start with this same FUNT prefix followed by
	 * further 4-character groups.
	 */
	public AccessToken getAccessToken() {
		return new AccessToken("FUNT            ");
	}

	/**
	 * Stores the frame used by every panel-opening handler; until this runs, selecting any item
	 * other than Instant Money throws a NullPointerException in forceRefresh or showPanel.
	 */
	public void setMainFrame(MainFrame frame) {
		parent = frame;
	}

	/**
	 * Items are labelled, wired and given tokens first and only attached to menus at the end. Any
	 * item never added to a menu there does not appear, even if it is fully configured.
	 */
	private void jbInit() throws Exception {
		mitOwnTransfers.setLabel("Own Transfers");
		mitOwnTransfers.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitOwnTransfers_actionPerformed(e);
			}
		});

		// Tokens have a fixed-width layout: FUNT, a 4-character group code, an optional
		// 4-character item code, then spaces up to 16 characters; "FUNTOWNT" is 8 characters
		// followed by 8 spaces.
		mitOwnTransfers.setAccessToken(new AccessToken("FUNTOWNT        "));
		menFTPayments.setLabel("Payments");
		menFTPayments.setAccessToken(new AccessToken("FUNTPMTS        "));
		mitFTPayAll.setLabel("All Payments");
		mitFTPayAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTPayAll_actionPerformed(e);
			}
		});
		// "FUNTPMTSALLP" splits as FUNT + PMTS + ALLP, 12 characters plus 4 spaces, and its PMTS
		// group matches the Payments submenu token just above.
		mitFTPayAll.setAccessToken(new AccessToken("FUNTPMTSALLP    "));

		mitFTSARSPayments.setLabel("SARS Payments");
		mitFTSARSPayments.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTSARSPayments_actionPerformed(e);
			}
		});

		// SARS Payments uses the same token as All Payments, so the two items have the same
		// access.
		mitFTSARSPayments.setAccessToken(new AccessToken("FUNTPMTSALLP    "));

		mitFTCheque.setLabel("Cheque Writing");
		mitFTCheque.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTCheque_actionPerformed(e);
			}
		});
		// Cheque Writing, like SARS Payments and B2B Invoices, reuses the All Payments token.
		mitFTCheque.setAccessToken(new AccessToken("FUNTPMTSALLP    "));

		mitFTB2BInvoices.setLabel("B2B Invoices");
		// This lambda calls showPanel directly, so unlike the other panel items no forceRefresh
		// runs before the B2B panel is added.
		mitFTB2BInvoices.addActionListener(e -> showPanel(new FTB2BInvoices(), "Payments - B2B Invoices"));
		mitFTB2BInvoices.setAccessToken(new AccessToken("FUNTPMTSALLP    "));

		mitFTCollections.setAccessToken(new AccessToken("FUNTCOLLCOLL    "));
		mitFTCollections.setLabel("Collections");
		mitFTCollections.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTCollections_actionPerformed(e);
			}
		});

		menNAEDO.setLabel("NAEDO");
		// The NAEDO submenu and both of its items use the Collections token, so the submenu has
		// the same access as the Collections item.
		menNAEDO.setAccessToken(new AccessToken("FUNTCOLLCOLL    "));

		mitNaedoRecalls.setLabel("NAEDO Recalls");
		mitNaedoRecalls.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitNaedoRecalls_actionPerformed(e);
			}
		});
		mitNaedoRecalls.setAccessToken(new AccessToken("FUNTCOLLCOLL    "));

		mitNaedoRespEnq.setLabel("Naedo Response Enquiry");
		mitNaedoRespEnq.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitNaedoRespEnq_actionPerformed(e);
			}
		});

		mitNaedoRespEnq.setAccessToken(new AccessToken("FUNTCOLLCOLL    "));

		menCreditorDebtor.setLabel("Creditor/Debtor Details");
		// Group token FUNTCTDT; its three items extend it with their own 4-character codes CREM,
		// DEBM and CDIM.
		menCreditorDebtor.setAccessToken(new AccessToken("FUNTCTDT        "));
		mitFTCreditors.setLabel("Creditor Details");
		mitFTCreditors.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTCreditors_actionPerformed(e);
			}
		});

		mitFTCreditors.setAccessToken(new AccessToken("FUNTCTDTCREM    "));
		mitFTDebtors.setLabel("Debtor Details");
		mitFTDebtors.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTDebtors_actionPerformed(e);
			}
		});

		mitFTDebtors.setAccessToken(new AccessToken("FUNTCTDTDEBM    "));
		mitFTCDI.setLabel("CDI Details");
		mitFTCDI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTCDI_actionPerformed(e);
			}
		});

		mitFTCDI.setAccessToken(new AccessToken("FUNTCTDTCDIM    "));

		menReturnRedirect.setLabel("Returned/Redirected Transactions");
		// Group token FUNTRETT; its items extend it with EUNP, AUNP and PUNP, and the vet report
		// item with VETR.
		menReturnRedirect.setAccessToken(new AccessToken("FUNTRETT        "));
		mitFTRetRedElectronic.setLabel("Electronic");
		mitFTRetRedElectronic.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTRetRedElectronic_actionPerformed(e);
			}
		});

		mitFTRetRedElectronic.setAccessToken(new AccessToken("FUNTRETTEUNP    "));
		mitFTRetRedACBMagtape.setLabel("ACB Magtape");
		mitFTRetRedACBMagtape.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTRetRedACBMagtape_actionPerformed(e);
			}
		});
		mitFTRetRedACBMagtape.setAccessToken(new AccessToken("FUNTRETTAUNP    "));


		mitPnlBranchNumberSelection.setLabel("Branch Number List");
		// This token has only a group code, FUNTBRCH, with no item code; the item sits directly on
		// the top-level popup.
		mitPnlBranchNumberSelection.setAccessToken(new AccessToken("FUNTBRCH        "));
		mitPnlBranchNumberSelection.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitPnlBranchNumberSelection_actionPerformed(e);
			}
		});

		mitFTRetRedirectPartialPayment.setLabel("Partial Payments");
		mitFTRetRedirectPartialPayment.setAccessToken(new AccessToken("FUNTRETTPUNP    "));
		mitFTRetRedirectPartialPayment.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTRetRedirectPartialPayment_actionPerformed(e);
			}
		});


		mitFTAcntVldtn.setLabel("Account Validation");
		// Account Validation is a top-level item that opens FTAcntVldtn, a different panel from
		// the FTAcntVrfcn panel opened under the verification submenu.
		mitFTAcntVldtn.setAccessToken(new AccessToken("FUNTACNTVLDT    "));
		mitFTAcntVldtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTAcntVldtn_actionPerformed(e);
			}
		});

		menFTAcntVrfcn.setLabel("Account Verification");
		// The Account Verification submenu and both of its items use the Account Validation token.
		menFTAcntVrfcn.setAccessToken(new AccessToken("FUNTACNTVLDT    "));

		// This item's listener opens FTAcntVrfcn, while the immediate-response item below opens
		// FTAcntVrfcnRltm.
		mitFTAcntVrfcnHrRspn.setLabel("Account Verification - Hourly response");
		mitFTAcntVrfcnHrRspn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTAcntVrfcn_actionPerformed(e);
			}
		});
		mitFTAcntVrfcnHrRspn.setAccessToken(new AccessToken("FUNTACNTVLDT    "));

		mitFTAcntVrfcnRltm.setLabel("Account Verification - Immediate response");
		mitFTAcntVrfcnRltm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTAcntVrfcnRltm_actionPerformed(e);
			}
		});
		mitFTAcntVrfcnRltm.setAccessToken(new AccessToken("FUNTACNTVLDT    "));

		mitFTVetReport.setLabel("Electronic Vet Reports");
		mitFTVetReport.setAccessToken(new AccessToken("FUNTRETTVETR    "));
		mitFTVetReport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTVetReport_actionPerformed(e);
			}
		});

		// The token for this item is set further down, after the Cash Upload item has been
		// configured.
		mitFTCDIReport.setLabel("CDI Transaction Report");
		mitFTCDIReport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTCDIReport_actionPerformed(e);
			}
		});

		// Cash Upload is labelled with setText, while every other item here uses setLabel; its
		// token group CUPL is used by no other item.
		mitCUPL.setText("Cash Upload");
		mitCUPL.setAccessToken(new AccessToken("FUNTCUPLDEPS    "));
		mitCUPL.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitCUPL_actionPerformed(e);
			}
		});

		mitFTCDIReport.setAccessToken(new AccessToken("FUNTCDIT        "));

		mitFTManagePayAlerts.setLabel(LBL_MANAGE_PAY_ALERT);
		mitFTManagePayAlerts.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitFTManagePayAlerts_actionPerformed(e);
			}
		});
		// Manage Pay Alert stays in the Payments group (PMTS) but has its own RPYA code, unlike
		// the three Payments items that share ALLP.
		mitFTManagePayAlerts.setAccessToken(new AccessToken("FUNTPMTSRPYA    "));

		mitInstantMoney.setText("Instant Money Bulk Payments");
		mitInstantMoney.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitInstantMoney_actionPerformed(e);
			}
		});

		// Top-level order here is the order shown in the popup. Submenus are filled after they are
		// attached, so their contents are added below.
		startMenu.add(mitOwnTransfers);
		// The Payments submenu is attached here while still empty; its five items are added
		// further down, after the popup's token is set.
		startMenu.add(menFTPayments);
		startMenu.add(mitFTCollections);
		startMenu.add(menCreditorDebtor);
		startMenu.add(menReturnRedirect);
		startMenu.add(menNAEDO);
		// NAEDO is the only submenu filled right after it is attached to the popup.
		menNAEDO.add(mitNaedoRecalls);
		menNAEDO.add(mitNaedoRespEnq);
		startMenu.add(mitPnlBranchNumberSelection);
		startMenu.add(mitFTAcntVldtn);
		// The CDI Transaction Report sits at top level, not under Creditor/Debtor Details beside
		// CDI Details.
		startMenu.add(mitFTCDIReport);
		startMenu.add(menFTAcntVrfcn);
		startMenu.add(mitCUPL);
		startMenu.add(mitInstantMoney);

		// The token on the whole popup uses the same 16-character padded "FUNT" code that
		// getAccessToken returns.
		startMenu.setAccessToken(new AccessToken("FUNT            "));

		menFTAcntVrfcn.add(mitFTAcntVrfcnHrRspn);
		menFTAcntVrfcn.add(mitFTAcntVrfcnRltm);

		// Display order inside Payments is All Payments, SARS Payments, Manage Pay Alert, Cheque
		// Writing, B2B Invoices; it follows these add calls, not the order the items were
		// configured above.
		menFTPayments.add(mitFTPayAll);
		menFTPayments.add(mitFTSARSPayments);
		menFTPayments.add(mitFTManagePayAlerts);
		menFTPayments.add(mitFTCheque);
		menFTPayments.add(mitFTB2BInvoices);

		menCreditorDebtor.add(mitFTCreditors);
		menCreditorDebtor.add(mitFTDebtors);
		menCreditorDebtor.add(mitFTCDI);
		menReturnRedirect.add(mitFTRetRedElectronic);
		menReturnRedirect.add(mitFTRetRedACBMagtape);
		menReturnRedirect.add(mitFTRetRedirectPartialPayment);
		// Vet reports are placed under Returned/Redirected, although the item's token has a RETT
		// prefix while its label reads as a report.
		menReturnRedirect.add(mitFTVetReport);

	}

	/**
	 * Opens a browser on an external page instead of adding a panel, so no forceRefresh is done
	 * here.
	 */
	protected void mitInstantMoney_actionPerformed(ActionEvent e) {
		// Passes a fixed address to SBHelp.openURL; parent is never touched, so this item works
		// even before setMainFrame.
		SBHelp.openURL("https://bulkissuing.example/");
	}

	@Override
	public JPopupMenu getPopupMenu() {
		// Returns the same popup instance on every call; it is built once in the constructor.
		return startMenu;
	}

	/**
	 * Shared by every panel handler; it only passes the panel and title on to the main frame, so
	 * parent must be non-null.
	 */
	void showPanel(SBPanel panel, String title) {
		parent.addSBPanel(panel, title);
	}

	/**
	 * Each handler takes the same two steps, refreshing the frame and then adding a newly
	 * constructed panel; a fresh panel object is built on every selection.
	 */
	void mitOwnTransfers_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTOwn(), "Own Transfers");
	}

	void mitFTPayAll_actionPerformed(ActionEvent e) {
		forceRefresh();
		// Panels opened from a submenu are titled "Submenu - Item", for example "Payments - All
		// Payments"; top-level items use their plain label.
		showPanel(new FTPayments(), "Payments - All Payments");
	}

	void mitFTSARSPayments_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTSARSPayments(), "Payments - SARS Payments");
	}

	void mitFTCheque_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTCheque(), "Payments - Cheque Writing");
	}

	void mitFTCreditors_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTCreditors(), "Creditor/Debtor Details - Creditor Details");
	}

	void mitFTDebtors_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTDebtors(), "Creditor/Debtor Details - Debtor Details");
	}

	void mitFTCDI_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTCDI(), "Creditor/Debtor Details - CDI Details");
	}

	void mitFTRetRedElectronic_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTRetRedirectElectronic(), "Returned/Redirected Transactions - Electronic");
	}

	void mitFTRetRedACBMagtape_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTRetRedACBMagtape(), "Returned/Redirected Transactions - ACB Magtape");
	}

	void mitFTCollections_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTCollections(), "Collections");
	}

	void mitNaedoRecalls_actionPerformed(ActionEvent e) {
		forceRefresh();
		// NAEDO items are titled by their label alone, without the submenu prefix that the
		// Payments, Creditor/Debtor and Returned/Redirected titles carry.
		showPanel(new FTRecallReports(), "NAEDO Recalls");

	}

	void mitNaedoRespEnq_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTResponseReports(), "Naedo Response Enquiry");
	}

	void mitPnlBranchNumberSelection_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new PnlBranchNumberSelection(), "Branch Number List");
	}

	void mitFTRetRedirectPartialPayment_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTRetRedirectPartialPayment(), "Returned/Redirected Transactions - Partial Payments");
	}

	void mitFTAcntVldtn_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTAcntVldtn(), "Account Validation");
	}

	void mitFTAcntVrfcn_actionPerformed(ActionEvent e) {
		forceRefresh();
		// The hourly-response item's panel title is just the submenu name, "Account Verification",
		// while the immediate-response handler below adds "Immediate".
		showPanel(new FTAcntVrfcn(), "Account Verification");
	}

	void mitFTAcntVrfcnRltm_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTAcntVrfcnRltm(), "Account Verification Immediate");
	}

	void mitFTCDIReport_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTCdiReport(), "CDI Transaction Report");
	}

	void mitFTVetReport_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new FTVetReports(), "Electronic Vet Reports");
	}

	/**
	 * Unlike the other panels, this view is built with the main frame passed in, so parent must
	 * already be set when the item is selected.
	 */
	void mitCUPL_actionPerformed(ActionEvent e) {
		forceRefresh();
		showPanel(new BatchSelectionView(parent), "Cash Upload");
	}

	void mitFTManagePayAlerts_actionPerformed(ActionEvent e) {
		forceRefresh();
		// Using the constant keeps this title identical to the item's label.
		showPanel(new FTPayAlert(), LBL_MANAGE_PAY_ALERT);
	}

	/**
	 * Same refresh as in BebCashMan: the frame is invalidated and revalidated, then painted
	 * synchronously. A null result from getGraphics reaches paint without any check.
	 */
	protected void forceRefresh() {
		// invalidate marks the frame's layout stale so that validate actually re-lays it out;
		// validate on its own skips a container that is already marked valid.
		parent.invalidate();
		parent.validate();
		java.awt.Graphics g = parent.getGraphics();
		parent.paint(g);
		if (g != null) {
			// getGraphics returns a new context owned by the caller, so it is disposed here once
			// painting is done.
			g.dispose();
		}

	}

}
