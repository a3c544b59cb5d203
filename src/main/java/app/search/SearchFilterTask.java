/*
 * Filters the search activity's voiceList by keyword, matching file names without extension, and
 * adds the matches to the caller's results list. It then posts to the UI thread to show or hide
 * the not-found views and hand results to the adapter. Only the view work is posted; the loop runs
 * on whatever thread runs this task.
 */
package app.search;

import android.view.View;

import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.ui.search.SearchActivity;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.io.FilesKt;

public class SearchFilterTask implements Runnable {
    public final SearchActivity activity;
    public final String keyword;
    public final ArrayList results;

    public SearchFilterTask(SearchActivity activity, String keyword, ArrayList results) {
        this.activity = activity;
        this.keyword = keyword;
        this.results = results;
    }

    @Override
    public void run() {
        // A null voiceList adds nothing, so results keeps only what the caller put in it.
        if (activity.voiceList != null) {
            for (FileVoice voice : activity.voiceList) {
                String name = FilesKt.getNameWithoutExtension(voice.getFile());
                // Both sides are uppercased in the default locale; the keyword "ab" matches
                // "Tabla.mp3" because "TABLA" contains "AB". An empty keyword matches every name.
                if (name.toUpperCase(Locale.getDefault()).contains(keyword.toUpperCase(Locale.getDefault()))) {
                    results.add(voice);
                }
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Items already in results before the run count too, since the list is not cleared
                // here.
                if (results.isEmpty()) {
                    activity.binding.ivSearchNotFile.setVisibility(View.VISIBLE);
                    activity.binding.tvSearchNotFile.setVisibility(View.VISIBLE);
                } else {
                    activity.binding.ivSearchNotFile.setVisibility(View.GONE);
                    activity.binding.tvSearchNotFile.setVisibility(View.GONE);
                }
                if (activity.adapter != null) {
                    activity.adapter.setVoices(results);
                }
            }
        });
    }
}
