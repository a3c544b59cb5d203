package app.ui.main;

import android.view.View;

import app.ui.binding.MainBinding;

import com.almefen.editor.ui.main.MainActivityMVVM;

public class MainActivityRepositoryBinder implements com.github.florent37.viewanimator.AnimationListener.Stop {
    public final MainBinding repository;

    /**
     * Keeps the binding passed in; the field is final and assigned only here.
     */
    public MainActivityRepositoryBinder(final MainActivityMVVM mainActivityMVVM, final MainBinding repository) {
        this.repository = repository;
    }

    /** At the end of the fade-out the panel leaves the layout, so the menu button can open it again. */
    @Override
    public void onStop() {
        repository.optionView.setVisibility(View.GONE);
    }
}
