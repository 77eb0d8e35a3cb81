package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element holding an [enabled] flag.
 */
internal class ScopedContextElement : AbstractCoroutineContextElement(Key) {
        var enabled = false

        /**
         * Companion Key lets callers find this element with context[ScopedContextElement].
         */
        companion object Key : CoroutineContext.Key<ScopedContextElement>
    }
