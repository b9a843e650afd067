/*
 * Opens the privacy link held in AdManager.privacyLink as a custom tab tinted with the app's main
 * theme colour, or shows a "Server Error" toast when that link is empty.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.ads.AdManager;

import com.tdtech.thoptvguide.thoptv.guide.Activity.HomeActivity;
import com.tdtech.thoptvguide.thoptv.guide.R;

public class HomeOpenLinkListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeOpenLinkListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance(activity);
        Context context = activity;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The session key with a null binder, plus the toolbar colour extra, mark this VIEW intent
        // as a custom-tab request that has no session attached.
        Bundle bundle = new Bundle();
        bundle.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(context, R.color.main_theme_color));
        if (!AdManager.privacyLink.equals("")) {
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Uri privacyUri = Uri.parse(AdManager.privacyLink);
            try {
                // Pins the intent to one browser package; if starting it throws, for example
                // because that package is not installed, the catch retries with a plain VIEW
                // intent the system resolves itself.
                intent.setPackage("com.android.chrome");
                intent.setData(privacyUri);
                ContextCompat.startActivity(context, intent, null);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                context.startActivity(new Intent(Intent.ACTION_VIEW, privacyUri));
                return;
            }
        }
        Toast.makeText(context, "Server Error", Toast.LENGTH_SHORT).show();
    }
}
