package app.ui.main.mylist;

public class StartLoadRunnable implements Runnable {

    public final MyListFragment fragment;

    public StartLoadRunnable(final MyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LoadFilesTask loadTask = new LoadFilesTask(fragment.viewModel);
        d.a.a.c.AppThreads.executor.execute(loadTask);
        // Set when the load is queued, not when it finishes, so later onResume() calls skip loading.
        fragment.dataLoaded = true;
    }
}
