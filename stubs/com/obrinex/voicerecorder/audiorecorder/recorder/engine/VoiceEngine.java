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
 * The effect catalogue. Types as the callers send them:
 * <ul>
 * <li>1-8 (VoiceEffectsActivity sends code - 1000 for codes 1001-1008), and 1001-1008 as they are: the eight named
 * effects chipmunk, man, fan, baby, cave, ma, alien, robot;</li>
 * <li>-999..-976 (code - 1000 for codes 1-24) and 9-24: the 24 numbered effects, two strengths each of pitch up,
 * pitch down, echo, tremolo, slow, fast, robot, vibrato, ring modulation, muffled, telephone and chorus;</li>
 * <li>0: a small room echo. Any other type falls on one of the numbered effects.</li>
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
        if (type >= 1001 && type <= 1008) {
            return named(type - 1000);
        }
        if (type >= 1 && type <= 8) {
            return named(type);
        }
        if (type == 0) {
            return (x, r) -> echo(x, r, 0.07f, 0.35f, 0.5f);
        }
        int code = type < 0 && type >= -999 ? type + 1000 : type;
        return numbered(Math.floorMod(code - 1, 24) + 1);
    }

    private static Effect named(int n) {
        switch (n) {
            case 1: // chipmunk: faster and higher
                return (x, r) -> resample(x, 1.7f);
            case 2: // man: deeper, same length
                return (x, r) -> pitchShift(x, r, 0.75f);
            case 3: // fan: fast chopping
                return (x, r) -> tremolo(x, r, 16f, 0.9f);
            case 4: // baby: higher, same length
                return (x, r) -> pitchShift(x, r, 1.45f);
            case 5: // cave: long echo over a short one
                return (x, r) -> echo(echo(x, r, 0.09f, 0.3f, 0.5f), r, 0.28f, 0.55f, 0.7f);
            case 6: // ma: shaky voice
                return (x, r) -> vibrato(x, r, 6f, 0.004f);
            case 7: // alien: ring modulation
                return (x, r) -> ring(x, r, 300f, 1f);
            default: // 8, robot: metallic comb and a low ring
                return (x, r) -> ring(comb(x, r, 0.008f, 0.75f), r, 60f, 0.5f);
        }
    }

    private static Effect numbered(int code) {
        boolean strong = (code - 1) % 2 == 1;
        switch ((code - 1) / 2) {
            case 0:
                return (x, r) -> pitchShift(x, r, strong ? 1.6f : 1.25f);
            case 1:
                return (x, r) -> pitchShift(x, r, strong ? 0.65f : 0.85f);
            case 2:
                return (x, r) -> echo(x, r, strong ? 0.4f : 0.15f, 0.45f, 0.6f);
            case 3:
                return (x, r) -> tremolo(x, r, strong ? 10f : 5f, 0.8f);
            case 4:
                return (x, r) -> stretch(x, r, strong ? 0.6f : 0.8f);
            case 5:
                return (x, r) -> stretch(x, r, strong ? 1.7f : 1.3f);
            case 6:
                return (x, r) -> comb(x, r, strong ? 0.012f : 0.005f, 0.7f);
            case 7:
                return (x, r) -> vibrato(x, r, strong ? 7f : 5f, strong ? 0.005f : 0.002f);
            case 8:
                return (x, r) -> ring(x, r, strong ? 500f : 100f, 0.8f);
            case 9:
                return (x, r) -> lowPass(lowPass(x, r, strong ? 300f : 800f), r, strong ? 300f : 800f);
            case 10:
                return (x, r) -> telephone(x, r, strong);
            default:
                return (x, r) -> chorus(x, r, strong ? 0.9f : 0.5f);
        }
    }

    // ---- effects (each returns a new array) ----

    /** Linear interpolation of x at a fractional index; 0 outside. */
    private static float at(float[] x, double pos) {
        if (pos < 0 || pos > x.length - 1) {
            return 0f;
        }
        int i = (int) pos;
        if (i == x.length - 1) {
            return x[i];
        }
        float f = (float) (pos - i);
        return x[i] + (x[i + 1] - x[i]) * f;
    }

    /** Plays x at {@code factor} times its speed: pitch and tempo change together. */
    static float[] resample(float[] x, float factor) {
        int n = Math.max(1, (int) (x.length / factor));
        float[] y = new float[n];
        for (int i = 0; i < n; i++) {
            y[i] = at(x, i * (double) factor);
        }
        return y;
    }

    /** Overlap-add time stretch: tempo times {@code speed}, pitch kept. */
    static float[] stretch(float[] x, int rate, float speed) {
        int frame = Math.max(64, rate / 25);
        int hopOut = frame / 2;
        double hopIn = hopOut * (double) speed;
        int n = Math.max(1, (int) (x.length / speed));
        float[] y = new float[n];
        float[] weight = new float[n];
        float[] window = new float[frame];
        for (int j = 0; j < frame; j++) {
            window[j] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * j / (frame - 1)));
        }
        for (int k = 0; (long) k * hopOut < n; k++) {
            int inPos = (int) Math.round(k * hopIn);
            int outPos = k * hopOut;
            for (int j = 0; j < frame && outPos + j < n; j++) {
                int src = inPos + j;
                if (src >= x.length) {
                    break;
                }
                y[outPos + j] += window[j] * x[src];
                weight[outPos + j] += window[j];
            }
        }
        for (int i = 0; i < n; i++) {
            if (weight[i] > 1e-3f) {
                y[i] /= weight[i];
            }
        }
        return y;
    }

    /** Pitch times {@code factor} with the length kept: resampled, then stretched back. */
    static float[] pitchShift(float[] x, int rate, float factor) {
        float[] shifted = stretch(resample(x, factor), rate, 1f / factor);
        float[] y = new float[x.length];
        System.arraycopy(shifted, 0, y, 0, Math.min(shifted.length, y.length));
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

    /** A delay swinging between 0 and {@code depth} seconds {@code hz} times a second: the pitch wobbles. */
    static float[] vibrato(float[] x, int rate, float hz, float depth) {
        float[] y = new float[x.length];
        double depthSamples = depth * rate;
        for (int i = 0; i < x.length; i++) {
            double delay = depthSamples * (0.5 + 0.5 * Math.sin(2 * Math.PI * hz * i / rate));
            y[i] = at(x, i - delay);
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

    /** Feedback comb filter with a {@code delay} second loop: a metallic ring. */
    static float[] comb(float[] x, int rate, float delay, float feedback) {
        int d = Math.max(1, (int) (delay * rate));
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            y[i] = x[i] + (i >= d ? feedback * y[i - d] : 0f);
        }
        return y;
    }

    /** One-pole low-pass at {@code cutoff} Hz. */
    static float[] lowPass(float[] x, int rate, float cutoff) {
        float a = (float) (1 - Math.exp(-2 * Math.PI * cutoff / rate));
        float[] y = new float[x.length];
        float s = 0f;
        for (int i = 0; i < x.length; i++) {
            s += a * (x[i] - s);
            y[i] = s;
        }
        return y;
    }

    /** One-pole high-pass at {@code cutoff} Hz. */
    static float[] highPass(float[] x, int rate, float cutoff) {
        float[] low = lowPass(x, rate, cutoff);
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            y[i] = x[i] - low[i];
        }
        return y;
    }

    /** The telephone band (about 400-3000 Hz); the strong one also clips like a small radio. */
    static float[] telephone(float[] x, int rate, boolean strong) {
        float[] y = lowPass(highPass(highPass(x, rate, 400f), rate, 400f), rate, 3000f);
        float gain = strong ? 6f : 2f;
        for (int i = 0; i < y.length; i++) {
            float v = y[i] * gain;
            y[i] = strong ? (float) Math.tanh(v) * 0.7f : v;
        }
        return y;
    }

    /** The input with a slowly wobbling 15-25 ms delayed copy of itself. */
    static float[] chorus(float[] x, int rate, float mix) {
        float[] y = new float[x.length];
        double base = 0.015 * rate;
        double depth = 0.010 * rate;
        for (int i = 0; i < x.length; i++) {
            double delay = base + depth * (0.5 + 0.5 * Math.sin(2 * Math.PI * 0.8 * i / rate));
            y[i] = 0.7f * x[i] + mix * 0.7f * at(x, i - delay);
        }
        return y;
    }

    // ---- WAV ----

    private static String tag(byte[] b, int pos) {
        return new String(b, pos, 4, StandardCharsets.US_ASCII);
    }

    /**
     * Reads a RIFF/WAVE file of integer PCM (8, 16, 24 or 32 bits) or 32-bit float. A data chunk whose size is 0 or
     * runs past the end (a take whose header was not finished) is read to the end of the file.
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
                if (format == 0xfffe && size >= 26 && body + 26 <= b.length) {
                    format = bb.getShort(body + 24) & 0xffff;
                }
            } else if (id.equals("data")) {
                dataOffset = body;
                dataLength = size == 0 || body + size > b.length ? b.length - body : size;
                break;
            }
            pos = (int) Math.min(Integer.MAX_VALUE, body + size + (size & 1));
        }
        int bytesPerSample = bits / 8;
        boolean pcm = format == 1 && (bits == 8 || bits == 16 || bits == 24 || bits == 32);
        boolean floats = format == 3 && bits == 32;
        if (dataOffset < 0 || channels < 1 || rate <= 0 || !(pcm || floats)) {
            throw new IOException("unsupported WAV: format " + format + ", " + bits + " bits, " + channels + " channels");
        }
        int frames = (int) (dataLength / ((long) bytesPerSample * channels));
        if (frames == 0) {
            throw new IOException("no samples in " + file);
        }
        float[][] samples = new float[channels][frames];
        int p = dataOffset;
        for (int i = 0; i < frames; i++) {
            for (int c = 0; c < channels; c++) {
                float v;
                if (floats) {
                    v = bb.getFloat(p);
                } else if (bits == 8) {
                    v = ((b[p] & 0xff) - 128) / 128f;
                } else if (bits == 16) {
                    v = bb.getShort(p) / 32768f;
                } else if (bits == 24) {
                    v = (((b[p] & 0xff) | (b[p + 1] & 0xff) << 8 | b[p + 2] << 16)) / 8388608f;
                } else {
                    v = bb.getInt(p) / 2147483648f;
                }
                samples[c][i] = v;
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
