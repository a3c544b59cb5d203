/*
 * Lets the user pick a voice effect for one recorded file and start a conversion. onCreate reads
 * the file as JSON from the "data" extra, finishing at once if the extra is missing. It then
 * initializes FMOD, fills a four-column grid with 32 effects and preselects the first one after
 * 500 ms. A play tap with an effect chosen and an existing file shows a progress dialog, releases
 * any player and runs a VoiceSaveRunnable on the shared executor. onDestroy unregisters from the
 * event bus, releases the player and closes FMOD.
 */
package com.almefen.editor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import b.v.SharedHelpers;

import app.ui.VoiceSaveRunnable;
import app.common.AudioPlayer;
import app.ui.event.bus.BusEvent;

import com.obrinex.voicerecorder.audiorecorder.recorder.voice.VoicerUtil;
import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jaygoo.widget.wlv.WaveLineView;

import kotlin.io.FilesKt;

import org.fmod.FMOD;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import voiceeffects.adapter.VoiceEffectAdapter;
import voiceeffects.model.VoiceEffect;

public class VoiceEffectsActivity extends AppCompatActivity {
    /**
     * Parsed from the "data" extra in onCreate; the play listener reads its file path.
     */
    public FileVoice voiceFile;

    public View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            VoiceEffectsActivity activity = VoiceEffectsActivity.this;
            // Requires an effect to be chosen. selectedEffect stays null until the delayed
            // preselect in onCreate runs, and a tap before that does nothing.
            if (activity.selectedEffect == null) {
                return;
            }
            // If the file no longer exists on disk, the tap does nothing and shows no message.
            String absolutePath = activity.voiceFile.getFile().getAbsolutePath();
            if (new File(absolutePath).exists()) {
                // The dialog is created on the first tap and reused on later ones.
                if (activity.progressDialog == null) {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage(activity.getString(R.string.tv_create_voice_changer));
                }
                activity.progressDialog.show();
                // Stop any running playback before converting
                AudioPlayer player = activity.player;
                if (player != null) {
                    player.release();
                    activity.player = null;
                }
                // The conversion runs on AppThreads.executor, off the main thread, so this
                // listener returns at once.
                String outputPath = SharedHelpers.voiceChangerTempPath(activity);
                // The runnable gets the activity and both paths; selectedEffect is not passed to
                // the constructor.
                VoiceSaveRunnable saveRunnable = new VoiceSaveRunnable(activity, absolutePath, outputPath);
                d.a.a.c.AppThreads.executor.execute(saveRunnable);
            }
        }
    };
    /**
     * Released and set to null before each conversion, and released again in onDestroy.
     */
    public AudioPlayer player;
    public VoicerUtil voicer;
    /**
     * Bound to the main looper, so the delayed preselect runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by a grid tap or by the delayed preselect; while it is null, play taps are ignored.
     */
    public VoiceEffect selectedEffect;
    public ProgressDialog progressDialog;

    /**
     * Makes the wave view visible and then calls its b().
     */
    public static void showWaveLine(VoiceEffectsActivity activity) {
        activity.getWaveLineView().setVisibility(View.VISIBLE);
        activity.getWaveLineView().b();
    }

    public static void hideWaveLine(VoiceEffectsActivity activity) {
        // INVISIBLE, not GONE, which keeps the view's layout space.
        activity.getWaveLineView().setVisibility(View.INVISIBLE);
        activity.getWaveLineView().h();
    }

    /**
     * Looks the view up by id on every call instead of caching it, and each helper calls it twice.
     */
    public final WaveLineView getWaveLineView() {
        return findViewById(R.id.waveLineView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_voice_effects);

        // Register this activity with the event bus. It throws if the class has no @Subscribe
        // method; onEvent below keeps that from happening.
        EventBus.getDefault().register(this);

        // Finishing returns before FMOD.init and before any view is set up.
        String data = this.getIntent().getStringExtra("data");
        if (data == null) {
            this.finish();
            return;
        }

        FMOD.init(this);

        // The title shows the file name without its extension; for example, "memo.m4a" shows as
        // "memo".
        this.voiceFile = SharedHelpers.fileVoiceFromJson(data);
        ((TextView) this.findViewById(R.id.tv_file_name)).setText(FilesKt.getNameWithoutExtension(this.voiceFile.getFile()));
        this.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VoiceEffectsActivity.this.onBackPressed();
            }
        });
        this.findViewById(R.id.bt_play).setOnClickListener(playClickListener);

        // Entries 1001 to 1008 use the four-argument constructor with drawables, and 1 to 24 use
        // the three-argument one with mipmap icons. That makes 32 entries in a fixed-size list.
        final List<VoiceEffect> effects = Arrays.asList(
                new VoiceEffect(R.drawable.all_ic_voice_chipmunk, 1001, true, true),
                new VoiceEffect(R.drawable.all_ic_voice_man, 1002, true, true),
                new VoiceEffect(R.drawable.all_ic_voice_fan, 1003, true, true),
                new VoiceEffect(R.drawable.all_ic_voice_baby, 1004, true, true),
                new VoiceEffect(R.drawable.all_ic_voice_cave, 1005, true, true),
                new VoiceEffect(R.drawable.all_ic_voice_ma, 1006, true, true),
                new VoiceEffect(R.drawable.all_ic_voice_alien, 1007, true, true),
                new VoiceEffect(R.drawable.all_ic_voice_robot, 1008, true, true),
                new VoiceEffect(R.mipmap.main_icon_1, 1, true),
                new VoiceEffect(R.mipmap.main_icon_2, 2, true),
                new VoiceEffect(R.mipmap.main_icon_3, 3, true),
                new VoiceEffect(R.mipmap.main_icon_4, 4, true),
                new VoiceEffect(R.mipmap.main_icon_5, 5, true),
                new VoiceEffect(R.mipmap.main_icon_6, 6, true),
                new VoiceEffect(R.mipmap.main_icon_7, 7, true),
                new VoiceEffect(R.mipmap.main_icon_8, 8, true),
                new VoiceEffect(R.mipmap.main_icon_9, 9, true),
                new VoiceEffect(R.mipmap.main_icon_10, 10, true),
                new VoiceEffect(R.mipmap.main_icon_11, 11, true),
                new VoiceEffect(R.mipmap.main_icon_12, 12, true),
                new VoiceEffect(R.mipmap.main_icon_13, 13, true),
                new VoiceEffect(R.mipmap.main_icon_14, 14, true),
                new VoiceEffect(R.mipmap.main_icon_15, 15, true),
                new VoiceEffect(R.mipmap.main_icon_16, 16, true),
                new VoiceEffect(R.mipmap.main_icon_17, 17, true),
                new VoiceEffect(R.mipmap.main_icon_18, 18, true),
                new VoiceEffect(R.mipmap.main_icon_19, 19, true),
                new VoiceEffect(R.mipmap.main_icon_20, 20, true),
                new VoiceEffect(R.mipmap.main_icon_21, 21, true),
                new VoiceEffect(R.mipmap.main_icon_22, 22, true),
                new VoiceEffect(R.mipmap.main_icon_23, 23, true),
                new VoiceEffect(R.mipmap.main_icon_24, 24, true)
        );

        final VoiceEffectAdapter adapter = new VoiceEffectAdapter(this);
        // Clearing first makes the adapter hold exactly these 32 effects, in this order.
        adapter.items.clear();
        adapter.items.addAll(effects);
        // A tap only records the effect; conversion starts only from the play button.
        adapter.listener = new VoiceEffectAdapter.OnEffectSelectedListener() {
            @Override
            public void onEffectSelected(VoiceEffect effect) {
                VoiceEffectsActivity.this.selectedEffect = effect;
            }
        };
        RecyclerView recycleView = findViewById(R.id.recycle);
        // Four columns, vertical.
        recycleView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        recycleView.setAdapter(adapter);
        // Preselect the first effect once the list is shown
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                VoiceEffect firstEffect = effects.get(0);
                // If the first entry is disabled, a "coming soon" toast appears and nothing is
                // selected, so play stays inert.
                if (!firstEffect.enabled) {
                    Toast.makeText(adapter.context, "coming soon", Toast.LENGTH_SHORT).show();
                } else {
                    // Sets the highlight directly and redraws the whole list, and records the
                    // effect only when a listener is attached, mirroring a tap.
                    adapter.selectedPosition = 0;
                    adapter.notifyDataSetChanged();
                    if (adapter.listener != null) {
                        VoiceEffectsActivity.this.selectedEffect = firstEffect;
                    }
                }
            }
        }, 500L);
    }

    @Override
    public void onDestroy() {
        // Unregister this activity from the event bus. An activity that was never registered
        // only gets a warning logged.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The player is null when no playback ran or a conversion already released it.
        if (this.player != null) {
            this.player.release();
        }
        FMOD.close();
    }

    /**
     * Delivered on the main thread. This method also satisfies register's non-empty subscriber
     * check in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
    }

    @Override
    public void onStart() {
        super.onStart();
        MyApp.prepareResources();
    }

}
