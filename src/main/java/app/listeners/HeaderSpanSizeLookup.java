/*
 * Tells a GridLayoutManager how many spans each adapter position takes, asking
 * HeaderAdapter.isHeader for every position.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.VideolistActivity;

import app.adapter.HeaderAdapter;

/**
 * Header rows span all three columns, other rows take one.
 */
public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final HeaderAdapter adapter;

    public HeaderSpanSizeLookup(VideolistActivity activity, HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {

        // The 3 fills a whole row only when the grid is built with a span count of 3.
        return adapter.isHeader(position) ? 3 : 1;
    }
}
