package unnamed

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Dialog base that shows itself through a plain transaction, without touching the
 * dismissed and shown state kept by the base dialog class.
 */
open class SafeDialogFragment : DialogFragment() {

    /**
     * Adds the dialog through a plain transaction instead of the base show call.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }
}
