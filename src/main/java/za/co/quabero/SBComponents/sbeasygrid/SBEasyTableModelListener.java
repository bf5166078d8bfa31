/*
 * Links a model's change events to its edit log. The listener registers itself with the model, and
 * on each event it passes the first changed row, read after the change, to addToData_Edited, which
 * pairs it with the model's before_edited copy.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class SBEasyTableModelListener implements TableModelListener {

	// DEFAULTS
	protected SBEasyTableModel model;

	// CONSTRUCTORS
	public SBEasyTableModelListener(SBEasyTableModel model) {
		this.model = model;
		model.addTableModelListener(this);
	}

	public void tableChanged(TableModelEvent e) {
		int row = e.getFirstRow();
		int column = e.getColumn();
		Vector dataVector = (Vector) model.getDataVector().get(row);
		model.addToData_Edited(dataVector);
	}
}
