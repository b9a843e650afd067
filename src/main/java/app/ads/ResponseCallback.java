package app.ads;

/**
 * Outcome of a remote config fetch. One method runs per completion; onContinue also after a
 * parse error.
 */
public interface ResponseCallback {

    void onContinue();

    void onUpdateRequired();

    void onRedirect(String url);

}
