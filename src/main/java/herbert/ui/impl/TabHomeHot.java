/*
 * Hot page of the home pager: a refreshable list with a title bar row first, the ranked entries
 * from RequestHomeTopHot in the middle, and a row with a "more" button last. Each entry shows a
 * two-digit rank taken from its row position. Tapping an entry opens DetailPopActivity with its
 * learning_id, and the last row's more button opens AllHotActivity. Spacing and refresh-spinner
 * offsets are the same as in TabHomeCategory.
 */
package herbert.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import herbert.R;
import herbert.databinding.ItemHomeBarBinding;
import herbert.databinding.ItemHomeHotBinding;
import herbert.databinding.ItemHomeHotMoreBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BasePresenter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.network.bean.ScoreBean;
import herbert.network.impl.RequestHomeTopHot;
import herbert.ui.base.BaseListFragment;

public class TabHomeHot extends BaseListFragment {

    @Override
    protected boolean isInViewPager() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    RequestHomeTopHot requester;

    @Override
    protected IPresenter createPresenter() {
        // Created before the presenter so that RequestData and the adapter share it.
        requester = new RequestHomeTopHot();
        return new BasePresenter(new BaseView() {
            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // The first row is pushed down by twice the actionbar dimension plus
                        // space_1, and every later row gets a space_1dp gap.
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.actionbar) * 2 + getResources().getDimensionPixelSize(R.dimen.space_1), 0, 0);
                        } else {
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.space_1dp), 0, 0);
                        }
                    }
                };
            }

            @Override
            public void create(Context arg0, Object arg1, int arg2) {
                super.create(arg0, arg1, arg2);
                // The spinner runs from one to two actionbar heights, unscaled, inside the space
                // cleared above the first row.
                mSwipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.actionbar), getResources().getDimensionPixelSize(R.dimen.actionbar) * 2);
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Type 0 is the bar, 2 an entry and 1 the trailing more row;
                        // getItemViewType produces only these, so null is never returned.
                        return viewType == 0 ? new BarHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_bar, parent, false))
                                : viewType == 2 ? new HotHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_hot, parent, false))
                                : viewType == 1 ? new MoreHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_hot_more, parent, false))
                                : null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        if (getItemViewType(position) == 2) {
                            // Row n binds entry n-1 since row 0 is the bar. The rank shown is the
                            // row position itself, zero-padded to two digits: row 1 shows "01" for
                            // entry 0, and row 12 shows "12".
                            ScoreBean item = (ScoreBean) requester.getItem(position - 1);
                            ((HotHolder) holder).binding.setData(item);
                            ((HotHolder) holder).binding.index.setText(String.format("%02d", position));
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // Two extra rows, the bar and the more row, wrap the entries; zero entries
                        // give zero rows, so neither shows on an empty list. For example, 10
                        // entries give 12 rows.
                        return requester.getCurrentTotalCount() > 0 ? requester.getCurrentTotalCount() + 2 : 0;
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // Position 0 is checked first, and any non-zero count is at least three,
                        // so the last row is always type 1 and every row in between is type 2.
                        return position == 0 ? 0 : position == getItemCount() - 1 ? 1 : 2;
                    }

                    class MoreHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemHomeHotMoreBinding binding;

                        public MoreHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeHotMoreBinding.bind(itemView);
                            // Only the more button reacts to taps, not the whole row.
                            binding.more.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), AllHotActivity.class));
                        }
                    }

                    class HotHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemHomeHotBinding binding;

                        public HotHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeHotBinding.bind(itemView);
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // Uses the same minus-one shift as binding, and the detail screen
                            // receives the entry's learning_id under "id"; a null item is ignored.
                            ScoreBean item = (ScoreBean) requester.getItem(getAdapterPosition() - 1);
                            if (item != null) {
                                Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                                intent.putExtra("id", item.learning_id);
                                startActivity(intent);
                            }
                        }
                    }

                    class BarHolder extends RecyclerView.ViewHolder {
                        ItemHomeBarBinding binding;

                        public BarHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeBarBinding.bind(itemView);
                            // The bar's title and color are fixed, so they are set once here and
                            // onBindViewHolder skips type 0.
                            binding.title.setText(R.string.home_hot_bar);
                            binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_hot));
                        }
                    }
                };
            }
        }, new RequestData(requester));
    }
}
