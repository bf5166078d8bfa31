package za.co.melnovan.main.selfserv.acctlim.data.format;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.text.NumberFormatter;

/**
 * This class is a 'DecimalFormat' extension that implements default formatting for account limits.
 */
public class AmountFormat extends DecimalFormat {

    private static final long serialVersionUID = 1L;
    private static final int DEFAULT_MAXIMUM_INTEGER_DIGITS = 13;
    private static final int DEFAULT_MAXIMUM_FRACTION_DIGITS = 2;
    private static final String DEFAULT_PATTERN = "#,##0.00";

    /**
     * This service returns a default formatter for account limits.
     *
     * @return The default formatter for account limits.
     */
    public static NumberFormatter getDefaultFormatter() {
        // A new AmountFormat is made on each call, so callers never share one mutable
        // DecimalFormat.
        NumberFormatter formatter = new NumberFormatter(new AmountFormat());
        // Rejects negative amounts, and because invalid edits are refused, typing a minus sign is
        // blocked while the user edits.
        formatter.setMinimum(BigDecimal.valueOf(0));
        // Makes the committed value a BigDecimal rather than the Double or Long that DecimalFormat
        // parses by default.
        formatter.setValueClass(BigDecimal.class);
        formatter.setAllowsInvalid(false);
        return formatter;
    }

    public AmountFormat() {
        super(DEFAULT_PATTERN);
        // With at most 13 integer digits and 2 fraction digits, the largest value is
        // 9,999,999,999,999.99.
        setMaximumIntegerDigits(DEFAULT_MAXIMUM_INTEGER_DIGITS);
        setMaximumFractionDigits(DEFAULT_MAXIMUM_FRACTION_DIGITS);
    }

}
