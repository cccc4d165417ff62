/*
 * Wraps the platform measurement manager in suspend functions for reading API status and for
 * registering or deleting attribution sources and triggers. Each implemented call passes an inline
 * executor and a ContinuationOutcomeReceiver that holds the coroutine's continuation. The caller
 * therefore stays suspended until that receiver resumes it. MeasurementApiImpl gets the manager
 * once, when it is constructed from the given Context.
 */
package measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import app.continuation.ContinuationOutcomeReceiver

internal abstract class MeasurementApi {

    abstract suspend fun getApiStatus(): Int

    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    )

    abstract suspend fun registerTrigger(trigger: Uri)

    /**
     * Lint checks for API level and class verification are turned off for the whole class. Callers
     * must therefore make sure the measurement APIs exist on the running device before they
     * construct it.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementApiImpl(context: Context) : MeasurementApi() {

        // Looked up once per instance; the calls below reach the platform through this manager.
        private val manager: MeasurementManager = context.getSystemService(
            MeasurementManager::class.java
        )

        override suspend fun getApiStatus(): Int {
            // The executor runs each callback directly on whatever thread the manager delivers it
            // on, with no hop to another dispatcher. The returned status is the value the receiver
            // resumes with.
            return suspendCancellableCoroutine { cont ->
                manager.getMeasurementApiStatus(
                    { it.run() },
                    ContinuationOutcomeReceiver(cont)
                )
            }
        }

        override suspend fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent?
        ) {
            // Typed as Any because only completion or failure matters here, and the resumed value
            // is discarded.
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(
                    attributionSource,
                    inputEvent,
                    { it.run() },
                    ContinuationOutcomeReceiver(cont)
                )
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerTrigger(
                    trigger,
                    { it.run() },
                    ContinuationOutcomeReceiver(cont)
                )
            }
        }

        suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Any> { cont ->
            }
        }

        suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Any> { cont ->
            }
        }

        suspend fun deleteRegistrations(request: DeletionParams) {
            // Copies every field of the DeletionParams into a platform DeletionRequest. The
            // deletion mode, match behavior, time window, and domain and origin lists all come
            // from the caller.
            suspendCancellableCoroutine<Any> { cont ->
                manager.deleteRegistrations(
                    DeletionRequest.Builder()
                        .setDeletionMode(request.deletionMode)
                        .setMatchBehavior(request.matchBehavior)
                        .setStart(request.start)
                        .setEnd(request.end)
                        .setDomainUris(request.domainUris)
                        .setOriginUris(request.originUris)
                        .build(),
                    { it.run() },
                    ContinuationOutcomeReceiver(cont)
                )
            }
        }
    }
}
