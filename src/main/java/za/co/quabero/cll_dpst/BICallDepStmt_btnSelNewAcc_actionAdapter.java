/*
 * Action listener that passes every event it receives, unchanged, to btnSelNewAcc_actionPerformed
 * on the BICallDepStmt instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BICallDepStmt_btnSelNewAcc_actionAdapter
  implements ActionListener
{

  BICallDepStmt adaptee;

  BICallDepStmt_btnSelNewAcc_actionAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent actionEvent)
  {
    adaptee.btnSelNewAcc_actionPerformed(actionEvent);
  }
}
