/*
 * Shows one list of wallet records, chosen by an order status passed as a fragment argument,
 * loaded through RequestWalletDetail. createPresenter makes the request and hands it to both
 * parts: the view's adapter reads items, the count and the loading row from it, and RequestData's
 * init copies the status from the arguments into it. Each row is either a loading row or a wallet
 * entry, and tapping an entry opens its transaction details by id. Instances come from newIntance
 * so the status travels in the arguments.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;
import fennonex.databinding.ItemWalletDetailBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.impl.RequestWalletDetail;
import fennonex.ui.base.BaseListFragment;
import fennonex.ui.widget.DecorationUtil;
import fennonex.ui.widget.LoadingHolder;

public class TabWalletDetail extends BaseListFragment {
    /**
     * Created in createPresenter and shared by the adapter, the click handler and RequestData;
     * null before createPresenter runs.
     */
    RequestWalletDetail request;
    public static final String ORDER_STATUS = "order_status";
    /**
     * INTO is the default status when the arguments hold none.
     */
    public static final int INTO = 1;
    public static final int OUT = 2;
    public static final int FAIL = 3;
    /**
     * Overwritten from the arguments in RequestData.init; stays INTO when there are no arguments.
     */
    private int orderStatus = INTO;

    /**
     * Puts type into the arguments under ORDER_STATUS, where RequestData.init reads it and passes
     * it to request.setType.
     */
    public static TabWalletDetail newIntance(int type) {
        TabWalletDetail d = new TabWalletDetail();
        Bundle b = new Bundle();
        b.putInt(ORDER_STATUS, type);
        d.setArguments(b);
        return d;
    }

    @Override
    protected boolean isInViewPager() {
        return true;
    }

    @Override
    protected IPresenter createPresenter() {
        request = new RequestWalletDetail();
        return new RequestPresenter(
                new BaseView() {
                    class WalletDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                        ItemWalletDetailBinding binding;

                        public WalletDetailHolder(View itemView) {
                            super(itemView);
                            binding = ItemWalletDetailBinding.bind(itemView);
                            itemView.setOnClickListener(this);
                        }

                        @Override
                        public void onClick(View v) {
                            // The item is looked up at click time by adapter position, so it
                            // reflects the request's current data; a null item is ignored.
                            RequestWalletDetail.Bean.ItemBean rankBean = (RequestWalletDetail.Bean.ItemBean) request.getItem(getAdapterPosition());
                            if (rankBean != null) {
                                Intent intent = new Intent(getActivity(), WalletTransactionDetailsActivity.class);
                                intent.putExtra("id", rankBean.id);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public RecyclerView.Adapter createAdapter() {
                        return new Adapter() {

                            // view type 0 is the loading row, 1 a wallet entry
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                if (viewType == 0) {
                                    return new LoadingHolder(parent);
                                } else if (viewType == 1) {
                                    return new WalletDetailHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_wallet_detail, parent, false));
                                }
                                return null;
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                // Only entry rows have data to bind. The cast to
                                // WalletDetailHolder holds for type 1 because onCreateViewHolder
                                // builds that holder for type 1.
                                int viewType = getItemViewType(position);
                                if (viewType == 1) {
                                    RequestWalletDetail.Bean.ItemBean rankBean = (RequestWalletDetail.Bean.ItemBean) request.getItem(position);
                                    ((WalletDetailHolder) holder).binding.setData(rankBean);
                                }
                            }


                            @Override
                            public int getItemViewType(int position) {
                                // The request decides which position is the loading row, and
                                // getCountWithLoading includes that row in the count.
                                return request.isItemLoading(position) ? 0 : 1;
                            }

                            @Override
                            public int getItemCount() {
                                return request.getCountWithLoading();
                            }
                        };
                    }

                    @Override
                    public void showEmpty(String msg) {
                        super.showEmpty(msg);
                        if (mEmpty instanceof TextView) {
                            ((TextView) mEmpty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_favor_empty, 0, 0);
                            ((TextView) mEmpty).setText(R.string.empty_wallet_detail);
                        }
                    }

                    @Override
                    public RecyclerView.ItemDecoration createItemDecoration() {
                        return new DecorationUtil.LineDecoration(getResources().getDimensionPixelSize(R.dimen.space_1dp), 0);
                    }
                },
                new RequestData(request) {
                    @Override
                    public void init() {
                        // super.init runs before the type is set; with arguments present but no
                        // ORDER_STATUS key, the status falls back to INTO.
                        super.init();
                        Bundle b = getArguments();
                        if (b != null) {
                            orderStatus = b.getInt(ORDER_STATUS, INTO);
                            request.setType(orderStatus);
                        }
                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }
}
