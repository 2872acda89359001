/*
 * Checks the app component returns the running Application and one instance on repeated calls of
 * each helper accessor.
 */
package fennonex.dagger;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import fennonex.AppTest;
import fennonex.dagger.components.AppComponent;

public class AppComponentTest extends AppTest {

    @Test
    public void theAppComponentHandsOutItsSingletons() {
        AppComponent app = AppComponent.Instance.get();
        assertSame(RuntimeEnvironment.getApplication(), app.application());
        // Two calls returning one object show the binding is scoped, not built per call.
        assertSame(app.musicHelper(), app.musicHelper());
        assertSame(app.sessionHelper(), app.sessionHelper());
        assertSame(app.storageHelper(), app.storageHelper());
        assertSame(app.proxy(), app.proxy());
    }
}
