/*
 * Concrete binding for the waveform editing layout. It maps the inflated view tree into an 18-slot
 * array by view id and casts each slot into the base constructor. It then records itself on the
 * root view and marks itself dirty so that a first binding pass is requested. The layout has no
 * variables or observed fields, so executeBindings only clears the dirty flag and onFieldChange
 * declines every change. dirtyFlags is the one piece of mutable state, and each method that
 * touches it does so inside synchronized(this).
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;
import com.almefen.editor.ui.garsatec.view.MarkerView;
import com.almefen.editor.ui.garsatec.view.WaveformView;

public class GarsaTecBindingImpl extends GarsaTecBinding {
  /**
   * Starts at -1, with every bit set, and stays nonzero until executeBindings runs. The
   * constructor narrows it to 1 before asking for a rebind.
   */
  public long dirtyFlags = -1L;

  /**
   * Slot 0 holds the root ConstraintLayout. It is kept here because GarsaTecBinding has no root
   * field.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Maps a layout view id to its array slot. Slot 0 is not in the map because the root takes it.
   * The 17 ids plus the root give the 18 slots passed to mapBindings.
   */
  public static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    viewIdsMap.put(R.id.card_view, 1);
    viewIdsMap.put(R.id.bt_back, 2);
    viewIdsMap.put(R.id.tv_save, 3);
    viewIdsMap.put(R.id.relativeLayout, 4);
    viewIdsMap.put(R.id.audioWaveform, 5);
    viewIdsMap.put(R.id.markerStart, 6);
    viewIdsMap.put(R.id.txtStartPosition, 7);
    viewIdsMap.put(R.id.markerEnd, 8);
    viewIdsMap.put(R.id.txtEndPosition, 9);
    viewIdsMap.put(R.id.txtAudioRecordUpdate, 10);
    viewIdsMap.put(R.id.txtAudioCrop, 11);
    viewIdsMap.put(R.id.txtAudioDone, 12);
    viewIdsMap.put(R.id.txtAudioReset, 13);
    viewIdsMap.put(R.id.txtAudioRecordTimeUpdate, 14);
    viewIdsMap.put(R.id.txtAudioPlay, 15);
    viewIdsMap.put(R.id.card_ads, 16);
    viewIdsMap.put(R.id.view_disable_click, 17);
  }

  public GarsaTecBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root's view tree and fills an Object array of 18 slots indexed through
    // viewIdsMap. A slot with no matching view stays null, and that null flows into the matching
    // final field.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, viewIdsMap));
  }

  private GarsaTecBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the GarsaTecBinding parameter order, not the slot numbers. bindings[16] goes to
    // the ad frame and bindings[1] to the card view. A wrong index fails at runtime only when the
    // view types differ.
    super(bindingComponent, root, 0
        , (WaveformView) bindings[5]
        , (AppCompatImageView) bindings[2]
        , (FrameLayout) bindings[16]
        , (CardView) bindings[1]
        , (MarkerView) bindings[8]
        , (MarkerView) bindings[6]
        , (RelativeLayout) bindings[4]
        , (AppCompatTextView) bindings[3]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (AppCompatImageView) bindings[15]
        , (AppCompatTextView) bindings[14]
        , (TextView) bindings[10]
        , (TextView) bindings[13]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[7]
        , (View) bindings[17]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag after mapBindings has read the tree. The binding itself is
    // stored under R.id.dataBinding on the next line, which is where DataBindingUtil.getBinding
    // looks for it.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Changes -1 to 1 under the lock shared with executeBindings() and hasPendingBindings(), so
    // another thread sees the pending state.
    synchronized(this) {
        dirtyFlags = 1L;
    }
    // Schedules executeBindings through the base class instead of running it now. Until it runs,
    // hasPendingBindings returns true.
    requestRebind();
  }

  /**
   * There are no variables to push into views, so the whole pass resets the flags to 0. After
   * that, hasPendingBindings returns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero value counts as pending, so both the initial -1 and the constructor's 1
        // report pending work.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // localFieldCount is 0 and no observable is registered, so every id lands in default.
    // Returning false tells the base class that no rebind is needed.
    switch (localFieldId) {
      default: 
        return false;
    }
  }

}
