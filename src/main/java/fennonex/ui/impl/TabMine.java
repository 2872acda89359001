/*
 * Fragment for the personal tab that binds the stored user info into a data-binding layout, shows
 * the total size of the cache directories, lets the user clear them, and routes clicks to login,
 * profile, settings, candy and wallet screens. On each resume it fires two wallet requests whose
 * answers both arrive in onResult, which tells them apart by runtime class. The wallet-activated
 * flag lives both in a field and in Hawk, so the value cached from an earlier answer decides the
 * wallet click until the server replies. Login screens are started with request code 1, and a
 * RESULT_OK for that code rebinds the user info.
 */
package fennonex.ui.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.databinding.TabMineBinding;
import fennonex.network.base.RequestStatusBase;
import fennonex.network.impl.RequestWalletIsActivated;
import fennonex.network.impl.RequestWalletIsAvailable;
import fennonex.ui.base.BaseFragment;
import fennonex.util.DataStore;
import fennonex.util.FileUtil;

import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class TabMine extends BaseFragment implements RequestStatusBase.OnResultListener {
    TabMineBinding binding;

    private RequestWalletIsActivated walletActivatedRequest;
    /**
     * Starts from the Hawk value (false when nothing was stored) and is replaced by each
     * successful activation answer; onClickWallet reads it to choose between WalletActivity and
     * the password setup screen.
     */
    private boolean walletActivated;

    @BindView(R.id.tv_wallet)
    TextView tv_wallet;
    @BindView(R.id.tv_receivingCandy)
    TextView tv_receivingCandy;
    private RequestWalletIsAvailable walletAvailableRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.tab_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = TabMineBinding.bind(view);
        binding.setData(DataStore.getUserInfo());
        walletActivated = Hawk.get(DataStore.Keys.WalletIsActivated.name(), false);

        // Sums the sizes of every cache directory on an IO thread and shows the total on the main
        // thread; bindToLifecycle ends the chain with the fragment so the callback does not touch
        // a destroyed view. An empty directory list shows 0.
        Observable
                .just(AppComponent.Instance.get().storageHelper().getCacheDir())
                .flatMap(files -> {
                    long length = 0;
                    for (File file : files)
                        length += FileUtil.getFileSize(file);
                    return Observable.just(length);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(aLong -> binding.cache.setText(FileUtil.getSizeString(aLong)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fresh request objects are made on every resume; onResult reads the answer from these
        // fields through getReturnData rather than from its request argument.
        walletActivatedRequest = new RequestWalletIsActivated();
        walletActivatedRequest.setOnResultListener(this);
        walletActivatedRequest.request();

        walletAvailableRequest = new RequestWalletIsAvailable();
        walletAvailableRequest.setOnResultListener(this);
        walletAvailableRequest.request();
    }

    @Override
    public void onResult(RequestStatusBase request, RequestStatusBase.StructResult result, String data) {
        // Both requests report through this one listener, so the branch is picked by the request's
        // class.
        if (request instanceof RequestWalletIsActivated) {
            if (result == RequestStatusBase.StructResult.Success) {
                RequestWalletIsActivated.Bean bean = walletActivatedRequest.getReturnData();
                // Only a status of exactly 1 counts as activated; for example status 0 leaves
                // walletActivated false and shows both tv_wallet and tv_receivingCandy. The result
                // is written back to Hawk for the next onViewCreated.
                walletActivated = bean.datas.status == 1;
                tv_wallet.setVisibility(walletActivated ? View.GONE : View.VISIBLE);
                tv_receivingCandy.setVisibility(walletActivated ? View.GONE : View.VISIBLE);
                Hawk.put(DataStore.Keys.WalletIsActivated.name(), walletActivated);
            } else
                Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
        } else if (request instanceof RequestWalletIsAvailable) {
            if (result == RequestStatusBase.StructResult.Success) {
                RequestWalletIsAvailable.Bean bean = walletAvailableRequest.getReturnData();
                // Availability is true only for the exact string "true"; null, empty or "TRUE" all
                // give false, and the isEmpty check keeps equals from running on null.
                binding.setWalletIsAvailable(!TextUtils.isEmpty(bean.data) && bean.data.equals("true"));
            } else
                binding.setWalletIsAvailable(false);
        }
    }

    @OnClick(R.id.logout)
    public void onClickLogout() {
        DataStore.getUserInfo().setUserInfo(null);
    }

    @OnClick(R.id.login)
    public void onClickLogin() {
        Intent intent = new Intent(getActivity(), UserLoginActivity.class);
        // The show_back extra and request code 1 pair with onActivityResult, which rebinds user
        // info after a successful login.
        intent.putExtra("show_back", true);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.state_login)
    public void onClickProfile() {
        // The shared-element transition animates the avatar view under the name transition_face,
        // which the profile screen needs to use for its matching view.
        startActivity(
                new Intent(getActivity(), MineProfileActivity.class),
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), binding.face, "transition_face").toBundle());
    }

    @OnClick(R.id.clear)
    public void onClickClear() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.mine_clear_confirm);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // Deletes every cache directory on an IO thread. This chain is not bound to the
            // lifecycle, so its callback first checks that the fragment still has an activity and
            // a view before touching the binding.
            Observable
                    .just(AppComponent.Instance.get().storageHelper().getCacheDir())
                    .flatMap(files -> {
                        for (File file : files)
                            FileUtil.deleteFile(file);
                        // RxJava 2 does not accept null items
                        return Observable.just(true);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                        if (getActivity() == null || getView() == null)
                            return;
                        binding.cache.setText(FileUtil.getSizeString(0));
                        Toast.makeText(getActivity(), R.string.mine_clear_ok, Toast.LENGTH_SHORT).show();
                    });
            // The dialog closes at once while deletion carries on in the background.
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @OnClick(R.id.suggest)
    public void onClickSuggest() {
        startActivity(new Intent(getActivity(), MineSuggestActivity.class));
    }

    @OnClick(R.id.about)
    public void onClickAbout() {
        startActivity(new Intent(getActivity(), MineAboutActivity.class));
    }

    @OnClick(R.id.good)
    public void onClickGood() {
        try {
            // Opens the app's store listing through a market: URI in its own task; the catch keeps
            // the click from crashing when startActivity throws, for example when no app handles
            // that scheme.
            Uri uri = Uri.parse("market://details?id=com.galsania.fennonex");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.account)
    public void onClickAccount() {
        startActivity(new Intent(getActivity(), MineAccountActivity.class));
    }

    @OnClick(R.id.rl_candy)
    public void onClickCandy() {
        // Users who are not logged in go to login with code 1 instead of the candy screen.
        if (DataStore.getUserInfo().getUserInfo() == null)
            startActivityForResult(new Intent(getActivity(), UserLoginActivity.class).putExtra("show_back", true), 1);
        else
            startActivity(new Intent(getActivity(), CandyActivity.class));
    }

    @OnClick(R.id.rl_wallet)
    public void onClickWallet() {
        // Three outcomes: not logged in goes to login, an activated wallet opens WalletActivity,
        // otherwise password setup starts with code 0.
        if (DataStore.getUserInfo().getUserInfo() == null)
            startActivityForResult(new Intent(getActivity(), UserLoginActivity.class).putExtra("show_back", true), 1);
        else if (walletActivated)
            startActivity(new Intent(getActivity(), WalletActivity.class));
        else
            startActivityForResult(new Intent(getActivity(), WalletPasswordSettingActivity.class), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login (code 1 with RESULT_OK) rebinds; code 0 from password setup and
        // cancelled logins change nothing here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
            binding.setData(DataStore.getUserInfo());
    }
}
