package coroutine.core

import coroutine.internal.LockFreeLinkedListNode

// Yields the direct children of this job.
internal val JobHandle.children: Sequence<JobHandle> get() = sequence {
    val state = nextState()
    when {
        state is ChildHandleNode -> yield(state.childJob)
        state is ListHolder -> {
            val list = state.list ?: return@sequence
            // Starts at list.nextNode and follows nextNode until it reaches the list head again.
            var node = list.nextNode as LockFreeLinkedListNode
            while (node != list) {
                if (node is ChildHandleNode) yield(node.childJob)
                node = node.nextNode
            }

        }

        else -> {}
    }
}
