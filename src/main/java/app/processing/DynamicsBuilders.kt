package app.processing

import android.media.audiofx.DynamicsProcessing

/**
 * The config of the effects chain: a one-band pre-EQ (the bass boost), no multiband compressor,
 * a post-EQ of bandCount bands (the equalizer) and a limiter (loudness and channel balance).
 * With two channels each channel has its own limiter, as the channel balance needs; with one,
 * the framework copies channel 0 to every channel of the output.
 */
object DynamicsBuilders {
    fun create(channelCount: Int, bandCount: Int): DynamicsProcessing.Config.Builder =
        DynamicsProcessing.Config.Builder(
            DynamicsProcessing.VARIANT_FAVOR_FREQUENCY_RESOLUTION,
            channelCount,
            true,
            1,
            false,
            0,
            true,
            bandCount,
            true
        )
}
