package app.player.ui;

import android.view.View;

import app.common.AudioPlayer;
import app.common.ClickDebouncer;
import app.ui.dialog.ConfirmDeleteDialog;

import com.almefen.editor.ui.play.PlayerActivity;

public class DeleteClickListener implements View.OnClickListener {
    class ConfirmDeleteCallback implements f.b.b_2<Boolean, f.a_2> {
        // Lets DeleteCompleteCallback reach the activity.
        final PlayerActivity activity = DeleteClickListener.this.activity;
        private final ConfirmDeleteDialog dialog;
        ConfirmDeleteCallback(ConfirmDeleteDialog dialog) {
            this.dialog = dialog;
        }
        
        @Override
        public f.a_2 a(Boolean aBoolean) {
            // If aBoolean is true but f.c.a_2.b returns false, the dialog is dismissed just as on
            // a refusal.
            if(aBoolean && f.c.a_2.b(activity.voice.getFile())) {
                AudioPlayer audioPlayer = activity.audioPlayer;
                // audioPlayer may be null here, so release is only called when present.
                if (audioPlayer != null) {
                    audioPlayer.release();
                }
                // The dialog is not dismissed on this path; DeleteCompleteCallback finishes the
                // activity instead.
                PlayerActivity.releasePlayer(activity,
                        new DeleteCompleteCallback(ConfirmDeleteCallback.this));
            }
            else {
                dialog.dismissDialog();
            }
            return f.a_2.a;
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
        // The callback is attached to the dialog after createDialog has been called.
        dialog.callback = new ConfirmDeleteCallback(dialog);
        dialog.setMessage(f.c.a_2.d(activity.voice.getFile()));
    }
}
