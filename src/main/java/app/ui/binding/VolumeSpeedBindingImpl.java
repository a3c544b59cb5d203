/*
 * Builds the volume and speed binding. Nine view ids map to slots 1 to 9, and mapBindings fills a
 * 10-slot array with the root in slot 0. The constructor casts the slots into the base class. The
 * root is reached through the base class's rootLayout field. The binding tags the root with itself
 * and requests a first pass. There are no variables, so executeBindings only zeroes dirtyFlags and
 * onFieldChange declines every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bosphere.verticalslider.VerticalSlider;
import com.musjoy.voice.changer.R;

public class VolumeSpeedBindingImpl extends VolumeSpeedBinding {
  public long dirtyFlags = -1L;

  /**
   * Slot 0 is not listed because the root takes it. The largest value, 9, plus one gives the 10
   * passed to mapBindings.
   */
  public static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    viewIdsMap.put(R.id.cs_layout_volum, 1);
    viewIdsMap.put(R.id.bt_vol, 2);
    viewIdsMap.put(R.id.verticalSlider, 3);
    viewIdsMap.put(R.id.cs_layout_speed, 4);
    viewIdsMap.put(R.id.bt_speed_0x5, 5);
    viewIdsMap.put(R.id.bt_speed_1x, 6);
    viewIdsMap.put(R.id.bt_speed_1x5, 7);
    viewIdsMap.put(R.id.bt_speed_2x, 8);
    viewIdsMap.put(R.id.bt_speed_2x5, 9);
  }

  public VolumeSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, viewIdsMap));
  }

  private VolumeSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The five speed texts come first, as slots 5 to 9. Slot 2 follows as btVol, which is not
    // stored, then the root from slot 0.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (AppCompatImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (LinearLayoutCompat) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (VerticalSlider) bindings[3]
        );
    // Uses the base class field that the super call set from slot 0, so it has to follow that
    // call.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Set under the same lock that executeBindings() and hasPendingBindings() take, so
    // hasPendingBindings() reports pending work from the start.
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    // Zeroing the flags is the whole pass, because there are no expressions to evaluate.
    synchronized(this) {
        dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Both -1 and 1 count as pending. Only the 0 written by executeBindings makes this return
        // false.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // Nothing is observed, so every id returns false and no rebind is requested.
    switch (localFieldId) {
      default: 
        return false;
    }
  }

}
