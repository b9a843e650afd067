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

/**
 * Folder list with native-ad rows mixed in. grid 0 uses the list layout with thumbnails; any other
 * value uses the compact grid layout.
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity context;
    public ArrayList<Folder> folders;
    public int grid;
    public LayoutInflater inflater;

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public AdViewHolder(View v) {
            super(v);
            this.adContainer = (FrameLayout) v.findViewById(R.id.ads1);
        }
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout;
        public TextView folderName;
        public TextView videoCount;
        public RecyclerView videoRecycler;
        public FolderViewHolder(View itemView) {
            super(itemView);
            this.folderName = (TextView) itemView.findViewById(R.id.folder_name);
            this.videoCount = (TextView) itemView.findViewById(R.id.video_count);
            ImageView folderOption = (ImageView) itemView.findViewById(R.id.folder_option);
            this.videoRecycler = (RecyclerView) itemView.findViewById(R.id.rvFolders);
            this.mainLayout = (LinearLayout) itemView.findViewById(R.id.llMain);
        }
    }

    public FolderAdapter(Activity activityContext, ArrayList<Folder> arrayList, int i) {
        this.context = activityContext;
        // The adapter fills its own list, so inserted ad rows never touch the caller's list.
        ArrayList<Folder> arrayList2 = new ArrayList<>();
        this.folders = arrayList2;
        arrayList2.clear();
        int i2 = 0;
        // Insert an "ad" placeholder every listCount (list) or gridCount (grid) folders,
        // or a single one at the end when there are fewer folders
        if (i == 0) {
            if (arrayList.size() > AdManager.listCount) {
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    if (i3 != 0 && i3 % AdManager.listCount == 0) {
                        Folder folder = new Folder();
                        folder.setName("ad");
                        this.folders.add(folder);
                    }
                    this.folders.add(arrayList.get(i3));
                }
            } else {
                this.folders.addAll(arrayList);
                Folder folder2 = new Folder();
                folder2.setName("ad");
                this.folders.add(folder2);
            }
        } else if (arrayList.size() > AdManager.gridCount) {
            while (i2 < arrayList.size()) {
                if (i2 != 0 && i2 % AdManager.gridCount == 0) {
                    Folder folder3 = new Folder();
                    folder3.setName("ad");
                    this.folders.add(folder3);
                }
                this.folders.add(arrayList.get(i2));
                i2++;
            }
        } else {
            this.folders.addAll(arrayList);
            Folder folder4 = new Folder();
            folder4.setName("ad");
            this.folders.add(folder4);
        }
        this.grid = i;
        this.inflater = LayoutInflater.from(activityContext);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.folders.size();
    }

    // Ad placeholders use view type 1
    @Override
    public int getItemViewType(int i) {
        // A placeholder is named "ad" and holds no videos; a real folder with that name has some.
        if (this.folders.get(i).getName().equals("ad") && this.folders.get(i).getMedia_data().isEmpty()) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof FolderViewHolder) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
            if (this.grid == 0) {
                // Up to four thumbnails of the folder's videos
                ArrayList<MediaData> arrayList = new ArrayList<>();
                // The loop stops at the first index that throws, so folders with fewer than four
                // videos show fewer thumbnails.
                for (int i2 = 0; i2 < 4; i2++) {
                    try {
                        arrayList.add(this.folders.get(i).getMedia_data().get(i2));
                    } catch (Exception unused) {
                        break;
                    }
                }
                // Four columns match the four-thumbnail cap, which keeps them on one row.
                folderViewHolder.videoRecycler.setLayoutManager(new GridLayoutManager(this.context, 4));
                folderViewHolder.videoRecycler.setAdapter(new ThumbnailAdapter(this.context, arrayList));
                // The name and count are read through getAdapterPosition(), while the thumbnails
                // above use the bound index i.
                folderViewHolder.folderName.setText(this.folders.get(folderViewHolder.getAdapterPosition()).getName());
                StringBuilder r = PasscodeUtils.newBuilder("(");
                r.append(this.folders.get(folderViewHolder.getAdapterPosition()).getMedia_data().size());
                r.append(")");
                String s = r.toString();
                folderViewHolder.videoCount.setText(s);
                // In list mode the whole row is clickable. In grid mode only mainLayout is.
                folderViewHolder.itemView.setOnClickListener(new VideoListClickListener(this, folderViewHolder));
                return;
            }
            folderViewHolder.folderName.setText(this.folders.get(folderViewHolder.getAdapterPosition()).getName());
            TextView textView = folderViewHolder.videoCount;
            textView.setText(this.folders.get(folderViewHolder.getAdapterPosition()).getMedia_data().size() + " videos");
            folderViewHolder.mainLayout.setOnClickListener(new FolderVideoClickListener(this, folderViewHolder));
            return;
        }
        // Any holder that is not a FolderViewHolder is assumed to be an AdViewHolder.
        AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
        AdManager.getInstance(this.context).showNative(adViewHolder.adContainer);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 is what getItemViewType returns for ad rows.
        if (i == 1) {
            return new AdViewHolder(this.inflater.inflate(R.layout.ad_native, viewGroup, false));
        }
        // The folder layout depends on grid, which is set once in the constructor.
        return new FolderViewHolder(this.grid == 0 ? this.inflater.inflate(R.layout.item_folder, viewGroup, false) : this.inflater.inflate(R.layout.item_folder_grid, viewGroup, false));
    }

}
