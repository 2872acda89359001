/*
 * Checks the Mine tab of MainActivity and the screens it opens: account and wallet display, the
 * logged-out state, clearing the cache, feedback, about, rating, and binding or unbinding a
 * third-party account. openMine opens MainActivity on tab 3 and empties its queue of started
 * activities first, so later nextStarted calls only see intents the test caused. Tab state is read
 * through the fragment's data-binding fields, and server results are awaited with waitFor.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import fennonex.AppTest;
import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

public class MineTest extends AppTest {

    static MainActivity openMine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        // Each call takes one queued intent off the queue, and the loop ends once nextStarted
        // gives null.
        while (nextStarted(main) != null) {
            // the start-up permission request is not one of these jobs' screens
        }
        return main;
    }

    static TabMine mine(MainActivity main) {
        // The Mine tab is the fragment tagged "3", the same index passed in the intent.
        return (TabMine) main.getSupportFragmentManager().findFragmentByTag("3");
    }

    @Test
    public void mineTabShowsTheLoggedInAccount() {
        UserInfoBean user = registerUser(newPhone(), "secret12");
        TabMine tab = mine(openMine());
        View view = tab.getView();
        waitFor("the nickname", () -> texts(view).contains(user.nickname));
        waitFor("the wallet row", () -> view.findViewById(R.id.rl_wallet).getVisibility() == View.VISIBLE);
        // Waits for a balance with exactly three decimals: "12.500" matches, "12.5" does not.
        waitFor("the candy balance from the server", () -> tab.binding.tvCandyAmt.getText().toString().matches("\\d+\\.\\d{3}"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_wallet).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.account).getVisibility());
        assertEquals(View.GONE, tab.binding.stateUnlogin.getVisibility());

        view.findViewById(R.id.logout).performClick();
        settle();
        // After logout the nickname is gone and the logged-out state shows.
        assertFalse(texts(view).contains(user.nickname));
        assertEquals(View.VISIBLE, tab.binding.stateUnlogin.getVisibility());
    }

    @Test
    public void loggedOutMineTabOffersLogin() {
        MainActivity main = openMine();
        TabMine tab = mine(main);
        // The wallet flag starts as null. The wait lets it be set before any visibility is
        // checked.
        waitFor("the wallet state", () -> tab.binding.getWalletIsAvailable() != null);
        assertEquals(View.GONE, tab.binding.rlWallet.getVisibility());
        assertEquals(View.GONE, tab.binding.account.getVisibility());
        assertEquals(View.GONE, tab.binding.logout.getVisibility());

        tab.getView().findViewById(R.id.login).performClick();
        assertEquals(UserLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        // A 4096-byte file is written into the first cache folder so the tab has a non-zero size
        // to show.
        File dir = AppComponent.Instance.get().storageHelper().getCacheDir().get(0);
        dir.mkdirs();
        File cached = new File(dir, "track.mp3");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        TabMine tab = mine(openMine());
        // The pattern "|0B" matches an empty text or "0B", so the wait lasts until a real size
        // shows.
        waitFor("the cache size", () -> !tab.binding.cache.getText().toString().matches("|0B"));

        tab.getView().findViewById(R.id.clear).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clearing needs the confirm dialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the cleared toast", () -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0B", tab.binding.cache.getText().toString());
        assertFalse(cached.exists());
        // The file is deleted but the folder stays.
        assertTrue(dir.exists());
    }

    @Test
    public void feedbackIsSentOnceBothFieldsAreFilled() {
        MainActivity main = openMine();
        mine(main).getView().findViewById(R.id.suggest).performClick();
        MineSuggestActivity suggest = Robolectric.buildActivity(MineSuggestActivity.class, nextStarted(main)).setup().get();
        View ok = suggest.findViewById(R.id.ok);
        ((EditText) suggest.findViewById(R.id.contact)).setText("feedback@example.org");
        // The submit button stays disabled with only the contact filled, and turns on once the
        // content is filled too.
        assertFalse(ok.isEnabled());
        ((EditText) suggest.findViewById(R.id.content)).setText("曲谱翻页很流畅");
        assertTrue(ok.isEnabled());

        ok.performClick();
        waitFor("the screen to close", suggest::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() {
        MainActivity main = openMine();
        mine(main).getView().findViewById(R.id.about).performClick();
        MineAboutActivity about = Robolectric.buildActivity(MineAboutActivity.class, nextStarted(main)).setup().get();
        assertTrue(texts(about.findViewById(R.id.version)).contains("版本：1.5.4"));

        about.findViewById(R.id.protocol).performClick();
        assertEquals(ProtocolActivity.class.getName(), nextStarted(about).getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStorePage() {
        MainActivity main = openMine();
        mine(main).getView().findViewById(R.id.good).performClick();
        Intent store = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rating opens a view intent on a market details address for the app.
        assertEquals("market://details?id=com.galsania.fennonex", store.getDataString());
    }

    @Test
    public void bindAndUnbindQq() {
        registerUser(newPhone(), "secret12");
        MainActivity main = openMine();
        mine(main).getView().findViewById(R.id.account).performClick();
        MineAccountActivity account = Robolectric.buildActivity(MineAccountActivity.class, nextStarted(main)).setup().get();

        account.findViewById(R.id.bind_qq).performClick();
        waitFor("the bind to finish", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first click binds and stores the third-party uid on the user, and the account screen
        // then shows the linked name.
        assertEquals("standin_qq", DataStore.getUserInfo().getUserInfo().third_party_qquid);
        settle();
        assertTrue(texts(account.getWindow().getDecorView()).contains("QQ user"));

        // Recorded toasts are cleared, so the second wait cannot pass on the toast left by the
        // first bind.
        ShadowToast.reset();
        account.findViewById(R.id.bind_qq).performClick();
        waitFor("the unbind to finish", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // The second click on the same button unbinds, so the linked name disappears.
        assertFalse(texts(account.getWindow().getDecorView()).contains("QQ user"));
    }
}
