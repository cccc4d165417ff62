/*
 * Holds a list of topics and compares two lists as sets, ignoring order.
 */
package topics

import java.util.HashSet
import java.util.Objects

class TopicList(
    /** List of topics.  */
    val topics: List<Topic>
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is TopicList) {
            return false
        }
        // Sizes are checked first, so [a, a, b] and [a, b] are unequal, yet [a, a, b] and [a, b,
        // b] are equal.
        val size = topics.size
        return if (size != o.topics.size) {
            false
        } else HashSet(topics) == HashSet(o.topics)
    }

    override fun hashCode(): Int {
        // Hashes the set, matching equals.
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
