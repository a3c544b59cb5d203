package app.recorder;

import app.prefs.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Ignores both the state and the Boolean it receives, and always returns null.
 */
public class ClearConfigCallback implements Function1<Boolean, Unit> {

    public ClearConfigCallback(RecordState state) {
    }

    @Override
    public Unit invoke(Boolean isFinished) {
        // Clear the cached record file path and the saved record configuration.
        SettingsStore.getInstance().prefs.edit().putString("pathfilecache", "").apply();
        // Each key is written in a separate edit, and each edit is applied asynchronously.
        SettingsStore.getInstance().prefs.edit().putString("recordConfig", "").apply();
        return null;
    }
}
