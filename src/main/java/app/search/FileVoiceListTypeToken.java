package app.search;

import com.almefen.editor.readfile.FileVoice;
import com.google.gson.reflect.TypeToken;
import com.almefen.editor.ui.search.SearchActivity;

import java.util.List;

/**
 * The subclass fixes List<FileVoice> as its superclass type argument. The typeHolder argument is
 * ignored.
 */
public class FileVoiceListTypeToken extends TypeToken<List<FileVoice>> {
    public FileVoiceListTypeToken(SearchActivity.TypeHolder typeHolder) {
        super();
    }
}
