/*
 * Shows a tutorial that guides the user to grant notification listener access. onCreate inflates
 * the layout and checks its children, then builds the view binding. It fills the instruction text
 * with a settings path picked from the device manufacturer and wires the toolbar and action button
 * to listeners. The tutorial video is held in the player field across the lifecycle: onStart
 * builds a looping ExoPlayer that reads through the shared VideoCache, onResume plays it, onPause
 * pauses it, and onStop releases it and clears the field so the next onStart builds a fresh one.
 * Each onResume also checks listener access and, once it is granted, finishes with RESULT_OK.
 */
package com.wellevel.equalizer.ui.activities;

import androidx.core.view.WindowCompat;

import androidx.media3.common.MediaItem;

import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;

import androidx.viewbinding.ViewBindings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
import androidx.media3.ui.PlayerView;

import com.wellevel.equalizer.services.MediaNotificationListenerService;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;


import app.settings.VideoCache;

import databinding.NotificationTutorialBinding;


import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;


import app.equalizer.viewmodel.NotificationTutorialClickListener;
import app.equalizer.viewmodel.PlayerEventListener;
import app.equalizer.viewmodel.SettingsLinkClickListener;



public final class NotificationTutorialActivity extends AppCompatActivity {
    public static final int defaultFlags = 0;

    /**
     * Set once in onCreate after every required view is found; each later read checks for null and
     * throws UninitializedPropertyAccessException, the way a Kotlin lateinit property does.
     */
    public NotificationTutorialBinding binding;
    /**
     * Null whenever no player exists, both before the first onStart and after each onStop. onStart
     * builds a player only while this is null, so a second onStart without an onStop between them
     * never creates a second player.
     */
    public ExoPlayer player;

    /**
     * Looks up each required child of the inflated layout in a fixed order and builds the binding
     * only when all of them are present. The first lookup that returns null skips every step below
     * and falls through to the exception at the end of the method.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the system bars, so the window no longer insets the content
        // for them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        View view = getLayoutInflater().inflate(2131558434, null, false);
        // Tracks the view being looked up so a missing one can be reported
        int viewId = 2131361895;
        // The app bar and the linear layout are only checked for presence; neither is passed to
        // the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(view, 2131361895) != null) {
            viewId = 2131362046;
            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362046) != null) {
                viewId = 2131362047;
                TextView instructionText = (TextView) ViewBindings.findChildViewById(view, 2131362047);
                if (instructionText != null) {
                    viewId = 2131362416;
                    MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362416);
                    if (actionButton != null) {
                        viewId = 2131362627;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131362627);
                        if (toolbar != null) {
                            viewId = 2131362731;
                            MaterialCardView videoCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362731);
                            if (videoCard != null) {
                                viewId = 2131362732;
                                PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, 2131362732);
                                if (playerView != null) {
                                    viewId = 2131362733;
                                    ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362733);
                                    if (loadingBar != null) {
                                        // The inflated root is itself the coordinator layout, and
                                        // it becomes the content view.
                                        CoordinatorLayout root = (CoordinatorLayout) view;
                                        this.binding = new NotificationTutorialBinding(root, instructionText, actionButton, toolbar, videoCard, playerView, loadingBar);
                                        setContentView(root);
                                        NotificationTutorialBinding notificationTutorialBinding = this.binding;
                                        if (notificationTutorialBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        notificationTutorialBinding.toolbar.setNavigationOnClickListener(new NotificationTutorialClickListener(this));
                                        NotificationTutorialBinding notificationTutorialBinding2 = this.binding;
                                        if (notificationTutorialBinding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        // Lowercasing with Locale.ROOT keeps the comparison
                                        // independent of the device language, so a locale with
                                        // special casing rules cannot change the letters that are
                                        // matched.
                                        String MANUFACTURER = Build.MANUFACTURER;
                                        Intrinsics.checkNotNullExpressionValue(MANUFACTURER, "MANUFACTURER");
                                        String brand = MANUFACTURER.toLowerCase(Locale.ROOT);
                                        Intrinsics.checkNotNullExpressionValue(brand, "toLowerCase(...)");
                                        // Each test is a substring match on the lowercased
                                        // manufacturer, checked from top to bottom, and the first
                                        // match picks the text. Case-sensitive matching is enough
                                        // because the input is already lowercase. A manufacturer
                                        // that matches none of the substrings gets the generic
                                        // path in the last branch. A later entry is reached only
                                        // after every earlier one fails, so reordering the tests
                                        // can change which text a device gets.
                                        String instruction = StringsKt.contains(brand, "samsung", false)
                                                ? "On Samsung: Settings → Apps → ⁝ menu → Special access → Notification access"
                                                : StringsKt.contains(brand, "xiaomi", false) || StringsKt.contains(brand, "redmi", false) || StringsKt.contains(brand, "poco", false)
                                                        ? "On Xiaomi/Redmi: Settings → Apps → Manage apps → ⁝ menu → Special permissions → Notification access"
                                                        : StringsKt.contains(brand, "oneplus", false)
                                                                ? "On OnePlus: Settings → Apps → Special app access → Notification access"
                                                                : StringsKt.contains(brand, "oppo", false)
                                                                        ? "On Oppo: Settings → Privacy → Permission manager → Special permissions → Notification access"
                                                                        : StringsKt.contains(brand, "vivo", false)
                                                                                ? "On Vivo: Settings → More settings → Permission management → Notification access"
                                                                                : StringsKt.contains(brand, "realme", false)
                                                                                        ? "On Realme: Settings → App management → App list → ⁝ menu → Notification access"
                                                                                        : StringsKt.contains(brand, "huawei", false) || StringsKt.contains(brand, "honor", false)
                                                                                                ? "On Huawei/Honor: Settings → Apps → Apps → ⁝ menu → Special access → Notification access"
                                                                                                : StringsKt.contains(brand, "google", false)
                                                                                                        ? "On Pixel: Settings → Apps → Special app access → Notification access"
                                                                                                        : StringsKt.contains(brand, "motorola", false) || StringsKt.contains(brand, "lenovo", false)
                                                                                                                ? "On Motorola: Settings → Apps & notifications → Special app access → Notification access"
                                                                                                                : StringsKt.contains(brand, "asus", false)
                                                                                                                        ? "On ASUS: Settings → Apps → ⁝ menu → Special access → Notification access"
                                                                                                                        : StringsKt.contains(brand, "nokia", false)
                                                                                                                                ? "On Nokia: Settings → Apps & notifications → Advanced → Special app access → Notification access"
                                                                                                                                : StringsKt.contains(brand, "sony", false)
                                                                                                                                        ? "On Sony: Settings → Apps → Special app access → Notification access"
                                                                                                                                        : StringsKt.contains(brand, "lg", false)
                                                                                                                                                ? "On LG: Settings → Apps → ⁝ menu → Special access → Notification access"
                                                                                                                                                : "Go to Settings → Apps → Special app access → Notification access";
                                        notificationTutorialBinding2.instructionText.setText(instruction);
                                        NotificationTutorialBinding notificationTutorialBinding3 = this.binding;
                                        if (notificationTutorialBinding3 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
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
        // Reached when any lookup above returns null. viewId still holds that view's id, so the
        // message names the first missing view and none of the later ones.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    /**
     * Resumes the player built in onStart, then checks listener access every time the screen
     * returns. Coming back from system settings with access granted therefore closes the tutorial
     * with RESULT_OK (-1) for the caller.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.play();
        }
        if (MediaNotificationListenerService.ListenerAccessChecker.INSTANCE.isListenerEnabled(this)) {
            setResult(-1);
            finish();
        }
    }

    /**
     * Pauses without releasing, so the player, its position and its buffered data survive until
     * onResume or onStop.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    /**
     * Builds the player only when none exists. onStop clears the field, so each period in which
     * the screen is visible gets one new player.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (this.player == null) {
            Context context = this;
            VideoCache videoCache = VideoCache.INSTANCE;
            // Data path: the cache-backed factory serves reads from VideoCache and otherwise goes
            // upstream to a DefaultDataSource, which passes network URIs to the HTTP factory and
            // handles local schemes itself.
            DefaultHttpDataSource.Factory upstreamFactory = new DefaultHttpDataSource.Factory();
            DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(context, upstreamFactory);
            CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory();
            cacheFactory.setCache(videoCache.getCache(this));
            cacheFactory.setUpstreamDataSourceFactory(dataSourceFactory);
            // With this flag, an error while reading or writing the cache makes the source ignore
            // the cache for the rest of that request and read from upstream instead of failing.
            cacheFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            // The factory passed to this constructor is replaced on the next line by the
            // cache-backed one, and that one is what media loading uses.
            DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(context), new DefaultExtractorsFactory());
            mediaSourceFactory.setDataSourceFactory(cacheFactory);
            ExoPlayer exoPlayer = new ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build();
            // Loops the single media item so the tutorial replays without any user action.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
            // The tutorial plays muted.
            exoPlayer.setVolume(0.0f);
            // Use the device-specific video only when it is already cached, otherwise the generic one
            String url = VideoCache.getNotificationAccessUrl();
            String videoUrl;
            // Without a device-specific URL, the fixed generic video is used.
            if (url == null) {
                videoUrl = "https://tutorials.example/api/v1/media/shared/tutorials/notification_access/notification_access_generic.mp4";
            } else {
                boolean isCached;
                try {
                    // Any cached span stored under the URL string means at least part of that
                    // video is on disk; an empty collection counts as not cached.
                    SimpleCache cache = videoCache.getCache(this);
                    Collection cachedSpans;
                    cachedSpans = cache.getCachedSpans(url);
                    isCached = !cachedSpans.isEmpty();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    isCached = false;
                }
                videoUrl = isCached ? url : "https://tutorials.example/api/v1/media/shared/tutorials/notification_access/notification_access_generic.mp4";
            }
            Uri videoUri = Uri.parse(videoUrl);
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            exoPlayer.setMediaItem(mediaItem);
            // The listener is attached before prepare so it receives the first loading and error
            // events.
            exoPlayer.addListener(new PlayerEventListener(this));
            // prepare starts loading, while play only sets play-when-ready, so playback begins
            // once enough data is buffered.
            exoPlayer.prepare();
            exoPlayer.play();
            // Stored in the field so onPause, onResume and onStop can reach this same player.
            this.player = exoPlayer;
            NotificationTutorialBinding notificationTutorialBinding = this.binding;
            if (notificationTutorialBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The view is attached last, so it only ever receives a player that is already
            // prepared and set to play.
            notificationTutorialBinding.playerView.setPlayer(exoPlayer);
        }
    }

    /**
     * Releases the player while the screen is hidden and detaches it from the view, so a released
     * player is never left attached. The next onStart then builds a new one.
     */
    @Override
    public final void onStop() {
        super.onStop();
        ExoPlayer exoPlayer = this.player;
        if (exoPlayer != null) {
            // Release the player and the resources it holds
            exoPlayer.release();
        }
        // Cleared in every case so the null check in onStart rebuilds the player.
        this.player = null;
        NotificationTutorialBinding notificationTutorialBinding = this.binding;
        if (notificationTutorialBinding != null) {
            notificationTutorialBinding.playerView.setPlayer(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
