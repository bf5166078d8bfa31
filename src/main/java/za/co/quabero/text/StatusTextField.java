/*
 * Label that translates between status keys and descriptions through KeyMapper and a map supplied
 * by the caller. setDesc stores a description and displays the key mapped from it. As a table
 * renderer it displays the description mapped from each cell value, using the table's font and its
 * normal or selection colours.
 */
package za.co.quabero.text;

import java.awt.Color;

import za.co.quabero.constants.KeyMapper;

public class StatusTextField extends javax.swing.JLabel implements javax.swing.table.TableCellRenderer, java.io.Serializable 
{
private String statusDesc;
private java.util.Map keyMap;

public StatusTextField(java.util.Map keyMap)
{
    super();        
    this.keyMap = keyMap;
}

public void setDesc(String desc)
{
    this.statusDesc = desc;
    this.setText(KeyMapper.getKey(keyMap,desc).toString());
}    

public String getDesc()
{
    return this.statusDesc;        
}    

public java.awt.Component getTableCellRendererComponent(final javax.swing.JTable table, final Object value,
        final boolean isSelected, final boolean hasFocus, final int row, final int column) 
{
    super.setText((value == null) ? "" :
        KeyMapper.getDescription(keyMap,value.toString()));
    setFont(table.getFont());

    if (!isSelected) 
    {
        setForeground(table.getForeground());
        setBackground(table.getBackground());
    } else {
        setBackground(table.getSelectionBackground());
        setForeground(table.getSelectionForeground());
    }
	
    // Stays opaque only when its background differs from an opaque table's background, so cells
    // whose colour matches let the table paint its own background.
    Color bg = getBackground();
    boolean colorMatch = (bg != null) && bg.equals(table.getBackground()) && table.isOpaque();
    setOpaque(!colorMatch);
	
    return this;
}
}
