/*
 * Base holder for a dialog layout with three texts, appCompatTextView2, tvCancel and tvYesiwant,
 * kept as public final fields that a subclass fills from the inflated layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    public final AppCompatTextView appCompatTextView2;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvYesiwant;

    /**
     * Subclasses pass views in this order.
     */
    public TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView appCompatTextView2, AppCompatTextView tvCancel, AppCompatTextView tvYesiwant) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appCompatTextView2 = appCompatTextView2;
        this.tvCancel = tvCancel;
        this.tvYesiwant = tvYesiwant;
    }
}
