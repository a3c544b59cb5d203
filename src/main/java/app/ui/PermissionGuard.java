package app.ui;

import com.almefen.editor.MyApp;

import logging.ForwardingLogSink;
import logging.LogWriter;

public class PermissionGuard extends ForwardingLogSink {
    public PermissionGuard(MyApp permissionModel, LogWriter formatStrategy) {
        super(formatStrategy);
    }

    /**
     * Answers false for every priority and tag, whatever the arguments.
     */
    @Override
    public boolean isLoggable(int priority, String tag) {
        return false;
    }
}
