package za.co.quabero.forex.components.trade;

import java.io.Serializable;

import za.co.quabero.forex.components.common.Currency;
import za.co.quabero.forex.components.common.CurrencyPair;

/**
 * Type of spot conversions, which is either in US dollar (i.e. to USD), or
 * converted to the local currency (i.e. to ZAR).
 */

public class SpotConversionType implements Serializable {

    /**
     * Shares its serialVersionUID with the other type classes; changing it breaks reading of
     * previously serialized instances.
     */
    static final long serialVersionUID = 20000224L;

    /**
     * The codes index the text array, so its order must match.
     */
    private static final int _NOT_OFFERED    = 0;
    private static final int _USD            = 1;
    private static final int _ZAR            = 2;

    /**
     * Withdrawal Spot Conversion Type  = <b>Not Offered</b>
     * @see #toString()
     */
    public static final SpotConversionType NOT_OFFERED = new SpotConversionType(_NOT_OFFERED);
    /**
     * Withdrawal Spot Conversion Type  = <b>USD</b>
     * @see #toString()
     */
    public static final SpotConversionType USD         = new SpotConversionType(_USD);
    /**
     * Withdrawal Spot Conversion Type  = <b>ZAR</b>
     * @see #toString()
     */
    public static final SpotConversionType ZAR         = new SpotConversionType(_ZAR);

    /**
     * NOT_OFFERED is written as an empty string.
     */
    private static final String[] text = {"", "USD", "ZAR" };

    /**
     * Holds the value of the <code>SpotConversionType</code> object.
     */
    public int value;

    /**
     * Constructor with an integer value parameter.
     * @param value the value for the <code>SpotConversionType</code> object.
     */
    public SpotConversionType(int value) {
        // No range check is done; only 0 to 2 are valid indexes into the text array.
        this.value = value;
    }

    /**
     * Helper method to determine the equality between the contents of two
     * <code>SpotConversionType</code> objects.
     *
     * @return <code>true</code> if the incoming <code>SpotConversionType</code> object is
     * the same as this <code>SpotConversionType</code> object.
     */
    public boolean equals(Object o) {
        // Compares only the code, so any instance built with the same value equals the constant.
        return (o instanceof SpotConversionType && ((SpotConversionType)o).value == value);
    }

    /**
     * Returns a hash code consistent with {@link #equals(Object)}.
     *
     * @return the code of this <code>SpotConversionType</code>.
     */
    public int hashCode() {
        return value;
    }

    /**
     * Returns a <code>String</code> that corresponds to the <code>SpotConversionType</code>.
     * <p>
     *
     * @return the <code>String</code> value representation.
     */
    public String toString() {
        return text[value];
    }

    /**
     * Static method that returns a <code>Currency</code> object which corresponds
     * to the incoming <code>String</code> representation of a <code>SpotConversionType</code>.
     * Ironically it will not return a <code>SpotConversionType</code>.
     * <p>
     *
     * @param s a <code>String</code> representation of a <code>SpotConversionType</code>.
     * @return the <code>Currency</code> object which corresponds to the incoming
     * String object.
     * @throws Exception if the <code>String</code> is neither the local nor the
     * base currency.
     */
    public static Currency asCurrency(String s) throws Exception {
        Currency currency = null;
        // A null string throws NullPointerException. The match is made against CurrencyPair.LOCAL
        // and BASE, not against this class's text array.
        if (s.equals(CurrencyPair.LOCAL.toString())){
            currency = CurrencyPair.LOCAL;
        } else if (s.equals(CurrencyPair.BASE.toString())) {
            currency = CurrencyPair.BASE;
        } else {
            throw new Exception("String passed is not a valid Spot Conversion Type");
        }
        return currency;
    }
}
