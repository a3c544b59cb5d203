/*
 * Captures the recorder screen's views once in the constructor and passes the local field count
 * straight to ViewDataBinding. Two abstract setters let a concrete binding receive the
 * RecorderViewModel and the PlaybackMarker and decide how either reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.audio.recorder.view.AudioRecordView;

import app.player.marker.PlaybackMarker;
import app.player.marker.RecorderViewModel;

/**
 * Base for the recorder screen. The sixteen views are final, while viewModel and
 * fragment start null and can be replaced.
 */
public abstract class RecorderBinding extends ViewDataBinding {

    /**
     * Public, so direct assignment skips whatever the concrete setViewModel() does.
     */
    public RecorderViewModel viewModel;
    /**
     * Same as viewModel: set it through setFragment() to get the concrete binding's handling.
     */
    public PlaybackMarker fragment;
    public final AppCompatImageView appCompatImageView4;
    public final AppCompatImageView appCompatImageView5;
    public final AppCompatImageView backButton;
    public final FrameLayout adContainer;
    public final ConstraintLayout controlsLayout;
    public final LottieAnimationView waveAnimation;
    public final AppCompatImageView micButton;
    public final AudioRecordView recordView;
    public final AppCompatTextView durationText;
    public final AppCompatTextView remainingText;
    public final AppCompatTextView heardText;
    public final AppCompatTextView sumText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView saveText;
    public final AppCompatTextView pathText;
    public final View statusBarView;

    /**
     * Arguments are positional, and seven text views and four image views share a type each, so a
     * swapped pair compiles without error.
     */
    public RecorderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView backButton, FrameLayout adContainer, ConstraintLayout controlsLayout, LottieAnimationView waveAnimation, AppCompatImageView micButton, AudioRecordView recordView, AppCompatTextView durationText, AppCompatTextView remainingText, AppCompatTextView heardText, AppCompatTextView sumText, AppCompatTextView nameText, AppCompatTextView saveText, AppCompatTextView pathText, View statusBarView
    ) {
        // Runs first; the local field count sets how many observables ViewDataBinding tracks for
        // the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatImageView4 = appCompatImageView4;
        this.appCompatImageView5 = appCompatImageView5;
        this.backButton = backButton;
        this.adContainer = adContainer;
        this.controlsLayout = controlsLayout;
        this.waveAnimation = waveAnimation;
        this.micButton = micButton;
        this.recordView = recordView;
        this.durationText = durationText;
        this.remainingText = remainingText;
        this.heardText = heardText;
        this.sumText = sumText;
        this.nameText = nameText;
        this.saveText = saveText;
        this.pathText = pathText;
        this.statusBarView = statusBarView;
    }

    public abstract void setViewModel(RecorderViewModel viewModel);

    /**
     * The concrete binding decides whether a new fragment triggers a rebind.
     */
    public abstract void setFragment(PlaybackMarker fragment);
}
