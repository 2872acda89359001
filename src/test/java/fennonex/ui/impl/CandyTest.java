/*
 * Drives the candy screens end to end with users registered on the server. It covers the daily
 * sign-in dialog, the balance and record tabs, the wallet checks before a withdrawal, the local
 * amount and password checks, the registration bonus, and one real withdrawal followed into the
 * wallet's transaction details. The helpers open the candy screen from the Mine tab only after the
 * sign-in reward dialog and the wallet state are in Hawk. Wallets are created with the password
 * "abc12345", which the withdrawal tests type back in.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Locale;

import fennonex.AppTest;
import fennonex.R;
import fennonex.network.impl.RequestAddWallet;
import fennonex.network.impl.RequestUserLogin;
import fennonex.network.impl.RequestUserSendCode;
import fennonex.ui.widget.SigninDialog;
import fennonex.util.DataStore;

public class CandyTest extends AppTest {

    private static void clickDialogOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be a platform or a support AlertDialog, and each has its own
        // getButton.
        click(dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A new user, signed in today (10 candy), on the candy screen opened from the Mine tab. */
    private ActivityController<CandyActivity> openCandy() {
        registerUser(newPhone(), "secret12");
        return candyFromMine();
    }

    private ActivityController<CandyActivity> candyFromMine() {
        MainActivity main = MineTest.openMine();
        // The sign-in dialog and the wallet state are awaited before going on, so the candy screen
        // reads a settled balance and wallet state.
        waitFor("the sign-in reward", () -> ShadowDialog.getLatestDialog() instanceof SigninDialog);
        waitFor("the wallet state", () -> Hawk.contains(DataStore.Keys.WalletIsAvailable.name()));
        click(MineTest.mine(main).getView().findViewById(R.id.rl_candy));
        return Robolectric.buildActivity(CandyActivity.class, nextStarted(main)).setup();
    }

    private static String createWallet() {
        RequestAddWallet add = new RequestAddWallet();
        add.setParam("abc12345", "abc12345");
        add.request(true);
        // Returns the new wallet's address, or null when the request reports an error.
        return add.isError() ? null : add.getReturnData().datas.address;
    }

    @Test
    public void dailySignInShowsTheRewardOnce() {
        registerUser(newPhone(), "secret12");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the sign-in dialog", () -> ShadowDialog.getLatestDialog() instanceof SigninDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText().contains("签到成功，获得 10 糖果"));
        // signinToday is "" right after the first sign-in of the day.
        assertEquals("", DataStore.getUserInfo().getUserInfo().signinToday);

        // The first launch's dialog is forgotten, so the later check sees only dialogs from the
        // second launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second launch on the same day sets signinToday to "0" and must show no reward
        // dialog.
        waitFor("today's second sign-in", () -> "0".equals(DataStore.getUserInfo().getUserInfo().signinToday));
        settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof SigninDialog);
    }

    @Test
    public void candyBalanceAndRecords() {
        CandyActivity candy = openCandy().get();
        // The balance is shown with three decimals, so 10 candy reads "10.000".
        waitFor("the balance", () -> "10.000".equals(candy.tv_candyAmt.getText().toString()));
        waitFor("the income records", () -> texts(candy.fragments.get(0).getView()).contains("签到奖励"));

        click(candy.tab_expenditure);
        assertEquals(1, candy.viewPager.getCurrentItem());
        waitFor("the empty expenditure list", () -> texts(candy.fragments.get(1).getView()).contains("暂无糖果记录"));
        assertEquals(Boolean.FALSE, Hawk.get(DataStore.Keys.WalletIsActivated.name()));
    }

    @Test
    public void withdrawNeedsAnActivatedWalletAndEnoughCandy() {
        ActivityController<CandyActivity> controller = openCandy();
        CandyActivity candy = controller.get();
        assertEquals(View.VISIBLE, candy.candy_reflect.getVisibility());
        waitFor("the wallet state", () -> Hawk.contains(DataStore.Keys.WalletIsActivated.name()));

        // With no wallet, the withdraw button shows the "no wallet" dialog, and OK opens the
        // wallet password screen.
        click(candy.candy_reflect);
        assertTrue(dialogText().contains("您还未注册以太坊钱包"));
        clickDialogOk();
        assertEquals(WalletPasswordSettingActivity.class.getName(), nextStarted(candy).getComponent().getClassName());

        createWallet();
        // Pausing and resuming makes the screen read the new wallet state. A user holding 10 candy
        // is then stopped by the balance check, and nothing is started.
        controller.pause().resume();
        waitFor("the wallet to count as activated", () -> Hawk.get(DataStore.Keys.WalletIsActivated.name(), false));
        click(candy.candy_reflect);
        waitFor("the balance check", () -> dialogText().contains("糖果余额不足"));
        assertEquals(null, nextStarted(candy));
    }

    @Test
    public void withdrawAmountAndPasswordChecks() {
        registerUser(newPhone(), "secret12");
        createWallet();
        // The extract screen is told 1000 candy is available, although the user holds only 10, so
        // local checks pass but the server refuses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CandyExtractActivity.class).putExtra("AvailableCandyAmt", 1000.0);
        CandyExtractActivity extract = Robolectric.buildActivity(CandyExtractActivity.class, intent).setup().get();
        waitFor("the wallet addresses", () -> extract.tv_mypay_address.getText().length() > 0);
        assertTrue(extract.tv_my_address.getText().toString().startsWith("0x"));

        // Each pair is an amount and its expected toast: 900 is below the 1000 minimum, 1005 is
        // not a multiple of 10, and 1010 is more than the 1000 passed in.
        String[][] amounts = {{"900", "糖果数量最少1000"}, {"1005", "糖果数量必须为10的倍数"}, {"1010", "糖果余额不足"}};
        for (String[] amount : amounts) {
            extract.tv_candyAmt.setText(amount[0]);
            assertTrue(extract.tv_next.isEnabled());
            click(extract.tv_next);
            assertEquals(amount[1], ShadowToast.getTextOfLatestToast());
        }

        extract.tv_candyAmt.setText("1000");
        click(extract.tv_next);
        findInput(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("abc1234");
        clickDialogOk();
        // "abc1234" has 7 characters and is rejected before any request.
        assertEquals("密码必须大于8位", ShadowToast.getTextOfLatestToast());

        click(extract.tv_next);
        findInput(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("abc99999");
        clickDialogOk();
        waitFor("the password check", () -> dialogText().contains("钱包密码错误"));

        click(extract.tv_next);
        findInput(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("abc12345");
        clickDialogOk();
        // The right password reaches the server, which refuses for lack of balance. The loading
        // view must hide, and the screen must stay open.
        waitFor("the server's refusal", () -> "糖果余额不足".equals(ShadowToast.getTextOfLatestToast()) && !extract.binding.loading.isShown());
        assertFalse(extract.isFinishing());
    }

    @Test
    public void registeringEarnsTheBonusCandy() throws Exception {
        // The static requestTime on RequestUserSendCode is set to 0 by reflection before this
        // screen requests a code.
        Field last = RequestUserSendCode.class.getDeclaredField("requestTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        String phone = newPhone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserVerifyCodeActivity.class)
                .putExtra("phone", phone).putExtra("country", "86").putExtra("password", "secret12").putExtra("action", 1);
        UserVerifyCodeActivity verify = Robolectric.buildActivity(UserVerifyCodeActivity.class, intent).setup().get();
        waitFor("the SMS code", () -> server.lastCode(phone) != null);
        ((EditText) verify.findViewById(R.id.code)).setText(server.lastCode(phone));
        click(verify.findViewById(R.id.ok));
        waitFor("the registration to finish", verify::isFinishing);
        // A new registration must end with 110 candy in the stored user info.
        assertEquals("110.000", DataStore.getUserInfo().getUserInfo().cand_amt);
    }

    /** The only test that withdraws: the catalogue's account, which holds 1500 candy. */
    @Test
    public void withdrawCandyToTheWalletAndFollowIt() {
        RequestUserLogin login = new RequestUserLogin();
        login.setParam("86", "13800000001", "candy123");
        login.request(true);
        String address = createWallet();
        ActivityController<CandyActivity> controller = candyFromMine();
        CandyActivity candy = controller.get();
        waitFor("the wallet to count as activated", () -> Hawk.get(DataStore.Keys.WalletIsActivated.name(), false));
        click(candy.candy_reflect);
        waitFor("the extraction screen", () -> shadowOf(candy).peekNextStartedActivity() != null);
        Intent toExtract = nextStarted(candy);
        // The balance handed to the extract screen is the start value for checking the drop.
        double before = toExtract.getDoubleExtra("AvailableCandyAmt", 0);
        CandyExtractActivity extract = Robolectric.buildActivity(CandyExtractActivity.class, toExtract).setup().get();
        waitFor("the wallet addresses", () -> extract.tv_mypay_address.getText().toString().equals(address));
        extract.tv_candyAmt.setText("1000");
        click(extract.tv_next);
        findInput(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("abc12345");
        clickDialogOk();
        waitFor("the success dialog", () -> dialogText().contains("提取申请已提交"));
        clickDialogOk();
        assertTrue(extract.isFinishing());

        controller.pause().resume();
        // Locale.ROOT keeps "." as the decimal separator. From 1500 this gives "500.000".
        String after = String.format(Locale.ROOT, "%.3f", before - 1000);
        waitFor("the lower balance", () -> after.equals(candy.tv_candyAmt.getText().toString()));
        click(candy.tab_extracting);
        // The extracting tab's fragment is created lazily, so it is checked for null before its
        // text is read.
        waitFor("the extracting record", () -> candy.fragments.get(2) != null && texts(candy.fragments.get(2).getView()).contains("提取中"));
        click(row(candy.fragments.get(2).getView(), "-1000"));
        assertTrue(dialogText().contains("提取申请已提交"));

        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        click(wallet.findViewById(R.id.wallet_detail));
        WalletDetailActivity detail = Robolectric.buildActivity(WalletDetailActivity.class, nextStarted(wallet)).setup().get();
        waitFor("the transaction", () -> withText(detail.fragments.get(0).getView(), "转入") != null);
        click(row(detail.fragments.get(0).getView(), "转入"));
        WalletTransactionDetailsActivity tx = Robolectric.buildActivity(WalletTransactionDetailsActivity.class, nextStarted(detail)).setup().get();
        waitFor("the transaction's details", () -> tx.binding.tvStatus.isShown());
        String shown = texts(tx.binding.getRoot());
        // The details must show the amount, the wallet address created above, and the success
        // status together; the full text is the failure message.
        assertTrue(shown, shown.contains("1000MCC") && shown.contains(address) && shown.contains("收款成功"));
    }
}
