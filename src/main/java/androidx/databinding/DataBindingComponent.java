package androidx.databinding;

/**
 * Carries the binding adapters of a layout; the app declares none, so it has no methods.
 */
public interface DataBindingComponent {
}
