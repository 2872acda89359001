/*
 * Tests the launch path from the splash screen. A first launch goes through the guide to login,
 * and a stored user plus a guide version goes to home. The app's own ad opens a deep link into the
 * home screen, and skip moves on at once. Whether the guide is shown depends on the
 * GuideLastVersion value in Hawk, which the guide's enter button writes as 1.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import fennonex.AppTest;
import fennonex.R;
import fennonex.network.impl.RequestSplashAd;
import fennonex.util.DataStore;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchGoesThroughTheGuideToLogin() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor("the splash to move on", () -> start.isFinishing());
        Intent guide = nextStarted(start);
        assertEquals(IntroActivity.class.getName(), guide.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, guide).setup().get();
        ViewPager pages = intro.findViewById(R.id.pages);
        // The guide has four pages, and enter is tapped on the last one, index 3.
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(3, false);
        settle();
        intro.findViewById(R.id.enter).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        assertEquals(1, (int) Hawk.get(DataStore.Keys.GuideLastVersion.name(), 0));
    }

    @Test
    public void launchWithAStoredUserReachesTheHomeTab() {
        registerUser(newPhone(), "secret12");
        // With guide version 1 stored before launch, the splash skips the guide. With a registered
        // user it starts the home screen, which then loads the selected scores.
        Hawk.put(DataStore.Keys.GuideLastVersion.name(), 1);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor("the splash to move on", () -> start.isFinishing());
        Intent main = nextStarted(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        waitFor("the selected scores from the server",
                () -> texts(controller.get().getWindow().getDecorView()).contains("致爱丽丝"));
    }

    @Test
    public void theAppsOwnAdCountsDownAndOpensItsTarget() {
        // The ad request runs once before the splash opens. The splash then shows the skip button
        // with its countdown text.
        new RequestSplashAd().request(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView skip = start.findViewById(R.id.skip);
        waitFor("the ad's countdown", () -> skip.getVisibility() == View.VISIBLE
                && skip.getText().toString().startsWith("跳过("));
        // Tapping the ad starts the home screen with a deep link to a pop detail and finishes the
        // splash.
        start.findViewById(R.id.ad).performClick();
        Intent target = nextStarted(start);
        assertEquals(MainActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getDataString().startsWith("fennonex://app/common?type=detail_pop"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void skipGoesOnAtOnce() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Skip starts the guide at once, without waiting for the splash to move on by itself.
        start.findViewById(R.id.skip).performClick();
        assertEquals(IntroActivity.class.getName(), nextStarted(start).getComponent().getClassName());
    }
}
