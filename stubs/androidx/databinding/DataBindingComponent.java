/*
 * Stands in for the androidx data binding runtime's generated DataBindingComponent, which no
 * registry serves. The app's binding adapters are all static, so it declares no getters.
 */
package androidx.databinding;

/** Supplies instance binding adapters; the app has none. */
public interface DataBindingComponent {
}
