package app.listener;

/** The screen a browser tab reports to (BrowserFragment). */
public interface BrowserListener {
}
