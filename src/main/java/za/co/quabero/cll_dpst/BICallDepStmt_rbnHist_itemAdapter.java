/*
 * Item listener that passes every state change, unchanged, to rbnHist_itemStateChanged on the
 * BICallDepStmt instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BICallDepStmt_rbnHist_itemAdapter
  implements ItemListener
{

  BICallDepStmt adaptee;

  BICallDepStmt_rbnHist_itemAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent itemEvent)
  {
    adaptee.rbnHist_itemStateChanged(itemEvent);
  }
}
