/*
 * Category page of the home pager: a refreshable list that starts with a title bar row, followed
 * by one row per category from RequestCategory. The adapter reads counts and items directly from
 * the shared requester. It shifts every data index by one to make room for the bar. Tapping a
 * category opens EachCategoryActivity with its id. Extra top padding on the first row and a
 * lowered refresh spinner leave room above the list.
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
import herbert.databinding.ItemHomeCategoryBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BasePresenter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.network.impl.RequestCategory;
import herbert.ui.base.BaseListFragment;

public class TabHomeCategory extends BaseListFragment {

    @Override
    protected boolean isInViewPager() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    RequestCategory requester;

    @Override
    protected IPresenter createPresenter() {
        // Created before the presenter so that RequestData and the adapter share this one
        // instance.
        requester = new RequestCategory();
        return new BasePresenter(new BaseView() {
            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Only the first row, the bar, is pushed down by twice the actionbar
                        // dimension plus space_1; every other row gets a space_1dp gap above it.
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
                // Places the refresh spinner between one and two actionbar heights from the top,
                // unscaled, inside the space left above the first row.
                mSwipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.actionbar), getResources().getDimensionPixelSize(R.dimen.actionbar) * 2);
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Type 0 is the bar and type 1 a category; getItemViewType yields only
                        // these two, so the null branch is not reached.
                        return viewType == 0 ? new BarHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_bar, parent, false))
                                : viewType == 1 ? new CategoryHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_category, parent, false))
                                : null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        if (getItemViewType(position) == 1) {
                            // Adapter row n shows category n-1 because row 0 is the bar; for
                            // example, row 3 binds item index 2.
                            RequestCategory.Bean.ItemBean item = (RequestCategory.Bean.ItemBean) requester.getItem(position - 1);
                            ((CategoryHolder) holder).binding.setData(item);
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // Adds one row for the bar, but an empty result gives zero rows so the bar
                        // never shows alone; for example, 5 categories give 6 rows.
                        return requester.getCurrentTotalCount() > 0 ? requester.getCurrentTotalCount() + 1 : 0;
                    }

                    @Override
                    public int getItemViewType(int position) {
                        return position == 0 ? 0 : 1;
                    }

                    class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemHomeCategoryBinding binding;

                        public CategoryHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeCategoryBinding.bind(itemView);
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // Subtracts one for the bar row, as in onBindViewHolder; a null item
                            // is ignored.
                            RequestCategory.Bean.ItemBean item = (RequestCategory.Bean.ItemBean) requester.getItem(getAdapterPosition() - 1);
                            if (item != null) {
                                Intent intent = new Intent(getActivity(), EachCategoryActivity.class);
                                intent.putExtra("id", item.id);
                                startActivity(intent);
                            }
                        }
                    }

                    class BarHolder extends RecyclerView.ViewHolder {
                        ItemHomeBarBinding binding;

                        public BarHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeBarBinding.bind(itemView);
                            // The bar's title and indicator color are fixed, so they are set once
                            // at creation and nothing is bound for it per position.
                            binding.title.setText(R.string.home_category);
                            binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_category));
                        }
                    }
                };
            }
        }, new RequestData(requester));
    }
}
