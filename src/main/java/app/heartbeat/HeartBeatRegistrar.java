package app.heartbeat;

import android.content.Context;

import o7.e_2;
import o7.f_2;
import o7.v_2;

public final class HeartBeatRegistrar implements f_2 {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public Object a(e_2 e) {
        // Builds a controller from the Context fetched out of e.
        return new HeartBeatController(((v_2) e).a(Context.class));
    }
}
