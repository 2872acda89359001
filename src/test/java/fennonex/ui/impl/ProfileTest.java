/*
 * Drives the profile editing screens end to end. Each test registers a fresh user, opens the Mine
 * tab, taps into the profile screen and edits one field through its sub-screen or dialog. It then
 * checks up to three places: the locally stored user in DataStore, the text on screen, and the
 * user as the server returns it through serverUser. The local store and the screen are asserted as
 * soon as settle returns. The server copy is mostly polled with waitFor rather than read once.
 */
package fennonex.ui.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aigestudio.wheelpicker.widgets.WheelAreaPicker;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import fennonex.AppTest;
import fennonex.R;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestUserInfo;
import fennonex.util.DataStore;
import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

public class ProfileTest extends AppTest {

    /**
     * Home activity opened by openProfile, kept so a test can read the Mine tab again after a
     * sub-screen has saved.
     */
    private MainActivity main;

    /**
     * The user must be registered before the Mine tab opens, so that tapping state_login leads on.
     * The profile screen is then built from the intent that tap started, not from a fresh intent.
     */
    private MineProfileActivity openProfile() {
        registerUser(newPhone(), "secret12");
        main = MineTest.openMine();
        MineTest.mine(main).getView().findViewById(R.id.state_login).performClick();
        return Robolectric.buildActivity(MineProfileActivity.class, nextStarted(main)).setup().get();
    }

    /**
     * Builds the screen that the given activity last started, so it receives the same extras the
     * app put on that intent.
     */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        return Robolectric.buildActivity(type, nextStarted(from)).setup().get();
    }

    /**
     * Saving is a menu action, so a bare menu is built, the activity fills it and its first item
     * is selected. The title check fails early if the save item is no longer first.
     */
    private static void clickSave(Activity activity) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals("保存", menu.getItem(0).getTitle().toString());
        activity.onOptionsItemSelected(menu.getItem(0));
    }

    /** The user as the server now holds it, fetched with the app's own request. */
    private static UserInfoBean serverUser() {
        RequestUserInfo request = new RequestUserInfo();
        // The id comes from the locally stored user, so this only works after a user has been
        // registered and stored.
        request.setId(DataStore.getUserInfo().getUserInfo().id);
        request.request(true);
        return ((RequestUserInfo.Bean) request.getReturnData()).data;
    }

    @Test
    public void changedNicknameShowsOnTheMineTab() {
        MineProfileActivity profile = openProfile();
        profile.findViewById(R.id.nick).performClick();
        MineProfileNickActivity nick = open(MineProfileNickActivity.class, profile);

        // An empty nickname must be refused with a toast while the screen stays open. The same
        // activity is then reused for a valid name.
        nick.binding.content.setText("");
        clickSave(nick);
        waitFor("the refusal", () -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nick.isFinishing());

        nick.binding.content.setText("小提琴手");
        clickSave(nick);
        waitFor("the screen to close", nick::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After settle, the new name must show on both the Mine tab and the still-open profile
        // screen, and the server must already hold it.
        settle();
        assertTrue(texts(MineTest.mine(main).getView()).contains("小提琴手"));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("小提琴手"));
        assertEquals("小提琴手", serverUser().nickname);
    }

    @Test
    public void signatureCountsDownAndIsSaved() {
        MineProfileActivity profile = openProfile();
        profile.findViewById(R.id.signature).performClick();
        MineProfileSignatureActivity signature = open(MineProfileSignatureActivity.class, profile);

        // The indicator counts down the characters left out of 30: this seven-character text
        // leaves 30 - 7 = 23.
        signature.binding.content.setText("每天练琴一小时");
        assertEquals("23/30", signature.binding.indicator.getText().toString());
        clickSave(signature);
        waitFor("the screen to close", signature::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("每天练琴一小时", DataStore.getUserInfo().getUserInfo().personal_profile);
        assertEquals("每天练琴一小时", serverUser().personal_profile);
    }

    @Test
    public void pickedGenderIsStoredAndSent() {
        MineProfileActivity profile = openProfile();
        profile.findViewById(R.id.sex).performClick();
        // The gender dialog is a list. Tapping position 1 stores gender code 2 and shows 女 on the
        // profile screen.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        settle();
        assertEquals(2, DataStore.getUserInfo().getUserInfo().gender);
        assertTrue(texts(profile.getWindow().getDecorView()).contains("女"));
        // Only the server copy is polled; the local value and the screen are asserted straight
        // after settle.
        waitFor("the server to store it", () -> serverUser().gender == 2);
    }

    @Test
    public void pickedRegionIsStoredAndSent() {
        MineProfileActivity profile = openProfile();
        profile.findViewById(R.id.area).performClick();
        // Whatever the wheels show by default is accepted. The picker's province, city and area
        // are read before confirming and compared as one joined string.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        WheelAreaPicker picker = findPicker(dialog.getWindow().getDecorView());
        String place = picker.getProvince() + picker.getCity() + picker.getArea();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        UserInfoBean user = DataStore.getUserInfo().getUserInfo();
        assertEquals(place, user.province + user.city + user.area);
        assertTrue(texts(profile.getWindow().getDecorView()).contains(place));
        waitFor("the server to store it", () -> {
            UserInfoBean stored = serverUser();
            return place.equals(stored.province + stored.city + stored.area);
        });
    }

    /**
     * Depth-first search of the view tree for the first WheelAreaPicker, returning null when the
     * tree holds none.
     */
    private static WheelAreaPicker findPicker(View view) {
        if (view instanceof WheelAreaPicker) {
            return (WheelAreaPicker) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WheelAreaPicker found = findPicker(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickedBirthdayIsStoredAndSent() {
        MineProfileActivity profile = openProfile();
        profile.findViewById(R.id.birthday).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is January. The stored and shown date is
        // 1990-01-05, with month and day zero-padded.
        dialog.updateDate(1990, 0, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("1990-01-05", DataStore.getUserInfo().getUserInfo().birthday);
        assertTrue(texts(profile.getWindow().getDecorView()).contains("1990-01-05"));
        waitFor("the server to store it", () -> "1990-01-05".equals(serverUser().birthday));
    }

    @Test
    public void croppedPhotoBecomesTheAvatar() throws Exception {
        MineProfileActivity profile = openProfile();
        // Read permission is granted first; the avatar tap is then expected to start the photo
        // picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.face).performClick();
        Intent picker = nextStarted(profile);
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());

        // A real 40x30 PNG is written to the cache so the crop screen has an image it can decode.
        // Its path is returned as the picker's only selection.
        File photo = new File(profile.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, chosen));

        // Receiving the picked photo makes the profile screen start the crop screen. Built from
        // that intent, the crop activity finishes with RESULT_OK, and its result is handed back to
        // the profile screen by hand.
        Intent cropIntent = nextStarted(profile);
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(profile).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        String local = DataStore.getUserInfo().getUserInfo().head_portrait_image;
        assertTrue(local, local.startsWith("file://") && local.endsWith(".jpg"));
        waitFor("the upload", () -> serverUser().head_portrait_image.contains("/files/avatar_"));
    }
}
