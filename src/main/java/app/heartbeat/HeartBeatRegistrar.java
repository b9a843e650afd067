package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class HeartBeatRegistrar implements ComponentFactory<HeartBeatController> {
    public static final HeartBeatRegistrar INSTANCE = new HeartBeatRegistrar();

    @Override
    public HeartBeatController create(ComponentContainer container) {
        // Builds a controller from the Context fetched out of the container.
        return new HeartBeatController(container.get(Context.class));
    }
}
