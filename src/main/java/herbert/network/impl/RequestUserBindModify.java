/*
 * Binds or unbinds a third-party social account for a user. setParam stores the account details,
 * and getParams turns them into request fields, sending nickname and avatar only when they are
 * non-null.
 */
package herbert.network.impl;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

public class RequestUserBindModify extends RequestBase<BaseBean> {

    private RequestUserLogin.SocialType type;
    private int bind;        //是否绑定，绑定值为1，解绑值为2
    private String uid;
    private String id;
    private String nickname;
    private String face;

    public void setParam(RequestUserLogin.SocialType type, boolean bind, String uid, String id, String nickname, String face) {
        this.type = type;
        this.bind = bind ? 1 : 2;
        this.uid = uid;
        this.id = id;
        this.nickname = nickname;
        this.face = face;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // Sends the enum's string code, so Wechat becomes "2". setParam must run first, because
        // type is dereferenced here.
        params.put("third_party_type", type.type);
        params.put("isbind", bind);
        // The local user id goes out as id, while the social account id goes out as
        // third_party_uid.
        params.put("id", uid);
        params.put("third_party_uid", id);
        if (nickname != null) params.put("nickname", nickname);
        if (face != null) params.put("head_portrait_image", face);
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=cginfo/userinfo/setbindinglogin";
    }
}
