package app.processing

import android.media.audiofx.DynamicsProcessing

/**
 * The post-EQ of channel 0, which holds the equalizer bands; the caller copies it back to every
 * channel.
 */
object DynamicsEqAccess {
    fun getEq(dynamicsProcessing: DynamicsProcessing): DynamicsProcessing.Eq? =
        dynamicsProcessing.getPostEqByChannelIndex(0)
}
