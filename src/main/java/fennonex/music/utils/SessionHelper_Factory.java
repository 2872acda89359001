/*
 * A Dagger factory for SessionHelper whose single enum constant is the factory; each get call
 * builds a new SessionHelper.
 */
package fennonex.music.utils;

import dagger.internal.Factory;

public enum SessionHelper_Factory implements Factory<SessionHelper> {
    INSTANCE;

    @Override
    public SessionHelper get() {
        return new SessionHelper();
    }

    public static Factory<SessionHelper> create() {
        return INSTANCE;
    }
}
