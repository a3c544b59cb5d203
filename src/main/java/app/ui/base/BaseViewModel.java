/*
 * Empty common base type for the view models that the base activity and fragment create by class.
 */
package app.ui.base;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {

}
