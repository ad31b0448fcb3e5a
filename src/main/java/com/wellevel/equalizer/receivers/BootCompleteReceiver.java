/*
 * Handles boot and package-replaced broadcasts after initialising Firebase and the app
 * preferences. If any of six preference flags is set, it starts ForegroundService with the
 * start-foreground action. It uses a foreground start from API 26 and a plain start below that. A
 * boot with every flag off posts a notification that opens SplashActivity instead. Any other
 * action does nothing beyond the initialisation.
 */
package com.wellevel.equalizer.receivers;

import com.google.firebase.FirebaseApp;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import app.notifications.ChannelDefaults;
import app.notifications.PlayerChannelFactory;

import kotlin.Unit;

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

import kotlin.jvm.internal.Intrinsics;

import app.settings.AppPrefs;

public final class BootCompleteReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "boot_complete_noti";
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A broadcast with no action returns before Firebase or preferences are touched.
        if (intent.getAction() == null) {
            return;
        }
        Intent className = new Intent(context, ForegroundService.class);
        className.setAction("com.wellevel.equalizer.foregroundservice.action.startforeground");

        FirebaseApp.initializeApp(context);
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // AppPrefs must be initialised here, before the flag reads below.
        AppPrefs.initialize(applicationContext);

        String action = intent.getAction();
        if (action != null) {
            // Matches the action by hash first, then confirms it with equals, so an unrelated
            // action whose hash happens to collide still fails the string check and does nothing.
            int hashCode = action.hashCode();
            if (hashCode != 798292259) {
                // After a package replacement the service starts only when a flag is set; with all
                // flags off nothing is shown.
                if (hashCode == 1737074039 && action.equals("android.intent.action.MY_PACKAGE_REPLACED") && (AppPrefs.isEqualizerEnabled() || AppPrefs.isLoudnessEnabled() || AppPrefs.isReverbEnabled() || AppPrefs.isCompactModeEnabled() || AppPrefs.isNotificationEnabled() || AppPrefs.isBassBoostAvailable())) {
                    int i = Build.VERSION.SDK_INT;
                    // startService is used only below API 26. From 26 on, the start goes through
                    // startForegroundService instead.
                    if (i >= 26) {
                        ContextCompat.startForegroundService(context, className);
                    } else {
                        context.startService(className);
                    }
                }
            } else if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                if (AppPrefs.isEqualizerEnabled() || AppPrefs.isLoudnessEnabled() || AppPrefs.isReverbEnabled() || AppPrefs.isCompactModeEnabled() || AppPrefs.isNotificationEnabled() || AppPrefs.isBassBoostAvailable()) {
                    int i2 = Build.VERSION.SDK_INT;
                    if (i2 >= 26) {
                        ContextCompat.startForegroundService(context, className);
                    } else {
                        context.startService(className);
                    }
                } else {
                    // Reached only on boot with every feature flag off.
                    int i3 = Build.VERSION.SDK_INT;
                    if (i3 >= 26) {
                        // Notification channels exist only from API 26, so older devices skip
                        // creating one and post straight to the builder.
                        NotificationChannel a = PlayerChannelFactory.createBootChannel();
                        ChannelDefaults.applyTo(a);
                        Object systemService = context.getSystemService(NotificationManager.class);
                        ((NotificationManager) systemService).createNotificationChannel(a);
                    }
                    Intent addFlags = new Intent(context, SplashActivity.class).setFlags(268468224);
                    // Request code 0 together with the fixed notification id means a later boot
                    // reuses the same pending intent and replaces the same notification.
                    PendingIntent activity = PendingIntent.getActivity(context, 0, addFlags, 335544320);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
                    builder.setSmallIcon(R.drawable.audio);
                    builder.setContentTitle(context.getString(R.string.pref_loudness_title));
                    builder.setContentText(context.getString(R.string.notification_today));
                    builder.setPriority(1);
                    builder.setContentIntent(activity);
                    builder.setAutoCancel(true);
                    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
                    // From API 33 posting needs the POST_NOTIFICATIONS runtime permission; without
                    // it the notification is skipped and no error is raised.
                    if (i3 >= 33) {
                        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                            notificationManager.notify(101, builder.build());
                        }
                    } else {
                        notificationManager.notify(101, builder.build());
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
    }
}
