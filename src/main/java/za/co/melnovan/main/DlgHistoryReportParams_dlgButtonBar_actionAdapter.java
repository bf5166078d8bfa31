/*
 * Passes every button bar action event to processActionEvent, which handles Select, Cancel and
 * Help.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgHistoryReportParams_dlgButtonBar_actionAdapter implements ActionListener{
	DlgHistoryReportParams adaptee;

	DlgHistoryReportParams_dlgButtonBar_actionAdapter(DlgHistoryReportParams adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.processActionEvent(e);
	}
}
