/*
 * Pairs a bid rate with an offer rate, and turns both into one string, and back, by joining the
 * two rates' delimited forms with '&'. toString shows the pair, the bid, and the gap between offer
 * and bid rather than the offer itself.
 */
package za.co.quabero.forex.components.rates;

import java.math.BigDecimal;

import za.co.quabero.forex.state.GenericState;

/**
 * Instances of this class provide information about an exchange rate operating within a bid
 * and an offer structure.
 */
public class SpreadRate extends GenericState {
    static final long serialVersionUID = 20000224L;
    
    private ExchangeRate bidRate;
    private ExchangeRate offerRate;

    public SpreadRate(ExchangeRate bidRate, ExchangeRate offerRate) {
        this.bidRate = bidRate;
        this.offerRate = offerRate;
    }

    public static SpreadRate fromString(String s) {
        SpreadRate sr = null;
        if (s != null) {
            // Needs exactly two parts; otherwise, or when a part throws while parsing, the error
            // is printed and null is returned. A part tagged neither CR nor DR becomes a null leg.
            String[] tokens = s.split("&");
            if (tokens.length == 2) {
                try {
                    ExchangeRate bid = ExchangeRate.fromString(tokens[0]);
                    ExchangeRate offer = ExchangeRate.fromString(tokens[1]);
                    sr = new SpreadRate(bid, offer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sr;
    }

    public SpreadRate duplicate() {
        // Each leg is duplicated, so the copy gets fresh creation times.
        return new SpreadRate(bidRate.duplicate(), offerRate.duplicate());
    }

    public ExchangeRate getBidRate() {
        return bidRate;
    }

    public ExchangeRate getOfferRate() {
        return offerRate;
    }

    public void setBidRate(ExchangeRate bidRate) {
        this.bidRate = bidRate;
    }

    public void setOfferRate(ExchangeRate offerRate) {
        this.offerRate = offerRate;
    }

    
    public String toString() {
        StringBuffer sb = new StringBuffer(bidRate.getCurrencyPair().toString());        
        sb.append(" "); 
        double bid = bidRate.getRate();      
        sb.append(bid);
        sb.append("/");
        // ROUND_UP rounds away from zero at the bid scale: a bid of 1.2345 and an offer of 1.23456
        // at scale 4 give a gap of 0.0001.
        BigDecimal spread = BigDecimal.valueOf(offerRate.getRate()).subtract(BigDecimal.valueOf(bid)).setScale(bidRate.getScale(), BigDecimal.ROUND_UP);        
        sb.append(getBigDecimalString(spread));

        return sb.toString();
    }

    public String toSpreadRateString() {
        return bidRate.toDelimitedString() + "&" + offerRate.toDelimitedString();
    }
    
}
