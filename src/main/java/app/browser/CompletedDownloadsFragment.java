/*
 * Lists downloaded videos from the app-named folder under the public Downloads directory in a
 * RecyclerView, with search, multi-select and deletion. Loading needs both storage permissions.
 * Without them it shows a rationale dialog or requests them with code 1001, and
 * onRequestPermissionsResult reloads after a grant. The files list feeds the adapter, while search
 * swaps adapter.items between files and a filtered copy. Selection state lives in static fields:
 * startSelectionMode sets it, and onDestroyActionMode resets it, which also runs after a delete or
 * when the view is destroyed.
 */
package app.browser;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import browser.ui.DownloadsAdapter;
import com.tdtech.thoptvguide.thoptv.guide.R;
import downloads.DownloadItem;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

public class CompletedDownloadsFragment extends Fragment implements ActionMode.Callback , View.OnLongClickListener {
    /**
     * Static, so the selection outlives any one fragment instance; it is cleared each time the
     * action mode is destroyed.
     */
    public static ArrayList<DownloadItem> selectedItems = new ArrayList<>();
    /**
     * Select-all sets it to selectedItems.size(), and it returns to 0 with the selection; it is
     * shown in the action mode title.
     */
    public static int selectedCount = 0;
    /**
     * True from startSelectionMode until onDestroyActionMode; onDestroyView uses it to know that
     * an action mode must be finished.
     */
    public static boolean selectionActive;
    public Context context;
    public DownloadsAdapter adapter;
    public View rootView;
    public LinearLayout emptyView;
    /**
     * Every loaded video, in directory listing order. It is created in onCreateView and handed to
     * the adapter, so it must exist before loadCompletedFiles runs.
     */
    public ArrayList<DownloadItem> files;
    public ActionMode actionMode;
    /**
     * Last search result, null until the first query and rebuilt on every text change.
     */
    public ArrayList<DownloadItem> filteredFiles;
    public SearchView searchView;

    public CompletedDownloadsFragment() {
        // Required empty public constructor
    }



    /**
     * Rebuilds files from scratch. It clears the list, then adds one item for each file whose name
     * maps to a video MIME type and whose duration metadata can be read. Files of other types, and
     * videos whose metadata fails, are skipped silently. Needs files, emptyView and adapter from
     * onCreateView.
     */
    public void loadCompletedFiles() {
        // The folder is Downloads/<app_name>; if it is missing or empty, the list stays empty.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getResources().getString(R.string.app_name));
        files.clear();
        if (dir.exists()) {
            File[] dirFiles = dir.listFiles();
            if (dirFiles != null) {
                if (dirFiles.length != 0) {
                    for (File file : dirFiles) {
                        Context context = getActivity();
                        DownloadItem item = null;
                        // guessContentTypeFromName works from the file name's extension only;
                        // clip.mp4 gives video/mp4, while an unknown extension gives null and is
                        // skipped.
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        if (type != null && type.contains("video")) {
                            // The retriever is released when the try ends, on success or failure.
                            try (MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever()) {
                                mediaMetadataRetriever.setDataSource(context, Uri.fromFile(file));
                                String path = file.getAbsolutePath();
                                // The duration comes back as a string of milliseconds; a null or
                                // non-numeric value throws here and is swallowed below, leaving
                                // item null.
                                long durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                                item = new DownloadItem(file, file.getName(), file.length(), path, durationMs);

                            } catch (Exception e) {

                            }
                        }
                        if(item !=null)
                        files.add(item);

                    }
                }
            }
        }
        // Shows the empty state when the scan found no videos.
        if (files == null || files.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);

        }


        // Needed because the list was changed in place and the adapter was given this same list.
        adapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets this fragment add its search and delete options to the menu.
        setHasOptionsMenu(true);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        ColorDrawable colorDrawable
                = new ColorDrawable(Color.TRANSPARENT);
        // Makes the action bar transparent and hides its title on this screen.
        actionBar.setBackgroundDrawable(colorDrawable);
        if (!actionBar.isShowing()) {
            actionBar.show();
        }
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setTitle("Downloads");

        rootView = inflater.inflate(R.layout.browser_fragment_completed, container, false);
        AdManager.getInstance(getActivity()).showNative((ViewGroup) rootView.findViewById(R.id.ads1));
        files = new ArrayList<>();
        // The adapter gets the same files list and this fragment; search later swaps
        // adapter.items.
        adapter = new DownloadsAdapter(getActivity(), files, this);
        emptyView = rootView.findViewById(R.id.completed_download_empty_view_container);
        //setting recycler view adapter and layout manager.
        context = getActivity();
        RecyclerView downloadsRecyclerView = rootView.findViewById(R.id.rv_downlaods_completed);
        downloadsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        downloadsRecyclerView.setAdapter(adapter);
        // Files load here only when both read and write storage permissions are held; otherwise
        // they load after a grant in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadCompletedFiles();
            if (files.isEmpty()) {

                emptyView.setVisibility(View.VISIBLE);

            }

        } else {
            // Below API 23 the condition is false and the direct request runs. From 23 on, a
            // rationale dialog appears when the system says one should be shown, and its ok button
            // makes the same 1001 request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getActivity().shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) : false) {
                //show alert dialog to the user saying a separate permission is needed

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Read Permittion required")
                        .setMessage("To Load data from internal storge the read permittion should be allowed")
                        .setPositiveButton("ok", new CompletedPermissionListener(this))
                        .setNegativeButton("cancel", new CompletedDismissListener(this))
                        .create()
                        .show();
            } else {

                //just request the permission
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            }

        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        // Finishing the action mode runs onDestroyActionMode, which resets the static selection
        // state before the view goes away.
        if (selectionActive) {
            actionMode.finish();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Starts the contextual action bar with this fragment as its callback, titles it "0 Selected"
     * and redraws the list; selectionActive is set last.
     */
    public final void startSelectionMode() {

        actionMode = getActivity().startActionMode(this);
        actionMode.setTitle("0 Selected");
        adapter.notifyDataSetChanged();
        selectionActive = true;

    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {

        // Returning false tells the framework that the menu was not changed.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {

        MenuInflater menuInflater = mode.getMenuInflater();
        // The menu holds the delete and select-all actions handled in onActionItemClicked.
        menuInflater.inflate(R.menu.action_mode_completed_downloads, menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode actionMode, MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.nav_action_completed_download_delete:
                // With nothing selected, only a toast is shown and the mode stays open.
                if (!selectedItems.isEmpty()) {


                    // Confirmation is a custom dialog, anchored to the bottom at full width with a
                    // transparent window background; its ok and cancel views come from the
                    // dialog_delete layout.
                    final Dialog dialog= new Dialog(context);

                    // to remove title
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.dialog_delete);

                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    dialog.getWindow().setGravity(Gravity.BOTTOM);


                    View ok,cancel;

                    ok=dialog.findViewById(R.id.ok);
                    cancel=dialog.findViewById(R.id.cancel);


                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A selected file is removed from both lists only once it is deleted.
                            boolean deleted = true;
                            // A failed delete skips list removal for that item, and the loop goes
                            // on. With 3 selected and 1 failing, 2 files are deleted, 1 stays
                            // listed and the failure toast appears.
                            for (DownloadItem item : selectedItems) {
                                if (!item.getFile().delete()) {
                                    deleted = false;
                                    continue;
                                }
                                files.remove(item);
                                // filteredFiles exists only after a search has run.
                                if (filteredFiles != null)
                                    if (!filteredFiles.isEmpty())
                                        filteredFiles.remove(item);
                            }
                            adapter.notifyDataSetChanged();
                            Toast.makeText(context, deleted ? "Deleted Successfully" : "Could not delete", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            // Finishing the mode clears selectedItems, so it must come after the
                            // loop has used them.
                            actionMode.finish();
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();
                        }
                    });

                    dialog.show();




                } else {
                    Toast.makeText(context, "Please Select items first to delete", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_action_completed_download_select_all:
                // Toggle by size only, over the shown rows. With 5 shown and 5 selected this clears;
                // with 3 selected it selects all 5.
                if (selectedItems.size() != adapter.items.size()) {
                    selectedItems.clear();
                    selectedItems.addAll(adapter.items);
                } else {
                    selectedItems.clear();
                }
                selectedCount = selectedItems.size();
                updateActionModeTitle();
                adapter.notifyDataSetChanged();
                break;
        }

        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // Runs whenever the mode ends, whether from the delete confirmation, the close action or
        // onDestroyView; it resets all shared selection state and redraws the list.
        this.actionMode = null;
        selectionActive = false;

        selectedItems.clear();
        selectedCount = 0;
        adapter.notifyDataSetChanged();
        // After the last file is deleted, the empty view appears.
        if (files.isEmpty()) {

            emptyView.setVisibility(View.VISIBLE);

        }
    }

    public void updateActionModeTitle() {
        if (actionMode != null) {
            // A selectedCount of 3 gives the title "3 Selected"; with no active mode nothing
            // happens.
            actionMode.setTitle(selectedCount + " Selected");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.complete_downloads_fragment_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.nav_completed_search);
        searchView = (SearchView) searchItem.getActionView();

        // The list is filtered on every keystroke; returning false from submit leaves the search
        // view's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Lists the names holding the normalized text, matched as the adapter highlights it.
                adapter.filter = DownloadsAdapter.normalize(newText);
                filteredFiles = new ArrayList<>();
                for (DownloadItem item : files) {
                    if (DownloadsAdapter.normalize(item.name).contains(adapter.filter)) {
                        filteredFiles.add(item);
                    }
                }
                // An empty query shows the full files list again; any other text shows the
                // filtered copy, even when it is empty.
                adapter.items = newText.isEmpty() ? files : filteredFiles;
                adapter.notifyDataSetChanged();
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // This option only opens selection mode, and files are deleted through the action mode's
        // delete item; with no files, a toast appears instead.
        if (item.getItemId() == R.id.nav_completed_delete) {


            if (!files.isEmpty()) {
                startSelectionMode();

            } else {
                Toast.makeText(context, "No files to delete", Toast.LENGTH_SHORT).show();
            }

        }
        // Returning false leaves other handlers free to process the item.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only code 1001 is handled, used by this fragment and CompletedPermissionListener, and
        // only the first result, the read permission, is checked.
        if (requestCode == 1001) {


            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                loadCompletedFiles();
            } else {

                Toast.makeText(context, "Permittion denied downlaods cannot be loaded", Toast.LENGTH_SHORT).show();

            }
        }

    }

    @Override
    public boolean onLongClick(View view) {

        // Returning true consumes the long click, so no normal click follows it.
        startSelectionMode();
        return true;
    }
}
