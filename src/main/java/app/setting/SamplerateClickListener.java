package app.setting;

import android.view.View;

import com.almefen.editor.ui.setting.SettingActivity;

public class SamplerateClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SamplerateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When isAdded() is true the click does nothing. show runs only when it is false.
        if (activity.sampleRateSelector.isAdded()) {
            return;
        }
        activity.sampleRateSelector.show(activity.getSupportFragmentManager(), "Samplerate");
    }
}
