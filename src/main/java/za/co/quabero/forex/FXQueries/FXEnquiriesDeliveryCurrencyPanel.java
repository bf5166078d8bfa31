/*
 * Builds a bordered currency filter: a group box holding a label, a currency drop-down and a
 * delivery-amount panel that FXEnquiriesFactory makes from the same FXMainFilter. Any item change
 * in the drop-down sets a changed flag, and readFilters copies the chosen currency into the shared
 * filter as ccy1 and clears that flag. loadComboBoxes puts a blank entry first, and readFilters
 * treats that entry as "no currency". readFilters calls equals on the current selection, so it
 * expects the list to have been loaded first.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;

/**
 * Title:        FXEnquiriesDeliveryCurrencyPanel
 * Description:  Currency filter panel containing a currency drop-down and delivery amount panel
 */

public class FXEnquiriesDeliveryCurrencyPanel extends SBBevelPanel implements FXEnquiriesInterface {
  XYLayout xYLayout1 = new XYLayout();
  SBGroupBox grbDelCurrency = new SBGroupBox();
  SBComboBox chcCurrencyList1 = new SBComboBox();
  FXEnquiriesDeliveryAmountPanel bvpDeliveryAmount;
  XYLayout xYLayout2 = new XYLayout();
  SBLabel lblCurrency = new SBLabel("Original Contract Principle Currency");
  /**
   * Set by the drop-down's item listener and cleared only by readFilters, so isChanged tells
   * whether the currency was touched since the filter was last read.
   */
  protected boolean bChange = false;

  /**
   * Shared with the delivery amount panel, which receives the same object; readFilters writes into
   * it instead of keeping a local copy.
   */
  private FXMainFilter highLevelFilter = null;

  public FXEnquiriesDeliveryCurrencyPanel(FXMainFilter highLevelFilter) {
    this.highLevelFilter = (FXMainFilter)highLevelFilter;

    //try to initialize GUI
    try {
      // A failure while building the GUI is only printed, so the panel is still constructed,
      // possibly without some of its children.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {

    // Made here and not in a field initializer because the factory needs highLevelFilter, which is
    // only set in the constructor just before jbInit runs.
    bvpDeliveryAmount = (FXEnquiriesDeliveryAmountPanel) FXEnquiriesFactory.createDeliveryAmountPanel(highLevelFilter);

    xYLayout1.setHeight(244);
    xYLayout1.setWidth(375);

    this.setLayout(xYLayout1);

    grbDelCurrency.setLayout(xYLayout2);
    grbDelCurrency.setLabel("Currency");
    chcCurrencyList1.setActionCommand("chcCurrencyList1");
    chcCurrencyList1.addItemListener(new FXCurrencyItemStateChangedListener());

    this.add(grbDelCurrency, new XYConstraints(6, 4, 360, 143));
    grbDelCurrency.add(lblCurrency, new XYConstraints(34, 1, 217, 20));
    grbDelCurrency.add(chcCurrencyList1, new XYConstraints(252, 1, 54, 20));
    grbDelCurrency.add(bvpDeliveryAmount, new XYConstraints(5, 11, -1, 101));
  }

  public FXEnquiriesDeliveryAmountPanel getDeliveryAmount() {
    return bvpDeliveryAmount;
  }


  public boolean isChanged() {
    return bChange;
  }

  public void retrieve(FXQueryFilter filterIn) {
  }

  /**
   * Writes the selection into the filter, with the blank entry becoming an empty ccy1, and then
   * resets the changed flag.
   */
  public void readFilters() {
    //a blank selection means no currency filter
    if(!chcCurrencyList1.getSelectedItem().equals(" "))
      ((FXMainFilter)highLevelFilter).setccy1((String)chcCurrencyList1.getSelectedItem());
    else
      ((FXMainFilter)highLevelFilter).setccy1("");

    //set changed flag to false
    bChange = false;
  }

  public void loadComboBoxes(Vector v) {
    //load the currencies
    chcCurrencyList1.addItem(" ");
    // The blank entry goes in first, so it is the item that readFilters maps to an empty currency.
    chcCurrencyList1.addItem(v);
  }

  class FXCurrencyItemStateChangedListener implements java.awt.event.ItemListener {
     /**
      * Fires on both selection and deselection, so one change of currency can set the flag twice;
      * it stays a plain true either way.
      */
     public void itemStateChanged(ItemEvent e) {
      bChange = true;
    }
  }
}
