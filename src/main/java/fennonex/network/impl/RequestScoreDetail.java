/*
 * Loads one item's detail record and exposes its page images as the list. getParams sends the id,
 * plus a uid when DataStore holds user info. onResponseSuccess keeps the whole Bean as return data
 * and fills mList with the image address strings. The response holds a single DataBean in its
 * field named list, so getList is not used and the request is treated as one page.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.UserInfoBean;
import fennonex.util.DataStore;

import java.util.Arrays;
import java.util.List;

public class RequestScoreDetail extends ListRequestBase<RequestScoreDetail.Bean> {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams params = super.getParams();
        params.put("id", id);
        // The uid is added only when DataStore holds user info; otherwise only the id is sent.
        UserInfoBean ui = DataStore.getUserInfo().getUserInfo();
        if(ui != null) {
            params.put("uid", ui.uid);
        }
        return params;
    }

    @Override
    public boolean isNew() {
        return super.isNew();
    }

    @Override
    public Bean getReturnData() {
        return super.getReturnData();
    }

    @Override
    protected void onResponseSuccess(boolean isFromStorage, Bean data) {
        // Each response replaces the earlier contents instead of appending to them, and mIsEnd
        // marks this single page as the last.
        clear();
        mReturnData = data;
        mCurrentPage++;
        if(data.list != null) {
            if(data.list.learning_image_address != null) {
                // Arrays.asList wraps the String array, so three addresses give exactly three
                // strings in mList; a null DataBean or a null array leaves the list empty.
                mList.addAll(Arrays.asList(data.list.learning_image_address));
            }
        }
        mIsEnd = true;
    }

    @Override
    public List<?> getList(Bean data) {
        // This returns null because onResponseSuccess builds mList itself from the nested array.
        return null;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/detail/getlearninginfobyid";
    }

    public static class Bean extends BaseBean {
        public DataBean list;

        public static class DataBean {
            public String id;
            public String comment_num;
            public String hit_num;
            public String parent_abbreviation;
            public String upload_user_name;
            public String uid;
            public String learning_name;
            public String user_image;
            public int support_num;
            public int is_collection;
            public String abbreviation;
            public int collection_num;
            public String publish_datetime;
            public String tag;
            public String mp3_file_address;
            public int is_support;
            public String pu_key;
            public String run_spectrum_xml;
            public String source_learning_type;
            public String btime;
            public String cover_url;
            public String author_description;
            public String pdf_file_address;
            public String[] learning_image_address;
            public List<RequestScoreComments.Bean.ItemBean> comments;
        }
    }
}
