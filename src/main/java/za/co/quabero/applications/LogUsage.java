/*
 * Hosts the Log Usage screens as cards in one CardLayout panel, starting on the selection card.
 * Each show method builds its card on the first call, adds it to bvpMasterCard under a fixed name
 * and clears its own init flag, so later calls reuse the same card and whatever state it holds.
 * Apart from the selection card, a card is brought to the front only when its get method returns
 * true; otherwise the card already showing stays visible. Every card is constructed with this
 * panel as its argument.
 */
package za.co.quabero.applications;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

/* Title:       LogUsage
 * Description: Main card class for Log Usage functionality
 */
public class LogUsage extends SBPanel 
{
  /**
   * One flag per card, true until that card has been created and added. Each show method reads and
   * clears only its own flag, so no card is added twice.
   */
  private boolean initSelect = true;
  private boolean initOprLogDet = true;
  private boolean initOprRelDet = true;
  private boolean initUsrAccMan = true;
  private boolean initUsrCliAdm = true;
  private boolean initUsrFndTfr = true;
  private boolean initUsrCUPL = true;
  private boolean initUsrPayroll = true;
  
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBBevelPanel bvpMasterCard = new SBBevelPanel();
  
  /**
   * Switches the visible card of bvpMasterCard by the name each card was added under, for example
   * "bvpSelect".
   */
  CardLayout crdCards = new CardLayout();
  
  LUSelect bvpSelect;
  LUOprLogDet bvpOprLogDet;
  LUOprRelDet bvpOprRelDet;
  LUUsrAccMan bvpUsrAccMan;
  LUUsrCliAdm bvpUsrCliAdm;
  LUUsrFndTfr bvpUsrFndTfr;
  LUUsrCUPL bvpUsrCUPL;
  LUUsrPayroll bvpUsrPayroll;
  
  String strFromDate = new String();
  String strToDate = new String();
  String strFromTime = new String();
  String strToTime = new String();
  
  /**
   * Exceptions from jbInit are only printed, leaving the panel as far as it got.
   */
  public LogUsage()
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
  
  // Component initialization
  public void jbInit() throws Exception 
  {
    this.bvpMasterCard.setLayout(crdCards);
    this.setLayout(new BorderLayout());
    this.add(bvpMasterCard);
    // The selection card is created before the white-background pass so that pass reaches its
    // panels. Cards added later by the other show methods are not passed through it here.
    this.showSelectCard();
    setAllComponentsToWhiteBg(bvpMasterCard);
  }

  /**
   * Depth-first walk that descends into every container whatever its type, but sets a white
   * background only on JPanel, SBGroupBox, SBRadioButton and SBCheckBox.
   */
  private void setAllComponentsToWhiteBg(Container container) {
      for (Component component : container.getComponents()) {
          if (component instanceof Container) {
              setAllComponentsToWhiteBg((Container) component);
          }
          if (component instanceof JPanel || component instanceof SBGroupBox ||
          		component instanceof SBRadioButton || component instanceof SBCheckBox) {
              component.setBackground(Color.WHITE);
          }
      }
  }
  
  public void showSelectCard() 
  {
    if (initSelect) 
    {
      bvpSelect = new LUSelect(this);
      bvpMasterCard.add(bvpSelect, "bvpSelect");
      this.initSelect = false;
    }
    // Unlike the other show methods, this card is brought forward without any check.
    crdCards.show(bvpMasterCard, "bvpSelect");
  }
  
  public void showOprLogDetCard() 
  {
    if (initOprLogDet) 
    {
      bvpOprLogDet = new LUOprLogDet(this); 
      bvpMasterCard.add(bvpOprLogDet,"bvpOprLogDet");
      initOprLogDet = false;
    }
    // When getOprLogDet returns false, the card is still created and kept but not shown; the next
    // call skips creation and asks again. The other show methods follow the same pattern.
    if (bvpOprLogDet.getOprLogDet())
      crdCards.show(bvpMasterCard,"bvpOprLogDet");
  }

  public void showOprRelDetCard()
  {
    if (initOprRelDet)
    {
      bvpOprRelDet = new LUOprRelDet(this);
      bvpMasterCard.add(bvpOprRelDet,"bvpOprRelDet");
      initOprRelDet = false;
    }
    if (bvpOprRelDet.getOprRelDet())
      crdCards.show(bvpMasterCard,"bvpOprRelDet");
  }

  public void showUsrAccManCard()
  {
    if (initUsrAccMan)
    {
      bvpUsrAccMan = new LUUsrAccMan(this);
      bvpMasterCard.add(bvpUsrAccMan,"bvpUsrAccMan");
      initUsrAccMan = false;
    }
    if (bvpUsrAccMan.getUsrAccMan())
      crdCards.show(bvpMasterCard,"bvpUsrAccMan");

  }

  public void showUsrCliAdmCard()
  {
    if (initUsrCliAdm)
    {
      bvpUsrCliAdm = new LUUsrCliAdm(this);
      bvpMasterCard.add(bvpUsrCliAdm,"bvpUsrCliAdm");
      initUsrCliAdm = false;
    }
    if (bvpUsrCliAdm.getUsrCliAdm())
      crdCards.show(bvpMasterCard,"bvpUsrCliAdm");
  }

  public void showUsrFndTfrCard()
  {
    if (initUsrFndTfr)
    {
      bvpUsrFndTfr = new LUUsrFndTfr(this);
      bvpMasterCard.add(bvpUsrFndTfr,"bvpUsrFndTfr");
      initUsrFndTfr = false;
    }
    if (bvpUsrFndTfr.getUsrFndTfr())
      crdCards.show(bvpMasterCard,"bvpUsrFndTfr");
  }

  public void showUsrCUPLCard()
  {
    if (initUsrCUPL)
    {
      bvpUsrCUPL = new LUUsrCUPL(this);
      bvpMasterCard.add(bvpUsrCUPL,"bvpUsrCUPL");
      initUsrCUPL = false;
    }
    if (bvpUsrCUPL.getUsrCUPL())
      crdCards.show(bvpMasterCard,"bvpUsrCUPL");
  }

  public void showUsrPayrollCard()
  {
    if (initUsrPayroll)
    {
      bvpUsrPayroll = new LUUsrPayroll(this);
      bvpMasterCard.add(bvpUsrPayroll,"bvpUsrPayroll");
      initUsrPayroll = false;
    }
    if (bvpUsrPayroll.getUsrPayroll())
      crdCards.show(bvpMasterCard,"bvpUsrPayroll");
  }

}
