/*
 * Callback that receives two non-null strings in a single call.
 */
package app.base;

public interface PairCallback {
    void accept(@androidx.annotation.RecentlyNonNull String first, @androidx.annotation.RecentlyNonNull String second);
}
