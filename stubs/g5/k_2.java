package g5;

/** Stand-in for Google's Preconditions under its shortened name: i = checkNotNull. */
public class k_2 {
    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
