/*
 * Callback of the delete dialog: on a true answer it recursively deletes the voice's file, shows a
 * completion toast and removes the voice's row from the fragment's adapter.
 */
package app.ui.main.mylist;

import b.v.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

public class DeleteConfirmAction implements Function1<Boolean, Unit> {

    public final MyListFragment fragment;
    public final FileVoice voice;

    public DeleteConfirmAction(final MyListFragment fragment, final FileVoice voice) {
        this.fragment = fragment;
        this.voice = voice;
    }

    @Override
    public Unit invoke(Boolean aBoolean) {
        if (aBoolean) {
            if (FilesKt.deleteRecursively(voice.getFile())) {
                SharedHelpers.showToast(R.string.tv_delete_complete);
                // The empty view is refreshed only when removeVoice returns TRUE; a false answer
                // or a failed delete changes nothing.
                if (Intrinsics.areEqual(fragment.adapter.removeVoice(voice), Boolean.TRUE)) {
                    fragment.updateEmptyState();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
