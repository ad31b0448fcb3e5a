package coroutine.core

import coroutine.internal.LockFreeLinkedListNode
import coroutine.internal.RemoveNode

/**
 * A single JobNode can itself be the job's whole state, so it also serves as an Incomplete state
 * and a ListHolder.
 */
public abstract class JobNode: CompletionHandlerBase() , Incomplete , ListHolder {
    lateinit var job:JobHandle

    final override val isActive: Boolean
        get() = true

    /**
     * As a lone state it is active and has no list. Callers must treat a null list as "no
     * listeners beyond this node".
     */
    final override val list: NodeList?
        get() = null

    val parent:Job
        get() = job
    final override fun unlink() {
        val job = this.job
        // Re-reads the state after a failed state CAS, since another thread changed it in between.
        while (true) {
            val state = job.nextState()
            if (state !is JobNode) { // the job's state is not a single node
                // only a state that holds a list can still contain this node
                if (!(state is ListHolder && state.list != null)) return
                while (true) { // unlink it
                    val prev = this.prev
                    if (prev is RemoveNode) return // ok, already removed
                    if (prev === this) return // nothing to remove -- was already unlinked
                    prev as LockFreeLinkedListNode
                    // Reuses the RemoveNode already cached on prev, or creates one and stores it
                    // on prev.
                    val removeNode = LockFreeLinkedListNode.removedRefUpdater.get(prev) as RemoveNode?
                        ?: RemoveNode(prev).also { LockFreeLinkedListNode.removedRefUpdater.set(prev, it) }
                    // Only the thread that wins this CAS removes the node. Losers re-read prev and
                    // retry or return.
                    if (LockFreeLinkedListNode.prevUpdater.compareAndSet(this, prev, removeNode)) {
                        // success -- remove from the linked list
                        prev.remove()
                        return
                    }
                }
            }
            // Another node or list replaced this one, so there is nothing of ours to clear.
            if (state !== this) return // different listener installed
            // this node is the whole state: replace it with the empty state
            if (JobHandle.stateUpdater.compareAndSet(job, state, EmptyJobState)) return
        }
    }

    final override fun toString(): String = "${javaClass.simpleName}@${this.getClassHexAddress()}[job@${job.getClassHexAddress()}]"
}
