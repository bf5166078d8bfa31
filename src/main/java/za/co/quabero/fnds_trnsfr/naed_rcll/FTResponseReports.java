/*
 * Stacks the enquiry, transaction detail and selection panels as cards and holds the state they
 * share: the chosen code, the from and to dates, and a selection vector. It starts on the
 * selection card. The selection card fills the code and dates, then calls showEnquiryCard, which
 * with refresh switches only after the enquiry card loads its records. getDates asks the host for
 * default dates and stores them in fromDate and toDate.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.CardLayout;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BoxLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class FTResponseReports extends SBPanel {

	private Vector		vSelection 	= new Vector();
	/**
	 * The empty string is the marker the selection card checks to decide whether defaults still
	 * have to be loaded.
	 */
	String				fromDate	= new String();
	String				toDate		= new String();
	String				coyCode		= new String("");
	/**
	 * Replaced by a new parameter set on each getDates call.
	 */
	SBParams 			sbp;
	SBXYLayout 			xylThis = new SBXYLayout();
	SBBevelPanel 		bvpRecallReportCards = new SBBevelPanel();
	CardLayout 			crdCards = new CardLayout();

	/**
	 * Field initializers run in declaration order, so fromDate, toDate and coyCode already exist
	 * when each card receives this; jbInit has not run yet at that point.
	 */
	FTResponseEnquiry 		bvpEnquiry = new FTResponseEnquiry(this);
	FTResponseTransDetails 	bvpDetails = new FTResponseTransDetails(this);
	FTResponseReportSelection	 	bvpSelection = new FTResponseReportSelection(this);

	public FTResponseReports() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		addComponentListener(new FTResponseReports_this_componentAdapter(this));
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		add(bvpRecallReportCards);
		bvpRecallReportCards.setForeground(SystemColor.control);
		bvpRecallReportCards.setLayout(crdCards);
		bvpRecallReportCards.add(bvpEnquiry, "bvpEnquiry");
		bvpRecallReportCards.add(bvpDetails, "bvpDetails");
		bvpRecallReportCards.add(bvpSelection, "bvpSelection");
		// The selection card is shown first, because the other cards need the code and dates it
		// supplies.
		showSelectionCard();
	}

	void showSelectionCard() { crdCards.show(bvpRecallReportCards, "bvpSelection"); }

	void showTransDetailCard() { crdCards.show(bvpRecallReportCards, "bvpDetails"); }

	/**
	 * The flag is always passed on to the enquiry card; with refresh false, the card is shown
	 * straight away with whatever it already holds.
	 */
	void showEnquiryCard(boolean refresh) {
		bvpEnquiry.setRefresh(refresh);

		if( refresh ) {
			if( bvpEnquiry.getRecords() ) crdCards.show(bvpRecallReportCards, "bvpEnquiry");
		} else crdCards.show(bvpRecallReportCards, "bvpEnquiry");
	}

	void this_componentShown(ComponentEvent e) {

	}

	/**
	 * Stores the caller's Vector itself, so the caller and this panel share one list.
	 */
	public void setVectorSelection(Vector vSelection) { this.vSelection = vSelection; }

	public Vector getVectorSelection() { return vSelection; }

	/**
	  * Fetches the default to/from dates from the mothership.
	  */
	boolean getDates() {
		System.out.println("getDates");
		boolean	success = true;
		SBWaitCursor cursor = new SBWaitCursor(this);
		try {
			sbp	= new	SBParams();
			// FUNCTION is DEFAULTS, and the date and ISN parameters are sent as 0 through
			// formatString.
			sbp.setMessageId("N LIST OF TRANSACTION DETAILS FOR VET UNPAIDS");
			sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("EOF",SBUtils.formatString("N", 0, 1));
			sbp.addParam("FROM-DATE",SBUtils.formatString("0", 1, 8));
			sbp.addParam("TO-DATE",SBUtils.formatString("0", 1, 8));
			sbp.addParam("USER-C2",SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("SUB-SYSTEM",SBUtils.formatString("NAED", 0, 4));
			sbp.addParam("STRIP-DATE",SBUtils.formatString("0", 1, 8));
			sbp.addParam("FUNCTION",SBUtils.formatString("DEFAULTS", 0, 15));
			sbp.addParam("ISN",SBUtils.formatString("0", 1, 10));
			sbp.addParam("SUB-SYSTEM2",SBUtils.formatString("SSVS", 0, 4));

			//Now we get the data...
			SBData sbData = null;
			sbData = BebSession.getSBOrbClient(sbp).getData(sbp);
			if(!sbData.hasError()) {
				try {
					// The first two fields of the reply, in that order, become the from and to
					// dates.
					fromDate = sbData.nextField();
					toDate = sbData.nextField();
				} catch (NullPointerException ex) {
					SBException.showError(ex);
					success = false;
				}
			} else {
				SBException.showError(sbData.getError());
				success = false;
			}
		} finally {
			// Reset in finally so the wait cursor is cleared even when the host call throws.
			cursor.reset();
		}
		return success;
	}
	void setCoyCode(String code) {	coyCode = code; }
	String getCoyCode () { return coyCode; }
}
