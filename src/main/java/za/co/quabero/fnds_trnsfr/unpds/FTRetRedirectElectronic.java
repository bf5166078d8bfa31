/*
 * Hosts six card panels for electronic unpaid items in one CardLayout and switches between them by
 * the names they were added under. Each card panel is built with a reference to this panel, and
 * the selection criteria (date type, pay type, company code, redirect flag and type, selection
 * vector) are kept here behind setters and getters. getDates asks the host for default from and to
 * dates and stores them in fromDate and toDate. The details cards can reload their records before
 * they are shown, and they are only shown if that reload succeeds.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.CardLayout;
import java.awt.SystemColor;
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

public class FTRetRedirectElectronic extends SBPanel
{
  private Vector vSelection = new Vector();
  /**
   * fromDate and toDate start empty and are filled only by getDates, from the first two fields of
   * a host reply that has no error.
   */
  String fromDate = new String();
  String toDate = new String();
  String dateType = new String("R");
  String payType = new String("SSVS");
  String coyCode = new String(" ");
  String redirect = new String("N");
  String redirectType = new String("SSVS");
  /**
   * Compared case-insensitively with "Y" in showNADODetailsCard(boolean); with the empty default,
   * a refresh routes to the NADO details card rather than the disputes card.
   */
  String strItemiseInd = new String();
  /**
   * Passed unchanged to bvpNADODetails.getRecordsData when the itemise indicator is not "Y"; this
   * class only creates it empty.
   */
  SBData hostResult = new SBData();
  public static final char SB_COLTOKEN = '\u00df';

  Vector dRaw = new Vector();
  SBParams sbp;

  SBXYLayout xylThis = new SBXYLayout();
  SBBevelPanel bvpElectronicCards = new SBBevelPanel();
  CardLayout crdCards = new CardLayout();
  /**
   * The card panels are created as field initialisers, so they exist before the constructor calls
   * jbInit to add them to the layout.
   */
  FTRetRedElectronicDetails bvpDetails = new FTRetRedElectronicDetails(this);
  FTRetRedElectronicDisplay bvpDisplay = new FTRetRedElectronicDisplay(this);
  FTRetRedElectronicNADODisplay bvpNADODisplay = new FTRetRedElectronicNADODisplay(this);
  FTRetRedElectronicSelection bvpSelection = new FTRetRedElectronicSelection(this);
  FTRetRedElectronicNADODetails bvpNADODetails = new FTRetRedElectronicNADODetails(this);
  FTRetRedNAEDORespDispute bvpNAEDODisputes = new FTRetRedNAEDORespDispute(this);

  public FTRetRedirectElectronic()
  {
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      // If jbInit throws, the stack trace is printed and the panel keeps whatever cards were added
      // before the failure.
      e.printStackTrace();
    }
  }
  public void jbInit() throws Exception
  {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    // set card layout for  unpaid payment card panel  items
    this.add(bvpElectronicCards);
    bvpElectronicCards.setForeground(SystemColor.control);
    bvpElectronicCards.setLayout(crdCards);
    // The names given here are the keys the show methods pass to CardLayout.show; a name that
    // matches no added card leaves the visible card unchanged.
    bvpElectronicCards.add(bvpDisplay,"bvpDisplay");
    bvpElectronicCards.add(bvpNADODisplay,"bvpNADODisplay");
    bvpElectronicCards.add(bvpDetails,"bvpDetails");
    bvpElectronicCards.add(bvpNADODetails, "bvpNADODetails");
    bvpElectronicCards.add(bvpSelection,"bvpSelection");
    bvpElectronicCards.add(bvpNAEDODisputes, "bvpNAEDODisputes");
    // Without this call CardLayout would show the first card added, bvpDisplay, so the selection
    // card is forced to the front.
    showSelectionCard();
  }
  void showSelectionCard()
  {
    crdCards.show(bvpElectronicCards,"bvpSelection");
  }
  void showDisplayCard()
  {
    crdCards.show(bvpElectronicCards,"bvpDisplay");
  }
  void showDisplayNADOCard()
  {
    crdCards.show(bvpElectronicCards,"bvpNADODisplay");
  }
  void showNADODetailsCard()
  {
    crdCards.show(bvpElectronicCards, "bvpNADODetails");
  }
  /**
   * With refresh true, the card switches only when bvpDetails.getRecords("DATE") returns true, so
   * a failed load leaves the current card on screen; with false it switches without reloading. The
   * flag is passed to the card first in both cases.
   */
  void showDetailsCard(boolean refresh)
  {
    bvpDetails.setRefresh(refresh);
    if(refresh)
    {
      if(bvpDetails.getRecords("DATE"))
        crdCards.show(bvpElectronicCards,"bvpDetails");
    }
    else
      crdCards.show(bvpElectronicCards,"bvpDetails");
  }
  /**
   * With refresh true and a successful load, itemise "Y" shows the disputes card; any other value
   * hands hostResult to the NADO details card and shows it instead. With refresh false the
   * disputes card is shown at once, whatever the indicator is; the no-argument overload above
   * shows the NADO details card without loading.
   */
  void showNADODetailsCard(boolean refresh)
  {
    bvpNAEDODisputes.setRefresh(refresh);

    if(refresh)
    {
      if(bvpNAEDODisputes.getRecords())
      {
        if(strItemiseInd.equalsIgnoreCase("Y"))
          crdCards.show(bvpElectronicCards, "bvpNAEDODisputes");
        else
        {
          bvpNADODetails.getRecordsData(hostResult);
          crdCards.show(bvpElectronicCards, "bvpNADODetails");
        }
      }
    }
    else
      crdCards.show(bvpElectronicCards, "bvpNAEDODisputes");
  }

  /**
   * The Vector reference is stored as given, so the caller and this panel share one list
   * afterwards.
   */
  public void setVectorSelection(Vector vs) {vSelection = vs;}
  public Vector getVectorSelection() {return vSelection;}
  /**
   * Sends a DEFAULTS request for sub-system SSVS, with zero or blank placeholders for the date and
   * ISN fields. Returns true only when the reply has no error and both fields are read. If the
   * second read throws, fromDate has already been replaced, while toDate keeps its old value.
   */
  boolean getDates()
  {
    boolean acquired = true;
  try{
    sbp = new SBParams();
    sbp.setMessageId("N LIST OF TRANSACTION DETAILS FOR ELECTRONIC UNPAIDS");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
    sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
    sbp.addParam("FROM-DATE",SBUtils.formatString("0", 1, 8));
    sbp.addParam("TO-DATE", SBUtils.formatString("0", 1, 8));
    sbp.addParam("DATE-TYPE", SBUtils.formatString(" ", 0, 1));
    sbp.addParam("REDIRECT", SBUtils.formatString("N", 0, 1));
    sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(),0,5));
    sbp.addParam("SUB-SYSTEM", SBUtils.formatString("SSVS",0,4));
    sbp.addParam("STRIP-DATE", SBUtils.formatString("0", 1, 8));
    sbp.addParam("FUNCTION", SBUtils.formatString("DEFAULTS", 0, 15));
    sbp.addParam("ISN", SBUtils.formatString("0", 1, 10));
    sbp.addParam("SUB-SYSTEM2", SBUtils.formatString("SSVS",0,4));

    SBData orbData = BebSession.getSBOrbClient(sbp).getData(sbp);

    if (!orbData.hasError())
    {
      try
      {
        // The reply fields are read in order: the first is taken as the from date and the second
        // as the to date.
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
      // A host error shows a dialog and leaves both date fields unchanged.
      SBException.showError(orbData.getError());
      acquired = false;
    }
  }
  finally
  {
  }
    return acquired;
  }


  void setRedirect(String redirect)
  {
    this.redirect = redirect;
  }
  String getRedirect()
  {
    return redirect;
  }
  void setRedirectType(String redirectType)
  {
    this.redirectType = redirectType;
  }
  String getRedirectType()
  {
    return redirectType;
  }
  void setDateType(String dateType)
  {
    this.dateType = dateType;
  }
  void setPayType(String payType)
  {
    this.payType = payType;
  }
  void setCoyCode(String coyCode)
  {
    this.coyCode = coyCode;
  }
  String getDateType()
  {
    return dateType;
  }
  String getPayType()
  {
    return payType;
  }
  String getCoyCode()
  {
    return coyCode;
  }
}
