/*
 * Receives a nullable cause when invoked. A CancellationException cancels the completer's future
 * with interruption, any other throwable is set as its exception, and null means success, so the
 * deferred value's completed result is set on the future.
 */
package app.tasks

import common.DeferredValue
import futures.Completer
import java.util.concurrent.CancellationException

// Forwards the outcome of the deferred value to the completer and releases its references once delivered.
class CompletionHandler(
    val future: Completer<Any?>,
    val continuation: DeferredValue<Any?>,
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        val completer = future
        if (cause != null) {
            if (cause is CancellationException) {
                // done is set before delivery, so it becomes true even when no future is attached
                // or the future refuses the outcome.
                completer.done = true
                val safeFuture = completer.future
                if (safeFuture != null) {
                    val cancelled = safeFuture.future.cancel(true)
                    // value, future and cancelToken are cleared only when cancel, setException or
                    // set returns true; a false return leaves all three in place.
                    if (cancelled) {
                        completer.value = null
                        completer.future = null
                        completer.cancelToken = null
                    }
                }
            } else {
                completer.done = true
                val safeFuture2 = completer.future
                if (safeFuture2 != null) {
                    val failed = safeFuture2.future.setException(cause)
                    if (failed) {
                        completer.value = null
                        completer.future = null
                        completer.cancelToken = null
                    }
                }
            }
        } else {
            val e = continuation
            // getCompleted is read only on this branch, where cause is null.
            val value = e.getCompleted()
            completer.done = true
            val safeFuture = completer.future
            if (safeFuture != null) {
                val completed = safeFuture.future.set(value)
                if (completed) {
                    completer.value = null
                    completer.future = null
                    completer.cancelToken = null
                }
            }
        }
    }
}
