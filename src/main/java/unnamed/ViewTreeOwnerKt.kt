package unnamed

import android.view.View

/**
 * Stores [owner] as a tag on this view.
 */
fun View.setLifecycleOwner(owner: ViewLifecycleOwner?) = setTag(ViewTagIds.lifecycleOwner, owner)
