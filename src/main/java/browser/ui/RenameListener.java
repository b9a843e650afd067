package browser.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import downloads.DownloadItem;
import app.util.PasscodeUtils;

public class RenameListener implements DialogInterface.OnClickListener {
    public final DownloadsAdapter adapter;
    public final EditText editText;
    public final DownloadItem item;

    public RenameListener(DownloadsAdapter downloadsAdapter, EditText editText2, DownloadItem downloadItem) {
        this.adapter = downloadsAdapter;
        this.editText = editText2;
        this.item = downloadItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String obj = this.editText.getText().toString().trim();
        if (obj == null || TextUtils.isEmpty(obj)) {
            Toast.makeText(this.adapter.activity, "Empty name cannot be Applied", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dots become dashes so the kept extension holds the only dot. For example, "my.clip"
        // becomes "my-clip".
        String replace = obj.replace(".", "-");
        File file = this.item.file;
        String parent = file.getParent();
        StringBuilder builder = PasscodeUtils.newBuilder("/", replace);
        File file2 = this.item.file;
        // The old extension is appended with its dot; a file name without a dot has none.
        builder.append(file2.getName().lastIndexOf(".") < 0 ? "" : file2.getName().substring(file2.getName().lastIndexOf(".")));
        // A file already holding the new name is kept; nothing is renamed.
        File target = new File(parent, builder.toString());
        boolean renamed = !target.exists() && file.renameTo(target);
        this.adapter.host.loadCompletedFiles();
        Toast.makeText(this.adapter.activity, renamed ? "renaming successful" : "renaming failed", Toast.LENGTH_SHORT).show();
    }
}
