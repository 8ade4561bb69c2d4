// Stand-in for the data binding runtime's DataBindingComponent (AGP 3.1 data binding; the 3.x
// runtime is not served on Maven Central, and library 1.3.1 leaves this type to the app build).
// The app's bindings use only static binding adapters, so the component has no getters.
package android.databinding;

public interface DataBindingComponent {
}
