/*
 * Writes a boolean to the default preferences; apply updates memory at once and disk later.
 */
package core.util;

import b.v.SharedHelpers;

/**
 * App-wide helpers: the "default" preferences that SharedHelpers.defaultPrefs holds.
 */
public class AppUtils {
    public static void putPreference(String key, boolean value) {
        SharedHelpers.defaultPrefs.edit().putBoolean(key, value).apply();
    }
}
