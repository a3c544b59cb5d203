/*
 * Fragment version of the base activity. onCreateView inflates the layout through data binding
 * without attaching it to the container, and makes the fragment the binding's lifecycle owner. It
 * then gets the fragment-scoped view model and calls initViews and initData before returning the
 * root view. Subclasses provide the layout id and both init methods.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseFragment<T extends ViewDataBinding, TT extends BaseViewModel> extends Fragment {
    public Class<TT> viewModelClass;
    public TT viewModel;
    public T binding;
    public View rootView;

    public BaseFragment(Class<TT> viewModel) {
        this.viewModelClass = viewModel;
    }

    public abstract void initViews();

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false, DataBindingUtil.getDefaultComponent());
        binding.setLifecycleOwner(this);
        rootView = binding.root;
        viewModel = new ViewModelProvider(this).get(viewModelClass);
        initViews();//初始化视图
        initData();//初始化数据
        return rootView;
    }

    /**
     * The result is true only while a host activity exists and is neither finishing nor destroyed,
     * which matters for callbacks that arrive late.
     */
    public boolean isActivityAlive() {
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }
}
