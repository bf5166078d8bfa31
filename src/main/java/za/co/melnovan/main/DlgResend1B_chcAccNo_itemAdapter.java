/*
 * Forwards item changes from the account combo box to chcAccNo_itemStateChanged, which reloads
 * statements for the chosen account.
 */
package za.co.melnovan.main;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DlgResend1B_chcAccNo_itemAdapter implements ItemListener {
   DlgResend1B adaptee;

   DlgResend1B_chcAccNo_itemAdapter(DlgResend1B adaptee) {
      this.adaptee = adaptee;
   }

   public void itemStateChanged(ItemEvent event) {
      this.adaptee.chcAccNo_itemStateChanged(event);
   }
}
