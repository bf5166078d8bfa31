/*
 * Builds a panel that holds three child panels in a card layout and starts on the selection card.
 * The same panel holds the report settings: the date range, pay type, company code and one
 * "Y"/"N"-style valid flag per sub-system. Each child panel is given this panel when it is
 * created, and the panels switch cards through the show methods. getDates sends a DEFAULTS request
 * to the server and reads the reply into the date and flag fields. showDetailsCard shows the
 * details card only when a refresh loads records, or whenever no refresh is asked for.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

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

public class FTVetReports extends SBPanel {
	private Vector vSelection = new Vector();
	String fromDate = new String();
	String toDate = new String();
	/**
	 * Starts as "SSVS" until setPayType replaces it.
	 */
	String payType = new String("SSVS");
	String coyCode = new String("");
	String allTran = new String("N");
	/**
	 * These flags stay "N" until getDates succeeds and overwrites them.
	 */
	String SSVSValid = new String("N");
	String SDPSValid = new String("N");
	String DATEDValid = new String("N");
	String OVERNValid = new String("N");
	String NAEDOValid = new String("N");

	SBParams sbp;
	SBXYLayout xylThis = new SBXYLayout();
	SBBevelPanel bvpVetReportCards = new SBBevelPanel();
	CardLayout crdCards = new CardLayout();

	/**
	 * Field initializers run before the constructor body, so each child panel gets this panel
	 * before jbInit has laid it out.
	 */
	FTVetReportDetails bvpDetails = new FTVetReportDetails(this);

	FTVetReportDisplay bvpDisplay = new FTVetReportDisplay(this);
	FTVetReportSelection bvpSelection = new FTVetReportSelection(this);

	public FTVetReports() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Component initialization
	public void jbInit() throws Exception {
		this.addComponentListener(new FTVetReports_this_componentAdapter(this));
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		add(bvpVetReportCards);
		bvpVetReportCards.setForeground(SystemColor.control);
		bvpVetReportCards.setLayout(crdCards);
		bvpVetReportCards.add(bvpDisplay, "bvpDisplay");
		bvpVetReportCards.add(bvpDetails, "bvpDetails");
		bvpVetReportCards.add(bvpSelection, "bvpSelection");

		// Without this call CardLayout would show the first card added, the display card.
		showSelectionCard();

	}

	void showSelectionCard() {
		crdCards.show(bvpVetReportCards, "bvpSelection");
	}

	void showDisplayCard() {
		crdCards.show(bvpVetReportCards, "bvpDisplay");
	}

	/**
	 * @param refresh
	 *            boolean True means re-load the records
	 */

	void showDetailsCard(boolean refresh) {
		// The refresh flag is passed on before any card switch, whether or not the card is then
		// shown.
		bvpDetails.setRefresh(refresh);

		// If not refresh always show the card
		if (refresh) {
			// If refresh only show the card if records were loaded
			if (bvpDetails.getRecords())
				crdCards.show(bvpVetReportCards, "bvpDetails");
		} else
			crdCards.show(bvpVetReportCards, "bvpDetails");

	}

	// Component listener
	void this_componentShown(ComponentEvent e) {
	}

	/**
	 * Keeps the caller's Vector itself, so later changes to it by the caller show up here.
	 */
	public void setVectorSelection(Vector vSelection) {
		this.vSelection = vSelection;
	}

	public Vector getVectorSelection() {
		return vSelection;
	}

	boolean getDates() {
		boolean okToFlow = true;
		SBData sbd;
		// The wait cursor is reset in the finally block, so it is restored even if the server call
		// throws.
		SBWaitCursor cursor = new SBWaitCursor(this);
		try {
			sbp = new SBParams();
			// All parameters are sent in a fixed order, each padded by SBUtils.formatString; the
			// dates, strip date and ISN go as "0" and FUNCTION as "DEFAULTS".
			sbp.setMessageId("N LIST OF TRANSACTION DETAILS FOR VET UNPAIDS");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0,
					5));
			sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
			sbp.addParam("FROM-DATE", SBUtils.formatString("0", 1, 8));
			sbp.addParam("TO-DATE", SBUtils.formatString("0", 1, 8));
			sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("SUB-SYSTEM", SBUtils.formatString("SSVS", 0, 4));
			sbp.addParam("STRIP-DATE", SBUtils.formatString("0", 1, 8));
			sbp.addParam("FUNCTION", SBUtils.formatString("DEFAULTS", 0, 15));
			sbp.addParam("ISN", SBUtils.formatString("0", 1, 10));
			sbp.addParam("SUB-SYSTEM2", SBUtils.formatString("SSVS", 0, 4));

			sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
			// Data error ?
			if (sbd.hasError()) {
				// Display error message
				SBException.showError(sbd.getError());
				// On a server error the message is shown and all fields keep their earlier values.
				okToFlow = false;
			} else {
				try {
					// The reply is read by position: from date, to date, then the SSVS, OVERN,
					// SDPS, DATED and NAEDO flags, so this order must match the reply.
					this.fromDate = sbd.nextField();
					this.toDate = sbd.nextField();
					this.SSVSValid = sbd.nextField();
					this.OVERNValid = sbd.nextField();
					this.SDPSValid = sbd.nextField();
					this.DATEDValid = sbd.nextField();
					this.NAEDOValid = sbd.nextField();
				} catch (java.lang.NullPointerException NPE) {
					// Fields read before the exception keep their new values, while the rest keep
					// their old ones.
					okToFlow = false;
					SBException.showError(NPE);
				}
			}

		} finally {

			cursor.reset();
		}
		// True only when the server gave no error and all seven fields were read.
		return okToFlow;
	}

	void setCoyCode(String coyCode) {
		this.coyCode = coyCode;
	}

	void setPayType(String pay) {
		this.payType = pay;
	}

	String getPayType() {
		return payType;
	}

	String getCoyCode() {
		return coyCode;
	}

	/**
	 * This class sets allTran only in its initializer, to "N".
	 */
	String getAllTran() {
		return allTran;
	}

}
