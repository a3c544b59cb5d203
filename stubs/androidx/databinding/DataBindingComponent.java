// Stands in for the androidx.databinding runtime's DataBindingComponent, which no registry here
// serves.
package androidx.databinding;

/**
 * Supplies binding adapters to the bindings; this app's bindings use none.
 */
public interface DataBindingComponent {
}
