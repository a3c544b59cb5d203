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
        // When z() is true the click does nothing. j0 runs only when it is false.
        if (activity.sampleRateSelector.z()) {
            return;
        }
        activity.sampleRateSelector.j0(activity.n(), "Samplerate");
    }
}
