package app.processing

import android.media.audiofx.DynamicsProcessing

/**
 * Creates the chain on the audio session, asking for the highest priority like the app's other
 * effects.
 */
object DynamicsFactory {
    fun create(sessionId: Int, config: DynamicsProcessing.Config): DynamicsProcessing =
        DynamicsProcessing(Int.MAX_VALUE, sessionId, config)
}
