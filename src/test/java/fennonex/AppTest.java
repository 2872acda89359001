package fennonex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.Callable;

import apiserver.ApiServer;
import fennonex.network.base.RequestBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestUserRegister;
import fennonex.network.impl.RequestUserSendCode;
import fennonex.util.DataStore;

/**
 * Base of the app's tests: the stand-in API server runs in this JVM and every request of the app
 * is pointed at it before the Application starts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected static final ApiServer server = ApiServer.start(0);

    static {
        System.setProperty(RequestBase.HOST_PROPERTY, server.baseUrl());
    }

    private static int phones;

    /** Robolectric's disk reports no free space until told; a download of known size checks it. */
    @Before
    public void giveTheDiskFreeSpace() {
        ShadowStatFs.registerStats("/", 1 << 16, 1 << 16, 1 << 16);
    }

    /** Runs what a test left posted, such as ButterKnife re-enabling clicks after one. */
    @After
    public void runPostedWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's queue until the condition holds; requests answer from pool threads. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending requests and posted work finish. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone number no other test has used in this JVM. */
    protected static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000);
    }

    /** Registers a user through the app's own requests, which also stores it as the logged-in user. */
    protected static UserInfoBean registerUser(String phone, String password) {
        RequestUserSendCode send = new RequestUserSendCode();
        send.setParam("86", phone, RequestUserSendCode.SendType.Register);
        send.request(true);
        RequestUserRegister register = new RequestUserRegister();
        register.setParam("86", phone, server.lastCode(phone), password);
        register.request(true);
        assertTrue("register " + phone, register.isReturned() && !register.isError());
        return DataStore.getUserInfo().getUserInfo();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every text the view tree shows, one line each (for asserting what a screen displays). */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks the view and runs what the click posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the latest dialog shows. */
    protected static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The visible text view that shows exactly this text, or null. */
    protected static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the RecyclerView's child) that shows this exact text. */
    protected static View row(View root, String text) {
        View found = withText(root, text);
        assertNotNull("no row shows " + text, found);
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** The first text field in the view tree, or null. */
    protected static EditText findInput(View view) {
        return find(view, EditText.class);
    }

    /** The first view of this type in the view tree, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the item with this text in the latest list dialog. */
    protected static void pickInLatestList(String item) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int position = 0;
        while (!item.equals(list.getAdapter().getItem(position))) {
            position++;
        }
        list.performItemClick(null, position, position);
    }
}
