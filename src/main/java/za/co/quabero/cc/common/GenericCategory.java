/*
 * Defines four fixed generic categories, each mapping an index from 0 to 3 to a short text ("1" to
 * "4") and a description. fromText and fromDescription look up the shared instances by exact,
 * case-sensitive match and throw InvalidDataException for anything else.
 */
package za.co.quabero.cc.common;

public class GenericCategory {
	
	private static final int _OPT1 = 0;
	private static final int _OPT2 = 1;
	private static final int _OPT3 = 2;
	private static final int _OPT4 = 3;


	public static GenericCategory OPT1 = new GenericCategory(_OPT1);
	public static GenericCategory OPT2 = new GenericCategory(_OPT2);
	public static GenericCategory OPT3 = new GenericCategory(_OPT3);
	public static GenericCategory OPT4 = new GenericCategory(_OPT4);

	private static final String [] text = {
		"1",
		"2",
		"3",
		"4"
	};

	private static final String[] description = {
			"Generic Category - 1",
			"Generic Category - 2",
			"Generic Category - 3",
			"Generic Category - 4"
	};


	/**
	 * Used directly as an index into text and description, so toString, getString and
	 * getDescription need a value from 0 to 3.
	 */
	public int value;

	public GenericCategory(int value) {
		this.value = value;
	}

	/**
	 * equals compares only the value, and hashCode returns the value, so equal instances hash
	 * alike in hash-based collections.
	 */
	public boolean equals(Object otherobject){
		return (otherobject instanceof GenericCategory && ((GenericCategory)otherobject).value == value);
	}

	public int hashCode(){
		return value;
	}

	public String toString(){
		return text[value];
	}

	public String getDescription() {
		return description[value];
	}

	public String getString() {
        return text[value];
    }

	/**
	 * The argument must not be null, since s.equals is called on it. For example, "3" returns OPT3
	 * and "5" throws.
	 */
	public static GenericCategory fromText(String s) throws InvalidDataException{

		GenericCategory value = null;

		if(s.equals(OPT1.toString())){
			value = OPT1;
		}
		else if(s.equals(OPT2.toString())){
			value = OPT2;
		}
		else if(s.equals(OPT3.toString())){
			value = OPT3;
		}
		else if(s.equals(OPT4.toString())){
			value = OPT4;
		}

		else {
			throw new InvalidDataException("String passed is not a valid TransactionType");
		}

		return value;
	}

	/**
	 * Matches the full description, so for example "Generic Category - 2" returns OPT2 while
	 * "Generic Category 2" throws.
	 */
	public static GenericCategory fromDescription(String s) throws InvalidDataException{

		GenericCategory value = null;

		if(s.equals(OPT1.getDescription())){
			value = OPT1;
		}
		else if(s.equals(OPT2.getDescription())){
			value = OPT2;
		}
		else if(s.equals(OPT3.getDescription())){
			value = OPT3;
		}
		else if(s.equals(OPT4.getDescription())){
			value = OPT4;
		}

		else {
			throw new InvalidDataException("String passed is not a valid TransactionType");
		}

		return value;
	}

}
