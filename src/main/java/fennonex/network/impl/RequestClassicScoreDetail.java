/*
 * Loads one classic score by id and fills the list with its image_list entries in order, all from
 * one reply; the book's other fields stay available through mReturnData.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.base.RequestParams;
import fennonex.network.bean.BaseBean;

import java.util.Arrays;
import java.util.List;

public class RequestClassicScoreDetail extends ListRequestBase<RequestClassicScoreDetail.Bean> {
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected RequestParams getParams() {
        RequestParams p = super.getParams();
        p.put("id", id);
        return p;
    }

    @Override
    protected void onResponseSuccess(boolean isFromCache, Bean mReturnData) {
        // Clears earlier results and keeps the reply, then copies image_list only when both list
        // and image_list are present, so a reply with no book gives an empty list rather than an
        // exception.
        clear();
        this.mReturnData = mReturnData;
        mCurrentPage++;
        if (mReturnData.list != null && mReturnData.list.image_list != null) {
            mList.addAll(Arrays.asList(mReturnData.list.image_list));
        }
        mIsEnd = true;
    }

    @Override
    public List<?> getList(Bean mReturnData) {
        return null;
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=pad/detail/getbookinfobyid";
    }


    public static class Bean extends BaseBean {

        public DataBean list;

        public static class DataBean {
            public String id;
            public String work_id;
            public String name;
            public String music_book_source_file;
            public String work_name;
            public String performer_name;
            public String performer_english_name;
            public String work_describe;
            public String hit_num;
            public int image_num;
            public String support_num;
            public String[] image_list;
        }
    }
}
