/*
 * Holds one snapshot of player state: timeline, current and loading periods, tracks, flags and
 * position. Nearly every field is final, so each copyWith method builds a whole new instance with
 * one group of fields replaced and the rest carried over. The four position fields are public and
 * volatile, so they can be reassigned in place. getEstimatedPositionUs reads them as a pair and,
 * while isPlaying holds, projects the position forward from positionUpdateTimeMs at
 * playbackParameters.speed. createDummy gives the starting state with an empty timeline.
 */
package app.action;

import android.os.SystemClock;

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class PlaybackInfo {
    /**
     * Built around a fresh Object uid, so it matches no real period's uid. createDummy uses it for
     * both the playing and the loading period.
     */
    public static final MediaSource.MediaPeriodId EMPTY_PERIOD_ID = new MediaSource.MediaPeriodId(new Object());
    public final Timeline timeline;
    public final MediaSource.MediaPeriodId periodId;
    public final long requestedPositionUs;
    public final long durationUs;
    public final int playbackState;
    public final ExoPlaybackException error;
    public final boolean isLoading;
    public final TrackGroupArray trackGroups;
    public final TrackSelectorResult trackSelectorResult;
    public final List<Metadata> staticMetadata;
    public final MediaSource.MediaPeriodId loadingMediaPeriodId;
    public final boolean playWhenReady;
    public final int playbackSuppressionReason;
    public final int repeatMode;
    public final PlaybackParameters playbackParameters;
    /**
     * These four fields are volatile and not final, so they may change after construction.
     * positionUs and positionUpdateTimeMs must be read as a pair, as getEstimatedPositionUs does.
     */
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public volatile long positionUs;
    public volatile long positionUpdateTimeMs;
    public final boolean isSleeping;

    /**
     * Stores every argument as given, with no checks. staticMetadata is assigned by reference, so
     * later changes to the passed list show through.
     */
    public PlaybackInfo(Timeline timeline, MediaSource.MediaPeriodId periodId, long requestedPositionUs, long durationUs, int playbackState, ExoPlaybackException error, boolean isLoading, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List<Metadata> staticMetadata, MediaSource.MediaPeriodId loadingMediaPeriodId, boolean playWhenReady, int playbackSuppressionReason, int repeatMode, PlaybackParameters playbackParameters, long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, long positionUpdateTimeMs, boolean isSleeping) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        this.durationUs = durationUs;
        this.playbackState = playbackState;
        this.error = error;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.playWhenReady = playWhenReady;
        this.playbackSuppressionReason = playbackSuppressionReason;
        this.repeatMode = repeatMode;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.isSleeping = isSleeping;
    }

    /**
     * Builds the starting state: empty timeline and track groups, and a requested position of
     * Long.MIN_VALUE + 1. Duration and all positions are 0, playbackState is 1, suppression reason
     * is 1 and repeatMode is 0. There is no error, it is not loading, and playWhenReady is false.
     * Only trackSelectorResult comes from the caller.
     */
    public static PlaybackInfo createDummy(TrackSelectorResult trackSelectorResult) {
        Timeline emptyTimeline = Timeline.EMPTY;
        MediaSource.MediaPeriodId emptyPeriodId = EMPTY_PERIOD_ID;
        return new PlaybackInfo(emptyTimeline, emptyPeriodId, -9223372036854775807L, 0L, 1, null, false, TrackGroupArray.EMPTY, trackSelectorResult, ImmutableList.of(), emptyPeriodId, false, 1, 0, PlaybackParameters.DEFAULT, 0L, 0L, 0L, 0L, false);
    }

    /**
     * Freezes the current estimate. positionUs takes the value of getEstimatedPositionUs, and
     * positionUpdateTimeMs is stamped with SystemClock.elapsedRealtime. A later estimate on the
     * copy therefore extrapolates only the time that passes after this call.
     */
    public final PlaybackInfo copyWithEstimatedPosition() {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.error, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.repeatMode, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, getEstimatedPositionUs(), SystemClock.elapsedRealtime(), this.isSleeping);
    }

    /**
     * Replaces isLoading with the argument. isSleeping is carried over unchanged.
     */
    public final PlaybackInfo copyWithIsSleeping(boolean isLoading) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.error, isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.repeatMode, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    public final PlaybackInfo copyWithLoadingMediaPeriodId(MediaSource.MediaPeriodId loadingMediaPeriodId) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.error, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.repeatMode, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * Moves to a new period and position. periodId, positionUs, requestedPositionUs, tracks,
     * metadata and totalBufferedDurationUs come from the arguments, and
     * discontinuityStartPositionUs fills the durationUs slot. positionUpdateTimeMs is set to now,
     * so estimation restarts from the new positionUs. bufferedPositionUs and loadingMediaPeriodId
     * stay as before.
     */
    public final PlaybackInfo copyWithNewPosition(MediaSource.MediaPeriodId periodId, long positionUs, long requestedPositionUs, long discontinuityStartPositionUs, long totalBufferedDurationUs, TrackGroupArray trackGroups, TrackSelectorResult trackSelectorResult, List<Metadata> staticMetadata) {
        return new PlaybackInfo(this.timeline, periodId, requestedPositionUs, discontinuityStartPositionUs, this.playbackState, this.error, this.isLoading, trackGroups, trackSelectorResult, staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.repeatMode, this.playbackParameters, this.bufferedPositionUs, totalBufferedDurationUs, positionUs, SystemClock.elapsedRealtime(), this.isSleeping);
    }

    /**
     * The arguments come as suppression reason, repeat mode, then playWhenReady, which differs
     * from the constructor's order. repeatMode and playWhenReady both feed isPlaying, so this copy
     * can start or stop position extrapolation.
     */
    public final PlaybackInfo copyWithPlayWhenReady(int playbackSuppressionReason, int repeatMode, boolean playWhenReady) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.error, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, playWhenReady, playbackSuppressionReason, repeatMode, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * Only the error changes; playbackState stays as it was.
     */
    public final PlaybackInfo copyWithPlaybackError(ExoPlaybackException error) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState, error, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.repeatMode, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * positionUpdateTimeMs is not reset. The next estimate therefore scales all time since the
     * last update by the new speed, including time that passed before this call.
     */
    public final PlaybackInfo copyWithPlaybackParameters(PlaybackParameters playbackParameters) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.error, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.repeatMode, playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * A new playbackState alone can flip isPlaying, and with it whether the position is
     * extrapolated. positionUpdateTimeMs is not refreshed, so extrapolation counts from the old
     * stamp.
     */
    public final PlaybackInfo copyWithPlaybackState(int playbackState) {
        return new PlaybackInfo(this.timeline, this.periodId, this.requestedPositionUs, this.durationUs, playbackState, this.error, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.repeatMode, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * Swaps only the timeline; periodId and loadingMediaPeriodId are kept.
     */
    public final PlaybackInfo copyWithTimeline(Timeline timeline) {
        return new PlaybackInfo(timeline, this.periodId, this.requestedPositionUs, this.durationUs, this.playbackState, this.error, this.isLoading, this.trackGroups, this.trackSelectorResult, this.staticMetadata, this.loadingMediaPeriodId, this.playWhenReady, this.playbackSuppressionReason, this.repeatMode, this.playbackParameters, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.positionUpdateTimeMs, this.isSleeping);
    }

    /**
     * The position is extrapolated only while isPlaying holds; otherwise the last stored
     * positionUs is returned as is.
     */
    public final long getEstimatedPositionUs() {
        if (!isPlaying()) {
            return this.positionUs;
        }
        long updateTimeMs;
        long position;
        // Re-read until both volatile values come from the same update
        do {
            updateTimeMs = this.positionUpdateTimeMs;
            position = this.positionUs;
        } while (updateTimeMs != this.positionUpdateTimeMs);
        // The elapsed time is scaled by playbackParameters.speed and truncated by the long cast. For
        // example, 200 ms elapsed at speed 2.0 adds 400 to Util.usToMs(position) before Util.msToUs is
        // applied to the sum.
        long elapsedMs = SystemClock.elapsedRealtime() - updateTimeMs;
        // The position passes through whole milliseconds, so sub-millisecond digits are lost. For
        // example, 1,500,700 µs becomes 1500 ms, the scaled elapsed time is added, and the result
        // converts back to microseconds ending in 000.
        return Util.msToUs(Util.usToMs(position) + ((long) (this.playbackParameters.speed * ((float) elapsedMs))));
    }

    /**
     * True only when playbackState is 3, playWhenReady is set and repeatMode is 0. In any other
     * case getEstimatedPositionUs returns positionUs unchanged.
     */
    public final boolean isPlaying() {
        return this.playbackState == 3 && this.playWhenReady && this.repeatMode == 0;
    }
}
