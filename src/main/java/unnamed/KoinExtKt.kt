@file:OptIn(KoinInternalApi::class)

package unnamed

import android.content.ComponentCallbacks

import org.koin.android.scope.AndroidScopeComponent as AndroidScopeOwner
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent as KoinOwner
import org.koin.core.component.KoinScopeComponent as ScopeOwner
import org.koin.core.context.GlobalContext as GlobalKoin
import org.koin.core.scope.Scope

/**
 * lookup for current Koin scope
 */
val ComponentCallbacks.scope2: Scope
  get() {
    // AndroidScopeOwner wins when both match; anything else falls back to a scope from koin.
    return when (this) {
      is AndroidScopeOwner -> this.scope
      is ScopeOwner -> this.scope
      else -> this.koin.scopeRegistry.rootScope
    }
  }

/**
 * get Koin instance
 */
val ComponentCallbacks.koin: Koin
  get() = when (this) {
    is KoinOwner -> this.getKoin()
    else -> GlobalKoin.get()
  }
