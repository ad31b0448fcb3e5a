package app.dynamics

import android.media.audiofx.DynamicsProcessing

/**
 * Band 0 of an EQ stage: the single pre-EQ band, whose cutoff is the bass boost frequency.
 */
object BandAccess {
    fun getBand(eq: DynamicsProcessing.Eq): DynamicsProcessing.EqBand? = eq.getBand(0)
}
