/*
 * Runs on the UI thread, where LoadVideosRunnable posts it. It hides the loading view, then shows
 * either the recycler view with a VideoListAdapter over the loaded list or, for an empty list, the
 * empty view.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HidevideoActivity;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import java.util.ArrayList;

import app.adapter.VideoListAdapter;

public  final class ShowVideoListRunnable implements Runnable {
    public final HidevideoActivity activity;
    public final ArrayList<MediaData> list;

    public ShowVideoListRunnable(HidevideoActivity activity, ArrayList<MediaData> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {


        // View type 0 shows a list, anything else a two-column grid.
        int viewType = MyApplication.getViewMode();
        activity.loadingView.setVisibility(View.GONE);
        if (list.size() > 0) {
            // recyclerView and emptyView are static fields of HidevideoActivity, while loadingView
            // belongs to the instance. All three must already be set when this runs.
            HidevideoActivity.recyclerView.setVisibility(View.VISIBLE);
            HidevideoActivity.emptyView.setVisibility(View.GONE);

            // The adapter gets the same viewType that chooses the layout manager, so the item
            // layout matches the list or grid.
            VideoListAdapter adapter = new VideoListAdapter(activity, list, viewType);
            if (viewType == 0)
                HidevideoActivity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

            else
                HidevideoActivity.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
            HidevideoActivity.recyclerView.setAdapter(adapter);

        } else {
            HidevideoActivity.recyclerView.setVisibility(View.GONE);
            HidevideoActivity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
