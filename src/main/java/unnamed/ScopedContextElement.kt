package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement as BaseContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element holding an [enabled] flag.
 */
internal class ScopedContextElement : BaseContextElement(Key) {
        var enabled = false

        /**
         * Companion Key lets callers find this element with context[ScopedContextElement].
         */
        companion object Key : CoroutineContext.Key<ScopedContextElement>
    }
