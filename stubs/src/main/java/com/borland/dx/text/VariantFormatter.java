/* Stand-in for DataExpress's VariantFormatter: turns a column's values into display text and back, by its display mask (java.text patterns, or a string column's edit mask). */
package com.borland.dx.text;

import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class VariantFormatter {
    private final int dataType;
    private final Format format;
    /** A string column's edit mask ("999 999 999 999 9"): '0' and '9' take the value's characters, the rest is shown as it stands. */
    private final String stringMask;

    /** A formatter for values of the given type; an empty or unusable mask formats plainly. */
    public VariantFormatter(String mask, int dataType, Locale locale, boolean currency) {
        this.dataType = dataType;
        Locale loc = locale != null ? locale : Locale.getDefault();
        String pattern = mask != null && !mask.isEmpty() ? mask : (currency ? "#,##0.00" : null);
        Format f = null;
        stringMask = dataType == Variant.STRING && pattern != null && pattern.indexOf('9') >= 0 && pattern.indexOf('#') < 0 ? pattern : null;
        if (pattern != null && stringMask == null) {
            try {
                if (dataType == Variant.DATE || dataType == Variant.TIME || dataType == Variant.TIMESTAMP) {
                    f = new SimpleDateFormat(pattern, loc);
                } else {
                    DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(loc));
                    df.setParseBigDecimal(true);
                    f = df;
                }
            } catch (IllegalArgumentException e) {
                f = null;
            }
        }
        this.format = f;
    }

    public String format(Variant value) {
        if (value == null || value.isNull()) {
            return "";
        }
        Object o = value.getAsObject();
        if (stringMask != null) {
            return masked(o.toString().trim());
        }
        if (format instanceof DecimalFormat) {
            if (o instanceof Number) {
                return format.format(o);
            }
            String s = o.toString().trim();
            try {
                return format.format(new BigDecimal(s));
            } catch (NumberFormatException e) {
                return s;
            }
        }
        if (format != null && o instanceof java.util.Date) {
            return format.format(o);
        }
        return o.toString();
    }

    /** The value laid into the string mask from the left, up to its last character; a value longer than the mask's places is shown as it is. */
    private String masked(String s) {
        if (s.length() > stringMask.replaceAll("[^09]", "").length()) {
            return s;
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0, at = 0; i < stringMask.length() && at < s.length(); i++) {
            char c = stringMask.charAt(i);
            out.append(c == '0' || c == '9' ? s.charAt(at++) : c);
        }
        return out.toString();
    }

    /** Reads display text into the Variant as a value of the formatter's type. */
    public void parse(String text, Variant value) throws InvalidFormatException {
        String s = text == null ? "" : text.trim();
        if (s.isEmpty() && dataType != Variant.STRING) {
            value.setNull(Variant.ASSIGNED_NULL);
            return;
        }
        Object parsed = s;
        if (format != null && dataType != Variant.STRING) {
            ParsePosition pos = new ParsePosition(0);
            Object p = format.parseObject(s, pos);
            if (p != null && pos.getIndex() == s.length()) {
                parsed = p;
            }
        }
        try {
            value.setAsObject(parsed, dataType);
        } catch (RuntimeException e) {
            throw new InvalidFormatException("\"" + text + "\" is not a valid value: " + e.getMessage());
        }
    }
}
