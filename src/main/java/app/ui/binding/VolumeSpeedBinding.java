/*
 * Holds the views of the volume and speed layout: five speed texts, a speed row, a volume area
 * with its vertical slider, and the root. They are passed positionally by a subclass that maps the
 * layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bosphere.verticalslider.VerticalSlider;

public abstract class VolumeSpeedBinding extends ViewDataBinding {
  public final AppCompatTextView btSpeed0x5;
  public final AppCompatTextView btSpeed1x;
  public final AppCompatTextView btSpeed1x5;
  public final AppCompatTextView btSpeed2x;
  public final AppCompatTextView btSpeed2x5;
  /**
   * rootLayout and volumeLayout are both ConstraintLayout, so swapping their arguments compiles
   * and only shows at runtime. The Impl passes slot 0 as the root and slot 1 as volumeLayout.
   */
  public final ConstraintLayout rootLayout;
  public final LinearLayoutCompat speedLayout;
  public final ConstraintLayout volumeLayout;
  public final VerticalSlider verticalSlider;
  public VolumeSpeedBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView btSpeed0x5,
      AppCompatTextView btSpeed1x, AppCompatTextView btSpeed1x5, AppCompatTextView btSpeed2x,
      AppCompatTextView btSpeed2x5, AppCompatImageView btVol, ConstraintLayout rootLayout,
      LinearLayoutCompat speedLayout, ConstraintLayout volumeLayout, VerticalSlider verticalSlider) {
    // btVol is accepted but gets no field. Its position still decides where the later arguments
    // go.
    super(bindingComponent, root, localFieldCount);
    this.btSpeed0x5 = btSpeed0x5;
    this.btSpeed1x = btSpeed1x;
    this.btSpeed1x5 = btSpeed1x5;
    this.btSpeed2x = btSpeed2x;
    this.btSpeed2x5 = btSpeed2x5;
    this.rootLayout = rootLayout;
    this.speedLayout = speedLayout;
    this.volumeLayout = volumeLayout;
    this.verticalSlider = verticalSlider;
  }

}
