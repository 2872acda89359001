/*
 * Lists the user's favourites from a paged network request, with a trailing loading row while more
 * data is expected. RequestUserFavors is created in createPresenter, then shared by the adapter,
 * which reads items and counts from it, and by RequestData, which drives the loading. Each row
 * shows the bound item plus a description built from up to three optional parts. Tapping a row
 * opens the pop detail screen for that item's id.
 */
package herbert.ui.impl;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import herbert.R;
import herbert.databinding.ItemScoreFavorBinding;
import herbert.listmodel.Adapter;
import herbert.listmodel.BaseView;
import herbert.listmodel.IPresenter;
import herbert.listmodel.RequestData;
import herbert.listmodel.RequestPresenter;
import herbert.network.impl.RequestUserFavors;
import herbert.ui.base.BaseListFragment;
import herbert.ui.widget.DecorationUtil;
import herbert.ui.widget.LoadingHolder;

public class TabScoreFavor extends BaseListFragment
{
    RequestUserFavors requestFavors;

    @Override
    protected boolean isInViewPager()
    {
        return true;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected IPresenter createPresenter()
    {
        // Must be assigned before the adapter is used, because every adapter method and the
        // RequestData given to the presenter read this same instance.
        requestFavors = new RequestUserFavors();
        return new RequestPresenter(new BaseView()
        {
            @Override
            public RecyclerView.Adapter createAdapter()
            {
                return new Adapter()
                {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
                    {
                        // View type 0 is the loading row and 1 is a favourite; getItemViewType
                        // returns only these two values.
                        RecyclerView.ViewHolder holder = null;
                        if (viewType == 0)
                            holder = new LoadingHolder(parent);
                        else if (viewType == 1)
                        {
                            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_score_favor, parent, false);
                            holder = new FavorHolder(itemView);
                        }
                        return holder;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
                    {
                        int type = getItemViewType(position);
                        if (type == 1)
                        {
                            RequestUserFavors.Bean.ItemBean item = (RequestUserFavors.Bean.ItemBean) requestFavors.getItem(position);

                            FavorHolder favorHolder = (FavorHolder) holder;
                            favorHolder.binding.setData(item);

                            // Joins the non-empty parts pu_key, parent_abbreviation and
                            // abbreviation with "·", and skips a separator when nothing precedes
                            // it. For example, "A", "", "B" gives "A·B", and "", "P", "Q" gives
                            // "P·Q"; if all three are empty, the text is "".
                            String description = TextUtils.isEmpty(item.pu_key) ? "" : item.pu_key;
                            if (!TextUtils.isEmpty(item.parent_abbreviation))
                                description += (description.isEmpty() ? "" : "·") + item.parent_abbreviation;

                            if (!TextUtils.isEmpty(item.abbreviation))
                                description += (description.isEmpty() ? "" : "·") + item.abbreviation;
                            favorHolder.binding.description.setText(description);
                        }
                    }

                    @Override
                    public int getItemCount()
                    {
                        // The count includes the loading row, so positions can run one past the
                        // favourites that have been loaded.
                        return requestFavors.getCountWithLoading();
                    }

                    @Override
                    public int getItemViewType(int position)
                    {
                        return requestFavors.isItemLoading(position) ? 0 : 1;
                    }
                };
            }

            @Override
            public void showEmpty(String errorInfo)
            {
                super.showEmpty(errorInfo);

                // Only a TextView empty view gets the favourites icon and message; any other view
                // keeps the base behaviour.
                if (mEmpty instanceof TextView)
                {
                    TextView textView = (TextView) mEmpty;
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favor_empty, 0, 0);
                    ((TextView) mEmpty).setText(R.string.empty_favor);
                }
            }

            @Override
            public RecyclerView.ItemDecoration createItemDecoration()
            {
                return new DecorationUtil.LineDecoration(
                        getResources().getDimensionPixelSize(R.dimen.space_1dp),
                        getResources().getColor(R.color.line));
            }

            // Each holder is its own click listener, so the item is looked up by the adapter
            // position at tap time rather than at bind time.
            class FavorHolder extends RecyclerView.ViewHolder implements View.OnClickListener
            {
                ItemScoreFavorBinding binding;

                public FavorHolder(View itemView)
                {
                    super(itemView);
                    binding = ItemScoreFavorBinding.bind(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View v)
                {
                    RequestUserFavors.Bean.ItemBean item = (RequestUserFavors.Bean.ItemBean) requestFavors.getItem(getAdapterPosition());
                    // Opens the detail screen only when getItem returns an item for the tapped
                    // position.
                    if (item != null)
                    {
                        Intent intent = new Intent(getActivity(), DetailPopActivity.class);
                        intent.putExtra("id", item.id);
                        startActivity(intent);
                    }
                }
            }
        }, new RequestData(requestFavors));
    }
}
