package browser.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tdtech.thoptvguide.thoptv.guide.R;

import java.util.Objects;

import downloads.DownloadItem;

public class MenuItemHandler implements PopupMenu.OnMenuItemClickListener {
    public final DownloadsAdapter adapter;
    public final DownloadItem item;

    public MenuItemHandler(DownloadsAdapter downloadsAdapter, DownloadItem downloadItem) {
        this.adapter = downloadsAdapter;
        this.item = downloadItem;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.delete_file) {
            DownloadsAdapter downloadsAdapter = this.adapter;
            DownloadItem downloadItem = this.item;
            Objects.requireNonNull(downloadsAdapter);
            Dialog dialog = new Dialog(downloadsAdapter.activity);
            // Feature 1 is FEATURE_NO_TITLE. It has to be requested before setContentView, or the
            // dialog throws.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.dialog_delete);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is BOTTOM, so the dialog
            // sits full width at the bottom.
            dialog.getWindow().setLayout(-1, -2);
            dialog.getWindow().setGravity(80);
            dialog.findViewById(R.id.ok).setOnClickListener(new DeleteConfirmListener(downloadsAdapter, downloadItem));
            dialog.findViewById(R.id.cancel).setOnClickListener(new CancelDialogListener(downloadsAdapter, dialog));
            dialog.show();
        } else if (menuItem.getItemId() == R.id.rename_file) {
            DownloadsAdapter downloadsAdapter2 = this.adapter;
            DownloadItem downloadItem2 = this.item;
            Objects.requireNonNull(downloadsAdapter2);
            EditText editText = new EditText(downloadsAdapter2.activity);
            String str = downloadItem2.name;
            editText.setMaxLines(1);
            editText.setSingleLine();
            editText.setHorizontallyScrolling(true);
            // Only the part before the last dot is edited; a name without a dot is edited whole.
            editText.setText(str.lastIndexOf(".") < 0 ? str : str.subSequence(0, str.lastIndexOf(".")));
            // Posted so focus and the keyboard are requested once the field is in the shown
            // dialog.
            editText.post(new ShowKeyboardTask(downloadsAdapter2, editText));
            new AlertDialog.Builder(downloadsAdapter2.activity).setTitle("Rename").setMessage("Write Down the new Name.").setView(editText).setPositiveButton("Apply", new RenameListener(downloadsAdapter2, editText, downloadItem2)).setNegativeButton("Cancel", new DismissListener(downloadsAdapter2)).show();
        } else if (menuItem.getItemId() == R.id.share_file) {
            DownloadsAdapter downloadsAdapter3 = this.adapter;
            DownloadItem downloadItem3 = this.item;
            Objects.requireNonNull(downloadsAdapter3);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setFlags(1);
            try {
                // The authority is the package name plus ".provider" and must match a declared
                // FileProvider. A mismatch or an unlisted path throws, is caught, and nothing is
                // shared.
                Uri uri = FileProvider.getUriForFile(downloadsAdapter3.host.getActivity(), downloadsAdapter3.activity.getPackageName() + ".provider", downloadItem3.file);
                intent.setDataAndType(uri, "video/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                if (intent.resolveActivity(downloadsAdapter3.host.getActivity().getPackageManager()) != null) {
                    downloadsAdapter3.host.getActivity().startActivity(Intent.createChooser(intent, "Choose from the list to continue.."));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This toast shows even when nothing was shared.
            Toast.makeText(this.adapter.activity, "Share File", Toast.LENGTH_SHORT).show();
        }
        // false reports the click as not consumed.
        return false;
    }
}
