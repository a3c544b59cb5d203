/*
 * Holds the screen's LiveData and the bound RecordService. RecorderFragment sets the service on
 * connect and clears it on unbind, and both actions here do nothing while it is null.
 * pauseRecording sets the controller's paused flag and PAUSE status together. stopAndSave clears
 * recordName through the service's own view-model link, then hands the mode and callback to the
 * controller's stopRecording.
 */
package app.player.marker;

import androidx.lifecycle.MutableLiveData;

import app.recorder.RecordStatus;
import app.recorder.SaveMode;
import app.ui.base.BaseViewModel;

import com.almefen.editor.service.RecordService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RecorderViewModel extends BaseViewModel {
    public RecordService recordService;

    public MutableLiveData<List<Integer>> amplitudes = new MutableLiveData<>();
    public MutableLiveData<String> elapsedTime = new MutableLiveData<>();
    public MutableLiveData<String> recordName = new MutableLiveData<>();
    public MutableLiveData<String> statusText = new MutableLiveData<>();
    /**
     * RecorderFragment observes this value, which resizes the record controls only while the
     * service is bound.
     */
    public MutableLiveData<RecordStatus> recordingState = new MutableLiveData<>();
    public MutableLiveData<Boolean> tooltipShown = new MutableLiveData<>();

    public final void pauseRecording() {
        if (recordService == null) return;
        RecordService recordService = this.recordService;
        recordService.controller.state.paused = true;
        recordService.controller.state.setStatus(RecordStatus.PAUSE);
    }

    public final void stopAndSave(SaveMode mode, Function1<? super Boolean, Unit> callback) {
        RecordService recordService = this.recordService;
        if (recordService != null) {
            RecorderViewModel viewModel = recordService.viewModel;
            if (viewModel != null) viewModel.recordName.postValue("");
            recordService.controller.stopRecording(mode, callback);
        }
    }
}
