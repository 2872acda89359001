/*
 * Loads one CD's details by id and hands its audio_list to ListRequestBase as the list; setId must
 * be called first so that cd_id has a value.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.util.List;

public class RequestCDDetail extends ListRequestBase<RequestCDDetail.Bean> {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        p.put("cd_id", id);
        return p;
    }

    @Override
    public List<?> getList(Bean mReturnData) {
        return mReturnData.data.audio_list;
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=cd/index/getcdinfodata";
    }

    /**
     * Reply shape: data holds the CD header fields plus audio_count and the track list, and each
     * track has its own file and hit count.
     */
    public static class Bean extends BaseBean {

        public DataBean data;

        public static class DataBean {
            public String id;
            public String name;
            public String performer_name;
            public String composer;
            public String cd_image;
            public String hit_num;
            public int audio_count;
            public List<ItemBean> audio_list;

            public static class ItemBean {
                public String id;
                public String name;
                public String audio_file;
                public String hit_num;
            }
        }
    }
}
