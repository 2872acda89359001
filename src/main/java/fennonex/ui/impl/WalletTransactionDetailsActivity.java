/*
 * Shows one wallet transaction. onCreate reads the "id" extra, sends a RequestWalletDetailInfo for
 * it and shows the loading view until onResult. On success the returned datas are bound into the
 * layout and the status view is made visible; on failure the reason is shown in a toast. The
 * loading view is hidden either way.
 */
package fennonex.ui.impl;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import fennonex.R;
import fennonex.databinding.ActivityWalletTransactionDetailBinding;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.impl.RequestWalletDetailInfo;
import fennonex.ui.base.BaseActivity;

public class WalletTransactionDetailsActivity extends BaseActivity implements RequestStatusBase.OnResultListener {
    ActivityWalletTransactionDetailBinding binding;
    private RequestWalletDetailInfo detailRequest;

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_transaction_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("详情");

        // If the starting intent has no "id" extra, getStringExtra returns null and that null is
        // what setId receives.
        String id = getIntent().getStringExtra("id");
        detailRequest = new RequestWalletDetailInfo();
        detailRequest.setId(id);
        detailRequest.setOnResultListener(this);
        detailRequest.request();
        binding.loading.show();
    }

    @Override
    public void onResult(RequestStatusBase request, RequestStatusBase.StructResult result, String reason) {
        // Callbacks from other request types are ignored and leave the loading view showing.
        if (request instanceof RequestWalletDetailInfo) {
            if(result == RequestStatusBase.StructResult.Success){
                RequestWalletDetailInfo.Bean.DatasBean datasBean = detailRequest.getReturnData().datas;
                // The status view is made visible only here, so it appears only after a successful
                // response.
                binding.tvStatus.setVisibility(View.VISIBLE);
                binding.setData(datasBean);
            } else {
                Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
            }
            binding.loading.hide();
        }
    }

    @Override
    protected String getUserTag() {
        return "钱包交易详情";
    }
}
