package za.co.quabero.SBComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Called when the local timer for progress bar fires 
 * an event.
 *
 */
class SBTimedProgBar_localTimer_actionAdapter implements ActionListener 
{
	SBTimedProgBar adaptee;

	SBTimedProgBar_localTimer_actionAdapter(SBTimedProgBar adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.localTimer_actionPerformed(e);
	}

}
