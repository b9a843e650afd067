/*
 * Applies a rename typed into the dialog. An empty entry is refused, dots become hyphens and the
 * old extension is kept. The file is renamed in its own folder, after which the fragment reloads
 * its list and the outcome is toasted.
 */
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

    public RenameListener(DownloadsAdapter downloadsAdapter, EditText editText, DownloadItem downloadItem) {
        this.adapter = downloadsAdapter;
        this.editText = editText;
        this.item = downloadItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String newName = this.editText.getText().toString().trim();
        if (newName == null || TextUtils.isEmpty(newName)) {
            Toast.makeText(this.adapter.activity, "Empty name cannot be Applied", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dots are replaced so the typed text cannot change the extension: "my.clip" for "a.mp4"
        // becomes "my-clip" plus ".mp4".
        String safeName = newName.replace(".", "-");
        File file = this.item.file;
        String parent = file.getParent();
        StringBuilder builder = PasscodeUtils.newBuilder("/", safeName);
        // The old extension is appended with its dot; a file name without a dot has none.
        builder.append(file.getName().lastIndexOf(".") < 0 ? "" : file.getName().substring(file.getName().lastIndexOf(".")));
        // A file already holding the new name is kept; nothing is renamed.
        File target = new File(parent, builder.toString());
        // renameTo reports failure by returning false, not by throwing.
        boolean renamed = !target.exists() && file.renameTo(target);
        // Reloaded on failure too, so the list matches the disk either way.
        this.adapter.host.loadCompletedFiles();
        Toast.makeText(this.adapter.activity, renamed ? "renaming successful" : "renaming failed", Toast.LENGTH_SHORT).show();
    }
}
