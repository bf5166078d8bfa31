package za.co.melnovan.main.selfserv.acctlim.data.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.text.DefaultFormatter;
import javax.swing.text.MaskFormatter;

/**
 * This class is a 'SimpleDateFormat' extension that implements default formatting the AcctLim application.
 */
public class DateFormat extends SimpleDateFormat {

    private static final long serialVersionUID = 1L;

    public static final String DAILY_PATTERN = "yyyyMMdd";
    public static final String MONTHLY_PATTERN = "yyyyMM";
    /**
     * Defaults to day resolution. MONTHLY_PATTERN gives only year and month, for example 202401.
     */
    public static final String DEFAULT_PATTERN = DAILY_PATTERN;

    /**
     * Returns a new instance on each call, because SimpleDateFormat holds mutable state.
     */
    public static DateFormat getDefaultInstance() {
        return new DateFormat(DEFAULT_PATTERN);
    }

    public static DateFormat getInstance(String pattern) {
        return new DateFormat(pattern);
    }

    /**
     * This service returns a mask formatter for editing dates in this format's pattern.
     *
     * @return The mask formatter, parsing and formatting dates with this format.
     */
    public DefaultFormatter getFormatter() {
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter(getMask()) {
                // Parses with this format's own pattern, not leniently, so an impossible day or
                // month is refused instead of being rolled into another date.
                public Object stringToValue(String value) throws ParseException {
                    SimpleDateFormat strict = (SimpleDateFormat) DateFormat.this.clone();
                    strict.setLenient(false);
                    return strict.parse(value);
                }
                public String valueToString(Object value) throws ParseException {
                    // Only Date values are formatted with the pattern, and anything else goes to
                    // the mask's default handling.
                    if ( value != null  &&  value instanceof Date ) {
                        return DateFormat.this.format((Date)value);
                    }
                    return super.valueToString(value);
                }
            };
        } catch (ParseException ex) {}

        formatter.setPlaceholderCharacter('_');
        // WDate is declared as the value class, but stringToValue returns the parsed Date
        // directly.
        formatter.setValueClass(WDate.class);

        return formatter;
    }

    // Every letter of the pattern becomes a digit placeholder in the mask.
    private String getMask() {
        StringBuffer mask = new StringBuffer();
        char[] pattern = toPattern().toCharArray();
        for ( int i = 0 ; i < pattern.length ; i++ ) {
            // For "yyyyMMdd" this gives "########", so only digits can be typed.
            mask.append(Character.isLetter(pattern[i]) ? '#' : pattern[i]);
        }
        return mask.toString();
    }

    private DateFormat(String pattern) {
        super(pattern);
    }

    class WDate extends Date {
        public WDate() {}
    }
}
