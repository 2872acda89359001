package android.databinding;

/**
 * The component handed to every binding. All binding adapters here are static, so it has no methods.
 */
public interface DataBindingComponent {
}
