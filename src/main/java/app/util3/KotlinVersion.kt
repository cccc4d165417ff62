/*
 * Fixed version 1.8.21 that compares, hashes and tests equality through one packed integer.
 */
package app.util3

class KotlinVersion : Comparable<KotlinVersion> {

    companion object {
        val CURRENT = KotlinVersion()
    }

    val major: Int
    val minor: Int
    val patch: Int

    val version: Int

    init {
        major = 1
        minor = 8
        patch = 21
        if (!(major in 0..255 && minor in 0..255 && patch in 0..255)) {
            throw IllegalArgumentException("Version components are out of range: 1.8.21")
        }
        // Packs the three components into one comparable number
        version = major.shl(16) + minor.shl(8) + patch
    }

    /**
     * Plain subtraction works because packed values stay below 2^24.
     */
    override fun compareTo(other: KotlinVersion) = version - other.version

    override fun equals(other: Any?) = (this === other) || (version == (other as? KotlinVersion)?.version)

    override fun hashCode(): Int = version

    override fun toString(): String = "$major.$minor.$patch"
}
