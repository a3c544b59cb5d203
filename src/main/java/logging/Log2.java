package logging;

public final class Log2 {
    public static Logger logger = new Logger();

    public static void error(String format, Object... args) {
        log(6, format, args);
    }

    /**
     * The info-level twin of error.
     */
    public static void i(String format, Object... args) {
        log(4, format, args);
    }

    private static void log(int level, String format, Object... args) {
        Logger logger2 = logger;
        synchronized (logger2) {
            // The per-thread tag applies to a single log call only
            String className = logger2.tag.get();
            if (className != null) {
                logger2.tag.remove();
            }
            // Messages without args skip String.format, so a literal '%' passes through unchanged.
            boolean hasArgs = args.length != 0;
            logger2.log(level, className, hasArgs ? String.format(format, args) : format, null);
        }
    }
}
