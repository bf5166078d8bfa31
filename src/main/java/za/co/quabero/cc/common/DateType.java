/*
 * Defines seven fixed date kinds as shared constants. Each constant's int value indexes the text
 * array, used by toString, and the description array, used by getDescription. fromString and
 * fromDescription map a string back to the matching shared constant, or throw
 * InvalidDataException. The two arrays hold identical strings, so both lookups accept exactly the
 * same input. Equality compares value only.
 */
package za.co.quabero.cc.common;

public class DateType
{
	/**
	 * These ordinals run from 0 to 6 and index both text and description, so their order must
	 * match the array entries.
	 */
	private static final int _LSTD       = 0;
	private static final int _RECD       = 1;
	private static final int _PAYD       = 2;
	private static final int _MODD       = 3;
	private static final int _MEET       = 4;
	private static final int _FXDD       = 5;
	private static final int _TXBD       = 6;


	public static DateType   LSTD        = new DateType(_LSTD);
	public static DateType   RECD        = new DateType(_RECD);
	public static DateType   PAYD        = new DateType(_PAYD);
	public static DateType   MODD        = new DateType(_MODD);
	public static DateType   MEET        = new DateType(_MEET);
	public static DateType   FXDD        = new DateType(_FXDD);
	public static DateType   TXBD        = new DateType(_TXBD);


	private static String   CHOICE = "Choice";

	private static final String[] text =
	{
		"LAST DAY TO TRADE",
                "RECORD DATE",
                "PAYMENT DATE",
		"MODIFICATION DATE",
		"MEETING DATE",
		"FX RATE FIXING DATE",
                "TAX BREAKDOWN DATE"
	};

	private static final String[] description =
	{
                "LAST DAY TO TRADE",
                "RECORD DATE",
                "PAYMENT DATE",
		"MODIFICATION DATE",
		"MEETING DATE",
		"FX RATE FIXING DATE",
                "TAX BREAKDOWN DATE"
	};


	/**
	 * The constructor is public, so any int can be stored; toString and getDescription throw
	 * ArrayIndexOutOfBoundsException for values outside 0 to 6.
	 */
	public int value;


	public DateType(int value)
	{
		this.value = value;
	}


	/**
	 * Compares by value, so new DateType(2) equals PAYD.
	 */
	public boolean equals(Object obj)
	{
		return(obj instanceof DateType && ((DateType)obj).value == this.value);
	}


	public String toString()
	{
		return(text[this.value]);
	}


	public String getDescription()
	{
		return(description[this.value]);
	}


	/**
	 * The match is exact and case-sensitive: "RECORD DATE" gives RECD, while "record date" throws
	 * InvalidDataException. A null argument throws NullPointerException at the first equals call.
	 */
	public static DateType fromString(String value) throws InvalidDataException
	{
		DateType temp = null;

		if(value.equals(LSTD.toString()))
			temp = LSTD;
		else if(value.equals(RECD.toString()))
			temp = RECD;
		else if(value.equals(PAYD.toString()))
			temp = PAYD;
		else if(value.equals(MODD.toString()))
			temp = MODD;
                else if(value.equals(MEET.toString()))
                        temp = MEET;
                else if(value.equals(FXDD.toString()))
                        temp = FXDD;
                else if(value.equals(TXBD.toString()))
                        temp = TXBD;
		else
			throw new InvalidDataException("String passed is not a valid DateType");

		return(temp);
	}

	/**
	 * Every description equals its text entry, so this gives the same results as fromString.
	 */
	public static DateType fromDescription(String value) throws InvalidDataException
	{
		DateType temp = null;

		if(value.equals(LSTD.getDescription()))
			temp = LSTD;
		else if(value.equals(RECD.getDescription()))
			temp = RECD;
		else if(value.equals(PAYD.getDescription()))
			temp = PAYD;
		else if(value.equals(MODD.getDescription()))
			temp = MODD;
		else if(value.equals(MEET.getDescription()))
			temp = MEET;
		else if(value.equals(FXDD.getDescription()))
			temp = FXDD;
		else if(value.equals(TXBD.getDescription()))
			temp = TXBD;
		else
			throw new InvalidDataException("String passed is not a valid DateType");

		return(temp);
	}
}
