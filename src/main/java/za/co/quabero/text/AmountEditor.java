/*
 * Lets a JTable cell be edited as a number in a JFormattedTextField whose NumberFormatter refuses
 * keystrokes that would leave unparseable text. The constructors chain down to the five-argument
 * one. It caps integer and fraction digits on the given format, attaches symbols when the format
 * is a DecimalFormat, then calls init to wire the formatter into the field. The table passes the
 * cell value in through getTableCellEditorComponent. stopCellEditing commits valid text into the
 * field's value, and getCellEditorValue hands that value back as a BigDecimal where it is a
 * Number.
 */
package za.co.quabero.text;

import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.DefaultCellEditor;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class AmountEditor extends DefaultCellEditor {
	private JFormattedTextField ftf;
	private NumberFormat defaultFormat;
	private Class<?> valueClass;
	private int maxIntegerDigits;
	private int maxFractionDigits;
	private DecimalFormatSymbols symbols;

	public AmountEditor() {
		// Defaults chain to a ten-position pattern with two fixed decimals, BigDecimal values, and
		// caps of 10 integer and 2 fraction digits.
		this(new DecimalFormat("#########0.00"), BigDecimal.class);
	}

	public AmountEditor(NumberFormat numberFormat) {
		this(numberFormat, BigDecimal.class);
	}

	public AmountEditor(NumberFormat numberFormat, Class<?> valueClass) {
		this(numberFormat, valueClass, 10, 2);
	}

	public AmountEditor(NumberFormat numberFormat, Class<?> valueClass,
			int maxIntegerDigits, int maxFractionDigits) {
		this(numberFormat, valueClass, maxIntegerDigits, maxFractionDigits,
				null);
	}

	public AmountEditor(NumberFormat numberFormat, Class<?> valueClass,
			int maxIntegerDigits, int maxFractionDigits,
			DecimalFormatSymbols dfs) {
		super(new JFormattedTextField());
		this.defaultFormat = numberFormat;
		this.maxIntegerDigits = maxIntegerDigits;
		this.maxFractionDigits = maxFractionDigits;
		// The caps are set on the caller's format object itself, so other code holding the same
		// format sees them too.
		this.defaultFormat.setMaximumIntegerDigits(this.maxIntegerDigits);
		this.defaultFormat.setMaximumFractionDigits(this.maxFractionDigits);
		this.valueClass = valueClass;

		if (defaultFormat instanceof DecimalFormat) {
			if (dfs == null) {
				symbols = new DecimalFormatSymbols();
				// With no symbols given, the default locale's symbols are used, so a negative
				// amount keeps its minus sign.
			} else
				symbols = dfs;

			((DecimalFormat) defaultFormat).setDecimalFormatSymbols(symbols);
		}
		init();
	}

	/**
	 * setAllowsInvalid(false) blocks edits the format cannot parse, and PERSIST keeps typed text
	 * on focus loss without committing it, leaving the commit to stopCellEditing.
	 */
	public void init() {
		NumberFormatter numberFormatter = new NumberFormatter(defaultFormat);
		numberFormatter.setValueClass(valueClass);
		numberFormatter.setAllowsInvalid(false);
		numberFormatter.setOverwriteMode(false);
		ftf = (JFormattedTextField) this.getComponent();
		ftf.setFormatterFactory(new DefaultFormatterFactory(numberFormatter));
		ftf.setFocusLostBehavior(JFormattedTextField.PERSIST);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object o,
			boolean isSelected, int row, int column) {
		// Setting the value after super has loaded the cell lets the formatter render it, e.g.
		// BigDecimal 12.5 shows as 12.50 under the default pattern.
		ftf = (JFormattedTextField) super.getTableCellEditorComponent(table,
				o, isSelected, row, column);
		ftf.setValue(o);
		return ftf;
	}

	@Override
	public Object getCellEditorValue() {
		Object o = ftf.getValue();

		if (o instanceof BigDecimal)
			return o;
		if (o instanceof Number)
			return BigDecimal.valueOf(((Number) o).doubleValue());
		if (o == null)
			return null;
		System.out.println("getCellEditorValue: o isn't a Number");

		try {
			// A null value has already returned null above.
			return defaultFormat.parseObject(o.toString());
		} catch (ParseException exc) {
			System.err.println("getCellEditorValue: can't parse o: " + o);
			return null;
		}
	}

	@Override
	public boolean stopCellEditing() {
		// Invalid text is not committed, but super still ends the edit, so getCellEditorValue then
		// yields the last committed value.
		if (ftf.isEditValid()) {
			try {
				ftf.commitEdit();
			} catch (java.text.ParseException e) {
				e.printStackTrace();
			}
		} 
		return super.stopCellEditing();
	}

}
