/*
 * Turns in-app link strings into navigation. A web http or https URL opens Html5Activity; a URL
 * with the app's own scheme and host is mapped by its path to a Destination. A "jump" path carries
 * its real target in query parameters (jump_type, jump_url or url, a JSON jump_parameter map,
 * jump_variable), which jumpToDestination acts on, while other recognised paths are re-sent as a
 * browsable VIEW intent. A close parameter finishes the current Html5Activity after navigating.
 */
package herbert.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import herbert.ui.impl.Html5Activity;
import herbert.ui.impl.MainActivity;

import java.net.URLDecoder;
import java.util.Map;

/**
 * 本类用于处理客户端的跳转请求 (jufeng://girlgroup/...)
 */
public class JumpUtil
{
    private static final String TAG = "JumpUtil";
    /**
     * Shared Gson that reads the jump_parameter JSON object into a string map.
     */
    private static Gson gson = new GsonBuilder().create();

    /**
     * A null scheme or host makes compareToIgnoreCase throw; the exception is caught, so such URIs
     * return false.
     */
    public static boolean isRightSchema(Uri uri)
    {
        try
        {
            return ("jufeng".compareToIgnoreCase(uri.getScheme()) == 0 &&
                    "girlgroup".compareToIgnoreCase(uri.getHost()) == 0);
        }catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false for every destination, so the login checks in jumpByUrl never stop a jump.
     */
    public static boolean ifNeedLogin(Destination destination)
    {
        return false;
    }

    /**
     * Scheme comparison ignores case. For an app-scheme URI the leading '/' is dropped before
     * lookup, so path "/html" gives Html while "/" or an unknown name gives Undefined; any
     * exception, such as a URI with no scheme, also yields Undefined.
     */
    public static Destination getDestination(Uri uri)
    {
        Destination value = Destination.Undefined;
        try
        {
            if(uri != null)
            {
                if(("http".compareToIgnoreCase(uri.getScheme()) == 0) ||
                        "https".compareToIgnoreCase(uri.getScheme()) == 0)
                {
                    value = Destination.HttpAddress;
                }
                else
                {
                    if(isRightSchema(uri))
                    {
                        String path = uri.getPath();
                        if(path.length() > 1)
                        {
                            value = Destination.fromString(path.substring(1));
                        }
                    }
                }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Reads jump_type; a missing parameter reaches fromString as null and gives Undefined.
     */
    public static Destination getSubDestination(Uri uri)
    {
        if(uri == null)
        {
            return Destination.Undefined;
        }
        return  Destination.fromString(uri.getQueryParameter("jump_type"));
    }

    public static boolean jump(Context activity, String url)
    {
        boolean value = false;
        try
        {
            value = jump(activity, url, null);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * From an Activity the URL is routed in place. From any other Context it is handed unparsed to
     * MainActivity as intent data, with extras nested under "extras"; NEW_TASK is required because
     * a non-activity context has no task to start into. That branch always returns true.
     */
    public static boolean jump(Context activity, String url, Bundle extras)
    {
        boolean value;
        if(activity instanceof Activity)
        {
            value = jumpByUrl((Activity)activity, url, extras);
        }
        else
        {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setData(Uri.parse(url));
            if(extras != null)
            {
                intent.putExtra("extras", extras);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            value = true;
        }
        return value;
    }

    /**
     * Passes no URL or parameters, so Html returns false and every other destination starts no
     * activity but returns true.
     */
    public static boolean jump(Context activity, Destination destination)
    {
        boolean value = false;
        try
        {
            value = jumpToDestination(activity, destination, null, null, null, false);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return value;
    }

    /**
     * Returns true once the URL is parsed and handled, even when nothing was started or no
     * activity matched. It returns false only when an exception escapes, such as a jump_parameter
     * that is not JSON even after URL-decoding.
     */
    private static boolean jumpByUrl(Activity activity, String url, Bundle extras)
    {
        boolean value = false;
        try
        {
            Log.v(TAG, "jump url: " + url);

            Uri uri = Uri.parse(url);
            Destination routeDestination = getDestination(uri);
            boolean closeAfterFinish = CommonMethod.toBoolean(uri.getQueryParameter("close"));

            if(routeDestination == Destination.Global)
            {
                Destination subDestination = getSubDestination(uri);

                String callUrl = uri.getQueryParameter("jump_url");
                if(callUrl == null)
                {
                    callUrl = uri.getQueryParameter("url");
                }

                if(ifNeedLogin(subDestination) && !LoginUtil.hasLogin(activity))
                {
                    return true;
                }

                String parameterString = uri.getQueryParameter("jump_parameter");
                Map<String, String> hashMap;
                try
                {
                    // Gson returns null for a null string, so a missing jump_parameter yields a
                    // null map. If parsing fails, the value is URL-decoded and parsed again, and a
                    // second failure propagates to the outer catch.
                    hashMap = gson.fromJson(parameterString, new TypeToken<Map<String, String>>(){}.getType());
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();

                    parameterString = URLDecoder.decode(parameterString);

                    hashMap = gson.fromJson(parameterString, new TypeToken<Map<String, String>>(){}.getType());
                }

                // False comes only from Html with no URL at all; execution then falls through, and
                // the original URI is re-sent as a VIEW intent because Global is neither
                // HttpAddress nor Undefined.
                if(jumpToDestination(activity, subDestination, callUrl, hashMap, uri.getQueryParameter("jump_variable"), closeAfterFinish))
                {
                    return true;
                }
            }
            else
            {
                if(routeDestination == Destination.Detail)
                {
                    uri.getQueryParameter("id");
                }
            }

            if(ifNeedLogin(routeDestination) && !LoginUtil.hasLogin(activity))
            {
                return true;
            }

            if(routeDestination == Destination.HttpAddress)
            {
                jumpToDestination(activity, Destination.HttpAddress, url, null, null, closeAfterFinish);
            }
            else if(routeDestination != Destination.Undefined)
            {
                // BROWSABLE and DEFAULT match activities that declare an intent filter for this
                // URI; a missing handler throws inside the inner try, which catches it, so the
                // method still returns true.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if(extras != null)
                {
                    intent.putExtras(extras);
                }
                try
                {
                    activity.startActivity(intent);

                    if(closeAfterFinish && activity instanceof Html5Activity)
                    {
                        ((Html5Activity)activity).supportFinishAfterTransition();
                    }
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }

            value = true;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            //不能解析处理的jump认为非法, 不进行处理
        }

        return value;
    }

    /**
     * For Html the URL is taken first from the parameter map's jump_url, then its url, and only
     * then from the jump_url argument, so a url entry in the map overrides the argument.
     * Destinations with no case here, such as Detail, start nothing.
     */
    private static boolean jumpToDestination(Context activity, Destination destination, String jump_url,
                                             Map<String, String> parameter, String jump_variable, boolean closeAfterFinish)
    {
        Intent intent = null;
        String callUrl;
        switch(destination)
        {
            case Html:
                callUrl = null;
                if(parameter != null)
                {
                    callUrl = parameter.get("jump_url");
                    if(callUrl == null)
                    {
                        callUrl = parameter.get("url");
                    }
                }

                if(callUrl != null)
                {
                    jump_url = callUrl;
                }

                if(jump_url == null)
                {
                    return false;
                }

                intent = new Intent(activity, Html5Activity.class);
                intent.putExtra("url", jump_url);

                break;
            case Undefined:
            case Global:
            case HttpAddress:
                if(jump_url != null && jump_url.length() > 0)
                {
                    intent = new Intent(activity, Html5Activity.class);
                    intent.putExtra("url", jump_url);
                }
                break;
            case Update:
                break;
            case VideoCallback:
                if(parameter == null)
                {
                    return true;
                }
                parameter.get("video_url");
                break;
        }

        if(intent != null)
        {
            activity.startActivity(intent);
        }

        // Runs whether or not an intent was started, so close=true finishes the current
        // Html5Activity even when the destination opened nothing.
        if(closeAfterFinish && activity instanceof Html5Activity)
        {
            ((Html5Activity)activity).supportFinishAfterTransition();
        }

        return true;
    }

    /**
     * Maps URL path names and jump_type values. Undefined and HttpAddress have no name, so
     * fromString returns them only as its fallback.
     */
    public enum Destination
    {
        Undefined(),
        HttpAddress(),
        Global("jump"),
        Update("update"),
        Html("html"),
        Detail("detail"),
        VideoCallback("video_callback");

        private String name;

        Destination(String name)
        {
            this.name = name;
        }

        Destination()
        {
            this.name = null;
        }

        public String getName()
        {
            return name;
        }

        /**
         * Matches names ignoring case, so "HTML" gives Html; null, empty or unmatched text gives
         * Undefined.
         */
        public static Destination fromString(String text)
        {
            if(text != null && text.length() != 0)
            {
                Destination[] enumValues = Destination.values();
                for(Destination item : enumValues)
                {
                    if(item .name != null && item.name.equalsIgnoreCase(text))
                    {
                        return item;
                    }
                }
            }
            else
            {
                return Undefined;
            }
            return Undefined;
        }
    }
}
