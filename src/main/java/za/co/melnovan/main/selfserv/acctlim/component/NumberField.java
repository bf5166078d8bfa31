/*
 * A field for non-negative whole numbers held as Long values, whose maximum follows its integer
 * digit limit. It treats empty input as zero. It can optionally pass displayed values through
 * SBUtils.formatString, sized by that digit limit.
 */
package za.co.melnovan.main.selfserv.acctlim.component;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.NumberFormatter;

import za.co.quabero.util.SBUtils;

public class NumberField extends NumericField {

	private static final long serialVersionUID = 1L;

	public static NumberFormatter getDefaultFormatter() {
		// Parses integers only, without grouping separators, with a minimum of 0 and Long as the
		// value class. setAllowsInvalid(false) rejects any keystroke that would make the text
		// invalid.
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setParseIntegerOnly(true);
		format.setGroupingUsed(false);
		NumberFormatter formatter = new LeadingZerosSupportNumberFormatter(format);
		formatter.setMinimum(new Long(0));
		formatter.setValueClass(Long.class);
		formatter.setAllowsInvalid(false);
		return formatter;
	}
	
	public NumberField() {
		super(getDefaultFormatter());
	}
	
	public NumberField(int digits) {
		this();
		// Lowering the digit limit also lowers the maximum through the superclass's property
		// listener; for example, 4 digits give 9999.
		setMaximumIntegerDigits(digits);
	}
	
	public int getDigits() {
		return getMaximumIntegerDigits();
	}

	public void setDigits(int digits) {
		setMaximumIntegerDigits(digits);
	}

	
	public boolean isShowLeadingZeros() {
		if(getFormatter() instanceof LeadingZerosSupportNumberFormatter)
			return ((LeadingZerosSupportNumberFormatter)getFormatter()).isShowLeadingZeros();
		return false;
	}

	public void setShowLeadingZeros(boolean showLeadingZeros) {
		if(getFormatter() instanceof LeadingZerosSupportNumberFormatter)
			((LeadingZerosSupportNumberFormatter)getFormatter()).setShowLeadingZeros(showLeadingZeros);
	}

	@Override
	protected Comparable calculateMaximum() {
		NumberFormat format = NumberFormat.class.cast(((NumberFormatter)getFormatter()).getFormat());
		// The largest value with that many digits, taken as at most Long.MAX_VALUE; for example, 6
		// digits yield 999999.
		double max = Math.pow(10, format.getMaximumIntegerDigits()) - 1;
		return new Long((long)Math.min(Long.MAX_VALUE, max));
	}

	private static class LeadingZerosSupportNumberFormatter extends NumberFormatter {
		private boolean showLeadingZeros = false;

		public LeadingZerosSupportNumberFormatter() {
			super();
		}

		public LeadingZerosSupportNumberFormatter(NumberFormat format) {
			super(format);
		}

		public boolean isShowLeadingZeros() {
			return showLeadingZeros;
		}

		public void setShowLeadingZeros(boolean showLeadingZeros) {
			this.showLeadingZeros = showLeadingZeros;
		}

		@Override
		public String valueToString(Object value) throws ParseException {
			// Null is shown as an empty field. With leading zeros on, the plain formatted text
			// goes to SBUtils.formatString together with the maximum integer digit count.
			if(value == null) return "";
			return isShowLeadingZeros()? 
					SBUtils.formatString(
							super.valueToString(value), 
							1, 
							NumberFormat.class.cast(getFormat()).getMaximumIntegerDigits()
							)
					:super.valueToString(value);
		}

		@Override
		public Object stringToValue(String text) throws ParseException {
			// Null or empty text commits 0 instead of failing to parse, so clearing the field
			// stores zero.
			return text != null && text.length() > 0 ? super.stringToValue(text) : new Long(0);
		}
	}
}
