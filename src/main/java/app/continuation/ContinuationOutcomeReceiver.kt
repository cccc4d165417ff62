/*
 * Adapts an Android OutcomeReceiver to a continuation. The first onResult or onError call sets the
 * inherited AtomicBoolean and resumes the continuation with success or failure.
 */
package app.continuation

import android.os.OutcomeReceiver
import async.Continuation2
import common.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 接收异步操作await结果
 */
class ContinuationOutcomeReceiver<R, E : Throwable?>(continuation: CancellableContinuation<R>) : AtomicBoolean(), OutcomeReceiver<R, E> {
    /**
     * 通过原始协程返回结果
     */
    @JvmField
    val continuation: Continuation2<R>

    init {
        this.continuation = continuation
    }

    override fun onResult(r: R) {
        // compareAndSet lets only one callback resume, so any later result or error is dropped.
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.success(r))
        }
    }

    override fun onError(e: E & Any) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Result.failure(e as Throwable))
        }
    }

    override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')'
    }
}
