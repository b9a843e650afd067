package l4;

/** Stand-in for Google Mobile Ads' AdListener under its shortened name: c = onAdFailedToLoad, d = onAdImpression. */
public abstract class c_2 {
    public void c(m_2 loadAdError) {
    }

    public void d() {
    }
}
