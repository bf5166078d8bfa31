/*
 * Holds two cards, selection and details, for partial payments in a CardLayout, and opens on the
 * selection card. getDates asks the host for the partial-payments download date range and stores
 * the first two reply fields in fromDate and toDate. A component listener sends every
 * componentShown event to this_componentShown.
 */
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

public class FTRetRedirectPartialPayment extends SBPanel
{
  private Vector vSelection = new Vector();
  String fromDate = new String();
  String toDate = new String();
  String eftsCompCode = new String();

  SBParams sbp;

  SBXYLayout xylThis = new SBXYLayout();
  SBBevelPanel bvpPartialPaymentCards = new SBBevelPanel();
  CardLayout crdCards = new CardLayout();
  FTRetRedPartialPaymentDetails bvpDetails = new FTRetRedPartialPaymentDetails(this);
  FTRetRedPartialPaymentSelection bvpSelection = new FTRetRedPartialPaymentSelection(this);

  public FTRetRedirectPartialPayment()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  public void jbInit() throws Exception
  {
    // Registered before the layout is built, so the first time the panel is shown the event
    // already reaches this_componentShown.
    this.addComponentListener(new FTRetRedirectPartialPayment_this_componentAdapter(this));
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    // set card layout for  partial payment card panel  items
    this.add(bvpPartialPaymentCards);
    bvpPartialPaymentCards.setForeground(SystemColor.control);
    bvpPartialPaymentCards.setLayout(crdCards);
    bvpPartialPaymentCards.add(bvpDetails,"bvpDetails");
    bvpPartialPaymentCards.add(bvpSelection,"bvpSelection");
    // Brings the selection card to the front; otherwise CardLayout would show bvpDetails, the
    // first card added.
    showSelectionCard();
  }
  void showSelectionCard()
  {
    crdCards.show(bvpPartialPaymentCards,"bvpSelection");
  }
  void showDisplayCard()
  {
    crdCards.show(bvpPartialPaymentCards,"bvpDisplay");
  }
  /**
   * With bflag true, the details card appears only if getRecords() succeeds; with false it is
   * shown without reloading. The flag is handed to the card before either branch.
   */
  void showDetailsCard(boolean bflag)
  {
    bvpDetails.setRefresh(bflag);
    if(bflag)
    {
      if(bvpDetails.getRecords())
        crdCards.show(bvpPartialPaymentCards,"bvpDetails");
    }
    else
      crdCards.show(bvpPartialPaymentCards,"bvpDetails");
  }

  /**
   * Called through the adapter each time the panel is shown; the body is empty, so showing the
   * panel does not reload anything.
   */
  void this_componentShown(ComponentEvent e)
  {
  }

  /**
   * The Vector reference is stored as given, so the caller and this panel share one list
   * afterwards.
   */
  public void setVectorSelection(Vector vs) {vSelection = vs;}
  public Vector getVectorSelection() {return vSelection;}

  /**
   * Sends only the user and operator ids. Returns false after showing a dialog if the host reports
   * an error or a field read throws; a failure on the second read leaves fromDate already updated.
   */
  boolean getDates()
  {
    boolean acquired = true;
  try{
    sbp = new SBParams();
    sbp.setMessageId("N GET PARTIAL PAYMENTS DOWNLOAD DATE");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));

    SBData orbData = BebSession.getSBOrbClient(sbp).getData(sbp);

    if (!orbData.hasError())
    {
      try
      {
        fromDate = orbData.nextField();
        toDate = orbData.nextField();
      }
      catch(NullPointerException npe)
      {
        SBException.showError(npe);
        acquired = false;
      }
    }
    else
    {
      SBException.showError(orbData.getError());
      acquired = false;
    }
  }
  finally
  {
  }
    return acquired;
  }
}
