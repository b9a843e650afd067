package l4;

/**
 * Stand-in for Google Mobile Ads' VideoController under its shortened name: a = its lock, b = the
 * video controller it wraps (b(x) sets it), a(callbacks) = setVideoLifecycleCallbacks.
 */
public class r_2 {
    public final Object a = new Object();
    public Object b;

    public void b(Object videoController) {
        synchronized (a) {
            b = videoController;
        }
    }

    public void a(a_2 callbacks) {
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
