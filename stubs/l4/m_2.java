package l4;

/** Stand-in for Google Mobile Ads' LoadAdError under its shortened name: b = the message. */
public class m_2 {
    public final String b = "No fill.";
}
