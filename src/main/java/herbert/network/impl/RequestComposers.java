/*
 * Loads composers grouped by first spelling and flattens them into one list of StickyBean rows
 * tagged with their group's spelling. tops records where each group starts, so findPosition can
 * jump from a spelling to its group's first row.
 */
package herbert.network.impl;

import herbert.network.base.ListRequestBase;
import herbert.network.bean.BaseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestComposers extends ListRequestBase<RequestComposers.Bean> {
    /**
     * Maps a first_spell to the index of that group's first row; rebuilt on each response.
     */
    private Map<String, Integer> tops = new HashMap<String, Integer>();

    @Override
    public List<?> getList(Bean us) {
        return null;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/performer/getdatalist";
    }

    @Override
    protected void onResponseSuccess(boolean fromCache, Bean bean) {
        clear();
        tops.clear();
        mReturnData = bean;
        mCurrentPage++;

        // Example: group "A" with two composers and "B" with one give rows 0 and 1 tagged A, row 2
        // tagged B, and tops {A: 0, B: 2}.
        for(Bean.ItemBean bean1 : bean.list) {
            // Recorded before the rows are added; an empty group points at the next group's start,
            // and a repeated spelling keeps the later index.
            tops.put(bean1.first_spell, mList.size());
            for (ComposerBean bean2 : bean1.list) {
                StickyBean bean3 = new StickyBean();
                bean3.character = bean1.first_spell;
                // All rows of a group share one id, the hash of its spelling.
                bean3.id = bean1.first_spell.hashCode();
                bean3.bean = bean2;
                mList.add(bean3);
            }
        }
        mIsEnd = true;
    }

    /**
     * Returns -1 when the spelling was not in the last response.
     */
    public int findPosition(int type, String spell) {
        Integer a = tops.get(spell);
        return a==null ? -1 : a;
    }

    public static class Bean extends BaseBean {
        public List<ItemBean> list;

        public static class ItemBean {
            public List<ComposerBean> list;
            public String first_spell;
        }
    }

    /**
     * One flattened row: a composer plus its group's spelling and id.
     */
    public static class StickyBean {
        public int id;
        public String character;
        public ComposerBean bean;
    }

    public static class ComposerBean {
        public String name, image_cover, id, english_name, first_spell;

    }
}
