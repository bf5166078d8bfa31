/*
 * Forwards each action event from the branch-list dialog's button bar to that dialog's dispatcher.
 */
package za.co.quabero.lookups;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

	class SBDlgBranchList_dlgButtonBar_actionAdapter implements ActionListener {
		  SBDlgBranchList adaptee;
		  SBDlgBranchList_dlgButtonBar_actionAdapter(SBDlgBranchList adaptee) {
		    this.adaptee = adaptee;
		  }
		  public void actionPerformed(ActionEvent e) {
		    // Commands match case-insensitively, and commands that match none are ignored.
		    adaptee.processActionEvent(e);
		  }
		}
