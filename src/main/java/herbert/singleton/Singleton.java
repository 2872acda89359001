/*
 * Process-wide registry holding one lazily built instance per class, created through the
 * no-argument constructor while holding the lock on INSTANCE; entries are never removed.
 */
package herbert.singleton;

import java.util.HashMap;
import java.util.Map;

public class Singleton {
	private static final Singleton INSTANCE = new Singleton();

	private Map<Class, Object> instanceMap = new HashMap<>();

	private Singleton() {
	}

	public static <T> T getInstance(Class<T> classOf) {
		synchronized (INSTANCE) {
			if (!INSTANCE.instanceMap.containsKey(classOf)) {
				// A failed construction caches null for that class for good.
				Object o = null;
				try {
					o = classOf.newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				INSTANCE.instanceMap.put(classOf, o);
			}
			return (T) INSTANCE.instanceMap.get(classOf);
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
