/*
 * A collection whose size is recomputed through computeSize on every read.
 */
package unnamed

abstract class SizedCollection<E> : java.util.AbstractCollection<E>(), SizeProvider {
    abstract fun computeSize(): Int
    final override val size: Int
        get() = computeSize()
}
