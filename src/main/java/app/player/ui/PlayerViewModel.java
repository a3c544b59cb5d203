/*
 * View model holding two MutableLiveData strings, nameData and pathData, both without a value
 * until one is set.
 */
package app.player.ui;

import app.ui.base.BaseViewModel;
import androidx.lifecycle.MutableLiveData;

public class PlayerViewModel extends BaseViewModel {
    public MutableLiveData<String> nameData = new MutableLiveData<>();
    public MutableLiveData<String> pathData = new MutableLiveData<>();
}
