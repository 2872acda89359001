/*
 * Shows the full new-score list. createPresenter wraps a RequestScoreNew in a RequestPresenter
 * whose adapter draws its items and loading rows, labels each row with its rank, and opens
 * DetailPopActivity when a score is tapped. scoreRequest is read lazily by every adapter method,
 * which is why createPresenter assigns it before building the presenter.
 */
package herbert.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import herbert.R;
import herbert.databinding.ItemHomeRecommendHotBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.listmodel.RequestPresenter;
import herbert.network.bean.ScoreBean;
import herbert.network.impl.RequestScoreNew;
import herbert.ui.base.BaseListActivity;
import herbert.ui.widget.DecorationUtil;
import herbert.ui.widget.LoadingHolder;

public class AllNewActivity extends BaseListActivity {

    RequestScoreNew scoreRequest;

    @Override
    protected String getUserTag() {
        // Serves as the statistics page name in BaseActivity's resume and pause.
        return getString(R.string.all_new);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate, because the title view is only created inside
        // BaseActivity's onCreate.
        setActionBarTitle(R.string.all_new);
    }

    @Override
    protected IPresenter createPresenter() {
        scoreRequest = new RequestScoreNew();
        return new RequestPresenter(
                new BaseView() {
                    @Override
                    public RecyclerView.Adapter createAdapter() {
                        return new Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                // View type 0 gets a LoadingHolder and type 1 an ItemHolder;
                                // getItemViewType yields only these two, so null is never
                                // returned.
                                return viewType == 0 ? new LoadingHolder(parent)
                                        : viewType == 1 ?
                                        new ItemHolder(LayoutInflater.from(AllNewActivity.this).inflate(R.layout.item_home_recommend_hot, parent, false))
                                        : null;
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                if (getItemViewType(position) == 1) {
                                    ScoreBean score = (ScoreBean) scoreRequest.getItem(position);
                                    ((ItemHolder) holder).binding.setData(score);
                                    ((ItemHolder) holder).binding.index.setText(String.format("%02d", position + 1));
                                }
                            }

                            @Override
                            public int getItemCount() {
                                return scoreRequest.getCountWithLoading();
                            }

                            @Override
                            public int getItemViewType(int position) {
                                return scoreRequest.isItemLoading(position) ? 0 : 1;
                            }
                        };
                    }

                    @Override
                    public RecyclerView.ItemDecoration createItemDecoration() {
                        // Row separators use the 1dp dimension and the line color resource.
                        return new DecorationUtil.LineDecoration(getResources().getDimensionPixelSize(R.dimen.space_1dp), getResources().getColor(R.color.line));
                    }

                    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemHomeRecommendHotBinding binding;

                        public ItemHolder(View itemView) {
                            super(itemView);
                            // Binding once here lets each rebind just set new data on the same
                            // views.
                            binding = ItemHomeRecommendHotBinding.bind(itemView);
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // Resolves the item from the position at tap time rather than bind
                            // time; when no score comes back, nothing is started.
                            ScoreBean score = (ScoreBean) scoreRequest.getItem(getAdapterPosition());
                            if (score != null) {
                                Intent intent = new Intent(AllNewActivity.this, DetailPopActivity.class);
                                // The detail screen receives learning_id under the extra key id.
                                intent.putExtra("id", score.learning_id);
                                startActivity(intent);
                            }
                        }
                    }
                }, new RequestData(scoreRequest));
    }
}
