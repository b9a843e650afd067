package r4;

/** Stand-in for Google Mobile Ads' OnInitializationCompleteListener under its shortened name. */
public interface c_2 {
    void a(b_2 initializationStatus);
}
