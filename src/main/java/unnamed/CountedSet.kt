/*
 * Declares a mutable set base whose subclasses must report their own size.
 */
package unnamed

internal abstract class CountedSet<E> : AbstractMutableSet<E>() {
    abstract override val size: Int
}
