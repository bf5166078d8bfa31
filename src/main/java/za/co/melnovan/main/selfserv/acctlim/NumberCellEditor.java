/*
 * Edits numeric table cells as text and returns a BigDecimal with two decimal places.
 * getTableCellEditorComponent sets up the shared formatted field when the cell holds a Number.
 * getCellEditorValue parses and checks the typed text. stopCellEditing calls it first, so text
 * that fails parsing keeps the editor open instead of being committed.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class NumberCellEditor extends DefaultCellEditor {
	   
	private static final long serialVersionUID = -7097543948674432926L;

	public NumberCellEditor() {
        super(new JFormattedTextField());
    }
    
    public Component getTableCellEditorComponent(
            JTable table, Object value, boolean isSelected,
            int row, int column) {
        //Note: super returns the expression: editorComponent
        JFormattedTextField ftf = (JFormattedTextField)super
            .getTableCellEditorComponent(table, value, isSelected, row, column);
        if (value instanceof Number) {
            
            // With Locale.ROOT and grouping off, 1234.5 shows as 1234.50 with no thousands
            // separator, so the text stays in the plain form that getCellEditorValue parses.
            NumberFormat fmt = NumberFormat.getInstance(Locale.ROOT);
            fmt.setMaximumFractionDigits(2);
            fmt.setMinimumFractionDigits(2);
            fmt.setMinimumIntegerDigits(1);
            fmt.setGroupingUsed(false); 
            
        	ftf.setFormatterFactory(
        			new DefaultFormatterFactory(
        					new NumberFormatter(fmt)));
                    ftf.setHorizontalAlignment(JTextField.RIGHT);
                    ftf.setValue(value);
        }
        return ftf;
    }
    
    public boolean stopCellEditing() {
       try {
           // Called only for its exceptions: any exception raised while parsing returns false, so
           // the cell stays in edit mode.
           getCellEditorValue();
           return super.stopCellEditing();
        } catch (Exception e) {
           return false;
       }
    }
    
    public Object getCellEditorValue() {
        String s = (String)super.getCellEditorValue();
        if (s==null)
          return null;
        if (s.length()==0)
          return null;
        					// reject more than two decimal places
        try {
            if (s.indexOf(".") != -1) {
            	// The -1 limit keeps an empty trailing part. For example, "12.345" gives the
            	// fraction "345", which has three digits and is rejected, while "12." gives "" and
            	// is accepted.
            	String fractionPart = s.split("[.]", -1)[1];
            	if (fractionPart.length() > 2) {
    				throw new ParseException("parsing incomplete", 0);
            	}
            }
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));
			df.setMaximumFractionDigits(2);
			df.setMinimumFractionDigits(2);
			// Text such as "abc" makes new Double throw NumberFormatException, which is not caught
			// here and reaches stopCellEditing.
			Double d = new Double(s);
            String ss = df.format(d);
            return new BigDecimal(ss);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
    }
}
