/*
 * Checks what Application startup leaves behind: config values in Hawk that requests send, how a
 * restart treats the stored channel and user, and that a patch is fetched and listed.
 */
package fennonex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import fennonex.AppTest;
import fennonex.R;
import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestScoreHot;
import fennonex.util.DataStore;
import fennonex.util.PatchUtil;

public class AppApplicationTest extends AppTest {

    @Test
    public void startingTheAppPreparesWhatEveryRequestSends() {
        // Each key is expected to have been filled by startup before the test body runs.
        assertEquals(154, (int) Hawk.get(DataStore.Keys.ConfigVersion.name()));
        assertEquals("default", Hawk.get(DataStore.Keys.ConfigChannel.name()));
        assertEquals("umeng-app-key", Hawk.get(DataStore.Keys.ConfigUmengKey.name()));
        assertNotNull(Hawk.get(DataStore.Keys.ConfigMac.name()));

        String host = System.getProperty(RequestBase.HOST_PROPERTY);
        // Port 1 on loopback refuses the connection, so the request fails at the network level;
        // finally restores the host for later tests.
        System.setProperty(RequestBase.HOST_PROPERTY, "http://127.0.0.1:1");
        try {
            RequestScoreHot hot = new RequestScoreHot();
            String[] reason = new String[1];
            hot.addOnResultListener((request, result, msg) -> reason[0] = result + " " + msg);
            hot.request(true);
            // The listener has already run when request(true) returns, so reason[0] holds the
            // failure type and the app's network error text.
            assertEquals(RequestStatusBase.StructResult.RequestFailure + " "
                    + RuntimeEnvironment.getApplication().getString(R.string.error_network), reason[0]);
        } finally {
            System.setProperty(RequestBase.HOST_PROPERTY, host);
        }
    }

    @Test
    public void aRestartKeepsTheFirstChannelAndTheStoredUser() {
        Hawk.put(DataStore.Keys.ConfigChannel.name(), "market");
        UserInfoBean user = new UserInfoBean();
        user.id = "1";
        Hawk.put(DataStore.Keys.Userinfo.name(), user);

        ((AppApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("market", Hawk.get(DataStore.Keys.ConfigChannel.name()));
        // A stored user without cg_uid is dropped by onCreate, both from DataStore and from Hawk.
        assertNull(DataStore.getUserInfo().getUserInfo());
        assertNull(Hawk.get(DataStore.Keys.Userinfo.name()));

        // Given a cg_uid, the same user survives the next onCreate.
        user.cg_uid = 10001;
        Hawk.put(DataStore.Keys.Userinfo.name(), user);
        ((AppApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("1", DataStore.getUserInfo().getUserInfo().id);
    }

    @Test
    public void aPatchForThisVersionIsFetchedAndRecorded() throws Exception {
        // PatchUtil lives as long as the process, which here outlasts each test's Application.
        Field instance = PatchUtil.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears the static so onCreate builds a fresh PatchUtil and fetches again.
        instance.set(null, null);
        ((AppApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Polls up to ten seconds until the patch list holds "1"; the empty default avoids a null
        // list.
        waitFor("the patch to be recorded", () -> ((List<?>) Hawk.get(DataStore.Keys.PatchList.name(),
                new ArrayList<String>())).contains("1"));
    }
}
