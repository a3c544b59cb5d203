package app.voicechanger.viewmodel;

import b.n.p;

import app.ui.base.BaseViewModel;

/**
 * Title and message state for the screen; nothing here assigns them.
 */
public class VoiceChangerViewModel extends BaseViewModel {

    public p<String> title = new p<>();
    public p<String> message = new p<>();

}
