package app.search;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.ui.search.SearchActivity;

import java.util.List;

/**
 * The subclass fixes List<FileVoice> as its superclass type argument. The typeHolder argument is
 * ignored.
 */
public class FileVoiceListTypeToken extends c.g.c.d0.a_2<List<FileVoice>> {
    public FileVoiceListTypeToken(SearchActivity.TypeHolder typeHolder) {
        super();
    }
}
