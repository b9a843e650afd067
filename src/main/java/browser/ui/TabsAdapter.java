/*
 * Lists open browser tabs, each row drawn from its tab's WebView as a small scaled snapshot, the
 * title and the favicon. The tabs list is shared with the select and close listeners, which read
 * and edit it by bound position. The Context used for preferences is captured when rows are
 * created.
 */
package browser.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;

import java.util.ArrayList;

import app.util.BackgroundPrefs;
import app.webview.BrowserTabView;

public class TabsAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Elements are assigned to WebView, so BrowserTabView extends it.
     */
    public ArrayList<BrowserTabView> tabs;

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout container;
        public ImageView closeButton;
        public LinearLayout tabBar;
        public ImageView favicon;
        public ImageView preview;

        public TabViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.et_tabs_chooser_item_title);
            this.container = view.findViewById(R.id.tabs_chooser_list_item_container);
            this.closeButton = view.findViewById(R.id.ib_tabs_chooser_close_tab);
            this.tabBar = view.findViewById(R.id.ll_tab_bar);
            this.favicon = view.findViewById(R.id.iv_tabs_chooser_item_favicon);
            this.preview = view.findViewById(R.id.ivTabPreview);
        }
    }

    public TabsAdapter(ArrayList<BrowserTabView> tabs) {
        this.tabs = tabs;
    }

    /**
     * Fills a row from tabs.get(position). It reads this.context, which is only set once a row has been
     * created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TabViewHolder holder = (TabViewHolder) viewHolder;
        WebView webView = this.tabs.get(position);
        if (position == BrowserMainActivity.tabIndex) {
            // Both branches apply the same resource, taken from BackgroundPrefs.backgrounds at the
            // saved "isBackground" index, which defaults to 0.
            holder.tabBar.setBackgroundResource(BackgroundPrefs.backgrounds.get(new BackgroundPrefs(this.context).preferences.getInt("isBackground", 0)).intValue());
        } else {
            holder.tabBar.setBackgroundResource(BackgroundPrefs.backgrounds.get(new BackgroundPrefs(this.context).preferences.getInt("isBackground", 0)).intValue());
        }
        ImageView imageView = holder.preview;
        // Create a bitmap with the desired size
        int previewWidth = 160;
        int previewHeight = 180;
        // A fresh 160 by 180 ARGB bitmap is made on every bind: 160 × 180 × 4 = 115,200 bytes.
        Bitmap bitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Translate and scale the canvas to match the scroll position of the WebView
        int scrollX = webView.getScrollX();
        int scrollY = webView.getScrollY();
        canvas.translate(-scrollX, -scrollY);
        // This is float division, so a WebView with width 0 gives an infinite scale instead of an
        // ArithmeticException. With width 1080 the scale is about 0.148, so the 180 pixel height
        // covers about 1,215 pixels of page.
        float scale = (float) previewWidth / webView.getWidth();
        // After both calls the canvas maps a point p to scale × (p − scroll).
        canvas.scale(scale, scale, scrollX, scrollY);

        // Draw the WebView content onto the canvas
        webView.draw(canvas);

        // Detach the bitmap from the canvas
        canvas.setBitmap(null);

        // Set the bitmap to the ImageView
        imageView.setImageBitmap(bitmap);
        String title = webView.getTitle();
        // A null or empty title shows as "New Tab".
        if (title == null || TextUtils.isEmpty(title)) {
            holder.titleView.setText("New Tab");
        } else {
            holder.titleView.setText(title);
        }
        Bitmap favicon = webView.getFavicon();
        // A tab whose title is "about:blank" gets the default icon even if the WebView holds a
        // favicon.
        if (favicon == null || "about:blank".equals(title)) {
            holder.favicon.setImageResource(R.drawable.ic_new_tab_default_favicon);
        } else {
            holder.favicon.setImageBitmap(favicon);
        }
        // Both listeners capture position at bind time. After a close, later rows keep their old index
        // until they are rebound.
        holder.container.setOnClickListener(new TabSelectListener(this, position));
        holder.closeButton.setOnClickListener(new TabCloseListener(this, position));
        // A view can have only one parent and addView throws if it already has one, so detaching
        // the WebView here lets another container add it.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Refreshed on each row creation; binding relies on it being set.
        this.context = viewGroup.getContext();
        return new TabViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.browser_tabs_chooser_list_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }
}
