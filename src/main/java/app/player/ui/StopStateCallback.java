package app.player.ui;

import com.musjoy.voice.changer.R;
import app.ui.binding.PlayerBinding;
import com.almefen.editor.ui.play.PlayerActivity;

/**
 * Shows the play icon and calls f(), the same steps as PlayStateCallback.
 */
public class StopStateCallback implements f.b.a_2<f.a_2> {
    public final PlayerActivity activity;
    
    public StopStateCallback(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public f.a_2 a() {
        ((PlayerBinding) activity.binding).repeatButton.setImageResource(R.drawable.all_ic_play);
        ((PlayerBinding) activity.binding).lottieLoading.f();
        return f.a_2.a;
    }
}
