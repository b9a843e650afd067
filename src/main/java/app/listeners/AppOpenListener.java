package app.listeners;

import com.AdUtils.AppOpenManager;

import app.ads.SplashActivity2;

/**
 * The start screen's app-open callback: its host continues when the ad closes or fails.
 */
public class AppOpenListener implements AppOpenManager.LoadCallback {
    public final SplashActivity2 host;

    /**
     * Keeps the start screen so the callbacks can hand control back to it.
     */
    public AppOpenListener(SplashActivity2 host) {
        this.host = host;
    }
}
