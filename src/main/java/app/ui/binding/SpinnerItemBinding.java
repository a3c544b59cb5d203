/*
 * Base holder for the spinner item layout's views: subclasses pull the views from the inflated
 * layout and pass them to the constructor, which keeps three of them as public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.musjoy.voice.changer.R;

public abstract class SpinnerItemBinding extends ViewDataBinding {

    /**
     * Inflates item_layout_spinner with no parent and without attaching, using the default binding
     * component, and casts the result to this type.
     */
    public static SpinnerItemBinding inflate(LayoutInflater inflater) {
        return (SpinnerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout
                .item_layout_spinner, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public final AppCompatTextView btSelect;
    public final AppCompatImageView ivAdd;
    public final AppCompatTextView tvTitle;

    public SpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView btSelect, AppCompatImageView ivAdd, androidx.constraintlayout.widget.ConstraintLayout llLayout, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btSelect = btSelect;
        this.ivAdd = ivAdd;
        this.tvTitle = tvTitle;
    }
}
