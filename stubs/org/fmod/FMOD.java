// Stands in for org.fmod.FMOD, the Java side of the FMOD sound library (not served): it only holds the context
// between init and close; the voice engine it serves is VoiceEngine behind the VoicerUtil shadow.
package org.fmod;

import android.content.Context;

public class FMOD {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void close() {
        context = null;
    }
}
