package v4;

/** Stand-in for Google Mobile Ads' InterstitialAdLoadCallback under its shortened name: a = failed, b = loaded. */
public abstract class b_2 {
    public void a(l4.m_2 loadAdError) {
    }

    public void b(Object interstitialAd) {
    }
}
