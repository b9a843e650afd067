package l4;

/** Stand-in for Google Mobile Ads' AdRequest (a_2 = its Builder) under its shortened name. */
public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
