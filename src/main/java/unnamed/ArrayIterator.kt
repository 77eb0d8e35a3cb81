/*
 * Iterates an array by index, exposing the current position as a public mutable field.
 */
package unnamed

import java.util.NoSuchElementException

class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
    var position: Int = 0
    override operator fun hasNext(): Boolean = position < array.size
    override operator fun next(): T {
        try {
            return array[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so a failed next leaves position at the array size.
            position--;
            throw NoSuchElementException(e.message);
        }
    }
}
