package app.audio.effects

import android.media.audiofx.DynamicsProcessing

/**
 * The pre-EQ of channel 0. Its band 0 carries the bass boost (see BassBoostHolder); the caller
 * copies it back to every channel.
 */
object PreEqAccess {
    fun getEq(dynamicsProcessing: DynamicsProcessing): DynamicsProcessing.Eq? =
        dynamicsProcessing.getPreEqByChannelIndex(0)
}
