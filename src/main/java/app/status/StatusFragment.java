/*
 * Fragment that lists the .png, .jpg and .mp4 files of the status directory in a RecyclerView,
 * newest first, and shows a no-result text when none match. loadFiles rebuilds the shared
 * mediaFiles list on view creation, on every resume and after a swipe refresh. A new StatusAdapter
 * is attached whenever that list is non-empty. The adapter binds a Glide thumbnail for each row
 * and shows a play icon on videos that opens an external player. Tapping a row opens a full-screen
 * viewer at that position.
 */
package app.status;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.AdapterCallbacks;

import com.bumptech.glide.Glide;

import com.tdtech.thoptvguide.thoptv.guide.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.util.FileSizeFormatter;
public class StatusFragment extends Fragment implements AdapterCallbacks.Callback {
  public StatusAdapter adapter;
  
  /**
   * Raw listFiles result, sorted in place; null when the path is not a readable directory.
   */
  public File[] fileArray;
  
  public RecyclerView fileListView;
  
  /**
   * Created in onCreateView; loadFiles and ClearRefreshListener clear it in place, and the adapter
   * is given this same list.
   */
  public ArrayList<File> mediaFiles;
  
  public SwipeRefreshLayout refreshLayout;
  
  public TextView tvNoResult;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_whatsapp, container, false);
    this.tvNoResult = view.findViewById(R.id.tvNoResult);
    this.refreshLayout = view.findViewById(R.id.swipeRefresh);
    this.fileListView = view.findViewById(R.id.rvFileList);
    // Must exist before loadFiles runs, since loadFiles clears it first.
    this.mediaFiles = new ArrayList<>();
    loadFiles();
    this.refreshLayout.setOnRefreshListener(new FileListRefreshListener(this));
    return view;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    loadFiles();
  }
  
  /**
   * Every shown caller runs it on the main thread, so listing, sorting and filtering all happen
   * inline there.
   */
  public final void loadFiles() {
    this.mediaFiles.clear();
    this.fileArray = (new File(FileSizeFormatter.STATUS_DIRECTORY.getAbsolutePath())).listFiles();
    File[] files = this.fileArray;
    if (files != null) {
      try {
        // Sorting before filtering lets mediaFiles keep the newest-first order.
        Arrays.sort(files, LastModifiedComparator.INSTANCE);
        int i = 0;
        while (true) {
          files = this.fileArray;
          if (i >= files.length)
            break;
          File file = files[i];
          // The suffix match is case-sensitive, so a file named photo.JPG is skipped.
          if (Uri.fromFile(file).toString().endsWith(".png") || Uri.fromFile(file).toString().endsWith(".jpg") || 
            Uri.fromFile(file).toString().endsWith(".mp4"))
            this.mediaFiles.add(file); 
          i++;
        } 
      } catch (Exception exception) {
        // A failure part-way keeps the files already added, and the spinner is stopped.
        exception.printStackTrace();
        this.refreshLayout.setRefreshing(false);
      } 
    }
    if (this.mediaFiles.size() > 0) {
      this.tvNoResult.setVisibility(View.GONE);
      // A fresh adapter on each non-empty load; setAdapter replaces the previous one.
      this.adapter = new StatusAdapter(getActivity(), this.mediaFiles);
      this.fileListView.setAdapter(this.adapter);
    } else {
      this.tvNoResult.setVisibility(View.VISIBLE);
      // With no matches, an existing adapter is only notified, so it redraws from its own list.
      if (this.adapter != null)
        this.adapter.notifyDataSetChanged();
    } 
  }
  
  public class StatusAdapter extends RecyclerView.Adapter {
    public Context context;
    
    public ArrayList<File> files;
    
    /**
     * Both fields point at the views of the row created or bound last; onBindViewHolder looks them
     * up again before using them.
     */
    public ImageView playIcon;
    
    public ImageView thumbnail;
    
    public int getItemCount() {
      return this.files.size();
    }
    
    /**
     * Each position is its own view type, so a holder is reused only for the same position;
     * onCreateViewHolder ignores the type.
     */
    public int getItemViewType(int position) {
      return position;
    }
    
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      File file = this.files.get(position);
      // The bound row's own views, not those of the row created last.
      this.thumbnail = viewHolder.itemView.findViewById(R.id.iv_image);
      this.playIcon = viewHolder.itemView.findViewById(R.id.iv_play);
      // Image rows hide the icon so that a reused holder does not keep it visible.
      if (file.getAbsolutePath().endsWith(".mp4")) {
        this.playIcon.setVisibility(View.VISIBLE);
      } else {
        this.playIcon.setVisibility(View.GONE);
      } 
      Glide.with(this.context).load(file.getAbsolutePath()).into(this.thumbnail);
      // The play icon opens the video in an external player; a tap elsewhere on the row opens the
      // full view at this position.
      this.playIcon.setOnClickListener(new OpenInPlayerClickListener(this, file));
      viewHolder.itemView.setOnClickListener(new OpenFullViewListener(this, position));
    }
    
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new StatusViewHolder(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.items_whatsapp_status, parent, false));
    }
    
    public StatusAdapter(Context context, ArrayList<File> files) {
      this.context = context;
      this.files = files;
    }
    
    public class StatusViewHolder extends RecyclerView.ViewHolder {
      public StatusViewHolder(View view) {
        super(view);
        // These writes go to adapter-level fields, and every bind overwrites them.
        StatusFragment.StatusAdapter.this.thumbnail = view.findViewById(R.id.iv_image);
        StatusFragment.StatusAdapter.this.playIcon = view.findViewById(R.id.iv_play);
      }
    }
  }
}
