/*
 * Results card of the CDI transaction report. The owner's setters store the chosen CDI code, name
 * and dates. Each time the card is shown, its handler sends a payment-history request for that one
 * code and loads the reply into the owner's shared selection table, which the grid displays.
 * Because the fetch reads the stored fields, the setters must run before the card is shown.
 * Search, print and export all work from the grid as last loaded, and both the request and the
 * print header treat an empty to date as the from date.
 */
package za.co.quabero.fnds_trnsfr.cdi_report;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * CDI Transaction Report : results. Lists the payments made to the CDI chosen on FTCdiSelection
 * between the two dates, in the report's selection table, for search, print and export.
 */
public class FTCdiDetails extends SBPanel {
	/**
	 * Owns the shared table tdsSelection that this card fills and binds. It is also handed that
	 * table through setDataSet after every load.
	 */
	private FTCdiReport owner;
	/**
	 * These start empty so the label, the request and the print header work before any setter is
	 * called. They are set again for each run of the report.
	 */
	private String cdiCode = "";
	private String cdiName = "";
	private String fromDate = "";
	private String toDate = "";

	SBLabel lblCdiDetails = new SBLabel();
	SBDisplayGrid grcCdiDetails = new SBDisplayGrid();
	SBButton btnCredDetSearch = new SBButton();
	SBButton btnCredDetPrint = new SBButton();
	SBButton btnCredDetExport = new SBButton();
	SBButton btnCredDetHelp = new SBButton();

	/**
	 * Exceptions from building the layout are printed, not thrown.
	 */
	public FTCdiDetails(FTCdiReport owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		// Registers the shown listener that calls this_componentShown. The data is therefore
		// fetched again each time this card becomes visible, not once at construction.
		addComponentListener(new FTCdiDetails_this_componentAdapter(this));
		lblCdiDetails.setHorizontalAlignment(SwingConstants.CENTER);
		lblCdiDetails.setFont(new java.awt.Font("Helvetica", java.awt.Font.BOLD, 14));
		lblCdiDetails.setText("CDI Transaction Report");
		grcCdiDetails.setFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN, 12));
		// The grid is read-only and selects whole rows.
		grcCdiDetails.setReadOnly(true);
		grcCdiDetails.setSelectRow(true);
		grcCdiDetails.setShowPopup(false);
		btnCredDetSearch.setText("Search");
		btnCredDetSearch.addActionListener(new FTCdiDetails_btnCredDetSearch_actionAdapter(this));
		btnCredDetPrint.setText("Print");
		btnCredDetPrint.addActionListener(new FTCdiDetails_btnCredDetPrint_actionAdapter(this));
		btnCredDetExport.setText("Export");
		btnCredDetExport.addActionListener(new FTCdiDetails_btnCredDetExport_actionAdapter(this));
		btnCredDetHelp.setText("Help");
		btnCredDetHelp.addActionListener(new FTCdiDetails_btnCredDetHelp_actionAdapter(this));

		JPanel headerPanel = new JPanel();
		headerPanel.add(lblCdiDetails);
		add(headerPanel, BorderLayout.NORTH);
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		centerPanel.add(grcCdiDetails, BorderLayout.CENTER);
		add(centerPanel, BorderLayout.CENTER);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
		buttonPanel.add(Box.createHorizontalGlue());
		// Each button is followed by a 10-pixel gap. Four buttons give four gaps, the last one
		// between Help and the panel's right border.
		SBButton[] buttons = { btnCredDetSearch, btnCredDetPrint, btnCredDetExport, btnCredDetHelp };
		for (int i = 0; i < buttons.length; i++) {
			buttonPanel.add(buttons[i]);
			buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		}
		add(buttonPanel, BorderLayout.PAGE_END);
	}

	public void setcdiCode(String cdiCode) {
		this.cdiCode = cdiCode;
	}

	public void setcdiName(String cdiName) {
		this.cdiName = cdiName;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	/**
	 * Fetches the CDI's payments for the dates each time the results are shown. An empty to date
	 * means the from date only.
	 */
	void this_componentShown(ComponentEvent e) {
		// The header uses the trimmed values, e.g. code "A1  " and name "X" give "CDI Transaction
		// Report - A1 X".
		lblCdiDetails.setText("CDI Transaction Report - " + cdiCode.trim() + " " + cdiName.trim());
		// The owner makes its results table after this card, so the grid is bound here.
		grcCdiDetails.setDataSet(owner.tdsSelection);
		// Same default as the print header: an empty to date sends the from date twice, giving a
		// one-day range.
		String to = toDate.equals("") ? fromDate : toDate;
		Session.showStatusMsg("Retrieving transactions....");
		SBParams sbp = new SBParams();
		sbp.setMessageId("N CDI PAYMENT HISTORY");
		// Widths passed to formatString here are 5 for user ids, 1 for flags, 16 for creditor
		// codes and 8 for dates.
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("DR-CR-IND", SBUtils.formatString("R", 0, 1));
		sbp.addParam("SINGLE", SBUtils.formatString("Y", 0, 1));
		sbp.addParam("TYPE-IND", SBUtils.formatString("2", 0, 1));
		// From and to creditor are both the chosen code, with SINGLE set to Y, so the range covers
		// that one CDI. The same code is also sent as ACNT-NO.
		sbp.addParam("FROM-CRED", SBUtils.formatString(cdiCode, 0, 16));
		sbp.addParam("TO-CRED", SBUtils.formatString(cdiCode, 0, 16));
		sbp.addParam("FROM-DATE", SBUtils.formatString(fromDate, 0, 8));
		sbp.addParam("TO-DATE", SBUtils.formatString(to, 0, 8));
		sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("ACNT-NO", SBUtils.formatString(cdiCode, 0, 16));
		sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
		// The status message set above stays visible until the reply has been handled below.
		SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
		try {
			// Old rows are removed first, so after an error reply the table is left empty instead
			// of showing the previous CDI's payments.
			owner.tdsSelection.deleteAllRows();
			if (data.hasError()) {
				SBException.showError(data.getError());
			} else {
				owner.tdsSelection.setSBData(data, true);
			}
			// Called on both branches, so the owner is handed the table even when it is empty
			// after an error.
			owner.setDataSet(owner.tdsSelection);
		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
		Session.showStatusMsg("");
	}

	void btnCredDetSearch_actionPerformed(ActionEvent e) {
		// The search dialog works over the grid's current rows and is parented to this panel's
		// frame.
		SBSearchGrid cdiSearch = new SBSearchGrid(getParentFrame(), grcCdiDetails);
		cdiSearch.setVisible(true);
	}

	void btnCredDetPrint_actionPerformed(ActionEvent e) {
		SBPrintParams sbh = new SBPrintParams();
		sbh.setOrientation(0);
		sbh.setTITLE("CDI Transaction Report");
		// The four header values are grouped together. The to date shown falls back to the from
		// date, as in the request.
		sbh.startGroup();
		sbh.addParam("CDI Number :", cdiCode);
		sbh.addParam("CDI Name :", cdiName);
		sbh.addParam("Date From :", fromDate);
		sbh.addParam("To :", toDate.equals("") ? fromDate : toDate);
		sbh.endGroup();
		sbh.newLine();
		sbh.addBlankLine(1);
		// Five fixed print widths are added in order: 16, 8, 20, 25 and 18, for 87 in total.
		GridInfo grid = new GridInfo(grcCdiDetails);
		grid.addColWidth(16);
		grid.addColWidth(8);
		grid.addColWidth(20);
		grid.addColWidth(25);
		grid.addColWidth(18);
		sbh.addGRID(grid);
		sbh.addBlankLine(1);
		sbh.setTEXT(" ** END OF REPORT **", 1);
		printFrame pf = new printFrame(sbh, false);
		// pFrame takes a two-level array; here its single row holds the canvas array produced by
		// printFrame.
		PrintCanvas[][] pcFrame = new PrintCanvas[1][];
		pcFrame[0] = (PrintCanvas[]) pf.getCanvas();
		pFrame fr = new pFrame(this, pcFrame, pf.getOrientation(), false);
		fr.setVisible(true);
	}

	void btnCredDetExport_actionPerformed(ActionEvent e) {
		// Unlike print, export takes its widths from the dataset's own columns, so it follows
		// whatever columns the reply produced.
		GridInfo info = new GridInfo(grcCdiDetails);
		// Each column of the list is written at its width.
		for (int i = 0; i < grcCdiDetails.getDataSet().getColumnCount(); i++)
			info.addColWidth(grcCdiDetails.getDataSet().getColumn(i).getWidth());
		new SBExport(getParentFrame(), new ExpRecType(info));
	}

	void btnCredDetHelp_actionPerformed(ActionEvent e) {
		// Opens the same help page as the report's selection card.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "CDI_Selection.html");
	}
}
