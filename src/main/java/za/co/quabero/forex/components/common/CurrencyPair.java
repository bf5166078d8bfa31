package za.co.quabero.forex.components.common;

import za.co.quabero.forex.state.GenericState;

/**
 * Instances of this class represent the simplest of examples of a currency
 * pair: two different currencies, one of which is designated the major
 * currency, together with the scale used for rates quoted on the pair.<br>
 *
 * The pair is a direct rate pair when one of its currencies is the
 * <code>BASE</code> currency.
 */
public class CurrencyPair extends GenericState {
    static final long serialVersionUID = 20000224L;
    
    public final static int defaultScale = 4;

    /**
     * Both constants use the default scale of 2; isDirectRate compares against BASE by mnemonic
     * only.
     */
    public final static Currency BASE = new Currency("USD", "United States Dollar", "$");
    public final static Currency LOCAL = new Currency("ZAR", "South African Rand", "R");
    
    private Currency primaryCurrency;
    private Currency secondaryCurrency;
    private Currency majorCurrency;
    private Currency otherCurrency;

    private int rateScale;

    public CurrencyPair(
        Currency primaryCurrency,
        Currency secondaryCurrency,
        boolean isPrimaryMajor) {
        this(primaryCurrency, secondaryCurrency, isPrimaryMajor, defaultScale);
    }

    public CurrencyPair(
        Currency primaryCurrency,
        Currency secondaryCurrency,
        boolean isPrimaryMajor,
        int rateScale) {
        this.primaryCurrency = primaryCurrency;
        this.secondaryCurrency = secondaryCurrency;

        // Major and other are always the same two objects as primary and secondary, chosen by the
        // flag.
        this.majorCurrency = (isPrimaryMajor ? this.primaryCurrency : this.secondaryCurrency);
        this.otherCurrency = (isPrimaryMajor ? this.secondaryCurrency : this.primaryCurrency);

        this.rateScale = rateScale;
    }

    // empty constructor, fields are filled in by fromString
    public CurrencyPair() {
    }

    public static CurrencyPair fromString(String s) {
        CurrencyPair cp = null;
        if (s != null) {
            // Each currency token itself holds ':' separators, so pairs are split on '|' first;
            // five tokens are needed, otherwise null is returned.
            String[] tokens = s.split("\\|");
            if (tokens.length == 5) {
                Currency primaryCurrency = new Currency(tokens[0]);
                Currency secondaryCurrency = new Currency(tokens[1]);
                Currency majorCurrency = new Currency(tokens[2]);
                Currency otherCurrency = new Currency(tokens[3]);
                // A non-numeric scale token throws NumberFormatException out of this method
                // instead of returning null.
                int rateScale = Integer.parseInt(tokens[4]);

                // Major and other are rebuilt as separate Currency objects rather than linked to
                // primary and secondary, so they stay equal by mnemonic but are not the same
                // instances.
                cp = new CurrencyPair();
                cp.primaryCurrency = primaryCurrency;
                cp.secondaryCurrency = secondaryCurrency;
                cp.majorCurrency = majorCurrency;
                cp.otherCurrency = otherCurrency;
                cp.rateScale = rateScale;
            }
        }
        return cp;
    }

    
    public int getRateScale() {
        return rateScale;
    }

    public void setRateScale(int rateScale) {
        this.rateScale = rateScale;
    }

    public Currency getPrimaryCurrency() {
        return primaryCurrency;
    }
    public Currency getSecondaryCurrency() {
        return secondaryCurrency;
    }
   

    public Currency getMajorCurrency() {
        return majorCurrency;
    }
    public Currency getOtherCurrency() {
        return otherCurrency;
    }
    

    public String toString() {
        
        StringBuffer sb = new StringBuffer(primaryCurrency.toString());
        sb.append("/");
        sb.append(secondaryCurrency);

        return sb.toString();
    }

    /**
     * Returns the partner to this currency - that is, the opposite currency to the one
     * passed as a parameter.  This operation will throw an exception if the operation doesn't
     * relate to a currency within this currency pair.
     */
    public Currency getPartnerOf(Currency currency) throws Exception {
        Currency partner = null;
        // Matching uses Currency.equals, so any currency with the same mnemonic is accepted, not
        // only these instances.
        if (primaryCurrency.equals(currency))
            partner = secondaryCurrency;
        else if (secondaryCurrency.equals(currency))
            partner = primaryCurrency;
        else
            throw new Exception("Currency passed is not found in this currency pair");
        return partner;
    }

    public boolean isDirectRate() {
        // A pair counts as direct when either side has the mnemonic "USD", whichever is major.
        return (getMajorCurrency().equals(BASE) || getOtherCurrency().equals(BASE));
    }
    
    /**
     * Output is the five-token form fromString expects: primary|secondary|major|other|scale.
     */
    public String toCurrencyPairString() {
        return primaryCurrency.toDelimitedString() + "|"
            + secondaryCurrency.toDelimitedString() + "|"
            + majorCurrency.toDelimitedString() + "|"
            + otherCurrency.toDelimitedString() + "|"
            + Integer.toString(rateScale);
    }

    /**
     * Two pairs are equal only with the same primary and secondary order; USD/ZAR does not equal
     * ZAR/USD, and the major flag and scale are ignored.
     */
    public boolean equals(Object o) {
        return ((o instanceof CurrencyPair)
            && ((CurrencyPair) o).primaryCurrency.equals(primaryCurrency)
            && ((CurrencyPair) o).secondaryCurrency.equals(secondaryCurrency));
    }

    public int hashCode() {
        return java.util.Objects.hash(primaryCurrency, secondaryCurrency);
    }
 
}
