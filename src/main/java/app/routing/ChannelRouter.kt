package app.routing

import android.media.audiofx.DynamicsProcessing

/**
 * Writes the post limiter (channel 1) back into the chain; the pair of PostLimiterAccess.getLimiter.
 */
object ChannelRouter {
    fun setPostLimiter(dynamicsProcessing: DynamicsProcessing, limiter: DynamicsProcessing.Limiter?) {
        dynamicsProcessing.setLimiterByChannelIndex(1, limiter)
    }
}
