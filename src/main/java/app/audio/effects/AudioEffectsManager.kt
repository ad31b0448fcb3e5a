/*
 * Drives a set of Android audio effects from one shared singleton, with one holder class per
 * effect and a few flags that every holder reads. On API 28 and above, unless effectsDisabled is
 * set, the equalizer, bass boost, loudness and post gain holders all write into one shared
 * DynamicsProcessing instance. Each of those writes reads a stage from channel 0 (or channel 1 for
 * the second limiter), changes it, and writes it back. Otherwise the equalizer, bass boost and
 * loudness holders drive their own legacy effect objects. Reverb and virtualizer never take the
 * DynamicsProcessing path. Every holder records caught exceptions to Crashlytics and continues.
 */
package app.audio.effects

import android.media.audiofx.BassBoost
import android.media.audiofx.DynamicsProcessing
import android.media.audiofx.DynamicsProcessing.Limiter
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.PresetReverb
import android.media.audiofx.Virtualizer
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AudioEffectsManager {
    var maxLevel: Int = 80
    var defaultBandCount: Int = 5
    var defaultAttack: Int = 10
    /**
     * Multiplier from a bass boost strength to the pre-EQ band 0 gain in dB on the
     * DynamicsProcessing path; strength 0.5 gives 7.5 dB.
     */
    var bandGainScale: Int = 15
    /**
     * Multiplier from a loudness gain to limiter postGain in dB; gain 0.5 adds 10 dB to each
     * limiter that LoudnessHolder or PostGainHolder writes.
     */
    var postGainScale: Int = 20

    var state: Int = 0
    /**
     * When true, the equalizer, bass boost and loudness holders use their legacy effect objects
     * even on API 28+. The limiter setters and applyPostGain do nothing at all.
     */
    var effectsDisabled: Boolean = false
    /**
     * Chooses between writing limiters 0 and 1 separately, which lets post gain lower one channel,
     * and copying channel 0's limiter to all channels.
     */
    var limiterSplit: Boolean = false
    var reverbActive: Boolean = false

    /**
     * Shared by four holders. While it is null, every safe call on it is skipped, so
     * DynamicsProcessing-path setters quietly do nothing.
     */
    var dynamicsProcessing: DynamicsProcessing? = null
    var configBuilder: DynamicsProcessing.Config.Builder? = null

    val equalizer: EqualizerHolder = EqualizerHolder()
    val bassBoost: BassBoostHolder = BassBoostHolder()
    val loudness: LoudnessHolder = LoudnessHolder()
    val reverb: ReverbHolder = ReverbHolder()
    val virtualizer: VirtualizerHolder = VirtualizerHolder()
    val postGain: PostGainHolder = PostGainHolder()

    /**
     * Disables and releases the shared processor, then clears the reference so later holder calls
     * become no-ops. The holders' enabled flags are left as they are. If release throws, the
     * reference is not cleared.
     */
    fun release() {
        try {
            dynamicsProcessing?.enabled = false
            dynamicsProcessing?.release()
            dynamicsProcessing = null
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Equalizer state. On the DynamicsProcessing path it uses the post-EQ stage, and the Equalizer
     * object is used only on the legacy path.
     */
    class EqualizerHolder {
        var equalizer: Equalizer? = null
        var lastBand: Int = 0
        var enabled: Boolean = false

        /**
         * The early return makes repeated calls cheap. On the DynamicsProcessing path nothing is
         * released; every post-EQ band is flattened to 0 dB. On the legacy path the Equalizer is
         * disabled, released and dropped.
         */
        fun disable() {
            if (!enabled) return

            enabled = false

            if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                try {
                    // Only channel 0 is read. Its bands are then pushed to all channels, so any
                    // per-channel difference is overwritten.
                    val postEq: DynamicsProcessing.Eq? = dynamicsProcessing?.getPostEqByChannelIndex(0)
                    if (postEq != null) {
                        for (index in 0 until postEq.bandCount) {
                            postEq.getBand(index).gain = 0f
                        }
                    }

                    dynamicsProcessing?.setPostEqAllChannelsTo(postEq)
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            } else {
                try {
                    equalizer?.enabled = false
                    equalizer?.release()
                    equalizer = null
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }

        /**
         * Does not check enabled. On the DynamicsProcessing path gain is taken in hundredths of a
         * dB: 150 becomes 1.5 dB. The legacy Equalizer takes millibels, so the same 150 is also
         * 1.5 dB.
         */
        fun setBandGain(index: Int, gain: Int) {
            if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                try {
                    val postEq: DynamicsProcessing.Eq? = dynamicsProcessing?.getPostEqByChannelIndex(0)
                    val currentGain: Float? = postEq?.getBand(index)?.gain

                    val targetGain: Float = gain.toFloat() / 100

                    // Exact float comparison skips the write when the band already holds the
                    // value. With no processor, currentGain is null and the following safe calls
                    // do nothing.
                    if (currentGain != targetGain) {
                        postEq?.getBand(index)?.gain = targetGain
                        dynamicsProcessing?.setPostEqAllChannelsTo(postEq)
                    }
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            } else {
                try {
                    equalizer?.setBandLevel(index.toShort(), gain.toShort())
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }
    }

    /**
     * Bass boost state. On the DynamicsProcessing path it is modelled as pre-EQ band 0 of channel
     * 0, copied to all channels.
     */
    class BassBoostHolder {
        var bassBoost: BassBoost? = null
        var enabled: Boolean = false
        var sessionId: Int = 0

        /**
         * Only pre-EQ band 0 is zeroed, because applyStrength writes no other band. The legacy
         * path releases the BassBoost.
         */
        fun disable() {
            if (!enabled) return

            enabled = false

            if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                try {
                    val preEq: DynamicsProcessing.Eq? = dynamicsProcessing?.getPreEqByChannelIndex(0)
                    preEq?.getBand(0)?.apply {
                        gain = 0f
                    }

                    dynamicsProcessing?.setPreEqAllChannelsTo(preEq)
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            } else {
                try {
                    bassBoost?.enabled = false
                    bassBoost?.release()
                    bassBoost = null
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }

        /**
         * For strength 0.6, the DynamicsProcessing path sets band 0 to 0.6 × 15 = 9 dB. The legacy
         * path passes 600 on BassBoost's 0–1000 strength scale.
         */
        fun applyStrength(strength: Float) {
            if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                try {
                    val preEq: DynamicsProcessing.Eq? = dynamicsProcessing?.getPreEqByChannelIndex(0)
                    val currentGain: Float? = preEq?.getBand(0)?.gain

                    val targetGain = strength * bandGainScale

                    if (currentGain != targetGain) {
                        preEq?.getBand(0)?.gain = strength * bandGainScale
                        dynamicsProcessing?.setPreEqAllChannelsTo(preEq)
                    }
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            } else {
                try {
                    bassBoost?.setStrength((strength * 1000).toInt().toShort())
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }
    }

    class LoudnessHolder {
        var loudnessEnhancer: LoudnessEnhancer? = null
        var enabled: Boolean = false
        var gainLevel: Int = 0
        /**
         * Last value given to setTargetGain. PostGainHolder.applyPostGain reads it together with
         * enabled to carry the loudness share into its limiter writes.
         */
        var gain: Float = 0f

        /**
         * Resets the limiters to ratio 1, release 100 ms, attack 1 ms and threshold -10 dB,
         * replacing values set by the applyLimiter setters. Only the loudness share of postGain is
         * dropped; in split mode the post gain balance is kept.
         */
        fun disable() {
            if (!enabled) return

            enabled = false

            if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                try {
                    if (limiterSplit) {
                        val preLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)

                        if (preLimiter != null) {
                            // Post gain 0.5 gives channel 0 a postGain of -10 dB; zero or negative
                            // post gain leaves it at 0.
                            preLimiter.postGain = if (postGain.enabled && !(postGain.gain <= 0f)) -(20 * postGain.gain) else 0f
                            preLimiter.ratio = 1f
                            preLimiter.releaseTime = 100f
                            preLimiter.attackTime = 1f
                            preLimiter.threshold = -10f
                        }

                        val postLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(1)

                        if (postLimiter != null) {
                            // Post gain -0.5 gives channel 1 a postGain of -10 dB; zero or
                            // positive post gain leaves it at 0.
                            postLimiter.postGain = if (postGain.enabled && !(postGain.gain >= 0f)) 20 * postGain.gain else 0f
                            postLimiter.ratio = 1f
                            postLimiter.releaseTime = 100f
                            postLimiter.attackTime = 1f
                            postLimiter.threshold = -10f
                        }

                        dynamicsProcessing?.setLimiterByChannelIndex(0, preLimiter)
                        dynamicsProcessing?.setLimiterByChannelIndex(1, postLimiter)
                    } else {
                        // The non-split reset sets postGain to 0 with no post gain balance.
                        val allLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                        allLimiter?.postGain = 0f

                        if (allLimiter != null) {
                            allLimiter.ratio = 1f
                            allLimiter.releaseTime = 100f
                            allLimiter.attackTime = 1f
                            allLimiter.threshold = -10f
                        }

                        dynamicsProcessing?.setLimiterAllChannelsTo(allLimiter)
                    }
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            } else {
                try {
                    loudnessEnhancer?.enabled = false
                    loudnessEnhancer?.release()
                    loudnessEnhancer = null
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }

        /**
         * The gain is stored before branching, so PostGainHolder can reuse it on any path.
         */
        fun setTargetGain(gain: Float) {
            this.gain = gain

            if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                try {
                    val targetGain = gain * postGainScale

                    // Example: gain 0.5 with post gain enabled at 0.25 gives channel 0 a postGain
                    // of -5 + 10 = 5 dB and channel 1 a postGain of 10 + 0 = 10 dB.
                    if (limiterSplit) {
                        val preBalance: Float = if (postGain.enabled && !(postGain.gain <= 0f)) -(20 * postGain.gain) else 0f
                        val postBalance: Float = if (postGain.enabled && !(postGain.gain >= 0f)) 20 * postGain.gain else 0f

                        val preLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                        preLimiter?.postGain = preBalance + targetGain

                        val postLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(1)
                        postLimiter?.postGain = targetGain + postBalance

                        dynamicsProcessing?.setLimiterByChannelIndex(0, preLimiter)
                        dynamicsProcessing?.setLimiterByChannelIndex(1, postLimiter)
                    } else {
                        val allLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                        allLimiter?.postGain = targetGain

                        dynamicsProcessing?.setLimiterAllChannelsTo(allLimiter)
                    }
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            } else {
                try {
                    // LoudnessEnhancer takes millibels, so gain 0.5 becomes 5000.
                    loudnessEnhancer?.setTargetGain((gain * 10000).toInt())
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }

        /**
         * Each setter maps a value linearly onto one limiter parameter and writes it per channel
         * or to all channels according to limiterSplit. These setters have no legacy branch: below
         * API 28, or when effectsDisabled is set, they do nothing.
         */
        companion object {
            @JvmStatic
            fun applyLimiterAttack(attack: Float) {
                if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                    try {
                        if (limiterSplit) {
                            val preLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                            // Attack time in ms runs from 1 at input 0 to 120 at input 1; 0.5
                            // gives 60.5.
                            preLimiter?.attackTime = 1 + (attack * 119)

                            val postLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(1)
                            postLimiter?.attackTime = 1 + (attack * 119)

                            dynamicsProcessing?.setLimiterByChannelIndex(0, preLimiter)
                            dynamicsProcessing?.setLimiterByChannelIndex(1, postLimiter)
                        } else {
                            val allLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                            allLimiter?.attackTime = 1 + (attack * 119)

                            dynamicsProcessing?.setLimiterAllChannelsTo(allLimiter)
                        }
                    } catch (exception: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }

            @JvmStatic
            fun applyLimiterRatio(ratio: Float) {
                if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                    try {
                        if (limiterSplit) {
                            val preLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                            // Ratio runs from 1 at input 0 to 10 at input 1; 0.5 gives 5.5.
                            preLimiter?.ratio = 1 + (ratio * 9)

                            val postLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(1)
                            postLimiter?.ratio = 1 + (ratio * 9)

                            dynamicsProcessing?.setLimiterByChannelIndex(0, preLimiter)
                            dynamicsProcessing?.setLimiterByChannelIndex(1, postLimiter)
                        } else {
                            val allLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                            allLimiter?.ratio = 1 + (ratio * 9)

                            dynamicsProcessing?.setLimiterAllChannelsTo(allLimiter)
                        }
                    } catch (exception: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }

            @JvmStatic
            fun applyLimiterRelease(release: Float) {
                if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                    try {
                        if (limiterSplit) {
                            val preLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                            // Release time in ms runs from 1 at input 0 to 500 at input 1; 0.5
                            // gives 250.5.
                            preLimiter?.releaseTime = 1 + (release * 499)

                            val postLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(1)
                            postLimiter?.releaseTime = 1 + (release * 499)

                            dynamicsProcessing?.setLimiterByChannelIndex(0, preLimiter)
                            dynamicsProcessing?.setLimiterByChannelIndex(1, postLimiter)
                        } else {
                            val allLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                            allLimiter?.releaseTime = 1 + (release * 499)

                            dynamicsProcessing?.setLimiterAllChannelsTo(allLimiter)
                        }
                    } catch (exception: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }

            @JvmStatic
            fun applyLimiterThreshold(threshold: Float) {
                if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                    try {
                        if (limiterSplit) {
                            val preLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                            // Threshold in dB runs from -90 at input 0 to 0 at input 1; 0.5 gives
                            // -45.
                            preLimiter?.threshold = -90 + (threshold * 90)

                            val postLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(1)
                            postLimiter?.threshold = -90 + (threshold * 90)

                            dynamicsProcessing?.setLimiterByChannelIndex(0, preLimiter)
                            dynamicsProcessing?.setLimiterByChannelIndex(1, postLimiter)
                        } else {
                            val allLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)
                            allLimiter?.threshold = -90 + (threshold * 90)

                            dynamicsProcessing?.setLimiterAllChannelsTo(allLimiter)
                        }
                    } catch (exception: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }
            }
        }
    }

    /**
     * Reverb state. Whatever the API level or effectsDisabled, this holder only ever touches its
     * PresetReverb.
     */
    class ReverbHolder {
        var reverb: PresetReverb? = null
        var enabled: Boolean = false
        var sessionId: Int = 0

        /**
         * Has no enabled guard, so it releases and clears the reverb on every call.
         */
        fun disable() {
            enabled = false

            try {
                reverb?.enabled = false
                reverb?.release()
                reverb = null
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

        /**
         * Does nothing while no reverb is attached. The index is narrowed to Short before it is
         * passed on as the preset.
         */
        fun setPreset(index: Int) {
            try {
                reverb?.preset = index.toShort()
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    class VirtualizerHolder {
        var virtualizer: Virtualizer? = null
        var enabled: Boolean = false
        var sessionId: Int = 0
        /**
         * The SupervisorJob keeps a failing child from cancelling the scope. Children run on the
         * main thread.
         */
        val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        /**
         * Returns early if already enabled on the same session. Otherwise it tears down any
         * previous virtualizer and builds a new one for the given session.
         */
        fun enable(sessionId: Int) {
            if (enabled && this.sessionId == sessionId) return
            // On API 34 and above session 0 is refused before disable(), so any current
            // virtualizer stays as it is.
            if (sessionId == 0 && Build.VERSION.SDK_INT >= 34) return

            // Releasing the old virtualizer and cancelling its pending mode job first keeps a
            // delayed job from acting on a replaced instance.
            disable()

            this.sessionId = sessionId
            // enabled is set before construction. If the constructor throws, the catch calls
            // disable(), which sets it back to false.
            this.enabled = true

            try {
                // The Virtualizer constructor takes the priority first and the audio session
                // second, here with the highest
                // possible priority.
                val created = Virtualizer(Int.MAX_VALUE, sessionId)
                virtualizer = created
                created.enabled = true

                // Keyed by CoroutineExceptionHandler.Key, so the launched job uses this handler.
                // Failures in the delayed job are recorded to Crashlytics instead of going to the
                // thread's uncaught exception handler.
                val handler: CoroutineErrorHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)
                scope.launch(handler) {
                    // After 400 ms the job forces binaural mode on the virtualizer stored in the
                    // field at that moment. If disable() runs first, the job is cancelled.
                    delay(400)

                    virtualizer?.forceVirtualizationMode(Virtualizer.VIRTUALIZATION_MODE_BINAURAL)
                }
            } catch (exception: RuntimeException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                disable()
            }
        }

        /**
         * Has no enabled guard; enable() depends on this to clean up before every rebuild and
         * after a failed construction.
         */
        fun disable() {
            enabled = false

            // Cancels only the child jobs. The scope's SupervisorJob stays active so that a later
            // enable() can launch again.
            scope.coroutineContext[Job]?.children?.forEach { it.cancel() }

            try {
                virtualizer?.enabled = false
                virtualizer?.release()
                virtualizer = null
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

        /**
         * Strength 0.75 becomes 750 on Virtualizer's 0–1000 scale. The call does nothing while no
         * virtualizer is attached.
         */
        fun setStrength(strength: Float) {
            try {
                virtualizer?.setStrength((strength * 1000).toInt().toShort())
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }

        /**
         * Takes the key it is given, so it fills whichever context slot that key names.
         */
        private class CoroutineErrorHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key = key), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }

    /**
     * Balance-style gain applied through limiters 0 and 1. It has no legacy fallback.
     */
    class PostGainHolder {
        var enabled: Boolean = false
        var mode: Int = 0
        var gain: Float = 0f

        /**
         * Does not check its own enabled flag, and always writes limiters 0 and 1 separately
         * regardless of limiterSplit. Example: with loudness enabled at 0.5, the loudness share is
         * 10 dB. Gain 0.25 then gives channel 0 a postGain of 5 dB and channel 1 a postGain of 10
         * dB. Gain -0.25 gives channel 0 10 dB and channel 1 5 dB.
         */
        fun applyPostGain(gain: Float) {
            this.gain = gain

            if (Build.VERSION.SDK_INT >= 28 && !effectsDisabled) {
                try {
                    val loudnessGain: Float = if (loudness.enabled) (loudness.gain * postGainScale) else 0f
                    val preLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(0)

                    // Positive values lower channel 0, negative values lower channel 1
                    preLimiter?.postGain = loudnessGain + (if (gain <= 0) 0f else -(20 * gain))

                    val postLimiter: Limiter? = dynamicsProcessing?.getLimiterByChannelIndex(1)

                    postLimiter?.postGain = loudnessGain + (if (gain >= 0) 0f else 20 * gain)

                    dynamicsProcessing?.setLimiterByChannelIndex(0, preLimiter)
                    dynamicsProcessing?.setLimiterByChannelIndex(1, postLimiter)
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }
    }
}
