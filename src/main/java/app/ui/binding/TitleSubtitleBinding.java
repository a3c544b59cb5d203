package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

    public final AppCompatTextView subtitleView;
    public final AppCompatTextView textView2;
    public final AppCompatTextView titleView;

    /**
     * Subclasses pass views in this order.
     */
    public TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView subtitleView, AppCompatTextView textView2, AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.textView2 = textView2;
        this.titleView = titleView;
    }
}
