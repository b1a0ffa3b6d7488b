// Stands in for kotlinx.coroutines.experimental, the pre-1.0 coroutine kit (kotlinx-coroutines 1.x
// dropped these names; the served 0.22.5 has them but is built on the standard library's
// kotlin.coroutines.experimental, which the build's Kotlin 1.9 no longer has, so it can't link):
// launch, async, Job, Deferred and CommonPool, built on the standard library's coroutines;
// CommonPool runs each step on the common fork-join pool.
package kotlinx.coroutines.experimental

import java.util.concurrent.ForkJoinPool
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

interface Job

interface Deferred<out T> : Job {
    suspend fun await(): T
}

/** Runs each step of a coroutine, its start and every resumption, through [dispatch]. */
abstract class CoroutineDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    abstract fun dispatch(block: Runnable)

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        object : Continuation<T> {
            override val context = continuation.context
            override fun resumeWith(result: Result<T>) = dispatch(Runnable { continuation.resumeWith(result) })
        }
}

object CommonPool : CoroutineDispatcher() {
    override fun dispatch(block: Runnable) = ForkJoinPool.commonPool().execute(block)
}

/** Holds a coroutine's outcome and resumes those that await it; a launched one throws its failure. */
private class Coroutine<T>(override val context: CoroutineContext, private val launched: Boolean) :
    Continuation<T>, Deferred<T> {
    private var result: Result<T>? = null
    private val waiting = ArrayList<Continuation<T>>()

    override fun resumeWith(result: Result<T>) {
        val waiters = synchronized(this) {
            this.result = result
            waiting.toList().also { waiting.clear() }
        }
        waiters.forEach { it.resumeWith(result) }
        if (launched) result.getOrThrow()
    }

    override suspend fun await(): T = suspendCoroutine { c ->
        val done = synchronized(this) { result.also { if (it == null) waiting.add(c) } }
        if (done != null) c.resumeWith(done)
    }
}

fun launch(context: CoroutineContext, block: suspend () -> Unit): Job =
    Coroutine<Unit>(context, true).also { block.startCoroutine(it) }

fun <T> async(context: CoroutineContext, block: suspend () -> T): Deferred<T> =
    Coroutine<T>(context, false).also { block.startCoroutine(it) }
