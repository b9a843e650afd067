package l4;

/** Stand-in for the Google Mobile Ads type of AdManager's unused admobLoader field (shortened name). */
public class i_2 {
}
