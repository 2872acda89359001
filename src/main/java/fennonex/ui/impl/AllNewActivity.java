/*
 * Shows the newest score list in a refreshable RecyclerView under a toolbar. createPresenter makes
 * a RequestScoreNew and hands it both to RequestData and to the adapter, which takes item count,
 * loading rows and items from it. Each row shows a two-digit rank and, when tapped, opens
 * DetailPopActivity with the item's learning_id. R.string.all_new supplies both the toolbar title
 * and the statistics page name.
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
import fennonex.databinding.ItemHomeRecommendHotBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.bean.ScoreBean;
import fennonex.network.impl.RequestScoreNew;
import fennonex.ui.base.BaseListActivity;
import fennonex.ui.widget.DecorationUtil;
import fennonex.ui.widget.LoadingHolder;

public class AllNewActivity extends BaseListActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set in createPresenter; the adapter and NewItemHolder read it, so they rely on that call
     * having happened.
     */
    RequestScoreNew newRequest;

    @Override
    protected String getUserTag() {
        return getString(R.string.all_new);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to follow super.onCreate, which sets the layout and binds the toolbar field. The
        // title comes after setupToolbar because the title view is located there.
        setupToolbar(toolbar);
        setActionBarTitle(R.string.all_new);
    }

    @Override
    protected int getLayoutId() {
        // BaseActivity.createView reads this during super.onCreate.
        return R.layout.layout_refreshable_list_toolbar;
    }

    @Override
    protected IPresenter createPresenter() {
        newRequest = new RequestScoreNew();
        return new RequestPresenter(new BaseView() {
            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Type 0 is the loading row and type 1 a score row; getItemViewType
                        // returns nothing else.
                        if (viewType == 0) {
                            return new LoadingHolder(parent);
                        } else if (viewType == 1) {
                            return new NewItemHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_home_recommend_hot, parent, false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        if (getItemViewType(position) == 1) {
                            ScoreBean item = (ScoreBean) newRequest.getItem(position);
                            NewItemHolder holder1 = (NewItemHolder) holder;
                            holder1.binding.setData(item);
                            // The rank shown is position + 1 with at least two digits, so position
                            // 4 reads 05 and position 120 reads 121.
                            holder1.binding.index.setText(String.format("%02d", position + 1));
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // The count includes any loading row, which isItemLoading picks out by
                        // position.
                        return newRequest.getCountWithLoading();
                    }

                    @Override
                    public int getItemViewType(int position) {
                        if (newRequest.isItemLoading(position)) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                };
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                // A 1dp line between rows.
                return new DecorationUtil.LineDecoration(getResources().getDimensionPixelSize(R.dimen.space_1dp), 0);
            }

            class NewItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                ItemHomeRecommendHotBinding binding;

                public NewItemHolder(View view) {
                    super(view);
                    binding = ItemHomeRecommendHotBinding.bind(view);
                    view.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // Reads the item at the holder's current adapter position and does nothing if
                    // it is null.
                    ScoreBean item = (ScoreBean) newRequest.getItem(getAdapterPosition());
                    if (item != null) {
                        Intent intent = new Intent(AllNewActivity.this, DetailPopActivity.class);
                        // The detail screen gets the learning_id under the key "id".
                        intent.putExtra("id", item.learning_id);
                        startActivity(intent);
                    }
                }
            }
        }, new RequestData(newRequest));
    }
}
