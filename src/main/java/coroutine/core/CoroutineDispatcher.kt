package coroutine.core

import coroutine.internal.DispatchedContinuation
import coroutine.internal.LimitedDispatcher
import coroutine.internal.REUSABLE_CLAIMED
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

@OptIn(ExperimentalStdlibApi::class)
public abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Looking up this key returns the context's interceptor only when it is a CoroutineDispatcher,
     * otherwise null.
     */
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>  (
        ContinuationInterceptor,
        {it as? CoroutineDispatcher }
    )



    /**
     * Dispatches execution of a [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Alternative entry point for dispatching a [block] in the given [context]; by default it delegates to [dispatch].
     */
    public open fun dispatchYield(context: CoroutineContext, block: Runnable) = dispatch(context, block)

    /**
     * Returns `true` unless this dispatcher is [Unconfined].
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return this !is Unconfined
    }

    /**
     * Returns a view of this dispatcher that limits the parallelism to the given value.
     *
     * WARNING: the resulting dispatcher is a distinct object every time the function is invoked.
     *
     * @param parallelism level of desired parallelism
     * @return a view on this dispatcher with a downsized parallelism
     *
     */
    public open fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        // Rejects invalid parallelism before the view is built.
        parallelism.checkParallelism()
        return LimitedDispatcher(this, parallelism)
    }


    /**
     * The polymorphic lookup lets both ContinuationInterceptor and CoroutineDispatcher.Key find
     * this element.
     */
    public final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)


    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return minusPolymorphicKey(key)
    }

    public override fun toString(): String = "${javaClass.simpleName}@${getClassHexAddress()}"

    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        // Throws if the continuation did not come from interceptContinuation, which always wraps
        // it in a DispatchedContinuation.
        val dispatched = continuation as DispatchedContinuation<*>
        // wait until the reusable continuation is no longer claimed, then detach it
        while (DispatchedContinuation.reusableCancellableContinuation.get(dispatched) === REUSABLE_CLAIMED) {
        }
        // The safe cast gives null when the slot holds no CancellableContinuationImpl, so nothing
        // is detached.
        val cur = DispatchedContinuation.reusableCancellableContinuation.get(dispatched) as? CancellableContinuationImpl<*>
        cur?.detachChild()
    }
}
