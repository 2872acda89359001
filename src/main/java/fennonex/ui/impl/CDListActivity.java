/*
 * Shows a refreshable list of albums under a toolbar and opens an album's detail screen when a row
 * is tapped. createPresenter builds one RequestMoreCD and shares it between the adapter and the
 * RequestData wrapper. The data side sets the request's key from the launching intent's "key"
 * extra during init. The adapter reads item counts, the loading slot and each row's data back from
 * that same request object. Rows are either album items or a trailing loading row, and the request
 * decides which per position.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import fennonex.R;
import fennonex.databinding.ItemCdMoreBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.impl.RequestMoreCD;
import fennonex.ui.base.BaseListActivity;
import fennonex.ui.widget.DecorationUtil;
import fennonex.ui.widget.LoadingHolder;

/**
 * Description: 更多专辑
 */

public class CDListActivity extends BaseListActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Only assigned in createPresenter, so every adapter callback relies on createPresenter having
     * run before the list asks for items.
     */
    RequestMoreCD request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);
        // Uses the caller's "title" extra, the same key this screen later fills when it opens the
        // detail screen.
        setActionBarTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list_toolbar;
    }

    @Override
    protected String getUserTag() {
        return "更多专辑";
    }

    @Override
    protected IPresenter createPresenter() {
        // Created before the view and data objects so that both reach the same instance through
        // this field.
        request = new RequestMoreCD();
        return new RequestPresenter(new BaseView() {
            @Override
            public RecyclerView.ItemDecoration createItemDecoration() {
                // The divider thickness is 1dp converted to pixels for the current screen density.
                return new DecorationUtil.LineDecoration(getResources().getDimensionPixelSize(R.dimen.space_1dp), 0);
            }

            @Override
            public RecyclerView.Adapter createAdapter() {
                return new Adapter() {
                    // view type 1: album item, 0: loading footer
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        if (viewType == 1) {
                            // The row is inflated without attaching it to the parent, because the
                            // RecyclerView attaches holders itself.
                            return new CDItemHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_cd_more, parent, false));
                        } else if (viewType == 0) {
                            return new LoadingHolder(parent);
                        }
                        return null;
                    }

                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        // Loading rows carry no data, so only album rows are bound. The index
                        // label is the 1-based position padded to two digits: position 0 shows
                        // "01" and position 11 shows "12".
                        if (getItemViewType(position) == 1) {
                            RequestMoreCD.Bean.ItemBean itemBean = (RequestMoreCD.Bean.ItemBean) request.getItem(position);
                            CDItemHolder h = (CDItemHolder) holder;
                            h.binding.setData(itemBean);
                            h.binding.index.setText(String.format("%02d", position + 1));
                        }
                    }

                    @Override
                    public int getItemCount() {
                        // The count comes from the request and includes its loading row, so it can
                        // be one more than the number of albums.
                        return request.getCountWithLoading();
                    }

                    @Override
                    public int getItemViewType(int position) {
                        // The request decides which position is the loading slot; every other
                        // position is an album row.
                        return request.isItemLoading(position) ? 0 : 1;
                    }

                    class CDItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

                        /**
                         * Created once per holder in the constructor and reused for every item
                         * bound to this row.
                         */
                        ItemCdMoreBinding binding;

                        public CDItemHolder(View itemView) {
                            super(itemView);
                            binding = ItemCdMoreBinding.bind(itemView);
                            // The holder handles its own clicks, so the item is looked up at click
                            // time from the current adapter position rather than stored at bind
                            // time.
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            RequestMoreCD.Bean.ItemBean data = (RequestMoreCD.Bean.ItemBean) request.getItem(getAdapterPosition());
                            // Navigation only happens when the request returns an item for the
                            // clicked position.
                            if (data != null) {
                                // The detail screen receives the album's id, name, composer,
                                // performer and image under fixed extra keys. The row image is
                                // shared with it through the "transition_image" scene transition.
                                Intent intent = new Intent(getActivity(), DetailCDActivity.class);
                                intent.putExtra("id", data.id);
                                intent.putExtra("title", data.name);
                                intent.putExtra("composer", data.composer);
                                intent.putExtra("performer", data.performer_name);
                                intent.putExtra("image", data.cd_image);
                                ActivityOptionsCompat options = ActivityOptionsCompat.
                                        makeSceneTransitionAnimation(getActivity(), binding.image, "transition_image");
                                startActivity(intent, options.toBundle());
                            }
                        }
                    }
                };
            }
        }, new RequestData(request) {
            @Override
            public void init() {
                super.init();
                // After the base initialization runs, the shared request is given the caller's
                // "key" extra.
                request.setKey(getIntent().getStringExtra("key"));
            }
        });
    }
}
