/*
 * Action listener that passes every event it receives, unchanged, to btnPrint_actionPerformed on
 * the BICallDepStmt instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BICallDepStmt_btnPrint_actionAdapter
  implements ActionListener
{

  BICallDepStmt adaptee;

  BICallDepStmt_btnPrint_actionAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent actionEvent)
  {
    adaptee.btnPrint_actionPerformed(actionEvent);
  }
}
