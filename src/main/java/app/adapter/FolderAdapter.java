/*
 * Feeds a RecyclerView of video folders, in a list layout (grid 0) or a grid layout (any other
 * value), interleaved with native ad slots. The constructor copies the source folders into its own
 * list and inserts placeholder Folder entries named "ad". getItemViewType tells placeholders from
 * folders, onCreateViewHolder inflates an ad or folder row for each type, and onBindViewHolder
 * either fills a folder row or asks AdManager to show a native ad. Tapping a folder row opens that
 * folder's video list through a click listener that waits for an interstitial first.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.tdtech.thoptvguide.thoptv.guide.Model.Folder;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.VideoPlayer.MediaData;
import android.app.Activity;
import app.util.PasscodeUtils;

import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity context;
    /**
     * Source folders plus the inserted "ad" placeholders; every position the view holders use
     * indexes into this list, not into the constructor's source.
     */
    public ArrayList<Folder> folders;
    /**
     * Zero selects the list layout with its four-thumbnail strip and item-view clicks; any other
     * value selects the grid layout with clicks on mainLayout.
     */
    public int grid;
    public LayoutInflater inflater;

    /**
     * Holds the container that AdManager.showNative fills for a placeholder row.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public AdViewHolder(View v) {
            super(v);
            this.adContainer = v.findViewById(R.id.ads1);
        }
    }

    /**
     * Views of one folder row; videoRecycler is only used in list mode, and mainLayout only gets a
     * listener in grid mode.
     */
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public TextView folderName;
        public TextView videoCount;
        public RecyclerView videoRecycler;
        public FolderViewHolder(View itemView) {
            super(itemView);
            this.folderName = itemView.findViewById(R.id.folder_name);
            this.videoCount = itemView.findViewById(R.id.video_count);
            ImageView folderOption = itemView.findViewById(R.id.folder_option);
            this.videoRecycler = itemView.findViewById(R.id.rvFolders);
            this.mainLayout = itemView.findViewById(R.id.llMain);
        }
    }

    public FolderAdapter(Activity activityContext, ArrayList<Folder> source, int grid) {
        this.context = activityContext;
        ArrayList<Folder> arrayList2 = new ArrayList<>();
        this.folders = arrayList2;
        arrayList2.clear();
        int gridIndex = 0;
        // Insert an "ad" placeholder every listCount (list) or gridCount (grid) folders,
        // or a single one at the end when there are fewer folders
        if (grid == 0) {
            // Interleaving needs strictly more folders than listCount: with listCount 3 and
            // exactly 3 folders the else branch runs and gives f0 f1 f2 ad.
            if (source.size() > AdManager.listCount) {
                for (int listIndex = 0; listIndex < source.size(); listIndex++) {
                    // An ad goes before each index that is a nonzero multiple of listCount:
                    // listCount 3 and 7 folders give f0 f1 f2 ad f3 f4 f5 ad f6, with no ad at the
                    // end.
                    if (listIndex != 0 && listIndex % AdManager.listCount == 0) {
                        Folder ad = new Folder();
                        ad.setName("ad");
                        this.folders.add(ad);
                    }
                    this.folders.add(source.get(listIndex));
                }
            } else {
                // Here the folders keep their order and are followed by exactly one placeholder.
                this.folders.addAll(source);
                Folder ad = new Folder();
                ad.setName("ad");
                this.folders.add(ad);
            }
        } else if (source.size() > AdManager.gridCount) {
            // Same rule with gridCount: gridCount 4 and 10 folders give f0 f1 f2 f3 ad f4 f5 f6 f7
            // ad f8 f9.
            while (gridIndex < source.size()) {
                if (gridIndex != 0 && gridIndex % AdManager.gridCount == 0) {
                    Folder ad = new Folder();
                    ad.setName("ad");
                    this.folders.add(ad);
                }
                this.folders.add(source.get(gridIndex));
                gridIndex++;
            }
        } else {
            this.folders.addAll(source);
            Folder ad = new Folder();
            ad.setName("ad");
            this.folders.add(ad);
        }
        this.grid = grid;
        this.inflater = LayoutInflater.from(activityContext);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Counts the ad placeholders as well as the folders.
        return this.folders.size();
    }

    // Ad placeholders use view type 1
    @Override
    public int getItemViewType(int position) {
        // A placeholder is named "ad" and holds no videos; a real folder with that name has some.
        if (this.folders.get(position).getName().equals("ad") && this.folders.get(position).getMedia_data().isEmpty()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder builds only these two holder kinds, so any holder that is not a
        // FolderViewHolder is cast to AdViewHolder at the end.
        if (viewHolder instanceof FolderViewHolder) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
            if (this.grid == 0) {
                // Up to four thumbnails of the folder's videos
                ArrayList<MediaData> thumbnails = new ArrayList<>();
                // get() past the end of a shorter media list throws, and the catch ends the loop,
                // so a folder with 2 videos shows 2 thumbnails.
                for (int index = 0; index < 4; index++) {
                    try {
                        thumbnails.add(this.folders.get(position).getMedia_data().get(index));
                    } catch (Exception unused) {
                        break;
                    }
                }
                // Four columns, so up to four thumbnails sit in a single row.
                folderViewHolder.videoRecycler.setLayoutManager(new GridLayoutManager(this.context, 4));
                folderViewHolder.videoRecycler.setAdapter(new ThumbnailAdapter(this.context, thumbnails));
                // The name and count are read through getAdapterPosition(), while the thumbnails
                // above use the bound position.
                folderViewHolder.folderName.setText(this.folders.get(folderViewHolder.getAdapterPosition()).getName());
                StringBuilder countText = PasscodeUtils.newBuilder("(");
                countText.append(this.folders.get(folderViewHolder.getAdapterPosition()).getMedia_data().size());
                countText.append(")");
                String count = countText.toString();
                folderViewHolder.videoCount.setText(count);
                // In list mode the whole row takes the tap; the grid branch below puts its
                // listener on mainLayout instead.
                folderViewHolder.itemView.setOnClickListener(new VideoListClickListener(this, folderViewHolder));
                return;
            }
            // Grid mode shows the count as "N videos", for example "12 videos", instead of the
            // bracketed count.
            folderViewHolder.folderName.setText(this.folders.get(folderViewHolder.getAdapterPosition()).getName());
            TextView textView = folderViewHolder.videoCount;
            textView.setText(this.folders.get(folderViewHolder.getAdapterPosition()).getMedia_data().size() + " videos");
            folderViewHolder.mainLayout.setOnClickListener(new FolderVideoClickListener(this, folderViewHolder));
            return;
        }
        AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
        // Placeholder rows read no folder data; they only hand their container to AdManager for a
        // native ad.
        AdManager.getInstance(this.context).showNative(adViewHolder.adContainer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 comes from getItemViewType for "ad" placeholders without media; every other row
        // is a folder.
        if (viewType == 1) {
            return new AdViewHolder(this.inflater.inflate(R.layout.ad_native, viewGroup, false));
        }
        // grid is fixed for the adapter's lifetime, so one adapter never mixes list and grid
        // folder rows.
        return new FolderViewHolder(this.grid == 0 ? this.inflater.inflate(R.layout.item_folder, viewGroup, false) : this.inflater.inflate(R.layout.item_folder_grid, viewGroup, false));
    }

}
