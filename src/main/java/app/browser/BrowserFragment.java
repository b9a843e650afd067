/*
 * Runs the browser screen around the tab list shared through BrowserMainActivity: one tab is
 * current and is hosted either in webViewContainer or hidden behind a home page layout with
 * search, tab and shortcut controls. The options menu and the home page popup use the same menu
 * resource, and onOptionsItemSelected handles switching tabs, going home, desktop mode, going
 * forward, adding a tab and opening history. When currentDownloadUrl holds a URL, the download
 * arrow either asks for a file name and calls startDownload, or runs FetchVimeoConfigTask for
 * Vimeo URLs with a numeric id so the user can pick a quality. startDownload checks the storage
 * permission and starts Downloader_service; if the permission is missing, it asks for it and
 * continues later in onRequestPermissionsResult. Static fields carry the current tab and download
 * state between fragment instances.
 */
package app.browser;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.AdManager;
import app.listener.BrowserListener;
import app.network.VimeoApi;
import app.vimeo.VimeoConfig;
import app.vimeo.VimeoQualityOption;
import app.webview.BrowserTabView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.HistoryActiivity;
import com.tdtech.thoptvguide.thoptv.guide.browser.Service.Downloader_service;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * This is the browser screen for the current tab of the shared tab list. currentWebView,
 * videoOffered and currentDownloadUrl are static, so they outlive one instance.
 * onDestroyView clears them and unregisters the preference listener that onCreateView registers.
 */
public class BrowserFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener, BrowserListener {


    /**
     * After onCreateView this is an element of BrowserMainActivity.tabs and a child of
     * webViewContainer; onDestroyView sets it to null and it stays null until the next
     * onCreateView.
     */
    public static BrowserTabView currentWebView;
    /**
     * Used when the "HomePageKey" preference is absent. onCreateView reads it from preferences and
     * onSharedPreferenceChanged keeps it current while this fragment is registered.
     */
    public static String homePageUrl = "https://www.google.com";
    /**
     * Reset to false together with currentDownloadUrl by startDownload, onDestroyView and
     * FetchVimeoConfigTask.onPostExecute; nothing in this class sets it to true.
     */
    public static boolean videoOffered = false;
    /**
     * Set only in startDownload's branch where permission is missing, so that
     * onRequestPermissionsResult can restart that download once the user grants access.
     */
    public String pendingDownloadUrl = null;
    public EditText urlEditText;
    public ProgressBar pageProgressBar;
    public RelativeLayout downloadButtonLayout;
    public ImageButton downloadArrowButton;
    /**
     * Comes from the string preference "downloadLimitKey", default "1", parsed in onCreateView; a
     * stored value that is not an integer makes Integer.parseInt throw NumberFormatException
     * there.
     */
    public static int downloadLimit = 1;
    public MenuItem switchTabMenuItem;
    /**
     * onCreateView sets this to true, and pageLoading to false, when it reattaches an existing
     * tab, to match the refresh icon it puts on stopRefreshButton.
     */
    public boolean reloadEnabled = false;
    public boolean pageLoading = false;

    public ImageButton stopRefreshButton;
    public LinearLayout homePageLayout;
    public FrameLayout webViewContainer;
    public View searchActionBarView;
    public Context context;
    /**
     * Static download candidate that the download arrow reads; it must be non-null for the arrow
     * to do anything, and it is reset to null after each download attempt and in onDestroyView.
     */
    public static String currentDownloadUrl;
    public View rootView;

    /**
     * The options menu appears only because onCreateView calls setHasOptionsMenu(true); the popup
     * on the home page inflates the same resource, so both menus share item ids.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.browser_options_menu2, menu);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 1000 is the request code passed to requestPermissions in startDownload. grantResults[0] belongs to the
        // first permission requested there, READ_EXTERNAL_STORAGE.
        if (requestCode == 1000) {
            // An empty grantResults, which is what the system gives when the request is
            // interrupted, falls into the denied branch and only shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // start downloading with Default Name
                if (pendingDownloadUrl != null) {
                    // The retry passes an empty name, so startDownload omits the videoName extra
                    // from the service intent.
                    startDownload(pendingDownloadUrl, "");
                }


            } else {
                Toast.makeText(context, "Permition Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets up the views and the action bar, then picks one of three cases: no tab list yet, an
     * empty list, or an existing list, where the addNewTab argument first appends a fresh tab. In
     * every case currentWebView ends up as child 0 of webViewContainer, and the last step binds
     * that tab back to this fragment instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

//preference changes listener
        sharedPrefs.registerOnSharedPreferenceChangeListener(this);
        // The default "1" only applies when the key is missing, so downloadLimit is 1 on a first
        // run.
        String downloadLimitValue = sharedPrefs.getString("downloadLimitKey", "1");
        if (downloadLimitValue != null)
            downloadLimit = Integer.parseInt(downloadLimitValue);
        homePageUrl = sharedPrefs.getString("HomePageKey", "https://www.google.com");


        rootView = inflater.inflate(R.layout.browser_fragment_browse, container, false);



        // Casting to BrowserMainActivity means this fragment can only be hosted by that activity;
        // the native ad is placed in the ads1 container of the inflated layout.
        AdManager.getInstance((BrowserMainActivity) getActivity()).showNative((ViewGroup) rootView.findViewById(R.id.ads1));

        // fragment arguments
        Bundle bundle = getArguments();
        this.setHasOptionsMenu(true);


        // The action bar is used without a null check, so the host activity's theme must provide a
        // support action bar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        actionBar.setBackgroundDrawable(drawable);

        LayoutInflater activityInflater = LayoutInflater.from(getActivity());

        // It is inflated without a parent because the action bar becomes its parent through
        // setCustomView below.
        searchActionBarView = activityInflater.inflate(R.layout.browser_search_layout_in_action_bar, null);


        // show the search bar as the action bar's custom view
        actionBar.setCustomView(searchActionBarView);
        actionBar.setDisplayShowCustomEnabled(true);

        View view = rootView;
        // Toasts, system-service lookups and dialogs in the listeners registered below use this
        // context, so it has to be assigned before any of them can fire.
        context = getActivity();


        urlEditText = searchActionBarView.findViewById(R.id.et_url_to_load);
        webViewContainer = view.findViewById(R.id.web_view_container);

        pageProgressBar = view.findViewById(R.id.pb_page_loading);

        stopRefreshButton = searchActionBarView.findViewById(R.id.ib_browse_search_stop_refresh_clear);
        downloadButtonLayout = view.findViewById(R.id.download_btn);
        downloadArrowButton = view.findViewById(R.id.download_btn_arrow);
        homePageLayout = view.findViewById(R.id.layout_browser_home_page);

        stopRefreshButton.setOnClickListener(new ReloadStopClickListener(BrowserFragment.this));
        urlEditText.setOnEditorActionListener(new UrlEditorActionListener(BrowserFragment.this));


        // First launch: the list is created with one tab that is shown on the home page. tabIndex
        // is not assigned in this branch, so whatever value BrowserMainActivity holds is kept.
        if (BrowserMainActivity.tabs == null) {
            BrowserMainActivity.tabs = new ArrayList<BrowserTabView>();
            BrowserMainActivity.tabs.add(createWebViewTab());
            currentWebView = BrowserMainActivity.tabs.get(0);
            webViewContainer.addView(currentWebView, 0);
            webViewContainer.setVisibility(View.GONE);
            homePageLayout.setVisibility(View.VISIBLE);
            showHomePage();

        } else if (BrowserMainActivity.tabs.size() == 0) {
            webViewContainer.removeView(currentWebView);
            currentWebView = createWebViewTab();
            BrowserMainActivity.tabs.add(currentWebView);
            BrowserMainActivity.tabIndex = BrowserMainActivity.tabs.indexOf(currentWebView);
            webViewContainer.addView(currentWebView, 0);
            webViewContainer.setVisibility(View.GONE);
            homePageLayout.setVisibility(View.VISIBLE);
            showHomePage();
        } else {

            // For an addNewTab request, the new tab becomes current and tabIndex points at it. A
            // "url" argument loads that page at once; without one the tab opens on the home page.
            // Either way the lookup below resolves to this same tab.
            if (bundle != null && bundle.containsKey("addNewTab") && bundle.getBoolean("addNewTab", false)) {
                webViewContainer.removeView(currentWebView);
                currentWebView = createWebViewTab();
                BrowserMainActivity.tabs.add(currentWebView);
                BrowserMainActivity.tabIndex = BrowserMainActivity.tabs.indexOf(currentWebView);
                webViewContainer.addView(currentWebView, 0);
                currentWebView.requestFocus();
                if (bundle.containsKey("url")) {
                    currentWebView.loadUrl(bundle.getString("url"));
                } else {
                    webViewContainer.setVisibility(View.GONE);
                    homePageLayout.setVisibility(View.VISIBLE);
                    showHomePage();
                }
            }

            // Every case in this branch takes the tab from tabIndex. That view can still be
            // attached to the container of an earlier fragment instance, so it is detached first,
            // because addView throws IllegalStateException for a view that already has a parent.
            currentWebView = BrowserMainActivity.tabs.get(BrowserMainActivity.tabIndex);
            if (currentWebView.getParent() != null) {
                ((ViewGroup) currentWebView.getParent()).removeView(currentWebView);
            }

            stopRefreshButton.setImageResource(R.drawable.ic_refresh_black_24dp);
            pageLoading = false;

            reloadEnabled = true;
            webViewContainer.addView(currentWebView, 0);

            try {
                // A tab with no history returns null from getOriginalUrl. The NullPointerException
                // from equals ends in the empty catch, so neither the URL bar nor the home page is
                // updated for that tab.
                if (!currentWebView.getOriginalUrl().equals("about:blank")) {
                    urlEditText.setText(currentWebView.getUrl());
                } else {

                    webViewContainer.setVisibility(View.GONE);
                    homePageLayout.setVisibility(View.VISIBLE);
                    showHomePage();

                }
            } catch (Exception e) {

            }
        }

        // Needs an active connection and a non-null currentDownloadUrl. A URL without "vimeo.com"
        // opens a naming dialog at the bottom of the screen. A Vimeo URL whose last path segment
        // is all digits goes to FetchVimeoConfigTask, and any other Vimeo URL does nothing.
        downloadArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isConnected()) {
                    if (currentDownloadUrl != null) {

                        String videoId = currentDownloadUrl.substring(currentDownloadUrl.lastIndexOf("/") + 1);
                        if (!currentDownloadUrl.contains("vimeo.com")) {


                            final Dialog dialog;
                            dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.setContentView(R.layout.browser_download_dialog);

                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            dialog.getWindow().setGravity(Gravity.BOTTOM);
                            // Not cancellable, so only the download and cancel buttons close the
                            // dialog.
                            dialog.setCancelable(false);


                            dialog.show();

                            final EditText nameEditText;
                            TextView downloadButton, cancelButton;
                            nameEditText = dialog.findViewById(R.id.down_edit);
                            downloadButton = dialog.findViewById(R.id.pop_download_btn);
                            cancelButton = dialog.findViewById(R.id.pop_cancel);
                            nameEditText.setMaxLines(1);
                            nameEditText.setSingleLine();
                            nameEditText.setHorizontallyScrolling(true);
                            // Captured in a local variable so the button listeners keep this URL
                            // even after startDownload or onDestroyView resets the static
                            // currentDownloadUrl.
                            String suggestedName = currentDownloadUrl;
                            String filename = URLUtil.guessFileName(suggestedName, null, MimeTypeMap.getFileExtensionFromUrl(suggestedName));
                            nameEditText.setText(filename.subSequence(0, filename.lastIndexOf(".")));
                            downloadButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // trim turns a name made only of spaces into an empty string,
                                    // which takes the default-name branch below.
                                    String videoName = nameEditText.getText().toString().trim();
                                    if (videoName != null && !TextUtils.isEmpty(videoName)) {
                                        // start downloading with the custom name
                                        startDownload(suggestedName, videoName.replace(".", "-"));
                                    } else {
                                        // Even with an empty name the download still starts, under
                                        // the default name.
                                        Toast.makeText(context, "Empty name cannot be Applied", Toast.LENGTH_SHORT).show();
                                        // start downloading with Default Name
                                        startDownload(suggestedName, "");
                                    }
                                    dialog.dismiss();
                                }
                            });
                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });


                        } else {
                            // Vimeo URLs whose last segment is not numeric, such as the "/watch/"
                            // page that the home shortcut opens, get no feedback from this click.
                            if (videoId.matches("\\d+")) {

                                FetchVimeoConfigTask fetchVimeoConfigTask = new FetchVimeoConfigTask();
                                fetchVimeoConfigTask.execute(currentDownloadUrl);

                            }
                        }


                    } else {
                        // Reached when the connection is up but no download URL has been set.
                        Toast.makeText(context, "Something went Wrong Try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // The tab may have been created by an earlier fragment instance, so it is told which
        // instance is current every time the view is built.
        currentWebView.setCurrentInstanceOfBrowserFragment(BrowserFragment.this);
        return rootView;
    }

    /**
     * Starts the download service for url unless the same URL is already in
     * Downloader_service.downloadingUrls. Without the storage permission it stores url in
     * pendingDownloadUrl and asks for the permission; onRequestPermissionsResult resumes with that URL but with the
     * default name. On every path the download state shown on screen is cleared at the end.
     */
    public void startDownload(String url, String name) {

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            boolean isNewDownload = true;
            ArrayList<String> urls = Downloader_service.downloadingUrls;
            if (urls != null) {
                for (String downloadingUrl : urls) {
                    if (TextUtils.equals(downloadingUrl, url)) {
                        isNewDownload = false;
                        Toast.makeText(context, "this file is Already downlaoding", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
            }
            if (isNewDownload) {
                Intent intent = new Intent(getActivity(), Downloader_service.class);
                // With an empty name the intent carries no videoName extra, only the URL under
                // "key".
                if (!name.isEmpty())
                    intent.putExtra("videoName", name);
                intent.putExtra("key", url);
                getActivity().startService(intent);
                Toast.makeText(context, "Downloading...", Toast.LENGTH_SHORT).show();
            }
        } else {
            pendingDownloadUrl = url;
            Activity activity = getActivity();
            // The explanation dialog appears only when the system reports that the user has
            // refused before. Its buttons are handled by listener classes that receive this
            // fragment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogDark);
                builder.setTitle("Write Permittion required");
                builder.setMessage("To write downlaoded Video in storage we need write permittions");
                builder.setPositiveButton("ok", new BrowserPermissionListener(this));
                builder.setNegativeButton("cancel", new BrowserDismissListener(this));
                builder.create().show();
            } else {
                // The request code 1000 must match the one tested in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1000);
            }
        }
        currentDownloadUrl = null;
        videoOffered = false;
        downloadButtonLayout.setVisibility(View.GONE);
    }

    /**
     * Resets the current tab to about:blank, hides the progress bar and the action bar, updates
     * the tab-count icon and sets up the home page controls. Callers switch the visibility of
     * homePageLayout and webViewContainer themselves before calling it. setOnClickListener keeps
     * only one listener per view, so calling this again replaces the earlier listeners.
     */
    public void showHomePage() {
        WebView webView = currentWebView;
        // The rest of the class treats an original URL of about:blank as being on the home page
        // (onCreateView and the home menu item check it). A null original URL, for a tab that has
        // loaded nothing, also triggers the load.
        if (webView.getOriginalUrl() == null || !webView.getOriginalUrl().equals("about:blank")) {
            webView.loadUrl("about:blank");

        }
        pageProgressBar.setVisibility(View.GONE);
        AppCompatActivity actionBarActivity = (AppCompatActivity) getActivity();
        ActionBar actionBar = actionBarActivity.getSupportActionBar();
        // hide the action bar while the home page is shown
        actionBar.hide();

        ImageView tabCount = homePageLayout.findViewById(R.id.ib_home_page_tabs);
        if (BrowserMainActivity.tabs != null) {
            // Counts 0 through 9 each have their own drawable and any larger count shares one
            // icon; for example, 12 tabs shows the 9plus drawable.
            switch (BrowserMainActivity.tabs.size()) {
                case 0:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.browser_tab_blank));
                    break;
                case 1:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_1));
                    break;
                case 2:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_2));
                    break;
                case 3:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_3));
                    break;
                case 4:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_4));
                    break;
                case 5:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_5));
                    break;
                case 6:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_6));
                    break;
                case 7:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_7));
                    break;
                case 8:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_8));
                    break;
                case 9:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_9));
                    break;
                default:
                    tabCount.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_9plus));
                    break;
            }
        }
        tabCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit);
                // Replacing this fragment with the tab chooser destroys this view, so
                // onDestroyView clears the static tab and download state.
                fragmentTransaction.replace(R.id.fragment_container, new ChooseTabsFragment());
                fragmentTransaction.commit();
            }
        });


        ImageView menu = homePageLayout.findViewById(R.id.ib_home_page_menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);
                popupMenu.getMenuInflater().inflate(R.menu.browser_options_menu2, popupMenu.getMenu());
                popupMenu.show();
                // The listener is attached after show(), which still works because item clicks can
                // only arrive after the popup is visible.
                popupMenu.setOnMenuItemClickListener(new BrowserMenuListener(BrowserFragment.this));
            }
        });

        final EditText edtSearchUrl = homePageLayout.findViewById(R.id.et_home_page_seach);
        edtSearchUrl.setText("");
        edtSearchUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the GO action is consumed; returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {

                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();


                    if (networkInfo != null && networkInfo.isConnected()) {
                        if (!TextUtils.isEmpty(edtSearchUrl.getText().toString().trim())) {
                            String url = edtSearchUrl.getText().toString().trim();
                            // toFullUrl either completes the text into a web address or turns it
                            // into a search URL.
                            url = toFullUrl(url);
                            loadUrlInTab(url);
                            if (!webViewContainer.isShown()) {
                                webViewContainer.setVisibility(View.VISIBLE);
                            }
                            if (homePageLayout.isShown()) {
                                homePageLayout.setVisibility(View.GONE);
                                ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                                currentWebView.requestFocus();
                            }
                        } else {
                            Toast.makeText(context, "please put the  URL first", Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        // An indefinite snackbar stays on screen until it is dismissed or
                        // replaced.
                        Snackbar.make(v, "No Internet Connection", Snackbar.LENGTH_INDEFINITE).show();
                    }
                    // The keyboard is hidden after every GO, whether or not a page was loaded.
                    hideKeyboard(edtSearchUrl);
                    edtSearchUrl.clearFocus();


                    return true;
                }
                return false;
            }
        });
        urlEditText.setText("");


        View fb = homePageLayout.findViewById(R.id.ll_home_page_fb);
        View insta = homePageLayout.findViewById(R.id.ll_home_page_insta);
        View vimeo = homePageLayout.findViewById(R.id.ll_home_page_vimeo);

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each shortcut shows an interstitial first, and the page is loaded only from the
                // dismiss callback.
                AdManager.getInstance(getActivity()).showInterstitial(new AdManager.DismissListener() {
                    @Override
                    public void onDismissed() {
                        loadUrlInTab("https://www.facebook.com/");
                    }
                });

            }
        });
        insta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(getActivity()).showInterstitial(new AdManager.DismissListener() {
                    @Override
                    public void onDismissed() {
                        loadUrlInTab("https://www.instagram.com/");
                    }
                });

            }
        });
        vimeo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(getActivity()).showInterstitial(new AdManager.DismissListener() {
                    @Override
                    public void onDismissed() {
                        loadUrlInTab("https://vimeo.com/watch/");
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
        // The tips dialog opens on every start while tips_seen_key is missing from the down_pref
        // preferences. It uses context, which onCreateView sets, and onCreateView always runs
        // before onStart.
        SharedPreferences preferences = getActivity().getSharedPreferences(getResources().getString(R.string.down_pref), Context.MODE_PRIVATE);
        if (!preferences.contains(getString(R.string.tips_seen_key))) {
            final Dialog dialog;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.browser_no_ytpopup);

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(false);


            dialog.show();

            TextView gotIt = dialog.findViewById(R.id.gotit);
            // The dialog is handed to TipsDismissListener, because it cannot be cancelled and this
            // button is its only way out.
            gotIt.setOnClickListener(new TipsDismissListener(BrowserFragment.this, dialog));
        }
        super.onStart();

    }


    @Override
    public void onPause() {
        super.onPause();
        if (currentWebView != null) {
            currentWebView.onPause();
        }
    }

    /**
     * Clears the static state so a later instance starts with no pending download. currentWebView
     * becomes null, which is why onPause and onResume check it before use.
     */
    @Override
    public void onDestroyView() {
        currentWebView = null;
        videoOffered = false;
        downloadButtonLayout.setVisibility(View.GONE);
        currentDownloadUrl = null;
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroyView();

    }

    /**
     * Runs each time the menu is about to show. It restores the desktop-mode check mark, forces
     * icons into the overflow menu and refreshes the tab-count icon.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {


        WebView web = currentWebView;
        // The checked state is recovered by comparing the tab's user agent with the exact string
        // set in onOptionsItemSelected, so the two strings must stay identical or the item will never show as
        // checked.
        if (web != null && "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1".equals(web.getSettings().getUserAgentString()))
            menu.findItem(R.id.nav_browser_desktop_version).setChecked(true);

        if (menu != null) {

            String menuBuilder = "MenuBuilder";
            // setOptionalIconsVisible is a non-public method of the framework's MenuBuilder, hence
            // the class-name check, reflection and setAccessible; if it fails, the error is logged
            // and the menu shows without icons.
            if (menu.getClass().getSimpleName().equals(menuBuilder)) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, Boolean.TRUE);
                } catch (Exception e) {

                    Log.e(getClass().getSimpleName(),
                            "onMenuOpened...unable to set icons for overflow menu",
                            e);
                }
            }
        }

        // The same count-to-icon mapping as in showHomePage, applied here to the switch-tab menu
        // item.
        switchTabMenuItem = menu.findItem(R.id.nav_switch_tab);
        if (BrowserMainActivity.tabs != null) {
            switch (BrowserMainActivity.tabs.size()) {
                case 0:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.browser_tab_blank));
                    break;
                case 1:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_1));
                    break;
                case 2:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_2));
                    break;
                case 3:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_3));
                    break;
                case 4:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_4));
                    break;
                case 5:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_5));
                    break;
                case 6:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_6));
                    break;
                case 7:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_7));
                    break;
                case 8:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_8));
                    break;
                case 9:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_9));
                    break;
                default:
                    switchTabMenuItem.setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.ic_tab_9plus));
                    break;
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * The window token is null when the field is not attached to a window, and in that case
     * nothing happens.
     */
    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        IBinder windowToken = editText.getWindowToken();
        if (windowToken != null)
            imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Returns false for every item except the home item while already on about:blank; false lets
     * the framework pass the item on to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.nav_switch_tab:
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit);
                fragmentTransaction.replace(R.id.fragment_container, new ChooseTabsFragment());
                fragmentTransaction.commit();
                break;
            case R.id.nav_browser_Home_page:
                if (currentWebView != null) {
                    // An original URL of about:blank means the home page is already showing, so
                    // nothing needs to change.
                    if (!"about:blank".equals(currentWebView.getOriginalUrl())) {
                        webViewContainer.setVisibility(View.GONE);
                        homePageLayout.setVisibility(View.VISIBLE);
                        showHomePage();
                        urlEditText.setText("");

                    } else {

                        return true;
                    }
                } else {
                    Toast.makeText(context, "Something went Wrong Reload the page", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_browser_desktop_version:
                // Switches between the desktop and mobile user-agent strings and reloads so the
                // page is fetched again with the new agent. currentWebView must be non-null here.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    currentWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1");
                    currentWebView.reload();
                } else {
                    item.setChecked(false);
                    currentWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; Nexus 5 Build/LPX13D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2125.102 Mobile Safari/537.36");
                    currentWebView.reload();
                }

                break;
            case R.id.nav_browser_forward:
                if (currentWebView != null && currentWebView.canGoForward()) {
                    currentWebView.goForward();
                } else {
                    Toast.makeText(context, "Already on last page", Toast.LENGTH_SHORT).show();
                }

                break;
            // Same steps as the addNewTab case in onCreateView. invalidateOptionsMenu then makes
            // onPrepareOptionsMenu run again so the tab-count icon shows the new size.
            case R.id.nav_browser_add_new_tab:
                webViewContainer.removeView(currentWebView);
                currentWebView = createWebViewTab();

                // tabs is non-null here because onCreateView creates it before the menu can be
                // used.
                BrowserMainActivity.tabs.add(currentWebView);
                BrowserMainActivity.tabIndex = BrowserMainActivity.tabs.indexOf(currentWebView);

                webViewContainer.addView(currentWebView, 0);
                currentWebView.requestFocus();
                webViewContainer.setVisibility(View.GONE);
                homePageLayout.setVisibility(View.VISIBLE);
                showHomePage();
                getActivity().invalidateOptionsMenu();
                break;
            case R.id.nav_browser_history:
                startActivity(new Intent(context, HistoryActiivity.class));
                break;
        }


        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentWebView != null) {
            currentWebView.onResume();
        }
    }


    public String toFullUrl(String url) {

        String fullUrl = url;
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            fullUrl = "http://" + url;

        if (Patterns.WEB_URL.matcher(fullUrl).matches()) {
            return fullUrl;
        }
        String searchQuery = "https://www.google.com/search?q=";
        return searchQuery + Uri.encode(url);
    }

    /**
     * The new tab is bound to this fragment but not yet placed anywhere; callers add it to
     * BrowserMainActivity.tabs and to webViewContainer.
     */
    public BrowserTabView createWebViewTab() {

        BrowserTabView wv = new BrowserTabView(getActivity(), this);

        return wv;

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the home page key is watched; a change to downloadLimitKey takes effect at the next
        // onCreateView.
        if (key.equals("HomePageKey")) {
            homePageUrl = sharedPreferences.getString("HomePageKey", homePageUrl);

        }
    }

    /**
     * Loads the URL into the current tab and switches from the home page to the web view, showing
     * the action bar again. The progress bar starts at 10 to give immediate feedback before the
     * first progress update.
     */
    public void loadUrlInTab(String url) {


        try {
            currentWebView.loadUrl(url);
            currentWebView.requestFocus();
            urlEditText.setText(url);
            pageProgressBar.setVisibility(View.VISIBLE);
            pageProgressBar.setProgress(10);
            homePageLayout.setVisibility(View.GONE);
            webViewContainer.setVisibility(View.VISIBLE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        } catch (Exception e) {

            currentWebView.loadUrl(url);
            currentWebView.requestFocus();
            urlEditText.setText(url);
            pageProgressBar.setVisibility(View.VISIBLE);
            pageProgressBar.setProgress(10);
            homePageLayout.setVisibility(View.GONE);
            webViewContainer.setVisibility(View.VISIBLE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();

        }


    }

    /**
     * Works in three steps: a modal progress dialog on the UI thread, the config fetch on a
     * background thread, then a bottom sheet on the UI thread with one row per quality option.
     */
    public class FetchVimeoConfigTask extends AsyncTask<String, Void, VimeoConfig> {
        public ProgressDialog progressDialog;
        /**
         * Gives the helper classes that receive this task (ContentSizeTask,
         * VideoPathClickListener) access to the outer fragment.
         */
        public final BrowserFragment fragment = BrowserFragment.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        public VimeoConfig doInBackground(String... params) {
            String url = params[0];
            String videoId = url.substring(url.lastIndexOf("/") + 1);
            String configUrl = "https://player.vimeo.com/video/" + videoId + "/config";
            VimeoConfig vimeoConfig = null;
            try {
                vimeoConfig = VimeoApi.fetchConfig(configUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return vimeoConfig;
        }

        @Override
        public void onPostExecute(final VimeoConfig vimeoConfig) {
            // Dismissed first so the progress dialog closes on both the success and the failure
            // path.
            progressDialog.dismiss();

            if (vimeoConfig != null) {
                final BottomSheetDialog sheetDialog = new BottomSheetDialog(getActivity(), R.style.SheetDialog);
                final String videoTitle = vimeoConfig.title;
                sheetDialog.setTitle(videoTitle);
                final ViewGroup alertLayout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.browser_vimeo_alert_dialogue_layout, null);
                sheetDialog.setContentView(alertLayout);
                sheetDialog.getWindow().setLayout(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout child;
                for (int i = 0; i < vimeoConfig.qualityOptions.size(); i++) {
                    child = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.browser_vimeo_dialogue_list_item, null);
                    final VimeoQualityOption option = vimeoConfig.qualityOptions.get(i);
                    // Each row starts its own ContentSizeTask with the option's URL and the row
                    // view, while its size field shows placeholder text.
                    new ContentSizeTask(FetchVimeoConfigTask.this, child).execute(option.url);
                    ((TextView) child.findViewById(R.id.tv_pixel_quality)).setText(option.quality);
                    ((TextView) child.findViewById(R.id.tv_video_size)).setText("fetching file size..");
                    child.setOnClickListener(new VideoPathClickListener(FetchVimeoConfigTask.this, option, videoTitle, sheetDialog));
                    // The icon is made non-clickable so it does not consume taps, which then reach
                    // the row's listener.
                    child.findViewById(R.id.ib_download_video).setClickable(false);
                    alertLayout.addView(child);

                }
                sheetDialog.show();
            } else {
                Toast.makeText(context, "Something went wrong please Try again.", Toast.LENGTH_SHORT).show();
            }
            // Cleared on both outcomes, so the download button is hidden and the next offer starts
            // from a clean state.
            currentDownloadUrl = null;
            videoOffered = false;
            downloadButtonLayout.setVisibility(View.GONE);
            super.onPostExecute(vimeoConfig);
        }
    }

}
