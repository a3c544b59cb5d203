/*
 * Sends one message to each registered sink whose isLoggable accepts the level and tag. When a
 * throwable is given, its stack trace is attached first, and a null or empty message is replaced
 * with a placeholder. The log method is synchronized on the Logger instance.
 */
package logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Logger {
    public final ThreadLocal<String> tag = new ThreadLocal<>();
    public final List<LogSink> sinks = new ArrayList<>();

    public synchronized void log(int level, String tagName, String message, Throwable e) {
        if (e != null && message != null) {
            // With both present, the output reads "message : trace".
            message = message + " : " + Log.getStackTraceString(e);
        }
        if (e != null && message == null) {
            message = Log.getStackTraceString(e);
        }
        if (message == null || message.length() == 0) {
            message = "Empty/NULL log message";
        }
        for (LogSink sink : this.sinks) {
            if (sink.isLoggable(level, tagName)) {
                sink.write(level, tagName, message);
            }
        }
    }
}
