/*
 * Edits a grid cell through a DateTextField built from a type code and a maximum, and returns the
 * edited text as a new String.
 */
package za.co.quabero.common.util.JGrid;

import javax.swing.DefaultCellEditor;

import za.co.quabero.common.util.DateTextField;

public class DateCellEditor extends DefaultCellEditor {

    public static final int CCYYMMDD = 0;
    public static final int DDMMCCYY = 1;
    public static final int MMDDCCYY = 2;

    public DateCellEditor( int iType, int iMax) {
    	super( new DateTextField(iType, iMax));
    }

    @Override
    public Object getCellEditorValue() {
        // The component is the DateTextField that the constructor passed to DefaultCellEditor, so
        // this cast holds.
        DateTextField editor = (DateTextField)getComponent();
        return new String(editor.getText());
    }
}
