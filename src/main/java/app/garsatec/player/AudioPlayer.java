/*
 * Plays 16-bit PCM from an AudioTrimmer through a streaming AudioTrack. play starts a feeder
 * thread that copies chunks of the shared buffer into samples and writes them to the track. stop
 * clears playing, halts the track and joins that thread. seekTo stops playback, moves startFrame
 * and re-arms the end marker that PlaybackMarkerListener reacts to.
 */
package app.garsatec.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import java.nio.Buffer;
import java.nio.ShortBuffer;

public class AudioPlayer {

    /**
     * Holds interleaved shorts, with frame f of channel c at index f * channels + c. On API 24 and
     * 25 this is the trimmer's own buffer, so playback moves the trimmer's position too. On other
     * versions it is a read-only view with its own position.
     */
    public ShortBuffer buffer;
    public Thread playThread;
    /**
     * The feeder thread polls this between writes and returns once it is false.
     */
    public volatile boolean playing;
    public short[] samples;
    public int sampleRate;
    public int channels;
    public int frameCount;
    public int startFrame;
    public AudioTrack track;
    public PlayerListener listener;

    public AudioPlayer(AudioTrimmer trimmer) {
        if (trimmer.buffer != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
                    Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                buffer = trimmer.buffer.asReadOnlyBuffer();
            } else {
                buffer = trimmer.buffer;
            }
        } else {
            buffer = null;
        }
        sampleRate = trimmer.sampleRate;
        channels = trimmer.channels;
        frameCount = trimmer.frameCount;
        startFrame = 0;
        // Setup AudioTrack
        int minBufferSize = AudioTrack.getMinBufferSize(
                sampleRate, (channels == 1 ?
                        AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO),
                AudioFormat.ENCODING_PCM_16BIT);
        // Bound minimum size by one second worth of samples.
        int oneSecondSize = sampleRate * channels * 2;
        // For example, 44100 Hz stereo gives 44100 * 2 * 2 = 176400 bytes, so samples holds 88200
        // shorts and each write carries one second of audio.
        if (minBufferSize < oneSecondSize) {
            minBufferSize = oneSecondSize;
        }
        samples = new short[minBufferSize / 2];
        track = new AudioTrack(
                AudioManager.STREAM_MUSIC, sampleRate, (channels == 1 ?
                AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO),
                AudioFormat.ENCODING_PCM_16BIT, (samples.length * 2),
                AudioTrack.MODE_STREAM);
        // Setup our callback to get notified when we reach the end.
        track.setNotificationMarkerPosition(frameCount - 1);
        track.setPlaybackPositionUpdateListener(new PlaybackMarkerListener(this));
        playThread = null;
        playing = true;
        listener = null;
    }

    public void stop() {
        if (isPlaying() || track.getPlayState() == AudioTrack.PLAYSTATE_PAUSED) {
            // Cleared before the join so the feeder thread leaves its loop after its current
            // write.
            playing = false;
            track.pause();
            track.stop();
            if (playThread != null) {
                try {
                    playThread.join();
                } catch (InterruptedException e) {
                }
                playThread = null;
            }
            track.flush();
        }
    }

    public boolean isPlaying() {
        return track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public void seekTo(int posMs) {
        boolean wasPlaying = isPlaying();
        stop();
        // Converts milliseconds to frames, capped at frameCount: at 44100 Hz, 1500 ms gives frame
        // 66150. After stop the track counts frames from zero, so the marker is moved back by
        // startFrame.
        startFrame = (int)(sampleRate / 1000.0 * posMs);
        if (startFrame > frameCount) {
            startFrame = frameCount;
        }
        // Update our notification point.
        track.setNotificationMarkerPosition(frameCount - 1 - startFrame);
        if (wasPlaying) {
            play();
        }
    }

    public void play() {
        // A second call while the track is playing returns here without starting another feeder
        // thread.
        if (isPlaying()) {
            return;
        }
        playing = true;
        track.flush();
        track.play();
        // Start a thread which can feed samples into the AudioTrack.
        playThread = new Thread() {
            @Override
            public void run() {
                // Position the buffer at the start frame
                ((Buffer) buffer).position(startFrame * channels);
                // Buffer indices count shorts, so frame numbers are scaled by channels.
                int endIndex = frameCount * channels;
                while (buffer.position() < endIndex) {
                    if (!playing) {
                        return;
                    }
                    int samplesLeft = (endIndex - buffer.position());
                    // Fill in the samples buffer with the shorts from our ShortBuffer.
                    if (samplesLeft < samples.length) {
                        // The last chunk is zero-padded but still written in full, so up to one
                        // chunk of silence follows the final frame.
                        for (int i = samplesLeft; i < samples.length; ++i) {
                            samples[i] = 0;
                        }
                        buffer.get(samples, 0, samplesLeft);
                    } else {
                        buffer.get(samples);
                    }
                    track.write(samples, 0, samples.length);
                }
            }
        };
        playThread.start();
    }

    /**
     * PlaybackMarkerListener casts this to PlaybackCompleteListener, so any listener assigned here
     * must be of that type.
     */
    public interface PlayerListener {

    }

}
