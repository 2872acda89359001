/*
 * Shows the signed-in user's profile from DataStore's cached user info and lets the user edit each
 * field. Nickname and signature open their own screens. Gender, area and birthday are picked in
 * dialogs here, and each pick sends a RequestUserModify with the user's uid, then writes the same
 * value into the cached UserInfoBean. Changing the face photo first checks storage permission,
 * then opens a single-photo picker, then an image cropper; both report back through
 * onActivityResult. The cropped file is uploaded with RequestUserModifyFace and stored locally as
 * a file URI.
 */
package fennonex.ui.impl;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelAreaPicker;
import com.theartofdev.edmodo.cropper.CropImage;

import fennonex.R;
import fennonex.databinding.ActivityMineProfileBinding;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestUserModify;
import fennonex.network.impl.RequestUserModifyFace;
import fennonex.ui.base.BaseActivity;
import fennonex.util.DataStore;
import fennonex.util.FileUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import me.iwf.photopicker.PhotoPicker;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

@RuntimePermissions
public class MineProfileActivity extends BaseActivity implements RequestStatusBase.OnResultListener {
    /**
     * Gender labels, filled from the sex array resource when views are bound. A label's index plus
     * one is the gender code that gets sent, so the order of the array fixes the codes.
     */
    @BindArray(R.array.sex) String[] sex;
    /**
     * Assigned in createView; onCreate reads it right after super.onCreate, so it must be set by
     * then.
     */
    ActivityMineProfileBinding binding;

    @Override
    protected String getUserTag() {
        return getString(R.string.mine_profile_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_profile;
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.mine_profile_title);
        // Binds the layout to the value returned by DataStore.getUserInfo(), whose setUserInfo the
        // edit handlers below call after each change.
        binding.setData(DataStore.getUserInfo());
    }

    @OnClick(R.id.signature)
    public void onClickSignature() {
        Intent intent = new Intent(this, MineProfileSignatureActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.nick)
    public void onClickNick() {
        Intent intent = new Intent(this, MineProfileNickActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.sex)
    public void onClickSex() {
        // Lists the sex labels, and the chosen index becomes the gender code: the second label
        // (which = 1) sends and stores gender 2.
        new AlertDialog.Builder(this).setItems(sex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserInfoBean bean = DataStore.getUserInfo().getUserInfo();
                RequestUserModify modify = new RequestUserModify();
                modify.setUid(bean.uid);
                modify.setGender(which + 1);
                // No result listener is added to this request, so the cached bean below is updated
                // straight away, whatever the server answers.
                modify.request();

                bean.gender = which + 1;
                DataStore.getUserInfo().setUserInfo(bean);
            }
        }).show();
    }

    @OnClick(R.id.face)
    public void onClickFace() {
        // Requests READ_EXTERNAL_STORAGE through the permission helper instead of opening the
        // picker directly.
        MineProfilePermissionHelper.requestPermission(this);
    }

    @OnClick(R.id.area)
    public void onClickArea() {
        // Inflated with no parent because it becomes the dialog's content view; the cast requires
        // the layout's root to be a WheelAreaPicker.
        final WheelAreaPicker picker = (WheelAreaPicker) LayoutInflater.from(this).inflate(R.layout.dialog_area_picker, null);
        new AlertDialog.Builder(this).setView(picker).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Province, city and area are read from the wheels at the moment OK is pressed,
                // sent in one request, then copied into the cached bean. Cancel has no listener
                // and just closes the dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    String province = picker.getProvince();
                    String city = picker.getCity();
                    String area = picker.getArea();
                    RequestUserModify modify = new RequestUserModify();
                    UserInfoBean test = DataStore.getUserInfo().getUserInfo();
                    modify.setUid(test.uid);
                    modify.setLocation(province, city, area);
                    modify.request();
                    test.province = province;
                    test.city = city;
                    test.area = area;
                    DataStore.getUserInfo().setUserInfo(test);
                }
            }
        }).setNegativeButton(android.R.string.cancel, null).show();
    }

    @OnClick(R.id.birthday)
    public void onClickBirthday() {
        // Parses the stored birthday in yyyy-MM-dd form. If it is missing or malformed, the
        // exception is caught, date stays null and the picker opens on the current date.
        String birthday = DataStore.getUserInfo().getUserInfo().birthday;
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
        DatePickerDialog dpd = new DatePickerDialog(this,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setCancelable(true);
        dpd.setCanceledOnTouchOutside(true);
        dpd.show();
    }

    /**
     * Builds the date with the zero-based month and formats it back to the stored pattern. For
     * example, year 1990, monthOfYear 4 and day 7 give 1990-05-07, which is sent to the server and
     * written to the cached bean.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar calendar = new GregorianCalendar(year, monthOfYear, dayOfMonth);
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String text = formatter.format(calendar.getTime());

            RequestUserModify modify = new RequestUserModify();
            modify.setUid(DataStore.getUserInfo().getUserInfo().uid);
            modify.setBirthday(text);
            modify.request();

            UserInfoBean bean = DataStore.getUserInfo().getUserInfo();
            bean.birthday = text;
            DataStore.getUserInfo().setUserInfo(bean);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picker result: cropping starts only when exactly one path comes back, with a fixed
        // aspect ratio. The cropper's own result re-enters this method under its request code.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos.size() == 1) {
                    String path = photos.get(0);
                    CropImage.activity(Uri.fromFile(new File(path))).setFixAspectRatio(true).start(this);
                }
            }
        }
        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // Resolves the cropped image's URI to a file path, because the upload takes a
                // File.
                String realPath = FileUtil.getRealFilePath(this, result.getUri());

                RequestUserModifyFace face = new RequestUserModifyFace();
                // The upload is keyed by the bean's id field, while the other edits use uid, and
                // this activity is registered for its result.
                face.setParam(DataStore.getUserInfo().getUserInfo().id, new File(realPath));
                face.addOnResultListener(this);
                face.request();

                UserInfoBean bean = DataStore.getUserInfo().getUserInfo();
                bean.head_portrait_image = "file://" + realPath;
                DataStore.getUserInfo().setUserInfo(bean);
            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // Shows the cropper's error text; any other result code from the cropper falls
                // through with no action.
                Toast.makeText(this, String.valueOf(error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @NeedsPermission(READ_EXTERNAL_STORAGE)
    void showPhotoPicker() {
        // Allows a single selection with a camera option, GIFs hidden and preview on. The result
        // arrives in onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(true).start(this, PhotoPicker.REQUEST_CODE);
    }

    @OnShowRationale(READ_EXTERNAL_STORAGE)
    void showRationaleForStorage(final PermissionRequest request) {
        // Continues the permission request at once, without showing the user any explanation.
        request.proceed();
    }

    @OnPermissionDenied(READ_EXTERNAL_STORAGE)
    void onStoragePermissionDenied() {
    }

    @OnNeverAskAgain(READ_EXTERNAL_STORAGE)
    void onStoragePermissionNeverAskAgain() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant result to the permission helper, which calls showPhotoPicker once
        // storage access is granted.
        MineProfilePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResult(RequestStatusBase struct, RequestStatusBase.StructResult status, String message) {
        if (struct instanceof RequestUserModifyFace && status == RequestStatusBase.StructResult.Success) {
        }
    }
}
