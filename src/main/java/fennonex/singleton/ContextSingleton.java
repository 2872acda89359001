/*
 * Keeps one lazily created instance per class for each Context, inside a WeakHashMap so a
 * Context's entries can disappear once that Context is garbage collected. getInstance creates the
 * per-Context map and the instance on first request. recycle lets instances that implement
 * ContextRecycler release resources, then drops that Context's map. Both run under a lock on the
 * single INSTANCE.
 */
package fennonex.singleton;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Singleton instances which are instantiated upon first retrieval for a given Context; when the
 * Context is recycled, the instance will be killed too.
 */
public class ContextSingleton {
    private static final ContextSingleton INSTANCE = new ContextSingleton();

    private WeakHashMap<Context, Map<Class, Object>> instancesByContext = new WeakHashMap<Context, Map<Class, Object>>();

    private ContextSingleton() {
    }

    public static <T> T getInstance(Context context, Class<T> clazz) {
        synchronized (INSTANCE) {
            if (!INSTANCE.instancesByContext.containsKey(context)) {
                INSTANCE.instancesByContext.put(context, new HashMap<Class, Object>());
            }
            Map<Class, Object> instances = INSTANCE.instancesByContext.get(context);
            // An instance is made through the no-argument constructor; if that fails, null is
            // stored and later calls return the cached null without retrying.
            if (!instances.containsKey(clazz)) {
                Object instance = null;
                try {
                    instance = clazz.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                instances.put(clazz, instance);
            }
            return (T) instances.get(clazz);
        }
    }

    /**
     * Called from BaseActivity.onDestroy; a Context with no entry is ignored.
     */
    public static void recycle(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.instancesByContext.containsKey(context)) {
                Map<Class, Object> instances = INSTANCE.instancesByContext.get(context);
                for (Map.Entry<Class, Object> instance : instances.entrySet()) {
                    Object instanceValue = instance.getValue();
                    if (instanceValue != null && instanceValue instanceof ContextRecycler) {
                        ((ContextRecycler) instanceValue).recycle();
                    }
                }
                INSTANCE.instancesByContext.remove(context);
            }
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Implemented by per-Context instances that must release resources when their Context is
     * recycled.
     */
    public interface ContextRecycler {
        void recycle();
    }
}
