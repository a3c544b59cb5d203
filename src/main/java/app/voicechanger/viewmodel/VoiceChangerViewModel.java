/*
 * Exposes a title and a message as observable LiveData for the voice changer screen, on top of the
 * shared BaseViewModel.
 */
package app.voicechanger.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;

public class VoiceChangerViewModel extends BaseViewModel {

    public MutableLiveData<String> title = new MutableLiveData<>();
    public MutableLiveData<String> message = new MutableLiveData<>();

}
