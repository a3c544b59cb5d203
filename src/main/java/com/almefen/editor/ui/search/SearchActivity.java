/*
 * Filters a list of FileVoice received as JSON and runs the menu actions for each row. initData
 * decodes the list and builds a VoiceListAdapter with this activity as its callback. It also
 * subscribes to VoiceChangeLiveData so deleted voices leave the list. search() shows the full list
 * for an empty keyword; otherwise it hands filtering to SearchFilterTask on AppThreads.executor
 * with a fresh result list. invoke() marks a result and dispatches on the MenuAction. finish()
 * then returns the list with a create_file flag so the caller can refresh.
 */
package com.almefen.editor.ui.search;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import b.v.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseActivity;
import app.ui.dialog.ConfirmDeleteDialog;
import app.ui.dialog.RenameVoiceDialog;
import app.ui.dialog.RetagVoiceDialog;
import app.voicechange.VoiceChange;
import app.voicechange.VoiceChangeLiveData;
import app.voice.list.menu.MenuAction;
import app.voice.list.menu.VoiceListAdapter;
import app.search.ExportFileTask;
import app.search.FileVoiceListTypeToken;
import app.search.RenameFileTask;
import app.search.SearchBackClickListener;
import app.search.SearchViewModel;
import app.search.SearchCloseClickListener;
import app.search.SearchDeleteAction;
import app.search.SearchFilterTask;
import com.editor.app.ui.search.SearchTextWatcher;
import app.search.TagCheckTask;
import com.google.gson.Gson;
import app.ui.binding.SearchBindingBase;
import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.VoiceEffectsActivity;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.ui.garsatec.GarsaTecActivity;
import com.almefen.editor.ui.play.PlayerActivity;
import com.almefen.editor.ui.voicechanger.VoiceChangerActivityMVVM;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Search over a list of FileVoice passed as JSON in "data"; menu taps on rows arrive in invoke().
 */
public class SearchActivity extends BaseActivity<SearchBindingBase, SearchViewModel>
        implements Function3<FileVoice, MenuAction, Integer, Unit> {

    /**
     * Set by invoke() once the file is confirmed to exist. It makes finish() return the list.
     */
    public boolean hasResult;
    /**
     * Sent back as the create_file extra. Either this or hasResult makes finish() return a result.
     */
    public boolean createFile;
    /**
     * The full, unfiltered list. It is restored when the query is empty and is what finish()
     * serializes.
     */
    public List<FileVoice> voiceList;
    public VoiceListAdapter adapter;
    public SearchActivity() {
        super(SearchViewModel.class);
    }

    /**
     * TextUtils.isEmpty treats null and "" the same way: the not-found views are hidden and the
     * whole list is shown again.
     */
    public static void search(SearchActivity activity, String keyword) {

        if (TextUtils.isEmpty(keyword)) {
            if (activity.voiceList != null) {
                activity.binding.ivSearchNotFile.setVisibility(View.GONE);
                activity.binding.tvSearchNotFile.setVisibility(View.GONE);
                VoiceListAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.setVoices(activity.voiceList);
                }
            }
        } else {
            ArrayList<FileVoice> searchResultList = new ArrayList<>();
            // Filtering runs off the main thread. Each non-empty keyword gets its own new result
            // list.
            d.a.a.c.AppThreads.executor.execute(new SearchFilterTask(activity, keyword, searchResultList));
        }
    }

    @Override
    public void initData() {
        // A missing extra becomes the string "null", which Gson parses to null. Malformed JSON
        // throws and is caught. Both cases end at the empty-list check below.
        String data = String.valueOf(getIntent().getStringExtra("data"));
        Gson gson = new Gson();
        List<FileVoice> fileVoices;
        try {
            fileVoices = gson.fromJson(data, (new FileVoiceListTypeToken()).getType());
        } catch (Exception e) {
            fileVoices = null;
        }
        voiceList = fileVoices;
        if (voiceList == null || voiceList.isEmpty()) {
            // Both flags are still false here, so finish() sets no result. The toast still shows
            // because finish() does not end this method, and the return skips the setup.
            finish();
            SharedHelpers.showToast(R.string.tv_error);
            return;
        }
        // A missing binding closes the screen without a toast.
        if (binding == null) {
            finish();
            return;
        }
        binding.backButton.setOnClickListener(new SearchBackClickListener(this));
        binding.tvCreateVoice.setOnClickListener(new SearchCloseClickListener(this));
        binding.searchInput.requestFocus();

        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));

        VoiceListAdapter adapter = new VoiceListAdapter(this, getSupportFragmentManager(), binding.recyclerView);
        // Routes row menu actions to invoke().
        adapter.callback = this;
        this.adapter = adapter;

        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.binding.recyclerView.getContext()));
        this.binding.recyclerView.setHasFixedSize(true);
        this.binding.recyclerView.setAdapter(this.adapter);
        VoiceListAdapter adapter1 = this.adapter;
        if (adapter1 != null) {
            adapter1.setVoices(voiceList);
        }

        // The observer is bound to this activity's lifecycle, and onDestroy also removes it
        // explicitly.
        VoiceChangeLiveData.instance.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                VoiceChange voiceChange = (VoiceChange) o;
                // Only DELETE changes are handled; other change types are ignored.
                if (voiceChange != null && voiceChange.type == VoiceChangeLiveData.ChangeType.DELETE) {
                    // areEqual against TRUE treats a null result as "not removed". The empty state
                    // replaces the list when the removal succeeded and voiceList is empty.
                    if (Intrinsics.areEqual(SearchActivity.this.adapter.removeVoice(voiceChange.voice), Boolean.TRUE)) {
                        List<FileVoice> list = voiceList;
                        if (list != null && list.isEmpty()) {
                            showEmptyState();
                            return;
                        }
                    }
                    // Otherwise the query is cleared and the full list is shown again.
                    binding.searchInput.setText("");
                    List<FileVoice> list2 = voiceList;
                    if (list2 != null) {
                        VoiceListAdapter adapter1 = SearchActivity.this.adapter;
                        if (adapter1 != null) {
                            adapter1.setVoices(list2);
                        }
                    }
                }
            }
        });
    }

    /**
     * Swaps the list UI for the empty layout and hides the search input, so no further searching
     * is possible.
     */
    public final void showEmptyState() {
        binding.ivSearchNotFile.setVisibility(View.GONE);
        this.binding.tvSearchNotFile.setVisibility(View.GONE);
        this.binding.emptyLayout.setVisibility(View.VISIBLE);
        this.binding.searchInput.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        VoiceChangeLiveData.instance.removeObservers(this);
        super.onDestroy();
    }

    @Override
    public void initViews() {

    }

    /**
     * The back button and onBackPressed both come here, so every normal exit goes through the
     * result logic.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        // The list is sent back after a row action or "create", with RESULT_OK. Otherwise no
        // result is set and the caller sees a cancel.
        if (hasResult || createFile) {
            intent.putExtra("data", new Gson().toJson(voiceList));
            intent.putExtra("create_file", createFile);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public Unit invoke(FileVoice voice, MenuAction action, Integer position) {

        // A vanished file drops its row without setting hasResult. The empty state is shown
        // whenever removeVoice returns TRUE.
        if (!voice.getFile().exists()) {
            SharedHelpers.showToast(R.string.tv_file_notexist);
            if (Intrinsics.areEqual(adapter.removeVoice(voice), Boolean.TRUE)) {
                showEmptyState();
            }
            return Unit.INSTANCE;

        }

        // Any action on an existing file makes finish() return the list.
        this.hasResult = true;

        // One case per MenuAction constant.
        switch (action) {
            // A tap on the row itself behaves like PLAY.
            case ALL_ITEM_CLICK:
            case PLAY:
                PlayerActivity.start(this, voice);
                break;
            case VOICE_CHANGER: {
                VoiceChangerActivityMVVM.openEffectsScreen(this, voice);
                break;
            }
            case RING: {
                // Files at or above getMaxSize are refused with a toast.
                if(voice.getFile().length() >= FileVoiceKt.getMaxSize()) {
                    SharedHelpers.showToast(R.string.tv_max_size);
                } else {
                    boolean canWrite;
                    // Below API 23 (M) there is no runtime write-settings permission, so writing
                    // is assumed allowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        canWrite = Settings.System.canWrite(MyApp.instance.getApplicationContext());
                    } else {
                        canWrite = true;
                    }
                    if (!canWrite) {
                        // Only opens the system settings screen; nothing is exported on this tap.
                        SharedHelpers.openWriteSettings(MyApp.instance);
                    } else {
                        // The export runs on the shared executor, off the main thread.
                        d.a.a.c.AppThreads.executor.execute(new ExportFileTask(this, voice));
                    }
                }
                break;
            }
            case TRIM: {
                String filePath = voice.getFile().getPath();
                Intent intent = new Intent(this, GarsaTecActivity.class);
                intent.putExtra("path", filePath);
                // The editor is launched with NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            }
            case RENAME: {
                // Unboxes the row position; a null Integer would throw here.
                int item = position;
                RenameVoiceDialog renameDialog = new RenameVoiceDialog(this);
                renameDialog.createDialog();
                renameDialog.onNameConfirmed = new RenameFileTask(this, voice, item);
                renameDialog.showForVoice(voice);
                break;
            }
            case EDITTAG: {
                int item = position;
                RetagVoiceDialog retagDialog = new RetagVoiceDialog(this);
                retagDialog.createDialog();
                retagDialog.onTagSelected = new TagCheckTask(this, voice, item);
                retagDialog.showForVoice(voice);
                break;
            }
            case SHARE: {
                ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(this);
                shareBuilder.setStream(SharedHelpers.contentUri(voice.getFile(), MyApp.instance));
                // The MIME type is guessed from the file extension and may be null when the
                // extension is unknown.
                String type = URLConnection.guessContentTypeFromName(voice.getFile().getName());
                shareBuilder.setType(type);
                shareBuilder.startChooser();
                break;
            }
            case DELETE: {
                ConfirmDeleteDialog deleteDialog = new ConfirmDeleteDialog(this);
                deleteDialog.createDialog();
                // The deletion itself is left to SearchDeleteAction, and the file name becomes the
                // dialog's message.
                deleteDialog.callback = new SearchDeleteAction(this, voice);
                deleteDialog.setMessage(voice.getFile().getName());
                break;
            }
            // Any other action only leaves hasResult set.
            default:
                break;

        }
        return Unit.INSTANCE;
    }

}
