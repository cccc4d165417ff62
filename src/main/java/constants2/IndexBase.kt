/*
 * Exposes BEGIN, a starting index of 0, through the interface's companion object.
 */
package constants2

interface IndexBase {
	companion object {
		fun begin(): Int {
			return 0
		}

		val BEGIN = begin()

	}
}
