package com.altazo.support.common.help;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Static text helpers.
 */
public class TextHelp {

    public static final String EMPTY = "";

    /**
     * Matches a tag such as &lt;b&gt;, &lt;/a&gt; or &lt;br/&gt;, or an entity such as &amp;amp;.
     */
    private static final Pattern HTML = Pattern.compile("<\\s*/?\\s*[a-zA-Z][^>]*>|&(#\\d+|[a-zA-Z]+);");

    /**
     * True when the text holds an HTML tag or entity; false for null or plain text.
     */
    public static boolean containsHtml(String text) {
        return text != null && HTML.matcher(text).find();
    }

    /**
     * Groups the digits of the value in the default locale with exactly the given number of
     * decimals; for example, 1234567 with 0 decimals gives "1,234,567". A null value gives "".
     */
    public static String formatCurrency(Long value, int decimals) {
        if (value == null) {
            return EMPTY;
        }
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        return format.format(value);
    }
}
