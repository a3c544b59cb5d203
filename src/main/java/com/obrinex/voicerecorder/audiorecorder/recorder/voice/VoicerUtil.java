/*
 * Java side of a native voice converter. Loading the class loads three native libraries, and save
 * is implemented in native code. complete and error pass the outcome to the result callback as
 * (true, name) or (false, ""). If no callback is set, neither method does anything.
 */
package com.obrinex.voicerecorder.audiorecorder.recorder.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * com.obrinex.voicerecorder.audiorecorder.recorder.voice.VoicerUtil
 *
 *
 */
public class VoicerUtil {
    public Function2<? super Boolean, ? super String, Unit> result;

    static {
        // Loaded in this order, once, when the class initializes; a missing library throws
        // UnsatisfiedLinkError at that point.
        System.loadLibrary("fmodL");
        System.loadLibrary("fmod");
        System.loadLibrary("native-lib");
    }

    public native void save(
            String inputFile, String outFile, int type);

    /**
     * Factory has an empty body; create is the static way to get an instance.
     */
    public static final Factory
            Companion = new Factory(null);

    public static VoicerUtil create() {
        return new VoicerUtil();
    }

    /**
     * Reports success with the given name, or returns quietly if result is null.
     */
    public void complete(String name) {
        Function2<? super Boolean, ? super String, Unit>
                callback = this.result;
        if (callback == null) return;
        callback.invoke(Boolean.TRUE, name);
    }

    public void error() {
        Function2<? super Boolean, ? super String, Unit>
                callback = result;
        if (callback == null) return;
        // Failure always carries an empty string in place of a name.
        callback.invoke(Boolean.FALSE, "");
    }

    public Function2<? super Boolean,
            ? super String, Unit> getResult() {
        return this.result;
    }

    public void setResult(
            Function2<? super Boolean, ? super String, Unit> function) {
        result = function;
    }

    public static class Factory {
        public /* synthetic */ Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
