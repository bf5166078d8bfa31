/*
 * Maps fixed integer codes 0 to 14 to kinds of trading transaction, each held as a shared static
 * instance wrapping its code. The code is an index into two parallel arrays: text holds the short
 * labels returned by toString, and description holds the longer labels returned by getDescription.
 * fromString and fromDescription go the other way: they compare the input against each constant's
 * label in turn, then return the matching shared instance or throw InvalidDataException. Equality
 * depends only on the code, so any instance built with the same number equals the matching
 * constant.
 */
package za.co.quabero.cc.common;

public class TransactionType {
    /**
     * The private codes double as positions in text and description. A new kind therefore needs a
     * code, an entry at that same index in both arrays, and a branch in each lookup method.
     */
    private static final int _SELL    = 0;
    private static final int _BUY    = 1;
    private static final int _ALL    = 2;
    private static final int _ADRSALE    = 3;
    private static final int _ADRBUY    = 4;
    
    /**
     * Codes 5 and 6 are ADR/ADR, and text and description hold the ADR / ADR Sale and Buy labels
     * at indexes 5 and 6, so names and labels line up here.
     */
    private static final int _ADRADRSALE    = 5;
    private static final int _ADRADRBUY    = 6;
    private static final int _CAPESALE    = 7;
    private static final int _CAPEBUY = 8;
    private static final int _CAPECAPESALE    = 9;
    private static final int _CAPECAPEBUY    = 10;
    
    /**
     * Codes 11 to 14 are the issue kinds. Their short labels are four-letter tags, so NEWISSUE
     * prints as ISSU, while their descriptions read New Issue, Top Up, Reduction and De-Issue.
     */
    private static final int _NEWISSUE  = 11;
    private static final int _TOPUP    = 12;
    private static final int _REDUCTION    = 13;
    private static final int _DEISSUE    = 14;

    /**
     * These instances are public and not final, so the lookups return whatever object each field
     * holds at the time of the call.
     */
    public static TransactionType SELL   = new TransactionType( TransactionType._SELL );
    public static TransactionType BUY    = new TransactionType( TransactionType._BUY );
    public static TransactionType ALL    = new TransactionType( TransactionType._ALL );
    public static TransactionType ADRSALE    = new TransactionType( TransactionType._ADRSALE );
    public static TransactionType ADRBUY    = new TransactionType( TransactionType._ADRBUY );
    
    public static TransactionType ADRADRSALE    = new TransactionType( TransactionType._ADRADRSALE );
    public static TransactionType ADRADRBUY    = new TransactionType( TransactionType._ADRADRBUY );
    public static TransactionType CAPESALE    = new TransactionType( TransactionType._CAPESALE );
    public static TransactionType CAPEBUY    = new TransactionType( TransactionType._CAPEBUY );
    public static TransactionType CAPECAPESALE    = new TransactionType( TransactionType._CAPECAPESALE );
    public static TransactionType CAPECAPEBUY    = new TransactionType( TransactionType._CAPECAPEBUY );
    
    public static TransactionType NEWISSUE    = new TransactionType( TransactionType._NEWISSUE );
    public static TransactionType TOPUP    = new TransactionType( TransactionType._TOPUP );
    public static TransactionType REDUCTION    = new TransactionType( TransactionType._REDUCTION );
    public static TransactionType DEISSUE    = new TransactionType( TransactionType._DEISSUE );

    /**
     * Public and writable. It must stay within 0 to 14, or toString and getDescription throw
     * ArrayIndexOutOfBoundsException.
     */
    public int value;

    /**
     * Index 2 is null, so ALL.toString() returns null and ALL has no short label; its only label
     * is the description A Buy and Sell.
     */
    private static final String[] text = {"S", "B", null, "ADR Sale", "ADR Buy", "ADR / ADR Sale", "ADR /ADR Buy","Cape Sale", "Cape Buy", "Cape / Cape Sale", "Cape / Cape Buy", "ISSU", "TOPU","REDU","DISS"};
    private static final String[] description = {"S Sell", "B Buy", "A Buy and Sell", "ADR Sale", "ADR Buy", "ADR / ADR Sale", "ADR /ADR Buy","Cape Sale", "Cape Buy", "Cape / Cape Sale", "Cape / Cape Buy", "New Issue","Top Up","Reduction","De-Issue"};

    /**
     * Takes any int without checking, so new TransactionType(1) can be built; it equals BUY but is
     * a different object.
     */
    public TransactionType( int value)
    {
        this.value = value;
    }

    /**
     * Two instances are equal when their codes match, whatever objects they are. A null or
     * non-TransactionType argument gives false, since instanceof is false for null.
     */
    public boolean equals( Object obj)
    {
        if( obj instanceof TransactionType)
        {
            if( ((TransactionType)obj).value == value) return true;
            else return false;
        }
        else return false;
    }

    /**
     * Short label by direct array index; for example, ADRBUY (code 4) prints ADR Buy.
     */
    public String toString()
    {
        return text[ value];
    }

    public String getDescription(){
    	return description[ value];
    }
    
    /**
     * Matches exact, case-sensitive short labels. A null input throws NullPointerException at the
     * first equals call. ALL's label is null and in.equals(null) is false, so this method never
     * returns ALL.
     */
    public static TransactionType fromString( String in) throws InvalidDataException
    {
        TransactionType result=null;

        // Checks run in order, and the first equal label wins. Because text[7] is "Cape Sale",
        // input "Cape Sale" resolves to CAPESALE (code 7), and an ADR/ADR entry resolves to its
        // ADR/ADR constant.
        if( in.equals( TransactionType.SELL.toString())) result = TransactionType.SELL;
        else if( in.equals( TransactionType.BUY.toString())) result = TransactionType.BUY;
        else if( in.equals( TransactionType.ALL.toString())) result = TransactionType.ALL;
        else if( in.equals( TransactionType.ADRSALE.toString())) result = TransactionType.ADRSALE;
        else if( in.equals( TransactionType.ADRBUY.toString())) result = TransactionType.ADRBUY;
        
        else if( in.equals( TransactionType.CAPESALE.toString())) result = TransactionType.CAPESALE;
        else if( in.equals( TransactionType.CAPEBUY.toString())) result = TransactionType.CAPEBUY;
        else if( in.equals( TransactionType.ADRADRSALE.toString())) result = TransactionType.ADRADRSALE;
        else if( in.equals( TransactionType.ADRADRBUY.toString())) result = TransactionType.ADRADRBUY;
        else if( in.equals( TransactionType.CAPECAPESALE.toString())) result = TransactionType.CAPECAPESALE;
        else if( in.equals( TransactionType.CAPECAPEBUY.toString())) result = TransactionType.CAPECAPEBUY;
        
        else if( in.equals( TransactionType.NEWISSUE.toString())) result = TransactionType.NEWISSUE;
        else if( in.equals( TransactionType.TOPUP.toString())) result = TransactionType.TOPUP;
        else if( in.equals( TransactionType.REDUCTION.toString())) result = TransactionType.REDUCTION;
        else if( in.equals( TransactionType.DEISSUE.toString())) result = TransactionType.DEISSUE;

        else throw new InvalidDataException( "String passed is not a valid TransactionType");

        return result;
    }


    /**
     * Uses the same first-match search as fromString but against the long descriptions, so it is
     * the only lookup that can return ALL, for input A Buy and Sell. S Sell gives SELL. Matching
     * is exact and case-sensitive, and a null input throws NullPointerException.
     */
    public static TransactionType fromDescription( String in) throws InvalidDataException
    {
        TransactionType result=null;

        if( in.equals( TransactionType.SELL.getDescription())) result = TransactionType.SELL;
        else if( in.equals( TransactionType.BUY.getDescription())) result = TransactionType.BUY;
        else if( in.equals( TransactionType.ALL.getDescription())) result = TransactionType.ALL;
        else if( in.equals( TransactionType.ADRSALE.getDescription())) result = TransactionType.ADRSALE;
        else if( in.equals( TransactionType.ADRBUY.getDescription())) result = TransactionType.ADRBUY;
        
        else if( in.equals( TransactionType.CAPESALE.getDescription())) result = TransactionType.CAPESALE;
        else if( in.equals( TransactionType.CAPEBUY.getDescription())) result = TransactionType.CAPEBUY;
        else if( in.equals( TransactionType.ADRADRSALE.getDescription())) result = TransactionType.ADRADRSALE;
        else if( in.equals( TransactionType.ADRADRBUY.getDescription())) result = TransactionType.ADRADRBUY;
        else if( in.equals( TransactionType.CAPECAPESALE.getDescription())) result = TransactionType.CAPECAPESALE;
        else if( in.equals( TransactionType.CAPECAPEBUY.getDescription())) result = TransactionType.CAPECAPEBUY;
        
        else if( in.equals( TransactionType.NEWISSUE.getDescription())) result = TransactionType.NEWISSUE;
        else if( in.equals( TransactionType.TOPUP.getDescription())) result = TransactionType.TOPUP;
        else if( in.equals( TransactionType.REDUCTION.getDescription())) result = TransactionType.REDUCTION;
        else if( in.equals( TransactionType.DEISSUE.getDescription())) result = TransactionType.DEISSUE;

        else throw new InvalidDataException( "String passed is not a valid TransactionType");

        return result;
    }

}
