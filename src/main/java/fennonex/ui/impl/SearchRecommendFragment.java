/*
 * Shows the search suggestion list: an optional hot-keyword block fed by RequestSearchHotKey,
 * followed by past searches read live from the SearchHistory store. One adapter lays out four row
 * kinds by position. The hot block takes the first two rows only when the hot-key request reports
 * a positive total; then come a history header and up to 20 history rows. Tapping a hot keyword or
 * a history row passes its text to the host SearchActivity's search method. A change listener sits
 * on the history results between onViewCreated and onDestroyView, and each change calls the
 * presenter's update, so clearing history from the header redraws the list.
 */
package fennonex.ui.impl;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.database.SearchHistory;
import fennonex.database.objects.SearchHistoryObject;
import fennonex.databinding.ItemSearchBarHistoryBinding;
import fennonex.databinding.ItemSearchHistoryBinding;
import fennonex.databinding.ItemSearchHotBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.network.impl.RequestSearchHotKey;
import fennonex.ui.base.BaseListFragment;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * 搜索推荐
 */

public class SearchRecommendFragment extends BaseListFragment implements RealmChangeListener<RealmResults<SearchHistoryObject>> {
    /**
     * Created in createPresenter and shared by the RequestData that loads it and the adapter,
     * which reads its item list and total count to decide whether the hot block appears.
     */
    RequestSearchHotKey hotKeyRequest;
    /**
     * Realm query results from searchHistory; the adapter indexes straight into them, so rows
     * follow the store's current contents.
     */
    RealmResults<SearchHistoryObject> history;
    /**
     * Filled by initInject from the app component; onViewCreated reads the history from it and the
     * header row's clear button empties it.
     */
    SearchHistory searchHistory;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs searchHistory already set by initInject; if the results are null, no listener is
        // added and the adapter counts no history rows.
        history = searchHistory.getHistory();
        if (history != null)
            history.addChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onViewCreated so history changes stop reaching the
        // presenter once the view is gone.
        if (history != null)
            history.removeChangeListener(this);
    }

    @Override
    protected void initInject() {
        searchHistory = AppComponent.Instance.get().searchHistory();
    }

    @Override
    protected IPresenter createPresenter() {
        hotKeyRequest = new RequestSearchHotKey();
        return new BasePresenter(new BaseView() {

            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int pos = parent.getChildAdapterPosition(view);
                        // Only the history header (type 3) gets a top gap of space_2, separating
                        // it from the hot block above; every other row gets a zero offset.
                        if (parent.getAdapter().getItemViewType(pos) == 3) {
                            outRect.set(0, getResources().getDimensionPixelSize(R.dimen.space_2), 0, 0);
                        } else
                            outRect.set(0, 0, 0, 0);
                    }
                };
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // View types map to layouts: 1 the hot-keyword title bar, 2 the hot
                        // keyword flow, 3 the history title bar with its clear button, 4 one
                        // history entry.
                        if (viewType == 1) {
                            return new HotBarHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_bar_hot, parent, false));
                        } else if (viewType == 3) {
                            return new SearchBarHistoryHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_bar_history, parent, false));
                        } else if (viewType == 2) {
                            return new HotKeysHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_hot, parent, false));

                        } else if (viewType == 4) {
                            return new ItemHistoryHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_history, parent, false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        int viewType = getItemViewType(position);
                        if (viewType == 2) {
                            HotKeysHolder keysHolder = (HotKeysHolder) holder;
                            // The tag adapter is created on the first bind, over
                            // hotKeyRequest.mList; later binds only call notifyDataChanged, so the
                            // flow layout rebuilds its tags from that same list.
                            TagAdapter tagAdapter = keysHolder.binding.flow.getAdapter();
                            if (tagAdapter == null)
                                keysHolder.binding.flow.setAdapter(new TagAdapter<RequestSearchHotKey.Bean.ItemBean>(hotKeyRequest.mList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, RequestSearchHotKey.Bean.ItemBean o) {
                                        TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_search_hot_key, parent, false);
                                        view.setText(o.search_key);
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Casts the host to SearchActivity; the keyword
                                                // searched is read back from the tapped tag's own
                                                // text.
                                                SearchActivity searchActivity = (SearchActivity) getActivity();
                                                String key = ((TextView) v).getText().toString();
                                                searchActivity.search(key);
                                            }
                                        });
                                        return view;
                                    }
                                });
                            else
                                tagAdapter.notifyDataChanged();
                        } else if (viewType == 4) {
                            // History rows come after the hot block (two rows or none) and the
                            // header, so the entry index is position minus startPos minus 1; with
                            // hot keys shown, position 3 reads entry 0, without them position 1
                            // does.
                            int startPos = hotKeyRequest.getCurrentTotalCount() > 0 ? 2 : 0;
                            SearchHistoryObject object = history.get(position - startPos - 1);
                            // A Realm object becomes invalid once deleted, as after the history is
                            // cleared, so such an entry is left unbound.
                            if (object.isValid()) {
                                ((ItemHistoryHolder) holder).binding.setData(object);
                            }
                        }
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // With hot keys: position 0 is type 1, position 1 is type 2, position 2 is
                        // the header (type 3) and 3 onward are entries. Without them startPos is
                        // 0, so position 0 is the header and the rest are entries.
                        int startPos = hotKeyRequest.getCurrentTotalCount() > 0 ? 2 : 0;
                        if (position == 0 && startPos > 0)
                            return 1;
                        if (position == 1 && startPos > 0)
                            return 2;
                        if (position - startPos == 0)
                            return 3;
                        return 4;
                    }

                    @Override
                    public int getItemCount() {
                        int count = 0;
                        // Example: hot keys present and 25 history entries give 2 + min(25, 20) +
                        // 1 = 23 rows; the header is counted only when at least one entry exists.
                        count += hotKeyRequest.getCurrentTotalCount() > 0 ? 2 : 0;
                        if (history != null && history.size() > 0) {
                            //搜索历史
                            count += Math.min(history.size(), 20) + 1;
                        }
                        return count;
                    }

                    // Title row above the hot keywords; it binds no data.
                    class HotBarHolder extends RecyclerView.ViewHolder {

                        public HotBarHolder(View itemView) {
                            super(itemView);
                        }
                    }


                    // Holds the flow layout binding whose tag adapter onBindViewHolder sets up.
                    class HotKeysHolder extends RecyclerView.ViewHolder {
                        ItemSearchHotBinding binding;

                        public HotKeysHolder(View itemView) {
                            super(itemView);
                            binding = ItemSearchHotBinding.bind(itemView);
                        }
                    }

                    class SearchBarHistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemSearchBarHistoryBinding binding;

                        public SearchBarHistoryHolder(View itemView) {
                            super(itemView);
                            binding = ItemSearchBarHistoryBinding.bind(itemView);
                            binding.clear.setOnClickListener(this);
                        }

                        /**
                         * Clearing the store fires the history change listener, and onChange then
                         * hands the redraw to the presenter.
                         */
                        @Override
                        public void onClick(View v) {
                            //清空搜索历史
                            searchHistory.clearHistory();
                        }
                    }

                    class ItemHistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemSearchHistoryBinding binding;

                        public ItemHistoryHolder(View itemView) {
                            super(itemView);
                            binding = ItemSearchHistoryBinding.bind(itemView);
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // Uses the same offset rule as onBindViewHolder, with
                            // getAdapterPosition read at click time so the entry matches the row
                            // now shown; a null or invalid entry does nothing.
                            int startPos = hotKeyRequest.getCurrentTotalCount() > 0 ? 2 : 0;
                            SearchHistoryObject object = history.get(getAdapterPosition() - startPos - 1);
                            if (object != null && object.isValid())
                                ((SearchActivity) getActivity()).search(object.getKey());
                        }
                    }
                };
            }
        }, new RequestData(hotKeyRequest));
    }

    /**
     * Runs on each change to the history results registered in onViewCreated, including the clear
     * from the header row, and passes the refresh to the presenter's update.
     */
    @Override
    public void onChange(RealmResults<SearchHistoryObject> element) {
        presenter.update(null);
    }
}
