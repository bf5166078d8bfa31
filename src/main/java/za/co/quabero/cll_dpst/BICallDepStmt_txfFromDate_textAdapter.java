/*
 * Document listener that routes insert, remove and attribute-change events alike to
 * txfFromDate_textValueChanged on the BICallDepStmt instance given to its constructor, so every
 * edit of the watched text reaches the same handler.
 */
package za.co.quabero.cll_dpst;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class BICallDepStmt_txfFromDate_textAdapter
  implements DocumentListener
{

    BICallDepStmt adaptee;

    BICallDepStmt_txfFromDate_textAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }

  public void changedUpdate(DocumentEvent event)
  {
    adaptee.txfFromDate_textValueChanged(event);
  }
  public void insertUpdate(DocumentEvent event)
  {
    adaptee.txfFromDate_textValueChanged(event);
  }
  public void removeUpdate(DocumentEvent event)
  {
    adaptee.txfFromDate_textValueChanged(event);
  }
}
