/*
 * Builds the starting search screen from hot keywords and stored search history, shown in one
 * RecyclerView with four row types. When the hot-key request has items, rows 0 and 1 are the hot
 * header and the flow of hot keys. Then come the history header and up to 20 history rows, and
 * without hot keys the history starts at row 0. The adapter reads RequestSearchHotKey and the
 * Realm history results directly. The fragment listens to those results, so a change in history
 * refreshes the presenter. Tapping a key or a history row runs SearchActivity.search, and the
 * header's clear button empties the history.
 */
package herbert.ui.impl;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import herbert.R;
import herbert.database.SearchHistory;
import herbert.database.objects.SearchHistoryObject;
import herbert.databinding.ItemSearchBarHistoryBinding;
import herbert.databinding.ItemSearchHistoryBinding;
import herbert.databinding.ItemSearchHotBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BasePresenter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.network.impl.RequestSearchHotKey;
import herbert.ui.base.BaseListFragment;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public class SearchRecommendFragment extends BaseListFragment implements RealmChangeListener<RealmResults<SearchHistoryObject>> {
    RequestSearchHotKey hotKeyRequest;
    /**
     * Live Realm results of the search history. They are set in createPresenter and observed only
     * between onViewCreated and onDestroyView.
     */
    RealmResults<SearchHistoryObject> history;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is paired with removal in onDestroyView, so change callbacks arrive only
        // while a view exists.
        if(history!=null)
            history.addChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(history!=null)
            history.removeChangeListener(this);
    }

    @Override
    protected IPresenter createPresenter() {
        hotKeyRequest = new RequestSearchHotKey();
        history = SearchHistory.getHistory();
        return new BasePresenter(new BaseView(){
            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new RecyclerView.ItemDecoration(){
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // Only the history header row (type 3) gets a top gap; every other row has
                        // zero offsets.
                        int position = parent.getChildAdapterPosition(view);
                        int type = parent.getAdapter().getItemViewType(position);
                        if(type==3){
                            outRect.set(0,getResources().getDimensionPixelSize(R.dimen.space_2),0,0);
                        }else{
                            outRect.set(0,0,0,0);
                        }
                    }
                };
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter(){
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Type 1 is the hot header, 2 the hot-key flow, 3 the history header and 4
                        // a history row; any other type yields null.
                        if(viewType==1){
                            return new BarHotViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_bar_hot,parent,false));
                        }else if(viewType==3){
                            return new BarHistoryViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_bar_history,parent,false));
                        }else if(viewType==2){
                            return new HotViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_hot,parent,false));
                        }else if(viewType==4){
                            return new HistoryViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_search_history,parent,false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        int type = getItemViewType(position);
                        if(type==2){
                            // The flow layout keeps its TagAdapter across binds. The first bind
                            // creates one over hotKeyRequest.mList, and later binds only tell that
                            // adapter to redraw from the list it holds.
                            TagAdapter adapter = ((HotViewHolder)holder).binding.flow.getAdapter();
                            if(adapter==null){
                                ((HotViewHolder)holder).binding.flow.setAdapter(new TagAdapter<RequestSearchHotKey.Bean.ItemBean>(hotKeyRequest.mList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, RequestSearchHotKey.Bean.ItemBean bean) {
                                        TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_search_hot_key, parent, false);
                                        view.setText(bean.search_key);
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Searches with the tag's displayed text, which is
                                                // the bean's search_key set above.
                                                String text = ((TextView) v).getText().toString();
                                                ((SearchActivity) getActivity()).search(text);
                                            }
                                        });
                                        return view;
                                    }
                                });
                            }else{
                                adapter.notifyDataChanged();
                            }
                        }else if(type==4){
                            // Turns the adapter position into a history index by skipping the two
                            // hot rows, when present, and the history header. For example, with
                            // hot keys, position 3 gives 3-2-1 = 0, the first entry.
                            int offset = hotKeyRequest.getCurrentTotalCount()>0?2:0;
                            ((HistoryViewHolder)holder).binding.setData(history.get(position-offset-1));
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // The total is two hot rows if any hot keys exist, plus the header and at
                        // most 20 entries when history is non-empty. For example, hot keys and 25
                        // entries give 2+20+1 = 23 rows, while no hot keys and no history give 0.
                        int offset = hotKeyRequest.getCurrentTotalCount()>0?2:0;
                        return offset+(history==null||history.size()<=0?0:Math.min(history.size(),20)+1);
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // Without hot keys, position 0 is the history header; with them, it is
                        // position 2. Every later position is a history row.
                        int offset_hot = hotKeyRequest.getCurrentTotalCount()>0?2:0;
                        if(position==0&&offset_hot>0)//hot bar
                            return 1;
                        if(position==1&&offset_hot>0)//hot list
                            return 2;
                        if(position-offset_hot==0)//history bar
                            return 3;
                        //history list
                        return 4;
                    }
                };
            }

            class HotViewHolder extends RecyclerView.ViewHolder{
                ItemSearchHotBinding binding;
                public HotViewHolder(View view) {
                    super(view);
                    binding = ItemSearchHotBinding.bind(view);
                }
            }

            class BarHotViewHolder extends RecyclerView.ViewHolder{
                public BarHotViewHolder(View view) {
                    super(view);
                }
            }

            class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemSearchHistoryBinding binding;
                public HistoryViewHolder(View view) {
                    super(view);
                    binding = ItemSearchHistoryBinding.bind(view);
                    view.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // Uses the same position-to-index mapping as onBindViewHolder, based on the
                    // row's current adapter position.
                    int offset = hotKeyRequest.getCurrentTotalCount()>0?2:0;
                    SearchHistoryObject object = history.get(getAdapterPosition()-offset-1);
                    if(object!=null){
                        String key = object.getKey();
                        ((SearchActivity)getActivity()).search(key);
                    }
                }
            }

            class BarHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                ItemSearchBarHistoryBinding binding;
                public BarHistoryViewHolder(View view) {
                    super(view);
                    binding = ItemSearchBarHistoryBinding.bind(view);
                    binding.clear.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // Clearing changes the Realm results, and the listener registered in
                    // onViewCreated then calls onChange.
                    SearchHistory.clearHistory();
                }
            }
        },new RequestData(hotKeyRequest));
    }

    @Override
    public void onChange(RealmResults<SearchHistoryObject> element) {
        // The refresh makes the list re-read counts and rows from the current history size, so
        // added or cleared entries show up.
        presenter.refresh();
    }
}
