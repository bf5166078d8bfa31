/*
 * Routes all three DocumentListener callbacks (insertions, removals and attribute changes) to the
 * single txfToDate_textValueChanged handler of the BICallDepStmt given at construction, so every
 * edit takes one path.
 */
package za.co.quabero.cll_dpst;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class BICallDepStmt_txfToDate_textAdapter implements DocumentListener
{
  BICallDepStmt adaptee;

  BICallDepStmt_txfToDate_textAdapter (BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }

  public void changedUpdate (DocumentEvent e)
  {
    adaptee.txfToDate_textValueChanged (e);
  }

  public void insertUpdate (DocumentEvent e)
  {
    adaptee.txfToDate_textValueChanged (e);
  }

  public void removeUpdate (DocumentEvent e)
  {
    adaptee.txfToDate_textValueChanged (e);
  }
}
