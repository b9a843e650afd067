package app.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.browser.BrowserFragment;
import com.tdtech.thoptvguide.thoptv.guide.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * A browser tab: a WebView that reports to the BrowserFragment showing it. It shows the page
 * progress, keeps the stop/refresh button in step, records each visited page for
 * HistoryActiivity and offers the download button when a page loads a video.
 */
public class BrowserTabView extends WebView {
    /** A video file (by extension, query allowed) or a vimeo.com/<id> page. */
    public static final Pattern VIDEO_URL = Pattern.compile("(?i)[^?#]*\\.(mp4|webm|3gp|mkv|m4v|mov)([?#].*)?|https?://(www\\.)?vimeo\\.com/\\d+");
    /**
     * Replaced by setCurrentInstanceOfBrowserFragment, so the callbacks always report to the
     * current fragment.
     */
    public BrowserFragment fragment;

    public BrowserTabView(Context context, BrowserFragment browserFragment) {
        super(context);
        fragment = browserFragment;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                fragment.pageProgressBar.setProgress(newProgress);
                // Hidden at 100, when loading is done.
                fragment.pageProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // about:blank neither shows in the address bar nor clears the offered video.
                if ("about:blank".equals(url)) {
                    return;
                }
                // While loading, the button stops the page (see ReloadStopClickListener).
                fragment.reloadEnabled = false;
                fragment.pageLoading = true;
                fragment.stopRefreshButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                fragment.urlEditText.setText(url);
                // A new page drops the previous page's video before its own URL is checked.
                BrowserFragment.currentDownloadUrl = null;
                BrowserFragment.videoOffered = false;
                fragment.downloadButtonLayout.setVisibility(View.GONE);
                // The page URL itself may be a video file or a vimeo page.
                offerVideo(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                fragment.reloadEnabled = true;
                fragment.pageLoading = false;
                fragment.stopRefreshButton.setImageResource(R.drawable.ic_refresh_black_24dp);
                // about:blank still resets the button above but is not recorded.
                if (!"about:blank".equals(url)) {
                    addHistory(getContext(), url);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Checks every resource the page loads, so embedded videos are found too; the last
                // match is the one offered.
                offerVideo(url);
            }
        });
    }

    public void setCurrentInstanceOfBrowserFragment(BrowserFragment browserFragment) {
        fragment = browserFragment;
    }

    /** Shows the download button for url when it is a video. */
    public void offerVideo(String url) {
        if (url != null && VIDEO_URL.matcher(url).matches()) {
            BrowserFragment.currentDownloadUrl = url;
            BrowserFragment.videoOffered = true;
            fragment.downloadButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /** Appends url to the visited pages, kept one a line in the "browser_history" preferences. */
    public static void addHistory(Context context, String url) {
        SharedPreferences prefs = context.getSharedPreferences("browser_history", Context.MODE_PRIVATE);
        // Every call appends, so repeat visits appear more than once; apply() writes in the
        // background.
        prefs.edit().putString("pages", prefs.getString("pages", "") + url + "\n").apply();
    }

    /** The visited pages, newest first. */
    public static ArrayList<String> getHistory(Context context) {
        ArrayList<String> pages = new ArrayList<>();
        // An empty history splits into one empty piece, which the check drops.
        for (String page : context.getSharedPreferences("browser_history", Context.MODE_PRIVATE).getString("pages", "").split("\n")) {
            if (!page.isEmpty()) {
                // Inserting at 0 reverses the stored order.
                pages.add(0, page);
            }
        }
        return pages;
    }
}
