package app.dynamics

import android.media.audiofx.DynamicsProcessing

/**
 * Sets the chain's preferred frame duration in milliseconds (the stored setting, 10 by default,
 * which is also DynamicsProcessing's own default).
 */
object DynamicsConfigurator {
    fun configure(builder: DynamicsProcessing.Config.Builder?, frameDurationMs: Int) {
        builder?.setPreferredFrameDuration(frameDurationMs.toFloat())
    }
}
