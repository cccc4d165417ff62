/*
 * Value type holding an ads SDK name and a flag for recording an observation, with equality,
 * hashing and text built from both fields. Both fields have defaults.
 */
package topics

class TopicsRequest (
    val adsSdkName: String = "",
    val shouldRecordObservation: Boolean = false
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is TopicsRequest) {
            return false
        }
        return adsSdkName == o.adsSdkName &&
            shouldRecordObservation == o.shouldRecordObservation
    }

    override fun hashCode(): Int {
        var result = adsSdkName.hashCode()
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. For example, a
        // name hashing to 2 with the flag set gives 31*2+1231=1293.
        result = 31 * result + if (shouldRecordObservation) 1231 else 1237
        return result
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }

    companion object {
        
    }
}
