package app.common;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import b.v.t;

import app.storage.MediaSourceHolder;

import c.g.a.a.b2;
import c.g.a.a.c1;
import c.g.a.a.d2;
import c.g.a.a.e1;
import c.g.a.a.f1;
import c.g.a.a.k1;
import c.g.a.a.k2.y;
import c.g.a.a.l2.f_2;
import c.g.a.a.l2.l;
import c.g.a.a.m1;
import c.g.a.a.n0;
import c.g.a.a.n1;
import c.g.a.a.o1;
import c.g.a.a.o2.a0;
import c.g.a.a.o2.d0;
import c.g.a.a.o2.f0;
import c.g.a.a.o2.k0;
import c.g.a.a.o2.m;
import c.g.a.a.o2.o0;
import c.g.a.a.o2.v;
import c.g.a.a.p1;
import c.g.a.a.r1;
import c.g.a.a.r2.n;
import c.g.a.a.r2.u;
import c.g.a.a.s2.e0;
import c.g.a.a.s2.h0;
import c.g.a.a.t1;
import c.g.a.a.t2.z;
import c.g.a.a.u0;
import c.g.a.a.v0;
import c.g.a.a.x0;

import com.almefen.editor.MyApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Wraps one player for a single file. prepare() builds it, and the listener methods below report
 * progress, readiness and completion through the callbacks.
 */
public final class AudioPlayer implements p1.e_2 {

    public File file;
    public u0 player;
    public Handler handler;
    /**
     * Reschedules itself every 200 ms while playing; i0 starts and stops it.
     */
    public Runnable progressTicker = new Runnable() {
        @Override public void run() {
            notifyProgress(player.A());
            handler.postDelayed(progressTicker, 200);
        }
    };
    public f.b.d_2<? super Long, ? super Long, ? super Boolean, f.a_2> progressListener;
    public f.b.a_2<f.a_2> onReadyCallback;
    public f.b.a_2<f.a_2> onCompletionCallback;
    public f.b.a_2<f.a_2> onPauseCallback;
    public f.b.a_2<f.a_2> onStartCallback;

    /**
     * Builds a new player for file and stores it in player. play, pause, getPosition and
     * togglePlayback use player without a null check, so this must run first.
     */
    public AudioPlayer prepare() {
        if (player != null) {
            player.a();
        }

        final c.g.a.a.b2.b_2 builder = new c.g.a.a.b2.b_2(MyApp.instance);
        b.v.t.A(!builder.t);
        builder.t = true;
        b2 exoPlayer = new b2(builder);

        // open the file as a data source
        Uri uri = Uri.fromFile(file);
        Map<String, String> headers = Collections.emptyMap();
        n dataSpec = new n(uri, 0L, 1, null, headers, 0L, -1L, null, 0, null);
        u mediaDataSource = new u();
        // A failure to open the file is only printed; preparation continues with the same source.
        try {
            mediaDataSource.g(dataSpec);
        } catch (u.a_2 ex) {
            ex.printStackTrace();
        }
        MediaSourceHolder mediaSourceHolder = new MediaSourceHolder(mediaDataSource);

        final l extractors = new f_2();
        d0.a_2 factory = () -> new m(extractors);

        c.g.a.a.k2.t drmProvider = new c.g.a.a.k2.t();
        c.g.a.a.r2.t errorPolicy = new c.g.a.a.r2.t();

        e1 mediaItem = e1.a(Uri.fromFile(file));
        t.u(mediaItem.b_4);
        e1.g_2 itemProperties = mediaItem.b_4;
        Object tag = itemProperties.h;
        t.u(itemProperties);
        e1.e_2 drmConfig = mediaItem.b_4.c_4;
        y drmSessionManager;
        if (drmConfig != null && h0.a >= 18) {
            synchronized (drmProvider.a) {
                if (!h0.a(drmConfig, drmProvider.b_4)) {
                    drmProvider.b_4 = drmConfig;
                    drmProvider.c_4 = drmProvider.a(drmConfig);
                }
                drmSessionManager = drmProvider.c_4;
                t.u(drmSessionManager);
            }
        } else {
            drmSessionManager = y.a;
        }
        f0 mediaSource = new f0(mediaItem, mediaSourceHolder, factory, drmSessionManager, errorPolicy, 1048576, null);

        // replace the player's sources with the single file source
        exoPlayer.L();
        v0 internalPlayer = exoPlayer.e;
        List sources = Collections.singletonList(mediaSource);
        internalPlayer.H();
        internalPlayer.A();
        internalPlayer.r_2++;
        // Existing entries are removed before the new source is added, so the player holds only
        // this file.
        if (!internalPlayer.k.isEmpty()) {
            internalPlayer.h0(0, internalPlayer.k.size());
        }
        ArrayList holders = new ArrayList<>();
        for (int index = 0; index < sources.size(); index++) {
            a0 source = (a0) sources.get(index);
            boolean lazyPreparation = internalPlayer.l;
            k1.c_2 holder = new k1.c_2(source, lazyPreparation);
            holders.add(holder);
            List<v0.a_2> holderInfos = internalPlayer.k;
            Object uid = holder.b;
            v.a_2 timeline = holder.a.n;
            // Each entry goes in at its own index, keeping k in the same order as holders.
            holderInfos.add(index + 0, new v0.a_2(uid, timeline));
        }
        k0 shuffleOrder = internalPlayer.v = internalPlayer.v.d(0, holders.size());
        t1 playlist = new t1(internalPlayer.k, shuffleOrder);
        if (!playlist.q() && -1 >= playlist.e) {
            throw new c1(playlist, -1, -9223372036854775807L);
        }
        int windowIndex = playlist.a(false);
        n1 playbackInfo = internalPlayer.g0(internalPlayer.y, playlist, internalPlayer.I(playlist, windowIndex, -9223372036854775807L));
        int state = playbackInfo.e;
        if (windowIndex != -1 && state != 1) {
            if (!playlist.q() && windowIndex < playlist.e) {
                state = 2;
            } else {
                state = 4;
            }
        }
        n1 newPlaybackInfo = playbackInfo.g(state);
        x0 internalHandler = internalPlayer.g;
        long startPosition = n0.d(-9223372036854775807L);
        k0 currentOrder = internalPlayer.v;
        ((e0.b_2) internalHandler.i.f(17, new x0.a_2(holders, currentOrder, windowIndex, startPosition, null))).b();
        internalPlayer.k0(newPlaybackInfo, 0, 1, false, !internalPlayer.y.b.a.equals(newPlaybackInfo.b.a) && !internalPlayer.y.a.q(), 4, internalPlayer.G(newPlaybackInfo), -1);

        exoPlayer.e();
        // Registers this object on each listener list and on the inner player, so the overrides
        // below receive events.
        exoPlayer.i.add(this);
        exoPlayer.h.add(this);
        exoPlayer.j.add(this);
        exoPlayer.k.add(this);
        exoPlayer.l.add(this);
        exoPlayer.e.E(this);
        player = exoPlayer;
        return this;
    }

    public AudioPlayer(File file) {
        this.file = file;
    }

    public float getPosition() {
        return player.r();
    }

    public void play() {
        player.h();
        if (onStartCallback != null) {
            onStartCallback.a();
        }
    }

    public void pause() {
        player.d();
        if (onPauseCallback != null) {
            onPauseCallback.a();
        }
    }

    public void togglePlayback() {
        if (player.x()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * All callbacks are cleared so none fires after release; player stays assigned, so prepare
     * must run again before further use.
     */
    public final void release() {
        player.stop();
        player.a();

        this.progressListener = null;
        onReadyCallback = null;
        onCompletionCallback = null;
        onPauseCallback = null;
        onStartCallback = null;
    }

    public final void notifyProgress(long currentPosition) {
        // progressListener is called without a null check and must be set while the ticker runs or
        // playback can end.
        progressListener.h(currentPosition, player.r(), player.p());
    }

    /**
     * Overrides with empty bodies ignore those events; only L, R, i0 and i act.
     */
    @Override
    public void B(int arg1, int arg2) {

    }

    @Override
    public void C(o1 arg1) {

    }

    @Override
    public void D(c.g.a.a.n2.a_2 arg1) {

    }

    @Override
    public void I(p1 player, p1.d_2 events) {

    }

    @Override
    public void J(boolean arg1) {

    }

    @Override
    public void K(e1 arg1, int arg2) {

    }

    @Override
    public void L(m1 arg1) {
        r1.e(this, arg1);
    }

    @Override
    public void M(p1.b_2 arg1) {

    }

    @Override
    public void Q(List list) {

    }

    @Override
    public void R(m1 arg1) {
        r1.f(this, arg1);
    }

    @Override
    public void Y(d2 arg1, int arg2) {

    }

    @Override
    public void Z(float arg1) {

    }

    @Override
    public void a(z arg1) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void c0(c.g.a.a.j2.a_2 cues) {

    }

    @Override
    public void d(boolean arg1) {

    }

    @Override
    public void d0(int arg1, boolean arg2) {

    }

    @Override
    public void e(p1.f_2 oldPosition, p1.f_2 arg1, int arg2) {

    }

    @Override
    public void f(int arg1) {

    }

    @Override
    public void g(boolean arg1, int arg2) {

    }

    @Override
    public void i0(boolean playing) {
        // Any earlier ticker is removed first, so only one handler posts progress at a time.
        if (playing) {
            if (handler != null) {
                handler.removeCallbacks(progressTicker);
                handler = null;
            }
            handler = new Handler(Looper.getMainLooper());
            handler.post(progressTicker);
            // onReadyCallback is called without a null check and must be set before playback
            // starts.
            onReadyCallback.a();
        } else {
            // Removing the pending tick stops progress updates while not playing.
            if (handler != null) {
                handler.removeCallbacks(progressTicker);
                handler = null;
            }
        }
    }

    @Override
    public void j(boolean arg1, int arg2) {

    }

    @Override
    public void m(boolean arg1) {

    }

    @Override
    public void i(int playbackState) {
        // 4: playback reached the end
        if (playbackState == 4) {
            // Reports the final position before onCompletionCallback, which has no null check and
            // must be set.
            notifyProgress(player.r());
            onCompletionCallback.a();
            player.e();
            player.d();
            player.w(0);
        }
    }

    @Override
    public void n(int arg1) {

    }

    @Override
    public void s(int width, int height, int un, float pixelWidthHeightRatio) {

    }

    @Override
    public void t(o0 arg1, c.g.a.a.q2.l arg2) {

    }

    @Override
    public void u(List metadataList) {

    }

    @Override
    public void x(f1 arg1) {

    }

}
