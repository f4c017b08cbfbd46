package androidx.databinding;

/**
 * Stand-in for the data binding runtime (not served).
 */
public class DataBindingUtil {
    /**
     * Nothing sets a default component in this app, so there is none.
     */
    public static DataBindingComponent getDefaultComponent() {
        // The library's getDefaultComponent returns whatever setDefaultComponent last set, but
        // this stub has no such setter.
        return null;
    }
}
