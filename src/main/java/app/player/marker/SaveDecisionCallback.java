/*
 * Acts on the answer to a discard-or-continue choice. With discard true, it clears the record view
 * and stops with NOT_SAVE, unbinding afterwards through RecorderDismissCallback. With discard
 * false, it resumes the take if a service is attached.
 */
package app.player.marker;

import app.recorder.RecordStatus;
import app.recorder.SaveMode;
import app.ui.binding.RecorderBinding;

import com.almefen.editor.service.RecordService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SaveDecisionCallback implements Function1<Boolean, Unit> {
    public final RecorderFragment fragment;

    public SaveDecisionCallback(RecorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Boolean discard) {
        if (discard) {
            RecorderBinding binding = fragment.binding;
            if (binding != null) {
                binding.recordView.a();
            }
            fragment.viewModel.stopAndSave(SaveMode.NOT_SAVE, new RecorderDismissCallback(this));
        } else {
            RecordService service = fragment.viewModel.recordService;
            if (service != null) {
                // Resuming writes the same flag-and-status pair that pauseRecording sets, with the
                // values reversed.
                service.controller.state.paused = false;
                service.controller.state.setStatus(RecordStatus.RECORDING);
            }
        }
        return Unit.INSTANCE;
    }
}
