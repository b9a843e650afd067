/*
 * Runnable that calls loadFiles on its fragment; FileListRefreshListener posts it 100 ms after a
 * swipe refresh.
 */
package app.status;

public final class ReloadFilesTask implements Runnable {
    public final StatusFragment fragment;

    @Override
    public final void run() {
        StatusFragment fragment = this.fragment;
        fragment.loadFiles();
    }

    public ReloadFilesTask(StatusFragment fragment) {
        this.fragment = fragment;
    }
}
