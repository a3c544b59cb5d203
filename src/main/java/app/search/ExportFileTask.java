/*
 * Runs one call that passes the voice's file to SharedHelpers.setAsRingtone with argument 1. An
 * OutOfMemoryError from that call is caught and its stack trace printed; other throwables
 * propagate.
 */
package app.search;

import b.v.SharedHelpers;

import com.almefen.editor.MyApp;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.ui.search.SearchActivity;

public class ExportFileTask implements Runnable {
    public final FileVoice voice;

    public ExportFileTask(SearchActivity activity, FileVoice voice) {
        this.voice = voice;
    }

    @Override
    public void run() {
        try {
            SharedHelpers.setAsRingtone(MyApp.instance, voice.getFile(), 1);
        } catch (java.lang.OutOfMemoryError ex) {
            ex.printStackTrace();
        }
    }
}
