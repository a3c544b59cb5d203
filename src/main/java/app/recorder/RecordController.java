/*
 * Starts and stops a recording take around one shared RecordState. startRecording builds and
 * starts an AudioRecord from the saved configuration, then hands the state to a RecordWriter on a
 * background executor. stopRecording clears the recording flag so that writer's loop exits, stops
 * the recorder, and then finalises, deletes or keeps the file according to the save mode.
 */
package app.recorder;

import android.media.AudioRecord;
import android.media.audiofx.NoiseSuppressor;

import app.prefs.SettingsStore;
import app.wav.WavHeaderWriter;

import java.io.File;

import logging.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RecordController {

    public RecordState state = new RecordState();

    /**
     * Start recording to the file path with the current configuration.
     */
    public RecordController startRecording(String filePath) {
        state.filePath = filePath;
        state.config = new RecordConfig();
        RecordConfig config = state.config;

        AudioRecord audioRecord = null;
        try {
            // The buffer is the platform minimum for this rate, channel and encoding. The
            // constructor can throw for unsupported combinations, which leaves audioRecord null
            // and leads into the error branch below.
            audioRecord = new AudioRecord(
                    config.audioSource,
                    config.sampleRate,
                    config.channels,
                    config.audioEncoding,
                    AudioRecord.getMinBufferSize(config.sampleRate, config.channels, config.audioEncoding));
        } catch (Exception ignored) {
        }

        // Without a service the failure is silent.
        if (audioRecord == null || audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
            // Never stored in state, so a recorder that failed to initialise is released here.
            if (audioRecord != null) audioRecord.release();
            RecordCallback service = state.service;
            if (service == null) {
                return this;
            }
            service.reportError(RecordError.NULL_OR_UNINITIALIZED);
            return this;
        }

        state.audioRecord = audioRecord;
        state.audioRecord.getAudioSessionId();
        state.recording = true;
        state.audioRecord.startRecording();

        // If the recorder did not enter the recording state, the error is reported and no writer
        // is started, so nothing is written to the file.
        if (state.audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            if (state.service == null) {
                return this;
            }
            state.service.reportError(RecordError.NOT_ACTIVE);
            return this;
        }

        // This needs the saved flag on, platform support, and no suppressor already held. The
        // suppressor is bound to this recorder's session id and is released by RecordWriter when
        // its loop ends.
        if (SettingsStore.getInstance().prefs.getBoolean("noiseSuppressorActive", false)
                && NoiseSuppressor.isAvailable()
                && state.noiseSuppressor == null) {
            state.noiseSuppressor = NoiseSuppressor.create(state.audioRecord.getAudioSessionId());
            if (state.noiseSuppressor != null) {
                state.noiseSuppressor.setEnabled(true);
            }
        }

        state.setStatus(RecordStatus.RECORDING);

        RecordWriter writer = new RecordWriter(state);
        d.a.a.c.AppThreads.executor.execute(writer);

        return this;
    }

    /**
     * Stop recording and handle the recorded file according to the save mode.
     *
     * @param saveMode Save mode: save / delete the file / only log that saving is pending.
     * @param callback Invoked with true once recording has stopped.
     */
    public RecordController stopRecording(SaveMode saveMode, Function1<? super Boolean, Unit> callback) {
        // A second stop, or a stop before any start, returns at once without touching the file or
        // calling the callback.
        if (state.status == RecordStatus.STOP) {
            return this;
        }

        try {
            state.recording = false;
            state.paused = false;
            // Exceptions here are printed rather than thrown, for example when no recorder was
            // ever stored, so the save step below still runs.
            state.audioRecord.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (saveMode == SaveMode.SAVE) {
            AppLog.i("stopRecording");

            // For SAVE, the header writer gets a callback that blanks the cached path and saved
            // config in settings when it is invoked.
            WavHeaderWriter wavHeaderWriter = new WavHeaderWriter(state.filePath, state.config);
            ClearConfigCallback clearConfigCallback = new ClearConfigCallback(state);
            wavHeaderWriter.writeHeader(clearConfigCallback);
        } else if (saveMode == SaveMode.NOT_SAVE) {
            AppLog.i("stopRecordingNotSave");

            File file = new File(state.filePath);
            file.delete();
        } else if (saveMode == SaveMode.WAITING) {
            AppLog.i("stopRecordingWaitingSave");
        }

        state.setStatus(RecordStatus.STOP);

        if (callback != null) {
            callback.invoke(true);
        }
        return this;
    }
}
