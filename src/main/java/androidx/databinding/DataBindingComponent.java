package androidx.databinding;

/**
 * The component that bindings are created with, and that the data-binding compiler normally
 * generates with a getter for each binding-adapter class used by instance. These layouts use
 * none, so it has no members.
 */
public interface DataBindingComponent {
}
