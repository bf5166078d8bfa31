package za.co.quabero.forex.components.trade;

import java.io.Serializable;

/**
 * Type of transaction, which is either Debit or Credit.
 */

public class DebitCreditType implements Serializable {

    /**
     * Shares its serialVersionUID with the other type classes; changing it breaks reading of
     * previously serialized instances.
     */
    static final long serialVersionUID = 20000224L;

    /**
     * These codes index text and description, so the arrays must stay in this order.
     */
    private static final int _DEBIT = 0;
    private static final int _CREDIT = 1;

    /**
     * Debit Credit Type = <b>DEBIT</b>, which means decreasing the balance.
     */
    public static DebitCreditType DEBIT = new DebitCreditType(_DEBIT);
    /**
     * Debit Credit Type = <b>CREDIT</b>, which means increasing the
     * <code>Balance</code>.
     */
    public static DebitCreditType CREDIT = new DebitCreditType(_CREDIT);

    /**
     * The wire codes are "B" for DEBIT and "S" for CREDIT, and the descriptions are "Loss" and
     * "Profit" rather than Debit and Credit.
     */
    private static final String[] text = {"B", "S"};
    private static final String[] description = {"Loss", "Profit"};

    /**
     * Holds the value of the <code>DebitCreditType</code> object.
     */
    public int value;

    /**
     * Constructor with an integer value parameter.
     * @param value the value for the <code>DebitCreditType</code> object.
     */
    public DebitCreditType(int value) {
        this.value = value;
    }

    /**
     * Helper method to determine the equality between the contents of two
     * <code>DebitCreditType</code> objects.
     *
     * @return <code>true</code> if the incoming <code>DebitCreditType</code> object is
     * the same as this <code>DebitCreditType</code> object.
     */
    public boolean equals(Object o) {
        // Compares only the code, so any instance built with the same value equals the constant.
        return (o instanceof DebitCreditType && ((DebitCreditType)o).value == value);
    }

    public int hashCode() {
        return value;
    }

    /**
     * Returns a <code>String</code> that corresponds to the
     * <code>DebitCreditType</code>.
     * <p>
     *
     * @return the <code>String</code> value representation.
     */
    public String toString() {
        return text[value];
    }

    /**
     * Returns a <code>String</code> that corresponds to the description of a
     * <code>DebitCreditType</code>.
     * <p>
     *
     * @return the <code>String</code> description representation.
     */
    public String getDescription() {
        return description[value];
    }

    /**
     * Static method that returns a <code>DebitCreditType</code> object which
     * corresponds to the incoming <code>String</code> representation of a
     * <code>DebitCreditType</code>.
     * <p>
     * @param s a <code>String</code> representation of a
     * <code>DebitCreditType</code>.
     * @return the <code>DebitCreditType</code> object which corresponds to the
     * incoming <code>String</code> object, or <code>null</code> if it is
     * <code>null</code>.
     * @throws Exception if the <code>String</code> passed in is not
     * <code>DEBIT</code> or <code>CREDIT</code>
     */

    public static DebitCreditType fromString(String s) throws Exception {
        // Null input returns null. Unlike DealType, any other unknown string throws an exception
        // instead of returning null.
        DebitCreditType d = null;

        if (s != null) {
            if (s.equals(DEBIT.toString())) {
                d = DEBIT;
            } else if (s.equals(CREDIT.toString())) {
                d = CREDIT;
            } else {
                throw new Exception("String passed is not a valid DebitCreditType");
            }
        }
        return d;
    }

    /**
     * Static method that returns an inverted <code>DebitCreditType</code> object
     * for the specified incoming <code>DebitCreditType</code>.
     * <p>
     *
     * @param type a <code>DebitCreditType</code> to invert.
     * @return returns a <code>DebitCreditType</code> object which is opposite to
     * incoming <code>DebitCreditType</code> object.
     * @throws Exception if an invalid <code>DebitCreditType</code> is passed.
     */
    public static DebitCreditType invert(DebitCreditType type) throws Exception {
        DebitCreditType d = null;

        // A null type throws NullPointerException here; other values outside DEBIT and CREDIT
        // reach the explicit exception.
        if (type.equals(DEBIT)) {
            d = CREDIT;
        } else if (type.equals(CREDIT)) {
            d = DEBIT;
        } else {
            throw new Exception("Invalid debit credit type passed");
        }
        return d;
    }
}
