package za.co.quabero.cc.common;

/**
 *
 * <p>Designed as TypeSafeEnum. While in C++/Java this concept is quite
 * obscure, in Pascal it us quite common to define an attribute in type to a
 * certain range eg. [start..end]. An Order type could for example only have
 * the following values [ B or S ]
 * Hence the concept of "Enumeration" exists !
 */

//	Defines the type of OnOffMarket
public class OnOffMarket {
	private static final int _ALL = 0;
	private static final int _ON = 1;
	private static final int _OFF = 2;
	private static final int _UNX = 3;
	
	public static OnOffMarket ALL = new OnOffMarket(_ALL);
	public static OnOffMarket ON = new OnOffMarket(_ON);
	public static OnOffMarket OFF = new OnOffMarket(_OFF);
	public static OnOffMarket UNX = new OnOffMarket(_UNX);
	

	/**
	 * The array is indexed by value; ALL's text is null, so ALL.toString() returns null.
	 */
	private static final String[] text = {
		null,
		"ON MARKET",
		"OFF MARKET",
		"UNEXCOR",
	};

	private static final String[] description = {
		"All",
		"On Market",
		"Off Market",
		"Unexcor"
	};

	public int value;
	public OnOffMarket(int value) {
		this.value = value;
	}

	/**
	 * equals is overridden without hashCode, so equal instances may hash differently.
	 */
	public boolean equals(Object o) {
		return ((o instanceof OnOffMarket) && ((OnOffMarket)o).value == this.value);
	}

	public String toString() {
		return text[value];
	}

	public String getDescription() {
		return description[value];
	}

	/**
	 * Matching ALL would need s to equal null, so this throws on a null s, and "ALL" text is never
	 * matched.
	 */
	public static OnOffMarket fromString(String s) throws InvalidDataException {
		OnOffMarket _onoffmarket = null;
		if(s.equals(ON.toString()))
			_onoffmarket=ON;
		else if(s.equals(OFF.toString()))
			_onoffmarket=OFF;
		else if(s.equals(UNX.toString()))
			_onoffmarket=UNX;			
		else if(s.equals(ALL.toString()))
			_onoffmarket=ALL;
		
		else
			throw new InvalidDataException("String passed is not a valid Order Type");
		return _onoffmarket;
	}

	public static OnOffMarket fromDescription(String s) throws InvalidDataException {
		OnOffMarket _onoffmarket = null;
		if(s.equals(ON.getDescription()))
			_onoffmarket=ON;
		else if(s.equals(OFF.getDescription()))
			_onoffmarket=OFF;
		else if(s.equals(UNX.getDescription()))
			_onoffmarket=UNX;
		else if(s.equals(ALL.getDescription()))
			_onoffmarket=ALL;
		else
			throw new InvalidDataException("String passed is not a valid Order Type");
			return _onoffmarket;
	}
}
