package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {

    public final AppCompatTextView expand;
    public final AppCompatTextView mergeList;
    public final AppCompatTextView newList;

    /**
     * Arguments are positional: expand, mergeList and newList take the second to fourth views,
     * whatever ids the subclass layout gives them.
     */
    public TextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView appCompatTextView5, AppCompatTextView expand, AppCompatTextView mergeList, AppCompatTextView newList, AppCompatTextView shareList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expand = expand;
        this.mergeList = mergeList;
        this.newList = newList;
    }
}
