/*
 * Robolectric tests for the browser in BrowserMainActivity: completing typed URLs, the static tab
 * list, spotting a page's video and starting its download, reopening a page from history, and
 * picking a Vimeo quality. setUp resets the static tab and download state, installs a connected
 * Wi-Fi network and grants storage permissions, all before the activity is built. Tests that need
 * content start a TestServer that serves fixed bytes per path, and tearDown stops it. The helpers
 * shown, menu and clickTabRow click menu items, idle, and return whatever fragment fills
 * fragment_container, so tests move between screens the way a user does.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.HistoryActiivity;
import com.tdtech.thoptvguide.thoptv.guide.browser.Service.Downloader_service;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.TestSupport;
import app.network.VimeoApi;
import app.vimeo.VimeoConfig;
import app.webview.BrowserTabView;

@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {
    ActivityController<BrowserMainActivity> controller;
    BrowserMainActivity activity;
    /**
     * Set only by tests that serve content. tearDown stops it when present.
     */
    TestServer server;

    @Before
    public void setUp() {
        TestSupport.resetAds();
        // tabs, tabIndex and downloadingUrls are static, so values left by an earlier test in the
        // same JVM are reset here.
        BrowserMainActivity.tabs = null;
        BrowserMainActivity.tabIndex = 0;
        Downloader_service.downloadingUrls.clear();
        Application app = RuntimeEnvironment.getApplication();
        // The network and permissions are set before the activity is built, so anything it checks
        // while being created already sees them.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(BrowserMainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    <T> T shown() {
        // The idle lets pending fragment transactions commit before the lookup. The unchecked cast
        // lets callers assign the result to BrowserFragment or ChooseTabsFragment.
        TestSupport.idle(100);
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void toFullUrlAddsSchemeOrSearches() {
        BrowserFragment fragment = shown();
        assertEquals("http://127.0.0.1:8080/a", fragment.toFullUrl("127.0.0.1:8080/a"));
        assertEquals("https://example.com/v.mp4", fragment.toFullUrl("https://example.com/v.mp4"));
        assertEquals("https://www.google.com/search?q=funny%20cats", fragment.toFullUrl("funny cats"));
    }

    @Test
    public void tabsOpenSwitchAndClose() {
        // currentWebView is the static tab now shown. Adding a tab appends it to tabs and makes it
        // current at index 1.
        BrowserTabView first = BrowserFragment.currentWebView;
        menu(R.id.nav_browser_add_new_tab);
        BrowserTabView second = BrowserFragment.currentWebView;
        assertEquals(Arrays.asList(first, second), BrowserMainActivity.tabs);
        assertEquals(1, BrowserMainActivity.tabIndex);

        // Picking row 0 switches back to the first tab. Closing row 0 then removes it, and the
        // remaining tab moves to index 0.
        clickTabRow(0, R.id.tabs_chooser_list_item_container);
        assertSame(first, BrowserFragment.currentWebView);
        assertEquals(0, BrowserMainActivity.tabIndex);

        clickTabRow(0, R.id.ib_tabs_chooser_close_tab);
        assertEquals(Arrays.asList(second), BrowserMainActivity.tabs);
        assertEquals(0, BrowserMainActivity.tabIndex);

        menu(R.id.nav_choose_tabs_add_new_tab);
        BrowserTabView third = BrowserFragment.currentWebView;
        assertEquals(Arrays.asList(second, third), BrowserMainActivity.tabs);
        assertEquals(1, BrowserMainActivity.tabIndex);
        // The chooser is opened first, because the close-all items act from it.
        menu(R.id.nav_switch_tab);
        menu(R.id.nav_choose_tabs_add_close_all_except_current);
        assertEquals(Arrays.asList(third), BrowserMainActivity.tabs);
        assertSame(third, BrowserFragment.currentWebView);

        menu(R.id.nav_switch_tab);
        // Closing all still leaves one tab, a fresh web view rather than the old third one, with
        // the home page layout showing.
        BrowserFragment fragment = menu(R.id.nav_choose_tabs_add_close_all);
        assertEquals(1, BrowserMainActivity.tabs.size());
        assertNotSame(third, BrowserFragment.currentWebView);
        assertEquals(View.VISIBLE, fragment.homePageLayout.getVisibility());
    }

    @Test
    public void videoPageOffersDownloadAndIsRecordedInHistory() throws Exception {
        // The page holds only a video tag, and the clip is 4096 zero bytes.
        server = new TestServer(Map.of("/page", "<video src='/clip.mp4'></video>".getBytes(), "/clip.mp4", new byte[4096]));
        BrowserFragment fragment = shown();
        EditText search = fragment.homePageLayout.findViewById(R.id.et_home_page_seach);
        search.setText(server.base.substring(7) + "/page");
        search.onEditorAction(EditorInfo.IME_ACTION_GO);
        BrowserTabView tab = BrowserFragment.currentWebView;
        String page = server.base + "/page", video = server.base + "/clip.mp4";
        assertEquals(page, shadowOf(tab).getLastLoadedUrl());
        assertEquals(View.VISIBLE, fragment.webViewContainer.getVisibility());

        // Robolectric's WebView loads nothing: fetch the page and report it and its video as the engine would.
        String html = new String(new URL(page).openStream().readAllBytes());
        WebViewClient client = shadowOf(tab).getWebViewClient();
        client.onPageStarted(tab, page, null);
        // Starting a page hides the download button. It shows after the page finishes once a video
        // resource has been reported.
        assertEquals(View.GONE, fragment.downloadButtonLayout.getVisibility());
        // The regex keeps only the src value, /clip.mp4, and appending it to base gives the video
        // URL that onLoadResource reports.
        client.onLoadResource(tab, server.base + html.replaceAll(".*src='([^']*)'.*", "$1"));
        client.onPageFinished(tab, page);
        assertEquals(View.VISIBLE, fragment.downloadButtonLayout.getVisibility());
        assertEquals(video, BrowserFragment.currentDownloadUrl);

        fragment.downloadArrowButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.down_edit);
        // The name field is pre-filled with the file name minus its extension. Changing it to
        // blanks makes the service intent leave out videoName.
        assertEquals("clip", name.getText().toString());
        name.setText("  ");
        dialog.findViewById(R.id.pop_download_btn).performClick();
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(video, download.getStringExtra("key"));
        assertFalse(download.hasExtra("videoName"));
        assertEquals(View.GONE, fragment.downloadButtonLayout.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.nav_browser_history);
        HistoryActiivity history = Robolectric.buildActivity(HistoryActiivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // History lists only the loaded page, not the video resource that was reported during it.
        assertEquals(Arrays.asList(page), history.pages);
        shadowOf(history.historyList).performItemClick(0);
        // The picked page opens in a new tab that stays current: a URL typed next loads in it.
        controller.newIntent(shadowOf(history).getNextStartedActivity());
        fragment = shown();
        BrowserTabView picked = BrowserFragment.currentWebView;
        assertEquals(Arrays.asList(tab, picked), BrowserMainActivity.tabs);
        assertEquals(page, shadowOf(picked).getLastLoadedUrl());
        fragment.urlEditText.setText(server.base + "/clip.mp4");
        fragment.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals(video, shadowOf(picked).getLastLoadedUrl());
    }

    @Test
    public void vimeoConfigListsQualitiesWithSizesAndDownloadsTheChosenOne() throws Exception {
        Map<String, byte[]> bodies = new HashMap<>();
        server = new TestServer(bodies);
        String sd = server.base + "/360.mp4", hd = server.base + "/720.mp4";
        // The server gets the map before it is filled, because the URLs embed server.base. The
        // test therefore relies on bodies being looked up at request time.
        bodies.put("/video/42/config", ("{'video':{'title':'Sky'},'request':{'files':{'progressive':[{'quality':'360p','url':'" + sd
                + "'},{'quality':'720p','url':'" + hd + "'}]}}}").getBytes());
        // Config 7 has no request.files, and fetchConfig is expected to throw IOException for it.
        bodies.put("/video/7/config", "{'video':{}}".getBytes());
        // Only the 720p file is served, at 2 × 1048576 bytes. The 360p URL has no body.
        bodies.put("/720.mp4", new byte[2 * 1048576]);
        assertThrows(IOException.class, () -> VimeoApi.fetchConfig(server.base + "/video/7/config"));
        VimeoConfig config = VimeoApi.fetchConfig(server.base + "/video/42/config");
        assertEquals("Sky", config.title);
        assertEquals(Arrays.asList("360p", sd, "720p", hd), Arrays.asList(config.qualityOptions.get(0).quality,
                config.qualityOptions.get(0).url, config.qualityOptions.get(1).quality, config.qualityOptions.get(1).url));

        // The inner task is created on the shown fragment, and its hooks are called straight on
        // the test thread instead of being executed.
        BrowserFragment.FetchVimeoConfigTask task = ((BrowserFragment) shown()).new FetchVimeoConfigTask();
        task.onPreExecute();
        task.onPostExecute(config);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The rows are reached from the first quality label up two parents, so child 0 is 360p and
        // child 1 is 720p, in config order.
        ViewGroup rows = (ViewGroup) sheet.findViewById(R.id.tv_pixel_quality).getParent().getParent();
        TextView sdSize = rows.getChildAt(0).findViewById(R.id.tv_video_size), hdSize = rows.getChildAt(1).findViewById(R.id.tv_video_size);
        // The size lookups run one after another, so the missing 360p file has been answered when 720p's size shows.
        TestServer.waitFor(() -> hdSize.getText().toString().endsWith("MB"));
        // 2 × 1048576 bytes shows as 02.00MB: megabytes of 1048576 bytes, two integer digits and
        // two decimals.
        assertEquals("02.00MB", hdSize.getText().toString());
        assertEquals("fetching file size..", sdSize.getText().toString());

        // Picking the 720p row starts the service with its URL as key and the config title as
        // videoName, then closes the sheet.
        rows.getChildAt(1).performClick();
        Intent download = shadowOf(activity).getNextStartedService();
        assertEquals(hd, download.getStringExtra("key"));
        assertEquals("Sky", download.getStringExtra("videoName"));
        assertFalse(sheet.isShowing());
    }

    <T> T menu(int id) {
        // clickMenuItem fires the activity's menu handler without showing a menu.
        shadowOf(activity).clickMenuItem(id);
        return shown();
    }

    void clickTabRow(int row, int viewId) {
        ChooseTabsFragment chooser = menu(R.id.nav_switch_tab);
        // row is an adapter position. The holder exists because menu idled, which lays the list
        // out.
        chooser.tabList.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
        shown();
    }
}
