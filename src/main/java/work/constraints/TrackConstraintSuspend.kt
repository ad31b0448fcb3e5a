/*
 * Bridges a constraint controller's tracker listener into this producer's channel, suspends in
 * awaitClose until the producer closes, then removes the listener.
 */
package work.constraints

import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.controllers.BaseConstraintController
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend inline fun ProducerScope<ConstraintsState>.trackConstraintSuspend(tracker: BaseConstraintController<Any?>) {
    val listener = object : ConstraintListener<Any?> {
        override fun onConstraintChanged(t: Any?) {
            val constrained = tracker.isConstrained(t)
            // trySend never suspends; a constrained value sends ConstraintsNotMet with the
            // controller's reason, otherwise ConstraintsMet.
            channel.trySend(if (constrained) ConstraintsState.ConstraintsNotMet(tracker.reason) else ConstraintsState.ConstraintsMet)
        }
    }

    tracker.tracker.addListener(listener)
    awaitClose { tracker.tracker.removeListener(listener) }
}
