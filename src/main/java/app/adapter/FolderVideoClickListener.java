/*
 * Click handler for a folder row that builds an intent for VideolistActivity carrying the tapped
 * Folder, then asks AdManager to show an interstitial. The activity starts only from
 * VideoListLauncher once that callback runs.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.tdtech.thoptvguide.thoptv.guide.Activity.VideolistActivity;

/**
 * Opens the folder's video list once the interstitial callback runs.
 */
public final class FolderVideoClickListener
        implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final FolderAdapter.FolderViewHolder holder;

    public FolderVideoClickListener(FolderAdapter adapter, FolderAdapter.FolderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        FolderAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intent intent = new Intent(adapter.context, VideolistActivity.class);
        // The folder is taken through getAdapterPosition() at tap time, so the extra carries
        // whichever Folder now sits at that row.
        intent.putExtra("data", adapter.folders.get(holder.getAdapterPosition()));
        AdManager.getInstance(adapter.context).showInterstitial(new VideoListLauncher(adapter, intent));
    }
}
