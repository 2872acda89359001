/*
 * Covers the account flows that pass through a phone number and an SMS code: registration,
 * password reset, binding a phone after login, registering from a social profile or a social
 * login, and choosing a country code. verify is the shared path. It fills the bind-phone screen,
 * submits the code the server issued for that phone, and hands each screen's result back to the
 * one that started it, ending with the locally stored user. A new code is sent only 60 seconds
 * after the last one, and that time lives in a static field every screen shares. Tests therefore
 * reset it before a flow that sends a code.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsania.fennonex.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import fennonex.AppTest;
import fennonex.R;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestUserLogin;
import fennonex.network.impl.RequestUserRegisterAndBind;
import fennonex.network.impl.RequestUserSendCode;
import fennonex.util.DataStore;

public class RegisterTest extends AppTest {

    /**
     * Creates, starts and resumes the screen from the given intent, as a real start would.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A code is sent only 60 s (wall clock, shared by every screen) after the last one. */
    private static void letTheCodeWaitPass() {
        // Zeroes the static last-send time through reflection, so the 60-second gap counts as
        // already over. A renamed field turns into an AssertionError.
        try {
            Field last = RequestUserSendCode.class.getDeclaredField("requestTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clearing the stored user first makes the login screen open as it does for a signed-out user.
     */
    private static UserLoginActivity loggedOutLogin() {
        letTheCodeWaitPass();
        DataStore.getUserInfo().setUserInfo(null);
        return open(UserLoginActivity.class, null);
    }

    /** Fills the phone screen, enters the code the stand-in sent and passes the results back. */
    private static UserInfoBean verify(Activity caller, Intent phoneIntent, String phone, String password) {
        // The bind-phone screen is built from the intent its caller started, so that intent's
        // extras decide which flow the code completes.
        UserBindPhoneActivity bindPhone = open(UserBindPhoneActivity.class, phoneIntent);
        View next = bindPhone.findViewById(R.id.ok);
        type(bindPhone, R.id.account, phone);
        // With a password, Next must stay disabled until both phone and password are typed; with
        // null, the phone alone enables it.
        if (password != null) {
            assertFalse(next.isEnabled());
            type(bindPhone, R.id.password, password);
        }
        assertTrue(next.isEnabled());
        next.performClick();
        Intent verifyIntent = nextStarted(bindPhone);
        UserVerifyCodeActivity verify = open(UserVerifyCodeActivity.class, verifyIntent);
        // The code is read from what the server recorded for this phone, so the test never has to
        // guess it.
        waitFor("the SMS code", () -> server.lastCode(phone) != null);
        type(verify, R.id.code, server.lastCode(phone));
        verify.findViewById(R.id.ok).performClick();
        waitFor("the verify screen to finish", verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // Results are not delivered between built activities by themselves, so each is passed back
        // by hand: verify screen to bind-phone, then bind-phone to the caller.
        shadowOf(bindPhone).receiveResult(verifyIntent, Activity.RESULT_OK, null);
        assertTrue(bindPhone.isFinishing());
        // A null caller means the flow was opened without a screen before it, as in the
        // social-profile test.
        if (caller != null) {
            shadowOf(caller).receiveResult(phoneIntent, shadowOf(bindPhone).getResultCode(), null);
        }
        return DataStore.getUserInfo().getUserInfo();
    }

    @Test
    public void registeringWithTheIssuedCodeCreatesTheUser() {
        String phone = newPhone();
        UserLoginActivity login = loggedOutLogin();
        login.findViewById(R.id.register).performClick();
        UserInfoBean user = verify(login, nextStarted(login), phone, "secret12");
        assertEquals(phone, user.user_phone);
        // After registering, the login screen goes on to the home screen.
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // Logging in with the new password through the app's own request shows that the server
        // created the account.
        RequestUserLogin check = new RequestUserLogin();
        check.setParam(phone, "secret12");
        check.request(true);
        assertFalse(check.isError());
    }

    @Test
    public void theCodeCountsDownAndAWrongOneIsRefused() {
        letTheCodeWaitPass();
        String phone = newPhone();
        // Opening the verify screen directly sends a code at once. That is why the send button
        // starts disabled at 60 s and the issued code can be awaited.
        UserVerifyCodeActivity verify = open(UserVerifyCodeActivity.class, new Intent()
                .putExtra("phone", phone).putExtra("country", "86").putExtra("password", "secret12")
                .putExtra("action", 1));
        assertEquals("+86 " + phone, ((TextView) verify.findViewById(R.id.phone)).getText().toString());
        TextView send = verify.findViewById(R.id.send);
        assertEquals("60 s", send.getText().toString());
        assertFalse(send.isEnabled());
        waitFor("the SMS code", () -> server.lastCode(phone) != null);
        String first = server.lastCode(phone);

        View ok = verify.findViewById(R.id.ok);
        assertFalse(ok.isEnabled());
        // The wrong code is any six digits that differ from the issued one: 000001 if the issued
        // code happens to be 000000, otherwise 000000.
        type(verify, R.id.code, first.equals("000000") ? "000001" : "000000");
        ok.performClick();
        waitFor("the server's message", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());

        // Main looper time is advanced in two 30-second steps. Halfway the button reads 30 s;
        // after the full 60 the send label returns and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30 s", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(verify.getString(R.string.login_send), send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCode() {
        String phone = newPhone();
        UserInfoBean registered = registerUser(phone, "secret12");
        UserLoginActivity login = loggedOutLogin();
        login.findViewById(R.id.forget).performClick();
        Intent phoneIntent = nextStarted(login);
        // The forgot-password link opens the bind-phone screen with action 2.
        assertEquals(2, phoneIntent.getIntExtra("action", 0));
        UserInfoBean user = verify(login, phoneIntent, phone, "newpass34");
        // An unchanged id shows that the reset changed the existing account rather than creating a
        // new one.
        assertEquals(registered.id, user.id);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        RequestUserLogin check = new RequestUserLogin();
        check.setParam(phone, "newpass34");
        check.request(true);
        assertFalse(check.isError());
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneAfterLogin() {
        String name = "acct" + newPhone();
        // A username-only account with no phone is created straight through the register-and-bind
        // request before the login screen opens.
        RequestUserRegisterAndBind account = new RequestUserRegisterAndBind();
        account.setParam("qq" + name, "nick", "1", "", name, "1", "secret12");
        account.request(true);
        UserLoginActivity login = loggedOutLogin();
        type(login, R.id.account, name);
        type(login, R.id.password, "secret12");
        login.findViewById(R.id.login).performClick();
        // Logging in with that account starts the bind-phone screen instead of the home screen,
        // and the start comes later, so it is polled.
        waitFor("the bind-phone screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent phoneIntent = nextStarted(login);
        assertEquals(UserBindPhoneActivity.class.getName(), phoneIntent.getComponent().getClassName());

        // Skipping finishes with RESULT_OK and keeps the logged-in user. A screen opened with
        // action 1 hides the skip button.
        UserBindPhoneActivity skipped = open(UserBindPhoneActivity.class, phoneIntent);
        skipped.findViewById(R.id.jump).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(skipped).getResultCode());
        assertEquals(name, DataStore.getUserInfo().getUserInfo().username);
        assertEquals(View.GONE, open(UserBindPhoneActivity.class, new Intent().putExtra("action", 1))
                .findViewById(R.id.jump).getVisibility());

        String phone = newPhone();
        // The same bind-phone intent is then completed with a new phone and no password, and the
        // stored user keeps its username.
        UserInfoBean user = verify(login, phoneIntent, phone, null);
        assertEquals(name, user.username);
        assertEquals(phone, user.user_phone);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aSocialProfileRegistersWithAPhoneOnce() {
        ShareUtil.SocialInfoBean info = new ShareUtil.SocialInfoBean();
        info.platform = SHARE_MEDIA.QQ;
        info.uid = "qq" + newPhone();
        info.nickname = "QQ friend";
        info.gender = 1;
        String phone = newPhone();
        letTheCodeWaitPass();
        // Action 3 with social_info registers from the social profile: the phone, QQ uid and
        // nickname all reach the stored user.
        UserInfoBean user = verify(null, new Intent().putExtra("social_info", info).putExtra("action", 3),
                phone, "secret12");
        assertEquals(phone, user.user_phone);
        assertEquals(info.uid, user.third_party_qquid);
        assertEquals("QQ friend", user.nickname);

        // A second attempt with the same phone is refused whatever code is typed. The screen
        // closes with RESULT_CANCELED and a toast that the phone is already registered.
        UserVerifyCodeActivity again = open(UserVerifyCodeActivity.class, new Intent().putExtra("phone", phone)
                .putExtra("password", "secret12").putExtra("social_info", info).putExtra("action", 3));
        type(again, R.id.code, "123456");
        again.findViewById(R.id.ok).performClick();
        waitFor("the page to close", again::isFinishing);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void aSocialLoginRegistersANewAccountAfterTheChecks() {
        String uid = "wx" + newPhone();
        String name = "acct" + newPhone();
        // Type 2 puts the given uid into the stored user's third_party_wxuid once registration
        // succeeds.
        UserBindAccountActivity bind = open(UserBindAccountActivity.class, new Intent().putExtra("uid", uid)
                .putExtra("type", 2).putExtra("nickname", "WX friend").putExtra("gender", 1));
        bind.findViewById(R.id.register).performClick();
        UserRegisterAndBindActivity register = open(UserRegisterAndBindActivity.class, nextStarted(bind));
        type(register, R.id.account, name);
        type(register, R.id.password, "secret12");
        View ok = register.findViewById(R.id.ok);
        // The form is checked in order. A missing second password is refused first, then a
        // mismatch, and only matching passwords reach the server. settle after each edit lets the
        // screen take in the typed text before the next click.
        ok.performClick();
        assertEquals("请再次输入密码！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.password_again, "secret13");
        settle();
        ok.performClick();
        assertEquals("两次输入密码不相同！", ShadowToast.getTextOfLatestToast());

        type(register, R.id.password_again, "secret12");
        settle();
        ok.performClick();
        waitFor("the registration", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        UserInfoBean user = DataStore.getUserInfo().getUserInfo();
        assertEquals(name, user.username);
        assertEquals(uid, user.third_party_wxuid);
    }

    @Test
    public void aPickedCountryGoesOnToTheCode() {
        // Choosing a country changes the shown code and the country extra passed on to the verify
        // screen, which carries no plus sign.
        UserBindPhoneActivity bindPhone = open(UserBindPhoneActivity.class, new Intent().putExtra("action", 1));
        bindPhone.findViewById(R.id.country_layout).performClick();
        pickInLatestList("美国");
        assertEquals("+1", ((TextView) bindPhone.findViewById(R.id.country_code)).getText().toString());
        type(bindPhone, R.id.account, "5551234");
        type(bindPhone, R.id.password, "secret12");
        bindPhone.findViewById(R.id.ok).performClick();
        assertEquals("1", nextStarted(bindPhone).getStringExtra("country"));
    }
}
