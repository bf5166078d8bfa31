/*
 * Type-safe enumeration of fourteen instrument codes, where each constant holds an index into two
 * parallel string arrays. toString, getString and getDescription look up by that index. fromText
 * and fromDescription map a string back by comparing it against each constant in turn, and throw
 * InvalidDataException when nothing matches. Because both arrays hold identical strings, the text
 * and description conversions accept and produce the same values. Equality is by index, so a
 * separately constructed instance with the same value equals the constant.
 */
package za.co.quabero.cc.common;

/**
 * A type safe enumeration of the possible instrument types that can be
 * sent between STB and Streetware.
 *
 */
public class InstrumentType {

	/**
	 * Each index must match the position of its code in both arrays; e.g. _NCDX is 8 and text[8]
	 * is "NCDX".
	 */
	private static final int _BAXX = 0;
	private static final int _BLXX = 1;
	private static final int _CPBX = 2;
	private static final int _PNXX = 3;
	private static final int _TBXX = 4;
	private static final int _NOTX = 5;
	private static final int _BBXX = 6;
	private static final int _DEBX = 7;
	private static final int _NCDX = 8;
	private static final int _LNCD = 9;
	private static final int _CLNX = 10;
	private static final int _FRNX = 11;
	private static final int _CBXX = 12;
	private static final int _ZBXX = 13;
	
	public static InstrumentType BAXX = new InstrumentType(_BAXX);
	public static InstrumentType BLXX = new InstrumentType(_BLXX);
	public static InstrumentType CPBX = new InstrumentType(_CPBX);
	public static InstrumentType PNXX = new InstrumentType(_PNXX);
	public static InstrumentType TBXX = new InstrumentType(_TBXX);
	public static InstrumentType NOTX = new InstrumentType(_NOTX);
	public static InstrumentType BBXX = new InstrumentType(_BBXX);
	public static InstrumentType DEBX = new InstrumentType(_DEBX);
	public static InstrumentType NCDX = new InstrumentType(_NCDX);
	public static InstrumentType LNCD = new InstrumentType(_LNCD);
	public static InstrumentType CLNX = new InstrumentType(_CLNX);
	public static InstrumentType FRNX = new InstrumentType(_FRNX);
	public static InstrumentType CBXX = new InstrumentType(_CBXX);
	public static InstrumentType ZBXX = new InstrumentType(_ZBXX);
	
	/**
	 * Position i is the code for index i; reordering breaks the mapping unless the index constants
	 * and description are changed to match.
	 */
	private static final String[] text = {
		"BAXX",
		"BLXX",
		"CPBX",
		"PNXX",
		"TBXX",
		"NOTX",
		"BBXX",
		"DEBX",
		"NCDX",
		"LNCD",
		"CLNX",
		"FRNX",
		"CBXX",
		"ZBXX"		
	};
	
	/**
	 * Parallel to text and identical to it entry for entry.
	 */
	private static final String[] description = {
		"BAXX",
		"BLXX",
		"CPBX",
		"PNXX",
		"TBXX",
		"NOTX",
		"BBXX",
		"DEBX",
		"NCDX",
		"LNCD",
		"CLNX",
		"FRNX",
		"CBXX",
		"ZBXX"		
	};

	/**
	 * Must be 0 to 13; any other value makes toString, getString and getDescription throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public int value;

	/**
	 * Constructor for the InstrumentType
	 */
	public InstrumentType(int value) {
		this.value = value;
	}

	/**
	 * Override the equals method
	 */
	public boolean equals(Object object) {
		// Compares indices only, so new InstrumentType(8) equals NCDX even though it is a
		// different object.
		return ((object instanceof InstrumentType) && ((InstrumentType)object).value == this.value);
	}
	
	/**
	 * Get a String representation of the InstrumentType
	 */	
	public String toString() {
		return text[value];
	}

	/**
	 * Get a String description of the InstrumentType
	 */	
	public String getDescription() {
		return description[value];
	}
	
	/**
	 * Same result as toString.
	 */
	public String getString() {
		return text[value];
	}
	
	/**
	 * Get an InstrumentType from a String. If it cannot be build
	 * then throw an exception
	 */
	public static InstrumentType fromText(String text) throws InvalidDataException {
		
		InstrumentType temp = null;
		
		// Case-sensitive exact match; a null text throws NullPointerException here. E.g. "LNCD"
		// fails the first nine tests and matches on the tenth, giving index 9.
		if ( text.equals(BAXX.toString())) {
			temp = BAXX;
		} else if(text.equals(BLXX.toString())) {
			temp = BLXX;
		} else if(text.equals(CPBX.toString())) {
			temp = CPBX;
		} else if(text.equals(PNXX.toString())) {
			temp = PNXX;
		} else if(text.equals(TBXX.toString())) {
			temp = TBXX;
		} else if(text.equals(NOTX.toString())) {
			temp = NOTX;
		} else if(text.equals(BBXX.toString())) {
			temp = BBXX;
		} else if(text.equals(DEBX.toString())) {
			temp = DEBX;
		} else if(text.equals(NCDX.toString())) {
			temp = NCDX;
		} else if(text.equals(LNCD.toString())) {
			temp = LNCD;
		} else if(text.equals(CLNX.toString())) {
			temp = CLNX;
		} else if(text.equals(FRNX.toString())) {
			temp = FRNX;
		} else if(text.equals(CBXX.toString())) {
			temp = CBXX;
		} else if(text.equals(ZBXX.toString())) {
			temp = ZBXX;
		} else {
			// Reached for any string that is not one of the fourteen codes, including lower-case
			// or padded forms such as "baxx" or "BAXX ".
			throw new InvalidDataException("String passed is not a valid TransactionType");
		}
		
		return temp;
	}
    
	/**
	 * Get an InstrumentType from a String. If it cannot be build
	 * then throw an exception
	 */
	public static InstrumentType fromDescription(String desc) throws InvalidDataException {
		
		InstrumentType temp = null;
		
		// Since each description equals its code, this accepts exactly the strings fromText
		// accepts.
		if ( desc.equals(BAXX.getDescription())) {
			temp = BAXX;
		} else if(desc.equals(BLXX.getDescription())) {
			temp = BLXX;
		} else if(desc.equals(CPBX.getDescription())) {
			temp = CPBX;
		} else if(desc.equals(PNXX.getDescription())) {
			temp = PNXX;
		} else if(desc.equals(TBXX.getDescription())) {
			temp = TBXX;
		} else if(desc.equals(NOTX.getDescription())) {
			temp = NOTX;
		} else if(desc.equals(BBXX.getDescription())) {
			temp = BBXX;
		} else if(desc.equals(DEBX.getDescription())) {
			temp = DEBX;
		} else if(desc.equals(NCDX.getDescription())) {
			temp = NCDX;
		} else if(desc.equals(LNCD.getDescription())) {
			temp = LNCD;
		} else if(desc.equals(CLNX.getDescription())) {
			temp = CLNX;
		} else if(desc.equals(FRNX.getDescription())) {
			temp = FRNX;
		} else if(desc.equals(CBXX.getDescription())) {
			temp = CBXX;
		} else if(desc.equals(ZBXX.getDescription())) {
			temp = ZBXX;		
		} else {
			// Reached for any string that is not one of the fourteen descriptions; a null desc
			// fails earlier with NullPointerException.
			throw new InvalidDataException("String passed is not a valid TransactionType");
		}
		
		return temp;
	}    
}
