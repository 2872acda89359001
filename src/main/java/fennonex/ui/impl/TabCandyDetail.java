/*
 * Shows one kind of candy record (income, expenditure or extracting) as a paged list inside a view
 * pager. The record type comes from the fragment arguments. RequestData's init copies it into both
 * the field orderType and the shared RequestCandyDetail. The adapter then reads orderType to pick
 * a row layout and a data binding. Rows whose position the request reports as loading get a
 * LoadingHolder; every other row is bound to the ItemBean at the same position.
 */
package fennonex.ui.impl;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fennonex.R;
import fennonex.databinding.ItemCandyDetailBinding;
import fennonex.databinding.ItemCandyDetailExtractingBinding;
import fennonex.listmodel.Adapter;
import fennonex.listmodel.BaseView;
import fennonex.listmodel.IPresenter;
import fennonex.listmodel.RequestData;
import fennonex.listmodel.RequestPresenter;
import fennonex.network.impl.RequestCandyDetail;
import fennonex.ui.base.BaseListFragment;
import fennonex.ui.widget.DecorationUtil;
import fennonex.ui.widget.LoadingHolder;

public class TabCandyDetail extends BaseListFragment{

    /**
     * Arguments key that newIntance writes and init reads back to learn which record type to list.
     */
    public static final String ORDER_TYPE = "order_type";
    private int orderType = INCOME;

    /**
     * Only INCOME and EXPENDITURE use the plain detail layout; any other value, EXTRACTING
     * included, falls through to the extracting layout, binding and click dialog.
     */
    public static final int INCOME = 1;
    public static final int EXTRACTING = 2;
    public static final int EXPENDITURE = -1;

    /**
     * Stores the type in the arguments rather than in the field, so init can read it back when the
     * presenter starts.
     */
    public static TabCandyDetail newIntance(int orderType){
        TabCandyDetail tabCandyDetail = new TabCandyDetail();
        Bundle args = new Bundle();
        args.putInt(ORDER_TYPE,orderType);
        tabCandyDetail.setArguments(args);
        return tabCandyDetail;
    }

    RequestCandyDetail candyDetailRequest;

    @Override
    protected IPresenter createPresenter() {
        // One request instance is shared by the adapter, which reads items and counts from it, and
        // by RequestData, whose init sets its type; it is recreated each time the presenter is
        // built.
        candyDetailRequest =  new RequestCandyDetail();
        return new RequestPresenter(
                new BaseView() {
                    @Override
                    public RecyclerView.Adapter createAdapter() {
                        return new Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                if (viewType == 0) {
                                    return new LoadingHolder(parent);
                                } else if (viewType == 1) {
                                    int layoutId;
                                    // This test must give the same answer as the ones in
                                    // onBindViewHolder and the holder constructor. A holder
                                    // inflated for one branch only has that branch's binding set,
                                    // so a changed orderType would leave the other binding null at
                                    // bind time.
                                    if(orderType == INCOME || orderType == EXPENDITURE) {
                                        layoutId = R.layout.item_candy_detail;
                                    }else {
                                        layoutId = R.layout.item_candy_detail_extracting;
                                    }
                                    return new CandyDetailHolder(LayoutInflater.from(getActivity())
                                            .inflate(layoutId, parent, false));
                                } else {
                                    return null;
                                }
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                // Loading rows have no ItemBean behind them and are left unbound.
                                if (getItemViewType(position) == 1) {
                                    RequestCandyDetail.Bean.ItemBean dataBean =
                                            (RequestCandyDetail.Bean.ItemBean) candyDetailRequest.getItem(position);
                                    if(orderType ==INCOME || orderType == EXPENDITURE) {
                                        ((CandyDetailHolder) holder).detailBinding.setData(dataBean);
                                    }else {
                                        ((CandyDetailHolder) holder).extractingBinding.setData(dataBean);
                                    }
                                }
                            }

                            @Override
                            public int getItemCount() {
                                // The count includes the loading row whenever the request reports
                                // one, so loading rows and data rows share one position space.
                                return candyDetailRequest.getCountWithLoading();
                            }

                            @Override
                            public int getItemViewType(int position) {
                                // 0: loading row, 1: data row
                                return candyDetailRequest.isItemLoading(position) ? 0 : 1;
                            }
                        };
                    }

                    @Override
                    public void showEmpty(String condition) {
                        super.showEmpty(condition);
                        // mEmpty is only restyled when it is a TextView; any other empty view
                        // keeps the base styling that super.showEmpty gives it.
                        if(mEmpty instanceof TextView){
                            ((TextView)mEmpty).setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_favor_empty,0,0);
                            ((TextView)mEmpty).setText(R.string.empty_candy_detail);
                        }
                    }

                    @Override
                    public RecyclerView.ItemDecoration createItemDecoration() {
                        // Separates rows with a line whose thickness is the space_1dp dimension.
                        return new DecorationUtil.LineDecoration(getResources().getDimensionPixelSize(R.dimen.space_1dp),0);
                    }

                    // Binds whichever generated binding matches orderType when the holder is built
                    // and leaves the other field null.
                    class CandyDetailHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
                        ItemCandyDetailBinding detailBinding;
                        ItemCandyDetailExtractingBinding extractingBinding;
                        public CandyDetailHolder(View itemView) {
                            super(itemView);
                            if(orderType == INCOME || orderType == EXPENDITURE) {
                                detailBinding = ItemCandyDetailBinding.bind(itemView);
                            }else {
                                extractingBinding = ItemCandyDetailExtractingBinding.bind(itemView);
                                // Only extracting rows are clickable; income and expenditure rows
                                // get no listener.
                                itemView.setOnClickListener(this);
                            }
                        }

                        @Override
                        public void onClick(View v) {
                            // The dialog's positive button has an empty handler, so tapping it
                            // only closes the dialog; the row's data is not used.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(R.string.hint)
                                    .setMessage(getString(R.string.candy_extract_success))
                                    .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                                    })
                                    .show();
                        }
                    }
                },
                new RequestData(candyDetailRequest){
                    @Override
                    public void init() {
                        super.init();
                        // init reads the arguments and copies the type into the request; holders
                        // created before this still see the field's INCOME default.
                        Bundle args =  getArguments();
                        if(args != null){
                            // A missing key falls back to INCOME. When there are no arguments at
                            // all, both the field and the request keep their earlier values.
                            orderType = args.getInt(ORDER_TYPE,INCOME);
                            candyDetailRequest.setType(orderType);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_refreshable_list;
    }

    @Override
    protected boolean isInViewPager() {
        return true;
    }
}
