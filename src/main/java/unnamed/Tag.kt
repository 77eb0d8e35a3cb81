/*
 * Holds a symbol and prints it in angle brackets, so "div" shows as <div>.
 */
package unnamed

internal class Tag internal constructor(val symbol: String) {
    override fun toString(): String {
        return "<$symbol>"
    }
}
