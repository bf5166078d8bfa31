/*
 * Base for DirectRate and CrossRate, holding the pair, creation time, lease period and scale that
 * they share. The full constructors take the scale from the pair's rate scale. The empty
 * constructor leaves every field for a subclass string constructor to fill through the setters and
 * the protected scale field. fromString picks the subclass from the string's leading tag.
 */
package za.co.quabero.forex.components.rates;

import java.text.SimpleDateFormat;
import java.util.Date;

import za.co.quabero.forex.components.common.CurrencyPair;
import za.co.quabero.forex.state.GenericState;

/**
 * Instances of this class provide the basis for all complex exchange rate objects.
 */
public abstract class ExchangeRate extends GenericState {
   /**
    * Holds seconds only and contains no ':', so it survives the ':' splitting in the subclass
    * parsers, but a round trip drops milliseconds.
    */
   protected final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HHmmss");

    static final long serialVersionUID = 20000224L;
    
    private Date creationDateTime;
    private long leasePeriod;
    private CurrencyPair currencyPair;
    /**
     * Subclasses round their amounts to this scale, so it must be set before any amount is stored.
     */
    protected int scale;
    
    // empty constructor, used by the string-parsing constructors of subclasses
    public ExchangeRate() {
    }

    
    public ExchangeRate(CurrencyPair currencyPair, long leasePeriod) {
        this(currencyPair, leasePeriod, new Date());
    }

    public ExchangeRate(CurrencyPair currencyPair, long leasePeriod, Date creationDateTime) {
        this.currencyPair = currencyPair;
        this.leasePeriod = leasePeriod;
        this.creationDateTime = creationDateTime;
        // The pair must not be null here, because its rate scale is read.
        this.scale = this.currencyPair.getRateScale();
    }

    public ExchangeRate(ExchangeRate er) {
        // A copy gets the current time rather than er's creation time, and takes its scale from
        // the pair again.
        this(er.currencyPair, er.leasePeriod, new Date());
    }
      

    public long getLeasePeriod() {
        return leasePeriod;
    }

    public Date getCreationDateTime() {
        return creationDateTime;
    }
       
    public CurrencyPair getCurrencyPair() {
        return currencyPair;
    }
  
    public int getScale() {
        return scale;
    }

    public String toString() {
        return Double.toString(getRate());
    }

    
    public abstract String toDelimitedString();

    public abstract double getBaseRate();

    public abstract String getBaseRateString();

    public abstract double getPoints();

    public abstract String getPointsString();

    public abstract double getRate();

    public abstract String getRateString();

    public abstract void setValues(double rate, double points);

    public abstract ExchangeRate duplicate();

    /**
     * Returns null for null input or for a string tagged neither CR nor DR; a malformed tagged
     * string can make the subclass constructor throw IllegalArgumentException.
     */
    public static ExchangeRate fromString(String s) {
        ExchangeRate er = null;
        if (s != null) {
            if (s.startsWith("CR:")) {
                er = new CrossRate(s);
            } else if (s.startsWith("DR:")) {
                er = new DirectRate(s);
            }
        }
        return er;
    }

    public void setCreationDateTime(Date creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    public void setLeasePeriod(long leasePeriod) {
        this.leasePeriod = leasePeriod;
    }

    public void setCurrencyPair(CurrencyPair currencyPair) {
        this.currencyPair = currencyPair;
    }  

}
