package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.Component;
import java.util.Vector;

import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;

/**
 * A Viewable that can be used for Dialogs and can return a code for which button was pressed. 
 */
public interface DialogViewable extends Viewable
{
	
	/**
	 * Implementations return the text shown as the dialog's title.
	 */
	public String getHeading();
	public Vector getResult();
	public SBEasyColumn[] getColumns();
	public Vector columnNames();
	public Component getParentComponent();
	/**
	 * This returns the code that identifies which button closed the dialog.
	 */
	public String getCode();
	
}
