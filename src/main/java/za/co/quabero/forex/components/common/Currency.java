package za.co.quabero.forex.components.common;

import za.co.quabero.forex.state.GenericState;

/**
 * Instances of this class represent currencies.  Currencies have the following
 * attributes:<br>
 *
 * <ul>
 *   <li><code>mnemonic</code>, the ISO 4217 designation for this currency e.g.  USD, ZAR</li>
 *   <li><code>name</code>, abbreviated English name e.g.  United States Dollar</li>
 *   <li><code>symbol</code>, the corresponding currency symbol e.g.  $, R</li>
 *   <li><code>scale</code>, the number of decimal places that should be used</li>
 * </ul>
 */
public class Currency extends GenericState {
    static final long serialVersionUID = 20000224L;
    
    public static final int defaultScale = 2;

    private String mnemonic; // ISO 4217 mnemonic
    private String name;
    private String symbol;
    private int scale;

    /**
     * Creates a new currency object using the default scale.
     */
    public Currency(
        String mnemonic,
        String name,
        String symbol) {
        this(mnemonic, name, symbol, defaultScale);
    }

    /**
     * Creates a new currency object using the specified scale.
     */
    public Currency(
        String mnemonic,
        String name,
        String symbol,
        int scale) {
        this.mnemonic = mnemonic;
        this.name = name;
        this.symbol = symbol;
        this.scale = scale;
    }

    /**
     * Creates a new currency object from the delimited string representation.
     */
    public Currency(String s) {
        // The string is split on ':', so a name or symbol containing ':' yields more than four
        // tokens and leaves every field at its default, null mnemonic and scale 0.
        String[] tokens = s.split(":");

        if (tokens.length == 4) {
            // Blank tokens become null, and toDelimitedString writes null as an empty token, so
            // a round trip keeps a null name null.
            mnemonic = (tokens[0].trim().length() == 0 ? null : tokens[0]);
            name = (tokens[1].trim().length() == 0 ? null : tokens[1]);
            symbol = (tokens[2].trim().length() == 0 ? null : tokens[2]);
            scale = Integer.parseInt(tokens[3]);
        }
    }

    public String getMnemonic() {
        return mnemonic;
    }
    public String getName() {
        return name;
    }
    public String getSymbol() {
        return symbol;
    }
    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public String toString() {
        return mnemonic;
    }

    public boolean equals(Object o) {
        // Equality rests on the mnemonic alone; name, symbol and scale are ignored, and a null
        // mnemonic on the argument side throws NullPointerException.
        return ((o instanceof Currency) && ((Currency) o).mnemonic.equals(mnemonic));
    }

    public int hashCode() {
        return (mnemonic == null ? 0 : mnemonic.hashCode());
    }

    /**
     * Produces the four-token form read by the string constructor, e.g. "USD:United States
     * Dollar:$:2".
     */
    public String toDelimitedString() {
        return (mnemonic == null ? "" : mnemonic) + ":" + (name == null ? "" : name) + ":"
            + (symbol == null ? "" : symbol) + ":" + scale;
    }
    
}
