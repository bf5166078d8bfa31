/*
 * Base for numeric formatted fields that drive a NumberFormatter and its NumberFormat, with
 * subclasses deciding how the upper bound follows from the format's digit limits. Changing a digit
 * limit fires an internal property change, and a listener recomputes the bound. When focus is
 * lost, valid text is committed; otherwise the field reverts to its last value.
 */
package za.co.melnovan.main.selfserv.acctlim.component;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.NumberFormatter;

public abstract class NumericField extends JFormattedTextField {

	private static final long serialVersionUID = 1L;
	/**
	 * A property name used only as an internal signal; its events carry null old and new values.
	 */
	private static final String RECALCULATE_MAXIMUM = "MaximumChanged";
	
	public NumericField(NumberFormatter formatter) {
		super(formatter);
		// Runs the subclass's calculateMaximum while this constructor is still executing, so
		// implementations may rely only on the formatter passed in.
		setMaximum(calculateMaximum());
		addPropertyChangeListener(RECALCULATE_MAXIMUM, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				Comparable newMax = calculateMaximum();
				// Only ever lowers the bound. Moving from 5 to 3 digits cuts 99999 to 999, while
				// raising the digit count leaves the old maximum in place.
				if(getMaximum().compareTo(newMax) > 0)
					setMaximum(newMax);
			}
		});
		setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
		setFont(new Font("Arial", Font.BOLD, 12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
		setHorizontalAlignment(RIGHT);
	}
	
	
	@Override
	public void setEnabled(boolean b) {
		setBackground(b ? Color.WHITE : Color.LIGHT_GRAY);
		setEditable(b);
		super.setEnabled(b);
	}
	
	public void setMaximumIntegerDigits(int max) {
		NumberFormat format = NumberFormat.class.cast(((NumberFormatter)getFormatter()).getFormat());
		// Changes the format object held by the formatter, then signals the listener to revise the
		// maximum.
		format.setMaximumIntegerDigits(max);
		firePropertyChange(RECALCULATE_MAXIMUM, null, null);
	}
	
	public int getMaximumIntegerDigits() {
		NumberFormat format = NumberFormat.class.cast(((NumberFormatter)getFormatter()).getFormat());
		return format.getMaximumIntegerDigits();
	}
	
	public void setMaximumFractionDigits(int max) {
		NumberFormat format = NumberFormat.class.cast(((NumberFormatter)getFormatter()).getFormat());
		format.setMaximumFractionDigits(max);
		firePropertyChange(RECALCULATE_MAXIMUM, null, null);
	}
	
	public int getMaximumFractionDigits() {
		NumberFormat format = NumberFormat.class.cast(((NumberFormatter)getFormatter()).getFormat());
		return format.getMaximumFractionDigits();
	}
	
	public void setMinimum(Comparable min) {
		((NumberFormatter)getFormatter()).setMinimum(min);
	}
	
	public Comparable getMinimum() {
		return ((NumberFormatter)getFormatter()).getMinimum();
	}

	public void setMaximum(Comparable max) {
		((NumberFormatter)getFormatter()).setMaximum(max);
	}
	public Comparable getMaximum() {
		return ((NumberFormatter)getFormatter()).getMaximum();
	}
	
	protected abstract Comparable calculateMaximum();
}
