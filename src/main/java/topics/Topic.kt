/*
 * Value type for a topic, identified by its code, taxonomy version and model version, with
 * equality and hashing over all three.
 */
package topics

class Topic(
    /** Topic code of the topic.  */
    val topicCode: Int,
    /** Taxonomy Version of the topic.  */
    val taxonomyVersion: Long,
    /** Model Version of the topic.  */
    val modelVersion: Long
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is Topic) {
            return false
        }
        return taxonomyVersion == o.taxonomyVersion &&
            modelVersion == o.modelVersion &&
            topicCode == o.topicCode
    }

    override fun hashCode(): Int {
        // Each Long is folded to an Int by xoring its high 32 bits onto its low bits. For example,
        // taxonomyVersion 1 gives 1, then modelVersion 2 gives 31*1+2=33, and topicCode 5 gives
        // 31*33+5=1028.
        var result = (taxonomyVersion xor (taxonomyVersion ushr 32)).toInt()
        result = 31 * result + (modelVersion xor (modelVersion ushr 32)).toInt()
        result = 31 * result + topicCode
        return result
    }

    override fun toString(): String {
        return ("Topic { "
			+ "TaxonomyVersion=" + taxonomyVersion
			+ ", ModelVersion=" + modelVersion
			+ ", TopicCode=" + topicCode + " }")
    }
}
