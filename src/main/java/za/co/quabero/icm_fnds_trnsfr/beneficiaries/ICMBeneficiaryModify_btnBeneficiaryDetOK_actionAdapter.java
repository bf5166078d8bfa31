/*
 * Passes OK or Modify button clicks to the screen's OK handler.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**========================================================================================================================================================================

Procedure 		: 	ICMBeneficiaryModify_btnBeneficiaryDetOK_actionAdapter

Description 	:	btnBeneficiaryDetOK action adapter

===========================================================================================================================================================================*/

class ICMBeneficiaryModify_btnBeneficiaryDetOK_actionAdapter implements ActionListener {
	ICMBeneficiaryModify adaptee;

	ICMBeneficiaryModify_btnBeneficiaryDetOK_actionAdapter(ICMBeneficiaryModify adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The handler validates the whole record and then adds it or updates it, depending on
		// whether Copy was pressed; after that it refreshes the status buttons.
		adaptee.btnBeneficiaryDetOK_actionPerformed(e);
	}
}
