/*
 * Shows search results for one keyword as a refreshable list whose rows come from a
 * RequestSearchResult driven by a RequestPresenter. Position 0 is always a fixed header bar. Each
 * later position maps to request index position minus 1 and becomes a loading row or a result row,
 * as the request reports. setParam stores a new keyword and, once the presenter exists, refreshes
 * it so the list reloads. Tapping a result opens DetailPopActivity with the item's id, and the
 * empty state uses a search-specific image and text.
 */
package fennonex.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;
import fennonex.databinding.ItemSearchResultBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.impl.RequestSearchResult;
import fennonex.ui.base.BaseListFragment;
import fennonex.ui.widget.DecorationUtil;
import fennonex.ui.widget.LoadingHolder;

public class SearchResultFragment extends BaseListFragment {
    /**
     * Made with the fragment, so a keyword set before its first view is the one first searched.
     */
    RequestSearchResult searchRequest = new RequestSearchResult();

    /**
     * It refreshes only once a presenter exists.
     */
    public void setParam(String param) {
        if (searchRequest != null) {
            searchRequest.setParam(param);
            if (presenter != null)
                presenter.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        // Supplies the refreshable list layout this list is built in.
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected IPresenter createPresenter() {
        return new RequestPresenter(new BaseView() {
            @Override
            public void create(Context context, Object viewHolder, int errorCode) {
                super.create(context, viewHolder, errorCode);
                // After the base view is set up, the fragment's root view gets a white background.
                SearchResultFragment.this.getView().setBackgroundColor(getResources().getColor(android.R.color.white));
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter<RecyclerView.ViewHolder>() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Type 1 is the loading row, 0 the header bar and 2 a search result, as
                        // chosen by getItemViewType.
                        if (viewType == 1)
                            return new LoadingHolder(parent);
                        else if (viewType == 0)
                            return new ResultBarHolder(LayoutInflater.from(SearchResultFragment.this.getActivity()).inflate(R.layout.item_search_bar_result, parent, false));
                        else if (viewType == 2) {
                            return new ResultItemHolder(LayoutInflater.from(SearchResultFragment.this.getActivity()).inflate(R.layout.item_search_result, parent, false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        if (getItemViewType(position) == 2) {
                            // Subtracts 1 for the header: position 1 shows request item 0.
                            RequestSearchResult.Bean.ItemBean item = (RequestSearchResult.Bean.ItemBean) searchRequest.getItem(position - 1);
                            ((ResultItemHolder) holder).binding.setData(item);
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // One extra row for the header; if the request reports 5 rows including
                        // its loading row, the list has 6.
                        return searchRequest.getCountWithLoading() + 1;
                    }

                    @Override
                    public int getItemViewType(int position) {
                        if (position == 0)
                            return 0;
                        // Each position after the header is checked against the request, so the
                        // loading row sits wherever the request places it.
                        return searchRequest.isItemLoading(position - 1) ? 1 : 2;
                    }
                };
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                // Draws a 1dp divider between rows in the background color.
                return new DecorationUtil.LineDecoration(getResources().getDimensionPixelSize(R.dimen.space_1dp), getResources().getColor(R.color.background));
            }

            @Override
            public void showEmpty(String title) {
                super.showEmpty(title);
                // Only a TextView empty view gets the search-empty icon above its text and the
                // search-empty message, replacing the title the base set.
                if (mEmpty instanceof TextView) {
                    ((TextView) mEmpty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_search_empty, 0, 0);
                    ((TextView) mEmpty).setText(R.string.empty_search);
                }
            }

            class ResultBarHolder extends RecyclerView.ViewHolder {

                public ResultBarHolder(View itemView) {
                    super(itemView);
                }
            }

            class ResultItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemSearchResultBinding binding;

                public ResultItemHolder(View itemView) {
                    super(itemView);
                    binding = ItemSearchResultBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // Maps the clicked row back to its request item, again skipping the header; a
                    // null item opens nothing.
                    RequestSearchResult.Bean.ItemBean item = (RequestSearchResult.Bean.ItemBean) searchRequest.getItem(getAdapterPosition() - 1);
                    if (item != null) {
                        Intent intent = new Intent(SearchResultFragment.this.getActivity(), DetailPopActivity.class);
                        intent.putExtra("id", item.id);
                        SearchResultFragment.this.startActivity(intent);
                    }
                }
            }
        }, new RequestData(searchRequest) {
            @Override
            public boolean isStateEmpty() {
                // Error code 2 from the request also counts as empty, on top of the base check, so
                // the search-empty view is shown for it.
                return searchRequest.getErrorCode() == 2 || super.isStateEmpty();
            }
        });
    }
}
