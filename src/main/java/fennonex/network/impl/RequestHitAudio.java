/*
 * Reports a hit on one audio item of a CD: setInfo stores both ids, and getParams adds them to the
 * base parameters.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

public class RequestHitAudio extends RequestBase<BaseBean> {
    private String cd_id, audio_id;

    public void setInfo(String cd_id, String audio_id) {
        this.cd_id = cd_id;
        this.audio_id = audio_id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // Both ids are put unconditionally, so without a prior setInfo they are null.
        params.put("cd_id", cd_id);
        params.put("audio_id", audio_id);
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=cd/index/hitaudio";
    }
}
