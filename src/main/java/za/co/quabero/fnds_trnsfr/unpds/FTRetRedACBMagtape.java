package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.CardLayout;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BoxLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * <p><b>Description:</b><br>
 * ACB Magtapes Multi-Panel. </p>
 */
public class FTRetRedACBMagtape extends SBPanel {

	/**
	 * Each value starts as an empty String rather than null, so reading it before it is set gives
	 * an empty String.
	 */
	private Vector vSelection = new Vector();
	private boolean bMovement = false;
	String strAccountNo = new String();
	String strDispAccount = new String();
	String strBranchId = new String();
	String strBranchName = new String();
	String allFromDate = new String();
	String allToDate = new String();
    String nomFromDate = new String();
    String nomToDate = new String();
	String strMACBUser = new String();
	String strMActionDate = new String();
	String strAccount = new String();
	String dateType = new String();
	/**
	 * "N" by default; setRedirect documents the values N and Y.
	 */
	String redirect = new String("N");
	String acbCode = new String("");
	String acbRed = new String("");
    SBParams sbp;

	SBXYLayout xylThis = new SBXYLayout();
	SBBevelPanel bvpACBMagtapeCards = new SBBevelPanel();
	CardLayout crdCards = new CardLayout();

    /**
     * The cards are built with this panel as their owner, during field initialisation and before
     * the constructor body runs.
     */
    FTRetRedACBDetails bvpDetails = new FTRetRedACBDetails(this);
	FTRetRedACBDisplay bvpDisplay = new FTRetRedACBDisplay(this);
    FTRetRedACBSelection bvpSelection = new FTRetRedACBSelection(this);
	FTRetRedACBMovement bvpMovement = new FTRetRedACBMovement(this);

	/**
	 * <p><b>Description:</b><br>
	 * Builds the panel and its cards.</p>
	 */
	public FTRetRedACBMagtape() {
	    try {
		    jbInit();
	    } catch (Exception e) {
		    e.printStackTrace();
	    }
	}

	/**
	 * <p><b>Description:</b><br>
	 * Instantiates the <B>Panel.</b></p>
	 *
	 * @exception Exception
	 */
	public void jbInit() throws Exception {
		// The card names used here must match the strings passed to crdCards.show in the show*
		// methods, or the card will not switch.
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		this.add(bvpACBMagtapeCards);
		bvpACBMagtapeCards.setForeground(SystemColor.control);
		bvpACBMagtapeCards.setLayout(crdCards);
		bvpACBMagtapeCards.add(bvpDisplay, "bvpDisplay");
		bvpACBMagtapeCards.add(bvpDetails, "bvpDetails");
		bvpACBMagtapeCards.add(bvpSelection, "bvpSelection");
		bvpACBMagtapeCards.add(bvpMovement, "bvpMovement");
		// The date type is set before the first card is shown, so the Selection card starts with
		// "R".
		setDateType("R");
		showSelectionCard();
	}

	/**
	 * <p><b>Description:</b><br>
	 * Show the Selection Card.</p>
	 *
	 */
	void showSelectionCard() {
		crdCards.show(bvpACBMagtapeCards, "bvpSelection");
	}

	/**
	 * <p><b>Description:</b><br>
	 * Show the Display Card.</p>
	 *
	 */
	void showDisplayCard() {
		crdCards.show(bvpACBMagtapeCards, "bvpDisplay");
	}

	/**
	 * <p><b>Description:</b><br>
	 * Show the Details Card.</p>
	 *
	 */
	void showDetailsCard(boolean isRefresh) {
		// On refresh, the Details card is shown only if getRecords() returns true; otherwise the
		// current card stays.
		bvpDetails.setRefresh(isRefresh);
		if (isRefresh) {
			// Only change to the Details Card if records were retrieved
			if (bvpDetails.getRecords())
				crdCards.show(bvpACBMagtapeCards, "bvpDetails");
		} else {
			// Fresh load
			crdCards.show(bvpACBMagtapeCards, "bvpDetails");
		}
	}

	/**
	 * <p><b>Description:</b><br>
	 * Show the Movement Card.</p>
	 *
	 */
	void showMovementCard(boolean isRefresh) {
		// Sets the refresh flag on the Details card, not the Movement card, although the records
		// checked below come from bvpMovement.
		bvpDetails.setRefresh(isRefresh);
		if (isRefresh) {
			// Only change to the Movement Card if records were retrieved
			if (bvpMovement.getRecords())
				crdCards.show(bvpACBMagtapeCards, "bvpMovement");
		} else {
			// Fresh load
			crdCards.show(bvpACBMagtapeCards, "bvpMovement");
		}
	}

	/**
	 * <p><b>Description:</b><br>
	 * Set the redirect flag.</p>
	 *
	 * @param  redirect  A String containing N/Y.
	 * @see    #getRedirect()
	 */
	void setRedirect(String redirect) {
		this.redirect = redirect;
	}

	/**
	 * <p><b>Description:</b><br>
	 * Get the redirect flag.</p>
	 *
	 * @see    #setRedirect( String redirect )
	 */
	String getRedirect() {
		return redirect;
	}

	/**
	 * <p><b>Description:</b><br>
	 * Set the Movement flag.</p>
	 *
	 * @param  bMovement  A boolean indicating a movement occurred.
	 * @see    #getMovement()
	 */
	void setMovement(boolean bMovement) {
		this.bMovement=bMovement;
	}

	/**
	 * <p><b>Description:</b><br>
	 * Get the Movement flag.</p>
	 *
	 * @see    #setMovement(boolean bMovement)
	 */
	boolean getMovement() {
		return bMovement;
	}

	/**
	 * <p><b>Description:</b><br>
	 * Get the Default dates for From and To.</p>
	 *
	 * @return  true if both requests succeeded.
	 */
    boolean getDates() {
		boolean confirm = true;

		// Get the From and To Dates for the general selection
		try {
            // Fixed-width fields: text padded to width (USER-C 5), numbers zero-filled (FROM-DATE
            // "0" to 8 digits, AMOUNT 15).
            sbp = new SBParams();
			sbp.setMessageId("N LIST OF ACB UNPAIDS FOR ALL TRANSACTIONS");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
			sbp.addParam("CALL-TYPE", SBUtils.formatString("X", 0, 1));
			sbp.addParam("REDIRECT", SBUtils.formatString("N", 0, 1));
			sbp.addParam("ACB-CODE", SBUtils.formatString("", 0, 4));
			sbp.addParam("FROM-DATE", SBUtils.formatString("0", 1, 8));
			sbp.addParam("TO-DATE", SBUtils.formatString("0", 1, 8));
			sbp.addParam("NOM-ACCOUNT", SBUtils.formatString("0", 1, 13));
			sbp.addParam("AMOUNT", SBUtils.formatString("0", 1, 15));
			sbp.addParam("FUNCTION", SBUtils.formatString("DEFAULTS", 0, 15));

			// The reply fields are read in order with nextField; changing the read order changes
			// which field lands in which value.
			SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);

			if (!sbd.hasError()) {
	    		try {
		    		allFromDate = sbd.nextField();
			    	allToDate = sbd.nextField();
				} catch (NullPointerException ex) {
					SBException.showError(ex);
					confirm = false;
				}
			} else {
				SBException.showError(sbd.getError());
				confirm = false;
			}
		} catch (Throwable e) {
			throw e;
		}

		// Get the From and To Dates and the account for the nom account selection
		if (confirm) try {
            sbp = new SBParams();
			sbp.setMessageId("N LIST OF ACB UNPAIDS FOR ALL TRANSACTIONS");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
			sbp.addParam("CALL-TYPE", SBUtils.formatString("X", 0, 1));
			sbp.addParam("REDIRECT", SBUtils.formatString("N", 0, 1));
			sbp.addParam("ACB-CODE", SBUtils.formatString("", 0, 4));
			sbp.addParam("FROM-DATE", SBUtils.formatString("0", 1, 8));
			sbp.addParam("TO-DATE", SBUtils.formatString("0", 1, 8));
			sbp.addParam("NOM-ACCOUNT", SBUtils.formatString("0", 1, 13));
			sbp.addParam("AMOUNT", SBUtils.formatString("0", 1, 15));
			sbp.addParam("FUNCTION", SBUtils.formatString("DEFAULTS", 0, 15));

			SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);

			if (!sbd.hasError()) {
	    		try {
		    		nomFromDate = sbd.nextField();
			    	nomToDate = sbd.nextField();
			    	strAccount = sbd.nextField();
				} catch (NullPointerException ex) {
					SBException.showError(ex);
					confirm = false;
				}
			} else {
				// As with the first request, the error is shown to the user and the method returns
				// false.
				SBException.showError(sbd.getError());
				confirm = false;
			}
		} catch (Throwable e) {
			throw e;
		}
		return confirm;
	}

	/**
	 * <p><b>Description:</b><br>
	 * Set the selection vector.</p>
	 *
	 * @param  vSelection A Vector containing the user's selection.
	 * @see    #getVectorSelection()
	 */
	public void setVectorSelection(Vector vSelection) {
		// Keeps the caller's Vector itself, not a copy, so later changes to it by the caller show
		// up here.
		this.vSelection = vSelection;
	}

	/**
	 * <p><b>Description:</b><br>
	 * Get the selection vector.</p>
	 *
	 * @return  A Vector containing the user's selection.
	 * @see    #setVectorSelection(Vector vSelection)
	 */
	public Vector getVectorSelection() {
		return vSelection;
	}

	void this_componentShown(ComponentEvent e) {
	}

	public void setDateType(String dateType) {
	    this.dateType = dateType;
	}

	public String getDateType() {
		return dateType;
	}

	public void setAcbCode(String acbCode) {
	    this.acbCode = acbCode;
	}

	public String getAcbCode() {
		return acbCode;
	}

    public void setAcbRed(String acbRed) {
	    this.acbRed = acbRed;
	}

	public String getAcbRed() {
		return acbRed;
	}
}
