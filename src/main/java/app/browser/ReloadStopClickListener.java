package app.browser;

import android.view.View;

import com.tdtech.thoptvguide.thoptv.guide.R;

/**
 *
 * Listens to clicks on the reload/stop refresh button and reloads or stops
 * the current page accordingly.
 */
public class ReloadStopClickListener implements View.OnClickListener {
    public final BrowserFragment fragment;

    public ReloadStopClickListener(BrowserFragment browserFragment) {
        fragment = browserFragment;
    }

    @Override
    public void onClick(View view) {
        if (BrowserFragment.currentWebView == null) {
            return;
        }
        // When reloadEnabled is set, the button reloads. Otherwise, while pageLoading is set, it
        // stops loading and turns back into a refresh button. With both false, a click does
        // nothing.
        if (fragment.reloadEnabled) {
            BrowserFragment.currentWebView.reload();
        } else if (fragment.pageLoading) {
            BrowserFragment.currentWebView.stopLoading();
            fragment.reloadEnabled = true;
            fragment.pageLoading = false;
            fragment.stopRefreshButton.setImageResource(R.drawable.ic_refresh_black_24dp);

        }
    }
}
