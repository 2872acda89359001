/*
 * Lists the entries of one category, picked by the "id" string extra, which also sets the toolbar
 * title through CategoryData. createPresenter builds a RequestCategoryById that holds the loaded
 * data. It passes that request to a RequestPresenter, along with a view supplying dividers and an
 * adapter, and a RequestData whose init sets the category id. The adapter reads counts and items
 * straight from the request, which adds a trailing loading row flagged by isItemLoading. Tapping
 * an item opens DetailPopActivity with that item's learning_id.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import fennonex.R;
import fennonex.binding.data.CategoryData;
import fennonex.databinding.ItemHomeRecommendHotBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.bean.ScoreBean;
import fennonex.network.impl.RequestCategoryById;
import fennonex.ui.base.BaseListActivity;
import fennonex.ui.widget.DecorationUtil;
import fennonex.ui.widget.LoadingHolder;

/**
 * 单个分类详情
 */

public class EachCategoryActivity extends BaseListActivity {

    /**
     * Shared by the adapter, the row click handler and RequestData; it stays null until
     * createPresenter runs.
     */
    RequestCategoryById categoryRequest;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);
        String type = getIntent().getStringExtra("id");
        setActionBarTitle(CategoryData.getTitle(type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list_toolbar;
    }

    @Override
    protected String getUserTag() {
        return "分类详情";
    }

    @Override
    protected IPresenter createPresenter() {
        // Created before the adapter and RequestData below capture it, so they all work on the
        // same instance.
        categoryRequest = new RequestCategoryById();
        return new RequestPresenter(new BaseView() {
            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                // Divider thickness is the space_1dp dimension converted to pixels.
                return new DecorationUtil.LineDecoration(
                        getResources().getDimensionPixelSize(R.dimen.space_1dp), 0);
            }

            @Override
            public RecyclerView.Adapter createAdapter() {

                return new Adapter() {

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Type 1 is a data row and type 0 the loading row; getItemViewType yields
                        // only these two, so the null return is not reached.
                        if (viewType == 1) {
                            return new HotItemHolder(LayoutInflater.from(EachCategoryActivity.this).
                                    inflate(R.layout.item_home_recommend_hot, parent, false));
                        }
                        if (viewType == 0) {
                            return new LoadingHolder(parent);
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        // Loading rows need no binding; only data rows get their ScoreBean and
                        // rank.
                        if (getItemViewType(position) == 1) {
                            ScoreBean homeHotBean = (ScoreBean) categoryRequest.getItem(position);
                            HotItemHolder hotHolder = (HotItemHolder) holder;
                            hotHolder.binding.setData(homeHotBean);
                            // Two-digit rank from the zero-based position: position 0 shows "01",
                            // position 11 shows "12".
                            hotHolder.binding.index.setText(String.format("%02d", position + 1));

                        }
                    }

                    @Override
                    public int getItemCount() {
                        // Includes the loading row, so the count can exceed the number of loaded
                        // items by one.
                        return categoryRequest.getCountWithLoading();
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // 0: loading row, 1: category item
                        return categoryRequest.isItemLoading(position) ? 0 : 1;
                    }
                };
            }

            class HotItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                ItemHomeRecommendHotBinding binding;

                public HotItemHolder(View itemView) {
                    super(itemView);
                    binding = ItemHomeRecommendHotBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // Position is read at click time so it matches the item now shown, not the one
                    // first bound to this holder.
                    int position = getAdapterPosition();
                    ScoreBean item = (ScoreBean) categoryRequest.getItem(position);
                    // A null item means nothing to open, so the click is ignored.
                    if (item != null) {
                        Intent intent = new Intent(EachCategoryActivity.this, DetailPopActivity.class);
                        intent.putExtra("id", item.learning_id);
                        startActivity(intent);
                    }
                }
            }
        }, new RequestData(categoryRequest) {
            @Override
            public void init() {
                super.init();
                // Uses the same "id" extra as the title, set on the shared request after the base
                // init has run.
                categoryRequest.setId(getIntent().getStringExtra("id"));
            }
        });
    }
}
