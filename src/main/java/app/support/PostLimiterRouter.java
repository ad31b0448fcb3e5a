package app.support;

import android.media.audiofx.DynamicsProcessing;

/**
 * Writes the pre limiter (channel 0) back into the chain; the pair of LimiterAccess.getLimiter.
 */
public final class PostLimiterRouter {
    private PostLimiterRouter() {
    }

    public static void setPreLimiter(DynamicsProcessing dynamicsProcessing, DynamicsProcessing.Limiter limiter) {
        dynamicsProcessing.setLimiterByChannelIndex(0, limiter);
    }
}
