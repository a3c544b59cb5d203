/*
 * Process-wide LiveData that announces voice file additions and deletions.
 */
package app.voicechange;

import androidx.lifecycle.MutableLiveData;

import com.almefen.editor.readfile.FileVoice;

public class VoiceChangeLiveData extends MutableLiveData<VoiceChange> {

    public static VoiceChangeLiveData instance = new VoiceChangeLiveData();

    public enum ChangeType {
        ADD, DELETE,
    }

    /**
     * Uses setValue, so callers must be on the main thread; active observers receive each new
     * VoiceChange.
     */
    public void postChange(FileVoice voice, ChangeType changeType) {
        setValue(new VoiceChange(changeType, voice));
    }
}
