/*
 * Static helper that closes a Closeable, doing nothing for null and swallowing any exception from
 * close.
 */
package support.util;

import java.io.Closeable;

public class Utils {
    /**
     * Closes the stream if there is one, ignoring a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
