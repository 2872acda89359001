/*
 * Fetches the current user's collected items page by page. getParams reads the uid from the stored
 * user info each time it builds parameters, and getList returns the data array of each response.
 */
package herbert.network.impl;

import herbert.network.base.PageRequestNoTotal;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;
import herbert.network.bean.UserInfoBean;
import herbert.util.DataStore;

import java.util.List;

public class RequestUserFavors extends PageRequestNoTotal<RequestUserFavors.Bean> {

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=cginfo/userinfo/getcollectionlearnings";
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        // The uid is looked up on every parameter build rather than kept in a field, so a later
        // change to the stored user shows up in the next page request.
        UserInfoBean bean = DataStore.getUserInfo().getUserInfo();
        // When no user is stored, uid is left out and the request carries only the inherited page
        // parameters.
        if (bean != null) {
            params.put("uid", bean.uid);
        }
        return params;
    }

    @Override
    public List<?> getList(RequestUserFavors.Bean baseBean) {
        return baseBean.data;
    }

    public static class Bean extends BaseBean {

        /**
         * Items arrive under data here, while the search response uses list.
         */
        public List<ItemBean> data;

        public static class ItemBean {
            public String abbreviation;
            public String id;
            public String learning_name;
            public String author_description;
            public String parent_abbreviation;
            public String upload_user_name;
            public String hit_num;
            public String mp3_file_address;
            public String source_learning_type;
            public String tag;
            public String run_spectrum_xml;
            public String pu_key;
            public String btime;
            /**
             * Image addresses come as an array, so one item can carry several images.
             */
            public String[] learning_image_address;
            public String uid;
            public String user_image;
            public String comment_num;
            public String support_num;
            public String collection_num;
            public int is_support;
            public int is_collection;
            public String publish_datetime;
        }
    }
}
