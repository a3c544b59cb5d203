/*
 * Holds final references to the search screen's back button, input field, result list and
 * empty-state views, assigned once in the constructor. SearchBinding maps the layout and calls
 * this constructor with casts in its parameter order.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The local field count from subclasses goes straight to ViewDataBinding; SearchBinding passes 0.
 */
public abstract class SearchBindingBase extends ViewDataBinding {

    /**
     * Receives slot 2, bt_back, in SearchBinding.
     */
    public final AppCompatImageView backButton;
    public final ConstraintLayout emptyLayout;
    public final AppCompatEditText searchInput;
    public final AppCompatImageView ivSearchNotFile;
    public final RecyclerView recyclerView;
    /**
     * Receives slot 10, tv_create_voice, in SearchBinding.
     */
    public final AppCompatTextView tvCreateVoice;
    public final AppCompatTextView tvSearchNotFile;

    /**
     * Arguments are positional and several share a type, so a swap still compiles. In
     * SearchBinding, searchInput gets slot 3 (edt_search), ivSearchNotFile slot 5 (iv_search_not_file)
     * and emptyLayout slot 7 (cs_layout_empty).
     */
    public SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView3, AppCompatImageView backButton, ConstraintLayout emptyLayout, AppCompatEditText searchInput, AppCompatImageView ivSearchNotFile, RecyclerView recyclerView, CardView toolbar, AppCompatTextView tvCreateVoice, AppCompatTextView tvSearchNotFile
    ) {
        // Must run before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.searchInput = searchInput;
        this.ivSearchNotFile = ivSearchNotFile;
        this.recyclerView = recyclerView;
        this.tvCreateVoice = tvCreateVoice;
        this.tvSearchNotFile = tvSearchNotFile;
    }
}
