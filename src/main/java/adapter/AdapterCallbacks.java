package adapter;

/**
 * Marks the screens that host the app's file lists.
 */
public final class AdapterCallbacks {
    /**
     * Declares no methods, so implementing it only tags a type.
     */
    public interface Callback {
    }
}
