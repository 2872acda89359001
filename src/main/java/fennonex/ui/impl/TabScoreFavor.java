/*
 * Shows the user's favorite scores as a paged, refreshable list backed by one RequestUserFavors
 * request. createPresenter builds that request and hands it both to the adapter, which reads
 * counts and items from it, and to RequestData, which drives loading; a loading row appears where
 * the request reports one. Tapping a favorite opens the detail screen for its id.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;
import fennonex.databinding.ItemScoreFavorBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.impl.RequestUserFavors;
import fennonex.ui.base.BaseListFragment;
import fennonex.ui.widget.DecorationUtil;
import fennonex.ui.widget.LoadingHolder;

public class TabScoreFavor extends BaseListFragment {

    RequestUserFavors favorsRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected boolean isInViewPager() {
        return true;
    }

    @Override
    protected IPresenter createPresenter() {
        // The same request object must back both the adapter and RequestData, so the rows show
        // exactly what the request has loaded.
        favorsRequest = new RequestUserFavors();
        return new RequestPresenter(new BaseView() {
            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                return new DecorationUtil.LineDecoration(
                        getResources().getDimensionPixelSize(R.dimen.space_1dp),
                        0);
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        // Type 0 is the loading row that isItemLoading marks; all other positions
                        // are favorite rows.
                        if (viewType == 0)
                            return new LoadingHolder(parent);
                        else if (viewType == 1) {
                            return new FavorViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_score_favor, parent, false));
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        if (getItemViewType(position) == 1) {
                            RequestUserFavors.Bean.ItemBean temp = (RequestUserFavors.Bean.ItemBean) favorsRequest.getItem(position);
                            ((FavorViewHolder) holder).binding.setData(temp);

                            // Builds "key • parent • abbreviation", dropping the key and the last
                            // part when they are empty. With key "A", parent "B" and an empty
                            // abbreviation the text is "A • B"; the parent abbreviation is always
                            // appended.
                            String description = "";
                            if (!TextUtils.isEmpty(temp.pu_key)) {
                                description += (temp.pu_key + " • ");
                            }
                            description += temp.parent_abbreviation;
                            if (!TextUtils.isEmpty(temp.abbreviation)) {
                                description += " • " + temp.abbreviation;
                            }

                            ((FavorViewHolder) holder).binding.description.setText(description);
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // The count includes the loading row, so positions run past the loaded
                        // items while more is being fetched.
                        return favorsRequest.getCountWithLoading();
                    }

                    @Override
                    public int getItemViewType(int position) {
                        return favorsRequest.isItemLoading(position) ? 0 : 1;
                    }
                };
            }

            @Override
            public void showEmpty(String message) {
                super.showEmpty(message);
                if (mEmpty instanceof TextView) {
                    ((TextView) mEmpty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favor_empty, 0, 0);
                    ((TextView) mEmpty).setText(R.string.empty_favor);
                }
            }

            class FavorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                ItemScoreFavorBinding binding;

                public FavorViewHolder(View itemView) {
                    super(itemView);
                    binding = ItemScoreFavorBinding.bind(itemView);

                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v) {
                    // A null item, such as a position without loaded data, leaves the click
                    // without effect; otherwise the favorite's id is passed under the "id" extra.
                    RequestUserFavors.Bean.ItemBean temp = (RequestUserFavors.Bean.ItemBean) favorsRequest.getItem(getAdapterPosition());
                    if (temp != null) {
                        Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                        intent.putExtra("id", temp.id);
                        startActivity(intent);
                    }
                }
            }
        }, new RequestData(favorsRequest));
    }
}
