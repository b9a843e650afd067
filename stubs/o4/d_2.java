package o4;

/** Stand-in for Google Mobile Ads' NativeAdOptions (a_2 = its Builder) under its shortened name. */
public class d_2 {
    public d_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
