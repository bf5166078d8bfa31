/*
 * Forwards every item event, selected or deselected, to checkbox2_itemStateChanged on the
 * CABalExportDlg instance given at construction.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CABalExportDlg_checkbox2_itemAdapter implements ItemListener {
  CABalExportDlg adaptee;

  CABalExportDlg_checkbox2_itemAdapter(CABalExportDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.checkbox2_itemStateChanged(e);
  }
}
