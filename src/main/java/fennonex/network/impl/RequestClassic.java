/*
 * Loads the classical index and flattens it into one mixed list: for each CD group, a Bar header
 * followed by its CD items, then, if any performers came back, a default Bar followed by the
 * performer entries. The whole reply fills the list in one pass, and getList is not used for it.
 */
package fennonex.network.impl;

import android.graphics.Color;

import fennonex.network.base.ListRequestBase;
import fennonex.network.bean.BaseBean;

import java.util.List;

public class RequestClassic extends ListRequestBase<RequestClassic.Bean> {


    @Override
    protected void onResponseSuccess(boolean isFromCache, Bean mReturnData) {
        // Clears earlier contents first, so each reply rebuilds the list rather than appending to
        // it; the inherited onResponseSuccess is not called.
        clear();
        this.mReturnData = mReturnData;
        mIsEnd = true;
        mCurrentPage++;
        // cd_list itself is not null-checked, so a reply without it throws here.
        for (Bean.DataBean.CDBean cd : mReturnData.data.cd_list) {
            // Groups that are missing or empty get no header, so every Bar in the list is followed
            // by at least one item.
            if (cd.list != null && cd.list.size() > 0)
                mList.add(new Bar(cd.list_name, cd.list_key, cd.fontcolor));
            if (cd.list != null) {
                for (Bean.DataBean.CDBean.ItemBean n : cd.list) {
                    mList.add(n);
                }
            }
        }
        if (mReturnData.data.performer_list != null && mReturnData.data.performer_list.size() > 0) {
            mList.add(new Bar());
            for (Bean.DataBean.ComposerBean composerBean : mReturnData.data.performer_list) {
                mList.add(composerBean);
            }
        }
    }

    @Override
    public List<?> getList(Bean mReturnData) {
        // Returns null because onResponseSuccess fills mList directly.
        return null;
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=cd/index/getindexdata";
    }


    public static class Bean extends BaseBean {

        public DataBean data;

        public static class DataBean {
            public List<ComposerBean> performer_list;
            public List<CDBean> cd_list;

            public static class ComposerBean {
                public String id;
                public String english_name;
                public String name;
                public String image_cover;
            }

            public static class CDBean {
                public String list_name;
                public String fontcolor;
                public String list_key;
                public List<ItemBean> list;

                public static class ItemBean {
                    public String id;
                    public String name;
                    public String performer_name;
                    public String composer;
                    public String cd_image;
                    public String hit_num;
                }
            }
        }
    }

    public static class Bar {
        /**
         * Default header placed before the performer entries, with a fixed title, the fallback
         * colour and no key.
         */
        private Bar() {
            this.name = "古典曲库";
            this.color = 0xFF36B63F;
        }

        /**
         * Accepts colours with or without a leading '#'; a null colour (startsWith throws) or one
         * Color.parseColor rejects falls back to the same colour as the default Bar.
         */
        private Bar(String name, String key, String color) {
            this.name = name;
            this.key = key;
            try {
                this.color = Color.parseColor(color.startsWith("#") ? color : ("#" + color));
            } catch (Exception e) {
                this.color = 0xFF36B63F;
            }

        }

        public String name;
        public String key;
        public int color;
    }
}
