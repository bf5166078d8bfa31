/*
 * A right-aligned, bold navy text field for money amounts. It uses the formatter from AmountFormat
 * and caps input at the largest value that the format's integer and fraction digit limits allow.
 */
package za.co.melnovan.main.selfserv.acctlim.component;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.text.NumberFormatter;

import za.co.melnovan.main.selfserv.acctlim.data.format.AmountFormat;

public class AmountField extends NumericField {

	private static final long serialVersionUID = 1L;

	public AmountField() {
		super(AmountFormat.getDefaultFormatter());
		setMaximum(calculateMaximum());
		setFocusLostBehavior(COMMIT_OR_REVERT);
		setFont(new Font("Arial", Font.BOLD, 12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
		setHorizontalAlignment(RIGHT);

	}

	@Override
	protected Comparable calculateMaximum() {
		NumberFormat format = NumberFormat.class.cast(((NumberFormatter)getFormatter()).getFormat());
		int digits = format.getMaximumIntegerDigits() + format.getMaximumFractionDigits();
		// Adds the integer and fraction digit limits, forms the all-nines number with that many
		// digits, then moves the point back by the fraction digits. For example, 5 integer and 2
		// fraction digits give 10^7 - 1 = 9999999, which becomes 99999.99.
		return new BigDecimal(Math.pow(10, digits) - 1).movePointLeft(format.getMaximumFractionDigits());
	}
}
