/*
 * Shows a pull-to-refresh list of the newest score entries as a tab under a TabHome parent, framed
 * by a header bar and a trailing "more" row. createPresenter first builds the RequestHomeNewList,
 * then gives a BasePresenter an anonymous view, which sets up the list, row gaps and adapter,
 * together with a RequestData around that same request. Because the adapter gets both its count
 * and its items from that field, the request has to exist before any adapter method runs. Through
 * getScrollTarget and onOffsetChanged, a SmoothAppBarLayout tracks this list's scroll position.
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
import fennonex.databinding.ItemHomeNewMoreBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.network.bean.ScoreBean;
import fennonex.network.impl.RequestHomeNewList;
import fennonex.ui.base.BaseListFragment;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

/**
 * Pager tab fragment listing entries from a RequestHomeNewList; its list scrolling drives the
 * shared app bar.
 */
public class TabHomeNew extends BaseListFragment implements ObservableFragment {

    @BindView(android.R.id.list)
    RecyclerView recyclerView;
    /**
     * Shared by the adapter, the click handlers and the RequestData passed to the presenter; all
     * of them read the same loaded data.
     */
    RequestHomeNewList newListRequest;

    @Override
    protected IPresenter createPresenter() {
        // Built before the presenter, since the RequestData and the anonymous view below both
        // capture this instance.
        newListRequest = new RequestHomeNewList();
        return new BasePresenter(new BaseView() {
            @Override
            public void create(Context context, Object data, int what) {
                super.create(context, data, what);
                // Places the refresh spinner between one and two action bar heights from the top,
                // so it shows below the app bar.
                mSwipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.actionbar), getResources().getDimensionPixelSize(R.dimen.actionbar) * 2);
                mWait.setVisibility(View.VISIBLE);
                // While the first item is visible, keep the list scrolled past the app bar offset
                mPtrList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        // Assumes the parent fragment is a TabHome; under any other parent this
                        // cast throws ClassCastException.
                        int offset = ((TabHome) getParentFragment()).getAppBarOffset();
                        boolean first = recyclerView.getLayoutManager().findViewByPosition(0) != null;
                        // Example: if the app bar offset is 150 px, the list has scrolled 50 px
                        // and row 0 is attached, it scrolls 100 px further; once the scroll
                        // reaches 150 px no correction is made.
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
                        // The header row is pushed down by twice the action bar height plus
                        // space_1 to sit below the app bar; all other rows are separated by
                        // space_1dp.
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
                        // getItemViewType yields only 0, 1 or 2, and each value gets its own
                        // layout here; the entry rows reuse the hot item layout.
                        if (viewType == 0) {
                            return new BarViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_bar, parent, false));
                        } else if (viewType == 2) {
                            return new NewViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_hot, parent, false));
                        } else if (viewType == 1) {
                            return new MoreViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_new_more, parent, false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        int type = getItemViewType(position);
                        if (type == 2) {
                            // Subtracts one for the header: position 1 reads request item 0.
                            ScoreBean item = (ScoreBean) newListRequest.getItem(position - 1);
                            NewViewHolder newViewHolder = (NewViewHolder) holder;
                            newViewHolder.binding.setData(item);
                            // Position 7 shows "07", so the first entry is numbered 01.
                            newViewHolder.binding.index.setText(String.format("%02d", position));
                        }
                    }

                    // Header bar and "more" footer around the loaded items
                    @Override
                    public int getItemCount() {
                        // Example: 5 loaded items give 7 rows, with the header at 0, items at 1 to
                        // 5 and the footer at 6; an empty request gives 0 rows, so neither the
                        // header nor the footer appears.
                        return newListRequest.getCurrentTotalCount() > 0 ? (newListRequest.getCurrentTotalCount() + 2) : 0;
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
                            // The title and indicator colour are fixed for this list, so they are
                            // set in the constructor and nothing is bound later.
                            binding.title.setText(R.string.home_new_bar);
                            binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_new));
                        }
                    }

                    class NewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemHomeHotBinding binding;

                        NewViewHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeHotBinding.bind(itemView);
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // Looks up the item from the holder's current adapter position less
                            // the header; if the request returns null for it, the tap does
                            // nothing.
                            ScoreBean item = (ScoreBean) newListRequest.getItem(getAdapterPosition() - 1);
                            if (item != null) {
                                Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                                // The entry's learning_id travels to the detail screen under the
                                // "id" extra.
                                intent.putExtra("id", item.learning_id);
                                startActivity(intent);
                            }
                        }
                    }

                    class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                        ItemHomeNewMoreBinding binding;

                        MoreViewHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeNewMoreBinding.bind(itemView);
                            binding.more.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // Opens the full list of new entries; no data is passed along.
                            Intent intent = new Intent(getActivity(), AllNewActivity.class);
                            startActivity(intent);
                        }
                    }
                };
            }

        }, new RequestData(newListRequest));
    }

    @Override
    public View getScrollTarget() {
        // Returns the bound list, which onOffsetChanged uses as the view to sync with the app bar.
        return recyclerView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout appBarLayout, View target, int verticalOffset) {
        // Delegates to the library's offset sync, with this fragment's RecyclerView as the
        // scrolling view.
        return Utils.syncOffset(appBarLayout, target, verticalOffset, getScrollTarget());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected boolean isInViewPager() {
        // Marks this fragment to its base class as a page inside a view pager.
        return true;
    }
}
