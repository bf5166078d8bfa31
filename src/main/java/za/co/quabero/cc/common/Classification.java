/*
 * Gives a fixed set of four shared Classification instances, each holding an index into parallel
 * text and description arrays. toString gives the display text and getDescription the system form.
 * fromString and fromDescription map a string back to an instance, or throw InvalidDataException
 * when nothing matches.
 */
package za.co.quabero.cc.common;

/*
 * Class is used to give some user friendly names to String
 * that were returned as classification
 */

public class Classification {

	private static final int _MAND     = 0;
	private static final int _VOLU     = 1;
	private static final int _CHOS     = 2;
	private static final int _ALL      = 3;

	// Standard Items
	public static Classification MAND = new Classification(_MAND);
	public static Classification VOLU = new Classification(_VOLU);
	public static Classification CHOS = new Classification(_CHOS);
	public static Classification ALL  = new Classification(_ALL);

	private static String CHOICE    = "Choice";
	private static final String[] text;
	private static final String[] description;

	static {

		// Entries follow the order of the underscore constants; index 3 (ALL) has no text.
		text = new String[] {
				"Mandatory",
				"Voluntary",
				"Choice",
				null
				};

		description = new String[] {
				"MAND MANDATORY",
				"VOLU VOLUNTARY",
				"CHOS MANDATORY WITH ELECTION",
				"ALL"
		};
	}

	/**
	 * Indexes both arrays, and the constructor does not check it, so a value outside 0 to 3 makes
	 * toString throw ArrayIndexOutOfBoundsException.
	 */
	public int value;

	public Classification(int value) {
		this.value = value;
	}

	/**
	 * Compares only the index, so new Classification(1) equals VOLU.
	 */
	public boolean equals(Object obj) {
		return obj instanceof Classification
			&& ((Classification) obj).value == value;
	}

	public String toString() {
		return text[value];
	}

	/**
	 * returns System acceptable String representation of Classification
	 */
	public String getDescription() {
		return description[value];
	}

	public static Classification fromString(String str)
		throws InvalidDataException {

		Classification result = null;

		// ALL's text is null and String.equals(null) is false, so this method never returns ALL;
		// for example "Voluntary" matches VOLU, while "ALL" throws.
		if (str.equals(MAND.toString()))
			result = MAND;
		else if (str.equals(VOLU.toString()))
			result = VOLU;
		else if (str.equals(CHOS.toString()))
			result = CHOS;
		else if (str.equals(ALL.toString()))
			result = ALL;
		else throw new InvalidDataException("String passed is not a valid Classification");

		return result;
	}

	/**
	 * Returns a Classification instance corresponding to a description String.
	 * e.g. "MAND MANDATORY" : Classification.MAND
	 * @param   str           A decription String
	 */
	public static Classification fromDescription(String str) throws InvalidDataException {
		Classification result = null;

		// Matching is exact and case-sensitive, for example "CHOS MANDATORY WITH ELECTION" gives
		// CHOS.
		if (str.equals(MAND.getDescription()))
			result = MAND;
		else if (str.equals(VOLU.getDescription()))
			result = VOLU;
		else if (str.equals(ALL.getDescription()))
			result = ALL;
		else if (str.equals(CHOS.getDescription()))
			result = CHOS;
		else throw new InvalidDataException("String passed is not a valid Classification");

		return result;
	}
}
