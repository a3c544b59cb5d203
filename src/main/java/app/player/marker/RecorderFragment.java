/*
 * Drives the recording screen. It binds to RecordService, mirrors the service's status into
 * RecorderViewModel LiveData, animates the record controls between idle and active sizes, and
 * turns a RECORD_AUDIO grant into starting, pausing or resuming a take. serviceBound, set by the
 * ServiceConnection, gates both the state observer and setupSaveDialog; setupSaveDialog defers
 * through pendingSave until onServiceConnected replays it. A save goes from saveDialog to
 * saveRecordingFile and then to stopAndSave with ServiceUnbindCallback, followed by a rename, an
 * optional tag row, and a FileVoiceLoader on the executor. Leaving the view calls
 * unbindRecordService with startService true, which turns an ongoing take into a started service.
 */
package app.player.marker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.common.ClickDebouncer;
import app.common.PermissionHelper;
import app.notification.RecordingListener;
import app.prefs.SettingsStore;
import app.recorder.RecordStatus;
import app.recorder.SaveMode;
import app.storage.NoSpaceErrorDialogTask;
import app.storage.NoSpaceRecoveryTask;
import app.storage.RemoteFetchTask;
import app.ui.base.BaseDialog;
import app.ui.base.BaseFragment;
import app.ui.binding.RecorderBinding;
import app.ui.dialog.ConfirmCancelDialog;
import app.ui.dialog.ConfirmSaveDialog;
import app.ui.dialog.PermissionDeniedDialog;
import app.ui.dialog.PermissionDialog;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import b.v.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

import com.musjoy.voice.changer.R;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
import com.almefen.editor.room.TagFileModel;
import com.almefen.editor.service.RecordService;
import com.almefen.editor.ui.main.MainActivityMVVM;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class RecorderFragment extends BaseFragment<RecorderBinding, RecorderViewModel> implements PlaybackMarker, PermissionHelper.PermissionCallback, RecordingListener {

    public FrameLayout adContainer;
    public PermissionDialog permissionDialog;
    public ConfirmCancelDialog tipsDialog;
    public ConfirmSaveDialog saveDialog;
    /**
     * True from onServiceConnected until the next unbind or disconnect. The recordingState
     * observer and setupSaveDialog both check it.
     */
    public boolean serviceBound;
    
    /**
     * Set when a save is requested while unbound. onServiceConnected consumes it once, and only
     * when the bound service is not at STOP.
     */
    public boolean pendingSave;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recorder;
    }

    @Override
    public void initViews() {
        // The three dialogs are built once here. setupSaveDialog, onDenied and saveRecordingFile
        // null-check them, so before initViews those calls skip any dialog work.
        tipsDialog = new ConfirmCancelDialog(getActivity());
        tipsDialog.createDialog();
        saveDialog = new ConfirmSaveDialog(getActivity());
        saveDialog.createDialog();
        permissionDialog = new PermissionDialog(getActivity());
        permissionDialog.createDialog();
    }

    /**
     * Static bridge used by FileVoiceLoader on the main thread before it posts the loaded voice.
     */
    public static boolean isActivityAliveFor(RecorderFragment fragment) {
        return fragment.isActivityAlive();
    }

    /**
     * Static bridge used by RecorderDismissCallback; it forwards to the instance method.
     */
    public static void unbindRecordServiceFor(RecorderFragment fragment, Activity activity, boolean startService) {
        fragment.unbindRecordService(activity, startService);
    }

    public RecorderFragment() {
        super(RecorderViewModel.class);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBound = true;
            RecordService recordService = ((RecordService.LocalBinder) service).getService();
            // The fragment becomes the service's RecordingListener. unbindRecordService clears
            // this field again.
            recordService.listener = RecorderFragment.this;
            RecorderViewModel viewModel = RecorderFragment.this.viewModel;
            if (viewModel != null) {
                // Links the view model and the service in both directions. Both links are cut in
                // unbindRecordService.
                viewModel.recordService = recordService;
                recordService.setViewModel(viewModel);
            }
            if (viewModel != null) {
                // The stored "tooltip" preference, false when absent, is mirrored into LiveData on
                // each connect.
                boolean tooltipShown = SettingsStore.getInstance().prefs.getBoolean("tooltip", false);
                viewModel.tooltipShown.postValue(tooltipShown);
            }
            // A take in progress is restored into LiveData as its state and name, and at PAUSE
            // also as the elapsed clock built from recordedDuration. An idle service instead has a
            // fresh record file prepared.
            if (recordService.getStatus() != RecordStatus.STOP) {
                if (viewModel != null) {
                    if (viewModel.recordService.getStatus() == RecordStatus.STOP) viewModel.recordingState.postValue(RecordStatus.STOP);
                    else if (viewModel.recordService.getStatus() == RecordStatus.RECORDING) {
                        viewModel.recordingState.postValue(RecordStatus.RECORDING);
                        viewModel.recordName.postValue(viewModel.recordService.serviceState.recordName);
                    } else if (viewModel.recordService.getStatus() == RecordStatus.PAUSE) {
                        viewModel.recordingState.postValue(RecordStatus.PAUSE);
                        viewModel.recordName.postValue(viewModel.recordService.serviceState.recordName);
                        viewModel.elapsedTime.postValue(SharedHelpers.recordingClock(viewModel.recordService.controller.state.recordedDuration));
                    }
                }
                // A save requested before the service was bound runs now
                if (pendingSave) {
                    setupSaveDialog();
                    pendingSave = false;
                }
            } else recordService.createRecordFile();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared here. The view model keeps its service reference until
            // unbindRecordService runs.
            serviceBound = false;
        }
    };

    @Override
    public void initData() {
        // Everything below needs the inflated binding, so without it initData does nothing.
        if (binding == null) return;
        if (adContainer == null) {
            adContainer = binding.adContainer;
        }
        // Endless up-and-down bobbing of the path text
        com.github.florent37.viewanimator.AnimationBuilder animation = com.github.florent37.viewanimator.ViewAnimator.animate(binding.pathText);
        animation.property("translationY", -12.0F, 12.0F);
        com.github.florent37.viewanimator.ViewAnimator animator = animation.viewAnimator;
        // Each sweep from -12 to 12 pixels takes 600 ms. REVERSE with INFINITE makes the text
        // travel back and repeat without end.
        animator.duration = 600L;
        animator.repeatCount = ValueAnimator.INFINITE;
        animator.repeatMode = ValueAnimator.REVERSE;
        animation.start();
        RecorderBinding binding = this.binding;
        binding.setFragment(this);
        RecorderViewModel viewModel = this.viewModel;
        binding.setViewModel(viewModel);
        // The remaining-text label starts empty on each initData.
        binding.remainingText.setText("");

        viewModel.recordingState.observe(this, new Observer<RecordStatus>() {
            @Override
            public void onChanged(RecordStatus recordState) {
                // While unbound, state changes do not resize the controls. The not-running branch
                // below and unbindRecordService draw STOP themselves.
                if (serviceBound) animateStateTransition(recordState, true, null);
            }
        });

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A running RecordService means a take outlived the previous view. The fragment binds
            // to it and lets onServiceConnected restore the state. Otherwise the page is set up
            // idle.
            if (SharedHelpers.isServiceRunning(activity, RecordService.class)) {
                bindRecordService(activity);
            } else {
                // setValue reaches the observer at once, but serviceBound is still false, so the
                // STOP layout is applied directly and without animation.
                viewModel.recordingState.setValue(RecordStatus.STOP);
                animateStateTransition(RecordStatus.STOP, false, null);

                Function0<Unit> onBack = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (activity instanceof MainActivityMVVM) {
                            ((MainActivityMVVM) activity).switchToSecondPage();
                        }
                        return null;
                    }
                };

                // Both preferences must be non-empty to start RemoteFetchTask. Both are then
                // cleared, so a later initData does not fetch again. If either is empty, neither
                // is cleared.
                String filePath = SettingsStore.getInstance().prefs.getString("pathfilecache", "");
                String fileConfig = SettingsStore.getInstance().prefs.getString("recordConfig", "");
                if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileConfig)) {
                    RemoteFetchTask fetchTask = new RemoteFetchTask(filePath, fileConfig, activity, onBack);
                    d.a.a.c.AppThreads.executor.execute(fetchTask);
                    SettingsStore.getInstance().prefs.edit().putString("pathfilecache", "").apply();
                    SettingsStore.getInstance().prefs.edit().putString("recordConfig", "").apply();
                }
                Function0<Unit> onRecoveryBack = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (activity instanceof MainActivityMVVM) {
                            ((MainActivityMVVM) activity).switchToSecondPage();
                        }
                        return null;
                    }
                };

                // Posted each time initData finds no service running. Its back action switches a
                // MainActivityMVVM host to its second page.
                activity.runOnUiThread(new NoSpaceRecoveryTask(activity, onRecoveryBack));
            }
        }
    }

    /**
     * Used by initData and by onGranted when no service is attached yet.
     */
    public final void bindRecordService(Activity activity) {
        // Bind, then drop the started state so the service lives only while bound
        activity.bindService(new Intent(activity, RecordService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        // BIND_AUTO_CREATE keeps the service alive for as long as this connection stays bound, so
        // stopService only removes any started state.
        activity.stopService(new Intent(activity, RecordService.class));
    }

    /**
     * While bound, it pauses the take, shows saveDialog prefilled with the current record name
     * (null if any link in the chain is missing), and wires onSaved to saveRecordingFile. While
     * unbound, it only sets pendingSave.
     */
    public void setupSaveDialog() {
        if (!serviceBound) {
            pendingSave = true;
            return;
        }
        if (saveDialog != null) {
            if (viewModel != null) viewModel.pauseRecording();
            saveDialog.showWithText(viewModel != null && viewModel.recordService != null && viewModel.recordService.serviceState != null ? viewModel.recordService.serviceState.recordName : null);
        }
        // This has the same effect as SaveTagCallback: the chosen tag and name go to
        // saveRecordingFile.
        Function2<Tag, String, Unit> onSavePath = new Function2<Tag, String, Unit>() {
            @Override
            public Unit invoke(Tag tag, String path) {
                saveRecordingFile(RecorderFragment.this, path, tag);
                return null;
            }
        };
        if (saveDialog != null) {
            saveDialog.onSaved = onSavePath;
        }
    }

    /**
     * Reports tv_error when there is no source path. It proceeds when Intrinsics.areEqual(src, dst) holds or the
     * target does not exist yet; otherwise it reports tv_exists.
     */
    public static void saveRecordingFile(RecorderFragment fragment, String path, Tag tag) {
        RecorderViewModel viewModel = fragment.viewModel;
        // The source path is the controller's current filePath. It is null when the view model or
        // its service is absent, and that case reports tv_error.
        String sourcePath = viewModel == null
                ? null
                : (viewModel.recordService == null
                        ? null
                        : viewModel.recordService.controller.state.filePath);
        int messageRes;
        if (sourcePath == null || sourcePath.length() == 0) {
            messageRes = R.string.tv_error;
        } else {
            File src = new File(sourcePath);
            // The target combines the chosen name with the source's extension. For example, a
            // source a.m4a gives recordingFile(path, "m4a").
            File dst = SharedHelpers.recordingFile(path, FilesKt.getExtension(src));
            // File equality compares paths. Saving under the file's current name therefore counts
            // as no clash.
            if (Intrinsics.areEqual(src, dst) || !dst.exists()) {
                BaseDialog saveDialog = fragment.saveDialog;
                if (saveDialog != null) {
                    saveDialog.dismissDialog();
                }
                RecorderBinding binding = fragment.binding;
                if (binding != null) {
                    binding.recordView.a();
                }
                RecorderViewModel runViewModel = fragment.viewModel;
                if (runViewModel != null) {
                    // The take stops with SAVE. ServiceUnbindCallback later unbinds with
                    // startService false, returning the page to STOP.
                    runViewModel.stopAndSave(SaveMode.SAVE, new ServiceUnbindCallback(fragment));
                }
                File savedFile = new File(sourcePath);
                // The file is renamed only when the chosen name differs from the current file
                // name.
                if (!savedFile.getName().equals(path)) {
                    String renamed = SharedHelpers.rename(savedFile, path);
                    // A null or empty rename result keeps savedFile at sourcePath, so the tag row
                    // and the loader still receive a path.
                    if (!(renamed == null || renamed.length() == 0)) {
                        savedFile = new File(renamed);
                    }
                }
                // Tags matching the id of SharedHelpers.noTag() get no TagFileModel row. Others are linked by the
                // file's lastModified time.
                if (tag.getId() != SharedHelpers.noTag().getId()) {
                    TagFileModel tagFile = new TagFileModel(tag.getId(), savedFile.lastModified());
                    Room.getRoom().insert(new TagFileModel[]{tagFile}, null);
                }
                // Loads the saved file in the background; FileVoiceLoader posts it as an ADD on
                // the main thread.
                FileVoiceLoader loader = new FileVoiceLoader(fragment, savedFile);
                d.a.a.c.AppThreads.executor.execute(loader);
                return;
            }
            // The target exists and is a different file. The dialog is not dismissed on this path,
            // so another name can be entered.
            messageRes = R.string.tv_exists;
        }
        // Both failure cases end with a toast; the success path returns before reaching it.
        SharedHelpers.showToast(messageRes);
    }

    /**
     * With saved true, it posts NoSpaceRecoveryTask with a back action to the second page. With
     * saved false, it posts NoSpaceErrorDialogTask. Both run on the UI thread and are skipped when
     * there is no activity.
     */
    public void showNoSpaceNotice(boolean saved) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (saved) {
                Function0<Unit> onBack = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (activity instanceof MainActivityMVVM) {
                            ((MainActivityMVVM) activity).switchToSecondPage();
                        }
                        return null;
                    }
                };

                activity.runOnUiThread(new NoSpaceRecoveryTask(activity, onBack));
            } else {
                activity.runOnUiThread(new NoSpaceErrorDialogTask(activity));
            }
        }
    }

    /**
     * STOP sets bt_record to _90sdp and iv_ripper to _140sdp and shows the status bar. RECORDING
     * or PAUSE sets them to _60sdp and _85sdp and hides the status bar. Other values, null
     * included, change no constraints. onComplete is only reachable through the transition
     * listener, so it runs only when animated is true.
     */
    public final void animateStateTransition(RecordStatus recordState, boolean animated, Function0<Unit> onComplete) {
        if (binding == null) return;

        Resources resources = getResources();
        int recordButtonSizePx = resources.getDimensionPixelOffset(R.dimen._60sdp);
        int stopButtonSizePx = resources.getDimensionPixelOffset(R.dimen._90sdp);
        int recordRipperSizePx = resources.getDimensionPixelOffset(R.dimen._85sdp);
        int stopRipperSizePx = resources.getDimensionPixelOffset(R.dimen._140sdp);

        if (animated) {
            // A 500 ms set combines Fade with ChangeBounds, so the size change and the status
            // bar's show or hide animate together.
            TransitionSet base = new TransitionSet();
            base.setDuration(500);
            base.addTransition(new Fade());
            base.addTransition(new ChangeBounds());
            base.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    // onComplete is skipped once the activity is gone, finishing or destroyed.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    if (onComplete != null) onComplete.invoke();
                }

                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });

            // beginDelayedTransition captures the current layout of controlsLayout. It must run
            // before applyTo so the constraint change below is animated.
            TransitionManager.beginDelayedTransition(binding.controlsLayout, base);
        }

        ConstraintSet constraints = new ConstraintSet();
        if (recordState == RecordStatus.STOP) {
            SharedHelpers.show(binding.statusBarView);
            // Cloning copies every current constraint, so only the sizes of iv_ripper and
            // bt_record change.
            constraints.clone(binding.controlsLayout);
            constraints.constrainWidth(R.id.iv_ripper, stopRipperSizePx);
            constraints.constrainHeight(R.id.iv_ripper, stopRipperSizePx);
            constraints.constrainWidth(R.id.bt_record, stopButtonSizePx);
            constraints.constrainHeight(R.id.bt_record, stopButtonSizePx);
        } else if (recordState == RecordStatus.RECORDING || recordState == RecordStatus.PAUSE) {
            SharedHelpers.hide(binding.statusBarView);
            constraints.clone(binding.controlsLayout);
            constraints.constrainWidth(R.id.iv_ripper, recordRipperSizePx);
            constraints.constrainHeight(R.id.iv_ripper, recordRipperSizePx);
            constraints.constrainWidth(R.id.bt_record, recordButtonSizePx);
            constraints.constrainHeight(R.id.bt_record, recordButtonSizePx);
        } else {
            return;
        }
        constraints.applyTo(binding.controlsLayout);
    }

    /**
     * A grant that includes RECORD_AUDIO acts as a press of the record button. It stores
     * stateBtnRec, then binds if no service is attached; otherwise STOP flags the tooltip and
     * prepares a file, RECORDING pauses, and PAUSE resumes.
     */
    @Override
    public void onGranted(String... permissionArr) {
        if (permissionArr == null) return;
        if (!Arrays.asList(permissionArr).contains("android.permission.RECORD_AUDIO")) return;
        SettingsStore.getInstance().prefs.edit().putBoolean("stateBtnRec", true).apply();

        // The service reference is read from the view model, which unbindRecordService sets to
        // null. The binding is judged by that reference, not by serviceBound.
        RecordService boundService = viewModel == null ? null : viewModel.recordService;
        if (boundService == null) {
            Activity activity = this.getActivity();
            if (activity == null) return;
            bindRecordService(activity);
            return;
        }
        RecorderViewModel viewModel = this.viewModel;
        if (viewModel == null) return;
        if (viewModel.recordService.getStatus() == RecordStatus.STOP) {
            viewModel.tooltipShown.postValue(true);
            viewModel.recordService.createRecordFile();
        } else {
            if (viewModel.recordService.getStatus() == RecordStatus.RECORDING) {
                // The paused flag and the status are written together, the same pair that
                // pauseRecording sets.
                viewModel.recordService.controller.state.paused = true;
                viewModel.recordService.controller.state.setStatus(RecordStatus.PAUSE);
            } else {
                if (viewModel.recordService.getStatus() == RecordStatus.PAUSE) {
                    viewModel.recordService.controller.state.paused = false;
                    viewModel.recordService.controller.state.setStatus(RecordStatus.RECORDING);
                } else return;
            }
        }
    }

    /**
     * Only RECORD_AUDIO is handled, and only while the activity is alive. onGoToSettings requests
     * RECORD_AUDIO again with code 821 for this fragment alone, and onCancel finishes the
     * activity.
     */
    @Override
    public void onRationale(String... permissionArr) {
        if (permissionArr == null) return;
        if (!Arrays.asList(permissionArr).contains("android.permission.RECORD_AUDIO")) return;
        if (!isActivityAlive()) return;
        FragmentActivity activity = this.getActivity();
        PermissionDeniedDialog deniedDialog = new PermissionDeniedDialog(activity);
        deniedDialog.createDialog();
        deniedDialog.onGoToSettings = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                PermissionHelper helper = PermissionHelper.instance;
                if (helper != null) {
                    // This is the same request code 821 that requestRecordPermission uses.
                    helper.requestPermissions(821, new ArrayList(Collections.singletonList(RecorderFragment.this)), "android.permission.RECORD_AUDIO");
                }
                return Unit.INSTANCE;
            }
        };
        deniedDialog.onCancel = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
        };
        deniedDialog.showDialog();
    }

    @Override
    public void onDenied(String... permissionArr) {
        if (permissionArr == null) return;
        if (!Arrays.asList(permissionArr).contains("android.permission.RECORD_AUDIO")) return;
        // Shows the PermissionDialog built in initViews. Before initViews it does nothing.
        if (permissionDialog != null) {
            permissionDialog.showDialog();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        Activity activity = getActivity();
        if (activity != null) {
            // Unbinding with startService true before super lets an active take keep running as a
            // started service after the view is gone.
            unbindRecordService(activity, true);
        }
        super.onDestroyView();
    }

    /**
     * Always detaches the service from the view model and fragment. STOP or PAUSE in
     * recordingState only unbinds. Any other value, null included, unbinds and, when startService
     * is true, first starts the service.
     */
    public final void unbindRecordService(Activity activity, boolean startService) {
        // A take that ends here (startService false) returns the page to idle, on the main thread as the
        // writer thread may report the end: the STOP the service posts arrives after serviceBound
        // is cleared, so the observer skips it.
        if (!startService) d.a.a.c.AppThreads.runOnMain(() -> animateStateTransition(RecordStatus.STOP, true, null));
        try {
            RecordStatus recordState = viewModel == null
                    ? null
                    : viewModel.recordingState == null
                            ? null
                            : viewModel.recordingState.getValue();
            // For example, leaving the page while paused takes this branch, which unbinds without
            // starting the service.
            if (recordState == RecordStatus.STOP || recordState == RecordStatus.PAUSE) {
                if (serviceBound) {
                    activity.unbindService(serviceConnection);
                    serviceBound = false;
                }
                RecorderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    if (viewModel.recordService != null) {
                        // From here on, the service holds neither this view model nor this
                        // fragment as its listener.
                        viewModel.recordService.viewModel = null;
                        viewModel.recordService.listener = null;
                    }
                    viewModel.recordService = null;
                }
            } else {
                RecorderViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    if (viewModel.recordService != null) {
                        viewModel.recordService.viewModel = null;
                        viewModel.recordService.listener = null;
                    }
                    viewModel.recordService = null;
                }
                // With no connection, there is neither a service to start nor a binding to
                // release.
                if (!serviceBound) return;
                // Still recording: keep the service running as a started service once unbound
                if (startService) {
                    Intent serviceIntent = new Intent(activity, RecordService.class);
                    // On Android O and later, a background start must go through
                    // startForegroundService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.startForegroundService(serviceIntent);
                    } else {
                        activity.startService(serviceIntent);
                    }
                }
                activity.unbindService(serviceConnection);
                serviceBound = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests RECORD_AUDIO with code 821, passing this fragment as the only callback.
     */
    public void requestRecordPermission(View view) {
        new ClickDebouncer(view);
        PermissionHelper helper = PermissionHelper.instance;
        helper.requestPermissions(821, Arrays.asList(new PermissionHelper.PermissionCallback[]{this}), "android.permission.RECORD_AUDIO");
    }
}
