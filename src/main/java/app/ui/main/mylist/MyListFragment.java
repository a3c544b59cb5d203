/*
 * Shows the saved voice files and carries out the per-row menu actions. initViews builds the
 * adapter and hooks up two observers: VoiceListObserver fills the list from the view model, and
 * VoiceEventObserver applies add and delete events. The first onResume schedules
 * StartLoadRunnable, which queues LoadFilesTask and sets dataLoaded. Each menu choice arrives in
 * invoke(), which opens a screen or a dialog or starts a background task. Dialog callbacks then
 * edit adapter rows, and updateEmptyState keeps the empty view, the ad container and the host's
 * button in step with the row count.
 */
package app.ui.main.mylist;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.SettingsStore;
import app.ui.binding.RecyclerLoadingBinding;
import app.ui.base.BaseFragment;
import app.ui.dialog.ConfirmDeleteDialog;
import app.ui.dialog.RenameVoiceDialog;
import app.ui.dialog.RetagVoiceDialog;
import app.voice.list.menu.MenuAction;
import app.voice.list.menu.VoiceListAdapter;
import app.voicechange.VoiceChangeLiveData;

import b.v.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.ui.garsatec.GarsaTecActivity;
import com.almefen.editor.ui.main.MainActivityMVVM;
import com.almefen.editor.ui.play.PlayerActivity;
import com.almefen.editor.ui.voicechanger.VoiceChangerActivityMVVM;

import java.net.URLConnection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Lists saved voice files; invoke() is the adapter callback that gets the file, the menu action and the
 * row position.
 */
public class MyListFragment extends BaseFragment<RecyclerLoadingBinding, MyListViewModel> implements Function3<FileVoice, MenuAction, Integer, Unit> {
    /**
     * Set in initViews and null until then; updateEmptyState and the rename and tag callbacks
     * check it for null.
     */
    public VoiceListAdapter adapter;
    /**
     * Main-looper handler, used only to delay the first load.
     */
    public Handler uiHandler;
    /**
     * Becomes true once StartLoadRunnable has queued the first load; it blocks repeat loads and
     * gates VoiceEventObserver.
     */
    public boolean dataLoaded;
    public FrameLayout emptyLayout;

    public MyListFragment() {
        super(MyListViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mylist;
    }

    @Override
    public void onResume() {
        // load the file list once, shortly after the first resume
        if (!dataLoaded) {
            // uiHandler comes from initViews, so initViews must have run before this resume.
            uiHandler.postDelayed(new StartLoadRunnable(this), 500L);
        }
        super.onResume();
    }

    @Override
    public void initViews() {
        uiHandler = new Handler(Looper.getMainLooper());
        // Bobs the create text between -5 and +5 px of vertical offset, 300 ms per pass, reversing
        // forever.
        com.github.florent37.viewanimator.AnimationBuilder animation = com.github.florent37.viewanimator.ViewAnimator.animate(this.binding.createText);
        animation.property("translationY", -5.0f, 5.0f);
        animation.viewAnimator.repeatMode = ValueAnimator.REVERSE;
        animation.viewAnimator.repeatCount = ValueAnimator.INFINITE;
        animation.viewAnimator.duration = 300;
        animation.start();
        // Tapping the text sends the host activity to its first page.
        this.binding.createText.setOnClickListener(new ShowMenuClickListener(this));
        final RecyclerView recyclerView = this.binding.recyclerView;
        this.adapter = new VoiceListAdapter(getActivity(), getParentFragmentManager(), recyclerView);
        // The adapter reports menu actions back through invoke().
        this.adapter.callback = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // Both observers are tied to the fragment's lifecycle; files replaces the whole list,
        // while VoiceChangeLiveData delivers single add or delete events.
        this.viewModel.files.observe(this, new VoiceListObserver(this));
        VoiceChangeLiveData.instance.observe(this, new VoiceEventObserver(this));
    }

    @Override
    public void initData() {
        // Resets the stored countshowopenaudio value to 0 each time initData runs.
        SettingsStore.getInstance().prefs
                .edit()
                .putInt("countshowopenaudio", 0)
                .apply();
        if (this.emptyLayout == null) {
            this.emptyLayout = this.binding.adContainer;
        }
    }

    @Override
    public Unit invoke(FileVoice voice, MenuAction menuAction, Integer position) {
        // A file that is gone from disk is dropped from the list, and the chosen action is not
        // run, whatever it was.
        if (!voice.getFile().exists()) {
            SharedHelpers.showToast(R.string.tv_file_notexist);
            if (Intrinsics.areEqual(adapter.removeVoice(voice), Boolean.TRUE)) {
                updateEmptyState();
            }
        } else {
            // Dispatch is by MenuAction constant.
            switch (menuAction) {
                case ALL_ITEM_CLICK:
                    // play
                    if (this.getActivity() == null) {
                        // Without an attached activity nothing is started; the other
                        // screen-opening cases use the same early return.
                        return Unit.INSTANCE;
                    }
                    PlayerActivity.start(this.getActivity(), voice);
                    break;
                case VOICE_CHANGER:
                    // open in the voice changer
                    if (this.getActivity() == null) {
                        return Unit.INSTANCE;
                    }
                    VoiceChangerActivityMVVM.openEffectsScreen(this.getActivity(), voice);
                    break;
                case PLAY:
                    // Same as ALL_ITEM_CLICK, opening the player.
                    if (this.getActivity() == null) {
                        return Unit.INSTANCE;
                    }
                    PlayerActivity.start(this.getActivity(), voice);
                    break;
                // The file must be smaller than FileVoiceKt.getMaxSize(). On API 23+ without the
                // write-settings permission, only the settings screen opens, and the user has to
                // choose RING again after granting it.
                case RING:
                    // set as ringtone, needs the write-settings permission
                    if (voice.getFile().length() < FileVoiceKt.getMaxSize()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(MyApp.instance.getApplicationContext())) {
                            SharedHelpers.openWriteSettings(MyApp.instance);
                        } else {
                            ScanFileRunnable scanTask = new ScanFileRunnable(this, voice);
                            // The ringtone is set on the AppThreads executor, off the UI thread.
                            d.a.a.c.AppThreads.executor.execute(scanTask);
                        }
                    } else {
                        SharedHelpers.showToast(R.string.tv_max_size);
                    }
                    break;
                case TRIM:
                    // cut
                    if (this.getActivity() == null) {
                        return Unit.INSTANCE;
                    }
                    GarsaTecActivity.start(this.getActivity(), voice.getFile().getPath());
                    break;
                // The callback keeps the row position so that after a rename it can replace that
                // row in the adapter.
                case RENAME:
                    // rename
                    final RenameVoiceDialog renameDialog = new RenameVoiceDialog(this.getActivity());
                    renameDialog.createDialog();
                    renameDialog.onNameConfirmed = new RenameFileAction(this, voice, position);
                    renameDialog.showForVoice(voice);
                    break;
                case EDITTAG:
                    // change tag
                    RetagVoiceDialog retagDialog = new RetagVoiceDialog(this.getActivity());
                    retagDialog.createDialog();
                    // TagCheckFunction stores the chosen tag on the file's record and then redraws
                    // the row at position.
                    retagDialog.onTagSelected = new TagCheckFunction(this, voice, position);
                    retagDialog.showForVoice(voice);
                    break;
                case SHARE:
                    // share
                    if (this.getActivity() == null) {
                        return Unit.INSTANCE;
                    }
                    ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(this.getActivity());
                    // The file is shared through a content URI, with the MIME type guessed from
                    // the file name's extension.
                    shareBuilder.setStream(SharedHelpers.contentUri(voice.getFile(), MyApp.instance));
                    String type = URLConnection.guessContentTypeFromName(voice.getFile().getName());
                    shareBuilder.setType(type);
                    shareBuilder.startChooser();
                    break;
                case DELETE:
                    // delete after confirmation
                    ConfirmDeleteDialog deleteDialog = new ConfirmDeleteDialog(this.getActivity());
                    deleteDialog.createDialog();
                    // Nothing is deleted here; DeleteConfirmAction deletes the file and removes
                    // the row once the dialog reports a confirmation.
                    deleteDialog.callback = new DeleteConfirmAction(this, voice);
                    deleteDialog.setMessage(voice.getFile().getName());
                    break;
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Derives the visibility of three views from the adapter's row count, and a null adapter or
     * list counts as empty. Example: 0 rows makes emptyLayout VISIBLE and the ad container and
     * host button INVISIBLE; 4 rows makes emptyLayout GONE and both of the others VISIBLE.
     */
    public final void updateEmptyState() {
        List<FileVoice> list = null;
        if (adapter != null) {
            list = adapter.voices;
        }
        boolean listEmpty = list == null || list.isEmpty();
        int currentVisibility = listEmpty ? View.VISIBLE : View.GONE;
        boolean isEmpty = currentVisibility == View.VISIBLE;
        // INVISIBLE rather than GONE keeps the ad container's space in the layout.
        binding.adContainer.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        // The host's search button shows only while the list has rows.
        if (getActivity() instanceof MainActivityMVVM) {
            ((MainActivityMVVM) getActivity()).setButtonVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        }
        this.binding.emptyLayout.setVisibility(currentVisibility);
    }
}
