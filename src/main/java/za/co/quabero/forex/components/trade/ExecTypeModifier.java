package za.co.quabero.forex.components.trade;

import java.io.Serializable;

/**
 * Type of <code>Swap</code> or <code>Withdrawal</code>, which is for value now
 * (i.e. spot or tom) or forward.
 */

public class ExecTypeModifier implements Serializable {

    /**
     * Shares its serialVersionUID with the other type classes; changing it breaks reading of
     * previously serialized instances.
     */
    static final long serialVersionUID = 20000224L;

    /**
     * The codes index the text array and are tested by isForward, so they must stay aligned with
     * both.
     */
    private static final int _TOD        = 0;
    private static final int _TOM        = 1;
    private static final int _SPOT       = 2;
    private static final int _PARTIALLY  = 3;
    private static final int _OPTIONAL   = 4;
    private static final int _FIXED      = 5;
    private static final int _FORWARD    = 6;

    /**
     * Exec Type Modifier  = <b>Today</b>
     * @see #toString()
     */
    public static ExecTypeModifier TOD  = new ExecTypeModifier(_TOD);
    /**
     * Exec Type Modifier  = <b>Tomorrow</b>
     * @see #toString()
     */
    public static ExecTypeModifier TOM  = new ExecTypeModifier(_TOM);
    /**
     * Exec Type Modifier  = <b>Spot</b>
     * @see #toString()
     */
    public static ExecTypeModifier SPOT = new ExecTypeModifier(_SPOT);
    /**
     * Exec Type Modifier  = <b>Partially</b>
     * @see #toString()
     */
    public static ExecTypeModifier PARTIALLY = new ExecTypeModifier(_PARTIALLY);
    /**
     * Exec Type Modifier  = <b>Optional</b>
     * @see #toString()
     */
    public static ExecTypeModifier OPTIONAL = new ExecTypeModifier(_OPTIONAL);
    /**
     * Exec Type Modifier  = <b>Fixed</b>
     * @see #toString()
     */
    public static ExecTypeModifier FIXED = new ExecTypeModifier(_FIXED);
    /**
     * Exec Type Modifier  = <b>Forward</b>
     * @see #toString()
     */
    public static ExecTypeModifier FORWARD = new ExecTypeModifier(_FORWARD);

    /**
     * TOD is written as "CSH" rather than "TOD".
     */
    private static final String[] text = {"CSH", "TOM", "SPT", "PRT", "OPT", "FIX", "FWD" };

    /**
     * Holds the value of the <code>ExecTypeModifier</code> object.
     */
    public int value;

    /**
     * Constructor with an integer value parameter.
     * @param value the value for the <code>ExecTypeModifier</code> object.
     */
    public ExecTypeModifier(int value) {
        // No range check is done; only 0 to 6 are valid indexes into the text array.
        this.value = value;
    }

    /**
     * Helper method to determine the equality between the contents of two
     * <code>ExecTypeModifier</code> objects.
     *
     * @return <code>true</code> if the incoming <code>ExecTypeModifier</code> object is
     * the same as this <code>ExecTypeModifier</code> object.
     */
    public boolean equals(Object o) {
        return (o instanceof ExecTypeModifier && ((ExecTypeModifier)o).value == value);
    }

    public int hashCode() {
        return value;
    }

    /**
     * Helper method which returns true if this ExecTypeModifier is a forward type
     * @return boolean indicating if this ExecTypeModifier is a forward type
     */
    public boolean isForward() {
        // TOD, TOM and SPOT count as not forward. Any unknown value also returns false instead of
        // failing.
        boolean forward = false;

        switch (value) {
            case _PARTIALLY:
            case _OPTIONAL:
            case _FIXED:
            case _FORWARD:
                forward = true;
                break;
        }
        return forward;
    }

    /**
     * Returns a <code>String</code> that corresponds to the <code>ExecTypeModifier</code>.
     * <p>
     *
     * @return the <code>String</code> value representation.
     */
    public String toString() {
        return text[value];
    }

    /**
     * Static method that returns a <code>ExecTypeModifier</code> object which corresponds
     * to the incoming <code>String</code> representation of a <code>ExecTypeModifier</code>.
     * <p>
     *
     * @param s a <code>String</code> representation of a <code>ExecTypeModifier</code>.
     * @return the <code>ExecTypeModifier</code> object which corresponds to the incoming
     * String object otherwise <code>null</code>.
     */
    public static ExecTypeModifier fromString(String s) {
        // An unknown or null string returns null.
        ExecTypeModifier e = null;

        if (s != null) {
            if (s.equals(TOD.toString())) {
                e = TOD;
            } else if (s.equals(TOM.toString())) {
                e = TOM;
            } else if (s.equals(SPOT.toString())) {
                e = SPOT;
            } else if (s.equals(PARTIALLY.toString())) {
                e = PARTIALLY;
            } else if (s.equals(OPTIONAL.toString())) {
                e = OPTIONAL;
            } else if (s.equals(FIXED.toString())) {
                e = FIXED;
            } else if (s.equals(FORWARD.toString())) {
                e = FORWARD;
            }
        }
        return e;
    }
}
