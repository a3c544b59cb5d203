/*
 * No-argument callback run at the end of a delete. It shows the delete-complete toast, posts a
 * DELETE change for the voice through VoiceChangeLiveData.instance and then finishes the player
 * activity.
 */
package app.player.ui;

import com.musjoy.voice.changer.R;

import app.voicechange.VoiceChangeLiveData;
import b.v.SharedHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DeleteCompleteCallback implements Function0<Unit> {
    public final DeleteClickListener.ConfirmDeleteCallback owner;
    
    public DeleteCompleteCallback(DeleteClickListener.ConfirmDeleteCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public Unit invoke() {
        SharedHelpers.showToast(R.string.tv_delete_complete);
        VoiceChangeLiveData.instance.postChange(owner.activity.voice,
                VoiceChangeLiveData.ChangeType.DELETE);
        owner.activity.finish();
        return Unit.INSTANCE;
    }
}
