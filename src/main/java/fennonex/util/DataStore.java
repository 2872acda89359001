/*
 * Holds the storage key names and one process-wide UserInfo that keeps the signed-in user's bean
 * in memory. Setting a bean also saves it with Hawk under the Userinfo key name and registers its
 * uid as the MiPush user account; clearing it deletes the stored copy. Data-binding observers of
 * UserInfo are notified on every change.
 */
package fennonex.util;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import fennonex.app.AppApplication;
import fennonex.network.bean.UserInfoBean;

import com.orhanobut.hawk.Hawk;
import com.xiaomi.mipush.sdk.MiPushClient;

public class DataStore {
    private static final String tag = DataStore.class.getName();

    /**
     * A constant's name() serves as its storage key, as Userinfo shows below, so renaming that
     * constant changes the key and leaves data stored under the old name unread.
     */
    public enum Keys {
        Upgraded,
        Userinfo, UserinfoUserId, UserinfoUsername, UserinfoLoginType, UserinfoSessionidInit, UserinfoSessionidUser, UserinfoUserIdentify,
        ConfigMac, ConfigVersion, ConfigUmengKey, ConfigChannel, ConfigChannelCode,
        WeixinRefreshToken, WeixinExpireAt, WeixinOpenId,
        PlayerBarrageStatus, PlayerExercise, PlayerClarity,
        GuideLastVersion, NotifySwitch,
        UserRecordLatestDiscovery, UserRecordLatestCoupon, UserRecordLatest, UserRecordAutoPlay,
        UpdateLastCheckTime, UpdateLastVersion, UpdateLastPath, PatchVersionName, PatchList,
        MusicRepeatMode,MusicCurrentQueueId,SigninToday,
        NoMoreHintNextTime,
        WalletIsActivated,WalletIsAvailable;
    }

    private static UserInfo userInfo;
    public static UserInfo getUserInfo() {
        // Created on the first call, and later calls return the same instance. Its bean starts out
        // null, and nothing here reads the Hawk copy back.
        if (null == userInfo) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }
    public static class UserInfo extends BaseObservable {

        public UserInfoBean bean;

        public void setUserInfo(final UserInfoBean bean) {
            this.bean = bean;
            if (null != bean) {
                Hawk.put(Keys.Userinfo.name(), bean);
                MiPushClient.setUserAccount(AppApplication.getContext(),bean.uid,null);
            } else {
                Hawk.delete(Keys.Userinfo.name());
            }
            // notifyChange refreshes every binding on this object, whether the bean was set or
            // cleared.
            notifyChange();
        }

        @Bindable
        public UserInfoBean getUserInfo() {
            return bean;
        }

    }
}
