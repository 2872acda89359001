/*
 * Tests the wallet screens reached from the Mine tab: creating a wallet and confirming its 12-word
 * mnemonic, the password rules, and viewing, copying and exporting an existing wallet. openWallet
 * first creates the wallet through the server request and keeps the returned address, keys and
 * mnemonic in wallet. It opens the wallet screen only once the Mine tab shows the wallet as
 * activated. Each export asks for the wallet password in a platform dialog and then starts a
 * screen with the secret in its content extra. Results between built screens are passed back by
 * hand.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fennonex.AppTest;
import fennonex.R;
import fennonex.network.impl.RequestAddWallet;
import fennonex.network.impl.RequestWalletIsActivated;

public class WalletTest extends AppTest {

    /**
     * The server's copy of the wallet made by openWallet, used to check what the screens show and
     * export.
     */
    private RequestAddWallet.Bean.DatasBean wallet;
    private MainActivity main;

    /**
     * Advances the main looper by 50 ms so pending UI work, such as laying out a list, runs.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void enterWalletPassword(String password) {
        // Export dialogs are platform android.app.AlertDialog, not the support library class used
        // elsewhere.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        findInput(dialog.getWindow().getDecorView()).setText(password);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static String clipboard() {
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Text of the first item in the current primary clip.
        return clip.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A user whose wallet exists, on the wallet screen opened from the Mine tab. */
    private WalletActivity openWallet() {
        registerUser(newPhone(), "secret12");
        RequestAddWallet add = new RequestAddWallet();
        add.setParam("abc12345", "abc12345");
        add.request(true);
        wallet = add.getReturnData().datas;
        main = MineTest.openMine();
        TabMine tab = MineTest.mine(main);
        // Activated means the row shows and the not-activated label is gone. While that label
        // shows, the tap opens the password-setting screen instead, as the creation test shows.
        waitFor("the wallet to count as activated", () -> tab.binding.rlWallet.getVisibility() == View.VISIBLE
                && tab.binding.tvWallet.getVisibility() == View.GONE);
        click(tab.binding.rlWallet);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, nextStarted(main)).setup().get();
        waitFor("the wallet info", () -> wallet.address.equals(activity.tv_address.getText().toString()));
        return activity;
    }

    /**
     * Lets the list lay out first, then taps the item whose content text equals the word, failing
     * if no bound item matches.
     */
    private static void tapWord(RecyclerView list, String word) {
        frame();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.content);
            if (word.equals(item.getText().toString())) {
                click(item);
                return;
            }
        }
        fail("no word " + word);
    }

    @Test
    public void createTheWalletAndConfirmTheMnemonic() {
        registerUser(newPhone(), "secret12");
        main = MineTest.openMine();
        TabMine tab = MineTest.mine(main);
        waitFor("the wallet row", () -> tab.binding.rlWallet.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab.binding.tvWallet.getVisibility());
        click(tab.binding.rlWallet);
        WalletPasswordSettingActivity setting = Robolectric.buildActivity(WalletPasswordSettingActivity.class, nextStarted(main)).setup().get();

        // Matching valid passwords lead, after a server round trip, to the mnemonic screen with 12
        // words in the content extra.
        setting.binding.password.setText("abc12345");
        setting.binding.confirmPassword.setText("abc12345");
        click(setting.binding.ok);
        waitFor("the mnemonic screen", () -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent toMnemonic = nextStarted(setting);
        String[] words = toMnemonic.getStringArrayExtra("content");
        assertEquals(12, words.length);

        ExportMnemonicActivity mnemonic = Robolectric.buildActivity(ExportMnemonicActivity.class, toMnemonic).setup().get();
        // The mnemonic is shown as the words joined by two spaces.
        assertEquals(String.join("  ", words), mnemonic.tv_content.getText().toString());
        click(mnemonic.findViewById(R.id.copied));
        Intent toConfirm = nextStarted(mnemonic);
        ExportMnemonicConfirmActivity confirm = Robolectric.buildActivity(ExportMnemonicConfirmActivity.class, toConfirm).setup().get();

        // Tapping words[1] first is out of order, so the error shows. Tapping it in the result
        // list takes it back and hides the error.
        tapWord(confirm.rv_content, words[1]);
        assertEquals(View.VISIBLE, confirm.tv_error.getVisibility());
        tapWord(confirm.rv_result, words[1]);
        assertEquals(View.GONE, confirm.tv_error.getVisibility());
        // Then all twelve words in order: confirm stays disabled after eleven and is enabled by
        // the twelfth.
        for (int i = 0; i < 11; i++) {
            tapWord(confirm.rv_content, words[i]);
        }
        assertFalse(confirm.copied_confirm.isEnabled());
        tapWord(confirm.rv_content, words[11]);
        assertTrue(confirm.copied_confirm.isEnabled());

        click(confirm.copied_confirm);
        assertTrue(dialogText().contains("顺序正确"));
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(confirm.isFinishing());
        // Each result is passed back by hand, confirm to mnemonic to password setting. Each screen
        // finishes in turn, and the setting screen ends with RESULT_OK.
        shadowOf(mnemonic).receiveResult(toConfirm, shadowOf(confirm).getResultCode(), null);
        assertTrue(mnemonic.isFinishing());
        shadowOf(setting).receiveResult(toMnemonic, shadowOf(mnemonic).getResultCode(), null);
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());

        // Status 1 from the server means the wallet is now active.
        RequestWalletIsActivated activated = new RequestWalletIsActivated();
        activated.request(true);
        assertEquals(1, activated.getReturnData().datas.status);
    }

    @Test
    public void walletPasswordRules() {
        WalletPasswordSettingActivity setting = Robolectric.buildActivity(WalletPasswordSettingActivity.class).setup().get();
        // Each row is password, confirmation and the toast expected. None of them may start the
        // next screen, which the check after settle confirms.
        String[][] cases = {
                {"12345678", "12345678", "密码至少8位"},
                {"abc12345", "abcdefgh", "请再次输入密码"},
                {"abc12345", "abc12346", "两次输入的密码不一致"},
        };
        for (String[] c : cases) {
            setting.binding.password.setText(c[0]);
            setting.binding.confirmPassword.setText(c[1]);
            click(setting.binding.ok);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        settle();
        assertEquals(null, nextStarted(setting));
    }

    @Test
    public void viewTheWalletAndCopyItsAddress() {
        WalletActivity activity = openWallet();
        click(activity.findViewById(R.id.iv_address_copy));
        assertEquals(wallet.address, clipboard());
        assertTrue(dialogText().contains("复制成功:\n" + wallet.address));
    }

    @Test
    public void exportThePrivateKeyAndKeystore() {
        WalletActivity activity = openWallet();
        click(activity.findViewById(R.id.export_key));
        // Seven characters are refused before the password is checked, and a wrong eight-character
        // password is refused as wrong. Neither starts a screen.
        enterWalletPassword("abc1234");
        assertTrue(dialogText().contains("密码必须大于8位"));
        click(activity.findViewById(R.id.export_key));
        enterWalletPassword("abc99999");
        assertTrue(dialogText().contains("钱包密码错误"));
        assertEquals(null, nextStarted(activity));

        click(activity.findViewById(R.id.export_key));
        enterWalletPassword("abc12345");
        // The right password opens the private key screen with the key in the content extra, and
        // the copy button puts it on the clipboard. The keystore export works the same way.
        Intent toKey = nextStarted(activity);
        assertEquals(wallet.privateKey, toKey.getStringExtra("content"));
        ExportKeyActivity key = Robolectric.buildActivity(ExportKeyActivity.class, toKey).setup().get();
        assertEquals(wallet.privateKey, key.tv_content.getText().toString());
        click(key.findViewById(R.id.copy_key));
        assertEquals(wallet.privateKey, clipboard());
        assertTrue(dialogText().contains("复制成功"));

        click(activity.findViewById(R.id.export_keystore));
        enterWalletPassword("abc12345");
        assertEquals(wallet.keystore, nextStarted(activity).getStringExtra("content"));
    }

    @Test
    public void exportingWhenTheWalletDidNotLoadFindsThePasswordWrong() {
        registerUser(newPhone(), "secret12");
        // Opened without a wallet, the load ends with the not-activated toast. Export then rejects
        // even the password that works elsewhere as wrong.
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor("the failed load", () -> "钱包未激活".equals(ShadowToast.getTextOfLatestToast()));
        click(activity.findViewById(R.id.export_key));
        enterWalletPassword("abc12345");
        assertTrue(dialogText().contains("钱包密码错误"));
    }

    @Test
    public void exportTheMnemonicAgain() {
        WalletActivity activity = openWallet();
        click(activity.findViewById(R.id.export_mnemonic));
        enterWalletPassword("abc12345");
        Intent toMnemonic = nextStarted(activity);
        // Exporting again reuses the mnemonic screen from creation, with the server's words in the
        // same extra.
        assertEquals(ExportMnemonicActivity.class.getName(), toMnemonic.getComponent().getClassName());
        assertArrayEquals(wallet.mnemonic, toMnemonic.getStringArrayExtra("content"));
    }

    @Test
    public void transactionsStartEmpty() {
        WalletActivity activity = openWallet();
        click(activity.findViewById(R.id.wallet_detail));
        WalletDetailActivity detail = Robolectric.buildActivity(WalletDetailActivity.class, nextStarted(activity)).setup().get();
        // A new wallet has no transactions, so the detail list shows its empty text.
        waitFor("the empty list", () -> texts(detail.getWindow().getDecorView()).contains("暂无交易记录"));
    }

    @Test
    public void transfersAreNotOpenYet() {
        WalletActivity activity = openWallet();
        // Both transfer buttons only show a dialog saying the feature opens soon.
        click(activity.findViewById(R.id.tv_into));
        assertTrue(dialogText().contains("该功能即将开放"));
        click(activity.findViewById(R.id.tv_turn_out));
        assertTrue(dialogText().contains("该功能即将开放"));
    }
}
