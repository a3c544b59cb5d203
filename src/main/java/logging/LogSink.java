/*
 * Log destination; Logger calls write only when isLoggable returns true.
 */
package logging;

public interface LogSink {
    void write(int level, String tag, String message);

    boolean isLoggable(int level, String tag);
}
