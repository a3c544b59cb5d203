/*
 * Runs on a background executor and sets the voice's file as the ringtone through
 * SharedHelpers.setAsRingtone with the fixed argument 1; the fragment it receives is not kept.
 */
package app.ui.main.mylist;

import b.v.SharedHelpers;

import com.almefen.editor.MyApp;
import com.almefen.editor.readfile.FileVoice;

public class ScanFileRunnable implements Runnable {

    public final FileVoice voice;

    public ScanFileRunnable(final MyListFragment fragment, final FileVoice voice) {
        this.voice = voice;
    }

    @Override
    public void run() {
        SharedHelpers.setAsRingtone(MyApp.instance, voice.getFile(), 1);
    }
}
