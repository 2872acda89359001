/*
 * Opens MainActivity with app links sent as VIEW intents and checks where each one leads. Both the
 * common form with type=detail_pop and the direct detail_pop path start DetailPopActivity with the
 * id taken from the JSON param. The update link ends in the up-to-date toast.
 */
package fennonex.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fennonex.AppTest;
import fennonex.ui.impl.DetailPopActivity;
import fennonex.ui.impl.MainActivity;

public class JumpUtilTest extends AppTest {

    @Test
    public void aScoreLinkOpensTheScore() {
        Intent common = follow("fennonex://app/common?type=detail_pop&param=" + Uri.encode("{\"id\":\"101\"}"));
        assertEquals(DetailPopActivity.class.getName(), common.getComponent().getClassName());
        assertEquals("101", common.getStringExtra("id"));

        Intent direct = follow("fennonex://app/detail_pop?param=" + Uri.encode("{\"id\":\"102\"}"));
        assertEquals(DetailPopActivity.class.getName(), direct.getComponent().getClassName());
        assertEquals("102", direct.getStringExtra("id"));
    }

    @Test
    public void theUpdateLinkChecksForANewVersion() {
        MainActivity main = open("fennonex://app/update");
        waitFor("the update check's answer", () -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static MainActivity open(String link) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    private static Intent follow(String link) {
        MainActivity main = open(link);
        Intent[] started = new Intent[1];
        // The started intent is read inside the polled condition and kept in the one-slot array,
        // because a lambda can only assign through an effectively final holder and the shadow
        // hands out each started intent only once.
        waitFor("the link to open a screen", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }
}
