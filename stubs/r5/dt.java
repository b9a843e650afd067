package r5;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Google Mobile Ads internal class (shortened name): an ad request's builder, d = test device ids. */
public class dt {
    public final List<String> d = new ArrayList<>();
}
