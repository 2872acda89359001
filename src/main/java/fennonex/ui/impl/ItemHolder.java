/*
 * Row holder for the search-hint list. It binds an item layout, and on a tap it reads the hint at
 * its current adapter position from the owning fragment's request and passes that hint's
 * search_key to the host SearchActivity's search method.
 */
package fennonex.ui.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import fennonex.databinding.ItemSearchHintBinding;
import fennonex.network.impl.RequestSearchHint;

/**
 * 搜索条目的viewholder
 */

class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final SearchHintFragment fragment;
    ItemSearchHintBinding binding;

    public ItemHolder(SearchHintFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        binding = ItemSearchHintBinding.bind(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position is read when the tap happens, not at bind time.
        RequestSearchHint.Bean.ItemBean item = (RequestSearchHint.Bean.ItemBean) fragment.request.getItem(getAdapterPosition());
        if (item != null) {
            //搜索。
            ((SearchActivity) fragment.getActivity()).search(item.search_key);
        }
    }
}
