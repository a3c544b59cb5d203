/*
 * Holds the live state of one recording take and runs the loop that moves audio from the
 * AudioRecord into the output file. The controller fills in the config, recorder and flags, and
 * RecordWriter then calls writeLoop on a background thread. That loop reads until recording is
 * cleared, skips paused, silent-in-call and failed reads, writes the rest, and posts amplitude,
 * sizes and elapsed time to the service's view model. It also mirrors the controller's status into
 * the service and stops the service on STOP.
 */
package app.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.system.ErrnoException;
import android.system.OsConstants;

import app.common.FileSizeFormatter;
import app.notification.RecordNotification;
import app.prefs.SettingsStore;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.service.RecordService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Mutable state shared by the controller, the writer thread and the service. The service is cast
 * to RecordService wherever its view model or notification is used.
 */
public class RecordState {

    /**
     * These two fields throttle amplitude posts: once more than 10 ms have passed since the last
     * post, the next written buffer posts again.
     */
    public long lastUpdateTime;
    public long sinceLastUpdate;

    public RecordStatus status;

    public RecordCallback service;

    /**
     * Milliseconds, always a whole number of seconds because it is derived from the file size.
     */
    public long recordedDuration;

    public String filePath;
    public RecordConfig config;

    /**
     * recording is the write loop's run condition. It is set and cleared on the controller's
     * thread while writeLoop reads it on the writer thread.
     */
    public boolean recording;
    public boolean paused;

    /**
     * Noise suppressor attached to the recording session.
     */
    public NoiseSuppressor noiseSuppressor;
    public AudioRecord audioRecord;

    public RecordState() {
        // Allocated but never kept.
        new ArrayList<>();
        filePath = "";
        config = new RecordConfig();
        status = RecordStatus.STOP;
    }

    /**
     * Posts every status to the view model when a service is attached. Only PAUSE also updates the
     * notification; RECORDING and STOP leave it as it is.
     */
    public final void setStatus(RecordStatus status) {
        this.status = status;

        if (service == null) {
            return;
        }

        RecordService recordService = (RecordService) service;
        if (recordService.viewModel != null) {
            recordService.viewModel.recordingState.postValue(status);
        }

        boolean isPaused = (status == RecordStatus.PAUSE);
        if (!isPaused) {
            return;
        }
        if (recordService.notification != null) {
            recordService.notification.updateState(RecordNotification.State.PAUSE);
        }
    }

    /**
     * Returns true only when the file has vanished. A cleared recording flag or a write failure
     * ends with false. The caller owns the stream and closes it.
     */
    public final boolean writeLoop(File file, byte[] data, int bufferSize, FileOutputStream os) {
        while (recording) {
            if (!file.exists()) {
                if (service != null) {
                    service.reportError(RecordError.FILE_NOT_EXISTS);
                }
                return true;
            }
            // read is the byte count, or a negative error code checked below.
            int read = audioRecord.read(data, 0, bufferSize);
            // Peak of the little-endian 16-bit samples in this buffer.
            int sampleCount = data.length / 2;
            short[] samples = new short[sampleCount];
            ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            Short maxValueInData;
            if (sampleCount == 0) {
                maxValueInData = null;
            } else {
                // The peak is the largest signed value, not the largest magnitude. For example,
                // samples {-300, 120} give 120.
                short max = samples[0];
                for (int i = 1; i < sampleCount; i++) {
                    if (max < samples[i]) {
                        max = samples[i];
                    }
                }
                maxValueInData = max;
            }
            int amplitude = maxValueInData != null ? maxValueInData : 0;
            // With the "call" setting on, a buffer whose peak is exactly 0 is dropped rather than
            // written.
            boolean silentInCall = amplitude == 0 && SettingsStore.getInstance().prefs.getBoolean("call", false);
            // ERROR_DEAD_OBJECT exists from API 24.
            boolean isError = (AudioRecord.ERROR_INVALID_OPERATION == read) || (AudioRecord.ERROR_BAD_VALUE == read) || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) && (AudioRecord.ERROR_DEAD_OBJECT == read)) ||
                    (AudioRecord.ERROR == read);

            // continue goes straight back to the loop check, so skipped buffers update neither the
            // file nor the UI nor the duration.
            if (paused || silentInCall || isError) {
                continue;
            }

            try {
                // Only the bytes read are written. A write failure goes to the service (ENOSPC
                // when the device is full, else ERROR_ALL), which stops the take, and ends the loop.
                os.write(data, 0, read);
            } catch (IOException e) {
                e.printStackTrace();
                if (service != null) {
                    boolean noSpace = e.getCause() instanceof ErrnoException
                            && ((ErrnoException) e.getCause()).errno == OsConstants.ENOSPC;
                    service.reportError(noSpace ? RecordError.ENOSPC : RecordError.ERROR_ALL);
                }
                break;
            }

            if (sinceLastUpdate > 10) {
                lastUpdateTime = System.currentTimeMillis();
                sinceLastUpdate = 0;
                // A zero peak is posted as 50.
                if (amplitude == 0) {
                    amplitude = 50;
                }
                if (service != null) {
                    RecordService recordService = (RecordService) service;
                    int channelCount = config.channels == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
                    int bitDepth = 16;
                    int encoding = config.audioEncoding;
                    // bitDepth becomes 8 only for 8-bit PCM, matching bitsForEncoding.
                    if ((encoding != AudioFormat.ENCODING_PCM_16BIT) && (encoding == AudioFormat.ENCODING_PCM_8BIT)) {
                        bitDepth = 8;
                    }
                    int minBufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channels, config.audioEncoding);
                    // Buffer length in milliseconds.
                    Integer[] amplitudeAndBufferMs = new Integer[]{amplitude,
                            (int) (minBufferSize * 1000.0 / (long) (bitDepth * config.sampleRate * channelCount / 8))};

                    List<Integer> amplitudesList = Arrays.asList(amplitudeAndBufferMs);
                    if (recordService.viewModel != null) {
                        recordService.viewModel.amplitudes.postValue(amplitudesList);
                    }
                }
            } else {
                // On the first buffer lastUpdateTime is 0, so this becomes the full epoch time in
                // milliseconds and the next written buffer posts at once.
                this.sinceLastUpdate = new Date().getTime() - lastUpdateTime;
            }
            if (service != null) {
                long len = file.length();
                RecordService recordService = (RecordService) service;
                if (recordService.viewModel != null) {
                    // Free space is measured for the external storage root and shown next to the
                    // file's current length.
                    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    long bytesAvailable = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
                    String sizeText = FileSizeFormatter.format(len);
                    String freeText = FileSizeFormatter.format(bytesAvailable);
                    String recordLabel = MyApp.instance.getString(R.string.tv_record);
                    String freeLabel = MyApp.instance.getString(R.string.tv_free);
                    String statusText = recordLabel + ": " + sizeText + " - " + freeLabel + ": " + freeText;
                    recordService.viewModel.statusText.postValue(statusText);
                }
            }
            // Whole seconds of samples after the 44-byte header, at rate × channels × bits / 8 bytes a second.
            long recordedSeconds = ((file.length() - 44) / (config.sampleRate * (config.channels == AudioFormat.CHANNEL_IN_MONO ? 1 : 2) * RecordOptions.bitsForEncoding(config.audioEncoding) / 8));
            recordedDuration = recordedSeconds * 1000;
            if (service == null) {
                continue;
            }
            RecordService recordService = (RecordService) service;
            // This compares the controller's status with the one the service last saw. PAUSE and
            // STOP are copied into the service, but RECORDING only updates the notification.
            if (recordService.controller.state.status != recordService.status) {
                RecordStatus status = recordService.controller.state.status;
                if (status != RecordStatus.STOP) {
                    if (status == RecordStatus.PAUSE) {
                        recordService.status = status;
                        if (recordService.notification != null) {
                            recordService.notification.updateState(RecordNotification.State.PAUSE);
                        }
                    } else if (status == RecordStatus.RECORDING) {
                        if (recordService.notification != null) {
                            recordService.notification.updateState(RecordNotification.State.RECORDING);
                        }
                    }
                } else {
                    recordService.status = status;
                    // On STOP the service is stopped from this writer thread.
                    recordService.stopSelf();
                }
            }
            if (recordService.viewModel == null) {
                continue;
            }
            recordService.viewModel.elapsedTime.postValue(SharedHelpers.recordingClock(recordedSeconds * 1000));
        }
        return false;
    }
}
