package app.ui.base;

import b.n.x;

/**
 * Common supertype for view models created by BaseActivity and BaseFragment.
 */
public abstract class BaseViewModel extends x {

}
