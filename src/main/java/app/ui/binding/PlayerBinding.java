package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.slider.Slider;

import app.player.ui.PlayerViewModel;

/**
 * Base for the player screen binding. Unlike the other bindings, it also carries a variable, the
 * PlayerViewModel.
 */
public abstract class PlayerBinding extends ViewDataBinding {
  /**
   * Stays null until setViewModel is called, since nothing in this class assigns it.
   */
  public PlayerViewModel viewModel;

  public final AppCompatImageView backButton;
  public final AppCompatImageView shareButton;
  public final AppCompatImageView favoriteButton;
  public final AppCompatImageView moreButton;
  public final AppCompatImageView repeatButton;
  public final AppCompatImageView shuffleButton;
  public final AppCompatImageView nextButton;
  public final AppCompatTextView titleText;
  public final AppCompatImageView prevButton;
  public final AppCompatImageView closeButton;
  public final FrameLayout adContainer;
  public final LottieAnimationView lottieLoading;
  public final LottieAnimationView lottieWave;
  public final ProgressBar progressBar;
  public final Slider seekSlider;
  public final AppCompatTextView currentTimeText;
  public final AppCompatTextView totalTimeText;
  public final AppCompatTextView startText;
  public final AppCompatTextView endText;
  public final View dividerView;

  /**
   * Twenty-two views arrive in a fixed order. Many of them share AppCompatImageView or
   * AppCompatTextView, so the subclass must pass them in exactly this sequence, or they bind to
   * the wrong fields without a compile error.
   */
  public PlayerBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      AppCompatImageView backButton,
      AppCompatImageView shareButton,
      AppCompatImageView favoriteButton,
      AppCompatImageView moreButton,
      AppCompatImageView repeatButton,
      AppCompatImageView shuffleButton,
      AppCompatImageView nextButton,
      AppCompatTextView titleText,
      AppCompatImageView prevButton,
      AppCompatImageView closeButton,
      FrameLayout adContainer,
      ConstraintLayout controlsLayout,
      LottieAnimationView lottieLoading,
      LottieAnimationView lottieWave,
      ProgressBar progressBar,
      Slider seekSlider,
      AppCompatTextView currentTimeText,
      AppCompatTextView totalTimeText,
      AppCompatTextView labelText,
      AppCompatTextView startText,
      AppCompatTextView endText,
      View dividerView
  ) {
    // The view fields are final, so they can be assigned only here and never swapped later.
    super(bindingComponent, root, localFieldCount);

    this.backButton = backButton;
    this.shareButton = shareButton;
    this.favoriteButton = favoriteButton;
    this.moreButton = moreButton;
    this.repeatButton = repeatButton;
    this.shuffleButton = shuffleButton;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.prevButton = prevButton;
    this.closeButton = closeButton;
    this.adContainer = adContainer;
    this.lottieLoading = lottieLoading;
    this.lottieWave = lottieWave;
    this.progressBar = progressBar;
    this.seekSlider = seekSlider;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.startText = startText;
    this.endText = endText;
    this.dividerView = dividerView;
  }

  /**
   * Only the subclass decides how the model is stored and applied. This base declares the setter
   * alone.
   */
  public abstract void setViewModel(PlayerViewModel viewModel);
}
