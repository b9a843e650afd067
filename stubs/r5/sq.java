package r5;

/** Stand-in for a Google Mobile Ads internal class (shortened name): a = the instance, c = its client API. */
public class sq {
    public static final sq a = new sq();
    public final qq c = new qq();
}
