/*
 * Failure kinds passed to the service's reportError by the recorder.
 */
package app.recorder;

public enum RecordError {
    NOT_ACTIVE,
    NULL_OR_UNINITIALIZED,
    ERROR_ALL,
    ENOSPC,
    FILE_NOT_EXISTS
}
