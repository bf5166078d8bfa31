package za.co.quabero.forex.components.common;

import java.math.BigDecimal;

import za.co.quabero.forex.state.GenericState;

/**
 * Instances of this class provide information about a money item.<br><br>
 *
 * A money item comprises a value or magnitude, and a currency.  These concepts
 * are thus retained.  No support is provided for varying scale, since this
 * is dictated by the associated currency.
 */
public class Money extends GenericState {
    static final long serialVersionUID = 20000224L;
       
    private BigDecimal value;
    private Currency currency;

    // constructors
    public Money(
        double value,
        Currency currency) {
        // The double is converted exactly and then rounded half up to the currency's scale, e.g.
        // 1.005 becomes 1.00 at scale 2 because its binary value lies just below 1.005.
        this.value =
            new BigDecimal(
                value).setScale(
                currency.getScale(),
                BigDecimal.ROUND_HALF_UP);

        this.currency = currency;

    }

    public Money(Money money) {
        // The copy goes through a double, so the value is re-rounded at the currency's current
        // scale.
        this(money.getValue(), money.getCurrency());
    }

    public static Money fromString(String s) {
        Money money = null;
        if (s != null) {
            String[] tokens = s.split("\\|");
            if (tokens.length == 2) {
                Currency c = new Currency(tokens[0]);
                // The value is parsed as a double and rounded again; a non-numeric token throws
                // NumberFormatException.
                double value = Double.parseDouble(tokens[1]);
                money = new Money(value, c);
            }
        }
        return money;
    }

    public Money duplicate() {
        return new Money(this);
    }

    // accessors
    public double getValue() {
        return value.doubleValue();
    }

    public String getValueString() {
        return value.toString();
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setValue(double value) {
        this.value = new BigDecimal(
                value).setScale(
                currency.getScale(),
                BigDecimal.ROUND_HALF_UP);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(currency.getMnemonic());

        sb.append(" ");
        sb.append(value.toString());

        return sb.toString();
    }

    public String toDelimitedString() {
        // The value is written via doubleValue, so trailing zeros are lost, e.g. 10.50 becomes
        // "10.5".
        return currency.toDelimitedString() + "|" + Double.toString(value.doubleValue());
    }

}
