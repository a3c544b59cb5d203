/*
 * Declares typed handles for the views of the waveform editing layout on top of ViewDataBinding. A
 * subclass maps the layout and passes each view to the constructor in one fixed order. The
 * constructor hands the binding bookkeeping to the base class, then stores the views in public
 * final fields that stay fixed for the binding's life. Callers read these fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.almefen.editor.ui.garsatec.view.MarkerView;
import com.almefen.editor.ui.garsatec.view.WaveformView;

/**
 * The class is abstract, so an instance only comes from a subclass that supplies the views. It
 * declares no variables, so any binding work lives in the subclass.
 */
public abstract class GarsaTecBinding extends ViewDataBinding {
  public final WaveformView audioWaveform;
  public final AppCompatImageView backButton;
  public final FrameLayout adsFrame;
  public final MarkerView endMarker;
  public final MarkerView startMarker;
  public final AppCompatTextView saveText;
  public final TextView cropText;
  public final TextView doneText;
  public final AppCompatImageView playButton;
  public final AppCompatTextView recordTimeText;
  public final TextView recordUpdateText;
  public final TextView resetText;
  public final AppCompatTextView endPositionText;
  public final AppCompatTextView startPositionText;
  /**
   * The field is typed as plain View, so any view class in this slot passes the cast.
   */
  public final View disableClickView;
  /**
   * Parameter order must match the casts in GarsaTecBindingImpl one for one. Two MarkerView slots
   * and several TextView slots share a type, so a swap still compiles and quietly crosses views.
   * For example, the Impl passes bindings[8] as endMarker and bindings[6] as startMarker.
   */
  public GarsaTecBinding(Object bindingComponent, View root, int localFieldCount,
      WaveformView audioWaveform, AppCompatImageView backButton, FrameLayout adsFrame,
      CardView cardView, MarkerView endMarker, MarkerView startMarker, RelativeLayout relativeLayout,
      AppCompatTextView saveText, TextView cropText, TextView doneText, AppCompatImageView playButton,
      AppCompatTextView recordTimeText, TextView recordUpdateText, TextView resetText,
      AppCompatTextView endPositionText, AppCompatTextView startPositionText, View disableClickView) {
    // The base class receives the binding component, the root and the count of observed fields
    // before any view is stored. The Impl passes 0 for that count.
    super(bindingComponent, root, localFieldCount);
    // Only views with a field are kept. cardView and relativeLayout are in the parameter list but
    // get no field, and their positions still count for the argument order.
    this.audioWaveform = audioWaveform;
    this.backButton = backButton;
    this.adsFrame = adsFrame;
    this.endMarker = endMarker;
    this.startMarker = startMarker;
    this.saveText = saveText;
    this.cropText = cropText;
    this.doneText = doneText;
    this.playButton = playButton;
    this.recordTimeText = recordTimeText;
    this.recordUpdateText = recordUpdateText;
    this.resetText = resetText;
    this.endPositionText = endPositionText;
    this.startPositionText = startPositionText;
    this.disableClickView = disableClickView;
  }

}
