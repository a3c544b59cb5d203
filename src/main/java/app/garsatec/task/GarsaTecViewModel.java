/*
 * Adds no members to BaseViewModel and only gives it its own type name.
 */
package app.garsatec.task;

import app.ui.base.BaseViewModel;

public class GarsaTecViewModel extends BaseViewModel {

}
