/*
 * Abstract base for a list screen that can show a recycler, a loading bar, an empty-state layout
 * and an ad container. The constructor takes seven views by position and keeps five of them as
 * final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLoadingBinding extends ViewDataBinding {

    public final FrameLayout adContainer;
    public final ConstraintLayout emptyLayout;
    public final ProgressBar loadingBar;
    public final RecyclerView recyclerView;
    public final AppCompatTextView createText;

    /**
     * In VoiceListBinding, slot 7 (card_ads) becomes adContainer, slot 2 (progress_load)
     * loadingBar and slot 1 (recyclerview) recyclerView.
     */
    public RecyclerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView3, FrameLayout adContainer, ConstraintLayout emptyLayout, ProgressBar loadingBar, RecyclerView recyclerView, AppCompatTextView createText
    ) {
        // Runs before the fields are set; the count passes through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.emptyLayout = emptyLayout;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.createText = createText;
    }
}
