/*
 * Lets the user pick a time range of an audio file on a scrolling waveform, preview it and save it
 * as a new file. initViews reads the "path" extra, wires the views and hands loading to
 * GarsaTecLoadTask on a background executor. loadWaveform then sets the pixel limit and the
 * default selection. All selection and scroll state lives in fields measured in waveform pixels,
 * and updateMarkers copies that state into the waveform and marker layouts, re-posting itself
 * every 30 ms while playback, a fling or an eased scroll is active. A separate 100 ms loop
 * refreshes the time labels, and saving runs AudioTrimTask while SaveProgressRunnable animates the
 * progress dialog until isSaveFinished is set, then opens the player and finishes.
 */
package com.almefen.editor.ui.garsatec;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import b.v.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

import app.common.ClickDebouncer;
import app.garsatec.player.AudioPlayer;
import app.garsatec.player.AudioTrimmer;
import app.garsatec.task.GarsaTecViewModel;
import app.garsatec.task.GarsaTecLoadTask;
import app.garsatec.task.ErrorFinishTask;
import app.garsatec.task.TrimResultCallback;
import app.garsatec.task.PlaybackCompleteListener;
import app.garsatec.task.UpdateMarkersTask;
import app.prefs.SettingsStore;
import app.storage.AudioTrimTask;
import app.ui.base.BaseActivity;
import app.ui.binding.GarsaTecBinding;

import com.musjoy.voice.changer.R;
import com.almefen.editor.MyApp;
import com.almefen.editor.readfile.FileVoiceKt;
import com.almefen.editor.ui.garsatec.view.MarkerView;
import com.almefen.editor.ui.garsatec.view.WaveformView;
import com.almefen.editor.ui.play.PlayerActivity;

import d.a.a.c.AppThreads;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The activity is its own click, marker and waveform listener, so each touch callback below
 * changes these same fields and then calls updateMarkers to redraw.
 */
public class GarsaTecActivity extends BaseActivity<GarsaTecBinding, GarsaTecViewModel> implements
        View.OnClickListener,
        MarkerView.MarkerListener,
        WaveformView.WaveformListener {

    /**
     * Bound to the main looper, so the time, progress and marker loops posted here run on the UI
     * thread.
     */
    public Handler uiHandler;

    /**
     * Set true just before the load task is queued and false in onDestroy; it is not read anywhere
     * in this class.
     */
    public boolean isActivityRunning;
    public Dialog progressDialog;
    /**
     * Percentage shown in the progress dialog while saving; SaveProgressRunnable raises it by one
     * per tick.
     */
    public int progressValue;
    /**
     * Switches SaveProgressRunnable from slow 100 ms ticks to fast 10 ms ticks that end at 100;
     * within this class it is only cleared, in the save branch of onClick.
     */
    public boolean isSaveFinished;
    public FrameLayout adContainer;
    /**
     * Preview player; its track head plus startFrame gives the playback frame that updateMarkers
     * reads.
     */
    public AudioPlayer audioPlayer;
    /**
     * Screen density from initViews, used to scale the marker offsets and the waveform text size.
     */
    public float density;
    public boolean isLoading;
    /**
     * Source audio handed to AudioTrimTask when saving; when it is null the save is abandoned.
     */
    public AudioTrimmer soundFile;
    /**
     * Largest pixel position at the zoom index used at load time; clampPosition and both scroll
     * clamps use it as the right limit.
     */
    public int maxPosition;
    /**
     * Negated fling speed; each updateMarkers pass moves by a thirtieth of it and pulls it 80
     * closer to zero.
     */
    public int flingVelocity;
    /**
     * Start and end of the selection, in waveform pixels; marker drags keep start no greater than
     * end.
     */
    public int startPosition;
    public int endPosition;
    /**
     * Offset that updateMarkers eases scrollOffset toward whenever no fling or drag is active.
     */
    public int targetScrollOffset;
    /**
     * Held in milliseconds, unlike the pixel fields around it; playback stops once the head
     * reaches it.
     */
    public int playbackEndPosition;
    public boolean isPlaying;
    /**
     * Pixel distances between a position and the left edge of its marker or label, set from
     * density in initViews.
     */
    public int startMarkerOffset;
    public int endMarkerOffset;
    public int startLabelOffset;
    public int endLabelOffset;
    /**
     * True during a finger drag on the waveform; it blocks setScrollOffset, fling motion and
     * easing, so the finger alone drives scrollOffset.
     */
    public boolean isUserScrolling;
    /**
     * Record whether each marker is shown, so alpha is changed only on a transition.
     */
    public boolean endMarkerVisible;
    public boolean startMarkerVisible;
    /**
     * Snapshots taken at touch start; move callbacks add the finger's travel since touchStartX to
     * these.
     */
    public int initialScrollOffset;
    public int initialStartPosition;
    public int initialEndPosition;
    public float touchStartX;
    /**
     * Waveform width from waveformSizeChanged; half of it is the offset that centres a position on
     * screen.
     */
    public int viewportWidth;
    /**
     * Current left edge of the visible waveform, in pixels.
     */
    public int scrollOffset;
    /**
     * Positions last written into the time labels; -1 after a load forces both labels to be
     * rewritten.
     */
    public int lastEndPosition;
    public int lastStartPosition;
    /**
     * Read when the save progress completes to open the result in the player; it is not assigned
     * in this class.
     */
    public File outputFile;

    /**
     * The handler exists before any lifecycle call, so initViews and the field initialisers can
     * post to it.
     */
    public GarsaTecActivity() {
        super(GarsaTecViewModel.class);
        this.uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
     */
    public static void start(Context context, String filePath) {
        Intent intent = new Intent(context, GarsaTecActivity.class);
        intent.putExtra("path", filePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Static forwards to the instance methods, for code that holds only the activity reference.
     */
    public static void invokeStopPlayback(GarsaTecActivity activity) {
        activity.stopPlayback();
    }

    public static void invokeUpdateMarkers(GarsaTecActivity activity) {
        activity.updateMarkers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut_audio;
    }

    @Override
    public void initViews() {
        // Without a non-empty path there is nothing to load, so the screen shows an error toast
        // and closes before any view is wired.
        String filePath = getIntent().getStringExtra("path");
        if (filePath == null || filePath.length() == 0) {
            SharedHelpers.showToast(R.string.tv_error);
            finish();
            return;
        }

        // Initialize progress dialog
        Dialog dialog = new Dialog(this);
        // Not cancelable, so the back key cannot dismiss the dialog while a load or save is
        // running.
        dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.progress_dialog, null));
        dialog.setCancelable(false);
        // Full width, wrapped height and a transparent background.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressDialog = dialog;
        this.isLoading = false;

        // Setup listeners
        this.binding.audioWaveform.setListener(this);
        // Both markers start opaque and focusable and are flagged visible, matching the flags that
        // updateMarkers compares against.
        this.binding.startMarker.setListener(this);
        this.binding.startMarker.setAlpha(1f);
        this.binding.startMarker.setFocusable(true);
        this.binding.startMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;

        this.binding.endMarker.setListener(this);
        this.binding.endMarker.setAlpha(1f);
        this.binding.endMarker.setFocusable(true);
        this.binding.endMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;

        // Get density
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        // Calculate marker offsets based on density
        startMarkerOffset = (int) (17.5 * density);
        // With density 2.0 these give 35, 39, 40 and 38 pixels; updateMarkers subtracts the start
        // pair and adds the end pair when placing markers and labels against the scrolled
        // positions.
        endMarkerOffset = (int) (19.5 * density);
        startLabelOffset = (int) (20f * density);
        endLabelOffset = (int) (19f * density);

        // Click listeners
        this.binding.doneText.setOnClickListener(this);
        this.binding.playButton.setOnClickListener(this);
        this.binding.recordUpdateText.setOnClickListener(this);
        this.binding.resetText.setOnClickListener(this);
        this.binding.saveText.setOnClickListener(this);
        this.binding.cropText.setOnClickListener(this);
        this.binding.backButton.setOnClickListener(this);
        this.binding.disableClickView.setOnClickListener(this);

        // Start updating UI
        this.uiHandler.postDelayed(this.updateTimeRunnable, 100L);

        // Load file
        isActivityRunning = true;
        // The dialog stays up while GarsaTecLoadTask reads the file on the shared executor.
        this.progressDialog.show();

        try {
            GarsaTecLoadTask loadTask = new GarsaTecLoadTask(this, filePath);
            AppThreads.executor.execute(loadTask);
        } catch (Exception e) {
            if (!isFinishing() && !isDestroyed()) {
                // If creating or queuing the load task throws, ErrorFinishTask runs on the UI
                // thread, unless the activity is already finishing or destroyed.
                runOnUiThread(new ErrorFinishTask(this));
            }
        }
    }

    @Override
    public void initData() {
        MyApp.initTracking();
        // Only the first call takes the ad frame from the binding; a later call keeps the existing
        // container.
        if (this.adContainer == null) {
            this.adContainer = this.binding.adsFrame;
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
    public void onClick(View v) {
        new ClickDebouncer(v);
        // Views are matched by id; back, play and save have branches, and the other registered
        // views reach no action here.
        if (v.getId() == R.id.bt_back) {
            onBackPressed();
            return;
        }
        if (v.getId() == R.id.txtAudioPlay) {
            // Toggle play/stop
            this.binding.playButton.setImageResource(
                    isPlaying ? R.drawable.all_ic_play : R.drawable.all_ic_record_pause
            );
            // The icon was picked from isPlaying before the toggle, so stopping shows play and
            // starting shows pause; playback begins at the start marker.
            int playStart = startPosition;
            // Locked on the activity, the same monitor as updateMarkers and stopPlayback, so the
            // toggle cannot interleave with a marker pass.
            synchronized (this) {
                if (!isPlaying) {
                    try {
                        int startMs = this.binding.audioWaveform.pixelsToMillis(playStart);
                        // The end point depends on where playStart lies: before the selection it
                        // is the start, past it the end of the file, otherwise the end marker,
                        // each converted to milliseconds for the check in updateMarkers.
                        if (playStart < startPosition) {
                            playbackEndPosition = this.binding.audioWaveform.pixelsToMillis(startPosition);
                        } else if (playStart > endPosition) {
                            playbackEndPosition = this.binding.audioWaveform.pixelsToMillis(maxPosition);
                        } else {
                            playbackEndPosition = this.binding.audioWaveform.pixelsToMillis(endPosition);
                        }
                        audioPlayer.listener = new PlaybackCompleteListener(this);
                        // isPlaying is set before play and updateMarkers, so that first pass
                        // already tracks the head and schedules the 30 ms ticks.
                        isPlaying = true;
                        audioPlayer.seekTo(startMs);
                        audioPlayer.play();
                        updateMarkers();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    stopPlayback();
                }
            }
            return;
        }
        if (v.getId() == R.id.tv_save) {
            // The overlay covers the screen so no further clicks arrive while the save is checked
            // and run.
            this.binding.disableClickView.setVisibility(View.VISIBLE);
            audioPlayer.stop();
            double startSec = this.binding.audioWaveform.pixelsToSeconds(startPosition);
            double endSec = this.binding.audioWaveform.pixelsToSeconds(endPosition);
            // Selections under two seconds are refused; for example 1.5 s to 3.2 s spans 1.7 s and
            // shows the trim-time error.
            if (endSec - startSec < 2.0) {
                SharedHelpers.showToast(R.string.tv_error_time_trim);
                // The screen takes clicks again after the refusal.
                this.binding.disableClickView.setVisibility(View.GONE);
                return;
            }
            int startFrame = this.binding.audioWaveform.secondsToFrames(startSec);
            // The end is pulled back 0.04 s before conversion, so a selection from 0 s to 2.0 s
            // trims from frame 0 to the frame of 1.96 s.
            int endFrame = this.binding.audioWaveform.secondsToFrames(endSec - 0.04);
            isSaveFinished = false;
            SharedHelpers.showPercent(progressDialog, 0);
            progressDialog.show();
            progressValue = 0;
            // The progress loop starts before the source check, so the null branch below must
            // remove it again.
            uiHandler.post(progressRunnable);
            AudioTrimmer audioTrimmer = soundFile;
            if (audioTrimmer == null) {
                // Nothing is saved, so the progress dialog and the overlay go away again.
                uiHandler.removeCallbacks(progressRunnable);
                progressDialog.cancel();
                this.binding.disableClickView.setVisibility(View.GONE);
                return; // hiện ko có file
            }

            // Length in frames handed to the trimmer, counted from startFrame.
            int frameCount = endFrame - startFrame;
            TrimResultCallback saveCallback = new TrimResultCallback(this);
            // The name is a fixed prefix plus day and month digits, then hour, minute and second,
            // joined by underscores.
            String timestamp = new SimpleDateFormat("ddMM_HH_mm_ss").format(new Date());
            String fileName = Intrinsics.stringPlus("\u526a\u8f91_", timestamp);
            File directory = new File(SharedHelpers.recordingsFolder());
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // The extension comes from the "formataudio" setting and falls back to mp3.
            String fileExtension = SettingsStore.getInstance().prefs.getString("formataudio", "mp3");
            String filePath = new File(directory.getAbsolutePath() + "/" + fileName + "." + fileExtension).getAbsolutePath();
            File destinationFile = new File(filePath);
            // The trim runs on the shared executor; TrimResultCallback receives its outcome.
            AudioTrimTask audioTrimTask = new AudioTrimTask(audioTrimmer, destinationFile, startFrame, frameCount, saveCallback, filePath);
            AppThreads.executor.execute(audioTrimTask);
        }
    }

    @Override
    public void onDestroy() {
        // Cleared first so anything checking it during teardown sees the screen as gone.
        this.isActivityRunning = false;
        try {
            audioPlayer.stop();
            audioPlayer.stop();
            // The track is released after stopping; if the player was never created the call
            // throws and the exception is only printed.
            audioPlayer.track.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing every callback ends the time, progress and marker loops, so none of them touch
        // views after destroy.
        this.uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Polls every 100 ms for the life of the screen instead of being told about changes.
     */
    public Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Labels are rewritten only when a position changed since the last tick, while the
            // selection length is rewritten on every tick.
            if (startPosition != lastStartPosition) {
                binding.startPositionText.setText(formatTime(startPosition, binding.audioWaveform));
                lastStartPosition = startPosition;
            }
            if (endPosition != lastEndPosition) {
                binding.endPositionText.setText(formatTime(endPosition, binding.audioWaveform));
                lastEndPosition = endPosition;
            }

            // Update record time text
            binding.recordTimeText.setText(SharedHelpers.recordingClock((long) ((binding.audioWaveform.pixelsToSeconds(endPosition) - binding.audioWaveform.pixelsToSeconds(startPosition)) * 1000L)));

            // Re-posting itself keeps the loop alive until onDestroy clears the handler.
            uiHandler.postDelayed(this, 100L);
        }
    };

    /**
     * Formats seconds as SS.CC with a leading zero below ten, or returns an empty string before
     * the waveform is initialised.
     */
    public final String formatTime(int position, WaveformView waveform) {
        if (waveform.initialized) {
            double seconds = waveform.pixelsToSeconds(position);
            int wholeSeconds = (int) seconds;
            // Centiseconds round half up: 12.345 s gives 34.5 + 0.5, truncated to 35, printed as
            // 12.35.
            int centiseconds = (int) ((seconds - wholeSeconds) * 100.0 + 0.5);
            // Rounding can reach 100; 3.996 s gives 100, which carries into the seconds and prints
            // 04.00.
            if (centiseconds >= 100) {
                wholeSeconds++;
                centiseconds -= 100;
                if (centiseconds < 10) {
                    centiseconds *= 10;
                }
            }
            // Only whole seconds under ten gain a zero, and there is no minutes part, so 75
            // seconds prints as 75.xx.
            String prefix = wholeSeconds < 10 ? "0" : "";
            return centiseconds < 10 ? prefix + wholeSeconds + ".0" + centiseconds : prefix + wholeSeconds + "." + centiseconds;
        }
        return "";
    }

    /**
     * Keeps a position within 0 to maxPosition, both ends inclusive.
     */
    public final int clampPosition(int position) {
        if (position < 0) {
            return 0;
        }
        return position > maxPosition ? maxPosition : position;
    }

    public final void setScrollOffset(int targetOffset) {
        // During a waveform drag the target is left alone; waveformTouchEnd calls this again once
        // the finger lifts.
        if (this.isUserScrolling) {
            return;
        }
        this.targetScrollOffset = targetOffset;
        // The target is capped so the view centre never passes maxPosition, then floored at 0;
        // when maxPosition is under half the width the floor wins and the result is 0.
        if (this.targetScrollOffset + (viewportWidth / 2) > maxPosition) {
            targetScrollOffset = maxPosition - (viewportWidth / 2);
        }
        if (targetScrollOffset < 0) {
            targetScrollOffset = 0;
        }
    }

    /**
     * Called from touches, playback ticks and loadWaveform; each pass advances scrolling by one
     * step, copies selection and offset into the waveform and lays out both markers and labels
     * again.
     */
    public final synchronized void updateMarkers() {
        int startMarkerLeft;
        int startLabelLeft;
        int endLabelLeft;
        if (isPlaying) {
            // Convert the playback head to milliseconds, then to waveform pixels
            AudioPlayer player = audioPlayer;
            // startFrame is added to the track's head to give a frame within the whole file.
            double headPosition = player.track.getPlaybackHeadPosition() + player.startFrame;
            // For example a head at 88200 frames with a 44100 Hz rate gives 2000 ms.
            int playbackPosition = (int) (1000.0 / player.sampleRate * headPosition);
            WaveformView waveform = binding.audioWaveform;
            double zoomFactor = waveform.zoomFactors[waveform.zoomIndex];
            // Milliseconds back to pixels at the current zoom: 2000 ms at 44100 Hz, zoom 1 and
            // 1024 frames per pixel is about 86.1, rounded to 86.
            int currentPosition = (int) (playbackPosition * 1.0 * waveform.sampleRate * zoomFactor / (waveform.framesPerPixel * 1000.0) + 0.5);
            binding.audioWaveform.setPlayback(currentPosition);
            // Asks to centre the playhead; the scroll eases toward it below unless the user is
            // dragging.
            setScrollOffset(currentPosition - (viewportWidth / 2));
            // Once the head reaches the chosen end, playback stops and the rest of this pass lays
            // out with isPlaying false.
            if (playbackPosition >= playbackEndPosition) {
                stopPlayback();
            }
        }

        // Handle fling
        if (!isUserScrolling && flingVelocity != 0) {
            // A speed of 1000 moves 33 pixels now and leaves 920 for the next tick; a speed within
            // 80 of zero drops to 0.
            int increment = flingVelocity / 30;
            if (flingVelocity > 80) {
                flingVelocity -= 80;
            } else {
                if (flingVelocity >= -80) {
                    flingVelocity = 0;
                } else {
                    flingVelocity += 80;
                }
            }
            scrollOffset += increment;
            // Reaching either scroll limit clamps the offset and ends the fling at once.
            if (scrollOffset + (viewportWidth / 2) > maxPosition) {
                scrollOffset = maxPosition - (viewportWidth / 2);
                flingVelocity = 0;
            }
            if (scrollOffset < 0) {
                scrollOffset = 0;
                flingVelocity = 0;
            }
            // The target follows the fling so easing does not pull the view back after the fling
            // stops.
            targetScrollOffset = scrollOffset;
        } else if (!isUserScrolling) {
            int offsetDiff = targetScrollOffset - scrollOffset;
            int step;
            // Easing covers a tenth of the gap per tick, then single pixels once the gap is 10 or
            // less: a gap of 250 moves 25, a gap of 7 moves 1.
            if (offsetDiff > 10 || offsetDiff < -10) {
                step = offsetDiff / 10;
            } else {
                step = offsetDiff > 0 ? 1 : (offsetDiff < 0 ? -1 : 0);
            }
            scrollOffset += step;
        }
        // The waveform draws from these fields, so they are written before invalidate.
        WaveformView waveformView = this.binding.audioWaveform;
        waveformView.selectionStart = startPosition;
        waveformView.selectionEnd = endPosition;
        waveformView.offset = scrollOffset;
        this.binding.audioWaveform.invalidate();

        // Update content descriptions
        this.binding.startMarker.setContentDescription(
                Intrinsics.stringPlus(" Start Marker", formatTime(startPosition, this.binding.audioWaveform))
        );
        this.binding.endMarker.setContentDescription(
                Intrinsics.stringPlus(" End Marker", formatTime(endPosition, binding.audioWaveform))
        );

        // Calculate start marker position
        startMarkerLeft = startPosition - scrollOffset - startMarkerOffset;
        // The start marker and its label fade out once the marker's right edge leaves the left
        // side of the view, with the left edge pinned to 0; when it comes back the alpha is
        // restored through runOnUiThread.
        if (binding.startMarker.getWidth() + startMarkerLeft < 0) {
            if (startMarkerVisible) {
                binding.startMarker.setAlpha(0f);
                binding.startPositionText.setAlpha(0f);
                startMarkerVisible = false;
            }
            startMarkerLeft = 0;
        } else if (!startMarkerVisible) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startMarkerVisible = true;
                    binding.startMarker.setAlpha(1f);
                    binding.startPositionText.setAlpha(1f);
                }
            });
        }

        // The start label has its own offset but is faded and restored together with the marker
        // above.
        startLabelLeft = startPosition - scrollOffset - startLabelOffset;
        if (binding.startMarker.getWidth() + startLabelLeft < 0) {
            startLabelLeft = 0;
        }

        // The width terms cancel, leaving endPosition - scrollOffset + endMarkerOffset; a negative
        // value means the end marker has scrolled off the left.
        endLabelLeft = endPosition - scrollOffset - binding.endMarker.getWidth()
                + endMarkerOffset + binding.endMarker.getWidth();
        if (endLabelLeft >= 0) {
            if (!endMarkerVisible) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        endMarkerVisible = true;
                        binding.endMarker.setAlpha(1f);
                    }
                });
            }
        } else if (endMarkerVisible) {
            // On this side only the marker is faded; the end label keeps its alpha.
            binding.endMarker.setAlpha(0f);
            endMarkerVisible = false;
        }

        // The same variable is reused for the end label's left edge, and that value places both
        // the end marker and the end label below.
        endLabelLeft = endPosition - scrollOffset - binding.endPositionText.getWidth() + endLabelOffset;
        if (binding.endMarker.getWidth() + endLabelLeft < 0) {
            endLabelLeft = 0;
        }


        // padding18 shifts every marker and label right, and padding26 is the marker size and sets
        // its drop below the waveform.
        int padding18 = this.getResources().getDimensionPixelOffset(R.dimen._18sdp);
        int padding26 = this.getResources().getDimensionPixelOffset(R.dimen._26sdp);

        // Update start marker layout
        RelativeLayout.LayoutParams startMarkerParams = new RelativeLayout.LayoutParams(padding26, padding26);
        // The top margin puts the marker a quarter of its size below the measured waveform.
        startMarkerParams.setMargins(
                startMarkerLeft + padding18,
                this.binding.audioWaveform.getMeasuredHeight() + (padding26 / 4),
                -padding26,
                -padding26
        );
        // Markers and labels are set visible on every pass; hiding them is done only through
        // alpha.
        this.binding.startPositionText.setVisibility(View.VISIBLE);
        this.binding.startMarker.setVisibility(View.VISIBLE);
        this.binding.startMarker.setLayoutParams(startMarkerParams);

        // Update start label layout
        RelativeLayout.LayoutParams startLabelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        startLabelParams.setMargins(
                startLabelLeft + padding18,
                0,
                -this.binding.endPositionText.getHeight(),
                -this.binding.endPositionText.getHeight()
        );
        this.binding.startPositionText.setLayoutParams(startLabelParams);

        // Update end marker layout
        RelativeLayout.LayoutParams endMarkerParams = new RelativeLayout.LayoutParams(padding26, padding26);
        // The end marker and end label share one left edge, a quarter of the marker size left of
        // the computed position plus padding18.
        endMarkerParams.setMargins(
                endLabelLeft + padding18 - (padding26 / 4),
                this.binding.audioWaveform.getMeasuredHeight() + (padding26 / 4),
                -padding26,
                -padding26
        );
        this.binding.endPositionText.setVisibility(View.VISIBLE);
        this.binding.endMarker.setVisibility(View.VISIBLE);
        this.binding.endMarker.setLayoutParams(endMarkerParams);

        // Update end label layout
        RelativeLayout.LayoutParams endLabelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        endLabelParams.setMargins(
                endLabelLeft + padding18 - (padding26 / 4),
                0,
                -this.binding.endPositionText.getWidth(),
                -this.binding.endPositionText.getHeight()
        );
        this.binding.endPositionText.setLayoutParams(endLabelParams);

        // Another pass follows while the preview plays or the waveform still scrolls, so the
        // playhead moves and the end of the selection stops playback.
        uiHandler.removeCallbacks(markerTicker);
        if (isPlaying || (!isUserScrolling && (flingVelocity != 0 || scrollOffset != targetScrollOffset))) {
            uiHandler.postDelayed(markerTicker, 30L);
        }
    }

    /** Runs updateMarkers again; updateMarkers posts it while something still moves. */
    public final Runnable markerTicker = new UpdateMarkersTask(this);

    /**
     * Resets scroll and selection state for newly loaded audio and runs the first layout pass;
     * operationType 1 selects the whole file instead of the default first 15 seconds.
     */
    public static void loadWaveform(final GarsaTecActivity garsaTecActivity, final AudioTrimmer audioTrimmer, final int operationType) {
        // Nothing is touched when the activity has no binding.
        if (garsaTecActivity.binding != null) {
            WaveformView waveformView = garsaTecActivity.binding.audioWaveform;
            waveformView.setVisibility(View.VISIBLE);
            waveformView.setSoundFile(audioTrimmer);
            waveformView.cache = null;
            waveformView.textPaint.setTextSize((int) (12.0f * garsaTecActivity.density));
            waveformView.invalidate();
            // maxPosition is read at the waveform's current zoom index, and positions stored
            // afterwards use that scale.
            garsaTecActivity.maxPosition = waveformView.maxPositions[waveformView.zoomIndex];
            // -1 never matches a real position, so the next 100 ms tick rewrites both time labels.
            garsaTecActivity.lastEndPosition = -1;
            garsaTecActivity.lastStartPosition = -1;
            garsaTecActivity.isUserScrolling = false;
            garsaTecActivity.scrollOffset = 0;
            garsaTecActivity.targetScrollOffset = 0;
            garsaTecActivity.flingVelocity = 0;
            // The default selection is 0 to 15 s; for a 9 s file endPosition is capped at
            // maxPosition, so the whole file is selected.
            garsaTecActivity.startPosition = garsaTecActivity.binding.audioWaveform.secondsToPixels(0.0d);
            garsaTecActivity.endPosition = garsaTecActivity.binding.audioWaveform.secondsToPixels(15.0d);

            if (garsaTecActivity.endPosition > garsaTecActivity.maxPosition) {
                garsaTecActivity.endPosition = garsaTecActivity.maxPosition;
            }
            if (operationType == 1) {
                garsaTecActivity.startPosition = waveformView.secondsToPixels(0.0d);
                // Converting maxPosition to seconds and back to pixels selects the full length,
                // which may differ from maxPosition by rounding.
                garsaTecActivity.endPosition = waveformView.secondsToPixels(waveformView.pixelsToSeconds(garsaTecActivity.maxPosition));
            }
            // Calculate initial record time
            if (waveformView.initialized) {
                double totalSeconds = waveformView.pixelsToSeconds(garsaTecActivity.maxPosition);
                int wholeMinutes = (int) (totalSeconds / 60.0);
                float remainingSeconds = (float) (totalSeconds - (wholeMinutes * 60));
                // Total length as minutes and seconds with hundredths, so 75.5 s shows 01:15.50;
                // the 100 ms loop later replaces it with the selection length.
                garsaTecActivity.binding.recordTimeText.setText(String.format(Locale.US, "%02d:%05.2f", wholeMinutes, remainingSeconds));
            }

            if (garsaTecActivity.binding != null) {
                garsaTecActivity.updateMarkers();
            }
        }
    }

    /**
     * Before isSaveFinished it advances one step every 100 ms, after it one step every 10 ms until
     * 100, so the dialog keeps moving whatever the trim's actual speed.
     */
    class SaveProgressRunnable implements Runnable {
        SaveProgressRunnable() {
        }

        public void run() {
            GarsaTecActivity activity = GarsaTecActivity.this;
            if (activity.isSaveFinished) {
                activity.progressValue++;
                SharedHelpers.showPercent(activity.progressDialog, activity.progressValue);
                // At 100 the dialog closes, a completion toast shows, the "countshowopenaudio"
                // setting becomes -1, the player opens outputFile when it is set, and the screen
                // finishes.
                if (activity.progressValue >= 100) {
                    activity.progressDialog.cancel();
                    SharedHelpers.showToast(R.string.tv_complete_trim);
                    SettingsStore.getInstance().prefs.edit().putInt("countshowopenaudio", -1).apply();
                    File file = GarsaTecActivity.this.outputFile;
                    if (file != null) {
                        PlayerActivity.start(GarsaTecActivity.this, FileVoiceKt.buildFileVoice(file));
                    }
                    GarsaTecActivity.this.finish();
                    return;
                }
                GarsaTecActivity.this.uiHandler.postDelayed(GarsaTecActivity.this.progressRunnable, 10);
                return;
            }
            // The slow ticks have no upper limit; if the value is already 100 or more when
            // isSaveFinished is set, the next tick completes at once.
            activity.progressValue++;
            SharedHelpers.showPercent(activity.progressDialog, activity.progressValue);
            GarsaTecActivity.this.uiHandler.postDelayed(GarsaTecActivity.this.progressRunnable, 100);
        }
    }

    public AudioTrimmer.SoundFileListener listener = new AudioTrimmer.SoundFileListener() {};
    /**
     * One shared instance, so the post and removeCallbacks calls in onClick refer to the same
     * loop.
     */
    public Runnable progressRunnable = new SaveProgressRunnable();

    /**
     * Shares the activity lock with updateMarkers and the play toggle; it pauses the track and
     * passes -1 as the waveform's playback position.
     */
    public final synchronized void stopPlayback() {
        binding.playButton.setImageResource(R.drawable.all_ic_play);
        if (audioPlayer.isPlaying()) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.track.pause();
            }
        }
        binding.audioWaveform.setPlayback(-1);
        isPlaying = false;
    }

    /**
     * Both centre the chosen marker through the eased scroll, then run a pass that starts the
     * easing ticks.
     */
    public final void scrollToStart() {
        setScrollOffset(startPosition - viewportWidth / 2);
        updateMarkers();
    }

    public final void scrollToEnd() {
        setScrollOffset(endPosition - viewportWidth / 2);
        updateMarkers();
    }

    /** A drag on a marker moves its end of the selection by the finger's travel, in pixels. */
    @Override
    public void markerTouchStart(MarkerView marker, float x) {
        // Both ends are stored so the move callback works from absolute finger travel rather than
        // summed steps.
        touchStartX = x;
        initialStartPosition = startPosition;
        initialEndPosition = endPosition;
    }

    @Override
    public void markerTouchMove(MarkerView marker, float x) {
        int delta = (int) (x - touchStartX);
        // The start never passes the end, nor the end the start.
        if (marker == binding.startMarker) {
            // Clamped to 0..maxPosition, then capped by the other marker: dragging start to 500
            // with the end at 400 leaves start at 400.
            startPosition = Math.min(clampPosition(initialStartPosition + delta), endPosition);
        } else {
            endPosition = Math.max(clampPosition(initialEndPosition + delta), startPosition);
        }
        updateMarkers();
    }

    @Override
    public void markerTouchEnd(MarkerView marker) {
        // The waveform scrolls to centre the marker that was let go.
        if (marker == binding.startMarker) {
            scrollToStart();
        } else {
            scrollToEnd();
        }
    }

    @Override
    public void waveformSizeChanged(int width) {
        // Half this width is the centring offset used by every scroll clamp.
        viewportWidth = width;
    }

    /** A drag on the waveform scrolls it under the finger; a fling keeps it going. */
    @Override
    public void waveformTouchStart(float x) {
        // A touch stops any fling and freezes easing until release.
        isUserScrolling = true;
        flingVelocity = 0;
        touchStartX = x;
        initialScrollOffset = scrollOffset;
    }

    @Override
    public void waveformTouchMove(float x) {
        // Moving the finger 50 pixels left raises the offset by 50, so the waveform follows the
        // finger.
        scrollOffset = clampPosition((int) (initialScrollOffset + touchStartX - x));
        updateMarkers();
    }

    @Override
    public void waveformTouchEnd() {
        isUserScrolling = false;
        // On release the current offset becomes the target, clamped so the view centre stays
        // inside the file, so easing pulls an over-scrolled view back.
        setScrollOffset(scrollOffset);
        updateMarkers();
    }

    @Override
    public void waveformFling(float velocityX) {
        // Negated so that a leftward fling, with negative velocityX, raises the offset in the same
        // direction a drag does.
        flingVelocity = (int) -velocityX;
        updateMarkers();
    }
}
