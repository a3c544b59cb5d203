/*
 * Declares the typed views of the player screen, plus a slot for its PlayerViewModel, on top of
 * ViewDataBinding. A subclass supplies twenty-two views positionally. The constructor passes the
 * binding bookkeeping to the base class and keeps twenty of those views in final fields. Unlike
 * the other bindings here, it carries a data variable, so setViewModel is abstract and the
 * subclass decides what setting it does.
 */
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

public abstract class PlayerBinding extends ViewDataBinding {
  /**
   * The field is not final and the constructor does not set it, so it is null until something
   * assigns it. Code that reads it early has to allow for null.
   */
  public PlayerViewModel viewModel;

  public final AppCompatImageView backButton;
  public final AppCompatImageView btCut;
  public final AppCompatImageView btDelete;
  public final AppCompatImageView btFor;
  public final AppCompatImageView btPlayAndPause;
  public final AppCompatImageView btReplay;
  public final AppCompatImageView btShare;
  /**
   * btSpeed is typed AppCompatTextView, while every other bt field is AppCompatImageView, so
   * passing an image view in this position does not compile.
   */
  public final AppCompatTextView btSpeed;
  public final AppCompatImageView btVoiceChanger;
  public final AppCompatImageView btVol;
  public final FrameLayout adContainer;
  public final LottieAnimationView lottieLoading;
  public final LottieAnimationView lottieWave;
  public final ProgressBar progressBar;
  public final Slider seekSlider;
  public final AppCompatTextView detailText;
  public final AppCompatTextView tvDurationHeard;
  public final AppCompatTextView tvDurationSum;
  public final AppCompatTextView nameText;
  public final View viewDisableClick;

  public PlayerBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      AppCompatImageView backButton,
      AppCompatImageView btCut,
      AppCompatImageView btDelete,
      AppCompatImageView btFor,
      AppCompatImageView btPlayAndPause,
      AppCompatImageView btReplay,
      AppCompatImageView btShare,
      AppCompatTextView btSpeed,
      AppCompatImageView btVoiceChanger,
      AppCompatImageView btVol,
      FrameLayout adContainer,
      ConstraintLayout controlsLayout,
      LottieAnimationView lottieLoading,
      LottieAnimationView lottieWave,
      ProgressBar progressBar,
      Slider seekSlider,
      AppCompatTextView detailText,
      AppCompatTextView tvDurationHeard,
      AppCompatTextView tvDurationRest,
      AppCompatTextView tvDurationSum,
      AppCompatTextView nameText,
      View viewDisableClick
  ) {
    // controlsLayout and tvDurationRest are accepted but get no field. They still hold positions,
    // so removing either one shifts every later argument.
    super(bindingComponent, root, localFieldCount);

    this.backButton = backButton;
    this.btCut = btCut;
    this.btDelete = btDelete;
    this.btFor = btFor;
    this.btPlayAndPause = btPlayAndPause;
    this.btReplay = btReplay;
    this.btShare = btShare;
    this.btSpeed = btSpeed;
    this.btVoiceChanger = btVoiceChanger;
    this.btVol = btVol;
    this.adContainer = adContainer;
    this.lottieLoading = lottieLoading;
    this.lottieWave = lottieWave;
    this.progressBar = progressBar;
    this.seekSlider = seekSlider;
    this.detailText = detailText;
    this.tvDurationHeard = tvDurationHeard;
    this.tvDurationSum = tvDurationSum;
    this.nameText = nameText;
    this.viewDisableClick = viewDisableClick;
  }

  /**
   * Abstract, so each concrete binding supplies the body. This class only declares the viewModel
   * field that such a body can use.
   */
  public abstract void setViewModel(PlayerViewModel viewModel);
}
