/*
 * Holds a shared compile-time integer constant, used without creating an instance.
 */
package constants

object Constants {
    const val ZERO = 0
}
