package r5;

/** Stand-in for a Google Mobile Ads internal class (shortened name): the client API. */
public class qq {
}
