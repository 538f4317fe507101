package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding compiler generates per app: this app
 * has no binding adapters that need an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
