package com.almefen.editor;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.h_2;
import b.v.t;

import app.ui.VoiceSaveRunnable;
import app.common.AudioPlayer;
import app.ui.event.bus.BusEvent;

import com.obrinex.voicerecorder.audiorecorder.recorder.voice.VoicerUtil;
import com.musjoy.voice.changer.R;
import com.almefen.editor.readfile.FileVoice;

import i.a.a.EventBus;
import i.a.a.EventBusException;
import i.a.a.Subscribe;
import i.a.a.SubscriberMethod;
import i.a.a.SubscriberMethodFinder;
import i.a.a.Subscription;
import i.a.a.o.SubscriberInfo;
import i.a.a.o.SubscriberInfoIndex;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import jaygoo.widget.wlv.WaveLineView;

import org.fmod.FMOD;
import org.greenrobot.eventbus.ThreadMode;

import voiceeffects.adapter.VoiceEffectAdapter;
import voiceeffects.model.VoiceEffect;

/**
 * Shows a grid of voice effects for the file path passed in the "data" extra, and converts that
 * file on Play.
 */
public class VoiceEffectsActivity extends h_2 {
    public FileVoice voiceFile;

    public View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            VoiceEffectsActivity activity = VoiceEffectsActivity.this;
            // Requires an effect to be chosen. selectedEffect stays null until the delayed
            // preselect in onCreate runs.
            if (activity.selectedEffect == null) {
                throw new NullPointerException();
            }
            String absolutePath = activity.voiceFile.getFile().getAbsolutePath();
            // If the file is missing, the click does nothing: no dialog and no conversion.
            if (new File(absolutePath).exists()) {
                // The dialog is built once and reused on later clicks.
                if (activity.progressDialog == null) {
                    activity.progressDialog = new ProgressDialog(activity);
                    activity.progressDialog.setMessage(activity.getString(R.string.tv_create_voice_changer));
                }
                // The dialog is shown before the save work is handed off.
                activity.progressDialog.show();
                // Stop any running playback before converting
                AudioPlayer player = activity.task;
                // Any player is released and cleared before conversion, so onDestroy does not
                // release it again.
                if (player != null) {
                    player.release();
                    activity.task = null;
                }
                String outputPath = t.U(activity);
                VoiceSaveRunnable saveRunnable = new VoiceSaveRunnable(activity, absolutePath, outputPath);
                d.a.a.c.a_2.a.execute(saveRunnable);
            }
        }
    };
    public AudioPlayer task;
    public VoicerUtil voicer;
    public Handler handler = new Handler(Looper.getMainLooper());
    public VoiceEffect selectedEffect;
    public ProgressDialog progressDialog;

    public static void showWaveLine(VoiceEffectsActivity activity) {
        // 0 is View.VISIBLE.
        activity.getWaveLineView().setVisibility(0);
        activity.getWaveLineView().b();
    }

    public static void hideWaveLine(VoiceEffectsActivity activity) {
        // 4 is View.INVISIBLE, which keeps the view's layout space.
        activity.getWaveLineView().setVisibility(4);
        activity.getWaveLineView().h();
    }

    public final WaveLineView getWaveLineView() {
        // The view is looked up on every call, not cached.
        return (WaveLineView) findViewById(R.id.waveLineView);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_voice_effects);

        // Register this activity with the event bus
        EventBus eventBus = EventBus.getDefault();
        SubscriberMethodFinder finder = eventBus.subscriberMethodFinder;
        // Subscriber methods are cached per class, so the search below runs only on the first
        // registration in the process.
        List<SubscriberMethod> subscriberMethods = SubscriberMethodFinder.METHOD_CACHE.get(VoiceEffectsActivity.class);
        if (subscriberMethods == null) {
            // With the generated index ignored, only reflection is used, walking up through the
            // superclasses.
            if (finder.ignoreGeneratedIndex) {
                SubscriberMethodFinder.FindState findState = finder.prepareFindState();
                findState.clazz = VoiceEffectsActivity.class;
                findState.skipSuperClasses = false;
                findState.subscriberInfo = null;
                while (findState.clazz != null) {
                    finder.findUsingReflectionInSingleClass(findState);
                    findState.moveToSuperclass();
                }
                subscriberMethods = finder.getMethodsAndRelease(findState);
            } else {
                SubscriberMethodFinder.FindState findState = finder.prepareFindState();
                findState.clazz = VoiceEffectsActivity.class;
                findState.skipSuperClasses = false;
                findState.subscriberInfo = null;
                while (findState.clazz != null) {
                    // Prefer the superclass info of the previous step, then the generated indexes
                    SubscriberInfo subscriberInfo = null;
                    // Reuses the previous step's superclass info only when it describes the class
                    // now being scanned.
                    if (findState.subscriberInfo != null && findState.subscriberInfo.getSuperSubscriberInfo() != null) {
                        SubscriberInfo superclassInfo = findState.subscriberInfo.getSuperSubscriberInfo();
                        if (findState.clazz == superclassInfo.getSubscriberClass()) {
                            subscriberInfo = superclassInfo;
                        }
                    }
                    if (subscriberInfo == null && finder.subscriberInfoIndexes != null) {
                        for (SubscriberInfoIndex index : finder.subscriberInfoIndexes) {
                            subscriberInfo = index.getSubscriberInfo(findState.clazz);
                            if (subscriberInfo != null) {
                                break;
                            }
                        }
                    }
                    findState.subscriberInfo = subscriberInfo;
                    if (subscriberInfo != null) {
                        for (SubscriberMethod subscriberMethod : subscriberInfo.getSubscriberMethods()) {
                            // checkAdd drops a method whose event type is already handled by a
                            // subclass method, so the subclass version wins.
                            if (findState.checkAdd(subscriberMethod.method, subscriberMethod.eventType)) {
                                findState.subscriberMethods.add(subscriberMethod);
                            }
                        }
                    } else {
                        finder.findUsingReflectionInSingleClass(findState);
                    }
                    findState.moveToSuperclass();
                }
                subscriberMethods = finder.getMethodsAndRelease(findState);
            }
            // Throws if no @Subscribe method is found. onEvent below keeps this list non-empty;
            // removing it makes onCreate throw.
            if (subscriberMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + String.valueOf(VoiceEffectsActivity.class)
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            SubscriberMethodFinder.METHOD_CACHE.put(VoiceEffectsActivity.class, subscriberMethods);
        }
        // Subscriptions are added while holding the bus lock.
        synchronized (eventBus) {
            for (SubscriberMethod subscriberMethod : subscriberMethods) {
                eventBus.subscribe(this, subscriberMethod);
            }
        }

        String p = this.getIntent().getStringExtra("data");
        // Registration has already happened at this point. onDestroy still runs after finish and
        // unregisters.
        if (p == null) {
            this.finish();
            return;
        }

        // Paired with FMOD.close in onDestroy.
        FMOD.init(this);

        this.voiceFile = t.E0(p);
        ((TextView) this.findViewById(R.id.tv_file_name)).setText(f.c.a_2.d(this.voiceFile.getFile()));
        this.findViewById(R.id.bt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VoiceEffectsActivity.this.onBackPressed();
            }
        });
        this.findViewById(R.id.bt_play).setOnClickListener(playClickListener);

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
        adapter.items.clear();
        adapter.items.addAll(effects);
        adapter.listener = new VoiceEffectAdapter.OnEffectSelectedListener() {};
        RecyclerView recycleView = (RecyclerView) findViewById(R.id.recycle);
        // Four columns, vertical orientation (1).
        recycleView.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
        recycleView.setAdapter(adapter);
        // Preselect the first effect once the list is shown
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                VoiceEffect firstEffect = effects.get(0);
                if (!firstEffect.enabled) {
                    // 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(adapter.context, "coming soon", 0).show();
                } else {
                    adapter.selectedPosition = 0;
                    adapter.notifyDataSetChanged();
                    VoiceEffectAdapter.OnEffectSelectedListener listener = adapter.listener;
                    // The listener is assigned earlier in onCreate, so this sets selectedEffect
                    // whenever the first effect is enabled.
                    if (listener != null) {
                        VoiceEffectsActivity.this.selectedEffect = firstEffect;
                    }
                }
            }
        }, 500L);
    }

    @Override
    public void onDestroy() {
        // Unregister this activity from the event bus
        EventBus eventBus = EventBus.getDefault();
        synchronized (eventBus) {
            // A null entry means this activity was never registered. Only a warning is logged.
            List subscribedTypes = eventBus.typesBySubscriber.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = eventBus.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int i = 0; i < size; i++) {
                            Subscription subscription = (Subscription) subscriptions.get(i);
                            if (subscription.subscriber == this) {
                                subscription.active = false;
                                // Removing an entry shifts later entries down, so i and size step
                                // back to avoid skipping the next one.
                                subscriptions.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.typesBySubscriber.remove(this);
            } else {
                Log.w("EventBus", "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
        super.onDestroy();
        // The player is released only if one is still held. The Play click clears it after its own
        // release.
        if (this.task != null) {
            this.task.release();
        }
        FMOD.close();
    }

    /**
     * Delivered on the main thread. This method also satisfies the non-empty subscriber check in
     * onCreate.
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
