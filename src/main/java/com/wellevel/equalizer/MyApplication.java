/*
 * Performs process-wide startup in onCreate. It initializes AppPrefs.prefs, prefetches video
 * through VideoCache, applies dynamic colors, starts Remote Config and Mobile Ads, writes several
 * preference entries and finally sets the default night mode. AppPrefs.prefs is set first because
 * each later preference step reads it behind a null check that throws. The Remote Config and ads
 * blocks record their exceptions to Crashlytics, so a failure there does not stop the rest of
 * startup.
 */
package com.wellevel.equalizer;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import app.events.JsonBitmapInfoAdapter;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.color.DynamicColors;
import com.google.android.material.color.DynamicColorsOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import app.settings.AppOpenManager;
import app.settings.AppPrefs;
import app.settings.VideoCache;

public final class MyApplication extends Application {
    public static final int INITIAL_STATE;
    public AppOpenManager adManager;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The assignment happens only when prefs is null, so a value assigned earlier in the
        // process is kept.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        VideoCache.INSTANCE.getClass();
        // A fixed video URL is prefetched first; a second URL from VideoCache follows only when it
        // is non-null.
        VideoCache.prefetch(this, "https://media.example/api/v1/media/shared/tutorials/notification_access/notification_access_generic.mp4");
        String notificationAccessUrl = VideoCache.getNotificationAccessUrl();
        if (notificationAccessUrl != null) {
            VideoCache.prefetch(this, notificationAccessUrl);
        }
        // DynamicColors is applied only on API 31 and above, with a JsonBitmapInfoAdapter(5) as
        // the precondition.
        if (Build.VERSION.SDK_INT >= 31) {
            DynamicColorsOptions.Builder optionsBuilder = new DynamicColorsOptions.Builder();
            optionsBuilder.setPrecondition(new JsonBitmapInfoAdapter(5));
            DynamicColorsOptions options = optionsBuilder.build();
            DynamicColors.applyToActivitiesIfAvailable(this, options);
        }
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            // 3600 seconds sets a minimum of one hour between fetches.
            settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
            Unit unit = Unit.INSTANCE;
            FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
            remoteConfig.setConfigSettingsAsync(configSettings);
            // Neither the fetch task nor the activate task is awaited. activate applies whatever
            // config was fetched most recently, so values from this fetch may take effect only on
            // a later activation.
            remoteConfig.fetch();
            Intrinsics.checkNotNull(remoteConfig.activate());
        }
        catch (Exception exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        SharedPreferences preferences = AppPrefs.prefs;
        if (preferences == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // never runs; the same guard repeats before each use of prefs.
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // A missing key reads as the default 0, so the current time is stored on the first launch
        // and kept on every launch after that.
        if (preferences.getLong("539584hfsjdhfj2342dsf", 0L) == 0L) {
            long now = System.currentTimeMillis();
            SharedPreferences sharedPreferences = AppPrefs.prefs;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("539584hfsjdhfj2342dsf", now);
            editor.apply();
        }
        // 3 is written under a separate key only when AppPrefs.getPresetCount() returns 0.
        if (AppPrefs.getPresetCount() == 0) {
            SharedPreferences sharedPreferences2 = AppPrefs.prefs;
            if (sharedPreferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putInt("63546lk35j6lk56po", 3);
            editor2.apply();
        }
        SharedPreferences sharedPreferences3 = AppPrefs.prefs;
        if (sharedPreferences3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // This value is written as 1 on every launch, with no condition.
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
        editor3.putInt("nkj563h46j54l6k5", 1);
        editor3.apply();
        // Below API 29, the key that is later parsed as the night mode is set to "1" if it is
        // absent, so those devices do not fall back to -1.
        if (Build.VERSION.SDK_INT < 29) {
            SharedPreferences sharedPreferences4 = AppPrefs.prefs;
            if (sharedPreferences4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            if (!sharedPreferences4.contains("23455434jgfgjlkjfdfd")) {
                SharedPreferences sharedPreferences5 = AppPrefs.prefs;
                if (sharedPreferences5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                SharedPreferences.Editor editor4 = sharedPreferences5.edit();
                editor4.putString("23455434jgfgjlkjfdfd", String.valueOf(1));
                editor4.apply();
            }
        }
        try {
            ArrayList deviceIds = new ArrayList<>();
            // An empty test-device list is set, and the configuration is applied before initialize
            // is called.
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(deviceIds).build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            MobileAds.initialize(this);
            // An AppOpenManager is created only when AppPrefs.isProUnlocked() is false; otherwise
            // adManager stays null.
            if (!AppPrefs.isProUnlocked()) {
                adManager = new AppOpenManager(this);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        SharedPreferences sharedPreferences6 = AppPrefs.prefs;
        if (sharedPreferences6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // A missing key yields "-1", which is AppCompatDelegate's follow-system mode. A stored
        // string that is not numeric makes parseInt throw NumberFormatException out of onCreate.
        String themeMode = sharedPreferences6.getString("23455434jgfgjlkjfdfd", "-1");
        AppCompatDelegate.setDefaultNightMode(themeMode != null ? Integer.parseInt(themeMode) : -1);
    }
}
