package app.adapter;

import android.view.View;

import app.util.FileSizeFormatter;

public final class ExternalPlayerClickListener
        implements View.OnClickListener {
    public final FullImagePagerAdapter adapter;
    public final int position;

    public ExternalPlayerClickListener(FullImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        FullImagePagerAdapter adapter = this.adapter;
        int pos = this.position;
        // Through the app's FileProvider, with a read grant, so that the player can open it.
        FileSizeFormatter.openFile(adapter.activity, adapter.imagePaths.get(pos).getPath(), true);
    }
}
