/*
 * Declares a renderer that supplies a list cell component and also inherits the table cell
 * renderer method.
 */
package za.co.melnovan.main.selfserv;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.table.TableCellRenderer;

public interface MyListCellRenderer extends TableCellRenderer
{
    public Component getListCellRendererComponent(JList list
            , Object value
            , int index
            , boolean hasFocus
            , boolean selected);

}
