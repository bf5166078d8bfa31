/*
 * Supplies the grid dialog with a two-column table of BOP codes and descriptions. The constructor
 * stores the categories modeller and calls init, which builds the column definitions and the row
 * data. Only when rows exist does init wrap them in a table model, display grid and scroll pane;
 * with no rows those three stay null. The remaining methods hand these pieces to the dialog.
 */
package za.co.quabero.icm_dialogs;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBGridDialogModeller;
import za.co.quabero.icm_bop_data.ICMBOPCategoriesModeller;

public class ICMBOPDialogModel implements SBGridDialogModeller{

    Vector vCatData;
    ColumnInfo colInfo[];
    protected JGridTableModelColumn tModel;
    protected JSBDisplayGridColumn tGrid;
    protected JSBScrollPane tPane;
    protected ICMBOPCategoriesModeller bopCat;

    public ICMBOPDialogModel(ICMBOPCategoriesModeller icmCat) {
	bopCat = icmCat;
	init();
    }

    public void init() {
	colInfo = getColumnInfo();
	vCatData = ICMBOPDialogModel.buildVector(bopCat);

	if(!vCatData.isEmpty()) {
	    tModel = new JGridTableModelColumn(vCatData, colInfo);

	    tGrid = new JSBDisplayGridColumn();
	    tGrid.setModel(tModel);

	    tPane = new JSBScrollPane();
	    tPane.setViewportView((JGridControl)tGrid);
	}
    }

    public Vector getColumnNames() {
	Vector columnNames = new Vector();

	columnNames.add(0,"BOP Code");
	columnNames.add(1,"BOP Description");

	return columnNames;
    }

    public ColumnInfo[] getColumnInfo() {
	Vector columnNames = getColumnNames();

	Enumeration columnEnum = columnNames.elements();

	ColumnInfo[] colInfo = new ColumnInfo[columnNames.size()];

	// The array is sized from getColumnNames, but only indexes 0 and 1 are filled here, so both
	// methods must change together if a column is added.
	colInfo[0] = new ColumnInfo(
	    (String) columnEnum.nextElement(),
	    12,
	    String.class,
	    true,
	    2);

	colInfo[1] = new ColumnInfo(
	    (String) columnEnum.nextElement(),
	    40,
	    String.class,
	    true,
	    2);

	return colInfo;
    }

    public TableModel getTableModel() { return tModel; }

    // Return the index of the selected row in the table.
    public int getSelectedRowIndex() {
	// tGrid is set only when init found rows, so this relies on the grid having been built.
	return tGrid.getSelectedRow();
    }

    public JScrollPane getScrollPane() {
	return tPane;
    }

    // Return the grid as a JPanel instead of JScrollPane
    public JPanel getJTable() {
	JPanel p = new JPanel();
	p.add(tPane);
	return p;
    }

    // Return the category rows shown in the grid
    public Vector getVector() { return vCatData; }

    /**
     * Each row is a two-element Vector, code then description, in the order getBOPCodes gives the
     * codes, which matches the two columns from getColumnInfo.
     */
    public static Vector buildVector(ICMBOPCategoriesModeller icmCat) {
	Vector vCat = new Vector();
	Vector vRec;
	Enumeration e = icmCat.getBOPCodes().elements();
	while(e.hasMoreElements()) {
	    String sCode = (String)e.nextElement();
	    String strDesc = icmCat.getBopDesc(sCode);
	    vRec = new Vector();
	    vRec.add(sCode);
	    vRec.add(strDesc);
	    vCat.add(vRec);
	}

	return vCat;
    }

    public String getNothingSelectMessage() {
	return "Nothing Has Been Selected";
    }
}
