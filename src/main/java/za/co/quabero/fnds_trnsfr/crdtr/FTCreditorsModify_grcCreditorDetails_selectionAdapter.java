/*
 * Relays both matrix selection callbacks to FTCreditorsModify: selectionChanged goes to
 * grcCreditorDetails_selectionChanged and selectionItemChanged goes to
 * grcCreditorDetails_selectionItemChanged, each with the event unchanged.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

class FTCreditorsModify_grcCreditorDetails_selectionAdapter extends MatrixSelectionAdapter
{
	FTCreditorsModify adaptee;

	FTCreditorsModify_grcCreditorDetails_selectionAdapter(FTCreditorsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void selectionChanged(MatrixSelectionEvent e)
	{
		adaptee.grcCreditorDetails_selectionChanged(e);
	}

	public void selectionItemChanged(MatrixSelectionEvent e)
	{
		adaptee.grcCreditorDetails_selectionItemChanged(e);
	}
}
