/*
 * Builds the home screen's mixed list from one response: an optional Banner marker, then selected,
 * recommend and hot sections, each led by a Bar header. It keeps where each section's items start,
 * so getType and getRelativeIndex can classify positions, and randomRecommend swaps which
 * recommend items are shown.
 */
package herbert.network.impl;

import herbert.network.base.ListRequestBase;
import herbert.network.bean.BaseBean;
import herbert.network.bean.ScoreBean;

import java.util.Collections;
import java.util.List;

public class RequestHome extends ListRequestBase<RequestHome.Bean> {
    public enum  Type{
        Unknown, Banner, BarSelected, Selected, BarRecommend, Recommend, BarHot, Hot
    }

    public static class Bar {
        private final Type type;
        private Bar(Type type) {
            this.type = type;
        }
    }
    public static class Banner {}

    /**
     * Index of the first item after each section's Bar, or -1 when that section is absent.
     */
    private int barSelectedIndex = -1, barRecommendIndex = -1, barHotIndex = -1;

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/index/getindexdata";
    }

    @Override
    public List<?> getList(Bean us) {
        return null;
    }

    @Override
    protected void onResponseSuccess(boolean fromCache, Bean d) {
        clear();
        mReturnData = d;
        mIsEnd = true;
        mCurrentPage++;
        // Reset so a section missing from this response is not classified by a stale index.
        barSelectedIndex = barHotIndex = barRecommendIndex = -1;
        if(null != d.banner_list && d.banner_list.size() > 0) { //banner
            mList.add(new Banner());
        }

        if(null != d.choice_list && d.choice_list.size() > 0) {
            mList.add(new Bar(Type.BarSelected));
            // Example: banner plus two choice items gives Banner 0, Bar 1, items 2 and 3, so the
            // index is 2.
            barSelectedIndex = mList.size();
            mList.addAll(d.choice_list);
        }

        if(null != d.recommend_list && d.recommend_list.size() > 0) {
            mList.add(new Bar(Type.BarRecommend));
            barRecommendIndex = mList.size();
            // Inserts at most three recommend items, not the whole list.
            randomRecommend();
        }

        if(null != d.hot_recommend_list && d.hot_recommend_list.size() > 0) {
            mList.add(new Bar(Type.BarHot));
            barHotIndex = mList.size();
            mList.addAll(d.hot_recommend_list);
        }
    }

    public void randomRecommend() {
        if(getReturnData().recommend_list!=null && getReturnData().recommend_list.size()>0 && barRecommendIndex>=0) {
            // Example: five recommend items give c = 3, while two give c = 2.
            int c = Math.min(3, getReturnData().recommend_list.size());
            List<ScoreBean> chosen = getReturnData().recommend_list.subList(0, c);
            // The first c entries are the ones inserted last time, since nothing else reorders
            // recommend_list; ScoreBean keeps identity equals, so only those objects go, and on
            // the first call nothing is found.
            mList.removeAll(chosen);
            Collections.shuffle(getReturnData().recommend_list);
            chosen = getReturnData().recommend_list.subList(0, c);
            // Inserting at the same start keeps the hot section after the recommend items.
            mList.addAll(barRecommendIndex, chosen);
        }
    }

    public int getRelativeIndex(int index) {
        // Hot is checked first because later sections start at larger indexes; with selected at 2,
        // recommend at 5 and hot at 9, index 6 gives 1 and index 3 gives 1, while the Banner gives
        // -1.
        return barHotIndex>=0&&index>=barHotIndex ? index-barHotIndex : (barRecommendIndex>=0 && index>=barRecommendIndex)?index-barRecommendIndex : (barSelectedIndex>=0 && index>=barSelectedIndex) ? index-barSelectedIndex : -1;
    }

    public Type getType(int pos) {
        Object o = mList.get(pos);
        // ScoreBean rows get their section from position, using the same later-section-first order
        // as getRelativeIndex.
        return (o instanceof Banner) ? Type.Banner : o instanceof Bar ? ((Bar)o).type : (o instanceof ScoreBean) ? (barHotIndex>=0&&pos>=barHotIndex)?Type.Hot : (barRecommendIndex>=0&&pos>=barRecommendIndex)?Type.Recommend : Type.Selected : Type.Unknown;
    }

    public static class Bean extends BaseBean {
        public List<ScoreBean> banner_list, choice_list, recommend_list, hot_recommend_list;

    }
}
