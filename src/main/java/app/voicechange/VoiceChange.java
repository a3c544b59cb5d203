/*
 * Event value that pairs a FileVoice with whether it was added or deleted, delivered to observers
 * of VoiceChangeLiveData.
 */
package app.voicechange;

import com.almefen.editor.readfile.FileVoice;

public class VoiceChange {
    public VoiceChangeLiveData.ChangeType type;
    public FileVoice voice;

    public VoiceChange(VoiceChangeLiveData.ChangeType type, FileVoice voice) {
        this.type = type;
        this.voice = voice;
    }
}
