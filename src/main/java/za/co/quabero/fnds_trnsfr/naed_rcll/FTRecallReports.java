/*
 * Hosts the NAEDO recall screens as four cards in one CardLayout (display, details, selection,
 * batch status) and starts on the selection card. It also holds the state the cards share: the
 * chosen code and the From/To dates, which the selection card writes, and a selection Vector with
 * accessors. getDates fetches default dates from the host into fromDate and toDate for the
 * selection card to show.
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

public class FTRecallReports extends SBPanel {

	/**
	 * The getter and setter pass this reference through directly.
	 */
	private Vector vSelection = new Vector();
	/**
	 * Stays empty until getDates succeeds or Display is pressed; the selection card treats an
	 * empty fromDate as the cue to load defaults.
	 */
	String fromDate = new String();
	String toDate = new String();
	String coyCode = new String("");
	SBParams sbp;

	SBXYLayout xylThis = new SBXYLayout();
	SBBevelPanel bvpRecallReportCards = new SBBevelPanel();
	CardLayout crdCards = new CardLayout();

	/**
	 * Each card is built during field initialisation with this passed in, before the constructor
	 * body runs. The date and code fields are declared above, so they are already set when the
	 * cards' constructors run.
	 */
	FTRecallReportDetails  bvpDetails = new FTRecallReportDetails(this);
	FTRecallReportDisplay bvpDisplay = new FTRecallReportDisplay(this);
	FTRecallReportSelection bvpSelection = new FTRecallReportSelection(this);
	FTRecallReportBatchStatus bvpBatchSts = new FTRecallReportBatchStatus(this);

	public FTRecallReports() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//Component initialization
	public void jbInit() throws Exception  {
		this.addComponentListener(new FTRecallReports_this_componentAdapter(this));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(bvpRecallReportCards);
		bvpRecallReportCards.setForeground( SystemColor.control );
		bvpRecallReportCards.setLayout( crdCards );
		// These card names must match the strings passed to crdCards.show below.
		bvpRecallReportCards.add( bvpDisplay, "bvpDisplay"  );
		bvpRecallReportCards.add( bvpDetails, "bvpDetails" );
		bvpRecallReportCards.add( bvpSelection, "bvpSelection" );
		bvpRecallReportCards.add( bvpBatchSts, "bvpBatchSts" );
		showSelectionCard();
	}

	void showSelectionCard() {
		crdCards.show(bvpRecallReportCards, "bvpSelection");
	}

	void showDisplayCard() {
		crdCards.show(bvpRecallReportCards, "bvpDisplay");
	}

	void showDetailsCard(boolean refresh) {
		crdCards.show(bvpRecallReportCards, "bvpDetails");
	}

	/**
	 * With refresh true, the card switches only when bvpBatchSts.getRecords() returns true;
	 * otherwise the current card stays. With refresh false, it switches at once.
	 */
	void showBatchStsCard(boolean refresh) {
		bvpBatchSts.setRefresh(refresh);
		if (refresh) {
			if (bvpBatchSts.getRecords()) {
				crdCards.show(bvpRecallReportCards, "bvpBatchSts");
			}
		} else {
			crdCards.show(bvpRecallReportCards, "bvpBatchSts");
		}
	}

	void this_componentShown(ComponentEvent e) {
	}

	public void setVectorSelection(Vector v) {
		vSelection = v;
	}

	public Vector getVectorSelection() {
		return vSelection;
	}

	/**
	 * Sends a DEFAULTS request for the NAED sub-system with zero dates. On success it reads the
	 * first two returned fields into fromDate and toDate. It returns false and shows an error on a
	 * host error or on a NullPointerException while reading. The wait cursor is reset in finally
	 * on every path.
	 */
	boolean getDates()
	{
	   System.out.println("getDates");
	   boolean				success = true;
	   SBWaitCursor 			cursor 		= new SBWaitCursor(this);

	try
	{
		   sbp = new SBParams();
	       sbp.setMessageId("N LIST OF TRANSACTION DETAILS FOR VET UNPAIDS");
	       sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
	       sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	       sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
	       sbp.addParam("FROM-DATE", SBUtils.formatString("0", 1, 8));
	       sbp.addParam("TO-DATE", SBUtils.formatString("0", 1, 8));
	       sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
	       sbp.addParam("SUB-SYSTEM", SBUtils.formatString("NAED", 0, 4));
	       sbp.addParam("STRIP-DATE", SBUtils.formatString("0", 1, 8));
	       sbp.addParam("FUNCTION", SBUtils.formatString("DEFAULTS", 0, 15));
	       sbp.addParam("ISN", SBUtils.formatString("0", 1, 10));
	       sbp.addParam("SUB-SYSTEM2", SBUtils.formatString("SSVS", 0, 4));

		   SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);


		   if (!data.hasError())
		   {
				 try
				 {
					 // Field order matters: the first field is the From date and the second the To
					 // date. If the second read fails, fromDate keeps the new value.
					 fromDate  = data.nextField();
					 toDate = data.nextField();
				 }
				 catch(NullPointerException e)
				 {
					SBException.showError(e);
					success = false;
				 }
		   }
		   else
		   {
			  SBException.showError(data.getError());
				 success = false;
		   }
	}
		finally
		{
				cursor.reset();
		}
	return success;
	}

  /**
   * Holds the code chosen on the selection card, which may be "ALL".
   */
  void setCoyCode(String coyCode)
  {
	this.coyCode = coyCode;

  }
  String getCoyCode()
  {
	return coyCode;
  }
}
