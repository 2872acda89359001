/*
 * Loads performers grouped by first_spell and flattens them into StickyBean rows. While doing so
 * it records in tops the row index where each group starts, so findPosition can jump to a letter.
 * The list and tops are both rebuilt in full on every reply.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.bean.BaseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestComposers extends ListRequestBase<RequestComposers.Bean> {
    private Map<String, Integer> tops = new HashMap<>();

    @Override
    protected void onResponseSuccess(boolean isFromCache, Bean mReturnData) {
        clear();
        tops.clear();
        this.mReturnData = mReturnData;
        mCurrentPage++;
        for (Bean.ItemBean c : mReturnData.list) {
            // The index is recorded before the group's rows are added; for example, group A with 3
            // performers followed by group B with 2 gives A=0 and B=3.
            tops.put(c.first_spell, mList.size());
            for (ComposerBean n : c.list) {
                StickyBean s = new StickyBean();
                s.character = c.first_spell;
                // Every row in a group gets the hash of first_spell as its id, so the id marks the
                // group rather than the individual row.
                s.id = c.first_spell.hashCode();
                s.bean = n;
                mList.add(s);
            }
        }
        mIsEnd = true;
    }

    /**
     * Returns the stored start row, or -1 when no group has that character; if a reply repeats a
     * first_spell, tops holds the later group's start.
     */
    public int findPosition(int curPos, String character) {
        Integer ret = tops.get(character);
        return ret != null ? ret : -1;
    }

    @Override
    public List<?> getList(Bean mReturnData) {
        return null;
    }

    @Override
    protected String getRequestUrl() {
        return "http://score.example/?urlparam=pad/performer/getdatalist";
    }

    public static class Bean extends BaseBean {
        public List<ItemBean> list;

        public static class ItemBean {
            public String first_spell;
            public List<ComposerBean> list;
        }

    }

    public static class ComposerBean {

        public String id;
        public String english_name;
        public String name;
        public String image_cover;
        public String first_spell;
    }

    public static class StickyBean {
        public int id;
        public ComposerBean bean;
        public String character;
    }
}
