/*
 * Runs request classes against the server: reading a paged comment list, logging in with a wrong
 * and then a right password, signing in for candy, and dropping a stored session the candy API
 * rejects. Blocking request(true) calls are used where the result is read at once. Asynchronous
 * calls are polled with waitFor. Login state is checked through DataStore and the Hawk keys it
 * names.
 */
package fennonex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import fennonex.AppTest;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestCandyAmt;
import fennonex.network.impl.RequestScoreComments;
import fennonex.network.impl.RequestScoreSendComment;
import fennonex.network.impl.RequestSignin;
import fennonex.network.impl.RequestUserLogin;
import fennonex.util.DataStore;

public class RequestTest extends AppTest {

    @Test
    public void aPagedListIsReadToItsEnd() {
        UserInfoBean user = registerUser(newPhone(), "secret12");
        // Comments already on score "112" from other runs are counted first, so only the 23 new
        // ones are checked.
        int before = readAllComments("112").size();
        // 23 comments are posted so the list needs several pages to be read. Each text holds the
        // user id and index, so it is unique.
        for (int i = 0; i < 23; i++) {
            RequestScoreSendComment send = new RequestScoreSendComment();
            send.setParam("112", user.id, "comment " + user.id + " " + i, null);
            send.request(true);
            assertTrue(send.isReturned());
        }
        Set<String> texts = readAllComments("112");
        assertEquals(before + 23, texts.size());
        assertTrue(texts.contains("comment " + user.id + " 0"));
        assertTrue(texts.contains("comment " + user.id + " 22"));
    }

    @Test
    public void loginChecksThePasswordAndTheUserReachesTheCandyApi() {
        String phone = newPhone();
        String id = registerUser(phone, "secret12").id;
        // The stored user and session are cleared so the wrong-password login starts signed out.
        DataStore.getUserInfo().setUserInfo(null);
        Hawk.delete(DataStore.Keys.UserinfoSessionidUser.name());

        RequestUserLogin wrong = new RequestUserLogin();
        wrong.setParam(phone, "wrong");
        final String[] reason = new String[1];
        final RequestStatusBase.StructResult[] result = new RequestStatusBase.StructResult[1];
        // One-element arrays carry the listener's result out of the lambda, which can only capture
        // effectively final variables.
        wrong.addOnResultListener((request, r, msg) -> {
            result[0] = r;
            reason[0] = msg;
        });
        wrong.request();
        waitFor("the wrong password's answer", () -> result[0] != null);
        assertEquals(RequestStatusBase.StructResult.ResultError, result[0]);
        // A wrong password must answer with error code 5 and a non-empty message, and must store
        // no user.
        assertEquals(5, wrong.getErrorCode());
        assertTrue(reason[0] != null && !reason[0].isEmpty());
        assertNull(DataStore.getUserInfo().getUserInfo());

        RequestUserLogin good = new RequestUserLogin();
        good.setParam(phone, "secret12");
        good.request(true);
        assertTrue(good.isReturned());
        assertNotNull(Hawk.get(DataStore.Keys.UserinfoSessionidUser.name()));
        assertEquals(id, DataStore.getUserInfo().getUserInfo().id);

        RequestSignin signin = new RequestSignin();
        signin.request(true);
        // The day's sign-in rewards "10" candy. The balance request that follows must then store
        // 10 as the user's cand_amt.
        assertEquals("10", signin.getReturnData().data);
        RequestCandyAmt candy = new RequestCandyAmt();
        candy.request(true);
        assertTrue(candy.isReturned());
        assertEquals(10.0, Double.parseDouble(DataStore.getUserInfo().getUserInfo().cand_amt), 0.001);
    }

    @Test
    public void anExpiredSessionIsDroppedByTheCandyApi() {
        registerUser(newPhone(), "secret12");
        UserInfoBean gone = DataStore.getUserInfo().getUserInfo();
        // A uid that belongs to no user stands for an expired session; login type 1 is stored with
        // it.
        gone.cg_uid = 99999999;
        DataStore.getUserInfo().setUserInfo(gone);
        Hawk.put(DataStore.Keys.UserinfoLoginType.name(), 1);

        RequestCandyAmt candy = new RequestCandyAmt();
        candy.request(true);
        // The candy API must answer -1014 and remove both the session id and the login type from
        // storage.
        assertEquals(-1014, candy.getErrorCode());
        assertFalse(Hawk.contains(DataStore.Keys.UserinfoSessionidUser.name()));
        assertFalse(Hawk.contains(DataStore.Keys.UserinfoLoginType.name()));
    }

    private static Set<String> readAllComments(String score) {
        RequestScoreComments comments = new RequestScoreComments();
        comments.setId(score);
        // Each page is read asynchronously. The loop waits for fetching to stop before checking
        // for a next page, so mList holds every page when it ends.
        comments.requestFirst();
        waitFor("the first page", () -> !comments.isFetching());
        while (comments.hasNextPage()) {
            assertTrue(comments.isReturned());
            comments.request();
            waitFor("the next page", () -> !comments.isFetching());
        }
        Set<String> texts = new HashSet<>();
        // mList holds raw items, so each one is cast to the comment bean. Duplicate texts collapse
        // in the set.
        for (Object item : comments.mList) {
            texts.add(((RequestScoreComments.Bean.ItemBean) item).comment_content);
        }
        return texts;
    }
}
