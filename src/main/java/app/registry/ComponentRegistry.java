package app.registry;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import l7.c_2;

public class ComponentRegistry {
    /**
     * A plain HashMap keyed by name: it is not synchronized, and a repeated key replaces the
     * earlier entry.
     */
    public final Map<String, c_2> services = new HashMap<>();

    public final Context context;

    public final n7.a_2 config;

    public ComponentRegistry(Context context, n7.a_2 config) {
        this.context = context;
        this.config = config;
    }
}
