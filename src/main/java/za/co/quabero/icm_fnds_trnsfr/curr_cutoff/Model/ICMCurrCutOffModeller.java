/*
 * Supplies the currency cut-off table; ICMCurrencyCutOffModel builds it from the ICM reply.
 */
package za.co.quabero.icm_fnds_trnsfr.curr_cutoff.Model;

import javax.swing.table.TableModel;

public interface ICMCurrCutOffModeller {

	public TableModel getCurrCutOff();
	
}
