package r5;

import android.content.Context;

/** Stand-in for a Google Mobile Ads internal class (shortened name): a = the instance, a(context, request) = the request parcel. */
public class pp {
    public static final pp a = new pp();

    public et a(Context context, et request) {
        return request;
    }
}
