/*
 * Fetches splash advertisement settings and keeps the response in storage with an hourly refresh
 * stamp. The constructor reads the time of the last stored response from Hawk, keyed by the
 * request URL, and sets mHasRequestFromStorage once that stamp is over an hour old. setStorage
 * writes a fresh stamp each time a response is stored. Storage is enabled, and responses served
 * from it are quiet.
 */
package fennonex.network.impl;

import fennonex.network.base.RequestBase;
import fennonex.network.bean.BaseBean;

import com.orhanobut.hawk.Hawk;

import java.util.Date;
import java.util.List;

public class RequestSplashAd extends RequestBase<RequestSplashAd.Bean> {
    public RequestSplashAd() {
        // getRequestUrl can be called from the constructor because it returns a constant. With no
        // stamp saved, the default of 0L makes the elapsed time exceed an hour.
        long ts = Hawk.get("RequestCacheTime_" + getRequestUrl(), 0L);
        // One hour is 3,600,000 ms; a stamp saved 30 minutes earlier gives 1,800,000, so the flag
        // is left unchanged.
        if(System.currentTimeMillis() - ts > 1000L * 60 * 60) {// 每小时更新一次
            mHasRequestFromStorage = true;
        }
    }

    @Override
    protected void setStorage(String s) {
        super.setStorage(s);
        // This key must stay built the same way as the one read in the constructor, or the stamp
        // will never be found.
        Hawk.put("RequestCacheTime_" + getRequestUrl(), System.currentTimeMillis());
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=cginfo/userinfo/getadvertisementinfo";
    }

    @Override
    protected boolean isQuietWhenFromStorage() {
        return true;
    }

    @Override
    protected boolean isStorageEnabled() {
        return true;
    }

    public static class Bean extends BaseBean {
        public DataBean data;

        public static class DataBean {
            public String agreement_key1;
            public String agreement_key2;
            public int advertisement_status;
            public List<ItemBean> list;

            public static class ItemBean {
                public String id;
                public int advertisement_type;
                public String image_address;
                public String click_url;
                public int app_type;
                public String advertisement_parameter;
                public String backgroundcolor;
                public int defaultshowtime;
                public int shownum;
                public Date starttime;
                public Date endtime;
                public int priority_level;
                public int isclose;
                public String addtime;
                public int isdelete;
                public int dispose_type;
            }
        }
    }
}
