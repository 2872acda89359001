package fennonex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import fennonex.dagger.components.AppComponent;
import fennonex.music.ui.MusicActivity;
import fennonex.ui.impl.DetailCDActivity;
import fennonex.ui.impl.DetailClassicActivity;
import fennonex.ui.impl.DetailPopActivity;
import fennonex.ui.impl.Html5Activity;
import fennonex.ui.impl.MainActivity;
import fennonex.update.UpdateManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/*
 * 配置文档说明
 *
 * 通用(URL):
 * 1. 通用格式
 *      fennonex://app/{URL | ITEM}?[close=true]
 *
 * 2. URL可以是一个具体的地址
 *
 * 3. URL也可以是下面列出: 自定义的消息
 *
 * CUSTOM MESSAGE:
 *      fennonex://app/media_player?param={"name":"CD", "performer":"生活在","composer":"马友友","performer_name":"大提琴家"}
 *      fennonex://app/detail_classic?param={"id":"1000"}
 *      fennonex://app/detail_cd?param={"id":"1000"}
 *      fennonex://app/detail_pop?param={"id":"1000"}
 *      fennonex://app/html?param={"url":"http://xxxxxxx.xxx.xxxx"}
 *      fennonex://app/html?param={"url":"http://xxxxxxx.xxx.xxxx", "title": "asasaa"}
 *      fennonex://app/update
 *
 * */
public class JumpUtil {
    private static final String TAG = "JumpUtil";
    /**
     * Single Gson instance reused by readParams for both of its parse attempts.
     */
    private static Gson gson = new GsonBuilder().create();

    /**
     * Link targets. Only constants built with a label can come out of fromString, so Undefined and
     * HttpAddress are assigned directly by getDestination or serve as fallbacks.
     */
    public enum Destination {
        Undefined,
        HttpAddress,
        Launch("launch"),
        Common("common"),
        Update("update"),
        Html("html"),

        // CUSTOM MESSAGE
        DetailPop("detail_pop"),
        DetailClassic("detail_classic"),
        DetailCD("detail_cd"),
        MediaPlayer("media_player");

        /**
         * Path segment or type value that selects this constant; it is null for Undefined and
         * HttpAddress.
         */
        private String label = null;

        Destination() {
        }

        Destination(String label) {
            this.label = label;
        }

        /**
         * 获取label名称
         */
        public String getName() {
            return label;
        }

        /**
         * Case-insensitive lookup over all constants: "DETAIL_CD" gives DetailCD, while null, an
         * empty string or an unknown label such as "detail" gives Undefined.
         */
        public static Destination fromString(String label) {
            if (label == null || label.length() == 0) {
                return Undefined;
            }
            Destination[] destinations = Destination.values();
            for (Destination destination : destinations) {
                if (destination.label != null && destination.label.equalsIgnoreCase(label)) {
                    return destination;
                }
            }
            return Undefined;
        }
    }


    /**
     * Accepts only scheme fennonex with host app, ignoring case. A link with no scheme or host
     * makes compareToIgnoreCase throw a NullPointerException, which is caught and reported as
     * false.
     */
    public static boolean isRightSchema(Uri uri) {
        try {
            return "fennonex".compareToIgnoreCase(uri.getScheme()) == 0
                    && "app".compareToIgnoreCase(uri.getHost()) == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Destination getDestination(Uri uri) {
        Destination destination = Destination.Undefined;
        if (uri == null) {
            return destination;
        }
        try {
            if ("http".compareToIgnoreCase(uri.getScheme()) == 0 || "https".compareToIgnoreCase(uri.getScheme()) == 0) {
                return Destination.HttpAddress;
            } else if (isRightSchema(uri)) {
                String path = uri.getPath();
                if (path.length() > 1) {
                    return Destination.fromString(path.substring(1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return destination;
    }

    /**
     * Used for common links, where the real target is named by the type query parameter instead of
     * the path.
     */
    public static Destination getSubDestination(Uri uri) {
        return uri == null ? Destination.Undefined : Destination.fromString(uri.getQueryParameter("type"));
    }

    /**
     * 跳转到指定的页面
     *
     * @param context       上下文
     * @param url           链接
     * @return              是否跳转成功
     */
    public static boolean jump(Context context, String url) {
        try {
            // The cast picks the String overload, since a bare null would match both the String
            // and the Bundle versions.
            return jump(context, url, (String) null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 跳转到指定的页面
     *
     * @param context       上下文
     * @param url           链接
     * @param title         标题
     * @return              是否跳转成功
     */
    public static boolean jump(Context context, String url, String title) {
        try {
            Bundle extras = new Bundle();
            // The title key is stored even when null; handleUrlJump forwards it only when it is
            // non-null.
            extras.putString("title", title);
            return jump(context, url, extras);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 跳转到指定的页面
     *
     * @param context                       上下文
     * @param url                           链接
     * @param extras                        参数
     * @return                              是否跳转成功
     */
    public static boolean jump(Context context, String url, Bundle extras) {
        // An Activity is routed directly. Any other context goes through MainActivity, which
        // receives the link as intent data and the extras under "extras".
        if (context instanceof Activity) {
            return handleUrlJump((Activity) context, url, extras);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setData(Uri.parse(url));
            if(extras != null){
                intent.putExtra("extras", extras);
            }
            // configure intent
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Starting an activity from a non-Activity context needs NEW_TASK; CLEAR_TOP clears
            // any activities above an existing MainActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Reports success once the activity is started; whether the link names a known
            // destination is left to MainActivity.
            return true;
        }
    }

    /**
     * 跳转到指定的页面
     *
     * @param context               上下文
     * @param destination           目的地
     * @return                      是否跳转成功
     */
    public static boolean jump(Context context, Destination destination) {
        try {
            // No url or params are passed, so Html returns false. The detail and media
            // destinations throw on the null map, which is caught here as false, while Update
            // still runs its check.
            return jumpToDestination(context, destination, null, null, null,false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 处理具体跳转操作
     *
     * @param activity                          Activity
     * @param url                               链接
     * @param extras                            参数
     * @return                                  是否跳转成功
     */
    private static boolean handleUrlJump(Activity activity, String url, Bundle extras) {
        // Returns false only when an exception escapes; unknown links, and links whose destination
        // starts nothing, still return true.
        try {
            Log.v(TAG, "jump url: " + url);
            Uri uri = Uri.parse(url);
            Destination destination = getDestination(uri);
            // close=true asks jumpToDestination to finish the current page after starting the next
            // one, which it does only when the current page is an Html5Activity.
            boolean close = CommonMethod.toBoolean(uri.getQueryParameter("close"));
            if (destination == Destination.Common) {
                Destination subDestination = getSubDestination(uri);
                String targetUrl = uri.getQueryParameter("url");
                if(ifNeedLogin(subDestination) && !LoginUtil.hasLogin(activity)){
                    return true;
                }
                Map<String, String> params = readParams(uri);
                String variable = uri.getQueryParameter("variable");
                // If the sub-destination reports false, control falls through to the steps below
                // with destination still Common, which start nothing because no url is passed
                // there.
                if (jumpToDestination(activity, subDestination, targetUrl, params, variable, close)) {
                    return true;
                }
            } else if(destination == Destination.Update){
                // Update ignores close and any param, and reports success whatever the check does.
                jumpToDestination(activity, destination, null, null, null, false);
                return true;
            }

            if(ifNeedLogin(destination) && !LoginUtil.hasLogin(activity)){
                return true;
            }

            // Web links open with the whole original URL; a title from the caller's extras is
            // wrapped into a params map so jumpToDestination can attach it.
            if (destination == Destination.HttpAddress) {
                Map<String, String> params = null;
                if (extras != null) {
                    String title = extras.getString("title");
                    if (title != null) {
                        params = new HashMap<>();
                        params.put("title", title);
                    }
                }
                jumpToDestination(activity, Destination.HttpAddress, url, params,null,close);
            } else if (destination != Destination.Undefined) {
                jumpToDestination(activity, destination, null, readParams(uri), null, close);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // read parameters
    private static Map<String, String> readParams(Uri uri) {
        // getQueryParameter already decodes the query once. A missing param gives a null string,
        // which Gson turns into a null map.
        String json = uri.getQueryParameter("param");
        try {
            return gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            // Retry for values that are still percent-encoded after the first decode; if this
            // parse also fails, the exception goes to the caller's catch.
            json = URLDecoder.decode(json);
            return gson.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
        }
    }

    /**
     * 跳转
     *
     * @param context                            上下文
     * @param destination                        路由  参考<link>JumpUtil.Destination</link>
     * @param url                                对应url
     * @param params                             参数
     * @param variable                           附加参数(未使用)
     * @param close                              跳转后是否关闭当前页面
     * @return                                   是否跳转成功
     */
    private static boolean jumpToDestination(
            Context context,
            Destination destination,
            String url,
            Map<String, String> params,
            String variable,
            boolean close) {
        // Stays null for destinations that act without opening a screen, such as Update, or when
        // no address is available.
        Intent intent = null;
        switch (destination) {
            case Html:
                String tmpUrl = params != null ? params.get("url") : null;
                if (tmpUrl == null) {
                    tmpUrl = url;
                }
                if (tmpUrl == null) {
                    // The only path that returns false, because there is no address to show.
                    return false;
                }
                intent = new Intent(context, Html5Activity.class);
                intent.putExtra("url", tmpUrl);
                if (params != null) {
                    String title = params.get("title");
                    if (title != null) {
                        intent.putExtra("title", title);
                    }
                }
                break;
            case HttpAddress:
            case Undefined:
            case Common:
                // A null or empty url starts nothing, yet the method still returns true.
                if (url != null && url.length() > 0) {
                    intent = new Intent(context, Html5Activity.class);
                    intent.putExtra("url", url);
                    if (params != null) {
                        String title = params.get("title");
                        if (title != null) {
                            intent.putExtra("title", title);
                        }
                    }
                }
                break;
            case Update:
                UpdateManager.checkUpdate(context, false);
                break;
            case DetailPop:

                intent = new Intent(context,DetailPopActivity.class);
                // The id comes from the param map, so a detail link without param throws here and
                // the caller's catch turns that into false.
                intent.putExtra("id", params.get("id"));
                break;
            case DetailClassic:
                intent = new Intent(context, DetailClassicActivity.class);
                intent.putExtra("id", params.get("id"));
                break;
            case DetailCD:

                intent = new Intent(context,DetailCDActivity.class);
                intent.putExtra("id", params.get("id"));
                break;
            case MediaPlayer:
                // The context must be a FragmentActivity, and the music helper receives the whole
                // param map before the player screen opens.
                AppComponent.Instance.get().musicHelper().toggle((FragmentActivity) context, params);
                intent = new Intent(context, MusicActivity.class);

                intent.putExtra("performer", params.get("composer"));
                intent.putExtra("composer", params.get("performer_name"));
                intent.putExtra("CDName", params.get("name"));
                // SINGLE_TOP reuses the player when it is already on top instead of stacking a
                // second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;

        }
        if (intent != null) {
            context.startActivity(intent);
        }
        // Finishing is limited to Html5Activity contexts; close has no effect for any other
        // caller.
        if (close && context instanceof Html5Activity) {
            ((Html5Activity) context).supportFinishAfterTransition();
        }
        return true;
    }

    /**
     * Returns false for every destination, so the login checks in handleUrlJump never open the
     * login screen.
     */
    public static boolean ifNeedLogin(Destination destination){
        boolean isNeed = false;

        return isNeed;
    }
}
