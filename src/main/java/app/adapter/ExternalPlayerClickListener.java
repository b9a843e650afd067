package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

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
        Intent intent = new Intent("android.intent.action.VIEW");
        // The app's FileProvider content Uri, with a read grant, so that the player can open it.
        intent.setDataAndType(FileProvider.getUriForFile(adapter.activity, adapter.activity.getPackageName() + ".provider", adapter.imagePaths.get(pos)), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        adapter.activity.startActivity(intent);
    }
}
