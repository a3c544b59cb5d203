/*
 * Keeps one shared handle to the app's private "MyPreferences" store and routes recording-option
 * lookups to RecordOptions. getInstance() creates the object on its first call, and that
 * construction reads MyApp.instance, so the application object must be set before then.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.recorder.RecordOptions;

import com.almefen.editor.MyApp;

public class SettingsStore {
    public static SettingsStore instance;
    public SharedPreferences prefs = MyApp.instance.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);

    public static SettingsStore getInstance(){
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    // Returns the saved recording option for the given key, or 0 for an unknown key
    public static int getRecordingDefault(String str) {
        int c;
        // Works in two steps. The key becomes an index 0–3, then the index picks the RecordOptions
        // getter; for example, "sampleRate" gives 2 and returns RecordOptions.savedSampleRate(). A
        // null key throws NullPointerException in the String switch.
        switch (str) {
            case "audioSource":
                c = 0;
                break;
            case "audioEncoding":
                c = 1;
                break;
            case "sampleRate":
                c = 2;
                break;
            case "channels":
                c = 3;
                break;
            default:
                c = -1;
                break;
        }
        switch (c) {
            case 0:
                return RecordOptions.savedSource();
            case 1:
                return RecordOptions.savedEncoding();
            case 2:
                return RecordOptions.savedSampleRate();
            case 3:
                return RecordOptions.savedChannels();
            default:
                return 0;
        }
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so the
     * caller gets no report of a failed write.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
