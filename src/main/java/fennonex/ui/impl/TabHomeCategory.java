/*
 * Shows the home category page as a list with a header bar first, the categories from
 * RequestCategory next, and a blank footer row last. Adapter positions are offset by one from
 * request indices because of the header. The list is tied to the app bar owned by the parent
 * TabHome in two ways. Its first row is padded down and its refresh spinner is shifted, and
 * whenever a row attaches, the list is scrolled forward to at least the app bar's current offset.
 * getScrollTarget and onOffsetChanged expose the list to the smooth app bar library.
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
import fennonex.databinding.ItemHomeCategoryBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.network.impl.RequestCategory;
import fennonex.ui.base.BaseListFragment;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

// 分类
public class TabHomeCategory extends BaseListFragment implements ObservableFragment {

    RequestCategory request;
    /**
     * The list that getScrollTarget hands to the app bar library and that the attach listener
     * measures and scrolls.
     */
    @BindView(android.R.id.list)
    RecyclerView recyclerView;

    @Override
    protected IPresenter createPresenter() {
        request = new RequestCategory();
        // Uses BasePresenter with the same RequestData wrapper the other list tabs pass to
        // RequestPresenter.
        return new BasePresenter(new BaseView() {

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new RecyclerView.ItemDecoration() {

                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // The first row is pushed down by twice the actionbar dimension plus
                        // space_1; every later row gets a space_1dp gap above it.
                        if(parent.getChildAdapterPosition(view) == 0){
                            outRect.set(0,getResources().getDimensionPixelSize(R.dimen.actionbar) * 2 + getResources().getDimensionPixelSize(R.dimen.space_1),0,0);
                        }else {
                            outRect.set(0,getResources().getDimensionPixelSize(R.dimen.space_1dp),0,0);
                        }
                    }
                };
            }

            @Override
            public void create(Context context, Object o, int s) {
                super.create(context, o, s);
                // Moves the refresh spinner's start and end positions down by one and two
                // actionbar heights.
                mSwipeRefreshLayout.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.actionbar), getResources().getDimensionPixelSize(R.dimen.actionbar)*2);
                mWait.setVisibility(View.VISIBLE);
                mPtrList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {
                        // Requires the parent fragment to be TabHome, since the cast is unchecked.
                        // The check only runs while the row at position 0 is laid out.
                        int offset = ((TabHome)getParentFragment()).getAppBarOffset();
                        boolean contentVisible = recyclerView.getLayoutManager().findViewByPosition(0) != null;
                        // Example: with an app bar offset of 300 and a list scroll offset of 120,
                        // the list smooth-scrolls by 180. When the list is already scrolled at
                        // least 300, nothing happens.
                        if(contentVisible && recyclerView.computeVerticalScrollOffset() < offset) {
                            recyclerView.smoothScrollBy(0, offset - recyclerView.computeVerticalScrollOffset());
                        }
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {

                    }
                });
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        RecyclerView.ViewHolder holder = null;
                        if (viewType == 0) {
                            holder = new BarHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_bar, parent, false));
                        } else if (viewType == 1) {
                            holder = new CategoryHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_category, parent, false));
                        } else if (viewType == 2) {
                            holder = new BlankHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_category_blank, parent, false));
                        }
                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        int type = getItemViewType(position);
                        if (type == 1) {
                            // Position 1 maps to request index 0, which skips the header row.
                            RequestCategory.Bean.ItemBean bean = (RequestCategory.Bean.ItemBean) request.getItem(position - 1);
                            ((CategoryHolder) holder).binding.setData(bean);
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // Adds the header and the footer only when there is data. Example: 3
                        // categories give 5 rows, while no categories give 0 rows, so no header
                        // either.
                        return request.getCurrentTotalCount() > 0 ? request.getCurrentTotalCount() + 2 : 0;
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // The last position is always the blank footer, and every position between
                        // the first and the last is a category.
                        if (position == 0) {
                            return 0;
                        } else if(position + 1 == getItemCount()){
                            return 2;
                        }else {
                            return 1;
                        }
                    }

                    class BlankHolder extends RecyclerView.ViewHolder{

                        BlankHolder(View itemView) {
                            super(itemView);
                        }
                    }

                    // The title and indicator colour are fixed when the holder is built, so this
                    // row is never bound to data.
                    class BarHolder extends RecyclerView.ViewHolder {
                        ItemHomeBarBinding binding;

                        BarHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeBarBinding.bind(itemView);
                            binding.title.setText(R.string.home_category);
                            binding.indicator.setBackgroundColor(getResources().getColor(R.color.home_indicator_category));
                        }
                    }

                    class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemHomeCategoryBinding binding;

                        CategoryHolder(View itemView) {
                            super(itemView);
                            binding = ItemHomeCategoryBinding.bind(itemView);
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View view) {
                            // Subtracts one for the header, matching the index used in
                            // onBindViewHolder.
                            RequestCategory.Bean.ItemBean dataBean = (RequestCategory.Bean.ItemBean) request.getItem(getAdapterPosition() - 1);
                            if (dataBean != null) {
                                Intent i = new Intent(getActivity(), EachCategoryActivity.class);
                                i.putExtra("id", dataBean.id);
                                startActivity(i);
                            }
                        }
                    }
                };
            }
        },
        new RequestData(request));
    }

    @Override
    protected boolean isInViewPager() {
        return true;
    }

    @Override
    public View getScrollTarget() {
        return recyclerView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int offset) {
        // Lets the library's syncOffset keep this tab's list and the shared app bar in step.
        return Utils.syncOffset(smoothAppBarLayout, target, offset, getScrollTarget());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }
}
