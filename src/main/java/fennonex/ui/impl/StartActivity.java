/*
 * Runs the launch screen: it shows a default background, subscribes to the splash ad helper's
 * launch stream, and then leaves for the next screen. The stream may emit an ad item, which is
 * drawn full screen with a countdown and an optional skip button. It may instead emit a
 * RequestSplashAd, whose two agreement keys start a Baidu splash ad in its own container.
 * jumpToNext picks the guide, login or main screen and finishes this activity; the countdown, the
 * skip button, a stream error and the Baidu ad ending all lead there. The canJumpImmediately flag
 * holds back the jump after the Baidu ad closes until the activity is resumed.
 */
package fennonex.ui.impl;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import fennonex.R;
import fennonex.dagger.components.AppComponent;
import fennonex.databinding.ActivityStartBinding;
import fennonex.network.impl.RequestSplashAd;
import fennonex.ui.base.BaseActivity;
import fennonex.util.CommonMethod;
import fennonex.util.DataStore;
import fennonex.util.ImageHelper;
import fennonex.util.JumpUtil;
import fennonex.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class StartActivity extends BaseActivity {
    private static final String TAG = "StartActivity";
    ActivityStartBinding binding;
    /**
     * Set only by showSplashAd; onClickAd does nothing while it is null, so taps on the plain
     * background are ignored.
     */
    RequestSplashAd.Bean.DataBean.ItemBean splashAd;

    @Override
    protected void createView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    public boolean needGuide() {
        // A missing stored version reads as 0, so any guide_version above 0 shows the guide on
        // first launch; for example, stored 1 and resource 2 shows it again.
        int lastVersion = Hawk.get(DataStore.Keys.GuideLastVersion.name(), 0);
        int guideVersion = getResources().getInteger(R.integer.guide_version);
        return guideVersion > lastVersion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows the default start image in the ad view until an ad item replaces it.
        ImageHelper.with(this).load(R.drawable.bg_start).into(binding.ad);
        AppComponent.Instance.get().splashAdHelper().launch()
                .compose(bindToLifecycle()).subscribe(new Subscriber<Object>() {
            @Override
            public void onSubscribe(Subscription s) {
                // A Reactive Streams subscriber receives nothing until it requests items;
                // Long.MAX_VALUE takes everything the helper emits.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(Object object) {
                Log.v(TAG, object.getClass().toString());
                // An ad item is drawn by this activity, while a RequestSplashAd carries the app id
                // and slot for the Baidu splash SDK.
                if (object instanceof RequestSplashAd.Bean.DataBean.ItemBean)
                    showSplashAd((RequestSplashAd.Bean.DataBean.ItemBean) object);
                else if (object instanceof RequestSplashAd) {
                    RequestSplashAd requestSplashAd = (RequestSplashAd) object;
                    showBaiduAd(requestSplashAd.getReturnData().data.agreement_key1, requestSplashAd.getReturnData().data.agreement_key2);
                }

            }

            @Override
            public void onError(Throwable t) {
                // Any failure of the launch stream moves straight on, so the user is not left on
                // the splash screen.
                Log.v(TAG, t.toString());
                jumpToNext();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.ad)
    public void onClickAd() {
        // Only an ad shown by showSplashAd has a click_url; opening it finishes this screen
        // without going through jumpToNext.
        if (splashAd != null) {
            JumpUtil.jump(getApplicationContext(), splashAd.click_url);
            supportFinishAfterTransition();
        }
    }

    @OnClick(R.id.skip)
    public void onClickSkip() {
        jumpToNext();
    }

    private void jumpToNext() {
        // The guide takes priority; otherwise missing user info sends the user to login and
        // anything else to main. Finishing afterwards means Back does not return here.
        if (needGuide())
            startActivity(new Intent(this, IntroActivity.class));
        else {
            if (DataStore.getUserInfo().getUserInfo() == null)
                startActivity(new Intent(this, UserLoginActivity.class));
            else
                startActivity(new Intent(this, MainActivity.class));
        }
        supportFinishAfterTransition();
    }

    /**
     * Set true in onResume and cleared in onPause; jumpIfReady uses it so the jump after the Baidu
     * ad happens only while the activity is in front.
     */
    public boolean canJumpImmediately = false;

    private void jumpIfReady() {
        Log.d("test", "this.hasWindowFocus():" + hasWindowFocus());
        // If the ad closes while paused, the flag is false, so it is only set true; the next
        // onResume sees true and calls back here to jump. A close while resumed jumps at once.
        if (canJumpImmediately) {
            jumpToNext();
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }

    private void skipToMain() {
        jumpToNext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes a jump that jumpIfReady deferred during the pause; otherwise it only marks the
        // activity as ready.
        if (canJumpImmediately) {
            jumpIfReady();
        }
        canJumpImmediately = true;
    }

    private void showSplashAd(RequestSplashAd.Bean.DataBean.ItemBean ad) {
        this.splashAd = ad;
        // dispose_type 0 fits the image inside the view, 1 stretches it to fill, and any other
        // value crops it to fill.
        if (splashAd.dispose_type == 0)
            binding.ad.setScaleType(ImageView.ScaleType.FIT_CENTER);
        else if (splashAd.dispose_type == 1)
            binding.ad.setScaleType(ImageView.ScaleType.FIT_XY);
        else
            binding.ad.setScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.ad.setBackgroundColor(CommonMethod.toColor(splashAd.backgroundcolor));
        ImageHelper.with(getApplicationContext()).load(splashAd.image_address).fadeIn().into(binding.ad);
        // The skip button is shown only when isclose is positive.
        binding.skip.setVisibility(splashAd.isclose > 0 ? View.VISIBLE : View.GONE);
        //倒计时
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // interval emits 0 at once and then 1, 2, … each second. With defaultshowtime
                    // 3 the skip label counts 3, 2, 1, 0, and the jump fires at 0, about three
                    // seconds in. bindToLifecycle stops the ticks with the activity.
                    binding.skip.setText("跳过(" + (splashAd.defaultshowtime - t) + ")");
                    if (splashAd.defaultshowtime - t == 0) jumpToNext();
                });
    }

    private void showBaiduAd(String appId, String adSlot) {
        // Reveals the container the SDK draws its splash into, registers appId as the SDK app id,
        // and passes adSlot to pick the placement.
        binding.baiduad.setVisibility(View.VISIBLE);
        AdView.setAppSid(this, appId);
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_BLACK_THEME);
        new SplashAd(this, binding.baiduad, new SplashAdListener() {
            /* 广告成功展现 */
            @Override
            public void onAdPresent() {
            }

            /* 广告点击 */
            @Override
            public void onAdClick() {
            }

            /* 广告展示失败 */
            @Override
            public void onAdFailed(String reason) {
                // On failure it waits 2 seconds before leaving through skipToMain, which calls
                // jumpToNext.
                Observable.timer(2, TimeUnit.SECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> skipToMain());
            }

            /* 广告关闭 */
            @Override
            public void onAdDismissed() {
                // Goes through the canJumpImmediately check rather than jumping directly, so a
                // close while paused waits for onResume.
                jumpIfReady();
            }
        }, adSlot);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected String getUserTag() {
        return "启动页";
    }
}
