/*
 * Binds or unbinds a third-party account on an existing user through the setbindinglogin endpoint.
 * setParam stores the social type, the bind flag and both ids. getParams sends them, and adds
 * nickname and avatar only when they are non-null. The response is read as a plain BaseBean.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

public class RequestUserBindModify extends RequestBase<BaseBean> {
    private RequestUserLogin.SocialType type;
    private int bind;
    private String uid;
    private String id;
    private String nickname;
    private String face;

    public void setParam(RequestUserLogin.SocialType type, boolean bind, String uid, String id, String nickname, String face) {
        this.type = type;
        this.bind = bind ? 1 : 2;// 1为绑定，2为解绑
        this.uid = uid;
        this.id = id;
        this.nickname = nickname;
        this.face = face;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // type.type is the SocialType's string code; if type was never set, this dereference
        // throws NullPointerException.
        params.put("third_party_type", type.type);
        params.put("isbind", bind);
        // The local uid goes out as "id" and the id argument goes out as "third_party_uid".
        params.put("id", uid);
        params.put("third_party_uid", id);
        if (nickname != null) {
            params.put("nickname", nickname);
        }
        if (face != null) {
            params.put("head_portrait_image", face);
        }
        return params;
    }


    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=cginfo/userinfo/setbindinglogin";
    }
}
