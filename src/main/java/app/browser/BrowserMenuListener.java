/*
 * Handles the browser's popup menu items, acting on the web view held in BrowserFragment's static
 * currentWebView field and on the fragment's views. Items switch between a desktop and a mobile
 * user agent, go forward in history, open the history screen, show the home page, open the tab
 * chooser, or create a new tab that is appended to BrowserMainActivity's static tab list. Every
 * branch, unknown item ids included, returns true, so each click is consumed here.
 */
package app.browser;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tdtech.thoptvguide.thoptv.guide.R;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.BrowserMainActivity;
import com.tdtech.thoptvguide.thoptv.guide.browser.Activities.HistoryActiivity;

import app.webview.BrowserTabView;

public class BrowserMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Fragment whose context, container views and helper methods the menu actions use.
     */
    public final BrowserFragment fragment;

    public BrowserMenuListener(BrowserFragment browserFragment) {
        fragment = browserFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            // The checkbox state picks the user agent: unchecked becomes checked with the desktop
            // Firefox string, and checked goes back to the mobile Android string. The reload
            // fetches the page again under the new agent.
            case R.id.nav_browser_desktop_version:
                if (!item.isChecked()) {
                    item.setChecked(true);
                    BrowserFragment.currentWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:40.0) Gecko/20100101 Firefox/40.1");
                    BrowserFragment.currentWebView.reload();
                } else {
                    item.setChecked(false);
                    BrowserFragment.currentWebView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 5.0; Nexus 5 Build/LPX13D) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/38.0.2125.102 Mobile Safari/537.36");
                    BrowserFragment.currentWebView.reload();
                }
                return true;
            case R.id.nav_switch_tab:

                // Replaces whatever is in fragment_container with a new ChooseTabsFragment; this
                // transaction adds no back-stack entry.
                FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();

                transaction.setCustomAnimations(R.anim.enter, R.anim.exit);

                transaction.replace(R.id.fragment_container, new ChooseTabsFragment());
                transaction.commit();

                return true;
            case R.id.nav_browser_forward:
                // With no current web view, or no forward entry, only a toast is shown.
                if (BrowserFragment.currentWebView != null && BrowserFragment.currentWebView.canGoForward()) {
                    BrowserFragment.currentWebView.goForward();
                } else {
                    Toast.makeText(fragment.context, "Already on last page", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.nav_browser_history:
                fragment.startActivity(new Intent(fragment.context, HistoryActiivity.class));
                return true;
            case R.id.nav_browser_Home_page:
                // Needs a current web view. It hides the web view container, shows the home page
                // layout and clears the URL box; otherwise it shows a toast.
                if (BrowserFragment.currentWebView != null) {
                    fragment.webViewContainer.setVisibility(View.GONE);
                    fragment.homePageLayout.setVisibility(View.VISIBLE);

                    fragment.showHomePage();
                    fragment.urlEditText.setText("");
                } else {
                    Toast.makeText(fragment.context, "Something went Wrong Reload the page", Toast.LENGTH_SHORT).show();
                }
                return true;
            case R.id.nav_browser_add_new_tab:
                // Must run before currentWebView is reassigned, so the old tab's view leaves the
                // container while the tab stays in the tab list.
                fragment.webViewContainer.removeView(BrowserFragment.currentWebView);
                BrowserTabView tab = fragment.createWebViewTab();
                BrowserFragment.currentWebView = tab;
                BrowserMainActivity.tabs.add(tab);
                // The new tab was just appended, so indexOf finds it at the end; with two existing
                // tabs it gets index 2.
                BrowserMainActivity.tabIndex = BrowserMainActivity.tabs.indexOf(tab);

                // Index 0 puts the new web view first in the container; it stays hidden behind the
                // home page until a URL is loaded.
                fragment.webViewContainer.addView(BrowserFragment.currentWebView, 0);
                BrowserFragment.currentWebView.requestFocus();
                fragment.webViewContainer.setVisibility(View.GONE);
                fragment.homePageLayout.setVisibility(View.VISIBLE);
                fragment.showHomePage();
                // Asks the activity to recreate its options menu after the tab change.
                fragment.getActivity().invalidateOptionsMenu();
                return true;

            // Unhandled ids are also reported as consumed.
            default:
                return true;
        }


    }
}
