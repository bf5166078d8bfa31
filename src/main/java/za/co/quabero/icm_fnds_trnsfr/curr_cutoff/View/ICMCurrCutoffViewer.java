/*
 * Gives the cut-off view its table model; ICMCurrCutoffCntrl supplies it from the model.
 */
package za.co.quabero.icm_fnds_trnsfr.curr_cutoff.View;

import javax.swing.table.TableModel;

public interface ICMCurrCutoffViewer {

	public TableModel getData();

}
