package app.recorder;

import app.prefs.SettingsStore;

/**
 * Ignores both the state and the Boolean it receives, and always returns null.
 */
public class ClearConfigCallback implements f.b.b_2<Boolean, f.a_2> {

    public ClearConfigCallback(RecordState state) {
    }

    @Override
    public f.a_2 a(Boolean isFinished) {
        // Clear the cached record file path and the saved record configuration.
        SettingsStore.getInstance().prefs.edit().putString("pathfilecache", "").apply();
        // Each key is written in a separate edit, and each edit is applied asynchronously.
        SettingsStore.getInstance().prefs.edit().putString("recordConfig", "").apply();
        return null;
    }
}
