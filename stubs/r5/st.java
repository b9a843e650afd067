package r5;

/** Stand-in for a Google Mobile Ads internal class (shortened name): an ad loader's listeners (a = ad listener, b = native listener). */
public class st {
    public hp a;
    public t80 b;
}
