/*
 * Decodes a PCM WAV file fully into memory and writes trimmed copies of it. load opens the file,
 * and read walks its RIFF chunks, converts the data chunk to interleaved 16-bit samples in buffer
 * and works out per-slice peaks in frameGains. The public fields are set once there and then only
 * read. trim copies a frame range through a duplicate of buffer, so it never moves the shared
 * position, and writes that range after a header built by WavHeaderWriter.
 */
package app.garsatec.player;

import app.wav.WavHeaderWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * A WAV file decoded to 16-bit PCM for the cut screen: AudioPlayer plays buffer, WaveformView draws
 * frameGains, and trim writes any part of it as a new WAV file.
 */
public class AudioTrimmer {

    /** Gains are taken over slices of a fortieth of a second. */
    private static final int GAIN_FRAMES_PER_SECOND = 40;

    /** Interleaved 16-bit samples, frameCount * channels of them. */
    public ShortBuffer buffer;
    /**
     * Samples per second per channel, from the fmt chunk; read only accepts values above 0.
     */
    public int sampleRate;
    /**
     * Always 1 or 2, because read rejects any other count.
     */
    public int channels;
    /** Audio frames, one sample per channel each. */
    public int frameCount;
    /** Audio frames in each slice of frameGains. */
    public int samplesPerFrame;
    /** Loudest absolute sample (0 to 32768) of each slice of samplesPerFrame audio frames. */
    public int[] frameGains;

    /** Observer handed to load. It declares nothing, so load only holds it. */
    public interface SoundFileListener {
    }

    /**
     * Reads a PCM WAV file (8 or 16 bits, mono or stereo). Returns null when the file is missing,
     * is not such a WAV file or holds no audio; a failed read throws IOException.
     */
    public static AudioTrimmer load(String path, SoundFileListener listener) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        // Opened read-only and closed in the finally block, whether read returns or throws.
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            return read(in);
        } finally {
            in.close();
        }
    }

    /**
     * Returns null for anything it cannot decode. Only I/O failures escape as IOException,
     * including EOFException when a fmt chunk claims more bytes than the file holds.
     */
    private static AudioTrimmer read(RandomAccessFile in) throws IOException {
        long length = in.length();
        byte[] head = new byte[12];
        // Fewer than 12 bytes cannot hold the RIFF id, the size and the WAVE id, so readFully is
        // not reached for such files.
        if (length < 12) {
            return null;
        }
        in.readFully(head);
        // Bytes 4 to 7, the RIFF size, are not checked; the chunk walk below uses the real file
        // length instead.
        if (!"RIFF".equals(new String(head, 0, 4, "US-ASCII")) || !"WAVE".equals(new String(head, 8, 4, "US-ASCII"))) {
            return null;
        }
        // A format of -1 and a dataOffset of -1 mean "not found yet". The loop ends as soon as
        // both are set, or when the next chunk header would run past the end of the file.
        int format = -1;
        int channels = 0;
        int sampleRate = 0;
        int bits = 0;
        long dataOffset = -1;
        long dataSize = 0;
        // Chunks follow one another as a 4-byte id, a little-endian size and the body, padded to
        // an even length. Only "fmt " and "data" are used.
        long pos = 12;
        byte[] chunk = new byte[8];
        while (pos + 8 <= length && (format < 0 || dataOffset < 0)) {
            // Seeking on every pass matters because reading a fmt body leaves the file pointer
            // inside that chunk.
            in.seek(pos);
            in.readFully(chunk);
            String id = new String(chunk, 0, 4, "US-ASCII");
            // The mask keeps the size unsigned, so a size above 2^31 stays positive instead of
            // wrapping negative.
            long size = ByteBuffer.wrap(chunk, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
            if ("fmt ".equals(id) && size >= 16) {
                // At most 40 bytes are kept: 16 for plain PCM and up to 40 for the extensible
                // form. The check size >= 16 guarantees the reads at offsets 0 to 15.
                byte[] body = new byte[(int) Math.min(size, 40)];
                in.readFully(body);
                ByteBuffer fmt = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
                format = fmt.getShort(0) & 0xFFFF;
                channels = fmt.getShort(2) & 0xFFFF;
                sampleRate = fmt.getInt(4);
                bits = fmt.getShort(14) & 0xFFFF;
                // WAVE_FORMAT_EXTENSIBLE names the real format in the first two bytes of its
                // sub-format GUID.
                if (format == 0xFFFE && body.length >= 26) {
                    format = fmt.getShort(24) & 0xFFFF;
                }
            } else if ("data".equals(id)) {
                dataOffset = pos + 8;
                // A header written before the recording ended may claim more than the file holds.
                dataSize = Math.min(size, length - dataOffset);
            }
            // An odd size takes one pad byte, so a 17-byte chunk moves pos on by 8 + 17 + 1 = 26.
            pos += 8 + size + (size & 1);
        }
        // Only integer PCM (format 1) with 8 or 16 bits and one or two channels passes, so the
        // conversion below needs just two cases.
        if (format != 1 || (channels != 1 && channels != 2) || (bits != 8 && bits != 16) || sampleRate <= 0 || dataOffset < 0) {
            return null;
        }
        // This gives 1, 2 or 4 bytes per frame. For example, 16-bit stereo gives 4, and a
        // 100,003-byte data chunk then yields 25,000 frames, with the 3 trailing bytes ignored.
        int blockAlign = channels * bits / 8;
        long frames = dataSize / blockAlign;
        // The sample count must fit an int, because the ShortBuffer capacity and the fields are
        // ints.
        if (frames == 0 || frames * channels > Integer.MAX_VALUE) {
            return null;
        }

        AudioTrimmer trimmer = new AudioTrimmer();
        trimmer.sampleRate = sampleRate;
        trimmer.channels = channels;
        trimmer.frameCount = (int) frames;
        ShortBuffer samples = ShortBuffer.allocate((int) frames * channels);
        // The buffer holds a whole number of frames (65536 bytes for every accepted blockAlign),
        // so each read ends on a frame boundary and a 16-bit sample is never split.
        byte[] bytes = new byte[(64 * 1024 / blockAlign) * blockAlign];
        ByteBuffer wrapped = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        in.seek(dataOffset);
        // Only whole frames are read, so any trailing partial-frame bytes are skipped.
        long left = frames * blockAlign;
        while (left > 0) {
            int n = (int) Math.min(bytes.length, left);
            in.readFully(bytes, 0, n);
            if (bits == 16) {
                ((Buffer) wrapped).clear();
                ((Buffer) wrapped).limit(n);
                // put copies n / 2 little-endian shorts into samples and advances its position, so
                // successive reads append in order.
                samples.put(wrapped.asShortBuffer());
            } else {
                // 8-bit WAV samples are unsigned with silence at 128.
                for (int i = 0; i < n; i++) {
                    // For example, 255 becomes 127 << 8 = 32512 and 0 becomes -32768, which spans
                    // the 16-bit range.
                    samples.put((short) (((bytes[i] & 0xFF) - 128) << 8));
                }
            }
            left -= n;
        }
        ((Buffer) samples).rewind();
        // The position was rewound to 0 just above, so readers of buffer start at the first
        // sample.
        trimmer.buffer = samples;

        // At 44100 Hz this gives 1102 frames per slice; rates under 40 Hz still get 1.
        int samplesPerFrame = Math.max(1, sampleRate / GAIN_FRAMES_PER_SECOND);
        // Ceiling division: 44100 frames in slices of 1102 give 41 gains, and the last one covers
        // the remaining 20 frames.
        int[] gains = new int[(trimmer.frameCount + samplesPerFrame - 1) / samplesPerFrame];
        int index = 0;
        // index counts samples, not frames, so a stereo slice spans 2 * samplesPerFrame entries
        // and both channels feed its peak.
        int end = trimmer.frameCount * channels;
        for (int g = 0; g < gains.length; g++) {
            // Clamped so that the final, shorter slice stops at the last sample.
            int sliceEnd = Math.min(end, index + samplesPerFrame * channels);
            int peak = 0;
            for (; index < sliceEnd; index++) {
                // The short widens to int before abs, so -32768 gives 32768 instead of staying
                // negative.
                peak = Math.max(peak, Math.abs(samples.get(index)));
            }
            gains[g] = peak;
        }
        trimmer.samplesPerFrame = samplesPerFrame;
        trimmer.frameGains = gains;
        return trimmer;
    }

    /**
     * Writes numFrames audio frames from startFrame on (both clamped to the file) to out as a
     * 16-bit PCM WAV file with this file's rate and channels.
     */
    public void trim(File out, int startFrame, int numFrames) throws IOException {
        // The preview player may move buffer's position on its own thread, so this reads through
        // a duplicate, which has a position of its own.
        ShortBuffer samples = buffer.duplicate();
        // Clamping example with frameCount 1000: a startFrame of 900 and a numFrames of 500 give
        // start 900 and count 100. A negative numFrames gives count 0 and a file with only a
        // header.
        int start = Math.max(0, Math.min(startFrame, frameCount));
        // count never exceeds the frames after start, so the limit stays within the samples. The
        // limit is set first because position() rejects any value past the current limit.
        int count = Math.max(0, Math.min(numFrames, frameCount - start));
        ((Buffer) samples).limit((start + count) * channels);
        ((Buffer) samples).position(start * channels);

        // Size in bytes of the 16-bit output; for example, 100 stereo frames give 400.
        int dataSize = count * channels * 2;
        // 36 + dataSize is the RIFF size of a canonical 44-byte header: 4 for WAVE, 24 for the fmt
        // chunk and 8 for the data chunk header. The byte rate for 44100 Hz stereo is 176400.
        byte[] header = new WavHeaderWriter(out.getPath(), null).buildHeader(dataSize, 36 + dataSize, sampleRate, channels, sampleRate * channels * 2, 16);

        // Creating the stream truncates any existing file at out.
        OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
        try {
            os.write(header);
            // 16K samples are converted per pass, and bytes is sized to hold them as little-endian
            // pairs.
            short[] part = new short[16 * 1024];
            ByteBuffer bytes = ByteBuffer.allocate(part.length * 2).order(ByteOrder.LITTLE_ENDIAN);
            while (samples.hasRemaining()) {
                int n = Math.min(part.length, samples.remaining());
                samples.get(part, 0, n);
                ((Buffer) bytes).clear();
                // clear resets bytes so each short view writes from index 0; the view shares the
                // backing array that is written next.
                bytes.asShortBuffer().put(part, 0, n);
                os.write(bytes.array(), 0, n * 2);
            }
        } finally {
            // Closing flushes the buffered output. It runs even when a write fails, which leaves a
            // partial file behind.
            os.close();
        }
    }
}
