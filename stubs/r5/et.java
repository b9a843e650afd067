package r5;

/** Stand-in for a Google Mobile Ads internal class (shortened name): an ad request built from dt. */
public class et {
    public et(dt builder) {
    }
}
