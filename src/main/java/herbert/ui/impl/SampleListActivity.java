/*
 * Displays a refreshable list of album items loaded by RequestHomeNewList. createPresenter creates
 * one request and hands it both to the adapter, which takes its item count and items from it, and
 * to RequestData. Whatever the request has loaded is therefore what the list shows.
 */
package herbert.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import herbert.R;
import herbert.databinding.ItemAlbumBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.listmodel.RequestPresenter;
import herbert.network.bean.ScoreBean;
import herbert.network.impl.RequestHomeNewList;
import herbert.ui.base.BaseListActivity;

public class SampleListActivity extends BaseListActivity {
    RequestHomeNewList homeListRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected IPresenter createPresenter() {
        // Assigned before the adapter is built, because the adapter's methods read this field.
        homeListRequest = new RequestHomeNewList();

        return new RequestPresenter(new BaseView() {
            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        bindAlbumViewHolder((AlbumViewHolder) holder, position);
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return createAlbumViewHolder(parent, viewType);
                    }

                    public AlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
                        return new AlbumViewHolder(LayoutInflater.from(SampleListActivity.this).inflate(R.layout.item_album, parent, false));
                    }

                    public void bindAlbumViewHolder(AlbumViewHolder holder, int position) {
                        // Each item is cast to ScoreBean, so the request must hold only that type.
                        ScoreBean scoreBean = (ScoreBean) homeListRequest.getItem(position);
                        holder.binding.setData(scoreBean);
                    }

                    @Override
                    public int getItemCount() {
                        // The count of items the request currently holds.
                        return homeListRequest.getCurrentTotalCount();
                    }
                };
            }

            class AlbumViewHolder extends RecyclerView.ViewHolder {
                ItemAlbumBinding binding;

                public AlbumViewHolder(View itemViewMain) {
                    super(itemViewMain);
                    // Binds the inflated item_album view so that bindAlbumViewHolder can set a
                    // ScoreBean on it.
                    binding = ItemAlbumBinding.bind(itemViewMain);
                }
            }
        }, new RequestData(homeListRequest));
    }
}
