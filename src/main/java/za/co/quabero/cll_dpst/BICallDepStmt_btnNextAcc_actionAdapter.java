/*
 * Action listener that passes every event it receives, unchanged, to btnNextAcc_actionPerformed on
 * the BICallDepStmt instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BICallDepStmt_btnNextAcc_actionAdapter
  implements ActionListener
{

  BICallDepStmt adaptee;

  BICallDepStmt_btnNextAcc_actionAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent actionEvent)
  {
    adaptee.btnNextAcc_actionPerformed(actionEvent);
  }
}
