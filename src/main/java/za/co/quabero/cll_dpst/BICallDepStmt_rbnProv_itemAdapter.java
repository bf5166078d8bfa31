/*
 * Item listener that passes every state change, unchanged, to rbnProv_itemStateChanged on the
 * BICallDepStmt instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BICallDepStmt_rbnProv_itemAdapter
  implements ItemListener
{

    BICallDepStmt adaptee;

    BICallDepStmt_rbnProv_itemAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent itemEvent)
  {
    adaptee.rbnProv_itemStateChanged(itemEvent);
  }
}
