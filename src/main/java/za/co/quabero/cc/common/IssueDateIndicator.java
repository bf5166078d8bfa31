package za.co.quabero.cc.common;

/**
 * A type safe enumeration of the possible issue dates that can be
 * sent between STB and Streetware.
 *
 */
public class IssueDateIndicator {
	/**
	 * Values index text and description, which must keep the same order.
	 */
	private static final int _ISDT = 0;
	private static final int _CLDT = 1;
	
	public static IssueDateIndicator ISDT = new IssueDateIndicator(_ISDT);
	public static IssueDateIndicator CLDT = new IssueDateIndicator(_CLDT);
	
    private static final String[] text = {
        "ISDT",
        "CLDT"
    };
    
    private static final String[] description = {
        "ISDT",
        "CLDT"
    };	
	
    public int value;
	
    /**
     * Constructor for the IssueDateIndicator
     */
    public IssueDateIndicator(int value) {
        this.value = value;
    }
    
	/**
	 * Override the equals method
	 */
	public boolean equals(Object object) {
		// Equality is by value; hashCode is not overridden to match.
		return ((object instanceof IssueDateIndicator) && ((IssueDateIndicator)object).value == this.value);
	}
	
    /**
     * Get a String representation of the IssueDateIndicator.
     */	
    public String toString() {
        return text[value];
    }
    
	/**
	 * Get a String description of the IssueDateIndicator
	 */	
	public String getDescription() {
		return description[value];
	}
	
	public String getString() {
		return text[value];
	}    
	
	/**
	 * Get an IssueDateIndicator from a String. If it cannot be build
	 * then throw an exception
	 */
	public static IssueDateIndicator fromText(String text) throws InvalidDataException {
		
		IssueDateIndicator temp = null;
		
		if ( text.equals(ISDT.toString())) {
			temp = ISDT;
		} else if(text.equals(CLDT.toString())) {
			temp = CLDT;
		} else {
			throw new InvalidDataException("String passed is not a valid TransactionType");
		}
		
		return temp;
	} 
    
	/**
	 * Get an IssueDateIndicator from a String. If it cannot be build
	 * then throw an exception
	 */
	public static IssueDateIndicator fromDescription(String desc) throws InvalidDataException {
		
		IssueDateIndicator temp = null;
		
		if ( desc.equals(ISDT.getDescription())) {
			temp = ISDT;
		} else if(desc.equals(CLDT.getDescription())) {
			temp = CLDT;
		} else {
			throw new InvalidDataException("String passed is not a valid TransactionType");
		}
		
		return temp;
	} 	
}
