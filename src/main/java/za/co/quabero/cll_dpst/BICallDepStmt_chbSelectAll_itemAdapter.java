/*
 * Item listener that passes every state change it receives, unchanged, to
 * chbSelectAll_itemStateChanged on the BICallDepStmt instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BICallDepStmt_chbSelectAll_itemAdapter
  implements ItemListener
{

    BICallDepStmt adaptee;

    BICallDepStmt_chbSelectAll_itemAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }

    public void itemStateChanged(ItemEvent itemEvent)
  {
    adaptee.chbSelectAll_itemStateChanged(itemEvent);
  }
}
