package za.co.quabero.SBComponents.sbtree;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Edits a node's text in a text field; it takes effect only on a tree made editable.
 */
public class SBTreeCellEditor extends DefaultCellEditor {

    public SBTreeCellEditor() {
        super(new JTextField());
    }
}
