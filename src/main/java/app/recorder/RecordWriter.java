/*
 * Runs one take's file output on a background thread. It opens the file at the state's path,
 * reserves space for the header, and hands off to RecordState.writeLoop until recording ends. It
 * then closes the stream and releases any noise suppressor.
 */
package app.recorder;

import android.media.AudioRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordWriter implements Runnable {

    public final RecordState state;

    @Override
    public void run() {
        RecordConfig config = state.config;
        // The buffer matches the minimum size used to build the recorder, so each read asks for at
        // most one such buffer.
        int bufferSize = AudioRecord.getMinBufferSize(config.sampleRate, config.channels, config.audioEncoding);
        byte[] data = new byte[bufferSize];
        File file = new File(state.filePath);
        FileOutputStream os;
        try {
            os = new FileOutputStream(file);
            // Room for the 44-byte WAV header that WavHeaderWriter writes at offset 0 when the take ends.
            os.write(new byte[44]);
            state.writeLoop(file, data, bufferSize, os);
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This check sits outside the try, so the suppressor is released even when opening or
        // writing the file failed.
        if (state.noiseSuppressor != null) {
            state.noiseSuppressor.release();
        }
    }

    public RecordWriter(RecordState state) {
        this.state = state;
    }
}
