/*
 * A one-method error sink through which recording components report failures.
 */
package app.recorder;

/**
 * The service as RecordController and RecordState see it: where a failure to start or to go on
 * recording is reported.
 */
public interface RecordCallback {
    void reportError(RecordError error);
}
