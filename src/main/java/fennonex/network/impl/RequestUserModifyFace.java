package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.io.File;

public class RequestUserModifyFace extends RequestBase<BaseBean> {
    private String id;
    private File face;

    public void setParam(String id, File file) {
        this.id = id;
        face = file;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("id", id);
        try {
            // Any exception from attaching the file is printed and swallowed, and the request is
            // then built with only the id.
            params.put("pic", face, "image/*");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=cginfo/userinfo/uploadportraitimage";
    }
}
