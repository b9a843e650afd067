package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
        intent.setDataAndType(Uri.parse(adapter.imagePaths.get(pos).getPath()), "video/*");
        adapter.activity.startActivity(intent);
    }
}
