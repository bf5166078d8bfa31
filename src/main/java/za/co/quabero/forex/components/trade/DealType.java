package za.co.quabero.forex.components.trade;

import java.io.Serializable;

/**
 * There are three options for the type of deal, and they are:
 * <p>
 * <ul> <li><i>Bid</i></li>
 * <li><i>Offer</i></li>
 * <li><i>Two-Way</i></li></ul>
 * <p>
 * @see QuoteType#PREACCEPTED
 */
public class DealType implements Serializable {

    /**
     * The same serialVersionUID is shared by several of these type classes; changing it breaks
     * reading of previously serialized instances.
     */
    static final long serialVersionUID = 20000224L;

    /**
     * These codes index the text and description arrays, so they must stay contiguous from zero
     * and in the same order as those arrays.
     */
    private static final int _BID    = 0;
    private static final int _OFFER  = 1;
    private static final int _TWOWAY = 2;

    /**
     * Type of Deal = <b>Bid</b>
     * @see #getDescription()
     */
    public static DealType BID     = new DealType(_BID);
    /**
     * Type of Deal = <b>Offer</b>
     * @see #getDescription()
     */
    public static DealType OFFER   = new DealType(_OFFER);
    /**
     * Type of Deal = <b>Two Way</b>
     * @see #getDescription()
     */
    public static DealType TWOWAY  = new DealType(_TWOWAY);

    /**
     * The short codes are the wire form that toString emits and fromString parses; an offer is
     * written as "S", not "O".
     */
    private static final String[] text        = { "B", "S", "T" };
    private static final String[] description = { "Bid", "Offer", "Two-Way" };

    /**
     * Holds the value of the <code>DealType</code> object.
     */
    public int value;

    /**
     * Constructor with an integer value parameter.
     * @param value the value for the <code>DealType</code> object.
     */
    public DealType(int value) {
        // No range check is done; a value outside 0 to 2 only fails later, when toString or
        // getDescription indexes the arrays.
        this.value = value;
    }

    /**
     * Helper method to determine the equality between the contents of two
     * <code>DealType</code> objects.
     *
     * @return <code>true</code> if the incoming <code>DealType</code> object is
     * the same as this <code>DealType</code> object.
     */
    public boolean equals(Object o) {
        // Equality compares the code alone, so a separately constructed DealType with the same
        // value equals the constant. hashCode is the code too.
        return (o instanceof DealType && ((DealType) o).value == value);
    }

    public int hashCode() {
        return value;
    }

    /**
     * Returns a <code>String</code> that corresponds to the <code>DealType</code>.
     * <p>
     *
     * @return the <code>String</code> value representation.
     */
    public String toString() {
        return text[value];
    }

    /**
     * Returns a <code>String</code> that corresponds to the description of a
     * <code>DealType</code>.
     * <p>
     *
     * @return the <code>String</code> description representation.
     */
    public String getDescription() {
        return description[value];
    }

    /**
     * Static method that returns a <code>DealType</code> object which corresponds
     * to the incoming <code>String</code> representation of a <code>DealType</code>.
     * <p>
     *
     * @param s a <code>String</code> representation of a <code>DealType</code>.
     * @return the <code>DealType</code> object which corresponds to the incoming
     * String object otherwise <code>null</code>.
     */
    public static DealType fromString(String s) {
        // Any string other than "B", "S" or "T", including an empty string, yields null rather
        // than an exception.
        DealType d = null;
        if (s != null) {
            if (s.equals(BID.toString())) {
                d = BID;
            } else if (s.equals(OFFER.toString())) {
                d = OFFER;
            } else if (s.equals(TWOWAY.toString())) {
                d = TWOWAY;
            }
        }
        return d;
    }

    /**
     * Static method that returns an inverted <code>DealType</code> object for
     * the specified incoming <code>DealType</code>.
     * <p>
     *
     * @param type a <code>DealType</code> to invert.
     * @return returns a <code>DealType</code> object which is opposite to
     * incoming <code>DealType</code> object.
     * @throws Exception if an invalid <code>DealType</code> is passed.
     */
    public static DealType invert(DealType type) throws Exception {
        DealType d = null;

        // TWOWAY has no opposite and is rejected here; a null type throws NullPointerException
        // before this check is reached.
        if (type.equals(BID)) {
            d = OFFER;
        } else if (type.equals(OFFER)) {
            d = BID;
        } else {
            throw new Exception("Invalid deal type passed");
        }
        return d;
    }
}
