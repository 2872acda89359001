/*
 * Drives the login screen and the screens it leads to: password login, field checks, login with a
 * country code, social login with account binding, register-and-bind, skipping as a guest, the
 * agreement, and logout. Accounts are created against the test server, either through registerUser
 * or through the register request classes. The current user is read back from
 * DataStore.getUserInfo(). A flow across several screens builds each next activity from the intent
 * the previous one recorded. Results are then handed back by hand with receiveResult, and the test
 * checks how the earlier screen finishes.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import fennonex.AppTest;
import fennonex.R;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestUserRegister;
import fennonex.network.impl.RequestUserSendCode;
import fennonex.util.DataStore;

public class LoginTest extends AppTest {

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String started(Activity from) {
        return nextStarted(from).getComponent().getClassName();
    }

    /**
     * Clears the stored user before building the screen. Registering can store the new account as
     * the current user, and this keeps each login screen starting logged out.
     */
    private static UserLoginActivity loggedOutLogin() {
        DataStore.getUserInfo().setUserInfo(null);
        return open(UserLoginActivity.class, null);
    }

    @Test
    public void theRightPasswordReachesMainAsThatUser() {
        String phone = newPhone();
        registerUser(phone, "secret12");
        UserLoginActivity login = loggedOutLogin();
        View button = login.findViewById(R.id.login);
        // The login button stays disabled until both fields have text.
        assertFalse(button.isEnabled());
        type(login, R.id.account, phone);
        type(login, R.id.password, "secret12");
        assertTrue(button.isEnabled());

        button.performClick();
        // The login request runs after the click, so the test waits for the screen to finish
        // before checking what it started and the result it set.
        waitFor("the login to finish", login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(phone, DataStore.getUserInfo().getUserInfo().user_phone);
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        String phone = newPhone();
        registerUser(phone, "secret12");
        UserLoginActivity login = loggedOutLogin();
        EditText password = login.findViewById(R.id.password);
        // Pressing done on the password field submits the form. With the account empty, the error
        // goes on the account layout. Once the account is filled, the next press puts the error on
        // the password layout.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(login.getString(R.string.login_empty_account),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.account_layout)).getError()));
        type(login, R.id.account, phone);
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(login.getString(R.string.login_empty_password),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.password_layout)).getError()));

        password.setText("wrong-one");
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A wrong password gets the server's message as a toast. The screen stays open and no user
        // is stored.
        waitFor("the server's message", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(DataStore.getUserInfo().getUserInfo());
    }

    @Test
    public void anOverseasUserLogsInWithTheCountryCode() {
        String phone = newPhone();
        RequestUserSendCode send = new RequestUserSendCode();
        // Registers with country code "1". The code the test server recorded for this phone is
        // then passed to the register request.
        send.setParam("1", phone, RequestUserSendCode.SendType.Register);
        send.request(true);
        RequestUserRegister register = new RequestUserRegister();
        register.setParam("1", phone, server.lastCode(phone), "secret12");
        register.request(true);
        // Registering stores the new user, so its id is kept here to compare after the later
        // login.
        UserInfoBean user = DataStore.getUserInfo().getUserInfo();

        UserLoginActivity login = loggedOutLogin();
        type(login, R.id.account, phone);
        type(login, R.id.password, "secret12");
        // The foreigner button opens a country list. Picking an entry in it is what submits the
        // login.
        login.findViewById(R.id.foreigner).performClick();
        pickInLatestList("美国");
        waitFor("the login to finish", login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login));
        assertEquals(user.id, DataStore.getUserInfo().getUserInfo().id);
    }

    @Test
    public void aNewSocialLoginIsBoundToAnAccountAndThenLogsStraightIn() {
        String phone = newPhone();
        UserInfoBean user = registerUser(phone, "secret12");
        UserLoginActivity login = loggedOutLogin();
        login.findViewById(R.id.login_weibo).performClick();
        // The social login starts its next screen after the click. peekNextStartedActivity waits
        // without taking the intent off the queue, so nextStarted can still read it.
        waitFor("the bind-account screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = nextStarted(login);
        assertEquals(UserBindAccountActivity.class.getName(), bind.getComponent().getClassName());

        UserBindAccountActivity account = open(UserBindAccountActivity.class, bind);
        type(account, R.id.account, phone);
        type(account, R.id.password, "secret12");
        account.findViewById(R.id.ok).performClick();
        waitFor("the bind to finish", account::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        // Robolectric does not pass the bind screen's result back by itself, so it is handed to
        // the login screen here. The login screen then finishes and opens MainActivity.
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), started(login));
        // The "uid" extra given to the bind screen ends up as the user's third_party_wbuid.
        assertEquals(bind.getStringExtra("uid"), DataStore.getUserInfo().getUserInfo().third_party_wbuid);

        // Now that this social id is bound, the same button logs straight in as the registered
        // user, without the bind screen.
        UserLoginActivity again = loggedOutLogin();
        again.findViewById(R.id.login_weibo).performClick();
        waitFor("the social login to finish", again::isFinishing);
        assertEquals(MainActivity.class.getName(), started(again));
        assertEquals(user.id, DataStore.getUserInfo().getUserInfo().id);
    }

    @Test
    public void registeringAndBindingFromMineReturnsThereLoggedIn() {
        DataStore.getUserInfo().setUserInfo(null);
        // show_back set to true marks a login that was asked for. In that case the chain must end
        // by finishing with RESULT_OK, not by opening MainActivity.
        UserLoginActivity login = open(UserLoginActivity.class, new Intent().putExtra("show_back", true));
        login.findViewById(R.id.login_wechat).performClick();
        waitFor("the bind-account screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = nextStarted(login);
        UserBindAccountActivity account = open(UserBindAccountActivity.class, bind);
        account.findViewById(R.id.register).performClick();
        Intent registering = nextStarted(account);
        UserRegisterAndBindActivity register = open(UserRegisterAndBindActivity.class, registering);
        // The jump button registers without more input and finishes with RESULT_OK.
        register.findViewById(R.id.jump).performClick();
        waitFor("the registration", register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        // Results are passed back up the chain in order: register to account, then account to
        // login. Each earlier screen finishes with RESULT_OK in turn.
        shadowOf(account).receiveResult(registering, Activity.RESULT_OK, null);
        assertTrue(account.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        shadowOf(login).receiveResult(bind, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull(nextStarted(login));
        // The account created this way has a username made of "_wx_" and the social uid.
        assertEquals("_wx_" + bind.getStringExtra("uid"), DataStore.getUserInfo().getUserInfo().username);
    }

    @Test
    public void skipOpensMainAsAGuestUnlessLoginWasAskedFor() {
        UserLoginActivity login = loggedOutLogin();
        settle();
        withText(login.getWindow().getDecorView(), "跳过").performClick();
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());

        UserLoginActivity asked = open(UserLoginActivity.class,
                new Intent().putExtra("show_back", true));
        settle();
        assertNull(withText(asked.getWindow().getDecorView(), "跳过"));
    }

    @Test
    public void theAgreementShowsItsText() {
        UserLoginActivity login = loggedOutLogin();
        login.findViewById(R.id.protocol).performClick();
        Intent intent = nextStarted(login);
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        ProtocolActivity protocol = open(ProtocolActivity.class, intent);
        // The agreement screen's content must begin with its heading.
        assertTrue(texts(protocol.findViewById(R.id.content)).startsWith("用户协议"));
    }

    @Test
    public void logOutForgetsTheUser() {
        registerUser(newPhone(), "secret12");
        // The "index" extra opens MainActivity straight on tab 3, where the logout button is.
        MainActivity main = open(MainActivity.class, new Intent().putExtra("index", 3));
        settle();
        View logout = main.findViewById(R.id.logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        settle();
        assertNull(DataStore.getUserInfo().getUserInfo());
        // Logout clears both the user held in memory and the stored Hawk entry. The buttons then
        // swap, so logout is hidden and login shows.
        assertFalse(Hawk.contains(DataStore.Keys.Userinfo.name()));
        assertEquals(View.GONE, logout.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
    }
}
