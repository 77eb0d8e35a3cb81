/*
 * Reverses a mutable list in place using Collections.reverse.
 */
package unnamed

import java.util.Collections

internal fun <T> MutableList<T>.reverse() {
  Collections.reverse(this)
}
