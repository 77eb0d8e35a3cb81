package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner as ViewLifecycleOwner
import androidx.lifecycle.runtime.R.id as ViewTagIds

/**
 * Stores [owner] as a tag on this view.
 */
fun View.setLifecycleOwner(owner: ViewLifecycleOwner?) = setTag(ViewTagIds.view_tree_lifecycle_owner, owner)
