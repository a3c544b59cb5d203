/*
 * Click handler with the same steps as ChangeClickListener: a voice file at or over getMaxSize()
 * gets a toast, and any smaller file opens the effects screen and closes the player.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.ui.play.PlayerActivity;
import com.almefen.editor.ui.voicechanger.VoiceChangerActivityMVVM;

public class MaxSizeChangeClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public MaxSizeChangeClickListener(PlayerActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
    
        if(activity.voice.getFile().length() >= FileVoiceKt.getMaxSize()) {
            SharedHelpers.showToast(R.string.tv_max_size);
            return;
        }
    
        // finish() runs after openEffectsScreen, so the player closes only once the effects screen
        // has been requested.
        VoiceChangerActivityMVVM.openEffectsScreen(activity, activity.voice);
        activity.finish();
    }
}
