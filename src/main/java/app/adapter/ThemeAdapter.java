/*
 * Lists background choices in a RecyclerView, mixing native ad slots (null entries) with drawable
 * thumbnails (non-null resource ids). Tapping a thumbnail saves its adapter position under
 * "isBackground" in BackgroundPrefs, refreshes the activity's adapter and closes the activity.
 * Binding reads that saved position back and shows the selection overlay on the row with the same
 * position. The listener passed in has to be the ThemeListActivity, because the click handler
 * casts it to that type.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.util.BackgroundPrefs;
import com.tdtech.thoptvguide.thoptv.guide.Activity.ThemeListActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

import java.util.ArrayList;
import java.util.Objects;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Ad slots count as positions too, so for [id, null, id] tapping the last thumbnail saves 2,
     * not 1.
     */
    public ArrayList<Integer> backgroundIds;
    public Activity activity;
    public ThemeSelectionListener listener;

    /**
     * Declares no methods; it only types the listener field that the click handler casts.
     */
    public interface ThemeSelectionListener {
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = view.findViewById(R.id.ads1);
        }
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout selectedOverlay;

        public ThemeViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.ivScreen);
            this.selectedOverlay = view.findViewById(R.id.layoutShow);
            this.imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ThemeViewHolder viewHolder = ThemeViewHolder.this;
                    ThemeSelectionListener themeSelectionListener = ThemeAdapter.this.listener;
                    // The saved value is this list index, including any ad slots before it.
                    int position = viewHolder.getAdapterPosition();
                    // A listener that is not a ThemeListActivity makes this cast throw
                    // ClassCastException.
                    ThemeListActivity themeListActivity = (ThemeListActivity) themeSelectionListener;
                    Objects.requireNonNull(themeListActivity);
                    new BackgroundPrefs(themeListActivity).preferences.edit().putInt("isBackground", position).apply();
                    // Refreshes the adapter held by the activity's field, which may or may not be
                    // this instance.
                    themeListActivity.themeAdapter.notifyDataSetChanged();
                    themeListActivity.finish();
                }
            });
        }
    }

    public ThemeAdapter(Activity activity, ThemeSelectionListener themeSelectionListener, ArrayList<Integer> backgroundIds) {
        this.activity = activity;
        this.listener = themeSelectionListener;
        this.backgroundIds = backgroundIds;
    }

    @Override
    public int getItemCount() {
        return this.backgroundIds.size();
    }

    // null entries are ad slots
    @Override
    public int getItemViewType(int position) {
        if (this.backgroundIds.get(position) == null) {
            // 1 selects the ad layout and 2 the thumbnail layout in onCreateViewHolder and
            // onBindViewHolder.
            return 1;
        }
        return this.backgroundIds.get(position) != null ? 2 : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_native, viewGroup, false);
            viewHolder = new AdViewHolder(view);
        } else if (viewType != 2) {
            return null;
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_imagelist, viewGroup, false);
            viewHolder = new ThemeViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == 1) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            // Asks AdManager to fill the container every time this slot is bound.
            AdManager.getInstance(this.activity).showNative(adViewHolder.adContainer);
        } else if (viewType == 2) {
            ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
            // The id cannot be null here, since type 2 is given only to non-null entries.
            themeViewHolder.imageView.setImageResource(this.backgroundIds.get(position).intValue());
            // With nothing saved the default 0 selects the first row; if position 0 is an ad slot,
            // no overlay is shown.
            if (new BackgroundPrefs(this.activity).preferences.getInt("isBackground", 0) == position) {
                themeViewHolder.selectedOverlay.setVisibility(View.VISIBLE);
            } else {
                themeViewHolder.selectedOverlay.setVisibility(View.GONE);
            }
        }
    }
}
