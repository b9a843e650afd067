/*
 * Carries out the popup's delete, rename and share entries for one download. Delete opens a
 * bottom-anchored confirmation dialog whose buttons go to DeleteConfirmListener and
 * CancelDialogListener. Rename opens an input dialog handled by RenameListener. Share sends a
 * FileProvider content URI through a chooser.
 */
package browser.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tdtech.thoptvguide.thoptv.guide.R;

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
            Dialog dialog = new Dialog(adapter.activity);
            // Requested before setContentView, or the dialog throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets only the layout's own drawing show behind the
            // content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_delete);
            // Full width, natural height, pinned to the bottom of the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.findViewById(R.id.ok).setOnClickListener(new DeleteConfirmListener(adapter, item));
            dialog.findViewById(R.id.cancel).setOnClickListener(new CancelDialogListener(adapter, dialog));
            dialog.show();
        } else if (menuItem.getItemId() == R.id.rename_file) {
            EditText editText = new EditText(adapter.activity);
            String name = item.name;
            editText.setMaxLines(1);
            editText.setSingleLine();
            editText.setHorizontallyScrolling(true);
            // Only the part before the last dot is edited; a name without a dot is edited whole.
            editText.setText(name.lastIndexOf(".") < 0 ? name : name.subSequence(0, name.lastIndexOf(".")));
            // Posted so that focus and keyboard are requested once the field has been attached and
            // laid out, not while it is still detached.
            editText.post(new ShowKeyboardTask(adapter, editText));
            new AlertDialog.Builder(adapter.activity).setTitle("Rename").setMessage("Write Down the new Name.").setView(editText).setPositiveButton("Apply", new RenameListener(adapter, editText, item)).setNegativeButton("Cancel", new DismissListener(adapter)).show();
        } else if (menuItem.getItemId() == R.id.share_file) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // setFlags replaces any existing flags, leaving only the read grant for the receiving
            // app.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // The authority must match a FileProvider declared for this package and the file
                // must lie in one of its configured paths; otherwise getUriForFile throws and the
                // catch below only prints it.
                Uri uri = FileProvider.getUriForFile(adapter.host.getActivity(), adapter.activity.getPackageName() + ".provider", item.file);
                intent.setDataAndType(uri, "video/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // When no app accepts the intent, nothing is started.
                if (intent.resolveActivity(adapter.host.getActivity().getPackageManager()) != null) {
                    adapter.host.getActivity().startActivity(Intent.createChooser(intent, "Choose from the list to continue.."));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shown whether or not the share chooser opened.
            Toast.makeText(this.adapter.activity, "Share File", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
