/*
 * Holds a single quoted rate for a currency pair as a base rate plus points, each a BigDecimal
 * rounded to the rate's scale. Some constructors take the base rate directly, while setValues
 * takes the full rate and subtracts the points first. toDelimitedString writes a ':'-separated
 * form tagged DR, which the string constructor reads back, and CrossRate embeds this form for its
 * legs.
 */
package za.co.quabero.forex.components.rates;

import java.math.BigDecimal;
import java.util.Date;

import za.co.quabero.forex.components.common.CurrencyPair;

/**
 * Instances of this class provide information about currency pairs.
 */
public class DirectRate extends ExchangeRate {
    static final long serialVersionUID = 20000224L;

    private BigDecimal baseRate;
    private BigDecimal points;

    public DirectRate(CurrencyPair currencyPair, long leasePeriod, double rate, double points) {
        this(currencyPair, leasePeriod, new Date(), rate, points);
    }

    // when valuesClaimed is set, initialValue already includes the spread
    public DirectRate(CurrencyPair currencyPair, long leasePeriod, double initialValue, double spread, boolean valuesClaimed) {
        super(currencyPair, leasePeriod);
        // Example with scale 4, initialValue 15 and spread 0.02: when the values are claimed,
        // baseRate is 14.9800 and getRate returns 15; otherwise baseRate is 15.0000 and getRate
        // returns 15.02.
        if (valuesClaimed) {
            setValues(initialValue, spread);
        } else {
            setRate(initialValue, spread);
        }
    }
   
    public DirectRate(
        CurrencyPair currencyPair,
        long leasePeriod,
        Date creationDateTime,
        double rate,
        double points) {
        super(currencyPair, leasePeriod, creationDateTime);
        // The super constructor has already set scale from the pair, and setRate needs that scale
        // for its rounding.
        setRate(rate, points);
    }

    public DirectRate(DirectRate dr) {
        // super(dr) gives the copy the current time and the pair's rate scale, so dr's amounts are
        // re-rounded to that scale.
        super(dr);
        setRate(dr.getBaseRate(), dr.getPoints());
    }

    public DirectRate(String s) {
        String[] tokens = s.split(":");

        // More than seven pieces are needed because the pair string alone splits into many; with
        // seven or fewer pieces the fields stay unset.
        if (tokens.length > 7) {
            try {
                // tokens[0] is this object, [1] & [2] are base rate + points
                baseRate = new BigDecimal(tokens[1]);
                points = new BigDecimal(tokens[2]);
                
                // The date format contains no ':', so the timestamp stays in one piece.
                setCreationDateTime(dateFormat.parse(tokens[3]));
                setLeasePeriod(Long.parseLong(tokens[4]));
                // Scale is read from the string, and the parsed amounts keep the scale they were
                // written with.
                scale = Integer.parseInt(tokens[5]);

                // tokens from [6] on make up the currency pair string,
                // which itself contains ':' delimiters
                String currencyPairString = "";
                for (int i = 6; i < tokens.length; i++) {
                    if (i > 6)
                        currencyPairString += ":";
                    currencyPairString += tokens[i];
                }
                setCurrencyPair(CurrencyPair.fromString(currencyPairString));

            } catch (Exception e) {
                // A parse failure is printed and passed on to the caller, so no partly filled rate
                // is returned.
                e.printStackTrace();
                throw new IllegalArgumentException("Cannot parse direct rate: " + s, e);
            }
        }
    }

    public ExchangeRate duplicate() {
        return new DirectRate(this);
    }

    private void setBaseRate(double rate) {
        baseRate = new BigDecimal(rate).setScale(this.scale, BigDecimal.ROUND_HALF_UP);
    }

    private void setPoints(double points) {
        this.points = new BigDecimal(points).setScale(this.scale, BigDecimal.ROUND_HALF_UP);
    }

    private void setRate(double value, double points) {
        setBaseRate(value);
        setPoints(points);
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
        // Base and points are added exactly as BigDecimal before the sum is converted to double.
        return baseRate.add(points).doubleValue();
    }

    public String getRateString() {
        return getBigDecimalString(baseRate.add(points));
    }

    public void setValues(double rate, double points) {
        // don't export points adjusted value into instance var
        // keep the whole value without points in instances
        setBaseRate((new BigDecimal(rate - points)).setScale(this.scale, BigDecimal.ROUND_HALF_UP).doubleValue());
        setPoints(points);
    }


    /**
     * The field order must match what the string constructor reads: tag, base, points, date,
     * lease, scale, then the pair.
     */
    public String toDelimitedString() {
        // direct rate delimited
        return "DR:"
            + getBigDecimalString(baseRate) + ":"
            + getBigDecimalString(points) + ":"
            + dateFormat.format(getCreationDateTime()) + ":"
            + Long.toString(getLeasePeriod()) + ":"
            + Integer.toString(scale) + ":"
            + getCurrencyPair().toCurrencyPairString();
            
    }
   
}
