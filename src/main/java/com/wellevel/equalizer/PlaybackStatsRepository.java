/*
 * Gets a DAO from the shared database instance and formats millisecond durations as short hour and
 * minute labels.
 */
package com.wellevel.equalizer;

import app.audio.effects.EqualizerDao;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStatsRepository {
    public final EqualizerDao playbackDao;

    public PlaybackStatsRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        playbackDao = AppDatabase.companion.getDatabase(context).getAutoApplyConfigDao();
    }

    /** Utility to format duration */
    public static final class DurationFormatter {
        /**
         * Integer division drops remainders. Example: 3,725,000 ms gives 3725 s, 1 hour and 2
         * minutes, so "1h 2m". Anything under 60 s, and any negative input, falls through to "<
         * 1m".
         */
        public static String formatDuration(long durationMs) {
            long seconds = durationMs / 1000;

            long hours = seconds / 3600L;
            long minutes = (seconds % 3600L) / 60;

            if (hours > 0) {
                return hours + "h " + minutes + "m";
            } else if (minutes > 0) {
                return minutes + "m";
            } else {
                return "< 1m";
            }
        }
    }
}
