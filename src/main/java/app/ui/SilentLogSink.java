/*
 * A log sink over logWriter, built on ForwardingLogSink, whose only change is the isLoggable
 * override below.
 */
package app.ui;

import com.almefen.editor.MyApp;

import logging.ForwardingLogSink;
import logging.LogWriter;

public class SilentLogSink extends ForwardingLogSink {
    public SilentLogSink(MyApp app, LogWriter logWriter) {
        super(logWriter);
    }

    /**
     * Answers false for every priority and tag, whatever the arguments.
     */
    @Override
    public boolean isLoggable(int priority, String tag) {
        return false;
    }
}
