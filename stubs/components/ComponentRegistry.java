// Stand-in for FirebaseApp: the default app and its components, each made once.
package components;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * getInstance gives null before initializeApp, where FirebaseApp throws IllegalStateException.
 */
public class ComponentRegistry {
    private static ComponentRegistry defaultApp;

    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private ComponentRegistry(Context context) {
        this.context = context;
    }

    public static synchronized void initializeApp(Context context) {
        Context appContext = context.getApplicationContext();
        // one default app per application (tests start a new application each time)
        if (defaultApp == null || defaultApp.context != appContext) {
            defaultApp = new ComponentRegistry(appContext);
        }
    }

    public static synchronized ComponentRegistry getInstance() {
        return defaultApp;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No component " + type.getName(), e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
