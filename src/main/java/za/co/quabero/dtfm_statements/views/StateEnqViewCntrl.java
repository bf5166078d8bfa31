/*
 * Controller contract for StateEnqView; its Help and Print buttons call these methods.
 */
package za.co.quabero.dtfm_statements.views;

import java.awt.event.ActionEvent;

public interface StateEnqViewCntrl {

	public void helpButtonPressed();
	
	public void printButtonPressed(ActionEvent e);

	public void dataChanged();
	
}
