package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class HeartBeatRegistrar implements ComponentFactory {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public Object create(ComponentContainer e) {
        // Builds a controller from the Context fetched out of e.
        return new HeartBeatController(e.get(Context.class));
    }
}
