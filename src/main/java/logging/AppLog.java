/*
 * Static logging front end that formats a message and passes it, with a level and a one-call tag,
 * to the shared Logger.
 */
package logging;

public final class AppLog {
    /**
     * Replaceable. log reads it once, so the lock and the target stay the same within a call.
     */
    public static Logger logger = new Logger();

    public static void error(String format, Object... args) {
        // Passes a higher level number than i.
        log(6, format, args);
    }

    /**
     * The info-level twin of error.
     */
    public static void i(String format, Object... args) {
        log(4, format, args);
    }

    private static void log(int level, String format, Object... args) {
        Logger current = logger;
        synchronized (current) {
            // The per-thread tag applies to a single log call only
            String tag = current.tag.get();
            if (tag != null) {
                current.tag.remove();
            }
            // Messages without args skip String.format, so a literal '%' passes through unchanged.
            boolean hasArgs = args.length != 0;
            current.log(level, tag, hasArgs ? String.format(format, args) : format, null);
        }
    }
}
