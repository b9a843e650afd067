/*
 * Swipe-to-refresh handler that empties the fragment's media list at once, schedules a reload on
 * the main thread 10 ms later and stops the spinner right away.
 */
package app.status;

import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public final class ClearRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StatusFragment fragment;

    @Override
    public final void onRefresh() {
        StatusFragment fragment = this.fragment;
        ArrayList mediaFiles = fragment.mediaFiles;
        // The adapter holds this same list, so it sees it empty until loadFiles runs.
        mediaFiles.clear();
        new Handler(Looper.getMainLooper()).postDelayed(new ClearedReloadTask(fragment), 10L);
        fragment.refreshLayout.setRefreshing(false);
    }

    public ClearRefreshListener(StatusFragment fragment) {
        this.fragment = fragment;
    }
}
