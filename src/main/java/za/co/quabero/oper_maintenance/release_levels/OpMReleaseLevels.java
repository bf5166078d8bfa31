/*
 * Hosts two cards in one bevel panel under a CardLayout: an operator selection panel and a release
 * levels modify panel. Each card is built the first time it is shown and asked for host
 * information on every show. Both cards are constructed with this object, which holds the selected
 * operator vector passed through OpMPanelManager. The constructor lays out the panel and then
 * opens the selection card.
 */
package za.co.quabero.oper_maintenance.release_levels;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.util.Vector;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.oper_maintenance.OpMPanelManager;
import za.co.quabero.oper_maintenance.OpMSelectOperator;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

public class OpMReleaseLevels extends SBPanel
    implements OpMPanelManager {

  // vars for card containers
  private boolean initSelection = true;
  /**
   * Each flag stays true until its card has been built and added; the show methods then clear it,
   * so a card is never added twice under the same name.
   */
  private boolean initModify = true;

  // vector for selected operators
  private Vector selectedOperators;

  // construct the components
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBBevelPanel bvpOpMReleaseLevels = new SBBevelPanel();
  CardLayout crdlReleaseLevels = new CardLayout();
  OpMSelectOperator bvpSelection;
  OpMReleaseLevelsModify bvpModify;

  // constructor
  public OpMReleaseLevels() {
    try {
      jbInit();
      // Opens on the selection card right after layout; an exception from either step is only
      // printed, leaving the panel as far as it got.
      showOpMSelectOperator(this);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  // init component
  public void jbInit() throws Exception {

    // set panel layout
    bvpOpMReleaseLevels.setLayout(crdlReleaseLevels);
    setLayout(new BorderLayout());
    // Added with no constraint, so BorderLayout puts the bevel panel in the center, where it fills
    // the whole panel.
    add(bvpOpMReleaseLevels);

    // set statusbar message
    Session.showStatusMsg("Processing request...");

  }

  // show method for select operator card
  public void showOpMSelectOperator(Component thisComponent) {
    // Only the first call creates the card; later calls reuse the same instance, so its state
    // survives switching between cards.
    if (initSelection) {
      bvpSelection = new OpMSelectOperator(this);
      bvpOpMReleaseLevels.add(bvpSelection, "bvpSelection");
      initSelection = false;
    }

    // Host information is fetched on every show, not just at creation, before the card is brought
    // to the front.
    bvpSelection.getHostInformation();
    // The name must match the one used when the card was added, or CardLayout shows nothing new.
    crdlReleaseLevels.show(bvpOpMReleaseLevels, "bvpSelection");
  }

  // show method for modify container
  public void showOpMModifyPanel(Component thisComponent) {
    // Same lazy, one-time creation as the selection card, keyed on its own flag.
    if (initModify) {
      bvpModify = new OpMReleaseLevelsModify(this);
      bvpOpMReleaseLevels.add(bvpModify, "bvpModify");
      initModify = false;
    }

    bvpModify.getHostInformation();
    crdlReleaseLevels.show(bvpOpMReleaseLevels, "bvpModify");
  }

  // implementation of OpMPanelManager interface ..............................

  public void setSelectedOperators(Vector selectedOps) {
    // Keeps the caller's vector reference without copying; null is stored and later returned as
    // is.
    selectedOperators = selectedOps;
  }

  public Vector getSelectedOperators() {
    return selectedOperators;
  }

}
