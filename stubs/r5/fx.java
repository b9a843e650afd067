package r5;

/** Stand-in for a Google Mobile Ads internal class (shortened name): the native ad options' parcel. */
public class fx {
    public fx(o4.d_2 options) {
    }
}
