package r4;

/** Stand-in for Google Mobile Ads' InitializationStatus under its shortened name. */
public class b_2 {
}
