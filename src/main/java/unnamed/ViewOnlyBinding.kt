package unnamed

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Base of the hand-written bindings (this build has no data-binding compiler) whose layouts bind
 * no variables: the subclass looks its views up by id, and there is nothing to execute.
 */
abstract class ViewOnlyBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    init {
        // Tags the root as bound, so the data-binding lookup on that view finds this binding.
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * false tells the caller that no variable was set, as the layout declares none.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean = false

    override fun invalidateAll() {}
}
