/*
 * Exposes the suspending TopicsManager.getTopics as a Guava ListenableFuture for callers that
 * cannot use coroutines. Each call starts a new async on a scope bound to Dispatchers.Main. The
 * request therefore begins on the main thread, and the future completes with its result or its
 * exception.
 */
package app.topics

import app.topics.api.GetTopicsRequest
import app.topics.api.GetTopicsResponse
import app.topics.api.TopicsManager
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.guava.asListenableFuture

abstract class TopicsManagerFutures internal constructor() {
    internal class Api33Ext4JavaImpl(private val manager: TopicsManager) :
        TopicsManagerFutures() {
        fun getTopicsAsync(request: GetTopicsRequest): ListenableFuture<GetTopicsResponse> {
            // Cancelling the returned future also cancels the underlying Deferred.
            return CoroutineScope(Dispatchers.Main).async { manager.getTopics(request) }.asListenableFuture()
        }
    }
}
