/*
 * Wraps the Umeng social SDK for third-party login and sharing. A static init sets platform keys
 * and gets the SDK instance. authorize and unauthorize each store the caller's listener in a
 * shared field and give the SDK one internal callback, which turns every SDK result into a single
 * onResult call. For profile results, that callback copies each platform's map keys into a
 * SocialInfoBean. The share overloads build a share panel with text, title, link and one image,
 * then open it over the given activity.
 */
package com.galsania.fennonex;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.io.Serializable;
import java.util.Map;

public class ShareUtil {

    private static final String TAG = "ShareUtil";

    private UMShareAPI shareAPI;
    /**
     * Only the latest listener is kept, because each authorize or unauthorize call replaces it. A
     * result from an earlier pending request therefore reaches the newer listener. It may be null,
     * and every callback checks for that before notifying.
     */
    private AuthorizeListener listener;

    /**
     * One instance serves both profile fetch and oauth removal. Only actions 1 and 2 report
     * success, and any other action value notifies no one.
     */
    private UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.d(TAG, "authorize complete action " + action);
            // action 2 carries the user's profile data, action 1 reports success without data
            switch (action) {
                case 1:
                    if (listener != null) {
                        listener.onResult(platform, true, null);
                    }
                    break;
                case 2:
                    SocialInfoBean bean = new SocialInfoBean();
                    switch (platform) {
                        case WEIXIN:
                            bean.platform = SHARE_MEDIA.WEIXIN;
                            // WeChat users are keyed by unionid, while QQ and Sina use uid.
                            bean.uid = data.get("unionid");
                            bean.nickname = data.get("screen_name");
                            bean.image = data.get("profile_image_url");
                            try {
                                // If gender is missing or not numeric, parseInt throws and the
                                // field keeps its default. For example, a value of "m" leaves
                                // gender at 0.
                                bean.gender = Integer.parseInt(data.get("gender"));
                            } catch (Exception e) {
                            }
                            break;

                        case QQ:
                            bean.platform = SHARE_MEDIA.QQ;
                            bean.uid = data.get("uid");
                            bean.nickname = data.get("screen_name");
                            bean.image = data.get("profile_image_url");
                            try {
                                bean.gender = Integer.parseInt(data.get("gender"));
                            } catch (Exception e) {
                            }
                            break;

                        case SINA:
                            bean.platform = SHARE_MEDIA.SINA;
                            bean.uid = data.get("uid");
                            bean.nickname = data.get("screen_name");
                            bean.image = data.get("profile_image_url");
                            try {
                                bean.gender = Integer.parseInt(data.get("gender"));
                            } catch (Exception e) {
                            }
                            break;
                    }
                    // A platform other than the three above still gets here, with a bean whose
                    // fields are all defaults (platform null, gender 0).
                    if (listener != null) {
                        listener.onResult(platform, true, bean);
                    }
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Errors and cancels both report false with no data, so the listener cannot tell them
            // apart.
            Log.d(TAG, "authorize error action " + action);
            if (listener != null) {
                listener.onResult(platform, false, null);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.d(TAG, "authorize cancel action " + action);
            if (listener != null) {
                listener.onResult(platform, false, null);
            }
        }

    };

    /**
     * Must run before authorize or share, since the keys go into static SDK config that later
     * calls read.
     */
    public static void init(Context context) {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QZONE_APP_ID", "YOUR_QZONE_APP_KEY");
        Config.dialogSwitch = false;
        UMShareAPI.get(context);
    }

    public void authorize(Activity activity, SHARE_MEDIA platform, AuthorizeListener listener) {
        this.listener = listener;
        // The SDK instance is fetched again on every call, so shareAPI only holds the most recent
        // one.
        shareAPI = UMShareAPI.get(activity);
        shareAPI.getPlatformInfo(activity, platform, authListener);
    }

    public void unauthorize(Activity activity, SHARE_MEDIA platform, AuthorizeListener listener) {
        this.listener = listener;
        shareAPI = UMShareAPI.get(activity);
        // Removal results come back through the same authListener, so the action value decides
        // whether a bean is attached.
        shareAPI.deleteOauth(activity, platform, authListener);
    }

    /**
     * The image string goes to UMImage unchanged. The panel lists WeChat Moments first, then
     * WeChat, Qzone, QQ and Sina.
     */
    public void share(Activity activity, String text, String title, String image, String url) {
        new ShareAction(activity)
                .withText(text)
                .withTargetUrl(url)
                .withTitle(title)
                .withMedia(new UMImage(activity, image))
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .open();
    }

    /**
     * Same panel as the String overload, but the image is an int, such as a drawable resource id.
     */
    public void share(Activity activity, String text, String title, int image, String url) {
        new ShareAction(activity)
                .withText(text)
                .withTargetUrl(url)
                .withTitle(title)
                .withMedia(new UMImage(activity, image))
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                .open();
    }

    /**
     * auth is true only on SDK completion, and data is non-null only for profile results.
     */
    public interface AuthorizeListener {
        public void onResult(SHARE_MEDIA platform, boolean auth, SocialInfoBean data);
    }

    /**
     * Serializable, so it can travel in an Intent extra or Bundle.
     */
    public static class SocialInfoBean implements Serializable {
        // 社交平台
        public SHARE_MEDIA platform;
        // 用户编号
        public String uid;
        // 用户昵称
        public String nickname;
        // 用户头像
        public String image;
        // 性别
        public int gender;
    }

}
