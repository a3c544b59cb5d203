package app.ui.main.mylist;

import b.v.t;

import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;

public class DeleteConfirmAction implements f.b.b_2<Boolean, f.a_2> {

    public final MyListFragment fragment;
    public final FileVoice voice;

    public DeleteConfirmAction(final MyListFragment fragment, final FileVoice voice) {
        this.fragment = fragment;
        this.voice = voice;
    }

    @Override
    public f.a_2 a(Boolean aBoolean) {
        // Only a confirmed answer proceeds; otherwise the file and the list are left untouched.
        if (aBoolean) {
            if (f.c.a_2.b(voice.getFile())) {
                t.x1(R.string.tv_delete_complete);
                // Refresh the empty view only when removeVoice reports TRUE.
                if (t.d(fragment.adapter.removeVoice(voice), Boolean.TRUE)) {
                    fragment.updateEmptyState();
                }
            }
        }
        return f.a_2.a;
    }
}
