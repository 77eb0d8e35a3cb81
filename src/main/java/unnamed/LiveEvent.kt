package unnamed

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-off events: each observer gets each value once, and an observer that starts
 * observing later does not get the values set before it.
 */
class LiveEvent<T> : MutableLiveData<T>() {

    /**
     * One wrapper per registration; each has its own flag, so one observer's delivery does not use
     * up another's.
     */
    private val wrappers = mutableSetOf<PendingObserver<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A new wrapper starts not pending, so a value set earlier is not delivered when it
        // registers.
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = PendingObserver(observer)
        wrappers.add(wrapper)
        super.observeForever(wrapper)
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Callers pass their own observer, the lifecycle passes the wrapper.
        wrappers.filter { it === observer || it.observer === observer }.forEach { wrapper ->
            wrappers.remove(wrapper)
            // Every match is removed, so an observer registered twice is dropped from both
            // registrations.
            super.removeObserver(wrapper)
        }
    }

    @MainThread
    override fun setValue(value: T) {
        // Flags are set before super dispatches; an inactive observer stays pending and gets the
        // latest value once it becomes active.
        wrappers.forEach { it.pending = true }
        super.setValue(value)
    }

    /**
     * Sets the value from any thread. Unlike postValue, values posted close together are each
     * delivered, in order.
     */
    fun post(value: T) {
        // On the main thread the value is set before post returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            // One message per value, run on the main looper in the order posted.
            Handler(Looper.getMainLooper()).post { setValue(value) }
        }
    }

    private class PendingObserver<T>(val observer: Observer<in T>) : Observer<T> {
        var pending = false

        override fun onChanged(value: T) {
            if (pending) {
                // Cleared before delivery, so a setValue made inside onChanged sets the flag again
                // and is delivered too.
                pending = false
                observer.onChanged(value)
            }
        }
    }
}
