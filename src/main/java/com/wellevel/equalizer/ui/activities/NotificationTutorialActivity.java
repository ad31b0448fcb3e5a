package com.wellevel.equalizer.ui.activities;

import A0.k;

import B0.u_2;

import D0.l_2;
import D0.p0_2;
import D0.s0_2;
import D0.x_2;
import D0.z_2;

import K0.H_2;
import K0.m_2;

import U.P;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.i_2;
import androidx.media3.ui.PlayerView;

import com.wellevel.equalizer.services.MediaNotificationListenerService;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import util.collections.j_2;

import app.settings.VideoCache;

import databinding.NotificationTutorialBinding;


import j.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import app.text.regex.n_2;

import app.equalizer.viewmodel.NotificationTutorialClickListener;
import app.equalizer.viewmodel.PlayerEventListener;
import app.equalizer.viewmodel.SettingsLinkClickListener;

import u0.p_2;
import u0.q_2;
import u0.r_2;

import z5.M_2;
import z5.N_2;

/**
 * Tutorial screen for granting notification access. It shows instructions for the device's brand
 * and a tutorial video, and closes itself with RESULT_OK once access is granted.
 */
public final class NotificationTutorialActivity extends e_2 {
    public static final int defaultFlags = 0;

    public NotificationTutorialBinding binding;
    public androidx.media3.exoplayer.d_2 player;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        P.a(getWindow(), false);
        // Required children are looked up in order. viewId is updated before each lookup so that
        // the first missing view aborts with its own resource name.
        View view = getLayoutInflater().inflate(2131558434, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int viewId = 2131361895;
        if ((AppBarLayout) K3.b_2.f(view, 2131361895) != null) {
            viewId = 2131362046;
            if ((LinearLayout) K3.b_2.f(view, 2131362046) != null) {
                viewId = 2131362047;
                TextView instructionText = (TextView) K3.b_2.f(view, 2131362047);
                if (instructionText != null) {
                    viewId = 2131362416;
                    MaterialButton actionButton = (MaterialButton) K3.b_2.f(view, 2131362416);
                    if (actionButton != null) {
                        viewId = 2131362627;
                        MaterialToolbar toolbar = (MaterialToolbar) K3.b_2.f(view, 2131362627);
                        if (toolbar != null) {
                            viewId = 2131362731;
                            MaterialCardView videoCard = (MaterialCardView) K3.b_2.f(view, 2131362731);
                            if (videoCard != null) {
                                viewId = 2131362732;
                                PlayerView playerView = (PlayerView) K3.b_2.f(view, 2131362732);
                                if (playerView != null) {
                                    viewId = 2131362733;
                                    ProgressBar loadingBar = (ProgressBar) K3.b_2.f(view, 2131362733);
                                    if (loadingBar != null) {
                                        CoordinatorLayout root = (CoordinatorLayout) view;
                                        this.binding = new NotificationTutorialBinding(root, instructionText, actionButton, toolbar, videoCard, playerView, loadingBar);
                                        setContentView(root);
                                        NotificationTutorialBinding notificationTutorialBinding = this.binding;
                                        if (notificationTutorialBinding == null) {
                                            j_2.l("binding");
                                            throw null;
                                        }
                                        notificationTutorialBinding.toolbar.setNavigationOnClickListener(new NotificationTutorialClickListener(this));
                                        NotificationTutorialBinding notificationTutorialBinding2 = this.binding;
                                        if (notificationTutorialBinding2 == null) {
                                            j_2.l("binding");
                                            throw null;
                                        }
                                        // Lowercased with Locale.ROOT so the matching does not
                                        // depend on the device language. Under a Turkish locale,
                                        // for example, "I" would otherwise become a dotless "ı".
                                        String MANUFACTURER = Build.MANUFACTURER;
                                        j_2.e(MANUFACTURER, "MANUFACTURER");
                                        String brand = MANUFACTURER.toLowerCase(Locale.ROOT);
                                        j_2.e(brand, "toLowerCase(...)");
                                        // Brands are tested in this order and the first match
                                        // wins. Several brands share one text, such as xiaomi,
                                        // redmi and poco. Any manufacturer not listed gets the
                                        // generic path.
                                        String instruction = n_2.J(brand, "samsung")
                                                ? "On Samsung: Settings → Apps → ⁝ menu → Special access → Notification access"
                                                : n_2.J(brand, "xiaomi") || n_2.J(brand, "redmi") || n_2.J(brand, "poco")
                                                        ? "On Xiaomi/Redmi: Settings → Apps → Manage apps → ⁝ menu → Special permissions → Notification access"
                                                        : n_2.J(brand, "oneplus")
                                                                ? "On OnePlus: Settings → Apps → Special app access → Notification access"
                                                                : n_2.J(brand, "oppo")
                                                                        ? "On Oppo: Settings → Privacy → Permission manager → Special permissions → Notification access"
                                                                        : n_2.J(brand, "vivo")
                                                                                ? "On Vivo: Settings → More settings → Permission management → Notification access"
                                                                                : n_2.J(brand, "realme")
                                                                                        ? "On Realme: Settings → App management → App list → ⁝ menu → Notification access"
                                                                                        : n_2.J(brand, "huawei") || n_2.J(brand, "honor")
                                                                                                ? "On Huawei/Honor: Settings → Apps → Apps → ⁝ menu → Special access → Notification access"
                                                                                                : n_2.J(brand, "google")
                                                                                                        ? "On Pixel: Settings → Apps → Special app access → Notification access"
                                                                                                        : n_2.J(brand, "motorola") || n_2.J(brand, "lenovo")
                                                                                                                ? "On Motorola: Settings → Apps & notifications → Special app access → Notification access"
                                                                                                                : n_2.J(brand, "asus")
                                                                                                                        ? "On ASUS: Settings → Apps → ⁝ menu → Special access → Notification access"
                                                                                                                        : n_2.J(brand, "nokia")
                                                                                                                                ? "On Nokia: Settings → Apps & notifications → Advanced → Special app access → Notification access"
                                                                                                                                : n_2.J(brand, "sony")
                                                                                                                                        ? "On Sony: Settings → Apps → Special app access → Notification access"
                                                                                                                                        : n_2.J(brand, "lg")
                                                                                                                                                ? "On LG: Settings → Apps → ⁝ menu → Special access → Notification access"
                                                                                                                                                : "Go to Settings → Apps → Special app access → Notification access";
                                        notificationTutorialBinding2.instructionText.setText(instruction);
                                        NotificationTutorialBinding notificationTutorialBinding3 = this.binding;
                                        if (notificationTutorialBinding3 == null) {
                                            j_2.l("binding");
                                            throw null;
                                        }
                                        notificationTutorialBinding3.actionButton.setOnClickListener(new SettingsLinkClickListener(1, this));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The player is null before the first onStart and after onStop, so every use is
        // null-checked.
        u0.e_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.E();
        }
        Set<String> set = MediaNotificationListenerService.packageNames;
        // Coming back from system settings lands here. Once access is granted, the screen reports
        // RESULT_OK (-1) to its caller and closes.
        if (MediaNotificationListenerService.Companion.hasNotificationAccess(this)) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        u0.e_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.c();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A player is built only when none exists. onStop releases it and clears the field, so
        // each start after a stop builds a fresh one.
        if (this.player == null) {
            Context context = this;
            VideoCache videoCache = VideoCache.INSTANCE;
            // Reads go through the shared video cache, backed by the default data source. Playback
            // fills the same cache that the device-video check below inspects.
            k.a_2 upstreamFactory = new k.a_2();
            A0.j_2.a_2 dataSourceFactory = new A0.j_2.a_2(context, upstreamFactory);
            B0.d_2.a_2 cacheFactory = new B0.d_2.a_2();
            cacheFactory.b = new A0.n_2.a_2();
            cacheFactory.a = videoCache.getCache(context);
            cacheFactory.c = dataSourceFactory;
            cacheFactory.d = 2;
            m_2 mediaSourceFactory = new m_2(new A0.j_2.a_2(context), new R0.j_2());
            mediaSourceFactory.b = cacheFactory;
            m_2.a_2 state = mediaSourceFactory.a;
            // The per-type factories are cleared only when the data source factory actually
            // changes, so none stay tied to the old factory.
            if (cacheFactory != state.d) {
                state.d = cacheFactory;
                state.b.clear();
                state.c.clear();
            }
            ExoPlayer.b_2 builder = new ExoPlayer.b_2(context);
            v4.a_2.k(!builder.v);
            builder.d = new l_2(mediaSourceFactory);
            v4.a_2.k(!builder.v);
            builder.v = true;
            androidx.media3.exoplayer.d_2 exoPlayer = new androidx.media3.exoplayer.d_2(builder);
            exoPlayer.I(2);
            exoPlayer.x0();
            float volume = x0.B_2.g(0.0f, 0.0f, 1.0f);
            // The volume is written, and sent to the internal player and listeners, only when it
            // differs from the current value. A repeated value produces no event.
            if (exoPlayer.Z != volume) {
                exoPlayer.Z = volume;
                Float valueOf = volume;
                androidx.media3.exoplayer.e_2 internalPlayer = exoPlayer.l;
                internalPlayer.K.k(32, valueOf).b();
                x_2 function = new x_2(volume);
                exoPlayer.m.e(22, function);
            }
            // Use the device-specific video only when it is already cached, otherwise the generic one
            String url = VideoCache.getNotificationAccessUrl();
            String videoUrl;
            if (url == null) {
                videoUrl = "https://tutorials.example/api/v1/media/shared/tutorials/notification_access/notification_access_generic.mp4";
            } else {
                boolean isCached;
                try {
                    u_2 cache = videoCache.getCache(this);
                    Collection cachedSpans;
                    // The lookup and the copy happen under the cache lock, so the span set cannot
                    // change mid-copy. Emptiness is then checked on the copy: a missing entry, or
                    // one with zero spans, counts as not cached.
                    synchronized (cache) {
                        B0.k contentEntry = cache.c.c(url);
                        cachedSpans = contentEntry == null || contentEntry.c.isEmpty() ? new TreeSet<>() : new TreeSet<>((Collection) contentEntry.c);
                    }
                    isCached = !cachedSpans.isEmpty();
                } catch (Exception e) {
                    P5.b_2.a().b(e);
                    isCached = false;
                }
                videoUrl = isCached ? url : "https://tutorials.example/api/v1/media/shared/tutorials/notification_access/notification_access_generic.mp4";
            }
            Uri videoUri = Uri.parse(videoUrl);
            p_2.a_2.a_3 clippingBuilder = new p_2.a_2.a_3();
            N_2 emptyMap = N_2.J;
            z5.u_2.b_2 listConstant = z5.u_2.E;
            M_2 emptyImmutableList = M_2.H;
            List emptyList = Collections.emptyList();
            M_2 emptyImmutableList2 = M_2.H;
            p_2.d_2.a_2 liveBuilder = new p_2.d_2.a_2();
            p_2.f_2 requestInfo = p_2.f_2.a;
            p_2.e_2 localConfiguration = videoUri != null ? new p_2.e_2(videoUri, null, null, emptyList, emptyImmutableList2, -9223372036854775807L) : null;
            M_2 mediaItems = z5.u_2.A(new p_2("", new p_2.b_2(clippingBuilder), localConfiguration, new p_2.d_2(liveBuilder), r_2.B, requestInfo));
            exoPlayer.x0();
            // One media source is created per media item. Only a single item is built here.
            ArrayList mediaSources = new ArrayList();
            for (int index = 0; index < mediaItems.G; index++) {
                p_2 mediaItem = (p_2) mediaItems.get(index);
                K0.u_2 mediaSource = exoPlayer.r.d(mediaItem);
                mediaSources.add(mediaSource);
            }
            exoPlayer.x0();
            exoPlayer.j0(exoPlayer.h0);
            exoPlayer.Y();
            exoPlayer.I++;
            ArrayList holders = exoPlayer.p;
            // Old holders are removed from the last index down, so no element shifts during
            // removal. The shuffle order shrinks by the same count. With 3 holders, indexes 2, 1
            // and 0 are removed and c(3) is applied.
            if (!holders.isEmpty()) {
                int size = holders.size();
                int removeIndex = size - 1;
                if (removeIndex >= 0) {
                    while (true) {
                        holders.remove(removeIndex);
                        if (removeIndex == 0) {
                            break;
                        } else {
                            --removeIndex;
                        }
                    }
                }
                exoPlayer.M = exoPlayer.M.c(size);
            }
            ArrayList sourceHolders = new ArrayList();
            // New holders are inserted at indexes 0..n-1 and the shuffle order then grows by n.
            // This keeps the shuffle order the same length as the holders list.
            for (int index = 0; index < mediaSources.size(); index++) {
                i_2.c_2 sourceHolder = new i_2.c_2((K0.u_2) mediaSources.get(index), exoPlayer.q);
                sourceHolders.add(sourceHolder);
                holders.add(index, new androidx.media3.exoplayer.d_2.c_2(sourceHolder.b, sourceHolder.a));
            }
            exoPlayer.M = exoPlayer.M.f(sourceHolders.size());
            s0_2 timeline = new s0_2(holders, exoPlayer.M);
            boolean isEmpty = timeline.p();
            int windowCount = timeline.e;
            if (!isEmpty && -1 >= windowCount) {
                throw new u0.n_2();
            }
            int startIndex = timeline.a(exoPlayer.H);
            long startPosition = -9223372036854775807L;
            p0_2 playbackInfo = exoPlayer.m0(exoPlayer.h0, timeline, exoPlayer.n0(timeline, startIndex, startPosition));
            // Unless the player is idle (1), the state becomes ended (4) when the timeline is
            // empty or the start index is past the last window. Otherwise it becomes buffering
            // (2).
            int playbackState = playbackInfo.e;
            if (startIndex != -1 && playbackState != 1) {
                playbackState = (timeline.p() || startIndex >= windowCount) ? 4 : 2;
            }
            p0_2 newPlaybackInfo = androidx.media3.exoplayer.d_2.l0(playbackInfo, playbackState);
            long startPositionUs = x0.B_2.G(startPosition);
            H_2 shuffleOrder = exoPlayer.M;
            androidx.media3.exoplayer.e_2 playerInternal = exoPlayer.l;
            androidx.media3.exoplayer.e_2.b_2 update = new androidx.media3.exoplayer.e_2.b_2(sourceHolders, shuffleOrder, startIndex, startPositionUs);
            // The internal player receives the same sources, shuffle order and start point, so
            // both sides describe the same playlist.
            playerInternal.K.k(17, update).b();
            exoPlayer.v0(newPlaybackInfo, 0, !exoPlayer.h0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.h0.a.p(), 4, exoPlayer.i0(newPlaybackInfo), -1, false);
            // The listener is registered only after the playlist has been set.
            exoPlayer.m.a(new PlayerEventListener(this));
            exoPlayer.b();
            exoPlayer.E();
            // The field is set, and the view bound, only once the player is fully configured.
            this.player = exoPlayer;
            NotificationTutorialBinding notificationTutorialBinding = this.binding;
            if (notificationTutorialBinding == null) {
                j_2.l("binding");
                throw null;
            }
            notificationTutorialBinding.playerView.setPlayer(exoPlayer);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        androidx.media3.exoplayer.d_2 exoPlayer = this.player;
        // Releases the player: notifies and stops listeners, releases the playback resources and
        // the surface, and resets the playback info to idle.
        if (exoPlayer != null) {
            // Release the player and the resources it holds
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [AndroidXMedia3/1.6.1] [")
                    .append(x0.B_2.b).append("] [");
            HashSet<String> registeredModules = q_2.a;
            String modules;
            synchronized (q_2.class) {
                modules = q_2.b;
            }
            x0.p_2.e("ExoPlayerImpl", builder.append(modules).append("]").toString());
            exoPlayer.x0();
            exoPlayer.B.a();
            exoPlayer.C.a(false);
            exoPlayer.D.a(false);
            if (!exoPlayer.l.F()) {
                exoPlayer.m.e(10, new z_2(0));
            }
            exoPlayer.m.d();
            exoPlayer.j.f();
            exoPlayer.u.c(exoPlayer.s);
            p0_2 playbackInfo = exoPlayer.h0;
            if (playbackInfo.p) {
                exoPlayer.h0 = playbackInfo.a();
            }
            p0_2 idleInfo = androidx.media3.exoplayer.d_2.l0(exoPlayer.h0, 1);
            exoPlayer.h0 = idleInfo;
            p0_2 resetInfo = idleInfo.c(idleInfo.b);
            exoPlayer.h0 = resetInfo;
            resetInfo.q = resetInfo.s;
            exoPlayer.h0.r = 0L;
            exoPlayer.s.a();
            exoPlayer.p0();
            // The surface is released and the reference dropped, so it is never released twice.
            Surface surface = exoPlayer.R;
            if (surface != null) {
                surface.release();
                exoPlayer.R = null;
            }
            exoPlayer.b0 = w0.b_2.b;
        }
        // The field is cleared even when it was already null, so the next onStart rebuilds the
        // player. The view is detached so it keeps no released player.
        this.player = null;
        NotificationTutorialBinding notificationTutorialBinding = this.binding;
        if (notificationTutorialBinding != null) {
            notificationTutorialBinding.playerView.setPlayer(null);
        } else {
            j_2.l("binding");
            throw null;
        }
    }
}
