/*
 * Runnable that calls loadFiles on its fragment, used as the delayed reload after
 * ClearRefreshListener empties the list.
 */
package app.status;

public final class ClearedReloadTask implements Runnable {
    public final StatusFragment fragment;

    @Override
    public final void run() {
        StatusFragment fragment = this.fragment;
        fragment.loadFiles();
    }

    public ClearedReloadTask(StatusFragment fragment) {
        this.fragment = fragment;
    }
}
