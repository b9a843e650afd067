package app.status;

/**
 * ClearRefreshListener posts this through a main-looper Handler, so loadFiles runs on the UI
 * thread.
 */
public final class ClearedReloadTask implements Runnable {
    public final ClearedFragment fragment;

    @Override
    public final void run() {
        ClearedFragment fragment = this.fragment;
        int initialIndex = ClearedFragment.INITIAL_INDEX;
        fragment.loadFiles();
    }

    public ClearedReloadTask(ClearedFragment fragment) {
        this.fragment = fragment;
    }
}
