// Stands in for org.fmod.FMOD, the Java side of the FMOD sound library (not served): init and close do
// nothing here; the voice engine it serves is VoiceEngine behind the VoicerUtil shadow.
package org.fmod;

import android.content.Context;

public class FMOD {
    public static void init(Context ctx) {
    }

    public static void close() {
    }
}
