package app.ads;

/**
 * Outcome of a remote config fetch. One method runs per completion; onFetchFailed also after a
 * parse error.
 */
public interface ResponseCallback {

    void onFetchFailed();

    void onUpdateRequired();

    void onRedirect(String url);

}
