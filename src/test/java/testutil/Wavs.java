/*
 * Builds 16-bit PCM WAV files of a 440 Hz sine, each with a fixed 44-byte header. It also
 * registers their lengths with Robolectric's MediaMetadataRetriever and MediaPlayer shadows, which
 * know nothing of file contents. write produces a file, calls describe under its path and Uri, and
 * then clears FileProvider's cached roots. samples reads the data back by skipping exactly 44
 * bytes, so it fits files laid out the way write lays them out.
 */
package testutil;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Test data: 16-bit PCM WAV files of a known tone, and the media facts a device would report for them. */
public final class Wavs {
    private Wavs() {
    }

    /** Sample i of channel 0 of the tone: a 440 Hz sine at half scale. */
    public static short sample(int i, int rate) {
        // sin stays within ±1, so samples stay within ±16000, about half of 32767, and never
        // overflow a short. Example at rate 8000, i = 5: sin(1.7279) ≈ 0.9877, giving 15803.
        return (short) (Math.sin(2 * Math.PI * 440 * i / rate) * 16000);
    }

    /** Writes seconds of the tone (every channel the same) and tells the platform's media shadows its length. */
    public static File write(File file, double seconds, int rate, int channels) throws IOException {
        // Truncated: 0.5 s at 8000 Hz gives 4000 frames.
        int frames = (int) (seconds * rate);
        // Two bytes per sample per channel, so 4000 mono frames take 8000 bytes.
        int dataSize = frames * channels * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data.
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        // 16-byte fmt chunk: format 1 (PCM), channels, rate, byte rate, block align, then 16 bits
        // per sample.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataSize);
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                b.putShort(sample(i, rate));
            }
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        // Milliseconds are truncated, so 0.5 s becomes 500 ms.
        describe(file, (int) (seconds * 1000));
        // Runs on every write, so each test's first file drops the roots cached from the previous
        // test's folders.
        forgetFileProviderRoots();
        return file;
    }

    /**
     * FileProvider keeps the folders it read in a static cache, while Robolectric gives each test's app
     * folders of its own: forget the last test's.
     */
    public static void forgetFileProviderRoots() {
        try {
            // Reaches the private static field sCache by reflection; if the field is missing, the
            // test fails with an AssertionError.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What a device's media framework would report for this file: its duration in ms. */
    public static void describe(File file, int durationMs) {
        DataSource source = DataSource.toDataSource(file.getAbsolutePath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(durationMs));
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        // The players open the file by its file:// Uri.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** The 16-bit samples after a 44-byte header. */
    public static short[] samples(File file) throws IOException {
        byte[] bytes = java.nio.file.Files.readAllBytes(file.toPath());
        ByteBuffer b = ByteBuffer.wrap(bytes, 44, bytes.length - 44).order(ByteOrder.LITTLE_ENDIAN);
        // An odd trailing byte is dropped. A file shorter than 44 bytes makes the wrap above throw
        // IndexOutOfBoundsException.
        short[] out = new short[(bytes.length - 44) / 2];
        // Channels stay interleaved, so a stereo file would give both channels in turn; the tests
        // write mono only.
        b.asShortBuffer().get(out);
        return out;
    }
}
