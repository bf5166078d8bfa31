/*
 * Models a fixed set of currency values as shared instances keyed by an int, which indexes
 * parallel text and description tables, and converts strings back to those instances; equality
 * compares only the int.
 */
package za.co.quabero.cc.common;

public class CurrencyCode {

    private static final int _ALL = 0;
    private static final int _USD = 1;
    private static final int _GBP = 2;
    private static final int _CHF = 3;
    private static final int _EUR = 4;

	 public static CurrencyCode ALL = new CurrencyCode(_ALL);
	 public static CurrencyCode USD = new CurrencyCode(_USD);
    public static CurrencyCode GBP = new CurrencyCode(_GBP);
	 public static CurrencyCode CHF = new CurrencyCode(_CHF);
    public static CurrencyCode EUR = new CurrencyCode(_EUR);

	 /**
	  * Index into text and description; a value outside 0 to 4 makes toString and getDescription
	  * throw ArrayIndexOutOfBoundsException.
	  */
	 public int value;

    public CurrencyCode(int value) {
        this.value = value;
    }

    public boolean equals(Object o) {
		 if (o instanceof CurrencyCode && ((CurrencyCode)o).value == value) {
			 return true;
		 }
		 return false;
    }

    /**
     * ALL has no text, so ALL.toString() returns null.
     */
    private final static String[] text = { null,"USD","GBP","CHF", "EUR"};
    public String toString() {
        return text[value];
	 }

    private final static String[] description = { "All","USD - United States Dollars","GBP - British Pound","CHF - Swiss Franks", "EUR - EURO"};
    public String getDescription() {
        return description[value];
    }

	/**
	 * Matches s case-insensitively against each code's text, so "gbp" gives GBP. Because ALL's
	 * text is null and equalsIgnoreCase(null) is false, this never returns ALL, and a null s
	 * throws NullPointerException.
	 */
	public static CurrencyCode fromString(String s) throws InvalidDataException {
		 CurrencyCode cc = null;
       if (s.equalsIgnoreCase(ALL.toString())) {
           cc = ALL;
       } else if (s.equalsIgnoreCase(USD.toString())){
           cc = USD;
       } else if (s.equalsIgnoreCase(GBP.toString())){
           cc = GBP;
       } else if (s.equalsIgnoreCase(CHF.toString())){
           cc = CHF;
       } else if (s.equalsIgnoreCase(EUR.toString())){
           cc = EUR;  
       } else {
           throw new InvalidDataException("String passed is not a valid CurrencyCode");
       }
       return cc;
	}

	/**
	 * Uses the same matching against the description table, where ALL does have text, so "all"
	 * gives ALL; any other text throws InvalidDataException.
	 */
	public static CurrencyCode fromDescription(String s) throws InvalidDataException {
		 CurrencyCode cc = null;
       if (s.equalsIgnoreCase(ALL.getDescription())) {
           cc = ALL;
       } else if (s.equalsIgnoreCase(USD.getDescription())){
           cc = USD;
       } else if (s.equalsIgnoreCase(GBP.getDescription())){
           cc = GBP;
       } else if (s.equalsIgnoreCase(CHF.getDescription())){
           cc = CHF;
       } else if (s.equalsIgnoreCase(EUR.getDescription())){
           cc = EUR;   
       } else {
           throw new InvalidDataException("String passed is not a valid CurrencyCode");
       }
       return cc;
	}

}
