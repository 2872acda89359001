/*
 * Holds one lazily created instance per class for the whole process, made through the class's
 * no-argument constructor under a lock on INSTANCE. If construction fails, null is cached and
 * returned from then on without a retry.
 */
package fennonex.singleton;

import java.util.HashMap;
import java.util.Map;

public class Singleton {
    private static final Singleton INSTANCE = new Singleton();
    private Map<Class, Object> instances;

    private Singleton() {
        instances = new HashMap<>();
    }

    public static <T> T getInstance(Class<T> clazz) {
        synchronized (INSTANCE) {
            if (!INSTANCE.instances.containsKey(clazz)) {
                Object instance = null;
                try {
                    instance = clazz.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                INSTANCE.instances.put(clazz, instance);
            }
            return (T) INSTANCE.instances.get(clazz);
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
