package unnamed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.runtime.R

/**
 * Stores [owner] as a tag on this view.
 */
fun View.setLifecycleOwner(owner: LifecycleOwner?) = setTag(R.id.view_tree_lifecycle_owner, owner)
