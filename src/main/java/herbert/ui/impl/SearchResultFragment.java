/*
 * Shows paged results for a search key set by SearchActivity, in a refreshable list with a header
 * row. createPresenter builds a RequestSearchResult and shares it between the adapter and a
 * RequestPresenter's RequestData; setParam updates the key and refreshes. Adapter position 0 is
 * always the header. Each later position p maps to request position p-1, which is either a loaded
 * result or the request's loading row. Tapping a result opens DetailPopActivity with the item's
 * id.
 */
package herbert.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import herbert.R;
import herbert.databinding.ItemSearchResultBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.listmodel.RequestPresenter;
import herbert.network.impl.RequestSearchResult;
import herbert.ui.base.BaseListFragment;
import herbert.ui.widget.DecorationUtil;
import herbert.ui.widget.LoadingHolder;

public class SearchResultFragment extends BaseListFragment{
    RequestSearchResult request;
    /**
     * The public no-argument constructor lets the framework re-create the fragment after the
     * activity is recreated.
     */
    public SearchResultFragment(){}
    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    /**
     * Ignored until createPresenter has made the request; the refresh runs only once the presenter
     * field is set.
     */
    public void setParam(String key){
        if(request!=null){
            request.setParam(key);
            if(presenter!=null){
                presenter.refresh();
            }
        }
    }

    @Override
    protected IPresenter createPresenter() {
        request = new RequestSearchResult();
        return new RequestPresenter(new BaseView(){
            @Override
            public void create(Context context, Object obj, int layoutId) {
                super.create(context, obj, layoutId);
                SearchResultFragment.this.getView().setBackgroundColor(getResources().getColor(android.R.color.white));
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter(){
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Type 1 is the loading row, 0 the header and 2 a result row; any other
                        // type yields null.
                        if(viewType==1){
                            return new LoadingHolder(parent);
                        }else if(viewType==0){
                            return new BarResultViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_bar_result,parent,false));
                        }else if(viewType==2){
                            return new ResultViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_result,parent,false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        int type = getItemViewType(position);
                        if(type==2){
                            // Subtracts the header row, so adapter position 1 reads request item
                            // 0.
                            RequestSearchResult.Bean.ItemBean bean = (RequestSearchResult.Bean.ItemBean) request.getItem(position-1);
                            ((ResultViewHolder)holder).binding.setData(bean);
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // The header adds one row: 10 results plus a loading row give 12.
                        return request.getCountWithLoading()+1;
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // The header is checked first; every other position is shifted by one
                        // before asking the request whether it is the loading row.
                        if(position==0)
                            return 0;
                        else if(request.isItemLoading(position-1))
                            return 1;
                        else
                            return 2;
                    }
                };
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                // Rows are separated by a line one dp-dimension thick, drawn in the line color.
                return new DecorationUtil.LineDecoration(getResources().getDimensionPixelSize(R.dimen.space_1dp),
                        getResources().getColor(R.color.line));
            }

            @Override
            public void showEmpty(String reason) {
                // If the base empty view is a TextView, its top icon and text are replaced with
                // the search-specific ones; any other view keeps the base look.
                super.showEmpty(reason);
                if(mEmpty instanceof TextView){
                    ((TextView)mEmpty).setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_search_empty,0,0);
                    ((TextView)mEmpty).setText(R.string.empty_search);
                }
            }

            class ResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemSearchResultBinding binding;
                public ResultViewHolder(View view) {
                    super(view);
                    binding = ItemSearchResultBinding.bind(view);
                    view.setOnClickListener(this);
                }

                @Override
                public void onClick(View view) {
                    // Uses the same minus-one header offset, and opens details only when the
                    // request returns an item for that position.
                    RequestSearchResult.Bean.ItemBean item = (RequestSearchResult.Bean.ItemBean) request.getItem(getAdapterPosition()-1);
                    if(item!=null){
                        Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                        // The detail screen receives the result's id under the "id" extra.
                        intent.putExtra("id",item.id);
                        startActivity(intent);
                    }
                }
            }

            class BarResultViewHolder extends RecyclerView.ViewHolder {
                public BarResultViewHolder(View view) {
                    super(view);
                }
            }
        }, new RequestData(request));
    }
}
