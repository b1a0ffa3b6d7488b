// Stands in for kotlinx.coroutines.experimental.android, the pre-1.0 coroutine kit's Android part:
// UI runs each coroutine step on the main thread, posted to the main Looper through a Handler.
package kotlinx.coroutines.experimental.android

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.experimental.CoroutineDispatcher

val UI: CoroutineDispatcher = object : CoroutineDispatcher() {
    private val handler = Handler(Looper.getMainLooper())

    override fun dispatch(block: Runnable) {
        handler.post(block)
    }
}
