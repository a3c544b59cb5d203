/*
 * Formats a byte count with decimal units (powers of 1000, KB to EB), truncating to at most one
 * decimal place and keeping a leading minus for negatives.
 */
package app.common;

import app.textutil.TextHelper;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class FileSizeFormatter {

    public static final NavigableMap<Long, String> UNITS;
    static {
        UNITS = new TreeMap<>();
        UNITS.put(1000L, "KB");
        UNITS.put(1000000L, "MB");
        UNITS.put(1000000000L, "GB");
        UNITS.put(1000000000000L, "TB");
        UNITS.put(1000000000000000L, "PB");
        UNITS.put(1000000000000000000L, "EB");
    }

    public static String format(long bytes) {
        // Long.MIN_VALUE has no positive counterpart, so it is moved up by one before the sign is
        // stripped.
        if(bytes == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if(bytes < 0) return TextHelper.newBuilderWith("-").append(format(-bytes)).toString();
        if(bytes < 1000) return Long.toString(bytes);
        Map.Entry<Long, String> e = UNITS.floorEntry(bytes);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Example: 1,550,000 picks MB, divides by 100,000 to get 15 and prints 1.5MB; 123,456,789
        // gives 1234, which is 100 or more, so it prints 123MB.
        long truncated = bytes / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal
                ? (truncated / 10d) + suffix
                : (truncated / 10) + suffix;
    }

}
