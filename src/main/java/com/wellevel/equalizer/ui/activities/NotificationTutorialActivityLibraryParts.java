// Library internals (R8 merged them into NotificationTutorialActivity); kept out of the build.
package com.wellevel.equalizer.ui.activities;

import B0.u_2;

import D0.l_2;
import D0.p0_2;
import D0.s0_2;
import D0.x_2;
import D0.z_2;

import K0.H_2;
import K0.m_2;

import androidx.media3.exoplayer.i_2;

import u0.p_2;
import u0.q_2;
import u0.r_2;

import z5.M_2;
import z5.N_2;

/**
 * The media3 code that R8 inlined into NotificationTutorialActivity.onStart() and onStop(). The
 * build calls the public media3 API instead (CacheDataSource.Factory, DefaultMediaSourceFactory,
 * ExoPlayer.Builder, ExoPlayer.setVolume/setMediaItem/release, SimpleCache.getCachedSpans,
 * MediaItem.fromUri).
 */
final class NotificationTutorialActivityLibraryParts {
    // onStart(): the read factory that new CacheDataSource.Factory() sets by default.
    void cacheFactoryDefaults(B0.d_2.a_2 cacheFactory) {
        cacheFactory.b = new A0.n_2.a_2();
    }

    // onStart(): DefaultMediaSourceFactory.setDataSourceFactory(cacheFactory).
    void setDataSourceFactory(m_2 mediaSourceFactory, B0.d_2.a_2 cacheFactory) {
        m_2.a_2 state = mediaSourceFactory.a;
        // Passing a different factory clears both collections b and c held beside it, so nothing
        // made with the old factory is reused. Passing the same instance again leaves them as they
        // are.
        if (cacheFactory != state.d) {
            state.d = cacheFactory;
            state.b.clear();
            state.c.clear();
        }
    }

    // onStart(): new ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build().
    androidx.media3.exoplayer.d_2 buildPlayer(Context context, m_2 mediaSourceFactory) {
        ExoPlayer.b_2 builder = new ExoPlayer.b_2(context);
        // Each setter first passes !v to the check, and v becomes true just before the player is
        // built from this builder, so the builder is marked used by one build.
        v4.a_2.k(!builder.v);
        builder.d = new l_2(mediaSourceFactory);
        v4.a_2.k(!builder.v);
        builder.v = true;
        androidx.media3.exoplayer.d_2 exoPlayer = new androidx.media3.exoplayer.d_2(builder);
        return exoPlayer;
    }

    // onStart(): exoPlayer.setVolume(0.0f).
    void setVolume(androidx.media3.exoplayer.d_2 exoPlayer) {
        exoPlayer.x0();
        float volume = x0.B_2.g(0.0f, 0.0f, 1.0f);
        // The value is stored and passed on only when it changes: once to the internal player and
        // once to the listener set m. A second call with 0 therefore does nothing.
        if (exoPlayer.Z != volume) {
            exoPlayer.Z = volume;
            Float valueOf = volume;
            androidx.media3.exoplayer.e_2 internalPlayer = exoPlayer.l;
            internalPlayer.K.k(32, valueOf).b();
            x_2 function = new x_2(volume);
            exoPlayer.m.e(22, function);
        }
    }

    // onStart(): SimpleCache.getCachedSpans(url).
    Collection getCachedSpans(u_2 cache, String url) {
        Collection cachedSpans;
        // The spans are read under the cache's own lock and returned as a fresh TreeSet copy, so
        // the caller can iterate them after the lock is released. The set is empty when the URL
        // has no entry or the entry has no spans.
        synchronized (cache) {
            B0.k contentEntry = cache.c.c(url);
            cachedSpans = contentEntry == null || contentEntry.c.isEmpty() ? new TreeSet<>() : new TreeSet<>((Collection) contentEntry.c);
        }
        return cachedSpans;
    }

    // onStart(): exoPlayer.setMediaItem(MediaItem.fromUri(videoUri)).
    void setMediaItem(androidx.media3.exoplayer.d_2 exoPlayer, Uri videoUri) {
        p_2.a_2.a_3 clippingBuilder = new p_2.a_2.a_3();
        N_2 emptyMap = N_2.J;
        z5.u_2.b_2 listConstant = z5.u_2.E;
        M_2 emptyImmutableList = M_2.H;
        List emptyList = Collections.emptyList();
        M_2 emptyImmutableList2 = M_2.H;
        p_2.d_2.a_2 liveBuilder = new p_2.d_2.a_2();
        p_2.f_2 requestInfo = p_2.f_2.a;
        // A null URI gives a media item with no local configuration.
        p_2.e_2 localConfiguration = videoUri != null ? new p_2.e_2(videoUri, null, null, emptyList, emptyImmutableList2, -9223372036854775807L) : null;
        // The item is wrapped in a one-element list, so the loop below builds exactly one media
        // source.
        M_2 mediaItems = z5.u_2.A(new p_2("", new p_2.b_2(clippingBuilder), localConfiguration, new p_2.d_2(liveBuilder), r_2.B, requestInfo));
        exoPlayer.x0();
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
        // Existing holders are removed from the end backwards, and M is shrunk by the same count.
        // Example: with 3 holders, indexes 2, 1 and 0 are removed and M loses 3. With no holders
        // the whole step is skipped.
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
        // New holders are inserted at positions 0 to n-1 in source order, and M then grows by n.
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
        int playbackState = playbackInfo.e;
        // The state is recomputed only when a start index exists and the state is not 1. An empty
        // timeline or an index past the last window gives 4, and anything else gives 2. Example:
        // one item with startIndex 0 and windowCount 1 gives 2.
        if (startIndex != -1 && playbackState != 1) {
            playbackState = (timeline.p() || startIndex >= windowCount) ? 4 : 2;
        }
        p0_2 newPlaybackInfo = androidx.media3.exoplayer.d_2.l0(playbackInfo, playbackState);
        long startPositionUs = x0.B_2.G(startPosition);
        H_2 shuffleOrder = exoPlayer.M;
        androidx.media3.exoplayer.e_2 playerInternal = exoPlayer.l;
        // The sources, the order, the start index and the converted start position travel together
        // in one update, sent to the internal player as message 17.
        androidx.media3.exoplayer.e_2.b_2 update = new androidx.media3.exoplayer.e_2.b_2(sourceHolders, shuffleOrder, startIndex, startPositionUs);
        playerInternal.K.k(17, update).b();
        exoPlayer.v0(newPlaybackInfo, 0, !exoPlayer.h0.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.h0.a.p(), 4, exoPlayer.i0(newPlaybackInfo), -1, false);
    }

    // onStop(): exoPlayer.release().
    void release(androidx.media3.exoplayer.d_2 exoPlayer) {
        // The log line identifies this player by its identity hash in hex, followed by the module
        // list read below.
        StringBuilder builder = new StringBuilder("Release ")
                .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [AndroidXMedia3/1.6.1] [")
                .append(x0.B_2.b).append("] [");
        HashSet<String> registeredModules = q_2.a;
        String modules;
        // The module string is read under q_2's class lock.
        synchronized (q_2.class) {
            modules = q_2.b;
        }
        x0.p_2.e("ExoPlayerImpl", builder.append(modules).append("]").toString());
        exoPlayer.x0();
        exoPlayer.B.a();
        exoPlayer.C.a(false);
        exoPlayer.D.a(false);
        // Event 10 with z_2(0) is queued only when F() returns false. It is queued before m.d()
        // runs.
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
        // h0 is replaced in steps, because each call returns a new object: first state 1, then a
        // copy made through c with its own b. The last two writes both go to that copy, which is
        // now held in h0.
        p0_2 idleInfo = androidx.media3.exoplayer.d_2.l0(exoPlayer.h0, 1);
        exoPlayer.h0 = idleInfo;
        p0_2 resetInfo = idleInfo.c(idleInfo.b);
        exoPlayer.h0 = resetInfo;
        resetInfo.q = resetInfo.s;
        exoPlayer.h0.r = 0L;
        exoPlayer.s.a();
        exoPlayer.p0();
        // The surface is released and cleared only when one is held, so a second release finds
        // null and skips this step.
        Surface surface = exoPlayer.R;
        if (surface != null) {
            surface.release();
            exoPlayer.R = null;
        }
        exoPlayer.b0 = w0.b_2.b;
    }
}
