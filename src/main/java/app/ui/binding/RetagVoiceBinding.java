/*
 * Data binding base for the retag layout that holds typed references to the tag text and to the
 * cancel and save views.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RetagVoiceBinding extends ViewDataBinding {

    public final AppCompatTextView edtTag;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvSave;

    /**
     * Arguments are positional: edtTag, tvCancel and tvSave take the second to fourth views.
     */
    public RetagVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView appCompatTextView2, AppCompatTextView edtTag, AppCompatTextView tvCancel, AppCompatTextView tvSave, AppCompatTextView tvTag
    ) {
        // Passes the component, the root and the local field count up to ViewDataBinding; the
        // subclass passes 0 as the count.
        super(_bindingComponent, _root, _localFieldCount);
        this.edtTag = edtTag;
        this.tvCancel = tvCancel;
        this.tvSave = tvSave;
    }
}
