package unnamed

import kotlin.random.Random

/**
 * Bounds run from 0 inclusive to Int.MAX_VALUE exclusive, so the number is never negative.
 */
object SessionIds {
    /**
     * A random non-negative number for the customer session cookie.
     */
    fun randomNumber(): Int = Random.nextInt(0, Int.MAX_VALUE)
}
