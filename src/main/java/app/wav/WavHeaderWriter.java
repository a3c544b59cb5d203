/*
 * Rewrites the header at the start of an existing recording file so that its size fields match the
 * file's current length. writeHeader() measures the file and takes channel count, byte rate and
 * bits per sample from the stored RecordConfig. It passes these to buildHeader(), writes the
 * result over the first 44 bytes, and reports the outcome through the callback.
 */
package app.wav;

import android.media.AudioFormat;

import app.prefs.SettingsStore;
import app.recorder.RecordConfig;
import app.recorder.RecordOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class WavHeaderWriter {
    public String filePath;
    public RecordConfig config;

    public WavHeaderWriter(String filePath, RecordConfig config) {
        this.filePath = filePath;
        this.config = config;
    }

    public void writeHeader(Function1<? super Boolean, Unit> function) {
        try {
            File file = new File(this.filePath);
            // When the file is gone, the two saved preferences are cleared and the method returns
            // without calling the callback.
            if (!file.exists()) {
                SettingsStore.getInstance().prefs.edit().putString("pathfilecache", "").apply();
                SettingsStore.getInstance().prefs.edit().putString("recordConfig", "").apply();
                return;
            }
            FileInputStream input = new FileInputStream(file);
            long size = input.getChannel().size();
            input.close();
            // The PCM data follows the 44-byte header
            long dataSize = size - 44;
            // Worked example: an 88,244-byte file gives dataSize 88,200 and riffSize 88,236.
            long riffSize = size - 8;
            // Any channel setting other than CHANNEL_IN_MONO counts as two channels.
            long channelCount = (long) (this.config.channels == AudioFormat.CHANNEL_IN_MONO ? 1 : 2);
            int encoding = this.config.audioEncoding;
            // Byte rate is computed in int before it is widened. With 16 from bitsForEncoding,
            // 44100 Hz and 2 channels it is 16*44100*2/8 = 176,400. Bits per sample comes out as 8
            // only for ENCODING_PCM_8BIT, and as 16 for every other encoding.
            byte[] header = buildHeader(dataSize, riffSize, (long) this.config.sampleRate, (int) channelCount, RecordOptions.bitsForEncoding(this.config.audioEncoding) * this.config.sampleRate * (int) channelCount / 8, encoding == AudioFormat.ENCODING_PCM_16BIT || encoding != AudioFormat.ENCODING_PCM_8BIT ? 16 : 8);
            RandomAccessFile randomAccessFile = new RandomAccessFile(new File(this.filePath), "rw");
            // Writing from offset 0 replaces only the first 44 bytes, leaving the audio data after
            // them in place.
            randomAccessFile.seek(0);
            randomAccessFile.write(header);
            randomAccessFile.close();
            function.invoke(true);
        } catch (IOException e) {
            e.printStackTrace();
            function.invoke(false);
        }
    }

    // Builds a 44-byte RIFF/WAVE header for PCM data, all values little-endian
    public final byte[] buildHeader(long dataSize, long riffSize, long sampleRate, int channels, long byteRate, int bitsPerSample) {
        // Each multi-byte field is split by shifting right 8, 16 and 24 bits and masking with 255,
        // so only the low 32 bits of a long are kept. Block align at byte 32 is bitsPerSample/8
        // times channels, which gives 4 for 16-bit stereo.
        return new byte[]{82, 73, 70, 70, (byte) (riffSize & 255), (byte) ((riffSize >> 8) & 255), (byte) ((riffSize >> 16) & 255), (byte) ((riffSize >> 24) & 255), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, (byte) channels, 0, (byte) (sampleRate & 255), (byte) ((sampleRate >> 8) & 255), (byte) ((sampleRate >> 16) & 255), (byte) ((sampleRate >> 24) & 255), (byte) (byteRate & 255), (byte) ((byteRate >> 8) & 255), (byte) ((byteRate >> 16) & 255), (byte) ((byteRate >> 24) & 255), (byte) ((bitsPerSample / 8) * channels), 0, (byte) bitsPerSample, 0, 100, 97, 116, 97, (byte) (dataSize & 255), (byte) ((dataSize >> 8) & 255), (byte) ((dataSize >> 16) & 255), (byte) ((dataSize >> 24) & 255)};
    }
}
