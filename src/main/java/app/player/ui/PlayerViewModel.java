package app.player.ui;

import app.ui.base.BaseViewModel;
import b.n.p;

/**
 * Two separate holders, nameData and pathData, created with each view model.
 */
public class PlayerViewModel extends BaseViewModel {
    public p<String> nameData = new p<>();
    public p<String> pathData = new p<>();
}
