/*
 * Holds a rate for a currency pair that is quoted through two other rates, and keeps those two
 * legs alongside it. The rate passed in is split into a base part and points, and getRate adds
 * them back, so callers read back the rate they gave, rounded to the scale. toDelimitedString and
 * the string constructor are a round trip: the cross rate's own fields first, then the from-base
 * leg, then the to-base leg, joined by '#'. toDelimitedString casts both legs to DirectRate, so
 * both must be DirectRate objects.
 */
package za.co.quabero.forex.components.rates;

import java.math.BigDecimal;
import java.util.Date;

import za.co.quabero.forex.components.common.CurrencyPair;

/**
 * Instances of this class provide information about currency pairs in relation to
 * two others.
 */
public class CrossRate extends ExchangeRate {
    /**
     * Separates the three parts of the delimited form, while each part uses ':' and '|' inside, so
     * currency text must not contain '#'.
     */
    private static final String CR_DELIMITER = "#";

    static final long serialVersionUID = 20000224L;

    
    private BigDecimal baseRate;
    private BigDecimal points;

    // the rates this cross rate is derived from
    private ExchangeRate fromBaseRate;
    private ExchangeRate toBaseRate;

    public CrossRate(
        CurrencyPair currencyPair,
        long ttlMS,
        double rate,
        double points,
        ExchangeRate toBaseRate,
        ExchangeRate fromBaseRate) {
        this(currencyPair, ttlMS, rate, points, new Date(), toBaseRate, fromBaseRate);
    }

    public CrossRate(
        CurrencyPair currencyPair,
        long ttlMS,
        double rate,
        double points,
        Date creationDateTime,
        ExchangeRate toBaseRate,
        ExchangeRate fromBaseRate) {
        // The super constructor sets scale from the pair's rate scale, and the rounding below uses
        // it. For example, with scale 4, rate 10.5 and points 0.25, baseRate becomes 10.2500 and
        // points 0.2500, and getRate returns 10.5.
        super(currencyPair, ttlMS, creationDateTime);
        this.toBaseRate = toBaseRate;
        this.fromBaseRate = fromBaseRate;

        // don't export points adjusted rate into instance var
        // keep the whole rate without points in instance
        this.baseRate = (new BigDecimal(rate - points)).setScale(this.scale, BigDecimal.ROUND_HALF_UP);
        this.points = (new BigDecimal(points)).setScale(this.scale, BigDecimal.ROUND_HALF_UP);
      }

    public CrossRate(
        double rate,
        double points,
        ExchangeRate toBaseRate,
        ExchangeRate fromBaseRate) {
        // The pair and lease period come from the to-base leg, and the creation time is the
        // current time.
        this(
            toBaseRate.getCurrencyPair(),
            toBaseRate.getLeasePeriod(),
            rate,
            points,
            toBaseRate,
            fromBaseRate);
    }

    public CrossRate(CrossRate cr) {
        // The super constructor sets scale from the pair; baseRate and points are copied here.
        super(cr);
        // The legs are shared with cr rather than duplicated, unlike in duplicate().
        this.baseRate = cr.baseRate;
        this.points = cr.points;
        this.toBaseRate = cr.toBaseRate;
        this.fromBaseRate = cr.fromBaseRate;
    }

    public CrossRate(String s) {
        // Expects exactly three '#'-separated parts; with any other count the fields stay unset.
        String tokens[] = s.split(CR_DELIMITER);

        if (tokens.length == 3) {
            try {
                // token[0] is this object
                String[] subTokens = tokens[0].split(":");

                // subTokens[0] is the CR tag, and the amounts keep whatever scale they were
                // written with rather than being rescaled.
                baseRate = new BigDecimal(subTokens[1]);
                points = new BigDecimal(subTokens[2]);

                setCreationDateTime(dateFormat.parse(subTokens[3]));
                setLeasePeriod(Long.parseLong(subTokens[4]));
                scale = Integer.parseInt(subTokens[5]);

                String currencyPairString = "";
                // The pair string contains ':' itself, so every piece from index 6 on is joined
                // back with ':' to rebuild it.
                for (int i = 6; i < subTokens.length; i++) {
                    if (i > 6)
                        currencyPairString += ":";
                    currencyPairString += subTokens[i];
                }
                setCurrencyPair(CurrencyPair.fromString(currencyPairString));

                // get fromBase/toBase rates
                fromBaseRate = new DirectRate(tokens[1]);
                toBaseRate = new DirectRate(tokens[2]);

            } catch (Exception e) {
                e.printStackTrace();
                // Any parse error, including too few subTokens, is printed and then rethrown with
                // the cause kept.
                throw new IllegalArgumentException("Cannot parse cross rate: " + s, e);
            }
        }
    }

    public ExchangeRate duplicate() {
        // The copy keeps this rate's pair, lease period and scale.
        return new CrossRate(getCurrencyPair(), getLeasePeriod(), getRate(), getPoints(),
            getToBaseRate().duplicate(), getFromBaseRate().duplicate());
    }

    private void setBaseRate(double rate) {
        this.baseRate = new BigDecimal(rate).setScale(this.scale, BigDecimal.ROUND_HALF_UP);
    }

    private void setPoints(double points) {
        this.points = new BigDecimal(points).setScale(this.scale, BigDecimal.ROUND_HALF_UP);
    }

    public double getBaseRate() {
        return baseRate.doubleValue();
    }

    public String getBaseRateString() {
        return getBigDecimalString(baseRate);
    }

    public double getPoints() {
        return points.doubleValue();
    }

    public String getPointsString() {
        return getBigDecimalString(points);
    }

    public double getRate() {
        return (getCrossRate()).doubleValue();
    }

    public String getRateString() {
        return getBigDecimalString(getCrossRate());
    }

    private BigDecimal getCrossRate() {
        return baseRate.add(points);
    }

    public ExchangeRate getFromBaseRate() {
        return fromBaseRate;
    }
    
    public ExchangeRate getToBaseRate() {
        return toBaseRate;
    }
    
    /**
     * Reports the larger leg scale, for example 6 for legs of scale 4 and 6, while the stored
     * amounts are rounded with the scale field, which can differ from it.
     */
    public int getScale() {
        return Math.max(toBaseRate.getScale(), fromBaseRate.getScale());
    }
    
    /**
     * Example with scale 4: rate 1.23456 and points 0.0001 give baseRate 1.2345 and points 0.0001,
     * so getRate returns 1.2346.
     */
    public void setValues(double rate, double points) {
        // don't export points adjusted value into instance var
        // keep the whole value without points in instances
        setBaseRate((new BigDecimal(rate - points)).setScale(this.scale, BigDecimal.ROUND_HALF_UP).doubleValue());
        setPoints(points);
    }

    /**
     * Writes the scale field rather than getScale(), and writes the legs in from-then-to order,
     * which is the order the string constructor reads them back.
     */
    public String toDelimitedString() {
        // cross rate delimited        
        return "CR:"
            + getBigDecimalString(baseRate) + ":"
            + getBigDecimalString(points) + ":"
            + dateFormat.format(getCreationDateTime()) + ":"
            + Long.toString(getLeasePeriod()) + ":"
            + Integer.toString(scale) + ":"
            + getCurrencyPair().toCurrencyPairString()            
            + CR_DELIMITER
            + ((DirectRate) fromBaseRate).toDelimitedString()
            + CR_DELIMITER
            + ((DirectRate) toBaseRate).toDelimitedString();        
    }

    
}
