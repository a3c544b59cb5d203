// Stands in for the native method VoicerUtil.save (libfmodL, libfmod, libnative-lib cannot load on the JVM): a
// Robolectric shadow, reached when VoicerUtil's package is listed under instrumentedPackages and this class under
// shadows in robolectric.properties. It lives outside VoicerUtil's package so that it is not instrumented itself.
package com.obrinex.voicerecorder.audiorecorder.recorder.engine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.obrinex.voicerecorder.audiorecorder.recorder.voice.VoicerUtil", isInAndroidSdk = false)
public class ShadowVoicerUtil {

    @RealObject
    protected Object realObject;

    /**
     * Returns once {@code outFile} holds {@code inputFile} with the effect of {@code type} (see VoiceEngine), or,
     * when the input cannot be read or the output written, once no file is left at {@code outFile}. Then reports
     * through VoicerUtil's own callbacks, complete(outFile) or error().
     */
    @Implementation
    protected void save(String inputFile, String outFile, int type) {
        boolean saved = VoiceEngine.process(inputFile, outFile, type);
        try {
            if (saved) {
                realObject.getClass().getMethod("complete", String.class).invoke(realObject, outFile);
            } else {
                realObject.getClass().getMethod("error").invoke(realObject);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
