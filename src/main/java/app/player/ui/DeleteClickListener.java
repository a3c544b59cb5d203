/*
 * Delete flow for the player's voice file: a click opens a ConfirmDeleteDialog naming the file,
 * and the user's answer reaches ConfirmDeleteCallback. A confirmed, successful delete releases the
 * audio player and hands DeleteCompleteCallback to PlayerActivity.releasePlayer; a refusal or a
 * failed delete only dismisses the dialog.
 */
package app.player.ui;

import android.view.View;

import app.common.AudioPlayer;
import app.common.ClickDebouncer;
import app.ui.dialog.ConfirmDeleteDialog;

import com.almefen.editor.ui.play.PlayerActivity;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;

public class DeleteClickListener implements View.OnClickListener {
    /**
     * Kotlin Function1 the dialog calls with the user's choice; invoke returns Unit.INSTANCE
     * because a Java implementation must return the Kotlin Unit value.
     */
    class ConfirmDeleteCallback implements Function1<Boolean, Unit> {
        // Lets DeleteCompleteCallback reach the activity.
        final PlayerActivity activity = DeleteClickListener.this.activity;
        private final ConfirmDeleteDialog dialog;
        ConfirmDeleteCallback(ConfirmDeleteDialog dialog) {
            this.dialog = dialog;
        }
        
        @Override
        public Unit invoke(Boolean confirmed) {
            // If confirmed is true but deleteRecursively returns false, the dialog is dismissed just as on
            // a refusal.
            if(confirmed && FilesKt.deleteRecursively(activity.voice.getFile())) {
                AudioPlayer audioPlayer = activity.audioPlayer;
                // The activity's audioPlayer is released here, guarded against null, before
                // PlayerActivity.releasePlayer is called.
                if (audioPlayer != null) {
                    audioPlayer.release();
                }
                PlayerActivity.releasePlayer(activity,
                        new DeleteCompleteCallback(ConfirmDeleteCallback.this));
            }
            else {
                dialog.dismissDialog();
            }
            return Unit.INSTANCE;
        }
    }
    
    public final PlayerActivity activity;
    
    public DeleteClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
    
        ConfirmDeleteDialog dialog = new ConfirmDeleteDialog(activity);
        dialog.createDialog();
        dialog.callback = new ConfirmDeleteCallback(dialog);
        // The message shows the file name without its extension, so a file named memo.m4a appears
        // as memo.
        dialog.setMessage(FilesKt.getNameWithoutExtension(activity.voice.getFile()));
    }
}
