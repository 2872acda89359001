/*
 * Wraps the account requests behind one listener: password or social login, sending a code,
 * register, bind phone, reset password, bind or unbind a social account, and user info. Each
 * request object is created once and reused. All of them report to onResult, which tells them
 * apart by identity and turns each outcome into a LoginListener callback. Bind operations give no
 * direct success callback: on success they start a user-info fetch, and that fetch's result
 * becomes the callback.
 */
package herbert.dagger.modules;

import com.galsania.fennonex.ShareUtil;

import herbert.network.base.RequestStatusBase;
import herbert.network.bean.UserInfoBean;
import herbert.network.impl.RequestUserBindModify;
import herbert.network.impl.RequestUserBindPhone;
import herbert.network.impl.RequestUserInfo;
import herbert.network.impl.RequestUserLogin;
import herbert.network.impl.RequestUserRegister;
import herbert.network.impl.RequestUserResetPassword;
import herbert.network.impl.RequestUserSendCode;
import herbert.util.DataStore;

/**
 * 封装登录 反复使用
 * 根据功能需要中添加需要的请求.
 */
public class LoginModule implements RequestStatusBase.OnResultListener {
    /**
     * Each request object serves every call of its operation, so a new call overwrites the
     * parameters set by the previous one.
     */
    private RequestUserLogin loginRequest = new RequestUserLogin();
    private RequestUserRegister registerRequest = new RequestUserRegister();
    private RequestUserSendCode sendCodeRequest = new RequestUserSendCode();
    private RequestUserBindPhone bindPhoneRequest = new RequestUserBindPhone();
    private RequestUserResetPassword resetPasswordRequest = new RequestUserResetPassword();
    private RequestUserBindModify bindModifyRequest = new RequestUserBindModify();
    private RequestUserInfo userInfoRequest = new RequestUserInfo();
    /**
     * Set only by the social login overload and passed to onRegister in the error-code-4, type-2
     * case; otherwise it keeps its last value, and it is null until first set.
     */
    private ShareUtil.SocialInfoBean socialInfo;
    private LoginListener listener;
    public static final int REQUEST_REGISTER = 1;
    public static final int REQUEST_RESETPASSWORD = 2;
    public static final int REQUEST_BIND_SOCIAL = 3;
    public static final int REQUEST_BIND_WEB = 4;

    /**
     * Registers this module as result listener on all seven requests, so every result goes through
     * onResult; l receives all callbacks.
     */
    public LoginModule(LoginListener l){
        listener = l;
        loginRequest.addOnResultListener(this);
        registerRequest.addOnResultListener(this);
        sendCodeRequest.addOnResultListener(this);
        bindPhoneRequest.addOnResultListener(this);
        resetPasswordRequest.addOnResultListener(this);
        bindModifyRequest.addOnResultListener(this);
        userInfoRequest.addOnResultListener(this);
    }

    public void login(String account, String password){
        loginRequest.setParam(account, password);
        loginRequest.request();
    }

    public void login(RequestUserLogin.SocialType type, ShareUtil.SocialInfoBean s){
        socialInfo = s;
        loginRequest.setParam(s.uid, type);
        loginRequest.request();
    }

    public void sendCode(String phoneNum, RequestUserSendCode.SendType s){
        sendCodeRequest.setParam(phoneNum, s);
        sendCodeRequest.request();
    }

    public int getSendCodeWait(){
        return sendCodeRequest.getRemainTime();
    }

    public void register(String phone, String verify, String pwd){
        registerRequest.setParam(phone, verify, pwd);
        registerRequest.request();
    }

    public void register(String phone, String verify, String pwd, ShareUtil.SocialInfoBean s){
        registerRequest.setParam(phone, verify, pwd, RequestUserLogin.SocialType.fromPlatform(s.platform), s.uid, s.nickname, s.gender, s.image);
        registerRequest.request();
    }

    public void bind(String oid, String phone, String verify){
        bindPhoneRequest.setParam(oid, phone, verify);
        bindPhoneRequest.request();
    }

    public void resetPassword(String phone, String verify, String pwd){
        resetPasswordRequest.setParam(phone, verify, pwd);
        resetPasswordRequest.request();
    }

    /**
     * Needs a user in DataStore; with none, no request is sent and the listener is never called. A
     * null s unbinds, using the third-party id stored on the user for that type. A non-null s
     * binds with its uid, nickname and image.
     */
    public void setBind(RequestUserLogin.SocialType type, ShareUtil.SocialInfoBean s){//有效为绑定
        UserInfoBean bean = DataStore.getUserInfo().getUserInfo();
        if(bean != null) {
            // Stays null for any type other than QQ, Wechat and Weibo.
            String uarId = null;
            switch (type){
                case QQ:
                    uarId = bean.third_party_qquid;
                    break;
                case Wechat:
                    uarId = bean.third_party_wxuid;
                    break;
                case Weibo:
                    uarId = bean.third_party_wbuid;
                    break;
            }

            if(s == null){
                bindModifyRequest.setParam(type, false, bean.id, uarId, null, null);
            }else{
                bindModifyRequest.setParam(type, true, bean.id, s.uid, s.nickname, s.image);
            }
            bindModifyRequest.request();
        }
    }

    /**
     * Dispatches on the identity of req; a request not matched by any branch is ignored.
     */
    @Override
    public void onResult(RequestStatusBase req, RequestStatusBase.StructResult result, String failReason) {
        if(req == loginRequest){
            if (result == RequestStatusBase.StructResult.Success) {
                // For example, is_phone 1 goes straight to onOK, while any other value passes
                // data.uid to onBind.
                if(loginRequest.getReturnData().data.is_phone == 1){
                    listener.onOK();
                }else{
                    listener.onBind(loginRequest.getReturnData().data.uid);
                }
            }else if(result == RequestStatusBase.StructResult.ResultError){
                // Only error code 4 together with request type 2 goes to onRegister, carrying the
                // social info saved by the social login; any other result error forwards the
                // request's own code.
                if(loginRequest.getErrorCode() == 4
                && loginRequest.getType() == 2){//第三方登录没成功
                    listener.onRegister(socialInfo);
                }else{
                    listener.onFailure(req.getErrorCode(), failReason);
                }
            }else{
                // Results that are neither Success nor ResultError report code 0 instead of the
                // request's error code.
                listener.onFailure(0, failReason);
            }
        }else if(req == registerRequest || req == resetPasswordRequest || req == userInfoRequest){
            if (result == RequestStatusBase.StructResult.Success) {
                listener.onOK();
            }else{
                listener.onFailure(req.getErrorCode(), failReason);
            }
        }else if(req == bindPhoneRequest || req == bindModifyRequest){
            if (result == RequestStatusBase.StructResult.Success) {
                // Reloads the current user's info after a bind change, using the id of the user
                // stored in DataStore.
                UserInfoBean user = DataStore.getUserInfo().getUserInfo();
                userInfoRequest.setId(user.id);
                userInfoRequest.request();
            }else{
                listener.onFailure(req.getErrorCode(), failReason);
            }
        }
    }

    /**
     * Callbacks raised by onResult: onOK when an action completes, onBind with a uid when is_phone
     * is not 1, onRegister with the saved social info, and onFailure with an error code (0 when
     * none) and the fail reason.
     */
    public interface LoginListener{
        void onOK();
        void onBind(String bindId);
        void onRegister(ShareUtil.SocialInfoBean bean);
        void onFailure(int code, String msg);
    }
}
