/*
 * Backs TopicsManagerBase with the platform TopicsManager service and converts this library's
 * TopicsRequest into the platform GetTopicsRequest.
 */
package topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint(
	"NewApi",
	"ClassVerificationFailure"
)
class TopicsRequestAdapter(context: Context) :
	TopicsManagerBase(context.getSystemService(
		TopicsManager::class.java
	)) {

	/**
	 * Copies the SDK name and the observation flag field for field through the platform builder.
	 */
	override fun toPlatformRequest (request: TopicsRequest): GetTopicsRequest {
		return GetTopicsRequest.Builder()
			.setAdsSdkName(request.adsSdkName)
			.setShouldRecordObservation(request.shouldRecordObservation)
			.build()
	}
}
