/*
 * Reuses the folders tab's events and layout switching, but its adapter flattens every folder's
 * videos into one list, sorts it with HomeActivity.order() and shows it through VideoGridAdapter.
 */
package app.status;

import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;
import com.tdtech.thoptvguide.thoptv.guide.Model.Folder;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;

import java.util.ArrayList;

import app.adapter.VideoGridAdapter;

/**
 * Home's all-videos tab: the folders tab's videos in one list through VideoGridAdapter.
 */
public class SecondTabFragment extends FirstTabFragment {
    public VideoGridAdapter adapter;

    @Override
    public RecyclerView.Adapter<?> adapter() {
        ArrayList<MediaData> videos = new ArrayList<>();
        for (Folder folder : folders) {
            videos.addAll(folder.getMedia_data());
        }
        videos.sort(HomeActivity.order());
        // The newest adapter is kept in the field, and viewMode doubles as VideoGridAdapter's
        // viewType, so 0 gives rows.
        return adapter = new VideoGridAdapter(getActivity(), videos, viewMode);
    }
}
