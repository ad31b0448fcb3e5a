package com.wellevel.equalizer;

import D1.g_2;

import app.events.JsonBitmapInfoAdapter;

import app.measurement.DeviceUtils;

import F5.e_2;

import I4.l_2;

import M3.n_2;

import O6.u_2;

import T3.a1_2;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.internal.c_2;

import util.collections.j_2;

import java.util.ArrayList;

import app.settings.AppOpenManager;
import app.settings.AppPrefs;
import app.settings.VideoCache;

import t6.d_2;
import t6.f_2;
import t6.k;
import t6.m_2;

public final class MyApplication extends Application {
    public static final int INITIAL_STATE;
    public AppOpenManager adManager;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set up first, because every later step reads AppPrefs.prefs.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = g_2.a(getApplicationContext());
        }
        VideoCache.INSTANCE.getClass();
        VideoCache.prefetch(this, "https://media.example/api/v1/media/shared/tutorials/notification_access/notification_access_generic.mp4");
        String notificationAccessUrl = DeviceUtils.getNotificationAccessUrl();
        // The second prefetch happens only when a URL is available.
        if (notificationAccessUrl != null) {
            VideoCache.prefetch(this, notificationAccessUrl);
        }
        // Registered only on API 31 and above.
        if (Build.VERSION.SDK_INT >= 31) {
            W4.b_2.c_2 optionsBuilder = new W4.b_2.c_2();
            optionsBuilder.a = new JsonBitmapInfoAdapter(5);
            W4.b_2 options = new W4.b_2(optionsBuilder);
            int[] attrs = W4.a_2.a;
            registerActivityLifecycleCallbacks(new W4.a_2.d_2(options));
        }
        // A remote config failure is reported and startup goes on.
        try {
            f_2 remoteConfig = e_2.c().b(m_2.class).b();
            j_2.e(remoteConfig, "getInstance()");
            k.a_2 settingsBuilder = new k.a_2();
            settingsBuilder.a = c_2.i;
            settingsBuilder.a = 3600L;
            u_2 unit = u_2.a;
            k configSettings = new k(settingsBuilder);
            l_2.c(new d_2(remoteConfig, configSettings), remoteConfig.c);
            remoteConfig.c();
            j_2.c(remoteConfig.a());
        }
        catch (Exception exception) {
            P5.b_2.a().b(exception);
        }
        SharedPreferences preferences = AppPrefs.prefs;
        if (preferences == null) {
            j_2.l("mPref");
            throw null;
        }
        // Written only while the stored value is 0 or absent, so the first launch time is kept
        // afterwards.
        if (preferences.getLong("539584hfsjdhfj2342dsf", 0L) == 0L) {
            long now = System.currentTimeMillis();
            SharedPreferences sharedPreferences = AppPrefs.prefs;
            if (sharedPreferences == null) {
                j_2.l("mPref");
                throw null;
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("539584hfsjdhfj2342dsf", now);
            editor.apply();
        }
        // 3 is stored only when the preset count is 0.
        if (AppPrefs.getPresetCount() == 0) {
            SharedPreferences sharedPreferences2 = AppPrefs.prefs;
            if (sharedPreferences2 == null) {
                j_2.l("mPref");
                throw null;
            }
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putInt("63546lk35j6lk56po", 3);
            editor2.apply();
        }
        SharedPreferences sharedPreferences3 = AppPrefs.prefs;
        if (sharedPreferences3 == null) {
            j_2.l("mPref");
            throw null;
        }
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
        // Reset to 1 on every launch.
        editor3.putInt("nkj563h46j54l6k5", 1);
        editor3.apply();
        if (Build.VERSION.SDK_INT < 29) {
            SharedPreferences sharedPreferences4 = AppPrefs.prefs;
            if (sharedPreferences4 == null) {
                j_2.l("mPref");
                throw null;
            }
            // Below API 29 the value "1" is stored only when the key is absent, so an existing
            // choice is kept.
            if (!sharedPreferences4.contains("23455434jgfgjlkjfdfd")) {
                SharedPreferences sharedPreferences5 = AppPrefs.prefs;
                if (sharedPreferences5 == null) {
                    j_2.l("mPref");
                    throw null;
                }
                SharedPreferences.Editor editor4 = sharedPreferences5.edit();
                editor4.putString("23455434jgfgjlkjfdfd", String.valueOf(1));
                editor4.apply();
            }
        }
        // An ad setup failure is printed and reported, and onCreate goes on.
        try {
            ArrayList deviceIds = new ArrayList<>();
            n_2 requestConfiguration = new n_2(deviceIds);
            a1_2 adsSettings = a1_2.c();
            adsSettings.getClass();
            // The request configuration is swapped while holding adsSettings.h.
            synchronized (adsSettings.h) {
                n_2 previous = adsSettings.j;
                adsSettings.j = requestConfiguration;
                if (adsSettings.i != null) {
                    previous.getClass();
                }
            }
            MobileAds.a(this);
            // adManager stays null when pro is unlocked.
            if (!AppPrefs.isProUnlocked()) {
                adManager = new AppOpenManager(this);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            P5.b_2.a().b(e);
        }
        SharedPreferences sharedPreferences6 = AppPrefs.prefs;
        if (sharedPreferences6 == null) {
            j_2.l("mPref");
            throw null;
        }
        // Stored as a string, and a missing key gives -1. parseInt throws on non-numeric text, and
        // this line is outside both try blocks.
        String themeMode = sharedPreferences6.getString("23455434jgfgjlkjfdfd", "-1");
        j.g_2.w(themeMode != null ? Integer.parseInt(themeMode) : -1);
    }
}
