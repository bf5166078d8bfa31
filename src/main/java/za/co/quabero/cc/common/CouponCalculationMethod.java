package za.co.quabero.cc.common;

/**
 * class is used to give some user friendly names to String
 * that were returned as coupon calculation method
 */

public class CouponCalculationMethod {

	private static final int _METHOD1  = 0;
	private static final int _METHOD2  = 1;
	private static final int _METHOD3  = 2;

	// Standard Items
	public static CouponCalculationMethod METHOD1 = new CouponCalculationMethod(_METHOD1);
	public static CouponCalculationMethod METHOD2 = new CouponCalculationMethod(_METHOD2);
	public static CouponCalculationMethod METHOD3 = new CouponCalculationMethod(_METHOD3);



	private static final String[] text;
	private static final String[] description;

	static {

		// Text and description are identical, so fromText and fromDescription accept the same
		// strings.
		text = new String[] {
				"1",
				"2",
				"3"
				};

		description = new String[] {
				"1",
				"2",
				"3"
		};
	}

	/**
	 * Must be 0..2 to index the text and description arrays.
	 */
	public int value;

	public CouponCalculationMethod(int value) {
		this.value = value;
	}

	/**
	 * Compares by value only. hashCode is not overridden, so equal instances can hash differently.
	 */
	public boolean equals(Object obj) {
		return obj instanceof CouponCalculationMethod
			&& ((CouponCalculationMethod) obj).value == value;
	}

	public String toString() {
		return text[value];
	}

	/**
	 * returns System aceptablte String representation of CouponCalculationMethod
	 */
	public String getDescription() {
		return description[value];
	}

	/**
	 * returns system representation of String
	 */
	public String getString() {
		return text[value];
	}

	/**
	 * Exact, case-sensitive match on "1", "2" or "3". Other strings throw InvalidDataException,
	 * and null throws NullPointerException.
	 */
	public static CouponCalculationMethod fromText(String str)
		throws InvalidDataException {

		CouponCalculationMethod result = null;

		if (str.equals(METHOD1.toString()))
			result = METHOD1;
		else if (str.equals(METHOD2.toString()))
			result = METHOD2;
		else if (str.equals(METHOD3.toString()))
			result = METHOD3;
		else throw new InvalidDataException("String passed is not a valid TransactionType");

		return result;
	}

	/**
	 * Returns a CouponCalculationMethod instance corresponding to a description String.
	 * e.g. "1" : CouponCalculationMethod.METHOD1
	 * @param   str           A decription String
	 */
	public static CouponCalculationMethod fromDescription(String str) throws InvalidDataException {
		CouponCalculationMethod result = null;

		if (str.equals(METHOD1.getDescription()))
			result = METHOD1;
		else if (str.equals(METHOD2.getDescription()))
			result = METHOD2;
		else if (str.equals(METHOD3.getDescription()))
			result = METHOD3;

		else throw new InvalidDataException("String passed is not a valid TransactionType");

		return result;
	}
}
