/*
 * Keeps one lazily created instance per class for each Context, built with the no-argument
 * constructor. Contexts are held as weak keys. BaseActivity.onDestroy calls recycle, which lets
 * ContextRecycler instances clean up before that Context's map is dropped. Both methods lock the
 * single INSTANCE.
 */
package herbert.singleton;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ContextSingleton {
	private static final ContextSingleton INSTANCE = new ContextSingleton();

	private WeakHashMap<Context, Map<Class, Object>> contextMap = new WeakHashMap<>();

	private ContextSingleton() {
	}

	public static <T> T getInstance(Context context, Class<T> classOf) {
		synchronized (INSTANCE) {
			if (!INSTANCE.contextMap.containsKey(context)) {
				INSTANCE.contextMap.put(context, new HashMap<Class, Object>());
			}
			Map<Class, Object> map = INSTANCE.contextMap.get(context);
			if (!map.containsKey(classOf)) {
				// If construction fails, null is stored, and because the key now exists that null
				// is returned on every later call with no retry.
				Object o = null;
				try {
					o = classOf.newInstance();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				map.put(classOf, o);
			}
			return (T) map.get(classOf);
		}
	}

	public static void recycle(Context context) {
		synchronized (INSTANCE) {
			if (INSTANCE.contextMap.containsKey(context)) {
				for (Map.Entry<Class, Object> entry : INSTANCE.contextMap.get(context).entrySet()) {
					Object value = entry.getValue();
					// Instances that do not implement ContextRecycler are simply dropped with the
					// map.
					if (value != null && value instanceof ContextRecycler) {
						((ContextRecycler) value).recycle();
					}
				}
				INSTANCE.contextMap.remove(context);
			}
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	public static interface ContextRecycler {
		void recycle();
	}
}
