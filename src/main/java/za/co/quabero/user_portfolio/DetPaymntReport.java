/*
 * Hosts the detailed transaction payment report screen. It is a card panel holding one selection
 * card, along with the report parameters that card fills in. When the selection card is first
 * built, it calls getDates, which asks the server for the default date range and one Y/N flag per
 * payment type. The card then writes the chosen pay type, code and dates back into these
 * package-visible fields and calls exportDetails. exportDetails passes those fields and the parent
 * frame to ExportDetPaymntReport, so the fields must be set before it runs.
 */
package za.co.quabero.user_portfolio;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.ExportDetPaymntReport;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class DetPaymntReport extends SBPanel {

   /**
    * Only read and written through setVectorSelection and getVectorSelection.
    */
   private Vector vSelection = new Vector();
   String fromDate = new String();
   String toDate = new String();
   String subSystem = new String();
   String acbCode = new String();
   /**
    * Starts as SSVS to match the SSVS radio button, which the selection card selects at start; the
    * card's radio handlers replace it with SSVS, ONED, SDPS, DATE, BEFT or NADO.
    */
   String payType = new String("SSVS");
   /**
    * Holds the code picked in the combo of the selected payment type, set through setCoyCode by
    * the selection card.
    */
   String coyCode = new String("");
   String allTran = new String("N");
   /**
    * Each of these flags starts at N, so every payment type stays disabled on the selection card
    * until getDates reads a Y for it.
    */
   String SSVSValid = new String("N");
   String SDPSValid = new String("N");
   String DATEDValid = new String("N");
   String OVERNValid = new String("N");
   String BEFTValid = new String("N");
   String NADOValid = new String("N");
   SBParams sbp;
   SBXYLayout xylThis = new SBXYLayout();

   SBBevelPanel bvpPaymentReportCards = new SBBevelPanel();
   CardLayout crdCards = new CardLayout();
   /**
    * Built during field initialization, after the String fields above are assigned. Its
    * constructor runs init_screen, which reads fromDate and calls getDates on this panel, so this
    * declaration has to stay below those fields or it would see them still null.
    */
   DetPaymntReportSelection bvpSelection = new DetPaymntReportSelection(this);
   public DetPaymntReport() {
      try {
         jbInit();
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void jbInit() throws Exception {
      this.addComponentListener(new za.co.quabero.user_portfolio.DetPaymntReport_this_componentAdapter(this));
      this.setLayout(new BorderLayout());
      this.add(bvpPaymentReportCards);
      bvpPaymentReportCards.setForeground(SystemColor.control);
      bvpPaymentReportCards.setLayout(crdCards);
      // The card name given here has to match the one showSelectionCard passes to CardLayout.show.
      bvpPaymentReportCards.add(bvpSelection, "bvpSelection");
      showSelectionCard();
   }

   /*******************************************************************************************************
    * showSelectionCard
    *
    *	This method calls the show method of CardLayout for the selection card.
    *******************************************************************************************************/
   void showSelectionCard() {
      crdCards.show(bvpPaymentReportCards, "bvpSelection");
   }

   void exportDetails() {
      try {
		// Copies the selected code and pay type into acbCode and subSystem just before export.
		// fromDate and toDate are not set here, so the caller must assign them first, as the
		// selection card's Export handler does.
		acbCode = this.getCoyCode();
         subSystem = this.getPayType();
		new ExportDetPaymntReport(acbCode,getParentFrame(),subSystem,fromDate,toDate);

      }
      finally { }
   }

   /*******************************************************************************************************
    * this_componentShown
    *******************************************************************************************************/
   void this_componentShown(ComponentEvent e) {
   }

   /*******************************************************************************************************
    * setVectorSelection
    *
    *	Sets the Vector for the select fields.
    *******************************************************************************************************/
   public void setVectorSelection(Vector vSelection) {
      this.vSelection = vSelection;
   }

   /*******************************************************************************************************
    * getVectorSelection
    *
    *	Returns the Vector for the select fields.
    *******************************************************************************************************/
   public Vector getVectorSelection() {
      return vSelection;
   }

   /**
    * Returns true only when the server replied without error and all eight fields were read.
    * Fields are taken in a fixed order: from date, to date, then the SSVS, overnight, SDPS, dated,
    * BEFT and NADO flags, so this order must match the reply. An error reply, or a
    * NullPointerException while reading, is shown to the user and gives false. Fields already read
    * keep their new values.
    */
   boolean getDates() {
      boolean ret = true;
      SBWaitCursor w1 = new SBWaitCursor(this);
      try {
         this.sbp = new SBParams();
         sbp.setMessageId("N LIST OF VALID SUB SYSTEMS");
         sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
         sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
         sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
         SBData dta = BebSession.getSBOrbClient(sbp).getData(sbp);
		 if (!dta.hasError()) {
		 	try {
				fromDate = dta.nextField();
				toDate = dta.nextField();
				SSVSValid = dta.nextField();
				OVERNValid = dta.nextField();
				SDPSValid = dta.nextField();
				DATEDValid = dta.nextField();
				BEFTValid = dta.nextField();
				NADOValid = dta.nextField();

			} 
			catch (NullPointerException fce) {
				SBException.showError(fce);
				ret = false;
			}
		 }
         else {
		 	 SBException.showError(dta.getError());

            ret = false;
         }
        
      }
      finally {
         // Reset in finally so the wait cursor is restored even when the request throws.
         w1.reset();
      }

      return ret;
   }
	void setCoyCode(String sCoyC) {
		this.coyCode = sCoyC;
	}
	void setPayType(String sPayType) {
		this.payType= sPayType;
	}
	String getPayType() {
		return this.payType;
	}	
	String getCoyCode() {
		return this.coyCode;
	}
	String getAllTran() {
		return this.allTran;
	}

}
