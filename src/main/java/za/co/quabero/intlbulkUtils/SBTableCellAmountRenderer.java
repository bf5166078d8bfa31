/*
 * Renders amount cells by letting a shared DefaultTableCellRenderer apply selection and focus
 * styling. It then replaces the label text with the value parsed as a double, formatted to two
 * decimals with '.' and ',' separators, and right-aligns it. Null values show "0.00".
 */
package za.co.quabero.intlbulkUtils;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class SBTableCellAmountRenderer implements TableCellRenderer {

    /**
     * One static instance serves every cell, so its label is reused and text and alignment are set
     * again on each call.
     */
    public static final DefaultTableCellRenderer DEFAULT_RENDERER = new DefaultTableCellRenderer();

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component defaultComponent = DEFAULT_RENDERER.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        String returnString = "0.00";
        if (value != null) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            symbols.setGroupingSeparator(',');
            DecimalFormat decfor = new DecimalFormat("####,###,###,###0.00", symbols);
            // The pattern's last group "###0" would give a grouping size of four. This forces
            // three, so "1234567.5" shows as "1,234,567.50".
            decfor.setGroupingSize(3);

            double amount = 0.0;
            // Unparseable values are shown as zero
            try {
                amount = new Double((String) value).doubleValue();
            } catch (Exception e) {}
            returnString = decfor.format(amount).toString();
        }
        ((JLabel) defaultComponent).setText(returnString);
        ((JLabel) defaultComponent).setHorizontalAlignment(JLabel.RIGHT);
        return defaultComponent;
    }
}
