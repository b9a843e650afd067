/*
 * Swipe-to-refresh handler installed by StatusFragment. It posts a reload to the main looper 100
 * ms later and clears the refreshing indicator at once, before the list is rebuilt.
 */
package app.status;

import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

public final class FileListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StatusFragment fragment;

    @Override
    public final void onRefresh() {
        StatusFragment fragment = this.fragment;
        // Fails here with a NullPointerException rather than later inside the posted task.
        Objects.requireNonNull(fragment);
        new Handler(Looper.getMainLooper()).postDelayed(new ReloadFilesTask(fragment), 100L);
        fragment.refreshLayout.setRefreshing(false);
    }

    public FileListRefreshListener(StatusFragment fragment) {
        this.fragment = fragment;
    }
}
