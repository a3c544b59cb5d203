/*
 * Sink that accepts every level and tag and passes each message unchanged to a LogWriter. The
 * constructor rejects a null writer.
 */
package logging;

public class ForwardingLogSink implements LogSink {
    public final LogWriter writer;

    public ForwardingLogSink(LogWriter writer) {
        if (writer == null) {
            throw new NullPointerException();
        }
        this.writer = writer;
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        return true;
    }

    @Override
    public void write(int level, String tag, String message) {
        this.writer.write(level, tag, message);
    }
}
