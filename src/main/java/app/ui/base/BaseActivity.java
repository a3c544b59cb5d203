/*
 * Base activity that sets a data-binding layout as its content view, makes the activity the
 * binding's lifecycle owner and gets the view model of the class passed to the constructor.
 * Subclasses supply getLayoutId and implement initViews and initData. onCreate calls both at its
 * end, in that order, once binding and viewModel are set.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseActivity<T extends ViewDataBinding, TT extends BaseViewModel> extends AppCompatActivity {
    public Class<TT> viewModelClass;
    public TT viewModel;
    public T binding;

    public BaseActivity(Class<TT> viewModel) {
        this.viewModelClass = viewModel;
    }

    public abstract void initViews();

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();//获取布局id
        // Sets the content and binds the views it attached instead of inflating a second copy.
        binding = DataBindingUtil.setContentView(this, layoutId);//通过id绑定布局
        binding.setLifecycleOwner(this);
        // A ViewModelProvider scoped to this activity returns the same instance across
        // configuration changes, so state in the view model survives rotation.
        viewModel = new ViewModelProvider(this).get(viewModelClass);//通过Class获取ViewModel
        initViews();//初始化视图
        initData();//初始化数据
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
