@file:OptIn(KoinInternalApi::class)

package unnamed

import android.content.ComponentCallbacks

import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * lookup for current Koin scope
 */
val ComponentCallbacks.koinScope: Scope
  get() {
    // AndroidScopeComponent wins when both match; anything else falls back to a scope from koin.
    return when (this) {
      is AndroidScopeComponent -> this.scope
      is KoinScopeComponent -> this.scope
      else -> this.koin.scopeRegistry.rootScope
    }
  }

/**
 * get Koin instance
 */
val ComponentCallbacks.koin: Koin
  get() = when (this) {
    is KoinComponent -> this.getKoin()
    else -> GlobalContext.get()
  }
