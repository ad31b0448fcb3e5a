package com.wellevel.equalizer.receivers;

import F4.L_2;

import I.s_2;
import I.w_2;

import J.b_2;

import N7.C_2;
import N7.D_2;
import N7.E_2;

import O6.u_2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.wellevel.equalizer.R;
import com.wellevel.equalizer.services.ForegroundService;
import com.wellevel.equalizer.ui.activities.SplashActivity;

import util.collections.j_2;

import app.settings.AppPrefs;

public final class BootCompleteReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "boot_complete_noti";
    @Override
    public final void onReceive(Context context, Intent intent) {
        j_2.f(context, "context");
        j_2.f(intent, "intent");
        // Intents without an action are ignored.
        if (intent.getAction() == null) {
            return;
        }
        Intent className = new Intent(context, ForegroundService.class);
        className.setAction("com.wellevel.equalizer.foregroundservice.action.startforeground");

        L_2.l(context);
        Context applicationContext = context.getApplicationContext();
        j_2.e(applicationContext, "getApplicationContext(...)");
        // Preferences must be initialized before the checks below read them.
        AppPrefs.initialize(applicationContext);

        String action = intent.getAction();
        if (action != null) {
            // The hash only selects a branch. Each branch still compares the full action string,
            // so a colliding hash cannot trigger it.
            int hashCode = action.hashCode();
            if (hashCode != 798292259) {
                // After an app update the service restarts only if at least one feature is
                // enabled. Otherwise nothing happens.
                if (hashCode == 1737074039 && action.equals("android.intent.action.MY_PACKAGE_REPLACED") && (AppPrefs.isEqualizerEnabled() || AppPrefs.isLoudnessEnabled() || AppPrefs.isReverbEnabled() || AppPrefs.isCompactModeEnabled() || AppPrefs.isNotificationEnabled() || AppPrefs.isBassBoostAvailable())) {
                    int i = Build.VERSION.SDK_INT;
                    // startService is used only below API 26. From 26 on, the start goes through
                    // C_2.c instead.
                    if (i >= 26) {
                        C_2.c(context, className);
                    } else {
                        context.startService(className);
                    }
                }
            } else if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                if (AppPrefs.isEqualizerEnabled() || AppPrefs.isLoudnessEnabled() || AppPrefs.isReverbEnabled() || AppPrefs.isCompactModeEnabled() || AppPrefs.isNotificationEnabled() || AppPrefs.isBassBoostAvailable()) {
                    int i2 = Build.VERSION.SDK_INT;
                    if (i2 >= 26) {
                        C_2.c(context, className);
                    } else {
                        context.startService(className);
                    }
                } else {
                    // With every feature off at boot, a notification is posted instead of starting
                    // the service.
                    int i3 = Build.VERSION.SDK_INT;
                    if (i3 >= 26) {
                        // On API 26 and above, a channel must be registered before a notification
                        // can be shown on it.
                        NotificationChannel a = D_2.a();
                        E_2.b(a);
                        Object systemService = context.getSystemService(NotificationManager.class);
                        ((NotificationManager) systemService).createNotificationChannel(a);
                    }
                    Intent addFlags = new Intent(context, SplashActivity.class).setFlags(268468224);
                    PendingIntent activity = PendingIntent.getActivity(context, 0, addFlags, 335544320);
                    s_2 builder = new s_2(context, CHANNEL_ID);
                    builder.s.icon = R.drawable.audio;
                    builder.e = s_2.c(context.getString(R.string.pref_loudness_title));
                    builder.f = s_2.c(context.getString(R.string.notification_today));
                    builder.i = 1;
                    builder.g = activity;
                    builder.d(16);
                    w_2 notificationManager = new w_2(context);
                    // From API 33 on, posting needs the POST_NOTIFICATIONS grant. Without it the
                    // notification is skipped silently.
                    if (i3 >= 33) {
                        if (b_2.a(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                            // The fixed id 101 means a later post replaces the earlier one.
                            notificationManager.b(101, builder.b());
                        }
                    } else {
                        notificationManager.b(101, builder.b());
                    }
                    u_2 unit = u_2.a;
                }
            }
        }
    }
}
