/*
 * Declares an empty view model for the search screen, adding nothing to BaseViewModel.
 */
package app.search;

import app.ui.base.BaseViewModel;

public class SearchViewModel extends BaseViewModel { }
