package za.co.quabero.forex.components.trade;

import java.io.Serializable;

/**
 * Type of <code>Trade</code>, which is quoted, pre-accepted, or two-way.
 */
public class QuoteType implements Serializable {

    /**
     * Shares its serialVersionUID with the other type classes; changing it breaks reading of
     * previously serialized instances.
     */
    static final long serialVersionUID = 20000224L;

    /**
     * The codes index the text array, so its order must match.
     */
    private static final int _QUOTED      = 0;
    private static final int _PREACCEPTED = 1;
    private static final int _TWOWAY      = 2;

    /**
     * Quote Type  = <b>Quoted</b>
     * @see #toString()
     */
    public static final QuoteType QUOTED      = new QuoteType(_QUOTED);
    /**
     * Quote Type  = <b>Preaccepted</b>
     * @see #toString()
     */
    public static final QuoteType PREACCEPTED = new QuoteType(_PREACCEPTED);
    /**
     * Quote Type  = <b>Two Way</b>
     * @see #toString()
     */
    public static final QuoteType TWOWAY     = new QuoteType(_TWOWAY);

    /**
     * The text is both the display form and the parse key used by fromString, so changing a label
     * changes what is parsed.
     */
    private static final String[] text = {"Quoted", "Preaccepted", "Two-Way"};

    /**
     * Holds the value of the <code>QuoteType</code> object.
     */
    public int value;

    /**
     * Constructor with an integer value parameter.
     * @param value the value for the <code>QuoteType</code> object.
     */
    public QuoteType(int value) {
        // No range check is done; only 0 to 2 are valid indexes into the text array.
        this.value = value;
    }

    /**
     * Helper method to determine the equality between the contents of two
     * <code>QuoteType</code> objects.
     *
     * @return <code>true</code> if the incoming <code>QuoteType</code> object is
     * the same as this <code>QuoteType</code> object.
     */
    public boolean equals(Object o) {
        // Compares only the code, so any instance built with the same value equals the constant.
        return (o instanceof QuoteType && ((QuoteType)o).value == value);
    }

    /**
     * Returns a hash code consistent with <code>equals</code>, based on the code value.
     *
     * @return the hash code of this <code>QuoteType</code>.
     */
    public int hashCode() {
        return value;
    }

    /**
     * Returns a <code>String</code> that corresponds to the <code>QuoteType</code>.
     * <p>
     *
     * @return the <code>String</code> value representation.
     */
    public String toString() {
        return text[value];
    }

    /**
     * Static method that returns a <code>QuoteType</code> object which corresponds
     * to the incoming <code>String</code> representation of a <code>QuoteType</code>.
     * <p>
     *
     * @param s a <code>String</code> representation of a <code>QuoteType</code>.
     * @return the <code>QuoteType</code> object which corresponds to the incoming
     * String object otherwise <code>null</code>.
     */
    public static QuoteType fromString(String s) {
        // An unknown or null string returns null.
        QuoteType quoteType = null;

        if (s != null) {
            if (s.equals(QUOTED.toString())) {
                quoteType = QUOTED;
            } else if (s.equals(PREACCEPTED.toString())) {
                quoteType = PREACCEPTED;
            } else if (s.equals(TWOWAY.toString())) {
                quoteType = TWOWAY;
            }
        }
        return quoteType;
    }
}
