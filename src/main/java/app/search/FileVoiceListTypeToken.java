package app.search;

import com.almefen.editor.readfile.FileVoice;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The subclass fixes List<FileVoice> as its superclass type argument.
 */
public class FileVoiceListTypeToken extends TypeToken<List<FileVoice>> {
    public FileVoiceListTypeToken() {
        super();
    }
}
