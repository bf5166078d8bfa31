/*
 * Shows a Vector of option rows in a CCGridPanel whose five columns are fixed by getColumns, and
 * hands back the row the user selected. The grid fills the centre of a border layout.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.common.util.JGrid.Column;

/**
 * The panel for options for allowing the user to
 * display and select an option.
 */
class OptionsPanel extends JPanel {

	CCGridPanel gridPanel;


	public OptionsPanel(Vector v) {
		this.setLayout(new BorderLayout());
		this.setSize(400, 150);
		// The columns come from getColumns before the rows in v are loaded into the grid.
		gridPanel = new CCGridPanel(null, this.getColumns(),true);
		gridPanel.populateGrid(v);
		this.add(gridPanel, BorderLayout.CENTER);
	}



	/** Returns the selected row of the options grid. **/
	public Vector getSelectedRow() {
		return gridPanel.getSelectedRow();
	}


	public Column[] getColumns() {
		// The array size must equal the number of columns defined below, since i only advances
		// between them and the fifth column fills index 4.
		Column[] fixedColumns = new Column[5];
		int i = 0 ;
		fixedColumns[i] = new Column(CComModel.OPTION_SEQUENCE) ;
		fixedColumns[i].setDataType(2);
		fixedColumns[i].setWidth(100);
		fixedColumns[i].setColLen(10);
		fixedColumns[i].setCaption("Option\nSequence");
		i++ ;
		fixedColumns[i] = new Column(CComModel.OPTION_TYPE) ;
		fixedColumns[i].setDataType(0);
		fixedColumns[i].setWidth(100);
		fixedColumns[i].setColLen(10);
		fixedColumns[i].setCaption("Option\nType");
		i++ ;
		fixedColumns[i] = new Column(CComModel.OPTION_DESCRIPTION) ;
		fixedColumns[i].setDataType(0);
		fixedColumns[i].setWidth(100);
		fixedColumns[i].setColLen(10);
		fixedColumns[i].setCaption("Option\nDescription");
		i++ ;
		fixedColumns[i] = new Column(CComModel.OPTION_DEFAULT) ;
		fixedColumns[i].setDataType(0);
		fixedColumns[i].setWidth(100);
		fixedColumns[i].setColLen(10);
		fixedColumns[i].setCaption("Option\nDefault");
		i++ ;
		fixedColumns[i] = new Column(CComModel.OPTION_NARRATIVE) ;
		fixedColumns[i].setDataType(0);
		fixedColumns[i].setWidth(100);
		fixedColumns[i].setColLen(10);
		fixedColumns[i].setCaption("Option\nNarrative");
		// The narrative column is defined with the others but hidden, so it is not displayed in
		// the grid.
		fixedColumns[i].setHidden(true);
		return fixedColumns;

	}
}
