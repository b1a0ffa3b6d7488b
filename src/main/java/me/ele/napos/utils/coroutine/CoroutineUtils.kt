/*
 * Runs a CoroutineRunnable's work on CommonPool and hands its result back on the UI dispatcher, or
 * runs a plain Runnable on UI.
 */
package me.ele.napos.utils.coroutine

import kotlinx.coroutines.experimental.CommonPool
import kotlinx.coroutines.experimental.Job
import kotlinx.coroutines.experimental.android.UI
import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.launch

object CoroutineUtils {

    /**
     * 在UI线程启动协程, 在CommonPool中执行 run, 完成后在UI线程用结果调用 finish
     */
    fun <T> execute(runnable: CoroutineRunnable<T>): Job = launch(UI) {
        val result: T = async(CommonPool) {
            runnable.run()
        }.await()
        // finish is reached only when run returns normally.
        runnable.finish(result)
    }

    /**
     * The Runnable is dispatched to UI rather than called inline, and the returned Job can cancel
     * it before it starts.
     */
    fun lazy(run: Runnable): Job {
        return launch(UI) {
            run.run()
        }
    }
}
