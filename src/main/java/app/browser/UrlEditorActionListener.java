/*
 * Handles the Go action of the URL box. When a network is connected and the trimmed text is
 * non-empty, it loads fragment.toFullUrl of that text in the current web view and swaps the home
 * page for the web view container.
 */
package app.browser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;

public class UrlEditorActionListener implements TextView.OnEditorActionListener {

    public final BrowserFragment fragment;

    public UrlEditorActionListener(BrowserFragment browserFragment) {
        fragment = browserFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other actions return false so the editor's default handling runs.
        if (actionId == EditorInfo.IME_ACTION_GO) {

            ConnectivityManager cm = (ConnectivityManager) fragment.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which counts as
            // offline.
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected) {
                if (TextUtils.isEmpty(fragment.urlEditText.getText().toString().trim())) {
                    Toast.makeText(fragment.context, "please put the  URL first", Toast.LENGTH_SHORT).show();
                } else {
                    BrowserFragment.currentWebView.loadUrl(fragment.toFullUrl(fragment.urlEditText.getText().toString().trim()));
                    if (!fragment.webViewContainer.isShown()) {
                        fragment.webViewContainer.setVisibility(View.VISIBLE);
                    }
                    // Leaving the home page also shows the action bar and focuses the web view; if
                    // the web view was already showing, only the URL loads.
                    if (fragment.homePageLayout.isShown()) {
                        fragment.homePageLayout.setVisibility(View.GONE);
                        ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().show();
                        BrowserFragment.currentWebView.requestFocus();
                    }
                }

            } else {
                Snackbar.make(textView, "No Internet Connection", Snackbar.LENGTH_SHORT).show();
            }
            // Runs on every Go press, offline or with empty text too, so the keyboard always
            // closes and the box loses focus.
            fragment.hideKeyboard(fragment.urlEditText);
            fragment.urlEditText.clearFocus();
            return true;
        } else {
            return false;

        }

    }
}
