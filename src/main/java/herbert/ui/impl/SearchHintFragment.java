/*
 * Shows a plain list of search suggestions for the text typed in SearchActivity. createPresenter
 * builds a RequestSearchHint and shares it between the adapter and a BasePresenter's RequestData.
 * The activity's setParam calls update the key and refresh the list. Tapping a suggestion hands
 * that suggestion's key to the activity's search.
 */
package herbert.ui.impl;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import herbert.R;
import herbert.databinding.ItemSearchHintBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BasePresenter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.network.impl.RequestSearchHint;
import herbert.ui.base.BaseListFragment;

public class SearchHintFragment extends BaseListFragment {
    RequestSearchHint request;
    /**
     * The public no-argument constructor lets the framework re-create the fragment after the
     * activity is recreated.
     */
    public SearchHintFragment(){}
    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    /**
     * Does nothing until createPresenter has made the request, and refreshes only once the
     * presenter field is set.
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
        request = new RequestSearchHint();
        return new BasePresenter(new BaseView(){
            @Override
            public void create(Context context, Object obj, int layoutId) {
                super.create(context, obj, layoutId);
                // Once the base view has been created, the fragment's root view gets a white
                // background.
                SearchHintFragment.this.getView().setBackgroundColor(getResources().getColor(android.R.color.white));
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter<SearchHintViewHolder>(){
                    @Override
                    public SearchHintViewHolder onCreateViewHolder(ViewGroup group, int i) {
                        return new SearchHintViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_hint,group,false));
                    }

                    @Override
                    public void onBindViewHolder(SearchHintViewHolder holder, int position) {
                        RequestSearchHint.Bean.ItemBean bean = (RequestSearchHint.Bean.ItemBean) request.getItem(position);
                        holder.binding.setData(bean);
                    }

                    @Override
                    public int getItemCount() {
                        // There is no loading row here, so the count is the number of loaded items
                        // and positions map one-to-one to request items.
                        return request.getCurrentTotalCount();
                    }
                };
            }
        },new RequestData(request));
    }

    class SearchHintViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemSearchHintBinding binding;
        public SearchHintViewHolder(View view){
            super(view);
            binding = ItemSearchHintBinding.bind(view);
            view.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // Searches only when the request returns an item for the row's current adapter
            // position. The cast requires the host activity to be a SearchActivity.
            RequestSearchHint.Bean.ItemBean bean = (RequestSearchHint.Bean.ItemBean) request.getItem(getAdapterPosition());
            if(bean!=null){
                ((SearchActivity)getActivity()).search(bean.search_key);
            }
        }
    }
}
