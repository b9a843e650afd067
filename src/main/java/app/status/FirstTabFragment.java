/*
 * Shows HomeActivity's folders in a RecyclerView as a list or a two-column grid, with an
 * empty-state text when there are none. show() sorts the folders, sets the layout manager from
 * viewMode and builds a fresh adapter through adapter(), which SecondTabFragment overrides. The
 * fragment is registered on the EventBus from onCreateView until onDestroyView, and every
 * VideoTabEvent ends by calling show() again.
 */
package app.status;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;
import com.tdtech.thoptvguide.thoptv.guide.Model.VideoTabEvent;
import com.tdtech.thoptvguide.thoptv.guide.Model.Folder;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.Util.MyApplication;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import app.adapter.FolderAdapter;

/**
 * Home's folders tab. Acts on the EventBus: type 0 list/grid, type 1 reload, type 2 sort.
 */
public class FirstTabFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ArrayList<Folder> folders;
    /**
     * It is read again in onCreateView, because a fragment instance can outlive its view.
     */
    public int viewMode = MyApplication.getViewMode();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_list, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.tvEmpty);
        folders = HomeActivity.folders;
        // A mode chosen while this view was gone is read back.
        viewMode = MyApplication.getViewMode();
        // The views must be assigned before show(), which uses recyclerView and emptyView.
        show();
        // Registering once per view, paired with unregistering in onDestroyView, avoids a second
        // registration when the view is recreated and keeps events away from a destroyed view.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(VideoTabEvent event) {
        if (event.getType() == 0) {
            // Value 0 gives a vertical list in show(), and any other value gives a two-column
            // grid.
            viewMode = event.getValue();
        } else if (event.getType() == 1) {
            folders = HomeActivity.folders;
        } else if (event.getType() == 2) {
            // The new mode is stored on HomeActivity before show() sorts the folders.
            HomeActivity.sortMode = event.getValue();
        }
        // Every event type, including unknown ones, rebuilds the layout manager and the adapter.
        show();
    }

    public void show() {
        HomeActivity.sortFolders(folders);
        recyclerView.setLayoutManager(viewMode == 0 ? new LinearLayoutManager(getActivity()) : new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter());
        emptyView.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * This is an overridable hook: show() calls it each time to get a new adapter over the current
     * folders and viewMode.
     */
    public RecyclerView.Adapter<?> adapter() {
        return new FolderAdapter(getActivity(), folders, viewMode);
    }
}
