package app.setting;

import android.view.View;

import com.almefen.editor.ui.setting.SettingActivity;

public class AudioChannelClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public AudioChannelClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When isAdded() is true the click does nothing. show runs only when it is false.
        if (activity.channelsSelector.isAdded()) {
            return;
        }
        activity.channelsSelector.show(activity.getSupportFragmentManager(), "AudioChancel");
    }
}
