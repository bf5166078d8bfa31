/*
 * Hosts the interest statement screen as a card panel that switches between a selection card and a
 * display card. The selection card is built once and kept. Each call to
 * displayICMInterestStmntDisplay builds a new display for the chosen account, currency and date.
 * Only if that display loads without error does it remove every other card, then add and show the
 * new one.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_intrst_stmnt.view;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.screens.SBPanel;

/*******************************************************************************
 * This is the ICM Interest Statement Module
 ******************************************************************************/
public class ICMInterestStmnt extends SBPanel {

  private String[] account;
  private String[] currency;
  private String fromDate;
  private String toDate;
  String strFormDisplayClass;
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Built with a reference to this panel, and never removed from the cards.
   */
  ICMInterestStmntSelection bvpICMInterestStmntSelection = new
      ICMInterestStmntSelection(this);
  SBBevelPanel bvpICMInterestStmntCards = new SBBevelPanel();
  CardLayout cardLayout1 = new CardLayout();
  XYLayout xYLayout1 = new XYLayout();

  public ICMInterestStmnt() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(new BorderLayout());
    bvpICMInterestStmntCards.setLayout(cardLayout1);
    add(bvpICMInterestStmntCards);
    bvpICMInterestStmntCards.add(bvpICMInterestStmntSelection,
                            "bvpICMInterestStmntSelection");
    // The selection card is shown first, and its Display button gets the focus.
    displayICMInterestStmntSelection();
  }

  /***************************************************************************
   *  Navigation
   *************************************************************************/
  public void displayICMInterestStmntSelection() {
    cardLayout1.show(bvpICMInterestStmntCards, "bvpICMInterestStmntSelection");
    bvpICMInterestStmntSelection.btnDisplay.requestFocus();
  }

  /**
   * Build the ICM Interest Statement and Display it
   * @param acc String
   * @param ccy String
   * @param statementDate String
   */
  public void displayICMInterestStmntDisplay(String acc, String ccy,
                                             String statementDate) {
    ICMInterestStmntDisplay bvpICMInterestStmntDisplay = new
        ICMInterestStmntDisplay(this, acc, ccy, statementDate);
    // On error the old cards stay, so the screen keeps showing what it showed before.
    if (! bvpICMInterestStmntDisplay.hasError) {
      Component[] oldCards = bvpICMInterestStmntCards.getComponents();
      // Removing earlier display cards leaves at most one card under the name
      // "bvpICMInterestStmntDisplay".
      for (int i = 0; i < oldCards.length; i++) {
        if (oldCards[i] != bvpICMInterestStmntSelection) {
          bvpICMInterestStmntCards.remove(oldCards[i]);
        }
      }
      bvpICMInterestStmntCards.add(bvpICMInterestStmntDisplay,
                               "bvpICMInterestStmntDisplay");
      cardLayout1.show(bvpICMInterestStmntCards, "bvpICMInterestStmntDisplay");
    }
  }
}
