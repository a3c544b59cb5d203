/*
 * RecyclerView holder built from a data binding, using the binding's root view as the item view.
 */
package app.ui.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public BaseViewHolder(ViewDataBinding binding) {
        super(binding.root);
    }
}
