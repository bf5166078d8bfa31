/*
 * Defines eight fixed transaction types as shared constants. Each value indexes the text array,
 * which holds the four-letter codes, and the description array, which holds each code with its
 * label. fromString matches codes and fromDescription matches full labels, and both throw
 * InvalidDataException on no match. getEquitiesList supplies the labels in ordinal order, which
 * fromDescription can turn back into constants. Equality and hashCode both use value, so equal
 * instances behave as one key in hash-based collections.
 */
package za.co.quabero.cc.common;

import java.util.ArrayList;
import java.util.List;

public class EBTransactionType
{
	/**
	 * Ordinals 0 to 7 index both arrays. A new type needs a constant, an entry at the same
	 * position in both arrays, and a branch in both lookups and in getEquitiesList.
	 */
	private static final int _TRAD       = 0;
	private static final int _SECL       = 1;
	private static final int _OWNE       = 2;
	private static final int _OWNI       = 3;
	private static final int _PORT       = 4;
	private static final int _COLI       = 5;
	private static final int _COLO       = 6;
	private static final int _REPU       = 7;


	public static EBTransactionType TRAD = new EBTransactionType(_TRAD);
	public static EBTransactionType SECL = new EBTransactionType(_SECL);
	public static EBTransactionType OWNE = new EBTransactionType(_OWNE);
	public static EBTransactionType OWNI = new EBTransactionType(_OWNI);
	public static EBTransactionType PORT = new EBTransactionType(_PORT);
	public static EBTransactionType COLI = new EBTransactionType(_COLI);
	public static EBTransactionType COLO = new EBTransactionType(_COLO);
	public static EBTransactionType REPU = new EBTransactionType(_REPU);


	private static final String[] text =
	{
		"TRAD",
		"SECL",
		"OWNE",
		"OWNI",
		"PORT",
		"COLI",
		"COLO",
		"REPU"
	};

	/**
	 * Each label starts with its code. fromDescription matches these strings exactly, including
	 * the dash character in each entry.
	 */
	private static final String[] description =
	{
		"TRAD - Trade Settlement",
		"SECL - Securities Lending",
		"OWNE - External Own account Transfer",
		"OWNI - Internal Own account Transfer",
		"PORT - Portfolio Move",
		"COLI - Collateral In",
		"COLO - Collateral Out",
		"REPU – Off Market Repo"
	};


	public int value;


	public EBTransactionType(int value)
	{
		this.value = value;
	}


	public boolean equals(Object obj)
	{
		return(obj instanceof EBTransactionType && ((EBTransactionType)obj).value == this.value);
	}


	/**
	 * Uses the same field as equals, so equal instances always hash alike.
	 */
	public int hashCode()
	{
		return(this.value);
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
	 * An exact, case-sensitive code match: "SECL" gives SECL, "secl" throws InvalidDataException,
	 * and null throws NullPointerException.
	 */
	public static EBTransactionType fromString(String value) throws InvalidDataException
	{
		EBTransactionType temp = null;

		if(value.equals(TRAD.toString()))
			temp = TRAD;
		else if(value.equals(SECL.toString()))
			temp = SECL;
		else if(value.equals(OWNE.toString()))
			temp = OWNE;
		else if(value.equals(OWNI.toString()))
			temp = OWNI;
		else if(value.equals(PORT.toString()))
			temp = PORT;
		else if(value.equals(COLI.toString()))
			temp = COLI;
		else if(value.equals(COLO.toString()))
			temp = COLO;
		else if(value.equals(REPU.toString()))
			temp = REPU;
		else
			throw new InvalidDataException("String passed is not a valid TransactionType");

		return(temp);
	}

	/**
	 * Needs the full label, for example "COLI - Collateral In"; the bare code "COLI" throws
	 * InvalidDataException.
	 */
	public static EBTransactionType fromDescription(String value) throws InvalidDataException
	{
		EBTransactionType temp = null;

		if(value.equals(TRAD.getDescription()))
			temp = TRAD;
		else if(value.equals(SECL.getDescription()))
			temp = SECL;
		else if(value.equals(OWNE.getDescription()))
			temp = OWNE;
		else if(value.equals(OWNI.getDescription()))
			temp = OWNI;
		else if(value.equals(PORT.getDescription()))
			temp = PORT;
		else if(value.equals(COLI.getDescription()))
			temp = COLI;
		else if(value.equals(COLO.getDescription()))
			temp = COLO;
		else if(value.equals(REPU.getDescription()))
			temp = REPU;
		else
			throw new InvalidDataException("String passed is not a valid TransactionType");

		return(temp);
	}

	/**
	 * Builds a new list on every call, ordered by ordinal, so callers may change it freely.
	 */
	public static List<String> getEquitiesList()
	{
		List<String> equities = new ArrayList<String>(7);

		equities.add(TRAD.getDescription());
		equities.add(SECL.getDescription());
		equities.add(OWNE.getDescription());
		equities.add(OWNI.getDescription());
		equities.add(PORT.getDescription());
		equities.add(COLI.getDescription());
		equities.add(COLO.getDescription());
		equities.add(REPU.getDescription());

		return(equities);
	}

	/**
	 * Returns the same array that toString reads, not a copy, so callers must not change its
	 * entries.
	 */
	public static String[] getEquityCodes()
        {
                return(text);
        }

}
