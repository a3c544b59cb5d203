package app.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import b.b.k.h_2;
import b.k.f_2;
import b.n.y;

/**
 * Each subclass supplies a layout and a view model class; onCreate wires both before the init
 * hooks run.
 */
public abstract class BaseActivity<T extends ViewDataBinding, TT extends BaseViewModel> extends h_2 {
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
        b.k.e_2 mDefaultComponent = f_2.b;
        setContentView(layoutId);
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Binds the views setContentView already attached instead of inflating a second copy.
        binding = f_2.b(mDefaultComponent, (ViewGroup) contentView, 0, layoutId);//通过id绑定布局
        binding.o(this);
        // The view model must exist before initViews and initData, which may use it.
        viewModel = new y(this).a(viewModelClass);//通过Class获取ViewModel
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
