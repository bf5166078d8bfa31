/*
 * Checked exception that carries an optional message; it also declares an action handler whose
 * body does nothing.
 */
package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

import java.awt.event.ActionEvent;

class TransferInWrongModeException extends Exception {
    public TransferInWrongModeException() {
        super();
    }

    public TransferInWrongModeException(String descrip) 
    {
        super(descrip);
    }


	public void btnBOP_actionPerformed(ActionEvent event) {
		
	}
}
