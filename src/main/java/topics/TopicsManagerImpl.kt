/*
 * Backs TopicsManagerBase with the platform TopicsManager system service taken from the given
 * context. SuppressLint silences lint's NewApi and class-verification warnings.
 */
package topics

import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

@SuppressLint(
	"NewApi",
	"ClassVerificationFailure"
)
class TopicsManagerImpl(context: Context) :
	TopicsManagerBase(context.getSystemService(
		TopicsManager::class.java))
