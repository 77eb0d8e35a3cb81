/*
 * Appends each string in order and returns the same builder for chaining.
 */
package unnamed

@JvmName("appendAll")
fun StringBuilder.appendAll(vararg value: String): StringBuilder {
    value.forEach { append(it) }
    return this
}
