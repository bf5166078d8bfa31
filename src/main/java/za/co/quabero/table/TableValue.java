/*
 * Holds one table cell value of a chosen type, either in the primitive field for that type or in
 * the Object field, with currentValue recording which type was last set. setValue(type, value)
 * converts incoming objects or text into that type, and the getAs methods convert the stored value
 * back to other forms. compareTo orders two values by this instance's type, reading the same field
 * in both. The formatter used for BigDecimal text is static, so it is shared by all instances and
 * each constructor that sets one replaces it for all of them.
 */
package za.co.quabero.table;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TableValue implements Comparable {

	/**
	 * Type codes stored in currentValue; UNKNOWN marks a value that has never been set.
	 */
	public static final int UNKNOWN = -1;

	public static final int INTEGER = 1;

	public static final int CHAR = 2;

	public static final int BYTE = 3;

	public static final int DOUBLE = 4;

	public static final int FLOAT = 5;

	public static final int STRING = 6;

	public static final int OBJECT = 7;

	public static final int DATE = 8;

	public static final int BIGDECIMAL = 9;

	public static final int TIMESTAMP = 10;
	
	public static final int LONG = 11;

	private Object value;

	private int intValue;

	private float floatValue;

	private double doubleValue;

	private byte byteValue;

	private char charValue;
	
	private long longValue;

	/**
	 * Type code of the field that holds the value; every setter updates it.
	 */
	private int currentValue;

	static Format formatter;

	private String displayPattern;

	private String editPattern;

	public TableValue() {
		currentValue = UNKNOWN;
	}

	public TableValue(int valueType, String displayFormat, String editFormat) {
		// Same as UNKNOWN.
		currentValue = -1;

		displayPattern = displayFormat;
		editPattern = editFormat;

		// For BIGDECIMAL an edit format takes precedence over a display format; DATE uses only an
		// edit format, and any other case leaves the shared formatter as it was.
		if (valueType == BIGDECIMAL && editFormat != null) {
			formatter = NumberFormat.getCurrencyInstance(Locale.ENGLISH);
			((DecimalFormat) formatter).applyPattern(editFormat);
		} else if (valueType == DATE && editFormat != null) {
			formatter = DateFormat.getDateInstance();
			((SimpleDateFormat) formatter).applyPattern(editFormat);
		} else if (valueType == BIGDECIMAL && displayFormat != null) {
			formatter = NumberFormat.getCurrencyInstance(Locale.ENGLISH);
			((DecimalFormat) formatter).applyPattern(displayFormat);
		}
	}

	/**
	 * getIntValue
	 * 
	 * @return int
	 */
	public int getIntValue() {
		// The plain getters return their field whatever currentValue is, e.g. after
		// setIntValue(5), getDoubleValue still returns the previous double, 0.0 if none was set.
		return intValue;
	}

	/**
	 * getFloatValue
	 * 
	 * @return float
	 */
	public float getFloatValue() {
		return floatValue;
	}

	/**
	 * getDoubleValue
	 * 
	 * @return double
	 */
	public double getDoubleValue() {
		return doubleValue;
	}

	/**
	 * getByteValue
	 * 
	 * @return byte
	 */
	public byte getByteValue() {
		return byteValue;
	}

	/**
	 * getCharValue
	 * 
	 * @return char
	 */
	public char getCharValue() {
		return charValue;
	}

	/**
	 * getValue
	 * 
	 * @return Object
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * setByteValue
	 * 
	 * @param byteValue
	 *            byte
	 */
	public void setByteValue(byte byteValue) {
		this.byteValue = byteValue;
		this.currentValue = BYTE;
	}

	/**
	 * setCharValue
	 * 
	 * @param charValue
	 *            char
	 */
	public void setCharValue(char charValue) {
		this.charValue = charValue;
		this.currentValue = CHAR;
	}

	/**
	 * setDoubleValue
	 * 
	 * @param doubleValue
	 *            double
	 */
	public void setDoubleValue(double doubleValue) {
		this.doubleValue = doubleValue;
		this.currentValue = DOUBLE;
	}

	/**
	 * setFloatValue
	 * 
	 * @param floatValue
	 *            float
	 */
	public void setFloatValue(float floatValue) {
		this.floatValue = floatValue;
		this.currentValue = FLOAT;
	}

	/**
	 * setLongValue
	 * 
	 * @param longValue
	 *            long
	 */
	public void setLongValue(long longValue) {
		this.longValue = longValue;
		this.currentValue = LONG;
	}

	public long getLongValue() {
		return longValue;
	}

	/**
	 * setIntValue
	 * 
	 * @param intValue
	 *            int
	 */
	public void setIntValue(int intValue) {
		this.intValue = intValue;
		this.currentValue = INTEGER;
	}

	/**
	 * setValue
	 * 
	 * @param value
	 *            Object
	 */
	public void setValue(Object value) {
		this.currentValue = OBJECT;
		this.value = value;
	}

	/**
	 * setValue
	 * 
	 * @param value
	 *            Object
	 */
	public void setValue(int type, Object value) {
		// The typed setters called below overwrite currentValue with their own code, so a value
		// set as DATE ends up typed LONG. A null value throws NullPointerException for the
		// numeric, CHAR and non-BigDecimal BIGDECIMAL cases, since toString is called on it.
		this.currentValue = type;

		switch (this.currentValue) {
		case DATE: {
			if (value instanceof Date)
				setLongValue(((Date) value).getTime());
			break;
		}
		case BIGDECIMAL: {
			if (value instanceof BigDecimal)
				this.value = value;
			else
				this.value = parseDecimal(value.toString().trim());
			break;
		}
		case INTEGER: {
			if (value instanceof Integer)
				setIntValue(((Integer) value).intValue());
			else
				setIntValue(Integer.parseInt(value.toString()));
			break;
		}
		case LONG: {
			if (value instanceof Long)
				setLongValue(((Long) value).longValue());
			else
				setLongValue(Long.parseLong(value.toString()));
			break;
		}
		case BYTE: {
			if (value instanceof Byte)
				setByteValue(((Byte) value).byteValue());
			else
				setByteValue(Byte.parseByte(value.toString()));
			break;
		}
		case CHAR: {
			if (value instanceof Character)
				setCharValue(((Character) value).charValue());
			else
				setCharValue(value.toString().charAt(0));
			break;
		}
		case DOUBLE: {
			if (value instanceof Double)
				setDoubleValue(((Double) value).doubleValue());
			else
				setDoubleValue(Double.parseDouble(value.toString()));
			break;
		}
		case FLOAT: {
			if (value instanceof Float)
				setFloatValue(((Float) value).floatValue());
			else
				setFloatValue(Float.parseFloat(value.toString()));
			break;
		}
		// STRING, OBJECT, TIMESTAMP and any other code store the object as given.
		default:
			this.value = value;
			break;
		}
	}

	/**
	 * Returns the value as a BigDecimal, or null for types that cannot be
	 * converted
	 * 
	 * @return
	 */
	public BigDecimal getAsBigDecimal() {

		switch (currentValue) {
		case INTEGER: {
			return new BigDecimal(Integer.toString(intValue));
		}
		case LONG: {
			return new BigDecimal(Long.toString(longValue));
		}
		case FLOAT: {
			return new BigDecimal(Float.toString(floatValue));
		}
		case DOUBLE: {
			// new BigDecimal(double) keeps the exact binary value, e.g. 0.1 becomes
			// 0.1000000000000000055511151231257827021181583404541015625, whereas the FLOAT case
			// goes through Float.toString and yields 0.1.
			return new BigDecimal(doubleValue);
		}
		case BIGDECIMAL:
		case STRING: {
			// The stored object's text must be a plain decimal number, or NumberFormatException is
			// thrown.
			return new BigDecimal(value.toString());
		}
		default:
			break;
		}

		return null;
	}

	/**
	 * This method always returns a String
	 * 
	 * @return
	 */
	public String getAsString() {

		switch (currentValue) {
		case CHAR: {
			return (new String(new char[] { charValue }));
		}
		case INTEGER: {
			return Integer.toString(intValue);
		}
		case LONG: {
			return Long.toString(longValue);
		}
		case BYTE: {
			return Byte.toString(byteValue);
		}
		case FLOAT: {
			return Float.toString(floatValue);
		}
		case DOUBLE: {
			return Double.toString(doubleValue);
		}
		default:
			// DATE, STRING, OBJECT and BIGDECIMAL values come from the Object field, so a null
			// there throws NullPointerException.
			return value.toString();
		}
	}

	/**
	 * Returns the value as a Date, or null for types that cannot be converted
	 * 
	 * @return
	 */
	public Date getAsDate() {

		switch (currentValue) {
		case OBJECT:
		case DATE: {
			// An OBJECT value must hold a Date, or the cast throws ClassCastException.
			return ((Date)value);
		}
		case LONG: {
			return new Date(longValue);
		}
		}

		return null;
	}

	/**
	 * Uses the current formatter to parse into a numeric value
	 * @param bigDecimalValue
	 * @return
	 */
	protected BigDecimal parseDecimal(Object bigDecimalValue) {

		// Without a shared NumberFormat, the text is parsed as-is by BigDecimal and keeps its own
		// scale.
		if (!(formatter instanceof NumberFormat))
			return new BigDecimal(bigDecimalValue.toString());

		Number number = null;

		// With a NumberFormat, the parsed number passes through a double and is rounded to two
		// places, e.g. "7.5" becomes 7.50; empty or unparseable text gives 0.
		if (bigDecimalValue != null && !bigDecimalValue.toString().equals("")) {
			try {
				number = ((NumberFormat) formatter).parse(bigDecimalValue
						.toString());
				
				if (number != null)
					return new BigDecimal(number.doubleValue()).setScale(2,
							BigDecimal.ROUND_HALF_EVEN);
			} catch (ParseException ex) {
			}
		}

		return new BigDecimal("0");
	}

	/**
	 * getString
	 * 
	 * @return String
	 */
	public String getString() {

			// Reads only the Object field, so after a primitive setter it returns whatever object
			// was stored before, and throws NullPointerException if there was none.
			return value.toString();
	}

	/**
	 * getDate
	 * 
	 * @return Date
	 */
	public Date getDate() {
		// Builds the Date from longValue whatever the current type.
		return new Date(longValue);
	}

	/**
	 * getBigDecimal
	 * 
	 * @return BigDecimal
	 */
	public BigDecimal getBigDecimal() {

		if (currentValue == BIGDECIMAL)
			return (BigDecimal) value;

		return getAsBigDecimal();
	}

	/**
	 * getAsObject
	 * 
	 * @return Object
	 */
	public Object getAsObject() {
		// Primitives are returned boxed, but CHAR comes back as a one-character String rather than
		// a Character.
		switch (currentValue) {
			case CHAR: {
				return (new String(new char[] { charValue }));
			}
			case BYTE: {
				return new Byte(byteValue);
			}
			case INTEGER: {
				return new Integer(intValue);
			}
			case LONG: {
				return new Long(longValue);
			}

			case FLOAT: {
				return new Float(floatValue);
			}
			case DOUBLE: {
				return new Double(doubleValue);
			}
			default:
				return value;
		}
	}

	/**
	 * Compares this value with another TableValue according to the current type
	 */
	public int compareTo(Object variant) {
		// The other argument must be a TableValue, and the field matching this instance's type is
		// read from it whatever type it holds itself.
		TableValue variant2 = (TableValue) variant;

		switch (currentValue) {
		case INTEGER: {
			// The three tests cover every pair of ints, so the INTEGER case always returns here.
			if (variant2.intValue == intValue) {
				return 0;
			} else if (variant2.intValue < intValue) {
				return 1;
			} else if (variant2.intValue > intValue) {
				return -1;
			}
		}
		case DOUBLE: {
			if (variant2.doubleValue == doubleValue) {
				return 0;
			} else if (variant2.doubleValue < doubleValue) {
				return 1;
			} else if (variant2.doubleValue > doubleValue) {
				return -1;
			}
		}
		case FLOAT: {
			if (variant2.floatValue == floatValue) {
				return 0;
			} else if (variant2.floatValue < floatValue) {
				return 1;
			} else if (variant2.floatValue > floatValue) {
				return -1;
			}
		}
		case LONG: {
			if (variant2.longValue == longValue) {
				return 0;
			} else if (variant2.longValue < longValue) {
				return 1;
			} else if (variant2.longValue > longValue) {
				return -1;
			}
		}
		case BYTE: {
			if (variant2.byteValue == byteValue) {
				return 0;
			} else if (variant2.byteValue < byteValue) {
				return 1;
			} else if (variant2.byteValue > byteValue) {
				return -1;
			}
			break;
		}
		// CHAR leaves the switch and is compared by the statement after it.
		case CHAR: {
			break;
		}
		case STRING: {
			return getString().compareTo(variant2.getString());
		}
		case BIGDECIMAL: {
			return getBigDecimal().compareTo(variant2.getBigDecimal());
		}
		default: {
			// OBJECT, TIMESTAMP and other codes need a Comparable in the Object field.
			return ((Comparable) value).compareTo(variant2.value);
		}
		}

		// Compares the two characters as one-character strings, e.g. 'a' against 'b' gives -1.
		return (new String(new char[] { charValue })).compareTo(new String(
				new char[] { variant2.charValue }));
	}
}
