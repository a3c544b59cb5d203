package app.notification;

/**
 * The recorder screen as RecordService sees it (its listener field); the service casts it back to
 * RecorderFragment to unbind or to report the end of a take.
 */
public interface RecordingListener {
}
