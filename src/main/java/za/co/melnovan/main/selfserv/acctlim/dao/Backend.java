/*
 * Shared groundwork for talking to the backend: a single lazily created client, a writer that
 * builds one request's named parameters as text, and a reader that takes a response's values
 * strictly in order. The writer encodes booleans as Y/N, dates through the shared formats, and
 * BigDecimal amounts as whole numbers of hundredths. Each reader call consumes one value, except
 * date-time reads, which consume two. The NotNull reads turn unparseable text into a
 * RuntimeException, while the plain reads return null or -1 instead. Running out of values raises
 * NoSuchElementException, which subclasses use to end their read loops.
 */
package za.co.melnovan.main.selfserv.acctlim.dao;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public abstract class Backend {
    private static final String PROGRAM_SIGNON = "SIGNONP";

    /**
     * Number of decimal places shifted when amounts cross the wire: 12.34 is written as "1234",
     * and "1234" is read back as 12.34.
     */
    private static final int AMOUNT_SCALE = 2;
    public static final String DATE_DAILY_FORMATTING = "yyyyMMdd";
    public static final String DATE_MONTHLY_FORMATTING = "yyyyMM";
    public static final String TIME_FORMATTING = "HHmmss";

    /**
     * These formatters are static and shared by every RequestWriter and ResponseReader.
     */
    public static DateFormat DATE_FORMAT_DAILY = new SimpleDateFormat(DATE_DAILY_FORMATTING);
    public static DateFormat DATE_FORMAT_MONTHLY = new SimpleDateFormat(DATE_MONTHLY_FORMATTING);

    /**
     * Patterns joined without a separator, for example "yyyyMMddHHmmss", so they parse a date
     * value and a time value read as two fields and concatenated.
     */
    public static DateFormat DATE_TIME_FORMAT_DAILY = new SimpleDateFormat(DATE_DAILY_FORMATTING + TIME_FORMATTING);
    public static DateFormat DATE_TIME_FORMAT_MONTHLY = new SimpleDateFormat(DATE_MONTHLY_FORMATTING + TIME_FORMATTING);

	/**
	 * One client is shared by all subclasses and is created on the first getClient call.
	 */
	private static SBOrbClient orbClient;

	/**
	 * Builds the client for the sign-on program on first use and returns that same instance on
	 * every later call.
	 */
	protected static SBOrbClient getClient() {
        if (orbClient == null) {
            orbClient =  new SBHTTPClient(PROGRAM_SIGNON);
        }
        return orbClient;
    }

    /**
     * Accumulates parameters into one SBParams; each write method adds a parameter and returns
     * this, so calls can be chained.
     */
    protected static class RequestWriter {
        private SBParams request = null;

        public RequestWriter(String msgId) {
            setMessageId(msgId);
        }

        /**
         * Created on demand so that the constructor's setMessageId call has a request to write to.
         */
        public SBParams getRequest() {
            if (request == null) {
                request = new SBParams();
            }
            return request;
        }

        public void setMessageId(String msgId) {
            getRequest().setMessageId(msgId);
        }

        /**
         * Encodes true as "Y" and false as "N", matching what readBoolean accepts.
         */
        public RequestWriter writeBoolean(String name, boolean value) {
            getRequest().addParam(name, value ? "Y" : "N");
            return this;
        }

        public RequestWriter writeString(String name, String value) {
            return writeString(name, value, 0);
        }

        /**
         * A positive length sends the value through SBUtils.formatString with 0 as the middle
         * argument; zero or a negative length adds the value unchanged.
         */
        public RequestWriter writeString(String name, String value, int length) {
            getRequest().addParam(name, length > 0 ? SBUtils.formatString(value, 0, length): value);
            return this;
        }

        /**
         * A null format falls back to the daily pattern, and a null date writes the current date
         * rather than an empty field.
         */
        public RequestWriter writeDate(String name, Date value, DateFormat format) {
            if (format == null) {
                format = DATE_FORMAT_DAILY;
            }
            getRequest().addParam(name, format.format(value == null ? new Date() : value));
            return this;
        }

        public RequestWriter writeNumber(String name, String value) {
            return writeNumber(name, value, 0);
        }

        /**
         * Same as writeString except that 1 is passed to SBUtils.formatString in place of 0.
         */
        public RequestWriter writeNumber(String name, String bigdec, int length) {
            getRequest().addParam(name, length > 0 ? SBUtils.formatString(bigdec, 1, length) : bigdec);
            return this;
        }

        public RequestWriter writeNumber(String name, int value, int length) {
            return writeNumber(name, value + "", length);
        }

        /**
         * Amounts default to a field length of 15.
         */
        public RequestWriter writeNumber(String name, BigDecimal bigdec) {
            return writeNumber(name, bigdec, 15);
        }

        /**
         * The amount is shifted two places right before formatting: 12.34 becomes 1234 and is
         * written as "1234".
         */
        public RequestWriter writeNumber(String name, BigDecimal value, int length) {
            return writeNumber(name, value.movePointRight(AMOUNT_SCALE).toString(), length);
        }

    }

    /**
     * Wraps an enumeration of response values; reads must follow the exact field order of the
     * response, because nothing here tracks field names.
     */
    protected static class ResponseReader {
        private Enumeration values;

        public static ResponseReader getInstance(Enumeration values) {
            return new ResponseReader(values);
        }

        public static ResponseReader getInstance(SBData data) {
            return new ResponseReader(data.elements());
        }

        private ResponseReader(Enumeration values) {
            this.values = values;
        }

        /**
         * Trims surrounding whitespace; throws NoSuchElementException once the values are used up.
         */
        public String readString() throws NoSuchElementException {
            return values.nextElement().toString().trim();
        }

        public boolean readBoolean() throws NoSuchElementException {
            // True only for "y" or "Y"; any other text, including an empty value, gives false.
            return readString().equalsIgnoreCase("y");
        }

        /**
         * NoSuchElementException is itself a RuntimeException, so running out of values here also
         * yields null instead of propagating.
         */
        public Date readDate() throws NoSuchElementException {
            try {
                return readDateNotNull();
            } catch(RuntimeException ex) {
                return null;
            }
        }

        /**
         * Tries the eight-digit day pattern first, then the six-digit month pattern; if both fail,
         * the first ParseException is wrapped in a RuntimeException.
         */
        public Date readDateNotNull() throws NoSuchElementException {
            String date = readString();
            try {
                return DATE_FORMAT_DAILY.parse(date);
            } catch (ParseException ex) {
                try {
                    return DATE_FORMAT_MONTHLY.parse(date);
                } catch (ParseException e) {
                }
                throw new RuntimeException(ex);
            }
        }

        public Date readDateTime() throws NoSuchElementException {
            try {
                return readDateTimeNotNull();
            } catch(RuntimeException ex) {
                return null;
            }
        }

        /**
         * Consumes two values, date then time, and parses their concatenation with the day
         * pattern, then with the month pattern.
         */
        public Date readDateTimeNotNull() throws NoSuchElementException {
            String date = readString();
            String time = readString();
            String timedate = date + time;
            try {
                return DATE_TIME_FORMAT_DAILY.parse(timedate);
            } catch (ParseException ex) {
                try {
                    return DATE_TIME_FORMAT_MONTHLY.parse(timedate);
                } catch (ParseException e) {
                }
                throw new RuntimeException(ex);
            }
        }

        /**
         * Returns -1 both for non-numeric text and when no values remain.
         */
        public int readNumber() throws NoSuchElementException {
            try {
                return readNumberNotNull();
            } catch (RuntimeException e) {
                return -1;
            }
        }

        public int readNumberNotNull() throws NoSuchElementException {
            try {
                return Integer.parseInt(readString());
            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }
        }

        public BigDecimal readLongNumber() throws NoSuchElementException {
            try {
                return readLongNumberNotNull();
            } catch (RuntimeException e) {
                return null;
            }
        }

        /**
         * Text is parsed as a long count of hundredths: "1234" gives 12.34. Text such as "12.34"
         * fails Long.parseLong and is rethrown as a RuntimeException.
         */
        public BigDecimal readLongNumberNotNull() throws NoSuchElementException {
            try {
                return new BigDecimal(Long.parseLong(readString())).movePointLeft(AMOUNT_SCALE);
            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }
        }
    }

}
