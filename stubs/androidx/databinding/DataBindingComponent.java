package androidx.databinding;

/**
 * Stand-in for the data binding runtime (not served): this app's layouts need no component.
 */
public interface DataBindingComponent {
}
