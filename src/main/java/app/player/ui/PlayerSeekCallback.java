package app.player.ui;

import com.almefen.editor.ui.play.PlayerActivity;

public class PlayerSeekCallback implements f.b.d_2<Long, Long, Boolean, f.a_2> {
    public final PlayerActivity activity;
    
    public PlayerSeekCallback(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public f.a_2 h(Long startPointer, Long total, Boolean changed) {
        PlayerActivity.onProgressChanged(activity, startPointer, total, changed);
        return f.a_2.a;
    }
}
