/*
 * Decides from values saved in Hawk whether a user session exists, and opens UserLoginActivity
 * when it does not. A caller may put a Parcelable callback in the login intent. The login screen
 * later calls onLogin, which reads that callback back from its own intent or falls back to
 * DefaultCallback. Successful logins are announced by posting LoginOK on the default EventBus.
 */
package fennonex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import fennonex.ui.impl.UserLoginActivity;

import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;

public class LoginUtil {
    public static boolean needLogin(){
        // A session counts only when a session id is stored and the stored login type is
        // LOGIN_BY_PHONE or LOGIN_BY_WEIXIN; a missing type reads as 0 and still needs login.
        Object accessToken = Hawk.get(DataStore.Keys.UserinfoSessionidUser.name(),null);
        if(accessToken != null){
            int loginType = Hawk.get(DataStore.Keys.UserinfoLoginType.name(),0);
            if(loginType == LOGIN_BY_PHONE){
                return false;
            }else if(loginType == LOGIN_BY_WEIXIN){
                return false;
            }
        }
        return true;
    }

    public static boolean hasLogin(Context context){
        if(!needLogin()){
            return true;
        }else{
            Intent intent = new Intent(context, UserLoginActivity.class);
            // A context that is not an activity needs NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // False means the login screen was opened and the caller should stop its current
            // action.
            return false;
        }
    }

    public static boolean hasLogin(Activity activity,ILoginCallback callback,Bundle extras){
        if(!needLogin()){
            return true;
        }else{
            Intent intent = new Intent(activity, UserLoginActivity.class);
            // The callback and its extras travel in the intent so the login screen can hand them
            // to onLogin. The result returns to this activity's onActivityResult under request
            // code 1000.
            intent.putExtra("callback", callback);
            intent.putExtra("callback_extras", extras);
            activity.startActivityForResult(intent, 1000);
            return false;
        }
    }

    public static class LoginOK{}
    public static class LoginOut{}

    public interface ILoginCallback extends Parcelable {

        enum LoginType{
            TypeLogin,
            TypeRegister,
            TypeWeixin,
        }

        void onResult(FragmentActivity activity,LoginType loginType,boolean ifSuccess,String logInfo,Bundle extras);
    }

    public static void onLogin(FragmentActivity activity,ILoginCallback.LoginType loginType,boolean ifSuccess,String logInfo,Bundle extras){
        try{
            // Reads the callback placed by hasLogin(Activity, ...); logins started by the Context
            // overload carry none and get DefaultCallback.
            ILoginCallback callback = activity.getIntent().getParcelableExtra("callback");
            if(callback == null){
                callback = new DefaultCallback();
            }
            callback.onResult(activity,loginType,ifSuccess,logInfo,extras);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static class DefaultCallback implements ILoginCallback {
        @Override
        public void onResult(FragmentActivity activity,LoginType loginType,boolean ifSuccess,String logInfo,Bundle extras){
            // On success the login screen closes with RESULT_OK whatever the login type. On
            // failure it stays open and shows logInfo, or a fixed fallback text when logInfo is
            // null.
            if(ifSuccess){
                Toast.makeText(activity,logInfo,Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new LoginOK());
                if(loginType == LoginType.TypeRegister){
                    activity.setResult(Activity.RESULT_OK);
                    activity.supportFinishAfterTransition();
                }else{
                    activity.setResult(Activity.RESULT_OK);
                    activity.supportFinishAfterTransition();
                }
            }else{
                Toast.makeText(activity,(logInfo == null?"当前网络不佳,请稍作休息":logInfo),Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Holds no state, so nothing is written and CREATOR builds a fresh instance from any
         * parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public static final Creator<DefaultCallback> CREATOR = new Creator() {
            public DefaultCallback readCallback(Parcel source) {
                return new DefaultCallback(source);
            }

            public DefaultCallback[] newCallbackArray(int size) {
                return new DefaultCallback[size];
            }

            @Override
            public Object createFromParcel(Parcel source) {
                return readCallback(source);
            }

            @Override
            public Object[] newArray(int size) {
                return newCallbackArray(size);
            }
        };

        public DefaultCallback() {
        }

        protected DefaultCallback(Parcel in) {
        }
    }

    /**
     * Values compared against the stored login type in needLogin.
     */
    public static final int LOGIN_BY_PHONE = 1;
    public static final int LOGIN_BY_WEIXIN = 2;
}
