package app.audio.effects

import android.media.audiofx.DynamicsProcessing

/**
 * The limiter of channel 0, the one AudioEffectsManager calls the pre limiter. ForegroundService
 * writes it back with PostLimiterRouter.setPreLimiter.
 */
object LimiterAccess {
    fun getLimiter(dynamicsProcessing: DynamicsProcessing): DynamicsProcessing.Limiter? =
        dynamicsProcessing.getLimiterByChannelIndex(0)
}
