/*
 * Base for nodes that attach to a JobNode, either as the job's whole state or as an entry in the
 * lock-free list that the job's state exposes through getList. jobRef must be assigned before
 * removeSelf, parent or toString run, because each of them reads it. Subclasses supply
 * onCancelled. removeSelf chooses its work from the job's current state: a list state unlinks this
 * node by compare-and-set on its next pointer, a state equal to this node is swapped for the empty
 * marker, and any other node state is left alone.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

abstract class AbstractJobNode : LockFreeListNode(), JobInterface, CompletionListener, DisposableHandle {
    lateinit var jobRef: JobNode

    abstract fun onCancelled(cause: Throwable?)

    final override fun getList(): ImmediateDone? = null
    final override val isActive: Boolean
        get() = true
    open val parent: JobHandle
        get() = jobRef

    // Detaches this node from its job: either resets the job's single-node state or unlinks it from the job's list
    final override fun removeSelf() {
        val jobNode = jobRef
        while (true) {
            val state = jobNode.state
            // A state that is not a node is either a list holder, handled below by unlinking, or
            // anything else, which needs no work.
            if (state !is AbstractJobNode) {
                if (state is CompletionListener && state.getList() != null) {
                    while (true) {
                        val next = nextNode
                        // A RemovedItem in next means this node is already marked removed.
                        if (next is RemovedItem) {
                            next.item
                            return
                        }
                        if (next === this) {
                            next as LockFreeListNode
                            return
                        }
                        val node = next as LockFreeListNode
                        val removedUpdater = LockFreeListNode.removedUpdater
                        // Reuses the RemovedItem cached on the successor and creates and lazily
                        // publishes one only when it is absent, so repeated attempts wrap the same
                        // successor.
                        var removed = removedUpdater.get(node) as RemovedItem?
                        if (removed == null) {
                            removed = RemovedItem(node)
                            removedUpdater.lazySet(node, removed)
                        }
                        do {
                            val nextUpdater = LockFreeListNode.nextUpdater
                            // Swapping next for the wrapper marks this node removed, and
                            // helpRemove on the successor finishes the unlink. If another thread
                            // changed next, the inner loop ends and the outer loop rereads it.
                            if (nextUpdater.compareAndSet(this, next, removed)) {
                                node.helpRemove()
                                return
                            }
                        } while (nextUpdater.get(this) === next)
                    }
                }
                return
            }
            // The job holds a different single node, so there is nothing to detach.
            if (state !== this) {
                break
            }
            val inactive = CompletedState.emptyMarker
            do {
                val stateUpdater = JobNode.stateUpdater
                // The compare-and-set is retried only while the state still equals this node.
                // Otherwise the outer loop evaluates the new state.
                if (stateUpdater.compareAndSet(jobNode, state, inactive)) {
                    return
                }
            } while (stateUpdater.get(jobNode) === state)
        }
    }

    final override fun toString(): String {
        return javaClass.simpleName + "@" + DebugUtils.hexAddress(this) + "[job@" + DebugUtils.hexAddress(
            jobRef
        ) + "]"
    }
}
