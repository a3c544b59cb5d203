// Stands in for the native voice engine (libfmodL, libfmod, libnative-lib) behind VoicerUtil.save, which cannot
// load on the JVM: reads a WAV file, applies the effect the type names and writes the result as a 16-bit PCM WAV.
package com.obrinex.voicerecorder.audiorecorder.recorder.engine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The effect catalogue, built from four primitives: pitch and speed by resampling, echo, tremolo and ring
 * modulation. Types as the callers send them (effect code - 1000):
 * <ul>
 * <li>1-8: the eight named effects chipmunk, man, fan, baby, cave, ghost, alien, robot;</li>
 * <li>-999..-976: the 24 numbered effects, taking the four primitives in turn at six strengths each. Any other
 * type falls on one of them.</li>
 * </ul>
 */
public final class VoiceEngine {

    private VoiceEngine() {
    }

    /** One channel's samples in -1..1, at the given rate, to the processed samples. */
    interface Effect {
        float[] apply(float[] x, int rate);
    }

    /** Decoded audio: samples[channel][frame] in -1..1. */
    static final class Pcm {
        final int rate;
        final float[][] samples;

        Pcm(int rate, float[][] samples) {
            this.rate = rate;
            this.samples = samples;
        }
    }

    /**
     * Writes {@code out} from {@code in} with the effect of {@code type}. Returns false, leaving no file at
     * {@code out}, when the input is not a readable PCM WAV or the output cannot be written.
     */
    public static boolean process(String in, String out, int type) {
        File outFile = out == null ? null : new File(out);
        try {
            Pcm pcm = readWav(new File(in));
            Effect effect = effectFor(type);
            float[][] result = new float[pcm.samples.length][];
            for (int c = 0; c < result.length; c++) {
                result[c] = effect.apply(pcm.samples[c], pcm.rate);
            }
            writeWav(new Pcm(pcm.rate, result), outFile);
            return true;
        } catch (IOException | RuntimeException e) {
            if (outFile != null) {
                outFile.delete();
            }
            return false;
        }
    }

    static Effect effectFor(int type) {
        switch (type) {
            case 1: // chipmunk: faster and higher
                return (x, r) -> resample(x, 1.7f);
            case 2: // man: slower and deeper
                return (x, r) -> resample(x, 0.75f);
            case 3: // fan: fast chopping
                return (x, r) -> tremolo(x, r, 16f, 0.9f);
            case 4: // baby: higher
                return (x, r) -> resample(x, 1.45f);
            case 5: // cave: long echo over a short one
                return (x, r) -> echo(echo(x, r, 0.09f, 0.3f, 0.5f), r, 0.28f, 0.55f, 0.7f);
            case 6: // ghost: a wavering echo
                return (x, r) -> tremolo(echo(x, r, 0.12f, 0.5f, 0.6f), r, 5f, 0.6f);
            case 7: // alien: ring modulation
                return (x, r) -> ring(x, r, 300f, 1f);
            case 8: // robot: a low ring over a tight metallic echo
                return (x, r) -> ring(echo(x, r, 0.008f, 0.75f, 1f), r, 60f, 0.5f);
            default:
                break;
        }
        int code = Math.floorMod(type + 1000 - 1, 24);
        int step = code / 4;
        switch (code % 4) {
            case 0:
                return (x, r) -> resample(x, new float[]{0.6f, 1.25f, 0.75f, 1.45f, 0.85f, 1.7f}[step]);
            case 1:
                return (x, r) -> echo(x, r, 0.05f + 0.07f * step, 0.45f, 0.6f);
            case 2:
                return (x, r) -> tremolo(x, r, 3f + 3f * step, 0.8f);
            default:
                return (x, r) -> ring(x, r, 80f + 120f * step, 0.8f);
        }
    }

    // ---- effects (each returns a new array) ----

    /** Plays x at {@code factor} times its speed, by linear interpolation: pitch and tempo change together. */
    static float[] resample(float[] x, float factor) {
        int n = Math.max(1, (int) (x.length / factor));
        float[] y = new float[n];
        for (int i = 0; i < n; i++) {
            double pos = i * (double) factor;
            int j = (int) pos;
            y[i] = j + 1 < x.length ? x[j] + (x[j + 1] - x[j]) * (float) (pos - j) : x[Math.min(j, x.length - 1)];
        }
        return y;
    }

    /** Repeats of the input {@code delay} seconds apart, each {@code feedback} times the last, mixed in. */
    static float[] echo(float[] x, int rate, float delay, float feedback, float mix) {
        int d = Math.max(1, (int) (delay * rate));
        int repeats = Math.min(8, (int) Math.ceil(Math.log(0.02) / Math.log(feedback)));
        int n = x.length + d * repeats;
        float[] wet = new float[n];
        float[] y = new float[n];
        for (int i = 0; i < n; i++) {
            float dry = i < x.length ? x[i] : 0f;
            if (i >= d) {
                wet[i] = (i - d < x.length ? x[i - d] : 0f) + feedback * wet[i - d];
            }
            y[i] = dry + mix * wet[i];
        }
        return y;
    }

    /** Volume swinging {@code hz} times a second by {@code depth}. */
    static float[] tremolo(float[] x, int rate, float hz, float depth) {
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            double lfo = 0.5 - 0.5 * Math.cos(2 * Math.PI * hz * i / rate);
            y[i] = (float) (x[i] * (1 - depth * lfo));
        }
        return y;
    }

    /** The input times a {@code hz} sine, mixed in by {@code mix}. */
    static float[] ring(float[] x, int rate, float hz, float mix) {
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            float carrier = (float) Math.sin(2 * Math.PI * hz * i / rate);
            y[i] = (1 - mix) * x[i] + mix * x[i] * carrier;
        }
        return y;
    }

    // ---- WAV ----

    private static String tag(byte[] b, int pos) {
        return new String(b, pos, 4, StandardCharsets.US_ASCII);
    }

    /**
     * Reads a RIFF/WAVE file of 8- or 16-bit PCM, as the app records. A data chunk whose size is 0 or runs past the
     * end (a take whose header was not finished) is read to the end of the file.
     */
    static Pcm readWav(File file) throws IOException {
        byte[] b = Files.readAllBytes(file.toPath());
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        if (b.length < 12 || !"RIFF".equals(tag(b, 0)) || !"WAVE".equals(tag(b, 8))) {
            throw new IOException("not a WAV file: " + file);
        }
        int format = -1;
        int channels = 0;
        int rate = 0;
        int bits = 0;
        int dataOffset = -1;
        long dataLength = 0;
        int pos = 12;
        while (pos + 8 <= b.length) {
            String id = tag(b, pos);
            long size = bb.getInt(pos + 4) & 0xffffffffL;
            int body = pos + 8;
            if (id.equals("fmt ") && body + 16 <= b.length) {
                format = bb.getShort(body) & 0xffff;
                channels = bb.getShort(body + 2) & 0xffff;
                rate = bb.getInt(body + 4);
                bits = bb.getShort(body + 14) & 0xffff;
            } else if (id.equals("data")) {
                dataOffset = body;
                dataLength = size == 0 || body + size > b.length ? b.length - body : size;
                break;
            }
            pos = (int) Math.min(Integer.MAX_VALUE, body + size + (size & 1));
        }
        if (dataOffset < 0 || channels < 1 || rate <= 0 || format != 1 || (bits != 8 && bits != 16)) {
            throw new IOException("unsupported WAV: format " + format + ", " + bits + " bits, " + channels + " channels");
        }
        int bytesPerSample = bits / 8;
        int frames = (int) (dataLength / ((long) bytesPerSample * channels));
        if (frames == 0) {
            throw new IOException("no samples in " + file);
        }
        float[][] samples = new float[channels][frames];
        int p = dataOffset;
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                samples[c][i] = bits == 8 ? ((b[p] & 0xff) - 128) / 128f : bb.getShort(p) / 32768f;
                p += bytesPerSample;
            }
        }
        return new Pcm(rate, samples);
    }

    /** Writes 16-bit PCM, scaled down as a whole if any sample would clip. */
    static void writeWav(Pcm pcm, File file) throws IOException {
        int channels = pcm.samples.length;
        int frames = pcm.samples[0].length;
        float peak = 0f;
        for (float[] channel : pcm.samples) {
            for (float v : channel) {
                peak = Math.max(peak, Math.abs(v));
            }
        }
        float scale = peak > 0.99f ? 0.99f / peak : 1f;
        int dataLength = frames * channels * 2;
        ByteBuffer bb = ByteBuffer.allocate(44 + dataLength).order(ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLength)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(pcm.rate)
                .putInt(pcm.rate * channels * 2).putShort((short) (channels * 2)).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLength);
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                float v = i < pcm.samples[c].length ? pcm.samples[c][i] * scale : 0f;
                bb.putShort((short) Math.round(v * 32767f));
            }
        }
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(bb.array());
        }
    }
}
