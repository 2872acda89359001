/*
 * Shows a refreshable list of ScoreBean items from a home-list request, each drawn with the album
 * item layout. createPresenter builds the request, then gives a RequestPresenter two things: a
 * view that supplies the adapter, and a RequestData wrapping the same request. The adapter reads
 * the item count and the items straight from that request, so whatever the request has loaded is
 * what the list shows.
 */
package fennonex.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fennonex.R;
import fennonex.databinding.ItemAlbumBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.bean.ScoreBean;
import fennonex.network.impl.RequestHomeNewList;
import fennonex.ui.base.BaseListActivity;

public class SampleListActivity extends BaseListActivity {
  RequestHomeNewList homeRequest;

  @Override protected int getLayoutId() {
    return R.layout.layout_refreshable_list;
  }

  @Override protected IPresenter createPresenter() {
    // Assigned before the adapter is created, because the adapter's methods read this field.
    homeRequest = new RequestHomeNewList();

    return new RequestPresenter(new BaseView() {
      @Override public RecyclerView.Adapter createAdapter() {
        return new Adapter() {
          @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder returns an ItemViewHolder for every view
            // type.
            bindItemHolder((ItemViewHolder) holder, position);
          }

          @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
          }

          public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(SampleListActivity.this).inflate(R.layout.item_album, parent, false));
          }

          public void bindItemHolder(ItemViewHolder holder, int position) {
            ScoreBean data = (ScoreBean) homeRequest.getItem(position);
            holder.binding.setData(data);
          }

          @Override public int getItemCount() {
            return homeRequest.getCurrentTotalCount();
          }
        };
      }

      // Holds the data binding for the item view, made once per holder so that rebinding only
      // swaps its data.
      class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemAlbumBinding binding;

        public ItemViewHolder(View itemView) {
          super(itemView);
          binding = ItemAlbumBinding.bind(itemView);
        }
      }

    }, new RequestData(homeRequest));
  }
}
