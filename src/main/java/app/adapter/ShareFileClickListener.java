package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.status.StatusFragment;

public final class ShareFileClickListener
        implements View.OnClickListener {
    public final StatusFragment.StatusAdapter adapter;
    public final File file;

    public ShareFileClickListener(StatusFragment.StatusAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        StatusFragment.StatusAdapter adapter = this.adapter;
        File file = this.file;
        // The authority must match a FileProvider declared as the package name plus ".provider",
        // or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file.getAbsoluteFile());
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "video/*");
        // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving player read the
        // content URI.
        intent.addFlags(1);
        adapter.context.startActivity(intent);
    }
}
