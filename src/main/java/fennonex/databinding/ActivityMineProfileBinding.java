/*
 * Fills the profile screen from one nullable UserInfo holder: avatar URL, nickname, gender text,
 * birthday, a joined location string and the personal profile text. setData, or a field
 * notification, sets bits in dirtyFlags and requests a rebind. executeBindings takes and clears
 * the bits under the lock and, when any of the low three is set, redraws all six views. Gender
 * text comes from two chained tests: first for 1, then for 2 only when the first fails. The row
 * containers are looked up by id and exposed as public fields; instances come from inflate and
 * bind, which check the layout's root tag.
 */
package fennonex.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fennonex.R;

public class ActivityMineProfileBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
  static {
    // Rows with no bound value get slots 7 to 12, after the tagged slots 0 to 6. That gives the
    // 13-entry bindings array.
    viewIds.put(R.id.face, 7);
    viewIds.put(R.id.nick, 8);
    viewIds.put(R.id.sex, 9);
    viewIds.put(R.id.birthday, 10);
    viewIds.put(R.id.area, 11);
    viewIds.put(R.id.signature, 12);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout area;
  @NonNull
  public final android.widget.RelativeLayout birthday;
  @NonNull
  public final android.widget.RelativeLayout face;
  @NonNull
  private final android.widget.ScrollView scrollRoot;
  @NonNull
  private final com.makeramen.RoundedImageView avatarImage;
  @NonNull
  private final android.widget.TextView nicknameText;
  @NonNull
  private final android.widget.TextView genderText;
  @NonNull
  private final android.widget.TextView birthdayText;
  @NonNull
  private final android.widget.TextView locationText;
  @NonNull
  private final android.widget.TextView signatureText;
  @NonNull
  public final android.widget.RelativeLayout nick;
  @NonNull
  public final android.widget.RelativeLayout sex;
  @NonNull
  public final android.widget.LinearLayout signature;
  // variables
  @Nullable
  private fennonex.util.DataStore.UserInfo data;
  /**
   * 0x1 is set by setData, 0x2 by a userInfo change and 0x4 by invalidateAll. Bits 0x8 to 0x40 are
   * set only inside executeBindings, to record gender branches. The -1 start keeps
   * hasPendingBindings true until the constructor runs invalidateAll.
   */
  private long dirtyFlags = -1L;
  public ActivityMineProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // One observed object, data, is held in slot 0.
    super(bindingComponent, root, 1);
    final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIds);
    this.area = (android.widget.RelativeLayout) bindings[11];
    this.birthday = (android.widget.RelativeLayout) bindings[10];
    this.face = (android.widget.RelativeLayout) bindings[7];
    this.scrollRoot = (android.widget.ScrollView) bindings[0];
    // Views that receive values drop their lookup tag. The row layouts found by id keep theirs.
    this.scrollRoot.setTag(null);
    this.avatarImage = (com.makeramen.RoundedImageView) bindings[1];
    this.avatarImage.setTag(null);
    this.nicknameText = (android.widget.TextView) bindings[2];
    this.nicknameText.setTag(null);
    this.genderText = (android.widget.TextView) bindings[3];
    this.genderText.setTag(null);
    this.birthdayText = (android.widget.TextView) bindings[4];
    this.birthdayText.setTag(null);
    this.locationText = (android.widget.TextView) bindings[5];
    this.locationText.setTag(null);
    this.signatureText = (android.widget.TextView) bindings[6];
    this.signatureText.setTag(null);
    this.nick = (android.widget.RelativeLayout) bindings[8];
    this.sex = (android.widget.RelativeLayout) bindings[9];
    this.signature = (android.widget.LinearLayout) bindings[12];
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x4 so that every view is recomputed on the next pass.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted; any other id returns false.
    if (1 == variableId) {
      setData((fennonex.util.DataStore.UserInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setData(@Nullable fennonex.util.DataStore.UserInfo data) {
    // Moves observer slot 0 onto the new object, so the old holder's changes no longer reach
    // markDirty.
    updateRegistration(0, data);
    this.data = data;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Nullable
  public fennonex.util.DataStore.UserInfo getData() {
    return data;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return markDirty((fennonex.util.DataStore.UserInfo) object, fieldId);
    }
    return false;
  }
  /**
   * Unrecognised field ids return false and set no bit.
   */
  private boolean markDirty(fennonex.util.DataStore.UserInfo object, int fieldId) {
    // 0: whole object changed, 10: userInfo changed
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    if (fieldId == 10) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock. Changes marked during this pass schedule
      // another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String dataUserInfoProvinceDataUserInfoCity = null;
    // gender defaults to 0, so a null data or userInfo ends in the unknown gender text.
    int dataUserInfoGender = 0;
    fennonex.util.DataStore.UserInfo data = this.data;
    java.lang.String dataUserInfoPersonalProfile = null;
    java.lang.String dataUserInfoNickname = null;
    fennonex.network.bean.UserInfoBean dataUserInfo = null;
    java.lang.String dataUserInfoArea = null;
    java.lang.String dataUserInfoBirthday = null;
    java.lang.String dataUserInfoCity = null;
    java.lang.String dataUserInfoHeadPortraitImage = null;
    java.lang.String dataIsFemaleGenderTextGetResourcesGetStringMineProfileSexUnknownDataIsMaleGenderTextGetResourcesGetStringMineProfileSexMale = null;
    java.lang.String dataIsFemaleGenderTextGetResourcesGetStringMineProfileSexFemaleDataIsMaleDataIsFemaleGenderTextGetResourcesGetStringMineProfileSexUnknownDataIsMaleGenderTextGetResourcesGetStringMineProfileSexMale = null;
    java.lang.String dataUserInfoProvinceDataUserInfoCityDataUserInfoArea = null;
    boolean dataUserInfoGenderEq2 = false;
    java.lang.String dataUserInfoProvince = null;
    boolean dataUserInfoGenderEq1 = false;

    if ((dirtyFlags & 0x7L) != 0) {

        // When data or userInfo is null, every string stays null and the views receive null,
        // except the location text, which is built by concatenation.
        if (data != null) {
          // read data.userInfo
          dataUserInfo = data.getUserInfo();
        }

        if (dataUserInfo != null) {
          // read data.userInfo.personalProfile
          dataUserInfoPersonalProfile = dataUserInfo.personal_profile;
          // read data.userInfo.nickname
          dataUserInfoNickname = dataUserInfo.nickname;
          // read data.userInfo.gender
          dataUserInfoGender = dataUserInfo.gender;
          // read data.userInfo.province
          dataUserInfoProvince = dataUserInfo.province;
          // read data.userInfo.area
          dataUserInfoArea = dataUserInfo.area;
          // read data.userInfo.birthday
          dataUserInfoBirthday = dataUserInfo.birthday;
          // read data.userInfo.city
          dataUserInfoCity = dataUserInfo.city;
          // read data.userInfo.headPortraitImage
          dataUserInfoHeadPortraitImage = dataUserInfo.head_portrait_image;
        }

        // read data.userInfo.gender == 1
        dataUserInfoGenderEq1 = (dataUserInfoGender) == (1);
        // read data.userInfo.province + data.userInfo.city
        dataUserInfoProvinceDataUserInfoCity = dataUserInfoProvince + dataUserInfoCity;
      // Example: gender 1 sets 0x40 and skips the female test. Any other value sets 0x20, so the
      // block below tests for 2.
      if((dirtyFlags & 0x7L) != 0) {
        if(dataUserInfoGenderEq1) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }

        // read data.userInfo.province + data.userInfo.city + data.userInfo.area
        dataUserInfoProvinceDataUserInfoCityDataUserInfoArea = dataUserInfoProvinceDataUserInfoCity + dataUserInfoArea;
    }
    // Runs only when gender is not 1. Gender 2 picks mine_profile_sex_female. Any other value,
    // including the default 0, picks mine_profile_sex_unknown. Bits 0x10 and 0x8 are not read
    // afterwards.
    if ((dirtyFlags & 0x20L) != 0) {

        // read data.userInfo.gender == 2
        dataUserInfoGenderEq2 = (dataUserInfoGender) == (2);
      if((dirtyFlags & 0x20L) != 0) {
        if(dataUserInfoGenderEq2) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
        dataIsFemaleGenderTextGetResourcesGetStringMineProfileSexUnknownDataIsMaleGenderTextGetResourcesGetStringMineProfileSexMale = ((dataUserInfoGenderEq2) ? (genderText.getResources().getString(R.string.mine_profile_sex_female)) : (genderText.getResources().getString(R.string.mine_profile_sex_unknown)));
    }

    // Final gender text: mine_profile_sex_male for 1, otherwise the value chosen above. For
    // example, gender 3 gives the unknown text.
    if ((dirtyFlags & 0x7L) != 0) {

        dataIsFemaleGenderTextGetResourcesGetStringMineProfileSexFemaleDataIsMaleDataIsFemaleGenderTextGetResourcesGetStringMineProfileSexUnknownDataIsMaleGenderTextGetResourcesGetStringMineProfileSexMale = ((dataUserInfoGenderEq1) ? (genderText.getResources().getString(R.string.mine_profile_sex_male)) : (dataIsFemaleGenderTextGetResourcesGetStringMineProfileSexUnknownDataIsMaleGenderTextGetResourcesGetStringMineProfileSexMale));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // The avatar URL and the birthday string are passed to AppBindingAdapter unchanged,
        // including when they are null.
        fennonex.binding.adapter.AppBindingAdapter.setImageUrl(this.avatarImage, dataUserInfoHeadPortraitImage);
        TextViewBindingAdapter.setText(this.nicknameText, dataUserInfoNickname);
        TextViewBindingAdapter.setText(this.genderText, dataIsFemaleGenderTextGetResourcesGetStringMineProfileSexFemaleDataIsMaleDataIsFemaleGenderTextGetResourcesGetStringMineProfileSexUnknownDataIsMaleGenderTextGetResourcesGetStringMineProfileSexMale);
        fennonex.binding.adapter.AppBindingAdapter.setBirthday(this.birthdayText, dataUserInfoBirthday);
        // Location is province, city and area joined with no separator, so "P", "C", "A" give
        // "PCA". Java concatenation writes a null part as the text null, so a missing userInfo
        // yields "nullnullnull".
        TextViewBindingAdapter.setText(this.locationText, dataUserInfoProvinceDataUserInfoCityDataUserInfoArea);
        TextViewBindingAdapter.setText(this.signatureText, dataUserInfoPersonalProfile);
    }
}
  @NonNull
  public static ActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the profile layout, attaching it to root only when attachToRoot is
    // true.
    return DataBindingUtil.<ActivityMineProfileBinding>inflate(inflater, R.layout.activity_mine_profile, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMineProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, then applies the same tag check as bind.
    return bind(inflater.inflate(R.layout.activity_mine_profile, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMineProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMineProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any view whose tag is not this layout's is rejected with a RuntimeException.
    if (!"layout/activity_mine_profile_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMineProfileBinding(bindingComponent, view);
  }
}
