/*
 * Ends the fade-out of the main screen's menu panel: it keeps the screen binding and hides
 * optionView when the animation stops.
 */
package app.ui.main;

import android.view.View;

import app.ui.binding.MainBinding;

import com.almefen.editor.ui.main.MainActivityMVVM;

public class MenuFadeOutListener implements com.github.florent37.viewanimator.AnimationListener.Stop {
    public final MainBinding binding;

    /**
     * Keeps the binding passed in; the field is final and assigned only here.
     */
    public MenuFadeOutListener(final MainActivityMVVM mainActivityMVVM, final MainBinding binding) {
        this.binding = binding;
    }

    /** At the end of the fade-out the panel leaves the layout, so the menu button can open it again. */
    @Override
    public void onStop() {
        binding.optionView.setVisibility(View.GONE);
    }
}
