package app.player.ui;

import com.musjoy.voice.changer.R;
import app.ui.binding.PlayerBinding;
import com.almefen.editor.ui.play.PlayerActivity;

/**
 * Shows the pause icon on repeatButton, doing the same steps as ResumeStateCallback.
 */
public class PauseStateCallback implements f.b.a_2<f.a_2> {
    public final PlayerActivity activity;
    
    public PauseStateCallback(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public f.a_2 a() {
        ((PlayerBinding) activity.binding).repeatButton.setImageResource(R.drawable.all_ic_record_pause);
        // g() is skipped whenever e() already returns true.
        if (!((PlayerBinding) activity.binding).lottieLoading.e()) {
            ((PlayerBinding) activity.binding).lottieLoading.g();
        }
        return f.a_2.a;
    }
}
