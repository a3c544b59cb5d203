/*
 * Concrete binding for the main layout. Its 19 view ids map to slots 1 to 19 and the root takes
 * slot 0. mapBindings fills a 20-slot array, which the private constructor casts into the base
 * constructor. After construction the binding tags the root with itself, sets one dirty bit and
 * requests a rebind. There are no variables or observables, so executeBindings only resets
 * dirtyFlags and onFieldChange rejects every id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.musjoy.voice.changer.R;

public class MainBindingImpl extends MainBinding {
  /**
   * The value -1 sets every bit, which hasPendingBindings reads as pending. It stays nonzero until
   * executeBindings writes 0.
   */
  public long dirtyFlags = -1L;

  /**
   * Keyed by view id, with the slot as value. For example, R.id.bt_exit maps to 19, the highest
   * slot, so the array size is 20.
   */
  public static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    viewIdsMap.put(R.id.view_top, 1);
    viewIdsMap.put(R.id.ll_title, 2);
    viewIdsMap.put(R.id.appCompatTextView, 3);
    viewIdsMap.put(R.id.tabLayout, 4);
    viewIdsMap.put(R.id.iv_menu, 5);
    viewIdsMap.put(R.id.iv_search, 6);
    viewIdsMap.put(R.id.view_pager, 7);
    viewIdsMap.put(R.id.view_all, 8);
    viewIdsMap.put(R.id.view_option, 9);
    viewIdsMap.put(R.id.bt_setting, 10);
    viewIdsMap.put(R.id.bt_privacy, 11);
    viewIdsMap.put(R.id.bt_agreement, 12);
    viewIdsMap.put(R.id.bt_share, 13);
    viewIdsMap.put(R.id.bt_feedback, 14);
    viewIdsMap.put(R.id.bt_ad_privacy, 15);
    viewIdsMap.put(R.id.card_all_ads, 16);
    viewIdsMap.put(R.id.ll_layout_ads, 17);
    viewIdsMap.put(R.id.card_ads, 18);
    viewIdsMap.put(R.id.bt_exit, 19);
  }

  public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, viewIdsMap));
  }

  private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts run in the base parameter order, not slot order. Slot 3 goes first, and slot 0, the
    // root, lands in the eleventh position as rootLayout. A cast to the wrong class throws
    // ClassCastException while the binding is being built.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (LinearLayoutCompat) bindings[15]
        , (LinearLayoutCompat) bindings[12]
        , (AppCompatTextView) bindings[19]
        , (LinearLayoutCompat) bindings[14]
        , (LinearLayoutCompat) bindings[11]
        , (LinearLayoutCompat) bindings[10]
        , (LinearLayoutCompat) bindings[13]
        , (CardView) bindings[18]
        , (CardView) bindings[16]
        , (ConstraintLayout) bindings[0]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[6]
        , (LinearLayoutCompat) bindings[17]
        , (LinearLayout) bindings[2]
        , (TabLayout) bindings[4]
        , (CardView) bindings[8]
        , (CardView) bindings[9]
        , (ViewPager2) bindings[7]
        , (CardView) bindings[1]
        );
    // rootLayout is the base field, set from slot 0 by the super call, so this line has to come
    // after that call. The tag is cleared once mapBindings has used the tree.
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Changes -1 to 1 under the same lock that executeBindings() and hasPendingBindings() use.
    synchronized(this) {
        dirtyFlags = 1L;
    }
    // The pass is deferred. Until executeBindings runs, hasPendingBindings keeps returning true.
    requestRebind();
  }

  /**
   * Only clears the flags, because there are no expressions to evaluate.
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
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // localFieldCount is 0, so nothing is observed. Every id returns false, and a field change
    // never triggers a rebind.
    switch (localFieldId) {
      default: 
        return false;
    }
  }

}
