package app.status;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public final class OpenInPlayerClickListener implements View.OnClickListener {
    public final StatusFragment.StatusAdapter adapter;
    public final File file;

    @Override
    public final void onClick(View v) {
        StatusFragment.StatusAdapter adapter = this.adapter;
        File file = this.file;

        // The authority is the package name plus .provider. It must match a FileProvider the app
        // declares, and the file must lie under one of that provider's paths, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(adapter.context, adapter.context.getPackageName() + ".provider", file.getAbsoluteFile());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        // Without this flag the receiving player could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        adapter.context.startActivity(intent);
    }

    public OpenInPlayerClickListener(StatusFragment.StatusAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }
}
