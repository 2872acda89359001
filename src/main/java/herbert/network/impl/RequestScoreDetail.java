/*
 * Loads one score's detail by id and turns its learning_image_address array into the loaded items,
 * one string per image, keeping the whole bean as return data. The uid is sent only when
 * DataStore.getUserInfo() yields a user.
 */
package herbert.network.impl;

import herbert.network.base.ListRequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;
import herbert.network.bean.UserInfoBean;
import herbert.util.DataStore;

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
        // When this yields null, the request goes without uid.
        UserInfoBean ub = DataStore.getUserInfo().getUserInfo();
        if (null != ub) {
            params.put("uid", ub.uid);
        }
        return params;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/detail/getlearninginfobyid";
    }

    /**
     * Returns null because onResponseSuccess below fills the items directly.
     */
    @Override
    public List<?> getList(Bean us) {
        return null;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    public boolean isNew() {
        return super.isNew();
    }

    @Override
    public Bean getReturnData() {
        return super.getReturnData();
    }

    /**
     * Does not call super: it clears old items, stores the bean, advances the page counter, copies
     * the image strings and ends the list itself.
     */
    @Override
    protected void onResponseSuccess(boolean fromCache, Bean bean) {
        clear();
        mReturnData = bean;
        mCurrentPage ++;
        // Either level may be missing; the items then stay empty after clear().
        if(bean.list != null && bean.list.learning_image_address != null) {
            mList.addAll(Arrays.asList(bean.list.learning_image_address));
        }
        // Set by hand because the ListRequestBase override that does this is skipped.
        mIsEnd = true;
    }

    /**
     * The detail sits under list as a single object, not a list.
     */
    public static class Bean extends BaseBean {
        public DataBean list;

        public static class DataBean {
            public String author_description, mp3_file_address, hit_num, id, run_spectrum_xml, btime,
                    upload_user_name, abbreviation, tag, uid, learning_name, source_learning_type, comment_num, user_image;

            public int support_num;
            public String[] learning_image_address;

            public String publish_datetime, parent_abbreviation, pu_key;
            public int is_support, collection_num, is_collection;
        }
    }

}
