package za.co.quabero.forex.components.trade;

import java.io.Serializable;

/**
 * Type of execution, which is either Spot or Forward.
 */

public class ExecType implements Serializable {

    /**
     * Shares its serialVersionUID with the other type classes; changing it breaks reading of
     * previously serialized instances.
     */
    static final long serialVersionUID = 20000224L;

    /**
     * These codes index text and description, so the order must match those arrays.
     */
    private static final int _SPOT = 0;
    private static final int _FORWARD = 1;

    /**
     * Type of Exec type = <b>Spot</b>
     */
    public static ExecType SPOT      = new ExecType(_SPOT);
    /**
     * Type of Exec Type = <b>Forward</b>
     */
    public static ExecType FORWARD   = new ExecType(_FORWARD);

    /**
     * The wire codes are "FX" for spot and "FE" for forward; ForwardTrade hard-codes "FE" as its
     * instrument.
     */
    private static final String[] text = {"FX", "FE"};
    private static final String[] description = {"Spot", "Fwd"};

    /**
     * Holds the value of the <code>ExecType</code> object.
     */
    public int value;

    /**
     * Constructor with an integer value parameter.
     * @param value the value for the <code>ExecType</code> object.
     */
    public ExecType(int value) {
        // No range check is done; only 0 and 1 are valid indexes into the arrays.
        this.value = value;
    }

    /**
     * Helper method to determine the equality between the contents of two
     * <code>ExecType</code> objects.
     *
     * @return <code>true</code> if the incoming <code>ExecType</code> object is
     * the same as this <code>ExecType</code> object.
     */
    public boolean equals(Object o) {
        // Compares only the code, so any instance built with the same value equals the constant.
        return (o instanceof ExecType && ((ExecType)o).value == value);
    }

    public int hashCode() {
        return value;
    }

    /**
     * Returns a <code>String</code> that corresponds to the <code>ExecType</code>.
     * <p>
     *
     * @return the <code>String</code> value representation.
     */
    public String toString() {
        return text[value];
    }

    /**
     * Returns a <code>String</code> that corresponds to the description of a
     * <code>ExecType</code>.
     * <p>
     *
     * @return the <code>String</code> description representation.
     */
    public String getDescription() {
        return description[value];
    }

    /**
     * Static method that returns a <code>ExecType</code> object which corresponds
     * to the incoming <code>String</code> representation of a <code>ExecType</code>.
     * <p>
     *
     * @param s a <code>String</code> representation of a <code>ExecType</code>.
     * @return the <code>ExecType</code> object which corresponds to the incoming
     * String object otherwise <code>null</code>.
     */
    public static ExecType fromString(String s) {
        // An unknown or null string returns null.
        ExecType e = null;
        if (s != null) {
            if (s.equals(SPOT.toString())) {
                e = SPOT;
            } else if (s.equals(FORWARD.toString())) {
                e = FORWARD;
            }
        }
        return e;
    }
}
