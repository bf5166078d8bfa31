/*
 * Relays window opened and closing events to SBDlgBranchList; other window events keep
 * WindowAdapter's empty defaults.
 */
package za.co.quabero.lookups;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

	class SBDlgBranchList_windowAdapter extends WindowAdapter {
		 SBDlgBranchList adaptee;
		 SBDlgBranchList_windowAdapter(SBDlgBranchList adaptee) {
		    this.adaptee = adaptee;
		 }
		 public void windowOpened(WindowEvent e) {
		 adaptee.windowOpened(e);
		 }
	     public void windowClosing(WindowEvent e) {
		 // Closing only disposes the dialog, so result keeps any value a button set, or 0.
		 adaptee.windowClosing(e);
		 }
	}
