/*
 * Lists the selectable recording options as parallel value and display-name lists that share
 * indexes, and reads the saved index for each option from settings. RecordConfig turns those
 * indexes into values. bitsForEncoding maps an encoding constant to its sample width.
 */
package app.recorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;

import app.prefs.SettingsStore;

import java.util.Arrays;
import java.util.List;

public class RecordOptions {

    // Encoding options.
    public static final List<Integer> encodingValues = Arrays.asList(
            AudioFormat.ENCODING_PCM_16BIT,
            AudioFormat.ENCODING_PCM_8BIT
    );
    public static final List<String> encodingNames = Arrays.asList(
            "PCM_16位",
            "PCM_8位"
    );

    // Audio source options.
    public static final List<Integer> audioSources = Arrays.asList(
            MediaRecorder.AudioSource.MIC,
            MediaRecorder.AudioSource.CAMCORDER,
            MediaRecorder.AudioSource.DEFAULT,
            MediaRecorder.AudioSource.VOICE_RECOGNITION
    );
    public static final List<String> audioSourceNames = Arrays.asList(
            "麦克风",
            "相机",
            "默认",
            "语音识别"
    );

    // Channel configuration options.
    public static final List<Integer> channelConfigs = Arrays.asList(
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.CHANNEL_IN_STEREO
    );
    public static final List<String> channelConfigNames = Arrays.asList(
            "单声道",
            "立体声"
    );

    // Sample rate options.
    public static final List<Integer> sampleRates = Arrays.asList(
            48000,
            44100,
            32000,
            22050,
            16000,
            8000
    );
    public static final List<String> sampleRateNames = Arrays.asList(
            "48kHz",
            "44.1kHz",
            "32kHz",
            "22.05kHz",
            "16kHz",
            "8kHz"
    );

    public static int savedEncoding() {
        return SettingsStore.getInstance().prefs.getInt("audioEncoding", 0);
    }

    public static int savedSource() {
        return SettingsStore.getInstance().prefs.getInt("audioSource", 0);
    }

    public static int savedChannels() {
        return SettingsStore.getInstance().prefs.getInt("channels", 0);
    }

    /**
     * The default here is 1 rather than 0 as in the other getters, so an unset sample rate
     * resolves to 44100 Hz.
     */
    public static int savedSampleRate() {
        return SettingsStore.getInstance().prefs.getInt("sampleRate", 1);
    }

    /**
     * Any encoding other than 8-bit PCM yields 16. For example, ENCODING_PCM_FLOAT or an unknown
     * value both give 16.
     */
    public static int bitsForEncoding(int encoding) {
        int bits;
        if (encoding == AudioFormat.ENCODING_PCM_16BIT) {
            bits = 16;
        } else if (encoding == AudioFormat.ENCODING_PCM_8BIT) {
            bits = 8;
        } else {
            bits = 16;
        }
        return bits;
    }
}
