/*
 * Exposes the icon, select view and title of one voice changer list item, and inflates
 * item_voicechanger into a binding whose root has no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;

public abstract class VoiceChangerItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView selectView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Fields are set in parameter order; VoiceChangerItemBindingImpl passes slots 1, 2 and 3, so the
   * root layout is not among them.
   */
  public VoiceChangerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatImageView selectView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.selectView = selectView;
    this.titleView = titleView;
  }

  public static VoiceChangerItemBinding inflate(LayoutInflater inflater) {
    // The cast holds only if the layout yields this binding type.
    return (VoiceChangerItemBinding) inflateInternal(inflater, R.layout.item_voicechanger, null, false, DataBindingUtil.getDefaultComponent());
  }
}
