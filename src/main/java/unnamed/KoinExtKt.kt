package unnamed

import android.content.ComponentCallbacks

import org.koin.core.Koin
import org.koin.core.scope.Scope

/**
 * lookup for current Koin scope
 */
val ComponentCallbacks.scope2: Scope
  get() {
    // AndroidScopeOwner wins when both match; anything else falls back to a scope from koin.
    return when (this) {
      is AndroidScopeOwner -> this.getScope()
      is ScopeOwner -> this.getScope()
      else -> this.koin.g().d()
    }
  }

/**
 * get Koin instance
 */
val ComponentCallbacks.koin: Koin
  get() = when (this) {
    is KoinOwner -> this.getKoin()
    else -> GlobalKoin.context.get()
  }
