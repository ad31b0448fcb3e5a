package app.access

import android.media.audiofx.DynamicsProcessing

/**
 * The limiter of channel 1, the one AudioEffectsManager calls the post limiter. The chain has a
 * channel 1 only when it was built with two channels; otherwise this throws and the caller logs it.
 */
object PostLimiterAccess {
    fun getLimiter(dynamicsProcessing: DynamicsProcessing): DynamicsProcessing.Limiter? =
        dynamicsProcessing.getLimiterByChannelIndex(1)
}
