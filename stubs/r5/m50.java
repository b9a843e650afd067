package r5;

/** Stand-in for a Google Mobile Ads internal class (shortened name): the mediation adapter creator. */
public class m50 {
}
