package core.util;

import b.v.t;

/**
 * App-wide helpers: the "default" preferences that t.a_5 holds.
 */
public class AppUtils {
    public static void putPreference(String key, boolean value) {
        t.a_5.edit().putBoolean(key, value).apply();
    }
}
