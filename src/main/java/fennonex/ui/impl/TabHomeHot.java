/*
 * Shows a pull-to-refresh list of "hot" score entries as one tab under a TabHome parent, with a
 * header bar on top and a "more" row at the bottom. createPresenter builds the request object
 * first, then hands a BasePresenter an anonymous view that supplies the list setup, row spacing
 * and adapter, plus a RequestData wrapping that same request. The adapter reads its row count and
 * items from that shared request field, so the request must be assigned before any adapter call.
 * getScrollTarget and onOffsetChanged let a SmoothAppBarLayout move in step with this list's
 * scrolling.
 */
package fennonex.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import fennonex.R;
import fennonex.databinding.ItemHomeBarBinding;
import fennonex.databinding.ItemHomeHotBinding;
import fennonex.databinding.ItemHomeHotMoreBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.network.bean.ScoreBean;
import fennonex.network.impl.RequestHomeTopHot;
import fennonex.ui.base.BaseListFragment;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

/**
 * Pager tab fragment whose list rows come from a RequestHomeTopHot and whose scroll position
 * drives the shared app bar.
 */
public class TabHomeHot extends BaseListFragment implements ObservableFragment {

    @BindView(android.R.id.list)
    RecyclerView recyclerView;

    /**
     * Source of both the row count and the items; it is read by the adapter and the click handlers
     * and is also wrapped in the RequestData given to the presenter.
     */
    RequestHomeTopHot topHotRequest;

    @Override
    protected IPresenter createPresenter() {
        // Created before the presenter because the anonymous view below and the RequestData both
        // point at this instance.
        topHotRequest = new RequestHomeTopHot();
        return new BasePresenter(new BaseView() {
            @Override
            public void create(Context context, Object data, int what) {
                super.create(context, data, what);
                // Moves the refresh spinner so it starts one action bar height down and ends at
                // two, keeping it from being hidden behind the app bar.
                mSwipeRefreshLayout.setProgressViewOffset(false,
                        getResources().getDimensionPixelSize(R.dimen.actionbar),
                        getResources().getDimensionPixelSize(R.dimen.actionbar) * 2);
                mWait.setVisibility(View.VISIBLE);
                // While the first item is visible, keep the list scrolled past the app bar offset
                mPtrList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        // The cast only works while the parent fragment is a TabHome; any other
                        // parent throws ClassCastException here.
                        int offset = ((TabHome) getParentFragment()).getAppBarOffset();
                        boolean first = recyclerView.getLayoutManager().findViewByPosition(0) != null;
                        // Example: with an app bar offset of 120 px and a current scroll of 40 px
                        // while row 0 is on screen, the list scrolls by 80 px more; at a scroll of
                        // 120 px or more nothing happens.
                        if (first && recyclerView.computeVerticalScrollOffset() < offset) {
                            recyclerView.smoothScrollBy(0, offset - recyclerView.computeVerticalScrollOffset());
                        }
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {

                    }
                });
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Row 0, the header, gets a top gap of two action bar heights plus space_1
                        // so it clears the app bar; every other row gets only space_1dp.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.actionbar) * 2 + getResources().getDimensionPixelSize(R.dimen.space_1), 0, 0);
                        } else {
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.space_1dp), 0, 0);
                        }
                    }
                };
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Only types 0, 1 and 2 come out of getItemViewType, so each of them maps
                        // to one layout here.
                        if (viewType == 0) {
                            return new BarViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_bar, parent, false));
                        } else if (viewType == 2) {
                            return new HotViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_hot, parent, false));
                        } else if (viewType == 1) {
                            return new MoreViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_hot_more, parent, false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        int type = getItemViewType(position);
                        if (type == 2) {
                            // Positions are shifted by one for the header: adapter position 3
                            // reads request item 2.
                            ScoreBean item = (ScoreBean) topHotRequest.getItem(position - 1);
                            HotViewHolder hotViewHolder = (HotViewHolder) holder;
                            hotViewHolder.binding.setData(item);
                            // The rank shown is the adapter position padded to two digits, so
                            // position 3 shows "03" and position 12 shows "12".
                            hotViewHolder.binding.index.setText(String.format("%02d", position));
                        }
                    }

                    // Header bar and "more" footer around the loaded items
                    @Override
                    public int getItemCount() {
                        // Example: 10 loaded items give 12 rows, with the header at 0, items at 1
                        // to 10 and the footer at 11; with no items there are no rows at all, so
                        // the header and footer stay hidden too.
                        return topHotRequest.getCurrentTotalCount() > 0 ? (topHotRequest.getCurrentTotalCount() + 2) : 0;
                    }

                    // 0: header bar, 1: "more" footer, 2: score item
                    @Override
                    public int getItemViewType(int position) {
                        if (position == 0) {
                            return 0;
                        } else if (position == getItemCount() - 1) {
                            return 1;
                        } else {
                            return 2;
                        }
                    }

                    class BarViewHolder extends RecyclerView.ViewHolder {

                        ItemHomeBarBinding binding;

                        BarViewHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeBarBinding.bind(itemView);
                            // The header holds no per-row data, so its title and colour are set
                            // once when the holder is built and onBindViewHolder skips it.
                            binding.title.setText(R.string.home_hot_bar);
                            binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_hot));
                        }
                    }

                    class HotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemHomeHotBinding binding;

                        HotViewHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeHotBinding.bind(itemView);
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // Uses the holder's current adapter position minus the header row, so
                            // the click follows the row's present position, not the one it had
                            // when bound; a null item means no screen is opened.
                            ScoreBean item = (ScoreBean) topHotRequest.getItem(getAdapterPosition() - 1);
                            if (item != null) {
                                Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                                // The detail screen receives the entry's learning_id under the key
                                // "id".
                                intent.putExtra("id", item.learning_id);
                                startActivity(intent);
                            }
                        }
                    }

                    class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                        ItemHomeHotMoreBinding binding;

                        MoreViewHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeHotMoreBinding.bind(itemView);
                            binding.more.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // The footer's "more" button opens the full hot list screen without
                            // any extras.
                            Intent intent = new Intent(getActivity(), AllHotActivity.class);
                            startActivity(intent);
                        }
                    }
                };
            }

        }, new RequestData(topHotRequest));
    }

    @Override
    public View getScrollTarget() {
        // The same RecyclerView bound from android.R.id.list, which onOffsetChanged passes on to
        // keep the app bar in sync.
        return recyclerView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View target, int verticalOffset) {
        // The library helper does the offset syncing, using this fragment's list as the scroll
        // target.
        return Utils.syncOffset(appBarLayout, target, verticalOffset, getScrollTarget());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected boolean isInViewPager() {
        // Tells the base list fragment that this list is hosted as a page of a view pager.
        return true;
    }

}
