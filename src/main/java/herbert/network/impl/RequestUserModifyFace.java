package herbert.network.impl;

import herbert.network.base.RequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

import java.io.File;

public class RequestUserModifyFace extends RequestBase<BaseBean> {

    private String id;
    private File face;

    public void setParam(String id, File face) {
        this.id = id;
        this.face = face;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("id", id);
        // If attaching the file throws, the stack trace is printed and the request still goes out
        // carrying only the id.
        try {
            params.put("pic", face, "image/*");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=cginfo/userinfo/uploadportraitimage";
    }
}
