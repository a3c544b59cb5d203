/*
 * View model for the main screen; it adds nothing to BaseViewModel.
 */
package app.ui.main;

import app.ui.base.BaseViewModel;

public class MainViewModel extends BaseViewModel {}
