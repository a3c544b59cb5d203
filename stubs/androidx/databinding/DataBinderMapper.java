// Stands in for the androidx.databinding runtime's DataBinderMapper, which no registry here serves.
package androidx.databinding;

import android.view.View;

/**
 * Builds the binding of a layout: the app's generated mapper knows every binding layout.
 */
public abstract class DataBinderMapper {
    /** The binding for the layout rooted at view, or null if the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a layout whose roots are views (a merge layout), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId);

    /** The layout id for a root tag such as "layout/activity_main_0", or 0. */
    public abstract int getLayoutId(String tag);
}
