/*
 * Binds a DataStore.UserInfo holder to the profile screen, filling the avatar, nickname, gender,
 * birthday, combined area and signature from its UserInfoBean. setData registers the holder in
 * observable slot 0. Changes the holder reports set bit 0x1 or 0x2, and invalidateAll sets bit
 * 0x4. executeBindings takes and clears the bits under the lock and derives extra local bits that
 * choose the gender string, then writes all six display views when any low bit is set. The static
 * inflate and bind factories check the layout tag before building an instance.
 */
package herbert.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;

import herbert.R;
import herbert.binding.adapter.AppBindingAdapter;
import herbert.network.bean.UserInfoBean;
import herbert.util.DataStore;

public class ActivityMineProfileBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the six row containers found by id to slots 7 to 12. Slots 0 to 6 come from tags, so
     * only those views get setTag(null).
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.face, 7);
        sViewsWithIds.put(R.id.nick, 8);
        sViewsWithIds.put(R.id.sex, 9);
        sViewsWithIds.put(R.id.birthday, 10);
        sViewsWithIds.put(R.id.area, 11);
        sViewsWithIds.put(R.id.signature, 12);
    }

    /**
     * These row containers are exposed but never written by executeBindings.
     */
    public final RelativeLayout area;
    public final RelativeLayout birthday;
    public final RelativeLayout face;
    public final RelativeLayout nick;
    public final RelativeLayout sex;
    public final LinearLayout signature;
    private final ScrollView scrollRoot;
    private final RoundedImageView faceImage;
    private final TextView nickText;
    private final TextView sexText;
    private final TextView birthdayText;
    private final TextView areaText;
    private final TextView signatureText;
    // data
    private DataStore.UserInfo mData;
    // dirty flag
    private long mDirtyFlags = -1;

    public ActivityMineProfileBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the observable slot count, which matches slot 0 in setData.
        super(bindingComponent, root, 1);
        // Fills 13 slots from the root: 0 to 6 by tag and 7 to 12 by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.area = (RelativeLayout) bindings[11];
        this.birthday = (RelativeLayout) bindings[10];
        this.face = (RelativeLayout) bindings[7];
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.faceImage = (RoundedImageView) bindings[1];
        this.faceImage.setTag(null);
        this.nickText = (TextView) bindings[2];
        this.nickText.setTag(null);
        this.sexText = (TextView) bindings[3];
        this.sexText.setTag(null);
        this.birthdayText = (TextView) bindings[4];
        this.birthdayText.setTag(null);
        this.areaText = (TextView) bindings[5];
        this.areaText.setTag(null);
        this.signatureText = (TextView) bindings[6];
        this.signatureText.setTag(null);
        this.nick = (RelativeLayout) bindings[8];
        this.sex = (RelativeLayout) bindings[9];
        this.signature = (LinearLayout) bindings[12];
        setRootTag(root);
        // The first pass runs with mData null, which gives empty texts and the unknown gender
        // string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone is enough to force every view to be rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Other ids return false, and a wrong type fails on the
        // cast.
        switch (variableId) {
            case 1:
                setData((DataStore.UserInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setData(DataStore.UserInfo Data) {
        // Moves the listener to the new holder before storing it, then marks bit 0x1, notifies
        // variable 1 and schedules a rebind.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public DataStore.UserInfo getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handleFieldChange((DataStore.UserInfo) object, fieldId);
        }
        return false;
    }

    private boolean handleFieldChange(DataStore.UserInfo data0, int fieldId) {
        // Field id 0 sets bit 0x1 and field id 5 sets bit 0x2. Any other id is ignored and returns
        // false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 5: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared together so that changes made during the bind
        // trigger a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String userInfoProfile = null;
        String headPortrait = null;
        String areaDisplay = null;
        String userInfoNickname = null;
        String genderText = null;
        int userInfoGender = 0;
        String userInfoProvince = null;
        String userInfoArea = null;
        boolean isFemale = false;
        UserInfoBean userInfo = null;
        String provinceAndCity = null;
        String userInfoUserCity = null;
        String userInfoBirthday = null;
        boolean isMale = false;
        DataStore.UserInfo Data = mData;

        // The area line is province, city and area joined with no separator, with each null
        // treated as "". Example: province "P", city null, area "A" gives "PA", and a null
        // userInfo gives "".
        if ((dirtyFlags & 0x7L) != 0) {
            if (Data != null) {
                // read data.userInfo
                userInfo = Data.getUserInfo();
            }

            if (userInfo != null) {
                // read userInfo.gender
                userInfoGender = userInfo.gender;
                // read userInfo.head_portrait_image
                headPortrait = userInfo.head_portrait_image;
                // read userInfo.nickname
                userInfoNickname = userInfo.nickname;
                // read userInfo.province
                userInfoProvince = userInfo.province;
                // read userInfo.personal_profile
                userInfoProfile = userInfo.personal_profile;
                // read userInfo.area
                userInfoArea = userInfo.area;
                // read userInfo.birthday
                userInfoBirthday = userInfo.birthday;
                // read userInfo.city
                userInfoUserCity = userInfo.city;
            }

            // read data.userInfo.gender == 1
            isMale = (userInfoGender == 1);

            // read userInfo.province + userInfo.city
            provinceAndCity = (userInfoProvince == null ? "" : userInfoProvince)
                    + (userInfoUserCity == null ? "" : userInfoUserCity);

            // Gender 1 sets local bit 0x10 and is labelled male further down. Any other value sets
            // 0x8, which leads to the female or unknown check. A null userInfo leaves gender 0.
            if ((dirtyFlags & 0x7L) != 0) {
                if (isMale) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read userInfo.province + userInfo.city + userInfo.area
            areaDisplay = provinceAndCity + (userInfoArea == null ? "" : userInfoArea);
        }

        // Reached only when the value is not male. Gender 2 picks the female string and any other
        // value, such as 0 or 3, picks the unknown string.
        if ((dirtyFlags & 0x8L) != 0) {
            // read userInfo.gender == 2
            isFemale = (userInfoGender == 2);
            if ((dirtyFlags & 0x8L) != 0) {
                if (isFemale) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            genderText = isFemale ? sexText.getResources().getString(R.string.mine_profile_sex_female)
                    : sexText.getResources().getString(R.string.mine_profile_sex_unknown);
        }

        // The male string overrides the result for gender 1. The else branch applies only when no
        // low bit is set, and then no view is written.
        if ((dirtyFlags & 0x7L) != 0) {
            if (isMale) {
                genderText = sexText.getResources().getString(R.string.mine_profile_sex_male);
            }
        } else {
            genderText = null;
        }

        // The image URL and raw birthday string are passed to AppBindingAdapter methods, and the
        // other values go straight to TextViewBindingAdapter.
        if ((dirtyFlags & 0x7L) != 0) {
            AppBindingAdapter.setImageUrl(this.faceImage, headPortrait);
            TextViewBindingAdapter.setText(this.nickText, userInfoNickname);
            TextViewBindingAdapter.setText(this.sexText, genderText);
            AppBindingAdapter.setBirthday(this.birthdayText, userInfoBirthday);
            TextViewBindingAdapter.setText(this.areaText, areaDisplay);
            TextViewBindingAdapter.setText(this.signatureText, userInfoProfile);
        }
    }

    public static ActivityMineProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_mine_profile and casts the result to this type.
        return (ActivityMineProfileBinding) DataBindingUtil.<ActivityMineProfileBinding>inflate(inflater, R.layout.activity_mine_profile, root, attachToRoot, bindingComponent);
    }

    public static ActivityMineProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineProfileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.activity_mine_profile, null, false), bindingComponent);
    }

    public static ActivityMineProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMineProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, or a RuntimeException names the tag it actually
        // found.
        if (!"layout/activity_mine_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMineProfileBinding(bindingComponent, view);
    }
}
