package app.ads;

/**
 * Outcome of a remote config fetch. At most one method runs per completion, and none after a parse
 * error.
 */
public interface ResponseCallback {

    void onFetchFailed();

    void onUpdateRequired();

    void onRedirect(String url);

}
