/*
 * Init and deinit calls that take an int panel mode, plus access to the SBPanel view.
 */
package za.co.quabero.forex.ForexNewDeal;

import za.co.quabero.screens.SBPanel;

public interface FXDealPanelInterface {
  public void initPanel(int panelMode);
  public void deInitPanel(int panelMode);
  public SBPanel getView();

}
