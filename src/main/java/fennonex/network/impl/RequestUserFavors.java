/*
 * Pages through the learnings the current user has collected. getParams adds the stored user's uid
 * on top of the paging parameters from PageRequestNoTotal. getList hands the base class the Bean's
 * data list. Each ItemBean mirrors one server record, mostly as strings, with is_collection and
 * is_support as ints.
 */
package fennonex.network.impl;

import fennonex.network.base.PageRequestNoTotal;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

import java.util.List;

public class RequestUserFavors extends PageRequestNoTotal<RequestUserFavors.Bean> {

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        UserInfoBean info = DataStore.getUserInfo().getUserInfo();
        // Without stored user info, no uid key is added at all, rather than an empty one.
        if (info != null) {
            p.put("uid", info.uid);
        }
        return p;
    }

    @Override
    public List<?> getList(Bean data) {
        // Returns the list exactly as parsed, so if the response has no data field the base class
        // receives null.
        return data.data;
    }

    @Override
    protected String getRequestUrl() {
        return "http://app-server.example/?urlparam=cginfo/userinfo/getcollectionlearnings";
    }

    public static class Bean extends BaseBean {
        public List<ItemBean> data;

        public static class ItemBean {
            public String id;
            public String learning_name;
            public String abbreviation;
            public String publish_datetime;
            public String run_spectrum_xml;
            /**
             * An array, unlike every other field here, so the JSON value must be an array of
             * strings.
             */
            public String[] learning_image_address;
            public String mp3_file_address;
            public String pu_key;
            public String hit_num;
            public String collection_num;
            public String support_num;
            public String comment_num;
            public String author_description;
            public String source_learning_type;
            public String parent_abbreviation;
            public String tag;
            public String btime;
            public int is_collection;
            public int is_support;
            public String uid;
            public String upload_user_name;
            public String user_image;
        }
    }
}
