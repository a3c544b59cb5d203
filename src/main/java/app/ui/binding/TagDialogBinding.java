/*
 * Base holder for the tag dialog's views, exposing the tag edit field and the cancel and save
 * texts as public final fields that a subclass fills once from the inflated layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TagDialogBinding extends ViewDataBinding {

    public final AppCompatEditText edtTag;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvSave;

    public TagDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView appCompatTextView2, AppCompatEditText edtTag, AppCompatTextView tvCancel, AppCompatTextView tvSave, AppCompatTextView tvTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtTag = edtTag;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
    }
}
