/*
 * Holds the four AudioRecord parameters (sample rate, channel mask, encoding and source), each
 * looked up from a saved option index in RecordOptions' lists. Equality, hashing and the text form
 * all use exactly these four values.
 */
package app.recorder;

import app.textutil.TextHelper;

public class RecordConfig {

    /**
     * Configuration values.
     */
    public int sampleRate;
    public int channels;
    public int audioEncoding;
    public int audioSource;

    /**
     * Each saved index picks an entry from its matching list. With nothing saved, the rate index
     * defaults to 1 (44100) and the others to 0 (mono, 16-bit PCM, microphone). An index outside a
     * list's range makes get throw IndexOutOfBoundsException.
     */
    public RecordConfig(int sampleRate, int channels, int audioEncoding, int audioSource, int defaultsMask) {
        // Values always come from the saved settings; the arguments are ignored.
        int sampleRateIdx = RecordOptions.savedSampleRate();
        int channelsIdx = RecordOptions.savedChannels();
        int encodingIdx = RecordOptions.savedEncoding();
        int sourceIdx = RecordOptions.savedSource();

        this.sampleRate = RecordOptions.sampleRates.get(sampleRateIdx);
        this.channels = RecordOptions.channelConfigs.get(channelsIdx);
        this.audioEncoding = RecordOptions.encodingValues.get(encodingIdx);
        this.audioSource = RecordOptions.audioSources.get(sourceIdx);
    }

    public RecordConfig() {
        this(0, 0, 0, 0, 15);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecordConfig)) return false;

        RecordConfig that = (RecordConfig) o;
        return sampleRate == that.sampleRate &&
                channels == that.channels &&
                audioEncoding == that.audioEncoding &&
                audioSource == that.audioSource;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over the same four fields that equals compares, so equal configs
        // hash equally.
        int result = sampleRate;
        result = 31 * result + channels;
        result = 31 * result + audioEncoding;
        result = 31 * result + audioSource;
        return result;
    }

    @Override
    public String toString() {
        return TextHelper.newBuilderWith("RecordConfig(sampleRate=").append(sampleRate).append(", channels=").append(channels).append(", audioEncoding=").append(audioEncoding).append(", audioSource=").append(audioSource).append(')').toString();
    }
}
