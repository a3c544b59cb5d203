/*
 * Receives a single log message with its level and tag.
 */
package logging;

public interface LogWriter {
    void write(int level, String tag, String message);
}
