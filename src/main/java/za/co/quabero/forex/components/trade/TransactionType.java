/*
 * Models a fixed set of foreign-exchange transaction kinds as instances carrying an int code from
 * 0 to 8. The code indexes the parallel text and description arrays to give a two-letter code and
 * a readable name. fromString maps a two-letter code back to the shared constant. Equality and
 * hashing rest on the code alone, so any instance built with the same code matches the constant.
 */
package za.co.quabero.forex.components.trade;

import java.io.Serializable;

public class TransactionType implements Serializable
{
    static final long serialVersionUID = 20000224L;

    private static final int _OUTRIGHT = 0;
    private static final int _SWAP = 1;
    private static final int _EXTENSION = 2;
    private static final int _EARLY_TAKEUP = 3;
    private static final int _SURRENDER = 4;
    private static final int _FORWARD_OPTIONAL = 5;
    private static final int _CONTRA_CONTRACT = 6;
    private static final int _NORMAL_DELIVERY = 7;
    private static final int _CONTRA_DELIVERY = 8;

    public static final TransactionType OUTRIGHT = new TransactionType(_OUTRIGHT);
    public static final TransactionType SWAP = new TransactionType(_SWAP);
    public static final TransactionType EXTENSION = new TransactionType(_EXTENSION);
    public static final TransactionType EARLY_TAKEUP = new TransactionType(_EARLY_TAKEUP);
    public static final TransactionType SURRENDER = new TransactionType(_SURRENDER);
    public static final TransactionType FORWARD_OPTIONAL = new TransactionType(_FORWARD_OPTIONAL);
    public static final TransactionType CONTRA_CONTRACT = new TransactionType(_CONTRA_CONTRACT);
    public static final TransactionType NORMAL_DELIVERY = new TransactionType(_NORMAL_DELIVERY);
    public static final TransactionType CONTRA_DELIVERY = new TransactionType(_CONTRA_DELIVERY);

    /**
     * Both arrays are indexed by value, so their order must follow the constants 0 to 8; a code
     * outside that range makes toString or getDescription throw ArrayIndexOutOfBoundsException.
     */
    private static final String text[] = {"OR","SW","EX","ET","SU","OP",
                                            "CC","DE","CD"};
    private static final String description[] = {"Outright","Swap","Extension",
    "Early Takeup","Surrender","Forward Optional", "Contra Contract",
    "Normal Delivery","Contra Delivery" };

    /**
     * This field is public and not final, and it drives equals, hashCode and both array lookups.
     */
    public int value;

    /**
     * The code is not range-checked here, so new TransactionType(9) is created but fails only
     * later, on toString or getDescription.
     */
    public TransactionType(int value)
    {
        this.value = value;
    }

    /**
     * Equality is by code alone; hashCode is also derived from the code, so equal instances hash
     * alike.
     */
    public boolean equals(Object o)
    {
        // A null argument fails the instanceof test, so the method returns false rather than
        // throwing.
        return ((o instanceof TransactionType) && (((TransactionType)o).value == this.value));
    }

    public int hashCode()
    {
        return value;
    }

    public String toString()
    {
        return text[value];
    }

    public String getDescription()
    {
        return description[value];
    }

    /**
     * Returns a shared constant, or null for null or unknown input; matching is case-sensitive, so
     * "SW" gives SWAP but "sw" gives null.
     */
    public static TransactionType fromString(String value)
    {
        TransactionType result = null;
        if(value != null)
        {
            if(value.equals(OUTRIGHT.toString()))
                result = OUTRIGHT;
            else if(value.equals(SWAP.toString()))
                result = SWAP;
            else if(value.equals(EXTENSION.toString()))
                result = EXTENSION;
            else if(value.equals(EARLY_TAKEUP.toString()))
                result = EARLY_TAKEUP;
            else if(value.equals(SURRENDER.toString()))
                result = SURRENDER;
            else if(value.equals(FORWARD_OPTIONAL.toString()))
                result = FORWARD_OPTIONAL;
            else if(value.equals(CONTRA_CONTRACT.toString()))
                result = CONTRA_CONTRACT;
            else if(value.equals(NORMAL_DELIVERY.toString()))
                result = NORMAL_DELIVERY;
            else if(value.equals(CONTRA_DELIVERY.toString()))
                result = CONTRA_DELIVERY;
        }
        
        return result;
    }
}
