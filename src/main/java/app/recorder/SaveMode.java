package app.recorder;

/**
 * Save mode for record stop: save the record, discard it, or leave saving pending.
 */
public enum SaveMode {
    SAVE,
    NOT_SAVE,
    /**
     * WAITING only logs. The file is kept and the preferences are not cleared.
     */
    WAITING
}
