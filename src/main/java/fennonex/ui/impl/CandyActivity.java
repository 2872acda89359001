/*
 * Shows the user's candy balance above three tabs of candy records in a ViewPager, and starts a
 * withdrawal when the wallet permits it. The tab check states and the pager are kept in step both
 * ways: tab clicks move the pager, and onPageSelected re-checks the tabs after swipes. onResume
 * fetches the balance and the wallet activation state, which is stored in Hawk under
 * WalletIsActivated. The withdraw button reads that stored flag. If it is set, the button asks for
 * the withdrawable amount and opens CandyExtractActivity when the amount is at least 1000. All
 * three requests report back through the single onResult.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.databinding.ActivityCandyBinding;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.bean.UserInfoBean;
import fennonex.network.impl.RequestAvailableCandyAmt;
import fennonex.network.impl.RequestCandyAmt;
import fennonex.network.impl.RequestWalletIsActivated;
import fennonex.ui.base.BaseActivity;
import fennonex.util.DataStore;

import com.orhanobut.hawk.Hawk;

/**
 * Description: 我的糖果
 */

public class CandyActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RequestStatusBase.OnResultListener{

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_income)
    CheckedTextView tab_income;
    @BindView(R.id.tab_expenditure)
    CheckedTextView tab_expenditure;
    @BindView(R.id.tab_extracting)
    CheckedTextView tab_extracting;
    @BindView(R.id.tv_candy_amt)
    TextView tv_candyAmt;
    @BindView(R.id.candy_reflect)
    TextView candy_reflect;

    /**
     * The layout is inflated through data binding in createView rather than with a plain
     * setContentView.
     */
    ActivityCandyBinding binding;

    /**
     * Caches one fragment per page index, so getItem builds each tab's fragment at most once.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    protected String getUserTag() {
        return getString(R.string.mine_candy_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_candy;
    }

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(R.string.mine_candy_title);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 gets TabCandyDetail with argument 1, page 1 gets -1, and any other page
                // gets 2.
                Fragment fragment = fragments.get(position);
                if (fragment == null) {
                    if (position == 0) {
                        fragment = TabCandyDetail.newIntance(1);
                    }else if(position == 1){
                        fragment = TabCandyDetail.newIntance(-1);
                    }else{
                        fragment = TabCandyDetail.newIntance(2);
                    }
                    fragments.put(position, fragment);
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Fixed at three pages, one for each tab.
                return 3;
            }
        });
        viewPager.addOnPageChangeListener(this);
        // The starting page follows the first tab the layout has checked, tested in the order
        // income, then expenditure, otherwise extracting.
        viewPager.setCurrentItem(tab_income.isChecked() ? 0 : tab_expenditure.isChecked() ? 1 : 2);

        // The withdraw entry is visible only when the stored WalletIsAvailable flag is true; a
        // missing flag defaults to false and hides it.
        candy_reflect.setVisibility(Hawk.get(DataStore.Keys.WalletIsAvailable.name(), false) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserInfoBean userInfoBean = DataStore.getUserInfo().getUserInfo();
        // Requests are sent only for a user with a nonzero cg_uid. Otherwise the balance text and
        // the stored activation flag keep their previous values.
        if (userInfoBean != null && userInfoBean.cg_uid != 0) {
            // New request objects are created on every resume. onResult tells their answers apart
            // by type.
            candyAmtRequest = new RequestCandyAmt();
            candyAmtRequest.setOnResultListener(this);
            candyAmtRequest.request();

            walletActivatedRequest = new RequestWalletIsActivated();
            walletActivatedRequest.setOnResultListener(this);
            walletActivatedRequest.request();
        }
    }

    @OnClick(R.id.tab_income)
    public void onClickIncome() {
        // Each tab handler checks exactly one tab and then moves the pager. onPageSelected then
        // applies the same check states again.
        tab_income.setChecked(true);
        tab_expenditure.setChecked(false);
        tab_extracting.setChecked(false);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.tab_expenditure)
    public void onClickExpenditure() {
        tab_income.setChecked(false);
        tab_expenditure.setChecked(true);
        tab_extracting.setChecked(false);
        viewPager.setCurrentItem(1);
    }

    @OnClick(R.id.tab_extracting)
    public void onClickExtracting() {
        tab_income.setChecked(false);
        tab_expenditure.setChecked(false);
        tab_extracting.setChecked(true);
        viewPager.setCurrentItem(2);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 糖果总数
     */
    private RequestCandyAmt candyAmtRequest;
    /**
     * 钱包是否已被激活
     */
    private RequestWalletIsActivated walletActivatedRequest;
    /**
     * 用户可提的糖果数
     */
    private RequestAvailableCandyAmt availableCandyAmtRequest;

    @OnClick(R.id.candy_reflect)
    public void onClickCandyReflect() {
        // Reads the flag stored by the last successful RequestWalletIsActivated. Before any such
        // answer the default is false, so the registration prompt is shown.
        boolean isActivated = Hawk.get(DataStore.Keys.WalletIsActivated.name(), false);
        if (isActivated) {
            availableCandyAmtRequest = new RequestAvailableCandyAmt();
            availableCandyAmtRequest.setOnResultListener(this);
            availableCandyAmtRequest.request();
        } else {
            //提示是否先去注册钱包
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.hint)
                    .setMessage("您还未注册以太坊钱包，无法提取糖果是否免费注册并激活钱包？")
                    .setPositiveButton(getString(R.string.activation), (dialog, which) -> {
                        Intent intent = new Intent(getActivity(), WalletPasswordSettingActivity.class);
                        // Opens password setup with request code 0; onActivityResult only forwards
                        // to the superclass.
                        startActivityForResult(intent, 0);
                    })
                    .show();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Re-checks the tabs so that swiping between pages keeps them matching the visible page.
        tab_income.setChecked(position == 0);
        tab_expenditure.setChecked(position == 1);
        tab_extracting.setChecked(position == 2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResult(RequestStatusBase object, RequestStatusBase.StructResult status, String msg) {
        // One listener serves all three requests, so each branch selects its request by type.
        if (object instanceof RequestCandyAmt) {
            if (status == RequestStatusBase.StructResult.Success) {
                String candy = ((RequestCandyAmt) object).getReturnData().data;
                tv_candyAmt.setText(candy);
            }else{
                // Any failure shows a zero balance instead of leaving stale text.
                tv_candyAmt.setText("0.000");
            }
        } else if (object instanceof RequestAvailableCandyAmt) {
            if (status == RequestStatusBase.StructResult.Success) {
                String amt = availableCandyAmtRequest.getReturnData().data;
                // An empty amount counts as 0. For example, "999.5" stays below 1000 and shows the
                // balance-too-low dialog, while "1000" opens the extract screen with 1000.0 as a
                // double extra.
                double d = Double.parseDouble(TextUtils.isEmpty(amt) ? "0" : amt);
                if (d >= 1000) {
                    Intent intent = new Intent(this, CandyExtractActivity.class);
                    intent.putExtra("AvailableCandyAmt", d);
                    startActivity(intent);
                }else{
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.hint)
                            .setMessage("糖果余额不足")
                            .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {

                            })
                            .show();
                }
            }
        }
        // This check is a separate if rather than an else-if, so the activation answer is handled
        // independently of the branches above.
        if (object instanceof RequestWalletIsActivated) {
            if (status == RequestStatusBase.StructResult.Success) {
                // The wallet counts as activated only when the returned status equals 1; any other
                // value stores false.
                boolean res = ((RequestWalletIsActivated) object).getReturnData().datas.status == 1;
                Hawk.put(DataStore.Keys.WalletIsActivated.name(), res);
            } else {
                // On failure the server message is shown, and the stored activation flag is left
                // unchanged.
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
