/*
 * Builds one flat, mixed list from a single response: an optional Banner marker, then a Bar header
 * followed by its ScoreBeans for each non-empty section. The bar*Index fields record where each
 * section's items begin, and getType and getRelativeIndex classify positions from them.
 * randomRecommend shows a shuffled slice of at most three recommendations and can be called again
 * to reshuffle in place. onResponseSuccess fills mList itself and sets mIsEnd, so getList is not
 * used.
 */
package fennonex.network.impl;

import fennonex.network.base.ListRequestBase;
import fennonex.network.bean.BaseBean;
import fennonex.network.bean.ScoreBean;

import java.util.Collections;
import java.util.List;

public class RequestHome extends ListRequestBase<RequestHome.Bean> {
    public static enum Type {
        Unknown, Banner, BarSelected, Selected, BarRecommend, Recommend, BarHot, Hot
    }

    /**
     * Marks the banner row; the banner items stay in the Bean and are not added to the list.
     */
    public static class Banner {
    }

    public static class Bar {
        private final Type type;

        private Bar(Type t) {
            type = t;
        }
    }

    /**
     * A value of -1 means the section is absent; otherwise it is the index of the section's first
     * item, just past its Bar.
     */
    private int barSelectedIndex = -1;
    private int barRecommendIndex = -1;
    private int barHotIndex = -1;

    @Override
    protected void onResponseSuccess(boolean isFromStorage, Bean data) {
        clear();
        mReturnData = data;
        mIsEnd = true;
        mCurrentPage++;
        barSelectedIndex = -1;
        barRecommendIndex = -1;
        barHotIndex = -1;

        if(data.banner_list != null && data.banner_list.size() > 0) {
            mList.add(new Banner());
        }

        if(data.choice_list != null && data.choice_list.size() > 0) {
            mList.add(new Bar(Type.BarSelected));
            // The index is taken after the Bar is added, so with a Banner at 0 and the Bar at 1 it
            // is 2.
            barSelectedIndex = mList.size();
            mList.addAll(data.choice_list);
        }

        if(data.recommend_list != null && data.recommend_list.size() > 0) {
            mList.add(new Bar(Type.BarRecommend));
            barRecommendIndex = mList.size();
            // On this first call none of the recommendations are in mList yet, so removeAll finds
            // nothing and up to three items are inserted at barRecommendIndex.
            randomRecommend();
        }

        if(data.hot_recommend_list != null && data.hot_recommend_list.size() > 0) {
            mList.add(new Bar(Type.BarHot));
            barHotIndex = mList.size();
            mList.addAll(data.hot_recommend_list);
        }
    }

    public void randomRecommend() {
        if(getReturnData().recommend_list != null && getReturnData().recommend_list.size() > 0 && barRecommendIndex >= 0) {
            int count = Math.min(3, getReturnData().recommend_list.size());
            List<ScoreBean> old = getReturnData().recommend_list.subList(0, count);
            mList.removeAll(old);
            Collections.shuffle(getReturnData().recommend_list);
            old = getReturnData().recommend_list.subList(0, count);
            // Removing and inserting the same count keeps barHotIndex valid: with 5
            // recommendations, 3 go out and 3 others come in at the same spot.
            mList.addAll(barRecommendIndex, old);
        }
    }

    public int getRelativeIndex(int i) {
        // Sections are checked last to first, so the nearest preceding start wins. With a Banner
        // at 0, a Bar at 1, choices at 2 to 5, a Bar at 6 and recommendations at 7 to 9, index 8
        // gives 1 and index 0 gives -1.
        if(barHotIndex >= 0 && i >= barHotIndex) {
            return i - barHotIndex;
        } else if(barRecommendIndex >= 0 && i >= barRecommendIndex) {
            return i - barRecommendIndex;
        } else if(barSelectedIndex >= 0 && i >= barSelectedIndex) {
            return i - barSelectedIndex;
        }
        return -1;
    }

    public Type getType(int index) {
        Object obj = mList.get(index);
        if(obj instanceof Banner) {
            return Type.Banner;
        }
        if(obj instanceof Bar) {
            return ((Bar) obj).type;
        }
        if(obj instanceof ScoreBean) {
            if(barHotIndex >= 0 && index >= barHotIndex) {
                return Type.Hot;
            } else if(barRecommendIndex >= 0 && index >= barRecommendIndex) {
                return Type.Recommend;
            }
            return Type.Selected;
        }
        return Type.Unknown;
    }

    @Override
    public List<?> getList(Bean root) {
        return null;
    }

    @Override
    protected String getRequestUrl() {
        return "http://api.example/?urlparam=pad/index/getindexdata";
    }

    public static class Bean extends BaseBean {
        public List<ScoreBean> banner_list;
        public List<ScoreBean> choice_list;
        public List<ScoreBean> recommend_list;
        public List<ScoreBean> hot_recommend_list;
    }
}
