/*
 * Click handler that opens the voice-changer effects screen for the activity's voice file and then
 * closes the player, unless the file is at or over the size limit.
 */
package app.player.ui;

import android.view.View;

import app.common.ClickDebouncer;

import b.v.SharedHelpers;

import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.ui.play.PlayerActivity;
import com.almefen.editor.ui.voicechanger.VoiceChangerActivityMVVM;

public class ChangeClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    
    public ChangeClickListener(PlayerActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        new ClickDebouncer(v);
    
        // File length in bytes is compared with >=, so a file exactly at getMaxSize() is refused
        // with a toast and the player stays open.
        if(activity.voice.getFile().length() >= FileVoiceKt.getMaxSize()) {
            SharedHelpers.showToast(R.string.tv_max_size);
            return;
        }
    
        VoiceChangerActivityMVVM.openEffectsScreen(activity, activity.voice);
        activity.finish();
    }
}
