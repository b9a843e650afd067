/*
 * Click handler for a list-mode folder row that builds an intent for VideolistActivity carrying
 * the tapped Folder, then asks AdManager for an interstitial. FolderLauncher starts the activity
 * once that callback runs.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import com.tdtech.thoptvguide.thoptv.guide.Activity.VideolistActivity;

public final class VideoListClickListener
        implements View.OnClickListener {
    public final FolderAdapter adapter;
    public final FolderAdapter.FolderViewHolder holder;

    public VideoListClickListener(FolderAdapter adapter, FolderAdapter.FolderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        FolderAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        Intent intent = new Intent(adapter.context, VideolistActivity.class);
        // The folder is looked up through holder.getAdapterPosition() when the tap happens, not when the row was
        // bound.
        intent.putExtra("data", adapter.folders.get(holder.getAdapterPosition()));
        // startActivity is deferred to the dismiss callback, so nothing opens until AdManager
        // calls onDismissed.
        AdManager.getInstance(adapter.context).showInterstitial(new FolderLauncher(adapter, intent));
    }
}
