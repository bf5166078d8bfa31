/*
 * Routes every action event from the branch list's button bar to PnlBranchList.processActionEvent,
 * which chooses the handler by command name.
 */
package za.co.quabero.fnds_trnsfr.brnch_lstg;

import java.awt.event.ActionEvent;

class PnlBranchList_dlgButtonBar_actionAdapter implements java.awt.event.ActionListener {
  PnlBranchList adaptee;

  PnlBranchList_dlgButtonBar_actionAdapter(PnlBranchList adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
