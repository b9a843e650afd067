package r5;

/** Stand-in for a Google Mobile Ads internal class (shortened name): wraps the OnNativeAdLoadedListener a. */
public class t80 {
    public final z4.b_2.c_2 a;

    public t80(z4.b_2.c_2 listener) {
        a = listener;
    }
}
