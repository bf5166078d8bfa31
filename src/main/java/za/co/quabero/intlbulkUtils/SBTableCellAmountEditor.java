/*
 * Edits amount cells in a JTable through one borderless, right-aligned text field backed by an
 * SBAmountDocument built with 2. Blank values open as "0.00", and the edited text is handed back
 * as a String.
 */
package za.co.quabero.intlbulkUtils;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class SBTableCellAmountEditor extends AbstractCellEditor implements TableCellEditor {

    private JTextField delegate = new JTextField("");

    public SBTableCellAmountEditor() {
        delegate.setBorder(BorderFactory.createEmptyBorder());
        delegate.setHorizontalAlignment(JTextField.RIGHT);
        delegate.setDocument(new SBAmountDocument(2));
    }
    
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Any cell value that is not a String throws ClassCastException here.
        delegate.setText((String) value);
        if (delegate.getText().trim().length() == 0) {
        	delegate.setText("0.00");
        }
        return delegate;
    }

    public Object getCellEditorValue() {
        return delegate.getText();
    }
    
}
