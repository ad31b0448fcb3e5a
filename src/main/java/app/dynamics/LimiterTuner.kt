package app.dynamics

import android.media.audiofx.DynamicsProcessing

/**
 * The last step of a chain rebuild: once its EQ bands are set, the new chain is switched on, with
 * the limiter as the config built it. AudioEffectsManager.release switches it off again.
 */
object LimiterTuner {
    fun apply(dynamicsProcessing: DynamicsProcessing): Int = dynamicsProcessing.setEnabled(true)
}
