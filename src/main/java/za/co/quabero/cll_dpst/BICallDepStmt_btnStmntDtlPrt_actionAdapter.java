/*
 * Action listener that passes every event it receives, unchanged, to
 * btnStmntDtlPrt_actionPerformed on the BICallDepStmt instance given to its constructor.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BICallDepStmt_btnStmntDtlPrt_actionAdapter
  implements ActionListener
{

  BICallDepStmt adaptee;

  BICallDepStmt_btnStmntDtlPrt_actionAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent actionEvent)
  {
    adaptee.btnStmntDtlPrt_actionPerformed(actionEvent);
  }
}
