/*
 * Stand-in for the maker's outside number-formatting library (formattazione.numeri), which no
 * registry serves: locale-aware formatting of doubles and integers with java.text.NumberFormat.
 */
package formattazione.numeri;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class MyNumberFormatter {

    private final Locale locale;
    private final boolean groupSeparator;
    private final RoundingMode roundingMode;

    public MyNumberFormatter(Locale locale, boolean groupSeparator, RoundingMode roundingMode) {
        this.locale = locale;
        this.groupSeparator = groupSeparator;
        this.roundingMode = roundingMode;
    }

    private NumberFormat format(int digits) {
        NumberFormat nf = NumberFormat.getNumberInstance(locale);
        nf.setGroupingUsed(groupSeparator);
        nf.setRoundingMode(roundingMode);
        nf.setMaximumFractionDigits(digits);
        return nf;
    }

    /** A double with up to ten decimals, in the formatter's locale. */
    public String formatInLang(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return Double.toString(d);
        }
        return format(10).format(d);
    }

    public String formatInLang(int i) {
        return format(0).format(i);
    }

    /** A double rounded to the given number of decimals. */
    public String formatDouble(double d, int decimals) {
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            return Double.toString(d);
        }
        return format(decimals).format(d);
    }

    public String to2d(double d) {
        return formatDouble(d, 2);
    }

    public String to3d(double d) {
        return formatDouble(d, 3);
    }

    /** Reads a number written in the formatter's locale; the whole text must be a number. */
    public double parseDouble(String text) throws ParseException {
        String t = text == null ? "" : text.trim();
        java.text.ParsePosition pos = new java.text.ParsePosition(0);
        Number n = format(10).parse(t, pos);
        if (n == null || pos.getIndex() != t.length()) {
            throw new ParseException(t, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
        }
        return n.doubleValue();
    }
}
