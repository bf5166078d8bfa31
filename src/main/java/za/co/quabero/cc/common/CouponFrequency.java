/*
 * Gives six shared CouponFrequency instances, each holding an index into two parallel arrays: a
 * four-letter code and a longer description. toString and getString return the code, and
 * getDescription returns the description. fromText and fromDescription turn either form back into
 * the matching shared instance, or throw InvalidDataException.
 */
package za.co.quabero.cc.common;

/*
 * class is used to give some user friendly names to String
 * that were returned as coupon frequencies
 *
 */

public class CouponFrequency {

	/**
	 * These indices fix the order that both arrays must follow.
	 */
	private static final int _DAYC = 0;
	private static final int _ANNU = 1;
	private static final int _MNTH = 2;
	private static final int _QUTR = 3;
	private static final int _SEMI = 4;
	private static final int _TERM = 5;

	// Standard Items
	public static CouponFrequency DAYC = new CouponFrequency(_DAYC);
	public static CouponFrequency ANNU = new CouponFrequency(_ANNU);
	public static CouponFrequency MNTH = new CouponFrequency(_MNTH);
	public static CouponFrequency QUTR = new CouponFrequency(_QUTR);
	public static CouponFrequency SEMI = new CouponFrequency(_SEMI);
	public static CouponFrequency TERM = new CouponFrequency(_TERM);



	private static final String[] text;
	private static final String[] description;

	static {

	// The codes that toString, getString and fromText use.
	text = new String[] {
				"DAYC",
				"ANNU",
				"MNTH",
				"QUTR",
				"SEMI",
				"TERM"
				};

	// Each description is its code followed by " - " and an explanation, and fromDescription must
	// receive this whole string.
	description = new String[] {
				"DAYC - Number of days in cycle",
				"ANNU - Annual payment cycle",
				"MNTH - Monthly payment cycle",
				"QUTR - Quaterly payment cycle",
				"SEMI - Half yearly payment cycle",
				"TERM - On maturity of instrument"
		};
	}

	/**
	 * Valid only from 0 to 5, and the constructor does not check it, so any other value makes
	 * toString and getDescription throw ArrayIndexOutOfBoundsException.
	 */
	public int value;

	public CouponFrequency(int value) {
		this.value = value;
	}

	/**
	 * Compares only the index, so new CouponFrequency(1) equals ANNU.
	 */
	public boolean equals(Object obj) {
		return obj instanceof CouponFrequency
			&& ((CouponFrequency) obj).value == value;
	}

	public String toString() {
		return text[value];
	}

	/**
	 * Returns System aceptable String representation of coupon frequency
	 */
	public String getDescription() {
		return description[value];
	}

	/**
	 * returns System representation of String
	 */
	public String getString() {
		return text[value];
	}

	public static CouponFrequency fromText(String str)
		throws InvalidDataException {

		CouponFrequency result = null;

		// The match is exact and case-sensitive: "MNTH" gives MNTH, while "mnth" or " MNTH"
		// throws.
		if (str.equals(DAYC.toString()))
			result = DAYC;
		else if (str.equals(ANNU.toString()))
			result = ANNU;
		else if (str.equals(MNTH.toString()))
			result = MNTH;
		else if (str.equals(QUTR.toString()))
			result = QUTR;
		else if (str.equals(SEMI.toString()))
			result = SEMI;
		else if (str.equals(TERM.toString()))
			result = TERM;
		else throw new InvalidDataException("String passed is not a valid TransactionType");

		return result;
	}

	/**
	 * Returns a CouponFrequency instance corresponding to a description String.
	 * e.g. "ANNU - Annual payment cycle" : CouponFrequency.ANNU
	 * @param   str           A decription String
	 */
	public static CouponFrequency fromDescription(String str) throws InvalidDataException {
		CouponFrequency result = null;

		// The whole description must match character for character, for example "QUTR - Quaterly
		// payment cycle" gives QUTR, while the code "QUTR" on its own throws.
		if (str.equals(DAYC.getDescription()))
			result = DAYC;
		else if (str.equals(ANNU.getDescription()))
			result = ANNU;
		else if (str.equals(MNTH.getDescription()))
			result = MNTH;
		else if (str.equals(QUTR.getDescription()))
			result = QUTR;
		else if (str.equals(SEMI.getDescription()))
			result = SEMI;
		else if (str.equals(TERM.getDescription()))
			result = TERM;

		else throw new InvalidDataException("String passed is not a valid TransactionType");

		return result;
	}
}
