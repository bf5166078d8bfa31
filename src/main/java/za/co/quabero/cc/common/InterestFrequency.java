package za.co.quabero.cc.common;

/**
 * A type safe enumeration of the possible interest frequency type that can be
 * sent between STB and Streetware.
 *
 */
public class InterestFrequency {
	/**
	 * Each value indexes both text and description, so their order must stay aligned.
	 */
	private static final int _DAYC = 0;
	private static final int _ANNU = 1;
	private static final int _MNTH = 2;
	private static final int _TERM = 3;
	private static final int _SEMI = 4;
	private static final int _QUTR = 5;
	
	private static final String[] text = {
		"Dayc",
		"Annu",
		"Mnth",
		"Term",
		"Semi",
		"Qutr"
	};
	
	/**
	 * Descriptions start with the code and contain an en dash, so fromDescription only matches the
	 * exact string including that dash and the double space in the first entry.
	 */
	private static final String[] description = {
		"Dayc – No. of days  in cycle",
		"Annu – Annual payment cycle",
		"Mnth – Monthly Payment cycle",
		"Term – On Maturity",
		"Semi – Half Yearly payment cycle",
		"Qutr – Quarterly payment cycle"
	};
	
	public static InterestFrequency DAYC = new InterestFrequency(_DAYC);
	public static InterestFrequency ANNU = new InterestFrequency(_ANNU);
	public static InterestFrequency MNTH = new InterestFrequency(_MNTH);
	public static InterestFrequency TERM = new InterestFrequency(_TERM);
	public static InterestFrequency SEMI = new InterestFrequency(_SEMI);
	public static InterestFrequency QUTR = new InterestFrequency(_QUTR);
	
    public int value;

    /**
     * Private constructor for the InterestFrequency
     */
    private InterestFrequency(int value) {
        this.value = value;
    }
    
	/**
	 * Override the equals method
	 */
	public boolean equals(Object object) {
		// Compares by value; hashCode is not overridden to match.
		return ((object instanceof InterestFrequency) && ((InterestFrequency)object).value == this.value);
	}
	
    public String toString() {
        return text[value];
    }

	/**
	 * Get a String description of the InterestFrequency
	 */	
	public String getDescription() {
		return description[value];
	}
	
	public String getString() {
		return text[value];
	}
	
	/**
	 * Get an InterestFrequency from a String. If it cannot be build
	 * then throw an exception
	 */
	public static InterestFrequency fromText(String text) throws InvalidDataException {
		
		InterestFrequency temp = null;
		
		if ( text.equals(DAYC.toString())) {
			temp = DAYC;
		} else if(text.equals(ANNU.toString())) {
			temp = ANNU;
		} else if(text.equals(MNTH.toString())) {
			temp = MNTH;
		} else if(text.equals(TERM.toString())) {
			temp = TERM;
		} else if(text.equals(SEMI.toString())) {
			temp = SEMI;
		} else if(text.equals(QUTR.toString())) {
			temp = QUTR;
		} else {
			throw new InvalidDataException("String passed is not a valid InterestFrequency");
		}
		
		return temp;
	}
	
	/**
	 * Get an InterestFrequency from a String. If it cannot be build
	 * then throw an exception
	 */
	public static InterestFrequency fromDescription(String desc) throws InvalidDataException {
		
		InterestFrequency temp = null;
		
		if ( desc.equals(DAYC.getDescription())) {
			temp = DAYC;
		} else if(desc.equals(ANNU.getDescription())) {
			temp = ANNU;
		} else if(desc.equals(MNTH.getDescription())) {
			temp = MNTH;
		} else if(desc.equals(TERM.getDescription())) {
			temp = TERM;
		} else if(desc.equals(SEMI.getDescription())) {
			temp = SEMI;
		} else if(desc.equals(QUTR.getDescription())) {
			temp = QUTR;
		} else {
			throw new InvalidDataException("String passed is not a valid InterestFrequency");
		}
		
		return temp;
	}	
}
