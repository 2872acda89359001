/*
 * Lists search hints for the typed keyword and highlights the keyword inside each hint.
 * SearchActivity calls setParam on each non-empty text change. The keyword is stored on the
 * RequestSearchHint, which holds the items, and in the param field, which the adapter uses to
 * place the red span. The adapter counts only loaded items. Every row is an ItemHolder that passes
 * a tapped hint to SearchActivity.search.
 */
package fennonex.ui.impl;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import fennonex.R;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BasePresenter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.network.impl.RequestSearchHint;
import fennonex.ui.base.BaseListFragment;
import fennonex.ui.widget.DecorationUtil;

/**
 * 热词搜索界面。
 */
public class SearchHintFragment extends BaseListFragment {

    /**
     * Made with the fragment, so a keyword set before its first view is the one first fetched.
     */
    RequestSearchHint request = new RequestSearchHint();

    /**
     * Stores the keyword and refreshes the list once a presenter exists.
     */
    public void setParam(String param) {
        // Before the presenter exists, only the keyword is stored and no refresh happens; once it
        // exists, each call refreshes the list for the new keyword.
        if (request != null) {
            request.setParam(param);
            this.param = param;
            if (presenter != null) {
                //执行搜索
                presenter.refresh();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected IPresenter createPresenter() {
        return new BasePresenter(new BaseView() {
            @Override
            public void create(Context context, Object obj, int depth) {
                super.create(context, obj, depth);
                // Gives the fragment's root view a white background once the view is created.
                SearchHintFragment.this.getView().setBackgroundColor(getResources().getColor(android.R.color.white));
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {

                    // These are plain helpers, not overrides; onCreateViewHolder and
                    // onBindViewHolder below delegate to them, so every row is an ItemHolder
                    // whatever the view type.
                    public ItemHolder createItemViewHolder(ViewGroup parent, int viewType) {
                        return new ItemHolder(SearchHintFragment.this, LayoutInflater.from(getActivity()).inflate(R.layout.item_search_hint, parent, false));
                    }


                    public void bindItemView(ItemHolder holder, int position) {
                        RequestSearchHint.Bean.ItemBean item = (RequestSearchHint.Bean.ItemBean) request.getItem(position);
                        SpannableString search_key = new SpannableString(item.search_key);
                        //找到搜索关键字在热词条目里的位置。
                        int start = item.search_key.indexOf(param);
                        // Example: for the hint "red apple" and param "app", indexOf gives 4, so
                        // the span runs from 4 to 7 and covers "app". Only the first match is
                        // coloured.
                        if (start != -1) {
                            //找到了，则标注颜色为红色。
                            search_key.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), start, param.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        holder.binding.text.setText(search_key);
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        bindItemView((ItemHolder) holder, position);
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return createItemViewHolder(parent, viewType);
                    }

                    @Override
                    public int getItemCount() {
                        // Counts only the loaded total, so there is no loading row and each
                        // position maps to an item.
                        return request.getCurrentTotalCount();
                    }
                };
            }

            // Rows are separated by 1dp lines in the background colour.
            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                //设置分割线
                return new DecorationUtil.LineDecoration(
                        getResources().getDimensionPixelSize(R.dimen.space_1dp),
                        getResources().getColor(R.color.background));
            }

        }, new RequestData(request));
    }

    /**
     * Latest keyword from setParam, read at bind time; it is null until setParam is first called.
     */
    String param;
}
