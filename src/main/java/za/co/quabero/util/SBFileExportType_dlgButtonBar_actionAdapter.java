/*
 * Forwards each action from the export-type dialog's button bar to the dialog's protected
 * processActionEvent, which it can reach because both classes share a package.
 */
package za.co.quabero.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SBFileExportType_dlgButtonBar_actionAdapter implements ActionListener
{
	SBFileExportType adaptee;

	SBFileExportType_dlgButtonBar_actionAdapter(SBFileExportType adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.processActionEvent(e);
	}
}
