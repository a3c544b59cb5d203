/*
 * Lifecycle states of a take, posted to the service's view model.
 */
package app.recorder;

public enum RecordStatus {
    RECORDING,
    PAUSE,
    STOP
}
