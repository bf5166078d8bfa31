/*
 * Action listener that passes every event it receives, unchanged, to
 * btnPreviousAcc_actionPerformed on the BICallDepStmt instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BICallDepStmt_btnPreviousAcc_actionAdapter
  implements ActionListener
{

  BICallDepStmt adaptee;

  BICallDepStmt_btnPreviousAcc_actionAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent actionEvent)
  {
    adaptee.btnPreviousAcc_actionPerformed(actionEvent);
  }
}
