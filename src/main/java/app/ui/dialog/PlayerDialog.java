/*
 * Shows a bottom dialog that changes playback volume or speed, with one of two panels chosen by
 * the Tab value passed as dialog data. bindViews runs animateTab first, then wires the vertical
 * slider to onVolumeChanged and the five speed buttons to onSpeedChanged. Both callbacks must be
 * set before the user touches the controls. Tapping the root layout dismisses the dialog, while
 * the two panels take their own taps so that touches inside them do not close it.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import b.v.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseDialog;
import app.ui.binding.VolumeSpeedBinding;

import com.github.florent37.viewanimator.AnimationBuilder;
import com.github.florent37.viewanimator.ViewAnimator;

import com.bosphere.verticalslider.VerticalSlider;
import com.musjoy.voice.changer.R;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PlayerDialog extends BaseDialog<VolumeSpeedBinding> {

    public Activity activity;
    /**
     * Receives the chosen speed, which is one of 0.5, 1, 1.5, 2 or 2.5.
     */
    public Function1<? super Float, Unit> onSpeedChanged;
    /**
     * Receives the slider progress each time the user moves it.
     */
    public Function1<? super Float, Unit> onVolumeChanged;

    @Override
    public void bindViews() {
        animateTab();
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // An empty listener still makes the panel clickable, so a tap inside it is handled here
        // and does not reach rootLayout and close the dialog.
        binding.speedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        binding.volumeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The slider starts at full, and this is set before the listener is attached, so this
        // starting value is not reported to onVolumeChanged.
        binding.verticalSlider.setProgress(1.0f);
        binding.verticalSlider.setOnSliderProgressChangeListener(new VerticalSlider.a_2() {
            @Override
            public void onProgress(float progress) {
                onVolumeChanged.invoke(progress);
            }
        });

        // buttons and speeds are parallel lists: the button at index i reports speeds.get(i), so
        // btSpeed1x5 at index 2 reports 1.5f. Adding a button needs a matching speed at the same
        // index.
        List<AppCompatTextView> buttons = Arrays.asList(binding.btSpeed0x5,
                binding.btSpeed1x, binding.btSpeed1x5, binding.btSpeed2x, binding.btSpeed2x5);
        List<Float> speeds = Arrays.asList(0.5f, 1f, 1.5f, 2f, 2.5f);
        for (AppCompatTextView button : buttons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Highlight the clicked speed button and report its speed
                    for (TextView speedButton : buttons) {
                        Activity activity = PlayerDialog.this.activity;
                        // With no activity there is no context for colors, so every button is
                        // skipped and no speed is reported.
                        if (activity == null) {
                            continue;
                        }
                        // Only the tapped button turns the primary color and fires the callback;
                        // the rest are reset to white, so one button looks selected at a time.
                        if (Intrinsics.areEqual(speedButton, view)) {
                            speedButton.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                            onSpeedChanged.invoke(speeds.get(buttons.indexOf(speedButton)));
                        } else {
                            speedButton.setTextColor(ContextCompat.getColor(activity, android.R.color.white));
                        }
                    }
                }
            });
        }
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getThemeStyle() {
        return R.style.StyleBaseDialogFade;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_player;
    }

    public PlayerDialog(Activity activity) {
        this.activity = activity;
    }

    // Shows the tab given as dialog data with an entrance animation
    public final void animateTab() {
        // data comes from BaseDialog. Anything that is not a Tab, or a call made before binding
        // exists, leaves both panels as the layout defines them.
        if (data != null && data instanceof Tab && binding != null) {
            if (data == Tab.VOL) {
                SharedHelpers.show(binding.volumeLayout);
                SharedHelpers.hide(binding.speedLayout);
                AnimationBuilder volumeAnimation = ViewAnimator.animate(binding.volumeLayout);
                // The volume panel slides in from 300 px to the left while fading from transparent
                // to opaque, over 350 ms.
                volumeAnimation.property("translationX", -300f, 0f);
                volumeAnimation.property("alpha", 0f, 1f);
                volumeAnimation.viewAnimator.duration = 350L;
                volumeAnimation.start();
            } else if (data == Tab.SPEED) {
                SharedHelpers.show(binding.speedLayout);
                SharedHelpers.hide(binding.volumeLayout);
                AnimationBuilder speedAnimation = ViewAnimator.animate(binding.speedLayout);
                // The speed panel uses the library's slideRight preset with the same 350 ms
                // duration.
                speedAnimation.slideRight();
                speedAnimation.viewAnimator.duration = 350L;
                speedAnimation.start();
            }
        }
    }

    /**
     * Chooses which panel animateTab shows; it is read from the dialog data.
     */
    public enum Tab {
        VOL,
        SPEED,
    }
}
