/*
 * Decides login state from values stored with Hawk and opens UserLoginActivity when the user is
 * not signed in. A caller can put a Parcelable ILoginCallback into the login intent. The login
 * screen later calls onLogin, which reads that callback back from its own intent, or falls back to
 * DefaultCallback, and reports the outcome. DefaultCallback announces success with a LoginOK event
 * on the default EventBus.
 */
package herbert.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

import herbert.ui.impl.UserLoginActivity;

public class LoginUtil
{
    public static final int LOGIN_BY_PHONE = 1;//手机号
    public static final int LOGIN_BY_WEIXIN = 2;//微信

    /**
     * 需要登录返回true
     */
    public static boolean needLogin()
    {
        // The user counts as logged in only with a stored session id and a login type of
        // LOGIN_BY_PHONE or LOGIN_BY_WEIXIN; a session id with type 0, the default when no type is
        // stored, still needs login.
        String data = Hawk.get(DataStore.Keys.UserinfoSessionidUser.name(), null);
        if (data != null)
        {
            int type = Hawk.get(DataStore.Keys.UserinfoLoginType.name(), 0);
            if (type == LOGIN_BY_PHONE)
            {
                return false;
            }
            if (type == LOGIN_BY_WEIXIN)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when logged in; otherwise it starts the login screen and returns false, so
     * callers should drop the action they were about to do. NEW_TASK is added for non-activity
     * contexts, which cannot start an activity without it.
     */
    public static boolean hasLogin(Context context)
    {
        if (!needLogin())
        {
            return true;
        }
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (!(context instanceof Activity))
        {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * Starts the login screen for a result with request code 1000, carrying the callback and its
     * extras in the intent so onLogin can find them there.
     */
    public static boolean hasLogin(Activity activity, ILoginCallback callback, Bundle extras)
    {
        if(!needLogin())
        {
            return true;
        }

        Intent intent = new Intent(activity, UserLoginActivity.class);
        intent.putExtra("callback", callback);
        intent.putExtra("callback_extras", extras);
        activity.startActivityForResult(intent, 1000);

        return false;
    }

    /**
     * Expects the login activity's own intent to hold the "callback" extra; any exception, such as
     * a failed unparcel, is printed and no result is reported.
     */
    public static void onLogin(FragmentActivity activity, ILoginCallback.LoginType type, boolean login, String message, Bundle extras)
    {
        try
        {
            ILoginCallback callback = activity.getIntent().getParcelableExtra("callback");
            if(callback == null)
            {
                callback = new DefaultCallback();
            }
            callback.onResult(activity, type, login, message, extras);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public interface ILoginCallback extends Parcelable
    {
        enum LoginType
        {
            TypeLogin,
            TypeRegister,
            TypeWeixin
        }

        void onResult(FragmentActivity activity, LoginType type, boolean login, String message, Bundle extras);
    }

    /**
     * Writes nothing to the parcel and reads nothing back, so the instance rebuilt from the intent
     * is a fresh callback with no state.
     */
    public static class DefaultCallback implements ILoginCallback
    {
        public static final Creator<DefaultCallback> CREATOR = new Creator<DefaultCallback>() {
            @Override
            public DefaultCallback createFromParcel(Parcel in) {
                return new DefaultCallback(in);
            }

            @Override
            public DefaultCallback[] newArray(int size)
            {
                return new DefaultCallback[size];
            }
        };

        @Override
        public void onResult(FragmentActivity activity, LoginType type, boolean login, String message, Bundle extras)
        {
            // On success it shows the message, posts LoginOK, and closes the login screen with
            // RESULT_OK for every login type; on failure it shows the message, or a fixed fallback
            // text when the message is null.
            if(login)
            {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

                LoginOK l =  new LoginOK();
                EventBus.getDefault().post(l);

                if(type == LoginType.TypeRegister)
                {
                    activity.setResult(Activity.RESULT_OK);
                    activity.supportFinishAfterTransition();
                }
                else
                {
                    activity.setResult(Activity.RESULT_OK);
                    activity.supportFinishAfterTransition();
                }
            }
            else
            {
                Toast.makeText(activity, message == null ? "当前网络不佳,请稍作休息" : message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {

        }

        public DefaultCallback()
        {

        }

        protected DefaultCallback(Parcel in)
        {

        }
    }

    public static class LoginOut{}

    /**
     * Empty marker event posted by DefaultCallback after a successful login; subscribers react to
     * its type.
     */
    public static class LoginOK{}
}
