package r5;

/** Stand-in for a Google Mobile Ads internal class (shortened name): wraps the AdListener a. */
public class hp {
    public final l4.c_2 a;

    public hp(l4.c_2 adListener) {
        a = adListener;
    }
}
