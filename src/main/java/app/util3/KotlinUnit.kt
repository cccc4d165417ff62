/*
 * Singleton object whose only behavior is printing as "kotlin.Unit".
 */
package app.util3

object KotlinUnit {
    override fun toString() = "kotlin.Unit"
}
