/*
 * Shows the supplied rows in one grid, backed by a new CurrencyModel built with the "Add" action,
 * inside a 600 by 150 panel.
 */
package za.co.quabero.cc.ClientInstructions;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.cc.ccommodel.CurrencyModel;
import za.co.quabero.cc.common.CCGridPanel;

class CurrencyPanel extends JPanel {
  public CurrencyPanel(Vector data) {
    this.setLayout(new BorderLayout());
    this.setSize(600,150);

    CCGridPanel pnlGridPanel = null;

    CurrencyModel currencyModel = new CurrencyModel("Add");
    pnlGridPanel    = new CCGridPanel(currencyModel,currencyModel.getColumns(),true);
    // The grid is a local, so rows load only here; later changes need a new panel.
    pnlGridPanel.populateGrid(data);

    this.add(pnlGridPanel,BorderLayout.CENTER);
  }
}
