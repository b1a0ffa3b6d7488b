// Stands in for the data binding runtime's DataBindingComponent (the per-app set of binding adapters): the app's bindings only pass it along.
package androidx.databinding;

public interface DataBindingComponent {
}
