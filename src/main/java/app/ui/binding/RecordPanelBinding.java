/*
 * Keeps the recording panel in step with a recorder view model and hands the panel's three button
 * clicks to the fragment. Each LiveData change or setter call sets a bit in mDirtyFlags under the
 * object's lock and asks for a rebind. executeBindings later takes and clears all bits at once,
 * re-reads only the LiveData whose masks match, and updates only the views those values drive. The
 * five LiveData are observed under local field ids 0 to 4, which onFieldChange maps back to bits
 * 0x1 to 0x10. The three click listener objects are kept across binds and only have their fragment
 * reference swapped.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.common.ClickDebouncer;
import app.player.marker.PlaybackMarker;
import app.player.marker.RecordButtonVisibility;
import app.player.marker.RecorderFragment;
import app.player.marker.RecorderViewModel;
import app.player.marker.SaveDecisionCallback;
import app.player.marker.SaveTagCallback;
import app.notification.RecordServiceState;
import app.recorder.RecordStatus;
import app.textutil.TextHelper;
import app.ui.base.BaseDialog;
import app.ui.dialog.ConfirmCancelDialog;
import app.ui.dialog.ConfirmSaveDialog;

import com.audio.recorder.view.AudioRecordView;
import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.service.RecordService;

import java.util.List;

/**
 * Binds the recorder view model's five LiveData to the recording panel and wires the three buttons
 * to the fragment. Bits: 0x1 status, 0x2 elapsed time, 0x4 record name, 0x8 recording
 * state, 0x10 amplitudes, 0x40 fragment, 0x80 view model, 0x100 first bind.
 */
public class RecordPanelBinding extends RecorderBinding {

    /**
     * Maps the ids of two views that carry no binding tag to their slots, 14 and 15, in the array
     * that mapBindings fills; the other slots are located by mapBindings itself.
     */
    public static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.view_bottom, 14);
        sViewIds.put(R.id.card_ads, 15);
    }
    /**
     * Each of the three listeners is created on the first bind that has a fragment and then
     * reused, so later binds only replace its value field.
     */
    public SaveClickListener saveClickListener;
    public CancelClickListener cancelClickListener;
    public RecordClickListener recordClickListener;
    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Collects the panel's 16 views (slots 0 to 15) from the inflated root before the private
     * constructor sorts them out.
     */
    public RecordPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sViewIds));
    }

    private RecordPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per observed LiveData id 0 to 4, and the views
        // follow in the order the superclass constructor expects.
        super(bindingComponent, root, 5
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.airbnb.lottie.LottieAnimationView) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (com.audio.recorder.view.AudioRecordView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.view.View) bindings[14]
        );
        // Each bound view's tag is cleared once its reference has been taken from the array.
        this.appCompatImageView4.setTag(null);
        this.appCompatImageView5.setTag(null);
        this.backButton.setTag(null);
        this.controlsLayout.setTag(null);
        this.waveAnimation.setTag(null);
        this.micButton.setTag(null);
        this.recordView.setTag(null);
        this.durationText.setTag(null);
        this.remainingText.setTag(null);
        this.heardText.setTag(null);
        this.sumText.setTag(null);
        this.nameText.setTag(null);
        this.saveText.setTag(null);
        this.pathText.setTag(null);
        // Tagging the root with R.id.dataBinding lets the library find this binding again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        // Starting with only 0x100 means the first executeBindings matches every mask: it wires
        // the listeners and reads and registers all five LiveData.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings instead of running it here, so setFragment and
        // setViewModel calls made right after construction OR their bits into the same pending
        // pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including the 0x100 of the first bind, means executeBindings has work
        // left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setFragment(app.player.marker.PlaybackMarker Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // 0x40 is only in the listener mask 0x140, so a new fragment rewires the
            // buttons without re-reading any LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        // Only schedules a rebind; the buttons get their new listener target when executeBindings
        // runs, not here.
        super.requestRebind();
    }
    @Override
    public void setViewModel(app.player.marker.RecorderViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every LiveData mask (0x181 to 0x190), so a new view model re-reads and
            // re-registers all five.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * The library calls this when a LiveData registered under localFieldId 0 to 4 changes, and a
     * true result makes it request a rebind; any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelElapsedTime((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelRecordName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelRecordingState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelAmplitudes((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * All five handlers follow one pattern and differ only in the bit they set: status 0x1,
     * elapsed time 0x2, record name 0x4, recording state 0x8, amplitudes 0x10.
     */
    private boolean onChangeViewModelStatusText(androidx.lifecycle.MutableLiveData ViewModelStatusText, int fieldId) {
        // 0 stands for any property of the observed value
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelElapsedTime(androidx.lifecycle.MutableLiveData ViewModelElapsedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecordName(androidx.lifecycle.MutableLiveData ViewModelRecordName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecordingState(androidx.lifecycle.MutableLiveData ViewModelRecordingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAmplitudes(androidx.lifecycle.MutableLiveData ViewModelAmplitudes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        RecordStatus recording = RecordStatus.RECORDING;
        RecordStatus pause = RecordStatus.PAUSE;
        RecordStatus stop = RecordStatus.STOP;
        // The bits are copied and zeroed together under the lock, so a change that arrives while
        // the views are being updated sets fresh bits and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals once gives the whole pass one fragment and one view model,
        // even if a setter runs meanwhile.
        app.player.marker.PlaybackMarker fragment = this.fragment;
        app.player.marker.RecorderViewModel viewModel = this.viewModel;
        // 0x140 = fragment 0x40 | first bind 0x100.
        long listenerFlags = 0x140L & dirtyFlags;
        SaveClickListener saveListener;
        CancelClickListener cancelListener;
        RecordClickListener recordListener;
        // With no fragment the listeners stay null, and the buttons' click listeners
        // are cleared below.
        if (listenerFlags != 0 && fragment != null) {
            saveListener = this.saveClickListener;
            if (saveListener == null) {
                saveListener = new SaveClickListener();
                this.saveClickListener = saveListener;
            }
            saveListener.value = fragment;
            cancelListener = this.cancelClickListener;
            if (cancelListener == null) {
                cancelListener = new CancelClickListener();
                this.cancelClickListener = cancelListener;
            }
            cancelListener.value = fragment;
            recordListener = this.recordClickListener;
            if (recordListener == null) {
                recordListener = new RecordClickListener();
                this.recordClickListener = recordListener;
            }
            recordListener.value = fragment;
        } else {
            saveListener = null;
            cancelListener = null;
            recordListener = null;
        }

        java.lang.String viewModelStatusTextGet = null;
        java.lang.String viewModelElapsedTimeGet = null;
        java.lang.String viewModelRecordNameGet = null;
        RecordStatus viewModelRecordingStateGet = null;
        List viewModelAmplitudesGet = null;

        // 0x19f is the union of the five LiveData masks and skips all reading when none is dirty.
        // Each mask is the value's own bit plus 0x80 and 0x100, so a new view model or the first
        // bind re-reads every value.
        if ((dirtyFlags & 0x19fL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData viewModelStatusText = null;
                if (viewModel != null) {
                    viewModelStatusText = viewModel.statusText;
                }
                // Registering null when there is no view model drops the observer on the previous
                // LiveData, so a replaced view model stops causing rebinds.
                updateLiveDataRegistration(0, viewModelStatusText);
                if (viewModelStatusText != null) {
                    // The value stays null when there is no view model or the LiveData has never
                    // been set, and that null flows into the view code below.
                    viewModelStatusTextGet = (String) viewModelStatusText.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData viewModelElapsedTime = null;
                if (viewModel != null) {
                    viewModelElapsedTime = viewModel.elapsedTime;
                }
                updateLiveDataRegistration(1, viewModelElapsedTime);
                if (viewModelElapsedTime != null) {
                    viewModelElapsedTimeGet = (String) viewModelElapsedTime.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData viewModelRecordName = null;
                if (viewModel != null) {
                    viewModelRecordName = viewModel.recordName;
                }
                updateLiveDataRegistration(2, viewModelRecordName);
                if (viewModelRecordName != null) {
                    viewModelRecordNameGet = (String) viewModelRecordName.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData viewModelRecordingState = null;
                if (viewModel != null) {
                    viewModelRecordingState = viewModel.recordingState;
                }
                updateLiveDataRegistration(3, viewModelRecordingState);
                if (viewModelRecordingState != null) {
                    viewModelRecordingStateGet = (RecordStatus) viewModelRecordingState.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData viewModelAmplitudes = null;
                if (viewModel != null) {
                    viewModelAmplitudes = viewModel.amplitudes;
                }
                updateLiveDataRegistration(4, viewModelAmplitudes);
                if (viewModelAmplitudes != null) {
                    viewModelAmplitudesGet = (List) viewModelAmplitudes.getValue();
                }
            }
        }

        // Runs only when the fragment or first-bind bit is dirty, so passes caused by LiveData
        // alone never touch the click listeners.
        if (listenerFlags != 0) {
            this.appCompatImageView4.setOnClickListener(recordListener);
            this.appCompatImageView5.setOnClickListener(cancelListener);
            this.backButton.setOnClickListener(saveListener);
        }
        // Everything in this block depends on recordingState alone. A null state skips the views
        // handled inline here, while the RecordButtonVisibility calls still receive it.
        if ((dirtyFlags & 0x188L) != 0) {
            AppCompatImageView recordButton = this.appCompatImageView4;
            if (recordButton != null && viewModelRecordingStateGet != null) {
                // STOP and PAUSE both show the record icon and RECORDING shows the pause icon; any
                // other state leaves the current image.
                int icon = R.drawable.all_ic_recorder;
                if (viewModelRecordingStateGet != stop && viewModelRecordingStateGet != pause) {
                    if (viewModelRecordingStateGet == recording) {
                        icon = R.drawable.all_ic_record_pause;
                        recordButton.setImageResource(icon);
                    }
                } else {
                    recordButton.setImageResource(icon);
                }
            }
            RecordButtonVisibility.setVisibleForRecordState(this.appCompatImageView5, viewModelRecordingStateGet);
            RecordButtonVisibility.setVisibleForRecordState(this.backButton, viewModelRecordingStateGet);
            // The wave animation is VISIBLE only on STOP and INVISIBLE, keeping its layout space,
            // on PAUSE or RECORDING; the visibility checks avoid redundant setVisibility calls.
            View waveAnimation = this.waveAnimation;
            if (waveAnimation != null && viewModelRecordingStateGet != null) {
                if (viewModelRecordingStateGet == stop) {
                    if (waveAnimation.getVisibility() != View.VISIBLE) {
                        waveAnimation.setVisibility(View.VISIBLE);
                    }
                } else if (viewModelRecordingStateGet == pause
                        ? waveAnimation.getVisibility() != View.INVISIBLE
                        : viewModelRecordingStateGet == recording && waveAnimation.getVisibility() != View.INVISIBLE) {
                    waveAnimation.setVisibility(View.INVISIBLE);
                }
            }
            RecordButtonVisibility.setInvisibleForRecordState(this.micButton, viewModelRecordingStateGet);
            RecordButtonVisibility.setHiddenForRecordState(this.recordView, viewModelRecordingStateGet);
            RecordButtonVisibility.setVisibleForRecordState(this.durationText, viewModelRecordingStateGet);
            // remainingText is visible in colorPrimary while paused or recording, and on STOP it
            // is greyed, made INVISIBLE and emptied. On the first bind the elapsed-time block
            // further down runs after this one, so a non-empty value is written back into the
            // hidden view.
            AppCompatTextView timeText = this.remainingText;
            if (timeText != null && viewModelRecordingStateGet != null) {
                if (viewModelRecordingStateGet != stop) {
                    if (viewModelRecordingStateGet == pause || viewModelRecordingStateGet == recording) {
                        if (timeText.getVisibility() != View.VISIBLE) {
                            timeText.setVisibility(View.VISIBLE);
                        }
                        timeText.setTextColor(ContextCompat.getColor(MyApp.instance, R.color.colorPrimary));
                    }
                } else {
                    timeText.setTextColor(ContextCompat.getColor(MyApp.instance, android.R.color.tertiary_text_dark));
                    if (timeText.getVisibility() != View.INVISIBLE) {
                        timeText.setVisibility(View.INVISIBLE);
                    }
                    timeText.setText("");
                }
            }
            // The record-name view follows the same VISIBLE/INVISIBLE rule as remainingText but
            // keeps its text and color.
            View recordNameText = this.heardText;
            if (recordNameText != null && viewModelRecordingStateGet != null) {
                if (viewModelRecordingStateGet != stop) {
                    if ((viewModelRecordingStateGet == pause || viewModelRecordingStateGet == recording)
                            && recordNameText.getVisibility() != View.VISIBLE) {
                        recordNameText.setVisibility(View.VISIBLE);
                    }
                } else if (recordNameText.getVisibility() != View.INVISIBLE) {
                    recordNameText.setVisibility(View.INVISIBLE);
                }
            }
            RecordButtonVisibility.setHiddenForRecordState(this.sumText, viewModelRecordingStateGet);
            RecordButtonVisibility.setVisibleForRecordState(this.nameText, viewModelRecordingStateGet);
            RecordButtonVisibility.setHiddenForRecordState(this.saveText, viewModelRecordingStateGet);
            RecordButtonVisibility.setInvisibleForRecordState(this.pathText, viewModelRecordingStateGet);
        }
        // Only the first element of the amplitudes list is drawn per pass, and it must be an
        // Integer for the cast to succeed; a null or empty list draws nothing.
        if ((dirtyFlags & 0x190L) != 0) {
            AudioRecordView recordView = this.recordView;
            if (viewModelAmplitudesGet != null && !viewModelAmplitudesGet.isEmpty() && recordView != null) {
                int amplitude = (Integer) viewModelAmplitudesGet.get(0);
                // A height of zero means the view has not been laid out yet, so the sample is
                // dropped with a warning instead of being drawn.
                if (recordView.getHeight() == 0) {
                    Log.w(AudioRecordView.TAG, "You must call the update fun when the view is displayed");
                } else {
                    // Any exception from adding or redrawing is logged with its message and
                    // swallowed, so the bindings after this one still run; lastUpdateTime is set
                    // only when both calls succeed.
                    try {
                        recordView.addAmplitude(amplitude);
                        recordView.invalidate();
                        recordView.lastUpdateTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        Log.e(AudioRecordView.TAG, TextHelper.newBuilderWith("").append(e.getMessage()).toString());
                    }
                }
            }
        }
        // A null or empty elapsed time leaves the previous text in place.
        if ((dirtyFlags & 0x182L) != 0) {
            TextView timeText = this.remainingText;
            if (timeText != null && !TextUtils.isEmpty(viewModelElapsedTimeGet)) {
                timeText.setText(viewModelElapsedTimeGet);
            }
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Unlike the time and status texts, the record name goes through TextHelper.setText, so
            // null or empty values are not skipped here.
            TextHelper.setText(this.heardText, viewModelRecordNameGet);
        }
        // The status value is written to saveText, and, as with the elapsed time, an empty value
        // keeps whatever was shown before.
        if ((dirtyFlags & 0x181L) != 0) {
            TextView statusText = this.saveText;
            if (statusText != null && !TextUtils.isEmpty(viewModelStatusTextGet)) {
                statusText.setText(viewModelStatusTextGet);
            }
        }
    }
    // Listener Stub Implementations
    public static class RecordClickListener implements android.view.View.OnClickListener{
        /**
         * value must be a RecorderFragment for the cast to succeed; the click passes the clicked
         * view to that fragment's requestRecordPermission.
         */
        public app.player.marker.PlaybackMarker value;
        @Override
        public void onClick(android.view.View arg0) {
            ((RecorderFragment) this.value).requestRecordPermission(arg0);
        }
    }
    /**
     * On click it sets a new SaveDecisionCallback for the fragment on tipsDialog, then pauses the
     * recording before showing that dialog. With no tipsDialog, nothing follows the ClickDebouncer
     * construction; with no view model, the dialog is shown without pausing.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        public app.player.marker.PlaybackMarker value;
        @Override
        public void onClick(android.view.View arg0) {
            RecorderFragment fragment = (RecorderFragment) this.value;
            new ClickDebouncer(arg0);
            SaveDecisionCallback callback = new SaveDecisionCallback(fragment);
            ConfirmCancelDialog cancelDialog = fragment.tipsDialog;
            if (cancelDialog != null) {
                cancelDialog.callback = callback;
            }
            BaseDialog dialog = fragment.tipsDialog;
            if (dialog != null) {
                RecorderViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    viewModel.pauseRecording();
                }
                dialog.showDialog();
            }
        }
    }
    /**
     * On click it pauses the recording, prefills the save dialog with the current record name
     * taken from the view model's RecordService state, and then sets a SaveTagCallback as the
     * dialog's onSaved. Nothing is shown when saveDialog is null.
     */
    public static class SaveClickListener implements android.view.View.OnClickListener{
        public app.player.marker.PlaybackMarker value;
        @Override
        public void onClick(android.view.View arg0) {
            RecorderFragment fragment = (RecorderFragment) this.value;
            String fileName = null;
            new ClickDebouncer(arg0);
            ConfirmSaveDialog saveDialog = fragment.saveDialog;
            if (saveDialog != null) {
                RecorderViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    viewModel.pauseRecording();
                }
                RecorderViewModel currentViewModel = fragment.viewModel;
                if (currentViewModel != null) {
                    RecordService recordService = currentViewModel.recordService;
                    RecordServiceState currentRecord;
                    if (recordService == null) {
                        currentRecord = null;
                    } else {
                        currentRecord = recordService.serviceState;
                    }
                    if (currentRecord != null) {
                        fileName = currentRecord.recordName;
                    }
                }
                // With no service or no current record, fileName stays null and the name field
                // is left empty.
                saveDialog.showWithText(fileName);
            }
            // onSaved is assigned after showWithText returns, and every click installs a fresh
            // callback in place of the previous one.
            SaveTagCallback callback = new SaveTagCallback(fragment);
            ConfirmSaveDialog dialog = fragment.saveDialog;
            if (dialog != null) {
                dialog.onSaved = callback;
            }
        }
    }

}
