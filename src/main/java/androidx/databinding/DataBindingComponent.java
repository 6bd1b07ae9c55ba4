package androidx.databinding;

/**
 * The component that binding adapters are taken from. The app declares no instance binding
 * adapters, so it has no methods; the data-binding compiler would have written this interface.
 */
public interface DataBindingComponent {
}
