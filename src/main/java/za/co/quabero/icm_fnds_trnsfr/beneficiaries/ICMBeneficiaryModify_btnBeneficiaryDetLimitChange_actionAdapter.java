/*
 * Passes Modify Limit button clicks to the screen's limit-change handler.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**========================================================================================================================================================================

Procedure 		: 	ICMBeneficiaryModify_btnBeneficiaryDetLimitChange_actionAdapter

Description 	:	btnBeneficiaryDetLimitChange action adapter

===========================================================================================================================================================================*/

class ICMBeneficiaryModify_btnBeneficiaryDetLimitChange_actionAdapter implements ActionListener {
	ICMBeneficiaryModify adaptee;

	ICMBeneficiaryModify_btnBeneficiaryDetLimitChange_actionAdapter(ICMBeneficiaryModify adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The handler validates only the limit, switches the screen into limit mode for good, and
		// sends the limit maintenance call, so after this only the item limit stays editable.
		adaptee.btnBeneficiaryDetLimitChange_actionPerformed(e);
	}
}
