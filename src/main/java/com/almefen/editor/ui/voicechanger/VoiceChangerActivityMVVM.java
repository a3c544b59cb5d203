/*
 * Screen that applies a chosen voice effect to one recording, previews the result and saves it to
 * the recordings folder. The recording arrives as JSON in the data intent extra, built by
 * openEffectsScreen. initViews starts FMOD, builds a non-cancelable progress dialog and closes the
 * screen for a missing or oversized file. Picking an effect in the grid releases the player and
 * runs SaveVoiceTask on a background executor, which writes into a temporary path; loadPlayer,
 * also reachable through reloadFile, dismisses the dialog and plays a given file. Saving copies
 * the temporary file to its final name, tags it, announces it through VoiceChangeLiveData and
 * opens the player screen.
 */
package com.almefen.editor.ui.voicechanger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import b.v.SharedHelpers;

import com.google.gson.Gson;

import app.common.AudioPlayer;
import app.common.ClickDebouncer;
import app.prefs.SettingsStore;
import app.textutil.TextHelper;
import app.ui.base.BaseActivity;
import app.ui.binding.EffectGridBinding;
import app.ui.dialog.ConfirmSaveDialog;
import app.voicechange.VoiceChangeLiveData;
import app.voicechanger.adapter.EffectAdapter;
import app.voicechanger.viewmodel.EffectItem;
import app.voicechanger.viewmodel.SaveVoiceTask;
import app.voicechanger.viewmodel.VoiceChangerViewModel;

import com.obrinex.voicerecorder.audiorecorder.recorder.voice.VoicerUtil;
import com.musjoy.voice.changer.R;
import com.almefen.editor.VoiceEffectsActivity;
import com.almefen.editor.readfile.FileVoice;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.room.Room;
import com.almefen.editor.room.Tag;
import com.almefen.editor.room.TagFileModel;
import com.almefen.editor.ui.play.PlayerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.fmod.FMOD;

import kotlin.Unit;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class VoiceChangerActivityMVVM extends BaseActivity<EffectGridBinding, VoiceChangerViewModel> {

    /**
     * Shown while an effect is processed and dismissed at the start of loadPlayer;
     * setCancelable(false) keeps the user from closing it.
     */
    public Dialog progressDialog;
    public FileVoice voiceFile;
    public VoicerUtil voiceUtil;
    public AudioPlayer voicePlayer;
    /**
     * Save is refused while this is 0, and applyEffect resets it to 0 before each new effect.
     */
    public int effectApplied = 0;

    public final void loadPlayer(File audioFile) {
         // Dismissed first, so the dialog also closes when the file turns out to be missing and
         // the screen finishes.
         progressDialog.dismiss();
        if (voicePlayer != null)
            voicePlayer.release();
        if (binding != null && audioFile.exists()) {
                binding.tvDurationSum.setText(SharedHelpers.durationText(audioFile));
                voicePlayer = new AudioPlayer(audioFile);
                voicePlayer.prepare();
                // These callbacks only swap the play/pause icon: the ready and start callbacks
                // show the pause icon, while completion and pause show the play icon.
                voicePlayer.onReadyCallback = (new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        binding.btPlayAndPause.setImageResource(R.drawable.all_ic_record_pause);
                        return Unit.INSTANCE;
                    }
                });
                voicePlayer.onCompletionCallback = (new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (binding != null) {
                            binding.btPlayAndPause.setImageResource(R.drawable.all_ic_play);
                        }
                        return Unit.INSTANCE;
                    }
                });
                voicePlayer.onPauseCallback = (new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (binding != null) {
                            binding.btPlayAndPause.setImageResource(R.drawable.all_ic_play);
                        }
                        return Unit.INSTANCE;
                    }
                });
                voicePlayer.onStartCallback = (new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (binding != null) {
                            binding.btPlayAndPause.setImageResource(R.drawable.all_ic_record_pause);
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Each progress tick passes position and duration on to updateProgress; the
                // fromUser flag is dropped.
                voicePlayer.progressListener = (new Function3<Long, Long, Boolean, Unit>() {
                    @Override
                    public Unit invoke(Long pos, Long dur, Boolean fromUser) {
                        updateProgress(pos, dur);
                        return Unit.INSTANCE;
                    }
                });
                voicePlayer.togglePlayback();
        } else {
                // A missing file or binding ends the screen with an error toast instead of leaving
                // an empty player.
                SharedHelpers.showToast(R.string.tv_error);
                finish();
        }
    }

    public final void updateProgress(long pos, long dur) {
        // A zero duration is treated as an unreadable file: the player is released and the screen
        // closes, which also avoids dividing by zero below.
        if (dur == 0) {
            voicePlayer.release();
            SharedHelpers.showToast(R.string.tv_error);
            finish();
        } else {
            binding.tvDurationHeard.setText(SharedHelpers.playerClock(pos));
            // The division is done on longs, so the percent is truncated before it becomes a
            // float: pos 1500 and dur 6000 give 25. Results above 100 are clamped to 100.
            float percent = ((100 * pos) / dur);
            binding.seekbar.setProgress((int) (percent > 100 ? 100 : percent));
        }
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_changer;
    }

    public VoiceChangerActivityMVVM() {
        super(VoiceChangerViewModel.class);
    }

    @Override
    public void onDestroy() {
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        // Pairs with FMOD.init in initViews, and the player is released first so it is no longer
        // playing when FMOD shuts down.
        FMOD.close();
        super.onDestroy();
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
    public void initViews() {
        FMOD.init(this);
        String message = getString(R.string.tv_create_voice_changer);
        // The dialog is built before the file checks, so progressDialog is set even when the
        // screen finishes early.
        View view = LayoutInflater.from(this).inflate(R.layout.progress_dialog, null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // The dialog fills the width, takes its content's height and has a transparent window
        // background, so only the inflated layout is drawn.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog = dialog;
         ((AppCompatTextView) progressDialog.findViewById(R.id.tv_title_progess)).setText(message);
        voiceUtil = new VoicerUtil();
        String data = getIntent().getStringExtra("data");
        // A missing extra gives null, which the check below turns into an error toast and finish.
        voiceFile = data == null ? null : SharedHelpers.fileVoiceFromJson(data);
        if (binding == null || voiceFile == null) {
            SharedHelpers.showToast(R.string.tv_error);
            finish();
            return;
        }
        // A file whose length in bytes reaches or exceeds FileVoiceKt.getMaxSize() is rejected
        // before any effect can run.
        if (voiceFile.getFile().length() >= FileVoiceKt.getMaxSize()) {
            SharedHelpers.showToast(R.string.tv_max_size);
            finish();
            return;
        }
    }

    @Override
    public void initData() {
        // initViews has closed the screen for a missing or too large file.
        if (isFinishing()) {
            return;
        }
        binding.tvDurationSum.setText(SharedHelpers.durationText(voiceFile.getFile()));
        binding.setViewModel(viewModel);
        // The title is the file name without its extension, and the message joins the file's date
        // text and size text with a dash. postValue hands both to the bound views asynchronously.
        binding.viewModel.title.postValue(FilesKt.getNameWithoutExtension(voiceFile.getFile()));
        binding.viewModel.message.postValue(SharedHelpers.dateText(voiceFile.getFile()) + " - " + SharedHelpers.sizeText(voiceFile.getFile()));
        EffectAdapter adapter = new EffectAdapter(this);
        // The grid lists the effect catalogue, and selecting an item runs applyEffect with it.
        adapter.items.addAll(EffectItem.catalogue(this));
        adapter.selectionListener = (new Function1<EffectItem, Unit>() {
            @Override
            public Unit invoke(EffectItem effect) {
                applyEffect(effect);
                return Unit.INSTANCE;
            }
        });
        binding.presetGrid.setAdapter(adapter);
        // The unchanged recording is loaded first, so the user can hear it before choosing an
        // effect.
        loadPlayer(voiceFile.getFile());
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                onBackPressed();
            }
        });

        binding.btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                if (effectApplied == 0) {
                    SharedHelpers.showToast(R.string.tv_error_voice_changer);
                } else {

                    ConfirmSaveDialog confirmSaveDialog = new ConfirmSaveDialog(VoiceChangerActivityMVVM.this);
                    confirmSaveDialog.createDialog();
                    // The suggested name is VoiceChanger_ followed by the current day, month,
                    // hour, minute and second in the pattern ddMM_HH_mm_ss.
                    confirmSaveDialog.showWithText(TextHelper.newBuilderWith("VoiceChanger_").append(new SimpleDateFormat("ddMM_HH_mm_ss").format(new Date())).toString());
                    confirmSaveDialog.onSaved = (new Function2<Tag, String, Unit>() {
                    @Override
                    public Unit invoke(Tag tag, String fileName) {
                        File directory = new File(SharedHelpers.recordingsFolder());
                        if (!directory.exists()) {
                            // The recordings folder is created on the first save if it does not
                            // exist yet.
                            directory.mkdirs();
                        }
                        // The extension comes from the formataudio preference, or mp3 when it is
                        // unset. The temporary file's bytes are copied unchanged, whatever that
                        // extension says.
                        String filePath = directory.getAbsolutePath() + "/" + fileName + "." + SettingsStore.getInstance().prefs.getString("formataudio", "mp3");
                        File outputFile = new File(filePath);

                        File inputFile = new File(SharedHelpers.voiceChangerTempPath(VoiceChangerActivityMVVM.this));
                        // Without the temporary output there is no effect result to save.
                        if (!inputFile.exists()) {
                            SharedHelpers.showToast(R.string.tv_error);
                        } else if (!outputFile.exists()) {
                            if (voicePlayer != null) {
                                // The player is released before the temporary file it may be
                                // playing is copied and deleted.
                                voicePlayer.release();
                            }
                            // Overwrite is false, and this branch runs only when outputFile does
                            // not exist; an existing name goes to the tv_exists toast instead.
                            FilesKt.copyTo(inputFile, outputFile, false, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            inputFile.delete();
                            // A tag link is stored only when the chosen tag's id differs from the
                            // id of SharedHelpers.noTag().
                            if (tag.getId() != SharedHelpers.noTag().getId()) {
                                // The tag link stores the new file's last-modified time, which is
                                // read after the copy.
                                Room.getRoom().insert(new TagFileModel[]{new TagFileModel(tag.getId(), outputFile.lastModified())}, null);
                            }

                            // Listeners of VoiceChangeLiveData receive the new file as an ADD
                            // change.
                            VoiceChangeLiveData.instance.postChange(FileVoiceKt.buildFileVoice(outputFile), VoiceChangeLiveData.ChangeType.ADD);
                            confirmSaveDialog.dismissDialog();
                            SharedHelpers.showToast(R.string.tv_complete_voicechanger);
                            // countshowopenaudio is set to -1 after every successful save.
                            SettingsStore.getInstance().prefs.edit().putInt("countshowopenaudio",-1).apply();
                            PlayerActivity.start(VoiceChangerActivityMVVM.this, FileVoiceKt.buildFileVoice(outputFile));
                            finish();
                        } else {
                            SharedHelpers.showToast(R.string.tv_exists);
                        }
                        return Unit.INSTANCE;
                    }
                });
                }
            }
        });
        binding.btPlayAndPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ClickDebouncer(v);
                voicePlayer.togglePlayback();
            }
        });
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                     // The bar runs from 0 to 100, so the new position is that share of the
                     // duration: progress 25 with a duration of 60000 seeks to 15000.
                     long newPosition = (long) ((voicePlayer.getDuration() * progress) / 100.0f);
                    binding.tvDurationHeard.setText(SharedHelpers.playerClock(newPosition));
                    voicePlayer.player.seekTo(newPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (voicePlayer != null) {
                    voicePlayer.play();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (voicePlayer != null) {
                    voicePlayer.pause();
                }
            }
        });
    }

    /**
     * Clears the applied flag, shows the blocking progress dialog and releases the player, then
     * processes the effect on a background executor into the path from SharedHelpers.voiceChangerTempPath(this).
     */
    private void applyEffect(EffectItem effectItem) {
        effectApplied = 0;
        progressDialog.show();
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        // SaveVoiceTask gets the source path, the temporary output path and the effect; saving
        // later reads that same temporary path.
        d.a.a.c.AppThreads.executor.execute(new SaveVoiceTask(this, voiceFile.getFile().getPath(), SharedHelpers.voiceChangerTempPath(this), effectItem));
    }

    public static void reloadFile(VoiceChangerActivityMVVM context, File file) {
        // These static wrappers forward to loadPlayer and updateProgress on the given activity.
        context.loadPlayer(file);
    }

    public static void forwardProgress(VoiceChangerActivityMVVM context, long pos, long dur, boolean fromUser) {
        // fromUser is ignored.
        context.updateProgress(pos, dur);
    }

    public static final void openEffectsScreen(Activity caller, FileVoice fileVoice) {
        Intent intent = new Intent(caller, VoiceChangerActivityMVVM.class);
        // The FileVoice travels as Gson JSON in the data extra, which initViews reads back through
        // SharedHelpers.fileVoiceFromJson.
        intent.putExtra("data", new Gson().toJson(fileVoice));
        caller.startActivity(intent);
    }
}
