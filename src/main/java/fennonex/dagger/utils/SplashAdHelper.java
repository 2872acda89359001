/*
 * Picks a splash advertisement by combining a network request for the ad list with a Realm query
 * of unexpired show history. For the chosen ad it then preloads the image and records that the ad
 * was shown. launch() returns a Flowable that emits at most one value: either the request object
 * (status 2) or one item bean (status 3). It errors with a timeout if nothing arrives within 3000
 * ms. The stored realm is queried on the main thread, and recordShow starts its async write from
 * there.
 */
package fennonex.dagger.utils;

import fennonex.database.objects.SplashAdHistoryObject;
import fennonex.network.base.RequestBase;
import fennonex.network.impl.RequestSplashAd;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashAdHelper {
    /**
     * Applies to the whole launch() chain, so a slow request, history query or image load each
     * counts against it.
     */
    private static final int TIMEOUT_MS = 3000;
    /**
     * The combiner in launch() has a parameter with this same name; this.requestSplashAd there
     * refers to this field.
     */
    private RequestSplashAd requestSplashAd = new RequestSplashAd();
    private Realm realm;

    @Inject
    public SplashAdHelper(Realm realm) {
        this.realm = realm;
    }

    /**
     * The end_time cut-off is taken when this method is called, not when the result is subscribed.
     * The isLoaded filter drops emissions made before the async query has finished.
     */
    private Flowable<RealmResults<SplashAdHistoryObject>> queryValidHistory() {
        return realm.where(SplashAdHistoryObject.class)
                .greaterThan("end_time", Calendar.getInstance().getTime())
                .findAllAsync()
                .asFlowable()
                .filter(RealmResults::isLoaded)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Upserts a history row keyed by id and adds one show. Zipping three single values fires the
     * combiner exactly once; it only starts the async transaction and does not wait for it to
     * finish.
     */
    private void recordShow(String id, Date start, Date end) {
        Flowable.zip(Flowable.just(id), Flowable.just(start), Flowable.just(end), (id1, start1, end1) -> {
            // This lambda's realm parameter shadows the field. It is the transaction's own
            // instance, which runs on a background thread.
            realm.executeTransactionAsync(realm -> {
                SplashAdHistoryObject history = realm.where(SplashAdHistoryObject.class)
                        .equalTo("id", id)
                        .findFirst();
                if (history == null)
                    history = realm.createObject(SplashAdHistoryObject.class);
                history.setInfo(id, start, end);
                history.addShowTime();
            });
            return id1;
        }).subscribe();
    }

    public Flowable<Object> launch() {
        return Flowable.zip(RequestBase.requestAsync(requestSplashAd), queryValidHistory(),
                        (requestSplashAd, splashAdHistories) -> {
                            // A response that is not new, or a status other than 2 or 3, falls
                            // through to null, and the filter below drops it.
                            if (requestSplashAd.isNew()) {
                                int status = requestSplashAd.getReturnData().data.advertisement_status;
                                if (status == 3) {
                                    // Each ad's total starts at its priority_level and then has
                                    // its past show count added; lower totals are tried first. For
                                    // example, ad A with priority 1 shown 3 times totals 4, and ad
                                    // B with priority 2 never shown totals 2, so B is checked
                                    // before A.
                                    Map<String, Integer> sum_map = new HashMap<>();
                                    Map<String, RequestSplashAd.Bean.DataBean.ItemBean> item_map = new HashMap<>();
                                    Map<String, SplashAdHistoryObject> history_map = new HashMap<>();
                                    for (RequestSplashAd.Bean.DataBean.ItemBean itemBean : this.requestSplashAd.getReturnData().data.list) {
                                        sum_map.put(itemBean.id, itemBean.priority_level);
                                        item_map.put(itemBean.id, itemBean);
                                    }
                                    // Only histories for ads in the current list are counted;
                                    // history rows for other ids are ignored.
                                    for (SplashAdHistoryObject splashAdHistoryObject : splashAdHistories) {
                                        Integer sum = sum_map.get(splashAdHistoryObject.id);
                                        if (sum != null) {
                                            sum_map.put(splashAdHistoryObject.id, sum + splashAdHistoryObject.already_show_times);
                                            history_map.put(splashAdHistoryObject.id, splashAdHistoryObject);
                                        }
                                    }
                                    List<Map.Entry<String, Integer>> sort = new ArrayList<>(sum_map.entrySet());
                                    Collections.sort(sort, new Comparator<Map.Entry<String, Integer>>() {
                                        @Override
                                        public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                                            // Sorts ascending by total. Ties keep the HashMap's
                                            // iteration order, which is unspecified.
                                            return a.getValue() - b.getValue();
                                        }
                                    });
                                    // getTime() gives an absolute instant, so the locale does not
                                    // affect the comparisons below.
                                    Date now = Calendar.getInstance(Locale.CHINA).getTime();
                                    for (Map.Entry<String, Integer> entry : sort) {
                                        RequestSplashAd.Bean.DataBean.ItemBean itemBean = item_map.get(entry.getKey());
                                        SplashAdHistoryObject history = history_map.get(entry.getKey());
                                        // Ads missing a start or end time are skipped outright.
                                        if (itemBean.starttime == null || itemBean.endtime == null) {
                                            continue;
                                        }
                                        // An ad is eligible if it was never shown, was shown fewer
                                        // than shownum times, or has shownum 0 (meaning no cap).
                                        // For example, shownum 3 with 3 shows fails this check,
                                        // and the loop moves on to the next candidate.
                                        if (history == null
                                                || history.already_show_times < itemBean.shownum
                                                || itemBean.shownum == 0) {
                                            // The bounds are strict: a time exactly equal to
                                            // starttime or endtime counts as outside the window.
                                            if (now.after(itemBean.starttime) && now.before(itemBean.endtime)) {
                                                return itemBean;
                                            }
                                        }
                                    }
                                } else if (status == 2) {
                                    return requestSplashAd;
                                }
                            }
                            return null;
                        })
                .filter(o -> o != null)
                .flatMap(bean -> {
                    // Status-2 results pass straight through; item beans go through the image and
                    // record steps.
                    if (bean instanceof RequestSplashAd) {
                        return Flowable.just(bean);
                    } else {
                        return Flowable.just(bean)
                                .observeOn(Schedulers.io())
                                .map(o -> {
                                    RequestSplashAd.Bean.DataBean.ItemBean item = (RequestSplashAd.Bean.DataBean.ItemBean) o;
                                    // Loads the image synchronously on the io scheduler so it is
                                    // fetched before the ad is emitted; the returned bitmap is
                                    // discarded.
                                    ImageLoader.getInstance().loadImageSync(item.image_address, new ImageSize(1, 1));
                                    return o;
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(o -> {
                                    RequestSplashAd.Bean.DataBean.ItemBean item = (RequestSplashAd.Bean.DataBean.ItemBean) o;
                                    // The show is recorded only after the image load returns, back
                                    // on the main thread.
                                    recordShow(item.id, item.starttime, item.endtime);
                                    return o;
                                });
                    }
                })
                .timeout(TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
