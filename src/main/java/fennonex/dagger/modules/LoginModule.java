/*
 * Drives account flows by filling and firing request objects and reacting in onResult: password,
 * country-code and social login, registration, password reset, and phone and social binding. The
 * constructor registers this instance as listener on every request, and onResult tells the
 * callbacks apart by which request object reported. Most successful flows end in the same tail of
 * sign-in, then candy amount, then LoginListener.onOK, and registration first passes through a
 * candy operation. Failures go to onFailure with the request's error code, while social login may
 * instead call onRegister or onBind. The socialInfo and bindUid fields carry data from a starting
 * call to its result.
 */
package fennonex.dagger.modules;

import fennonex.network.base.RequestStatusBase;
import fennonex.network.base.RequestStatusBase.StructResult;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestCandyAmt;
import fennonex.network.impl.RequestCandyOperate;
import fennonex.network.impl.RequestSignin;
import fennonex.network.impl.RequestUserBindAccount;
import fennonex.network.impl.RequestUserBindModify;
import fennonex.network.impl.RequestUserBindPhone;
import fennonex.network.impl.RequestUserInfo;
import fennonex.network.impl.RequestUserLogin;
import fennonex.network.impl.RequestUserRegister;
import fennonex.network.impl.RequestUserRegisterAndBind;
import fennonex.network.impl.RequestUserResetPassword;
import fennonex.network.impl.RequestUserSendCode;
import fennonex.util.DataStore;

import com.galsania.fennonex.ShareUtil;

public class LoginModule implements RequestStatusBase.OnResultListener {
    public static final int REQUEST_REGISTER = 1;
    public static final int REQUEST_RESETPASSWORD = 2;
    public static final int REQUEST_BIND_SOCIAL = 3;
    public static final int REQUEST_BIND_WEB = 4;
    public static final int REQUEST_LOGIN_FOREIGN = 5;

    /**
     * One request object per kind, kept for the module's life; each public method sets that
     * request's parameters and then fires it.
     */
    private RequestUserLogin loginRequest = new RequestUserLogin();
    private RequestUserRegister registerRequest = new RequestUserRegister();
    private RequestCandyOperate candyOperateRequest = new RequestCandyOperate();
    private RequestSignin signinRequest = new RequestSignin();
    private RequestCandyAmt candyAmtRequest = new RequestCandyAmt();
    private RequestUserSendCode sendCodeRequest = new RequestUserSendCode();
    private RequestUserBindPhone bindPhoneRequest = new RequestUserBindPhone();
    private RequestUserBindAccount bindAccountRequest = new RequestUserBindAccount();
    private RequestUserRegisterAndBind registerAndBindRequest = new RequestUserRegisterAndBind();
    private RequestUserResetPassword resetPasswordRequest = new RequestUserResetPassword();
    private RequestUserBindModify bindModifyRequest = new RequestUserBindModify();
    private RequestUserInfo userInfoRequest = new RequestUserInfo();

    /**
     * Outcome callbacks: onOK ends a successful chain and onRegister hands back the social info
     * for registration. onBind passes a uid and a flag, true after a login success without a phone
     * and false on login error code 4. onFailure carries an error code and a message.
     */
    public interface LoginListener {
        void onOK();

        void onRegister(ShareUtil.SocialInfoBean socialInfo);

        void onBind(String uid, boolean registered);

        void onFailure(int code, String message);
    }

    private LoginListener listener;
    /**
     * Set only by the social-login overload of login; onResult reads it when a login returns error
     * code 4 or request type 2.
     */
    private ShareUtil.SocialInfoBean socialInfo;
    /** The user a phone is being bound to; looked up once the phone is bound. */
    private String bindUid;

    /**
     * Registers this object with every request so all results come back through onResult; the
     * listener is called without a null check, so it must be non-null when results arrive.
     */
    public LoginModule(LoginListener listener) {
        this.listener = listener;
        loginRequest.addOnResultListener(this);
        bindAccountRequest.addOnResultListener(this);
        registerAndBindRequest.addOnResultListener(this);
        registerRequest.addOnResultListener(this);
        sendCodeRequest.addOnResultListener(this);
        bindPhoneRequest.addOnResultListener(this);
        resetPasswordRequest.addOnResultListener(this);
        bindModifyRequest.addOnResultListener(this);
        userInfoRequest.addOnResultListener(this);
        candyOperateRequest.addOnResultListener(this);
        signinRequest.addOnResultListener(this);
        candyAmtRequest.addOnResultListener(this);
    }

    public void registerAndBind(String username, String password, String countryCode, String phone, String code, String type, String uid) {
        registerAndBindRequest.setParam(phone, code, type, uid, username, countryCode, password);
        registerAndBindRequest.request();
    }

    public void bindAccount(String username, String password, String countryCode, String phone, String code, String type, String uid) {
        bindAccountRequest.setParam(phone, code, type, uid, username, countryCode, password);
        bindAccountRequest.request();
    }

    public void login(String username, String password) {
        loginRequest.setParam(username, password);
        loginRequest.request();
    }

    /**
     * Uses the same request object as login, with the country code as the first parameter, so its
     * result takes the login branch in onResult.
     */
    public void loginForeign(String username, String password, String countryCode) {
        loginRequest.setParam(countryCode, username, password);
        loginRequest.request();
    }

    /**
     * socialInfo must be non-null, since its uid is read here; it is kept so that a login error
     * can pass it on to onBind or onRegister.
     */
    public void login(RequestUserLogin.SocialType socialType, ShareUtil.SocialInfoBean socialInfo) {
        this.socialInfo = socialInfo;

        loginRequest.setParam(socialInfo.uid, socialType);
        loginRequest.request();
    }

    public void sendCode(String phone, String countryCode, RequestUserSendCode.SendType sendType) {
        sendCodeRequest.setParam(phone, countryCode, sendType);
        sendCodeRequest.request();
    }

    /**
     * Reads the wait left on the send-code request; sendCode's own result never reaches the
     * listener, because onResult has no branch for it.
     */
    public int getSendCodeWait() {
        return sendCodeRequest.getRemainTime();
    }

    public void register(String username, String password, String countryCode, String phone) {
        registerRequest.setParam(username, password, countryCode, phone);
        registerRequest.request();
    }

    /**
     * Maps socialInfo.platform to a SocialType and sends the social uid, nickname, gender and
     * image along with the account fields; success continues like plain registration.
     */
    public void register(String username, String password, String countryCode, String phone, ShareUtil.SocialInfoBean socialInfo) {
        registerRequest.setParam(username, password, countryCode, phone,
                RequestUserLogin.SocialType.fromPlatform(socialInfo.platform),
                socialInfo.uid, socialInfo.nickname, socialInfo.gender, socialInfo.image);
        registerRequest.request();
    }

    public void bind(String uid, String areaCode, String phone, String code) {
        bindUid = uid;
        bindPhoneRequest.setParam(uid, areaCode, phone, code);
        bindPhoneRequest.request();
    }

    public void resetPassword(String username, String password, String countryCode, String phone) {
        resetPasswordRequest.setParam(username, password, countryCode, phone);
        resetPasswordRequest.request();
    }

    /**
     * Links or unlinks a social account on the stored user, and does nothing when no user info is
     * stored.
     */
    public void setBind(RequestUserLogin.SocialType socialType, ShareUtil.SocialInfoBean socialInfo) {
        UserInfoBean userInfoBean = DataStore.getUserInfo().getUserInfo();
        if (userInfoBean == null)
            return;

        // The uid already stored for the chosen platform is what gets sent when socialInfo is
        // null; any SocialType other than these three leaves it null.
        String uid = null;
        switch (socialType) {
            case Wechat:
                uid = userInfoBean.third_party_wxuid;
                break;
            case QQ:
                uid = userInfoBean.third_party_qquid;
                break;
            case Weibo:
                uid = userInfoBean.third_party_wbuid;
                break;
        }

        // A null socialInfo sends false with the stored uid and no nickname or image. Otherwise it
        // sends true with the new account's uid, nickname and image.
        if (socialInfo == null)
            bindModifyRequest.setParam(socialType, false, userInfoBean.id, uid, null, null);
        else
            bindModifyRequest.setParam(socialType, true, userInfoBean.id, socialInfo.uid, socialInfo.nickname, socialInfo.image);

        bindModifyRequest.request();
    }

    /**
     * Dispatches by the identity of the reporting request object, not by its type.
     */
    @Override
    public void onResult(RequestStatusBase requestBase, final StructResult result, String message) {
        if (requestBase == loginRequest) {
            // Success and ResultError are handled separately; any other result reports failure
            // with code 0.
            if (result == StructResult.Success) {
                // Only is_phone == 1 continues to sign-in. Any other value asks the listener to
                // bind, passing the returned uid and registered true.
                if (loginRequest.getReturnData().data.is_phone == 1) {
                    signinRequest.request();
                } else
                    listener.onBind(loginRequest.getReturnData().data.uid, true);
            } else if (result == StructResult.ResultError) {
                // Error code 4 asks to bind the social uid with flag false; otherwise request type
                // 2 sends the user to registration with socialInfo, and any other error reports
                // its code.
                if (loginRequest.getErrorCode() == 4) {
                    listener.onBind(socialInfo.uid, false);
                } else if (loginRequest.getType() == 2) {
                    listener.onRegister(socialInfo);
                } else
                    listener.onFailure(requestBase.getErrorCode(), message);
            } else
                listener.onFailure(0, message);
        } else if (requestBase == resetPasswordRequest
                || requestBase == userInfoRequest) {
            // A password reset and the user-info refresh both go straight to sign-in on success.
            if (result == StructResult.Success) {
                signinRequest.request();
            } else {
                listener.onFailure(requestBase.getErrorCode(), message);
            }
        } else if (requestBase == registerRequest) {
            if (result == StructResult.Success) {
                // After registering, a candy operation with these fixed arguments runs before
                // sign-in.
                candyOperateRequest.setParam("3", "100");
                candyOperateRequest.request();
            } else {
                listener.onFailure(requestBase.getErrorCode(), message);
            }
        } else if (requestBase == bindPhoneRequest || requestBase == bindModifyRequest) {
            if (result == StructResult.Success) {
                // Refreshes user info after a bind change; that refresh then continues to sign-in
                // on success. A bound phone may have no stored user yet, so it uses its own uid.
                userInfoRequest.setId(requestBase == bindPhoneRequest ? bindUid
                        : DataStore.getUserInfo().getUserInfo().id);
                userInfoRequest.request();
            } else {
                listener.onFailure(requestBase.getErrorCode(), message);
            }
        } else if (requestBase == bindAccountRequest) {
            if (result == StructResult.Success) {
                signinRequest.request();
            } else {
                listener.onFailure(requestBase.getErrorCode(), message);
            }
        } else if (requestBase == registerAndBindRequest) {
            if (result == StructResult.Success) {
                candyOperateRequest.setParam("3", "100");
                candyOperateRequest.request();
            } else {
                listener.onFailure(requestBase.getErrorCode(), message);
            }
        } else if (requestBase == candyOperateRequest) {
            // Continues to sign-in whatever the candy operation's result, and sign-in likewise
            // always moves on to the candy amount request.
            signinRequest.request();
        } else if (requestBase == signinRequest) {
            candyAmtRequest.request();
        } else if (requestBase == candyAmtRequest) {
            // The candy amount result, success or not, completes the chain with onOK.
            listener.onOK();
        }
    }
}
