package za.co.quabero.cc.common;

/**
 * Class is used to give some user friendly names to String
 * that were returned as coupon rate types.
 *
 */

public class CouponRateType {

	private static final int _FIXD    = 0;
	private static final int _VLIN    = 1;
	private static final int _VLDY    = 2;
	private static final int _VNDY    = 3;

	// Standard Items
	public static CouponRateType FIXD = new CouponRateType(_FIXD);
	public static CouponRateType VLIN = new CouponRateType(_VLIN);
	public static CouponRateType VLDY = new CouponRateType(_VLDY);
	public static CouponRateType VNDY = new CouponRateType(_VNDY);



	private static final String[] text;
	private static final String[] description;

	static {

		// Codes and descriptions are identical, so fromText and fromDescription behave the same.
		text = new String[] {
				"FIXD",
				"VLIN",
				"VLDY",
				"VNDY"
		};

		description = new String[] {
				"FIXD",
				"VLIN",
				"VLDY",
				"VNDY"
		};
	}

	/**
	 * Must be 0..3 to index the arrays.
	 */
	public int value;

	public CouponRateType(int value) {
		this.value = value;
	}

	/**
	 * Compares by value only. hashCode is not overridden to match.
	 */
	public boolean equals(Object obj) {
		return obj instanceof CouponRateType
			&& ((CouponRateType) obj).value == value;
	}

	public String toString() {
		return text[value];
	}

	/**
	 * returns System aceptable String representation of CouponRateType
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
	 * Exact, case-sensitive match on the four-letter code. A null str throws NullPointerException.
	 */
	public static CouponRateType fromText(String str)
		throws InvalidDataException {

		CouponRateType result = null;

		if (str.equals(FIXD.toString()))
			result = FIXD;
		else if (str.equals(VLIN.toString()))
			result = VLIN;
		else if (str.equals(VLDY.toString()))
			result = VLDY;
		else if (str.equals(VNDY.toString()))
			result = VNDY;
		else throw new InvalidDataException("String passed is not a valid TransactionType");

		return result;
	}

	/**
	 * Returns a CouponRateType instance corresponding to a description String.
	 * e.g. "FIXD" : CouponRateType.FIXD
	 * @param   str           A decription String
	 */
	public static CouponRateType fromDescription(String str) throws InvalidDataException {
		CouponRateType result = null;

		if (str.equals(FIXD.getDescription()))
			result = FIXD;
		else if (str.equals(VLIN.getDescription()))
			result = VLIN;
		else if (str.equals(VLDY.getDescription()))
			result = VLDY;
		else if (str.equals(VNDY.getDescription()))
			result = VNDY;

		else throw new InvalidDataException("String passed is not a valid TransactionType");

		return result;
	}
}
