// Stand-in for android.databinding.DataBindingComponent, which the data-binding annotation processor
// normally generates. No binding adapter of the app is an instance method, so the generated
// interface would declare no getters: the bindings only pass it along.
package android.databinding;

public interface DataBindingComponent {
}
