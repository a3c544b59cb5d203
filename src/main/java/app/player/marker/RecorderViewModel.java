package app.player.marker;

import b.n.p;

import app.recorder.RecordStatus;
import app.recorder.SaveMode;
import app.ui.base.BaseViewModel;

import com.almefen.editor.service.RecordService;

import java.util.List;

public class RecorderViewModel extends BaseViewModel {
    public RecordService recordService;

    public p<List<Integer>> amplitudes = new p<>();
    public p<String> elapsedTime = new p<>();
    public p<String> recordName = new p<>();
    public p<String> statusText = new p<>();
    public p<RecordStatus> recordingState = new p<>();
    public p<Boolean> tooltipShown = new p<>();

    /**
     * Sets the paused flag together with PAUSE. Does nothing without a bound service.
     */
    public final void pauseRecording() {
        if (recordService == null) return;
        RecordService recordService = this.recordService;
        recordService.recorder.state.paused = true;
        recordService.recorder.state.setStatus(RecordStatus.PAUSE);
    }

    /**
     * Clears the record name on the service's view model before saving. Without a service the
     * callback never runs, so the caller's unbind is skipped.
     */
    public final void stopAndSave(SaveMode mode, f.b.b_2<? super Boolean, f.a_2> callback) {
        RecordService recordService = this.recordService;
        if (recordService != null) {
            RecorderViewModel viewModel = recordService.viewModel;
            if (viewModel != null) viewModel.recordName.h("");
            recordService.recorder.save(mode, callback);
        }
    }
}
