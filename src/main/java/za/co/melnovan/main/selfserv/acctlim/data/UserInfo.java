/*
 * Holds a user's daily Limit and MarketSegment. The segment can be set from a constant or from a
 * text code; MarketSegment.parse turns the code into one of four fixed instances by a
 * case-insensitive search of its values array, and throws IllegalArgumentException when nothing
 * matches.
 */
package za.co.melnovan.main.selfserv.acctlim.data;

/**
 * This class is a model capturing 'UserInfo' user input.
 */
public class UserInfo {

    private Limit dailyLimit;
    private MarketSegment marketSegment;

    public Limit getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(Limit dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public MarketSegment getMarketSegment() {
        return marketSegment;
    }

    public void setMarketSegment(MarketSegment marketSegment) {
        this.marketSegment = marketSegment;
    }
    /**
     * Goes through MarketSegment.parse, so an unknown or null code throws before the assignment
     * and the earlier segment stays in place.
     */
    public void setMarketSegment(String marketSegmentCode) {
        this.marketSegment = MarketSegment.parse(marketSegmentCode);
    }

    public static final class MarketSegment {
        public static MarketSegment CORPORATE = new MarketSegment("CORP");
        public static MarketSegment REGIONAL = new MarketSegment("REGN");
        public static MarketSegment COMMERCIAL = new MarketSegment("COMM");
        public static MarketSegment RETAIL = new MarketSegment("RETL");

        /**
         * Only the segments listed here can be found by parse; a new constant that is not added to
         * this array can never be parsed from its code.
         */
        private static final MarketSegment[] values = new MarketSegment[] {
            CORPORATE,
            REGIONAL,
            COMMERCIAL,
            RETAIL
        };

        private String code;

        private MarketSegment(String code) {
            this.code = code;
        }

        /** @return The 'MarketSegment' code. */
        public String getCode() {
            return code;
        }

        /**
         * This service returns the 'MarketSegment' corresponding to the specified code.
         *
         * @param code The 'MarketSegment' code to get the 'MarketSegment' for.
         * @return The 'MarketSegment' corresponding to the specified code.
         */
        public static MarketSegment parse(String code) {
            MarketSegment result = null;
            for ( int i = 0 ; i < values.length ; i++ ) {
                // The match ignores case, so "corp" and "CORP" both return CORPORATE; a null code
                // matches nothing, because equalsIgnoreCase(null) is false, and so it reaches the
                // throw below.
                if ( values[i].getCode().equalsIgnoreCase(code) ) {
                    result = values[i];
                    break;
                }
            }

            if ( result == null ) {
                throw new IllegalArgumentException("Undefined MarketSegment for code '" + code + "'");
            }

            return result;
        }

        public String toString() {
            // Gives the bare code, for example "RETL" for RETAIL, with no brackets.
            return getCode();
        }
    }
}
